package app.urlkey;

import android.text.TextUtils;

/**
 * Builds the address an image is loaded from: its path, with the x-oss-process parameter (the
 * server-side resize or crop) when there is one.
 */
public final class UrlResolver {
    private UrlResolver() {
    }

    public static String resolve(String path, String ossProcess) {
        return TextUtils.isEmpty(ossProcess) ? path : path + "?" + ossProcess;
    }
}
