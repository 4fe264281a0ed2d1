/*
 * Parses the whole byte array from its start with no header check. It uses the BinaryWriter
 * wrapper when isBigTiff is true and TiffDataStream otherwise, and a RuntimeException during
 * parsing yields false.
 */
package com.aspose.python.barcode.internal.decoders2;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.imagecodec.TiffReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.tiffio.BinaryWriter;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;

class PlainDecoder implements Decoder {

    @Override
    public boolean tryDecode(byte[] data, boolean isBigTiff,
                                            GenericList2<TiffDataType>[] output) {
        try {
            // A parse error leaves output unchanged, since addRange is reached only after
            // readEntries returns.
            output[0].addRange(SystemArray.wrap(isBigTiff
                    ? TiffReader.readEntries(new BinaryWriter(new ByteBuffer2(data)))
                    : TiffReader.readEntries(new TiffDataStream(new ByteBuffer2(data)))));
            return true;
        } catch (RuntimeException ex) {
            return false;
        }

    }

}
