/*
 * Holds the settings used to format and parse dates: AM/PM designators, separators, date and time
 * patterns, day, month and era names, first day of week, week rule and a calendar. The
 * package-private constructor fills in invariant defaults and shares the static default name
 * arrays. Most setters refuse to run once the read-only flag is set and reject null values; the
 * name-array setters also demand 7 or 13 non-null entries. Copies come from newCopy, which replays
 * every value through those setters on a fresh writable instance, so asReadOnly sets the flag only
 * after cloning. The calendar is resolved lazily from Culture on first use.
 */
package com.aspose.python.barcode.internal.calendar;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements CultureProvider by answering getFormat with itself, so an instance can be passed
 * wherever a provider is expected, including to getInstance.
 */
@com.aspose.python.barcode.internal.arrays.Immutable
public final class DateFormatInfo implements com.aspose.python.barcode.internal.arrays.DeepCloneable, com.aspose.python.barcode.internal.arrays.CultureProvider, Cloneable {
    
    private static final String READ_ONLY_MESSAGE = "This instance is read only";
    /**
     * Seven entries, indexed 0 = Sunday to 6 = Saturday; getDayName, getShortDayName and
     * getShortestDayName index the day arrays directly with the day number, and validateDayNames
     * keeps every replacement at exactly seven entries.
     */
    private static final String[] SHORT_DAY_NAMES_DEFAULT = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
    private static final String[] DAY_NAMES_DEFAULT = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
    /**
     * Thirteen entries rather than twelve, because validateMonthNames requires 13 and getMonthName
     * and getAbbreviatedMonthName accept months 1 to 13.
     */
    private static final String[] SHORT_MONTH_NAMES_DEFAULT = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "" };
    private static final String[] MONTH_NAMES_DEFAULT = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", "" };
    /**
     * The constructor stores this very array in each new instance, so an element written into it
     * shows up in every instance that has not replaced its shortest day names.
     */
    static String[] SHORTEST_DAY_NAMES_DEFAULT = { "Su", "Mo", "Tu", "We", "Th", "Fr", "Sa" };
    /**
     * Built on the first call to getInvariant and reused by every later call.
     */
    private static DateFormatInfo invariantInstance;
    /**
     * When true, the setters that call isReadOnly or the validate methods throw
     * InvalidOperationException; asReadOnly sets it after cloning, and deepClone clears it on its
     * copy.
     */
    private boolean readOnly;
    private String amDesignator;
    private String pmDesignator;
    private String dateSeparator;
    private String timeSeparator;
    private String shortDatePattern;
    private String longDatePattern;
    private String shortTimePattern;
    private String longTimePattern;
    private String monthDayPattern;
    private String yearMonthPattern;
    private String fullDateTimePattern;
    private String rfc1123Pattern;
    private String sortableDateTimePattern;
    private String universalSortablePattern;
    /**
     * Index into the day-name arrays, kept in 0..6 by setFirstDayOfWeek; the default 0 is the
     * Sunday slot.
     */
    private int firstDayOfWeek;
    /**
     * Null until getCalendarObject resolves it from Culture or setCalendarObject assigns it.
     */
    private CalendarBase calendar;
    private int calendarWeekRule;
    /**
     * Each name array is either a shared static default or a private copy made by an apply method;
     * getShortDayNames and the other plain getters hand out the stored array itself.
     */
    private String[] shortDayNames;
    private String[] dayNames;
    private String[] monthNames;
    private String[] shortMonthNames;
    private String[] shortDatePatterns;
    private String[] longDatePatterns;
    private String[] shortTimePatterns;
    private String[] longTimePatterns;
    private String[] monthDayPatterns;
    private String[] yearMonthPatterns;
    private String[] shortestDayNames;
    private int hashSeed;
    private boolean isDefault;
    private boolean isFrozen;
    private int era;
    private String calendarNameOverride;
    private boolean hasOverrides;
    private String nativeDigitsOverride;
    private String nativeNameOverride;
    /**
     * Parallel to the calendar's era ids: getEraName, getAbbreviatedEraName and parseEra use the
     * same position in both. Null until setEraNames or setAbbreviatedEraNames runs.
     */
    private String[] abbreviatedEraNames;
    private String[] eraNames;
    private String[] alternateShortDayNames;
    private String[] alternateMonthNames;
    private int[] eraIds;
    private String[] alternateDayNames;
    private String[] genitiveMonthNames;
    private String[] genitiveShortMonthNames;
    private String[] alternateMonthNamesList;
    private String calendarDisplayName;
    private static final String roundTripPattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    private static final char[] FORMAT_CHARS = { 'd', 'D', 'f', 'F', 'g', 'G', 'm', 'M', 'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y' };
    /**
     * Stored as given by setAlternateDayNames, but getAlternateDayNames hands out only a copy.
     */
    String[] alternateDayNamesArray;
    /**
     * Maps a format character to its candidate patterns; null until setFormatPatternMap is called.
     */
    HashMap<Character, String[]> formatPatterns;
    
    /**
     * Leaves the calendar, the era names, the pattern lists and the format pattern map null. The
     * name fields point at the static default arrays rather than copies, so those arrays must only
     * be replaced through the setters, never written into.
     */
    DateFormatInfo(final boolean readOnly) {
        this.calendar = null;
        this.readOnly = readOnly;
        this.amDesignator = "AM";
        this.pmDesignator = "PM";
        this.dateSeparator = "/";
        this.timeSeparator = ":";
        this.shortDatePattern = "MM/dd/yyyy";
        this.longDatePattern = "dddd, dd MMMM yyyy";
        this.shortTimePattern = "HH:mm";
        this.longTimePattern = "HH:mm:ss z";
        this.monthDayPattern = "MMMM dd";
        this.yearMonthPattern = "MMMM, yyyy";
        this.fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
        this.rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
        this.sortableDateTimePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
        this.universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
        this.firstDayOfWeek = 0;
        this.shortDayNames = DateFormatInfo.SHORT_DAY_NAMES_DEFAULT;
        this.dayNames = DateFormatInfo.DAY_NAMES_DEFAULT;
        this.shortMonthNames = DateFormatInfo.SHORT_MONTH_NAMES_DEFAULT;
        this.monthNames = DateFormatInfo.MONTH_NAMES_DEFAULT;
        this.genitiveShortMonthNames = DateFormatInfo.SHORT_MONTH_NAMES_DEFAULT;
        this.genitiveMonthNames = DateFormatInfo.MONTH_NAMES_DEFAULT;
        this.shortestDayNames = DateFormatInfo.SHORTEST_DAY_NAMES_DEFAULT;
    }
    
    /**
     * Creates a writable instance with the invariant defaults; asReadOnly gives a read-only copy
     * of it.
     */
    public DateFormatInfo() {
        this(false);
    }
    
    /**
     * Asks the provider for a DateFormatInfo by runtime type and returns the answer as is. A null
     * provider or a null answer falls back to the current culture's date format. Passing a
     * DateFormatInfo returns that same instance, because its getFormat answers with itself.
     */
    public static DateFormatInfo getInstance(final com.aspose.python.barcode.internal.arrays.CultureProvider provider) {
        if (provider != null) {
            final DateFormatInfo info = (DateFormatInfo) provider.getFormat(com.aspose.python.barcode.internal.util3.NumberUtil.typeOf(DateFormatInfo.class));
            if (info != null) {
                return info;
            }
        }
        return getDefault();
    }
    
    public boolean isReadOnly() {
        return this.readOnly;
    }
    
    /**
     * The flag is set only after deepClone, because newCopy fills the copy through setters that
     * throw on a read-only instance. The argument itself is left unchanged and must not be null.
     */
    public static DateFormatInfo asReadOnly(final DateFormatInfo info) {
        final DateFormatInfo copy = (DateFormatInfo)info.deepClone();
        copy.readOnly = true;
        return copy;
    }
    
    @Override
    public Object deepClone() {
        final DateFormatInfo copy = (DateFormatInfo)this.newCopy();
        copy.setCalendarObject(this.getCalendarObject());
        copy.readOnly = false;
        return copy;
    }
    
    @Override
    public Object getFormat(final com.aspose.python.barcode.internal.arrays.RuntimeType type) {
        return !type.isSameType(com.aspose.python.barcode.internal.util3.NumberUtil.typeOf(DateFormatInfo.class)) ? null : this;
    }
    
    /**
     * Finds the era id's position in the calendar's eras and returns eraNames at that position, so
     * eraNames must have been set and line up with the calendar. With eras {1, 2} and era 2, the
     * loop stops at position 1 and returns eraNames[1]; an id not in the list throws
     * ArgumentOutOfRangeException naming the value.
     */
    public String getEraName(final int era) {
        final int[] eras = this.getCalendarObject().getEras();
        int intPos = 0;
        boolean found = false;
        while (intPos < eras.length) {
            if (era == eras[intPos]) {
                found = true;
                break;
            }
            ++intPos;
        }
        if (!found) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("era", Integer.toString(era));
        }
        return this.eraNames[intPos];
    }
    
    /**
     * Months are 1-based and 13 is accepted: month 1 reads index 0 ("Jan" by default), month 13
     * reads index 12, and 0 or 14 throws.
     */
    public String getAbbreviatedMonthName(final int month) {
        if (month >= 1 && month <= 13) {
            return this.shortMonthNames[month - 1];
        }
        throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
    }
    
    /**
     * Tries the abbreviated era names first, then the full names, comparing each through the
     * invariant culture's compare info with the option value 1L; the first match returns the
     * calendar era id at the same position. No match returns -1 rather than throwing. Both name
     * arrays must have been set before calling.
     */
    public int parseEra(final String value) {
        if (value == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        final String[] names = this.abbreviatedEraNames;
        for (int intPos = 0; intPos < names.length; ++intPos) {
            if (Culture.getInvariantCulture().getCompareInfo().compare(value, names[intPos], 1L) == 0) {
                return this.getCalendarObject().getEras()[intPos];
            }
        }
        final String[] names2 = this.eraNames;
        for (int intPos2 = 0; intPos2 < names2.length; ++intPos2) {
            if (Culture.getInvariantCulture().getCompareInfo().compare(value, names2[intPos2], 1L) == 0) {
                return this.getCalendarObject().getEras()[intPos2];
            }
        }
        return -1;
    }
    
    /**
     * Same lookup as getEraName but reads abbreviatedEraNames, so both name arrays need the same
     * order as the calendar's eras.
     */
    public String getAbbreviatedEraName(final int era) {
        final int[] eras = this.getCalendarObject().getEras();
        int intPos = 0;
        boolean found = false;
        while (intPos < eras.length) {
            if (era == eras[intPos]) {
                found = true;
                break;
            }
            ++intPos;
        }
        if (!found) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("era", Integer.toString(era));
        }
        return this.abbreviatedEraNames[intPos];
    }
    
    /**
     * Same 1..13 range as getAbbreviatedMonthName, reading the full month names.
     */
    public String getMonthName(final int month) {
        if (month >= 1 && month <= 13) {
            return this.monthNames[month - 1];
        }
        throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
    }
    
    /**
     * Returns a fresh array, so the caller may change it without affecting this instance.
     */
    public String[] getShortDayNamesCopy() {
        return this.copyArray(this.getShortDayNames());
    }
    
    /**
     * Goes through applyShortDayNames, which validates and then copies; the day, month and short
     * month setters below work the same way.
     */
    public void setShortDayNames(final String[] names) {
        this.applyShortDayNames(names);
    }
    
    /**
     * Returns the stored array without copying, which may be the shared static default, so callers
     * must not write into it.
     */
    public String[] getShortDayNames() {
        return this.shortDayNames;
    }
    
    /**
     * Validation runs first, so a read-only instance or a bad array leaves the old names in place;
     * the copy keeps later changes to the caller's array from reaching this instance.
     */
    void applyShortDayNames(final String[] names) {
        this.validateDayNames(names);
        this.shortDayNames = this.copyArray(names);
    }
    
    public String[] getShortMonthNamesCopy() {
        return this.copyArray(this.getShortMonthNames());
    }
    
    public void setShortMonthNames(final String[] names) {
        this.applyShortMonthNames(names);
    }
    
    public String[] getShortMonthNames() {
        return this.shortMonthNames;
    }
    
    /**
     * Thirteen-entry check through validateMonthNames, then a private copy.
     */
    void applyShortMonthNames(final String[] names) {
        this.validateMonthNames(names);
        this.shortMonthNames = this.copyArray(names);
    }
    
    public String[] getDayNamesCopy() {
        return this.copyArray(this.getDayNames());
    }
    
    public void setDayNames(final String[] names) {
        this.applyDayNames(names);
    }
    
    public String[] getDayNames() {
        return this.dayNames;
    }
    
    void applyDayNames(final String[] names) {
        this.validateDayNames(names);
        this.dayNames = this.copyArray(names);
    }
    
    public String[] getMonthNamesCopy() {
        return this.copyArray(this.getMonthNames());
    }
    
    public void setMonthNames(final String[] names) {
        this.applyMonthNames(names);
    }
    
    public String[] getMonthNames() {
        return this.monthNames;
    }
    
    void applyMonthNames(final String[] names) {
        this.validateMonthNames(names);
        this.monthNames = this.copyArray(names);
    }
    
    public String[] getGenitiveShortMonthNamesCopy() {
        return this.copyArray(this.genitiveShortMonthNames);
    }
    
    /**
     * Validates like setShortMonthNames but stores the caller's array itself, so later edits to
     * that array show through here; newCopy passes in a fresh copy, so clones do not share it.
     */
    public void setGenitiveShortMonthNames(final String[] genitiveShortMonthNames) {
        this.validateMonthNames(genitiveShortMonthNames);
        this.genitiveShortMonthNames = genitiveShortMonthNames;
    }
    
    public String[] getGenitiveMonthNamesCopy() {
        return this.copyArray(this.genitiveMonthNames);
    }
    
    /**
     * Also keeps the caller's array without copying.
     */
    public void setGenitiveMonthNames(final String[] genitiveMonthNames) {
        this.validateMonthNames(genitiveMonthNames);
        this.genitiveMonthNames = genitiveMonthNames;
    }
    
    public String getCalendarName() {
        return "";
    }
    
    public String[] getShortestDayNamesCopy() {
        return this.copyArray(this.shortestDayNames);
    }
    
    /**
     * Checked as seven non-null entries, then stored without copying, as with the genitive
     * setters.
     */
    public void setShortestDayNames(final String[] shortestDayNames) {
        this.validateDayNames(shortestDayNames);
        this.shortestDayNames = shortestDayNames;
    }
    
    public String getAmDesignator() {
        return this.amDesignator;
    }
    
    /**
     * The read-only check comes before the null check, so a read-only instance throws
     * InvalidOperationException even for null; the other string setters below keep the same order.
     */
    public void setAmDesignator(final String amDesignator) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (amDesignator == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.amDesignator = amDesignator;
    }
    
    public String getPmDesignator() {
        return this.pmDesignator;
    }
    
    public void setPmDesignator(final String pmDesignator) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (pmDesignator == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.pmDesignator = pmDesignator;
    }
    
    public String getDateSeparator() {
        return this.dateSeparator;
    }
    
    public void setDateSeparator(final String dateSeparator) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (dateSeparator == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.dateSeparator = dateSeparator;
    }
    
    public String getTimeSeparator() {
        return this.timeSeparator;
    }
    
    public void setTimeSeparator(final String timeSeparator) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (timeSeparator == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.timeSeparator = timeSeparator;
    }
    
    public String getLongDatePattern() {
        return this.longDatePattern;
    }
    
    public void setLongDatePattern(final String longDatePattern) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (longDatePattern == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.longDatePattern = longDatePattern;
    }
    
    public String getShortDatePattern() {
        return this.shortDatePattern;
    }
    
    public void setShortDatePattern(final String shortDatePattern) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (shortDatePattern == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.shortDatePattern = shortDatePattern;
    }
    
    public String getShortTimePattern() {
        return this.shortTimePattern;
    }
    
    public void setShortTimePattern(final String shortTimePattern) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (shortTimePattern == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.shortTimePattern = shortTimePattern;
    }
    
    public String getLongTimePattern() {
        return this.longTimePattern;
    }
    
    public void setLongTimePattern(final String longTimePattern) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (longTimePattern == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.longTimePattern = longTimePattern;
    }
    
    public String getMonthDayPattern() {
        return this.monthDayPattern;
    }
    
    public void setMonthDayPattern(final String monthDayPattern) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (monthDayPattern == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.monthDayPattern = monthDayPattern;
    }
    
    public String getYearMonthPattern() {
        return this.yearMonthPattern;
    }
    
    public void setYearMonthPattern(final String yearMonthPattern) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (yearMonthPattern == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.yearMonthPattern = yearMonthPattern;
    }
    
    public String getFullDateTimePattern() {
        return this.fullDateTimePattern;
    }
    
    public void setFullDateTimePattern(final String fullDateTimePattern) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (fullDateTimePattern == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.fullDateTimePattern = fullDateTimePattern;
    }
    
    /**
     * Looks up the current culture on each call, so the result follows whatever culture is current
     * at that moment.
     */
    public static DateFormatInfo getDefault() {
        return Culture.getCurrentCulture().getDateFormat();
    }
    
    /**
     * Builds a writable default, turns it into a read-only copy, then fills that copy's pattern
     * lists with initPatterns, which writes fields directly and so is not blocked by the read-only
     * flag.
     */
    public static DateFormatInfo getInvariant() {
        if (DateFormatInfo.invariantInstance == null) {
            (DateFormatInfo.invariantInstance = asReadOnly(new DateFormatInfo(false))).initPatterns();
        }
        return DateFormatInfo.invariantInstance;
    }
    
    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }
    
    /**
     * Accepts 0..6 to match the seven-entry day arrays; 7 or -1 throws
     * ArgumentOutOfRangeException.
     */
    public void setFirstDayOfWeek(final int firstDayOfWeek) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
        }
        this.firstDayOfWeek = firstDayOfWeek;
    }
    
    /**
     * Resolves once and caches: takes the calendar name override when set, otherwise the current
     * culture's name, and uses that culture's calendar. A later change of current culture does not
     * reach an instance whose calendar is already resolved.
     */
    public CalendarBase getCalendarObject() {
        if (this.calendar == null) {
            String s = this.getCalendarNameOverride();
            if (s == null) {
                s = Culture.getCurrentCulture().getName();
            }
            this.calendar = Culture.getCulture(s).getCalendar();
        }
        return this.calendar;
    }
    
    /**
     * Replaces the cached calendar; the era lookups read their era ids from whatever calendar is
     * set here.
     */
    public void setCalendarObject(final CalendarBase calendarObject) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (calendarObject == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        this.calendar = calendarObject;
    }
    
    public int getCalendarWeekRule() {
        return this.calendarWeekRule;
    }
    
    public void setCalendarWeekRule(final int calendarWeekRule) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        this.calendarWeekRule = calendarWeekRule;
    }
    
    public void setRfc1123Pattern(final String rfc1123Pattern) {
        this.rfc1123Pattern = rfc1123Pattern;
    }
    
    public String getRfc1123PatternValue() {
        return this.rfc1123Pattern;
    }
    
    /**
     * Fixed for every instance: the value is not stored, has no setter, and is neither copied nor
     * compared.
     */
    public String getRoundTripPattern() {
        return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    }
    
    public void setSortableDateTimePattern(final String sortableDateTimePattern) {
        this.sortableDateTimePattern = sortableDateTimePattern;
    }
    
    public String getSortableDateTimePattern() {
        return this.sortableDateTimePattern;
    }
    
    public void setUniversalSortablePattern(final String universalSortablePattern) {
        this.universalSortablePattern = universalSortablePattern;
    }
    
    public String getUniversalSortablePattern() {
        return this.universalSortablePattern;
    }
    
    /**
     * Returns null when unset and a copy otherwise; newCopy hands this copy to the clone.
     */
    public String[] getAlternateDayNames() {
        if (this.alternateDayNamesArray != null) {
            return this.copyArray(this.alternateDayNamesArray);
        }
        return null;
    }
    
    public void setAlternateDayNames(final String[] alternateDayNames) {
        this.alternateDayNamesArray = alternateDayNames;
    }
    
    /**
     * Keeps the map itself; newCopy gives clones their own HashMap, though the String[] values in
     * it are the same arrays.
     */
    public void setFormatPatternMap(final HashMap<Character, String[]> formatPatterns) {
        this.formatPatterns = formatPatterns;
    }
    
    /**
     * Returns null for a character with no entry; the map must have been set first.
     */
    public String[] getFormatPatterns(final char key) {
        return this.formatPatterns.get(key);
    }
    
    /**
     * Accepts 0..6, with 0 as Sunday under the default names; an out-of-range value throws before
     * the array is read.
     */
    public String getDayName(final int dayOfWeek) {
        if (dayOfWeek < 0 || dayOfWeek > 6) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
        }
        return this.dayNames[dayOfWeek];
    }
    
    public String getShortDayName(final int dayOfWeek) {
        if (dayOfWeek < 0 || dayOfWeek > 6) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
        }
        return this.shortDayNames[dayOfWeek];
    }
    
    /**
     * Only getInvariant calls this, so every other instance and every clone keeps null pattern
     * lists; newCopy does not carry them over.
     */
    private void initPatterns() {
        this.shortDatePatterns = new String[] { "MM/dd/yyyy" };
        this.longDatePatterns = new String[] { "dddd, dd MMMM yyyy" };
        this.longTimePatterns = new String[] { "HH:mm:ss" };
        this.shortTimePatterns = new String[] { "HH:mm", "hh:mm tt", "H:mm", "h:mm tt" };
        this.monthDayPatterns = new String[] { "MMMM dd" };
        this.yearMonthPatterns = new String[] { "yyyy MMMM" };
    }
    
    /**
     * Joins every name of names1 with every name of names2 by a single space, names1 in the outer
     * loop: {"Mon", "Tue"} and {"AM"} give {"Mon AM", "Tue AM"}. Either array null gives null, and
     * an empty array gives an empty result.
     */
    static String[] combineNames(final String[] names1, final String[] names2) {
        if (names1 == null || names2 == null) {
            return null;
        }
        final String[] array = new String[names1.length * names2.length];
        int n = 0;
        for (final String s : names1) {
            for (final String s2 : names2) {
                array[n++] = com.aspose.python.barcode.internal.arrays.StringHelper.concatAll(new String[] { s, " ", s2 });
            }
        }
        return array;
    }
    
    /**
     * Same 0..6 check as getDayName, reading the shortest names.
     */
    public String getShortestDayName(final int dayOfWeek) {
        final int intPos = dayOfWeek;
        if (intPos < 0 || intPos > 6) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException();
        }
        return this.shortestDayNames[intPos];
    }
    
    /**
     * Checks in a fixed order: read-only flag, null array, length exactly 7, then the first null
     * element, whose index goes into the message; a null at index 3 yields "Element at index 3 is
     * null".
     */
    private void validateDayNames(final String[] names) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (names == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        if (names.length != 7) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("An array with exactly 7 elements is required");
        }
        final int index = com.aspose.python.barcode.internal.arrays.SystemArray.indexOf(names, (Object)null, 0, names.length);
        if (index >= 0) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException(com.aspose.python.barcode.internal.arrays.StringHelper.format("Element at index {0} is null", new Object[] { index }));
        }
    }
    
    /**
     * Same checks as validateDayNames, with a required length of 13.
     */
    private void validateMonthNames(final String[] names) {
        if (this.isReadOnly()) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("This instance is read only");
        }
        if (names == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException();
        }
        if (names.length != 13) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("An array with exactly 13 elements is required");
        }
        final int index = com.aspose.python.barcode.internal.arrays.SystemArray.indexOf(names, (Object)null, 0, names.length);
        if (index >= 0) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException(com.aspose.python.barcode.internal.arrays.StringHelper.format("Element at index {0} is null", new Object[] { index }));
        }
    }
    
    /**
     * Relies on the new instance being writable, since every value goes through the checking
     * setters. Era names are passed only when set, because the era setters would otherwise store
     * their one-entry defaults. Name arrays are passed as copies, so even the setters that keep
     * the caller's array leave source and clone independent. The calendar, the read-only flag and
     * the pattern lists are not copied here.
     */
    protected Object newCopy() {
        final DateFormatInfo copy = new DateFormatInfo(false);
        copy.setCalendarWeekRule(this.getCalendarWeekRule());
        copy.setFirstDayOfWeek(this.getFirstDayOfWeek());
        if (this.abbreviatedEraNames != null) {
            copy.setAbbreviatedEraNames(this.abbreviatedEraNames);
        }
        if (this.eraNames != null) {
            copy.setEraNames(this.eraNames);
        }
        copy.setShortDayNames(this.getShortDayNamesCopy());
        copy.setGenitiveShortMonthNames(this.getGenitiveShortMonthNamesCopy());
        copy.setShortMonthNames(this.getShortMonthNamesCopy());
        copy.setDayNames(this.getDayNamesCopy());
        copy.setGenitiveMonthNames(this.getGenitiveMonthNamesCopy());
        copy.setMonthNames(this.getMonthNamesCopy());
        copy.setShortestDayNames(this.getShortestDayNamesCopy());
        copy.setAmDesignator(this.getAmDesignator());
        copy.setPmDesignator(this.getPmDesignator());
        copy.setDateSeparator(this.getDateSeparator());
        copy.setTimeSeparator(this.getTimeSeparator());
        copy.setFullDateTimePattern(this.getFullDateTimePattern());
        copy.setLongDatePattern(this.getLongDatePattern());
        copy.setLongTimePattern(this.getLongTimePattern());
        copy.setShortDatePattern(this.getShortDatePattern());
        copy.setShortTimePattern(this.getShortTimePattern());
        copy.setRfc1123Pattern(this.getRfc1123PatternValue());
        copy.setUniversalSortablePattern(this.getUniversalSortablePattern());
        copy.setSortableDateTimePattern(this.getSortableDateTimePattern());
        copy.setMonthDayPattern(this.getMonthDayPattern());
        copy.setYearMonthPattern(this.getYearMonthPattern());
        copy.setAlternateDayNames(this.getAlternateDayNames());
        if (this.formatPatterns != null) {
            copy.setFormatPatternMap(new HashMap<Character, String[]>(this.formatPatterns));
        }
        copy.setEra(this.getEra());
        return copy;
    }
    
    /**
     * Plain value with no range or read-only check; newCopy copies it and equals compares it.
     */
    public int getEra() {
        return this.era;
    }
    
    public void setEra(final int era) {
        this.era = era;
    }
    
    String getCalendarNameOverride() {
        return this.calendarNameOverride;
    }
    
    // The given value is not stored.
    void reserve(final String calendarNameOverride) {
        final String value = calendarNameOverride;
    }
    
    /**
     * A null or empty array is replaced by a one-entry default rather than rejected; any other
     * array is copied.
     */
    public void setAbbreviatedEraNames(final String[] abbreviatedEraNames) {
        if (abbreviatedEraNames != null && abbreviatedEraNames.length > 0) {
            this.abbreviatedEraNames = this.copyArray(abbreviatedEraNames);
        }
        else {
            this.abbreviatedEraNames = new String[] { "A.D." };
        }
    }
    
    /**
     * Same rule as setAbbreviatedEraNames, with its own one-entry default.
     */
    public void setEraNames(final String[] eraNames) {
        if (eraNames != null && eraNames.length > 0) {
            this.eraNames = this.copyArray(eraNames);
        }
        else {
            this.eraNames = new String[] { "AD" };
        }
    }
    
    /**
     * Null stays null, and an empty array is returned as is since it has no elements that could
     * change; otherwise a new array of the same length holds the same strings.
     */
    private String[] copyArray(final String[] arr) {
        if (arr == null) {
            return null;
        }
        final int length = arr.length;
        if (length == 0) {
            return arr;
        }
        final String[] array = new String[length];
        System.arraycopy(arr, 0, array, 0, length);
        return array;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof DateFormatInfo)) {
            return false;
        }
        final DateFormatInfo info = (DateFormatInfo)obj;
        return this.getEra() == info.getEra() && this.getCalendarWeekRule() == info.getCalendarWeekRule() && this.getFirstDayOfWeek() == info.getFirstDayOfWeek() && Arrays.equals(this.abbreviatedEraNames, info.abbreviatedEraNames) && Arrays.equals(this.eraNames, info.eraNames) && Arrays.equals(this.getShortDayNamesCopy(), info.getShortDayNamesCopy()) && Arrays.equals(this.getGenitiveShortMonthNamesCopy(), info.getGenitiveShortMonthNamesCopy()) && Arrays.equals(this.getShortMonthNamesCopy(), info.getShortMonthNamesCopy()) && Arrays.equals(this.getDayNamesCopy(), info.getDayNamesCopy()) && Arrays.equals(this.getGenitiveMonthNamesCopy(), info.getGenitiveMonthNamesCopy()) && Arrays.equals(this.getMonthNamesCopy(), info.getMonthNamesCopy()) && Arrays.equals(this.getShortestDayNamesCopy(), info.getShortestDayNamesCopy()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getAmDesignator(), info.getAmDesignator()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getPmDesignator(), info.getPmDesignator()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getDateSeparator(), info.getDateSeparator()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getTimeSeparator(), info.getTimeSeparator()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getFullDateTimePattern(), info.getFullDateTimePattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getLongDatePattern(), info.getLongDatePattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getLongTimePattern(), info.getLongTimePattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getShortDatePattern(), info.getShortDatePattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getShortTimePattern(), info.getShortTimePattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getRfc1123PatternValue(), info.getRfc1123PatternValue()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getUniversalSortablePattern(), info.getUniversalSortablePattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getSortableDateTimePattern(), info.getSortableDateTimePattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getMonthDayPattern(), info.getMonthDayPattern()) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.getYearMonthPattern(), info.getYearMonthPattern()) && Arrays.equals(this.getAlternateDayNames(), info.getAlternateDayNames());
    }
    
    /**
     * Mixes the fields in declaration order with a multiplier of 31; null fields add 0. The
     * read-only flag, the calendar, the pattern lists and the format pattern map are left out,
     * as equals does not compare them.
     */
    @Override
    public int hashCode() {
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                ((this.amDesignator != null) ? this.amDesignator.hashCode() : 0))
                + ((this.pmDesignator != null) ? this.pmDesignator.hashCode() : 0))
                + ((this.dateSeparator != null) ? this.dateSeparator.hashCode() : 0))
                + ((this.timeSeparator != null) ? this.timeSeparator.hashCode() : 0))
                + ((this.shortDatePattern != null) ? this.shortDatePattern.hashCode() : 0))
                + ((this.longDatePattern != null) ? this.longDatePattern.hashCode() : 0))
                + ((this.shortTimePattern != null) ? this.shortTimePattern.hashCode() : 0))
                + ((this.longTimePattern != null) ? this.longTimePattern.hashCode() : 0))
                + ((this.monthDayPattern != null) ? this.monthDayPattern.hashCode() : 0))
                + ((this.yearMonthPattern != null) ? this.yearMonthPattern.hashCode() : 0))
                + ((this.fullDateTimePattern != null) ? this.fullDateTimePattern.hashCode() : 0))
                + ((this.rfc1123Pattern != null) ? this.rfc1123Pattern.hashCode() : 0))
                + ((this.sortableDateTimePattern != null) ? this.sortableDateTimePattern.hashCode() : 0))
                + ((this.universalSortablePattern != null) ? this.universalSortablePattern.hashCode() : 0))
                + this.firstDayOfWeek)
                + this.calendarWeekRule)
                + ((this.shortDayNames != null) ? Arrays.hashCode(this.shortDayNames) : 0))
                + ((this.dayNames != null) ? Arrays.hashCode(this.dayNames) : 0))
                + ((this.monthNames != null) ? Arrays.hashCode(this.monthNames) : 0))
                + ((this.shortMonthNames != null) ? Arrays.hashCode(this.shortMonthNames) : 0))
                + ((this.shortestDayNames != null) ? Arrays.hashCode(this.shortestDayNames) : 0))
                + this.hashSeed)
                + (this.isDefault ? 1 : 0))
                + (this.isFrozen ? 1 : 0))
                + this.era)
                + (this.hasOverrides ? 1 : 0))
                + ((this.nativeDigitsOverride != null) ? this.nativeDigitsOverride.hashCode() : 0))
                + ((this.nativeNameOverride != null) ? this.nativeNameOverride.hashCode() : 0))
                + ((this.abbreviatedEraNames != null) ? Arrays.hashCode(this.abbreviatedEraNames) : 0))
                + ((this.eraNames != null) ? Arrays.hashCode(this.eraNames) : 0))
                + ((this.alternateShortDayNames != null) ? Arrays.hashCode(this.alternateShortDayNames) : 0))
                + ((this.alternateMonthNames != null) ? Arrays.hashCode(this.alternateMonthNames) : 0))
                + ((this.eraIds != null) ? Arrays.hashCode(this.eraIds) : 0))
                + ((this.alternateDayNames != null) ? Arrays.hashCode(this.alternateDayNames) : 0))
                + ((this.genitiveMonthNames != null) ? Arrays.hashCode(this.genitiveMonthNames) : 0))
                + ((this.genitiveShortMonthNames != null) ? Arrays.hashCode(this.genitiveShortMonthNames) : 0))
                + ((this.alternateMonthNamesList != null) ? Arrays.hashCode(this.alternateMonthNamesList) : 0))
                + ((this.calendarDisplayName != null) ? this.calendarDisplayName.hashCode() : 0))
                + ((this.alternateDayNamesArray != null) ? Arrays.hashCode(this.alternateDayNamesArray) : 0);
    }
}
