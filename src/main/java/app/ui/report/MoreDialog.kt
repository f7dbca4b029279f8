/*
 * A bottom-anchored action sheet about one target user, built from menuItems as tagged, clickable
 * rows. onCreate sets the layout and starts the list with only Report, then asks UserInfoCache for
 * the target's info with a callback built from this dialog. buildMenu turns whatever menuItems
 * holds into rows, so it needs the views from setContentView. onClick routes each row by its tag:
 * Follow and Report act at once, while Block, UnBlock and UnFollow first show a ConfirmDialog.
 * updateFriendState writes the friend flag into the shared cache and rebuilds the menu.
 */
package app.ui.report

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import anchor.BoolCallbackAdapter
import anchor.ValueCallbackAdapter
import api.UserRequests
import app.beltanix.AddFriendCallback
import app.beltanix.UserInfoCallback2
import app.event.BlockedUsers
import app.loader.ResourceManager
import app.support.HeapItem
import app.ui.UiUtils
import app.user.FriendAddCallback
import app.user.UserInfoCache
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import io.reactivex.schedulers.Schedulers

class MoreDialog(private val mContext: Context,
                 val iyTargetId: String,
                 private val extraText: String?,
                 private val listener: Listener?) : Dialog(mContext, R.style.ReDlgStyle), View.OnClickListener {
    /**
     * Row labels that also serve as click tags; the list is null until onCreate runs, and then
     * buildMenu adds no rows.
     */
    var menuItems: ArrayList<String>? = null

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun buildMenu() {
        findViewById<View>(android.R.id.content).background = UiUtils.createRoundedDrawable(context, Color.parseColor("#f8f6fb"), 10)
        val listZoom = findViewById<LinearLayout>(R.id.item_list)
        // Old rows are removed first, so buildMenu can run again, as updateFriendState does,
        // without duplicating items.
        listZoom.removeAllViews()
        if (null != menuItems) {
            for (report_item in menuItems!!) {
                val itemLayout = LayoutInflater.from(context).inflate(R.layout.more_dialog_item_layout, null) as LinearLayout
                val itemText = itemLayout.findViewById<TextView>(R.id.itemText)
                // Only the three target-related actions get extraText as a suffix. For example,
                // "Block" with extraText "x" reads "Block: x", and a null or blank extraText
                // leaves the bare label.
                when (report_item) {
                    "Block", "UnBlock", "Report" -> itemText.text = report_item + (if (extraText.isNullOrBlank()) "" else ": $extraText")
                    else -> itemText.text = report_item
                }
                // The tag stores the raw label, not the decorated text, so onClick can match the
                // plain action names.
                itemLayout.tag = report_item
                itemLayout.setOnClickListener(this)
                listZoom.addView(itemLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            // Cancel does nothing here except fall through to the final dismiss.
            R.id.cancel -> {}
            else -> {
                // A view without a String tag returns early and leaves the dialog open.
                if (view.tag !is String) {
                    return
                }
                val title: String?
                val callback: ValueCallback<in Boolean>
                when (view.tag as String) {
                    "Block" -> {
                        title = ResourceManager.getString("iy_block_tip")
                        callback = ValueCallbackAdapter(this, 1)
                    }
                    "UnBlock" -> {
                        title = ResourceManager.getString("iy_unblock_tip")
                        callback = BoolCallbackAdapter(this, 1)
                    }
                    "Follow" -> {
                        // Follow sends the request at once with no confirmation. The dialog is
                        // dismissed right away, so the callback may arrive after it is hidden, and
                        // it still rebuilds this dialog's menu.
                        UserRequests.addFriend(iyTargetId, FriendAddCallback { followed ->
                            if (followed) {
                                // Follow listeners are told before the dialog redraws its friend state.
                                BlockedUsers.friendAddSubject.accept(iyTargetId)
                                updateFriendState(this, true)
                            }
                        })
                        dismiss()
                        return
                    }
                    "UnFollow" -> {
                        title = ResourceManager.getString("iy_unfollew_tip")
                        callback = AddFriendCallback(this, 1)
                    }
                    "Report" -> {
                        // Report hands off to ReportDialog, whose listener posts the report for
                        // iyTargetId.
                        ReportDialog(mContext, ReportCallback(iyTargetId)).show()
                        dismiss()
                        return
                    }
                    else -> {
                        // Unknown tags just close the dialog.
                        dismiss()
                        return
                    }
                }
                // Only Block, UnBlock and UnFollow reach this point. The fixed "Attention" tip
                // becomes the dialog title, and the action-specific tip becomes its content.
                val confirm_text = context.getString(R.string.confirm)
                val cancel_text = context.getString(R.string.cancel)
                val confirmDialog = ConfirmDialog()
                confirmDialog.cancelable = true
                confirmDialog.gravity = Gravity.CENTER
                val bundle = Bundle()
                val tip = "Attention"
                bundle.putString("title", tip)
                bundle.putString("content", title)
                bundle.putString("confirm_button_text", confirm_text)
                bundle.putString("concel_button_text", cancel_text)
                confirmDialog.setArguments(bundle)
                // The callback chosen above reaches the confirmation dialog only through this
                // listener, so the action is tied to the user's answer there.
                confirmDialog.listener = ConfirmDialogListener(callback)
                // The cast requires mContext to be a FragmentActivity; any other Context throws
                // ClassCastException here.
                confirmDialog.show((mContext as FragmentActivity).supportFragmentManager, ConfirmDialog::class.java.simpleName)
            }
        }
        // This dismiss runs after the ConfirmDialog is shown, so only the confirmation stays on
        // screen.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = getWindow()
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Together these flags let the layout extend behind a fully transparent status bar,
            // whose background the window draws itself.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.argb(0, 0, 0, 0)
        }
        setContentView(R.layout.more_view_dialog_layout)
        val cancelLayout = findViewById<TextView>(R.id.cancel)
        cancelLayout.setOnClickListener(this)
        cancelLayout.text = ResourceManager.getString("dlg_report_cancel")
        menuItems = ArrayList()
        menuItems!!.add("Report")
        // The user info arrives later through a callback built from this dialog, after Report is
        // already in menuItems.
        UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(iyTargetId, false, UserInfoCallback2(this, 1))
    }

    override fun show() {
        val window = getWindow()
        if (null != window) {
            // Sizing is applied after super.show() so it reaches the live window: full width,
            // content height, pinned to the bottom with no decor padding. With no window, the
            // dialog is not shown at all.
            super.show()
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = lp
        }
    }

    interface Listener
    companion object {
        private const val DEFAULT_STATE = 0

        // Updates the cached friend flag of the target user, persists it in the background and rebuilds the menu
        fun updateFriendState(dialog: MoreDialog, isFriend: Boolean) {
            val userInfoCache = UserInfoCache.InstanceHolder.INSTANCE
            // The nullable cast lets an uncached target fall through, and then nothing is updated
            // or rebuilt.
            val user = userInfoCache.entries[dialog.iyTargetId] as CommonBean.UserInfo?
            if (user != null) {
                user.isFriend = isFriend
                userInfoCache.entries.put(user.userId, user)
                // The in-memory entry is already changed before persistence runs on the io
                // scheduler. buildMenu then runs on the calling thread, which must be the UI
                // thread because it touches views.
                Schedulers.io().scheduleDirect(HeapItem(userInfoCache, 1, dialog.mContext, user))
                dialog.buildMenu()
            }
        }
    }
}
