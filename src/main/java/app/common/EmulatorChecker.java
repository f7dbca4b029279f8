/*
 * Reports an emulator when any build property matches a known emulator marker. Otherwise it treats
 * a missing sensor service or light sensor as an emulator too.
 */
package app.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * Tells whether the app runs in an emulator, from the build properties and the missing light sensor.
 */
public final class EmulatorChecker {
    private EmulatorChecker() {
    }

    public static boolean isEmulator(Context context) {
        // Null fingerprint, model and hardware values become empty strings so the string tests
        // below cannot throw on them.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || "google_sdk".equals(Build.PRODUCT) || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))) {
            return true;
        }
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Reached only when no build marker matched. A null sensor service or no default light
        // sensor gives true.
        return sensors == null || sensors.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }
}
