/*
 * Generic XMP value holding a list of items and an enabled flag. Only the flag can be read or
 * written here, and toXmpString throws NotImplementedException.
 */
package com.aspose.python.barcode.internal.xmptypes;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

public class ItemCollection<T> extends XmpValueBase {
    private GenericList2<T> items = new GenericList2<T>();
    private boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public String toXmpString() {
        throw new NotImplementedException();
    }
}
