package app.image;

import e1.DefaultSettings;

public final class PngPathPair {
    public String firstPath;
    public String secondPath;

    /**
     * Both paths get the .png suffix through DefaultSettings.appendSuffix.
     */
    public PngPathPair(String file11, String file12) {
        this.firstPath = DefaultSettings.appendSuffix(file11, ".png");
        this.secondPath = DefaultSettings.appendSuffix(file12, ".png");
    }
}
