/*
 * Shows a dialog-style prompt that asks for an in-app review. The content box is 80% of the screen
 * width. Tapping the action view starts the Play Core review flow. Tapping the tip or title closes
 * the screen.
 */
package com.miritix.biz.business.call.review;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding.ConfirmDialogBinding;
import app.review.ReviewFlowListener;
import app.ui.StatusBarUtils;
import app.ui.UiUtils;

import com.miritix.base.view.BaseAty;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ixrorex.chat.R;

public class ReviewInAppAty extends BaseAty {

    public ConfirmDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(this);
        StatusBarUtils.setLightStatusBar(getWindow(),false);
        binding=DataBindingUtil.
                inflate(getLayoutInflater(),R.layout.activity_review_inapp,
                        null,false,null);
        // Sets the width before the content is attached, for example 0.8 × 1080 px gives 864 px.
        binding.content.getLayoutParams().width=(int) (UiUtils.getScreenWidth(this)*0.8);
        setContentView(binding.getRoot());
        binding.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ReviewManager is made on each tap. The request result goes to
                // ReviewFlowListener, which gets both the activity and the same manager so it can
                // launch the flow when the request completes.
                ReviewManager manager = ReviewManagerFactory.create(ReviewInAppAty.this);
                manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(ReviewInAppAty.this,manager));
            }
        });
        binding.tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
