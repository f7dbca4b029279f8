package com.miritix.biz.business.launcher;

import android.os.Bundle;
import android.widget.ImageView;

import app.ui.StatusBarUtils;

import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;
import com.ixrorex.chat.R;

import app.login.InitAppConfigTask;
import app.login.InitLauncherActiveTask;
import app.login.InitSvgaTask;
import app.login.InitTranslationCacheTask;
import app.login.ResTask;

import app.loader.ResourceManager;

import task.TaskQueue;

import launcher.init.LauncherFlow;
import launcher.init.LauncherInitAction;

/**
 * Launcher screen that shows the background image and queues startup work on a fresh TaskQueue.
 */
public class IyhLauncherAty extends BaseAty {
    public LauncherFlow flow = new LauncherFlow();

    @Subscribe
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherFlow flow = this.flow;
        StatusBarUtils.setFullScreen(this);
        StatusBarUtils.setLightStatusBar(getWindow(), true);
        setContentView(R.layout.activity_laun);
        ((ImageView) findViewById(R.id.bg))
                .setImageDrawable(ResourceManager.INSTANCE.loadImage(this, "iyh_ic_launcher_bg_iyhh.png"));
        TaskQueue queue = new TaskQueue();
        queue.add(new InitAppConfigTask());
        queue.add(new ResTask(this));
        queue.add(new InitSvgaTask());
        queue.add(new InitTranslationCacheTask());
        // Added last, behind config, resources, SVGA and translation cache, and the only task
        // given the flow and this activity.
        queue.add(new InitLauncherActiveTask(new LauncherInitAction(flow, this)));
        queue.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
