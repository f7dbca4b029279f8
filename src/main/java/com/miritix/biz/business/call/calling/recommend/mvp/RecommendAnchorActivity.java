/*
 * Shows a centred dialog-style window that lists recommended anchors. The controller's activity
 * field is set to this activity before the "toUserId" extra is read through it. The static
 * RecommendAnchorController.anchors list and that id go to a RecommendView, which becomes the
 * content, with fade transitions on enter and exit.
 */
package com.miritix.biz.business.call.calling.recommend.mvp;

import android.os.Bundle;
import android.transition.Fade;
import android.view.Gravity;
import android.view.Window;

import callback.RecommendAnchorController;

import com.miritix.base.view.BaseAty;

import org.jetbrains.annotations.NotNull;

public final class RecommendAnchorActivity extends BaseAty {
    @NotNull
    public final RecommendAnchorController controller = new RecommendAnchorController();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecommendAnchorController controller = this.controller;
        // Must be assigned before the intent read below, which goes through controller.activity.
        controller.activity = this;
        // Android requires window features to be requested before setContentView, or it throws.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width but is
        // only as tall as its content.
        this.getWindow().setLayout(-1, -2);
        this.getWindow().setGravity(Gravity.CENTER);
        String toUserId = controller.activity.getIntent().getStringExtra("toUserId");
        this.setContentView(new RecommendView(this, RecommendAnchorController.anchors, toUserId));
        this.getWindow().setEnterTransition(new Fade());
        this.getWindow().setExitTransition(new Fade());
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
