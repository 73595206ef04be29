package com.brivebex.bts.wallpaper.util;

import java.util.Locale;

public class TextUtil {

    /**
     * Upper-cases every letter, e.g. "stage" gives "STAGE".
     */
    public static String capAllLetters(String text) {
        return text.toUpperCase(Locale.ROOT);
    }
}
