/*
 * Decodes and encodes a SetLinkedUfisBlock whose payload is an int32 point count, then that many
 * points read through PointSerializer, then 8 trailing bytes. decode builds the typed block from
 * the generic one in refBlock[0] and hands it back through that same array slot. encode writes the
 * same layout back and fills the trailing 8 bytes with zeros, so both directions cover the same
 * byte span.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.PointData;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.PointSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for SetLinkedUfisBlock — array of points + skip 8 bytes.
 */
public class ArrayHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        SetLinkedUfisBlock block = new SetLinkedUfisBlock(refBlock[0]);

        int count = reader.readInt32();
        // Rejects a negative count or one above the record size from getSize(). Returning false
        // here leaves refBlock[0] untouched, so no partly built block reaches the caller.
        if (count < 0 || count > block.getSize()) {
            return false;
        }
        PointData[] points = new PointData[count];
        for (int i = 0; i < points.length; i++) {
            points[i] = PointSerializer.read(reader);
        }
        block.setUfis(points);
        // Skip 8 bytes
        reader.getBaseStream().seek(8, 1);

        // The slot is replaced only after every point and the trailing bytes have been consumed,
        // so the caller never sees a half-read block.
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        SetLinkedUfisBlock b = TypeChecks.castAs(block, SetLinkedUfisBlock.class);
        // The count comes from the array's own length, so it always matches the number of points
        // the loop below writes.
        writer.writeInt32(b.getUfis().length);
        PointData[] lpPoints = b.getUfis();
        for (int i = 0; i < lpPoints.length; i++) {
            PointSerializer.write(writer, lpPoints[i]);
        }
        // Write 8 zero bytes
        writer.write(new byte[8]);
    }
}
