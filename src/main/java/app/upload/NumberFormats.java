/*
 * Formats a number to at most two decimals and drops trailing zeros, so 2.0 prints as 2.
 */
package app.upload;

import java.text.DecimalFormat;

public final class NumberFormats {
    public static DecimalFormat decimalFormat = new DecimalFormat("0.##");
}
