package app.cache

import android.content.Context
import com.miritix.base.App
import io.rong.imlib.MD5
import java.util.concurrent.ConcurrentHashMap

/** Translations already fetched, keyed by the MD5 of the original text, kept in the app's preferences across starts. */
class TranslationCache {
    companion object {
        const val PREFS = "translation_cache"

        @JvmField
        val instance = TranslationCache()

        @JvmField
        val translations: MutableMap<String, String> = ConcurrentHashMap()

        @JvmStatic
        fun put(text: String, translation: String) {
            val key = MD5.encrypt(text)
            translations[key] = translation
            App.instance?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString(key, translation)?.apply()
        }
    }
}

/** Reads the stored translations into the cache. */
class TranslationCacheLoader : Runnable {
    override fun run() {
        val prefs = App.instance?.getSharedPreferences(TranslationCache.PREFS, Context.MODE_PRIVATE) ?: return
        for ((key, value) in prefs.all) {
            if (value is String) TranslationCache.translations[key] = value
        }
    }
}
