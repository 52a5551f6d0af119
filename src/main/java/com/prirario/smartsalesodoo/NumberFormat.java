/*
 * Rounds numbers by formatting them with DecimalFormat patterns and parsing the text back, and
 * builds grouped strings with a fixed number of decimals for display.
 */
package com.prirario.smartsalesodoo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormat {
  public static Double round(Double values, Integer digits) {
    Double number = 0.00;
    DecimalFormat df;
    // A digits value of 4 gives four decimal places, and any other value gives two; round(3.14159,
    // 4) formats "3.1416" and returns 3.1416, and round(0.5, 2) formats ".50", which
    // Double.valueOf still reads as 0.5.
    if (digits == 4) {
      df = new DecimalFormat("###.0000");
    } else {
      df = new DecimalFormat("###.00");
    }
    // Parsing uses Double.valueOf, which expects a '.' separator, so the formatter is given
    // symbols that always write '.'.
    df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    number = Double.valueOf(df.format(values).toString()).doubleValue();
    return number;
  }

  public static Double format(Double values, Integer digits) {
    Double number = 0.00;
    DecimalFormat df;
    // The '#' digits drop trailing zeros, and every value other than 3 or 4 gives two places;
    // format(1.23456, 3) formats "1.235" and returns 1.235.
    if (digits == 4) {
      df = new DecimalFormat(".####");
    } else if (digits == 3) {
          df = new DecimalFormat(".###");
    } else if (digits == 2) {
      df = new DecimalFormat(".##");
    } else {
      df = new DecimalFormat(".##");
    }
    df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    number = Double.valueOf(df.format(values).toString());
    return number;
  }

  public static Integer format(Integer iNumber, Integer iPoint) {
    Integer iNumberTwo = 0;
    DecimalFormat df;
    double number = Double.valueOf(iNumber);
    if (iPoint == 2) {
      df = new DecimalFormat(".##");
    } else if (iPoint == 4) {
      df = new DecimalFormat(".####");
    } else {
      df = new DecimalFormat(".##");
    }
    // A whole number has no fraction digits to print, so 1234 formats as "1234" and parses back to
    // 1234; the pattern has no grouping separator, which Integer.valueOf could not parse.
    iNumberTwo = Integer.valueOf(df.format(number).toString());

    return iNumberTwo;
  }

  public static String formatShow(Double iNumber, Integer iPoint) {
    String iNumberTwo;
    DecimalFormat df;
    double number = Double.valueOf(iNumber).doubleValue();
    if (iPoint == 2) {
      // These patterns use the default locale's symbols; where that locale uses ',' for grouping
      // and '.' for decimals, formatShow(1234.5, 2) gives "1,234.50".
      df = new DecimalFormat("###,##0.00");
    } else if (iPoint == 3) {
      df = new DecimalFormat("#,##0.000");
    } else if (iPoint == 4) {
      df = new DecimalFormat("###,##0.0000");
    } else {
      df = new DecimalFormat("###,##0.00");
    }
    iNumberTwo = String.valueOf(df.format(number).toString());
    return iNumberTwo;
  }

  public static String formatstring() {
    DecimalFormat df;
    // Formats 0.194 with two decimals, which gives "0.19" in a locale that uses '.' as the decimal
    // separator.
    double floats = 0.194;
    df = new DecimalFormat("###,###,##0.00");
    return String.valueOf(df.format(floats).toString());
  }
}
