package com.aspose.python.pdf.internal.cultures;

/**
 * The data of one culture: its id, language tag, whether it is neutral (a language without a
 * region), and its number formatting.
 */
public final class CultureData {
    public int id;
    public String name;
    public boolean isNeutral;
    public NumberFormatData numberFormat;

    /**
     * The number formatting values, under the names NumberFormatInfo uses.
     */
    public static final class NumberFormatData {
        public int decimalDigits;
        public String decimalSeparator;
        public String groupSeparator;
        public int[] groupSizes;
        public int numberPadding;
        public int numberNegativePattern;
        public String currencySymbol;
        public String nanSymbol;
        public String negativeInfinitySymbol;
        public String negativeSign;
        public int currencyDecimalDigits;
        public String currencyDecimalSeparator;
        public String currencyGroupSeparator;
        public int[] currencyGroupSizes;
        public int currencyPositivePattern;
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
        public String[] digits;
    }
}
