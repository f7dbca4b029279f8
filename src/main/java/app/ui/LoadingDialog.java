/*
 * Keeps one process-wide loading dialog in ActivityHelperHolder.INSTANCE, created when the holder
 * class is first touched. init fills that instance with a context, the loading text, an icon and a
 * view inflated once. Both show methods then dismiss any earlier dialog, detach the shared view,
 * refresh the icon and text, and wrap the view in a new Dialog. init must run before either show
 * method, since both dereference view.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrorex.chat.R;

import android.content.DialogInterface;

/**
 * 加载对话框（单例）
 * 提供全局单例的加载对话框展示与隐藏功能
 */
public final class LoadingDialog {
    /**
     * 初始化加载对话框
     */
    public static void init(Context ctx) {
        String message = ctx.getString(R.string.loading);
        int iconResId = R.drawable.loading_anim;

        // Calling init again replaces the context and inflates a fresh view, so later dialogs use
        // the newest context.
        LoadingDialog dialog = ActivityHelperHolder.INSTANCE;
        dialog.context = ctx;
        dialog.message = message;
        dialog.iconRes = iconResId;
        dialog.view = LayoutInflater.from(ctx).inflate(R.layout.lyloading_dialog, null);
        dialog.iconView = dialog.view.findViewById(R.id.title_icon);
        dialog.messageView = dialog.view.findViewById(R.id.msg);
    }

    public Context context;
    public Dialog dialog;
    public String message;
    public int iconRes;
    public View view;
    public AppCompatImageView iconView;
    public AppCompatTextView messageView;
    /**
     * 显示可取消的加载对话框
     */
    public void showCancelable(DialogInterface.OnCancelListener cancelAction) {
        // A view can have only one parent, so it is detached before setContentView. Dismissing
        // first keeps at most one dialog open.
        dismiss();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // An iconRes of 0 or an empty message leaves whatever the view already shows.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // cancelAction runs on a back press or an outside touch, not when dismiss() is called.
        dialog.setOnCancelListener(cancelAction);
        dialog.show();
    }

    /**
     * 显示不可取消的加载对话框
     */
    public void showNonCancelable() {
        dismiss();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void dismiss() {
        // Any failure while closing is printed and swallowed. dialog is set to null only after its
        // dismiss call returns.
        try {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    public static final class ActivityHelperHolder {
        public static final LoadingDialog INSTANCE = new LoadingDialog();
    }
}
