/*
 * Builds a centred dialog of a given width and height from any layout resource. It wires an
 * optional close view and an optional confirm view to click handlers, and it keeps the caller's
 * listener in a public field. The constructor does all of this setup, and touching outside the
 * dialog does not dismiss it.
 */
package app.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixrorex.chat.R;

import anchor.ClickHandler;
import app.base.LifecycleDialog;
import app.call.video.DialogClickListener;

public class ConfirmDialog extends LifecycleDialog {

    /**
     * 回调接口
     */
    public  interface ConfirmDialogListener{
        void onClose();
        void onConfirm();
    }

    public ConfirmDialogListener listener;
    public View contentView;
    public ConfirmDialog(@NonNull Context context, int width, int height, int layoutId, ConfirmDialogListener listener) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root drops the layout root's own layout params, so the window
        // attributes set below decide the dialog's size.
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dlgAnimation);
        setCanceledOnTouchOutside(false);
        View closeBtn = contentView.findViewById(R.id.close);
        View confirmBtn = contentView.findViewById(R.id.confirm);
        // Both ids are optional, so a layout without a close or confirm view still works and that
        // view simply gets no handler.
        if(null != closeBtn){
            closeBtn.setOnClickListener(new ClickHandler(this, 3));
        }
        if(null != confirmBtn){
            confirmBtn.setOnClickListener(new DialogClickListener(this, 3));
        }
        // The listener is stored after the handlers are attached, and it stays a public field that
        // callers can replace later.
        this.listener = listener;
    }


}
