/*
 * Builds and caches CultureData for culture names given as language tags. getCultureData checks a
 * shared HashMap under a lock on that map, so concurrent callers build each name at most once.
 * build turns the tag into a Locale, reads its DecimalFormatSymbols and copies separators, signs
 * and symbols into the number format fields; fields that DecimalFormatSymbols does not supply get
 * the fixed values set below.
 */
package com.aspose.python.barcode.internal.cultures;

import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Culture data taken from the JDK's locale data: separators, signs and symbols of
 * java.text.DecimalFormatSymbols for the culture's locale. The patterns and group sizes are the
 * common ones (groups of three, "-n" for negatives, "n %" for percents).
 */
public final class CultureDataProvider {
    private static final Map<String, CultureData> cache = new HashMap<String, CultureData>();

    private CultureDataProvider() {
    }

    /**
     * The data of the named culture, or null when the JDK knows no language for the name.
     */
    public static CultureData getCultureData(String name) {
        if (name == null)
            return null;
        synchronized (cache) {
            // containsKey is used instead of a null check on get because null results for unknown
            // names are cached too, so an unknown name is not rebuilt on every call.
            if (cache.containsKey(name))
                return cache.get(name);
            CultureData data = build(name);
            cache.put(name, data);
            return data;
        }
    }

    private static CultureData build(String name) {
        Locale locale = Locale.forLanguageTag(name);
        // A name that forLanguageTag cannot read as a language gives a locale with an empty
        // language, and the culture is then reported as unknown.
        if (locale.getLanguage().length() == 0)
            return null;
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        CultureData data = new CultureData(name);
        CultureData.NumberFormatData nf = data.numberFormat;
        String decimal = String.valueOf(symbols.getDecimalSeparator());
        String group = String.valueOf(symbols.getGroupingSeparator());
        nf.decimalDigits = 2;
        nf.decimalSeparator = decimal;
        nf.groupSeparator = group;
        nf.groupSizes = new int[] { 3 };
        nf.currencyNegativePattern = 1;
        nf.currencyPositivePattern = 0;
        nf.currencySymbol = symbols.getCurrencySymbol();
        Currency currency = symbols.getCurrency();
        // getDefaultFractionDigits returns -1 for currencies without minor units, and the fallback
        // of 2 covers that and a missing currency; the Japanese yen, for example, gives 0.
        nf.currencyDecimalDigits = currency != null && currency.getDefaultFractionDigits() >= 0 ? currency.getDefaultFractionDigits() : 2;
        nf.currencyDecimalSeparator = String.valueOf(symbols.getMonetaryDecimalSeparator());
        nf.currencyGroupSeparator = group;
        nf.currencyGroupSizes = new int[] { 3 };
        nf.nanSymbol = symbols.getNaN();
        nf.negativeSign = String.valueOf(symbols.getMinusSign());
        nf.positiveSign = "+";
        nf.negativeInfinitySymbol = nf.negativeSign + symbols.getInfinity();
        nf.positiveInfinitySymbol = symbols.getInfinity();
        nf.numberNegativePattern = 1;
        nf.percentDecimalDigits = 2;
        nf.percentDecimalSeparator = decimal;
        nf.percentGroupSeparator = group;
        nf.percentGroupSizes = new int[] { 3 };
        nf.percentPositivePattern = 0;
        nf.percentNegativePattern = 0;
        nf.percentSymbol = String.valueOf(symbols.getPercent());
        nf.perMilleSymbol = String.valueOf(symbols.getPerMill());
        char zero = symbols.getZeroDigit();
        nf.digits = new String[10];
        // The digits are taken as the ten characters that follow the zero digit in a row, e.g.
        // zero '0' gives "0" to "9".
        for (int i = 0; i < 10; i++)
            nf.digits[i] = String.valueOf((char) (zero + i));
        return data;
    }
}
