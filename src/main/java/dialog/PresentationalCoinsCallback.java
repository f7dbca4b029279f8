/*
 * Response handler for the presentational-coins request that builds and shows a PreConfirmDialog
 * when the result is usable. The title and coin count are joined into one string. Two copies of
 * that string get the same size and bold spans on the coin digits but different colours, and go
 * into a background and a foreground text view. Dismissing the dialog clears the first-register
 * flag, and its listener releases the chat listener hub.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;
import app.common.ResponseHandler;

public final class PresentationalCoinsCallback extends ResponseHandler {
    public final Context context;

    public PresentationalCoinsCallback(Activity activity) {
        this.context = activity;
    }

    @Override
    public void onSuccess(Object o) {
        RespBody t = (RespBody) o;
        // A non-zero code returns only when a message is present; a non-zero code with a null msg
        // still goes on to the data check.
        if ((t == null) || ((t.getCode() != 0) && (t.getMsg() != null))) return;
        if (t.getData() == null) return;

        CommonBean.IyhGetPresentationalCoinsResult result = (CommonBean.IyhGetPresentationalCoinsResult) t.getData();

        // A coin count of -1 stops here, so no dialog is shown.
        if (result.getCoins() == -1) return;

        PreConfirmDialog dialog = new PreConfirmDialog(context,new DefaultDialogListener());
        dialog.setOnDismissListener(new FirstRegisterDismissListener());

        View content = dialog.contentView;
        TextView tvContentBackground = content.findViewById(R.id.tv_content_background);
        TextView tvContentForeground = content.findViewById(R.id.tv_content_foreground);


        // A null or empty title becomes an empty string, so the joined text starts with the coin
        // count instead of the word null.
        String mlModelName = TextUtils.isEmpty(result.getTitle()) ? ""
                : result.getTitle();
        int color = dialog.getContext().getColor(R.color.color_rdVECy);

        // Spans cover only the coin digits: a title of "Bonus " (6 chars) with 50 coins gives
        // content1 "Bonus 50" and spans from 6 to 8.
        int start = mlModelName.length();
        String content1 =
                mlModelName + result.getCoins();
        SpannableString sp1 = new SpannableString(content1);
        sp1.setSpan(new ForegroundColorSpan(color),
                start,
                content1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体颜色
        sp1.setSpan(new RelativeSizeSpan(1.2f),
                start,
                content1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 设置字体大小
        sp1.setSpan(new StyleSpan(Typeface.BOLD),
                start,
                content1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体样式为粗体

        // Same text and the same size and bold spans as sp1, but with the second colour, for the
        // background view.
        SpannableString sp2 = new SpannableString(content1);
        sp2.setSpan(new ForegroundColorSpan(dialog.getContext().getColor(R.color.color_vxgBzc)),
                start,
                content1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体颜色
        sp2.setSpan(new RelativeSizeSpan(1.2f),
                start,
                content1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 设置字体大小
        sp2.setSpan(new StyleSpan(Typeface.BOLD),
                start,
                content1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体样式为粗体

        tvContentBackground.setText(sp2);
        tvContentForeground.setText(sp1);

        ImageView ivClose = content.findViewById(R.id.close);
        // Both images are loaded by file name through ResourceManager, not from drawable
        // resources.
        ivClose.setImageDrawable(ResourceManager.INSTANCE.loadImage(dialog.getContext(), "iyh_ic_close.png"));

        ImageView ivIsShow = content.findViewById(R.id.iv_content);
        ivIsShow.setImageDrawable(ResourceManager.INSTANCE.loadImage(dialog.getContext(), "iyh_ic_prime_coin_bg.png"));

        // Shown only after every view in the content has been filled.
        dialog.show();
    }

    /**
     * Failures are ignored, so the user sees no dialog and no error.
     */
    @Override
    public void onError(Throwable e) {

    }


}
