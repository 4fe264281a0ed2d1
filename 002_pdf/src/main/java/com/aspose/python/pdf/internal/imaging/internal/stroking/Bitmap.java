package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.locking.BitmapLocker;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageInfo;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.colormodels.ImageFactory;
import com.aspose.python.barcode.internal.colorspace.ICCColorSpace;
import com.aspose.python.barcode.internal.scaling.ImageScaler;
import com.aspose.python.barcode.internal.codecs.PngMetadata;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public final class Bitmap extends RasterImage {

    // Native format information
    protected int pixelFormat = 0;

    // Default color
    private static final ArgbColor defaultColor = ArgbColor.getEmpty().build();

    /**
     * Like pixelFormat, this is null until the superclass constructor has returned. getPixel and
     * setPixel refuse to run while it reports a lock.
     */
    private final BitmapLocker regionLocker = new BitmapLocker(this);

    /**
     * Constructs Bitmap from the specified ImageData.
     * This constructor is used internally.
     *
     * @param data existing bitmap as ImageData
     */
    Bitmap(ImageData data) {
        // false is the flag used for a first frame, and true is used for each frame appended after
        // it.
        super.saveData(data, false);
    }

    /**
     * Constructs a Bitmap object with the given width and height,
     * taking two settings of its image data from the given Graphics.
     *
     * @param width    as desired
     * @param height   as desired
     * @param graphics Graphics of an existing Bitmap
     */
    public Bitmap(int width, int height, GraphicsContext graphics) {
        // Java requires this(...) to come first, so the null and size check runs only after the
        // blank image exists.
        this(width, height, 2498570);
        if (graphics != null && width > 0 && height > 0) {
            getImageData().setDpiX(graphics.getMiterLimit());
            getImageData().setDpiY(graphics.getStrokeWidth());
        } else {
            throw new ArgumentException();
        }

    }

    /**
     * Constructs a Bitmap from the given RasterImage.
     *
     * @param source existing bitmap
     */
    public Bitmap(RasterImage source) {
        // source.getSize() runs before resizeImage, so a null source fails here with
        // NullPointerException, not ArgumentNullException.
        this(source, source.getSize());
    }


    /**
     * Initializes a new instance of the {@link Bitmap} class
     * with the given RasterImage with the indicated size.
     *
     * @param source existing bitmap
     * @param size   the new size
     */
    public Bitmap(RasterImage source, FormSource size) {
        this(source, size.getWidth(), size.getHeight());
    }

    /**
     * Initializes a new instance of the {@link Bitmap} class
     * with the given RasterImage with the indicated size.
     *
     * @param source existing bitmap
     * @param width  the new width
     * @param height the new height
     */
    public Bitmap(RasterImage source, int width, int height) {
        super(resizeImage(source, width, height), ImageFormat2.memoryBmp());
    }

    /**
     * Constructs Bitmap from the specified Image with the given format.
     * This constructor is package local and used internally by other constructors.
     *
     * @param image        specified Image
     * @param defaultCodec image format of the Image
     */
    Bitmap(Image image, ImageFormat2 defaultCodec) {
        super(image, defaultCodec);
    }

    /**
     * Initializes a new instance of the {@link Bitmap} class
     * with the indicated width and height.
     *
     * @param width  the desired bitmap width
     * @param height the desired bitmap height
     */
    public Bitmap(int width, int height) {
        this(width, height, 2498570);
    }

    /**
     * Initializes a new instance of the {@link Bitmap} class
     * with the indicated width and height.
     *
     * @param width        the desired bitmap width
     * @param height       the desired bitmap height
     * @param transparency have the image be transparent
     */
    Bitmap(int width, int height, boolean transparency) {
        this(width, height, 2498570, transparency);
    }

    /**
     * Initializes a new instance of the {@link Bitmap} class
     * with the indicated width, height, and format.
     *
     * @param width       the desired bitmap width
     * @param height      the desired bitmap height
     * @param pixelFormat the desired pixel format
     */
    public Bitmap(int width, int height, int pixelFormat) {
        this(width, height, pixelFormat, false);
    }

    /**
     * Initializes a new instance of the {@link Bitmap} class
     * with the indicated width, height, and format.
     *
     * @param width        the desired bitmap width
     * @param height       the desired bitmap height
     * @param pixelFormat  the desired pixel format
     * @param transparency have the image be transparent
     */
    private Bitmap(int width, int height, int pixelFormat, boolean transparency) {
        super(newBufferedImageWithFlag(width, height, pixelFormat, transparency), ImageFormat2.memoryBmp());
        // Set after super(...) so that getNativeFormat can report the requested format instead of
        // deriving one.
        this.pixelFormat = pixelFormat;
    }

    /**
     * Constructs Bitmap from the specified ByteStream.
     * The file is used exclusively to create the Bitmap, and is not
     * kept open by the Bitmap.
     *
     * @param stream file containing bitmap data
     */
    public Bitmap(ByteStream stream) {
        this(rewindStream(stream), false, null);
    }

    /**
     * Constructs Bitmap from the specified filename.
     * The file is used exclusively to create the Bitmap, and is not
     * kept open by the Bitmap.
     *
     * @param filename file containing bitmap data
     */
    public Bitmap(String filename) {
        this(isRasterFile(filename), false, null);
    }

    /**
     * Constructs Bitmap from the specified ByteStream.
     * The ByteStream is used exclusively to create the Bitmap, and is not
     * kept open by the Bitmap.
     *
     * @param stream             ByteStream containing bitmap data
     * @param useExifOrientation flag passed on to the loading constructor
     */
    public Bitmap(ByteStream stream, boolean useExifOrientation) {
        this(rewindStream(stream), useExifOrientation, null);
    }

    /**
     * Constructs Bitmap from the specified filename.
     * The file is used exclusively to create the Bitmap, and is not
     * kept open by the Bitmap.
     *
     * @param filename           file containing bitmap data
     * @param useExifOrientation flag passed on to the loading constructor
     */
    public Bitmap(String filename, boolean useExifOrientation) {
        this(isRasterFile(filename), useExifOrientation, null);
    }

    /**
     * Helper method to validate that a filename is not null.
     *
     * @param filename the filename to validate
     * @return the validated filename
     */
    private static String isRasterFile(String filename) {
        // Only null is rejected here. A missing file fails later as ArgumentException naming the
        // path.
        String safeName = filename;
        if (safeName == null) {
            throw new ArgumentNullException("Value of 'filename' cannot be null");
        }
        return safeName;
    }

    /**
     * Helper method to validate that a ByteStream is not null and reset its position.
     *
     * @param stream the ByteStream to validate
     * @return the validated ByteStream
     */
    private static ByteStream rewindStream(ByteStream stream) {
        if (stream == null) {
            // A null stream gives ArgumentException, while a null filename gives
            // ArgumentNullException.
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }
        // Reposition the stream.
        stream.setPosition(0L);
        return stream;
    }

    static Bitmap copyImage(Bitmap original) {
        // The image is redrawn with an identity transform, so the copy keeps the size and the
        // original's format type.
        AffineTransformOp renderer = new AffineTransformOp(new AffineTransform(), AffineTransformOp.TYPE_BILINEAR);
        BufferedImage bufferedImage = toBufferedImage(original);
        BufferedImage dst = renderer.filter(bufferedImage, null);
        return new Bitmap(dst, original.getFormatType());
    }

    /**
     * Creates a new buffered image with the indicated width, height, and type.
     *
     * @param width     the desired width
     * @param height    the desired height
     * @param imageType the corresponding imageType
     * @return the blank image
     */
    public static BufferedImage newBufferedImage(int width, int height, int imageType) {
        return ImageFactory.createImage(width, height, imageType);
    }

    /**
     * Creates a new buffered image with the indicated width, height, and type.
     * If transparency is true, creates a transparent blank image.
     *
     * @param width        the desired width
     * @param height       the desired height
     * @param imageType    the corresponding imageType
     * @param transparency true if transparency enabled
     * @return the blank image
     */
    private static BufferedImage newBufferedImageWithFlag(int width, int height, int imageType, boolean transparency) {
        return ImageFactory.createForFormat(width, height, imageType, transparency);
    }

    /**
     * Creates a new transparent buffered image with the indicated width, height, and type.
     *
     * @param width     the desired width
     * @param height    the desired height
     * @param imageType the corresponding imageType
     * @return the blank image
     */
    public static BufferedImage newTransparentImage(int width, int height, int imageType) {
        return ImageFactory.createForFormat(width, height, imageType, true);
    }

    /**
     * Constructs Bitmap from the specified ByteStream.
     * The ByteStream is used exclusively to create the Bitmap, and is not
     * kept open by the Bitmap.
     *
     * @param stream             ByteStream containing bitmap data
     * @param useExifOrientation not used while loading
     * @param defaultFormat      image format to read stream with, or null to detect it
     */
    Bitmap(ByteStream stream, boolean useExifOrientation, ImageFormat2 defaultFormat) {
        // useExifOrientation is ignored, and this constructor does not close the stream.
        InputStream in = stream.toInputStream();
        loadImage(new MemoryCacheImageInputStream(in), defaultFormat);
    }

    /**
     * Constructs Bitmap from the specified filename.
     * The file is used exclusively to create the Bitmap, and is not
     * kept open by the Bitmap.
     *
     * @param filename     file containing bitmap data
     * @param defaultCodec image format to read stream with, or null to detect it
     */
    Bitmap(String filename, boolean useExifOrientation, ImageFormat2 defaultCodec) {
        FileStream file;
        try {
            file = new FileStream(filename, 3, 1);
        } catch (FileNotFoundException e) {
            // The file-not-found error is turned into ArgumentException, which carries the
            // filename.
            throw new ArgumentException("Parameter value is not valid <" + filename + ">");
        }

        try {
            InputStream in = file.toInputStream();
            loadImage(new MemoryCacheImageInputStream(in), defaultCodec);
        } finally {
            // The file is closed even when decoding throws.
            file.close();
        }
    }

    /**
     * Creates a new Bitmap from a resource in the provided class.
     *
     * @param clazz    The class containing the resource
     * @param resource The resource name
     */
    public Bitmap(ReflectedType clazz, String resource) {
        if (resource == null) {
            throw new ArgumentNullException("resource");
        }

        Class cls = clazz.getClassObject(); // Get the class object
        // Following Class.getResourceAsStream, a name without a leading slash is looked up
        // relative to the class's package.
        InputStream in = cls.getResourceAsStream(resource); // Get resource from stream

        if (in == null) {
            // Throw if resource is not found.
            throw new ArgumentException("Resource '" + resource + "' could not be found in class '" + cls.toString() + "'");
        }

        try {
            loadImage(new MemoryCacheImageInputStream(in), null);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // The image is already loaded or has failed; a close error is not reported.
            }
        }
    }

    /**
     * @param input         stream to read the Image from
     * @param resourceCodec image format to read the Image with, or null to detect it
     * @throws ArgumentNullException if no ImageCodec exists for the given format
     */
    /**
     * Loads new contents into this Bitmap from the stream (read from its start) in the given
     * format, or a detected one when the format is null. The stream is not closed.
     */
    public void readFrom(ByteStream stream, ImageFormat2 format) {
        loadImage(new MemoryCacheImageInputStream(rewindStream(stream).toInputStream()), format);
    }

    private void loadImage(MemoryCacheImageInputStream input, ImageFormat2 resourceCodec) {
        // If no format is given, find a codec from the stream.
        // Otherwise, find by using the provided format.
        ImageCodec codec;
        if (resourceCodec == null) {
            codec = ImageCodec.findCodec(input);
        } else {
            codec = ImageCodec.findCodecByFormat(resourceCodec);
        }

        // A missing codec is reported differently. With detection the ImageIO fallback is tried
        // first and failure gives ArgumentException. With an explicit format no fallback runs and
        // ArgumentNullException is thrown.
        if (codec == null) {
            boolean success = false;
            if (resourceCodec == null) {
                success = tryLoadWithImageIO(input);
                if (success) {
                    return;
                }
                // Throw an exception if the codec is still null
                throw new ArgumentException("Error loading file: Unsupported file format", "input");
            } else {
                throw new ArgumentNullException("ImageCodec was not found for format: " + resourceCodec.toString());
            }
        }

        ImageData frame;
        try {
            codec.setStream((Object) input);
            // Only a detected icon takes this path. When the icon format is passed in explicitly,
            // every frame is kept by the branch below.
            if (codec.getFormat().equals(ImageFormat2.icon()) && resourceCodec == null) {
                // Special handling for Icons:
                // only the last frame is kept
                ImageData img = codec.getFirstFrame();
                ImageData largest = img;
                while (img != null) {
                    largest = img;
                    img = codec.getNextFrame();
                }
                readPixelFormat(largest);
                saveData(largest, false);
            } else {
                // Only the first frame replaces the stored data and supplies the pixel format.
                // Each later frame is appended.
                frame = codec.getFirstFrame();
                readPixelFormat(frame);
                saveData(frame, false);
                frame = codec.getNextFrame();
                while (frame != null) {
                    saveData(frame, true);
                    frame = codec.getNextFrame();
                }
            }

            // Set only on the codec path. The ImageIO fallback returns before reaching this line.
            flags |= 0x12000;

        } finally {
            // Disposed even when reading a frame throws. The input stream itself is not closed
            // here.
            codec.dispose();
        }
    }

    private boolean tryLoadWithImageIO(MemoryCacheImageInputStream input) {
        try {
            // Read all available image data
            ImageInfo info = new ImageInfo(ByteStream.fromJava(toInputStream(input)));
            int width = info.getWidth();
            int height = info.getHeight();

            BufferedImage buffer = ImageFactory.createImage(width, height, 2498570);
            ImageData frame = new ImageData(buffer, null, ImageFormat2.memoryBmp(), ColorUtils.getDpiX(), ColorUtils.getDpiY(), FrameDimension.page());
            // The blank frame is stored before drawing because GraphicsContext.create(this) draws
            // into this bitmap.
            saveData(frame, false);
            GraphicsContext g = GraphicsContext.create(this);
            try {
                g.drawImage(info, 0, 0, width, height);
            } finally {
                g.dispose();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Called at ImageData creation.
     * Reads the pixel format from the metadata of the Image.
     *
     * @param data ImageData to load format from
     */
    private void readPixelFormat(ImageData data) {
        // A missing property keeps the current value. A property that is not an Integer fails the
        // unboxing cast.
        if (data != null && data.getProperty("pixelFormat") != null) {
            this.pixelFormat = (int) data.getProperty("pixelFormat");
        }
    }

    /**
     * Check if pixel coordinates are within bounds.
     *
     * @param x x-coordinate of pixel
     * @param y y-coordinate of pixel
     * @return whether the coordinates are within bounds
     */
    private boolean isInBounds(int x, int y) {
        return isInRange(x, y, getWidth(), getHeight());
    }

    /**
     * Check if pixel coordinates are within provided range.
     *
     * @param x         x-coordinate of pixel
     * @param y         y-coordinate of pixel
     * @param rangeHigh x range limit to check against
     * @param rangeLow  y range limit to check against
     * @return whether the coordinates are within bounds
     */
    private boolean isInRange(int x, int y, int rangeHigh, int rangeLow) {
        // Ranges are half-open. For a width of 10, x may be 0 to 9. The last two parameters are
        // the width and the height.
        return x >= 0 && x < rangeHigh &&
                y >= 0 && y < rangeLow;
    }

    @Override
    protected void saveTo(ImageOutputStream out, ByteStream stream, ImageCodec codec, EncoderParameters options) {
        ImageData output = getImageData();

        output.getImage().flush();

        fillMetadata(options, output);

        // These four formats write to the ByteStream. Every other format writes to the
        // ImageOutputStream.
        if (codec.getFormat().equals(ImageFormat2.gif()) ||
                codec.getFormat().equals(ImageFormat2.tiff()) ||
                codec.getFormat().equals(ImageFormat2.png()) ||
                codec.getFormat().equals(ImageFormat2.jpeg())) {
            codec.setStream(stream);
        } else {
            codec.setStream((Object) out);
        }
        // Once saved is set, TIFF and GIF reset the codec and write only the current frame. Before
        // that, TIFF writes a single image and GIF writes every frame.
        if (codec.getFormat().equals(ImageFormat2.tiff())) {
            if (saved) {
                codec.reset();
                codec.writeFrame(output);
            } else {
                codec.writeImage(output);
            }
        } else if (codec.getFormat().equals(ImageFormat2.gif())) {
            if (saved) {
                codec.reset();
                codec.writeFrame(output);
            } else {
                codec.writeFrames(getPropertyBag());
            }
        } else {
            // All other formats always write the whole frame list.
            codec.writeFrames(getPropertyBag());
        }
    }

    private static Image resizeImage(RasterImage original, int width, int height) {
        if (original == null) {
            throw new ArgumentNullException("original");
        }
        // Both branches build a new image of the fixed format and the requested size. When the
        // size is unchanged, the original is drawn at the origin.
        boolean convert = original.getWidth() != width || original.getHeight() != height;
        if (convert) {
            final BufferedImage image = ImageFactory.createImage(width, height, 2498570);
            // The source data must be a BufferedImage; any other type fails this cast.
            new ImageScaler().scale((BufferedImage) original.getImageData().getImage(), image);
            return image;
        } else {
            final BufferedImage image = ImageFactory.createImage(width, height, 2498570);
            Graphics2D g = image.createGraphics();
            g.drawImage(original.getImageData().getImage(), 0, 0, null);
            g.dispose();
            return image;
        }
    }

    protected ArgbColor getArgbPixel(int x, int y) {
        // getRGB returns the first frame's pixel in default sRGB ARGB, whatever the stored model.
        return ArgbColor.fromArgb(getFrameTypes().getRGB(x, y));
    }

    /**
     * Gets the color of the specified pixel in this Bitmap.
     *
     * @param x x-coordinate of the pixel to retrieve
     * @param y y-coordinate of the pixel to retrieve
     * @return Color structure that represents the color of the specified pixel
     */
    public ArgbColor getPixel(int x, int y) {
        // Bounds are checked first, so an out-of-range call on a locked bitmap reports the range
        // error.
        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + getWidth() + "," + getHeight() + ")");
        }

        if (isRegionLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        // This is read through getPixelFormat(), not the field, and the local name shadows the
        // field.
        int pixelFormat = getPixelFormat();

        if (pixelFormat == 397319) {
            short[] pixel = (short[]) getFrameTypes().getRaster().getDataElements(x, y, null);
            // Java shorts are signed, so the mask restores the unsigned 16-bit value. A stored -1
            // becomes 65535, not -1.
            return ArgbColor.fromArgb(PixelConverter.fromGray16(pixel[0] & 0xFFFF));
        }

        if (pixelFormat == 135173) {
            short[] pixel = (short[]) getFrameTypes().getRaster().getDataElements(x, y, null);
            return ArgbColor.fromArgb(PixelConverter.fromRgb16(pixel[0] & 0xFFFF));
        }

        if (pixelFormat == 135174) {
            short[] pixel = (short[]) getFrameTypes().getRaster().getDataElements(x, y, null);
            return ArgbColor.fromArgb(PixelConverter.fromArgb16(pixel[0] & 0xFFFF));
        }
        if (pixelFormat == 925707) {
            // premultiplied pixel: divide the color channels by alpha
            ImageData2 lockData = readPixelData(x, y, this.getPixelFormat());
            byte[] pixel = (byte[]) lockData.getBuffer().getData().getArray();
            // Bytes are read in blue, green, red, alpha order, so alpha comes from index 3 and red
            // from index 2.
            int alpha = pixel[3] & 0xFF;
            float c = 255f / alpha;
            // Channels are stored premultiplied, so each is scaled back by 255/alpha. Example:
            // alpha 128 and a stored red of 64 give c = 1.992 and red 127. With alpha 0, c is
            // infinite; a zero channel then gives NaN, which the int cast turns into 0.
            return ArgbColor.fromArgb(alpha << 24 | (int) (c * (pixel[2] & 0xFF)) << 16 | (int) (c * (pixel[1] & 0xFF)) << 8 |
                    (int) (c * (pixel[0] & 0xFF)));
        }
        if (pixelFormat == 139273) {

            // Forces the alpha byte to 255, so this format always reports opaque pixels. Example:
            // 0x00123456 becomes 0xFF123456. Casting to int keeps the low 32 bits.
            return ArgbColor.fromArgb((int) (0xffffffffff000000L | getArgbPixel(x, y).getLongValue()));
        }
        // Of the read-only formats, only this one returns straight away. Any others fall through
        // to the checks below.
        if (isReadOnlyFlag(pixelFormat)) {
            if (pixelFormat == 198659) {
                return getArgbPixel(x, y);
            }

        }
        if (pixelFormat == 197634) {
            // Same opaque-alpha rule as above, applied to this format whether or not it is
            // read-only.
            return ArgbColor.fromArgb((int) (0xffffffffff000000L | getArgbPixel(x, y).getLongValue()));
        }
        return getArgbPixel(x, y);
    }

    /**
     * Sets the color of the specified pixel in this Bitmap.
     *
     * @param x     x-coordinate of the pixel to set
     * @param y     y-coordinate of the pixel to set
     * @param color Color used to paint the specified pixel
     */
    public void setPixel(int x, int y, ArgbColor color) {
        // The checks run in this order: format, then bounds, then lock. getPixel checks bounds
        // before the lock.
        if (isReadOnlyFlag(getPixelFormat())) {
            throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");
        }
        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }
        if (isRegionLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int pixelFormat = getPixelFormat();
        BufferedImage target = getFrameTypes();
        int argb = color.toArgb();
        // This image type is checked before the stored pixel format. The ARGB int is written as
        // the raw element, without setRGB's conversion.
        if (target.getType() == BufferedImage.TYPE_INT_RGB) {
            target.getRaster().setDataElements(x, y, new int[]{argb});
        } else if (pixelFormat == 397319) {
            target.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.toGray16(argb)});
        } else if (pixelFormat == 135173) {
            target.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.toRgb16(argb)});
        } else if (pixelFormat == 135174) {
            target.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.toArgb16(argb)});
        } else {
            // setRGB converts from default sRGB ARGB into the image's own colour model.
            target.setRGB(x, y, argb);
        }
    }


    /**
     * Clones this Bitmap object.
     *
     * @return The cloned Bitmap
     */
    @Override
    public Object deepClone() {
        // The whole-image crop keeps every frame and the current pixel format.
        return cropRegion(new RectI(0, 0, getWidth(), getHeight()));
    }

    /**
     * Creates a Bitmap object by copying a portion of this Bitmap object.
     *
     * @param rect rectangle that delimits portion of this Bitmap to copy
     * @return Cropped Bitmap
     */
    public Bitmap cropRegion(RectI rect) {
        return cropRegionWithFormat(rect, getPixelFormat());
    }

    /**
     * Creates a Bitmap object by copying a portion of this Bitmap object
     * with the given format.
     *
     * @param rect   rectangle that delimits portion of this Bitmap to copy
     * @param format to make the resulting image
     * @return Cropped Bitmap
     */
    public Bitmap cropRegionWithFormat(RectI rect, int format) {
        return cropRegionFrames(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), format);
    }

    /**
     * Creates a Bitmap object by copying a portion of this Bitmap object
     * with the given format.
     *
     * @param rect   rectangle that delimits portion of this Bitmap to copy
     * @param format to make the resulting image
     * @return Cropped Bitmap
     */
    public Bitmap cropRegionFrames(RectangleF rect, int format) {
        Bitmap cropped = null;
        boolean formatMatch = this.getPixelFormat() == format;
        // With no frames the result is null. Each frame after the first is appended to the first
        // cropped bitmap.
        for (ImageData frame : getPropertyBag()) {
            if (formatMatch) {
                ImageData next = cropFrame(rect, frame);
                if (cropped == null) {
                    cropped = new Bitmap(next);
                } else {
                    cropped.saveData(next, true);
                }
            } else {
                // For a format change, each frame is locked in the requested format and written
                // into a new bitmap of the rectangle's size.
                Bitmap temp = new Bitmap(frame);
                ImageData2 source = temp.lockPixels(RectI.fromRectF(rect), 1, format);
                // Float sizes are truncated toward zero, so a width of 2.7 gives 2.
                Bitmap n = new Bitmap((int) rect.getWidth(), (int) rect.getHeight(), format);
                n.lockPixels(new RectI(0, 0, (int) rect.getWidth(), (int) rect.getHeight()), 1, format);
                n.unlockPixels(source);

                ImageData data = n.getPropertyBag().getFirst();
                if (cropped == null) {
                    cropped = new Bitmap(data);
                } else {
                    cropped.saveData(data, true);
                }
            }
        }
        return cropped;
    }

    private ImageData cropFrame(RectangleF rect, ImageData frame) {
        BufferedImage result = ColorScaler.scaleImage((BufferedImage) frame.getImage(), (int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
        // The copy keeps the frame's metadata and only swaps in the cropped pixels.
        ImageData next = frame.copy(false);
        next.setImage(result);
        return next;
    }

    /**
     * Locks a Bitmap into system memory.
     * This method is synchronized with unlockPixels({@link ImageData2})
     * to avoid using this Bitmap in 2 threads simultaneously.
     *
     * @param bounds          Rectangle structure specifying portion of Bitmap to lock
     * @param mode            specifying locking behavior
     * @param requestedFormat the requested pixel format
     * @return the locked bitmap
     */
    public synchronized ImageData2 lockPixels(RectI bounds, int mode, int requestedFormat) {
        // Locking and unlocking share this object's monitor, so one thread cannot lock while
        // another unlocks.
        return lockPixelsRaw(bounds, mode, requestedFormat, false);
    }

    /**
     * Locks a Bitmap into system memory.
     * This method is synchronized with unlockPixels({@link ImageData2})
     * to avoid using this Bitmap in 2 threads simultaneously.
     *
     * @param bounds          Rectangle structure specifying portion of Bitmap to lock
     * @param mode            specifying locking behavior
     * @param requestedFormat the requested pixel format
     * @param noCheck         flag passed on to the region locker
     * @return the locked bitmap
     */
    protected synchronized ImageData2 lockPixelsRaw(RectI bounds, int mode, int requestedFormat, boolean noCheck) {
        return regionLocker.lockBits(bounds, mode, requestedFormat, noCheck);
    }

    private ImageData2 readPixelData(int x, int y, int pixelFormat) {
        // The 1x1 region is unlocked at once, so the next pixel call passes the lock check. The
        // caller reads the pixel from the returned buffer.
        ImageData2 region = lockPixels(new RectI(x, y, 1, 1), 1, pixelFormat);
        unlockPixels(region);
        return region;
    }

    /**
     * Not supported; always throws.
     *
     * @param bounds          region to write
     * @param mode            locking behavior
     * @param requestedFormat the requested pixel format
     * @param locked          locked data to write
     * @return never returns normally
     */
    protected synchronized ImageData2 writePixelData(RectI bounds, int mode, int requestedFormat, ImageData2 locked) {
        throw new NotImplementedException();
    }

    /**
     * Fills the background with the color of the bottom-left pixel
     * when that pixel is fully opaque.
     */
    public void updateFlags() {
        ArgbColor c = defaultColor;

        if (getWidth() > 0 && getHeight() > 0) {
            // This reads the bottom-left pixel. An empty image keeps the default colour instead,
            // and getPixel throws if a region is locked.
            c = getPixel(0, getHeight() - 1);
        }
        // leave the image unchanged if the pixel is not fully opaque
        if ((c.getAlpha() & 0xFF) < 255) {
            return;
        }

        fillBackground(c);
    }

    // Redraws the image onto a white canvas, keying out the given color.
    public void fillBackground(ArgbColor color) {
        // Formats are compared by name. Icons are refused before any copy is made.
        if (ImageFormat2.icon().toString().equals(getFormatType().toString())) {
            throw new InvalidOperationException("The image format of the Bitmap is an icon format");
        }
        int width = getWidth();
        int height = getHeight();

        Bitmap copyImg = new Bitmap(width, height, 2498570);
        try {
            GraphicsContext gr = GraphicsContext.create(copyImg);
            try {
                gr.setPaint2(ArgbColor.getWhite());
                RectI rectangle2 = new RectI(0, 0, width, height);
                ImageAttributes attributes = new ImageAttributes();
                try {
                    com.aspose.python.pdf.internal.brushes.Color2 key = com.aspose.python.pdf.internal.brushes.Color2.fromArgb(color.toArgb());
                    attributes.setColorKey(key, key);
                    // The key colour is both the lower and the upper bound, so only that exact
                    // colour is keyed out over the white fill.
                    gr.drawImage(this, rectangle2, 0, 0, width, height, 2, attributes);
                } finally {
                    attributes.dispose();
                }
            } finally {
                gr.dispose();
            }
            // The stored frame is replaced and pixelFormat is updated to the copy's fixed format,
            // so the two stay in step.
            this.saveData(copyImg.getImageData(), false);
            this.pixelFormat = 2498570;
        } finally {
            // The copy is disposed even when drawing fails. The attributes and graphics are
            // released first, in reverse order.
            copyImg.dispose();
        }
    }

    /**
     * Determines if this Bitmap is in a locked state.
     *
     * @return true if Bitmap is locked
     */
    private boolean isRegionLocked() {
        return regionLocker.isLocked();
    }

    public synchronized void unlockPixels(ImageData2 locked) {
        regionLocker.unlockBits(locked);
    }

    /**
     * Gets the first image from the Bitmap.
     *
     * @return first Image from the Bitmap
     */
    public BufferedImage getFrameTypes() {
        // Pixel reads and writes always act on the first frame only.
        return (BufferedImage) getPropertyBag().getFirst().getImage();
    }

    @Override
    protected Image[] process(Image[] src) {
        if (src == null) {
            return null;
        }
        Image[] result = new Image[src.length];
        for (int i = 0; i < result.length; i++) {
            BufferedImage srcimg = src[i] instanceof BufferedImage ? (BufferedImage) src[i] : null;
            // Elements that are not BufferedImage are rejected with ArgumentNullException.
            if (srcimg == null) {
                throw new ArgumentNullException("src", StringHelper.format("Unsupported image type '{0}'", new Object[]{src[i].toString()}));
            }
            // copyData(null) gives each result its own raster, while the colour model and
            // premultiplied state are kept.
            result[i] = new BufferedImage(srcimg.getColorModel(), srcimg.copyData(null), srcimg.isAlphaPremultiplied(), null);
        }
        return result;
    }

    @Override
    protected int getNativeFormat() {

        ColorModel colorModel = ((BufferedImage) getImageData().getImage()).getColorModel();
        int format = colorModel.getPixelSize();
        if (colorModel instanceof IndexColorModel) {
            // GIF palettes under 8 bits are counted as 8. Example: a 4-bit GIF is treated as 8
            // bits, but it does not return here and continues to the checks below.
            if (getFormatType().equals(ImageFormat2.gif()) && format < 8) {
                // round GIF palettes up to 8 bits
                format = 8;
            } else {
                // For JPEG, only an indexed palette (PNG header) of 1, 4 or 8 bits returns early. Any other
                // depth falls through.
                if (getFormatType().equals(ImageFormat2.jpeg())) {
                    ImageData imageData = getImageData();
                    if (imageData.getPalette() instanceof PngMetadata) {
                        PngMetadata palette16 = (PngMetadata) imageData.getPalette();
                        int indexedBitDepth = (palette16.getHeader()).getBitDepth();
                        if (indexedBitDepth == 1) {
                            return 196865;
                        } else if (indexedBitDepth == 4) {
                            return 197634;
                        } else if (indexedBitDepth == 8) {
                            return 198659;
                        }
                    }
                } else if (format == 8) {
                    return 198659;
                }
            }
        }

        // An ICC (CMYK) colour space wins over every later rule, including the stored pixel
        // format.
        if (colorModel.getColorSpace() instanceof ICCColorSpace) {
            return 8207;
        }
        int nativeFormat = toNativeFormat(getFrameTypes().getType(), format);
        // The stored pixel format takes priority over the one derived from the image in these
        // three cases.
        if (extractIndexBits(pixelFormat) > 32) {
            return pixelFormat;
        }
        if (pixelFormat == 397319) {
            return pixelFormat;
        }
        if (pixelFormat == 139273) {
            return pixelFormat;
        }
        // Used only when the image type gives no format. Non-sRGB models, and sRGB models with
        // other component counts, still return 0.
        if (nativeFormat == 0) {
            if (getFormatType().equals(ImageFormat2.jpeg())) {
                return 2498570;
            }
            if (colorModel.getColorSpace().isCS_sRGB()) {
                int[] componentSize = colorModel.getComponentSize();
                if (colorModel.getNumComponents() == 3) {
                    // The component size of the first channel decides between the 16-bit and the
                    // 8-bit format.
                    return componentSize[0] == 16 ? 1060876 : 137224;
                }
                if (colorModel.getNumComponents() == 4) {
                    if (componentSize[0] == 16) {
                        return colorModel.isAlphaPremultiplied() ? 1851406 : 3424269;
                    }
                    return colorModel.isAlphaPremultiplied() ? 925707 : 2498570;
                }
            }
        }
        return nativeFormat;

    }

    /**
     * Converts Aspose Bitmap object to java BufferedImage
     *
     * @param src Aspose Bitmap object
     * @return BufferedImage object or null
     */
    public static BufferedImage toBufferedImage(Bitmap src) {
        // A null input gives null rather than an exception, and so does fromBufferedImage.
        if (src == null) {
            return null;
        }
        return src.getFrameTypes();
    }

    public static Bitmap fromBufferedImage(BufferedImage image) {
        if (image == null) {
            return null;
        }
        return new Bitmap(image, ImageFormat2.memoryBmp());
    }

}
