package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.calendars.CalendarFactory;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Provides culture-specific information about the format of date and time values.
 */
@Serializable2
public final class DateTimeFormatInfo implements DeepCloneable, FormatProvider, Cloneable {

    private static String readOnlyMessage = "This instance is read only";
    private static String[] invariantAbbreviatedDayNames = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static String[] invariantDayNames = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Thirteen entries, matching the 13-element rule in validateMonthNames and the 1 to 13 range
     * of the month getters. The last entry is left empty.
     */
    private static String[] invariantAbbreviatedMonthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", ""};
    private static String[] invariantMonthNames = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", ""};
    static String[] invariantShortestDayNames = new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    private static DateTimeFormatInfo invariantInstance;
    /**
     * The same for every instance, with no setter.
     */
    private static final String sortableFullPattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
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
    private String sortablePattern;
    private String universalSortablePattern;
    private int firstDayOfWeek;
    private Calendar calendar = null;
    private int calendarWeekRule;
    private String[] abbreviatedDayNames;
    private String[] dayNames;
    private String[] monthNames;
    private String[] abbreviatedMonthNames;
    private String[] shortDatePatterns;
    private String[] longDatePatterns;
    private String[] shortTimePatterns;
    private String[] longTimePatterns;
    private String[] monthDayPatterns;
    private String[] yearMonthPatterns;
    private String[] shortestDayNames;
    private int extraInt;
    private boolean flagOne;
    private boolean flagTwo;
    private int calendarId;
    private boolean flagThree;
    private String extraNameOne;
    private String extraNameTwo;
    private String[] eraNames;
    private String[] abbreviatedEraNames;
    private String[] extraNames;
    private String[] extraPatterns;
    private int[] calendarEraIds;
    private String[] extraStrings;
    private String[] monthGenitiveNames;
    private String[] abbreviatedMonthGenitiveNames;
    private String[] extraValues;
    private String extraPattern;
    private static char[] standardFormatChars = new char[]{'d', 'D', 'f', 'F', 'g', 'G', 'm', 'M', 'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y'};
    String[] allDateTimePatterns;
    HashMap<Character, String[]> formatCharPatterns;

    /**
     * The name arrays start out as the shared static arrays. The setters never write into them;
     * they replace the field instead. Genitive month names default to the same arrays as the
     * nominative ones.
     */
    DateTimeFormatInfo(boolean readOnly) {
        this.readOnly = readOnly;
        amDesignator = "AM";
        pmDesignator = "PM";
        dateSeparator = "/";
        timeSeparator = ":";
        shortDatePattern = "MM/dd/yyyy";
        longDatePattern = "dddd, dd MMMM yyyy";
        shortTimePattern = "HH:mm";
        longTimePattern = "HH:mm:ss z";
        monthDayPattern = "MMMM dd";
        yearMonthPattern = "MMMM, yyyy";
        fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
        rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
        sortablePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
        universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
        // 0 is the index of Sunday in the day-name arrays.
        firstDayOfWeek = 0;
        abbreviatedDayNames = invariantAbbreviatedDayNames;
        dayNames = invariantDayNames;
        abbreviatedMonthNames = invariantAbbreviatedMonthNames;
        monthNames = invariantMonthNames;
        abbreviatedMonthGenitiveNames = invariantAbbreviatedMonthNames;
        monthGenitiveNames = invariantMonthNames;
        shortestDayNames = invariantShortestDayNames;
    }

    public DateTimeFormatInfo() {
        this(false);
    }

    /**
     * The provider's answer is cast directly, so its getFormat must return a DateTimeFormatInfo or
     * null for this type. A null provider or a null answer falls back to getInvariantInfo, which
     * is the current culture's format.
     */
    public static DateTimeFormatInfo getInstance(FormatProvider provider) {
        if (provider != null) {
            DateTimeFormatInfo fmt = (DateTimeFormatInfo) provider.getFormat(TypeHelper.getType(DateTimeFormatInfo.class));
            if (fmt != null) {
                return fmt;
            }
        }
        return getInvariantInfo();
    }

    /**
     * Determines whether this instance of DateTimeFormatInfo is read-only.
     *
     * @return true if this DateTimeFormatInfo is read-only; otherwise, false.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Creates a new read only DateTimeFormatInfo as a copy of a given one.
     *
     * @param dtfi the given DateTimeFormatInfo
     * @return a new read only DateTimeFormatInfo copy of the given one
     */
    public static DateTimeFormatInfo createReadOnlyCopy(DateTimeFormatInfo dtfi) {
        // deepClone returns a writable instance. readOnly is set only afterwards, because
        // createCopy and setCalendar go through setters that throw on a read-only instance.
        DateTimeFormatInfo newDateTimeFormatInfo = (DateTimeFormatInfo) dtfi.deepClone();
        newDateTimeFormatInfo.readOnly = true;
        return newDateTimeFormatInfo;
    }

    /**
     * Creates a writable copy of the DateTimeFormatInfo that shares its calendar.
     *
     * @return a writable copy of DateTimeFormatInfo
     */
    @Override
    public Object deepClone() {
        // getCalendar forces lazy creation on this instance, so the source's calendar field is
        // filled as a side effect. Both instances then hold the same Calendar object. This call
        // must run while the copy is still writable.
        DateTimeFormatInfo newDateTimeFormatInfo = (DateTimeFormatInfo) createCopy();
        newDateTimeFormatInfo.setCalendar(getCalendar());
        newDateTimeFormatInfo.readOnly = false;
        return newDateTimeFormatInfo;
    }

    /**
     * Returns an object of the specified type that provides a DateTimeFormatInfo.
     *
     * @param formatType the requested type.
     * @return an object of the specified type.
     */
    @Override
    public Object getFormat(SystemType formatType) {
        // Returns this only when the requested type is DateTimeFormatInfo itself. Any other type
        // gives null, which getInstance treats as no answer.
        return !formatType.isSameType(TypeHelper.getType(DateTimeFormatInfo.class)) ? null : this;
    }

    /**
     * Gets the abbreviated era name for the specified era.
     *
     * @param era the era to get the name for.
     * @return the abbreviated name of the specified era.
     */
    public String getAbbreviatedEraName(int era) {
        // The position of era within getEras() is the index into abbreviatedEraNames, so that
        // array must follow the calendar's era order. An era value not in the list throws rather
        // than returning a name.
        int[] eras = getCalendar().getEras();
        int i = 0;
        boolean found = false;
        int index = 0;
        while (i < eras.length) {
            if (era == eras[i]) {
                found = true;
                index = i;
                break;
            }
            i++;
        }
        if (!found) {
            throw new ArgumentOutOfRangeException3("era", Integer.toString(era));
        }
        return abbreviatedEraNames[index];
    }

    /**
     * Gets the abbreviated month name of the specified month.
     *
     * @param month the month to get the name for.
     * @return the abbreviated month name of the specified month.
     */
    public String getAbbreviatedMonthName(int month) {
        // Valid months are 1 to 13, mapped to indexes 0 to 12. For example, month 1 reads index 0
        // and month 13 reads index 12, the thirteenth entry that every month array carries.
        if (month >= 1 && month <= 13) {
            return abbreviatedMonthNames[month - 1];
        }
        throw new ArgumentOutOfRangeException3();
    }

    /**
     * Full era names are tried before abbreviated ones. The match position indexes the calendar's
     * era list, so both name arrays must line up with getEras(). A name that matches nothing
     * returns -1 instead of throwing; only a null name throws.
     */
    public int getEra(String eraName) {
        if (eraName == null) {
            throw new ArgumentNullException2();
        }
        String[] eraNames = this.eraNames;
        for (int i = 0; eraNames != null && i < eraNames.length; i++) {
            if (CultureInfo.getCompareInfo().getStringComparer().compare(eraName, eraNames[i], 1L) == 0) {
                return getCalendar().getEras()[i];
            }
        }
        String[] abbreviatedEraNames = this.abbreviatedEraNames;
        for (int i = 0; abbreviatedEraNames != null && i < abbreviatedEraNames.length; i++) {
            if (CultureInfo.getCompareInfo().getStringComparer().compare(eraName, abbreviatedEraNames[i], 1L) == 0) {
                return getCalendar().getEras()[i];
            }
        }
        return -1;
    }

    /**
     * Gets the era name for the specified era.
     *
     * @param era the era to get the name for.
     * @return the name of the specified era.
     */
    public String getEraName(int era) {
        // Same lookup as getAbbreviatedEraName, but it indexes eraNames.
        int[] eras = getCalendar().getEras();
        int i = 0;
        boolean found = false;
        int index = 0;
        while (i < eras.length) {
            if (era == eras[i]) {
                found = true;
                index = i;
                break;
            }
            i++;
        }
        if (!found) {
            throw new ArgumentOutOfRangeException3("era", Integer.toString(era));
        }
        return eraNames[index];
    }

    /**
     * Gets the month name of the specified month.
     *
     * @param month the month to get the name for.
     * @return the month name of the specified month.
     */
    public String getMonthName(int month) {
        // Same 1 to 13 range and index shift as getAbbreviatedMonthName.
        if (month >= 1 && month <= 13) {
            return monthNames[month - 1];
        }
        throw new ArgumentOutOfRangeException3();
    }

    /**
     * Returns a copy of the abbreviated day names of this DateTimeFormatInfo.
     *
     * @return a copy of the abbreviated day names of this DateTimeFormatInfo.
     */
    public String[] getAbbreviatedDayNames() {
        // Returns a copy, so changes to the result do not reach this instance.
        return copyArray(getAbbreviatedDayNamesRaw());
    }

    /**
     * Sets abbreviated day names associated with the DateTimeFormatInfo.
     *
     * @param value the string array that contains the abbreviated day names.
     */
    public void setAbbreviatedDayNames(String[] value) {
        setAbbreviatedDayNamesRaw(value);
    }

    /**
     * Returns the internal array itself. Callers that want to modify the names use
     * getAbbreviatedDayNames, which copies.
     */
    public String[] getAbbreviatedDayNamesRaw() {
        return abbreviatedDayNames;
    }

    /**
     * Validation runs first, so a rejected value leaves the current names unchanged. A copy is
     * stored, so later edits to the caller's array do not show through.
     */
    void setAbbreviatedDayNamesRaw(String[] value) {
        validateDayNames(value);
        abbreviatedDayNames = copyArray(value);
    }

    /**
     * Gets the abbreviated month names associated with the DateTimeFormatInfo.
     *
     * @return copy of abbreviated month names array.
     */
    public String[] getAbbreviatedMonthNames() {
        return copyArray(getAbbreviatedMonthNamesRaw());
    }

    /**
     * Sets the abbreviated month names associated with the DateTimeFormatInfo.
     *
     * @param value the new array with abbreviated month names
     */
    public void setAbbreviatedMonthNames(String[] value) {
        setAbbreviatedMonthNamesRaw(value);
    }

    public String[] getAbbreviatedMonthNamesRaw() {
        return abbreviatedMonthNames;
    }

    void setAbbreviatedMonthNamesRaw(String[] value) {
        validateMonthNames(value);
        abbreviatedMonthNames = copyArray(value);
    }

    /**
     * Gets the full names of the days of the week.
     *
     * @return array copy of the days of the week.
     */
    public String[] getDayNames() {
        return copyArray(getDayNamesRaw());
    }

    /**
     * Sets the names of the days of the week associated with the DateTimeFormatInfo.
     *
     * @param value an array of strings that contains the full names of the days of the week.
     */
    public void setDayNames(String[] value) {
        setDayNamesRaw(value);
    }

    public String[] getDayNamesRaw() {
        return dayNames;
    }

    void setDayNamesRaw(String[] value) {
        validateDayNames(value);
        dayNames = copyArray(value);
    }

    /**
     * Gets the full names of the months.
     *
     * @return a string array that contains the full names of the months.
     */
    public String[] getMonthNames() {
        return copyArray(getMonthNamesRaw());
    }

    /**
     * Sets the full names of the months.
     *
     * @param value a string array that contains the full names of the months.
     * @throws ArgumentNullException2 if set to null or an element is null.
     * @throws CharacterException     if set on a read-only DateTimeFormatInfo object.
     * @throws ArgumentException2     if value does not contain exactly 13 strings.
     */
    public void setMonthNames(String[] value) {
        setMonthNamesRaw(value);
    }

    public String[] getMonthNamesRaw() {
        return monthNames;
    }

    void setMonthNamesRaw(String[] value) {
        validateMonthNames(value);
        monthNames = copyArray(value);
    }

    /**
     * gets/sets abbreviated month genitive names array associated with DateTimeFormatInfo.
     *
     * @return copy of abbreviated month genitive names array.
     */
    public String[] getAbbreviatedMonthGenitiveNames() {
        return copyArray(abbreviatedMonthGenitiveNames);
    }

    /**
     * gets/sets abbreviated month genitive names array associated with DateTimeFormatInfo.
     *
     * @param value the new array with month genitive names.
     */
    public void setAbbreviatedMonthGenitiveNames(String[] value) {
        validateMonthNames(value);
        abbreviatedMonthGenitiveNames = value;
    }

    /**
     * gets/sets month genitive names array associated with DateTimeFormatInfo.
     *
     * @return month genitive names array.
     */
    public String[] getMonthGenitiveNames() {
        return copyArray(monthGenitiveNames);
    }

    /**
     * gets/sets month genitive names array associated with DateTimeFormatInfo.
     *
     * @param value the new array with month genitive names.
     */
    public void setMonthGenitiveNames(String[] value) {
        validateMonthNames(value);
        monthGenitiveNames = value;
    }

    /**
     * returns empty string.
     *
     * @return a empty string value.
     */
    public String getEmptyString() {
        return "";
    }

    /**
     * Gets or sets an array of two-character day-of-week abbreviations
     * to associate with the current DateTimeFormatInfo.
     *
     * @return an array in which each element contains a one-character, two-character,
     * or three-character day-of-week abbreviation.
     */
    public String[] getShortestDayNames() {
        return copyArray(shortestDayNames);
    }

    /**
     * Gets or sets an array of two-character day-of-week abbreviations
     * to associate with the current DateTimeFormatInfo.
     *
     * @param value the array containing the day-of-week abbreviations.
     *              Each element must contain a one-character, two-character, or three-character name.
     * @throws ArgumentNullException2 if set to null or an element is null
     * @throws CharacterException     if set on a read-only DateTimeFormatInfo object.
     * @throws ArgumentException2     if value does not contain exactly 7 strings.
     */
    public void setShortestDayNames(String[] value) {
        validateDayNames(value);
        shortestDayNames = value;
    }

    /**
     * Gets the string designator of the AM component of a 12-hour time of day.
     *
     * @return the AM designator.
     */
    public String getAMDesignator() {
        return amDesignator;
    }

    /**
     * Sets the string designator of the AM component of a 12-hour time of day.
     *
     * @param value the designator.
     */
    public void setAMDesignator(String value) {
        // The read-only check comes first, so a null value on a read-only instance raises
        // CharacterException, not ArgumentNullException2. Every checking setter below follows the
        // same order.
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        amDesignator = value;
    }

    /**
     * Gets the string designator of the PM component of a 12-hour time of day.
     *
     * @return the PM designator.
     */
    public String getPMDesignator() {
        return pmDesignator;
    }

    /**
     * Sets the string designator of the PM component of a 12-hour time of day.
     *
     * @param value the designator.
     */
    public void setPMDesignator(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        pmDesignator = value;
    }

    /**
     * Gets the string separator of date components.
     *
     * @return the default value is a slash (/).
     */
    public String getDateSeparator() {
        return dateSeparator;
    }

    /**
     * Sets the string separator of date components.
     *
     * @param value the separator.
     */
    public void setDateSeparator(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        dateSeparator = value;
    }

    /**
     * Gets the string separator of time components.
     *
     * @return the default value is a colon (:).
     */
    public String getTimeSeparator() {
        return timeSeparator;
    }

    /**
     * Sets the string separator of time components.
     *
     * @param value the separator
     */
    public void setTimeSeparator(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        timeSeparator = value;
    }

    /**
     * gets/sets long data format.
     *
     * @return the long data format string.
     */
    public String getLongDatePattern() {
        return longDatePattern;
    }

    /**
     * sets long data format.
     *
     * @param value the long data format string.
     */
    public void setLongDatePattern(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        longDatePattern = value;
    }

    /**
     * gets/sets short data format.
     *
     * @return the short data format string.
     */
    public String getShortDatePattern() {
        return shortDatePattern;
    }

    /**
     * sets short data format.
     *
     * @param value the short data format string.
     */
    public void setShortDatePattern(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        shortDatePattern = value;
    }

    /**
     * gets/sets short time format.
     *
     * @return the short time format string.
     */
    public String getShortTimePattern() {
        return shortTimePattern;
    }

    /**
     * sets short time format.
     *
     * @param value the short time format string.
     */
    public void setShortTimePattern(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        shortTimePattern = value;
    }

    /**
     * gets/sets the long time format.
     *
     * @return the long time format string
     */
    public String getLongTimePattern() {
        return longTimePattern;
    }

    /**
     * sets the long time format.
     *
     * @param value the long time format to set.
     */
    public void setLongTimePattern(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        longTimePattern = value;
    }

    /**
     * gets/sets the month/day format.
     *
     * @return the month day format string.
     */
    public String getMonthDayPattern() {
        return monthDayPattern;
    }

    /**
     * sets the month/day format.
     *
     * @param value the month day format string.
     */
    public void setMonthDayPattern(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        monthDayPattern = value;
    }

    /**
     * gets/sets the year month format.
     *
     * @return the year month format string.
     */
    public String getYearMonthPattern() {
        return yearMonthPattern;
    }

    /**
     * sets the year month format.
     *
     * @param value the year month format string.
     */
    public void setYearMonthPattern(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        yearMonthPattern = value;
    }

    /**
     * gets/sets the date format string with familiar format inserts and escapes.
     *
     * @return the date format string.
     */
    public String getFullDateTimePattern() {
        return fullDateTimePattern;
    }

    /**
     * sets the date format string with familiar format inserts and escapes.
     *
     * @param value the date format string.
     */
    public void setFullDateTimePattern(String value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        fullDateTimePattern = value;
    }

    /**
     * gets current instance of the DateTimeFormatInfo.
     *
     * @return a DateTimeFormatInfo
     */
    public static DateTimeFormatInfo getInvariantInfo() {
        // Returns the current culture's format, not invariantInstance, so the result depends on
        // whichever culture is current at call time.
        return CultureInfo.getCurrentCulture().getDateTimeFormat();
    }

    /**
     * gets read only instance of the DateTimeFormatInfo.
     *
     * @return a read only DateTimeFormatInfo instance.
     */
    public static DateTimeFormatInfo getInvariantInstance() {
        // Created on the first call and kept in a static field. initDefaultPatterns can still run
        // after the instance is made read-only, because it writes fields directly instead of
        // calling the checking setters.
        if (invariantInstance == null) {
            invariantInstance = createReadOnlyCopy(new DateTimeFormatInfo());
            invariantInstance.initDefaultPatterns();
        }
        return invariantInstance;
    }

    /**
     * Gets the first day of week in the current calendar.
     *
     * @return the default value is Sunday.
     */
    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * Sets the first day of week in the current calendar.
     *
     * @param value the first day of week.
     * @throws CharacterException            if set on a read-only DateTimeFormatInfo object.
     * @throws ArgumentOutOfRangeException3  if value is not between 0 and 6.
     */
    public void setFirstDayOfWeek(int value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        // Accepts 0 to 6, the same range the day-name getters index with.
        if (value < 0 || value > 6) {
            throw new ArgumentOutOfRangeException3();
        }
        firstDayOfWeek = value;
    }

    /**
     * gets the calendar.
     *
     * @return the current calendar used.
     */
    public Calendar getCalendar() {
        // Built from calendarId on first use and then cached. Changing calendarId afterwards does
        // not replace a calendar that already exists.
        if (calendar == null) {
            calendar = CalendarFactory.create(calendarId);
        }
        return calendar;
    }

    /**
     * sets the calendar.
     *
     * @param value the calendar
     */
    public void setCalendar(Calendar value) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (value == null) {
            throw new ArgumentNullException2();
        }
        calendar = value;
    }

    /**
     * Gets the first week of the year used by the calendar used by this DateTime.
     *
     * @return the first week of year.
     */
    public int getCalendarWeekRule() {
        return calendarWeekRule;
    }

    /**
     * Sets the first week of year determination rule for the current calendar.
     *
     * @param value the first week of year rule.
     */
    public void setCalendarWeekRule(int value) {
        // Any int is accepted; the rule value is not range checked.
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        calendarWeekRule = value;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @param pattern pattern.
     */
    public void setRfc1123Pattern(String pattern) {
        rfc1123Pattern = pattern;
    }

    public String getRfc1123Pattern() {
        return rfc1123Pattern;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @return sortable full pattern yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK
     */
    public String getSortableFullPattern() {
        return sortableFullPattern;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @param pattern pattern
     */
    public void setSortablePattern(String pattern) {
        sortablePattern = pattern;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @return sortable pattern
     */
    public String getSortablePattern() {
        return sortablePattern;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @param pattern pattern.
     */
    public void setUniversalSortablePattern(String pattern) {
        universalSortablePattern = pattern;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @return universal sortable pattern
     */
    public String getUniversalSortablePattern() {
        return universalSortablePattern;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @return all date time patterns
     */
    public String[] getAllDateTimePatterns() {
        // Returns null when no list was ever set. Otherwise it returns a copy, so callers may
        // modify the result.
        if (allDateTimePatterns != null) {
            return copyArray(allDateTimePatterns);
        }
        return null;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @param patterns all date time patterns
     */
    public void setAllDateTimePatterns(String[] patterns) {
        allDateTimePatterns = patterns;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @param charPatterns format char patterns
     */
    public void setFormatCharPatterns(HashMap<Character, String[]> charPatterns) {
        formatCharPatterns = charPatterns;
    }

    /**
     * Indicates non-public information about the date and time format.
     *
     * @param ch specifies char
     * @return array of strings with pattern for format char
     */
    public String[] getPatternsForFormatChar(char ch) {
        // Requires setFormatCharPatterns to have been called with a map. A char with no entry
        // gives null. The returned array is the stored one, not a copy.
        return formatCharPatterns.get(ch);
    }

    /**
     * Index 0 to 6, with 0 for Sunday. getAbbreviatedDayName and getShortestDayName use the same
     * range.
     */
    public String getDayName(int dayofweek) {
        int index = dayofweek;
        if (index >= 0 && index <= 6) {
            return dayNames[index];
        }
        throw new ArgumentOutOfRangeException3();
    }

    public String getAbbreviatedDayName(int dayofweek) {
        int index = dayofweek;
        if (index >= 0 && index <= 6) {
            return abbreviatedDayNames[index];
        }
        throw new ArgumentOutOfRangeException3();
    }

    /**
     * Fills the plural pattern lists, and only getInvariantInstance calls it. It assigns fields
     * directly, which lets it run after the instance became read-only.
     */
    private void initDefaultPatterns() {
        shortDatePatterns = new String[]{"MM/dd/yyyy"};
        longDatePatterns = new String[]{"dddd, dd MMMM yyyy"};
        longTimePatterns = new String[]{"HH:mm:ss"};
        shortTimePatterns = new String[]{"HH:mm", "hh:mm tt", "H:mm", "h:mm tt"};
        monthDayPatterns = new String[]{"MMMM dd"};
        yearMonthPatterns = new String[]{"yyyy MMMM"};
    }

    // Joins every date pattern with every time pattern, separated by a space.
    static String[] combinePatterns(String[] dpats, String[] tpats) {
        // If either list is missing the result is null, not an empty array.
        if (dpats == null || tpats == null) {
            return null;
        }
        // The result size is the product of the two lengths, and entries are date-major. For
        // example, {"MM/dd/yyyy"} with {"HH:mm", "h:mm tt"} gives "MM/dd/yyyy HH:mm" and then
        // "MM/dd/yyyy h:mm tt". An empty input list gives an empty array.
        String[] all = new String[dpats.length * tpats.length];
        int i = 0;
        for (String datePat : dpats) {
            for (String timePat : tpats) {
                all[i++] = StringHelper.concat(new String[]{datePat, " ", timePat});
            }
        }
        return all;
    }

    public String getShortestDayName(int dayOfWeek) {
        int index = dayOfWeek;
        if (index >= 0 && index <= 6) {
            return shortestDayNames[index];
        }
        throw new ArgumentOutOfRangeException3();
    }

    /**
     * Checks run in a fixed order: read-only, null array, length exactly 7, then null elements.
     * Only the first null element is reported. For example, nulls at positions 2 and 5 give
     * "Element at index 2 is null". The day-name setters rely on this for their read-only rule.
     */
    private void validateDayNames(String[] dayNames) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (dayNames == null) {
            throw new ArgumentNullException2();
        }
        if (dayNames.length != 7) {
            throw new ArgumentException2("An array with exactly 7 elements is required");
        }
        int i = SystemArray.indexOf(dayNames, null, 0, dayNames.length);
        if (i >= 0) {
            throw new ArgumentNullException2(StringHelper.format("Element at index {0} is null", new Object[]{Integer.valueOf(i)}));
        }
    }

    /**
     * Same order as validateDayNames, but with a length of exactly 13 to match the thirteen
     * entries of the invariant month arrays.
     */
    private void validateMonthNames(String[] monthNames) {
        if (isReadOnly()) {
            throw new CharacterException(readOnlyMessage);
        }
        if (monthNames == null) {
            throw new ArgumentNullException2();
        }
        if (monthNames.length != 13) {
            throw new ArgumentException2("An array with exactly 13 elements is required");
        }
        int i = SystemArray.indexOf(monthNames, null, 0, monthNames.length);
        if (i >= 0) {
            throw new ArgumentNullException2(StringHelper.format("Element at index {0} is null", new Object[]{Integer.valueOf(i)}));
        }
    }

    /**
     * Creates a non-read only copy of this instance object.
     *
     * @return non-read only copy of this instance.
     */
    protected Object createCopy() {
        // Builds a writable instance so that every checking setter below passes; callers make it
        // read-only only after this returns. Name arrays pass through a getter that already copies
        // and then a setter that copies again, so the new instance shares no name array with this
        // one. The Calendar object is not copied here. Only calendarId is, and deepClone supplies
        // the calendar.
        DateTimeFormatInfo newDateTimeFormatInfo = new DateTimeFormatInfo(false);
        newDateTimeFormatInfo.setCalendarWeekRule(getCalendarWeekRule());
        newDateTimeFormatInfo.setFirstDayOfWeek(getFirstDayOfWeek());
        // Guarded because setEraNames turns null into a one-entry default. Skipping the call keeps
        // a null field null in the copy, so the copy still compares equal to its source.
        if (eraNames != null) {
            newDateTimeFormatInfo.setEraNames(eraNames);
        }
        if (abbreviatedEraNames != null) {
            newDateTimeFormatInfo.setAbbreviatedEraNames(abbreviatedEraNames);
        }
        newDateTimeFormatInfo.setAbbreviatedDayNames(getAbbreviatedDayNames());
        newDateTimeFormatInfo.setAbbreviatedMonthGenitiveNames(getAbbreviatedMonthGenitiveNames());
        newDateTimeFormatInfo.setAbbreviatedMonthNames(getAbbreviatedMonthNames());
        newDateTimeFormatInfo.setDayNames(getDayNames());
        newDateTimeFormatInfo.setMonthGenitiveNames(getMonthGenitiveNames());
        newDateTimeFormatInfo.setMonthNames(getMonthNames());
        newDateTimeFormatInfo.setShortestDayNames(getShortestDayNames());
        newDateTimeFormatInfo.setAMDesignator(getAMDesignator());
        newDateTimeFormatInfo.setPMDesignator(getPMDesignator());
        newDateTimeFormatInfo.setDateSeparator(getDateSeparator());
        newDateTimeFormatInfo.setTimeSeparator(getTimeSeparator());
        newDateTimeFormatInfo.setFullDateTimePattern(getFullDateTimePattern());
        newDateTimeFormatInfo.setLongDatePattern(getLongDatePattern());
        newDateTimeFormatInfo.setLongTimePattern(getLongTimePattern());
        newDateTimeFormatInfo.setShortDatePattern(getShortDatePattern());
        newDateTimeFormatInfo.setShortTimePattern(getShortTimePattern());
        newDateTimeFormatInfo.setRfc1123Pattern(getRfc1123Pattern());
        newDateTimeFormatInfo.setUniversalSortablePattern(getUniversalSortablePattern());
        newDateTimeFormatInfo.setSortablePattern(getSortablePattern());
        newDateTimeFormatInfo.setMonthDayPattern(getMonthDayPattern());
        newDateTimeFormatInfo.setYearMonthPattern(getYearMonthPattern());
        // getAllDateTimePatterns passes null through when no list was set. Otherwise the copy gets
        // its own array.
        newDateTimeFormatInfo.setAllDateTimePatterns(getAllDateTimePatterns());
        if (formatCharPatterns != null) {
            // Copies the map but not its values, so each String[] in it is shared between the two
            // instances.
            newDateTimeFormatInfo.setFormatCharPatterns(new HashMap<Character, String[]>(formatCharPatterns));
        }
        // The copy's lazy getCalendar then calls the factory with the same id when no calendar has
        // been set.
        newDateTimeFormatInfo.setCalendarId(getCalendarId());
        return newDateTimeFormatInfo;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setEraNames(String[] eraNames) {
        // Null or empty input falls back to a single default era name, so this setter never leaves
        // the field empty. No read-only check is made here.
        if (eraNames == null || eraNames.length <= 0) {
            this.eraNames = new String[]{"A.D."};
        } else {
            this.eraNames = copyArray(eraNames);
        }
    }

    public void setAbbreviatedEraNames(String[] abbreviatedEraNames) {
        if (abbreviatedEraNames == null || abbreviatedEraNames.length <= 0) {
            this.abbreviatedEraNames = new String[]{"AD"};
        } else {
            this.abbreviatedEraNames = copyArray(abbreviatedEraNames);
        }
    }

    /**
     * Null stays null. A zero-length array is returned as is, since it has no element that could
     * change. Any other array is copied shallowly.
     */
    private String[] copyArray(String[] arr) {
        if (arr == null) {
            return null;
        }
        int length = arr.length;
        if (length == 0) {
            return arr;
        }
        String[] copy = new String[length];
        System.arraycopy(arr, 0, copy, 0, length);
        return copy;
    }

    /**
     * Compares calendarId rather than the Calendar object. It leaves out readOnly, the plural
     * pattern lists and formatCharPatterns, so a copy from createReadOnlyCopy compares equal to
     * its source.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof DateTimeFormatInfo)) {
            return false;
        }
        DateTimeFormatInfo that = (DateTimeFormatInfo) obj;
        return this.getCalendarId() == that.getCalendarId() && this.getCalendarWeekRule() == that.getCalendarWeekRule() && this.getFirstDayOfWeek() == that.getFirstDayOfWeek() && Arrays.equals(this.eraNames, that.eraNames)
                && Arrays.equals(this.abbreviatedEraNames, that.abbreviatedEraNames)
                && Arrays.equals(this.getAbbreviatedDayNames(), that.getAbbreviatedDayNames())
                && Arrays.equals(this.getAbbreviatedMonthGenitiveNames(), that.getAbbreviatedMonthGenitiveNames())
                && Arrays.equals(this.getAbbreviatedMonthNames(), that.getAbbreviatedMonthNames())
                && Arrays.equals(this.getDayNames(), that.getDayNames())
                && Arrays.equals(this.getMonthGenitiveNames(), that.getMonthGenitiveNames())
                && Arrays.equals(this.getMonthNames(), that.getMonthNames())
                && Arrays.equals(this.getShortestDayNames(), that.getShortestDayNames())
                && StringHelper.areEqual(this.getAMDesignator(), that.getAMDesignator())
                && StringHelper.areEqual(this.getPMDesignator(), that.getPMDesignator())
                && StringHelper.areEqual(this.getDateSeparator(), that.getDateSeparator())
                && StringHelper.areEqual(this.getTimeSeparator(), that.getTimeSeparator())
                && StringHelper.areEqual(this.getFullDateTimePattern(), that.getFullDateTimePattern())
                && StringHelper.areEqual(this.getLongDatePattern(), that.getLongDatePattern())
                && StringHelper.areEqual(this.getLongTimePattern(), that.getLongTimePattern())
                && StringHelper.areEqual(this.getShortDatePattern(), that.getShortDatePattern())
                && StringHelper.areEqual(this.getShortTimePattern(), that.getShortTimePattern())
                && StringHelper.areEqual(this.getRfc1123Pattern(), that.getRfc1123Pattern())
                && StringHelper.areEqual(this.getUniversalSortablePattern(), that.getUniversalSortablePattern())
                && StringHelper.areEqual(this.getSortablePattern(), that.getSortablePattern())
                && StringHelper.areEqual(this.getMonthDayPattern(), that.getMonthDayPattern())
                && StringHelper.areEqual(this.getYearMonthPattern(), that.getYearMonthPattern())
                && Arrays.equals(this.getAllDateTimePatterns(), that.getAllDateTimePatterns());
    }

    /**
     * Leaves out readOnly, the calendar, the plural pattern lists and formatCharPatterns, as
     * equals does not compare them.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + (this.amDesignator != null ? this.amDesignator.hashCode() : 0);
        hash = 31 * hash + (this.pmDesignator != null ? this.pmDesignator.hashCode() : 0);
        hash = 31 * hash + (this.dateSeparator != null ? this.dateSeparator.hashCode() : 0);
        hash = 31 * hash + (this.timeSeparator != null ? this.timeSeparator.hashCode() : 0);
        hash = 31 * hash + (this.shortDatePattern != null ? this.shortDatePattern.hashCode() : 0);
        hash = 31 * hash + (this.longDatePattern != null ? this.longDatePattern.hashCode() : 0);
        hash = 31 * hash + (this.shortTimePattern != null ? this.shortTimePattern.hashCode() : 0);
        hash = 31 * hash + (this.longTimePattern != null ? this.longTimePattern.hashCode() : 0);
        hash = 31 * hash + (this.monthDayPattern != null ? this.monthDayPattern.hashCode() : 0);
        hash = 31 * hash + (this.yearMonthPattern != null ? this.yearMonthPattern.hashCode() : 0);
        hash = 31 * hash + (this.fullDateTimePattern != null ? this.fullDateTimePattern.hashCode() : 0);
        hash = 31 * hash + (this.rfc1123Pattern != null ? this.rfc1123Pattern.hashCode() : 0);
        hash = 31 * hash + (this.sortablePattern != null ? this.sortablePattern.hashCode() : 0);
        hash = 31 * hash + (this.universalSortablePattern != null ? this.universalSortablePattern.hashCode() : 0);
        hash = 31 * hash + this.firstDayOfWeek;
        hash = 31 * hash + this.calendarWeekRule;
        hash = 31 * hash + (this.abbreviatedDayNames != null ? Arrays.hashCode(abbreviatedDayNames) : 0);
        hash = 31 * hash + (this.dayNames != null ? Arrays.hashCode(dayNames) : 0);
        hash = 31 * hash + (this.monthNames != null ? Arrays.hashCode(monthNames) : 0);
        hash = 31 * hash + (this.abbreviatedMonthNames != null ? Arrays.hashCode(abbreviatedMonthNames) : 0);
        hash = 31 * hash + (this.shortestDayNames != null ? Arrays.hashCode(shortestDayNames) : 0);
        hash = 31 * hash + this.extraInt;
        hash = 31 * hash + (this.flagOne ? 1 : 0);
        hash = 31 * hash + (this.flagTwo ? 1 : 0);
        hash = 31 * hash + this.calendarId;
        hash = 31 * hash + (this.flagThree ? 1 : 0);
        hash = 31 * hash + (this.extraNameOne != null ? this.extraNameOne.hashCode() : 0);
        hash = 31 * hash + (this.extraNameTwo != null ? this.extraNameTwo.hashCode() : 0);
        hash = 31 * hash + (this.eraNames != null ? Arrays.hashCode(eraNames) : 0);
        hash = 31 * hash + (this.abbreviatedEraNames != null ? Arrays.hashCode(abbreviatedEraNames) : 0);
        hash = 31 * hash + (this.extraNames != null ? Arrays.hashCode(extraNames) : 0);
        hash = 31 * hash + (this.extraPatterns != null ? Arrays.hashCode(extraPatterns) : 0);
        hash = 31 * hash + (this.calendarEraIds != null ? Arrays.hashCode(calendarEraIds) : 0);
        hash = 31 * hash + (this.extraStrings != null ? Arrays.hashCode(extraStrings) : 0);
        hash = 31 * hash + (this.monthGenitiveNames != null ? Arrays.hashCode(monthGenitiveNames) : 0);
        hash = 31 * hash + (this.abbreviatedMonthGenitiveNames != null ? Arrays.hashCode(abbreviatedMonthGenitiveNames) : 0);
        hash = 31 * hash + (this.extraValues != null ? Arrays.hashCode(extraValues) : 0);
        hash = 31 * hash + (this.extraPattern != null ? this.extraPattern.hashCode() : 0);
        hash = 31 * hash + (this.allDateTimePatterns != null ? Arrays.hashCode(allDateTimePatterns) : 0);
        return hash;
    }
}
