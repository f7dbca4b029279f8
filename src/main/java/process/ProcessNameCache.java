package process;

/** This process's name and whether it is the app's main process, worked out once and kept. */
public final class ProcessNameCache {
    public static String processName;
    public static Boolean isMainProcess;
}
