/*
 * Holds the number, percent and currency formatting settings of one culture: decimal and group
 * separators, group sizes, sign, NaN and infinity symbols, pattern indices and ten native digit
 * strings. The package-private constructor fills these settings in one of two ways. For culture id
 * 127 it uses fixed invariant values. For any other id it copies them from the culture entry that
 * CultureRegistry returns. The public setters check their argument, and most of them also refuse
 * changes once readOnly is set. deepClone, createReadOnly and copyFields build independent copies,
 * and getInstance turns a format provider into an instance, falling back to the read-only
 * invariant one.
 */
package com.aspose.python.pdf.internal.imaging.internal.globalization;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.culturedata.CultureEntry;
import com.aspose.python.pdf.internal.imaging.internal.culturedata.CultureRegistry;

import java.util.Arrays;

/**
 * Final settings holder that is also its own FormatProvider, so it can be passed wherever a
 * provider is expected and handed back by getFormat. Instances are compared by value, as described
 * on equals.
 */
@MarkerAnnotation
public final class NumberFormatInfo implements DeepCloneable, FormatProvider, Cloneable {
    /**
     * Culture id given at construction, and there is no setter for it. It is copied by copyFields
     * and takes part in equals and hashCode.
     */
    private int cultureIdValue;

    /**
     * Id that selects the built-in invariant defaults in the constructor instead of a registry
     * lookup.
     */
    private static final int INVARIANT_CULTURE_ID = 127;

    /**
     * When true, every setter that checks it throws InvalidOperationException. deepClone clears it
     * on the copy, while createReadOnly and getInvariantInfo set it.
     */
    private boolean readOnly;

    /**
     * Ten digit strings, one per digit 0 to 9. setNativeDigits enforces the length of ten and
     * rejects null or empty entries.
     */
    private String[] nativeDigits = null;

    /**
     * Starts at 1 for every instance. The constructor never changes it, and the setter stores any
     * int without a range check.
     */
    private int digitSubstitution = 1;

    private int digitSubstitutionLanguage;

    private int numberDecimalDigits;

    private String numberDecimalSeparator;

    private String numberGroupSeparator;

    /**
     * Group sizes follow the rule enforced by setNumberGroupSizesChecked: each element except the
     * last must be 1 to 9, and the last may be 0 to 9.
     */
    private int[] numberGroupSizes;

    /**
     * Pattern index that the setter limits to 0 through 15.
     */
    private int currencyNegativePattern;

    /**
     * Pattern index that the setter limits to 0 through 3.
     */
    private int currencyPositivePattern;

    private String currencySymbol;

    private String nanSymbol;

    private String negativeInfinitySymbol;

    private String negativeSign;

    private int percentDecimalDigits;

    private String percentDecimalSeparator;

    private String percentGroupSeparator;

    private int[] percentGroupSizes;

    /**
     * Pattern index that the setter limits to 0 through 4.
     */
    private int percentNegativePattern;

    private int currencyDecimalDigits;

    private String currencyDecimalSeparator;

    private String currencyGroupSeparator;

    private int[] currencyGroupSizes;

    /**
     * Pattern index that the setter limits to 0 through 2.
     */
    private int percentPositivePattern;

    /**
     * Pattern index that the setter limits to 0 through 2.
     */
    private int numberNegativePattern;

    private String percentSymbol;

    private String perMilleSymbol;

    private String positiveInfinitySymbol;

    private String positiveSign;

    /**
     * The other constructors all end here. The readOnly argument is stored before any field is
     * filled, but it only affects the public setters, so the assignments below are never blocked
     * by it.
     */
    NumberFormatInfo(int cultureId, boolean readOnly) {
        cultureIdValue = cultureId;
        this.readOnly = readOnly;

        // The invariant id takes this branch without consulting CultureRegistry, so the invariant
        // settings are always available.
        if (cultureId == NumberFormatInfo.INVARIANT_CULTURE_ID) {
            numberDecimalDigits = 2;
            numberDecimalSeparator = ".";
            numberGroupSeparator = ",";
            numberGroupSizes = new int[]{3};
            currencyNegativePattern = 0;
            currencyPositivePattern = 0;
            currencySymbol = "\u00A4";
            nanSymbol = "NaN";
            negativeInfinitySymbol = "-Infinity";
            negativeSign = "-";
            percentDecimalDigits = 2;
            percentDecimalSeparator = ".";
            percentGroupSeparator = ",";
            percentGroupSizes = new int[]{3};
            percentNegativePattern = 1;
            currencyDecimalDigits = 2;
            currencyDecimalSeparator = ".";
            currencyGroupSeparator = ",";
            currencyGroupSizes = new int[]{3};
            percentPositivePattern = 0;
            numberNegativePattern = 0;
            percentSymbol = "%";
            perMilleSymbol = "\u2030";
            positiveInfinitySymbol = "Infinity";
            positiveSign = "+";
            nativeDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        } else {
            // If the registry has no entry for the id, every setting keeps its Java default (0 or
            // null), except digitSubstitution, which is 1.
            CultureEntry xci = CultureRegistry.findCulture(cultureId);

            if (xci != null) {
                // A neutral culture is rejected before any field is copied, so construction fails
                // with InvalidOperationException.
                if (xci.isNeutral) {
                    throw new InvalidOperationException(StringHelper.format("Culture '{0}' is a neutral culture. It cannot be used in "
                            + "formatting and parsing and therefore cannot be set as the thread's current "
                            , new Object[]{xci.name}));
                }

                // Copies each setting straight from the entry's number format, including the
                // group-size arrays and native digits.
                numberDecimalDigits = xci.numberFormat.numberDecimalDigits;
                numberDecimalSeparator = xci.numberFormat.numberDecimalSeparator;
                numberGroupSeparator = xci.numberFormat.numberGroupSeparator;
                numberGroupSizes = xci.numberFormat.numberGroupSizes;
                currencyNegativePattern = xci.numberFormat.currencyNegativePattern;
                currencyPositivePattern = xci.numberFormat.currencyPositivePattern;
                currencySymbol = xci.numberFormat.currencySymbol;
                nanSymbol = xci.numberFormat.nanSymbol;
                negativeInfinitySymbol = xci.numberFormat.negativeInfinitySymbol;
                negativeSign = xci.numberFormat.negativeSign;
                percentDecimalDigits = xci.numberFormat.percentDecimalDigits;
                percentDecimalSeparator = xci.numberFormat.percentDecimalSeparator;
                percentGroupSeparator = xci.numberFormat.percentGroupSeparator;
                percentGroupSizes = xci.numberFormat.percentGroupSizes;
                percentNegativePattern = xci.numberFormat.percentNegativePattern;
                currencyDecimalDigits = xci.numberFormat.currencyDecimalDigits;
                currencyDecimalSeparator = xci.numberFormat.currencyDecimalSeparator;
                currencyGroupSeparator = xci.numberFormat.currencyGroupSeparator;
                currencyGroupSizes = xci.numberFormat.currencyGroupSizes;
                percentPositivePattern = xci.numberFormat.percentPositivePattern;
                numberNegativePattern = xci.numberFormat.numberNegativePattern;
                percentSymbol = xci.numberFormat.percentSymbol;
                perMilleSymbol = xci.numberFormat.perMilleSymbol;
                positiveInfinitySymbol = xci.numberFormat.positiveInfinitySymbol;
                positiveSign = xci.numberFormat.positiveSign;
                nativeDigits = xci.numberFormat.nativeDigits;
            }
        }
    }

    /**
     * Public entry point that always produces a writable instance with the invariant settings.
     */
    public NumberFormatInfo() {
        this(false);
    }

    /**
     * Only the culture's id is used, so the settings come from the registry lookup in the main
     * constructor, not from the Culture object itself.
     */
    NumberFormatInfo(Culture xci) {
        this(xci.getCultureId(), false);
    }

    NumberFormatInfo(boolean readOnly) {
        this(NumberFormatInfo.INVARIANT_CULTURE_ID, readOnly);
    }

    public int getCultureId() {
        return cultureIdValue;
    }


    public int getNumberDecimalDigits() {
        return numberDecimalDigits;
    }

    /**
     * The range is checked before the read-only flag. A value of 100 on a read-only instance
     * therefore raises ArgumentOutOfRangeException, not InvalidOperationException.
     */
    public void setNumberDecimalDigits(int value) {
        if ((value < 0) || (value > 99)) {
            throw new ArgumentOutOfRangeException("The value specified for the " + "property is less than 0 or greater than 99");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberDecimalDigits = value;
    }


    public String getNumberDecimalSeparator() {
        return numberDecimalSeparator;
    }

    /**
     * Only null is refused; an empty string is stored as given.
     */
    public void setNumberDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberDecimalSeparator = value;
    }


    public String getNumberGroupSeparator() {
        return numberGroupSeparator;
    }

    public void setNumberGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberGroupSeparator = value;
    }


    /**
     * Returns a clone, so changing the returned array leaves this instance unchanged.
     */
    public int[] getNumberGroupSizes() {
        return getNumberGroupSizesRef().clone();
    }

    /**
     * The public setter delegates to the checked version, so validation and cloning happen in one
     * place.
     */
    public void setNumberGroupSizes(int[] value) {
        setNumberGroupSizesChecked(value);
    }

    /**
     * Returns the stored array without copying, so package code can read it without an allocation.
     * Any change made through this reference reaches this instance directly.
     */
    int[] getNumberGroupSizesRef() {
        return numberGroupSizes;
    }

    /**
     * Checks are applied in this order: null, then read-only, then the element ranges. For
     * example, {3, 2} and {3, 0} are accepted, because only the last element may be 0. {0, 3} is
     * rejected, because its first element is below 1.
     */
    void setNumberGroupSizesChecked(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        // An empty array is accepted and replaced by a fresh empty array, so the caller's array is
        // never kept.
        if (value.length == 0) {
            numberGroupSizes = new int[0];
            return;
        }

        int last = value.length - 1;
        // The loop stops before the last element, which has its own, wider range checked below.
        for (int i = 0; i < last; i++) {
            if ((value[i] < 1) || (value[i] > 9)) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified "
                        + "is not between 1 and 9");
            }
        }

        if ((value[last] < 0) || (value[last] > 9)) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not "
                    + "between 0 and 9");
        }

        // The value is stored as a clone, so the caller can reuse or change its array afterwards
        // without affecting this instance.
        numberGroupSizes = value.clone();
    }


    public int getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    /**
     * Accepts 0 through 15; the range check runs before the read-only check.
     */
    public void setCurrencyNegativePattern(int value) {
        if ((value < 0) || (value > 15)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyNegativePattern = value;
    }


    public int getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    /**
     * Accepts 0 through 3; the range check runs before the read-only check.
     */
    public void setCurrencyPositivePattern(int value) {
        if ((value < 0) || (value > 3)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyPositivePattern = value;
    }


    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencySymbol = value;
    }


    public String getNaNSymbol() {
        return nanSymbol;
    }

    public void setNaNSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        nanSymbol = value;
    }

    /**
     * Marks the object that the invariant culture returns as read-only, so every setter that
     * checks the flag throws InvalidOperationException when called on the result.
     */
    public static NumberFormatInfo getInvariantInfo() {
        NumberFormatInfo nfi = Culture.getInvariantCulture().getNumberFormat();
        nfi.readOnly = true;
        return nfi;
    }

    /**
     * Each call returns a new writable instance with invariant settings, which shares no state
     * with getInvariantInfo's result.
     */
    public static NumberFormatInfo createWritable() {
        return new NumberFormatInfo(false);
    }

    public boolean isReadOnly() {
        return readOnly;
    }


    public void setNegativeInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        negativeInfinitySymbol = value;
    }


    /**
     * Returns a copy of the array. The digit strings themselves are immutable, so a copy of the
     * array alone is enough to protect this instance.
     */
    public String[] getNativeDigits() {
        return nativeDigits.clone();
    }

    /**
     * Checks run in this order: null, then a length of exactly 10, then read-only, then every
     * element must be neither null nor empty. For example, a ten-element array whose sixth entry
     * is "" raises ArgumentException.
     */
    public void setNativeDigits(String[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        else if (value.length != 10)
            throw new ArgumentException("Argument array length must be 10");
        else {
            if (readOnly) {
                throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
            }
            String[] digits = value;
            int count = value.length;

            for (int i = 0; i < count; ++i) {
                String str = digits[i];
                if (StringHelper.isNullOrEmpty(str)) {
                    throw new ArgumentException("Argument array contains one or " + "more null strings");
                }
            }

            // Only a fully validated array is stored, and it is stored as a clone. A failed check
            // therefore leaves the previous digits in place.
            this.nativeDigits = value.clone();
        }
    }


    public int getDigitSubstitution() {
        return digitSubstitution;
    }


    /**
     * Any int is stored; only the read-only flag is checked.
     */
    public void setDigitSubstitution(int value) {
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        digitSubstitution = value;
    }


    /** The language (culture identifier) whose digits substitute the ASCII ones (the text format's digit substitution language). */
    public void setDigitSubstitutionLanguage(int language) {
        digitSubstitutionLanguage = language;
    }


    public String getNegativeInfinitySymbol() {
        return negativeInfinitySymbol;
    }


    public void setNegativeSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        negativeSign = value;
    }


    public String getNegativeSign() {
        return negativeSign;
    }


    /**
     * Same 0 to 99 rule and check order as setNumberDecimalDigits.
     */
    public void setPercentDecimalDigits(int value) {
        if ((value < 0) || (value > 99)) {
            throw new ArgumentOutOfRangeException("The value specified for the " + "property is less than 0 or greater than 99");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentDecimalDigits = value;
    }


    public int getPercentDecimalDigits() {
        return percentDecimalDigits;
    }


    /**
     * Only null is refused; an empty string is stored as given.
     */
    public void setPercentDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentDecimalSeparator = value;
    }


    public String getPercentDecimalSeparator() {
        return percentDecimalSeparator;
    }


    public void setPercentGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentGroupSeparator = value;
    }


    public String getPercentGroupSeparator() {
        return percentGroupSeparator;
    }


    public int[] getPercentGroupSizes() {
        return getPercentGroupSizesRef().clone();
    }


    /**
     * The public setter delegates to the checked version, so validation and cloning happen in one
     * place.
     */
    public void setPercentGroupSizes(int[] value) {
        setPercentGroupSizesChecked(value);
    }


    /**
     * Returns the stored array without copying; any change made through it reaches this instance
     * directly.
     */
    int[] getPercentGroupSizesRef() {
        return percentGroupSizes;
    }


    /**
     * Uses the same rules as setNumberGroupSizesChecked: each element except the last must be 1 to
     * 9, the last may be 0 to 9, an empty array becomes a fresh empty array, and the stored array
     * is a clone.
     */
    void setPercentGroupSizesChecked(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        if (value.length == 0) {
            percentGroupSizes = new int[0];
            return;
        }

        int last = value.length - 1;
        for (int i = 0; i < last; i++) {
            if ((value[i] < 1) || (value[i] > 9)) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified "
                        + "is not between 1 and 9");
            }
        }

        if ((value[last] < 0) || (value[last] > 9)) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not "
                    + "between 0 and 9");
        }

        percentGroupSizes = value.clone();
    }


    public int getPercentNegativePattern() {
        return percentNegativePattern;
    }


    /**
     * Accepts 0 through 4; the range check runs before the read-only check.
     */
    public void setPercentNegativePattern(int value) {
        if ((value < 0) || (value > 4)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentNegativePattern = value;
    }


    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    /**
     * Same 0 to 99 rule and check order as setNumberDecimalDigits.
     */
    public void setCurrencyDecimalDigits(int value) {
        if ((value < 0) || (value > 99)) {
            throw new ArgumentOutOfRangeException("The value specified for the " + "property is less than 0 or greater than 99");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyDecimalDigits = value;
    }


    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public void setCurrencyDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        currencyDecimalSeparator = value;
    }


    public String getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }


    public void setCurrencyGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyGroupSeparator = value;
    }


    public int[] getCurrencyGroupSizes() {
        return getCurrencyGroupSizesRef().clone();
    }


    /**
     * The public setter delegates to the checked version, so validation and cloning happen in one
     * place.
     */
    public void setCurrencyGroupSizes(int[] value) {
        setCurrencyGroupSizesChecked(value);
    }


    /**
     * Returns the stored array without copying; any change made through it reaches this instance
     * directly.
     */
    int[] getCurrencyGroupSizesRef() {
        return currencyGroupSizes;
    }


    /**
     * Uses the same element rules as the other group-size setters. It also refuses to change the
     * object that the invariant culture returns for its number format.
     */
    void setCurrencyGroupSizesChecked(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        // the invariant culture's shared format must not be changed
        if (this == Culture.getInvariantCulture().getNumberFormat()) {
            throw new RuntimeException("HERE the value was modified");
        }

        // The identity check above runs after the read-only check. A read-only invariant instance
        // therefore fails with InvalidOperationException before the identity check is reached.
        if (value.length == 0) {
            currencyGroupSizes = new int[0];
            return;
        }

        int last = value.length - 1;
        for (int i = 0; i < last; i++) {
            if ((value[i] < 1) || (value[i] > 9)) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified "
                        + "is not between 1 and 9");
            }
        }

        if ((value[last] < 0) || (value[last] > 9)) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not "
                    + "between 0 and 9");
        }

        currencyGroupSizes = value.clone();
    }


    public int getPercentPositivePattern() {
        return percentPositivePattern;
    }


    /**
     * Accepts 0 through 2; the range check runs before the read-only check.
     */
    public void setPercentPositivePattern(int value) {
        if ((value < 0) || (value > 2)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentPositivePattern = value;
    }


    public int getNumberNegativePattern() {
        return numberNegativePattern;
    }


    /**
     * Accepts 0 through 2; the range check runs before the read-only check.
     */
    public void setNumberNegativePattern(int value) {
        if ((value < 0) || (value > 2)) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberNegativePattern = value;
    }

    public String getPercentSymbol() {
        return percentSymbol;
    }


    public void setPercentSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentSymbol = value;
    }


    public String getPerMilleSymbol() {
        return perMilleSymbol;
    }


    public void setPerMilleSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        perMilleSymbol = value;
    }


    public String getPositiveInfinitySymbol() {
        return positiveInfinitySymbol;
    }


    public void setPositiveInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        positiveInfinitySymbol = value;
    }


    public String getPositiveSign() {
        return positiveSign;
    }


    public void setPositiveSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the " + "property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        positiveSign = value;
    }


    /**
     * Returns this only when the requested class is exactly NumberFormatInfo, and null for any
     * other type. The class is final, so no subclass can be requested.
     */
    @Override
    public Object getFormat(ReflectedType formatType) {
        return ((formatType.getClassObject().equals(NumberFormatInfo.class)) ? this : null);
    }


    /**
     * The copy is always writable, whatever the state of the source.
     */
    @Override
    public Object deepClone() {
        NumberFormatInfo rval = (NumberFormatInfo) copyFields();
        rval.readOnly = false;
        return rval;
    }

    /**
     * Read-only copies are made by cloning first and then setting the flag on the clone, so the
     * instance passed in keeps its own flag.
     */
    public static NumberFormatInfo createReadOnly(NumberFormatInfo info) {
        NumberFormatInfo rval = (NumberFormatInfo) info.deepClone();
        rval.readOnly = true;

        return rval;
    }

    /**
     * A Culture yields its own number format, a NumberFormatInfo is returned as the same object,
     * and null or any other provider falls back to the read-only invariant instance.
     */
    public static NumberFormatInfo getInstance(FormatProvider provider) {
        if (provider != null) {
            if (provider instanceof Culture) {
                return ((Culture) provider).getNumberFormat();
            }
            if (provider instanceof NumberFormatInfo) {
                return (NumberFormatInfo) provider;
            }
        }
        return NumberFormatInfo.getInvariantInfo();
    }

    /**
     * The destination is built through the main constructor with the same culture id, so the
     * registry lookup and neutral-culture check run again. Every setting is then overwritten with
     * this instance's values. The arrays are cloned, and the strings are shared because they are
     * immutable.
     */
    protected Object copyFields() {
        NumberFormatInfo dest = new NumberFormatInfo(getCultureId(),
                false);

        dest.numberDecimalDigits = numberDecimalDigits;
        dest.numberDecimalSeparator = numberDecimalSeparator;
        dest.numberGroupSeparator = numberGroupSeparator;
        dest.numberGroupSizes = numberGroupSizes.clone();
        dest.currencyNegativePattern = currencyNegativePattern;
        dest.currencyPositivePattern = currencyPositivePattern;
        dest.currencySymbol = currencySymbol;
        dest.nanSymbol = nanSymbol;
        dest.negativeInfinitySymbol = negativeInfinitySymbol;
        dest.negativeSign = negativeSign;
        dest.percentDecimalDigits = percentDecimalDigits;
        dest.percentDecimalSeparator = percentDecimalSeparator;
        dest.percentGroupSeparator = percentGroupSeparator;
        dest.percentGroupSizes = percentGroupSizes.clone();
        dest.percentNegativePattern = percentNegativePattern;
        dest.currencyDecimalDigits = currencyDecimalDigits;
        dest.currencyDecimalSeparator = currencyDecimalSeparator;
        dest.currencyGroupSeparator = currencyGroupSeparator;
        dest.currencyGroupSizes = currencyGroupSizes.clone();
        dest.percentPositivePattern = percentPositivePattern;
        dest.numberNegativePattern = numberNegativePattern;
        dest.percentSymbol = percentSymbol;
        dest.perMilleSymbol = perMilleSymbol;
        dest.positiveInfinitySymbol = positiveInfinitySymbol;
        dest.positiveSign = positiveSign;
        dest.nativeDigits = nativeDigits.clone();
        dest.digitSubstitution = digitSubstitution;

        return dest;
    }

    /**
     * Compares the culture id and every formatting setting through the getters. Arrays are
     * compared by content, and the readOnly flag is not compared, so a read-only copy equals its
     * writable source.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NumberFormatInfo)) return false;
        NumberFormatInfo z = (NumberFormatInfo) o;

        return
                z.getCultureId() == this.getCultureId()
                        && z.getNumberDecimalDigits() == this.getNumberDecimalDigits()
                        && StringHelper.areEqual(z.getNumberDecimalSeparator(), this.getNumberDecimalSeparator())
                        && StringHelper.areEqual(z.getNumberGroupSeparator(), this.getNumberGroupSeparator())
                        && Arrays.equals(z.getNumberGroupSizes(), this.getNumberGroupSizes())
                        && z.getCurrencyNegativePattern() == this.getCurrencyNegativePattern()
                        && z.getCurrencyPositivePattern() == this.getCurrencyPositivePattern()
                        && StringHelper.areEqual(z.getCurrencySymbol(), this.getCurrencySymbol())
                        && StringHelper.areEqual(z.getNaNSymbol(), this.getNaNSymbol())
                        && StringHelper.areEqual(z.getNegativeInfinitySymbol(), this.getNegativeInfinitySymbol())
                        && StringHelper.areEqual(z.getNegativeSign(), this.getNegativeSign())
                        && z.getPercentDecimalDigits() == this.getPercentDecimalDigits()
                        && StringHelper.areEqual(z.getPercentDecimalSeparator(), this.getPercentDecimalSeparator())
                        && StringHelper.areEqual(z.getPercentGroupSeparator(), this.getPercentGroupSeparator())
                        && Arrays.equals(z.getPercentGroupSizes(), this.getPercentGroupSizes())
                        && z.getPercentNegativePattern() == this.getPercentNegativePattern()
                        && z.getCurrencyDecimalDigits() == this.getCurrencyDecimalDigits()
                        && StringHelper.areEqual(z.getCurrencyDecimalSeparator(), this.getCurrencyDecimalSeparator())
                        && StringHelper.areEqual(z.getCurrencyGroupSeparator(), this.getCurrencyGroupSeparator())
                        && Arrays.equals(z.getCurrencyGroupSizes(), this.getCurrencyGroupSizes())
                        && z.getPercentPositivePattern() == this.getPercentPositivePattern()
                        && z.getNumberNegativePattern() == this.getNumberNegativePattern()
                        && StringHelper.areEqual(z.getPercentSymbol(), this.getPercentSymbol())
                        && StringHelper.areEqual(z.getPerMilleSymbol(), this.getPerMilleSymbol())
                        && StringHelper.areEqual(z.getPositiveInfinitySymbol(), this.getPositiveInfinitySymbol())
                        && StringHelper.areEqual(z.getPositiveSign(), this.getPositiveSign())
                        && Arrays.deepEquals(z.getNativeDigits(), this.getNativeDigits())
                        && z.getDigitSubstitution() == this.getDigitSubstitution();
    }

    /**
     * Each field is folded in with multiplier 31, and null references count as 0. readOnly is
     * left out, as equals does not compare it.
     */
    @Override
    public int hashCode() {
        // Worked example for the invariant settings: the first step gives 2 (numberDecimalDigits).
        // The next step gives 31 * 2 + 46 = 108, since the hash of "." is its character code, 46.
        // The culture id is folded in last, and int overflow simply wraps around.
        int result = 0;
        result = 31 * result + numberDecimalDigits;
        result = 31 * result + (numberDecimalSeparator != null ? numberDecimalSeparator.hashCode() : 0);
        result = 31 * result + (numberGroupSeparator != null ? numberGroupSeparator.hashCode() : 0);
        result = 31 * result + (numberGroupSizes != null ? Arrays.hashCode(numberGroupSizes) : 0);
        result = 31 * result + currencyNegativePattern;
        result = 31 * result + currencyPositivePattern;
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        result = 31 * result + (nanSymbol != null ? nanSymbol.hashCode() : 0);
        result = 31 * result + (negativeInfinitySymbol != null ? negativeInfinitySymbol.hashCode() : 0);
        result = 31 * result + (negativeSign != null ? negativeSign.hashCode() : 0);
        result = 31 * result + percentDecimalDigits;
        result = 31 * result + (percentDecimalSeparator != null ? percentDecimalSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSeparator != null ? percentGroupSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSizes != null ? Arrays.hashCode(percentGroupSizes) : 0);
        result = 31 * result + percentNegativePattern;
        result = 31 * result + currencyDecimalDigits;
        result = 31 * result + (currencyDecimalSeparator != null ? currencyDecimalSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSeparator != null ? currencyGroupSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSizes != null ? Arrays.hashCode(currencyGroupSizes) : 0);
        result = 31 * result + percentPositivePattern;
        result = 31 * result + numberNegativePattern;
        result = 31 * result + (percentSymbol != null ? percentSymbol.hashCode() : 0);
        result = 31 * result + (perMilleSymbol != null ? perMilleSymbol.hashCode() : 0);
        result = 31 * result + (positiveInfinitySymbol != null ? positiveInfinitySymbol.hashCode() : 0);
        result = 31 * result + (positiveSign != null ? positiveSign.hashCode() : 0);
        result = 31 * result + (nativeDigits != null ? Arrays.hashCode(nativeDigits) : 0);
        result = 31 * result + digitSubstitution;
        result = 31 * result + cultureIdValue;
        return result;
    }
}
