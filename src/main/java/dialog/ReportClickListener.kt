package dialog

import android.app.Activity
import android.view.View
import app.ui.report.ReportCallback
import app.ui.report.ReportDialog
import app.video.VideoLoadState
import imageviewer.SingleImagePresenter

/**
 * Kind 1: the report button of a single photo or video viewer; it opens the report dialog for the
 * anchor whose media is shown (the "_broadcasterId" the viewer was started with, if any).
 */
class ReportClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity: Activity = if (owner is VideoLoadState) owner.activity else (owner as SingleImagePresenter).activity!!
        val userId = activity.intent.getStringExtra("_broadcasterId")
        ReportDialog(activity, ReportCallback(userId)).show()
    }
}
