/*
 * Holds the symbols, separators, group sizes, digit strings and pattern numbers used for plain
 * numbers, currency values and percentages. Construction fills every format field either from
 * fixed defaults for culture id 127 or from culture data looked up by name. After that, the
 * checked setters validate their argument and then refuse to run while readOnly is set. Every
 * duplicate goes through copy(), which getInvariant, deepClone, clone and asReadOnly all build on,
 * so read-only and writable variants are separate objects rather than one shared object with its
 * flag flipped. getInstance turns a culture provider into an instance and falls back to a
 * read-only invariant copy.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.cultures.CultureDataProvider;

import java.util.Arrays;

/**
 * Implements CultureProvider, so an instance can be passed wherever a provider is expected;
 * getInstance and getFormat both hand such an instance back as itself.
 */
@Immutable
public final class NumberFormatInfo implements DeepCloneable, CultureProvider, Cloneable {
    /**
     * When true, every validated setter throws InvalidOperationException. It is assigned only in
     * the constructor, getInvariant, deepClone and asReadOnly, and equals and hashCode leave it
     * out.
     */
    private boolean readOnly;
    private int decimalDigits;
    private String decimalSeparator;
    private String groupSeparator;
    /**
     * Kept apart from callers: the checked setter stores a clone and the public getter returns
     * one. After a culture-data load it is the table's own array reference.
     */
    private int[] groupSizes;
    private int currencyNegativePattern;
    private int currencyPositivePattern;
    private String currencySymbol;
    private String nanSymbol;
    private String negativeInfinitySymbol;
    private String negativeSign;
    private int currencyDecimalDigits;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    private int[] currencyGroupSizes;
    private int numberNegativePattern;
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
     * Holds ten non-empty strings once set through setDigits; the id-127 defaults are "0" to "9"
     * in order. It stays null when a non-127 culture finds no data.
     */
    private String[] digits;
    /**
     * Starts at 1 in the constructor. copy() does not carry it over, and it takes part in both
     * equals and hashCode.
     */
    private int revision;
    /**
     * Both culture fields are fixed at construction. copy() passes them to the new instance, which
     * reloads the same culture before its fields are overwritten.
     */
    private final int cultureId;
    private final String cultureName;

    /**
     * Gives a writable instance with the id-127 defaults and an empty culture name.
     */
    public NumberFormatInfo() {
        this(false);
    }

    /**
     * Package-level route to the id-127 defaults that lets the caller choose the read-only state
     * at creation.
     */
    NumberFormatInfo(boolean readOnly) {
        this("", 127, readOnly);
    }
    
    /**
     * Takes name and id from the culture. The id decides between defaults and table, while the
     * table lookup itself uses the name.
     */
    NumberFormatInfo(Culture currentCulture) {
        this(currentCulture.getName(), currentCulture.getCultureId(), false);
    }

    /**
     * digits and revision are set before the branch, so digits stays null when a non-127 culture
     * finds no data, and every path starts at revision 1.
     */
    NumberFormatInfo(String name, int culture, boolean readOnly) {
        this.digits = null;
        this.revision = 1;
        this.cultureName = name;
        this.cultureId = culture;
        this.readOnly = readOnly;
        // Culture id 127 uses built-in defaults; other cultures are loaded from the culture data table.
        if (this.cultureId == 127) {
            this.decimalDigits = 2;
            this.decimalSeparator = ".";
            this.groupSeparator = ",";
            this.groupSizes = new int[] { 3 };
            this.currencyNegativePattern = 0;
            this.currencyPositivePattern = 0;
            this.currencySymbol = "\u00a4";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[] { 3 };
            this.numberNegativePattern = 1;
            this.percentDecimalDigits = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[] { 3 };
            this.percentPositivePattern = 0;
            this.percentNegativePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "\u2030";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            this.digits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        }
        else {
            // The lookup goes by name, not by id. When it returns null, nothing below runs and
            // every format field keeps its Java default: 0 for ints, null for strings and arrays.
            final com.aspose.python.barcode.internal.cultures.CultureData cultureData = CultureDataProvider.getCultureData(name);
            if (cultureData != null) {
                this.decimalDigits = cultureData.numberFormat.decimalDigits;
                this.decimalSeparator = cultureData.numberFormat.decimalSeparator;
                this.groupSeparator = cultureData.numberFormat.groupSeparator;
                // The three group-size arrays and digits are taken by reference from the culture
                // data, not cloned; the public getters still hand out clones.
                this.groupSizes = cultureData.numberFormat.groupSizes;
                this.currencyNegativePattern = cultureData.numberFormat.currencyNegativePattern;
                this.currencyPositivePattern = cultureData.numberFormat.currencyPositivePattern;
                this.currencySymbol = cultureData.numberFormat.currencySymbol;
                this.nanSymbol = cultureData.numberFormat.nanSymbol;
                this.negativeInfinitySymbol = cultureData.numberFormat.negativeInfinitySymbol;
                this.negativeSign = cultureData.numberFormat.negativeSign;
                this.currencyDecimalDigits = cultureData.numberFormat.currencyDecimalDigits;
                this.currencyDecimalSeparator = cultureData.numberFormat.currencyDecimalSeparator;
                this.currencyGroupSeparator = cultureData.numberFormat.currencyGroupSeparator;
                this.currencyGroupSizes = cultureData.numberFormat.currencyGroupSizes;
                this.numberNegativePattern = cultureData.numberFormat.numberNegativePattern;
                this.percentDecimalDigits = cultureData.numberFormat.percentDecimalDigits;
                this.percentDecimalSeparator = cultureData.numberFormat.percentDecimalSeparator;
                this.percentGroupSeparator = cultureData.numberFormat.percentGroupSeparator;
                this.percentGroupSizes = cultureData.numberFormat.percentGroupSizes;
                this.percentPositivePattern = cultureData.numberFormat.percentPositivePattern;
                this.percentNegativePattern = cultureData.numberFormat.percentNegativePattern;
                this.percentSymbol = cultureData.numberFormat.percentSymbol;
                this.perMilleSymbol = cultureData.numberFormat.perMilleSymbol;
                this.positiveInfinitySymbol = cultureData.numberFormat.positiveInfinitySymbol;
                this.positiveSign = cultureData.numberFormat.positiveSign;
                this.digits = cultureData.numberFormat.digits;
            }
        }
    }

    public int getCultureId() {
        return this.cultureId;
    }

    public int getDecimalDigits() {
        return this.decimalDigits;
    }

    /**
     * The range check runs before the read-only check. A read-only instance given 100 therefore
     * throws ArgumentOutOfRangeException, not InvalidOperationException. Both 0 and 99 are
     * accepted.
     */
    public void setDecimalDigits(final int decimalDigits) {
        if (decimalDigits < 0 || decimalDigits > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.decimalDigits = decimalDigits;
    }

    public String getDecimalSeparator() {
        return this.decimalSeparator;
    }

    /**
     * Only null is rejected; an empty string passes and is stored as is. The other string setters
     * below follow the same null-then-read-only order.
     */
    public void setDecimalSeparator(final String decimalSeparator) {
        if (decimalSeparator == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.decimalSeparator = decimalSeparator;
    }

    public String getGroupSeparator() {
        return this.groupSeparator;
    }

    public void setGroupSeparator(final String groupSeparator) {
        if (groupSeparator == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.groupSeparator = groupSeparator;
    }

    /**
     * Returns a clone, so a caller writing into the array cannot change this instance.
     */
    public int[] getGroupSizes() {
        return this.getGroupSizesInternal().clone();
    }

    /**
     * Delegates to the package-level checked setter, so public and package callers get the same
     * validation.
     */
    public void setGroupSizes(final int[] value) {
        this.setGroupSizesChecked(value);
    }


    /**
     * Returns the live array without cloning, for package code that only reads it; writing into
     * the result changes this instance directly.
     */
    int[] getGroupSizesInternal() {
        return this.groupSizes;
    }

    /**
     * Checks run in this order: null, then the read-only state, then the elements. Every element
     * but the last must be 1 to 9, and the last may be 0 to 9.
     */
    void setGroupSizesChecked(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        // An empty array skips the element checks and is stored as a fresh empty array, not as the
        // caller's.
        if (value.length == 0) {
            this.groupSizes = new int[0];
            return;
        }
        // num is the index of the last element. The loop stops short of it because only the last
        // element may be 0. Example: {3, 2} and {3, 0} pass, while {0, 3} throws at index 0.
        final int num = value.length - 1;
        for (int i = 0; i < num; ++i) {
            if (value[i] < 1 || value[i] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }
        if (value[num] < 0 || value[num] > 9) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
        }
        // Storing a clone means later writes to the caller's array do not reach this instance.
        this.groupSizes = value.clone();
    }

    public int getCurrencyNegativePattern() {
        return this.currencyNegativePattern;
    }

    /**
     * Accepts 0 to 15, checked before the read-only state.
     */
    public void setCurrencyNegativePattern(final int currencyNegativePattern) {
        if (currencyNegativePattern < 0 || currencyNegativePattern > 15) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyNegativePattern = currencyNegativePattern;
    }

    public int getCurrencyPositivePattern() {
        return this.currencyPositivePattern;
    }

    /**
     * Accepts 0 to 3; a bad value on a read-only instance reports the range error first.
     */
    public void setCurrencyPositivePattern(final int currencyPositivePattern) {
        if (currencyPositivePattern < 0 || currencyPositivePattern > 3) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyPositivePattern = currencyPositivePattern;
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public void setCurrencySymbol(final String currencySymbol) {
        if (currencySymbol == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencySymbol = currencySymbol;
    }

    /**
     * Each call copies the invariant culture's number format and marks the copy read-only, so
     * callers never receive the culture's own instance. A writable version can be had from
     * deepClone on the result.
     */
    public static NumberFormatInfo getInvariant() {
        final NumberFormatInfo numberFormatInfo = (NumberFormatInfo)Culture.getInvariantCulture().getNumberFormat().copy();
        // Assigned directly because this class has no setter for the flag, and the copy is still
        // private to this method.
        numberFormatInfo.readOnly = true;
        return numberFormatInfo;
    }

    /**
     * Unlike getInvariant, this builds fresh id-127 defaults without consulting the invariant
     * culture and leaves them writable; each call returns a new object.
     */
    public static NumberFormatInfo createInvariant() {
        return new NumberFormatInfo(false);
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public String getNanSymbol() {
        return this.nanSymbol;
    }

    public void setNanSymbol(final String nanSymbol) {
        if (nanSymbol == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.nanSymbol = nanSymbol;
    }

    public String[] getDigits() {
        return this.digits.clone();
    }

    /**
     * Unlike most setters, all argument checks come before the read-only check: not null, length
     * exactly 10, and no entry that StringHelper.isNullOrEmpty flags. The null case passes the
     * parameter name as its message.
     */
    public void setDigits(final String[] digits) {
        if (digits == null) {
            throw new ArgumentNullException("value");
        }
        if (digits.length != 10) {
            throw new ArgumentException("Argument array length must be 10");
        }
        for (final String text : digits) {
            if (StringHelper.isNullOrEmpty(text)) {
                throw new ArgumentException("Argument array contains one or more null strings");
            }
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        // The clone keeps the caller's array independent of this instance.
        this.digits = digits.clone();
    }

    /**
     * Defaults to 0, has no range or read-only check, and is neither copied by copy() nor compared
     * by equals or hashCode.
     */
    private int digitSubstitutionLanguage;

    /**
     * The language (culture id) whose digits the text drawing substitutes for ASCII digits.
     */
    public int getDigitSubstitutionLanguage() {
        return this.digitSubstitutionLanguage;
    }

    /**
     * Stores any int, even on a read-only instance.
     */
    public void setDigitSubstitutionLanguage(final int language) {
        this.digitSubstitutionLanguage = language;
    }

    public int getRevision() {
        return this.revision;
    }

    /**
     * Stores any int without the read-only check. Because equals compares revision, changing it
     * makes instances with otherwise equal fields unequal.
     */
    public void setRevision(final int revision) {
        this.revision = revision;
    }

    public String getNegativeInfinitySymbol() {
        return this.negativeInfinitySymbol;
    }

    public void setNegativeInfinitySymbol(final String negativeInfinitySymbol) {
        if (negativeInfinitySymbol == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.negativeInfinitySymbol = negativeInfinitySymbol;
    }

    public String getNegativeSign() {
        return this.negativeSign;
    }

    public void setNegativeSign(final String negativeSign) {
        if (negativeSign == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.negativeSign = negativeSign;
    }

    public int getCurrencyDecimalDigits() {
        return this.currencyDecimalDigits;
    }

    /**
     * Accepts 0 to 99, range first and read-only state second, as for the plain decimal digits.
     */
    public void setCurrencyDecimalDigits(final int currencyDecimalDigits) {
        if (currencyDecimalDigits < 0 || currencyDecimalDigits > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyDecimalDigits = currencyDecimalDigits;
    }

    public String getCurrencyDecimalSeparator() {
        return this.currencyDecimalSeparator;
    }

    public void setCurrencyDecimalSeparator(final String currencyDecimalSeparator) {
        if (currencyDecimalSeparator == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyDecimalSeparator = currencyDecimalSeparator;
    }

    public String getCurrencyGroupSeparator() {
        return this.currencyGroupSeparator;
    }

    public void setCurrencyGroupSeparator(final String currencyGroupSeparator) {
        if (currencyGroupSeparator == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.currencyGroupSeparator = currencyGroupSeparator;
    }

    /**
     * Returns a clone of the currency sizes, so callers cannot edit the stored array through it.
     */
    public int[] getCurrencyGroupSizes() {
        return this.getCurrencyGroupSizesInternal().clone();
    }

    /**
     * Goes through the checked setter, so the public and package paths share the same rules.
     */
    public void setCurrencyGroupSizes(final int[] value) {
        this.setCurrencyGroupSizesChecked(value);
    }

    /**
     * Live array without cloning; package callers must treat it as read-only.
     */
    int[] getCurrencyGroupSizesInternal() {
        return this.currencyGroupSizes;
    }

    /**
     * Same rules as setGroupSizesChecked: null throws, then the read-only state, then 1 to 9 for
     * every element but the last and 0 to 9 for the last. An empty array is stored as a fresh
     * empty array.
     */
    void setCurrencyGroupSizesChecked(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        if (value.length == 0) {
            this.currencyGroupSizes = new int[0];
            return;
        }
        // Index of the last element, which alone may be 0. Example: {3} checks only index 0
        // against 0 to 9.
        final int num = value.length - 1;
        for (int i = 0; i < num; ++i) {
            if (value[i] < 1 || value[i] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }
        if (value[num] < 0 || value[num] > 9) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
        }
        // Clone stored so the caller's array stays separate.
        this.currencyGroupSizes = value.clone();
    }

    public int getNumberNegativePattern() {
        return this.numberNegativePattern;
    }

    /**
     * Only 0 to 4 pass this check.
     */
    public void setNumberNegativePattern(final int numberNegativePattern) {
        if (numberNegativePattern < 0 || numberNegativePattern > 4) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberNegativePattern = numberNegativePattern;
    }

    public int getPercentDecimalDigits() {
        return this.percentDecimalDigits;
    }

    /**
     * Accepts 0 to 99, checked before the read-only state.
     */
    public void setPercentDecimalDigits(final int percentDecimalDigits) {
        if (percentDecimalDigits < 0 || percentDecimalDigits > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentDecimalDigits = percentDecimalDigits;
    }

    public String getPercentDecimalSeparator() {
        return this.percentDecimalSeparator;
    }

    public void setPercentDecimalSeparator(final String percentDecimalSeparator) {
        if (percentDecimalSeparator == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentDecimalSeparator = percentDecimalSeparator;
    }

    public String getPercentGroupSeparator() {
        return this.percentGroupSeparator;
    }

    public void setPercentGroupSeparator(final String percentGroupSeparator) {
        if (percentGroupSeparator == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentGroupSeparator = percentGroupSeparator;
    }

    /**
     * Returns a clone of the percent sizes, like the other two group-size getters.
     */
    public int[] getPercentGroupSizes() {
        return this.getPercentGroupSizesInternal().clone();
    }

    public void setPercentGroupSizes(final int[] value) {
        this.setPercentGroupSizesChecked(value);
    }

    /**
     * Live array for package readers, not cloned.
     */
    int[] getPercentGroupSizesInternal() {
        return this.percentGroupSizes;
    }

    /**
     * Same validation as the number and currency group sizes: null, then read-only, then 1 to 9
     * for all but the last element and 0 to 9 for the last. Example: {3, 0} passes and {10}
     * throws.
     */
    void setPercentGroupSizesChecked(final int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        if (value.length == 0) {
            this.percentGroupSizes = new int[0];
            return;
        }
        final int num = value.length - 1;
        for (int i = 0; i < num; ++i) {
            if (value[i] < 1 || value[i] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }
        if (value[num] < 0 || value[num] > 9) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
        }
        // The stored clone keeps later writes to the argument from reaching this instance.
        this.percentGroupSizes = value.clone();
    }

    public int getPercentPositivePattern() {
        return this.percentPositivePattern;
    }

    /**
     * Only 0 to 2 pass this check.
     */
    public void setPercentPositivePattern(final int percentPositivePattern) {
        if (percentPositivePattern < 0 || percentPositivePattern > 2) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentPositivePattern = percentPositivePattern;
    }

    public int getPercentNegativePattern() {
        return this.percentNegativePattern;
    }

    /**
     * Only 0 to 2 pass this check.
     */
    public void setPercentNegativePattern(final int percentNegativePattern) {
        if (percentNegativePattern < 0 || percentNegativePattern > 2) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentNegativePattern = percentNegativePattern;
    }

    public String getPercentSymbol() {
        return this.percentSymbol;
    }

    public void setPercentSymbol(final String percentSymbol) {
        if (percentSymbol == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentSymbol = percentSymbol;
    }

    public String getPerMilleSymbol() {
        return this.perMilleSymbol;
    }

    public void setPerMilleSymbol(final String perMilleSymbol) {
        if (perMilleSymbol == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.perMilleSymbol = perMilleSymbol;
    }

    public String getPositiveInfinitySymbol() {
        return this.positiveInfinitySymbol;
    }

    public void setPositiveInfinitySymbol(final String positiveInfinitySymbol) {
        if (positiveInfinitySymbol == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.positiveInfinitySymbol = positiveInfinitySymbol;
    }

    public String getPositiveSign() {
        return this.positiveSign;
    }

    public void setPositiveSign(final String positiveSign) {
        if (positiveSign == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (this.readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.positiveSign = positiveSign;
    }

    @Override
    public Object getFormat(final RuntimeType type) {
        return type.getJavaClass().equals(NumberFormatInfo.class) ? this : null;
    }

    @Override
    public Object deepClone() {
        final NumberFormatInfo numberFormatInfo2 = (NumberFormatInfo)this.copy();
        numberFormatInfo2.readOnly = false;
        return numberFormatInfo2;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Never returns the argument itself, even one that is already read-only, and leaves the
     * argument unchanged. A null argument fails at the deepClone call with a NullPointerException.
     */
    public static NumberFormatInfo asReadOnly(final NumberFormatInfo numberFormatInfo) {
        final NumberFormatInfo numberFormatInfo2 = (NumberFormatInfo)numberFormatInfo.deepClone();
        numberFormatInfo2.readOnly = true;
        return numberFormatInfo2;
    }

    /**
     * Resolution order: a Culture yields whatever its getNumberFormat returns, with no copy made
     * here. A NumberFormatInfo is returned as itself, writable or not. Null or any other provider
     * type gets a new read-only invariant copy.
     */
    public static NumberFormatInfo getInstance(final CultureProvider cultureProvider) {
        if (cultureProvider != null) {
            if (cultureProvider instanceof Culture) {
                return ((Culture)cultureProvider).getNumberFormat();
            }
            // The conditional cast yields null for any provider that is not a NumberFormatInfo,
            // which sends control to the fallback below.
            final NumberFormatInfo numberFormatInfo = (NumberFormatInfo)((cultureProvider instanceof NumberFormatInfo) ? cultureProvider : null);
            if (numberFormatInfo != null) {
                return numberFormatInfo;
            }
        }
        return getInvariant();
    }

    /**
     * The constructor first reloads defaults or culture data for the same name and id. Every
     * format field is then overwritten from this instance, so edits made through setters carry
     * over. Arrays are cloned, so the two never share one, while strings are shared because they
     * cannot change. The new instance is writable, its revision is the constructor's 1, and
     * digitSubstitutionLanguage is 0.
     */
    private Object copy() {
        final NumberFormatInfo numberFormatInfo = new NumberFormatInfo(this.cultureName, this.getCultureId(), false);
        numberFormatInfo.decimalDigits = this.decimalDigits;
        numberFormatInfo.decimalSeparator = this.decimalSeparator;
        numberFormatInfo.groupSeparator = this.groupSeparator;
        numberFormatInfo.groupSizes = this.groupSizes.clone();
        numberFormatInfo.currencyNegativePattern = this.currencyNegativePattern;
        numberFormatInfo.currencyPositivePattern = this.currencyPositivePattern;
        numberFormatInfo.currencySymbol = this.currencySymbol;
        numberFormatInfo.nanSymbol = this.nanSymbol;
        numberFormatInfo.negativeInfinitySymbol = this.negativeInfinitySymbol;
        numberFormatInfo.negativeSign = this.negativeSign;
        numberFormatInfo.currencyDecimalDigits = this.currencyDecimalDigits;
        numberFormatInfo.currencyDecimalSeparator = this.currencyDecimalSeparator;
        numberFormatInfo.currencyGroupSeparator = this.currencyGroupSeparator;
        numberFormatInfo.currencyGroupSizes = this.currencyGroupSizes.clone();
        numberFormatInfo.numberNegativePattern = this.numberNegativePattern;
        numberFormatInfo.percentDecimalDigits = this.percentDecimalDigits;
        numberFormatInfo.percentDecimalSeparator = this.percentDecimalSeparator;
        numberFormatInfo.percentGroupSeparator = this.percentGroupSeparator;
        numberFormatInfo.percentGroupSizes = this.percentGroupSizes.clone();
        numberFormatInfo.percentPositivePattern = this.percentPositivePattern;
        numberFormatInfo.percentNegativePattern = this.percentNegativePattern;
        numberFormatInfo.percentSymbol = this.percentSymbol;
        numberFormatInfo.perMilleSymbol = this.perMilleSymbol;
        numberFormatInfo.positiveInfinitySymbol = this.positiveInfinitySymbol;
        numberFormatInfo.positiveSign = this.positiveSign;
        numberFormatInfo.digits = this.digits.clone();
        return numberFormatInfo;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj != null && obj instanceof NumberFormatInfo) {
            final NumberFormatInfo numberFormatInfo = (NumberFormatInfo) obj;
            // Compares cultureId, every format field, digits and revision. readOnly, cultureName
            // and digitSubstitutionLanguage are ignored, so a read-only and a writable instance
            // with the same values and revision are equal. Group sizes are compared element by
            // element, and digits with Arrays.deepEquals.
            return numberFormatInfo.cultureId == this.cultureId && numberFormatInfo.decimalDigits == this.decimalDigits && StringHelper.equalsString(numberFormatInfo.decimalSeparator, this.decimalSeparator) && StringHelper.equalsString(numberFormatInfo.groupSeparator, this.groupSeparator) && Arrays.equals(numberFormatInfo.groupSizes, this.groupSizes) && numberFormatInfo.currencyNegativePattern == this.currencyNegativePattern && numberFormatInfo.currencyPositivePattern == this.currencyPositivePattern && StringHelper.equalsString(numberFormatInfo.currencySymbol, this.currencySymbol) && StringHelper.equalsString(numberFormatInfo.nanSymbol, this.nanSymbol) && StringHelper.equalsString(numberFormatInfo.negativeInfinitySymbol, this.negativeInfinitySymbol) && StringHelper.equalsString(numberFormatInfo.negativeSign, this.negativeSign) && numberFormatInfo.currencyDecimalDigits == this.currencyDecimalDigits && StringHelper.equalsString(numberFormatInfo.currencyDecimalSeparator, this.currencyDecimalSeparator) && StringHelper.equalsString(numberFormatInfo.currencyGroupSeparator, this.currencyGroupSeparator) && Arrays.equals(numberFormatInfo.currencyGroupSizes, this.currencyGroupSizes) && numberFormatInfo.numberNegativePattern == this.numberNegativePattern && numberFormatInfo.percentDecimalDigits == this.percentDecimalDigits && StringHelper.equalsString(numberFormatInfo.percentDecimalSeparator, this.percentDecimalSeparator) && StringHelper.equalsString(numberFormatInfo.percentGroupSeparator, this.percentGroupSeparator) && Arrays.equals(numberFormatInfo.percentGroupSizes, this.percentGroupSizes) && numberFormatInfo.percentPositivePattern == this.percentPositivePattern && numberFormatInfo.percentNegativePattern == this.percentNegativePattern && StringHelper.equalsString(numberFormatInfo.percentSymbol, this.percentSymbol) && StringHelper.equalsString(numberFormatInfo.perMilleSymbol, this.perMilleSymbol) && StringHelper.equalsString(numberFormatInfo.positiveInfinitySymbol, this.positiveInfinitySymbol) && StringHelper.equalsString(numberFormatInfo.positiveSign, this.positiveSign) && Arrays.deepEquals(numberFormatInfo.digits, this.digits) && numberFormatInfo.revision == this.revision;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, starting at 0 and applying result = 31 * result + part
        // for each; null strings and arrays add 0. Example with the id-127 defaults: after
        // decimalDigits 2 the result is 2, and after decimalSeparator "." (hash 46) it becomes 31
        // * 2 + 46 = 108.
        int result = 0;
        result = 31 * result + this.decimalDigits;
        result = 31 * result + ((this.decimalSeparator != null) ? this.decimalSeparator.hashCode() : 0);
        result = 31 * result + ((this.groupSeparator != null) ? this.groupSeparator.hashCode() : 0);
        // Arrays.hashCode hashes the contents, matching the element-wise comparison in equals
        // rather than array identity.
        result = 31 * result + ((this.groupSizes != null) ? java.util.Arrays.hashCode(this.groupSizes) : 0);
        result = 31 * result + this.currencyNegativePattern;
        result = 31 * result + this.currencyPositivePattern;
        result = 31 * result + ((this.currencySymbol != null) ? this.currencySymbol.hashCode() : 0);
        result = 31 * result + ((this.nanSymbol != null) ? this.nanSymbol.hashCode() : 0);
        result = 31 * result + ((this.negativeInfinitySymbol != null) ? this.negativeInfinitySymbol.hashCode() : 0);
        result = 31 * result + ((this.negativeSign != null) ? this.negativeSign.hashCode() : 0);
        result = 31 * result + this.currencyDecimalDigits;
        result = 31 * result + ((this.currencyDecimalSeparator != null) ? this.currencyDecimalSeparator.hashCode() : 0);
        result = 31 * result + ((this.currencyGroupSeparator != null) ? this.currencyGroupSeparator.hashCode() : 0);
        result = 31 * result + ((this.currencyGroupSizes != null) ? java.util.Arrays.hashCode(this.currencyGroupSizes) : 0);
        result = 31 * result + this.numberNegativePattern;
        result = 31 * result + this.percentDecimalDigits;
        result = 31 * result + ((this.percentDecimalSeparator != null) ? this.percentDecimalSeparator.hashCode() : 0);
        result = 31 * result + ((this.percentGroupSeparator != null) ? this.percentGroupSeparator.hashCode() : 0);
        result = 31 * result + ((this.percentGroupSizes != null) ? java.util.Arrays.hashCode(this.percentGroupSizes) : 0);
        result = 31 * result + this.percentPositivePattern;
        result = 31 * result + this.percentNegativePattern;
        result = 31 * result + ((this.percentSymbol != null) ? this.percentSymbol.hashCode() : 0);
        result = 31 * result + ((this.perMilleSymbol != null) ? this.perMilleSymbol.hashCode() : 0);
        result = 31 * result + ((this.positiveInfinitySymbol != null) ? this.positiveInfinitySymbol.hashCode() : 0);
        result = 31 * result + ((this.positiveSign != null) ? this.positiveSign.hashCode() : 0);
        result = 31 * result + ((this.digits != null) ? java.util.Arrays.hashCode(this.digits) : 0);
        // revision is hashed like the other fields because equals compares it.
        result = 31 * result + this.revision;
        // cultureId is folded in last, directly in the return.
        return 31 * result + this.cultureId;
    }
}
