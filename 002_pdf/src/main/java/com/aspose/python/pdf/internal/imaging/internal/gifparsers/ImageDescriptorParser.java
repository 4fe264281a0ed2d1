/*
 * Parses a GIF image descriptor (separator 44) into a GifFrame. It reads the 10-byte descriptor,
 * an optional local palette and the byte after it, then walks the image data sub-blocks only to
 * find where they end, recording where the pixel data starts. That start position, the stream, the
 * interlace bit and the palette size go into an ImageDataBlock. That block and the descriptor
 * fields form the frame, which then reads from the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.gifparsers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.gifcore.ImageDataBlock;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.GifFrame;

public class ImageDescriptorParser extends GifBlockParser {
    @Override
    public boolean matches(StreamSource streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        return streamContainer.read() == 44;
    }

    @Override
    public BlockWriter parse(StreamSource streamContainer, Palette globalPalette) {
        // Layout: separator, then left, top, width and height as 2-byte values at offsets 1, 3, 5
        // and 7, then the packed flags byte at offset 9.
        byte[] buffer = StreamUtils.readBytes(streamContainer, 10);
        if (buffer[0] != 44) {
            throw new CorruptFormatException("Extension label is unexpected for image descriptor block.");
        }

        int left = ByteConverter.toUInt16(buffer, 1);
        int top = ByteConverter.toUInt16(buffer, 3);
        int imageWidth = ByteConverter.toUInt16(buffer, 5);
        int imageHeight = ByteConverter.toUInt16(buffer, 7);
        byte headerFlags = buffer[9];
        Palette localPalette = null;
        if ((headerFlags & 0b1000_0000) != 0) {
            // Bit 7 signals a local palette whose entry count is 2 << (low 3 bits); e.g. low bits
            // 3 give 16 entries.
            localPalette = StreamUtils.readPalette(streamContainer, 2 << (headerFlags & 0b111));
        }

        // The byte after the palette, passed on as the pixel size.
        byte pixelSize = (byte) streamContainer.read();

        long streamLength = streamContainer.getLength();
        long pixelDataStartPosition = streamContainer.getPosition();
        // Tracks the expected stream position arithmetically rather than querying the stream after
        // each seek.
        long bufferPosition = pixelDataStartPosition;
        byte blockSize = 1;

        // read block sizes and skip the image data sub-blocks
        while (blockSize != 0) {
            int nextByte = streamContainer.read();
            if (nextByte < 0) {
                // reaching the end of stream
                break;
            }

            long pixelDataEndPosition = bufferPosition + 1;
            blockSize = (byte) nextByte;
            long nextDataPosition = pixelDataEndPosition + (blockSize & 0xFFL);
            // Bytes of this sub-block actually present, capped at the stream end; e.g. length 100,
            // position 90 and size 20 give min(111, 100) - 91 = 9.
            long nextPixelDataSize = MathUtils.min(nextDataPosition, streamLength) - pixelDataEndPosition;
            // A truncated sub-block: skip what remains and stop walking rather than seek past the
            // end.
            if (TypeChecks.toUnsignedLong(blockSize, 6) != nextPixelDataSize) {
                streamContainer.seek(nextPixelDataSize, 1);
                break;
            }

            streamContainer.seek(blockSize & 0xFFL, 1);
            // A zero size byte skips nothing here and ends the loop at the next check.
            bufferPosition = pixelDataEndPosition + (blockSize & 0xFFL);
        }

        // The palette size comes from GifFrame.resolvePalette, which receives the global palette
        // too, so a null local palette does not leave it without input.
        ImageDataBlock imageData = new ImageDataBlock(
                streamContainer,
                pixelDataStartPosition,
                (headerFlags & 0b0100_0000) != 0,
                new ColorPalette(GifFrame.resolvePalette(localPalette, globalPalette).getSize()),
                imageWidth,
                imageHeight,
                pixelSize & 0xFF);

        // Bits 0x20 and 0x40 (interlace) of the flags go in as separate booleans; the local
        // palette may be null.
        GifFrame frame = new GifFrame(
                imageData,
                left,
                top,
                imageWidth,
                imageHeight,
                localPalette,
                (headerFlags & 0b0010_0000) > 0,
                (headerFlags & 0b0100_0000) > 0,
                pixelSize);

        frame.read(streamContainer);

        return frame;
    }
}
