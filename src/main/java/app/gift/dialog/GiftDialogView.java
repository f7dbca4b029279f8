package app.gift.dialog;

/**
 * The gift dialog's views as its presenter holds them; GiftDialog2 is the implementation.
 */
public interface GiftDialogView {
}
