package com.aspose.python.pdf.internal.cultures;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The cultures known by their Windows locale id (LCID): each id maps to a language tag, and the
 * culture's number formatting comes from the JDK's locale data for that tag.
 */
public final class CultureTable {
    private CultureTable() {
    }

    /**
     * LCID, language tag; a tag without a region is a neutral culture.
     */
    private static final Object[][] IDS = {
            {0x0009, "en"}, {0x0409, "en-US"}, {0x0809, "en-GB"}, {0x0C09, "en-AU"}, {0x1009, "en-CA"},
            {0x0007, "de"}, {0x0407, "de-DE"}, {0x0807, "de-CH"}, {0x0C07, "de-AT"},
            {0x000C, "fr"}, {0x040C, "fr-FR"}, {0x080C, "fr-BE"}, {0x0C0C, "fr-CA"}, {0x100C, "fr-CH"},
            {0x000A, "es"}, {0x0C0A, "es-ES"}, {0x080A, "es-MX"},
            {0x0010, "it"}, {0x0410, "it-IT"}, {0x0013, "nl"}, {0x0413, "nl-NL"},
            {0x0016, "pt"}, {0x0416, "pt-BR"}, {0x0816, "pt-PT"},
            {0x0019, "ru"}, {0x0419, "ru-RU"}, {0x0022, "uk"}, {0x0422, "uk-UA"},
            {0x0015, "pl"}, {0x0415, "pl-PL"}, {0x0005, "cs"}, {0x0405, "cs-CZ"},
            {0x001D, "sv"}, {0x041D, "sv-SE"}, {0x0014, "nb"}, {0x0414, "nb-NO"}, {0x0006, "da"}, {0x0406, "da-DK"},
            {0x000B, "fi"}, {0x040B, "fi-FI"}, {0x000E, "hu"}, {0x040E, "hu-HU"}, {0x001F, "tr"}, {0x041F, "tr-TR"},
            {0x0008, "el"}, {0x0408, "el-GR"}, {0x000D, "he"}, {0x040D, "he-IL"}, {0x0001, "ar"}, {0x0401, "ar-SA"},
            {0x0011, "ja"}, {0x0411, "ja-JP"}, {0x0012, "ko"}, {0x0412, "ko-KR"},
            {0x0004, "zh-Hans"}, {0x0804, "zh-CN"}, {0x0404, "zh-TW"}, {0x001E, "th"}, {0x041E, "th-TH"},
            {0x0039, "hi"}, {0x0439, "hi-IN"},
    };

    /**
     * The id of a language tag such as "de-DE" (case-insensitive), or 4096 (a custom culture) for
     * a tag this table does not list.
     */
    public static int getIdByName(String tag) {
        for (Object[] row : IDS) {
            if (((String) row[1]).equalsIgnoreCase(tag)) {
                return (Integer) row[0];
            }
        }
        return 4096;
    }

    /**
     * The language tag of an id, or null when the id is not listed.
     */
    public static String getNameById(int id) {
        for (Object[] row : IDS) {
            if ((Integer) row[0] == id) {
                return (String) row[1];
            }
        }
        return null;
    }

    /**
     * The culture data of an id, or null when the id is not listed.
     */
    public static CultureData getCultureById(int id) {
        String tag = getNameById(id);
        if (tag == null) {
            return null;
        }
        Locale locale = Locale.forLanguageTag(tag);
        CultureData data = new CultureData();
        data.id = id;
        data.name = tag;
        data.isNeutral = locale.getCountry().length() == 0;
        data.numberFormat = numberFormatOf(locale);
        return data;
    }

    private static CultureData.NumberFormatData numberFormatOf(Locale locale) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        CultureData.NumberFormatData nf = new CultureData.NumberFormatData();
        String decimal = String.valueOf(symbols.getDecimalSeparator());
        String group = String.valueOf(symbols.getGroupingSeparator());
        nf.decimalDigits = 2;
        nf.decimalSeparator = decimal;
        nf.groupSeparator = group;
        nf.groupSizes = new int[]{3};
        nf.numberPadding = 0;
        nf.numberNegativePattern = 1;
        nf.currencySymbol = symbols.getCurrencySymbol();
        nf.nanSymbol = symbols.getNaN();
        nf.negativeInfinitySymbol = symbols.getMinusSign() + symbols.getInfinity();
        nf.negativeSign = String.valueOf(symbols.getMinusSign());
        nf.currencyDecimalDigits = 2;
        nf.currencyDecimalSeparator = String.valueOf(symbols.getMonetaryDecimalSeparator());
        nf.currencyGroupSeparator = group;
        nf.currencyGroupSizes = new int[]{3};
        nf.currencyPositivePattern = 0;
        nf.percentDecimalDigits = 2;
        nf.percentDecimalSeparator = decimal;
        nf.percentGroupSeparator = group;
        nf.percentGroupSizes = new int[]{3};
        nf.percentPositivePattern = 0;
        nf.percentNegativePattern = 0;
        nf.percentSymbol = String.valueOf(symbols.getPercent());
        nf.perMilleSymbol = String.valueOf(symbols.getPerMill());
        nf.positiveInfinitySymbol = symbols.getInfinity();
        nf.positiveSign = "+";
        String[] digits = new String[10];
        for (int i = 0; i < 10; i++) {
            digits[i] = String.valueOf((char) (symbols.getZeroDigit() + i));
        }
        nf.digits = digits;
        return nf;
    }
}
