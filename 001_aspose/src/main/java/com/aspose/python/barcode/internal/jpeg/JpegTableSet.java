/*
 * Holds an array of QuantTable2 slots whose length is the constructor's max; every slot starts
 * null until it is filled.
 */
package com.aspose.python.barcode.internal.jpeg;

public class JpegTableSet
{
    private QuantTable2[] items;

    public JpegTableSet(int max)
    {
        items = new QuantTable2[max];
    }

    public QuantTable2[] getItems()
    {
        return items;
    }

    public void setItems(QuantTable2[] value)
    {
        items = value;
    }
}
