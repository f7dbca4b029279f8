package progress;

/**
 * Told how far a job has got, from 0 to 1.
 */
public interface ProgressReporter {
    void onProgress(float progress);
}
