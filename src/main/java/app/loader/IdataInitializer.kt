/*
 * Prepares localized strings and the image location for a ResourceManager as the source of an
 * RxJava Observable, then emits true. If the asset root has an "idata" entry, it picks a language
 * JSON from assets using the saved language or the device locale, parses it into manager.strings
 * and points imagesDir at the asset image folder. Otherwise, if data already sits under
 * filesDir/idata/29, it hands off to manager.loadLocale. If not, it copies idata_pack.zip out of
 * assets, extracts it there, sets imagesDir and then calls loadLocale. Failures inside the try
 * blocks are printed and swallowed, so they do not stop the final onNext(true).
 */
package app.loader

import android.content.Context
import android.text.TextUtils
import io.reactivex.ObservableOnSubscribe
import app.upload.PreferencesHelper
import io.reactivex.ObservableEmitter
import app.util.ZipArchive
import app.util.ZipArchiveException
import com.miritix.base.App
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Locale

internal class IdataInitializer(private val manager: ResourceManager, private val context: Context) : ObservableOnSubscribe<Boolean?> {
    override fun subscribe(emitter: ObservableEmitter<Boolean?>) {
        // Bundled "idata" assets are used directly; otherwise idata_pack.zip is unpacked into filesDir once
        var hasAssetsIdata = false
        try {
            // list("") returns the names at the asset root; any failure leaves hasAssetsIdata
            // false and sends control to the filesDir path.
            val assets = context.assets.list("")
            if (assets != null) {
                for (relative in assets) {
                    if ("idata" == relative) {
                        hasAssetsIdata = true
                        break
                    }
                }
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        if (hasAssetsIdata) {
            // A non-empty saved language wins over the device locale; the preference is read once
            // for the check and again for the value.
            val lang: String =
                if (!TextUtils.isEmpty(PreferencesHelper.getLanguage(App.Companion.instance))) PreferencesHelper.getLanguage(
                    App.Companion.instance
                ) else Locale.getDefault().language

            // Unlisted codes fall back to strings.json. For "zh" the device country decides: with
            // country "TW" it gives idata/zh-tw.json, with country "CN" it gives
            // idata/strings.json.
            val strFileName = when (lang) {
                "pt" -> "idata/pt.json"
                "ja" -> "idata/ja.json"
                "es" -> "idata/es.json"
                "tr" -> "idata/tr.json"
                "de" -> "idata/de.json"
                "ko" -> "idata/ko.json"
                "ar" -> "idata/ar.json"
                "fr" -> "idata/fr.json"
                "it" -> "idata/it.json"
                "th" -> "idata/th.json"
                "hi" -> "idata/hi.json"
                "zh" -> if ("TW" == Locale.getDefault().country) "idata/zh-tw.json" else "idata/strings.json"
                "zh-TW" -> "idata/zh-tw.json"
                else -> "idata/strings.json"
            }
            val json = try {
                val content = ResourceManager.readAsset(context, strFileName)
                // Empty or unparsable content yields an empty JSONObject instead of an error, so
                // manager.strings is still set on this path.
                if (TextUtils.isEmpty(content)) JSONObject() else JSONObject(content)
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
                JSONObject()
            }
            manager.strings = json
            manager.imagesDir = "file:///android_asset/idata/imgs"
        } else {
            // Either the strings file or the imgs folder existing counts as already unpacked.
            if (File(context.filesDir, "idata/29/strings.json").exists() || File(
                    context.filesDir, "idata/29/imgs"
                ).exists()
            ) {
                manager.loadLocale(context)
            } else {
                // Leftovers from an earlier attempt are removed first, so extraction starts from
                // an empty directory and a fresh copy of the archive.
                val releaseDir = File(context.filesDir, "idata/29")
                if (releaseDir.exists()) {
                    ResourceManager.deleteRecursive(releaseDir)
                }
                val idataZipFile = File(context.filesDir, "idata_pack.zip")
                if (idataZipFile.exists()) {
                    ResourceManager.deleteRecursive(idataZipFile)
                }
                var fos: FileOutputStream? = null
                var `is`: InputStream? = null
                try {
                    `is` = context.assets.open("idata_pack.zip")
                    // The archive is copied in 1 KB chunks; read returns -1 at end of stream,
                    // which ends the loop.
                    val buffer = ByteArray(1024)
                    var readLen: Int
                    fos = FileOutputStream(idataZipFile)
                    while (`is`.read(buffer).also { readLen = it } > -1) {
                        fos.write(buffer, 0, readLen)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        fos?.close()
                        `is`?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {

                    val zipFile = ZipArchive(idataZipFile)
                    zipFile.charset = StandardCharsets.UTF_8
                    // The archive counts as usable only if the copied file exists and its central
                    // directory can be read; otherwise the thrown exception is caught below and
                    // extraction is skipped.
                    var ableUse = zipFile.file.exists()
                    if (ableUse) try {
                        zipFile.readCentralDir()
                    } catch (ignore: Exception) {
                        ableUse = false
                    }
                    if (!ableUse) throw ZipArchiveException("file has error.")

                    if (releaseDir.isDirectory && !releaseDir.exists()) {
                        releaseDir.mkdir()
                    }
                    // The password is applied only when the archive reports encryption.
                    if (zipFile.isEncrypted) {
                        zipFile.password = "<zip-password>".toCharArray()
                    }
                    zipFile.extractAll(releaseDir.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // imagesDir is set even when extraction failed, and loadLocale then reads whatever
                // is under filesDir.
                manager.imagesDir = releaseDir.path + "/imgs"
                manager.loadLocale(context)
            }
        }
        emitter.onNext(true)
    }
}
