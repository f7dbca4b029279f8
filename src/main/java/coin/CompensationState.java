package coin;

/**
 * A coin compensation that the server announced in a text message: whether one came, and how many coins.
 */
public final class CompensationState {
    public static volatile boolean received;
    public static volatile int amount;
}
