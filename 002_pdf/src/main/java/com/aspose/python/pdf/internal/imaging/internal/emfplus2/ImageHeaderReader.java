/*
 * Reads an image header field by field in fixed stream order, decoding both the pixel format and
 * the colour format through FlagDecoder. It finishes by reading the float and coordinate lists
 * whose sizes the header itself defines.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.converters.FlagDecoder;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ImageHeaderRecord;

public class ImageHeaderReader {

    public static ImageHeaderRecord read (BinaryReader reader) {
        ImageHeaderRecord header = new ImageHeaderRecord();
        header.setVersion(EmfPlusIntegerReader.read(reader));
        header.setLength(reader.readInt32());
        header.setPixelFormat(FlagDecoder.decode(reader.readInt32()));
        header.setPixelWidth(reader.readInt32());
        header.setPixelHeight(reader.readInt32());
        header.setHeaderSize(reader.readInt32());
        header.setColorFormat(FlagDecoder.decode(reader.readInt32()));
        // These reads follow the stream layout, with compression between the two DPI values;
        // reordering any of them would shift every later field.
        header.setDpiX(reader.readFloat());
        header.setCompression(reader.readInt32());
        header.setDpiY(reader.readFloat());
        header.setOffsetX(reader.readFloat());
        header.setOffsetY(reader.readFloat());
        header.setColorCount(reader.readInt32());
        header.setUsedColors(reader.readInt32());
        header.setPaletteSize(reader.readInt32());
        // This runs last because BrushListReader takes its float and coordinate counts from this
        // header.
        header.setClip(new BrushListReader(header).read(reader));
        return header;
    }
}
