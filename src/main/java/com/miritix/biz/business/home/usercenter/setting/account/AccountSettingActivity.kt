/*
 * Shows the account deletion notice. It inflates the binding, styles the status bar, and sets the
 * back icon and title from ResourceManager. The notice and three terms get fixed English text, and
 * the back and apply buttons get click listeners built with this activity.
 */
package com.miritix.biz.business.home.usercenter.setting.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.chat.evaluation.MultiClickListener
import com.miritix.base.view.BaseAty
import com.ixrorex.chat.R
import databinding.ActivityAccountSettingBinding
import app.loader.ResourceManager
import app.profile.ClickFinishListener
import app.ui.StatusBarUtils

class AccountSettingActivity : BaseAty() {
    /**
     * Assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAccountSettingBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_account_setting,
            null, false
        )
        StatusBarUtils.setLightStatusBar(getWindow(), true)
        StatusBarUtils.setStatusBarColor2(this, this.getColor(R.color.color_J5j6Ah))
        // The status bar is styled before the content view is set, unlike the block list screen.
        setContentView(binding.getRoot())
        binding.ivBack.setImageDrawable(ResourceManager.loadImage(this, "iyh_ic_back_3.png"))
        // Lets the back arrow mirror itself when the layout direction is right-to-left.
        binding.ivBack.getDrawable().setAutoMirrored(true)
        binding.tvTitle.setText(ResourceManager.getString("setting_delete"))

        // These strings are literals, while the title comes from ResourceManager, so they do not
        // follow its lookup.
        binding.tvNotice.setText("If you want to delete the account, we hope you confirm the information below：")
        binding.tvFirstTerm.setText("1.We will delete your account information 15 days after your application begins.")
        binding.tvSecondTerm.setText("2.During the 15-day application period, if you log in to our APP again, the application to delete the account will be automatically cancelled.")
        binding.tvThirdTerm.setText("3.Deleting your account means that your account information, recharge coins, relevant permissions, etc., will be deleted.")
        binding.tvApplyDelete.setText("Apply to delete")

        binding.ivBack.setOnClickListener(ClickFinishListener(this, 1))
        binding.tvApplyDelete.setOnClickListener(MultiClickListener(this, 3))
    }
}
