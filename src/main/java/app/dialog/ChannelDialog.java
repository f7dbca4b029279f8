package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miritix.base.BaseWebActivity;
import com.ov.network.biz.entity.CommonBean;

import dialogs.TipDialog;

/**
 * The third-party payment pop-up shown on home: the channel's picture; a tap opens its page.
 * showCount is how many times it was shown before.
 */
public final class ChannelDialog extends TipDialog {
    public final CommonBean.Extra extra;
    public final int showCount;

    public ChannelDialog(Activity activity, CommonBean.Extra extra, int showCount) {
        super(activity);
        this.extra = extra;
        this.showCount = showCount;
        ImageView picture = new ImageView(activity);
        picture.setAdjustViewBounds(true);
        setContentView(picture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // the window is as wide as the screen, so the full-width picture has room to load into
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (extra != null && !TextUtils.isEmpty(extra.getTppPicUrl())) {
            Glide.with(activity).load(extra.getTppPicUrl()).into(picture);
        }
        picture.setOnClickListener(v -> {
            if (extra != null && !TextUtils.isEmpty(extra.getTppJumpUrl())) {
                activity.startActivity(new Intent(activity, BaseWebActivity.class).putExtra("url", extra.getTppJumpUrl()));
            }
            dismiss();
        });
    }
}
