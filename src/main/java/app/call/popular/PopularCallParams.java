package app.call.popular;

/** The callee's profile as its starter knew it, shown on the calling screen until the user info loads. */
public final class PopularCallParams {
    public int age;
    public int gender;
    public String avatarUrl;
    public String country;
    public String nickName;
}
