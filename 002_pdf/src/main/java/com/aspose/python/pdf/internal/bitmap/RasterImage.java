/*
 * Wraps a bitmap held in core as a raster image that can be built from dimensions, encoded bytes
 * or a texture brush, read back as pixel data blocks, edited, and saved in several encoded
 * formats. Constructors go through setCore, which records a format code taken from the bitmap's
 * raw format. The needsResolutionReset flag is set when the source reports invalid DPI or is a
 * vector image. While it is set, the resolution getters report 96, and each save method first
 * swaps core for a 96 DPI copy through normalizeResolution. Pixel extraction locks a region of
 * core, copies rows from native memory by stride, and splits them into RGB and alpha bytes or
 * packed index bytes. Most color operations draw core through a color matrix, or set it pixel by
 * pixel, into a new bitmap that replaces the old one; static helpers also re-render 16-bit BMP
 * data and add a resolution chunk to PNG output.
 */
package com.aspose.python.pdf.internal.bitmap;

import com.aspose.python.pdf.internal.brushes.ImageBrush;
import com.aspose.python.pdf.internal.brushes.ImageDataBlock;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging3.BitmapEncoder;
import com.aspose.python.pdf.internal.imaging3.ColorKey;
import com.aspose.python.pdf.internal.imaging3.ImageCodecs;
import com.aspose.python.pdf.internal.imaging3.ImageHelper;
import com.aspose.python.pdf.internal.imaging3.ImageSettings;
import com.aspose.python.pdf.internal.imaging4.ColorMatrix;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging4.ImageData;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.ImageHandle;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.BigEndianWriter;
import com.aspose.python.pdf.internal.units.ByteArrays;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.interop.CodecException;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import java.util.zip.CRC32;

/**
 * Owns core. Dispose releases it once, and every method that puts a new bitmap into core disposes
 * the previous one first or hands it to applyColorMatrix, which disposes it.
 */
public class RasterImage implements Disposable {
    /**
     * Converts DPI to pixels per meter for PNG output. For example, 96 / 0.0254 ≈ 3779.5, which
     * rounds to 3780.
     */
    private static final double METERS_PER_INCH = 0.0254;
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private static final int FLAG_FOUR = 4;
    /**
     * Bitmaps loaded in this format are copied in the byte-array constructor and redrawn into
     * format 137224 before JPEG saving.
     */
    private static final int PIXEL_FORMAT_8207 = 8207;

    private BitmapImage core;
    /**
     * Holds the code from toFormatCode for the bitmap's raw file format, not a pixel layout: 5 for
     * PNG, 4 for JPEG, 0 when unrecognised.
     */
    private int pixelFormat;
    /**
     * When true, both resolution getters return 96. The next save replaces core with a 96 DPI copy
     * and clears the flag.
     */
    private boolean needsResolutionReset;
    /**
     * Makes disposeResources run at most once.
     */
    private boolean disposed = false;

    /**
     * Defaults to 96 DPI on both axes.
     */
    public RasterImage(int width, int height) {
        this(width, height, 96, 96);
    }

    public RasterImage(int width, int height, float horizontalResolution, float verticalResolution) {
        // Uses format code 2498570 when none is given.
        this(width, height, horizontalResolution, verticalResolution, 2498570);
    }

    public RasterImage(int width, int height, float horizontalResolution, float verticalResolution, int format) {
        // The three formats in group 1, which extractIndexedData reads as 1, 4 or 8 bits per
        // pixel, are replaced by 2498570, so a blank image is never created with one of them. Any
        // format that getPixelFormatGroup does not list throws CharacterException.
        if (getPixelFormatGroup(format) == 1) {
            format = 2498570;
        }
        BitmapImage bitmap = new BitmapImage(width, height, format);
        bitmap.setResolution(horizontalResolution, verticalResolution);
        setCore(bitmap);
    }

    public RasterImage(byte[] data) {
        // The stream is disposed in finally whether decoding succeeds or throws.
        MemoryStream stream = new MemoryStream(data);
        try {
            BitmapImage bitmap = new BitmapImage(stream);
            // A bitmap decoded in format 8207 is replaced by a copy made through the BitmapImage
            // copy constructor, and the decoded one is disposed. Any other format is kept as
            // decoded.
            if (bitmap.getPixelFormat() == PIXEL_FORMAT_8207) {
                setCore(new BitmapImage(bitmap));
                bitmap.dispose();
            } else {
                setCore(bitmap);
            }
        } finally {
            if (stream != null)
                stream.dispose();
        }
        // Read from the header of the same bytes. When true, the resolution getters report 96
        // instead of the decoded values.
        this.needsResolutionReset = ImageHelper.getImageInfo(data).hasInvalidDpi();
    }

    public RasterImage(ImageBrush brush) {
        // Only brush type 2 is accepted; any other type throws ArgumentException2 before any
        // conversion is done.
        if (brush.getType() != 2) {
            throw new ArgumentException2("Texture brush is expected.");
        }
        TextureBrush texture = (TextureBrush) ShapeConverter.convert(brush);
        try {
            setCore((BitmapImage) texture.getImage());
            // Besides invalid DPI, the brush data being a vector image also forces the 96 DPI
            // reporting.
            this.needsResolutionReset = ImageHelper.getImageInfo(brush.getData()).hasInvalidDpi() || ImageHelper.isVectorImage(brush.getData());
        } finally {
            if (texture != null) {
                texture.dispose();
            }
        }
    }

    private RasterImage(BitmapImage bitmap) {
        setCore(bitmap);
    }

    /**
     * Takes an already decoded bitmap together with the bytes it came from. The bytes are used
     * only to set needsResolutionReset.
     */
    public RasterImage(BitmapImage bitmap, byte[] data) {
        setCore(bitmap);
        needsResolutionReset = ImageHelper.getImageInfo(data).hasInvalidDpi()
                || ImageHelper.isVectorImage(data);
    }

    /**
     * Encodes as JPEG with one QUALITY parameter in slot 0. If the codec throws CodecException, it
     * rewinds the stream to 0 and retries once from a BitmapImage copy of the image. The copy is
     * disposed even if the retry fails.
     */
    private static void saveEncodedWithQuality(com.aspose.python.pdf.internal.drawing2.RasterImage image, Stream stream, int quality) {
        ImageCodec codec = ImageCodecs.getCodec(ImageFormat2.jpeg());
        EncoderParameters parameters = new EncoderParameters();
        parameters.getParameters()[0] = new ImageHandle(EncoderParameterType.QUALITY, quality);
        try {
            image.saveTo(stream, codec, parameters);
        } catch (CodecException e) {
            stream.setPosition(0);
            BitmapImage copy = new BitmapImage(image);
            try {
                copy.saveTo(stream, codec, parameters);
            } finally {
                if (copy != null)
                    copy.dispose();
            }
        }
    }

    /**
     * Encodes with the PNG codec and no encoder parameters.
     */
    private static void encodeToStream(com.aspose.python.pdf.internal.drawing2.RasterImage image, Stream stream) {
        image.saveTo(stream, ImageCodecs.getCodec(ImageFormat2.png()), null);
    }

    /**
     * Encodes with the BMP codec and no encoder parameters; convertBmp and saveEncoded use it.
     */
    private static void encodeAlternate(com.aspose.python.pdf.internal.drawing2.RasterImage image, Stream stream) {
        image.saveTo(stream, ImageCodecs.getCodec(ImageFormat2.bmp()), null);
    }

    /**
     * Returns data unchanged in execution mode 0 and when the first two bytes are not the BMP
     * signature. Otherwise it reads the header fields that decide whether the bitmap is
     * re-rendered.
     */
    public static byte[] convertBmp(byte[] data) {
        if (ExecutionMode.getMode() == 0)
            return data;
        boolean flag = (data[0] & 255) == 66 && (data[1] & 255) == 77;
        if (!flag)
            return data;
        // Reads the low 16 bits of the pixel-data offset at byte 10, then the info-header size at
        // byte 14.
        long pixelDataOffset = BitConverterHelper.readUInt16(data, 10) & 0xffff;
        long headerSize = BitConverterHelper.readUInt32(data, 14);
        // The bit count sits 10 bytes into a 12-byte core header and 14 bytes into larger headers.
        // A 40-byte header therefore puts it at 28, and a 12-byte header puts it at 24.
        int bitCountOffset = headerSize == 12L ? 24 : 28;
        int bitCount = BitConverterHelper.readUInt16(data, bitCountOffset) & 0xffff;
        // only 16 bits per pixel bitmaps are re-rendered
        if ((bitCount & 0xffffffffL) == 16L) {
            com.aspose.python.pdf.internal.drawing2.RasterImage image = com.aspose.python.pdf.internal.drawing2.RasterImage.load(new MemoryStream(data));
            try {
                // The clone is the drawing target. The original is rotated with rotateFlip(6) and
                // drawn onto it at offsets chosen by the pixel-data offset, and the clone is then
                // re-encoded as BMP.
                com.aspose.python.pdf.internal.drawing2.RasterImage clone = (com.aspose.python.pdf.internal.drawing2.RasterImage) image.deepClone();
                try {
                    Graphics2 graphics = ImageHelper.createCanvas(clone);
                    try {
                        image.rotateFlip(6);
                        // For offsets other than 54, 66 and 70 nothing is drawn, so the result is
                        // the unchanged clone re-encoded as BMP.
                        switch ((int) pixelDataOffset) {
                            case 54:
                                graphics.drawImage(image, new Point2(-(image.getWidth() - 6), -1));
                                graphics.drawImage(image, new Point2(6, 0));
                                break;
                            case 66:
                                graphics.drawImage(image, Point2.FLIP.getFlipped());
                                break;
                            case 70:
                                graphics.drawImage(image, new Point2(image.getWidth() - 8, 1));
                                graphics.drawImage(image, new Point2(-8, 0));
                                break;
                        }
                        MemoryStream output = new MemoryStream();
                        encodeAlternate(clone, output);
                        // Returning here still runs the finally blocks, which dispose graphics,
                        // clone and image in that order.
                        return output.toArray();
                    } finally {
                        if (graphics != null)
                            graphics.dispose();
                    }
                } finally {
                    if (clone != null)
                        clone.dispose();
                }
            } finally {
                if (image != null)
                    image.dispose();
            }
        }
        return data;
    }

    /**
     * Maps a format to one that the extraction paths accept. 135173, 135174, 1060876 and 1052676
     * become 137224; the seven listed formats pass through; anything else becomes 2498570. For
     * example, 1052676 (group 2) becomes 137224 (group 0).
     */
    private static int normalizePixelFormat(int format) {
        switch (format) {
            case 135173:
            case 135174:
            case 1060876:
                return 137224;
            case 137224:
            case 139273:
            case 196865:
            case 197634:
            case 198659:
            case 925707:
            case 2498570:
                return format;
            case 1052676:
                return 137224;
        }
        return 2498570;
    }

    /**
     * Sorts a format into group 0 (read by extractRgbData after normalizing), group 1 (the three
     * indexed formats) or group 2 (1052676). Any other value throws CharacterException, so callers
     * passing a bitmap's own format can throw.
     */
    private static int getPixelFormatGroup(int format) {
        switch (format) {
            case 135173:
            case 135174:
            case 137224:
            case 139273:
            case 397319:
            case 925707:
            case 1060876:
            case 1851406:
            case 2498570:
            case 3424269:
                return 0;
            case 196865:
            case 197634:
            case 198659:
                return 1;
            case 1052676:
                return 2;
        }
        throw new CharacterException("Unknown pixel format.");
    }

    /**
     * Accepts only four formats. Per pixel it reads three colour bytes, then a fourth byte as
     * alpha when the format has bit 262144 set (925707 and 2498570), or skips it for 139273. For
     * 137224 it reads only three bytes per pixel.
     */
    private static ImageDataBlock extractRgbData(ImageData2 data, boolean settings) {
        switch (data.getPixelFormat()) {
            case 137224:
            case 139273:
            case 925707:
            case 2498570:
                // A negative stride means rows run bottom-up in memory, which the forward address
                // walk below cannot handle, so it throws.
                if (data.getStride() < 0)
                    throw new CharacterException("A bitmap has a negative stride and this is not yet supported.");
                // Three output bytes per pixel; for example, 10x2 pixels give 60 RGB bytes and,
                // with alpha, 20 alpha bytes.
                byte[] rgb = new byte[data.getWidth() * data.getHeight() * 3];
                boolean hasAlpha = (data.getPixelFormat() & 262144) != 0;
                byte[] alpha = new byte[hasAlpha ? data.getWidth() * data.getHeight() : 0];
                boolean isGrayscale = false;
                boolean hasColor = false;
                int rgbIndex = 0;
                int alphaIndex = 0;

                byte[] row = new byte[data.getStride()];
                long address = data.getData().getAddress();
                boolean skipAlpha = data.getPixelFormat() == 139273;
                for (int y = 0; y < data.getHeight(); y++) {
                    ByteCopier.copyFromMemory(new DeviceContext(address), row, 0, row.length);
                    int column = 0;
                    for (int x = 0; x < data.getWidth(); x++) {
                        byte b = row[column++];
                        byte g = row[column++];
                        byte r = row[column++];
                        // Reverses the byte order, so the first source byte of a pixel lands at
                        // output position +2 and the third at +0.
                        rgb[rgbIndex + 2] = b;
                        rgb[rgbIndex + 1] = g;
                        rgb[rgbIndex + 0] = r;
                        rgbIndex += 3;
                        // hasColor stays false only if every pixel has all three channels at zero.
                        if ((r & 255) > 0 || (g & 255) > 0 || (b & 255) > 0)
                            hasColor = true;
                        if (hasAlpha) {
                            byte a = row[column++];
                            // isGrayscale becomes true as soon as any alpha is below 255; it can
                            // only be set when hasAlpha is true.
                            if ((a & 255) < 255)
                                isGrayscale = true;
                            alpha[alphaIndex++] = a;
                        } else if (skipAlpha) {
                            column++;
                        }
                    }
                    // Advances by the full stride rather than width times bytes per pixel, so row
                    // padding is skipped.
                    address += (long) data.getStride();
                }

                // When the flag is passed and the image is all black with some translucency, the
                // alpha becomes the colour: each channel gets 255 minus alpha (XOR 255 on 0..255).
                // For example, alpha 200 gives 55. The alpha array is then emptied.
                if (settings && isGrayscale && !hasColor) {
                    for (int k = 0; k < alpha.length; k++) {
                        byte inv = (byte) (((alpha[k] & 255) ^ 255));
                        rgb[k * 3 + 0] = inv;
                        rgb[k * 3 + 1] = inv;
                        rgb[k * 3 + 2] = inv;
                    }
                    alpha = ByteArrays.EMPTY;
                    isGrayscale = false;
                }
                // The last argument 8 is one byte per channel; extractIndexedData passes its bits
                // per pixel in the same position.
                return new ImageDataBlock(rgb, alpha, isGrayscale, 0, 8);
        }
        throw new CharacterException("Cannot parse this pixel format.");
    }

    /**
     * Maps the three indexed formats to 1, 4 or 8 bits per pixel and copies the packed index bytes
     * of each row. Any other format throws.
     */
    private static ImageDataBlock extractIndexedData(ImageData2 data, boolean hasAlpha) {
        int bitsPerPixel;
        switch (data.getPixelFormat()) {
            case 196865:
                bitsPerPixel = 1;
                break;
            case 197634:
                bitsPerPixel = 4;
                break;
            case 198659:
                bitsPerPixel = 8;
                break;
            default:
                throw new CharacterException("Cannot parse this pixel format.");
        }
        if (data.getStride() < 0)
            throw new CharacterException("A bitmap has a negative stride and this is not yet supported.");
        // Row length in bytes is ceil(width * bits / 8); for example, width 10 at
        // 4 bits gives 5 bytes. Each row copies that many bytes but advances by the full stride.
        int rowBytes = (int) MathHelper.ceiling((double) ((float) data.getWidth() * bitsPerPixel / 8.0F));
        // The output is packed with no padding, so rows are contiguous even when the stride is
        // larger than rowBytes.
        byte[] indexed = new byte[rowBytes * data.getHeight()];
        byte[] alpha = new byte[hasAlpha ? data.getWidth() * data.getHeight() : 0];
        int offset = 0;
        long address = data.getData().getAddress();
        for (int y = 0;  y < data.getHeight(); y++) {
            ByteCopier.copyFromMemory(new DeviceContext(address), indexed, offset, rowBytes);
            offset += rowBytes;
            address += (long) data.getStride();
        }
        // The fourth argument is 1 here, 0 from extractRgbData and 2 from the encoded path in
        // getPixelData.
        return new ImageDataBlock(indexed, alpha, false, 1, bitsPerPixel);
    }


    /**
     * Delegates straight to the drawing RasterImage loader.
     */
    public static com.aspose.python.pdf.internal.drawing2.RasterImage loadImage(Stream stream){
        return com.aspose.python.pdf.internal.drawing2.RasterImage.load(stream);
    }

    // Copies the PNG chunks, inserting a pHYs chunk before the first IDAT chunk when none is present.
    private static void copyPngWithResolution(Stream source, Stream target, double horizontalDpi, double verticalDpi) {
        // Rewinds because the source has just been written by the PNG encoder. The 8-byte
        // signature is then copied as is.
        source.setPosition(0);
        BigEndianReader reader = new BigEndianReader(source);
        BigEndianWriter writer = new BigEndianWriter(target);
        writer.writeBytes(reader.readBytes(8), 0, 8);

        boolean hasPhys = false;
        String chunkType;
        do {
            // Each chunk is read as length, four type bytes, payload and CRC. The loop stops after
            // copying the IEND chunk.
            long length = reader.readUInt32();
            byte[] typeBytes = reader.readBytes(4);
            byte[] data = reader.readBytes((int) length);
            long crc = reader.readUInt32();
            chunkType = CodePageEncoding.getAscii().getString(typeBytes);
            if ("pHYs".equals(chunkType))
                hasPhys = true;

            // Inserts the new chunk just before the first IDAT, only if no such chunk was seen
            // earlier. Its payload length is 9: two 4-byte values and one unit byte.
            if ("IDAT".equals(chunkType) && !hasPhys) {
                writer.writeLong(9);
                writer.writeBytes(new byte[]{112, 72, 89, 115}, 0, 4);
                // Converts DPI to pixels per meter and rounds. For example, 300 DPI gives
                // 11811.02, which rounds to 11811.
                int horizontalPpm = ValueConverter.toInt(Double.valueOf(MathHelper.round(horizontalDpi / METERS_PER_INCH)));
                int verticalPpm = ValueConverter.toInt(Double.valueOf(MathHelper.round(verticalDpi / METERS_PER_INCH)));
                writer.writeInt(horizontalPpm);
                writer.writeInt(verticalPpm);
                // Unit byte 1 means the values are per meter, as the PNG standard defines.
                writer.writeByte((byte) 1);
                // PNG requires a CRC over the type and payload bytes. physCrc rebuilds exactly the
                // bytes written above.
                writer.writeLong(physCrc(horizontalPpm, verticalPpm));
                hasPhys = true;
            }

            // The chunk that was read is always written after any inserted one, with its original
            // CRC, since its bytes are unchanged.
            writer.writeLong(length);
            writer.writeBytes(typeBytes, 0, 4);
            writer.writeBytes(data, 0, (int) length);
            writer.writeLong(crc);
        } while (!"IEND".equals(chunkType));
        writer.flush();
    }

    /**
     * Computes CRC-32 over 13 bytes: four type bytes, x and y big-endian, then unit byte 1.
     */
    private static long physCrc(int x, int y) {
        CRC32 crc = new CRC32();
        crc.update(new byte[]{112, 72, 89, 115,
                (byte) (x >>> 24), (byte) (x >>> 16), (byte) (x >>> 8), (byte) x,
                (byte) (y >>> 24), (byte) (y >>> 16), (byte) (y >>> 8), (byte) y, 1});
        return crc.getValue();
    }
    /**
     * Mode 0 returns the same bitmap without disposing it. Mode 1 applies the grayscale matrix,
     * and mode 2 does the same with gamma 0.5. In modes 1 and 2 the input is disposed. Other modes
     * throw.
     */
    private static BitmapImage applyColorMode(BitmapImage image, int mode) {
        switch (mode) {
            case 0:
                return image;
            case 1:
                ImageData attributes = new ImageData();
                attributes.setColorMatrix(createGrayscaleMatrix());
                return applyColorMatrix(image, attributes);
            case 2:
                attributes = new ImageData();
                attributes.setColorMatrix(createGrayscaleMatrix());
                attributes.setGamma(0.5f);
                return applyColorMatrix(image, attributes);
        }
        throw new CharacterException("Unknown color mode.");
    }

    private static BitmapImage applyContrast(BitmapImage image, float contrast, float brightness) {
        // Returns the input unchanged when ImageSettings treats brightness as unit and contrast as
        // zero; otherwise it redraws through the contrast matrix.
        if (ImageSettings.isUnitValue(brightness) && ImageSettings.isZeroValue(contrast))
            return image;
        ImageData attributes = new ImageData();
        attributes.setColorMatrix(createContrastMatrix(contrast, brightness));
        return applyColorMatrix(image, attributes);
    }

    /**
     * Draws the image into a new bitmap of the same size and resolution through the given
     * attributes, then disposes the input. Callers must stop using the input and own the returned
     * bitmap.
     */
    private static BitmapImage applyColorMatrix(BitmapImage image, ImageData attributes) {
        BitmapImage result = new BitmapImage(image.getWidth(), image.getHeight());
        result.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());
        Graphics2 graphics = ImageHelper.createCanvas(result);
        try {
            graphics.drawImage(image, new Rectangle2(0, 0, image.getWidth(), image.getHeight()), 0, 0, image.getWidth(), image.getHeight(), 2, attributes);
        } finally {
            if (graphics != null)
                graphics.dispose();
        }
        image.dispose();
        return result;
    }

    /**
     * Derives the scale factor num from contrast. Below 0.5 it is linear (0.25 gives 0.5), above
     * 0.99 it is 500, and in between it is 1.1·sin(π(c−0.5))+1 capped at 500. For example, 0.5
     * gives 1.0 and 0.75 gives about 1.778.
     */
    private static ColorMatrix createContrastMatrix(float contrast, float brightness) {
        float num;
        if (contrast < 0.5f)
            num = 1.0f * contrast * 2.0f;
        else if (contrast > 0.99f)
            num = 500.0f;
        else
            num = MathHelper.min(1.1f * (float) MathHelper.sin(Math.PI * (contrast - 0.5f)) + 1.0f, 500.0f);
        // The offset added to each colour channel is num·(brightness−1)+brightness. For example,
        // num 2 and brightness 0.5 give −0.5.
        float dist = num * (brightness - 1.0f) + brightness;

        // The diagonal scales red, green and blue by num, keeps alpha, and the last row adds the
        // offset.
        float[][] fs = {{num, 0, 0, 0, 0},
                {0, num, 0, 0, 0},
                {0, 0, num, 0, 0},
                {0, 0, 0, 1, 0},
                {dist, dist, dist, 0, 1}};
        return new ColorMatrix(fs);
    }

    private static ColorMatrix createGrayscaleMatrix() {
        // Each output channel takes 0.3 R + 0.59 G + 0.11 B, so all three become equal. The last
        // row adds 0.001 to every column, alpha included. For example, pure red maps to 0.301 in
        // each channel.
        float[][] fs = {{0.3f, 0.3f, 0.3f, 0, 0},
                {0.59f, 0.59f, 0.59f, 0, 0},
                {0.11f, 0.11f, 0.11f, 0, 0},
                {0, 0, 0, 1, 0},
                {0.001f, 0.001f, 0.001f, 0.001f, 0.001f}};
        return new ColorMatrix(fs);

    }

    /**
     * Each output channel is half of R+G+B, so white sums to 1.5 and pure red to 0.5.
     */
    private static ColorMatrix createAverageMatrix() {
        float[][] fs = {{0.5f, 0.5f, 0.5f, 0, 0},
                {0.5f, 0.5f, 0.5f, 0, 0},
                {0.5f, 0.5f, 0.5f, 0, 0},
                {0, 0, 0, 1, 0},
                {0, 0, 0, 0, 1}};
        return new ColorMatrix(fs);

    }

    /**
     * Codes 4, 5 and 6 match the saveAs selectors that write JPEG, PNG and BMP. Unrecognised
     * formats give 0, which saveAs rejects.
     */
    private static int toFormatCode(ImageFormat2 format) {
        if (format.equals(ImageFormat2.jpeg()))
            return 4;
        if (format.equals(ImageFormat2.png()))
            return 5;
        if (format.equals(ImageFormat2.emf()))
            return 1;
        if (format.equals(ImageFormat2.wmf()))
            return 2;
        if (format.equals(ImageFormat2.bmp()))
            return 6;
        if (format.equals(ImageFormat2.gif()))
            return 7;
        if (format.equals(ImageFormat2.tiff()))
            return 8;
        return 0;

    }

    /**
     * For formats outside group 0 it returns a BitmapImage copy. For group 0 it makes a bitmap of
     * the same size and format and copies it row by row between read (1) and write (2) locks.
     * Unknown formats throw from getPixelFormatGroup.
     */
    private static BitmapImage convertToRgbFormat(BitmapImage image){
        if (getPixelFormatGroup(image.getPixelFormat()) != 0)
            return new BitmapImage(image);
        BitmapImage result = new BitmapImage(image.getWidth(), image.getHeight(), image.getPixelFormat());
        ImageData2 source = null;
        ImageData2 target = null;
        try {
            source = image.getRegionLock(new Rectangle2(0, 0, image.getWidth(), image.getHeight()), 1, image.getPixelFormat());
            target = result.getRegionLock(new Rectangle2(0, 0, result.getWidth(), result.getHeight()), 2, result.getPixelFormat());
            byte[] pixels = new byte[source.getStride()];
            long sourceAddress = source.getData().getAddress();
            long targetAddress = target.getData().getAddress();
            // Both locks share size and format, so each row copies the source stride to both
            // sides.
            int stride = source.getStride();
            for (int y = 0; y < source.getHeight(); y++) {
                ByteCopier.copyFromMemory(new DeviceContext(sourceAddress), pixels, 0, stride);
                ByteCopier.copyToMemory(pixels, 0, new DeviceContext(targetAddress), stride);
                sourceAddress += (long) stride;
                targetAddress += (long) stride;
            }
        } finally {
            // Locks are released through hasNextSample in finally, even if a copy throws.
            if (source != null)
                image.hasNextSample(source);
            if (target != null)
                result.hasNextSample(target);
        }
        return result;
    }

    /**
     * Only this path recomputes pixelFormat. Places that assign core directly leave the stored
     * code from the earlier bitmap.
     */
    private void setCore(BitmapImage bitmap) {
        this.core = bitmap;
        this.pixelFormat = toFormatCode(this.core.getRawFormat());
    }

    @Override
    public void dispose() {
        // Releases core once, then tells the GC no finalizer is needed.
        disposeResources(true);
        GC.suppressFinalize(this);
    }

    protected void disposeResources(boolean disposing) {
        // A second call returns at once, so dispose can be called repeatedly.
        if (disposed) {
            return;
        }
        releaseCore();
        disposed = true;
    }

    /**
     * Public and callable without dispose. After it runs, core is null and any getter that reads
     * core throws NullPointerException.
     */
    public void releaseCore() {
        if (core != null) {
            core.dispose();
            core = null;
        }

    }

    public int getWidth() {
        return core.getWidth();
    }

    public int getHeight() {
        return core.getHeight();
    }

    public float getHorizontalResolution() {
        // Reports 96 while the flag is set, even though the bitmap itself is only rewritten on the
        // next save.
        return this.needsResolutionReset ? 96f : core.getHorizontalResolution();
    }

    public float getVerticalResolution() {
        return this.needsResolutionReset ? 96f : core.getVerticalResolution();
    }

    public int getPixelFormat() {
        return this.pixelFormat;
    }

    public int getColorSpace() {
        // Normalizing first limits the result to 0 or 1, since every format normalizePixelFormat
        // returns is in group 0 or 1.
        return getPixelFormatGroup(normalizePixelFormat(core.getPixelFormat()));
    }

    public BitmapImage getCore() {
        return core;
    }

    public void setPixel(int x, int y, com.aspose.python.pdf.internal.brushes.Color2 color) {
        this.core.setPixel(x, y, color.toDrawingColor().toNative());
    }

    public int getPixel(int x, int y) {
        // Returns the pixel as a packed ARGB int.
        return core.getPixel(x, y).toArgb();
    }

    /**
     * Draws the source rectangle of core into the target rectangle of target's bitmap, scaling
     * when the sizes differ, with antialias setting 7 and mode 2.
     */
    public void copyRegionTo(Rectangle2 sourceRegion, RasterImage target, Rectangle2 targetRegion) {
        Graphics2 graphics = Graphics2.create(target.core);
        try {
            graphics.setAntiAlias(7);
            graphics.drawImage(core, targetRegion.toRectangle(), sourceRegion.toRectangle(), 2);
        } finally {
            if (graphics != null)
                graphics.dispose();
        }
    }

    /**
     * Creates an image of the rectangle's size at the current reported resolution and format, then
     * copies that area into it. For example, a 50x40 rectangle at (10,20) yields a 50x40 image.
     * Unknown formats throw.
     */
    public RasterImage cropRegion(Rectangle2 rect) {
        RasterImage result = new RasterImage(rect.getWidth(), rect.getHeight(), getHorizontalResolution(), getVerticalResolution(), core.getPixelFormat());
        copyRegionTo(rect.toRectangle(), result, result.getBounds().toRectangle());
        return result;
    }

    /**
     * Draws the whole current image, scaled, into a new image of the given size; for example,
     * 200x100 drawn into 100x50 is halved on each axis.
     */
    public RasterImage createBlank(int width, int height, float horizontalResolution, float verticalResolution) {
        RasterImage result = new RasterImage(width, height, horizontalResolution, verticalResolution, core.getPixelFormat());
        copyRegionTo(getBounds().toRectangle(), result, result.getBounds().toRectangle());
        return result;
    }

    public Rectangle2 getBounds() {
        return new Rectangle2(0, 0, core.getWidth(), core.getHeight());
    }

    public void saveToFile(String path, int format) {
        // The file stream is disposed in finally even if encoding throws.
        FileStream file = FileHelper.open(path);
        try {
            saveAs(file, format);
        } finally {
            if (file != null) {
                file.dispose();
            }
        }
    }

    public void saveAs(Stream stream, int format) {
        // Code 4 writes JPEG at quality 80, 5 writes PNG, 6 writes BMP, and 8 uses ImageWriter
        // with 5. Every other code throws, including 0, 1, 2 and 7 from toFormatCode.
        switch (format) {
            case 4:
                saveWithOptions(stream, 80);
                break;
            case 5:
                saveDefault(stream);
                break;
            case 6:
                saveEncoded(stream);
                break;
            case 8:
                saveWithCodec(stream, 5);
                break;
            default:
                throw new CharacterException("Cannot save in this image format.");
        }
    }

    public void saveWithOptions(Stream stream, int quality) {
        // Resolution is normalized first, then a format 8207 bitmap is redrawn as 137224 before
        // JPEG encoding.
        normalizeResolution();
        if (core.getPixelFormat() == PIXEL_FORMAT_8207) {
            convertTo32Bit();
        }
        saveEncodedWithQuality(core, stream, quality);
    }

    public void saveDefault(Stream stream) {
        normalizeResolution();
        // In mode 0 the PNG is written directly. Otherwise it is buffered, and its chunks are
        // copied with a resolution chunk added from the now-normalized bitmap resolution.
        if (ExecutionMode.getMode() == 0) {
            encodeToStream(core, stream);
            return;
        }
        MemoryStream buffer = new MemoryStream();
        encodeToStream(core, buffer);
        copyPngWithResolution(buffer, stream, getHorizontalResolution(), getVerticalResolution());
    }

    public void saveEncoded(Stream stream) {
        normalizeResolution();
        encodeAlternate(core, stream);
    }

    public void saveWithCodec(Stream stream, int format) {
        // The writer is disposed in finally even if writing throws.
        normalizeResolution();
        ImageWriter writer = new ImageWriter();
        try {
            writer.write(core, stream, format, false);
        } finally {
            if (writer != null)
                writer.dispose();
        }
    }

    /**
     * Runs its work at most once, because the flag is cleared. The copy gets 96 DPI on both axes,
     * so saved files match what the getters reported.
     */
    private void normalizeResolution() {
        if (this.needsResolutionReset) {
            BitmapImage converted = convertToRgbFormat(core);
            converted.setResolution(96f, 96f);
            core.dispose();
            this.core = converted;
            this.needsResolutionReset = false;
        }
    }

    /**
     * Redraws core into a new format 137224 bitmap of the same size and reported resolution, then
     * takes that bitmap over as core.
     */
    private void convertTo32Bit() {
        RasterImage temp = new RasterImage(getWidth(), getHeight(), getHorizontalResolution(), getVerticalResolution(), 137224);
        Rectangle2 rect = getBounds().toRectangle();
        copyRegionTo(rect.toRectangle(), temp, rect.toRectangle());
        core.dispose();
        this.core = temp.core;
        // Clears temp's reference so the adopted bitmap is held only by this object.
        temp.core = null;
    }

    public void toGrayscale() {
        ImageData attributes = new ImageData();
        try {
            // Uses the averaging matrix, not the weighted grayscale one. The stored pixelFormat
            // code is unchanged.
            attributes.setColorMatrix(createAverageMatrix());
            this.core = applyColorMatrix(core, attributes);
        } finally {
            if (attributes != null)
                attributes.dispose();
        }
    }

    public com.aspose.python.pdf.internal.brushes.Color2[] getPalette() {
        // Builds a new array of the same length, converting each entry through its native colour;
        // an empty palette yields an empty array.
        com.aspose.python.pdf.internal.brushes.Color2[] colors = core.getPalette().getEntries();
        com.aspose.python.pdf.internal.brushes.Color2[] result = new com.aspose.python.pdf.internal.brushes.Color2 [colors.length];
        for (int i = 0; i < colors.length; i++){
            result[i] = com.aspose.python.pdf.internal.brushes.Color2.fromDrawingColor(colors[i].toNative());
        }
        return result;
    }

    public ImageDataBlock getPixelData(boolean keepIndexed, boolean reorderIndexCount) {
        if (keepIndexed) {
            // With keepIndexed, returns bytes from BitmapEncoder with null alpha and kind 2,
            // without locking.
            byte[] data = new BitmapEncoder().encode(core);
            return new ImageDataBlock(data, null, false, 2, 1);
        }
        ImageData2 region = null;
        try {
            int format = normalizePixelFormat(core.getPixelFormat());
            // Locks the whole image for reading in the normalized format, so the extraction
            // methods get a layout they accept.
            region = core.getRegionLock(new Rectangle2(0, 0, core.getWidth(), core.getHeight()), 1, format);
            switch (getPixelFormatGroup(format)) {
                case 0:
                    // reorderIndexCount becomes extractRgbData's flag, which enables the
                    // black-with-alpha inversion.
                    return extractRgbData(region, reorderIndexCount);
                case 1:
                    // Bit 1 of the palette flags decides whether an alpha array is allocated.
                    boolean hasAlpha = (core.getPalette().getFlags() & 1) == 1;
                    return extractIndexedData(region, hasAlpha);
                case 2:
                    throw new CharacterException("Have not seen any gray scale images yet.");
            }
            throw new CharacterException("Unknown color space.");
        } finally {
            // The lock is released even when a branch throws.
            if (region != null)
                core.hasNextSample(region);
        }
    }

    public void replaceColors(ColorKey colorKey) {
        com.aspose.python.pdf.internal.brushes.Color2 replacement =
                com.aspose.python.pdf.internal.brushes.Color2.fromArgb(0,0,0,0).toNative();
        com.aspose.python.pdf.internal.brushes.Color2 transparent =
                com.aspose.python.pdf.internal.brushes.Color2.getTransparent().toNative();
        // The result uses format 2498570 at the reported resolution, whatever core's format was.
        RasterImage result = new RasterImage(getWidth(), getHeight(), getHorizontalResolution(), getVerticalResolution(), 2498570);

        for (int x = 0; x < core.getWidth(); x++) {
            for (int y = 0; y < core.getHeight(); y++) {
                com.aspose.python.pdf.internal.brushes.Color2 color = com.aspose.python.pdf.internal.brushes.Color2.fromDrawingColor(core.getPixel(x, y).toNative());
                result.core.setPixel(x, y, (colorKey.matches(color) ? replacement : transparent).toNative());
            }
        }
        core.dispose();
        this.core = result.core;
        // Clearing result's reference leaves this object as the only holder of the new bitmap.
        result.core = null;
    }

    public void applyImageSettings(ImageSettings settings) {
        // Empty images are left untouched.
        if (ImageHelper.isEmptySize(core.getWidth(), core.getHeight())) {
            return;
        }
        // Mode 2 applies contrast before the color mode; other modes apply the color mode first.
        // Each step either returns the same bitmap or disposes it and returns a new one.
        if (settings.getColorMode() == 2) {
            core = applyColorMode(applyContrast(core, settings.getContrast(), settings.getBrightness()), settings.getColorMode());
        } else {
            core = applyContrast(applyColorMode(core, settings.getColorMode()), settings.getContrast(), settings.getBrightness());
        }
    }

    public void replaceColor(com.aspose.python.pdf.internal.brushes.Color2 color) {
        // Works only for formats isScalable accepts. getPixelData is called only to check isRgb,
        // and its block is then dropped.
        if (com.aspose.python.pdf.internal.drawing2.RasterImage.isScalable(this.getCore().getPixelFormat())) {
            ImageDataBlock rgb = this.getPixelData(false, false);
            if (!rgb.isRgb())
                return;
            byte r = (byte)color.getRed();
            byte g = (byte)color.getGreen();
            byte b = (byte)color.getBlue();
            ImageData2 imageData = null;
            try {
                // Locks the whole image in mode 3 in its own format and edits it in place. Only
                // group 0 formats are processed, and unknown formats throw.
                imageData = core.getRegionLock(new Rectangle2(0, 0, core.getWidth(), core.getHeight()), 3, core.getPixelFormat());

                int index;
                if (getPixelFormatGroup(core.getPixelFormat()) == 0) {
                    byte[] pixels = new byte[imageData.getStride()];
                    long address = imageData.getData().getAddress();
                    for (int y = 0; y < imageData.getHeight(); y++) {
                        ByteCopier.copyFromMemory(new DeviceContext(address), pixels, 0, pixels.length);
                        index = 0;
                        for (int x = 0; x < imageData.getWidth(); x++) {
                            // Reads four bytes per pixel: b1, g1, r1 and then alpha.
                            byte b1 = pixels[index++];
                            byte g1 = pixels[index++];
                            byte r1 = pixels[index++];
                            byte a = pixels[index++];
                            // Only fully transparent pixels change. After reading four bytes,
                            // index−2 is r1's byte, index−3 is g1's and index−4 is b1's, and alpha
                            // stays 0.
                            if ((a & 255) == 0) {
                                if ((r1 & 255) != (r & 255))
                                    pixels[index - 2] = r;
                                if ((g1 & 255) != (g & 255))
                                    pixels[index - 3] = g;
                                if ((b1 & 255) != (b & 255))
                                    pixels[index - 4] = b;
                            }
                        }
                        // Writes the whole row back, then advances by stride to the next row.
                        ByteCopier.copyToMemory(pixels, 0, new DeviceContext(address), pixels.length);
                        address += imageData.getStride();
                    }
                }
            } finally {
                if (imageData != null)
                    core.hasNextSample(imageData);
            }
        }

    }

}
