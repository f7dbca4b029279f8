package app.util;

import java.io.IOException;

/**
 * A zip archive that cannot be read or unpacked.
 */
public class ZipArchiveException extends IOException {
    public ZipArchiveException(String message) {
        super(message);
    }
}
