package dialogs

import android.app.Dialog
import android.content.Context

/** A dialog that shows a tip over the current screen until it is dismissed. */
open class TipDialog(context: Context) : Dialog(context)
