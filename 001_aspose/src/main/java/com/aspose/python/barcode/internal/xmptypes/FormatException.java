/*
 * A StringValue carrying the given text, passed unchanged to the base constructor.
 */
package com.aspose.python.barcode.internal.xmptypes;

import com.aspose.python.barcode.internal.values.StringValue;

public final class FormatException extends StringValue
{
    public FormatException( String str ) {
        super(str);
    }
}
