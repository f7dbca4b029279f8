/*
 * Shows one image full-screen, taken from the "url" intent extra. onCreate fills the shared
 * SingleImagePresenter with this activity, the image view and the url before building the back,
 * report and image-tap handlers that receive it, so those fields must be set first. Glide then
 * loads the image into the presenter's view, with a placeholder.
 */
package com.miritix.biz.business.media.image

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.miritix.base.view.BaseAty
import com.bumptech.glide.Glide
import com.google.common.eventbus.Subscribe
import com.ixrorex.chat.R
import dialog.BackClickListener
import dialog.ReportClickListener
import app.url.OssUrl
import imageviewer.SingleImagePresenter
import app.loader.ResourceManager
import app.match.callbacks.MatchClickHandler
import app.ui.StatusBarUtils

/**
 * 单张图片的大图显示
 */
open class IyhSingleImageAty :BaseAty() {

    /**
     * The click handlers built in onCreate all share this presenter, so it is filled in before any
     * of them is created.
     */
    @JvmField
    var presenter: SingleImagePresenter = SingleImagePresenter()
    @Subscribe
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sine_ige)
        presenter.activity = this

        StatusBarUtils.makeStatusBarTransparent(this)
        // This must be set before it is used for the click handler and as the Glide target.
        presenter.imageView = findViewById(com.ixrorex.chat.R.id.image)
        findViewById<AppCompatImageView>(R.id.iv_back)
            .setImageDrawable(ResourceManager.loadImage(this, "iyh_ic_back.png"))
        findViewById<AppCompatImageView>(R.id.iv_more)
            .setImageDrawable(ResourceManager.loadImage(this, "iyh_ic_more.png"))
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" the same.
        presenter.url= intent.getStringExtra("url")
        if(TextUtils.isEmpty(presenter.url)){
            // finish does not return from onCreate, so the setup below still runs; the load below
            // handles the empty url.
            this.finish()
        }

        findViewById<View>(R.id.back_root).setOnClickListener(BackClickListener(presenter, 1))
        findViewById<View>(R.id.report_root).setOnClickListener(ReportClickListener(presenter, 1))
        presenter.imageView.setOnClickListener(MatchClickHandler(presenter, 2))
        // url为空时加载空字符串，显示占位图
        Glide.with(presenter.activity)
            .load(if(TextUtils.isEmpty(presenter.url)) "" else OssUrl(presenter.url!!))
            .placeholder(R.drawable.lat_lng_bg)
            .into(presenter.imageView)

    }
}
