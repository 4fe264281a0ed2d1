/*
 * Builds a GifImage from a stream. It reads the header and the optional global palette, then walks
 * the rest of the stream block by block, collecting blocks, remembering the first frame and noting
 * whether a trailer byte ends the data. The blocks go to GifImage.createFromBlocks. User data then
 * becomes the image tag, and in evaluation license state, later frames are resized to the first
 * frame's size.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifHeader;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.gif.blocks.GifBlockLoader;
import com.aspose.python.pdf.internal.gifimages.GifBlockLoaderFactory;
import com.aspose.python.pdf.internal.gif.GifImage;
import com.aspose.python.pdf.internal.gif2.GifFrame;
import com.aspose.python.pdf.internal.gif2.RawExtension;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class GifLoader extends ImageCodecBase implements ImageLoader {
    @Override
    public Image2 load(OffsetStream stream, ImageLoadOptions options) {
        GifHeader header = GifHeader.read(stream, false);

        ColorPalette3 globalPalette = null;
        if (header.hasGlobalColorTable()) {
            globalPalette = GifIo.readPalette(stream, header.getColorTableSize());
        }

        ObjectList<GifBlock> blocks = new ObjectList<GifBlock>();
        boolean trailer = false;
        GifFrame firstFrame = null;
        while (stream.getPosition() < stream.getLength()) {
            // Only the very last byte is tested as a trailer. Reading it moves the position to the
            // length, so the continue ends the loop. A 0x3B byte earlier in the stream goes to the
            // block loaders instead.
            if (stream.getPosition() == stream.getLength() - 1) {
                // If the image has correct GIF format, we must read trailer at this point
                int trailerByte = stream.readByte();
                trailer = (trailerByte == 0x3B);
                continue;
            }

            GifBlockLoader gifBlock = GifBlockLoaderFactory.getLoader(stream.getBaseStream());
            if (gifBlock != null) {
                GifBlock block = gifBlock.load(stream, globalPalette);
                // Only the first GifFrame is remembered; every block, frames included, is still
                // added to the list.
                if (TypeChecks.is(block, GifFrame.class) && firstFrame == null) {
                    firstFrame = TypeChecks.as(block, GifFrame.class);
                }

                blocks.addItem(block);
            } else {
                // Fallback for blocks no loader recognises: if the first of two bytes is the
                // extension introducer 0x21, the second is kept as the label of a RawExtension.
                byte[] buf = new byte[2];
                if (stream.read(buf) == 2 && (buf[0] & 0xFF) == 0x21) // !
                {
                    // Read extension block data
                    byte[] data = GifBlockFactory.createBlock(0).readBytes(stream);

                    blocks.addItem(new RawExtension(buf[1], data));
                } else {
                    // Both bytes are already consumed here, and the blocks gathered so far still
                    // build the image.
                    break; // Unsupported or incorrect block
                }
            }
        }

        GifImage gif = GifImage.createFromBlocks(header, blocks.toArray(new GifBlock[0]), globalPalette, trailer, firstFrame);
        // flag stays true until setup finishes, so if setTag or fixFrameSizes throws, the finally
        // block closes the half-built image before the exception propagates.
        boolean flag = true;
        try {
            if (options != null && options.getUserData() != null) {
                gif.setTag(options.getUserData());
            }

            if (LicenseBase.getLicenseState() == LicenseState.Evaluation) {
                fixFrameSizes(gif.getPages());
            }
            flag = false;
        } finally {
            if (flag) {
                gif.close();
            }
        }
        return gif;
    }

    /**
     * The first frame's size is the target; with zero or one frame there is nothing to align. A
     * later frame is resized if it is narrower or shorter than the target. For a 100x80 first
     * frame, a 100x60 frame is resized and a 120x80 frame is not. Frames from index 1 on must be
     * GifFrame instances or the cast throws.
     */
    private static void fixFrameSizes(Image2[] frames) {
        if (frames.length <= 1) {
            return;
        }

        Size2 size = frames[0].getSize();

        // Iterate and fix all frames starting from second
        for (int i = 1; i < frames.length; i++) {
            GifFrame frame = (GifFrame) frames[i];
            if (frame.getWidth() < size.getWidth() || frame.getHeight() < size.getHeight()) {
                resizeFrame(frame, size);
            }
        }
    }

    /**
     * The first resize uses the frame's right and bottom edges, offset plus size. A 40x30 frame at
     * left 10, top 5 first becomes 50x35 and is then scaled to the target, after which its offsets
     * are reset.
     */
    private static void resizeFrame(GifFrame frame, Size2 desiredSize) {
        // Crop image to current frame size
        frame.resize(frame.getFrameLeft() + frame.getWidth(), frame.getFrameTop() + frame.getHeight(), 3);
        // Resize image to desired size
        frame.resize(desiredSize.getWidth(), desiredSize.getHeight(), 1);

        // Move all data to top-left corner
        frame.setLeftOffset(0);
        frame.setTopOffset(0);
    }
}
