/*
 * Contract for objects that report an int code, a string label and an int level.
 */
package app.info;

public interface DeviceInfoProvider {
    int getCode();

    String getLabel();

    int getLevel();
}
