package app.time;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import app.errors.ErrorLogger;

public final class TimeUtils extends DateUtils {


  public static final int DEFAULT = 0;

  /**
   * Prepends a zero to numbers below 10.
   *
   * @param num the number to pad
   * @return the number as text, with a leading zero when below 10
   */
  @NonNull
  public static String padTwoDigits(int num) {
    return (num < 10 ? "0" : "") + num;
  }

  /**
   * Parses a possibly zero-padded integer string, dropping one leading zero.
   *
   * @param str the text to parse
   * @return parsed integer or 0 when it is not a number
   */
  public static int parseZeroPadded(@NonNull String str) {
    try {
      // Only one leading zero is removed, so "07" becomes 7. "0" becomes an empty string, which
      // fails to parse, is logged, and returns 0.
      return Integer.parseInt(
          str.startsWith("0")
              ? str.substring(1)
              : str
      );
    } catch (NumberFormatException e) {
      ErrorLogger.log(e);
      return 0;
    }
  }



}
