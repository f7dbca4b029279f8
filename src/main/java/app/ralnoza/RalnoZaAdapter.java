/*
 * List adapter for the goods rows in RalnoZaDialog. Each row inflates py_rc_item_layout, looks up
 * its six views in initView and fills them in bind from one goods item. A row shows the coin
 * amount, an optional bonus, an optional discount label and the formatted price.
 */
package app.ralnoza;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.loader.ResourceManager;
import app.purchase.PriceFormatter;
import app.recycler.BaseListAdapter;

import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import java.util.List;

public final class RalnoZaAdapter extends BaseListAdapter {

    @Override
    public final int getItemLayoutId() {
        return R.layout.py_rc_item_layout;
    }

  /**
   * Holder for one goods row, whose bind uses the views that initView looked up.
   */
  public static final class GoodsViewHolder extends BaseListAdapter.ItemViewHolder {

    // 图标
    public AppCompatImageView icon;
    // 个数
    public AppCompatTextView numText;
    // 送多少
    public AppCompatTextView giveText;
    // off百分比
    public AppCompatTextView potText;
    // off
    public AppCompatTextView offText;
    // 价格
    public AppCompatTextView moneyText;

    @Override
    public final void bind(Context context, int itemWidth, int itemHeight, Object data) {
      final CommonBean.IyhStoreGoodsInfo info = (CommonBean.IyhStoreGoodsInfo) data;
      super.bind(context, itemWidth, itemHeight, info);
      this.icon.setBackground(ResourceManager.INSTANCE.loadImage(itemView.getContext(), "iyh_ic_coin.png"));
      this.numText.setText(info.getExchangeCoin());
      // A bonus of null or 0 hides the badge. The text is cleared too, so a reused row never keeps
      // an old amount.
      if (info.getExtraCoin() != null && info.getExtraCoin() != 0) {
        this.giveText.setVisibility(View.VISIBLE);
        this.giveText.setText("+" + info.getExtraCoin());
      } else {
        this.giveText.setText("");
        this.giveText.setVisibility(View.GONE);
      }

      if (info.getDiscount() != null && info.getDiscount() > 0) {
        // The discount is a fraction: 0.25 shows "25% ", and the cast truncates, so 0.125 shows
        // "12% ".
        this.potText.setText(((int) (info.getDiscount() * 100)) + "% ");
        this.offText.setText(ResourceManager.INSTANCE.getString("off"));
      } else {
        // Both labels are emptied rather than hidden, which wipes a reused row's earlier discount
        // text.
        this.potText.setText("");
        this.offText.setText("");
      }
      this.moneyText.setText(PriceFormatter.format(info));
    }

    public GoodsViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public final void initView(View view) {
      this.icon = view.findViewById(R.id.py_dl_item_img);
      this.numText = view.findViewById(R.id.py_dl_item_num_tv);
      this.giveText = view.findViewById(R.id.py_dl_item_give_tv);
      this.potText = view.findViewById(R.id.py_dl_item_pot_tv);
      this.offText = view.findViewById(R.id.py_dl_item_off_tv);
      this.moneyText = view.findViewById(R.id.py_dl_item_money_tv);
    }
  }

  @Override
  public final ItemViewHolder createViewHolder(ViewGroup parent) {
    // The holder wraps the item view that inflateItemView builds for this adapter.
    return new RalnoZaAdapter.GoodsViewHolder(this.inflateItemView(parent));
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public RalnoZaAdapter(Context context, List list) {
    super(context, list);
  }
}
