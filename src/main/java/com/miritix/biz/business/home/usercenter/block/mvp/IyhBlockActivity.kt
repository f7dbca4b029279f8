/*
 * Shows the block list screen. It inflates the data-binding layout, applies a light status bar
 * with a fixed color, and hosts a new BlockListFragment in the layout's fragment container. The
 * title and back icon come from ResourceManager.
 */
package com.miritix.biz.business.home.usercenter.block.mvp

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.blocklist.BlockListFragment
import app.blocklist.ClickHandler
import androidx.core.content.ContextCompat
import com.miritix.base.App
import com.miritix.base.view.BaseAty
import com.ixrorex.chat.R
import databinding.ActivityIyBlockListBinding
import app.loader.ResourceManager
import viewstyle.ViewStyler
import app.ui.StatusBarUtils

class IyhBlockActivity : BaseAty() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityIyBlockListBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_iy_block_list,
            null, false
        )
        // The layout was inflated with no parent and not attached, so it becomes visible only
        // through this call.
        setContentView(binding.getRoot())
        StatusBarUtils.setLightStatusBar(getWindow(), true)
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(App.instance, (R.color.color_J5j6Ah)))

        val beginTransaction = getSupportFragmentManager().beginTransaction()
        // The transaction runs after commit, asynchronously, so fragmentContainer must exist in
        // the layout set as content above.
        beginTransaction.add(R.id.fragmentContainer, BlockListFragment())
        beginTransaction.commit()

        binding.tvTitle.setText(ResourceManager.getString("block_list"))
        binding.ivBack.setImageDrawable(ResourceManager.loadImage(this, "iyh_ic_back_3.png"))
        // The back icon gets its drawable and click handler before its direction styling is
        // applied.
        binding.ivBack.setOnClickListener(ClickHandler(this, 0))
        ViewStyler.applyIconDirection(binding.ivBack)
    }
}
