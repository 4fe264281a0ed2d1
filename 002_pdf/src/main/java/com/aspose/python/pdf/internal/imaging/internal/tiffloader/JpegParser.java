package com.aspose.python.pdf.internal.imaging.internal.tiffloader;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageContainer;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.p729.ImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.blockio.GifHeader;
import com.aspose.python.pdf.internal.imaging.internal.blockio.GifImage;
import com.aspose.python.pdf.internal.imaging.internal.blockio.JpegSegment;
import com.aspose.python.pdf.internal.imaging.internal.blockio.JpegSegmentFactory;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.GifFrame;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.JpegUnknownSegment;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Parser for GIF image data.
 */
public class JpegParser implements ImageLoader {


    /**
     * Loads image from the source.
     *
     * @param source          The source.
     * @param options loadOptions
     */
    @Override
    public ImageContainer parse(StreamSource source, LoadOptions options) {
        // parse gif header
        GifHeader header = GifHeader.read(source, false);

        com.aspose.python.pdf.internal.imaging.internal.p729.Palette globalPalette = null;

        // if it has global color table, read it
        if (header.hasColorTable()) {
            globalPalette = StreamUtils.readPalette(source, header.getColorTableSize());
        }

        // list which will hold blocks
        ObjectList<BlockWriter> blocks = new ObjectList<BlockWriter>();

        boolean trailerFound = false;

        GifFrame firstFrame = null;

        // keep parsing until end is reached
        while (source.getPosition() < source.getLength()) {
            // the last byte should be the trailer (0x3B)
            if (source.getPosition() == source.getLength() - 1) {
                trailerFound = source.readByte() == 59;

                continue;
            }

            // get segment appropriate type, if it is known
            JpegSegment jpegSegment = JpegSegmentFactory.create(source.readMarker());

            if (jpegSegment != null) {
                // read segment
                BlockWriter block = jpegSegment.read(source, globalPalette);

                // save gif frame
                if (TypeChecks.isInstance(block, GifFrame.class) && firstFrame == null) {
                    firstFrame = TypeChecks.castTo(block, GifFrame.class);
                }

                // add segment to list
                blocks.addItem(block);
            }
            // if segment is not known
            else {
                byte[] buffer = new byte[2];

                // try reading it
                if (source.read(buffer) != 2) {
                    break;
                }

                // if it is unknown extension (introducer 0x21)
                if (TypeChecks.toInt(Byte.valueOf((byte) buffer[0]), 6) == TypeChecks.toInt(Byte.valueOf((byte) 33), 6)) {
                    // read extension block
                    byte[] data = StreamUtils.readDataBlocks(source);

                    // add new segment
                    blocks.addItem(new JpegUnknownSegment((byte) buffer[1], data));
                } else {
                    // if it is unknown marker, break. We can do nothing
                    break;
                }
            }
        }

        return new GifImage(header, (BlockWriter[]) blocks.toArray(new BlockWriter[0]), globalPalette, trailerFound, firstFrame);
    }
}
