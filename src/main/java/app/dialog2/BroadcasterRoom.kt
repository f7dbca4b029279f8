package app.dialog2

import java.util.TimerTask

/**
 * The guide dialog's timer task: each run fades its breathing layout in or out in turn, while the
 * dialog is still on the window.
 */
class BroadcasterRoom(private val dialog: StrongGuideDialog) : TimerTask() {
    override fun run() {
        if (!dialog.visible) return
        dialog.index++
        dialog.breathHandler.sendEmptyMessage(if (dialog.index % 2 == 1) 1 else 2)
    }
}
