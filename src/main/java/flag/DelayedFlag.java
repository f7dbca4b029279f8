package flag;

/**
 * A flag whose settled value follows its current value 550 ms later: value changes at once,
 * settled only when a ToggleTask finds value still the same after the delay.
 */
public final class DelayedFlag {
    public boolean value;
    public boolean settled;

    public static final class Holder {
        public static final DelayedFlag instance = new DelayedFlag();
    }
}
