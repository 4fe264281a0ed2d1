/*
 * Parses a GIF-style stream into a GifImage. It reads the header and the optional global palette,
 * then walks the blocks in order until the stream ends, a non-extension byte appears, or a single
 * final byte is left. Each block is built by an opener from ImageFormatRegistry. When no opener
 * matches, the block is read as a raw extension whose label and sub-block data are kept in an
 * UnknownExtension. The global palette is shared with every block writer, and the first GifFrame
 * met is also kept on its own for the resulting image.
 */
package com.aspose.python.barcode.internal.imagecodec;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.codecs.ImageFactoryAlt;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.gif.BlockFormat;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif.GifHeader;
import com.aspose.python.barcode.internal.gif.GifImage;
import com.aspose.python.barcode.internal.gif.ImageFormatRegistry;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.gif2.UnknownExtension;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ImageSegmentParser implements ImageFactoryAlt{

    @Override
    public RasterImage createImage(ImageStream dataStream, PixelSettings options)
    {
        GifHeader header = GifHeader.read(dataStream, false);
        // Stays null when the header has no global color table, and is then passed as null to
        // every block writer and to the image.
        PaletteAccess globalPalette = null;
        if (header.hasGlobalColorTable())
        {
            globalPalette = BlockIo.readPalette(dataStream, header.getColorTableSize());
        }

        GenericList2<BlockWriter> blocks = new GenericList2<BlockWriter>();
        GifFrame firstGifFrame = null;
        boolean isTerminated = false;
        while (dataStream.getPosition() < dataStream.getLength())
        {
            // With exactly one byte left, e.g. position 99 of a 100-byte stream, that byte is
            // taken as the trailer: isTerminated is true only for 0x3B, and parsing ends either
            // way.
            if (dataStream.getPosition() == (dataStream.getLength() - 1))
            {
                // check the end of the file
                isTerminated = (dataStream.readByte() == 0x3B)? true : false;
                break;
            }

            BlockFormat blockOpener = ImageFormatRegistry.findOpener(dataStream.getBaseStream());
            if (blockOpener != null)
            {
                BlockWriter block = blockOpener.createWriter(dataStream, globalPalette);
                // Only the first frame is kept here; every block, frames included, still goes into
                // blocks in stream order.
                if (NumberUtil.isInstance(block, GifFrame.class) && firstGifFrame == null)
                {
                    firstGifFrame = NumberUtil.asType(block, GifFrame.class);
                }

                blocks.add3(block);
                continue;
            }

            byte[] header1 = new byte[2];
            // Fewer than two bytes, or a first byte other than the 0x21 extension introducer, ends
            // parsing and returns the blocks read so far with isTerminated left false.
            if (dataStream.read(header1) != 2 || NumberUtil.toInt(header1[0], 6) != NumberUtil.toInt((byte)0x21, 6))
            {
                break;
            }

            byte[] unknownContent = BlockIo.readBlocks(dataStream);
            blocks.add3(new UnknownExtension(header1[1], unknownContent));
        }
        return new GifImage(header, blocks.toArray(new BlockWriter[0]), globalPalette, isTerminated, firstGifFrame);
    }
}
