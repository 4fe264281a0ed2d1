/*
 * Parses the image header chunk, which must be exactly 13 bytes long or ImageFormatException is
 * thrown. Width and height come from signed 32-bit reads cast to unsigned. Each later field comes
 * from its own unsigned read, and all of them except the color type are narrowed to a byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.HeaderData;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class HeaderChunk extends PngChunk {
    private static final int HEADER_SIZE = 13;

    @Override
    public int getTypeCode() {
        return 1229472850;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        HeaderData headerData = new HeaderData();
        // The length is checked before any read, so a malformed header fails before width or
        // height is consumed.
        if (this.length != 13) {
            throw new ImageFormatException("Corrupted image header.");
        }
        headerData.setWidth(TypeChecks.castToUInt32(Integer.valueOf(stream.readInt32()), 9));
        headerData.setHeight(TypeChecks.castToUInt32(Integer.valueOf(stream.readInt32()), 9));
        headerData.setBitDepth(TypeChecks.castToByte(Integer.valueOf(stream.readUInt32()), 9));
        headerData.setColorType(stream.readUInt32());
        headerData.setCompressionMethod(TypeChecks.castToByte(Integer.valueOf(stream.readUInt32()), 9));
        headerData.setFilterMethod(TypeChecks.castToByte(Integer.valueOf(stream.readUInt32()), 9));
        headerData.setInterlaceMethod(TypeChecks.castToByte(Integer.valueOf(stream.readUInt32()), 9));
        return headerData;
    }
}
