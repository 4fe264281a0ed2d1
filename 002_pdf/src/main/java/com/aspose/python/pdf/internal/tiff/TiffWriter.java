/*
 * Converts each page bitmap into a TIFF page and appends it to one multipage image held in memory,
 * then copies the finished file to the target stream. writePage adds white margins, turns the page
 * a quarter turn to match the requested shape, converts it to the requested bit depth, picks a
 * compression and attaches resolution metadata. The image writer and its output are created with
 * the first page, so finish must be called after the last writePage. dispose releases both whether
 * or not finish ran.
 */
package com.aspose.python.pdf.internal.tiff;

import com.aspose.python.pdf.IIndexBitmapConverterInternal;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * Writes page bitmaps as the pages of one multipage TIFF (through the Java image I/O TIFF
 * writer). Pages are collected by writePage and the file is written to the stream by finish.
 */
public final class TiffWriter implements Disposable {
    private final Stream stream;
    private final TiffOptions options;
    private final int resolutionX;
    private final int resolutionY;
    private final IIndexBitmapConverterInternal converter;
    /**
     * The whole file builds up here until finish copies it to the stream in one write.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Stays null until the first page is written, and finish uses that null to mean no page was
     * added.
     */
    private ImageWriter writer;
    private ImageOutputStream output;

    public TiffWriter(Stream stream, TiffOptions options, int resolutionX, int resolutionY,
            IIndexBitmapConverterInternal converter) {
        this.stream = stream;
        this.options = options;
        this.resolutionX = resolutionX;
        this.resolutionY = resolutionY;
        this.converter = converter;
    }

    /** Adds the bitmap as the next page, with the margins, shape, depth and compression of the options. */
    public void writePage(BitmapImage bitmap) {
        // Margins are added before shaping, so the padding turns with the page. The bit-depth
        // conversion comes last, so the indexed image is what gets written.
        BufferedImage image = convert(shape(addMargins(bitmap.getBufferedImage())));
        try {
            if (writer == null) {
                Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("tiff");
                if (!writers.hasNext()) {
                    throw new PdfException("No TIFF image writer is available");
                }
                writer = writers.next();
                output = ImageIO.createImageOutputStream(buffer);
                writer.setOutput(output);
                writer.prepareWriteSequence(null);
            }
            // A fresh param is made for each page because compression 5 can resolve to a different
            // name for each page, depending on its pixel size.
            ImageWriteParam param = writer.getDefaultWriteParam();
            String compression = compressionName(image);
            // When the name is null, no compression mode is set and the writer's default applies.
            if (compression != null) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionType(compression);
            }
            writer.writeToSequence(new IIOImage(image, null, resolutionMetadata(image, param)), param);
        } catch (IOException e) {
            throw new PdfException("The TIFF page could not be written", e);
        }
    }

    /** Ends the file and writes it to the stream; nothing is written when no page was added. */
    public void finish() {
        if (writer == null) {
            return;
        }
        try {
            // Finishing the sequence ends the multipage file, and only after output is closed does
            // the buffer hold the complete bytes.
            writer.endWriteSequence();
            // closing the image stream writes out the part it still caches
            output.close();
            output = null;
            byte[] bytes = buffer.toByteArray();
            stream.write(bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new PdfException("The TIFF file could not be written", e);
        }
    }

    @Override
    public void dispose() {
        if (writer != null) {
            writer.dispose();
            writer = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
                // an unfinished file is dropped: nothing of it is kept
            }
            output = null;
        }
    }

    private BufferedImage addMargins(BufferedImage image) {
        MarginOptions m = options.getMargins();
        // Example: margins (10, -5, 0, 20) on a 100x50 page give a 110x70 canvas, with the page
        // drawn at (10, 0).
        if (m == null || (m.getLeft() <= 0 && m.getRight() <= 0 && m.getTop() <= 0 && m.getBottom() <= 0)) {
            return image;
        }
        int left = Math.max(0, m.getLeft());
        int top = Math.max(0, m.getTop());
        BufferedImage result = new BufferedImage(image.getWidth() + left + Math.max(0, m.getRight()),
                image.getHeight() + top + Math.max(0, m.getBottom()), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.setColor(Color.WHITE);
        // The white fill shows through any transparent pixels of the page, because the result has
        // no alpha.
        g.fillRect(0, 0, result.getWidth(), result.getHeight());
        g.drawImage(image, left, top, null);
        g.dispose();
        return result;
    }

    /** Shape 1 (landscape) turns a tall page a quarter turn, shape 2 (portrait) a wide one. */
    private BufferedImage shape(BufferedImage image) {
        // A square page is neither tall nor wide, so it is never turned.
        boolean tall = image.getHeight() > image.getWidth();
        boolean wide = image.getWidth() > image.getHeight();
        if (!(options.getShape() == 1 && tall) && !(options.getShape() == 2 && wide)) {
            return image;
        }
        // Width and height swap for the quarter turn.
        BufferedImage result = new BufferedImage(image.getHeight(), image.getWidth(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Pixel (x, y) goes to (H-1-y, x), a clockwise turn. Example: on a page 2 wide and
                // 3 tall, (1, 0) lands at (2, 1) in the 3x2 result.
                result.setRGB(image.getHeight() - 1 - y, x, image.getRGB(x, y));
            }
        }
        return result;
    }

    private boolean isCcitt() {
        return options.getCompression() == 3 || options.getCompression() == 4;
    }

    /** The page in the pixel format of the options; CCITT compression is bilevel and always gives 1 bpp. */
    private BufferedImage convert(BufferedImage image) {
        int bits;
        // With CCITT compression the depth option is ignored and 1 bpp is forced.
        switch (isCcitt() ? 196865 : options.getDepth()) {
            case 196865:
                bits = 1;
                break;
            case 197634:
                bits = 4;
                break;
            case 198659:
                bits = 8;
                break;
            // Depth codes 0, 1 and any unknown code all produce 24 bpp RGB.
            default:
                return toRgb(image);
        }
        // When a converter is given, it does all indexed conversion, so the brightness, conversion
        // type and alternative engine options are not used for that page.
        if (converter != null) {
            BitmapImage original = BitmapImage.wrap(image);
            BitmapImage indexed = bits == 1 ? converter.get1BppImageInternal(original)
                    : bits == 4 ? converter.get4BppImageInternal(original) : converter.get8BppImageInternal(original);
            return indexed.getBufferedImage();
        }
        // 8 bpp uses the indexed type's built-in 256-colour palette, while 1 and 4 bpp are packed
        // binary rasters using palette(bits).
        BufferedImage result = bits == 8 ? new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED)
                : new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_BINARY, palette(bits));
        // 4 and 8 bpp, and 1 bpp with the alternative engine, let Java 2D pick the palette colour.
        // Plain 1 bpp goes through binarize so the threshold option applies.
        if (bits != 1 || options.getUseAlternativeImageEngine()) {
            // Java 2D maps each pixel onto the palette
            Graphics2D g = result.createGraphics();
            g.drawImage(toRgb(image), 0, 0, null);
            g.dispose();
        } else {
            binarize(toRgb(image), result);
        }
        return result;
    }

    /** Black below the brightness threshold; conversion type 1 (pixelated) diffuses the error (Floyd-Steinberg). */
    private void binarize(BufferedImage rgb, BufferedImage result) {
        int w = rgb.getWidth();
        int h = rgb.getHeight();
        boolean diffuse = options.getIndexedConversionType() == 1;
        // Dithering uses a fixed midpoint threshold. Example with simple thresholding and
        // brightness 0.33: grey (100, 100, 100) has luminance 0.39, so it turns white.
        float threshold = diffuse ? 0.5f : options.getBrightness();
        // Slot x+1 holds pixel x, and one extra slot at each end lets error spread to x-1 and x+1
        // without bounds checks.
        float[] cur = new float[w + 2];
        float[] next = new float[w + 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = rgb.getRGB(x, y);
                // Rec. 601 luma weights scale each pixel to 0..1, and the error carried to this
                // pixel from its neighbours is added.
                float lum = (0.299f * ((p >> 16) & 255) + 0.587f * ((p >> 8) & 255) + 0.114f * (p & 255)) / 255f + cur[x + 1];
                boolean white = lum >= threshold;
                result.setRGB(x, y, white ? 0xFFFFFFFF : 0xFF000000);
                if (diffuse) {
                    // Example: a luminance of 0.6 turns white, leaving an error of -0.4. The next
                    // pixel on the right then gets -0.175 added.
                    float err = lum - (white ? 1f : 0f);
                    cur[x + 2] += err * 7 / 16;
                    next[x] += err * 3 / 16;
                    next[x + 1] += err * 5 / 16;
                    next[x + 2] += err / 16;
                }
            }
            // The rows swap, and the old current row is cleared so it can collect the error for
            // the following row.
            float[] t = cur;
            cur = next;
            next = t;
            java.util.Arrays.fill(next, 0f);
        }
    }

    private static IndexColorModel palette(int bits) {
        // palette is only called with 1 or 4 bits, giving 2 or 16 entries, which fits the 16-entry
        // table.
        int size = 1 << bits;
        byte[] r = new byte[size];
        byte[] g = new byte[size];
        byte[] b = new byte[size];
        if (bits == 1) {
            // Entry 0 stays black because new arrays are zero-filled, and entry 1 is set to white.
            r[1] = g[1] = b[1] = (byte) 255;
        } else {
            // the 16 standard VGA colours
            int[] vga = {0x000000, 0x800000, 0x008000, 0x808000, 0x000080, 0x800080, 0x008080, 0xC0C0C0,
                    0x808080, 0xFF0000, 0x00FF00, 0xFFFF00, 0x0000FF, 0xFF00FF, 0x00FFFF, 0xFFFFFF};
            for (int i = 0; i < size; i++) {
                r[i] = (byte) (vga[i] >> 16);
                g[i] = (byte) (vga[i] >> 8);
                b[i] = (byte) vga[i];
            }
        }
        return new IndexColorModel(bits, size, r, g, b);
    }

    private static BufferedImage toRgb(BufferedImage image) {
        // An image that is already RGB is returned as the same object, not a copy.
        if (image.getType() == BufferedImage.TYPE_INT_RGB) {
            return image;
        }
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        // The fill puts white under any transparent pixels, so they do not come out black.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return result;
    }

    private String compressionName(BufferedImage image) {
        switch (options.getCompression()) {
            case 2:
                return "LZW";
            case 3:
                return "CCITT T.4";
            case 4:
                return "CCITT T.6";
            case 5:
                // After conversion, a 1-bit page uses CCITT RLE. Any deeper page falls back to
                // PackBits.
                return image.getColorModel().getPixelSize() == 1 ? "CCITT RLE" : "PackBits";
            default:
                // Code 6 and any unknown code give no name, so the writer's default is used.
                return null;
        }
    }

    /** The image's TIFF metadata with the device resolution (pixels per inch). */
    private IIOMetadata resolutionMetadata(BufferedImage image, ImageWriteParam param) throws IOException {
        // The default metadata matches this page's type and param. The X and Y resolutions are
        // added as rationals, so 300 becomes 300/1, with inches as the unit.
        IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param);
        TIFFDirectory dir = TIFFDirectory.createFromMetadata(metadata);
        BaselineTIFFTagSet base = BaselineTIFFTagSet.getInstance();
        dir.addTIFFField(new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1,
                new long[][] {{resolutionX, 1}}));
        dir.addTIFFField(new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1,
                new long[][] {{resolutionY, 1}}));
        dir.addTIFFField(new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT),
                BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
        return dir.getAsMetadata();
    }
}
