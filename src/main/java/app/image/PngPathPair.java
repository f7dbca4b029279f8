package app.image;

public final class PngPathPair {
    public String firstPath;
    public String secondPath;

    /**
     * Both paths get the .png suffix.
     */
    public PngPathPair(String file11, String file12) {
        this.firstPath = file11 + ".png";
        this.secondPath = file12 + ".png";
    }
}
