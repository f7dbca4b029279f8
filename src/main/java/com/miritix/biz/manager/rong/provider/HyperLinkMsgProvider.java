/*
 * Displays and handles taps on a chat message whose content is shown as underlined link text in
 * the RongCloud IM kit's message list. The list creates the item view with
 * onCreateMessageContentViewHolder, fills it with bindMessageContentViewHolder and asks
 * getSummarySpannable for the conversation preview text. A tap goes to onItemClick. Taps on sent
 * messages go to a handler that does nothing, while taps on received messages are routed by
 * content type either to the shared link handler or to opening a conversation with a user named in
 * the message's extra JSON.
 */
package com.miritix.biz.manager.rong.provider;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.miritix.base.App;
import com.miritix.biz.manager.rong.message.HyperLinkMsg;

import com.ixrorex.chat.R;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import app.cache.GiftSendRequester;
import app.hyperlink.HyperLinkHandler;

import org.json.JSONObject;

import androidx.annotation.Keep;

@Keep
public class HyperLinkMsgProvider extends BaseMessageItemProvider<HyperLinkMsg> {

   private static final String TAG="HyperLinkMsgProvider";

   /**
    * Gives no summary when the message or its content is missing or empty. A self-destructing
    * message shows the burn placeholder string instead of its content.
    */
   @Override
    public Spannable getSummarySpannable(Context context, HyperLinkMsg content) {
      if(content==null||TextUtils.isEmpty(content.getContent())){
         return null;
      }
      if(content.isDestruct()){
         return new SpannableString(App.instance.getString(R.string.rc_message_content_burn));
      }
        return new SpannableString(content.getContent());
    }


    /**
     * Picks the action from the content type string. An empty type, or any type other than the two
     * cases below, does nothing.
     */
    private void handleMsgReceive(HyperLinkMsg data,UiMessage message){
      try{
         if(TextUtils.isEmpty(data.getContentType())){
            return;
         }
         switch(data.getContentType()){
            case "recharge_link":
               HyperLinkHandler.InstanceHolder.instance.handleHyperLink(data,message);
               break;
            case "user_recharge_notification":
               onClickRechargeNotification(data,message);
               break;
         }
      }catch(Exception e){
         // failures while handling the click are ignored
      }
    }

   private void handleMsgSend(HyperLinkMsg data,UiMessage message){

   }

      /**
       * The extra must be a JSON object with a userId key. For example,
       * {"userId":"42","nickname":"Ann"} starts a conversation with "42" and "Ann", and a missing
       * nickname is passed as "" by optString. Extra text that is not valid JSON throws and is
       * caught below.
       */
      private void onClickRechargeNotification(HyperLinkMsg data,UiMessage message){
      if(TextUtils.isEmpty(data.getExtra())){
         return;
      }
         try{
            JSONObject obj = new JSONObject(data.getExtra());
            if(!obj.has("userId")){
               return;
            }
            GiftSendRequester.startConversation(obj.optString("userId"),obj.optString("nickname"));
         }catch(Exception c){
            // malformed extra data is ignored
         }
      }

   @Override
   public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, HyperLinkMsg data, UiMessage message, int position, List<UiMessage> data2, IViewProviderListener<UiMessage> listener){
      AppCompatTextView  abc=holder.getView(com.ixrorex.chat.R.id.rc_msg);
      if(abc==null){
         return;
      }
      // setFlags replaces every paint flag with underline alone, which drops anti-aliasing, so the
      // next line turns it back on.
      abc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      abc.getPaint().setAntiAlias(true);
      abc.setText(data.getContent());
      // Messages in the SEND direction use the right-hand bubble, and every other direction uses
      // the left one.
      abc.setBackgroundResource(message.getMessageDirection()== Message.MessageDirection.SEND?com.ixrorex.chat.R.drawable.rc_ic_bubble_right:com.ixrorex.chat.R.drawable.rc_ic_bubble_left);
   }

   @Override
   public boolean isMessageViewType(MessageContent content){
      return content instanceof  HyperLinkMsg;
   }

@Override
 public ViewHolder onCreateMessageContentViewHolder(ViewGroup view, int position){
     View vie= LayoutInflater.from(view.getContext()).inflate(com.ixrorex.chat.R.layout.rc_item_hyper_link_message,null);
    return new ViewHolder(view.getContext(),vie);
 }

@Override
   public boolean onItemClick(ViewHolder holder, HyperLinkMsg data, UiMessage message, int position, List<UiMessage> data2, IViewProviderListener<UiMessage> listener){
      if(message.getMessageDirection()== Message.MessageDirection.SEND){
         handleMsgSend(data,message);
      }else{
         handleMsgReceive(data,message);
      }
      // Reports the click as handled in both branches, even when the handler does nothing.
      return true;
   }




}
