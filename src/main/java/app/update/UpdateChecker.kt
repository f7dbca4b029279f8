/*
 * Shows the app upgrade dialog and compares version strings against the fixed current version
 * 1.2.7. An automatic, optional prompt is skipped when preferences already hold the same version
 * under HAS_SHOW_UPGRADE_DLG. The dialog's choice goes to UpgradeChoiceCallback, and its dismissal
 * to UpgradeDismissListener.
 */
package app.update

import android.content.Context
import app.upload.PreferencesHelper
import app.update2.UpdateDialog
import com.miritix.base.App

/**
 * 版本升级检查管理器
 */
class UpdateChecker {

    object InstanceHolder {
        @JvmField
        var instance = UpdateChecker()
    }
    var updateVersion: String = ""

    fun showUpdateDialog(ctx: Context, isForced: Boolean, isManual: Boolean, version:String, content: String) {
        // 非强制升级的，检查 SP 中是否缓存了进行过版本升级提醒
        if (!isForced && !isManual) {
            // Only automatic, optional prompts consult the stored version; forced or manual checks
            // go on to show the dialog.
            val vprefs = PreferencesHelper.getPreferences(App.instance, "IYeah_Global_Setting")
            var oldUpdateVersion = vprefs.getString("HAS_SHOW_UPGRADE_DLG", "")
            oldUpdateVersion?.takeIf { it == version} ?.let {
                return  // 已经提示过，忽略本次版本升级提醒
            }
        }


        val dialog = UpdateDialog(ctx, content, isForced)
        dialog.listener = UpgradeChoiceCallback(this, ctx, version)
        // A forced dialog gets no dismiss listener.
        if (!isForced) {
            dialog.setOnDismissListener(UpgradeDismissListener())
        }
        dialog.show()
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {

        // 版本比较
        @JvmStatic
        fun compareVersion(version: String?): Int {
            try {
                if (version == "1.2.7") {
                    return 0
                }
                // Splits on dots and drops trailing empty parts, so "1.3." compares like "1.3".
                val versionArr = version!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val curVersionArr = "1.2.7"
                        .split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val idx = 0
                var minLen = Math.min(versionArr.size, curVersionArr.size)
                var diff = 0
                //比较版本号
                var index = idx
                // Compares the parts in order up to the shorter length and stops at the first
                // difference. For example, "1.3.0" against "1.2.7" gives diff 1 at index 1, so the
                // result is 1.
                while (index < minLen) {
                    diff = versionArr[index].toInt() - curVersionArr[index].toInt()
                    if (diff != 0) {
                        break
                    }
                    index += 1
                }

                // 如果位数不一致，比较多余位数
                if (diff == 0) {
                    index = minLen
                    while (index < versionArr.size) {
                        if (versionArr[index].toInt() > 0) {
                            return 1
                        }
                        index += 1
                    }
                    index = minLen
                    while (index < curVersionArr.size) {
                        if (curVersionArr[index].toInt() > 0) {
                            return -1
                        }
                        index += 1
                    }
                    return 0
                }

                return if (diff > 0) 1 else -1
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
        }
    }
}
