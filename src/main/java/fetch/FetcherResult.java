package fetch;

/**
 * What was fetched for a click request.
 */
public interface FetcherResult {
}
