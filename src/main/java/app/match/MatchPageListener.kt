package app.match

import app.view.CallView
import com.miritix.biz.business.home.match.MatchActivity

/**
 * The match page as the controller's call page: call events close it or open the call from it.
 */
interface MatchPageListener : CallView {
    val activity: MatchActivity?
}
