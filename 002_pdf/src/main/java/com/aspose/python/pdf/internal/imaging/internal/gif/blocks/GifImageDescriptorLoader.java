/*
 * Parses a GIF image descriptor (separator 0x2C). It reads the 10-byte header, an optional local
 * palette and the LZW minimum code size. It then walks the data sub-blocks only to move the stream
 * past the image data, stopping early on a truncated sub-block. A GifPixelLoader is built that
 * points back at the recorded start of the data, and it is wrapped in a GifFrame whose pixels are
 * loaded before returning.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.blocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifPixelLoader;
import com.aspose.python.pdf.internal.errors.GifFormatException;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif2.GifFrame;

public class GifImageDescriptorLoader extends GifBlockLoader {
    @Override
    public boolean canLoad(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // readByte returns an int, so -1 at the end of the stream never matches. Only one byte is
        // consumed, unlike the two-byte checks in the extension loaders.
        return streamContainer.readByte() == 0x2C;
    }

    @Override
    public GifBlock load(OffsetStream stream, ColorPalette3 palette) {
        // The layout is separator, then left, top, width and height (two bytes each), then the
        // packed flags.
        byte[] buffer = GifIo.readBytes(stream, 10);
        if ((buffer[0] & 0xFF) != 0x2C) {
            throw new GifFormatException("Extension label is unexpected for image descriptor block.");
        }

        int leftPosition = ByteConverter.toUInt16(buffer, 1);
        int topPosition = ByteConverter.toUInt16(buffer, 3);
        int width = ByteConverter.toUInt16(buffer, 5);
        int height = ByteConverter.toUInt16(buffer, 7);
        byte packed = buffer[9];

        ColorPalette3 localPalette = null;
        if ((packed & 0xFF & 0x80) != 0)// Local color table
        {
            // The low three bits n give 2 << n entries: n = 0 gives 2 and n = 7 gives 256.
            localPalette = GifIo.readPalette(stream, 2 << (packed & 0xFF & 0x07));
        }

        byte lzwMinimumCodeSize = (byte) stream.readByte();
        long length = stream.getLength();
        // Recorded after the code size, this is the offset of the first data sub-block; the pixel
        // loader decodes from here later.
        long position = stream.getPosition();
        long blockLength = position;
        long lengthRead = blockLength;
        //Loop to read all data-blocks
        // Data Sub-blocks, Termination Block
        byte blockSize = 1;
        // Stops at the zero-length terminator, at the end of the stream or at a sub-block that is
        // shorter than it claims.
        while ((blockSize & 0xFF) != 0) {
            int lengthTemp = stream.readByte();
            if (lengthTemp < 0) {
                break;
            }

            // lengthRead now marks the offset just after the size byte, and blockLength keeps that
            // offset as the start of this sub-block's data.
            ++lengthRead;
            blockLength = lengthRead;
            blockSize = (byte) lengthTemp;
            //Avoiding reading past the stream end
            long target = MathUtils.min(blockLength + (blockSize & 0xFF), length);

            // lengthRead now holds the number of data bytes actually available; in the example
            // that is 99, which differs from 255, so the remainder is skipped and the walk ends.
            lengthRead = target - blockLength;
            //check incorrect block length
            if ((blockSize & 0xFF) != lengthRead) {
                //in data block we detect discrepancy of actual block data with block length
                //move to end of sub block
                stream.seek(lengthRead, 1);
                //block length value in stream doesn't match actual data-block length
                break;
            }

            //move to next block
            stream.seek(blockSize & 0xFF, 1);
            // After a full skip, lengthRead becomes the offset of the next size byte, which keeps
            // it in step with the real stream position.
            lengthRead = blockLength + (blockSize & 0XFF);
        }
        // Bit 0x40 of the packed byte is passed as the interlace flag, and this loader is passed
        // as the progress handler holder.
        GifPixelLoader framePixelLoader = new GifPixelLoader(stream, position, (packed & 0xFF & 0x40) != 0, GifFrame.selectPalette(localPalette, palette), width, height, lzwMinimumCodeSize & 0xFF, this);

        // Bits 0x20 and 0x40 of the packed byte are passed to the frame as two separate flags.
        GifFrame frame = GifFrame.create12(framePixelLoader, leftPosition, topPosition, width, height, localPalette, (packed & 0xFF & 0x20) > 0, (packed & 0xFF & 0x40) > 0, lzwMinimumCodeSize);

        frame.loadFromStream(OffsetStream.to_Stream(stream)); // pre-load pixel data
        return frame;
    }
}
