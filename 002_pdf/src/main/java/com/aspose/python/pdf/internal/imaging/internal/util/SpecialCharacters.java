package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.ms.System.CharHelper;

/**
 * Provides a list of special characters such as bullet, degree, private use characters etc. Mostly unicode characters with code more than 0x7f.
 */
public final class SpecialCharacters {

    /**
     * Private use character U+F022
     */
    public static final String PRIVATE_USE_F022 = "\uf022";

    /**
     * Private use character U+F038
     */
    public static final String PRIVATE_USE_F038 = "\uf038";

    /**
     * Private use character U+F02A
     */
    public static final String PRIVATE_USE_F02A = "\uf02a";

    /**
     * Currency sign
     */
    public static final String CURRENCY_SIGN = "\u00A4";

    /**
     * Pilcrow sign
     */
    public static final String PILCROW_SIGN = "\u00B6";

    /**
     * Non breaking hyphen
     */
    public static final String NON_BREAKING_HYPHEN = "\u2011";

    /**
     * Unit separator characters
     */
    public static final String UNIT_SEPARATOR = "\u001F";

    /**
     * Em-dash (not to be confused with minus or hyphen)
     */
    public static final String EM_DASH = "\u2014";

    /**
     * En-dash (not to be confused with minus or hyphen)
     */
    public static final String EN_DASH = "\u2013";

    /**
     * Em-space (not just a space)
     */
    public static final String EM_SPACE = "\u2003";

    /**
     * En-space (not just a space)
     */
    public static final String EN_SPACE = "\u2002";

    /**
     * Four-per-em space
     */
    public static final String FOUR_PER_EM_SPACE = "\u2005";

    /**
     * No-break space
     */
    public static final String NO_BREAK_SPACE = "\u00A0";

    /**
     * Zero width joiner character
     */
    public static final String ZERO_WIDTH_JOINER = "\u200d";

    /**
     * Zero width nonJoiner character
     */
    public static final String ZERO_WIDTH_NON_JOINER = "\u200C";

    /**
     * Degree text character
     */
    public static final char DEGREE_SIGN = '\u00B0';

    /**
     * Bullet operator character
     */
    public static final char BULLET_OPERATOR = '\u2219';

    /**
     * Bullet operator string
     */
    public static final String BULLET_OPERATOR_STRING = CharHelper.toString(BULLET_OPERATOR);

    /**
     * Degree sign string
     */
    public static final String DEGREE_SIGN_STRING = CharHelper.toString(DEGREE_SIGN);

    /**
     * Hide the default constructor
     */
    private SpecialCharacters() {
    }
}
