/*
 * Navigation clicks are routed by type across seven receiver classes. They cover hang-up
 * confirmation, opening a conversation, leaving the match screen, starting the user header load,
 * closing the level and rank screens, and focusing the about text box with the keyboard shown.
 * Each branch casts instance, so type and instance must agree.
 */
package app.call.video

import android.view.View
import android.view.inputmethod.InputMethodManager
import anchor.DetailViewHolder
import com.miritix.base.App
import com.miritix.biz.business.home.match.MatchActivity
import com.miritix.biz.business.level.LevelActivity
import com.miritix.biz.business.top.IyhTopRankAty
import com.miritix.biz.widget.packa.IyhAboutContentView
import app.config.StrategyManager
import app.usercenter.UserCenterHeader

// Runs the click action selected by [type] on [instance].
class NavClickListener(val instance: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (this.instance as VideoCallView).presenter!!.showHangUpConfirm()
            1 -> (this.instance as DetailViewHolder).presenter.openConversation()
            2 -> {
                val activity = this.instance as MatchActivity
                // In a review package the match activity is only finished; otherwise closeMatch
                // handles leaving.
                if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
                    activity.finish()
                } else {
                    activity.closeMatch()
                }
            }
            3 -> (this.instance as UserCenterHeader).presenter?.onLoadStart()
            4 -> (this.instance as LevelActivity).finish()
            5 -> (this.instance as IyhTopRankAty).finish()
            else -> {
                val aboutView = this.instance as IyhAboutContentView
                // The field is made focusable, including in touch mode, before requestFocus,
                // because requestFocus does nothing on a non-focusable view. The keyboard is then
                // shown with flag 1, InputMethodManager.SHOW_IMPLICIT, using the app-wide context.
                aboutView.etContent.isFocusable = true
                aboutView.etContent.isFocusableInTouchMode = true
                aboutView.etContent.requestFocus()
                (App.instance!!.getSystemService("input_method") as InputMethodManager)
                    .showSoftInput(aboutView.etContent, 1)
            }
        }
    }

}
