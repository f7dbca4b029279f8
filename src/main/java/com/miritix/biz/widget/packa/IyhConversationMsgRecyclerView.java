/*
 * Shows a bottom-anchored list of chat messages that fades in as messages arrive and schedules
 * HideViewRunnable 8 seconds after the latest one. addMessage appends to the shared messages list,
 * which starts with six invisible placeholders and is capped at 300. MessageAdapter reads that
 * same list to bind each row: it turns "%#"-separated tokens into gift icons and requests a
 * translation once per distinct text. Results land in the shared translations map through
 * TranslateCallback, which then refreshes the row. A BlockedUsers subscription is held while the
 * view is attached, and it and the hide timer are cleared on detach.
 */
package com.miritix.biz.widget.packa;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.m0_2;
import com.miritix.base.App;
import com.miritix.biz.widget.packb.IyhFadingRecyclerView;
import com.ov.base.log.TranslationEvent;
import com.ov.network.biz.entity.CommonBean.SpecialGift;
import com.ixrorex.chat.R;

import app.account.AccountManager;
import app.account.OfficialUserIds;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.callback.DispatchConsumer;
import chat.ConversationEventConsumer;
import app.chat.HideViewRunnable;
import app.chat.IconLoader;
import app.chat.IconSpanCallback;
import app.chat.MessageClickListener;
import app.chat.MessageLongClickListener;

import androidx.core.content.ContextCompat;

import app.gift.GiftCatalog;
import app.image.PngPathPair;
import app.loader.ResourceManager;
import app.ui.report.DrawableSpan;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import translation.TranslationService;
import app.ui.AnimationListenerAdapter;
import app.ui.UiUtils;
import app.event.BlockedUsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class IyhConversationMsgRecyclerView extends IyhFadingRecyclerView {
    /**
     * Initial itemOffset, used until setLayout reads the dimension resource.
     */
    public static final int NO_OFFSET = 0;
    public Context context;
    public String channelName;
    public LayoutInflater inflater;
    public final MessageAdapter adapter = new MessageAdapter(); // 消息适配器
    public final ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration();
    public final ArrayList<Message2> messages = new ArrayList<>(); // 消息列表数据
    /**
     * Keys are message texts, not message ids, so equal texts share one entry; an empty-string
     * value marks a request still in flight.
     */
    public final HashMap<String, String> translations = new HashMap<>(); // 翻译缓存
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Holds at most the one pending hide task, because it is cleared before each new one is added.
     */
    public final CompositeDisposable hideTimer = new CompositeDisposable();
    public int itemOffset = NO_OFFSET;

    // 首项上边距加倍，末项下边距加倍，其余上下各一倍
    public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // -1 is RecyclerView.NO_POSITION, for example a view whose item is being removed; such
            // a view gets no spacing.
            if (position == -1) {
                return;
            }
            int innerOffset = IyhConversationMsgRecyclerView.this.itemOffset;
            int itemCount = state.getItemCount();
        
            // With itemOffset 10 and five items, position 0 gets top 20 and bottom 10, positions 1
            // to 3 get 10 and 10, and position 4 gets 10 and 20. A lone item takes the position-0
            // branch, so only its top is doubled.
            if (position != 0) {
                int itemCount2 = itemCount - 1;
                if (itemCount <= 0 || position != itemCount2) {
                    outRect.top = innerOffset;
                    outRect.bottom = innerOffset;
                } else {
                    outRect.top = innerOffset;
                    outRect.bottom = innerOffset * 2;
                }
            } else {
                outRect.top = innerOffset * 2;
                outRect.bottom = innerOffset;
            }
        }
    }

    // 显示时淡入，隐藏时淡出
    public void setViewVisibility(int visibility) {
        // 0 is View.VISIBLE; any other value, INVISIBLE included, runs the fade-out, which ends in
        // GONE (8).
        if (visibility == 0) {
            this.hideTimer.clear();
            // Clearing first cancels the previous hide task, so the 8000 ms countdown on the main
            // thread always starts from the latest visible call.
            Disposable disposable = AndroidSchedulers.mainThread().scheduleDirect(new HideViewRunnable(this), 8000L, TimeUnit.MILLISECONDS);
            this.hideTimer.add(disposable);
            // The 250 ms fade-in runs when the view was not already visible, or still fades: it
            // takes the place of a fade-out under way, which then never hides the view.
            if (getVisibility() != 0 || getAnimation() != null) {
                setVisibility(0);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(250);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                startAnimation(alphaAnimation);
                return;
            }
            return;
        }
        // The view stays visible for the whole 250 ms; only onAnimationEnd sets it GONE.
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setDuration(250);
        alphaAnimation2.setInterpolator(new LinearInterpolator());
        alphaAnimation2.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                IyhConversationMsgRecyclerView.this.setVisibility(8);
            }
        });
        startAnimation(alphaAnimation2);
    }

    // 新消息补入处理
    public final void addMessage(Message2 message) {
        Message2 message2 = message;
        // The view is shown and its hide timer restarted even when the message turns out to be a
        // duplicate.
        setViewVisibility(0);
        MessageAdapter messageAdapter = adapter;
        ArrayList<Message2> list = this.messages;
        // A stored message with the same non-null id makes the call return unchanged; a message
        // whose id is null is never treated as a duplicate.
        Iterator<Message2> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // Each call removes at most one placeholder from the front, so the six initial
                // placeholders are gone after six real messages.
                if (this.messages.get(0) != null && this.messages.get(0).isPlaceholder) {
                    this.messages.remove(0);
                }
                // At exactly 300 entries the oldest is dropped before the append, so the list
                // stays at 300.
                if (this.messages.size() == 300) {
                    this.messages.remove(0);
                }
                // A fresh copy is stored, so isPlaceholder is false and the reference check in
                // onBindViewHolder cannot match a holder's earlier message.
                this.messages.add(new Message2(message2.senderId, message2.isTranslatable, message2.content, message2.id));
                // Scrolls to the new last index, for example 299 once the cap is reached, then
                // rebinds every row.
                scrollToPosition(this.messages.size() - 1);
                messageAdapter.notifyDataSetChanged();
                return;
            }
            Message2 next = iterator.next();
            if (next.id != null && next.id.equals(message2.id)) {
                return;
            }
        }
    }

    // 消息列表适配器
    public final class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
        @Override
        @NonNull
        public final MessageViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(R.layout.item_video_chat_msg, parent, false);
            inflate.setBackground(UiUtils.createRoundedDrawable(getContext(),Color.parseColor("#70000000"),5));
            return new MessageViewHolder(inflate);
        }

        @Override
        public final void onBindViewHolder( @NonNull MessageViewHolder holder, int position) {
            MessageViewHolder messageViewHolder = holder;
            final Message2 message = IyhConversationMsgRecyclerView.this.messages.get(position);
            // The comparison is by reference: a holder already showing this exact Message2 object
            // is left as it is.
            if (message != messageViewHolder.message) {
                if (message.isPlaceholder) {
                    // INVISIBLE keeps the row's space, so placeholder rows still take up room in
                    // the layout.
                    messageViewHolder.itemView.setVisibility(View.INVISIBLE);
                } else {
                    messageViewHolder.itemView.setVisibility(View.VISIBLE);
                }
                messageViewHolder.message = message;
                // 设置卡片背景颜色
                messageViewHolder.contentView.setText(message.content);
                messageViewHolder.contentView.setTextColor(ContextCompat.getColor(App.instance, R.color.color_J5j6Ah));
                // Rows whose sender equals AccountManager.getUserId2() get a different background
                // from rows of other senders.
                if(TextUtils.equals(AccountManager.getUserId2(),message.senderId)){
                    messageViewHolder.root.setBackground(UiUtils.createRoundedDrawable(getContext(), Color.parseColor("#70000001"),5));
                }else {
                    messageViewHolder.root.setBackground(UiUtils.createRoundedDrawable(getContext(), ContextCompat.getColor(getContext(),R.color.color_HjurB3),5));
                }

                // 按 "%#" 拆分内容，表情与特殊礼物替换为图标
                String text = message.content;
                // With null or empty content, the text set above stays in place.
                if (!TextUtils.isEmpty(text)) {
                    messageViewHolder.contentView.setText("");
                    if (text.contains("%#")) {
                        // For example "hi%#rose%#bye" splits into "hi", "rose" and "bye". Each
                        // piece is looked up as a gift key, and a piece that matches neither map
                        // is appended as plain text.
                        String[] split = text.split("%#");
                        for (String iconStr : split) {
                            GiftCatalog giftCatalog = GiftCatalog.Holder.instance;
                            PngPathPair pngPathPair = (PngPathPair) giftCatalog.giftIconMap.get(iconStr);
                            if (pngPathPair != null) {
                                Drawable loadImage = ResourceManager.INSTANCE.loadImage(App.instance, pngPathPair.firstPath);
                                // If the image fails to load, this piece is left out of the text.
                                if (loadImage != null) {
                                    SpannableString spannableString = new SpannableString(iconStr);
                                    loadImage.setBounds(0, 0, 70, 70);
                                    // Bounds are 70 by 70 pixels; 33 is
                                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                                    spannableString.setSpan(new DrawableSpan(loadImage), 0, spannableString.length(), 33);
                                    messageViewHolder.contentView.append(spannableString);
                                }
                            } else {
                                if (giftCatalog.specialGifts.containsKey(iconStr)) {
                                    CommonBean.SpecialGift commonBean$SpecialGift = giftCatalog.specialGifts.get(iconStr);
                                    // A key present with a null value ends the loop, so the
                                    // remaining pieces are not appended.
                                    if (commonBean$SpecialGift == null){
                                        break;
                                    }
                                    String iconThumbPath = commonBean$SpecialGift.getIconThumbPath();
                                    final IconSpanCallback callback = new IconSpanCallback(messageViewHolder, iconStr);
                                    IconLoader iconLoader = new IconLoader(messageViewHolder,iconThumbPath);
                                    // Loading runs on an io thread, and IconSpanCallback gets the
                                    // result on the main thread after this bind has returned, so
                                    // the icon is added after the pieces appended synchronously.
                                    new ObservableCreate<>(iconLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchConsumer(callback, 1));
                                } else {
                                    messageViewHolder.contentView.append(iconStr);
                                }
                            }
                        }
                    } else {
                        messageViewHolder.contentView.setText(text);
                    }
                }
                final String senderId =  message.senderId;
                final String content =  message.content;
                final boolean isTranslatable =  message.isTranslatable;
                if (!TextUtils.isEmpty(content) && isTranslatable) {
                    // A present key, even one holding the empty in-flight marker, shows the
                    // translation row with the cached value and sends no new request.
                    if (messageViewHolder.recyclerView.translations.containsKey(content)) {
                        messageViewHolder.divider.setVisibility(View.VISIBLE);
                        messageViewHolder.translationView.setVisibility(View.VISIBLE);
                        messageViewHolder.translationView.setText(messageViewHolder.recyclerView.translations.get(content));
                    } else {
                        messageViewHolder.divider.setVisibility(View.GONE);
                        messageViewHolder.translationView.setVisibility(View.GONE);
                        // Storing an empty value first stops later binds of the same text from
                        // sending another request while this one is pending.
                        messageViewHolder.recyclerView.translations.put(content, "");
                        String targetLang = m0_2.a();
                        // TranslateBegin is logged only for non-official senders; the Translate
                        // event with the text length is logged for every request.
                        if(!OfficialUserIds.isOfficialUser(senderId)) {
                            TranslationEvent translationEvent = new TranslationEvent("TranslateBegin", "call");
                            translationEvent.setTarget_lang(targetLang);
                            translationEvent.setChannel_name(messageViewHolder.recyclerView.channelName);
                            KeepAliveStrategy.log(EventType.TranslateEvent, translationEvent);
                        }
                        // The callback keeps this holder and the position at bind time, and uses
                        // them to store the result and refresh that row.
                        TranslationService.Holder.INSTANCE.translate(new TranslateCallback(messageViewHolder, content, position), content);
                        TranslationEvent translationEvent2 = new TranslationEvent("Translate", "call");
                        translationEvent2.setText_size(content.length());
                        KeepAliveStrategy.log(EventType.TranslateEvent, translationEvent2);
                    }
                } else {
                    messageViewHolder.divider.setVisibility(View.GONE);
                    messageViewHolder.translationView.setVisibility(View.GONE);
                }

                // 点击查看
                messageViewHolder.itemView.setOnClickListener(new MessageClickListener(messageViewHolder, position, message));
                messageViewHolder.itemView.setOnLongClickListener(new MessageLongClickListener(messageViewHolder, position, message));
            }
        }

        @Override
        public final int getItemCount() {
            return IyhConversationMsgRecyclerView.this.messages.size();
        }
    }

    // 一行消息对应的 VH
    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * The message last bound to this holder, used for the reference check in onBindViewHolder.
         */
        public Message2 message;
        public final View itemView;
        public final View divider;
        public final View root;
        public final AppCompatTextView contentView;
        public final AppCompatTextView translationView;
        /**
         * Lets callbacks that hold only the holder reach the list's translations, channelName and
         * context.
         */
        public final IyhConversationMsgRecyclerView recyclerView;

        public MessageViewHolder(@NonNull View view) {
            super(view);
            this.itemView = view;
            this.root = view.findViewById(R.id.root);
            this.contentView = (AppCompatTextView) view.findViewById(com.ixrorex.chat.R.id.content);
            this.translationView = (AppCompatTextView) view.findViewById(R.id.tv_tran);
            this.divider = view.findViewById(com.ixrorex.chat.R.id.line);
            this.recyclerView = IyhConversationMsgRecyclerView.this;
        }
    }

    /**
     * Data for one row; isPlaceholder is set only on the six rows made in initView, whose other
     * fields are all null.
     */
    public static final class Message2 {
        public boolean isPlaceholder;
        public String senderId;
        public boolean isTranslatable;
        public String content;
        public String id;

        public Message2(String senderId, boolean isTranslatable, String content, String id) {
            this.senderId = senderId;
            this.isTranslatable = isTranslatable;
            this.content = content;
            this.id = id;
        }
    }

    public void setChannelName(String channeName){
        channelName = channeName;
    }

    /**
     * Each constructor hands setup to initView.
     */
    public IyhConversationMsgRecyclerView(@NonNull Context context) {
        super(context);
        this.initView(context);
    }

    public IyhConversationMsgRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public IyhConversationMsgRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void setLayout(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 1 is VERTICAL; stackFromEnd anchors the rows to the bottom, so a short list sits at the
        // bottom of the view.
        layoutManager.setOrientation(1);
        layoutManager.setStackFromEnd(true);
        this.setLayoutManager(layoutManager);
        this.addItemDecoration(this.itemDecoration);
        // The decoration reads itemOffset each time it lays out a row, so setting it after
        // addItemDecoration still takes effect.
        this.itemOffset = (int) context.getResources().getDimension(R.dimen.conversation_msg_item_offset);
    }

    public final void initView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Six invisible placeholders fill the list until real messages replace them one by one in
        // addMessage.
        for (int i = 0; i < 6; i++) {
            Message2 placeholder = new Message2(null,false,null,null);
            placeholder.isPlaceholder = true;
            messages.add(placeholder);
        }
        setAdapter(this.adapter);
        this.setLayout(context);
        // Subscribed here, so the first attach finds the set non-empty and adds no second
        // subscription.
        io.reactivex.disposables.Disposable disposable = BlockedUsers.changes.subscribe(new ConversationEventConsumer(this,0));
        this.subscriptions.add(disposable);
    }

    @Override
    public MessageAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // clear() on detach disposes and removes the subscription, so a reattach finds the set
        // empty and subscribes again.
        if (subscriptions.size() == 0) {
            subscriptions.add(BlockedUsers.changes.subscribe(new ConversationEventConsumer(this, 0)));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        CompositeDisposable subscriptions = this.subscriptions;
        if (subscriptions != null) {
            subscriptions.clear();
        }
        // Clearing cancels a pending hide task, so it cannot run after the view has been detached.
        CompositeDisposable hideTimer = this.hideTimer;
        if (hideTimer != null) {
            hideTimer.clear();
        }
        super.onDetachedFromWindow();
    }
    
}
