/*
 * Reads a text-style header: a packed attribute word, a float size, four int32 values, then a
 * Unicode string.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.codec.BinaryHelper;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.TextStyle;

public class ImageHeaderReader {
    public static TextStyle read(BinaryReader reader)
    {
        TextStyle metrics = new TextStyle();
        metrics.setAttributes(IntegerReader.read(reader));
        metrics.setSize(reader.readFloat());
        metrics.setIndent(reader.readInt32());
        metrics.setPadding(reader.readInt32());
        metrics.setSpacing(reader.readInt32());
        metrics.setAlign(reader.readInt32());
        // The last int32, stored as align, is the length argument for the string read, so it must
        // be read before the string.
        metrics.setLabel(BinaryHelper.readUnicodeString(metrics.getAlign(), reader));
        return metrics;
    }
}
