package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.cultures.CultureTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.util.Locale;

/**
 * A culture: a language, optionally with a region, that decides how numbers are formatted and
 * parsed. The invariant culture (id 127) has fixed English-like values; the current culture
 * follows the JVM's default formatting locale.
 */
public class CultureInfo implements FormatProvider {
    private static final CultureInfo INVARIANT = new CultureInfo(127, "", Locale.ROOT);
    private static CultureInfo current;

    private final int lcid;
    private final String name;
    private final Locale locale;
    private NumberFormatInfo numberFormat;
    private DateTimeFormatInfo dateTimeFormat;

    private CultureInfo(int lcid, String name, Locale locale) {
        this.lcid = lcid;
        this.name = name;
        this.locale = locale;
    }

    /**
     * The culture of a language tag such as "en-US"; "" is the invariant culture.
     */
    public CultureInfo(String name) {
        if (name == null) {
            throw new ArgumentNullException2("name");
        }
        this.name = name;
        this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
        this.lcid = name.length() == 0 ? 127 : CultureTable.getIdByName(name);
    }

    /**
     * The culture of a Windows locale id; an id the culture table does not list is a custom
     * culture with the invariant values.
     */
    public CultureInfo(int lcid) {
        String tag = lcid == 127 ? "" : CultureTable.getNameById(lcid);
        this.lcid = tag == null ? 4096 : lcid;
        this.name = tag == null ? "" : tag;
        this.locale = this.name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(this.name);
    }

    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }

    public static CultureInfo getInvariant() {
        return getInvariantCulture();
    }

    /**
     * The culture set for the current thread (ThreadContext), else that of the JVM's default
     * formatting locale.
     */
    public static synchronized CultureInfo getCurrentCulture() {
        CultureInfo thread = com.aspose.python.pdf.internal.threading.ThreadContext.current().getCulture();
        if (thread != null) {
            return thread;
        }
        if (current == null) {
            current = fromLocale(Locale.getDefault(Locale.Category.FORMAT));
        }
        return current;
    }

    /** The current culture (getCurrentCulture). */
    public static CultureInfo getDefault() {
        return getCurrentCulture();
    }

    /** The locale of the culture. */
    public static Locale toLocale(CultureInfo culture) {
        return culture.getLocale();
    }

    /**
     * The culture of the locale. A locale without a region, or one the culture table does not list,
     * gives a custom culture with the invariant values.
     */
    public static CultureInfo fromLocale(Locale locale) {
        String tag = locale.getLanguage() + (locale.getCountry().length() == 0 ? "" : "-" + locale.getCountry());
        int id = locale.getCountry().length() == 0 ? 4096 : CultureTable.getIdByName(tag);
        return new CultureInfo(id, tag, locale);
    }

    public int getLCID() {
        return lcid;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isNeutralCulture() {
        return lcid != 127 && lcid != 4096 && locale.getCountry().length() == 0;
    }

    /**
     * The culture's number formatting; the invariant culture's is read-only.
     */
    public synchronized NumberFormatInfo getNumberFormat() {
        if (numberFormat == null) {
            numberFormat = lcid == 127 ? NumberFormatInfo.readOnly(new NumberFormatInfo()) : new NumberFormatInfo(this);
        }
        return numberFormat;
    }

    /**
     * The culture's date and time formatting: the invariant values (the read-only invariant
     * instance for the invariant culture, a writable copy of them for another culture).
     */
    public synchronized DateTimeFormatInfo getDateTimeFormat() {
        if (dateTimeFormat == null) {
            dateTimeFormat = lcid == 127 ? DateTimeFormatInfo.getInvariantInstance()
                    : (DateTimeFormatInfo) DateTimeFormatInfo.getInvariantInstance().deepClone();
        }
        return dateTimeFormat;
    }

    /**
     * How the current culture compares strings.
     */
    public static CompareInfo getCompareInfo() {
        return new CompareInfo(getCurrentCulture().getLocale());
    }

    @Override
    public Object getFormat(SystemType formatType) {
        if (formatType != null && formatType.isSameType(TypeHelper.typeOf(NumberFormatInfo.class))) {
            return getNumberFormat();
        }
        if (formatType != null && formatType.isSameType(TypeHelper.typeOf(DateTimeFormatInfo.class))) {
            return getDateTimeFormat();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CultureInfo && ((CultureInfo) obj).lcid == lcid && ((CultureInfo) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + lcid;
    }

    @Override
    public String toString() {
        return name;
    }
}
