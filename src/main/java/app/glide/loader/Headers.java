/*
 * Header source for image requests. NONE is built from a fresh builder, so it carries the
 * builder's default headers, a sanitized User-Agent when http.agent is set, not an empty map.
 */
package app.glide.loader;

import java.util.Map;

public interface Headers {
    static LazyHeaders createNone() {
        LazyHeaders.LazyHeadersBuilder lazyHeadersBuilder = new LazyHeaders.LazyHeadersBuilder();
        lazyHeadersBuilder.enabled = true;
        return new LazyHeaders(lazyHeadersBuilder.headers);
    }

    Map<String, String> getHeaders();

    LazyHeaders NONE = createNone();
}
