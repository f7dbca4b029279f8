/*
 * Binds each friend to one row of iyh_item_contacts. createViewHolder wraps an inflated row in a
 * FriendHolder, initView looks up its four views once, and bind fills them for the friend at a
 * position and loads the avatar with Glide.
 */
package contactlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.ixrorex.chat.R;
import com.ov.network.biz.entity.CommonBean;

import java.util.List;

import app.recycler.BaseListAdapter;
import app.url.OssUrl;
import image.ImageOptions;

/** The user's friends: avatar, nickname, country and online status, one row each. */
public final class ContactsAdapter extends BaseListAdapter<CommonBean.IyhFriend, ContactsAdapter.FriendHolder> {

    public ContactsAdapter(Context context, List<CommonBean.IyhFriend> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.iyh_item_contacts;
    }

    @Override
    public FriendHolder createViewHolder(ViewGroup parent) {
        // Each new row gets its own holder; the holder's views are then found in initView.
        return new FriendHolder(inflateItemView(parent));
    }

    public static final class FriendHolder extends BaseListAdapter.ItemViewHolder<CommonBean.IyhFriend> {
        public AppCompatImageView avatarView;
        public AppCompatTextView nicknameView;
        public AppCompatTextView countryView;
        public AppCompatTextView statusView;

        public FriendHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            avatarView = view.findViewById(R.id.avatar);
            nicknameView = view.findViewById(R.id.nickname);
            // The country is shown in the view whose id is call_type.
            countryView = view.findViewById(R.id.call_type);
            statusView = view.findViewById(R.id.tv_status);
        }

        @Override
        public void bind(Context context, int position, int itemCount, CommonBean.IyhFriend friend) {
            // The base bind runs first, before this row's own fields are filled.
            super.bind(context, position, itemCount, friend);
            nicknameView.setText(friend.getNickname());
            countryView.setText(friend.getCountry());
            statusView.setText(friend.getOnlineStatus());
            String avatar = friend.getAvatarThumbUrl();
            // An empty or null thumbnail URL loads an empty string instead of an OssUrl; the
            // default head drawable shows as the placeholder. Loading into the same view replaces
            // an earlier request for a recycled row.
            Glide.with(context).load(TextUtils.isEmpty(avatar) ? "" : new OssUrl(avatar))
                    .apply(ImageOptions.avatarOptions())
                    .placeholder(R.drawable.iyh_ic_head_female_default)
                    .into(avatarView);
        }
    }
}
