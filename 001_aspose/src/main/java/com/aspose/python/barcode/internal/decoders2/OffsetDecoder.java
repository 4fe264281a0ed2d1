/*
 * Parses entries from offset 12 when the full data, decoded as ASCII, matches the expected header,
 * and from offset 0 otherwise. isBigTiff picks which stream wrapper readEntries receives. Any
 * RuntimeException makes tryDecode return false, so DecoderRegistry moves on to the next decoder.
 */
package com.aspose.python.barcode.internal.decoders2;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.imagecodec.TiffReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.tiffio.BinaryWriter;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;

class OffsetDecoder implements Decoder {

    @Override
    public boolean tryDecode(byte[] data, boolean isBigTiff,
                                            GenericList2<TiffDataType>[] output) {
        try {
            String header = Encoding.getASCII().getString(data, 0, data.length);
            int offset = 0;

            // This is whole-array equality, not a prefix test. A non-matching header leaves offset
            // at 0, and parsing still proceeds.
            if ("".equals(header)) {
                offset = 12;
            }
            // Example: 64 bytes with a matching header give ByteBuffer2 offset 12 and length 52.
            output[0].addRange(SystemArray.wrap(isBigTiff
                    ? TiffReader.readEntries(new BinaryWriter(new ByteBuffer2(data,
                    offset,
                            data.length - offset)))
                    : TiffReader.readEntries(
                            new TiffDataStream(new ByteBuffer2(data, offset,
                                    data.length - offset)))));
            return true;
        } catch (RuntimeException ex) {
            return false;
        }

    }

}
