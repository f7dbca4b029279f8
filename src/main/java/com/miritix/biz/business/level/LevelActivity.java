/*
 * Shows the user's VIP level screen. onCreate inflates the layout, colours the status bar, and
 * binds the grade text, progress bar, hint, recharge area and level badge into fields. loadData
 * either hands the level cached on CallCardManager straight to the view, or asks the presenter's
 * model to load it through a LevelListener built around the view. showLevel fills the bound views,
 * so it depends on onCreate having run first.
 */
package com.miritix.biz.business.level;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.StatusBarUtils;

import com.miritix.base.App;
import com.miritix.base.mvp.BaseMvpActivity;
import com.miritix.biz.business.level.contract.LevelContract;
import com.miritix.biz.business.level.mode.LevelModelImpl;
import com.ov.network.biz.entity.CommonBean;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;

import androidx.core.content.ContextCompat;

import app.call.video.NavClickListener;

import ui.level.LevelListener;
import ui.level.LevelPresenter;

import callcard.CallCardManager;

import recharge.RechargeClickListener;

/**
 * The type arguments make mPresenter a LevelPresenter, whose view and mModel loadData uses.
 */
public class LevelActivity extends BaseMvpActivity<LevelPresenter, LevelModelImpl> implements LevelContract.LevelView {

    public static final int DEFAULT_LEVEL = 0;
    public ImageView backIcon;
    public AppCompatTextView gradeText, hintText;
    public ProgressBar gradeProgress;
    public RelativeLayout rechargeLayout;
    public AppCompatImageView levelImage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_level_layout);
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(App.instance, R.color.color_FFEBEB));
        ((TextView) findViewById(R.id.toolbar_title)).setText(ResourceManager.INSTANCE.getString("my_level"));
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setImageDrawable(ResourceManager.INSTANCE.
                loadImage(this, "iyh_ic_back_3.png"));
        // An auto-mirrored drawable is flipped in right-to-left layouts, so the back arrow points
        // the right way there.
        backIcon.getDrawable().setAutoMirrored(true);
        gradeText = findViewById(R.id.level_grade_tv);
        gradeProgress = findViewById(R.id.level_grade_pb);
        hintText = findViewById(R.id.level_grade_hint_tv);
        rechargeLayout = findViewById(R.id.level_grade_recharge_rl);
        AppCompatTextView rechargeText = findViewById(R.id.level_grade_recharge_tv);
        levelImage = findViewById(R.id.level_grade_img);
        backIcon.setOnClickListener(new NavClickListener(this, 4));
        // The recharge area opens the recharge flow through its own listener, separate from the
        // back icon.
        rechargeLayout.setOnClickListener(new RechargeClickListener());
    }

    @Override
    public final void loadData() {
        LevelPresenter presenter = mPresenter;
        // When the presenter has no view attached, loadData does nothing, neither reading the
        // cache nor starting a request.
        LevelContract.LevelView view = presenter.getView();
        if (view != null) {
            // use the cached level when there is one, else fetch it
            if (CallCardManager.getInstance().vipLevel != null) {
                view.showLevel(CallCardManager.getInstance().vipLevel);
            } else {
                presenter.mModel.LoadLevelInfo(new LevelListener(view));
            }
        }
    }

    @Override
    public final void showLevel(CommonBean.IyhVipLevel commonBean) {
        // The grade text is "LV" followed by the level number; level 3 shows "LV3".
        gradeText.setText("LV" + commonBean.getLevel());
        int rechargedCoins = commonBean.getRechargedCoins();
        // The bar's maximum is the coins already recharged plus the coins still needed, so
        // progress shows the recharged share: 300 recharged and 700 needed gives a max of 1000,
        // and the bar is 30% full.
        gradeProgress.setMax(commonBean.getNeedRechargeCoins() + rechargedCoins);
        gradeProgress.setProgress(rechargedCoins);
        // Level 10 is treated as the top and gets a fixed message. Any other level names the next
        // target; level 4 with 700 needed reads "Recharge 700 coins to LV5".
        if (commonBean.getLevel() == 10) {
            hintText.setText("You've reached the highest level.");
        } else {
            hintText.setText("Recharge " + commonBean.getNeedRechargeCoins() + " coins to LV" + (commonBean.getLevel() + 1));
        }
        // A level outside 0 to 10 matches no case, so the badge keeps whatever background it
        // already had.
        switch (commonBean.getLevel()) {
            case 0:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_zero));
                break;
            case 1:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_one));
                break;
            case 2:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_two));
                break;
            case 3:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_three));
                break;
            case 4:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_four));
                break;
            case 5:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_fives));
                break;
            case 6:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_six));
                break;
            case 7:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_seven));
                break;
            case 8:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_eight));
                break;
            case 9:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_nine));
                break;
            case 10:
                levelImage.setBackground(getResources().getDrawable(R.mipmap.level_ten));
                break;
        }

        // The size is read again on each pass, and a null list throws here. Index 0 and indices
        // above 10 reach the default branch, so entries 1 to 10 fill labels tv1 to tv10 and entry
        // 0 is never shown.
        for (int i = 0; i < commonBean.getUserLevelList().size(); i++) {
            int resourceId;
            switch (i) {
                case 1:
                    resourceId = R.id.level_grade_coins_tv1;
                    break;
                case 2:
                    resourceId = R.id.level_grade_coins_tv2;
                    break;
                case 3:
                    resourceId = R.id.level_grade_coins_tv3;
                    break;
                case 4:
                    resourceId = R.id.level_grade_coins_tv4;
                    break;
                case 5:
                    resourceId = R.id.level_grade_coins_tv5;
                    break;
                case 6:
                    resourceId = R.id.level_grade_coins_tv6;
                    break;
                case 7:
                    resourceId = R.id.level_grade_coins_tv7;
                    break;
                case 8:
                    resourceId = R.id.level_grade_coins_tv8;
                    break;
                case 9:
                    resourceId = R.id.level_grade_coins_tv9;
                    break;
                case 10:
                    resourceId = R.id.level_grade_coins_tv10;
                    break;
                // continue skips the setText below, because no label exists for this index.
                default:
                    continue;
            }
            ((AppCompatTextView) findViewById(resourceId)).setText(String.valueOf(commonBean.getUserLevelList().get(i).getRechargedCoins()));
        }

    }

}
