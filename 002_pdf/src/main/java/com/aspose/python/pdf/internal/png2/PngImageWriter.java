/*
 * Writes indexed images as a series of chunks through PngOutputStream, in one of two ways. A
 * single write() either copies the file held by attached PngMetadata straight to the output, or
 * reduces the image to an indexed model and emits header, palette, pixel data and a trailer. The
 * sequence path needs prepareWriteSequence first, then writeToSequence for each frame, then
 * endWriteSequence. Only the first frame emits header, palette and extra metadata chunks, and
 * every frame emits its own pixel data. The calls share the output Stream, the sequenceStream
 * wrapper and the sequenceOpen and firstFrame flags, while the inner PaletteInfo pads palettes to
 * a power-of-two size and supplies the bit depth used for pixel data.
 */
package com.aspose.python.pdf.internal.png2;

import com.aspose.python.pdf.internal.imaging5.ArrayPalette;
import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.imaging5.ColorConverter;
import com.aspose.python.pdf.internal.imaging5.PngOutputStream;
import com.aspose.python.pdf.internal.rasters.ImageConverter;
import com.aspose.python.pdf.internal.chunks.ImageDataChunk;
import com.aspose.python.pdf.internal.chunks.TransparencyChunk;
import com.aspose.python.pdf.internal.gif3.HeaderChunk;
import com.aspose.python.pdf.internal.gif3.PaletteChunk;
import com.aspose.python.pdf.internal.imaging.internal.chunks.PngChunk;
import com.aspose.python.pdf.internal.palettes.Palette;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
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

/**
 * Image writer that emits palette-based images through PngOutputStream, either as a single image
 * via write() or frame by frame via the sequence methods. Input must be an IIOImage holding a
 * RenderedImage, since rasters are rejected. Images that are not already indexed single-band with
 * at most 8 bits are reduced to an indexed color model first.
 */
public class PngImageWriter extends ImageWriter {
    /**
     * Bit-depth flag value passed to HeaderChunk.colorFlags whenever writeHeader builds a header
     * itself rather than taking one from metadata.
     */
    private static byte defaultBitDepthFlags = 0;
    /**
     * Interlace value given to every HeaderChunk that writeHeader constructs.
     */
    private static byte defaultInterlace = 0;
    /**
     * Passed as the header's transparent index when the header is built here, so such a header
     * gets -1. Transparency for generated images goes into a separate TransparencyChunk written by
     * writeImageData.
     */
    private static byte noTransparentIndex = -1;
    /**
     * Alpha flag handed to each ImageDataChunk built without metadata; it is false, so those
     * chunks are created with the alpha option off.
     */
    private static boolean writeAlpha = false;

    /**
     * Destination Stream. It stays null until setOutput receives a Stream, and every write path
     * throws CharacterException while it is null.
     */
    private Stream output = null;
    /**
     * Set by prepareWriteSequence and cleared by endWriteSequence or reset; writeToSequence
     * refuses frames while it is false.
     */
    private boolean sequenceOpen = false;
    /**
     * True from prepareWriteSequence until the first frame has written its header, palette and
     * extra chunks, so later frames add only pixel data.
     */
    private boolean firstFrame = false;
    /**
     * Wrapper around output shared by all frames of one sequence. It is null after
     * prepareWriteSequence when no output was set yet, and writeToSequence then creates it.
     */
    private PngOutputStream sequenceStream;

    public PngImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output) {
        // Only a Stream is kept. Any other object, including null, is ignored and the previously
        // set output stays in place, so an ImageIO ImageOutputStream does not pass this check.
        if (output != null && output instanceof Stream) {
            this.output = (Stream) output;
        }
    }

    @Override
    public boolean canWriteSequence() {
        // Sequence writing is reported as supported for every image, backed by
        // prepareWriteSequence, writeToSequence and endWriteSequence.
        return true;
    }

    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        // Stream metadata is ignored. Both flags are reset so that a writer reused for a new
        // sequence writes its header again with the next frame.
        sequenceOpen = true;
        firstFrame = true;
        // Without an output the wrapper is deferred; writeToSequence throws before creating it if
        // output is still null.
        sequenceStream = (output != null) ? new PngOutputStream(output) : null;
    }

    @Override
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        // The checks run in this order, so a missing output is reported even when
        // prepareWriteSequence was never called.
        if (output == null)
            throw new CharacterException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");
        // Images carrying only a Raster are refused, since the color model and sample model checks
        // below need a RenderedImage.
        if (image.hasRaster())
            throw new NotSupportedException3("canWriteRasters() == false!");
        if (!sequenceOpen)
            throw new CharacterException("prepareWriteSequence() was not invoked!");
        // Covers the case where setOutput was called after prepareWriteSequence.
        if (sequenceStream == null)
            sequenceStream = new PngOutputStream(output);

        RenderedImage render = image.getRenderedImage();
        // Metadata is optional; when present, the palette, header and pixel data come from it
        // instead of from render.
        PngMetadata metadata = TypeHelper.cast(image.getMetadata(), PngMetadata.class);

        // Frames that are not indexed single-band with at most 8 bits are rebuilt as indexed images. That
        // conversion needs a BufferedImage.
        if (needsConversion(render))
            render = toIndexedImage((BufferedImage) render);
        // The palette is computed for every frame, but only the first frame writes it; later
        // frames use it only for their pixel data.
        Palette palette = createPalette(render, metadata);

        // Header, palette and extra chunks describe the whole sequence, so they are written once,
        // before the first frame's data. firstFrame is cleared only after all three calls return,
        // so if one throws, the next frame writes them again.
        if (firstFrame) {
            writeHeader(render, metadata, palette, sequenceStream);
            writePalette(palette, sequenceStream);
            writeExtraChunks(metadata);
            firstFrame = false;
        }
        // Each frame, the first included, ends with its own transparency and pixel data chunks.
        writeImageData(render, metadata, palette, sequenceStream);
    }

    /**
     * Builds an exact indexed copy when the image holds at most 256 distinct ARGB values;
     * otherwise ImageQuantizer reduces it. The palette lists colors in the order first met,
     * scanning rows top to bottom and left to right. Example: a 2x2 image with red, blue in the
     * top row and red, red below gives the 2-entry palette [red, blue] and pixel indices 0, 1, 0,
     * 0.
     */
    private RenderedImage toIndexedImage(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // LinkedHashSet drops duplicates while keeping first-seen order, which fixes each color's
        // palette index.
        Set<Integer> colors = new LinkedHashSet<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                colors.add(image.getRGB(x, y));
            }
        }
        // An 8-bit IndexColorModel holds at most 256 entries, so larger color sets cannot be
        // mapped one to one here.
        if (colors.size() > 256)
            return ImageQuantizer.quantize(image);

        byte[] alpha = new byte[colors.size()];
        byte[] red = new byte[colors.size()];
        byte[] green = new byte[colors.size()];
        byte[] blue = new byte[colors.size()];
        int i = 0;
        for (Integer color : colors) {
            // Each packed ARGB int is split into its four 8-bit channels, alpha from the top byte
            // and blue from the lowest.
            alpha[i] = (byte) ((color >> 24) & 0xff);
            red[i] = (byte) ((color >> 16) & 0xff);
            green[i] = (byte) ((color >> 8) & 0xff);
            blue[i] = (byte) ((color >> 0) & 0xff);
            i++;
        }
        // The map size equals the number of distinct colors, so a 3-color image gets a 3-entry
        // model; createPalette later pads it to 4.
        IndexColorModel cl = new IndexColorModel(8, colors.size(), red, green, blue, alpha);
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, cl);
        // setRGB on an indexed image picks a palette entry for each color. Every source color is
        // in the palette, so each pixel finds its own entry.
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                result.setRGB(x, y, image.getRGB(x, y));
        return result;
    }

    @Override
    public void endWriteSequence() throws IOException {
        // The trailer goes out before dispose so it lands in the same wrapper as the frames;
        // sequenceStream must be set, that is, a frame or prepareWriteSequence with an output came
        // first.
        writeTrailer(sequenceStream);
        if (sequenceStream != null) {
            sequenceStream.dispose();
        }
        // firstFrame is not touched here; the next prepareWriteSequence sets it again.
        sequenceOpen = false;
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        // No stream metadata is offered; convertStreamMetadata likewise returns null.
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        // Returns a new PngMetadata for any type and param. Attaching such metadata to an IIOImage
        // sends write() down the branch that copies metadata.getFile() instead of encoding pixels.
        return new PngMetadata();
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        // No conversion is offered; callers always get null.
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        // Stream metadata and param are ignored; only the image and its own metadata matter.
        if (output == null)
            throw new CharacterException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("iioimage == null!");
        if (image.hasRaster())
            throw new NotSupportedException3("canWriteRasters() == false!");

        RenderedImage render = image.getRenderedImage();
        PngMetadata metadata = TypeHelper.cast(image.getMetadata(), PngMetadata.class);

        // With metadata the rendered image is not encoded at all: the file held in the metadata is
        // written as it stands and the output flushed.
        if (metadata != null) {
            metadata.getFile().write(output);
            output.flush();
        } else {
            // Unlike writeToSequence, this path sends every image that needs conversion to
            // ImageQuantizer rather than first trying an exact palette.
            if (needsConversion(render))
                render = ImageQuantizer.quantize(render);

            // A fresh wrapper per call; the finally block disposes it even when a chunk write
            // throws.
            PngOutputStream stream = new PngOutputStream(output);
            try {
                // Null metadata makes every helper derive its data from render's IndexColorModel,
                // so render must carry one by now. No extra chunks are written on this path.
                Palette palette = createPalette(render, null);
                writeHeader(render, null, palette, stream);
                writePalette(palette, stream);
                writeImageData(render, null, palette, stream);
                writeTrailer(stream);
            } finally {
                stream.dispose();
            }
        }
    }

    /**
     * With metadata, the palette comes from the stored file. Without it, the palette is read out
     * of the image's IndexColorModel, one ARGB int per map entry. Either way it is then fitted to
     * a power-of-two size. Example: a 5-entry color map gives an 8-entry palette whose first 5
     * colors are the map's.
     */
    private Palette createPalette(RenderedImage image, PngMetadata metadata) {
        ColorModel colorModel = null;
        Palette palette;
        if (metadata != null) {
            palette = metadata.getFile().getPalette();
        } else {
            colorModel = image.getColorModel();
            // The cast needs an IndexColorModel, which callers ensure by converting first.
            IndexColorModel indexColorModel = (IndexColorModel) colorModel;
            int[] colors = new int[indexColorModel.getMapSize()];
            for (int i = 0; i < colors.length; i++) {
                int a = indexColorModel.getAlpha(i);
                int r = indexColorModel.getRed(i);
                int g = indexColorModel.getGreen(i);
                int b = indexColorModel.getBlue(i);
                // java.awt.Color takes red, green, blue, alpha in that order, so the four values
                // are regrouped here before conversion to an ARGB int.
                colors[i] = ColorConverter.toArgb(new Color(r, g, b, a));
            }
            palette = new ArrayPalette(colors);
        }
        // A null palette passes through unchanged, since fitToPalette does nothing for null.
        return new PaletteInfo((byte) 0, palette).fitToPalette().getPalette();
    }

    private byte getTransparentIndex(RenderedImage image) {
        // getTransparentPixel gives -1 when the model has no transparent entry. The byte cast
        // keeps -1 as -1 but folds indices above 127 into negatives; for example 200 becomes -56.
        return (byte) ((IndexColorModel) image.getColorModel()).getTransparentPixel();
    }

    /**
     * Returns the bit depth fitToPalette derives for this palette: 3 or 4 entries give 2, 16 give
     * 4, 256 give 8. Palettes from createPalette are already padded, so only the depth is new
     * here.
     */
    private byte paletteBitDepth(Palette palette) {
        return new PaletteInfo((byte) 0, palette).fitToPalette().getBitDepth();
    }

    private void writeHeader(RenderedImage image, PngMetadata metadata, Palette palette, PngOutputStream stream) {
        // A header stored in metadata wins; otherwise one is built from the image size and the
        // palette.
        HeaderChunk chunk = (metadata != null) ? metadata.getHeader() : null;
        if (chunk == null) {
            byte colorFlags;
            // When createPalette yielded null (a metadata file without a palette), the flags are
            // built for size 0 with the palette flag off.
            if (palette == null) {
                colorFlags = HeaderChunk.colorFlags(0, false, false, defaultBitDepthFlags);
            } else {
                // The palette size is already a power of two here, since it came from
                // createPalette.
                colorFlags = HeaderChunk.colorFlags(palette.size(), true, false, defaultBitDepthFlags);
            }
            chunk = new HeaderChunk(image.getWidth(), image.getHeight(), colorFlags, noTransparentIndex, defaultInterlace);
        }
        chunk.write(stream);
    }

    /**
     * With metadata, the stored image data chunk and its optional transparency chunk are copied,
     * transparency first. Without it, a transparency chunk is always written, then the pixels of
     * image are packed into a new ImageDataChunk at the palette's bit depth.
     */
    private void writeImageData(RenderedImage image, PngMetadata metadata, Palette palette, PngOutputStream stream) throws IOException {
        if (metadata != null) {
            ImageDataChunk chunk = metadata.getImageData();
            TransparencyChunk tRNS = chunk.getTransparency();
            if (tRNS != null) {
                // Chunk objects write to the wrapped raw stream rather than through the
                // PngOutputStream helpers.
                tRNS.write(stream.getStream());
            }
            chunk.write(stream.getStream());
        } else {
            // The index is read twice: as a byte for the chunk's index field, and as an int so
            // that -1 can be tested with >= 0.
            byte transparentIndex = getTransparentIndex(image);
            // The transparency chunk is written even when there is no transparent entry; then its
            // flag is false and its last argument 0, otherwise true and 2.
            int transparentPixel = ((IndexColorModel) image.getColorModel()).getTransparentPixel();
            // Transparency
            new TransparencyChunk(0, transparentPixel >= 0, transparentIndex, false, transparentPixel >= 0 ? 2 : 0).write(stream.getStream());
            // Pixels
            ImageDataChunk chunk = new ImageDataChunk(image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight(), palette, false, writeAlpha, paletteBitDepth(palette));
            // getPixels needs a BufferedImage, so any other RenderedImage reaching this point
            // fails the cast with a ClassCastException.
            int[] pixels = ImageConverter.getPixels((BufferedImage) image);
            // Pixels are stored in the chunk's own buffer, which the following write emits.
            chunk.setPixels(chunk.getBuffer(), pixels);
            chunk.write(stream.getStream());
        }
    }

    private void writePalette(Palette palette, PngOutputStream stream) {
        // A null palette, as from metadata without one, writes no palette chunk.
        if (palette != null) {
            PaletteChunk.write(stream, palette);
        }
    }

    private void writeExtraChunks(PngMetadata metadata) {
        // Copies the metadata file's chunks in their stored order, except transparency and image
        // data, which writeImageData writes for each frame. Output goes to the sequenceStream
        // field rather than a parameter, so this works only within a sequence where that wrapper
        // is set.
        if (metadata != null) {
            for (PngChunk chunk : metadata.getFile().getChunks()) {
                if (chunk instanceof TransparencyChunk || chunk instanceof ImageDataChunk) {
                    continue;
                }
                chunk.write(sequenceStream.getStream());
            }
        }
    }

    private void writeTrailer(PngOutputStream stream) {
        // After the one-byte marker, the int written is the stream position as it stands after
        // that byte.
        stream.writeByte((byte) 0x3b);
        stream.writeInt(stream.position());
    }

    /**
     * True for anything other than an indexed single band of at most 8 bits. Multi-band RGB(A) and 16-bit
     * single-band images both need conversion. Only the first component size is checked.
     */
    private boolean needsConversion(RenderedImage image) {
        // Checks short-circuit left to right. A 3-band RGB image fails on band count, an 8-bit
        // gray image passes every size test but fails the IndexColorModel test, and a 4-bit
        // indexed image needs no conversion.
        SampleModel sampleModel = image.getSampleModel();
        ColorModel colorModel = image.getColorModel();
        return sampleModel.getNumBands() != 1 || sampleModel.getSampleSize()[0] > 8 || colorModel.getComponentSize()[0] > 8
                || !(colorModel instanceof IndexColorModel);
    }

    private static Palette defaultPalette() {
        int[] colors = new int[]{
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x00, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x00, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xc0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xa0, 0xa0)),
                ColorConverter.toArgb(makeColor(0xff, 0xf0, 0xf0, 0xf0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x20, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x20, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x20, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x20, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x20, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x20, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x40, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x60, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x80, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xa0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xc0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xe0, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x00, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x20, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x40, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x60, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x80, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xa0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xc0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xe0, 0x40)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x00, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x20, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x40, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x60, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xa0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xc0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xe0, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x00, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x20, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x40, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x60, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0x80, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xc0, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xe0, 0xa0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xc0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x20, 0xc0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x40, 0xc0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x60, 0xc0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0xc0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xc0, 0xc0)),
                ColorConverter.toArgb(makeColor(0xff, 0xff, 0xfb, 0xf0)),
                ColorConverter.toArgb(makeColor(0xff, 0xa0, 0xa0, 0xa4)),
                ColorConverter.toArgb(makeColor(0xff, 0x80, 0x80, 0x80)),
                ColorConverter.toArgb(makeColor(0xff, 0xff, 0x00, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xff, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0xff, 0xff, 0x00)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0x00, 0xff)),
                ColorConverter.toArgb(makeColor(0xff, 0xff, 0x00, 0xff)),
                ColorConverter.toArgb(makeColor(0xff, 0x00, 0xff, 0xff)),
                ColorConverter.toArgb(makeColor(0xff, 0xff, 0xff, 0xff))
        };
        return new ArrayPalette(colors);
    }

    private static Color makeColor(int alpha, int red, int green, int blue) {
        // Arguments come alpha first, unlike java.awt.Color's red, green, blue, alpha order, which
        // this call restores.
        return new Color(red, green, blue, alpha);
    }

    private BufferedImage quantizeDirectColor(BufferedImage image) {
        ColorModel model = image.getColorModel();
        if ((model instanceof DirectColorModel) && (image.getWidth() * image.getHeight() <= 256)) {
            DirectColorModel directColorModel = (DirectColorModel) model;
            byte[] red = new byte[image.getWidth() * image.getHeight()];
            byte[] green = new byte[image.getWidth() * image.getHeight()];
            byte[] blue = new byte[image.getWidth() * image.getHeight()];
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    int argb = image.getRGB(x, y);
                    int i = y * image.getWidth() + x;
                    red[i] = (byte) ((argb >> 16) & 0xff);
                    green[i] = (byte) ((argb >> 8) & 0xff);
                    blue[i] = (byte) ((argb >> 0) & 0xff);
                }
            }
            IndexColorModel cl = new IndexColorModel(8, image.getWidth() * image.getHeight(), red, green, blue);
            BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, cl);
            Graphics2D g = result.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            return result;
        }
        return image;
    }

    @Override
    public void reset() {
        // Clears sequence state and output; sequenceStream is kept until the next
        // prepareWriteSequence replaces it.
        sequenceOpen = false;
        firstFrame = false;
        output = null;
    }

    /**
     * Pairs a palette with its bit depth. It is created with depth 0 in createPalette and
     * paletteBitDepth, and both values become meaningful only after fitToPalette.
     */
    private class PaletteInfo {
        private byte bitDepth;
        private Palette palette;

        public PaletteInfo(byte bitDepth, Palette palette) {
            this.bitDepth = bitDepth;
            this.palette = palette;
        }

        public byte getBitDepth() {
            return this.bitDepth;
        }

        public Palette getPalette() {
            return this.palette;
        }

        // Pads the palette to a power-of-two size (at most 256) and derives its bit depth (2..8).
        public PaletteInfo fitToPalette() {
            // The loop doubles pow2value from 2 until it reaches the palette size, adding one bit
            // per doubling. With 3 entries, 2 < 3 gives 4 at depth 2, so one slot is added. With
            // 300 entries it reaches 512 at depth 9, is clamped to 256 at depth 8, and entries
            // past 255 are dropped.
            if (palette != null) {
                bitDepth = 1;
                int pow2value = 2;
                while (pow2value < palette.size()) {
                    pow2value <<= 1;
                    bitDepth++;
                }
                // The & 0xff reads the byte as unsigned before comparing.
                if ((bitDepth & 0xff) > 8) {
                    bitDepth = 8;
                    pow2value = 256;
                }
                // Padding and truncation both build a new array; slots beyond the source colors
                // keep whatever ArrayUtils.newIntArray put there.
                if (pow2value != palette.size()) {
                    int[] colors = palette.getColors();
                    int[] newcolors = ArrayUtils.newIntArray(pow2value);
                    System.arraycopy(colors, 0, newcolors, 0, Math.min(newcolors.length, colors.length));
                    palette = new ArrayPalette(newcolors);
                }
                // Sizes 0, 1 and 2 end the loop at depth 1 and are raised to 2 here; sizes 0 and 1
                // were also padded to 2 entries above.
                if ((bitDepth & 0xff) < 2) {
                    bitDepth = 2;
                }
            }
            // Returns itself so calls chain, as in createPalette and paletteBitDepth.
            return this;
        }
    }
}
