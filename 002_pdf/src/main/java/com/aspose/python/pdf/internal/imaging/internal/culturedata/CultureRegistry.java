/*
 * Looks a culture up in the shared CultureTable by id and copies its data into a new CultureEntry,
 * renaming the number-format fields to the names the imaging code uses; findId goes the other way,
 * from a language tag to its id.
 */
package com.aspose.python.pdf.internal.imaging.internal.culturedata;

import com.aspose.python.pdf.internal.cultures.CultureData;
import com.aspose.python.pdf.internal.cultures.CultureTable;

/**
 * The cultures known by their Windows locale id, read from the shared culture table.
 */
public final class CultureRegistry {
    private CultureRegistry() {
    }

    /**
     * The culture of an id, or null when the table does not list it.
     */
    public static CultureEntry findCulture(int id) {
        CultureData data = CultureTable.getCultureById(id);
        // An unknown id gives null rather than an empty entry, so callers must check for null
        // before reading numberFormat.
        if (data == null) {
            return null;
        }
        CultureEntry entry = new CultureEntry();
        entry.id = data.id;
        entry.name = data.name;
        entry.isNeutral = data.isNeutral;
        CultureData.NumberFormatData nf = data.numberFormat;
        CultureEntry.NumberFormatEntry e = new CultureEntry.NumberFormatEntry();
        e.numberDecimalDigits = nf.decimalDigits;
        e.numberDecimalSeparator = nf.decimalSeparator;
        e.numberGroupSeparator = nf.groupSeparator;
        // Arrays are assigned, not copied: the entry's group sizes and digits are the same arrays
        // as the table's, so changing them in the entry changes the table data.
        e.numberGroupSizes = nf.groupSizes;
        e.numberNegativePattern = nf.numberNegativePattern;
        // The currency negative pattern is always 0 here; it is not read from the table.
        e.currencyNegativePattern = 0;
        e.currencyPositivePattern = nf.currencyPositivePattern;
        e.currencySymbol = nf.currencySymbol;
        e.nanSymbol = nf.nanSymbol;
        e.negativeInfinitySymbol = nf.negativeInfinitySymbol;
        e.negativeSign = nf.negativeSign;
        e.percentDecimalDigits = nf.percentDecimalDigits;
        e.percentDecimalSeparator = nf.percentDecimalSeparator;
        e.percentGroupSeparator = nf.percentGroupSeparator;
        e.percentGroupSizes = nf.percentGroupSizes;
        e.percentNegativePattern = nf.percentNegativePattern;
        e.currencyDecimalDigits = nf.currencyDecimalDigits;
        e.currencyDecimalSeparator = nf.currencyDecimalSeparator;
        e.currencyGroupSeparator = nf.currencyGroupSeparator;
        e.currencyGroupSizes = nf.currencyGroupSizes;
        e.percentPositivePattern = nf.percentPositivePattern;
        e.percentSymbol = nf.percentSymbol;
        e.perMilleSymbol = nf.perMilleSymbol;
        e.positiveInfinitySymbol = nf.positiveInfinitySymbol;
        e.positiveSign = nf.positiveSign;
        // The table's digits field becomes nativeDigits.
        e.nativeDigits = nf.digits;
        entry.numberFormat = e;
        return entry;
    }

    /**
     * The id of a language tag such as "de-DE", 4096 for a tag the table does not list.
     */
    public static int findId(String name) {
        return CultureTable.getIdByName(name);
    }
}
