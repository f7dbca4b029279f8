package hooks;

import fetch.FetcherResult;

/**
 * Decides whether a click request, with what was fetched for it, goes ahead.
 */
public interface ClickFilter {
    boolean accepts(ClickRequest clickRequest, FetcherResult fetcherResult);
}
