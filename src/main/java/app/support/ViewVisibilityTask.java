package app.support;

import android.view.View;

/**
 * Hides a shown gift image once it has been on screen long enough (tag 1, the only use).
 */
public final class ViewVisibilityTask implements Runnable {
    public final View view;
    public final int tag;

    public ViewVisibilityTask(View view, int tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
