/*
 * Maps 1 to INBOUND and 2 to OUTBOUND and throws NullPointerException for any other value.
 * computeScaledOffset returns (a*b+c)*d in int arithmetic, so overflow wraps.
 */
package app.util2;

public final class DirectionUtil {

    public static String directionName(int type) {
        switch (type) {
            case 1:
                return "INBOUND";
            case 2:
                return "OUTBOUND";
            default:
                throw null;
        }
    }


    public static int computeScaledOffset(int a, int b, int c, int d) {
        return (a * b + c) * d;
    }
}
