/*
 * Holds one culture's name and its number, currency and percent formatting values as public
 * fields; CultureDataProvider.build fills numberFormat right after construction, and until then
 * its fields are zero or null.
 */
package com.aspose.python.barcode.internal.cultures;

/**
 * The formatting data of one culture, as NumberFormatInfo reads it.
 */
public class CultureData {
    public final String name;
    /**
     * The reference is final but its fields are not, so anyone holding this object can change the
     * shared formatting data.
     */
    public final NumberFormatData numberFormat = new NumberFormatData();

    public CultureData(String name) {
        this.name = name;
    }

    /**
     * Number, currency and percent formatting, field by field as NumberFormatInfo holds them.
     */
    public static class NumberFormatData {
        public int decimalDigits;
        public String decimalSeparator;
        public String groupSeparator;
        /**
         * The group size arrays are built with one entry by the provider, {3}, i.e. groups of
         * three digits.
         */
        public int[] groupSizes;
        public int currencyNegativePattern;
        public int currencyPositivePattern;
        public String currencySymbol;
        public String nanSymbol;
        public String negativeInfinitySymbol;
        public String negativeSign;
        public int currencyDecimalDigits;
        public String currencyDecimalSeparator;
        public String currencyGroupSeparator;
        public int[] currencyGroupSizes;
        public int numberNegativePattern;
        public int percentDecimalDigits;
        public String percentDecimalSeparator;
        public String percentGroupSeparator;
        public int[] percentGroupSizes;
        public int percentPositivePattern;
        public int percentNegativePattern;
        public String percentSymbol;
        public String perMilleSymbol;
        public String positiveInfinitySymbol;
        public String positiveSign;
        /**
         * Ten strings where index i is the glyph for digit i, e.g. digits[7] is "7" for a locale
         * whose zero digit is '0'.
         */
        public String[] digits;
    }
}
