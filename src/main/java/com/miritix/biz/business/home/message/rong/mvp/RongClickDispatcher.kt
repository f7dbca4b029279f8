package com.miritix.biz.business.home.message.rong.mvp

import android.content.Context
import android.content.Intent
import android.view.View
import com.miritix.base.BaseWebActivity
import app.subs.dialog.SubsTransferDialog

// Click listener that runs one of several unrelated handlers on its target, selected by kind
class RongClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A mismatched kind and target throws ClassCastException on click. Any kind other than 0
        // or 1 does nothing.
        when (kind) {
            0 -> {
                val view = target as RConversationView
                view.presenter.startCall()
            }
            1 -> {
                val self = target as SubsTransferDialog
                val targetURL: String? = self.faqUrl
                // Nothing opens without a URL or when the dialog has no context.
                if (targetURL.isNullOrEmpty()) return
                val context: Context = self.context ?: return
                val intent = Intent(context, BaseWebActivity::class.java)
                // BaseWebActivity reads the page address under the "url" extra.
                intent.putExtra("url", targetURL)
                context.startActivity(intent)
            }
        }
    }
}
