package pay;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import host.AppHost;

/** Taps on what the screen shows by its text, as a user picks a row, a tab or a plan. */
final class Taps {
    private Taps() {
    }

    /** Taps the shown view with the text in the top-most window that has one (its row when the text itself takes no tap), and lets the app answer. */
    static void tapText(String text) throws Exception {
        List<View> windows = AppHost.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = withText(windows.get(i), text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                AppHost.runFor(1);
                return;
            }
        }
        assertTrue("no \"" + text + "\" to tap on " + AppHost.top(), false);
    }

    private static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
