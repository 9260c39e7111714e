package com.belmelio.leque.common.util;

import java.util.Locale;

/**
 * Prices with two decimals, e.g. 12.5 gives "12.50".
 */
public class PriceFormatter {

    public static String format(Double price) {
        return String.format(Locale.US, "%.2f", price == null ? 0d : price);
    }
}
