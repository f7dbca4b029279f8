/*
 * Immutable set of HTTP headers whose values come from lists of LazyHeaderFactory. They are joined
 * into a plain name-to-value map only on the first getHeaders call. The builder starts from
 * class-wide defaults computed once from the http.agent system property. equals and hashCode
 * compare the factory map, not the computed strings.
 */
package app.glide.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.model.LazyHeaderFactory;

public final class LazyHeaders implements Headers {
    public LazyHeaders(Map<String, List<LazyHeaderFactory>> map) {
        // This is an unmodifiable view, not a copy, so later changes to the passed map show
        // through.
        headers = Collections.unmodifiableMap(map);
    }

    public final HashMap computeHeaders() {
        // For each name, non-empty values are joined with commas. Factories returning "a", "" and
        // "b" give "a,b". A name whose values are all empty is left out.
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, List<LazyHeaderFactory>> entry : this.headers.entrySet()) {
            List<LazyHeaderFactory> value = entry.getValue();
            StringBuilder builder = new StringBuilder();
            int size = value.size();
            for (int i = 0; i < size; i++) {
                String headerValue = value.get(i).buildHeader();
                if (!TextUtils.isEmpty(headerValue)) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(headerValue);
                }
            }
            String joined = builder.toString();
            if (!TextUtils.isEmpty(joined)) {
                hashMap.put(entry.getKey(), joined);
            }
        }
        return hashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LazyHeaders) {
            // Equality depends on the factories' own equals, which StringHeaderFactory bases on
            // its value.
            return this.headers.equals(((LazyHeaders) obj).headers);
        }
        return false;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Double-checked locking on a volatile field, so computeHeaders and each factory's
        // buildHeader run at most once per instance and every thread sees the finished map.
        if (this.headersCache == null) {
            synchronized (this) {
                if (this.headersCache == null) {
                    this.headersCache = Collections.unmodifiableMap(computeHeaders());
                }
            }
        }
        return this.headersCache;
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }

    public volatile Map<String, String> headersCache;
    public final Map<String, List<LazyHeaderFactory>> headers;

    public static final class LazyHeadersBuilder {
        static {
            // Runs once when the class loads. For example, an agent "Dalvik/2.1 (é)" becomes
            // "Dalvik/2.1 (?)", because é is above 126.
            String property = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(property)) {
                int length = property.length();
                StringBuilder builder = new StringBuilder(property.length());
                for (int i = 0; i < length; i++) {
                    char charAt = property.charAt(i);
                    // replace control and non-ASCII characters
                    if ((charAt <= 31 && charAt != '\t') || charAt >= 127) {
                        charAt = '?';
                    }
                    builder.append(charAt);
                }
                property = builder.toString();
            }
            HashMap hashMap = new HashMap(2);
            // With no or an empty http.agent the defaults hold no User-Agent entry.
            if (!TextUtils.isEmpty(property)) {
                hashMap.put("User-Agent", Collections.singletonList(new StringHeaderFactory(property)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(hashMap);
        }

        public LazyHeadersBuilder() {
            // The builder starts out pointing at the shared unmodifiable defaults, so adding to
            // this map directly would throw.
            headers = DEFAULT_HEADERS;
        }

        public static final Map<String, List<LazyHeaderFactory>> DEFAULT_HEADERS;
        public boolean enabled = true;
        public Map<String, List<LazyHeaderFactory>> headers;
    }

    /**
     * Header factory with a fixed value. equals and hashCode use that value, so two LazyHeaders
     * built from the same strings compare equal.
     */
    public static final class StringHeaderFactory implements LazyHeaderFactory {
        public StringHeaderFactory(@NonNull String str) {
            value = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof StringHeaderFactory) {
                return this.value.equals(((StringHeaderFactory) obj).value);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public final String toString() {
            return "StringHeaderFactory{value='" + this.value + '\'' + '}';
        }

        @Override
        public final String buildHeader() {
            return value;
        }

        @NonNull
        public final String value;
    }
}
