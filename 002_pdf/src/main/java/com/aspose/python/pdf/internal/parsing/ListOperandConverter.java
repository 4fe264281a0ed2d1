/*
 * Converts a list-valued property operand into a ValuePair: one item gives a single-value pair,
 * two items give a pair of both in list order.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.borders.Value;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.jsbuiltins.ValuePair;
import com.aspose.python.pdf.internal.font3.ValueTable;
import com.aspose.python.pdf.internal.errors.ConversionException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class ListOperandConverter extends ValueConverter {
    @Override
    protected Value convertOperand(int propertyId, Value value, ValueTable baseValues, ConversionContext caller) {
        GenericList list = value.getItems();
        if (list != null) {
            if (list.size() == 1) {
                Value v0 = (Value) list.get_Item(0);
               return new ValuePair(v0);
            }
            if (list.size() == 2) {
                Value v0 = (Value) list.get_Item(0);
                Value v1 = (Value) list.get_Item(1);
                return new ValuePair(v0, v1);
            }
        }
        // A null item list or any size other than 1 or 2 throws here; propertyId, baseValues and
        // caller are never consulted.
        throw new ConversionException("list with 1 or 2 length values expected");
    }
}
