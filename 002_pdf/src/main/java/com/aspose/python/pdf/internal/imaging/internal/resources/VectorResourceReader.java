package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.VectorResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class VectorResourceReader implements ResourceReader {
    /**
     * Reads signature of psd resource and returns result of signature checking.
     *
     * @param dataStream Input stream of psd resource data
     * @param id The psd resource identificator.
     * @return Result of signature checking.
     */
    @Override
    public final boolean isMatch(OffsetStream dataStream, int id) {
        boolean result = false;
        byte[] header = new byte[8];
        if (dataStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int embeddedVersion = ByteConverter.readInt(header, 4);
            // Big-endian order
            result = signature == 943868237 &&
                     1986884459 == embeddedVersion;
        }

        return result;
    }

    /**
     * Reads psd resource data from stream and returns psd resource.
     *
     * @param dataStream Input stream of psd resource data.
     * @param id The psd resource identificator.
     * @return Psd resource.
     */
    @Override
    public final PsdBlock read(OffsetStream dataStream, int id) {
        // skipping:
        // PsdBlock type signature (4 bytes)
        // Embedded resource type (4 bytes)
        dataStream.seek(8, 0);

        byte[] lengthBytes = Encoding.readBytes(dataStream,4);
        int dataLength = ByteConverter.readInt(lengthBytes, 0);
        
        byte[] data = Encoding.readBytes(dataStream,dataLength);

        return new VectorResource(data);
    }

}
