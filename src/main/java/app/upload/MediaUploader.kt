/*
 * Coordinates an upload from signature to stored file. UploadSignatureCallback saves the fetched
 * signature and opens the gallery, and the host passes the picker result to handleSelectResult,
 * which schedules an UploadTask. That task, or a later FileUploadTask, calls uploadToOss to post a
 * multipart form to the signature's host, and progress and failures reach the optional listener.
 * requestOssSignature must finish first, because uploadToOss does nothing while signature is
 * missing.
 */
package app.upload

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.ResponseHandler
import network.ApiClientFactory
import network.EnvConfig
import app.network.client.NetworkClient
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.network.interceptor.BodyEncryptInterceptor
import app.network.log.HttpLogger
import app.schedulers.IoScheduler
import app.thread.ThreadPool
import com.miritix.base.App
import com.miritix.biz.util.IyhFileBody
import com.miritix.biz.util.IyhNetRequestFile
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.ov.network.biz.entity.CommonBean2.IyhOssSignatureResponseBody
import com.ov.network.biz.entity.CommonBean2.IyhOssUploadResult
import com.ov.network.biz.entity.RespBody
import api.ResponseConsumer
import api.RpcServiceOne
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class MediaUploader{
    val activity: FragmentActivity
    /**
     * GalleryLauncher reads these: when useFragment is true the picker is created from fragment,
     * otherwise from activity. The activity also supplies the context for compression in
     * UploadTask.
     */
    var fragment: Fragment? = null
    var useFragment: Boolean = false

    /**
     * Set by UploadSignatureCallback on a successful reply and read by uploadToOss when a later
     * upload runs.
     */
    var signature: IyhOssSignatureResponseBody? = null
    /**
     * Every notification goes through a safe call, so when no listener is set, progress and errors
     * are dropped silently.
     */
    var listener: UploadCallback? = null

    constructor(activity: FragmentActivity){
        this.activity = activity
    }

    companion object{
        val APPINNER_ROOTPATH = App.instance.filesDir.toString() + File.separator

        /**
         * Matches only all-lowercase or all-uppercase .jpg, .jpeg and .png endings, so "a.Jpg" and
         * null both give false.
         */
        fun isImageFile(path: String?):Boolean{
            path?.let {
                if(it.endsWith(".jpg") || it.endsWith(".JPG") ||
                        it.endsWith(".jpeg") || it.endsWith(".JPEG") ||
                        it.endsWith(".png") || it.endsWith(".PNG")){
                    return true
                }
            }

            return false
        }
    }

    fun requestOssSignature(file: IyhNetRequestFile) {
        val callback = UploadSignatureCallback(file, this)
        val clientFactory = ApiClientFactory.Holder.instance
        val env = EnvConfig.Holder.instance
        val ossHost = if (env.isProduction) {
            "https://app.service.example"
        } else if (env.isTest) {
            "https://test-app.service.example"
        } else {
            ""
        }
        val oss = clientFactory.getRetrofit(ossHost).create(RpcServiceOne::class.java)
        oss.postDiskOssSignature()
            .subscribeOn(IoScheduler.instance)
            .observeOn(ThreadPool.getInstance())
            .subscribe(ResponseConsumer(callback, 2), ResponseConsumer(2, callback))
    }

    /**
     * Other request codes or null data return without calling the listener. Only the first
     * selected item is used, and its realPath is preferred over path.
     */
    fun handleSelectResult(requestCode: Int, data: Intent?, netRequest: IyhNetRequestFile) {
        if (requestCode == 1006 && data != null) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList == null || selectList.isEmpty()) {
                listener?.onError()
                return
            }
            val media = selectList[0]
            var fPath = media.realPath
            if (fPath == null) {
                fPath = media.path
            }
            // Only type 1 requests whose path passes isImageFile go on to upload, and every other
            // selection, including type 2, ends in onError.
            if (netRequest.type == 1) {
                if (isImageFile(fPath)) {
                    listener?.onUploadPrepare()
                    // Scheduled on IoScheduler so compression and body creation stay off the
                    // calling thread, and the return skips the onError below.
                    IoScheduler.instance.scheduleDirect(UploadTask(this,  netRequest, fPath))
                    return
                }
            }
            listener?.onError()
        }
    }

    fun uploadToOss(selectPath: String?, fileBody: IyhFileBody) {
        // Without a signature, or with an empty host, the method returns without notifying the
        // listener. The signature fields below use !!, so a null accessKeyId, policy, signature or
        // callback throws.
        if (signature != null && !TextUtils.isEmpty(signature!!.host)) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            builder.addFormDataPart("ossaccessKeyId", if (signature == null) "" else signature!!.accessKeyId!!)
            builder.addFormDataPart("policy", if (signature == null) "" else signature!!.policy!!)
            builder.addFormDataPart("signature", if (signature == null) "" else signature!!.signature!!)
            // 文件名称
            var fName = ""
            if (signature != null) {
                val dir = signature!!.dir
                val origName = fileBody.fileName
                if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(origName)) {
                    // The extension starts at the first dot, so "a.b.jpg" gives ".b.jpg" and a
                    // name starting with a dot gets none. With dir "img/", time 1234 and
                    // "cat.png", the key is "img/1234.png".
                    val last = origName!!.indexOf(".")
                    val ext = if (last > 0) {
                        origName.substring(last)
                    } else {
                        ""
                    }
                    val currentTime = System.currentTimeMillis()
                    fName = "$dir$currentTime$ext"
                }
            }
            builder.addFormDataPart("key", fName)
            builder.addFormDataPart("callback", if (signature == null) "" else signature!!.callback!!)
            // The file part is named after fileId and carries the file name set when the body was
            // built.
            builder.addPart(MultipartBody.Part.createFormData(fileBody.fileId, fileBody.fileName, fileBody.fileBody))
            val body = builder.build()
            val host = signature?.host!!

            val callback = object: ResponseHandler<Any>() {
                override fun onError(e: Throwable) {
                    listener?.onError()
                }

                // Success requires code 0 and non-null data. With an empty selectPath the upload
                // succeeds but no listener call is made.
                override fun onSuccess(any: Any?) {
                    val bean = any as RespBody<IyhOssUploadResult>?
                    if (bean == null || bean.code != 0 || bean.data == null) {
                        listener?.onError()
                        return
                    }
                    if (!TextUtils.isEmpty(selectPath)) {
                        listener?.onUploadSuccess(selectPath!!, bean.data!!.filename)
                    }
                }
            }

            // 按 host 缓存 Retrofit 实例
            val clientFactory = ApiClientFactory.Holder.instance
            // Retrofit instances are cached per host in the factory's retrofitMap, so only the
            // first upload to a host builds one.
            var retrofit: Retrofit? = clientFactory.retrofitMap[host]
            if (retrofit == null) {
                var converterFactory = clientFactory.jsonConverterFactory
                if (converterFactory == null) {
                    converterFactory = GsonConverterFactory.create(Gson())
                }
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(host)
                // The NetworkClient and its OkHttp client are created once and stored on the
                // factory, so later builds reuse them.
                val clientHolder = clientFactory.apiClient ?: NetworkClient().also { clientFactory.apiClient = it }
                if (clientHolder.client == null) {
                    val logging = HttpLoggingInterceptor(HttpLogger())
                    logging.level = if (EnvConfig.Holder.instance.isTest) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.BASIC
                    }
                    clientHolder.client = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(BodyEncryptInterceptor())
                        .addInterceptor(logging)
                        .retryOnConnectionFailure(true)
                        .build()
                }
                retrofitBuilder.client(clientHolder.client)
                retrofitBuilder.addConverterFactory(converterFactory)
                retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                retrofit = retrofitBuilder.build()
                clientFactory.retrofitMap[host] = retrofit
            }
            val signInterface: RpcServiceOne = retrofit.create(RpcServiceOne::class.java)

            val token = EnvConfig.Holder.instance.token
            signInterface.uploadOssFile("Bearer $token", body)
                .subscribeOn(IoScheduler.instance)
                .observeOn(ThreadPool.getInstance())
                .subscribe(ResponseConsumer(3, callback), ResponseConsumer(callback, 3))
        }
    }

    /**
     * For image uploads, handleSelectResult calls onUploadPrepare and UploadTask calls
     * onUploadStart before the post. A finished post reports onUploadSuccess or onError.
     */
    interface UploadCallback {
        fun onUploadPrepare()
        fun onUploadStart()
        fun onUploadSuccess(selectPath: String, remoteUrl: String)
        fun onError()
    }
}
