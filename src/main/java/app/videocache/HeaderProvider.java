package app.videocache;

import java.util.HashMap;

/**
 * Gives the headers that the video cache proxy sends with its requests.
 */
public interface HeaderProvider {
    HashMap getHeaders();
}
