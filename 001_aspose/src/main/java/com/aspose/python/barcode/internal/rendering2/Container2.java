/*
 * Record holding a version number and an array of Element2 entries, sized by summing those
 * entries.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Container2 extends BaseRecord
{
    private int version;

    public final int getVersion()
    {
        return version;
    }

    public final void setVersion(int value)
    {
        version = value;
    }

    private Element2[] elements;

    public final Element2[] getElements()
    {
        return elements;
    }

    public final void setElements(Element2[] value)
    {
        elements = value;
    }

    // Size in bytes: an 8-byte header plus the size of each non-null element.
    public  int computeSize()
    {
        // Example: two elements of 20 and 12 bytes give 8 + 20 + 12 = 40. The elements array must
        // be set first, since a null array throws on iteration; null slots add nothing.
        int size = 8;

        for (Element2 element : elements)
        {
            if (element != null)
            {
                size += element.computeSize();
            }
        }

        return size;
    }
}
