/*
 * Declares record type 28, which has no payload of its own beyond what EmptyChunk handles.
 */
package com.aspose.python.barcode.internal.records6;

import com.aspose.python.barcode.internal.records5.EmptyChunk;

public final class ClearRecord extends EmptyChunk {
    @Override
    public int getType() {
        return 28;
    }
}
