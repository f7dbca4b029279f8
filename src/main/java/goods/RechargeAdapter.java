/*
 * Binds the recharge list's rows. Each row reuses one layout, and bind picks the subscription-plan
 * look or the coin-goods look by the item's runtime type. RowHolder finds its views once in
 * initView and fills them for each item, clearing the optional parts first so that a recycled row
 * keeps nothing from its last item.
 */
package goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrorex.chat.R;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.UserVipInfoListBean;

import java.util.List;

import app.loader.ResourceManager;
import app.purchase.PriceFormatter;
import app.recycler.BaseListAdapter;
import app.subscribe.SubsDataHelper;

/**
 * The recharge page's list: coin goods (IyhStoreGoodsInfo) and, at the top when there is one,
 * the subscription plan (UserVipInfoListBean).
 */
public final class RechargeAdapter extends BaseListAdapter {

    /**
     * The list is raw because it holds both plan items and goods items, hence the suppressed
     * warnings.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RechargeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.py_rc_item_layout;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        return new RowHolder(inflateItemView(parent));
    }

    public static final class RowHolder extends BaseListAdapter.ItemViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView numText;
        public AppCompatTextView giveText;
        public AppCompatTextView potText;
        public AppCompatTextView offText;
        public AppCompatTextView moneyText;

        public RowHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            icon = view.findViewById(R.id.py_dl_item_img);
            numText = view.findViewById(R.id.py_dl_item_num_tv);
            giveText = view.findViewById(R.id.py_dl_item_give_tv);
            potText = view.findViewById(R.id.py_dl_item_pot_tv);
            offText = view.findViewById(R.id.py_dl_item_off_tv);
            moneyText = view.findViewById(R.id.py_dl_item_money_tv);
        }

        @Override
        public void bind(Context context, int position, int itemCount, Object data) {
            super.bind(context, position, itemCount, data);
            // These are reset on every bind because rows are recycled; without this, a goods row's
            // bonus or discount would stay on a row that has none.
            giveText.setVisibility(View.GONE);
            potText.setText("");
            offText.setText("");
            if (data instanceof UserVipInfoListBean) {
                UserVipInfoListBean plan = (UserVipInfoListBean) data;
                // Plan rows show the icon as an image and clear the background, the reverse of
                // goods rows below.
                icon.setBackground(null);
                icon.setImageResource(SubsDataHelper.getVipIconRes(plan));
                numText.setText(plan.getVipTitle());
                // The price is followed by "/" and the loaded month word, so a plan reads as a
                // monthly price.
                moneyText.setText(PriceFormatter.format(plan) + "/" + ResourceManager.INSTANCE.getString("str_month"));
                return;
            }
            // The list must hold only these two types: any item that is not a plan is cast to coin
            // goods.
            CommonBean.IyhStoreGoodsInfo info = (CommonBean.IyhStoreGoodsInfo) data;
            icon.setImageDrawable(null);
            icon.setBackground(ResourceManager.INSTANCE.loadImage(itemView.getContext(), "iyh_ic_coin.png"));
            numText.setText(info.getExchangeCoin());
            // The bonus is shown only when it is set and non-zero, written as "+" followed by the
            // amount.
            if (info.getExtraCoin() != null && info.getExtraCoin() != 0) {
                giveText.setVisibility(View.VISIBLE);
                giveText.setText("+" + info.getExtraCoin());
            }
            if (info.getDiscount() != null && info.getDiscount() > 0) {
                // The discount is a fraction: 0.2 becomes "20% " followed by the loaded "off"
                // word. The int cast truncates, so 0.155 shows as 15%.
                potText.setText(((int) (info.getDiscount() * 100)) + "% ");
                offText.setText(ResourceManager.INSTANCE.getString("off"));
            }
            moneyText.setText(PriceFormatter.format(info));
        }
    }
}
