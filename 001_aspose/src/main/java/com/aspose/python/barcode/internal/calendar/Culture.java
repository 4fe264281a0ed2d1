package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.CultureContext;
import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A culture, the .NET CultureInfo: a name such as "en-US" with its number and date formats, its
 * string comparison and its case mapping. The invariant culture has the empty name and the id 127.
 * The current culture follows the locale of CultureContext, which is the JVM default unless it is
 * overridden there.
 */
public class Culture implements CultureProvider {
    private static final int INVARIANT_ID = 127;
    /**
     * The id of a culture that has no numeric id of its own, LOCALE_CUSTOM_UNSPECIFIED.
     */
    private static final int CUSTOM_ID = 4096;

    private static final Culture invariantCulture = new Culture("", INVARIANT_ID);
    private static final Map<Locale, Culture> byLocale = new HashMap<Locale, Culture>();

    private final String name;
    private final int cultureId;
    private final Locale locale;
    private NumberFormatInfo numberFormat;
    private DateFormatInfo dateFormat;

    private Culture(String name, int cultureId) {
        this.name = name;
        this.cultureId = cultureId;
        this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
    }

    /**
     * The culture with the given name; the empty name is the invariant culture.
     */
    public Culture(String name) {
        this(checkName(name), name.length() == 0 ? INVARIANT_ID : CUSTOM_ID);
    }

    /**
     * Only the invariant culture, 127, is known by id.
     */
    public Culture(int cultureId) {
        this(nameOf(cultureId), cultureId);
    }

    private static String checkName(String name) {
        if (name == null)
            throw new ArgumentNullException("name");
        return name;
    }

    private static String nameOf(int cultureId) {
        if (cultureId != INVARIANT_ID)
            throw new ArgumentException("Culture ID " + cultureId + " is not a supported culture.", "culture");
        return "";
    }

    public static Culture getInvariantCulture() {
        return invariantCulture;
    }

    public static Culture invariant() {
        return invariantCulture;
    }

    public static Culture getInvariant() {
        return invariantCulture;
    }

    /**
     * The culture of CultureContext's current locale; one instance per locale.
     */
    public static Culture getCurrent() {
        return fromLocale(CultureContext.getCurrentLocale());
    }

    public static Culture current() {
        return getCurrent();
    }

    public static Culture getCurrentCulture() {
        return getCurrent();
    }

    /**
     * The culture that formats by default: the current one.
     */
    public static Culture getDefault() {
        return getCurrent();
    }

    public static Culture getFormatCulture() {
        return getCurrent();
    }

    public static Culture getCulture(String name) {
        return name == null || name.length() == 0 ? invariantCulture : fromLocale(Locale.forLanguageTag(name));
    }

    public static Culture fromLocale(Locale locale) {
        if (locale == null || Locale.ROOT.equals(locale) || locale.getLanguage().length() == 0)
            return invariantCulture;
        synchronized (byLocale) {
            Culture culture = byLocale.get(locale);
            if (culture == null) {
                culture = new Culture(locale.toLanguageTag(), CUSTOM_ID);
                byLocale.put(locale, culture);
            }
            return culture;
        }
    }

    public static Locale toLocale(Culture culture) {
        return culture.locale;
    }

    public String getName() {
        return name;
    }

    public int getCultureId() {
        return cultureId;
    }

    /**
     * "en-US" has the parent "en", whose parent is the invariant culture.
     */
    public Culture getParent() {
        int dash = name.lastIndexOf('-');
        if (dash < 0)
            return invariantCulture;
        return getCulture(name.substring(0, dash));
    }

    public synchronized NumberFormatInfo getNumberFormat() {
        if (numberFormat == null)
            numberFormat = new NumberFormatInfo(this);
        return numberFormat;
    }

    public synchronized DateFormatInfo getDateFormat() {
        if (dateFormat == null)
            dateFormat = cultureId == INVARIANT_ID ? DateFormatInfo.getInvariant() : new DateFormatInfo();
        return dateFormat;
    }

    public DateFormatInfo getDateTime() {
        return getDateFormat();
    }

    public CalendarBase getCalendar() {
        return new GregorianCalendar();
    }

    public InvariantComparer getCompareInfo() {
        return new InvariantComparer(locale);
    }

    public InvariantComparer getComparer() {
        return getCompareInfo();
    }

    public TextInfo getTextInfo() {
        return new TextInfo(locale);
    }

    public CultureProvider getFormatProvider() {
        return this;
    }

    /**
     * The number or date format when one of those types is asked for, otherwise null.
     */
    public Object getFormat(RuntimeType type) {
        if (type == null)
            return null;
        if (type.equals(NumberUtil.typeOf(NumberFormatInfo.class)))
            return getNumberFormat();
        if (type.equals(NumberUtil.typeOf(DateFormatInfo.class)))
            return getDateFormat();
        return null;
    }

    public boolean equals(Object obj) {
        return obj instanceof Culture && ((Culture) obj).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
