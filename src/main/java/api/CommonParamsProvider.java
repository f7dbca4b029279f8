package api;

import java.util.Map;

/**
 * Gives the parameters that go with every request to the app's server.
 */
public interface CommonParamsProvider {
    Map<String, String> getCommonParams();
}
