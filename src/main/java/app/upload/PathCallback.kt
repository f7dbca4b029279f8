/*
 * Receives a path from the video compressor and schedules a FileUploadTask on IoScheduler three
 * seconds later. It passes along the request, the uploader and the shared original-file holder.
 */
package app.upload

import android.webkit.ValueCallback
import app.schedulers.IoScheduler
import com.miritix.biz.util.IyhNetRequestFile
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class PathCallback(engine: MediaUploader, file: IyhNetRequestFile, srcFile: Ref.ObjectRef<File>):ValueCallback<String>{

    private val req = file
    private val parent = engine
    private val imgFile = srcFile

    override fun onReceiveValue(path: String?) {
        IoScheduler.instance.scheduleDirect(
            FileUploadTask(req, parent, path, imgFile), 3, TimeUnit.SECONDS
        )
    }
}
