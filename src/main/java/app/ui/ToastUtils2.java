/*
 * Shows a centered toast built from one custom layout. The Toast is cached in toastCache under the
 * layout id behind a SoftReference. It is rebuilt when no entry exists or the referent has been
 * cleared; otherwise it is reused with new text and duration. The four helpers pass a drawable id
 * and Toast.LENGTH_SHORT.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrorex.chat.R;

import java.lang.ref.SoftReference;

public final class ToastUtils2 {
    /**
     * Values may be cleared by the garbage collector at any time, so every read checks get() for
     * null.
     */
    public static SparseArray<SoftReference<Toast>> toastCache = new SparseArray<>();

    public static void showToast(Context context, int resId, int duration, String string) {
        // Null or empty text shows nothing and leaves the cache untouched.
        if (TextUtils.isEmpty(string)) {
            return;
        }

        Toast toast;
        if (toastCache.get(R.layout.lytoast_center) == null
            || toastCache.get(R.layout.lytoast_center).get() == null
        ) {
            // The application context is used so the cached toast does not hold on to the caller's
            // Activity.
            toast = Toast.makeText(context.getApplicationContext(), string, duration);
            View toastView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.lytoast_center, null);
            // A layout without a msg view is tolerated: the toast is shown without its text being
            // set.
            TextView textView = (AppCompatTextView) toastView.findViewById(R.id.msg);
            if (textView != null) {
                textView.setText(string);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.setDuration(duration);
            toastCache.put(R.layout.lytoast_center, new SoftReference<>(toast));
        } else {
            toast = toastCache.get(R.layout.lytoast_center).get();
            TextView textView = (AppCompatTextView) toast.getView().findViewById(R.id.msg);
            if (textView != null) {
                textView.setText(string);
            }
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showSuccessToast(Context context, String string) {
        showToast(context, R.drawable.ic_toast_success, Toast.LENGTH_SHORT, string);
    }

    public static void showErrorToast(Context context, String string) {
        showToast(context, R.drawable.ic_toast_error, Toast.LENGTH_SHORT, string);
    }

    public static void showWarnToast(Context context, String string) {
        showToast(context, R.drawable.ic_toast_warn, Toast.LENGTH_SHORT, string);
    }

    public static void showInfoToast(Context context, String string) {
        showToast(context, R.drawable.ic_toast, Toast.LENGTH_SHORT, string);
    }
}
