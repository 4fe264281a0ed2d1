/*
 * Wraps a BitmapImage built from a size, encoded bytes or a stream, a texture brush or an existing
 * bitmap, and adds saving, pixel export, colour filtering and transparency analysis around it. The
 * useDefaultDpi flag makes the resolution getters report 96. normalizeResolution, which each save
 * method runs first, replaces the bitmap with a 96-dpi copy and clears that flag. toImageData maps
 * the native pixel format to an exportable one, locks the pixels and splits them into colour bytes
 * plus an optional soft mask. Static helpers re-encode 16-bit BMP data and insert a pHYs chunk
 * into PNG output.
 */
package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.PixelData;
import com.aspose.python.pdf.internal.graphics.ColorMatrix;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.ImageHandle;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;
import com.aspose.python.pdf.internal.xmlio.ByteStream;
import com.aspose.python.pdf.internal.xmlio.DataWriter;
import com.aspose.python.pdf.internal.imaging.internal.checksum.Crc32;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imagetools.ColorFilter;
import com.aspose.python.pdf.internal.imagetools.ColorTransform;
import com.aspose.python.pdf.internal.imagetools.ImageBytesEncoder;
import com.aspose.python.pdf.internal.imagetools.ImageUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryStreamWriter;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Owns nativeImage. Methods that swap in a new bitmap (normalizeResolution, convertPixelFormat,
 * applyColorFilter and the matrix filters) release the old one first, and dispose releases
 * whichever bitmap is current.
 */
public class RasterImage implements Disposable {
    /**
     * Set by releaseFields so that a second dispose call returns at once instead of releasing the
     * bitmap again.
     */
    boolean disposed = false;
    private BitmapImage nativeImage;
    /**
     * Holds the file-format code from getFormatCode (4 JPEG, 5 PNG, 6 BMP and so on, 0 when
     * unmatched), not a pixel layout. It is set only in setNativeImage, so bitmap swaps made later
     * keep the value taken from the first bitmap.
     */
    private int pixelFormat;
    /**
     * True when the source bytes were detected as BMP, or as a memory bitmap in the brush and
     * byte-array constructors. Only constructors set it, and normalizeResolution clears it.
     */
    private boolean useDefaultDpi;
    /**
     * buildPhysChunk divides dots per inch by this to get pixels per metre. For example 96 /
     * 0.0254 = 3779.5, which rounds to 3780.
     */
    private static final double METERS_PER_INCH = 0.0254;

    private static final int MODE_GRAYSCALE = 1;
    private static final int MODE_BITONAL = 2;
    private static final int MODE_NEGATIVE = 4;

    /**
     * load copies bitmaps in this pixel format into a new BitmapImage, and saveJpeg converts them
     * before encoding.
     */
    private static final int PIXEL_FORMAT_LEGACY = 0x200f;

    public RasterImage(int width, int height) {
        // Uses 96 dpi on both axes and, through the next constructor, the class's default pixel
        // format.
        this(width, height, 96, 96);
    }

    public RasterImage(int width, int height, float horzRes, float vertRes) {
        // 2498570 is the format this class falls back to throughout: in the constructor for
        // indexed input, as the default in mapPixelFormat, and in applyColorFilter.
        this(width, height, horzRes, vertRes, 2498570);
    }

    /**
     * getPixelFormatGroup throws CharacterException for an unlisted format, so an unsupported code
     * fails before any bitmap is allocated.
     */
    public RasterImage(int width, int height, float horzRes, float vertRes, int format) {
        // Indexed formats are replaced by the default format.
        if (getPixelFormatGroup(format) == 1) {
            format = 2498570;
        }

        BitmapImage bmp = new BitmapImage(width, height, format);
        bmp.setResolution(horzRes, vertRes);
        setNativeImage(bmp);
    }

    /**
     * The memory stream is disposed in the finally block even when decoding throws.
     */
    public RasterImage(byte[] rawImage) {
        MemoryStream reader = new MemoryStream(rawImage);
        try {
            load(reader);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * The bitmap returned by the cast is stored without copying. Disposing this wrapper disposes
     * that bitmap, and the resolution getters report its own resolution because useDefaultDpi
     * stays false.
     */
    public RasterImage(com.aspose.python.pdf.internal.drawing2.RasterImage template) {
        BitmapImage bmp = TypeHelper.castTo(template, BitmapImage.class);
        setNativeImage(bmp);
    }


    /**
     * The caller keeps ownership of the stream. load reads it twice: once to decode and once to
     * detect the format.
     */
    public RasterImage(Stream reader) {
        load(reader);
    }

    /**
     * Decodes the stream into a bitmap. A bitmap in PIXEL_FORMAT_LEGACY is copied through the
     * BitmapImage copy constructor and the decoded original is released. Any other format is kept
     * as decoded.
     */
    private void load(Stream reader) {
        BitmapImage nativeBmp = new BitmapImage(reader);
        if (nativeBmp.getPixelFormat() == PIXEL_FORMAT_LEGACY) {
            setNativeImage(new BitmapImage(nativeBmp));
            nativeBmp.dispose();
        } else {
            setNativeImage(nativeBmp);
        }

        // Format detection runs on the same stream after the bitmap has been built from it. A BMP
        // result makes the resolution getters report 96 dpi.
        useDefaultDpi = ImageUtils.detectStreamFormat(reader).isBmp();
    }

    public RasterImage(Brush brush) {
        this(brush, true);
    }

    /**
     * Only brushes whose type is 2 are accepted. The background flag is passed to NodeConverter
     * when the native brush is built.
     */
    public RasterImage(Brush brush, boolean background) {
        // 2 is the texture brush type.
        if (brush.getBrushType() != 2) {
            throw new ArgumentException2("Texture brush is expected.");
        }

        TextureBrush nativeBrush = (TextureBrush) NodeConverter.toNativeBrush(brush, background);
        try {
            // The native brush is disposed in the finally block after its image has been stored as
            // the native image.
            setNativeImage((BitmapImage) nativeBrush.getImage());
            // The brush's encoded image data decides the dpi rule: BMP or memory-bitmap data makes
            // the getters report 96.
            useDefaultDpi = ImageUtils.detectFormat(brush.getImageData()).isBmp() ||
                    ImageUtils.isMemoryBitmap(brush.getImageData());
        } finally {
            if (nativeBrush != null) {
                nativeBrush.dispose();
            }
        }
    }

    /**
     * Used by exportImage to wrap a caller's bitmap. useDefaultDpi stays false, so the stored
     * resolution is reported and saved as is.
     */
    private RasterImage(BitmapImage source) {
        setNativeImage(source);
    }

    /**
     * rawImage is used only to detect the format for the dpi rule. The pixels come from source.
     */
    public RasterImage(BitmapImage source, byte[] rawImage) {
        setNativeImage(source);
        useDefaultDpi = ImageUtils.detectFormat(rawImage).isBmp() ||
                ImageUtils.isMemoryBitmap(rawImage);
    }

    /**
     * Called only from constructors. It records the raw file-format code, which later bitmap swaps
     * do not refresh.
     */
    private void setNativeImage(BitmapImage nativeImage) {
        this.nativeImage = nativeImage;

        ImageFormat2 format = nativeImage.getRawFormat();
        this.pixelFormat = getFormatCode(format);
    }

    public void dispose() {
        releaseFields(true);
        GC.suppressFinalize(this);
    }

    /**
     * The disposing argument does not change what happens. The disposed guard makes every call
     * after the first return at once.
     */
    protected void releaseFields(boolean disposing) {
        if (disposed) {
            return;
        }

        releaseNativeImage();

        disposed = true;
    }


    /**
     * Public, and it leaves nativeImage null. After it runs, any member that reads the bitmap
     * (getWidth, getPixel, the save methods) throws NullPointerException.
     */
    public void releaseNativeImage() {
        if (this.nativeImage != null) {
            this.nativeImage.dispose();
            this.nativeImage = null;
        }
    }


    public int getWidth() {
        return nativeImage.getWidth();
    }


    public int getHeight() {
        return nativeImage.getHeight();
    }


    /**
     * Returns 96 whenever useDefaultDpi is set, whatever the bitmap stores. normalizeResolution
     * writes 96 into the bitmap before clearing the flag, so the value reported stays the same
     * across that step.
     */
    public float getHorizontalResolution() {
        return useDefaultDpi ? 96 : nativeImage.getHorizontalResolution();
    }


    public float getVerticalResolution() {
        return useDefaultDpi ? 96 : nativeImage.getVerticalResolution();
    }


    public int getPixelFormat() {
        return pixelFormat;
    }

    /**
     * Maps first, then groups. Every format mapPixelFormat returns lies in group 0 or 1, so this
     * returns only 0 or 1 and never throws. A gray-scale input such as 1052676 maps to 137224 and
     * is reported as 0.
     */
    public int getColorType() {
        return getPixelFormatGroup(mapPixelFormat(nativeImage.getPixelFormat()));
    }

    public BitmapImage getNativeImage() {
        return nativeImage;
    }

    /**
     * Passes a copy of the converted colour to the bitmap.
     */
    public void setPixel(int x, int y, DrColor color) {
        nativeImage.setPixel(x, y, color.toNativeColor().copy());
    }

    public int getPixel(int x, int y) {
        // Returns the pixel as one packed ARGB int.
        return nativeImage.getPixel(x, y).toArgb();
    }

    /**
     * Opens a Graphics2 on the destination bitmap and draws this image's srcRect into dstRect,
     * scaling when the two sizes differ. The graphics object is disposed in the finally block even
     * if drawing fails.
     */
    public void blendRegionFrom(Rectangle2 srcRect, RasterImage destBmp, Rectangle2 dstRect) {
        Graphics2 g = Graphics2.create(destBmp.nativeImage);
        try {
            g.setAntiAlias(7);
            g.drawImage(this.nativeImage, dstRect.copy(),
                    srcRect.copy(), 2);
        } finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    /**
     * The new image keeps this image's resolution and pixel format. An indexed format is swapped
     * for the default by the constructor, and an unlisted format throws there.
     */
    public RasterImage extractRegion(Rectangle2 bounds) {
        RasterImage newBmp = new RasterImage(bounds.getWidth(), bounds.getHeight(),
                getHorizontalResolution(), getVerticalResolution(), nativeImage.getPixelFormat());

        // The source rectangle is mapped onto the whole new image of the same size, giving a 1:1
        // copy. For example, bounds (10, 20, 30, 40) produce a 30×40 image holding that region at
        // 0,0.
        blendRegionFrom(bounds.copy(), newBmp, newBmp.getBounds().copy());

        return newBmp;
    }

    /**
     * Scales the whole image into a new one of the given size. For example, 200×100 into 100×50
     * halves each axis. The resolution passed in is stored as given and not derived from the
     * scale.
     */
    public RasterImage resize(int width, int height, float horzRes, float vertRes) {
        RasterImage newBmp = new RasterImage(width, height, horzRes, vertRes,
                nativeImage.getPixelFormat());

        blendRegionFrom(getBounds().copy(), newBmp, newBmp.getBounds().copy());

        return newBmp;
    }


    public Rectangle2 getBounds() {
        return new Rectangle2(0, 0, nativeImage.getWidth(), nativeImage.getHeight());
    }

    /**
     * The file stream is disposed in the finally block even when encoding throws.
     */
    public void save(String filePath, int type) {
        FileStream fs = FileHelper.create(filePath);
        try {
            save(fs, type);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * The type codes are those returned by getFormatCode. Codes 1, 2, 7 and 0 (EMF, WMF, GIF and
     * unmatched) reach the default branch and throw. JPEG uses quality 80 and TIFF uses
     * compression type 5.
     */
    public void save(Stream output, int type) {
        switch (type) {
            case 4: // JPEG
                saveJpeg(output, 80);
                break;

            case 5: // PNG
                savePng(output);
                break;

            case 6: // BMP
                saveCodecDefault(output);
                break;

            case 8: // TIFF
                saveTiff(output, 5);
                break;

            default:
                throw new CharacterException("Cannot save in this image format.");
        }
    }

    /**
     * Order matters. normalizeResolution may replace the bitmap first, the legacy check then looks
     * at that current bitmap, and only then is it encoded.
     */
    public void saveJpeg(Stream output, int quality) {
        normalizeResolution();
        if (nativeImage.getPixelFormat() == PIXEL_FORMAT_LEGACY) {
            convertPixelFormat();
        }
        encodeWithOptions(nativeImage, output, quality);
    }

    /// <summary>
    /// Saves the image to a stream as PNG.
    /// </summary>
    public void savePng(Stream output) {
        // When the mode is not 0, the PNG is encoded into a memory buffer and then rewritten with
        // a pHYs chunk that carries getHorizontalResolution and getVerticalResolution. After
        // normalization these are the bitmap's own values.
        normalizeResolution();

        if (EmbeddedResources.getMode() == 0) {
            encodeDefault(nativeImage, output);
        } else {
            MemoryStream ms = new MemoryStream();
            encodeDefault(nativeImage, ms);
            RasterImage.writePngWithDpi(ms, output, getHorizontalResolution(), getVerticalResolution());
        }
    }

    /// <summary>
    /// Saves the image to a stream as BMP.
    /// </summary>
    public void saveCodecDefault(Stream output) {
        // Encodes with the BMP codec and default codec settings.
        normalizeResolution();
        encodeAlternate(nativeImage, output);
    }

    public void saveTiff(Stream output, int compressionType) {
        normalizeResolution();
        // The encoder is disposed in the finally block whether or not encoding succeeds.
        TiffEncoder encoder = new TiffEncoder();
        try {
            encoder.encode(nativeImage, output, compressionType, false);
        } finally {
            if (encoder != null) {
                encoder.dispose();
            }
        }
    }

    /**
     * Quality is the only encoder parameter set, in slot 0. If the first save throws any
     * exception, the output is rewound to position 0 and the save is retried on a BitmapImage
     * copy, so the retry writes from the start of the stream. A failure in the retry propagates.
     */
    private static void encodeWithOptions(com.aspose.python.pdf.internal.drawing2.RasterImage image, Stream output, int quality) {
        ImageCodec jpegCodec = ImageCodec.findEncoder(ImageFormat2.jpeg());
        EncoderParameters parameters = new EncoderParameters();

        parameters.getParams()[0] = new ImageHandle(EncoderParameterType.QUALITY, quality);
        try {
            image.saveTo(output, jpegCodec, parameters);
        } catch (Exception e) {
            // Retry with a bitmap copy after rewinding the stream.
            output.setPosition(0L);
            BitmapImage bmp = new BitmapImage(image);
            try {
                bmp.saveTo(output, jpegCodec, parameters);
            } finally {
                if (bmp != null) {
                    bmp.dispose();
                }
            }
        }
    }

    private static void encodeDefault(com.aspose.python.pdf.internal.drawing2.RasterImage image, Stream output) {
        // A null parameter set leaves all codec settings at their defaults.
        image.saveTo(output, ImageCodec.findEncoder(ImageFormat2.png()), null);
    }

    private static void encodeAlternate(com.aspose.python.pdf.internal.drawing2.RasterImage image, Stream output) {
        image.saveTo(output, ImageCodec.findEncoder(ImageFormat2.bmp()), null);
    }

    /**
     * The flag check makes this run at most once per instance, since only constructors set
     * useDefaultDpi. The copy is made before the old bitmap is disposed and replaced.
     */
    private void normalizeResolution() {
        // Force 96dpi on a copy of the image.
        if (useDefaultDpi) {
            BitmapImage converted = removeAlphaChannel(nativeImage);
            converted.setResolution(96, 96);
            nativeImage.dispose();
            nativeImage = converted;
            useDefaultDpi = false;
        }
    }

    /**
     * Returns the input array unchanged when the mode is 0, when it is null or empty, when it does
     * not start with "BM", or when the bit count is not 16. Otherwise it decodes the bitmap, draws
     * a rotateFlip(6) copy of it onto a deep clone at offsets chosen by the pixel-data offset, and
     * returns the clone encoded as BMP bytes. The header reads need at least 32 bytes.
     */
    public static byte[] normalizeBmpBytes(byte[] bmpBytes) {
        if (EmbeddedResources.getMode() == 0)
            return bmpBytes;

        if (bmpBytes == null || bmpBytes.length == 0) {
            return bmpBytes;
        }

        boolean isBmpFormat = TypeHelper.castToInt(Byte.valueOf(bmpBytes[0]), 6) == 'B'
                && TypeHelper.castToInt(Byte.valueOf(bmpBytes[1]), 6) == 'M';
        if (!isBmpFormat) {
            return bmpBytes;
        }

        long coreHeaderSize = 12L;
        // Offset of the pixel data.
        long code = TypeHelper.toLong(BitConverterHelper.toInt32(bmpBytes, 10), 8);
        // The header size is read at offset 14. A size of 12 puts the bit count at offset 24
        // (14-byte file header plus size, 2-byte width, 2-byte height and 2-byte planes); any
        // other size puts it at 28 (4-byte width and height). Only the low 16 bits are kept.
        long bitCount = TypeHelper.castToLong(Integer.valueOf(BitConverterHelper.toInt32(bmpBytes,
                TypeHelper.castToLong(Long.valueOf(BitConverterHelper.toUInt32(bmpBytes, 14)), 10)
                        == TypeHelper.castToLong(Long.valueOf(12L), 10) ? 24 : 28) & 0xFFFF), 8);

        if (TypeHelper.castToLong(Long.valueOf(bitCount), 10) == 16L)  // 16 bits per pixel
        {
            com.aspose.python.pdf.internal.drawing2.RasterImage srcImage = com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(new MemoryStream(bmpBytes));
            try {
                com.aspose.python.pdf.internal.drawing2.RasterImage dstImage = ((com.aspose.python.pdf.internal.drawing2.RasterImage) (srcImage.deepClone()));
                try {
                    Graphics2 g = ImageUtils.createGraphics(dstImage);
                    try {
                        // The clone was taken before this call, so it keeps the original
                        // orientation while only the drawn source is transformed.
                        srcImage.rotateFlip(6);
                        // Offsets 0x36, 0x42 and 0x46 (54, 66 and 70) each get their own
                        // placement. With any other offset nothing is drawn, and the clone is
                        // re-encoded with its original pixels.
                        switch ((int) code) {
                            case 0x36:
                                g.drawImageAtPoint(srcImage, new Point2(-(srcImage.getWidth() - 6), -1));
                                g.drawImageAtPoint(srcImage, new Point2(6, 0));
                                break;

                            case 0x42:
                                g.drawImageAtPoint(srcImage, Point2.getEmpty());
                                break;

                            case 0x46:
                                g.drawImageAtPoint(srcImage, new Point2(srcImage.getWidth() - 8, 1));
                                g.drawImageAtPoint(srcImage, new Point2(-8, 0));
                                break;
                        }
                        MemoryStream stream = new MemoryStream();
                        encodeAlternate(dstImage, stream);

                        // toArray runs before the finally blocks release the graphics and both
                        // images, so the returned bytes do not depend on them.
                        return stream.toArray();
                    } finally {
                        if (g != null) {
                            g.dispose();
                        }
                    }
                } finally {
                    if (dstImage != null) {
                        dstImage.dispose();
                    }
                }
            } finally {
                if (srcImage != null) {
                    srcImage.dispose();
                }
            }
        }

        return bmpBytes;
    }

    /**
     * Same conversion as normalizeBmpBytes, but on a stream. It peeks at 32 header bytes and
     * restores the position. It returns the caller's stream, at its original position, in every
     * case except the 16-bit one, which returns a new stream with the re-encoded BMP.
     */
    public static Stream normalizeBmpStream(Stream bmpStream) {
        if (EmbeddedResources.getMode() == 0)
            return bmpStream;

        if (bmpStream == null || bmpStream.getLength() == 0L) {
            return bmpStream;
        }

        // Saved so the header peek does not consume bytes: openFile later reads from this same
        // position.
        long position = bmpStream.getPosition();

        // A stream with fewer than 32 bytes left leaves the rest of dataStart at zero.
        byte[] dataStart = new byte[32];
        bmpStream.read(dataStart, 0, 32);
        bmpStream.setPosition(position);

        boolean isBmpFormat = dataStart.length > 0 && TypeHelper.castToInt(Byte.valueOf(dataStart[0]), 6) == 'B'
                && TypeHelper.castToInt(Byte.valueOf(dataStart[1]), 6) == 'M';
        if (!isBmpFormat) {
            return bmpStream;
        }

        long coreHeaderSize = 12L;
        // Offset of the pixel data.
        long code = TypeHelper.toLong(BitConverterHelper.toInt32(dataStart, 10), 8);
        long bitCount = TypeHelper.castToLong(Integer.valueOf(BitConverterHelper.toInt32(dataStart,
                TypeHelper.castToLong(Long.valueOf(BitConverterHelper.toUInt32(dataStart, 14)), 10)
                        == TypeHelper.castToLong(Long.valueOf(12L), 10) ? 24 : 28) & 0xFFFF), 8);

        if (TypeHelper.castToLong(Long.valueOf(bitCount), 10) == 16L)  // 16 bits per pixel
        {
            // Decodes from the caller's stream, which is left open. Only the images and the
            // graphics are disposed below.
            com.aspose.python.pdf.internal.drawing2.RasterImage srcImage = com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(bmpStream);
            try {
                com.aspose.python.pdf.internal.drawing2.RasterImage dstImage = ((com.aspose.python.pdf.internal.drawing2.RasterImage) (srcImage.deepClone()));
                try {
                    Graphics2 g = ImageUtils.createGraphics(dstImage);
                    try {
                        srcImage.rotateFlip(6);
                        switch ((int) code) {
                            case 0x36:
                                g.drawImageAtPoint(srcImage, new Point2(-(srcImage.getWidth() - 6), -1));
                                g.drawImageAtPoint(srcImage, new Point2(6, 0));
                                break;

                            case 0x42:
                                g.drawImageAtPoint(srcImage, Point2.getEmpty());
                                break;

                            case 0x46:
                                g.drawImageAtPoint(srcImage, new Point2(srcImage.getWidth() - 8, 1));
                                g.drawImageAtPoint(srcImage, new Point2(-8, 0));
                                break;
                        }
                        ByteStream stream = new ByteStream();
                        encodeAlternate(dstImage, stream);
                        // Rewound so the caller reads the new BMP from its first byte. The
                        // returned stream is not touched by the finally blocks.
                        stream.setPosition(0L);

                        return stream;
                    } finally {
                        if (g != null) {
                            g.dispose();
                        }
                    }
                } finally {
                    if (dstImage != null) {
                        dstImage.dispose();
                    }
                }
            } finally {
                if (srcImage != null) {
                    srcImage.dispose();
                }
            }
        }

        return bmpStream;
    }

    /**
     * Converts each palette entry from a copy. An empty palette gives an empty array.
     */
    public DrColor[] getPalette() {
        Color2[] nativeColors = this.nativeImage.getPalette().getEntries();

        DrColor[] pixels = new DrColor[nativeColors.length];
        for (int i = 0; i < nativeColors.length; i++) {
            pixels[i] = DrColor.fromNativeColor(nativeColors[i].copy());
        }

        return pixels;
    }

    /**
     * With asBitmap, the whole bitmap is encoded by ImageBytesEncoder and no mask is returned.
     * Otherwise the pixels are locked in the mapped format and split by group. The lock is
     * released in the finally block even when extraction throws.
     */
    public PixelData toImageData(boolean asBitmap, boolean isDeviceRgb) {
        if (asBitmap) {

            ImageBytesEncoder bitmapEncoder = new ImageBytesEncoder();
            byte[] body = bitmapEncoder.encode(nativeImage);

            return new PixelData(body, null, false, 2, 1);
        }

        ImageData2 imageData = null;
        try {
            int nativeFormat = mapPixelFormat(nativeImage.getPixelFormat());
            // Locking in the mapped format ensures that the extract methods only see formats they
            // handle. Every group-0 result of mapPixelFormat is listed in extractRgbaData, and
            // every group-1 result is listed in extractIndexedData.
            imageData = nativeImage.getRegionLock(new Rectangle2(0, 0, nativeImage.getWidth(), nativeImage.getHeight()),
                    1,
                    nativeFormat);

            switch (getPixelFormatGroup(nativeFormat)) {
                case 1:
                    // The palette's flag bit 1 decides whether extractIndexedData allocates a
                    // width×height mask array.
                    return extractIndexedData(imageData, (nativeImage.getPalette().getFlags() & 1) == 1);

                case 0:
                    // isDeviceRgb becomes extractRgbaData's useSoftMask, which turns an all-black
                    // image with transparency into a gray image with no mask.
                    return extractRgbaData(imageData, isDeviceRgb);
                case 2:
                    throw new CharacterException("Have not seen any gray scale images yet.");
                default:
                    throw new CharacterException("Unknown color space.");
            }
        } finally {
            if (imageData != null)
                nativeImage.releaseRegion(imageData);
        }
    }

    /*
      Maps the input pixel format to one of the formats that can be exported.
     */
    private static int mapPixelFormat(int inputFormat) {
        switch (inputFormat) {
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
                return inputFormat;

            case 1052676:
                return 137224;

            default:
                return 2498570;
        }
    }

    // Returns 0 for RGB/ARGB formats, 1 for indexed and 2 for gray scale.
    private static int getPixelFormatGroup(int pixelFormat) {
        // Unlisted values throw CharacterException instead of falling back to a group.
        switch (pixelFormat) {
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

            default:
                throw new CharacterException("Unknown pixel format.");
        }
    }

    /// <summary>
    /// Extracts the RGB samples and, when the format has alpha, the alpha plane as a soft mask.
    /// </summary>
    private static PixelData extractRgbaData(ImageData2 imageData, boolean useSoftMask) {
        switch (imageData.getPixelFormat()) {
            case 137224:
            case 139273:
            case 925707:
            case 2498570:
                // Rejected before any indexing, because the offsets below only move forward
                // through the buffer.
                if (imageData.getStride() < 0) {
                    throw new CharacterException("A bitmap has a negative stride and this is not yet supported.");
                }

                byte[] body = new byte[imageData.getWidth() * imageData.getHeight() * 3];
                // Formats without this bit get a zero-length mask, and wasTransparentPixel then
                // stays false.
                boolean emitSoftMask = (imageData.getPixelFormat() & 0x40000) != 0;
                byte[] softMask = new byte[emitSoftMask ? imageData.getWidth() * imageData.getHeight() : 0];
                boolean wasTransparentPixel = false;
                boolean wasNonblackPixel = false;
                int bodyPos = 0;
                int softMaskPos = 0;
                int srcOffset = 0;

                byte[] scanLine = new byte[imageData.getStride()];
                // The whole locked buffer is obtained as one array. Each row copies stride bytes
                // into scanLine, and srcOffset moves on by stride.
                byte[] pixels = (byte[]) ((byte[]) DeviceContext.fromPointer(imageData.getScan0()).getTarget());

                boolean isRgb32 = imageData.getPixelFormat() == 139273;

                for (int y = 0; y < imageData.getHeight(); y++) {
                    System.arraycopy(pixels, srcOffset, scanLine, 0, scanLine.length);
                    int scanLinePos = 0;

                    for (int x = 0; x < imageData.getWidth(); x++) {
                        byte pixelB = scanLine[scanLinePos++];
                        byte pixelG = scanLine[scanLinePos++];
                        byte pixelR = scanLine[scanLinePos++];

                        // Reverses the byte order of each pixel into R, G, B.
                        body[bodyPos + 2] = pixelB;
                        body[bodyPos + 1] = pixelG;
                        body[bodyPos + 0] = pixelR;
                        bodyPos += 3;

                        // An image counts as non-black as soon as any channel of any pixel is
                        // above zero.
                        if ((pixelB & 0xFF) > 0 || (pixelG & 0xFF) > 0 || (pixelR & 0xFF) > 0) {
                            wasNonblackPixel = true;
                        }

                        if (emitSoftMask) {
                            byte alpha = scanLine[scanLinePos++];
                            if ((alpha & 0xFF) < 0xFF) {
                                wasTransparentPixel = true;
                            }
                            softMask[softMaskPos++] = alpha;
                        } else if (isRgb32) { // Skip the unused fourth byte.
                            scanLinePos++;
                        }
                    }
                    srcOffset += imageData.getStride();
                }

                // An image that is entirely black but has some transparency becomes a gray image
                // whose shade is the inverted alpha, and the mask is dropped. This only happens
                // when useSoftMask is true.
                if (useSoftMask && wasTransparentPixel && !wasNonblackPixel) {
                    for (int i = 0; i < softMask.length; i++) {
                        // XOR with 0xFF inverts the alpha. An opaque 0xFF gives 0x00 (black), 0x00
                        // gives 0xFF (white), and 0x40 gives 0xBF.
                        byte gray = (byte) ((softMask[i] & 0xFF) ^ 0xFF);
                        body[i * 3] = gray;
                        body[i * 3 + 1] = gray;
                        body[i * 3 + 2] = gray;
                    }
                    softMask = AttributeMatcher.EMPTY_BYTES;
                    wasTransparentPixel = false;
                }
                // The transparency flag is true only when some alpha was below 255 and the mask
                // was not turned into gray.
                return new PixelData(body, softMask, wasTransparentPixel, 0,
                        8); // 8 = bpc

            default: {
                throw new CharacterException("Cannot parse this pixel format.");
            }
        }
    }

    /// <summary>
    /// Extracts indexed data.
    ///
    /// The pixel order is left-to-right and top-to-bottom. Each pixel is
    /// represented by a number of bits (1, 4 and 8).
    /// </summary>
    private static PixelData extractIndexedData(ImageData2 imageData, boolean useExternalMask) {
        int bpp;
        switch (imageData.getPixelFormat()) {
            case 196865:
                bpp = 1;
                break;
            case 197634:
                bpp = 4;
                break;
            case 198659:
                bpp = 8;
                break;
            default:
                throw new CharacterException("Cannot parse this pixel format.");
        }

        if (imageData.getStride() < 0) {
            throw new CharacterException("A bitmap has a negative stride and this is not yet supported.");
        }

        // Rows are copied without the stride padding.
        int nativeScanlineSize = (int) MathHelper.ceiling((double) ((float) imageData.getWidth() * bpp / 8.0f));
        byte[] body = new byte[(nativeScanlineSize * imageData.getHeight())];
        byte[] softMask = new byte[useExternalMask ? imageData.getWidth() * imageData.getHeight() : 0];
        int bodyOffset = 0;
        int srcOffset = 0;

        byte[] pixels = (byte[]) ((byte[]) DeviceContext.fromPointer(imageData.getScan0()).getTarget());
        for (int y = 0; y < imageData.getHeight(); y++) {
            System.arraycopy(pixels, srcOffset, body, bodyOffset, nativeScanlineSize);

            bodyOffset += nativeScanlineSize;
            srcOffset += imageData.getStride();
        }

        // Returns the packed indices with the transparency flag set to false, and bpp as the last
        // value.
        return new PixelData(body, softMask, false, 1, bpp);
    }

    public static com.aspose.python.pdf.internal.drawing2.RasterImage readCodecImage(Stream input) {
        // Delegates directly to the codec image loader.
        return com.aspose.python.pdf.internal.drawing2.RasterImage.openFile(input);
    }

    /**
     * The raw format chooses the output. EMF and WMF throw NotSupportedException3, JPEG is saved
     * at quality 80, and every other format is saved as PNG. The temporary wrapper's nativeImage
     * is set to null afterwards so that it no longer holds the caller's bitmap.
     */
    public static void exportImage(com.aspose.python.pdf.internal.drawing2.RasterImage codecImage, Stream output) {
        BitmapImage bitmap = TypeHelper.castTo(codecImage, BitmapImage.class);

        switch (getFormatCode(codecImage.getRawFormat())) {
            case 1: // EMF
            case 2: // WMF
                throw new NotSupportedException3();

            case 4: { // JPEG
                RasterImage jpeg = new RasterImage(bitmap);
                jpeg.saveJpeg(output, 80);
                jpeg.nativeImage = null;
                break;
            }

            default: {
                RasterImage png = new RasterImage(bitmap);
                png.savePng(output);
                png.nativeImage = null;
                break;
            }
        }
    }

    /**
     * Copies the PNG signature, then each chunk (length, type, data, checksum) until IEND. If no
     * pHYs chunk has appeared before the first IDAT, a pHYs chunk built from hres and vres is
     * inserted there. For example, 96 dpi becomes 3780 pixels per metre. A pHYs chunk already
     * present before IDAT is kept as it is.
     */
    private static void writePngWithDpi(Stream pngMemory, Stream output, double hres, double vres) {
        pngMemory.setPosition(0L);
        BinaryReader br = new BinaryReader(pngMemory);
        DataWriter bw = new DataWriter(output);

        // Signature
        bw.writeBytes(br.readBytes(8), 0, 8);

        boolean hasPhys = false;
        byte[] refPhysBuf = RasterImage.buildPhysChunk(hres, vres);
        // The CRC covers the chunk type and data together, which is why refPhysBuf includes the
        // four type bytes.
        int crc32Compute = new Crc32().compute(refPhysBuf);

        String chunkType;

        do {
            long length = br.readLong();
            byte[] bytes = br.readBytes(4);

            byte[] data = br.readBytes(TypeHelper.castToInt(Long.valueOf(length), 10));
            long checksum = br.readLong();

            chunkType = CodePageEncoding.getAscii().getString(bytes);
            if ("pHYs".equals(chunkType)) {
                hasPhys = true;
            }

            // Write pHYs immediately before 1st IDAT chunk.
            if ("IDAT".equals(chunkType) && !hasPhys) {
                // Nine bytes: two four-byte pixels-per-metre values and one unit byte. The type
                // bytes are not counted in the length.
                bw.writeLong(9L); // Data length.
                bw.writeBytes(refPhysBuf, 0, refPhysBuf.length);
                bw.writeInt(crc32Compute);
                hasPhys = true;
            }

            bw.writeLong(length);
            bw.writeBytes(bytes, 0, 4);
            bw.writeBytes(data, 0, TypeHelper.castToInt(Long.valueOf(length), 10));
            bw.writeLong(checksum);
        }
        while (!"IEND".equals(chunkType));

        // Flushes the writer so that buffered chunks reach the output before the method returns.
        bw.flush();
    }

    /**
     * Returns 13 bytes: "pHYs", then the horizontal and vertical pixels per metre, then unit byte
     * 1. For example, 72 dpi becomes 72 / 0.0254 = 2834.6, rounded to 2835.
     */
    private static byte[] buildPhysChunk(double hres, double vres) {
        MemoryStream stream = new MemoryStream();
        try {
            DataWriter bw = new DataWriter(stream); // chunk data.

            bw.writeBytes(new byte[]{TypeHelper.castToByte(Character.valueOf('p'), 4),
                    TypeHelper.castToByte(Character.valueOf('H'), 4),
                    TypeHelper.castToByte(Character.valueOf('Y'), 4),
                    TypeHelper.castToByte(Character.valueOf('s'), 4)}, 0, 4);
            bw.writeInt(ValueConverter.toInt32(Double.valueOf(MathHelper.round(hres / METERS_PER_INCH))));
            bw.writeInt(ValueConverter.toInt32(Double.valueOf(MathHelper.round(vres / METERS_PER_INCH))));
            bw.writeByte((byte) 0x01); // the unit specifier == meter.

            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Redraws the whole image into a new bitmap of format 137224 at the same resolution, then
     * takes over that bitmap. Setting converted.nativeImage to null stops the temporary wrapper
     * from owning the adopted bitmap.
     */
    private void convertPixelFormat() {
        RasterImage converted = new RasterImage(getWidth(), getHeight(),
                getHorizontalResolution(), getVerticalResolution(), 137224);
        Rectangle2 bmpRect = getBounds().copy();
        blendRegionFrom(bmpRect.copy(), converted, bmpRect.copy());
        nativeImage.dispose();
        nativeImage = converted.nativeImage;
        converted.nativeImage = null;
    }

    /**
     * Every weight in the first three rows and columns is 0.5, so each of red, green and blue
     * becomes 0.5×(R+G+B). For example, (100, 60, 20) gives 90 in all three. applyMatrixFilter
     * releases the previous bitmap.
     */
    public void applyAverageFilter() {
        ImageAttributes matrix = new ImageAttributes();
        try {
            matrix.setColorMatrix(buildAverageMatrix());

            nativeImage = applyMatrixFilter(nativeImage, matrix);
        } finally {
            if (matrix != null) {
                matrix.dispose();
            }
        }
    }

    /**
     * Builds a bitmap at the same size and resolution in the default format. Pixels that match the
     * filter get the fully transparent colour (0, 0, 0, 0); all others get Color2's default
     * colour. The old bitmap is then released and replaced, and the temporary wrapper's field is
     * set to null.
     */
    public void applyColorFilter(ColorFilter filter) {
        Color2 nativeHitColor = Color2.fromArgb(0, 0, 0, 0)
                .copy();
        Color2 nativeMissColor = Color2.defaultColor()
                .copy();
        RasterImage filtered = new RasterImage(getWidth(), getHeight(),
                getHorizontalResolution(), getVerticalResolution(), 2498570);
        for (int x = 0; x < nativeImage.getWidth(); x++) {
            for (int y = 0; y < nativeImage.getHeight(); y++) {
                DrColor sourceColor = DrColor.fromNativeColor(nativeImage.getPixel(x, y).copy());

                filtered.nativeImage.setPixel(x, y,
                        filter.matches(sourceColor) ? nativeHitColor : nativeMissColor.copy());
            }
        }

        nativeImage.dispose();
        nativeImage = filtered.nativeImage;
        filtered.nativeImage = null;
    }

    /// <summary>
    /// Applies the color mode and the contrast/brightness adjustment to the image.
    /// </summary>
    public void applyColorTransform(ColorTransform transform) {
        // A zero-size image is left untouched, with no filtering and no replacement.
        if (ImageUtils.isEmptySize(nativeImage.getWidth(), nativeImage.getHeight())) {
            return;
        }

        if (transform.getColorMode() == 2) {
            // Bitonal conversion is done last.
            nativeImage = applyColorMode(applyAdjustment(nativeImage, transform.getContrast(), transform.getBrightness()),
                    transform.getColorMode());
        } else {
            // Other modes apply the colour mode first and the contrast and brightness adjustment
            // after it. Each step that filters releases its input bitmap, so only the final bitmap
            // remains.
            nativeImage = applyAdjustment(applyColorMode(nativeImage, transform.getColorMode()), transform.getContrast(),
                    transform.getBrightness());
        }
    }

    /**
     * Mode 0 returns the same bitmap object. Modes 1 and 2 return a new filtered bitmap and
     * release the input. Any other mode throws.
     */
    private static BitmapImage applyColorMode(BitmapImage image, int colorMode) {
        switch (colorMode) {
            case 0:
                return image;

            case 1: {
                ImageAttributes grayscaleMatrix = new ImageAttributes();
                try {
                    grayscaleMatrix.setColorMatrix(buildGrayscaleMatrix());

                    return applyMatrixFilter(image, grayscaleMatrix);
                } finally {
                    grayscaleMatrix.dispose();
                }
            }

            case 2: {
                // Gray scale matrix with a threshold.
                ImageAttributes factor = new ImageAttributes();
                try {
                    factor.setColorMatrix(buildGrayscaleMatrix());
                    // The same grayscale weights, followed by a 0.5 threshold applied by the image
                    // attributes.
                    factor.setThreshold(0.5f);

                    return applyMatrixFilter(image, factor);
                } finally {
                    factor.dispose();
                }
            }

            default:
                throw new CharacterException("Unknown color mode.");
        }
    }

    /**
     * When both values are neutral, the input object is returned as is and is not released.
     * Otherwise it is filtered into a new bitmap and released.
     */
    private static BitmapImage applyAdjustment(BitmapImage image, float contrast, float brightness) {
        if (ColorTransform.isNeutralBrightness(brightness)
                && ColorTransform.isNeutralContrast(contrast)) {
            // Nothing to adjust, the same image is returned.
            return image;
        }

        ImageAttributes matrix = new ImageAttributes();
        try {
            matrix.setColorMatrix(buildAdjustmentMatrix(contrast, brightness));

            return applyMatrixFilter(image, matrix);
        } finally {
            matrix.dispose();
        }
    }

    /**
     * Draws the whole source through the attributes into a new bitmap of the same size and
     * resolution, then releases the source. Callers must not use the passed image afterwards.
     * Drawing has to finish before the source is disposed.
     */
    private static BitmapImage applyMatrixFilter(BitmapImage image, ImageAttributes matrix) {
        BitmapImage filtered = new BitmapImage(image.getWidth(), image.getHeight());
        filtered.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());

        Graphics2 g = ImageUtils.createGraphics(filtered);
        try {
            g.drawImage(image, new Rectangle2(0, 0, image.getWidth(),
                    image.getHeight()), 0, 0, image.getWidth(), image.getHeight(), 2, matrix);
        } finally {
            if (g != null) {
                g.dispose();
            }
        }

        image.dispose();

        return filtered;
    }

    /**
     * The contrast is turned into a lever. Values below 0.5 scale linearly (0.25 gives 0.5). From
     * 0.5 to 0.99 the lever is 1.1×tan(π(c−0.5))+1, capped at 500: 0.5 gives 1 and 0.75 gives 2.1.
     * Above 0.99 the lever is 500.
     */
    private static ColorMatrix buildAdjustmentMatrix(float contrast, float brightness) {
        float lever;

        if (contrast < 0.5f) {
            // Map 0..0.5 to 0..1
            lever = 2 * contrast;
        } else {
            lever = 500;
            if (contrast > 0.99f) {
                lever = 500;
            } else {
                // Tangent curve starting at 1, capped at 500.
                lever = MathHelper.min(1.1f * (float) MathHelper.tan(Math.PI * (contrast - 0.5f)) + 1.0f, 500);
            }
        }

        // The offset is lever×(brightness−1)+brightness. Brightness 0.5 with lever 1 gives 0.
        // Brightness 1 gives 1 for any lever. Brightness 0.5 with lever 2.1 gives −0.55.
        float phi = lever * (brightness - 1) + brightness;

        float[][] adjustedCells = {
                new float[]{lever, 0, 0, 0, 0},
                new float[]{0, lever, 0, 0, 0},
                new float[]{0, 0, lever, 0, 0},
                new float[]{0, 0, 0, 1, 0},
                new float[]{phi, phi, phi, 0, 1}};

        return new ColorMatrix(adjustedCells);
    }

    /**
     * With the fifth row as the offset row, where buildAdjustmentMatrix places phi, each output
     * channel is 0.3R+0.59G+0.11B plus a 0.001 offset. For example, (100, 60, 20) gives about 67.6
     * in all three.
     */
    private static ColorMatrix buildGrayscaleMatrix() {
        float[][] grayscaleCells =
                {new float[]{.3f, .3f, .3f, 0, 0},
                        new float[]{.59f, .59f, .59f, 0, 0},
                        new float[]{.11f, .11f, .11f, 0, 0},
                        new float[]{0, 0, 0, 1, 0},
                        new float[]{0.001f, 0.001f, 0.001f, 0.001f, 0.001f}};

        return new ColorMatrix(grayscaleCells);
    }

    private static ColorMatrix buildAverageMatrix() {
        float[][] cells =
                {new float[]{.5f, .5f, .5f, 0, 0},
                        new float[]{.5f, .5f, .5f, 0, 0},
                        new float[]{.5f, .5f, .5f, 0, 0},
                        new float[]{0, 0, 0, 1, 0},
                        new float[]{0, 0, 0, 0, 1}};

        return new ColorMatrix(cells);
    }

    /**
     * Compares against each known format in turn and returns the first match. A format that
     * matches none returns 0, which save rejects and exportImage writes as PNG.
     */
    public static int getFormatCode(ImageFormat2 format) {
        if (format.equals(ImageFormat2.jpeg())) {
            return 4;
        }

        if (format.equals(ImageFormat2.png())) {
            return 5;
        }

        if (format.equals(ImageFormat2.emf())) {
            return 1;
        }

        if (format.equals(ImageFormat2.wmf())) {
            return 2;
        }

        if (format.equals(ImageFormat2.bmp())) {
            return 6;
        }

        if (format.equals(ImageFormat2.gif())) {
            return 7;
        }

        if (format.equals(ImageFormat2.tiff())) {
            return 8;
        }

        return 0;
    }


    /**
     * Returns early unless the pixel format is scalable and toImageData finds at least one alpha
     * below 255. The useSoftMask argument is false, so the all-black mask rule cannot clear that
     * flag. Only group-0 formats are rewritten, as 4-byte B, G, R, A pixels. Each pixel whose
     * alpha is exactly 0 receives the given RGB, and its alpha is kept.
     */
    public void fillTransparentPixels(DrColor rgbColor) {
        if (!com.aspose.python.pdf.internal.drawing2.RasterImage.isScalable(this.getNativeImage().getPixelFormat()) ||
                !this.toImageData(false, false).isTransparent()) {
            return;
        }

        byte red = (byte) rgbColor.getR();
        byte green = (byte) rgbColor.getG();
        byte blue = (byte) rgbColor.getB();
        ImageData2 imageData = null;
        try {
            // The lock uses the bitmap's own format, unlike toImageData, so the loop sees the
            // bytes as stored. An unlisted format throws in getPixelFormatGroup on the next line.
            imageData = nativeImage.getRegionLock(new Rectangle2(0, 0, nativeImage.getWidth(), nativeImage.getHeight()),
                    3,
                    nativeImage.getPixelFormat());
            int colorSpace = getPixelFormatGroup(nativeImage.getPixelFormat());

            switch (colorSpace) {
                case 0: {
                    int srcOffset = 0;
                    byte[] pixels = (byte[]) ((byte[]) DeviceContext.fromPointer(imageData.getScan0()).getTarget());
                    byte[] scanLine = new byte[imageData.getStride()];
                    for (int y = 0; y < imageData.getHeight(); y++) {
                        System.arraycopy(pixels, srcOffset, scanLine, 0, scanLine.length);
                        int scanLinePos = 0;

                        for (int x = 0; x < imageData.getWidth(); x++) {
                            byte pixelB = scanLine[scanLinePos++];
                            byte pixelG = scanLine[scanLinePos++];
                            byte pixelR = scanLine[scanLinePos++];
                            byte pixelAlpha = scanLine[scanLinePos++];

                            if (pixelAlpha == 0) {
                                // After four reads scanLinePos is past the alpha byte, so
                                // positions −4, −3 and −2 hold blue, green and red.
                                if (pixelR != red) {
                                    scanLine[scanLinePos - 2] = red;
                                }
                                if (pixelG != green) {
                                    scanLine[scanLinePos - 3] = green;
                                }
                                if (pixelB != blue) {
                                    scanLine[scanLinePos - 4] = blue;
                                }
                            }
                        }
                        // Each edited row is copied back into the locked buffer before the next
                        // one is read. The region is released in the finally block.
                        System.arraycopy(scanLine, 0, pixels, srcOffset, scanLine.length);
                        srcOffset += imageData.getStride();
                    }
                }
                break;
                default:
                    break;

            }
        } finally {
            if (imageData != null)
                nativeImage.releaseRegion(imageData);
        }
    }


    /**
     * Only formats 925707 and 2498570 are analysed. Any other format returns an array holding two
     * nulls, and no lock is taken.
     */
    public Boolean[] getTransparencyFlags(int alphaThreshold) {
        ImageData2 imageData = null;
        try {
            switch (nativeImage.getPixelFormat()) {
                case 925707:
                case 2498570: {
                    imageData = nativeImage.getRegionLock(new Rectangle2(0, 0, nativeImage.getWidth(), nativeImage.getHeight()),
                            1,
                            nativeImage.getPixelFormat());

                    return analyzeTransparency(imageData, alphaThreshold);
                }
                default: {
                    return new Boolean[2];
                }
            }
        } finally {
            if (imageData != null) {
                nativeImage.releaseRegion(imageData);
            }
        }
    }


    /**
     * Element 0 becomes true if any alpha is below the threshold. Element 1 becomes true if any
     * alpha is at or above it. Each scan stops at its first hit. With threshold 128, alpha 0 sets
     * element 0 and alpha 255 sets element 1. A threshold of 0 never sets element 0, and 256 never
     * sets element 1.
     */
    private static Boolean[] analyzeTransparency(ImageData2 canvas, int alphaThreshold) {
        Boolean[] hasTransparency = new Boolean[]{null, null};

        if (canvas.getPixelFormat() != 2498570 && canvas.getPixelFormat() != 925707) {
            return hasTransparency;
        }

        if (canvas.getStride() < 0) {
            throw new CharacterException("A bitmap has a negative stride and this is not yet supported.");
        }

        // The buffer is read as stride×height bytes in groups of 4, with alpha as the fourth byte
        // of each group.
        int length = canvas.getStride() * canvas.getHeight();

        byte[] pixels;
        pixels = (byte[]) ((byte[]) DeviceContext.fromPointer(canvas.getScan0())
                .getTarget());

        hasTransparency[0] = false;
        hasTransparency[1] = false;
        for (int index = 0; index < length / 4; index++) {
            if ((pixels[index * 4 + 3] & 0xFF) < alphaThreshold) {
                hasTransparency[0] = true;
                break;
            }
        }

        for (int index = 0; index < length / 4; index++) {
            if ((pixels[index * 4 + 3] & 0xFF) >= alphaThreshold) {
                hasTransparency[1] = true;
                break;
            }
        }

        return hasTransparency;
    }

    private static void writeBmpFile(ImageData2 canvas) {
        FileStream fs = FileHelper.create("../../OSHARED-35141-C#-test.bmp");
        byte[] pixels;
        pixels = (byte[]) ((byte[]) DeviceContext.fromPointer(canvas.getScan0())
                .getTarget());
        BinaryStreamWriter bw = new BinaryStreamWriter(fs);

        bw.writeByte((byte) 0x42);
        bw.writeByte((byte) 0x4d);

        bw.writeInt(pixels.length + 54);
        bw.writeShort((short) 0);
        bw.writeShort((short) 0);
        bw.writeInt(54);

        bw.writeInt(40);
        bw.writeInt(canvas.getWidth());
        bw.writeInt(canvas.getHeight());
        bw.writeShort((short) 1);
        bw.writeShort((short) 32);
        bw.writeInt(0);
        bw.writeInt(canvas.getWidth() * canvas.getHeight() * 4);
        bw.writeInt(0);
        bw.writeInt(0);
        bw.writeInt(0);
        bw.writeInt(0);

        bw.writeBytes(pixels);
        bw.flush();
    }

    /// <summary>
    /// Copies the image into a new bitmap; RGB/ARGB images are copied row by row
    /// into a bitmap of the same pixel format.
    /// </summary>
    private static BitmapImage removeAlphaChannel(BitmapImage srcImage) {
        if (getPixelFormatGroup(srcImage.getPixelFormat()) != 0) {
            return new BitmapImage(srcImage);
        }

        BitmapImage x = new BitmapImage(srcImage.getWidth(), srcImage.getHeight(), srcImage.getPixelFormat());
        ImageData2 imageData = null;
        ImageData2 destData = null;

        try {
            imageData = srcImage.getRegionLock(new Rectangle2(0, 0, srcImage.getWidth(), srcImage.getHeight()),
                    1,
                    srcImage.getPixelFormat());
            destData = x.getRegionLock(new Rectangle2(0, 0, x.getWidth(), x.getHeight()), 2,
                    x.getPixelFormat());

            int srcOffset = 0;
            int destOffset = 0;

            byte[] scanLine = new byte[imageData.getStride()];
            for (int y = 0, count = imageData.getStride(); y < imageData.getHeight(); y++) {
                byte[] pixels;
                // The source and destination arrays are fetched again for every row. The row goes
                // through scanLine before being written into the destination's locked buffer.
                pixels = (byte[]) ((byte[]) DeviceContext.fromPointer(imageData.getScan0()).getTarget());
                System.arraycopy(pixels, srcOffset, scanLine, 0, count);

                pixels = (byte[]) ((byte[]) DeviceContext.fromPointer(destData.getScan0()).getTarget());
                System.arraycopy(scanLine, 0, pixels, destOffset, count);

                srcOffset += count;
                destOffset += count;
            }
        } finally {
            if (imageData != null) {
                srcImage.releaseRegion(imageData);
            }
            if (destData != null) {
                x.releaseRegion(destData);
            }
        }
        return x;
    }

}
