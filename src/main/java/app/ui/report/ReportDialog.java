/*
 * Bottom-anchored dialog listing five localized report reasons and a cancel row. onCreate inflates
 * each reason row, tags it with its localized text and routes it to the shared onClick, which
 * sends onCancel or onReport(text) to the Listener and then dismisses. show() displays the dialog
 * only when a window exists, then stretches it to full width, wraps its height and pins it to the
 * bottom.
 */
package app.ui.report;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.loader.ResourceManager;
import app.ui.UiUtils;

import com.ixrorex.chat.R;

public final class ReportDialog extends Dialog implements View.OnClickListener {

    /**
     * Keys resolved through ResourceManager; the loop in onCreate reads indexes 0 to 4, so the
     * array must hold at least five keys.
     */
    public final static String[] reasons = {"dlg_report_porngraphic", "dlg_report_gender", "dlg_report_fraud", "dlg_report_politicl", "dlg_report_other"};

    public TextView cancelView;

    public Listener listener;

    @Override
    public final void onClick(View view) {

        if (view.getId() == R.id.cancel) {

            listener.onCancel();

        } else {

            // A clicked view without a String tag returns early, so the dialog stays open and the
            // listener hears nothing.
            if (!(view.getTag() instanceof String)) {
                return;
            }

            listener.onReport((String) view.getTag());

        }

        // Reached after either listener call, so both cancel and a chosen reason close the dialog.
        dismiss();

    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        Window window = this.getWindow();

        if (window != null) {

            // Makes the status bar transparent and lets the content lay out behind it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));

        }

        this.setContentView(R.layout.view_rert);

        this.findViewById(android.R.id.content).setBackground(UiUtils.createRoundedDrawable(getContext(), Color.parseColor("#f8f6fb"), 10));

        ViewGroup itemList = (LinearLayout) this.findViewById(R.id.item_list);

        int isize = 5;
        for (int i = 0; i < isize; i++) {
            ConstraintLayout l = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_rert, null);
            TextView textView = (TextView) l.findViewById(com.ixrorex.chat.R.id.text);
            String reason = ResourceManager.INSTANCE.getString(reasons[i]);
            textView.setText(reason);
            // The localized text doubles as the value passed to the listener
            l.setTag(reason);
            l.setOnClickListener(this);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            itemList.addView(l, -1, -2);
        }

        cancelView = this.findViewById(R.id.cancel);

        cancelView.setOnClickListener(this);

        cancelView.setText(ResourceManager.INSTANCE.getString("dlg_report_cancel"));

    }

    public ReportDialog(@NonNull Context context, Listener listener) {

        super(context, R.style.ReDlgStyle);

        this.listener = listener;

        // Back press and outside taps close the dialog without passing through onClick, so neither
        // listener method runs for them.
        this.setCancelable(true);

        this.setCanceledOnTouchOutside(true);

    }

    @Override
    public final void show() {

        Window window = this.getWindow();

        if (window != null) {

            // super.show() runs onCreate on first display, so the content is installed before the
            // window's width, height and gravity are overridden.
            super.show();

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.width = -1;
            layoutParams.height = -2;
            layoutParams.gravity = Gravity.BOTTOM;

            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);

        }

    }

    public interface Listener {

        void onCancel();

        void onReport(String str);

    }

}
