/*
 * Encodes images as GIF data into a ByteStream through the javax.imageio ImageWriter contract,
 * either one image at a time through write or as a sequence through prepareWriteSequence,
 * writeToSequence and endWriteSequence. Images that are not single-band, indexed and at most 8
 * bits per sample are converted first. A palette is then taken from the image's GifMetadata or
 * from its IndexColorModel, and PaletteDepth pads or cuts it to a power of two between 2 and 256
 * entries. In a sequence, headerPending makes the header, global palette and non-frame metadata
 * blocks come out only for the first image, every image adds its frame, and endWriteSequence
 * appends the trailer. setOutput must come before any write, and the sequence methods share the
 * streamWriter created by prepareWriteSequence.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.blockio.GifHeader;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.ExtensionBlock;
import com.aspose.python.pdf.internal.imaging.internal.gifblocks.GifFrame;
import com.aspose.python.pdf.internal.imaging.internal.imageutils.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;
import com.aspose.python.pdf.internal.imaging.internal.arrayutil.ArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;

/**
 * ImageWriter for GIF images.
 */
public class GifImageWriter
        extends javax.imageio.ImageWriter {
    /**
     * Static values used in every header built without metadata: packedFlags goes into
     * GifHeader.computeFlags, and noTransparency and backgroundIndex go to the GifHeader
     * constructor. They are shared by all instances and are never assigned anywhere in this class.
     */
    private static byte packedFlags = 0;
    private static byte backgroundIndex = 0;
    private static byte noTransparency = (byte) 0xff;
    /**
     * Passed to every GifFrame built without metadata, so all such frames get this same setting.
     */
    private static boolean interlaced = false;

    /**
     * Destination of all output; it is set only by setOutput and cleared by reset. Both write
     * paths throw InvalidOperationException while it is null.
     */
    private ByteStream imageOutput = null;
    /**
     * True from prepareWriteSequence until endWriteSequence or reset; writeToSequence refuses to
     * run while it is false.
     */
    private boolean sequenceOpen = false;
    /**
     * Armed by prepareWriteSequence and cleared once the first writeToSequence call has written
     * the header, palette and metadata blocks, so later images add only their frame data.
     */
    private boolean headerPending = false;
    /**
     * StreamSource over imageOutput, created by prepareWriteSequence. writeToSequence,
     * writeExtensions and endWriteSequence all write through it, and endWriteSequence disposes it.
     */
    private StreamSource streamWriter;

    public GifImageWriter(javax.imageio.spi.ImageWriterSpi originatingProvider) {
        // No output is attached here, so setOutput has to be called before either write path is
        // used.
        super(originatingProvider);
    }

    /**
     * @param output the ByteStream to use for future writing.
     * @see javax.imageio.ImageWriter#setOutput
     */
    @Override
    public void setOutput(Object output) {
        // A null or non-ByteStream argument is ignored without any error and leaves the previous
        // output in place; the write methods report a missing output only if none was ever set.
        if (output == null || !(output instanceof ByteStream)) {
            return;
        }

        this.imageOutput = (ByteStream) output;
    }

    /**
     * @return true, since this ImageWriter can write sequences
     *         of images.
     * @see javax.imageio.ImageWriter#canWriteSequence()
     */
    @Override
    public boolean canWriteSequence() {
        return true;
    }

    /**
     * @see javax.imageio.ImageWriter#prepareWriteSequence
     */
    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata)
            throws IOException {
        // Opens the sequence and arms the one-time header; the streamMetadata argument is never
        // read.
        sequenceOpen = true;
        headerPending = true;

        // Wraps the output that is current at this moment, so a later setOutput call does not
        // redirect an open sequence.
        streamWriter = new StreamSource(imageOutput);
    }

    /**
     * Checks run in the order output, image, raster, open sequence, so a missing output is
     * reported even when no sequence was prepared. Each image is converted when needed and given a
     * normalized palette. Only for the first image are the header, global palette and non-frame
     * blocks written first; the frame is written for every image.
     */
    @Override
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        if (imageOutput == null) {
            throw new InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        if (image.hasRaster()) {
            throw new NotSupportedException("canWriteRasters() == false!");
        }
        if (!sequenceOpen) {
            throw new InvalidOperationException("prepareWriteSequence() was not invoked!");
        }

        RenderedImage renderedImage = image.getRenderedImage();
        // When present, GifMetadata supplies the header, palette, blocks and frame; a null result
        // makes the steps below build all of these from the image itself.
        GifMetadata md = TypeChecks.cast(image.getMetadata(), GifMetadata.class);

        // Unlike write, this path maps the image exactly when it has at most 256 distinct colors.
        // The cast requires the rendered image to be a BufferedImage.
        if (needsConversion(renderedImage)) {
            renderedImage = quantizeToIndexed((BufferedImage) renderedImage);
        }

        // Computed for every image, but only the first image's palette is written after the
        // header; later images hand theirs only to writeImageData.
        Palette palette = createPalette(renderedImage, md);

        // The header, the global palette and the extension blocks must appear in this order,
        // before the first frame. Clearing the flag afterwards stops them from repeating for later
        // images.
        if (headerPending) {
            writeImageDescriptor(renderedImage, md, palette, streamWriter);
            writePalette(palette, streamWriter);
            writeExtensions(md);
            headerPending = false;
        }

        writeImageData(renderedImage, md, palette, streamWriter);
    }

    /**
     * Builds an exact palette from the image's distinct ARGB values when there are at most 256 of
     * them, and otherwise hands the whole image to ImageConverter.convert.
     */
    private RenderedImage quantizeToIndexed(BufferedImage renderedImage) {
        int w = renderedImage.getWidth();
        int h = renderedImage.getHeight();
        // LinkedHashSet drops repeats and keeps colors in first-seen row-major order, so palette
        // index i is the i-th new color met. For example, a 3x1 image with red, blue, red gives
        // two entries, red at 0 and blue at 1.
        Set<Integer> colorSet = new java.util.LinkedHashSet<Integer>();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                colorSet.add(renderedImage.getRGB(x, y));
            }
        }

        // More than 256 colors cannot fit an 8-bit index, so the general converter is used.
        // Exactly 256 colors still takes the exact path below.
        if (colorSet.size() > 256) {
            return ImageConverter.convert(renderedImage);
        }
        // Create palette
        byte[] a = new byte[colorSet.size()];
        byte[] r = new byte[colorSet.size()];
        byte[] g = new byte[colorSet.size()];
        byte[] b = new byte[colorSet.size()];
        int index = 0;
        for (Integer color : colorSet) {
            // The shift carries the sign bit down for opaque colors, but each 0xFF mask removes
            // it, so an alpha of 0xFF reads as 255.
            int alpha = color >> 24 & 0xFF;
            int red = color >> 16 & 0xFF;
            int green = color >> 8 & 0xFF;
            int blue = color >> 0 & 0xFF;
            a[index] = (byte) alpha;
            r[index] = (byte) red;
            g[index] = (byte) green;
            b[index] = (byte) blue;
            index++;
        }

        // Convert image
        IndexColorModel icm = new IndexColorModel(8, colorSet.size(), r, g, b, a);
        // The map is always 8 bits wide whatever the color count, and it carries the alpha array,
        // so translucent colors keep their alpha. Because every distinct source color is in the
        // map, each setRGB below finds the pixel's own color there.
        BufferedImage bufferedImage = new BufferedImage(renderedImage.getWidth(), renderedImage.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, icm);
        for (int y = 0; y < renderedImage.getHeight(); y++) {
            for (int x = 0; x < renderedImage.getWidth(); x++) {
                bufferedImage.setRGB(x, y, renderedImage.getRGB(x, y));
            }
        }
        return bufferedImage;
    }

    /**
     * @see javax.imageio.ImageWriter#endWriteSequence
     */
    @Override
    public void endWriteSequence()
            throws IOException {
        // Appends the trailer after the last frame and then disposes the shared writer. Clearing
        // sequenceOpen makes writeToSequence throw until prepareWriteSequence runs again.
        writeTrailer(streamWriter);
        if (streamWriter != null) {
            streamWriter.dispose();
        }

        sequenceOpen = false;
    }


    /**
     * Always returns null.
     *
     * @see javax.imageio.ImageWriter#getDefaultStreamMetadata
     */
    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    /**
     * Returns an instance of GifMetadata.
     *
     * @see javax.imageio.ImageWriter#getDefaultImageMetadata
     * @see GifMetadata
     */
    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,
                                               ImageWriteParam param) {
        // Each call returns a new GifMetadata, so filling one in does not affect the metadata of
        // other images.
        return new GifMetadata();
    }

    /**
     * Always returns null.
     *
     * @see javax.imageio.ImageWriter#convertStreamMetadata
     */
    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData,
                                             ImageWriteParam param) {
        return null;
    }

    /**
     * Always returns null.
     *
     * @see javax.imageio.ImageWriter#convertImageMetadata
     */
    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData,
                                            ImageTypeSpecifier imageType,
                                            ImageWriteParam param) {
        return null;
    }

    /**
     * @see javax.imageio.ImageWriter#write(IIOMetadata, IIOImage, ImageWriteParam)
     */
    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param)
            throws IOException {
        // Single-image path. It makes the same output, image and raster checks as writeToSequence
        // but needs no open sequence and leaves streamWriter untouched.
        if (imageOutput == null) {
            throw new InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("iioimage == null!");
        }
        if (image.hasRaster()) {
            throw new NotSupportedException("canWriteRasters() == false!");
        }

        RenderedImage ri = image.getRenderedImage();
        GifMetadata md = TypeChecks.cast(image.getMetadata(), GifMetadata.class);

        // With metadata, the stored content is written to the output as it is and the
        // RenderedImage's pixels are not encoded; flush pushes those bytes out at once.
        if (md != null) {
            md.getContent().writeTo(imageOutput);
            imageOutput.flush();
        } else {
            // Without metadata, conversion always goes through ImageConverter.convert, even when
            // quantizeToIndexed could map a low-color image exactly.
            if (needsConversion(ri)) {
                ri = ImageConverter.convert(ri);
            }

            // A StreamSource used for this call only; the finally block disposes it even when one
            // of the steps throws.
            StreamSource out = new StreamSource(imageOutput);

            try {
                // Writes a complete stream in order: header, global palette, control extension
                // with its frame, then trailer. No metadata blocks exist on this path, so
                // writeExtensions is not called.
                Palette palette = createPalette(ri, null);

                writeImageDescriptor(ri, null, palette, out);
                writePalette(palette, out);
                writeImageData(ri, null, palette, out);
                writeTrailer(out);
            } finally {
                out.dispose();
            }
        }
    }

    /**
     * Returns the palette after PaletteDepth normalization, so it has 2, 4, 8 and so on up to 256
     * entries. A null palette from the metadata stays null, which makes the header flags declare
     * no table and makes writePalette skip.
     */
    private Palette createPalette(RenderedImage ri, GifMetadata md) {
        Palette palette = null;
        if (md != null) {
            palette = md.getContent().getPalette();
        } else {
            // Without metadata, the image carries an IndexColorModel by now, because
            // needsConversion sends every other color model to conversion.
            IndexColorModel icm = (IndexColorModel) ri.getColorModel();
            // Copies every map entry, transparent ones included, as ARGB ints in index order, so
            // pixel indexes still point at the same colors.
            int[] colors = new int[icm.getMapSize()];
            for (int i = 0; i < colors.length; i++) {
                int a = icm.getAlpha(i);
                int r = icm.getRed(i);
                int g = icm.getGreen(i);
                int b = icm.getBlue(i);

                int argb = ColorHelper.toArgb(new java.awt.Color(r, g, b, a));
                colors[i] = argb;
            }
            palette = new ColorPalette(colors);
        }

        // For example, a 5-entry palette comes back with 8 entries, the first 5 copied over. A
        // palette larger than 256 entries is cut to its first 256.
        return new PaletteDepth((byte) 0, palette).normalize().getPalette();
    }

    /**
     * getTransparentPixel returns -1 when no entry is transparent. The byte cast turns that into
     * 0xFF and turns indexes 128 to 255 into negative bytes, which is why writeImageData tests the
     * int value instead.
     */
    private byte transparentIndex(RenderedImage ri) {
        IndexColorModel icm = (IndexColorModel) ri.getColorModel();
        return (byte) icm.getTransparentPixel();
    }

    /**
     * Normalizes again only to read the bit count. A normalized palette of 2^n entries gives n, a
     * 2-entry palette gives 2, and a null palette gives 0.
     */
    private byte bitDepth(Palette palette) {
        return new PaletteDepth((byte) 0, palette).normalize().getBits();
    }

    private void writeImageDescriptor(RenderedImage ri, GifMetadata md,
                                      Palette palette, StreamSource out) {
        // A header taken from the metadata is written unchanged; a header is built from the image
        // size and palette only when none is available.
        GifHeader header = md != null ? md.getHeader() : null;
        if (header == null) {
            // Calculate packed flags
            byte flags;
            // A null palette gives flags for no global table with size 0. Otherwise the normalized
            // size is passed with the table flag set.
            if (palette == null) {
                flags = GifHeader.computeFlags(0, false, false, packedFlags);
            } else {
                flags = GifHeader.computeFlags(palette.size(), true, false, packedFlags);
            }
            // The image's own width and height become the header's dimensions.
            header = new GifHeader(ri.getWidth(), ri.getHeight(), flags, noTransparency, backgroundIndex);
        }

        header.writeTo(out);
    }

    private void writePalette(Palette palette, StreamSource output) {
        // Nothing is written when there is no palette, which matches the flags written just
        // before.
        if (palette != null) {
            StreamUtils.writePalette(output, palette);
        }
    }

    private void writeImageData(RenderedImage ri, GifMetadata md,
                                Palette palette, StreamSource output)
            throws IOException {
        // With metadata, the frame and its control extension both come from md.getFrame(), and the
        // image and palette arguments are ignored. The extension is written first so that it
        // precedes the frame it belongs to.
        if (md != null) {
            GifFrame frame = md.getFrame();
            ExtensionBlock ext = frame.getGraphicControlExtension();
            if (ext != null) {
                ext.writeTo(output.getOutput());
            }
            frame.writeTo(output.getOutput());
        } else {
            // transpIndex is the byte form stored in the block, while transpPixel keeps the int
            // form so -1 can be told apart from a real index.
            byte transpIndex = transparentIndex(ri);
            int transpPixel = ((IndexColorModel) ri.getColorModel()).getTransparentPixel();
            // With no metadata, a graphic control block always precedes the frame. Its
            // transparency flag and its last argument both test the unsigned transparent pixel,
            // so indexes 128 to 255 count as well.
            new ExtensionBlock(
                    0,
                    transpPixel >= 0,
                    transpIndex,
                    false,
                    transpPixel >= 0 ? 2 : 0
            ).writeTo(output.getOutput());

            // The frame is placed at the image's minimum coordinates and gets the normalized
            // palette with the bit count from bitDepth; for a 5-color map padded to 8 entries,
            // that count is 3.
            GifFrame frame = new GifFrame(
                    ri.getMinX(), ri.getMinY(),
                    ri.getWidth(), ri.getHeight(),
                    palette, false, interlaced, bitDepth(palette));

            // The pixels are read as one array and handed to the frame together with its width.
            // The cast requires the rendered image to be a BufferedImage.
            int[] pixels = ImageUtils.getPixels((BufferedImage) ri);
            frame.setPixels(frame.getWidth(), pixels);
            frame.writeTo(output.getOutput());
        }
    }

    /**
     * Writes every metadata block that is neither an ExtensionBlock nor a GifFrame, in the
     * metadata's order. It writes through the shared streamWriter, so it needs a prepared
     * sequence. Frames and their control extensions are left out because writeImageData writes
     * those for each image.
     */
    private void writeExtensions(GifMetadata md) {
        if (md != null) {
            for (BlockWriter bw : md.getContent().getBlocks()) {
                if (!(bw instanceof ExtensionBlock) && !(bw instanceof GifFrame)) {
                    bw.writeTo(streamWriter.getOutput());
                }
            }
        }
    }

    private void writeTrailer(StreamSource out) {
        // 0x3B is the GIF trailer byte that marks the end of the data stream.
        byte GifTrailer = 0x3b;
        out.writeByte(GifTrailer);
        // Seeks to the position just past the trailer byte.
        out.seek(out.getPosition());
    }

    /**
     * True for any multi-band image, samples wider than 8 bits or a color model that is not
     * indexed. For example, TYPE_INT_RGB has 3 bands, TYPE_USHORT_GRAY has 16-bit samples and
     * TYPE_BYTE_GRAY has no palette, so all are converted, and TYPE_BYTE_INDEXED passes unchanged.
     */
    private boolean needsConversion(RenderedImage ri) {
        SampleModel sm = ri.getSampleModel();
        ColorModel cm = ri.getColorModel();

        // Evaluation stops at the first true test, so a multi-band image returns before its sample
        // and component sizes are read.
        return sm.getNumBands() != 1 || sm.getSampleSize()[0] > 8 ||
                cm.getComponentSize()[0] > 8 || !(cm instanceof IndexColorModel);
    }

    /**
     * Builds a fixed table of 256 opaque colors. Red and green step by 32 from 0 to 224 at four
     * blue levels, 0, 64, 128 and 192, with 64 entries per level. The first level begins with ten
     * fixed colors in place of its first ten grid entries, and the last level ends with ten fixed
     * colors in place of its last ten, so the count stays at 256.
     */
    private static Palette defaultPalette() {
        int[] colors = new int[]{
                ColorHelper.toArgb(makeColor(0xff, 0, 0, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 0, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 192, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 160, 160)),
                ColorHelper.toArgb(makeColor(0xff, 240, 240, 240)),
                ColorHelper.toArgb(makeColor(0xff, 64, 32, 0)),
                ColorHelper.toArgb(makeColor(0xff, 96, 32, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 32, 0)),
                ColorHelper.toArgb(makeColor(0xff, 160, 32, 0)),
                ColorHelper.toArgb(makeColor(0xff, 192, 32, 0)),
                ColorHelper.toArgb(makeColor(0xff, 224, 32, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 32, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 64, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 96, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 160, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 192, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 224, 64, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 32, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 64, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 96, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 160, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 192, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 224, 96, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 32, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 64, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 96, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 160, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 192, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 224, 128, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 32, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 64, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 96, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 160, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 192, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 224, 160, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 32, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 64, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 96, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 160, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 192, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 224, 192, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 224, 0)),
                ColorHelper.toArgb(makeColor(0xff, 32, 224, 0)),
                ColorHelper.toArgb(makeColor(0xff, 64, 224, 0)),
                ColorHelper.toArgb(makeColor(0xff, 96, 224, 0)),
                ColorHelper.toArgb(makeColor(0xff, 128, 224, 0)),
                ColorHelper.toArgb(makeColor(0xff, 160, 224, 0)),
                ColorHelper.toArgb(makeColor(0xff, 192, 224, 0)),
                ColorHelper.toArgb(makeColor(0xff, 224, 224, 0)),

                ColorHelper.toArgb(makeColor(0xff, 0, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 0, 64)),
                ColorHelper.toArgb(makeColor(0xff, 0, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 32, 64)),
                ColorHelper.toArgb(makeColor(0xff, 0, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 64, 64)),
                ColorHelper.toArgb(makeColor(0xff, 0, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 96, 64)),
                ColorHelper.toArgb(makeColor(0xff, 0, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 128, 64)),
                ColorHelper.toArgb(makeColor(0xff, 0, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 160, 64)),
                ColorHelper.toArgb(makeColor(0xff, 0, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 192, 64)),
                ColorHelper.toArgb(makeColor(0xff, 0, 224, 64)),
                ColorHelper.toArgb(makeColor(0xff, 32, 224, 64)),
                ColorHelper.toArgb(makeColor(0xff, 64, 224, 64)),
                ColorHelper.toArgb(makeColor(0xff, 96, 224, 64)),
                ColorHelper.toArgb(makeColor(0xff, 128, 224, 64)),
                ColorHelper.toArgb(makeColor(0xff, 160, 224, 64)),
                ColorHelper.toArgb(makeColor(0xff, 192, 224, 64)),
                ColorHelper.toArgb(makeColor(0xff, 224, 224, 64)),


                ColorHelper.toArgb(makeColor(0xff, 0, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 0, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 32, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 64, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 96, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 160, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 192, 128)),
                ColorHelper.toArgb(makeColor(0xff, 0, 224, 128)),
                ColorHelper.toArgb(makeColor(0xff, 32, 224, 128)),
                ColorHelper.toArgb(makeColor(0xff, 64, 224, 128)),
                ColorHelper.toArgb(makeColor(0xff, 96, 224, 128)),
                ColorHelper.toArgb(makeColor(0xff, 128, 224, 128)),
                ColorHelper.toArgb(makeColor(0xff, 160, 224, 128)),
                ColorHelper.toArgb(makeColor(0xff, 192, 224, 128)),
                ColorHelper.toArgb(makeColor(0xff, 224, 224, 128)),

                ColorHelper.toArgb(makeColor(0xff, 0, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 32, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 64, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 96, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 128, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 192, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 224, 0, 192)),
                ColorHelper.toArgb(makeColor(0xff, 0, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 32, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 64, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 96, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 128, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 192, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 224, 32, 192)),
                ColorHelper.toArgb(makeColor(0xff, 0, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 32, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 64, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 96, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 128, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 192, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 224, 64, 192)),
                ColorHelper.toArgb(makeColor(0xff, 0, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 32, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 64, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 96, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 128, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 192, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 224, 96, 192)),
                ColorHelper.toArgb(makeColor(0xff, 0, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 32, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 64, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 96, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 128, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 192, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 224, 128, 192)),
                ColorHelper.toArgb(makeColor(0xff, 0, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 32, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 64, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 96, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 128, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 192, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 224, 160, 192)),
                ColorHelper.toArgb(makeColor(0xff, 0, 192, 192)),
                ColorHelper.toArgb(makeColor(0xff, 32, 192, 192)),
                ColorHelper.toArgb(makeColor(0xff, 64, 192, 192)),
                ColorHelper.toArgb(makeColor(0xff, 96, 192, 192)),
                ColorHelper.toArgb(makeColor(0xff, 128, 192, 192)),
                ColorHelper.toArgb(makeColor(0xff, 160, 192, 192)),
                ColorHelper.toArgb(makeColor(0xff, 255, 251, 240)),
                ColorHelper.toArgb(makeColor(0xff, 160, 160, 164)),
                ColorHelper.toArgb(makeColor(0xff, 128, 128, 128)),
                ColorHelper.toArgb(makeColor(0xff, 255, 0, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 255, 0)),
                ColorHelper.toArgb(makeColor(0xff, 255, 255, 0)),
                ColorHelper.toArgb(makeColor(0xff, 0, 0, 255)),
                ColorHelper.toArgb(makeColor(0xff, 255, 0, 255)),
                ColorHelper.toArgb(makeColor(0xff, 0, 255, 255)),
                ColorHelper.toArgb(makeColor(0xff, 255, 255, 255)),
        };
        return new ColorPalette(colors);
    }

    /**
     * Takes alpha first, but java.awt.Color expects it last, so the arguments are reordered. Each
     * component must lie between 0 and 255.
     */
    private static java.awt.Color makeColor(int a, int r, int g, int b) {
        return new java.awt.Color(r, g, b, a);
    }

    /**
     * Converts only a DirectColorModel image with at most 256 pixels, giving each pixel its own
     * palette entry at index y * width + x without merging repeated colors. For example, a 16x16
     * image uses all 256 entries, while a 17x16 image (272 pixels) or any other color model is
     * returned unchanged.
     */
    private BufferedImage toIndexedImage(BufferedImage bufferedImage) {
        ColorModel colorModel = bufferedImage.getColorModel();
        if (colorModel instanceof DirectColorModel &&
                bufferedImage.getWidth() * bufferedImage.getHeight() <= 256) {
            // One palette entry per pixel
            byte[] r = new byte[bufferedImage.getWidth() * bufferedImage.getHeight()];
            byte[] g = new byte[bufferedImage.getWidth() * bufferedImage.getHeight()];
            byte[] b = new byte[bufferedImage.getWidth() * bufferedImage.getHeight()];
            for (int x = 0; x < bufferedImage.getWidth(); x++) {
                for (int y = 0; y < bufferedImage.getHeight(); y++) {
                    int rgb = bufferedImage.getRGB(x, y);
                    int index = y * bufferedImage.getWidth() + x;
                    // Only red, green and blue go into the map; alpha is dropped, so the indexed
                    // result is opaque.
                    r[index] = (byte) ((rgb >> 16) & 0xff);
                    g[index] = (byte) ((rgb >> 8) & 0xff);
                    b[index] = (byte) ((rgb >> 0) & 0xff);
                }
            }
            IndexColorModel indexColorModel = new IndexColorModel(8,
                    bufferedImage.getWidth() * bufferedImage.getHeight(),
                    r, g, b);
            // Convert
            BufferedImage result = new BufferedImage(bufferedImage.getWidth(),
                    bufferedImage.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, indexColorModel);
            // Drawing the source onto the indexed image lets Java2D choose a map entry for each
            // pixel's color, then the graphics context is released.
            Graphics2D g2 = result.createGraphics();
            g2.drawImage(bufferedImage, 0, 0, null);
            g2.dispose();
            return result;
        }

        return bufferedImage;
    }

    /**
     * Pairs a palette with a bit count. normalize grows or cuts the palette to a power of two
     * between 2 and 256 entries and stores the matching count. Each instance is built with bits 0
     * and used once.
     */
    private class PaletteDepth {
        private byte bits;
        private Palette palette;

        public PaletteDepth(byte bits, Palette palette) {
            this.bits = bits;
            this.palette = palette;
        }

        public byte getBits() {
            return bits;
        }

        public Palette getPalette() {
            return palette;
        }

        /**
         * Example with 5 entries: pc goes 2, 4, 8 while bits goes 1, 2, 3, so the palette grows to
         * 8 entries with 3 bits. With 300 entries the loop reaches 512 and 9 bits, which the cap
         * turns into 256 and 8. A null palette leaves bits at its given value.
         */
        public PaletteDepth normalize() {
            if (this.palette != null) {
                this.bits = 1;
                int pc = 2;

                while (pc < palette.size()) {
                    pc = pc << 1;
                    this.bits++;
                }

                if ((this.bits & 0xFF) > 8) {
                    this.bits = (byte) 8;
                    pc = 256;
                }

                // The array is replaced only when the size differs. The copy takes the shorter
                // length, so growing keeps every color and shrinking drops the tail; any extra
                // slots keep what ArrayUtil.allocate filled them with.
                if (pc != palette.size()) {
                    int[] oldColors = palette.getEntries();
                    int[] newColors = ArrayUtil.allocate(pc);
                    System.arraycopy(oldColors, 0, newColors, 0, Math.min(newColors.length, oldColors.length));
                    this.palette = new ColorPalette(newColors);
                }

                // This floor comes after sizing, so a 1- or 2-entry palette ends with 2 entries
                // but reports 2 bits rather than 1.
                if ((this.bits & 0xFF) < 2) {
                    this.bits = 2;
                }
            }

            return this;
        }
    }


    /**
     * Clears the sequence state and the output.
     */
    @Override
    public void reset() {
        // streamWriter is neither disposed nor cleared here; the next prepareWriteSequence
        // replaces it. setOutput has to be called again before any further write.
        sequenceOpen = false;
        headerPending = false;
        imageOutput = null;
    }
}
