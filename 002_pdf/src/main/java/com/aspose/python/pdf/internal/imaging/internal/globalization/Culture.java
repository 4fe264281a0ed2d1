package com.aspose.python.pdf.internal.imaging.internal.globalization;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.culturedata.CultureRegistry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Locale;

/**
 * A culture of the imaging code: a language, optionally with a region, that decides how numbers
 * and dates are formatted and how strings compare. The invariant culture (id 127) uses the root
 * locale; the current culture follows the JVM's default formatting locale. A culture is itself a
 * format provider for dates.
 */
public class Culture implements FormatProvider {
    private static final Culture INVARIANT = new Culture(Locale.ROOT);
    private static Culture current;

    private final Locale locale;
    private final int cultureId;
    private CompareInfo compareInfo;
    private NumberFormatInfo numberFormat;

    /**
     * A locale without a region, or one the culture table does not list, gets the custom id 4096,
     * whose number formatting is the invariant one.
     */
    public Culture(Locale locale) {
        this.locale = locale;
        if (locale.equals(Locale.ROOT)) {
            this.cultureId = 127;
        } else if (locale.getCountry().length() == 0) {
            this.cultureId = 4096;
        } else {
            this.cultureId = CultureRegistry.findId(locale.getLanguage() + "-" + locale.getCountry());
        }
    }

    /**
     * The culture of a language tag such as "en-US"; "" is the invariant culture.
     */
    /**
     * The culture of a Windows locale identifier (LCID) of the common languages; an identifier
     * not in the table is refused with ArgumentException.
     */
    public Culture(int lcid) {
        this(localeOf(lcid));
    }

    private static Locale localeOf(int lcid) {
        switch (lcid) {
            case 0x0409: return Locale.forLanguageTag("en-US");
            case 0x0809: return Locale.forLanguageTag("en-GB");
            case 0x0407: return Locale.forLanguageTag("de-DE");
            case 0x040C: return Locale.forLanguageTag("fr-FR");
            case 0x0410: return Locale.forLanguageTag("it-IT");
            case 0x0C0A: return Locale.forLanguageTag("es-ES");
            case 0x0416: return Locale.forLanguageTag("pt-BR");
            case 0x0816: return Locale.forLanguageTag("pt-PT");
            case 0x0413: return Locale.forLanguageTag("nl-NL");
            case 0x0419: return Locale.forLanguageTag("ru-RU");
            case 0x0415: return Locale.forLanguageTag("pl-PL");
            case 0x0405: return Locale.forLanguageTag("cs-CZ");
            case 0x041F: return Locale.forLanguageTag("tr-TR");
            case 0x0408: return Locale.forLanguageTag("el-GR");
            case 0x040D: return Locale.forLanguageTag("he-IL");
            case 0x0401: return Locale.forLanguageTag("ar-SA");
            case 0x041E: return Locale.forLanguageTag("th-TH");
            case 0x0411: return Locale.forLanguageTag("ja-JP");
            case 0x0412: return Locale.forLanguageTag("ko-KR");
            case 0x0804: return Locale.forLanguageTag("zh-CN");
            case 0x0404: return Locale.forLanguageTag("zh-TW");
            case 0x0439: return Locale.forLanguageTag("hi-IN");
            default:
                throw new IllegalArgumentException("Culture ID " + lcid + " is not a supported culture.");
        }
    }

    public static Locale toLocale(Culture culture) {
        return culture.getLocale();
    }

    public Culture(String name) {
        this(name == null || name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name));
    }

    public static Culture getInvariantCulture() {
        return INVARIANT;
    }

    public static Culture getInvariant() {
        return INVARIANT;
    }

    public static Culture invariant() {
        return getInvariant();
    }

    public static synchronized Culture getCurrentCulture() {
        if (current == null) {
            current = new Culture(Locale.getDefault(Locale.Category.FORMAT));
        }
        return current;
    }

    public static Culture getCurrent() {
        return getCurrentCulture();
    }

    public static Culture current() {
        return getCurrentCulture();
    }

    /** The culture messages and ToString results are formatted in: the current one. */
    public static Culture getFormatCulture() {
        return getCurrentCulture();
    }

    public int getCultureId() {
        return cultureId;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return locale.equals(Locale.ROOT) ? "" : locale.toLanguageTag();
    }

    public synchronized CompareInfo getCompareInfo() {
        if (compareInfo == null) {
            compareInfo = new CompareInfo(locale);
        }
        return compareInfo;
    }

    /**
     * The culture's number formatting; the invariant culture's is read-only.
     */
    public synchronized NumberFormatInfo getNumberFormat() {
        if (numberFormat == null) {
            numberFormat = cultureId == 127 ? NumberFormatInfo.createReadOnly(new NumberFormatInfo()) : new NumberFormatInfo(this);
        }
        return numberFormat;
    }

    public NumberFormatInfo numberFormat() {
        return getNumberFormat();
    }

    /**
     * The provider of the culture's date formatting: the culture itself.
     */
    public FormatProvider dateTimeFormat() {
        return this;
    }

    @Override
    public Object getFormat(ReflectedType formatType) {
        if (formatType != null && formatType.equalsType(TypeChecks.typeOf(NumberFormatInfo.class))) {
            return getNumberFormat();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Culture && ((Culture) obj).locale.equals(locale);
    }

    @Override
    public int hashCode() {
        return locale.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
