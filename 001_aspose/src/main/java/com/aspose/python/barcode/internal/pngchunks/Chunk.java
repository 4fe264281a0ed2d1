/*
 * Base for the chunk writers: a subclass's buildData must return the 4-byte type code followed by
 * the chunk data, and write frames that array as a length, the array itself and a checksum.
 * buildData runs afresh on every write, so field changes made between writes appear in the output.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.png.PngDataStream;
import com.aspose.python.barcode.internal.lzw.Crc32;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * The class represent the base chunk for a PNG Dataset.
 */
public abstract class Chunk {


    public void write(PngDataStream stream) {
        ByteBuffer2 byteBuffer2 = new ByteBuffer2(buildData());
        // The length counts only the data after the type code; for example, the 8-byte gamma array
        // gives 4.
        long dataLength = byteBuffer2.getLength() - 4;
        // The checksum covers the type bytes and the data together, not the length field.
        int checkSumData = Crc32.computeChecksum(byteBuffer2.toArray(), NumberUtil.toInt32(byteBuffer2.getLength(), 11));
        stream.writeInt(NumberUtil.toUInt32(dataLength, 11));
        stream.write(byteBuffer2.toArray(), 0, NumberUtil.toInt32(byteBuffer2.getLength(), 11));
        stream.writeInt(NumberUtil.toUInt32(checkSumData, 9));
    }


    protected abstract byte[] buildData();
}
