package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.RawResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class ContainerResourceReader implements ResourceReader {
    /**
     * Reads signature of psd resource and returns result of signature checking.
     *
     * @param dataStream Input stream of psd resource data
     * @param id The psd resource identificator.
     * @return Result of signature checking.
     */
    @Override
    public final boolean isMatch(OffsetStream dataStream, int id) {
        return false; // It passes signature checking itself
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
        long position = dataStream.getPosition();

        byte[] data = Encoding.readBytes(dataStream,4);

        int signature = ByteConverter.readInt(data, 0);
        // "8BIM" or "8B64"
        if (signature != 943868237 &&
            signature != 943863348) {

            // Not our resource. Return to initial position
            dataStream.seek(position, 0);
            return null;
        }

        data = Encoding.readBytes(dataStream,4);
        int embeddedVersion = ByteConverter.readInt(data, 0);
        RawResource resource = new RawResource(signature, embeddedVersion);

        int length;
        if (signature == 943868237) {
            data = Encoding.readBytes(dataStream,4);
            length = ByteConverter.readInt(data, 0);
        } else {
            data = Encoding.readBytes(dataStream,8);
            length = (int) ByteConverter.readLong(data, 0);
        }

        byte[] buffer = Encoding.readBytes(dataStream,length);
        resource.setData(buffer);

        return resource;
    }

}
