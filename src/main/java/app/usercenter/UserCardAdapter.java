/*
 * Shows MenuItem rows in the user center list, each with an icon and a title. A row whose title
 * equals the gift_card string from ResourceManager also shows a trailing icon and a remaining
 * count, both taken from CallCardManager's first card. When no card is usable, that row shows "No
 * items" instead. Other rows get back the layout's own trailing icon and an empty count. The item
 * count comes from items2, which refers to the same list passed to the base adapter.
 */
package app.usercenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import callcard.CallCardManager;
import app.loader.ResourceManager;
import app.menu.MenuItem;
import app.recycler.BaseListAdapter;

import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.List;

public final class UserCardAdapter extends BaseListAdapter {

    public static final class CardViewHolder extends BaseListAdapter.ItemViewHolder {

        public AppCompatImageView icon;

        public TextView title;
        public AppCompatImageView backIcon;
        public AppCompatTextView countText;
        /**
         * The drawable the layout gave backIcon, captured in initView. Non-gift rows are reset to
         * it after a recycled view was changed by the gift card branch.
         */
        private Drawable backIconDefault;

        public CardViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The row titled with the gift_card string gets its own trailing icon and count; the other
         * rows get the layout's icon and no count.
         */
        @Override
        public final void bind(Context context, int position, int index, Object data) {
            MenuItem menuItem = (MenuItem) data;
            super.bind(context, position, index, menuItem);
            icon.setImageResource(menuItem.icon);

            title.setText(menuItem.title);
            ResourceManager resourceManager = ResourceManager.INSTANCE;
            // The gift card row is recognised by its displayed title text, not by a tag or a
            // position.
            if (menuItem.title.equals(resourceManager.getString("gift_card"))) {
                boolean b = CallCardManager.getInstance().isAvailable();
                // When CallCardManager reports it is not available, the row gets the same cleared
                // icon and "No items" text as when no card has a positive count.
                if (!b) {
                    backIcon.setImageResource(0);
                    countText.setText("No items");
                    return;
                }

                ArrayList<CommonBean.CallCardInfo> cardInfoList = CallCardManager.getInstance().cards;
                // Only the first card decides. For example, a first card with num 0 shows "No
                // items" even if a later card has a positive num.
                boolean isGiftCard = null != cardInfoList && !cardInfoList.isEmpty() && cardInfoList.get(0).getNum() > 0;
                if (isGiftCard) {
                    backIcon.setImageResource(R.mipmap.dialog_receive);
                    ViewGroup.LayoutParams params = backIcon.getLayoutParams();
                    // LayoutParams sizes are pixels, so the trailing icon is 80 by 40 pixels
                    // whatever the screen density.
                    params.height = 40;
                    params.width = 80;
                    backIcon.setLayoutParams(params);

                    ArrayList<CommonBean.CallCardInfo> cards = CallCardManager.getInstance().cards;
                    // Shows the first card's residue times with an x prefix, so 3 becomes "x 3".
                    if (!cards.isEmpty() && cards.get(0) != null) {
                        countText.setText("x " + cards.get(0).getResidueTimes());
                    }

                }else{
                    backIcon.setImageResource(0);
                    countText.setText("No items");
                }


            } else {
                // Non-gift rows restore the layout's icon and blank the count, clearing whatever a
                // recycled gift card row left on the view.
                backIcon.setImageDrawable(backIconDefault);
                countText.setText("");
            }

        }

        @Override
        public final void initView(View itemView) {

            icon = itemView.findViewById(R.id.iv_customer);
            title = itemView.findViewById(R.id.tv_customer);

            backIcon = itemView.findViewById(R.id.iv_back_customer);
            // Read before any bind changes the image, so it holds the layout's own drawable.
            backIconDefault = backIcon.getDrawable();
            countText = itemView.findViewById(R.id.tv_back_customer);
        }
    }

    public List items2;

    public UserCardAdapter(FragmentActivity activity, ArrayList list) {
        super(activity, list);
        // items2 refers to the list passed in, so later changes to that list show up in
        // getItemCount.
        items2 = list;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.new_fgm_usr_cer_rc;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        View view = this.inflateItemView(parent);
        return new CardViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // The count comes from items2, not from the base adapter's own storage.
        return items2.size();
    }

}
