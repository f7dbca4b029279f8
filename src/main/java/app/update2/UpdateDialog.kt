/*
 * Shows an update prompt from a data-bound layout placed inside a separate inner AlertDialog; the
 * outer instance only forwards show() to it. Empty update text falls back to a resource string,
 * and forceUpdate hides the "later" and close controls and makes the dialog non-cancelable. Close
 * and later report a choice to the listener and dismiss the dialog. Update reads the "upgrade"
 * entry from remote config to choose between the app market and links, and leaves the dialog open.
 * The listener must also implement UpgradeChoiceCallback, because every click path casts it to
 * that type.
 */
package app.update2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.DialogBaseBinding
import app.loader.ResourceManager
import app.update.AppLauncher
import app.update.UpgradeChoiceCallback
import com.google.gson.JsonObject
import com.ixrorex.chat.R
import remoteconfig.RemoteConfig

class UpdateDialog(context: Context, updateContent: String, forceUpdate: Boolean) :
    AlertDialog(context, 0), View.OnClickListener {

    /**
     * The dialog actually shown by show(); the outer AlertDialog has no content set here.
     */
    val dialog: AlertDialog
    /**
     * While null, close and later only dismiss, and update does nothing.
     */
    var listener: UpdateListener? = null

    init {
        val base = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.iyeah_update_dialog_layout, null, false, null
        ) as DialogBaseBinding
        // Null or empty content shows the "iy_update_version" resource string instead.
        base.tvTip.text =
            if (TextUtils.isEmpty(updateContent)) ResourceManager.getString("iy_update_version") else updateContent
        base.tvGO.setOnClickListener(this)
        base.tvLater.setOnClickListener(this)
        base.imgShut.setOnClickListener(this)
        // Wrap-content size and a transparent decor background leave the inflated layout's own
        // background as the only visible frame.
        dialog = AlertDialog.Builder(context).setView(base.root).create().apply {
            window!!.let { w ->
                val p = w.attributes
                p.width = WindowManager.LayoutParams.WRAP_CONTENT
                p.height = WindowManager.LayoutParams.WRAP_CONTENT
                w.setGravity(Gravity.CENTER)
                w.attributes = p
                w.decorView.background = ColorDrawable(0)
            }
        }

        // When forced, no control, back press or outside tap closes the dialog, since update does
        // not dismiss it either.
        if (forceUpdate) {
            base.tvLater.visibility = View.GONE
            base.imgShut.visibility = View.GONE
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        } else {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
        }

        base.imgShut.setImageDrawable(ResourceManager.loadImage(context, "iyh_shut_down_ic.png"))
        base.imgUpdate.setImageDrawable(ResourceManager.loadImage(context, "iyh_update_ic.png"))
        base.tvLater.text = ResourceManager.getString("iy_later")
        base.tvNewVersion.text = ResourceManager.getString("iy_new_version")
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Close reports an empty choice, while later reports "1".
            R.id.imgShut -> {
                listener?.let {
                    (it as UpgradeChoiceCallback).onChoice("")
                }
                dialog.dismiss()
            }
            R.id.tvGO -> {
                // the dialog stays open after choosing to update
                listener?.let {
                    // The context comes from the callback, not from the dialog's own context.
                    val ctx = (it as UpgradeChoiceCallback).context
                    val s = RemoteConfig.RemoteConfigHolder.instance
                    val data: JsonObject? = s.data?.items?.get("upgrade") as? JsonObject
                    // A missing or non-object "upgrade" entry falls back to the app market.
                    if (data == null) {
                        AppLauncher.openMarket(ctx, ctx.packageName)
                        return@let
                    }
                    try {
                        var type = ""
                        if (data.has("source")) {
                            type = data.get("source").asString
                        }
                        // A missing or empty source also falls back to the market.
                        if (TextUtils.isEmpty(type)) {
                            AppLauncher.openMarket(ctx, ctx.packageName)
                            return@let
                        }
                        // Sources "1" and "2" both try the url field and then pkgname when
                        // openLink returns false; any other source opens nothing, and a missing
                        // field throws into the catch below.
                        if (TextUtils.equals(type, "1")) {
                            if (!AppLauncher.openLink(ctx, data.get("url").asString)) {
                                AppLauncher.openLink(ctx, data.get("pkgname").asString)
                            }
                        } else if (TextUtils.equals(type, "2")) {
                            if (!AppLauncher.openLink(ctx, data.get("url").asString)) {
                                AppLauncher.openLink(ctx, data.get("pkgname").asString)
                            }
                        }
                     }catch (e:Exception) {
                         e.printStackTrace()
                    }
                }
            }
            R.id.tvLater -> {
                listener?.let {
                    (it as UpgradeChoiceCallback).onChoice("1")
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * Forwards to the inner dialog, so callers use this object as if it were the visible dialog.
     */
    override fun show() {
        dialog.show()
    }

    /**
     * Its onChoice is reached only through the UpgradeChoiceCallback cast in onClick.
     */
    interface UpdateListener {
        fun onChoice(choice: String)
    }
}
