/*
 * Runs the startup sequence when the launcher activity is created. It goes full screen with dark
 * status bar icons, loads the background image through ResourceManager, and then builds a
 * TaskChain of five tasks. The activity's own LauncherFlow is passed into LauncherInitAction, so
 * the flow the activity holds is the one that action works on.
 */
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

import app.task.TaskChain;

import launcher.init.LauncherFlow;
import launcher.init.LauncherInitAction;

/**
 * Launcher screen that shows the background image and queues startup work on a fresh TaskChain;
 * the config task's result goes to LauncherInitAction, which runs the login chain.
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
        // A new chain is built on every onCreate, so a recreated activity queues all five startup
        // tasks again; execute is called only after every task is added.
        TaskChain queue = new TaskChain();
        queue.add(new InitAppConfigTask(new LauncherInitAction(flow, this)));
        queue.add(new ResTask(this));
        queue.add(new InitSvgaTask());
        queue.add(new InitTranslationCacheTask());
        queue.add(new InitLauncherActiveTask());
        queue.execute();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
