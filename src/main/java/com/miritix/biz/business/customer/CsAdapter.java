/*
 * Shows a customer-service conversation as a RecyclerView list with three kinds of rows: a service
 * greeting with a nested FAQ list (CsInfo), a user message (UserEventHandle) and an FAQ answer
 * (AnswerInfo). getItemViewType maps each item's class to a CsItemViewType value.
 * onCreateViewHolder inflates the matching layout, and the CsViewHolder constructor looks up only
 * that layout's views, so onBindViewHolder may touch only the fields set for the item's own type.
 * The adapter keeps its own copy of the item list, and each bound row gets a
 * ScrollToBottomClickListener built from this adapter and the row's position.
 */
package com.miritix.biz.business.customer;

import com.ov.network.biz.entity.CommonBean;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseListAdapter;
import app.vip.ui.FaqAdapter;
import app.vip.ui.ImagePreviewClickListener;
import app.vip.ui.LikeClickListener;
import app.vip.ui.UnlikeClickListener;
import app.vip.ui.VipServiceSpan;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean.AnswerEventHandle;
import com.ov.network.biz.entity.CommonBean.AnswerInfo;
import com.ov.network.biz.entity.CommonBean.CsInfo;
import com.ov.network.biz.entity.CommonBean.MessageAnswer;
import com.ov.network.biz.entity.CommonBean.UserEventHandle;
import com.ixrorex.chat.R;

import java.util.ArrayList;

public final class CsAdapter extends RecyclerView.Adapter {

  public ArrayList items;
  public CsItemListener listener;

  public CsAdapter(ArrayList items, CsItemListener listener) {
    // Copies the given entries into a new list, so later changes to the caller's list do not show
    // here; a null argument makes addAll throw.
    this.items = new ArrayList<>();
    this.items.addAll(items);
    this.listener = listener;

  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Any item that is neither CsInfo nor AnswerInfo is treated as a user row; for example an
   * AnswerInfo yields 3 and a UserEventHandle yields 2.
   */
  @Override public int getItemViewType(int position) {

    if (items.get(position) instanceof CommonBean.CsInfo) {

      return CsItemViewType.TYPE_CS;
    } else if (items.get(position) instanceof CommonBean.AnswerInfo) {

      return CsItemViewType.TYPE_REPLY;
    } else {

      return CsItemViewType.TYPE_USER;
    }
  }



  @Override @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int type) {
    // The Integer constants are unboxed for ==, so they compare by value; any type other than 1 or
    // 2 falls through to the reply layout.
    if (type == CsItemViewType.TYPE_CS) {
      return new CsViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_rc_layout, parent, false),
          type);
    } else if (type == CsItemViewType.TYPE_USER) {
      return new CsViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_user_layout, parent, false),
          type);
    } else {
      return new CsViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_reply_layout, parent, false),
          type);
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    CsViewHolder holder = (CsViewHolder) viewHolder;
    // Set on every bind so that a recycled holder carries the position of the row it now shows.
    holder.itemView.setOnClickListener(new ScrollToBottomClickListener(this,position));
    Object data = items.get(position);

    if (data instanceof CommonBean.CsInfo) {
      holder.contentText.setText(((CommonBean.CsInfo) data).getContent());

      // A new layout manager and FaqAdapter are made on every bind, with the top activity as
      // context rather than the parent's.
      LinearLayoutManager manager =
          new LinearLayoutManager(App.getTopActivity());
      manager.setOrientation(RecyclerView.VERTICAL);
      holder.faqRecycler.setLayoutManager(manager);

      BaseListAdapter faqAdapter =
          new FaqAdapter(App.getTopActivity(), ((CommonBean.CsInfo) data).getFaqInfoList());

      holder.faqRecycler.setAdapter(faqAdapter);

      // FAQ taps are given this holder and the row's CsInfo.
      faqAdapter.itemClickCallback = new FaqItemClickListener(holder,data);
    }else if (data instanceof CommonBean.UserEventHandle){
      holder.userText.setText(((CommonBean.UserEventHandle)data).getContent());
    }else if (data instanceof CommonBean.AnswerInfo){
      // Plain answer text comes first and is replaced below by a spanned copy when the answer has
      // event handles.
      holder.contentText.setText(((CommonBean.AnswerInfo)data).getFaqInfo().getMessageAnswer().getContent());


      CommonBean.MessageAnswer msg = ((CommonBean.AnswerInfo)data).getFaqInfo().getMessageAnswer();

      if (msg.getAnswerEventHandleList().size()>0){
        // Turn the first match string of the answer into a clickable span
        String text = msg.getContent();
        String targetText = ((CommonBean.AnswerEventHandle) msg.getAnswerEventHandleList().get(0)).getMatchStr();
        int targetTextLen = ((CommonBean.AnswerEventHandle) msg.getAnswerEventHandleList().get(0)).getMatchStr().length();
        TextView contentTv = holder.contentText;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // indexOf gives -1 when the match string is absent, and the text is then shown without a
        // span. For example, content "Contact VIP service now" with match "VIP service" gives
        // start 8 and end 8 + 11 = 19.
        int start = text.indexOf(targetText);
        if (start >= 0) {
          builder.setSpan(new VipServiceSpan(), start, start + targetTextLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        contentTv.setText(builder);
        // LinkMovementMethod routes touches on the text to its spans; without it a clickable span
        // gets no taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
      }


      // The view-example link is shown only for answers that have an example, and hidden otherwise.
      if (((CommonBean.AnswerInfo)data).getFaqInfo().isViewExample()){
        holder.viewExampleText.setVisibility(View.VISIBLE);
        holder.viewExampleText.setOnClickListener(new ImagePreviewClickListener(
        ));
      } else {
        holder.viewExampleText.setVisibility(View.GONE);
        // The listener is cleared because holders are recycled and could otherwise keep one from
        // an earlier row that had an example.
        holder.viewExampleText.setOnClickListener(null);
      }
    }
  }



  /**
   * View type ids are returned by getItemViewType and passed back into onCreateViewHolder and
   * CsViewHolder, so the three values must stay distinct.
   */
  public interface CsItemViewType {
    Integer TYPE_CS = 1;
    Integer TYPE_USER = 2;
    Integer TYPE_REPLY = 3;
  }

  public interface CsItemListener {
    void onScrollToBottom(int what);
  }

  public final class CsViewHolder extends RecyclerView.ViewHolder {

    public static final int defaultType = 0;
    // The adapter this holder belongs to.
    public final CsAdapter adapter = CsAdapter.this;
    public AppCompatTextView contentText;
    public AppCompatTextView userText;
    public RecyclerView faqRecycler;
    public AppCompatTextView viewExampleText;

    /**
     * Fields not looked up for the given type stay null (a user row has no contentText, for
     * example), so binding depends on the item's class matching the type chosen for it.
     */
    public CsViewHolder(@NonNull View itemView, int type) {
      super(itemView);
      if (type == CsItemViewType.TYPE_CS) {
        contentText = itemView.findViewById(R.id.cs_rc_content_tv);
        faqRecycler = itemView.findViewById(R.id.cs_rc_list_rc);
      } else if (type == CsItemViewType.TYPE_REPLY) {
        contentText = itemView.findViewById(R.id.cs_rc_content_tv);
        AppCompatImageView likeImage = itemView.findViewById(R.id.cs_reply_like_img);
        AppCompatImageView poorImage = itemView.findViewById(R.id.cs_reply_poor_img);
        // Each rating image's listener is handed both views, the clicked image first and the other
        // one second.
        likeImage.setOnClickListener(new LikeClickListener(likeImage,poorImage));
        poorImage.setOnClickListener(new UnlikeClickListener(poorImage,likeImage));
        viewExampleText = itemView.findViewById(R.id.cs_rc_view_example_tv);
      } else {
        userText = itemView.findViewById(R.id.cs_user_tv);
      }
    }
  }
}
