package com.belmelio.leque.common.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the account and profile screens.
 */
public class InputValidator {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** A password: 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");

    private static final Pattern PUNCTUATION = Pattern.compile("[\\p{P}\\p{S}]");

    public static boolean isMobile(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPasswordValid(CharSequence text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean hasPunctuation(CharSequence text) {
        return text != null && PUNCTUATION.matcher(text).find();
    }
}
