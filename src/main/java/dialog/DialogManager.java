/*
 * Shows the promotion or the special-offer dialog, with one offer dialog on screen at a time. Each
 * show method returns early when the context can't show a dialog or the manager has no goods. It
 * then dismisses the current dialog, fills the new one from the goods and registers a countdown
 * callback with the manager. Before showing the dialog, it sets it as the purchase coordinator's
 * pendingDialog and dialog, and confirming opens the payment page.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ixrorex.chat.R;
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager;
import com.miritix.biz.business.pay.purchase.specialoffer.SpecialOfferManager;
import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;
import com.ov.network.biz.entity.CommonBean;

import app.billing2.DialogHelper;
import app.binding.PopupBaseBinding;
import app.chat.ConfirmDialog;
import app.purchase.PriceFormatter;

/**
 * Shows the offer dialogs of the home screen: the promotion (PromotionManager's goods) and the
 * special offer (SpecialOfferManager's goods). One offer dialog is shown at a time; confirming
 * opens the payment page for its goods.
 */
public final class DialogManager {

    /** What the special-offer dialog tells when it is confirmed or closed. */
    public interface Listener extends ConfirmDialog.ConfirmDialogListener {
    }

    /**
     * The single shared instance, created when Holder is first used.
     */
    public static final class Holder {
        public static final DialogManager INSTANCE = new DialogManager();
    }

    public static final class InstanceHolder {
        /**
         * Refers to the same object as Holder.INSTANCE, not a second manager.
         */
        public static final DialogManager INSTANCE = Holder.INSTANCE;
    }

    /** The offer dialog on screen, if any. */
    public Dialog dialog;

    /**
     * Shows only the promotion dialog.
     */
    public void show(Context context) {
        showPromotion(context);
    }

    public void showPromotion(Context context) {
        CommonBean.IyhStoreGoodsInfo goods = PromotionManager.Holder.instance.goodsInfo;
        if (!canShow(context) || goods == null) {
            return;
        }
        // Dismissing first keeps only one offer dialog on screen.
        dismissCurrent();
        PromotionDialog promotion = new PromotionDialog(context, new PromotionDialogListener(this, goods));
        setText(promotion, R.id.tv_title, goods.getActivityName());
        setText(promotion, R.id.tv_coins, goods.getExchangeCoin());
        setText(promotion, R.id.tv_price_now, PriceFormatter.format(goods));
        setText(promotion, R.id.tv_price_old, goods.getOriginalPrice());
        promotion.contentView.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(promotion));
        promotion.contentView.findViewById(R.id.iv_price).setOnClickListener(new PromotionConfirmClickListener(promotion));
        // The countdown callback gets the dialog and its timer text; the dismiss listener below is
        // given the same callback.
        PromotionCallback callback = new PromotionCallback(promotion, promotion.contentView.findViewById(R.id.tv_count_timer));
        PromotionManager.Holder.instance.addListener(callback);
        promotion.setOnDismissListener(new PromotionDismissListener(callback));
        DialogHelper coordinator = DialogHelper.PurchaseCoordinatorHolder.instance;
        coordinator.pendingDialog = promotion;
        // Each show overwrites the coordinator's pendingDialog and itemListener, so the latest
        // offer owns them.
        coordinator.itemListener = new PromotionFinishCallback(promotion, goods);
        dialog = promotion;
        promotion.show();
    }

    public void showSpecialOffer(Activity activity) {
        SpecialOfferManager manager = SpecialOfferManager.Holder.instance;
        CommonBean.IyhStoreGoodsInfo goods = manager.goodsInfo;
        if (!canShow(activity) || goods == null) {
            return;
        }
        dismissCurrent();
        SpecialOfferDialog offer = new SpecialOfferDialog(activity, new Listener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onConfirm() {
                // Confirming opens the payment page for these goods, with "pop_special_offer" as
                // its source; closing does nothing.
                IyhTppAty.start(activity, goods, "pop_special_offer");
            }
        });
        PopupBaseBinding binding = DataBindingUtil.bind(offer.contentView);
        // When binding fails, no texts or clicks are set, but the dialog is still registered with
        // the coordinator and shown.
        if (binding != null) {
            binding.titleText.setText(goods.getActivityName());
            binding.coinsText.setText(goods.getExchangeCoin());
            binding.priceNowText.setText(PriceFormatter.format(goods));
            binding.priceOldText.setText(goods.getOriginalPrice());
            Glide.with(activity).load(goods.getActivityPic()).into(binding.contentImage);
            binding.closeIcon.setOnClickListener(new OfferDismissClickListener(offer));
            binding.contentLayout.setOnClickListener(new OfferConfirmClickListener(offer));
            OfferCallback callback = new OfferCallback(offer, binding);
            // The listener list belongs to the manager, so it is changed only while holding the
            // manager's lock.
            synchronized (manager.lock) {
                manager.listeners.add(callback);
            }
            offer.setOnDismissListener(new OfferDismissListener(callback));
        }
        DialogHelper coordinator = DialogHelper.PurchaseCoordinatorHolder.instance;
        coordinator.pendingDialog = offer;
        coordinator.itemListener = new OfferFinishCallback(offer);
        dialog = offer;
        offer.show();
    }

    private static boolean canShow(Context context) {
        // A null context or a finishing activity gives false; a context that is not an activity
        // passes.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    private void dismissCurrent() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the old dialog was no longer showing.
        dialog = null;
    }

    private static void setText(ConfirmDialog dialog, int id, String text) {
        TextView view = dialog.contentView.findViewById(id);
        // An id missing from the layout is skipped, and no text is set.
        if (view != null) {
            view.setText(text);
        }
    }
}
