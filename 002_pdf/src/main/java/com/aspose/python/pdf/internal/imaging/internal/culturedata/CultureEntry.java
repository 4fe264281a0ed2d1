package com.aspose.python.pdf.internal.imaging.internal.culturedata;

/**
 * The data of one culture for the imaging code: its id, language tag, whether it is neutral (a
 * language without a region), and its number formatting.
 */
public final class CultureEntry {
    public int id;
    public String name;
    public boolean isNeutral;
    public NumberFormatEntry numberFormat;

    /**
     * The number formatting values, under the names the imaging NumberFormatInfo uses.
     */
    public static final class NumberFormatEntry {
        public int numberDecimalDigits;
        public String numberDecimalSeparator;
        public String numberGroupSeparator;
        public int[] numberGroupSizes;
        public int numberNegativePattern;
        public int currencyNegativePattern;
        public int currencyPositivePattern;
        public String currencySymbol;
        public String nanSymbol;
        public String negativeInfinitySymbol;
        public String negativeSign;
        public int percentDecimalDigits;
        public String percentDecimalSeparator;
        public String percentGroupSeparator;
        public int[] percentGroupSizes;
        public int percentNegativePattern;
        public int currencyDecimalDigits;
        public String currencyDecimalSeparator;
        public String currencyGroupSeparator;
        public int[] currencyGroupSizes;
        public int percentPositivePattern;
        public String percentSymbol;
        public String perMilleSymbol;
        public String positiveInfinitySymbol;
        public String positiveSign;
        public String[] nativeDigits;
    }
}
