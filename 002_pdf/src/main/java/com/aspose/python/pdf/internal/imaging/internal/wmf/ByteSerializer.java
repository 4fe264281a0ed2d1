/*
 * Reads and writes the body of a SetTextColorOperation record: a color plus one extra byte that
 * travels with it. read passes a one-element array to readArgbColor as an out-parameter, then
 * copies the byte it receives onto the element. write hands the color and that byte back to
 * writeInt24WithByte, so the stored byte is emitted rather than a made-up value. Any other element
 * type raises ArgumentException before the stream is touched.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.SetTextColorOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for SetTextColorOperation: a color paired with one extra byte, which is kept so write can emit
 * it again.
 */
public class ByteSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetTextColorOperation obj = TypeChecks.safeCast(element, SetTextColorOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        // receives the extra byte read along with the color
        byte[] extraByte = new byte[]{0};
        // The array must be created before this call because readArgbColor reports the extra byte
        // through it; its slot starts at 0 and stays 0 if nothing is stored there.
        obj.setColor(reader.readArgbColor(extraByte));
        // This line must come after readArgbColor returns, since only then does the slot hold the
        // byte read with the color.
        obj.setExtraByte(extraByte[0]);
    }

    /**
     * Emits the stored color and extra byte together in one writer call, matching the single
     * combined read.
     */
    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetTextColorOperation obj = TypeChecks.safeCast(element, SetTextColorOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writeInt24WithByte(obj.getColor(), obj.getExtraByte());
    }
}
