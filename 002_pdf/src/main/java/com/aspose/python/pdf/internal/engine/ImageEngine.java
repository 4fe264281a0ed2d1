package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.functions.ColorFunction;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.ms.System.RecoverableError;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * An image XObject decoded to pixels. Its samples are the stream's data after its filters (a
 * DCTDecode image through the JPEG reader), 1, 2, 4, 8 or 16 bits per component, mapped by the
 * Decode array and read in the colour space: DeviceGray/CalGray, DeviceRGB/CalRGB, DeviceCMYK,
 * ICCBased (by its component count), Lab, Separation and DeviceN (through their tint function into
 * the alternate space) and Indexed over any of them; an image mask (ImageMask) paints black where
 * its sample is 0. With alpha, the soft mask (SMask), the stencil mask (a Mask stream: 1 masks out)
 * or the colour key (a Mask array) give the pixels' transparency. A JPXDecode image is read by the
 * JPEG 2000 reader (in its own colours where it names no colour space); the JBIG2Decode coding is
 * not read (ImageFormatException); CCITTFaxDecode is decoded by PDFBox's CCITT filter.
 */
public final class ImageEngine {
    private final PdfStream image;
    private ColorSpace space;
    private int bits;
    private double[] decode;

    public ImageEngine(PdfStream image) {
        this.image = image;
    }

    private ContentItem find(String key) {
        return image.getDictionary().find(key);
    }

    /** The stencil mask (a Mask stream); null when there is none. */
    public PdfStream getMaskImage() {
        ContentItem mask = find("Mask");
        return mask == null ? null : mask.toStream();
    }

    /** The Mask entry as it stands (a stencil mask stream or a colour key array); null when there is none. */
    public com.aspose.python.pdf.internal.dashing.PdfObject getMask() {
        ContentItem mask = find("Mask");
        return mask instanceof com.aspose.python.pdf.internal.dashing.PdfObject ? (com.aspose.python.pdf.internal.dashing.PdfObject) mask : null;
    }

    /** The ImageMask entry (whether the image is a stencil mask); null when there is none. */
    public com.aspose.python.pdf.internal.dashing.PdfBoolean getImageMask() {
        ContentItem value = find("ImageMask");
        return value == null ? null : value.toBoolean();
    }

    /** The soft mask (SMask); null when there is none. */
    public PdfStream getSoftMask() {
        ContentItem mask = find("SMask");
        return mask == null ? null : mask.toStream();
    }

    /** Whether the image's own data carry its transparency: a colour key mask, or SMaskInData. */
    public boolean hasAlphaChannel() {
        ContentItem mask = find("Mask");
        ContentItem inData = find("SMaskInData");
        return (mask != null && mask.toArray() != null) || (inData != null && inData.toNumber() != null && inData.toNumber().toInt() != 0);
    }

    public BitmapImage render(int resolution) {
        return render(resolution, false);
    }

    /**
     * The image at its own pixel size, marked with the resolution (dots per inch); withAlpha keeps
     * its transparency (else the image is opaque, an image mask black on white).
     */
    public BitmapImage render(int resolution, boolean withAlpha) {
        try {
            BitmapImage bitmap = BitmapImage.wrap(decode(image, withAlpha));
            bitmap.setResolution(resolution, resolution);
            return bitmap;
        } catch (OutOfMemoryError e) {
            throw new RecoverableError(e);
        }
    }

    /**
     * The samples of each component after the filters (0 to 2^bits - 1, see getBitsPerComponent),
     * row by row: [component][y * width + x]; an image mask has one component.
     */
    public int[][] readSamples() {
        int width = intEntry(image, "Width", 0);
        int height = intEntry(image, "Height", 0);
        if (width <= 0 || height <= 0) {
            throw new ImageFormatException("The image has no size.");
        }
        return samples(image, width, height, space(image).components, new int[] { bits(image) });
    }

    /** The bits of a sample as readSamples gives them (8 for a JPEG image, 1 for an image mask). */
    public int getBitsPerComponent() {
        String filter = lastFilter(image);
        return filter.equals("DCTDecode") || filter.equals("DCT") || filter.equals("JPXDecode") ? 8 : bits(image);
    }

    /**
     * The colour of one pixel's samples (as readSamples gives them) as 0xRRGGBB, mapped by the
     * Decode array and read in the colour space; an image mask gives black where it paints, else white.
     */
    public int toRgb(int[] pixel) {
        boolean imageMask = isImageMask(image);
        if (space == null) {
            space = space(image);
            bits = getBitsPerComponent();
            decode = decodeArray(image, imageMask ? 1 : space.components, space, bits);
        }
        int components = imageMask ? 1 : space.components;
        int max = (1 << bits) - 1;
        double[] values = new double[components];
        for (int c = 0; c < components; c++) {
            values[c] = decode[2 * c] + pixel[c] * (decode[2 * c + 1] - decode[2 * c]) / max;
        }
        return imageMask ? (values[0] < 0.5 ? 0 : 0xFFFFFF) : space.toRgb(values);
    }

    /**
     * The colour of the components in the colour space (a family name or a colour space array, as
     * an image's ColorSpace or the cs operator gives it) as 0xRRGGBB: the colour the sc, scn, SC
     * and SCN operators set; -1 in a Separation or DeviceN space of the colourant None, which marks nothing.
     */
    public static int toRgb(ContentItem colorSpace, double[] components) {
        ColorSpace space = ColorSpace.of(colorSpace);
        return space.toRgb(java.util.Arrays.copyOf(components, Math.max(components.length, space.components)));
    }

    private static int bits(PdfStream stream) {
        return isImageMask(stream) ? 1 : intEntry(stream, "BitsPerComponent", 8);
    }

    private static ColorSpace space(PdfStream stream) {
        ContentItem given = stream.getDictionary().find("ColorSpace");
        if (given == null && lastFilter(stream).equals("JPXDecode")) {
            return ColorSpace.RGB;
        }
        return isImageMask(stream) ? ColorSpace.GRAY : ColorSpace.of(given);
    }

    /** The samples of the image's data after its filters; bits becomes 8 for a JPEG image. */
    private static int[][] samples(PdfStream stream, int width, int height, int components, int[] bits) {
        String filter = lastFilter(stream);
        if (filter.equals("JBIG2Decode")) {
            throw new ImageFormatException("The image coding " + filter + " is not supported.");
        }
        if (filter.equals("DCTDecode") || filter.equals("DCT") || filter.equals("JPXDecode")) {
            bits[0] = 8;
            return readJpeg(stream.getData(), width, height, components);
        } else if (filter.equals("CCITTFaxDecode") || filter.equals("CCF")) {
            return readSamples(decodeFax(stream, height), width, height, components, bits[0]);
        }
        return readSamples(stream.getData(), width, height, components, bits[0]);
    }

    private static int intEntry(PdfStream stream, String key, int fallback) {
        ContentItem value = stream.getDictionary().find(key);
        return value != null && value.toNumber() != null ? value.toNumber().toInt() : fallback;
    }

    private static boolean isImageMask(PdfStream stream) {
        ContentItem value = stream.getDictionary().find("ImageMask");
        return value != null && value.toBoolean() != null && value.toBoolean().getValue();
    }

    /** The last filter's name, the one whose coding getData leaves (an image filter); "" for none. */
    private static String lastFilter(PdfStream stream) {
        ContentItem filter = stream.getDictionary().find("Filter");
        if (filter != null && filter.toArray() != null) {
            ContentArray filters = filter.toArray();
            filter = filters.size() == 0 ? null : filters.get(filters.size() - 1);
        }
        return filter == null || filter.toName() == null ? "" : filter.toName().getName();
    }

    private static BufferedImage decode(PdfStream stream, boolean withAlpha) {
        int width = intEntry(stream, "Width", 0);
        int height = intEntry(stream, "Height", 0);
        if (width <= 0 || height <= 0) {
            throw new ImageFormatException("The image has no size.");
        }
        boolean imageMask = isImageMask(stream);
        ColorSpace space = space(stream);
        int components = space.components;
        int[] bitsOut = new int[] { bits(stream) };
        int[][] samples = samples(stream, width, height, components, bitsOut);
        int bits = bitsOut[0];
        double[] decode = decodeArray(stream, imageMask ? 1 : components, space, bits);
        int max = (1 << bits) - 1;
        BufferedImage result = new BufferedImage(width, height, withAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        double[] values = new double[components];
        int[] colorKey = withAlpha ? colorKey(stream) : null;
        double[] alpha = withAlpha ? maskAlpha(stream, width, height) : null;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int argb;
                if (imageMask) {
                    double value = decode[0] + samples[0][index] * (decode[1] - decode[0]) / max;
                    boolean paint = value < 0.5;
                    argb = paint ? 0xFF000000 : (withAlpha ? 0x00FFFFFF : 0xFFFFFFFF);
                } else {
                    boolean keyed = colorKey != null;
                    for (int c = 0; c < components; c++) {
                        int sample = samples[c][index];
                        if (colorKey != null && (sample < colorKey[2 * c] || sample > colorKey[2 * c + 1])) {
                            keyed = false;
                        }
                        values[c] = decode[2 * c] + sample * (decode[2 * c + 1] - decode[2 * c]) / max;
                    }
                    int a = keyed ? 0 : 255;
                    if (alpha != null) {
                        a = (int) Math.round(a * alpha[index]);
                    }
                    int rgb = space.toRgb(values);
                    argb = rgb < 0 ? 0x00FFFFFF : (a << 24) | rgb;
                }
                result.setRGB(x, y, argb);
            }
        }
        return result;
    }

    /**
     * The data of a CCITTFaxDecode image (after the filters before it) decoded by PDFBox's CCITT
     * filter, with the filter's DecodeParms (K, Columns, Rows, BlackIs1, EncodedByteAlign,
     * EndOfLine, EndOfBlock, DamagedRowsBeforeError): one bit a pixel, rows byte-aligned.
     */
    private static byte[] decodeFax(PdfStream stream, int height) {
        ContentItem filters = stream.getDictionary().find("Filter");
        ContentItem parms = stream.getDictionary().find("DecodeParms");
        if (parms != null && parms.toArray() != null && filters != null && filters.toArray() != null) {
            ContentArray all = parms.toArray();
            int index = filters.toArray().size() - 1;
            parms = index < all.size() ? all.get(index) : null;
        }
        org.apache.pdfbox.cos.COSDictionary decodeParms = new org.apache.pdfbox.cos.COSDictionary();
        PdfDictionary given = parms == null ? null : parms.toDictionary();
        if (given != null) {
            for (String key : new String[] { "K", "Columns", "Rows", "DamagedRowsBeforeError" }) {
                ContentItem value = given.find(key);
                if (value != null && value.toNumber() != null) {
                    decodeParms.setInt(org.apache.pdfbox.cos.COSName.getPDFName(key), value.toNumber().toInt());
                }
            }
            for (String key : new String[] { "BlackIs1", "EncodedByteAlign", "EndOfLine", "EndOfBlock" }) {
                ContentItem value = given.find(key);
                if (value != null && value.toBoolean() != null) {
                    decodeParms.setBoolean(org.apache.pdfbox.cos.COSName.getPDFName(key), value.toBoolean().getValue());
                }
            }
        }
        org.apache.pdfbox.cos.COSDictionary parameters = new org.apache.pdfbox.cos.COSDictionary();
        parameters.setItem(org.apache.pdfbox.cos.COSName.FILTER, org.apache.pdfbox.cos.COSName.CCITTFAX_DECODE);
        parameters.setItem(org.apache.pdfbox.cos.COSName.DECODE_PARMS, decodeParms);
        parameters.setInt(org.apache.pdfbox.cos.COSName.HEIGHT, height);
        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream();
        try {
            org.apache.pdfbox.filter.FilterFactory.INSTANCE.getFilter(org.apache.pdfbox.cos.COSName.CCITTFAX_DECODE)
                    .decode(new ByteArrayInputStream(stream.getData()), decoded, parameters, 0);
        } catch (IOException e) {
            throw new ImageFormatException("The CCITT image cannot be read: " + e.getMessage());
        }
        return decoded.toByteArray();
    }

    /** The samples of each component, row by row; rows start on a byte. */
    private static int[][] readSamples(byte[] data, int width, int height, int components, int bits) {
        int[][] samples = new int[components][width * height];
        int rowBits = width * components * bits;
        int rowBytes = (rowBits + 7) / 8;
        int max = (1 << bits) - 1;
        for (int y = 0; y < height; y++) {
            long position = (long) y * rowBytes * 8;
            for (int x = 0; x < width; x++) {
                for (int c = 0; c < components; c++) {
                    int sample = 0;
                    int byteIndex = (int) (position >> 3);
                    if (bits == 16) {
                        sample = byteIndex + 1 < data.length ? ((data[byteIndex] & 0xFF) << 8 | (data[byteIndex + 1] & 0xFF)) : 0;
                    } else if (bits == 8) {
                        sample = byteIndex < data.length ? data[byteIndex] & 0xFF : 0;
                    } else if (byteIndex < data.length) {
                        int shift = 8 - bits - (int) (position & 7);
                        sample = ((data[byteIndex] & 0xFF) >> shift) & max;
                    }
                    samples[c][y * width + x] = sample;
                    position += bits;
                }
            }
        }
        return samples;
    }

    /**
     * The 8-bit samples of a JPEG image: a gray or colour image as the reader converts it to RGB,
     * a four-component (CMYK) one as its raw raster, which the colour space then reads.
     */
    private static int[][] readJpeg(byte[] data, int width, int height, int components) {
        try {
            ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            if (!readers.hasNext()) {
                if (input != null) input.close();
                throw new ImageFormatException("The JPEG image cannot be read.");
            }
            ImageReader reader = readers.next();
            int[][] samples = new int[components][width * height];
            try {
                reader.setInput(input);
                if (components == 4) {
                    Raster raster = reader.readRaster(0, null);
                    for (int y = 0; y < Math.min(height, raster.getHeight()); y++) {
                        for (int x = 0; x < Math.min(width, raster.getWidth()); x++) {
                            for (int c = 0; c < Math.min(4, raster.getNumBands()); c++) {
                                samples[c][y * width + x] = raster.getSample(raster.getMinX() + x, raster.getMinY() + y, c);
                            }
                        }
                    }
                } else {
                    BufferedImage picture = reader.read(0);
                    for (int y = 0; y < Math.min(height, picture.getHeight()); y++) {
                        for (int x = 0; x < Math.min(width, picture.getWidth()); x++) {
                            // A one-band picture is read as its samples: getRGB would pass them
                            // through the gray colour space's gamma.
                            int rgb = picture.getRaster().getNumBands() == 1
                                    ? picture.getRaster().getSample(x, y, 0) * 0x010101 : picture.getRGB(x, y);
                            for (int c = 0; c < components; c++) {
                                samples[c][y * width + x] = components == 1 ? rgb & 0xFF : (rgb >> (16 - 8 * c)) & 0xFF;
                            }
                        }
                    }
                }
            } finally {
                reader.dispose();
                input.close();
            }
            return samples;
        } catch (IOException e) {
            throw new ImageFormatException("The JPEG image cannot be read: " + e.getMessage());
        }
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * The Decode array, or the default: [0 1] per component, [0 2^bits-1] for an Indexed image,
     * the space's own ranges for a Lab image.
     */
    private static double[] decodeArray(PdfStream stream, int components, ColorSpace space, int bits) {
        boolean indexed = space != null && space.indexed;
        double[] decode = new double[2 * components];
        ContentItem given = stream.getDictionary().find("Decode");
        ContentArray array = given == null ? null : given.toArray();
        for (int c = 0; c < components; c++) {
            if (array != null && array.size() >= 2 * c + 2 && array.get(2 * c).toNumber() != null && array.get(2 * c + 1).toNumber() != null) {
                decode[2 * c] = array.get(2 * c).toNumber().getDouble();
                decode[2 * c + 1] = array.get(2 * c + 1).toNumber().getDouble();
            } else if (space != null && space.ranges != null) {
                decode[2 * c] = space.ranges[2 * c];
                decode[2 * c + 1] = space.ranges[2 * c + 1];
            } else {
                decode[2 * c] = 0;
                decode[2 * c + 1] = indexed ? (1 << bits) - 1 : 1;
            }
        }
        return decode;
    }

    /** The colour key ranges (Mask array: min, max per component), or null. */
    private static int[] colorKey(PdfStream stream) {
        ContentItem mask = stream.getDictionary().find("Mask");
        ContentArray array = mask == null ? null : mask.toArray();
        if (array == null) {
            return null;
        }
        int[] ranges = new int[array.size()];
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = array.get(i).toNumber() == null ? 0 : array.get(i).toNumber().toInt();
        }
        return ranges;
    }

    /**
     * The opacity of each pixel (0 to 1) from the soft mask (its gray level) or the stencil mask
     * (1 masks out), scaled to the image's size; null when the image has neither.
     */
    private static double[] maskAlpha(PdfStream stream, int width, int height) {
        ContentItem soft = stream.getDictionary().find("SMask");
        ContentItem stencil = stream.getDictionary().find("Mask");
        PdfStream mask = soft != null && soft.toStream() != null ? soft.toStream()
                : stencil != null && stencil.toStream() != null ? stencil.toStream() : null;
        if (mask == null) {
            return null;
        }
        boolean isSoft = mask == (soft == null ? null : soft.toStream());
        int maskWidth = intEntry(mask, "Width", 0);
        int maskHeight = intEntry(mask, "Height", 0);
        if (maskWidth <= 0 || maskHeight <= 0) {
            return null;
        }
        int bits = isSoft ? intEntry(mask, "BitsPerComponent", 8) : 1;
        String filter = lastFilter(mask);
        int[][] samples = filter.equals("DCTDecode") || filter.equals("DCT") || filter.equals("JPXDecode")
                ? readJpeg(mask.getData(), maskWidth, maskHeight, 1)
                : filter.equals("CCITTFaxDecode") || filter.equals("CCF")
                ? readSamples(decodeFax(mask, maskHeight), maskWidth, maskHeight, 1, bits)
                : readSamples(mask.getData(), maskWidth, maskHeight, 1, bits);
        if (filter.equals("DCTDecode") || filter.equals("DCT") || filter.equals("JPXDecode")) {
            bits = 8;
        }
        double[] decode = decodeArray(mask, 1, null, bits);
        int max = (1 << bits) - 1;
        double[] alpha = new double[width * height];
        for (int y = 0; y < height; y++) {
            int maskY = (int) ((long) y * maskHeight / height);
            for (int x = 0; x < width; x++) {
                int maskX = (int) ((long) x * maskWidth / width);
                double value = decode[0] + samples[0][maskY * maskWidth + maskX] * (decode[1] - decode[0]) / max;
                alpha[y * width + x] = isSoft ? Math.max(0, Math.min(1, value)) : (value >= 0.5 ? 0 : 1);
            }
        }
        return alpha;
    }

    /** A colour space the samples are read in: its component count and the mapping to RGB. */
    private static class ColorSpace {
        static final ColorSpace GRAY = new ColorSpace(1);
        static final ColorSpace RGB = new ColorSpace(3);
        static final ColorSpace CMYK = new ColorSpace(4);

        final int components;
        final boolean indexed;
        /** The ranges of the components (min, max each) where they are not 0 to 1; null for 0 to 1. */
        double[] ranges;

        ColorSpace(int components) {
            this(components, false);
        }

        ColorSpace(int components, boolean indexed) {
            this.components = components;
            this.indexed = indexed;
        }

        /** The colour (components from 0 to 1) as 0xRRGGBB; -1 for a colour that marks nothing. */
        int toRgb(double[] values) {
            switch (components) {
                case 1:
                    int gray = clamp(values[0] * 255);
                    return gray << 16 | gray << 8 | gray;
                case 3:
                    return clamp(values[0] * 255) << 16 | clamp(values[1] * 255) << 8 | clamp(values[2] * 255);
                default:
                    double k = 1 - values[3];
                    return clamp(255 * (1 - values[0]) * k) << 16 | clamp(255 * (1 - values[1]) * k) << 8
                            | clamp(255 * (1 - values[2]) * k);
            }
        }

        static ColorSpace of(ContentItem item) {
            if (item == null) {
                throw new ImageFormatException("The image has no colour space.");
            }
            String name = item.toName() != null ? item.toName().getName() : null;
            ContentArray array = item.toArray();
            if (name == null && array != null && array.size() > 0 && array.get(0).toName() != null) {
                name = array.get(0).toName().getName();
            }
            if (name == null) {
                throw new ImageFormatException("The image's colour space cannot be read.");
            }
            switch (name) {
                case "DeviceGray": case "G": case "CalGray":
                    return GRAY;
                case "DeviceRGB": case "RGB": case "CalRGB":
                    return RGB;
                case "DeviceCMYK": case "CMYK":
                    return CMYK;
                case "ICCBased":
                    PdfStream profile = array.size() > 1 ? array.get(1).toStream() : null;
                    int n = profile == null ? 3 : intEntry(profile, "N", 3);
                    return n == 1 ? GRAY : n == 4 ? CMYK : RGB;
                case "Indexed": case "I":
                    return indexed(array);
                case "Separation": case "DeviceN":
                    return tinted(array);
                case "Lab": {
                    // An image's samples span the space's ranges: L from 0 to 100, a and b by Range.
                    ColorSpace lab = lab(array);
                    double[] ab = ((com.aspose.python.pdf.internal.colorspaces.LabColorSpace)
                            com.aspose.python.pdf.internal.colorspaces.ColorSpace.create(item)).getRange();
                    lab.ranges = new double[]{0, 100, ab[0], ab[1], ab[2], ab[3]};
                    return lab;
                }
                default:
                    throw new ImageFormatException("The colour space " + name + " is not supported.");
            }
        }

        /**
         * [/Separation name alternate tint], [/DeviceN names alternate tint]: the tints through the tint
         * function in the alternate space; the colourant None (every name of a DeviceN space) marks nothing.
         */
        private static ColorSpace tinted(ContentArray array) {
            if (array == null || array.size() < 4) {
                throw new ImageFormatException("The Separation or DeviceN colour space is incomplete.");
            }
            final ColorSpace alternate = of(array.get(2));
            final ColorFunction tint = ColorFunction.create(array.get(3));
            ContentArray names = array.get(1).toArray();
            boolean none = names == null ? array.get(1).toName() != null && "None".equals(array.get(1).toName().getName()) : names.size() > 0;
            for (int i = 0; names != null && i < names.size(); i++) {
                none &= names.get(i).toName() != null && "None".equals(names.get(i).toName().getName());
            }
            final boolean marks = !none;
            return new ColorSpace(names == null ? 1 : names.size()) {
                @Override
                int toRgb(double[] values) {
                    return marks ? alternate.toRgb(java.util.Arrays.copyOf(tint.apply(values), Math.max(4, alternate.components))) : -1;
                }
            };
        }

        /** [/Lab dictionary]: L*, a*, b* to XYZ under the dictionary's WhitePoint, then to sRGB. */
        private static ColorSpace lab(ContentArray array) {
            PdfDictionary parms = array != null && array.size() > 1 ? array.get(1).toDictionary() : null;
            ContentArray given = parms == null || parms.find("WhitePoint") == null ? null : parms.find("WhitePoint").toArray();
            final double[] white = { 0.9505, 1, 1.089 };
            for (int i = 0; given != null && i < 3 && i < given.size(); i++) {
                white[i] = given.get(i).toNumber().getDouble();
            }
            return new ColorSpace(3) {
                @Override
                int toRgb(double[] values) {
                    double fy = (values[0] + 16) / 116;
                    double x = white[0] * cube(fy + values[1] / 500);
                    double y = white[1] * cube(fy);
                    double z = white[2] * cube(fy - values[2] / 200);
                    return gamma(3.2406 * x - 1.5372 * y - 0.4986 * z) << 16
                            | gamma(-0.9689 * x + 1.8758 * y + 0.0415 * z) << 8 | gamma(0.0557 * x - 0.2040 * y + 1.0570 * z);
                }
            };
        }

        private static double cube(double t) {
            return t > 6.0 / 29 ? t * t * t : 108.0 / 841 * (t - 4.0 / 29);
        }

        /** A linear sRGB component (0 to 1) as 0 to 255. */
        private static int gamma(double c) {
            c = Math.max(0, Math.min(1, c));
            return clamp(255 * (c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055));
        }

        /** [/Indexed base hival lookup]: the index picks hival+1 colours of the base space. */
        private static ColorSpace indexed(ContentArray array) {
            if (array == null || array.size() < 4) {
                throw new ImageFormatException("The Indexed colour space is incomplete.");
            }
            final ColorSpace base = of(array.get(1));
            final int count = array.get(2).toNumber().toInt() + 1;
            ContentItem lookup = array.get(3);
            final byte[] table = lookup.toStream() != null ? lookup.toStream().getData() : lookup.toPdfString().getBytes();
            return new ColorSpace(1, true) {
                @Override
                int toRgb(double[] values) {
                    int index = Math.max(0, Math.min(count - 1, (int) Math.round(values[0])));
                    double[] color = new double[base.components];
                    for (int c = 0; c < color.length; c++) {
                        int at = index * base.components + c;
                        color[c] = at < table.length ? (table[at] & 0xFF) / 255.0 : 0;
                        if (base.ranges != null) {
                            color[c] = base.ranges[2 * c] + color[c] * (base.ranges[2 * c + 1] - base.ranges[2 * c]);
                        }
                    }
                    return base.toRgb(color);
                }
            };
        }
    }
}
