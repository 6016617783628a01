package com.lv.master.utils;

import java.text.DecimalFormat;

public class MathUtils {
    /** Coins worth one yuan. */
    private static final int COIN_PER_YUAN = 10000;

    /**
     * Coins to yuan with two decimals: 12345 gives "1.23".
     */
    public static String formatDouble(double coin) {
        return new DecimalFormat("0.00").format(coin / COIN_PER_YUAN);
    }
}
