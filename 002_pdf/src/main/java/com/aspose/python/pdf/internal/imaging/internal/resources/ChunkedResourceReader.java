package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.PdfStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.StyleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class ChunkedResourceReader implements ResourceReader {
    /**
     * Reads signature of psd resource and returns result of signature checking.
     *
     * @param stream Input stream of psd resource data
     * @param id The psd resource identificator.
     * @return Result of signature checking.
     */
    @Override
    public boolean isMatch(OffsetStream stream, int id) {
        boolean result = false;
        byte[] header = new byte[8];
        if (stream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int embeddedVersion = ByteConverter.readInt(header, 4);
            // Big-endian order
            result = signature == 943868237 &&
                     1417180210 == embeddedVersion;
        }

        return result;
    }

    /**
     * Reads psd resource data from stream and returns psd resource.
     *
     * @param stream Input stream of psd resource data.
     * @param id The psd resource identificator.
     * @return Psd resource.
     */
    @Override
    public PsdBlock read(OffsetStream stream, int id) {
        // skipping:
        // PsdBlock type signature (4 bytes)
        // Embedded resource type (4 bytes)
        stream.seek(8, 0);
        // Reading resource data length
        int length = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
        byte[] embeddedData = Encoding.readBytes(stream, length);
        PdfStream embeddedStream = new PdfStream();
        embeddedStream.setData(embeddedData);

        StyleSerializer engineDataLoader = new StyleSerializer();
        engineDataLoader.loadFrom(embeddedStream);

        return embeddedStream;
    }

}
