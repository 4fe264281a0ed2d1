/*
 * Copies a Marker between a WMF stream and the element. The body is a 16-bit value, a 16-bit byte
 * count and that many raw bytes. Both methods narrow Element2 with TypeChecks.tryCast and throw
 * ArgumentException for any other type. write derives the count from the data array rather than
 * from a stored field.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Marker;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 Reads and writes a record holding a 16-bit value followed by a length-prefixed byte block.
*/
public class SizedBytesRecordHandler extends ObjectSerializer {

    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
        final Marker marker = TypeChecks.tryCast(obj, Marker.class);
        if (marker == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // The value comes first and must stay ahead of the count, or the count would be taken from
        // the wrong two bytes.
        marker.setValue(reader.readUInt16());
        
        // The count is unsigned, in the range 0 to 65535. For example, a count of 3 reads the next
        // 3 bytes as the data.
        final int count = reader.readUInt16();
        marker.setData(reader.readBytes(count));
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        final Marker marker = TypeChecks.tryCast(obj, Marker.class);
        if (marker == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // The value is written back as a short, keeping its low 16 bits.
        writer.writeShort((short) marker.getValue());
        writer.writeWord(marker.getData().length);
        writer.writeBytes(marker.getData());
    }
}
