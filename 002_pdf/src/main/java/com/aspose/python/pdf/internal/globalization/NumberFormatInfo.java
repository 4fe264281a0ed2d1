/*
 * Holds the symbols, separators, digit counts, group sizes and pattern numbers used to format and
 * parse plain numbers, currency and percentages for one culture id. The constructor fills these
 * settings from fixed invariant values or from the CultureTable entry for the id. Each public
 * setter first validates its value, then refuses the change if the instance is read-only. Array
 * settings are copied on the way in and out, while package-private Raw getters return the stored
 * arrays. getInstance, getCurrentInfo and readOnly hand instances to callers, and readOnly and
 * deepClone rely on cloneInstance, which copies the format settings into a fresh writable
 * instance.
 */
package com.aspose.python.pdf.internal.globalization;

import com.aspose.python.pdf.internal.cultures.CultureData;
import com.aspose.python.pdf.internal.cultures.CultureTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Serializable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.util.Arrays;

/**
 * Implementing FormatProvider lets an instance be passed wherever a provider is expected;
 * getFormat answers only when asked for this type.
 */
@Serializable
public final class NumberFormatInfo implements DeepCloneable, FormatProvider, Cloneable
{
    /**
     * When true, the setters that check it throw CharacterException. The constructors set it,
     * getCurrentInfo and readOnly() turn it on, and deepClone turns it off on the copy.
     */
    private boolean readOnly;
    private int decimalDigits;
    private String decimalSeparator;
    private String groupSeparator;
    /**
     * Sizes of digit groups for plain numbers. When set through setGroupSizes, every entry but the
     * last is 1 to 9 and the last is 0 to 9. The currency and percent arrays below follow the same
     * rule through their own setters.
     */
    private int[] groupSizes;
    private int numberPadding;
    private int numberNegativePattern;
    private String currencySymbol;
    private String nanSymbol;
    private String negativeInfinitySymbol;
    private String negativeSign;
    private int currencyDecimalDigits;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    private int[] currencyGroupSizes;
    private int currencyPositivePattern;
    private int percentDecimalDigits;
    private String percentDecimalSeparator;
    private String percentGroupSeparator;
    private int[] percentGroupSizes;
    private int percentPositivePattern;
    private int percentNegativePattern;
    private String percentSymbol;
    private String perMilleSymbol;
    private String positiveInfinitySymbol;
    private String positiveSign;        
    /**
     * Ten strings used for the digits 0 through 9. It stays null unless the constructor fills it
     * from the invariant list or from the culture table.
     */
    private String[] digits =  null;
    /**
     * Starts at 1 in every instance and is copied by cloneInstance. Its setter does no range
     * check.
     */
    private int digitSubstitution = 1;    
    private int digitSubstitutionLanguage;
    /**
     * Holds the id given to the constructor, even on the invariant path. Ids 127 and 4096
     * therefore give identical settings, but equals and hashCode still tell the two instances
     * apart by this field.
     */
    private int cultureId;

    /**
     * Stores readOnly before choosing a source for the settings, so the flag holds whichever
     * branch runs.
     */
    NumberFormatInfo (int cultureId, boolean readOnly)
    {
        this.cultureId = cultureId;
        this.readOnly = readOnly;
        // culture ids 127 and 4096 use the invariant values
        if ( cultureId == 127 || cultureId == 4096 )
        {
            this.decimalDigits = 2;
            this.decimalSeparator = ".";
            this.groupSeparator = ",";
            this.groupSizes = new int[] { 3 };
            this.numberPadding = 0;
            this.numberNegativePattern = 0;
            this.currencySymbol = "¤";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[] { 3 };
            this.currencyPositivePattern = 1;
            this.percentDecimalDigits = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[] { 3 };
            this.percentPositivePattern = 0;
            this.percentNegativePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "‰";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            this.digits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        }else {
            // If the table has no entry for the id, neither branch assigns anything. Every format
            // field then keeps its Java default of null or 0, and digitSubstitution stays at 1.
            CultureData ci = CultureTable.getCultureById(cultureId);
            if (ci != null)
            {
                // A neutral culture is refused before any field is copied, and the exception
                // message names the culture. The constructor never completes, so no half-filled
                // instance escapes.
                if (ci.isNeutral) {
                    throw new CharacterException( StringHelper.format("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", new Object[] { ci.name } ));
                }
                // Each value is taken from the table as is. The three group-size arrays and digits
                // are the table's own array references: the public getters hand out copies of
                // them, but the Raw getters return these shared arrays.
                this.decimalDigits            = ci.numberFormat.decimalDigits;
                this.decimalSeparator         = ci.numberFormat.decimalSeparator;
                this.groupSeparator           = ci.numberFormat.groupSeparator;
                this.groupSizes               = ci.numberFormat.groupSizes;
                this.numberPadding            = ci.numberFormat.numberPadding;
                this.numberNegativePattern    = ci.numberFormat.numberNegativePattern;
                this.currencySymbol           = ci.numberFormat.currencySymbol;
                this.nanSymbol                = ci.numberFormat.nanSymbol;
                this.negativeInfinitySymbol   = ci.numberFormat.negativeInfinitySymbol;
                this.negativeSign             = ci.numberFormat.negativeSign;
                this.currencyDecimalDigits    = ci.numberFormat.currencyDecimalDigits;
                this.currencyDecimalSeparator = ci.numberFormat.currencyDecimalSeparator;
                this.currencyGroupSeparator   = ci.numberFormat.currencyGroupSeparator;
                this.currencyGroupSizes       = ci.numberFormat.currencyGroupSizes;
                this.currencyPositivePattern  = ci.numberFormat.currencyPositivePattern;
                this.percentDecimalDigits     = ci.numberFormat.percentDecimalDigits;
                this.percentDecimalSeparator  = ci.numberFormat.percentDecimalSeparator;
                this.percentGroupSeparator    = ci.numberFormat.percentGroupSeparator;
                this.percentGroupSizes        = ci.numberFormat.percentGroupSizes;
                this.percentPositivePattern   = ci.numberFormat.percentPositivePattern;
                this.percentNegativePattern   = ci.numberFormat.percentNegativePattern;
                this.percentSymbol            = ci.numberFormat.percentSymbol;
                this.perMilleSymbol           = ci.numberFormat.perMilleSymbol;
                this.positiveInfinitySymbol   = ci.numberFormat.positiveInfinitySymbol;
                this.positiveSign             = ci.numberFormat.positiveSign;                
                this.digits                   = ci.numberFormat.digits;
            }
        }
    }

    /**
     * Uses id 127, so the instance gets the invariant values.
     */
    NumberFormatInfo (boolean readOnly) {
        this(127, readOnly);
    }

    /**
     * Gives a writable instance with the invariant values, as getInvariantInfo does.
     */
    public NumberFormatInfo() {
        this(false);
    }

    /**
     * Takes the culture's LCID as the id and always produces a writable instance.
     */
    NumberFormatInfo (CultureInfo ci) {
        this(ci.getLCID(),false);
    }

    public int getCultureId() { return cultureId; }

    public int getDecimalDigits() { return decimalDigits; }

    /**
     * The allowed range is 0 to 99 inclusive. The range check runs before the read-only check, so
     * passing 100 to a read-only instance raises ArgumentOutOfRangeException, not
     * CharacterException. The other validating setters keep the same order.
     */
    public void setDecimalDigits(int value) {
        if (value < 0 || value > 99)
            throw new ArgumentOutOfRangeException( "The value specified for the property is less than 0 or greater than 99" );

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        decimalDigits = value;
    }

    public String getDecimalSeparator() { return decimalSeparator; }

    /**
     * Only null is refused, so an empty string is stored as given. The other string setters follow
     * the same rule.
     */
    public void setDecimalSeparator( String value )
    {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        decimalSeparator = value;
    }

    public String getGroupSeparator() { return groupSeparator; }
    public void setGroupSeparator( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        groupSeparator = value;
    }

    /**
     * Returns a copy, so editing the result leaves this instance unchanged.
     */
    public int[] getGroupSizes() {
        return getGroupSizesRaw().clone();
    }

    /**
     * All validation and copying happen in setGroupSizesValidated.
     */
    public void setGroupSizes( int[] value ) {
        setGroupSizesValidated( value);
    }

    /**
     * Returns the stored array itself, with no copy. Writing into it changes this instance without
     * passing through the 1-to-9 checks.
     */
    int[] getGroupSizesRaw()
    {
        return groupSizes;
    }

    /**
     * Checks null first, then read-only, then each entry. Every entry before the last must be 1 to
     * 9, and the last must be 0 to 9. For example, {3, 2, 0} passes because 3 and 2 are in range
     * and the trailing 0 is allowed. {3, 0, 2} fails at index 1, because only the last entry may
     * be 0.
     */
    void setGroupSizesValidated( int[] value )
    {

        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        // An empty array is accepted and stored as a new empty array. The early return matters:
        // end would be -1, and value[end] would throw an index exception.
        if (value.length == 0) {
            groupSizes = new int[0];
            return;
        }

        // The loop below covers indexes 0 to end - 1. The last entry is checked on its own because
        // it alone may be 0.
        int end = value.length - 1;

        for (int i = 0; i < end; i++)
        {
            if ( value[i] < 1 || value[i] > 9 )
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
        }

        if ( value[end] < 0 || value[end] > 9 )
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");

        // Stores a copy, so later changes to the caller's array do not reach this instance.
        groupSizes = value.clone();
    }

    public int getNumberPadding() { return numberPadding; }

    /**
     * Accepts 0 to 15 inclusive.
     */
    public void setNumberPadding( int value ) {
        if (value < 0 || value > 15)
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        numberPadding = value;
    }

    public int getNumberNegativePattern() { return numberNegativePattern; }

    /**
     * Accepts 0 to 3 inclusive.
     */
    public void setNumberNegativePattern( int value ) {
        if (value < 0 || value > 3)
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 3");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        numberNegativePattern = value;
    }

    public String getCurrencySymbol() { return currencySymbol; }

    public void setCurrencySymbol(String value) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        currencySymbol = value;
    }

    /**
     * Takes the number format of the current culture and sets the read-only flag on whatever
     * object getNumberFormat returned. No copy is made here, so that object stays read-only for
     * any other holder of it.
     */
    public static NumberFormatInfo getCurrentInfo()
    {
        NumberFormatInfo nfi = CultureInfo.getCurrentCulture().getNumberFormat();
        nfi.readOnly = true;

        return nfi;
    }

    /**
     * Builds a new writable invariant instance on each call, so changes made through it touch no
     * other instance.
     */
    public static NumberFormatInfo getInvariantInfo() {
        return new NumberFormatInfo(false);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String getNanSymbol() { return nanSymbol; }

    public void setNanSymbol( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        nanSymbol = value;
    }

    public String[] getDigits() {
        return digits.clone();
    }

    /**
     * Checks in this order: null array, length exactly 10, then each element that
     * StringHelper.isNullOrEmpty flags. For example, a 9-element array fails on length before any
     * element is looked at.
     */
    public void setDigits( String[] value )
    {
        if(value == null)
            throw new ArgumentNullException("value");
        else if(value.length != 10)
            throw new ArgumentException("Argument array length must be 10");
        else
        {
            for (String s : value) {
                if(StringHelper.isNullOrEmpty(s))
                    throw new ArgumentException("Argument array contains one or more null strings");
            }
        }
        // The read-only check comes after all content checks, so a bad array on a read-only
        // instance raises ArgumentException.
        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        // Copies the array, so the caller cannot swap entries afterwards. The strings themselves
        // are shared, since Java strings cannot change.
        digits = value.clone();
    }

    public int getDigitSubstitution() {
        return digitSubstitution;
    }

    /**
     * Any int is stored. Only the read-only flag is checked.
     */
    public void setDigitSubstitution(int value) {
        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        digitSubstitution = value;
    }

    /** The language (culture identifier) whose digits substitute the ASCII ones (TextFormat's digit substitution language). */
    public void setDigitSubstitutionLanguage(int language) {
        digitSubstitutionLanguage = language;
    }

    public String getNegativeInfinitySymbol() { return negativeInfinitySymbol; }

    public void setNegativeInfinitySymbol (String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        negativeInfinitySymbol = value;
    }

    public String getNegativeSign() { return negativeSign; }

    public void setNegativeSign( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        negativeSign =value;

    }

    public int getCurrencyDecimalDigits() { return currencyDecimalDigits; }

    /**
     * Accepts 0 to 99 inclusive, like setDecimalDigits.
     */
    public void setCurrencyDecimalDigits( int value ) {
        if (value < 0 || value > 99)
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 99");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        currencyDecimalDigits = value;
    }

    public String getCurrencyDecimalSeparator() { return currencyDecimalSeparator; }

    public void setCurrencyDecimalSeparator( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        currencyDecimalSeparator =value;
    }

    public String getCurrencyGroupSeparator() { return currencyGroupSeparator; }

    public void setCurrencyGroupSeparator( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        currencyGroupSeparator = value;
    }

    public int[] getCurrencyGroupSizes() { return getCurrencyGroupSizesRaw().clone(); }

    /**
     * Returns the stored currency array with no copy, like getGroupSizesRaw.
     */
    int[] getCurrencyGroupSizesRaw() { return currencyGroupSizes; }

    public void setCurrencyGroupSizes( int[] value )
    {
        setCurrencyGroupSizesValidated(value);
    }

    /**
     * Applies the same null, read-only, empty-array and range rules as setGroupSizesValidated to
     * the currency array. A valid array is copied before it is stored.
     */
    void setCurrencyGroupSizesValidated( int[] value )
    {

        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        if (value.length == 0) {
            currencyGroupSizes = new int[0];
            return;
        }

        int end = value.length - 1;

        for (int i = 0; i < end; i++)
        {
            if (value[i] < 1 || value[i] > 9)
                throw new ArgumentOutOfRangeException(
                        "One of the elements in the array specified is not between 1 and 9");
        }

        if ( value[end] < 0 || value[end] > 9 )
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");

        currencyGroupSizes=value.clone();
    }

    public int getCurrencyPositivePattern() { return currencyPositivePattern; }

    /**
     * Accepts 0 to 4 inclusive.
     */
    public void setCurrencyPositivePattern( int value ) {
        if (value < 0 || value > 4)
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        currencyPositivePattern =value;
    }

    public int getPercentDecimalDigits() { return percentDecimalDigits; }

    /**
     * Accepts 0 to 99 inclusive.
     */
    public void setPercentDecimalDigits( int value ) {
        if (value < 0 || value > 99)
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 99");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        percentDecimalDigits = value;
    }

    public String getPercentDecimalSeparator() { return percentDecimalSeparator; }

    public void setPercentDecimalSeparator( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        percentDecimalSeparator = value;
    }

    public String getPercentGroupSeparator() { return percentGroupSeparator; }

    public void setPercentGroupSeparator( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        percentGroupSeparator = value;
    }

    public int[] getPercentGroupSizes() { return getPercentGroupSizesRaw().clone(); }

    public void setPercentGroupSizes( int[] value )
    {
        setPercentGroupSizesValidated(value);
    }

    /**
     * Returns the stored percent array with no copy.
     */
    int[] getPercentGroupSizesRaw() { return percentGroupSizes; }

    /**
     * Applies the same rules as setGroupSizesValidated to the percent array. For example, {3} and
     * {3, 0} pass, while {0, 3} fails at index 0.
     */
    void setPercentGroupSizesValidated( int[] value )
    {

        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        if (value.length == 0) {
            percentGroupSizes = new int[0];
            return;
        }

        int end = value.length - 1;

        for (int i = 0; i < end; i++)
        {
            if (value[i] < 1 || value[i] > 9)
                throw new ArgumentOutOfRangeException(
                        "One of the elements in the array specified is not between 1 and 9");
        }

        if ( value[end] < 0 || value[end] > 9 )
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");

        percentGroupSizes = value.clone();
    }

    public int getPercentPositivePattern() { return percentPositivePattern; }

    /**
     * Accepts 0 to 2 inclusive.
     */
    public void setPercentPositivePattern( int value ) {
        if (value < 0 || value > 2)
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 15");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        percentPositivePattern = value;

    }

    public int getPercentNegativePattern() { return percentNegativePattern; }

    /**
     * Accepts 0 to 2 inclusive.
     */
    public void setPercentNegativePattern( int value ) {
        if (value < 0 || value > 2)
            throw new ArgumentOutOfRangeException(
                    "The value specified for the property is less than 0 or greater than 3");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        percentNegativePattern =value;
    }

    public String getPercentSymbol() { return percentSymbol; }

    public void setPercentSymbol( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        percentSymbol = value;
    }

    public String getPerMilleSymbol() { return perMilleSymbol; }

    public void setPerMilleSymbol( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        perMilleSymbol = value;
    }

    public String getPositiveInfinitySymbol() { return positiveInfinitySymbol; }

    public void setPositiveInfinitySymbol( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        positiveInfinitySymbol =value;
    }

    public String getPositiveSign() { return positiveSign; }

    public void setPositiveSign( String value ) {
        if (value == null)
            throw new ArgumentNullException("The value specified for the property is a null reference");

        if (readOnly)
            throw new CharacterException("The current instance is read-only and a set operation was attempted");

        positiveSign = value;
    }

    @Override
    public Object getFormat(SystemType type)
    {
        // Returns this instance when the requested type is NumberFormatInfo, and null for any
        // other type.
        return type.isSameType(TypeHelper.typeOf(NumberFormatInfo.class)) ? this : null;
    }

    /**
     * Copies through cloneInstance, then clears readOnly. The copy is writable even when the
     * source is read-only.
     */
    @Override
    public Object deepClone()
    {
        NumberFormatInfo clone = (NumberFormatInfo) this.cloneInstance();
        clone.readOnly = false;
        return clone;
    }

    /**
     * Leaves the given instance untouched and returns a read-only copy of it. The copy equals its
     * source, because equals does not compare readOnly.
     */
    public static NumberFormatInfo readOnly(NumberFormatInfo table)
    {
        NumberFormatInfo clone = (NumberFormatInfo)table.deepClone();
        clone.readOnly = true;
        return clone;
    }

    /**
     * A CultureInfo yields its number format, and a NumberFormatInfo is returned itself. A null
     * provider, or any other kind, falls back to getCurrentInfo, whose result is read-only.
     */
    public static NumberFormatInfo getInstance(FormatProvider formatProvider)
    {
        if (formatProvider != null) 		{
            if (formatProvider instanceof CultureInfo) 			{
                return ((CultureInfo)formatProvider).getNumberFormat();
            }
            else if (formatProvider instanceof NumberFormatInfo) 			{
                return (NumberFormatInfo)formatProvider;
            }
        }
        return getCurrentInfo();
    }

    /**
     * Starts from a writable instance for the same culture id, so the constructor looks up the
     * culture table again. The code then overwrites every format field with this instance's
     * values. The arrays are cloned, so the copy and the source do not share them. Strings are
     * shared, as they cannot change.
     */
    protected Object cloneInstance()
    {
        NumberFormatInfo info = new NumberFormatInfo(this.getCultureId(), false );
        info.decimalDigits             = decimalDigits;
        info.decimalSeparator          = decimalSeparator;
        info.groupSeparator            = groupSeparator;
        info.groupSizes                = groupSizes.clone();
        info.numberPadding             = numberPadding;
        info.numberNegativePattern     = numberNegativePattern;
        info.currencySymbol            = currencySymbol;
        info.nanSymbol                 = nanSymbol;
        info.negativeInfinitySymbol    = negativeInfinitySymbol;
        info.negativeSign              = negativeSign;
        info.currencyDecimalDigits     = currencyDecimalDigits;
        info.currencyDecimalSeparator  = currencyDecimalSeparator;
        info.currencyGroupSeparator    = currencyGroupSeparator;
        info.currencyGroupSizes        = currencyGroupSizes.clone();
        info.currencyPositivePattern   = currencyPositivePattern;
        info.percentDecimalDigits      = percentDecimalDigits;
        info.percentDecimalSeparator   = percentDecimalSeparator;
        info.percentGroupSeparator     = percentGroupSeparator;
        info.percentGroupSizes         = percentGroupSizes.clone();
        info.percentPositivePattern    = percentPositivePattern;
        info.percentNegativePattern    = percentNegativePattern;
        info.percentSymbol             = percentSymbol;
        info.perMilleSymbol            = perMilleSymbol;
        info.positiveInfinitySymbol    = positiveInfinitySymbol;
        info.positiveSign              = positiveSign;
        info.digits                    = digits.clone();
        info.digitSubstitution         = digitSubstitution;
        return info;
    }

    /**
     * Two instances are equal when cultureId and every format setting match. readOnly is not
     * compared, so a read-only instance and a writable one with the same values are equal.
     */
    @Override
    public boolean equals(Object obj){
        if (obj == null || !(obj instanceof NumberFormatInfo))
            return false;

        NumberFormatInfo nfi = (NumberFormatInfo) obj;

        // The array settings are read through the public getters, so each comparison works on
        // fresh copies. Arrays.equals compares the int arrays element by element, and
        // Arrays.deepEquals does the same for the digit strings.
        return (nfi.getCultureId() == getCultureId()) &&
                (nfi.getDecimalDigits() == getDecimalDigits()) &&
                (StringHelper.areEqual(nfi.getDecimalSeparator(), getDecimalSeparator())) &&
                (StringHelper.areEqual(nfi.getGroupSeparator(), getGroupSeparator())) &&
                (Arrays.equals(nfi.getGroupSizes(), getGroupSizes())) &&
                (nfi.getNumberPadding() == getNumberPadding()) &&
                (nfi.getNumberNegativePattern() == getNumberNegativePattern()) &&
                (StringHelper.areEqual(nfi.getCurrencySymbol(), getCurrencySymbol())) &&
                (StringHelper.areEqual(nfi.getNanSymbol(), getNanSymbol())) &&
                (StringHelper.areEqual(nfi.getNegativeInfinitySymbol(), getNegativeInfinitySymbol())) &&
                (StringHelper.areEqual(nfi.getNegativeSign(), getNegativeSign())) &&
                (nfi.getCurrencyDecimalDigits() == getCurrencyDecimalDigits()) &&
                (StringHelper.areEqual(nfi.getCurrencyDecimalSeparator(), getCurrencyDecimalSeparator())) &&
                (StringHelper.areEqual(nfi.getCurrencyGroupSeparator(), getCurrencyGroupSeparator())) &&
                (Arrays.equals(nfi.getCurrencyGroupSizes(),getCurrencyGroupSizes())) &&
                (nfi.getCurrencyPositivePattern() == getCurrencyPositivePattern()) &&
                (nfi.getPercentDecimalDigits() == getPercentDecimalDigits()) &&
                (StringHelper.areEqual(nfi.getPercentDecimalSeparator(), getPercentDecimalSeparator())) &&
                (StringHelper.areEqual(nfi.getPercentGroupSeparator(), getPercentGroupSeparator())) &&
                (Arrays.equals(nfi.getPercentGroupSizes(),getPercentGroupSizes())) &&
                (nfi.getPercentPositivePattern() == getPercentPositivePattern()) &&
                (nfi.getPercentNegativePattern() == getPercentNegativePattern()) &&
                (StringHelper.areEqual(nfi.getPercentSymbol(), getPercentSymbol())) &&
                (StringHelper.areEqual(nfi.getPerMilleSymbol(), getPerMilleSymbol())) &&
                (StringHelper.areEqual(nfi.getPositiveInfinitySymbol(), getPositiveInfinitySymbol())) &&
                (StringHelper.areEqual(nfi.getPositiveSign(), getPositiveSign())) &&
                (Arrays.deepEquals(nfi.getDigits(),getDigits())) &&
                (nfi.getDigitSubstitution() == getDigitSubstitution());
        }

    @Override
    public int hashCode() {
        // Each field is folded in as result = 31 * result + h, and null fields add 0. For example,
        // an instance with decimalDigits 2 and separator "." goes 0 → 2 → 31 * 2 + 46 =
        // 108 before the next field. readOnly is left out, as equals does not compare it. Int
        // overflow simply wraps.
        int result = 0;
        result = 31 * result + decimalDigits;
        result = 31 * result + (decimalSeparator != null ? decimalSeparator.hashCode() : 0);
        result = 31 * result + (groupSeparator != null ? groupSeparator.hashCode() : 0);
        result = 31 * result + (groupSizes != null ? Arrays.hashCode(groupSizes) : 0);
        result = 31 * result + numberPadding;
        result = 31 * result + numberNegativePattern;
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        result = 31 * result + (nanSymbol != null ? nanSymbol.hashCode() : 0);
        result = 31 * result + (negativeInfinitySymbol != null ? negativeInfinitySymbol.hashCode() : 0);
        result = 31 * result + (negativeSign != null ? negativeSign.hashCode() : 0);
        result = 31 * result + currencyDecimalDigits;
        result = 31 * result + (currencyDecimalSeparator != null ? currencyDecimalSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSeparator != null ? currencyGroupSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSizes != null ? Arrays.hashCode(currencyGroupSizes) : 0);
        result = 31 * result + currencyPositivePattern;
        result = 31 * result + percentDecimalDigits;
        result = 31 * result + (percentDecimalSeparator != null ? percentDecimalSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSeparator != null ? percentGroupSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSizes != null ? Arrays.hashCode(percentGroupSizes) : 0);
        result = 31 * result + percentPositivePattern;
        result = 31 * result + percentNegativePattern;
        result = 31 * result + (percentSymbol != null ? percentSymbol.hashCode() : 0);
        result = 31 * result + (perMilleSymbol != null ? perMilleSymbol.hashCode() : 0);
        result = 31 * result + (positiveInfinitySymbol != null ? positiveInfinitySymbol.hashCode() : 0);
        result = 31 * result + (positiveSign != null ? positiveSign.hashCode() : 0);
        result = 31 * result + (digits != null ? Arrays.hashCode(digits) : 0);
        result = 31 * result + digitSubstitution;
        // cultureId is folded in last. hashCode thus uses the same fields as equals, and equal
        // instances get equal hash codes.
        result = 31 * result + cultureId;
        return result;
    }
}
