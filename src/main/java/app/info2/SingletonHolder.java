/*
 * Holds one instance, created on first use of InstanceHolder.
 */
package app.info2;

public final class SingletonHolder {

    public static final class InstanceHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
    }

}
