/*
 * Opens the top rank screen, using the fragment's saved context, when the rank entry is tapped.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miritix.biz.business.top.IyhTopRankAty;

public final class RankClickListener implements View.OnClickListener {
    public final WallFragment fragment;

    public RankClickListener(WallFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View it) {
        Context context = this.fragment.context;
        context.startActivity(new Intent(context, IyhTopRankAty.class));
    }
}
