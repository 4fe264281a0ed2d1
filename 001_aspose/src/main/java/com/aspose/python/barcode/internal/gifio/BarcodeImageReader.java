/*
 * Reads GIF data from a ByteStream or an ImageInputStream through the Image I/O reader interface.
 * setInput copies the whole input into a memory buffer and a byte array, and clears the state kept
 * for each input. Parsing waits for decode, which every query except getStreamMetadata calls first
 * and which runs once per input. decode lists the frames, records each frame's transparent index,
 * and builds a ColorModelProvider and a FrameRenderer that share the frame list and transparency
 * map. read renders image 0 at once and returns later images as LazyFrameImage objects bound to
 * the same renderer, while getImageMetadata hands the original bytes to the writer.
 */
package com.aspose.python.barcode.internal.gifio;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.imagecodec.ImageSegmentParser;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif.GifHeader;
import com.aspose.python.barcode.internal.gif.GifImage;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class BarcodeImageReader extends ImageReader {

    /**
     * In-memory copy of the input that decode parses; null means no usable input has been set.
     */
    private ByteBuffer2 stream = null;
    /**
     * The complete input bytes, put into every metadata object so the writer can copy them
     * unchanged.
     */
    private byte[] rawData = null;
    private boolean decoded = false;

    private GifImage barcode = null;
    private GifHeader header = null;
    /**
     * Frames in block order; the list index is the image index used by every public method.
     */
    private GenericList2<GifFrame> frames = null;
    private int frameCount = 0;

    /**
     * True when there is more than one frame or frames were merged; it selects ARGB output instead
     * of an indexed image.
     */
    private boolean multiFrame = false;
    /**
     * Set only when decode merged separate frames into one; it is passed on as the metadata's
     * multi-frame flag.
     */
    private boolean sequenced = false;

    /**
     * Maps a frame index to its transparent palette index (0 to 255), filled from graphic control
     * extensions during decode.
     */
    private Map<Integer, Integer> transparencies = new HashMap<>();

    private ColorModelProvider colorModels = null;

    private FrameRenderer frameRenderer = null;


    public BarcodeImageReader(ImageReaderSpi spi) {
        super(spi);
    }

    @Override
    public void setInput(Object input) {
        // Clearing decoded makes the next query parse the new input. frameCount must restart at 0
        // because decode adds to it, and a fresh map keeps the previous input's transparent
        // indices out.
        stream = null;
        decoded = false;
        frameCount = 0;
        multiFrame = false;
        sequenced = false;
        transparencies = new HashMap<>();
        if (input instanceof ByteStream) {
            // The rest of the input is copied into a memory stream positioned at its start.
            stream = new ByteBuffer2();
            ((ByteStream) input).copyTo(stream);
            stream.setPosition(0);
        } else if (input instanceof ImageInputStream) {
            try {
                // If this conversion fails, stream stays null so the type check below reports it.
                stream = JavaImageHelper.imageInputStreamToMsMemoryStream((ImageInputStream) input);
            } catch (IOException e) {
                stream = null;
            }
        }

        if (stream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }

        // Snapshot of every buffered byte, independent of the stream's position.
        rawData = stream.toArray();
    }

    @Override
    public void dispose() {
        stream = null;
        rawData = null;

        barcode = null;
        header = null;
        frames = null;
        transparencies = null;

        colorModels = null;
        frameRenderer = null;
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        // Parses on the first call; the count is the number of frame blocks, or 1 after a merge.
        decode();
        return frameCount;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        // Only a negative index is rejected here; larger indexes go on to the frame list.
        checkImageIndex(imageIndex);
        decode();
        return frames.getAt(imageIndex).getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        decode();
        return frames.getAt(imageIndex).getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        decode();

        List<ImageTypeSpecifier> list = new ArrayList<>(1);

        if (multiFrame) {
            // Multi-frame images are rendered as 4-byte ABGR, so exactly one matching type is
            // reported.
            list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
        } else {
            PaletteInfo info = colorModels.getPaletteInfo(imageIndex);

            byte[] alphas = null;
            // With a transparent index, the alpha table is opaque except at that entry; for
            // example, index 3 of a 256-entry palette gives alphas[3] = 0 and 255 everywhere else.
            // Without one, null alphas make the indexed type fully opaque.
            if (info.transparentIndex >= 0) {
                alphas = new byte[info.size];
                Arrays.fill(alphas, (byte) 255);
                alphas[info.transparentIndex] = 0;
            }

            list.add(ImageTypeSpecifier.createIndexed(info.reds, info.greens, info.blues, alphas, info.bitDepth, DataBuffer.TYPE_BYTE));
        }

        return list.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        decode();

        GifFrame frame = frames.getAt(imageIndex);
        // Because sequenced is passed as the multi-frame flag, the writer copies rawData verbatim
        // for any image that was not merged and re-encodes only merged ones. A frame with no
        // transparency gives null here, which BarcodeMetadata stores as -1.
        return new BarcodeMetadata(barcode, header, frame, transparencies.get(imageIndex), rawData, sequenced);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkImageIndex(imageIndex);
        decode();

        if (param == null) {
            param = getDefaultReadParam();
        }

        // An index past the last frame gives null rather than an exception.
        if (imageIndex >= frames.size()) {
            return null;
        }

        BufferedImage image = null;
        // Only the first frame is rasterized here; later frames get a screen-sized LazyFrameImage
        // that holds the renderer and the index.
        if (imageIndex == 0) {
            image = frameRenderer.renderFrame(imageIndex);
        } else {
            image = new LazyFrameImage(header.getScreenWidth(), header.getScreenHeight(), frameRenderer.getPixelFormat(), imageIndex, frameRenderer);
        }

        return image;
    }

    /**
     * Synchronized, and guarded by the decoded flag, so that concurrent first calls parse the
     * input only once. It throws when setInput has not supplied a stream.
     */
    private synchronized void decode() {
        if (!decoded) {
            if (stream == null) {
                throw new IllegalArgumentException("input object was not set");
            }

            ImageStream imageStream = new ImageStream(stream);
            barcode = (GifImage) new ImageSegmentParser().createImage(imageStream, null);
            header = barcode.getDescriptor();

            BlockWriter[] blocks = barcode.getBlocks();
            // Merging happens only when every block is a frame and there are at least two; a
            // single frame, or any extension block, keeps the blocks as parsed.
            if (isAllFrames(blocks) && blocks.length > 1) {
                // several plain frames are merged into a single frame
                barcode.clearBlocks();
                // A new GraphicControlExtension goes ahead of the merged frame, so the frame list
                // built below holds exactly one frame.
                barcode.addBlock(new GraphicControlExtension());
                barcode.addBlock((BlockWriter) mergeFrames(barcode, blocks));
                sequenced = true;
            }

            BlockWriter[] blocks1 = barcode.getBlocks();
            frames = new GenericList2<GifFrame>();
            for (BlockWriter block : blocks1) {
                if (block instanceof GifFrame) {
                    frames.addItem((GifFrame) block);
                    frameCount += 1;
                } else if (block instanceof GraphicControlExtension && ((GraphicControlExtension) block).hasTransparency()) {
                    // The key is the number of frames seen so far, so an extension applies to the
                    // frame after it; blocks [extension with index 5, frame, frame] give {0: 5}.
                    // Masking with 0xFF keeps the index between 0 and 255.
                    transparencies.put(frameCount, ((GraphicControlExtension) block).getTransparentIndex() & 0xFF);
                }
            }

            if (frames.size() > 1 || sequenced) {
                multiFrame = true;
            }

            // Both helpers keep references to frames and transparencies, so these must be complete
            // before they are constructed.
            colorModels = new ColorModelProvider(barcode, frames, transparencies);
            frameRenderer = new FrameRenderer(barcode, frames, multiFrame, colorModels);

            decoded = true;
        }
    }

    /**
     * Returns true for an empty array; the caller's length check then prevents a merge.
     */
    private boolean isAllFrames(BlockWriter[] blocks) {
        for (BlockWriter block : blocks) {
            if (!(block instanceof GifFrame)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Draws each frame onto a zero-filled canvas the size of the image, in block order, so later
     * frames overwrite earlier ones where they overlap; areas that no frame covers stay 0.
     */
    private GifFrame mergeFrames(GifImage image, BlockWriter[] blocks) {
        GifFrame merged = new GifFrame(image.getWidth(), image.getHeight());
        int[] pixels = new int[image.getWidth() * image.getHeight()];

        for (BlockWriter block : blocks) {
            if (block instanceof GifFrame) {
                GifFrame frame = (GifFrame) block;

                int[] framePixels = frame.readPixelArray(frame.getBounds());

                int top = frame.getTop();
                int bottom = frame.getHeight() + top;
                int left = frame.getLeft();
                int right = frame.getWidth() + left;

                // Clips the frame's rectangle to the canvas; for example, left -2 and width 10 on
                // a canvas 5 pixels wide give startX 0 and endX 5, and each row then starts 2
                // pixels into the frame's row.
                int startX = Math.max(left, 0);
                int endX = Math.min(right, merged.getWidth());
                int startY = Math.max(top, 0);
                int endY = Math.min(bottom, merged.getHeight());

                // A frame lying wholly left or right of the canvas is skipped; one wholly above or
                // below falls through to an empty row loop.
                if (startX >= endX) {
                    continue;
                }

                for (int y = startY; y < endY; y++) {
                    int srcOffset = (y - top) * frame.getWidth() + (startX - left);
                    int offset = startX + y * merged.getWidth();
                    // The length is also bounded by the pixels left in the frame's array; once
                    // that reaches zero no later row has data, so the loop stops.
                    int length = Math.min(endX - startX, framePixels.length - srcOffset);
                    if (length <= 0) {
                        break;
                    }

                    System.arraycopy(framePixels, srcOffset, pixels, offset, length);
                }
            }
        }

        merged.writePixels(merged.getBounds(), pixels);

        return merged;
    }

    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }

}
