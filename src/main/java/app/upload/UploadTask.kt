/*
 * Runs in one of two modes chosen by the constructor. Mode 1 hands a finished Retrofit call to its
 * callback and turns a canceled call into a failure. In mode 0, images over 2 KiB are compressed
 * with ImageCompressor and posted at once through uploadToOss, while videos are recompressed with
 * VideoCompressTask and posted later via PathCallback. The shared File holder lets the image
 * branch swap in the compressed file and lets FileUploadTask read the original name.
 */
package app.upload

import android.media.MediaMetadataRetriever
import app.progress2.ProgressTimeoutTracker
import app.video.VideoCompressTask
import app.video.VideoSource
import com.miritix.base.App
import com.miritix.biz.util.IyhFileBody
import com.miritix.biz.util.IyhNetRequestFile
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadTask : Runnable{

    /**
     * Only the call-result constructor sets these three fields, and the media constructor leaves
     * them null.
     */
    private val task: Call<Any?>?
    private val callback: Callback<Any?>?
    private val response: Response<Any?>?
    private val parent: MediaUploader?
    private val type: Int
    private val value: IyhNetRequestFile?
    private val value1: String?

    constructor(owner: Call<Any?>, cb: Callback<Any?>, resp: Response<Any?>){
        task = owner
        callback = cb
        response = resp
        parent = null
        type = 1
        value = null
        value1 = null
    }

    constructor(engine: MediaUploader, file: IyhNetRequestFile, path: String){
        parent = engine
        value = file
        value1 = path
        type = 0
        task = null
        callback = null
        response = null
    }

    override fun run() {
        when(type){
            0->{
                value1?.let{
                    callTransComp(parent!!, value!!, value1)
                }
            }
            else->{
                // A canceled call is reported as an IOException even when a response is present.
                if(task!!.isCanceled){
                    callback!!.onFailure(task, IOException("Canceled"))
                }else{
                    callback!!.onResponse(task, response!!)
                }
            }
        }
    }

    fun callTransComp(engine: MediaUploader, file: IyhNetRequestFile, orgPath: String){
        // A holder is used instead of a plain File so the image branch can replace the file and
        // PathCallback can carry the holder to FileUploadTask.
        val imgFile = Ref.ObjectRef<File>()
        imgFile.element = File(orgPath)
        if(file.type == 2){
            // 视频先压缩，压缩完成后由 PathCallback 上传
            val compressor = ProgressTimeoutTracker()
            val activity = engine.activity
            val pathCallback = PathCallback(engine, file, imgFile)
            val retriever = MediaMetadataRetriever()
            try {
                System.currentTimeMillis()
                // The tracker passes its result to PathCallback, which schedules FileUploadTask
                // three seconds later.
                compressor.callback = pathCallback
                retriever.setDataSource(orgPath)
                // parseInt throws on missing metadata. Any failure in this block ends in the
                // catch, so neither compression nor upload runs, and the listener hears of it.
                val width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                val height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                val bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))
                val srcFile = File(orgPath)
                // Output goes to the app's external "CompressVideo" directory under the source's
                // name, and any file already there with that name is deleted first. A null
                // directory throws at !! and is reported by the catch.
                compressor.target = App.instance.getExternalFilesDir("CompressVideo")!!.absolutePath +
                        File.separator + srcFile.name
                val outFile = File(compressor.target)
                if(outFile.exists()){
                    outFile.delete()
                }
                // If either side is above 1920, both dimensions are halved, so 3840x2160 becomes
                // 1920x1080. Both branches cut the bitrate to 40%, so 10000000 becomes 4000000,
                // and 1280x720 keeps its size.
                if(width > 0 && height > 0 && (width > 1920 || height > 1920)){
                    val compressTask = VideoCompressTask(activity)
                    compressTask.source = VideoSource(orgPath)
                    compressTask.width = width / 2
                    compressTask.height = height / 2
                    compressTask.bitrate = (bitrate * 0.4f).toInt()
                    compressTask.outputPath = compressor.target
                    compressTask.listener = compressor.progressListener
                    compressTask.start()
                }else{
                    val compressTask = VideoCompressTask(activity)
                    compressTask.source = VideoSource(orgPath)
                    compressTask.bitrate = (bitrate * 0.4f).toInt()
                    compressTask.outputPath = compressor.target
                    compressTask.listener = compressor.progressListener
                    compressTask.start()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                engine.listener?.onError()
            } finally {
                try {
                    // Release errors are swallowed so they cannot hide the result of the block
                    // above.
                    retriever.release()
                } catch (e: Throwable) {
                }
            }
        }else{
            // Only files over 2048 bytes with an image extension are compressed. If compression
            // throws, the original file is uploaded unchanged.
            if(imgFile.element.length() > 2 * 1024 && MediaUploader.isImageFile(orgPath)){
                try {
                    var path = ImageCompressor.compressImage(engine.activity.applicationContext, orgPath)
                    imgFile.element = File(path)
                } catch (e: Exception) {
                }
            }
            var type = "application/octet-stream"
            var rawBody = imgFile.element.asRequestBody(
                    type.toMediaTypeOrNull()
            )

            var fileBody = IyhFileBody(file.id, imgFile.element.name, rawBody)
            // Images report onUploadStart here, while the video path reports it from
            // FileUploadTask.
            engine.listener?.onUploadStart()
            engine.uploadToOss(imgFile.element.absolutePath, fileBody)
        }
    }


}
