package app.dialog2

import android.view.View

/** "Click to translate" on the guide dialog (tag 0): each text of the guide is translated in place. */
class TranslationClickListener(val dialog: StrongGuideDialog, val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        for (view in listOf(dialog.guideMessageText, dialog.newText, dialog.inviteText, dialog.writerText,
                dialog.coinsText, dialog.subsidyText, dialog.moreText)) {
            if (view != null) dialog.translateText(view, view.text?.toString())
        }
    }
}
