/*
 * Holds a mutable name and integer index as an XMP value with no constructor arguments. The fields
 * start as null and 0 until their setters run.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

public final class NamedIndexValue extends XmpValueBase
{
    private String name;

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    private int index;

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }

    @Override
    public String toXmpString()
    {
        throw new NotImplementedException();
    }

}
