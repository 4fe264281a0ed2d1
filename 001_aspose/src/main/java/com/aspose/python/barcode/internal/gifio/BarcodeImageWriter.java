/*
 * Encodes images as GIF into a ByteStream through the Image I/O writer interface. write handles
 * one image. If its metadata is not marked multi-frame, the original bytes are copied; otherwise
 * the image is encoded as header, global palette, one graphic control extension with its frame,
 * and the trailer. For sequences, prepareWriteSequence opens one ImageStream, and writeToSequence
 * writes header, palette and extension blocks only for the first image, then just frame data.
 * endWriteSequence adds the trailer and closes the stream. Images that are not 8-bit indexed are
 * first reduced to an indexed palette, which PaletteDepth then pads or trims to a power-of-two
 * size.
 */
package com.aspose.python.barcode.internal.gifio;

import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif.GifHeader;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.pixels.PixelConverter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class BarcodeImageWriter extends ImageWriter {

    /**
     * Serves both as the starting depth handed to PaletteDepth and as a zero argument to the
     * header builders.
     */
    private static final byte ZERO_INDEX = (byte) 0x00;
    private static final byte UNUSED_INDEX = (byte) 0x00;
    /**
     * Passed to a generated header as its transparent-index byte.
     */
    private static final byte NO_TRANSPARENT_INDEX = (byte) 0xFF;
    private static final boolean DEFAULT_FLAG = false;

    /**
     * Target set by setOutput; every write needs it to be non-null.
     */
    private ByteStream output = null;
    /**
     * Set by prepareWriteSequence and cleared by endWriteSequence; writeToSequence refuses to run
     * without it.
     */
    private boolean sequencePrepared = false;
    /**
     * True only until the first writeToSequence call, which alone writes the header, palette and
     * extensions.
     */
    private boolean firstFrame = false;

    // state for image sequence writing
    private ImageStream streamWriter;


    public BarcodeImageWriter(ImageWriterSpi spi) {
        super(spi);
    }

    @Override
    public void setOutput(Object output) {
        // Other object types are ignored, and the previous output stays in place.
        if (output instanceof ByteStream) {
            this.output = (ByteStream) output;
        }
    }

    @Override
    public void reset() {
        // Clears the sequence flags and the output; an open sequence stream is left for dispose to
        // close.
        sequencePrepared = false;
        firstFrame = false;
        output = null;
    }

    @Override
    public void dispose() {
        if (streamWriter != null) {
            streamWriter.close();
            streamWriter = null;
        }
    }

    @Override
    public boolean canWriteSequence() {
        return true;
    }

    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        // Must come after setOutput, because the ImageStream wraps the output at this moment.
        sequencePrepared = true;
        firstFrame = true;
        streamWriter = new ImageStream(output);
    }

    @Override
    public void writeToSequence(IIOImage iioimage, ImageWriteParam param) throws IOException {
        if (output == null) {
            throw new InvalidOperationException("output == null!");
        }

        if (iioimage == null) {
            throw new IllegalArgumentException("image == null!");
        }

        // Only whole rendered images are accepted, so an IIOImage that holds just a raster is
        // rejected.
        if (iioimage.hasRaster()) {
            throw new NotSupportedException("canWriteRasters() == false!");
        }

        if (!sequencePrepared) {
            throw new InvalidOperationException("prepareWriteSequence() was not invoked!");
        }

        RenderedImage renderedImage = iioimage.getRenderedImage();
        BarcodeMetadata metadata = NumberUtil.cast(iioimage.getMetadata(), BarcodeMetadata.class);

        // The trailer flag is false because endWriteSequence writes the trailer once. When
        // metadata is given, the frame stored in it is written instead of the image's pixels.
        writeImage(streamWriter, renderedImage, metadata, firstFrame, false);

        // from now on we should write only gif frames
        firstFrame = false;
    }

    @Override
    public void endWriteSequence() throws IOException {
        // The trailer goes into the same stream before it is closed; streamWriter stays set until
        // dispose.
        writeTrailer(streamWriter);

        if (streamWriter != null) {
            streamWriter.close();
        }

        sequencePrepared = false;
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        // The default metadata has no image objects, empty raw bytes and the multi-frame flag
        // false.
        return new BarcodeMetadata();
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage iioimage, ImageWriteParam param) throws IOException {
        if (output == null) {
            throw new InvalidOperationException("output == null!");
        }
        if (iioimage == null) {
            throw new IllegalArgumentException("iioimage == null!");
        }
        if (iioimage.hasRaster()) {
            throw new NotSupportedException("canWriteRasters() == false!");
        }

        RenderedImage renderedImage = iioimage.getRenderedImage();
        BarcodeMetadata metadata = NumberUtil.cast(iioimage.getMetadata(), BarcodeMetadata.class);

        // Raw copying applies to any metadata not marked multi-frame; for example, a single-frame
        // GIF from the reader is written back byte for byte and the rendered image is ignored.
        if (hasRawData(metadata)) {
            byte[] rawData = metadata.getRawData();

            output.write(rawData, 0, rawData.length);
            output.flush();
        } else {
            // Fresh encoding passes null metadata, so header, palette and frame all come from the
            // image; the stream is closed even if encoding fails.
            ImageStream imageStream = new ImageStream(output);
            try {
                writeImage(imageStream, renderedImage, null, true, true);
            } finally {
                imageStream.close();
            }
        }
    }

    private boolean hasRawData(BarcodeMetadata metadata) {
        return metadata != null && !metadata.isMultiFrame();
    }

    private void writeImage(ImageStream imageStream, RenderedImage image, BarcodeMetadata metadata, boolean writeHeaderFlag, boolean writeTrailerFlag) throws IOException {
        // After conversion the image has an IndexColorModel, which buildPalette and
        // getTransparentIndex cast to when there is no metadata.
        if (needsConversion(image)) {
            image = quantize((BufferedImage) image);
        }

        PaletteAccess palette = buildPalette(image, metadata);

        // Header, global palette and extra blocks must come before the first frame and appear only
        // once per file.
        if (writeHeaderFlag) {
            writeHeader(image, metadata, palette, imageStream);
            writePalette(palette, imageStream);
            writeExtensions(metadata);
        }

        writeImageData(image, metadata, palette, imageStream);

        if (writeTrailerFlag) {
            writeTrailer(imageStream);
        }
    }

    /**
     * The image must be a BufferedImage. Colors are gathered as full ARGB values in first-seen
     * order; up to 256 become an exact 8-bit palette, and more go to RegionStats.quantizeImage.
     */
    private RenderedImage quantize(BufferedImage image) {
        // count distinct colors first
        int width = image.getWidth();
        int height = image.getHeight();

        Set<Integer> colors = new LinkedHashSet<Integer>();
        for (int y = 0; y < height; y += 1) {
            for (int x = 0; x < width; x += 1) {
                colors.add(image.getRGB(x, y));
            }
        }

        // For example, 257 distinct colors exceed the limit, counting colors that differ only in
        // alpha.
        if (colors.size() > 256) {
            return RegionStats.quantizeImage(image);
        }

        byte[] alphas = new byte[colors.size()];
        byte[] reds = new byte[colors.size()];
        byte[] greens = new byte[colors.size()];
        byte[] blues = new byte[colors.size()];

        int index = 0;
        for (Integer value : colors) {
            // Each color keeps its alpha, so partly transparent colors stay separate palette
            // entries.
            alphas[index] = (byte) ((value >> 24) & 0xFF);
            reds[index] = (byte) ((value >> 16) & 0xFF);
            greens[index] = (byte) ((value >> 8) & 0xFF);
            blues[index] = (byte) ((value >> 0) & 0xFF);
            index += 1;
        }

        IndexColorModel model = new IndexColorModel(8, colors.size(), reds, greens, blues, alphas);
        BufferedImage indexedImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, model);

        for (int y = 0; y < image.getHeight(); y += 1) {
            for (int x = 0; x < image.getWidth(); x += 1) {
                // Every source color is in the palette, so setRGB finds an exact match for each
                // pixel.
                indexedImage.setRGB(x, y, image.getRGB(x, y));
            }
        }

        return indexedImage;
    }

    /**
     * With metadata, the parsed image's palette is reused; otherwise each entry of the image's
     * IndexColorModel becomes an ARGB value. Either way the result is normalized to a power-of-two
     * length.
     */
    private PaletteAccess buildPalette(RenderedImage image, BarcodeMetadata metadata) {
        PaletteAccess palette = null;
        if (metadata != null) {
            palette = metadata.getHeader().getColorModel();
        } else {
            IndexColorModel colorModel = (IndexColorModel) image.getColorModel();
            int[] colors = new int[colorModel.getMapSize()];

            for (int index = 0; index < colors.length; index++) {
                int alpha = colorModel.getAlpha(index);
                int red = colorModel.getRed(index);
                int green = colorModel.getGreen(index);
                int blue = colorModel.getBlue(index);

                colors[index] = ImageHelper.colorToArgb(new Color(red, green, blue, alpha));
            }

            palette = new Palette(colors);
        }

        return new PaletteDepth(ZERO_INDEX, palette).normalize().getPalette();
    }

    /**
     * getTransparentPixel returns -1 when there is no transparent pixel, and this byte cast turns
     * that into 0xFF.
     */
    private byte getTransparentIndex(RenderedImage image) {
        return (byte) ((IndexColorModel) image.getColorModel()).getTransparentPixel();
    }

    /**
     * The palette passed in is already normalized, so this only recomputes its depth and never
     * resizes it.
     */
    private byte getBitDepth(PaletteAccess palette) {
        return new PaletteDepth(ZERO_INDEX, palette).normalize().getBitDepth();
    }

    /**
     * A descriptor from metadata is written unchanged. Otherwise one is built from the image size
     * and the palette length, flagged as having a global palette only when a palette exists.
     */
    private void writeHeader(RenderedImage image, BarcodeMetadata metadata, PaletteAccess palette, ImageStream imageStream) {
        GifHeader gifHeader = null;
        if (metadata != null) {
            gifHeader = metadata.getDescriptor();
        }

        if (gifHeader == null) {
            byte packedFields;
            if (palette == null) {
                packedFields = GifHeader.buildPackedFields(0, false, DEFAULT_FLAG, ZERO_INDEX);
            } else {
                packedFields = GifHeader.buildPackedFields(palette.getLength(), true, DEFAULT_FLAG, ZERO_INDEX);
            }

            gifHeader = new GifHeader(image.getWidth(), image.getHeight(), packedFields, NO_TRANSPARENT_INDEX, ZERO_INDEX);
        }

        gifHeader.write(imageStream);
    }

    private void writePalette(PaletteAccess palette, ImageStream imageStream) {
        // buildPalette returns null only when the metadata's image has no color model; then no
        // table is written.
        if (palette != null) {
            BlockIo.writePalette(imageStream, palette);
        }
    }

    private void writeImageData(RenderedImage image, BarcodeMetadata metadata, PaletteAccess palette, ImageStream imageStream) throws IOException {
        if (metadata != null) {
            // The stored frame and its graphic control, if any, are written straight to the base
            // stream, so the passed image's pixels are not used.
            GifFrame frame = metadata.getFrame();

            GraphicControlExtension graphicControl = frame.getGraphicControl();
            if (graphicControl != null) {
                graphicControl.write(imageStream.getBaseStream());
            }

            frame.write(imageStream.getBaseStream());
        } else {
            // The transparency flag is set whenever the color model has a transparent pixel; the
            // last argument is 2 then and 0 otherwise.
            byte transparentIndex = getTransparentIndex(image);
            int transparentPixel = ((IndexColorModel) image.getColorModel()).getTransparentPixel();

            // create from another source
            new GraphicControlExtension(0, transparentPixel >= 0, transparentIndex, DEFAULT_FLAG, transparentPixel >= 0 ? 2 : 0).write(imageStream.getBaseStream());

            // Pixels are read as ARGB and written into a frame built with the normalized palette
            // at the image's minimum coordinates; the frame is closed even if writing fails.
            int[] pixels = PixelConverter.getArgbPixels((BufferedImage) image);

            GifFrame frame = null;
            try {
                frame = new GifFrame(image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight(), palette, DEFAULT_FLAG, DEFAULT_FLAG, getBitDepth(palette));
                frame.writePixels(frame.getBounds(), pixels);
                frame.write(imageStream.getBaseStream());
            } finally {
                if (frame != null) {
                    frame.close();
                }
            }
        }
    }

    /**
     * Writes the parsed image's blocks except graphic controls and frames, which writeImageData
     * writes for each frame. The output is streamWriter, the sequence stream.
     */
    private void writeExtensions(BarcodeMetadata metadata) {
        if (metadata != null) {
            for (BlockWriter block : metadata.getHeader().getBlocks()) {
                if (!(block instanceof GraphicControlExtension) && !(block instanceof GifFrame)) {
                    block.write(streamWriter.getBaseStream());
                }
            }
        }
    }

    private void writeTrailer(ImageStream imageStream) {
        // The GIF trailer byte ends the data, so nothing may follow it.
        imageStream.writeByte((byte) 0x3B);
        imageStream.setLength(imageStream.getPosition()); // cut the stream at the current position
    }

    /**
     * Conversion is needed unless the image has a single band of at most 8 bits, its first
     * color component is at most 8 bits, and its color model is indexed.
     */
    private boolean needsConversion(RenderedImage image) {
        // For example, TYPE_BYTE_BINARY (one 1-bit band with an IndexColorModel) passes unchanged,
        // while TYPE_INT_RGB (three bands with a DirectColorModel) is converted.
        SampleModel sampleModel = image.getSampleModel();
        ColorModel colorModel = image.getColorModel();

        return
                sampleModel.getNumBands() != 1 || sampleModel.getSampleSize()[0] > 8 ||
                        colorModel.getComponentSize()[0] > 8 || !(colorModel instanceof IndexColorModel);
    }


    /**
     * Finds the smallest power-of-two palette size, from 2 to 256 entries, that holds the palette,
     * together with its bit depth.
     */
    private static class PaletteDepth {

        private byte bitDepth;
        private PaletteAccess palette;

        public PaletteDepth(byte bitDepth, PaletteAccess palette) {
            this.bitDepth = bitDepth;
            this.palette = palette;
        }

        public byte getBitDepth() {
            return bitDepth;
        }

        public PaletteAccess getPalette() {
            return palette;
        }

        /**
         * With 5 colors, count doubles through 2, 4 and 8 while the depth reaches 3, so the
         * palette is padded to 8 entries. With 300 colors, depth 9 is capped to 8 and only the
         * first 256 colors are kept. With 1 color, the palette gets 2 entries and the depth is
         * raised to 2. A null palette leaves both values as given.
         */
        public PaletteDepth normalize() {
            if (palette != null) {
                bitDepth = 1;

                int count = 2;
                while (count < palette.getLength()) {
                    count <<= 1;
                    bitDepth += 1;
                }

                if ((bitDepth & 0xFF) > 8) {
                    // cap at 8 bits, dropping the extra colors
                    bitDepth = 8;
                    count = 256;
                }

                if (count != palette.getLength()) {
                    int[] entries = palette.getValues();
                    int[] resized = IntArrayFactory.newIntArray(count);
                    // Copies the entries that fit; positions past the original length keep the new
                    // array's initial values.
                    System.arraycopy(entries, 0, resized, 0, Math.min(resized.length, entries.length));

                    palette = new Palette(resized);
                }

                if ((bitDepth & 0xFF) < 2) {
                    // color table needs at least 2 bit depth
                    bitDepth = 2;
                }
            }

            return this;
        }

    }

}
