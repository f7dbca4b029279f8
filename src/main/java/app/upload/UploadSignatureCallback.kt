package app.upload

import app.common.ResponseHandler
import app.thread.ThreadPool
import com.miritix.biz.util.IyhNetRequestFile
import com.ov.network.biz.entity.CommonBean2.IyhOssSignatureResponseBody
import com.ov.network.biz.entity.RespBody

class UploadSignatureCallback: ResponseHandler<Any> {
    private val req: IyhNetRequestFile
    private val parent: MediaUploader
    constructor(request: IyhNetRequestFile, engine: MediaUploader): super(){
        req = request
        parent = engine
    }

    override fun onError(e: Throwable) {
        parent.listener?.onError()
    }

    /**
     * The signature is stored only when the request succeeded with data. The gallery launch is
     * then scheduled on the main thread; after onError nothing further is done.
     */
    override fun onSuccess(o: Any?) {
        val result = (o as RespBody<IyhOssSignatureResponseBody>?)
        if (result == null || result.code != 0 || result.data == null) {
            parent.listener?.onError()
            return
        }
        parent.signature = result?.data
        ThreadPool.getInstance().scheduleDirect(
            GalleryLauncher(0, req, parent)
        )
    }
}
