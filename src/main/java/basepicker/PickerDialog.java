package basepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picker shown as a dialog at the bottom of the screen: a bar with cancel, title and submit over
 * the picker's wheels. The content is built when the picker is shown, from the settings made
 * before.
 */
public abstract class PickerDialog {
    public final Activity activity;
    public Dialog dialog;
    /** Colour of the cancel and submit texts. */
    public int accentColor = Color.BLACK;
    public int barHeight = 50;
    public int barTextSize = 16;
    /** The title in the bar; null until the content is built. */
    public TextView titleView;

    protected PickerDialog(Activity activity) {
        this.activity = activity;
    }

    /** Creates the dialog, so that it can be asked whether it shows. */
    public void init() {
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    /** The wheels, built from the current settings. */
    protected abstract View createContent();

    /** The submit button was pressed; the dialog is already closed. */
    protected abstract void onSubmit();

    /** Builds the content from the current settings into the dialog. */
    public void buildContent() {
        init();
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barText(activity.getString(android.R.string.cancel), accentColor);
        titleView = barText("", Color.BLACK);
        TextView submit = barText(activity.getString(android.R.string.ok), accentColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (barHeight * density)));
        root.addView(createContent(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        buildContent();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, barTextSize);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
