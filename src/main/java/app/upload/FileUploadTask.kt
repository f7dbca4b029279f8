/*
 * Uploads a file once video compression has finished. It tells the listener the upload started,
 * wraps the file at imgPath as an octet-stream body and passes it to MediaUploader.uploadToOss. It
 * runs on IoScheduler after PathCallback's delay.
 */
package app.upload

import com.miritix.biz.util.IyhFileBody
import com.miritix.biz.util.IyhNetRequestFile
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class FileUploadTask : Runnable{

    private val req: IyhNetRequestFile
    private val parent: MediaUploader
    private val imgPath: String?
    private val imgFile: Ref.ObjectRef<File>
    constructor(file: IyhNetRequestFile, engine: MediaUploader, path: String?, srcFile: Ref.ObjectRef<File>){
        req = file
        parent = engine
        imgPath = path
        imgFile = srcFile
    }

    override fun run() {
        parent.listener?.onUploadStart()

        val fPath = imgPath

        var imgFile = File(fPath)
        var exists = imgFile.exists()
        var size = imgFile.length()
        var type = "application/octet-stream"
        var rawBody = imgFile.asRequestBody(
                type.toMediaTypeOrNull()
        )

        // The part's file name and the path reported on success come from the shared holder set in
        // UploadTask, not from imgPath.
        var fileBody = IyhFileBody(req.id, this.imgFile.element!!.name, rawBody)
        parent.uploadToOss(this.imgFile.element!!.absolutePath, fileBody)
    }
}
