/*
 * Displays chat messages whose content is a JSON string, with the content type choosing between
 * two sections of one inflated layout. The "tpp" type shows a card with a title, an image and a
 * link, and the "gift" type shows a gift line with an icon and a count. Each bind hides the other
 * type's section, so a reused holder does not keep showing the previous type. The cacheLog list
 * records message UIDs so the "show" event is logged once per tpp message for each provider
 * instance. Clicks open the tpp link through ClickTracker only when the strategy flag allows it.
 * Summaries come from the same JSON: tppOutsideTitle for tpp, and a bracketed localized label for
 * gift.
 */
package com.miritix.biz.manager.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.UiUtils;

import app.tracking.ClickTracker;

import com.miritix.base.App;
import com.miritix.biz.manager.rong.message.SingleJsonMsg;
import com.bumptech.glide.Glide;
import com.ov.base.log.PartyTrack;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import androidx.annotation.Keep;

import androidx.core.content.ContextCompat;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.gift.GiftCatalog;
import app.image.PngPathPair;
import app.loader.ResourceManager;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.config.StrategyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of message item provider，bind and dispatch message.
 */
@Keep
public class SingleJsonMsgProvider extends BaseMessageItemProvider<SingleJsonMsg> {

  private static final String TAG = "SingleJsonMsgProvider";
  /**
   * Holds the UIDs of tpp messages whose show event has already been logged.
   * bindMessageContentViewHolder checks it so that rebinding the same message while scrolling does
   * not log again.
   */
  private List<String> cacheLog = new ArrayList<>();

  @Override
  public void bindMessageContentViewHolder(
      ViewHolder holder, ViewHolder parentHolder, SingleJsonMsg data, UiMessage message, int position,
      List<UiMessage> data2,
      IViewProviderListener<UiMessage> listener) {
    // With no content type, neither section is touched.
    if (TextUtils.isEmpty(data.getContentType())) {
      return;
    }
    switch (data.getContentType()) {
      case "tpp":
        bindTppView(holder, position, data, message);
        if (!cacheLog.contains(message.getUId())) {
          cacheLog.add(message.getUId());
          KeepAliveStrategy.log(EventType.TppGlobalEvent,
              new PartyTrack("show", "", "", "", "", "", "im"));
        }
        break;
      case "gift":
        bindGiftView(holder, position, data, message);
        break;
    }
  }

  @Override
  public boolean isMessageViewType(MessageContent content) {
    return content instanceof SingleJsonMsg;
  }

  @Override
  public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
    // Inflating against the parent without attaching applies the parent's layout params and leaves
    // attaching to the list adapter.
    View group = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sle_jn, parent, false);
    return new ViewHolder(group.getContext(), group);
  }

  @Override
  public boolean onItemClick(ViewHolder holder, SingleJsonMsg content, UiMessage message,
      int position,
      List<UiMessage> data2, IViewProviderListener<UiMessage> listener) {
    // Returning false leaves the click unhandled. This happens for an empty type, for gift
    // messages and when the strategy flag is off.
    if (TextUtils.isEmpty(content.getContentType())) {
      return false;
    }
    switch (content.getContentType()) {
      case "tpp":
        boolean enable = StrategyManager.Holder.instance.getStrategy()
            .isIsNewTppUsable();
        if (!enable) {
          return false;
        }
        String tppUrl = getTppUrl(content);
        // Each click gets a fresh random request id that is passed to the tracker with the URL.
        String requestId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(tppUrl)) {
          ClickTracker.trackAndOpen(App.getTopActivity(), tppUrl, requestId, "im");
        }
        // Once the flag is on, the click counts as handled even when no URL could be read.
        return true;
    }
    return false;
  }

  @Override
  public Spannable getSummarySpannable(Context context, SingleJsonMsg content) {
    if (content == null || TextUtils.isEmpty(content.getContent())) {
      return null;
    }
    if (content.isDestruct()) {
      return new SpannableString(
          App.instance.getString(com.ixrorex.chat.R.string.rc_message_content_burn));
    }
    return new SpannableString(getCusContentSummary(content));
  }

  /**
   * Builds the preview text by type. For example, a gift message gives "[" + the localized "gift"
   * string + "]", and unknown types fall back to the raw content.
   */
  private CharSequence getCusContentSummary(SingleJsonMsg content) {
    switch (content.getContentType()) {
      case "tpp":
        return getOutSideTitle(content);
      case "gift":
        return "[" + ResourceManager.INSTANCE.getString("gift") + "]";
      default:
        return content.getContent();
    }

  }

  /**
   * The placeholder title and background are set before parsing, so a parse failure or an empty
   * tppUrl leaves the card showing "The message is not valid now." Only received messages then
   * replace it with the real title, button text and image.
   */
  private void bindTppView(ViewHolder holder, int position, SingleJsonMsg msg, UiMessage message) {
    try {
      holder.setVisible(R.id.send_gift_root, false);
      holder.setVisible(R.id.tpp_root, true);
      holder.setText(R.id.tpp_title, "The message is not valid now.");
      holder.itemView
          .setBackground(App.getTopActivity().getResources()
              .getDrawable(R.drawable.cs_rc_item_r10));
      JSONObject jsonObject = new JSONObject(msg.getContent());
      String tppTitle = jsonObject.optString("tppTitle");
      String tppImg = jsonObject.optString("tppImageUrl");
      String tppUrl = jsonObject.optString("tppUrl");
      if (TextUtils.isEmpty(tppUrl)) {
        return;
      }
      if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
        holder.setText(R.id.tpp_title, tppTitle);
        holder.setText(R.id.tpp_button, "Click to check details >");
        Glide.with(holder.getContext()).load(tppImg)
            .into((ImageView) holder.getView(R.id.tpp_image));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * optString yields "" when tppOutsideTitle is absent, and a parse failure also yields "".
   */
  private String getOutSideTitle(SingleJsonMsg msg) {
    try {
      JSONObject jsonObject = new JSONObject(msg.getContent());
      return jsonObject.optString("tppOutsideTitle");
    } catch (JSONException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * getString throws when giftCode, fromUserName or toUserName is missing. The catch below then
   * leaves the gift section in whatever state the holder had. num defaults to 1 when absent.
   */
  private void bindGiftView(ViewHolder holder, int position, SingleJsonMsg msg, UiMessage message) {
    holder.setVisible(R.id.tpp_root, false);
    try {
      JSONObject json = new JSONObject(msg.getContent());
      String giftCode = json.getString("giftCode");
      String fromUserName = json.getString("fromUserName");
      String toUserName = json.getString("toUserName");
      int num = json.optInt("num", 1);
      if (TextUtils.isEmpty(giftCode)) {
        return;
      }
      if (TextUtils.isEmpty(fromUserName)) {
        return;
      }

      String msgTxt = "";

      final String countColor;
      if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
        holder.itemView
            .setBackground(UiUtils.createRoundedDrawable(holder.getContext(), 0xffffffff, 10));
        holder.setTextColor(R.id.send_gift_msg,
            ContextCompat.getColor(App.instance, android.R.color.black));
        // The article is dropped for more than one gift. For example, fromUserName "Ann" with num
        // 3 gives "Ann send You gift", and the count "x3 " comes from bindGiftSendView.
        if (num == 1) {
          msgTxt = fromUserName + " send You a gift";
        } else {
          msgTxt = fromUserName + " send You gift";
        }
        // The count text is black on the white received bubble and white on the sent bubble.
        countColor = "#000000";
      } else {
        holder.itemView
            .setBackground(UiUtils.createRoundedDrawable(holder.getContext(), holder
                .getContext().getColor(R.color.color_al9EGk),
                5));
        holder.setTextColor(R.id.send_gift_msg,
            ContextCompat.getColor(App.instance, R.color.color_J5j6Ah));
        if (num == 1) {
          msgTxt = "You send " + toUserName + " a gift";
        } else {
          msgTxt = "You send " + toUserName + " gift";
        }
        countColor = "#FFFFFF";
      }

      // The icon is looked up in the local icon map first, loading the drawable from firstPath. If
      // it is not there, the special-gift table supplies a URL. A code in neither place returns
      // early, so the gift section stays as it was.
      GiftCatalog giftCatalog = GiftCatalog.Holder.instance;
      PngPathPair movieInfo = (PngPathPair) giftCatalog.giftIconMap.get(giftCode);
      if (movieInfo != null) {
        Drawable dra = ResourceManager.INSTANCE
            .loadImage(App.instance, movieInfo.firstPath);
        bindGiftSendView(holder, msgTxt, dra, null, num, countColor);
      } else {
        CommonBean.SpecialGift spg = giftCatalog.specialGifts.get(giftCode);
        if (spg == null) {
          return;
        }
        bindGiftSendView(holder, msgTxt, null, spg.getGiftImgUrl(), num, countColor);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only one of dra and url is used: the drawable when it is present, otherwise Glide loads the
   * URL into the same image view.
   */
  private void bindGiftSendView(ViewHolder holder, String content, Drawable dra,
      String url,
      int num,
      String color) {
    holder.setVisible(R.id.send_gift_root, true);
    holder.setText(R.id.send_gift_msg, content);
    holder.setText(R.id.send_gift_msg, content);
    if (dra != null) {
      holder.setImageDrawable(R.id.send_gift_img, dra);
    } else {
      Glide.with(App.instance).load(url)
          .into((ImageView) holder.getView(R.id.send_gift_img));
    }
    // The count shows only above 1, so num 5 gives "x5 " in the given color. Otherwise the label
    // is cleared so a reused holder drops an old count.
    if (num > 1) {
      holder.setText(R.id.item_tv_gift_count,
          "x" + num + " ");
      holder.setTextColor(
          R.id.item_tv_gift_count, Color.parseColor(color));
    } else {
      holder.setText(R.id.item_tv_gift_count, "");
    }
  }

  /**
   * Returns "" when tppUrl is absent or the content is not valid JSON, and onItemClick treats ""
   * as nothing to open.
   */
  public String getTppUrl(SingleJsonMsg msg) {
    try {
      JSONObject jsonObject = new JSONObject(msg.getContent());
      return jsonObject.optString("tppUrl");
    } catch (JSONException e) {
      e.printStackTrace();
      return "";
    }
  }

}
