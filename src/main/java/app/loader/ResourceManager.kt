/*
 * Singleton that loads localized strings and image files from app storage. loadLocale picks a
 * language (the saved preference, else the system locale), saves the chosen code, parses the
 * matching JSON file into strings and sets imagesDir. loadImage then reads and caches bitmaps from
 * imagesDir, and getString looks keys up in strings. loadStringsAsync runs IdataInitializer on the
 * io scheduler and hands its result to TaskConsumer on the main thread.
 */
package app.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import app.upload.PreferencesHelper
import com.miritix.base.App
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

object ResourceManager {
    /**
     * Null until loadLocale runs; until then getString returns an empty string for every key.
     */
    var strings: JSONObject? = null
    private var languageNames: HashMap<String, String>? = null
    var imagesDir: String? = null
    private val imageCache = HashMap<String, Bitmap>()

    var listener: LoadListener? = null

    /**
     * Returns a new BitmapDrawable around a cached bitmap when one exists, else opens name under
     * imagesDir, decodes and caches it; returns null if imagesDir is unset, the open fails or
     * decoding yields nothing.
     */
    fun loadImage(context: Context, name: String): BitmapDrawable? {
        var bitmap: Bitmap? = null

        if (imageCache.containsKey(name)) {
            bitmap = imageCache[name]
        } else {
            var inputStream: InputStream? = null
            try {
                if (imagesDir != null && imagesDir!!.startsWith("file:///android_asset/")) {
                    val path = imagesDir + "/" + name
                    inputStream = context.assets
                            .open(path.substring("file:///android_asset/".length))
                } else {
                    if (imagesDir == null) {
                        return null
                    }
                    inputStream = FileInputStream(imagesDir + "/" + name)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // use closes the stream after decoding; a failed decode is not cached, so the next
            // call tries again.
            bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
            if (bitmap != null) {
                imageCache[name] = bitmap
            }

        }

        return if (bitmap == null) {
            null
        } else BitmapDrawable(context.resources, bitmap)

    }

    fun loadStringsAsync(context: Context) {
        // Errors go to ReactiveHandler kind 0.
        ObservableCreate(IdataInitializer(this, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaskConsumer(this, 0), ReactiveHandler(this, 0))
    }

    fun loadLocale(context: Context) {

        // An empty saved value falls back to the device locale's language code, for example "fr".
        val language = if (!TextUtils.isEmpty(PreferencesHelper.getLanguage(App.instance)))
            PreferencesHelper.getLanguage(App.instance)
        else
            Locale.getDefault().language


        // Saves codes that are keys of getLanguageNames; a system code such as "zh" never matches
        // "zh-TW", so Chinese is saved by the branches below.
        if (getLanguageNames().containsKey(language)) {
            PreferencesHelper.saveLanguage(context, language)
        }

        // Codes without a branch fall back to strings.json and save "en", except codes starting
        // with "zh", which use zh-tw.json and save "zh-TW".
        val file: File = when (language) {
            "pt" //PT
            -> File(context.filesDir, "idata/29/pt.json")
            "fr" //FR
            -> File(context.filesDir, "idata/29/fr.json")
            "de" // DE
            -> File(context.filesDir, "idata/29/de.json")
            "it" //IT
            -> File(context.filesDir, "idata/29/it.json")
            "es" //ES
            -> File(context.filesDir, "idata/29/es.json")
            "tr" //tr
            -> File(context.filesDir, "idata/29/tr.json")
            "zh-TW"//繁體中語
            -> {
                PreferencesHelper.saveLanguage(context, "zh-TW")
                File(context.filesDir, "idata/29/zh-tw.json")
            }
            "zh"//繁體中語
            -> {
                PreferencesHelper.saveLanguage(context, "zh-TW")
                File(context.filesDir, "idata/29/zh-tw.json")
            }
            "th" //TH
              -> File(context.filesDir, "idata/29/th.json")
            "ja" //JA
              -> File(context.filesDir, "idata/29/ja.json")
            "ar"//"AR"
            -> File(context.filesDir, "idata/29/ar.json")
            "hi"
            -> File(context.filesDir, "idata/29/hi.json")
            "ko"  //KO
            -> File(context.filesDir, "idata/29/ko.json")
            else -> {
                when {
                    (language.startsWith("zh")) -> {
                        PreferencesHelper.saveLanguage(context, "zh-TW")
                        File(context.filesDir, "idata/29/zh-tw.json")
                    }
                    else -> {
                        PreferencesHelper.saveLanguage(context, "en")
                        File(context.filesDir, "idata/29/strings.json")
                    }
                }

            }
        }
        // A missing file gives empty content and malformed JSON throws; both leave strings as an
        // empty object rather than null.
        try {
            val content = readFile(file)
            strings = if (TextUtils.isEmpty(content)) JSONObject() else JSONObject(content)
        } catch (e: Exception) {
            e.printStackTrace()
            strings = JSONObject()
        }

        // Set even when the strings failed to load; every language shares this imgs directory.
        imagesDir = File(context.filesDir, "idata/29/imgs").absolutePath
    }

    /**
     * Deletes children first, because File.delete removes only empty directories; a failed delete
     * is ignored.
     */
    @JvmStatic
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles())
                deleteRecursive(child)

        fileOrDirectory.delete()
    }

    /**
     * Joins lines with their line breaks dropped, so "a\nb" reads as "ab"; on an IOException,
     * including a missing file, it returns what was read so far.
     */
    @JvmStatic
    fun readFile(file: File?): String {
        val sb = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream(file)))
            var text: String?
            while (true) {
                text = reader.readLine()
                if (text == null) {
                    break
                }

                sb.append(text)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (reader != null)
                    reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return sb.toString()
    }

    /**
     * Reads an asset with the same line joining as readFile; because it catches Throwable, a null
     * context also yields an empty result.
     */
    @JvmStatic
    fun readAsset(context: Context?, name: String): String {
        val sb = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(
                    InputStreamReader(context!!.assets.open(name)))

            var text: String?
            while (true) {
                text = reader.readLine()
                if (text == null) {
                    break
                }
                sb.append(text)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }finally {
            try {
                if (reader != null)
                    reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return sb.toString()
    }

    /**
     * Builds the code-to-native-name map on first call and returns the same instance after that,
     * so changes made by callers persist.
     */
    fun getLanguageNames(): HashMap<String, String> {
        if (languageNames == null) {
            languageNames = HashMap()

            languageNames!!["ar"] = "عربي"
            languageNames!!["zh-TW"] = "中文繁體"
            languageNames!!["es"] = "español"
            languageNames!!["fr"] = "français"
            languageNames!!["hi"] = "हिन्दी"
            languageNames!!["ja"] = "日本"
            languageNames!!["ko"] = "한국어"
            languageNames!!["pt"] = "Português"
            languageNames!!["th"] = "ไทย"
            languageNames!!["tr"] = "Türk"
            languageNames!!["it"] = "italiano"
            languageNames!!["en"] = "English"
        }
        return languageNames!!
    }


    /**
     * JSONObject.getString turns non-string values into their text; a missing key or unset strings
     * gives an empty string.
     */
    fun getString(key: String): String {
        val strings = strings
        return if (strings != null && strings.has(key)) strings.getString(key) else ""

    }

    interface LoadListener {
        fun onLoaded()
    }
}
