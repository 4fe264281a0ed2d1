/*
 * Reads one int32 and passes it to visit on a new PackedValue, consuming four bytes.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.PackedValue;

class IntegerReader {
    public static PackedValue read(BinaryReader reader)
    {
        PackedValue packedValue = new PackedValue();
        packedValue.visit(reader.readInt32());
        return packedValue;
    }
}
