/*
 * A StringValue carrying the given text, passed unchanged to the base constructor.
 */
package com.aspose.python.barcode.internal.xmptypes;

import com.aspose.python.barcode.internal.values.StringValue;

public final class RangeException extends StringValue
{
    public RangeException( String str ) {
        super(str);
    }
}
