/*
 * Reads a bitmap header record into a ColorElement: an ID, version and packing fields,
 * resolutions, a rotation angle, a palette, a list of 16-bit indices, then stride and row count,
 * with skips that depend on the file version. The palette's color is resolved against the reader's
 * color profiles, and the element is stored in the document's outline map under the ID.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.color.CdrFontResolver;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ColorElement;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Handles PICT pixmap opcode implementation.
 */
public class PictPixmapHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        ColorElement raster = TypeChecks.tryCast(element, ColorElement.class);
        if (raster == null)
            return;

        // The first integer serves as both the element ID and the outline map key.
        int dataLength = stream.readInt32();

        // Process bitmap header
        ByteStream strm = stream.getStream();

        // From version 0x0514 the header sits inside a chain of typed blocks; the loop skips each
        // block's body by its length until a block of type 1, leaving the stream just after that
        // block's type and length. The first pass seeks 0 because headerLength starts at 0.
        if (reader.getVersion() >= 0x0514) {
            int headerLength = 0;
            int blocType = 0;
            do {
                // Move to next data block
                strm.seek(headerLength, 1);
                // Type of block
                blocType = stream.readInt32();
                // Length of block
                headerLength = stream.readInt32();
            } while (blocType != 1);
        }

        short version = stream.readInt16();
        short packageType = stream.readInt16();
        short packageData = stream.readInt16();

        // Versions from 0x0258 up to but not including 0x0514 have 2 extra bytes before the
        // resolutions, which are stored in hundredths, e.g. 7200 becomes 72.0.
        if (reader.getVersion() < 0x0514 && reader.getVersion() >= 0x0258)
            strm.seek(2, 1);

        // Horizontal resolution
        double horizRes = stream.readInt16() / 100.0;
        // Vertical resolution
        double vertRes = stream.readInt16() / 100.0;

        if (reader.getVersion() >= 0x0258)
            strm.seek(2, 1);

        // Angle of rotation
        double rotAngle = stream.readAngle(reader.getBitsPerPixel());

        // Skips 46 bytes from 0x0514, 52 bytes from 0x0258, and none below.
        if (reader.getVersion() >= 0x0514)
            strm.seek(46, 1);
        else if (reader.getVersion() >= 0x0258)
            strm.seek(13 * 4, 1);

        PaletteColor grayPalette = stream.readHeader(reader.getVersion());

        strm.seek(
                reader.getVersion() < 0x0258 ? 10 : 16,
                1);

        // Number of poly indices
        short polyCount = stream.readInt16();

        // Each index takes 2 bytes, so the count is capped at half the remaining bytes; e.g. 50
        // remaining allow 25.
        if (polyCount > stream.getRemaining() / 2)
            polyCount = (short) (stream.getRemaining() / 2);
        // Saving the pos
        long dataPos = strm.getPosition();

        // Read poly indices
        ByteBuffer2 polyIndices = new ByteBuffer2();
        for (int index = 0; index < polyCount; index++)
            polyIndices.append(stream.readInt16());

        // Move back relative to the saved position
        strm.seek(dataPos + 20, 0);
        // Stride and row count are read at a fixed 20 bytes past the saved position, however many
        // index bytes the loop consumed.
        int stride = stream.readInt32();
        // Row count
        int rowCount = stream.readInt32();

        // Save data
        raster.setId(dataLength);
        raster.setVersion(version);
        raster.setPackageType(packageType);
        raster.setPackageData(packageData);

        raster.setHorizontalResolution(horizRes);
        raster.setVerticalResolution(vertRes);
        raster.setRotationAngle(rotAngle);

        raster.setPalette(grayPalette);
        raster.getPalette().setColor(CdrFontResolver.resolve(grayPalette, reader.getColorProfiles()));

        // Save poly-indices
        raster.setPolyIndices(polyIndices);
        raster.setStride(stride);
        raster.setRowCount(rowCount);

        reader.getDocument().getOutlines().put(dataLength, raster);
    }
}
