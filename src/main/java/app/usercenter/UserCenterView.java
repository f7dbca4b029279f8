package app.usercenter;

/** The user center's view, as its presenter holds it (the header is the one implementation). */
public interface UserCenterView {
}
