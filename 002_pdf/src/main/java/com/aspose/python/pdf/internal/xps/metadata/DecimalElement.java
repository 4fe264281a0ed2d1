/*
 * Wraps a float as a decimal-typed metadata value, keeping the number for copy and its
 * Float.toString text as the value, such as "1.0E7" for 1.0E7f.
 */
package com.aspose.python.pdf.internal.xps.metadata;

public final class DecimalElement extends com.aspose.python.pdf.internal.xps.metadata.ValueElement
{
    private float value;

    public DecimalElement(float dec)
    {
        super(com.aspose.python.pdf.internal.xps.metadata.ValueType.Decimal, Float.toString(dec));
        value = dec;
    }


    @Override
    com.aspose.python.pdf.internal.xps.metadata.MetadataElement copy()
    {
        return new DecimalElement(value);
    }
}
