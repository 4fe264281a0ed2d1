/*
 * Reduces a culture string to a lowercase two-letter language code, accepted only if it appears in
 * a fixed list. Otherwise the result is null. The region-tagged constants are kept as strings for
 * callers. Passing one through getLanguageCode keeps only the language part, so EN_US gives "en"
 * and ZH_CN gives "zh".
 */
package com.aspose.python.pdf.internal.metadata;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class LanguageCodes {

    public static final String EN_AU = "en-AU";
    public static final String FR_CA = "fr-CA";
    public static final String EN_CA = "en-CA";
    public static final String FR_FR = "fr-FR";
    public static final String DE_DE = "de-DE";
    public static final String JA_JP = "ja-JP";
    public static final String RU_RU = "ru-RU";
    public static final String ES_ES = "es-ES";
    public static final String UK_UA = "uk-UA";
    public static final String EN_GB = "en-GB";
    public static final String EN_US = "en-US";
    public static final String ZH_CN = "zh-CN";

    /**
     * Behaves exactly like getLanguageCode, so it can return null. Callers that need a non-null
     * language must supply their own fallback.
     */
    public static String getDefaultLanguage(String culture) {
        return getLanguageCode(culture);
    }

    /**
     * Looks only at the first two characters and ignores any region or script suffix. For example,
     * "de-DE" and "DEU" both give "de". "e" and null give null because of the length check.
     * "xx-YY" passes the length check but matches no case, so str stays null.
     */
    public static String getLanguageCode(String culture) {
        // Starts as null so that every path that does not reach the matching case returns null
        // rather than a partial code.
        String str = null;
        String code;
        if (culture != null && culture.length() > 1) {
            // Lowercasing happens before the switch because every case label is lowercase. Without
            // it, "EN-US" would fall through and return null.
            code = StringHelper.toLower(StringHelper.substring(culture, 0, 2));
            // No default branch is needed. An unmatched code leaves str as null, which is the "not
            // recognised" result.
            switch (code) {
                case "aa":
                case "ab":
                case "af":
                case "am":
                case "ar":
                case "as":
                case "ay":
                case "az":
                case "ba":
                case "be":
                case "bg":
                case "bh":
                case "bi":
                case "bn":
                case "bo":
                case "br":
                case "ca":
                case "co":
                case "cs":
                case "cy":
                case "da":
                case "de":
                case "dz":
                case "el":
                case "en":
                case "eo":
                case "es":
                case "et":
                case "eu":
                case "fa":
                case "fi":
                case "fj":
                case "fo":
                case "fr":
                case "fy":
                case "ga":
                case "gd":
                case "gl":
                case "gn":
                case "gu":
                case "ha":
                case "hi":
                case "hr":
                case "hu":
                case "hy":
                case "ia":
                case "ie":
                case "ik":
                case "in":
                case "is":
                case "it":
                case "iw":
                case "ja":
                case "ji":
                case "jw":
                case "ka":
                case "kk":
                case "kl":
                case "km":
                case "kn":
                case "ko":
                case "ks":
                case "ku":
                case "ky":
                case "la":
                case "ln":
                case "lo":
                case "lt":
                case "lv":
                case "mg":
                case "mi":
                case "mk":
                case "ml":
                case "mn":
                case "mo":
                case "mr":
                case "ms":
                case "mt":
                case "my":
                case "na":
                case "ne":
                case "nl":
                case "no":
                case "oc":
                case "om":
                case "or":
                case "pa":
                case "pl":
                case "ps":
                case "pt":
                case "qu":
                case "rm":
                case "rn":
                case "ro":
                case "ru":
                case "rw":
                case "sa":
                case "sd":
                case "sg":
                case "sh":
                case "si":
                case "sk":
                case "sl":
                case "sm":
                case "sn":
                case "so":
                case "sq":
                case "sr":
                case "ss":
                case "st":
                case "su":
                case "sv":
                case "sw":
                case "ta":
                case "te":
                case "tg":
                case "th":
                case "ti":
                case "tk":
                case "tl":
                case "tn":
                case "to":
                case "tr":
                case "ts":
                case "tt":
                case "tw":
                case "uk":
                case "ur":
                case "uz":
                case "vi":
                case "vo":
                case "wo":
                case "xh":
                case "yo":
                case "zh":
                case "zu":
                    // Returns the lowercased prefix itself, not the original casing from culture.
                    // For example, "Fr-ca" yields "fr".
                    str = code;
                    break;
            }
        }
        return str;
    }

}
