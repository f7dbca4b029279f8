package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * Opens another app, or a link, from the strong guide dialog.
 */
object AppLauncher {

    /** Starts the app of [pkg]; when it is not installed, its store page opens instead. */
    @JvmStatic
    fun openApp(ctx: Context, pkg: String) {
        val intent = ctx.packageManager.getLaunchIntentForPackage(pkg)
            ?: return openMarket(ctx, pkg)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Opens the store page of [pkg], in the Play Store app when there is one. */
    @JvmStatic
    fun openMarket(ctx: Context, pkg: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.android.vending")
        if (intent.resolveActivity(ctx.packageManager) == null) {
            intent.setPackage(null)
        }
        if (intent.resolveActivity(ctx.packageManager) == null) {
            openLink(ctx, "https://play.google.com/store/apps/details?id=$pkg")
            return
        }
        ctx.startActivity(intent)
    }

    /** Opens [url] in whatever app handles it; false when it is empty or nothing can open it. */
    @JvmStatic
    fun openLink(ctx: Context, url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
