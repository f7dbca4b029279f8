/*
 * Holds an OkHttp RequestBody together with a file id and file name.
 */
package com.miritix.biz.util

import androidx.annotation.Keep
import okhttp3.RequestBody

@Keep
class IyhFileBody(var fileId:String,var fileName:String,var fileBody: RequestBody)
