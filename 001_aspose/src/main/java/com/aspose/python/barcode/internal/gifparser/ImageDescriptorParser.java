/*
 * Recognises a GIF image descriptor and sets up its frame without decoding any pixels.
 * createWriter reads the descriptor, an optional local palette and the LZW minimum code size. It
 * records where the LZW data starts, then skips the data sub-blocks so the stream ends past the
 * image. A GifFrameDecoder bound to that start position goes into a new GifFrame, which also keeps
 * the stream, so decoding later rereads the same stream.
 */
package com.aspose.python.barcode.internal.gifparser;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif.GifFrameDecoder;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// parser for Descriptors.
/// </summary>
public class ImageDescriptorParser extends BlockParser {
    @Override
    public boolean matches(ImageStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // image separator
        return streamContainer.readByte() == 0x2C;
    }

    @Override
    public BlockWriter createWriter(ImageStream streamContainer, PaletteAccess globalPalette) {
        byte[] buffer = BlockIo.readBytes(streamContainer, 10);
        if (NumberUtil.toInt(buffer[0], 6) != 0x2C) {
            throw new UnsupportedFormatException("Extension label is unexpected for image descriptor block.");
        }

        int imageLeftPosition = ByteConverter.readUShort(buffer, 1);
        int imageTopPosition = ByteConverter.readUShort(buffer, 3);
        int imageWidth = ByteConverter.readUShort(buffer, 5);
        int imageHeight = ByteConverter.readUShort(buffer, 7);
        byte packedFields = buffer[9];

        PaletteAccess localPalette = null;
        // local color table flag
        if ((NumberUtil.toInt(packedFields, 6) & 0x80) != 0) {
            // The entry count is 2 shifted left by the low three bits. For example, bits 011 give
            // 2 << 3 = 16 entries, and bits 111 give 256.
            localPalette = BlockIo.readPalette(streamContainer, 2 << (NumberUtil.toInt(packedFields, 6) & 0x07));
        }

        byte lzwMinimumCodeSize = NumberUtil.toByte(streamContainer.readByte(), 9);
        long streamLength = streamContainer.getLength();
        long startLzwDataPosition = streamContainer.getPosition();
        long position = startLzwDataPosition;

        // Starts non-zero so the loop runs at least once; reading a zero size byte, the
        // terminator, ends it.
        byte blockSize = 1;
        long currentPosition;
        // skip the image data sub-blocks, stopping at the end of the stream
        while (NumberUtil.toInt(blockSize, 6) != 0) {
            int nextByte = streamContainer.readByte();
            if (nextByte < 0) {
                break;
            }

            currentPosition = position + 1;

            blockSize = NumberUtil.toByte(nextByte, 9);

            // Clamps a sub-block that runs past the end of the stream. With length 100,
            // currentPosition 95 and size 10, the fix is 5, so the stream moves to its end and the
            // loop stops.
            long positionFix = MathHelper.min(currentPosition + NumberUtil.toLong(blockSize, 6), streamLength) - currentPosition;
            if (NumberUtil.toInt(blockSize, 6) != positionFix) {
                streamContainer.seek(positionFix, 1);
                break;
            }

            streamContainer.seek(NumberUtil.toLong(blockSize, 6), 1);
            position = currentPosition + NumberUtil.toLong(blockSize, 6);
        }

        // The palette comes from GifFrame.selectPalette over the local and global palettes. Bit
        // 0x40 goes to the decoder and the frame as the interlace flag, and bit 0x20 goes to the
        // frame.
        GifFrameDecoder decoder = new GifFrameDecoder(streamContainer, startLzwDataPosition, (NumberUtil.toInt(packedFields, 6) & 0x40) != 0, new Palette(GifFrame.selectPalette(localPalette, globalPalette).getValues()), imageWidth, imageHeight, NumberUtil.toInt(lzwMinimumCodeSize, 6));

        GifFrame frame = new GifFrame(decoder, imageLeftPosition, imageTopPosition, imageWidth, imageHeight, localPalette, (NumberUtil.toInt(packedFields, 6) & 0x20) > 0, (NumberUtil.toInt(packedFields, 6) & 0x40) > 0, lzwMinimumCodeSize);

        frame.setStream(streamContainer);

        return frame;
    }
}
