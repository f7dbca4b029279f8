/*
 * Holds the nullable listener from checkPermissios as a HomeCallback.
 */
package com.miritix.biz.business.home.mode

import app.locale.HomeCallback
import com.miritix.base.mvp.interfaces.MvpListener

class PermissionCallback(s: MvpListener<String>?) : HomeCallback {
    val listener: MvpListener<String>? = s
}
