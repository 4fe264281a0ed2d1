/*
 * Holds an image as a bag of decoded frames with one active frame, which the size, resolution,
 * flag, palette, rotation and property-item methods read or replace. The static openFile factories
 * try a bitmap decode first and fall back to a metafile decode. Saving runs through a CodecContext
 * created from the encoder's class id. A plain save finishes in one call. A multi-frame save keeps
 * the context, image output and target stream in fields, so saveWithParams and appendWithParams
 * can add frames until a parameter list carrying the flush value ends the session. Static helpers
 * map BufferedImage types to pixel format codes and back, and buffer streams fully in memory.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.graphics.Size2;

import com.aspose.python.pdf.internal.imaging4.ImageHandle;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.imaging4.PixelFormatHelper;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag;
import com.aspose.python.pdf.internal.imaging4.PropertyItem;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.ColorPalette;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.imaging8.ImageFactory;
import java.awt.image.AffineTransformOp;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.InteropServices.ExternalException;
import com.aspose.python.pdf.internal.codecs.CodecContext;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Subclasses supply the pixel format code through getNativeType, the encoding step through
 * saveImage, frame copying and deep cloning; everything else here works on the frames held in the
 * bag.
 */
public abstract class RasterImage implements Disposable, DeepCloneable {
    /**
     * All frames of the image; getCurrentFrame returns the bag's active entry, so the bag must be
     * set before any getter runs.
     */
    private PropertyBag frames;

    /**
     * Bit set of ImageFlags values. Bits are only ever ORed in (setFrames, setResolution,
     * computeFlags) and never cleared, so a bit once set stays for the life of the object.
     */
    protected int flags = 0;
    /**
     * Set by each saveTo(Stream, ImageCodec, EncoderParameters) call; while true, saveWithParams
     * and appendWithParams accept frames, otherwise they throw CharacterException.
     */
    protected boolean multiFrame = false;
    /**
     * Open codec context of a multi-frame save; null outside a session and again after a flush
     * disposes it.
     */
    private CodecContext codecState = null;
    /**
     * Buffered image output kept open between the frames of a multi-frame save; flushed and closed
     * when the session is flushed.
     */
    private ImageOutputStream imageOutput = null;
    /**
     * Target stream of a multi-frame save, flushed when the session ends.
     */
    private Stream outputStream = null;
    /**
     * True only when saveTo opened the stream itself from a file name, so the flush step closes
     * it; a stream passed in by the caller is flushed but left open.
     */
    private boolean ownsOutputStream = false;

    @Override
    public void dispose() {
        frames.release();
    }

    protected void initialize() {
    }

    protected void setMultiFrame(boolean multiFrame) {
    }

    protected RasterImage() {
        // Going through setFrames also marks the pixel size as real and the image read-only; the
        // Image constructors below assign the field directly and leave flags at 0.
        setFrames(new PropertyBag());
    }

    protected RasterImage(Image image) {
        // An image passed without a format is tagged as an in-memory bitmap.
        this(image, ImageFormat2.memoryBmp());
    }

    protected RasterImage(Image image, ImageFormat2 imageFormat) {
        // The single frame takes its DPI from the image's dpiX and dpiY properties and uses the
        // page dimension.
        ImageData frame =
            new ImageData(
                image, null, imageFormat, readDpi(image, "dpiX"), readDpi(image, "dpiY"), FrameDimension.page());

        frames = new PropertyBag();
        frames.add(frame);
    }

    private float readDpi(Image image, String property) {
        Object dpi = image.getProperty(property, null);
        // Only a Float counts: a missing property, UndefinedProperty or a value of any other type,
        // say a Double of 96.0, falls back to the default DPI.
        if (dpi == null || Image.UndefinedProperty.equals(dpi) || !(dpi instanceof Float)) {
            return ColorUtils.getDefaultDpi();
        }
        return ((Float) dpi);
    }

    protected void setFrames(PropertyBag frames) {
        this.frames = frames;
        flags = (flags | ImageFlags.HAS_REAL_PIXEL_SIZE | ImageFlags.READ_ONLY);
    }

    private void flushFrame(int frame) {
        getFrames().flush(frame);
    }

    public ImageData getFrame(int index) {
        if (index < frames.getCount()){
            return frames.get(index);
        }
        return getFrames().get(index);
    }

    public PropertyBag getFrames() {
        return frames;
    }

    protected ImageData getCurrentFrame() {
        return frames.getActiveData();
    }

    public static RasterImage openFile(String path) {
        if (path == null) {
            throw new ArgumentNullException2();
        }

        // Checks run in order of null, empty, then existence, so an empty path throws
        // ArgumentException2 rather than FileNotFoundException.
        if (path.length() == 0) {
            throw new ArgumentException2();
        }

        if (!FileHelper.exists(path)) {
            throw new FileNotFoundException();
        }

        // Bitmap decoding is tried first; an ArgumentException2 from it triggers a metafile
        // attempt, and if that also rejects the file, the bitmap's exception, not the metafile's,
        // is rethrown.
        try {
            return new BitmapImage(false, path);
        } catch (ArgumentException2 baex) {
            try {
                return new MetafileImage(path);
            } catch (ArgumentException2 ex) {
                throw baex;
            }
        }
    }

    /**
     * This overload skips the null and empty checks and the metafile fallback, so a bitmap decode
     * failure propagates unchanged.
     */
    public static RasterImage openFile(String path, boolean strict) {
        if (!FileHelper.exists(path)) {
            throw new FileNotFoundException(path);
        }

        return new BitmapImage(path, strict);
    }

    @Override
    public abstract Object deepClone();

    public static RasterImage openFile(Stream stream) {
        try {
            return new BitmapImage(false, stream);
        } catch (ArgumentException2 baex) {
            try {
                // The bitmap attempt may have read bytes, so the stream is rewound to the start
                // before the metafile decoder reads it.
                stream.setPosition(0);
                return new MetafileImage(stream);
            } catch (ArgumentException2 ex) {
                throw baex;
            }
        }
    }

    public static RasterImage openFile(Stream stream, boolean strict) {
        return new BitmapImage(stream, strict);
    }

    public static RasterImage openFile(Stream stream, boolean useIcm, boolean strict) {
        // useIcm does not reach the decoder; the call behaves exactly as openFile(stream, strict).
        return openFile(stream, strict);
    }

    public static int getSampleBits(int pixelFormat) {
        // Bits 8 to 15 of the code hold the sample bit count, and a code with those bits all zero
        // yields 0. For 139273 (0x22009), which nativeTypeOf returns for TYPE_INT_RGB, the result
        // is 0x20, that is 32.
        return (pixelFormat & 0xff00) > 0 ?
            (pixelFormat >> 8) & 0xff : 0;
    }

    /**
     * Each of these predicates tests one bit of the code and ignores the rest, so several can be
     * true for the same code.
     */
    public static boolean isReadOnly(int pixelFormat) {
        return (pixelFormat & 0x10000) != 0;
    }

    public static boolean isScalable(int pixelFormat) {
        return (pixelFormat & 0x40000) != 0;
    }

    public static boolean hasMultiplePages(int pixelFormat) {
        return (pixelFormat & 0x80000) != 0;
    }

    public static boolean hasTransparency(int pixelFormat) {
        return (pixelFormat & 0x200000) != 0;
    }

    public static boolean isLosslessFlag(int pixelFormat) {
        return (pixelFormat & 0x100000) != 0;
    }

    public RectangleF getBounds(Ref<Integer> pageUnit) {
        // pageUnit is always overwritten with 2, and the rectangle always starts at the origin and
        // spans the active frame's pixel width and height.
        pageUnit.value = 2;
        return new RectangleF(0.0f, 0.0f, getWidth(), getHeight());
    }

    public EncoderParameters getEncoderParameters(Guid encoder) {
        // No encoder parameter lists are offered; every call throws.
        throw new NotSupportedException3();
    }

    public int getFrameCount(FrameDimension dimension) {
        // The dimension is only validated; once it is accepted, the count is the total number of
        // frames in the bag, whichever dimension was named.
        checkDimension(dimension);

        return getFrames().getCount();
    }

    public void rotateFlip(int rotateFlip) {
        // The frame must hold a BufferedImage because AffineTransformOp only filters those.
        if (!(getCurrentFrame().getImage() instanceof BufferedImage)) {
            throw new NotSupportedException3("Only raster formats are supported");
        }

        // Java's translate and scale act before the part of the transform already built, so each
        // case below maps the source w by h rectangle back onto the positive quadrant, where the
        // filter's output image starts.
        AffineTransform trm;
        switch (rotateFlip) {
            case 0:
                return;
            case 1:
                // Case 1 maps (x, y) to (h - y, x): the translation gives (x, y - h) and the
                // quarter turn then yields (h - y, x), a clockwise quarter turn with y pointing
                // down, so a 4 by 3 image becomes 3 by 4.
                trm = AffineTransform.getRotateInstance(Math.PI / 2);
                trm.translate(0, -getHeight());
                break;
            case 2:
                // Case 2 maps (x, y) to (w - x, h - y), a half turn.
                trm = AffineTransform.getScaleInstance(-1, -1);
                trm.translate(-getWidth(), -getHeight());
                break;
            case 3:
                // Case 3 maps (x, y) to (y, w - x), the opposite quarter turn.
                trm = AffineTransform.getRotateInstance(-Math.PI / 2);
                trm.translate(-getWidth(), 0);
                break;
            case 4:
                // Case 4 mirrors horizontally, mapping (x, y) to (w - x, y).
                trm = AffineTransform.getScaleInstance(-1, 1);
                trm.translate(-getWidth(), 0);
                break;
            case 5:
                // Case 5 maps (x, y) to (y, x), a transpose; both coordinates stay non-negative,
                // so no translation is needed.
                trm = AffineTransform.getRotateInstance(Math.PI / 2);
                trm.scale(1, -1);
                break;
            case 6:
                // Case 6 mirrors vertically, mapping (x, y) to (x, h - y).
                trm = AffineTransform.getScaleInstance(1, -1);
                trm.translate(0, -getHeight());
                break;
            case 7:
                // Case 7 maps (x, y) to (h - y, w - x), the transpose across the other diagonal.
                trm = AffineTransform.getRotateInstance(Math.PI / 2);
                trm.scale(-1, 1);
                trm.translate(-getWidth(), -getHeight());
                break;
            default:
                // Only 0 to 7 are accepted; any other value throws before the frame changes.
                throw new ArgumentException2();
        }

        // Interpolation type 2 is AffineTransformOp.TYPE_BILINEAR; with a null destination, filter
        // allocates a new image, which then replaces the frame's image.
        AffineTransformOp filter = new AffineTransformOp(trm, 2);
        getCurrentFrame().setImage(filter.filter((BufferedImage) getCurrentFrame().getImage(), null));
    }

    protected abstract void saveImage(ImageOutputStream output, CodecContext codecCtx,
                                      EncoderParameters params, Stream outputStream);

    public void saveTo(Stream stream, ImageCodec encoder, EncoderParameters encoderParams) {
        if (encoder == null) {
            throw new ArgumentNullException2("encoder", "Value cannot be null.");
        }

        // The parameter list decides the mode for this whole save: when it carries the multi-frame
        // value, the session stays open after saveImage returns.
        multiFrame = isMultiFrameParam(encoderParams);
        // A caller-supplied stream is not closed by the session; the file-name overload raises
        // this flag after this call returns.
        ownsOutputStream = false;

        // The context is created from the encoder's class id and told the mode before saveImage
        // writes anything.
        CodecContext ctx = CodecContext.create(encoder.getInfo().getClassId());

        ctx.setMultiFrame(multiFrame);

        try {
            OutputStream output = stream.toOutputStream();
            MemoryCacheImageOutputStream ios = new MemoryCacheImageOutputStream(output);
            saveImage(ios, ctx, encoderParams, stream);
            // In single-frame mode the image output and the caller's stream are both flushed now;
            // in multi-frame mode the image output is kept, so later frames go to the same buffer.
            if (!multiFrame) {
                ios.flush();
                stream.flush();
            } else {
                imageOutput = ios;
            }
        } catch (IOException ioex) {
            // Java I/O errors surface as the library's own IOException, with the original as its
            // cause.
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ioex.getMessage(), ioex);
        } finally {
            // This block also runs on failure: a single-frame context is always disposed, and a
            // multi-frame context and stream are stored even if saveImage threw.
            if (!multiFrame) {
                ctx.dispose();
            } else {
                codecState = ctx;
                outputStream = stream;
            }
        }
    }

    public void saveTo(String fileName, ImageCodec encoder, EncoderParameters encoderParams) {
        Stream stream = new FileStream(fileName, 2);
        boolean saved = false;

        try {
            saveTo(stream, encoder, encoderParams);
            saved = true;
            // Ownership passes to the session only after a successful multi-frame save, so the
            // flush in saveWithParams will close the file.
            ownsOutputStream = multiFrame;
        } finally {
            // The file is closed here after a failure or a single-frame save; after a successful
            // multi-frame save it stays open for the frames still to come.
            if (!saved || !multiFrame) {
                stream.close();
            }
        }
    }

    public void saveTo(String fileName) {
        // Saves in the format the active frame was read in.
        saveTo(fileName, getRawFormat());
    }

    public void saveTo(Stream stream, ImageFormat2 format) {
        saveTo(stream, format, true);
    }

    private void saveLenient(Stream stream, ImageFormat2 format) {
        saveTo(stream, format, false);
    }

    private void saveTo(Stream stream, ImageFormat2 format, boolean validateCodec) {
        // Asking for icon output on an image that is not an icon writes PNG instead; an icon image
        // asked for icon stays icon.
        if (!getRawFormat().getGuid().equals(ImageFormat2.icon().getGuid())
                && ImageFormat2.icon().getGuid().equals(format.getGuid())) {

            format = ImageFormat2.png();
        }

        // findEncoder may return null; the null then reaches saveTo, whose null check throws
        // ArgumentNullException2.
        ImageCodec codec = ImageCodec.findEncoder(format);

        if (validateCodec) {
            if (codec != null && !codec.getInfo().equals(ImageCodec.findEncoder(format).getInfo())) {
                throw new ArgumentNullException2("codec not found (" + format.getGuid().toString() + ") " + "codec="
                    + codec.getName() + ":" + codec.getVersion());
            }
        }

        // No parameters are passed, so this path is always a single-frame save.
        saveTo(stream, codec, null);
    }

    public void saveTo(String fileName, ImageFormat2 format) {
        Stream stream = new FileStream(fileName, 2);

        try {
            // saveLenient skips the codec check and never opens a multi-frame session, so the file
            // can be closed as soon as it returns.
            saveLenient(stream, format);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    public void setResolution(float xDpi, float yDpi) {
        // Zero, negative and NaN values are rejected; infinity passes this check.
        if (xDpi <= 0 || yDpi <= 0 || Float.valueOf(xDpi).isNaN() || Float.valueOf(yDpi).isNaN()) {
            throw new ArgumentException2("Parameter is not valid");
        }

        // Both values go to the active frame only; other frames keep their own DPI.
        getCurrentFrame().setDpiX(xDpi);
        getCurrentFrame().setDpiY(yDpi);
        flags |= ImageFlags.HAS_REAL_DPI;
    }

    public void saveWithParams(EncoderParameters encoderParams) {
        if (encoderParams == null) {
            throw new ArgumentException2("Parameter is not valid.", "encoderParams");
        }

        if (multiFrame) {
            // A list with the flush value ends the session; any other list must suit the open
            // codec's format through supportsParams, and it then adds the active frame.
            boolean flush = isFlushParam(encoderParams);
            try {
                if (flush) {
                    codecState.flush();
                } else {
                    if (!supportsParams(codecState, encoderParams)) {
                        throw new ArgumentException2("Parameter is not valid.", "encoderParams");
                    }

                    ImageData frame = getCurrentFrame();
                    // The frame is stamped with this image's pixel format, sample bits, DPI and
                    // the parameters before the codec takes it.
                    applyParameters(encoderParams, frame);
                    codecState.addFrame(frame);
                }
            } finally {
                // Teardown runs even when codecState.flush throws: the context leaves multi-frame
                // mode and is disposed, then the image output and target stream are flushed, and
                // the target is closed only if the session owns it.
                if (flush) {
                    codecState.setMultiFrame(false);
                    codecState.dispose();
                    codecState = null;
                    // The stream steps are nested inside this check, so they only run when saveTo
                    // kept an image output.
                    if (imageOutput != null) {
                        try {
                            imageOutput.flush();
                            imageOutput.close();
                            imageOutput = null;
                        } catch (IOException ioex) {
                        }

                        try {
                            outputStream.flush();
                            if (ownsOutputStream) {
                                outputStream.close();
                            }
                            ownsOutputStream = false;
                            outputStream = null;
                        } catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException ioex) {
                        }
                    }
                }
            }
        } else {
            throw new CharacterException("Save method should be called before");
        }
    }

    public void appendWithParams(RasterImage image, EncoderParameters encoderParams) {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }

        if (encoderParams == null) {
            throw new ArgumentException2("Parameter is not valid.", "encoderParams");
        }

        if (multiFrame) {
            if (supportsParams(codecState, encoderParams)) {
                // The other image's active frame is added to this image's session; a null frame is
                // skipped without error.
                ImageData frame = image.getCurrentFrame();

                if (frame != null) {
                    // applyParameters writes this image's pixel format and resolution into the
                    // other image's frame, not that image's own values.
                    applyParameters(encoderParams, frame);
                    codecState.addFrame(frame);
                }
            } else {
                throw new ArgumentException2("Parameter is not valid.", "encoderParams");
            }
        } else {
            throw new CharacterException("Save method should be called before");
        }
    }

    private boolean isMultiFrameParam(EncoderParameters encoderParams) {
        return hasEncoderParam(encoderParams, 18);
    }

    /**
     * Only TIFF, GIF and icon contexts accept frames, each needing its own value in the list (23,
     * 21 and 22 in order); for any other format every add is refused.
     */
    private boolean supportsParams(CodecContext codecCtx, EncoderParameters encoderParams) {
        if (codecCtx.getFormat().equals(ImageFormat2.tiff())) {
            return isTiffParam(encoderParams);
        }

        if (codecCtx.getFormat().equals(ImageFormat2.gif())) {
            return isGifParam(encoderParams);
        }

        if (codecCtx.getFormat().equals(ImageFormat2.icon())) {
            return isIconParam(encoderParams);
        }

        return false;
    }

    private boolean isFlushParam(EncoderParameters encoderParams) {
        return hasEncoderParam(encoderParams, 20);
    }

    private boolean isTiffParam(EncoderParameters encoderParams) {
        return hasEncoderParam(encoderParams, 23);
    }

    private boolean isGifParam(EncoderParameters encoderParams) {
        return hasEncoderParam(encoderParams, 21);
    }

    private boolean isIconParam(EncoderParameters encoderParams) {
        return hasEncoderParam(encoderParams, 22);
    }

    private boolean hasEncoderParam(EncoderParameters encoderParams, int encVal) {
        boolean hasParam = false;

        // A null list or null parameter array gives false, and a null element throws even if an
        // earlier one matched. Only parameters whose owner is TYPE_LONG count, and a match
        // anywhere gives true; for example, long-typed values 18 and 20 make both
        // isMultiFrameParam and isFlushParam true.
        if (encoderParams != null && encoderParams.getParameters() != null) {
            for (ImageHandle p : encoderParams.getParameters()) {
                if (p == null) {
                    throw new ArgumentNullException2("param can't be null");
                }
                if (p.getOwner().equals(EncoderParameterType.TYPE_LONG)) {
                    if (p.getValue() == encVal) {
                        hasParam = true;
                    }
                }
            }
        }
        return hasParam;
    }

    protected void applyParameters(EncoderParameters encoderParams, ImageData frame) {
        int pixelFormat = getPixelFormat();
        frame.setProperty("pixelFormat", pixelFormat);
        // For example, a pixel format of 139273 stores 32 bits per pixel.
        frame.setProperty("bitspPixel", getSampleBits(pixelFormat));
        frame.setProperty("dpiX", getHorizontalResolution());
        frame.setProperty("dpiY", getVerticalResolution());

        // Each parameter becomes a four-element array of owner id, value, ref count and depth,
        // kept in parameter order; getParameters must return an array here, and a null list leaves
        // the encoderParameters property unset.
        if (encoderParams != null) {
            ImageHandle[] params = encoderParams.getParameters();
            Object[] parameters = new Object[params.length];
            int i = 0;
            for (ImageHandle param : params) {
                Object[] paramData = new Object[4];
                paramData[0] = param.getOwner().getId();
                paramData[1] = param.getValue();
                paramData[2] = param.getRefCount();
                paramData[3] = param.getDepth();
                parameters[i++] = paramData;
            }
            frame.setProperty("encoderParameters", parameters);
        }
    }

    /**
     * The dimension must be one the raw format supports, and the index must lie in [0, frame
     * count); anything else throws ExternalException. The return value is always 0.
     */
    public int selectFrame(FrameDimension dimension, int frameIndex) {
        checkDimension(dimension);

        if (frameIndex >= 0 && frameIndex < getFrameCount(dimension)) {
            flushFrame(frameIndex);
        } else {
            throw new ExternalException("A generic error occurred in GDI+.");
        }

        return 0;
    }

    public int getFlags() {
        // Bitmaps compute flags from the active frame's color model, metafiles report a fixed set,
        // and any other raw format is a state error.
        if (getRawFormat().isBitmap()) {
            return computeFlags();
        } else if (getRawFormat().isMetafile()) {
            return (ImageFlags.EXTRA_FLAG
                | ImageFlags.READ_ONLY
                | ImageFlags.HAS_ALPHA
                | ImageFlags.SCALABLE);
        } else {
            throw new IllegalStateException("unknown type of image");
        }
    }

    private int colorSpaceType(ColorModel colorModel) {
        // A 24-bit RGB color model in a JPEG frame is reported as YCbCr; other JPEG models and all
        // other formats report their color space type unchanged.
        if (getRawFormat().equals(ImageFormat2.jpeg())) {
            if (colorModel.getColorSpace().getType() == ColorSpace.TYPE_RGB) {
                if (colorModel.getPixelSize() == 24) {
                    return ColorSpace.TYPE_YCbCr;
                }
            }
        }

        return colorModel.getColorSpace().getType();
    }

    private int computeFlags() {
        // This assumes the active frame holds a BufferedImage. Flags are ORed into the field, so
        // bits set by earlier calls or by another frame stay set.
        ColorModel colorModel = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();

        int colorSpace = colorSpaceType(colorModel);
        // Only these four color spaces add a bit; any other type, YCCK included, adds none.
        if (colorSpace == ColorSpace.TYPE_RGB) {
            flags |= ImageFlags.COLOR_SPACE_RGB;
        } else if (colorSpace == ColorSpace.TYPE_CMYK) {
            flags |= ImageFlags.COLOR_SPACE_CMYK;
        } else if (colorSpace == ColorSpace.TYPE_GRAY) {
            flags |= ImageFlags.COLOR_SPACE_GRAY;
        } else if (colorSpace == ColorSpace.TYPE_YCbCr) {
            flags |= ImageFlags.COLOR_SPACE_YCBCR;
        }

        if (colorModel.hasAlpha()) {
            flags |= ImageFlags.HAS_ALPHA;
        }

        // This branch never sets HAS_REAL_DPI for BMP; other formats get it when either raw DPI is
        // positive, for example 300 by 0.
        if (!getRawFormat().equals(ImageFormat2.bmp())
            && (getCurrentFrame().getRawDpiX() > 0.0f || getCurrentFrame().getRawDpiY() > 0.0f)) {

            flags |= ImageFlags.HAS_REAL_DPI;
        }

        // JPEG alone gets PARTIALLY_SCALABLE.
        if (getRawFormat().equals(ImageFormat2.jpeg())) {
            flags |= ImageFlags.PARTIALLY_SCALABLE;
        }

        return flags;
    }

    public Guid[] getDimensionIds() {
        // Only the active frame's dimension is reported, so the array always has one element.
        return new Guid[]{getCurrentFrame().getFrameDimension().getGuid()};
    }

    public int getHeight() {
        return getCurrentFrame().getImage().getHeight(null);
    }

    public float getHorizontalResolution() {
        // Raw values of 1 or below count as unknown: 0 or 1 returns the default DPI, while 72
        // returns 72.
        if (getCurrentFrame().getRawDpiX() <= 1.0f) {
            return ColorUtils.getDefaultDpi();
        } else {
            return getCurrentFrame().getRawDpiX();
        }
    }

    public ColorPalette getPalette() {
        if (!(getCurrentFrame().getImage() instanceof BufferedImage)) {
            throw new NotSupportedException3("Only raster formats are supported");
        }

        ColorModel colorModel = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
        // Indexed models build a palette from their color map. 198659, which nativeTypeOf returns
        // for TYPE_BYTE_GRAY and TYPE_BYTE_INDEXED, gets a 256-step grayscale; every other format
        // gets a disabled palette.
        if (colorModel instanceof IndexColorModel) {
            return buildPalette((IndexColorModel) colorModel);
        } else if (getPixelFormat() == 198659) {
            return ColorPalette.createGrayscale(256);
        } else {
            return ColorPalette.createDisabled();
        }
    }

    private ColorPalette buildPalette(IndexColorModel colorModel) {

        int pixelFormat = getPixelFormat();
        // This local flags shadows the field; only the palette bits 1, 2 and 4 are built here.
        int flags = 0;
        // 196865, the code nativeTypeOf gives a TYPE_BYTE_BINARY with pixel size 1, returns with
        // no flags when the frame is PNG.
        if (pixelFormat == 196865
            && ImageFormat2.png().equals(getCurrentFrame().getFormat())) {

            flags = 0;
            return ColorPalette.create(flags, toColors(colorModel));
        }

        // Otherwise the bits add up: a 197634 frame without alpha gets 0, a 196865 frame without
        // alpha gets 2, and a 198659 frame with an alpha channel and the 262144 bit gets 1 | 4 =
        // 5.
        if (colorModel.hasAlpha()
            && PixelFormatHelper.hasFlag(pixelFormat, 262144)) {

            flags |= 1;
        }
        if (pixelFormat == 196865) {
            flags |= 2;
        }
        if (pixelFormat != 196865 && pixelFormat != 197634) {
            flags |= 4;
        }
        return ColorPalette.create(flags, toColors(colorModel));
    }

    private Color2[] toColors(IndexColorModel colorModel) {
        Color2[] entries = new Color2[colorModel.getMapSize()];
        for (int index = 0; index < entries.length; index++) {
            // One Color2 for each map entry, built from the model's packed ARGB value at that
            // index.
            entries[index] = Color2.fromArgb(colorModel.getRGB(index));
        }

        return entries;
    }

    public void setPalette(ColorPalette palette) {
        if (!(getCurrentFrame().getImage() instanceof BufferedImage)) {
            throw new NotSupportedException3("Only raster formats are supported");
        }

        BufferedImage image = (BufferedImage) getCurrentFrame().getImage();
        ColorModel colorModel = image.getColorModel();
        // Only indexed color models take a palette; for any other BufferedImage the call does
        // nothing.
        if (colorModel instanceof IndexColorModel) {
            applyPalette(palette, image, (IndexColorModel) colorModel);
        }
    }

    private void applyPalette(ColorPalette palette, BufferedImage image, IndexColorModel colorModel) {
        boolean hasAlphaEntry = hasAlphaEntry(palette);

        int numColorComps = colorModel.getNumComponents();
        // An alpha byte is added to each entry when the palette has a fully transparent color and
        // the model had fewer than four components.
        if (numColorComps < 4 && hasAlphaEntry) {
            numColorComps += 1;
        }

        int mapSize = colorModel.getMapSize();
        // Entries are interleaved as R, G, B and optionally A, so a 16-entry map with alpha needs
        // 64 bytes.
        byte[] entries = new byte[mapSize * numColorComps];

        for (int i = 0; i < mapSize; i++) {
            // The palette repeats when it is shorter than the map: with 2 palette colors and a
            // 4-entry map, entries 0 to 3 take colors 0, 1, 0, 1. An empty palette makes the
            // modulo divide by zero and throw ArithmeticException.
            Color2 entry = palette.getEntries()[i % palette.getEntries().length];
            entries[i * numColorComps] = (byte) entry.getRed();
            entries[i * numColorComps + 1] = (byte) entry.getGreen();
            entries[i * numColorComps + 2] = (byte) entry.getBlue();
            if (numColorComps > 3) {
                entries[i * numColorComps + 3] = (byte) entry.getAlpha();
            }
        }

        // The old model's pixel size is kept, so existing pixel indices still address the same
        // slots; alpha is on if either the palette or the old model had it.
        IndexColorModel newModel =
            new IndexColorModel(colorModel.getPixelSize(),
                mapSize, entries, 0, hasAlphaEntry || colorModel.hasAlpha());

        replaceImage(image, newModel);
    }

    private void replaceImage(BufferedImage image, IndexColorModel newModel) {
        // The BufferedImage constructor taking an IndexColorModel accepts only TYPE_BYTE_BINARY or
        // TYPE_BYTE_INDEXED, which pixelFormatOf gives for 196865, 197634 and 198659.
        BufferedImage newImage = new BufferedImage(image.getWidth(null), image.getHeight(null), pixelFormatOf(getPixelFormat()), newModel);
        // setData copies the old raster's indices into the new image, so only the color lookup
        // changes.
        newImage.setData(image.getRaster());

        getCurrentFrame().setImage(newImage);
    }

    private boolean hasAlphaEntry(ColorPalette palette) {
        Color2[] entries = palette.getEntries();
        for (Color2 entry : entries) {
            // Only alpha 0 counts; a half-transparent entry with alpha 128 does not add an alpha
            // component.
            if (entry.getAlpha() == 0) {
                return true;
            }
        }

        return false;
    }

    public SizeF getSize() {
        return new SizeF(getWidth(), getHeight());
    }

    protected abstract Image[] copyImages(Image[] images);

    protected abstract int getNativeType();

    // Maps a BufferedImage type to a pixel format code.
    protected static int nativeTypeOf(int type, int pixelSize) {
        // Several types share a code, so the mapping is not one-to-one: TYPE_INT_ARGB and
        // TYPE_4BYTE_ABGR both give 2498570, which pixelFormatOf maps back to TYPE_4BYTE_ABGR.
        // Unlisted types give 0.
        switch (type) {
            case BufferedImage.TYPE_INT_RGB:
                return 139273;
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_4BYTE_ABGR:
                return 2498570;
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                return 925707;
            case BufferedImage.TYPE_3BYTE_BGR:
                return 137224;
            case BufferedImage.TYPE_USHORT_565_RGB:
                return 135174;
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 135173;
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                return 198659;
            case BufferedImage.TYPE_USHORT_GRAY:
                return 1052676;
            case BufferedImage.TYPE_BYTE_BINARY:
                // For TYPE_BYTE_BINARY the pixel size decides: 1 gives 196865, 8 gives 198659, and
                // any other size, such as 2 or 4, gives 197634.
                if (pixelSize == 1) {
                    return 196865;
                }
                if (pixelSize == 8) {
                    return 198659;
                }
                return 197634;
            default:
                return 0;
        }
    }

    // Maps a pixel format code back to a BufferedImage type.
    public static int pixelFormatOf(int type) {
        // Any unknown code, 0 included, falls back to TYPE_INT_ARGB, and a round trip of
        // TYPE_BYTE_GRAY comes back as TYPE_BYTE_INDEXED.
        switch (type) {
            case 135173:
                return BufferedImage.TYPE_USHORT_555_RGB;
            case 135174:
                return BufferedImage.TYPE_USHORT_565_RGB;
            case 137224:
                return BufferedImage.TYPE_3BYTE_BGR;
            case 139273:
                return BufferedImage.TYPE_INT_RGB;
            case 196865:
            case 197634:
                return BufferedImage.TYPE_BYTE_BINARY;
            case 198659:
                return BufferedImage.TYPE_BYTE_INDEXED;
            case 925707:
                return BufferedImage.TYPE_4BYTE_ABGR_PRE;
            case 1052676:
                return BufferedImage.TYPE_USHORT_GRAY;
            case 2498570:
                return BufferedImage.TYPE_4BYTE_ABGR;
            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }

    public int getPixelFormat() {
        // The code comes from the subclass; nativeTypeOf is the static helper for deriving one
        // from a BufferedImage type.
        return getNativeType();
    }

    public int[] getPropertyIds() {
        // A frame without a property list reports no ids.
        List<PropertyItem> items = getCurrentFrame().getPropertyList();
        if (items != null) {
            int[] ids = new int[items.size()];
            int i = 0;
            for (PropertyItem item : items) {
                ids[i++] = item.getId();
            }
            return ids;
        } else {
            return new int[0];
        }
    }

    public void addPropertyItem(PropertyItem propitem) {
        List<PropertyItem> items = getCurrentFrame().getPropertyList();
        // With no list on the frame, the item is dropped silently.
        if (items != null) {
            items.add(propitem);
        }
    }

    public PropertyItem[] getPropertyItems() {
        List<PropertyItem> items = getCurrentFrame().getPropertyList();
        if (items != null) {
            // toArray gives a new array, so changing it leaves the frame's list as it was; the
            // items themselves are shared.
            return items.toArray(new PropertyItem[0]);
        } else {
            return new PropertyItem[0];
        }
    }

    public PropertyItem getPropertyItem(int propid) {
        List<PropertyItem> items = getCurrentFrame().getPropertyList();
        if (items != null) {
            // The first item with a matching id wins; null is returned when there is none or no
            // list.
            for (PropertyItem item : items) {
                if (item.getId() == propid) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the item with the same id, or adds the item when there is none.
     */
    public void setPropertyItem(PropertyItem propitem) {
        // Removing first also clears every duplicate of the id; with no list on the frame, both
        // steps do nothing.
        removePropertyItem(propitem.getId());
        addPropertyItem(propitem);
    }

    public void removePropertyItem(int propid) {
        List<PropertyItem> items = getCurrentFrame().getPropertyList();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Every item with the id is removed; i-- re-tests the slot that the next item
                // shifted into, so two adjacent matches are both removed.
                if (items.get(i).getId() == propid) {
                    items.remove(i--);
                }
            }
        }
    }

    public ImageFormat2 getRawFormat() {
        // The raw format is the active frame's, so it can differ from frame to frame.
        return getCurrentFrame().getFormat();
    }

    public Size2 getBounds() {
        return new Size2(getWidth(), getHeight());
    }

    /** The image as a bitmap: itself when it is one, else a full copy. */
    public BitmapImage getBitmapImage() {
        return this instanceof BitmapImage ? (BitmapImage) this : new BitmapImage(this);
    }

    public float getVerticalResolution() {
        if (getCurrentFrame().getRawDpiY() <= 1.0f) {
            return ColorUtils.getDefaultDpi();
        } else {
            return getCurrentFrame().getRawDpiY();
        }
    }

    public int getWidth() {
        return getCurrentFrame().getImage().getWidth(null);
    }

    /**
     * The width the drawing code lays the image out with: the current frame's, which a metafile
     * image replaces with the metafile's own width.
     */
    public int getWidth10() {
        return getWidth();
    }

    /** The height the drawing code lays the image out with, as getWidth10. */
    public int getHeight9() {
        return getHeight();
    }

    public RasterImage resize(int width, int height, Validatable validatable, DeviceContext deviceContext) {
        // Negative sizes, and a positive width with zero height, throw OutOfMemoryException.
        if (width < 0 || height < 0 || (width > 0 && height == 0)) {
            throw new OutOfMemoryException();
        } else {
            // The scaled image keeps the raw format and pixel format code; createRaster draws it
            // into a buffer of that code when it is not already a BufferedImage.
            return createRaster(getCurrentFrame().getImage().getScaledInstance(width, height, Image.SCALE_DEFAULT), getRawFormat(), getNativeType());
        }
    }

    static RasterImage createRaster(Image image, ImageFormat2 imageFormat, int pixelFormat) {
        // A BufferedImage is wrapped as it is; any other Image is painted once at the origin into
        // a new buffer sized from its own width and height.
        if (image instanceof BufferedImage) {
            return new BitmapImage(image, imageFormat);
        } else {
            BufferedImage buffered =
                ImageFactory.create(image.getWidth(null), image.getHeight(null), pixelFormat);
            Graphics2D g = buffered.createGraphics();

            g.drawImage(image, 0, 0, null);
            g.dispose();
            return new BitmapImage(buffered, imageFormat);
        }
    }

    @Attribute2
    public static final class ImageFlags {

        /**
         * No flags enabled
         */
        public static final int NONE = 0x00000000;

        /**
         * Image can be scaled.
         */
        public static final int SCALABLE = 0x00000001;

        /**
         * Image has an alpha channel (transparency)
         */
        public static final int HAS_ALPHA = 0x00000002;

        /**
         * Image has a translucent layer
         */
        public static final int HAS_TRANSLUCENT = 0x00000004;

        /**
         * Image is partially scalable.
         */
        public static final int PARTIALLY_SCALABLE = 0x00000008;

        /* Color space flags */

        /**
         * Its color space is RGB
         */
        public static final int COLOR_SPACE_RGB = 0x00000010;

        /**
         * Its color space is CMYK
         */
        public static final int COLOR_SPACE_CMYK = 0x00000020;

        /**
         * Its color space is GRAY
         */
        public static final int COLOR_SPACE_GRAY = 0x00000040;

        /**
         * Its color space is YCBCR
         */
        public static final int COLOR_SPACE_YCBCR = 0x00000080;

        /**
         * Its color space is YCCK
         */
        public static final int COLOR_SPACE_YCCK = 0x00000100;

        /* Image size flags */

        /**
         * DPI resolution is known
         */
        public static final int HAS_REAL_DPI = 0x00001000;

        /**
         * Pixel size is known
         */
        public static final int HAS_REAL_PIXEL_SIZE = 0x00002000;

        /**
         * Image is read-only
         */
        public static final int READ_ONLY = 0x00010000;

        /**
         * Caching flag
         */
        public static final int CACHING = 0x00020000;

        /**
         * Part of the fixed set that getFlags returns for metafiles.
         */
        public static final int EXTRA_FLAG = 0x00040000;

        static {
            // Pairs each listed constant with its name in EnumBase's flags mapper.
            EnumBase.register(new EnumBase.FlagsNameMapper(ImageFlags.class, Integer.class) {{
                addValue("ImageFlagsNone", NONE);
                addValue("ImageFlagsScalable", SCALABLE);
                addValue("ImageFlagsHasAlpha", HAS_ALPHA);
                addValue("ImageFlagsHasTranslucent", HAS_TRANSLUCENT);
                addValue("ImageFlagsPartiallyScalable", PARTIALLY_SCALABLE);
                addValue("ImageFlagsColorSpaceRGB", COLOR_SPACE_RGB);
                addValue("ImageFlagsColorSpaceCMYK", COLOR_SPACE_CMYK);
                addValue("ImageFlagsColorSpaceGRAY", COLOR_SPACE_GRAY);
                addValue("ImageFlagsColorSpaceYCBCR", COLOR_SPACE_YCBCR);
                addValue("ImageFlagsColorSpaceYCCK", COLOR_SPACE_YCCK);
                addValue("ImageFlagsHasRealDPI", HAS_REAL_DPI);
                addValue("ImageFlagsHasRealPixelSize", HAS_REAL_PIXEL_SIZE);
                addValue("ImageFlagsReadOnly", READ_ONLY);
                addValue("ImageFlagsCaching", CACHING);
            }});
        }
    }

    public static ImageInputStream toImageInputStream(InputStream stream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[10 * 1024]; // 10KB at a time
        int length;
        // The whole input is read into memory first, 10 KB per read, until read returns -1; the
        // source stream is left open at its end.
        while ((length = stream.read(b)) >= 0) {
            bos.write(b, 0, length);
        }
        bos.close();
        byte[] buf = bos.toByteArray();

        ImageInputStream iis = null;
        return ImageIO.createImageInputStream(new ByteArrayInputStream(buf));
    }

    public static InputStream toInputStream(ImageInputStream stream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[10 * 1024]; // 10KB at a time
        int length;
        // The same buffering in the other direction; the returned stream is independent of the
        // source, which is left at its end.
        while ((length = stream.read(b)) >= 0) {
            bos.write(b, 0, length);
        }
        bos.close();
        byte[] buf = bos.toByteArray();

        ByteArrayInputStream iis = null;
        return new ByteArrayInputStream(buf);
    }

    @Serializable2
    public interface Validatable {
        boolean isValid();
    }

    private void checkDimension(FrameDimension dimension) {
        for (FrameDimension supportedDimension : getDimensions()) {
            // Dimensions match by GUID, so a GIF asked for FrameDimension.page fails, because GIF
            // lists only the time dimension.
            if (Guid.areEqual(dimension.getGuid(), supportedDimension.getGuid())) {
                return;
            }
        }

        throw new ExternalException("A generic error occurred in GDI+.");
    }

    private FrameDimension[] getDimensions() {
        ImageFormat2 format = getRawFormat();
        // Formats other than TIFF, GIF and icon fall back to the page dimension, as TIFF does;
        // icon lists all three.
        if (format.equals(ImageFormat2.tiff())) {
            return new FrameDimension[]{FrameDimension.page()};
        } else if (format.equals(ImageFormat2.gif())) {
            return new FrameDimension[]{FrameDimension.time()};
        } else if (format.equals(ImageFormat2.icon())) {
            return new FrameDimension[]{
                FrameDimension.page(), FrameDimension.time(), FrameDimension.resolution()};
        } else {
            return new FrameDimension[]{FrameDimension.page()};
        }
    }
}
