package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeMarker;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ExternalException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exif.IfdEntry;
import com.aspose.python.barcode.internal.exif.IfdEntries;
import com.aspose.python.barcode.internal.exif.EncoderParams;
import com.aspose.python.barcode.internal.exif.ExifTag;
import com.aspose.python.barcode.internal.exif.FrameCollection;
import com.aspose.python.barcode.internal.exif.FrameDimension;
import com.aspose.python.barcode.internal.exif.ImageCodecInfo;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.exif.ImageFrame;
import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.exif.PixelFormat;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;
import java.awt.image.AffineTransformOp;
import com.aspose.python.barcode.internal.rendering.ImageUtils;
import com.aspose.python.barcode.internal.rendering.RenderUtils;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodecAdapter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueHolder;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/// <summary>
/// Encapsulates a GDI+ image.
/// </summary>
public abstract class EncodedImage implements DeepCloneable, CloseableIterator {
    /**
     * Only the frames are cleared. A multi-frame save still in progress keeps its codec and
     * streams until a flush parameter is passed.
     */
    @Override
    public void dispose() {
        holder.clearFrames();
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onReset() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onSaveState(boolean finalized) {
    }

    protected EncodedImage() {
    }

    /**
     * Initializes new instance of Image class.
     *
     * @param image Image object.
     */
    protected EncodedImage(Image image) {
        this(image, ImageFormat.getMemoryBmp());
    }

    protected EncodedImage(Image image, ImageFormat format) {
        setState(new ImageFrame(image, null, format,
                readDpi(image, "dpiX"),
                readDpi(image, "dpiY"),
                FrameDimension.getPage()), false);
    }

    private float readDpi(Image image, String name) {
        // A missing, undefined or non-Float property falls back to the default DPI.
        Object ret = image.getProperty(name, null);
        if (ret != null && !Image.UndefinedProperty.equals(ret) && ret instanceof Float) {
            return ((Float) ret);
        }
        return RenderUtils.getDpi();
    }

    private final FrameCollection holder = new FrameCollection();

    /**
     * A single-frame state replaces every existing frame. A multi-frame state appends the frame
     * after the ones already held.
     */
    protected void setState(ImageFrame frame, boolean multiFrame) {
        if (!multiFrame) {
            getHolder().clearFrames();
        }
        getHolder().add(frame);
    }

    public FrameCollection getHolder() {
        return holder;
    }

    /**
     * The current frame follows the holder's position, so size, DPI, palette and save calls all
     * act on the frame chosen by selectFrame.
     */
    public ImageFrame getFrame() {
        return getHolder().current();
    }

    /**
     * Creates an Image from the specified file.
     *
     * @param filename Filename of file.
     * @return Image object that represents the image stored in specified file.
     */
    public static EncodedImage open(String filename) {
        return open(filename, false);
    }

    /**
     * Creates an Image from the specified file.
     *
     * @param filename          Filename of file.
     * @param useEmbeddedColors Indicates mode is active which using embedded colors.
     * @return Image object that represents the image stored in specified file.
     */
    public static EncodedImage open(String filename, boolean useEmbeddedColors) {
        // Checks run in order: null, empty name, missing file, then a metafile sniff of the
        // content. The file extension is not consulted.
        if (filename == null) {
            throw new ArgumentNullException();
        }

        if (filename.length() == 0) {
            throw new ArgumentException();
        }

        if (!FileHelper.fileExists(filename)) {
            throw new FileNotFoundException2(filename);
        }

        if (isMetafile(filename)) {
            return new MetafileImage(filename);
        }

        return new RasterBitmap(filename, useEmbeddedColors);
    }

    public static EncodedImage open(ByteStream byteStream) {
        return open(byteStream, false);
    }

    /**
     * Creates an Image from the specified stream.
     *
     * @param byteStream        Stream.
     * @param useEmbeddedColors Indicates mode is active which using embedded colors.
     * @return Image object that represents the image stored in specified stream.
     */
    public static EncodedImage open(ByteStream byteStream, boolean useEmbeddedColors) {
        return open(byteStream, useEmbeddedColors, true);
    }

    /**
     * Creates an Image from the specified stream.
     *
     * @param byteStream        Stream.
     * @param useEmbeddedColors Indicates mode is active which using embedded colors.
     * @param validateData      Not used.
     * @return Image object that represents the image stored in specified stream.
     */
    public static EncodedImage open(ByteStream byteStream, boolean useEmbeddedColors, boolean validateData) {
        if (JavaImageHelper.checkMetafile(byteStream)) {
            return new MetafileImage(byteStream);
        }
        return new RasterBitmap(byteStream, useEmbeddedColors);
    }

    /**
     * A file that cannot be opened counts as not a metafile. The stream is closed on every path.
     */
    private static boolean isMetafile(String filename) {
        ByteStream fs = null;
        try {
            fs = new FileStream(filename, 3, 1);
            return JavaImageHelper.checkMetafile(fs);
        } catch (FileNotFoundException2 e) {
            return false;
        } finally {
            if (fs != null)
                fs.close();
        }
    }

    /**
     * Returns a deep copy of this object.
     *
     * @return A deep copy of this object.
     */
    @Override
    public abstract Object deepClone();

    /**
     * Returns the color depth, in number of bits per pixel, of the specified pixel format.
     *
     * @param pixelFormat The pixel format of a {@link RasterBitmap} object.
     * @return The color depth, in number of bits per pixel, of the specified pixel format.
     */
    public static int getBitsPerPixel(int pixelFormat) {
        // The bit depth is held in bits 8 to 15. For example, 0x1800 gives 0x18 = 24. When those
        // bits are zero, the result is 0.
        return (pixelFormat & 0xff00) > 0 ? (pixelFormat >> 8) & 0xff : 0;
    }

    /**
     * Indicates whether the 0x10000 bit of the given flags is set.
     */
    public static boolean isReadOnly(int flags) {
        return (flags & ImageFlags.ReadOnly) != 0;
    }

    /**
     * Indicates whether the 0x40000 bit of the given flags is set.
     */
    public static boolean isMultiFrameFlag(int flags) {
        return (flags & ImageFlags.MultiFrame) != 0;
    }

    public static boolean hasRealDpi(int flags) {
        return (flags & ImageFlags.HasRealDpi) != 0;
    }

    public static boolean isSubsampled(int flags) {
        return (flags & 0x200000) != 0;
    }

    public static boolean isTiled(int flags) {
        return (flags & 0x100000) != 0;
    }

    /**
     * Gets the bounds of the image in pixels and sets the page unit to 2.
     */
    public RectF getBounds(ValueHolder<Integer> pageUnit) {
        pageUnit.value = 2;
        return new RectF(0, 0, getWidth2(), getHeight2());
    }

    public RectF getBounds(int[] pageUnit) {
        pageUnit[0] = 2;
        return new RectF(0, 0, getWidth2(), getHeight2());
    }

    /**
     * Not implemented.
     */
    public IfdEntries getCodecParams(EncoderParamKey encoder) {
        throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
    }

    /**
     * Gets the number of frames of the specified dimension.
     *
     * @param frameDimension A {@link FrameDimension} object.
     * @return The number of frames.
     */
    public int getFrameCount(FrameDimension frameDimension) {
        // The dimension is only checked against the format. The count covers every frame held,
        // whatever the dimension.
        checkFormat(frameDimension);
        return getHolder().size();
    }

    /**
     * Not implemented.
     */
    public ExifTag getPage(int propertyId) {
        throw new NotImplementedException();
    }

    /**
     * Not implemented.
     */
    public void setPage(int propertyId) {
        throw new NotImplementedException();
    }

    /**
     * Rotates and/or flips the image: 0-3 rotate by 0, 90, 180, 270 degrees,
     * 4-7 do the same followed by a horizontal flip.
     */
    public void rotate(int rotateFlipType) {
        if (!(getFrame().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }
        AffineTransform transform;
        // The raster check runs first, so even type 0 throws for non-raster images. For a w x h
        // image, a point (x, y) maps as follows. 1: (h-y, x). 2: (w-x, h-y). 3: (y, w-x). 4: (w-x,
        // y). 5: (y, x). 6: (x, h-y). 7: (h-y, w-x). The translations keep every result in the
        // positive quadrant. Types 1, 3, 5 and 7 swap width and height.
        switch (rotateFlipType) {
            case 0:
                return;
            case 1:
                // The transforms compose right to left, so translate runs first. For example, the
                // corner (w, h) moves to (w, 0) and then rotates to (0, w).
                transform = AffineTransform.getRotateInstance(Math.PI / 2);
                transform.translate(0, -getHeight2());
                break;
            case 2:
                transform = AffineTransform.getScaleInstance(-1, -1);
                transform.translate(-getWidth2(), -getHeight2());
                break;
            case 3:
                transform = AffineTransform.getRotateInstance(-Math.PI / 2);
                transform.translate(-getWidth2(), 0);
                break;
            case 4:
                transform = AffineTransform.getScaleInstance(-1, 1);
                transform.translate(-getWidth2(), 0);
                break;
            case 5:
                transform = AffineTransform.getRotateInstance(Math.PI / 2);
                transform.scale(1, -1);
                break;
            case 6:
                transform = AffineTransform.getScaleInstance(1, -1);
                transform.translate(0, -getHeight2());
                break;
            case 7:
                transform = AffineTransform.getRotateInstance(Math.PI / 2);
                transform.scale(-1, 1);
                transform.translate(-getWidth2(), -getHeight2());
                break;
            default:
                throw new ArgumentException();
        }

        AffineTransformOp op = new AffineTransformOp(transform, 2);
        getFrame().setImage(op.filter(((BufferedImage) getFrame().getImage()), null));
    }

    protected abstract void writeImage(ImageOutputStream im, ByteStream encodedStream, ImageCodecAdapter writer, IfdEntries encoderParams);

    /**
     * Saves this image to the specified {@link ByteStream} with the specified encoder.
     *
     * @param encodedStream A {@link ByteStream} that the image will be saved to.
     * @param encoder       The image codec info for this image.
     */
    public void save(ByteStream encodedStream, ImageCodecInfo encoder, IfdEntries encoderParams) {
        if (encoder == null) {
            throw new ArgumentNullException("encoder", "Value cannot be null.");
        }
        // A multi-frame save is started by a SaveFlag entry with value 18. The writer, the image
        // stream and the target stream are then kept in fields so that setEncoderParams and
        // copyEncoderParams can append frames to the same output.
        multiFrame = isMultiFrameParam(encoderParams);
        ImageCodecAdapter writer = ImageCodecAdapter.createWriter(encoder.getClsid().getValue());
        writer.setSequenceMode(multiFrame);
        try {
            MemoryCacheImageOutputStream ios = new MemoryCacheImageOutputStream(encodedStream.toOutputStream());
            writeImage(ios, encodedStream, writer, encoderParams);
            ios.flush();
            encodedStream.flush();
            if (multiFrame) {
                outputStream = ios;
                sourceStream = encodedStream;
                codecState = writer;
            }
        } catch (IOException e) {
            throw new com.aspose.python.barcode.internal.exceptions.IOException2(e.getMessage(), e);
        } finally {
            // The writer is released here for a single-frame save or a failed one. During a
            // multi-frame sequence it stays open until a flush parameter reaches setEncoderParams.
            if (!multiFrame || codecState != writer) {
                multiFrame = false;
                writer.setSequenceMode(false);
                writer.dispose();
            }
        }
    }

    /**
     * Saves this image to the specified file with the specified encoder.
     *
     * @param filename      A string that contains the name of the file to which to save this image.
     * @param encoder       The image codec info for this image.
     * @param encoderParams An {@link IfdEntries} object that contains parameters for the image encoder.
     */

    public void save(String filename, ImageCodecInfo encoder, IfdEntries encoderParams) {
        ByteStream fs = new FileStream(filename, 2);
        try {
            save(fs, encoder, encoderParams);
        } finally {
            // During a multi-frame sequence the file stream must stay open, because later frames
            // are still written to it. It is closed when the sequence is flushed.
            if (!multiFrame || sourceStream != fs) {
                fs.close();
            } else {
                ownedStream = fs;
            }
        }
    }

    public void saveDefault(String filename) {
        save(filename, getRawFormat());
    }

    public void save(ByteStream encodedStream, ImageFormat format) {
        saveChecked(encodedStream, format, true);
    }

    private void saveInternal(ByteStream encodedStream, ImageFormat format) {
        saveChecked(encodedStream, format, false);
    }

    private void saveChecked(ByteStream encodedStream, ImageFormat format, boolean validate) {
        // Saving a non-icon image in icon format is redirected to PNG. An image that is already an
        // icon keeps the icon format.
        if (!getRawFormat().getGuid().equals(ImageFormat.getIcon().getGuid())
                && ImageFormat.getIcon().getGuid().equals(format.getGuid())) {
            format = ImageFormat.getPng();
        }
        ImageCodecInfo info = ImageCodecAdapter.getEncoderInfo(ImageCodecAdapter.getFormatId(format).getValue());
        // With validate set, the encoder found for the format must carry the same id as the
        // format. save(String, ImageFormat) skips this check. A null info reaches save and is
        // rejected there.
        if (validate && info != null && !info.getClsid().equals(ImageCodecAdapter.getFormatId(format).getValue())) {
            throw new ArgumentNullException("codec not found (" + format.getGuid().toString() + ") codec=" + info.getCodecName() + ":" + info.getFormatId());
        }
        save(encodedStream, info, null);
    }

    public void setResolution(float dpiX, float dpiY) {
        // Zero, negative and NaN values are rejected. The HasRealDpi bit stays set afterwards,
        // because computeFlags never clears it.
        if (dpiX <= 0 || dpiY <= 0 || Float.valueOf(dpiX).isNaN() || Float.valueOf(dpiY).isNaN())
            throw new ArgumentException("Parameter is not valid");

        getFrame().setDpiX(dpiX);
        getFrame().setDpiY(dpiY);
        imageFlags |= ImageFlags.HasRealDpi;
    }

    public void save(String filename, ImageFormat f) {
        ByteStream fs = null;
        try {
            // Parameters are always null here, so multiFrame ends up false and the file can be
            // closed right after the save.
            fs = new FileStream(filename, 2);
            saveInternal(fs, f);

        } finally {
            if (fs != null)
                fs.close();
        }
    }

    protected boolean multiFrame = false;
    private ImageCodecAdapter codecState = null;
    private ImageOutputStream outputStream = null;
    private ByteStream sourceStream = null;
    private ByteStream ownedStream = null;

    /**
     * Appends the current frame to a multi-frame save started by save, or finishes it
     * when the parameters carry the flush value.
     *
     * @param encoderParams An {@link IfdEntries} object that contains parameters for the frame.
     */
    public void setEncoderParams(IfdEntries encoderParams) {
        if (encoderParams == null) {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
        if (multiFrame) {
            // A SaveFlag entry with value 20 ends the sequence. Any other call appends the current
            // frame, and that frame's parameters must pass supportsParam for the codec in use.
            boolean flush = isFlushParam(encoderParams);
            try {
                if (flush) {
                    codecState.endWriteSequence();
                } else {
                    if (!supportsParam(codecState, encoderParams)) {
                        throw new ArgumentException("Parameter is not valid.", "encoderParams");
                    }
                    ImageFrame frame = getFrame();
                    writeParams(encoderParams, frame);
                    codecState.appendFrame(frame);
                }
            } finally {
                // Cleanup sits in finally, so the codec is released and the fields are cleared
                // even when endWriteSequence throws. After this, another call needs a new save
                // first.
                if (flush) {
                    codecState.setSequenceMode(false);
                    codecState.dispose();
                    codecState = null;
                    multiFrame = false;
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                            outputStream = null;
                        } catch (IOException notClosed) {
                            // silently
                        }
                        try {
                            sourceStream.flush();
                            sourceStream = null;
                        } catch (IOException2 notClosed) {
                            // silently
                        }
                    }
                    if (ownedStream != null) {
                        ownedStream.close();
                        ownedStream = null;
                    }
                }
            }
        } else {
            throw new InvalidOperationException("Save method should be called before");
        }
    }

    /**
     * Appends the current frame of the given image to a multi-frame save started by save.
     *
     * @param image         The frame that you want to copy from.
     * @param encoderParams An {@link IfdEntries} object that contains parameters for the frame.
     */
    public void copyEncoderParams(EncodedImage image, IfdEntries encoderParams) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (encoderParams == null) {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
        if (multiFrame) {
            if (supportsParam(codecState, encoderParams)) {
                FrameCollection holder = image.getHolder();
                // A source image with no frames appends nothing and raises no error.
                if (holder != null && (holder.size() > 0)) {
                    ImageFrame frame = holder.current();
                    writeParams(encoderParams, frame);
                    codecState.appendFrame(frame);
                }
            } else {
                throw new ArgumentException("Parameter is not valid.", "encoderParams");
            }
        } else {
            throw new InvalidOperationException("Save method should be called before");
        }
    }

    private boolean isMultiFrameParam(IfdEntries encoderParams) {
        return hasParam(encoderParams, 18);
    }

    /**
     * The codec decides which SaveFlag value a frame may carry: TIFF needs 23, GIF needs 21 and
     * icon needs 22. Every other codec rejects appended frames.
     */
    private boolean supportsParam(ImageCodecAdapter codec, IfdEntries encoderParams) {
        if (codec.getCodecInfo().equals(ImageFormat.getTiff()))
            return isCompressionParam(encoderParams);
        if (codec.getCodecInfo().equals(ImageFormat.getGif()))
            return isQualityParam(encoderParams);
        if (codec.getCodecInfo().equals(ImageFormat.getIcon()))
            return isColorDepthParam(encoderParams);
        else
            return false;
    }

    private boolean isFlushParam(IfdEntries encoderParams) {
        return hasParam(encoderParams, 20);
    }

    private boolean isCompressionParam(IfdEntries encoderParams) {
        return hasParam(encoderParams, 23);
    }

    private boolean isQualityParam(IfdEntries encoderParams) {
        return hasParam(encoderParams, 21);
    }

    private boolean isColorDepthParam(IfdEntries encoderParams) {
        return hasParam(encoderParams, 22);
    }

    /**
     * All entries are scanned and there is no early return. A null entry throws even when an
     * earlier entry already matched. Only entries whose encoder is EncoderParams.SaveFlag are compared
     * with param.
     */
    private boolean hasParam(IfdEntries encoderParams, int param) {
        boolean result = false;
        if (encoderParams != null && encoderParams.getEntries() != null) {
            for (IfdEntry i : encoderParams.getEntries()) {
                if (i == null)
                    throw new ArgumentNullException("param can't be null");

                if (i.getIfd().equals(EncoderParams.SaveFlag) && i.getValue() == param) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * The pixel format, bit depth and DPI are written on every call. Each encoder entry is stored
     * as the array [guid, value, type, count], in entry order.
     */
    protected void writeParams(IfdEntries encoderParams, ImageFrame frame) {
        int pixelFormat = getPixelFormat();
        frame.setProperty("pixelFormat", pixelFormat);
        frame.setProperty("bitspPixel", getBitsPerPixel(pixelFormat));
        frame.setProperty("dpiX", getHorizontalResolution());
        frame.setProperty("dpiY", getVerticalResolution());
        if (encoderParams != null) {
            IfdEntry[] entries = encoderParams.getEntries();
            Object[] params = new Object[entries.length];
            int idx = 0;
            for (IfdEntry i : entries) {
                Object[] param = new Object[]{
                        i.getIfd().getGuid(),
                        i.getValue(),
                        i.getType(),
                        i.getCount()
                };
                params[idx++] = param;
            }
            frame.setProperty("encoderParameters", params);
        }
    }


    /**
     * Selects the frame specified by the dimension and index.
     *
     * @param dimension Frame dimension.
     * @param index     Index of the active frame of the specified dimension.
     * @return Zero when the frame was selected.
     */
    public int selectFrame(FrameDimension dimension, int index) {
        checkFormat(dimension);

        // Valid indexes run from 0 to size-1, and anything else raises ExternalException. The
        // return value is always 0.
        if (index < 0 || index >= getHolder().size()) {
            throw new ExternalException("A generic error occurred in GDI+.");
        }
        getHolder().setPosition(index);
        return 0;
    }

    /**
     * Not implemented.
     */

    public void addFrame(ExifTag property) {
        throw new NotImplementedException();
    }

    /**
     * Raster images compute their flags from the current frame. Metafiles return a fixed value.
     * Any other format is rejected.
     */
    public int getFlags() {
        if (getRawFormat().isRaster())
            return computeFlags();

        if (getRawFormat().isMetafile())
            return 327683;

        throw new IllegalStateException("unknown type of image");
    }

    private int getColorSpaceType(ColorModel colorModel) {
        // A 24-bit RGB color model on a JPEG image is reported as YCbCr, so computeFlags sets
        // ColorSpaceYcbcr and not ColorSpaceRgb.
        if (getRawFormat().equals(ImageFormat.getJpeg()) && colorModel.getColorSpace().getType() == ColorSpace.TYPE_RGB && colorModel.getPixelSize() == 24)
            return ColorSpace.TYPE_YCbCr;
        else
            return colorModel.getColorSpace().getType();
    }

    /**
     * Bits are only ever added to imageFlags with OR and never cleared. Flags from earlier calls,
     * such as HasRealDpi from setResolution, therefore stay set. The current frame must hold a
     * BufferedImage, or the cast fails.
     */
    private int computeFlags() {
        ColorModel colorModel = ((BufferedImage) getFrame().getImage()).getColorModel();
        int colorSpace = getColorSpaceType(colorModel);

        if (colorSpace == ColorSpace.TYPE_RGB)
            imageFlags |= ImageFlags.ColorSpaceRgb;
        else if (colorSpace == ColorSpace.TYPE_CMYK)
            imageFlags |= ImageFlags.ColorSpaceCmyk;
        else if (colorSpace == ColorSpace.TYPE_GRAY)
            imageFlags |= ImageFlags.ColorSpaceGray;
        else if (colorSpace == ColorSpace.TYPE_YCbCr)
            imageFlags |= ImageFlags.ColorSpaceYcbcr;

        if (colorModel.hasAlpha())
            imageFlags |= ImageFlags.HasAlpha;

        // BMP never gains HasRealDpi here, even with a positive DPI. setResolution still sets the
        // flag for any format.
        if (!getRawFormat().equals(ImageFormat.getBmp()) && ((getFrame().getDpiX() > 0) || (getFrame().getDpiY() > 0)))
            imageFlags |= ImageFlags.HasRealDpi;

        if (getRawFormat().equals(ImageFormat.getJpeg()))
            imageFlags |= ImageFlags.PartiallyScalable;

        return imageFlags;
    }

    protected int imageFlags = 0;

    public EncoderParamKey[] getPixelFormats() {
        return new EncoderParamKey[]{getFrame().getSettings().getGuid()};
    }

    public int getHeight() {
        return getHeight2();
    }

    public int getHeight2() {
        return getFrame().getImage().getHeight(null);
    }

    /**
     * Gets the horizontal resolution, falling back to the default DPI when it is not above 1.
     */
    public float getHorizontalResolution() {
        // Values of 1 or less, including 0 and negative values, fall back to the default DPI. For
        // example, a stored 1.0 reads as RenderUtils.getDpi().
        if (getFrame().getDpiX() <= 1.0f) {
            return RenderUtils.getDpi();
        }
        return getFrame().getDpiX();
    }

    public LookupTables getPalette() {
        if (!(getFrame().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }
        ColorModel cm = ((BufferedImage) getFrame().getImage()).getColorModel();
        if (cm instanceof IndexColorModel) {
            // Indexed images return their own colors, one entry per map entry, as ARGB.
            return buildLookupTables((IndexColorModel) cm);
        }
        // 1 << 8 gives a 256-entry table for this format when the color model is not indexed.
        if (getPixelFormat() == PixelFormat.FORMAT_8BPP_INDEXED) {
            return LookupTables.createGrayscale(1 << 8);
        }
        return LookupTables.createImmutable();
    }

    /**
     * Bit 1 marks an alpha palette when the pixel format carries flag 262144. Bit 2 goes with
     * format 196865. Bit 4 goes with every format except 196865 and 197634. A 196865 PNG palette
     * gets no flags at all.
     */
    private LookupTables buildLookupTables(IndexColorModel cm) {
        int pixelFormat = getPixelFormat();
        if (pixelFormat == PixelFormat.FORMAT_1BPP_INDEXED
                && ImageFormat.getPng().equals(getFrame().getFormat())) {
            return LookupTables.create(0, createColors(cm));
        }
        int lookupFlags = 0;
        if (cm.hasAlpha() && PixelFormat.hasFlag(pixelFormat, PixelFormat.ALPHA)) {
            lookupFlags |= 1;
        }
        if (pixelFormat == PixelFormat.FORMAT_1BPP_INDEXED) {
            lookupFlags |= 2;
        } else if (pixelFormat != PixelFormat.FORMAT_4BPP_INDEXED) {
            lookupFlags |= 4;
        }
        return LookupTables.create(lookupFlags, createColors(cm));
    }

    private Color2[] createColors(IndexColorModel cm) {
        Color2[] colors = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.typeOf(Color2.class), cm.getMapSize()));
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color2.fromArgb(cm.getRGB(i));
        }
        return colors;
    }

    /**
     * Replaces the palette of an indexed raster image.
     *
     * @param palette New palette.
     */
    public void applyPalette(LookupTables palette) {
        if (!(getFrame().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }
        BufferedImage image = (BufferedImage) getFrame().getImage();
        ColorModel clr = image.getColorModel();
        // Images without an indexed color model are left unchanged, with no error.
        if (clr instanceof IndexColorModel) {
            writePalette(palette, image, (IndexColorModel) clr);
        }
    }

    /**
     * The stride grows from 3 to 4 when the new palette has a fully transparent entry and the old
     * model has no alpha component, so alpha bytes get room. For example, a 3-component model
     * becomes 4 bytes per entry.
     */
    private void writePalette(LookupTables palette, BufferedImage image, IndexColorModel icm) {
        boolean alpha = hasTransparentEntry(palette);
        int stride = icm.getNumComponents();
        if (stride < 4 && alpha) {
            stride++;
        }
        int size = icm.getMapSize();
        byte[] pal = new byte[size * stride];
        for (int i = 0; i < size; i++) {
            // Palette colors repeat cyclically to fill the map. With a map of 16 and a palette of
            // 4, entry 9 takes color 9 % 4 = 1. An empty palette makes the modulo throw
            // ArithmeticException.
            Color2 color = palette.getEntries()[i % palette.getEntries().length];
            pal[i * stride] = color.getRed();
            pal[i * stride + 1] = color.getGreen();
            pal[i * stride + 2] = color.getBlue();
            if (stride > 3) {
                pal[i * stride + 3] = color.getAlpha();
            }
        }
        IndexColorModel colorModel = new IndexColorModel(icm.getPixelSize(), size, pal, 0,
                alpha || icm.hasAlpha());
        replaceImage(image, colorModel);
    }

    /**
     * The pixel indices are copied into a new image with the new color model. The current
     * frame then holds that new image.
     */
    private void replaceImage(BufferedImage image, IndexColorModel colorModel) {
        BufferedImage newImage = new BufferedImage(colorModel, image.copyData(null), false, null);
        getFrame().setImage(newImage);
    }

    /**
     * Only a fully transparent entry, with alpha byte 0, counts. Partly transparent colors do not.
     */
    private boolean hasTransparentEntry(LookupTables palette) {
        for (Color2 color : palette.getEntries()) {
            if (color.getAlpha() == (byte) 0)
                return true;
        }
        return false;
    }

    /**
     * Gets the physical dimension of this image.
     *
     * @return The size of the image, in pixels.
     */
    public FloatSize getSize() {
        return new FloatSize(getWidth2(), getHeight2());
    }

    protected abstract Image[] processFrames(Image[] frames);

    /**
     * Returns the pixel format of this image.
     *
     * @return The pixel format of this image.
     */
    protected abstract int getNativeFormat();

    public int getPixelFormat() {
        return getNativeFormat();
    }

    /**
     * Not implemented.
     */
    public int[] getFrameDelays() {
        throw new NotImplementedException();
    }

    /**
     * Not implemented.
     */
    public ExifTag[] getFrames() {
        throw new NotImplementedException();
    }


    /**
     * Returns the format of this object.
     *
     * @return The format of this object.
     */
    public ImageFormat getRawFormat() {
        return getFrame().getFormat();
    }

    public IntSize getSizeF() {
        return new IntSize(getWidth2(), getHeight2());
    }

    /**
     * Gets the vertical resolution, in dots per inch, of this EncodedImage object.
     *
     * @return The vertical resolution, in dots per inch, of this EncodedImage object.
     */
    public float getVerticalResolution() {
        // Values of 1 or less fall back to the default DPI, as for the horizontal resolution.
        if (getFrame().getDpiY() <= 1.0f) {
            return RenderUtils.getDpi();
        }
        return getFrame().getDpiY();
    }

    /**
     * Gets the width in pixels of this EncodedImage object.
     *
     * @return The width in pixels of this EncodedImage object.
     */
    public int getWidth() {
        return getWidth2();
    }

    public int getWidth2() {
        return getFrame().getImage().getWidth(null);
    }

    /**
     * Returns a scaled copy of this image.
     *
     * @param width                Desired width; must not be negative.
     * @param height               Desired height; must not be negative, nor zero when width is positive.
     * @param callback             Not used.
     * @param preserveOriginalSize Not used.
     * @return An {@link EncodedImage} with the specified size.
     */
    public EncodedImage scale(int width, int height, Probe callback, Int64Wrapper preserveOriginalSize) {
        // Negative sizes, or a positive width with height 0, raise OutOfMemoryException. Both
        // sizes 0, or width 0 with a positive height, pass this check.
        if ((width < 0) || (height < 0) || ((width > 0) && (height == 0))) {
            throw new OutOfMemoryException();
        }
        // The scaled copy keeps this image's raw format and native pixel format.
        return ImageUtils.toBitmap(getFrame().getImage().getScaledInstance(width, height, Image.SCALE_DEFAULT),getRawFormat(), getNativeFormat());
    }

    /**
     * Dimensions are compared by GUID. A dimension the format does not list raises
     * ExternalException.
     */
    private void checkFormat(FrameDimension frameDimension) {
        for (FrameDimension f : getSupportedFrameTypes()) {
            if (EncoderParamKey.sameGuid(frameDimension.getGuid(), f.getGuid())) {
                return;
            }
        }
        throw new ExternalException("A generic error occurred in GDI+.");
    }


    /**
     * Icons accept page, time and resolution dimensions. GIF accepts time only. TIFF and every
     * other format accept page only.
     */
    private FrameDimension[] getSupportedFrameTypes() {
        ImageFormat format = getRawFormat();
        if (format.equals(ImageFormat.getTiff())) {
            return new FrameDimension[]{FrameDimension.getPage()};
        } else if (format.equals(ImageFormat.getGif())) {
            return new FrameDimension[]{FrameDimension.getTime()};
        } else if (format.equals(ImageFormat.getIcon())) {
            return new FrameDimension[]{FrameDimension.getPage(), FrameDimension.getTime(), FrameDimension.getResolution()};
        } else {
            return new FrameDimension[]{FrameDimension.getPage()};
        }
    }

    /**
     * Maps a {@link BufferedImage} type (and bits per pixel for binary images) to a pixel format.
     */
    public static int fromNativePixelFormat(int imageType, int bpp) {
        // TYPE_BYTE_BINARY is split by depth: 1 bit, 8 bits, or any other depth. An unknown type
        // yields 0.
        switch (imageType) {
            case BufferedImage.TYPE_INT_RGB:
                return PixelFormat.FORMAT_32BPP_RGB;
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_4BYTE_ABGR:
                return PixelFormat.FORMAT_32BPP_ARGB;
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                return PixelFormat.FORMAT_32BPP_PARGB;
            case BufferedImage.TYPE_3BYTE_BGR:
                return PixelFormat.FORMAT_24BPP_RGB;
            case BufferedImage.TYPE_USHORT_565_RGB:
                return PixelFormat.FORMAT_16BPP_RGB565;
            case BufferedImage.TYPE_USHORT_555_RGB:
                return PixelFormat.FORMAT_16BPP_RGB555;
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                return PixelFormat.FORMAT_8BPP_INDEXED;
            case BufferedImage.TYPE_USHORT_GRAY:
                return PixelFormat.FORMAT_16BPP_GRAY_SCALE;
            case BufferedImage.TYPE_BYTE_BINARY:
                if (bpp == 1) {
                    return PixelFormat.FORMAT_1BPP_INDEXED;
                }
                if (bpp == 8) {
                    return PixelFormat.FORMAT_8BPP_INDEXED;
                }
                return PixelFormat.FORMAT_4BPP_INDEXED;
            default:
                return 0;
        }
    }

    /**
     * Maps a pixel format to a {@link BufferedImage} type.
     */
    public static int toNativePixelFormat(int pixelFormat) {
        // The mapping is not a strict inverse of fromNativePixelFormat. TYPE_INT_ARGB maps to
        // 2498570, which maps back to TYPE_4BYTE_ABGR. Unknown formats, including 0, fall back to
        // TYPE_INT_ARGB.
        switch (pixelFormat) {
            case PixelFormat.FORMAT_16BPP_RGB555:
                return BufferedImage.TYPE_USHORT_555_RGB;
            case PixelFormat.FORMAT_16BPP_RGB565:
                return BufferedImage.TYPE_USHORT_565_RGB;
            case PixelFormat.FORMAT_24BPP_RGB:
                return BufferedImage.TYPE_3BYTE_BGR;
            case PixelFormat.FORMAT_32BPP_RGB:
                return BufferedImage.TYPE_INT_RGB;
            case PixelFormat.FORMAT_1BPP_INDEXED:
            case PixelFormat.FORMAT_4BPP_INDEXED:
                return BufferedImage.TYPE_BYTE_BINARY;
            case PixelFormat.FORMAT_8BPP_INDEXED:
                return BufferedImage.TYPE_BYTE_INDEXED;
            case PixelFormat.FORMAT_32BPP_PARGB:
                return BufferedImage.TYPE_4BYTE_ABGR_PRE;
            case PixelFormat.FORMAT_16BPP_GRAY_SCALE:
                return BufferedImage.TYPE_USHORT_GRAY;
            case PixelFormat.FORMAT_32BPP_ARGB:
                return BufferedImage.TYPE_4BYTE_ABGR;
            default:
                return BufferedImage.TYPE_INT_ARGB;
        }
    }

    private static java.awt.image.BufferedImage toBufferedImage(java.awt.Image image) {
        if (image == null) {
            return null;
        }
        if (image instanceof java.awt.image.BufferedImage) {
            return (java.awt.image.BufferedImage) image;
        }
        // Image.getWidth(null) returns -1 for an image whose size is not yet known, and the
        // BufferedImage constructor rejects that. Non-buffered images are copied into ARGB so that
        // transparency is kept.
        java.awt.image.BufferedImage bufferedImage = new java.awt.image.BufferedImage(image.getWidth(null),
                image.getHeight(null), java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = bufferedImage.createGraphics();
        try {
            graphics.drawImage(image, 0, 0, null);
        } finally {
            graphics.dispose();
        }
        return bufferedImage;
    }

    /**
     * This returns the current frame's image object itself, not a copy. A null input gives null.
     */
    public static java.awt.Image unwrap(EncodedImage image) {
        if (image == null)
            return null;

        return image.getFrame().getImage();
    }

    public static EncodedImage wrap(java.awt.Image image) {
        return RasterBitmap.fromBufferedImage(toBufferedImage(image));
    }

    /**
     * <p>Specifies flags that give information about images and pixel data.</p>
     */
    @TypeMarker
    public final static class ImageFlags extends EnumBase {
        public static final int None = 0;
        /**
         * <p>Specifies
         * that the image can be scaled.</p>
         */
        public static final int Scalable = 1;
        /**
         * <p>Specifies that the
         * pixel data contains alpha information.</p>
         */
        public static final int HasAlpha = 2;
        public static final int HasTranslucent = 4;
        public static final int PartiallyScalable = 8;
        /**
         * <p>Specifies that the image is stored
         * using an RGB color space.</p>
         */
        public static final int ColorSpaceRgb = 16;
        /**
         * <p>Specifies that the image is stored using a CMYK color space.</p>
         */
        public static final int ColorSpaceCmyk = 32;
        /**
         * <p>Specifies that the
         * image is a grayscale image.</p>
         */
        public static final int ColorSpaceGray = 64;
        public static final int ColorSpaceYcbcr = 128;
        public static final int ColorSpaceYcck = 256;
        public static final int HasRealDpi = 4096;
        public static final int HasRealPixelSize = 8192;
        /**
         * <p>Specifies that the pixel data is read
         * only.</p>
         */
        public static final int ReadOnly = 65536;
        public static final int Caching = 131072;
        public static final int MultiFrame = 262144;

        static {
            // The values are single bits and are combined with OR.
            register(new FlagsInfo(ImageFlags.class, Integer.class) {{
                addValue("ImageFlagsNone", None);
                addValue("ImageFlagsScalable", Scalable);
                addValue("ImageFlagsHasAlpha", HasAlpha);
                addValue("ImageFlagsHasTranslucent", HasTranslucent);
                addValue("ImageFlagsPartiallyScalable", PartiallyScalable);
                addValue("ImageFlagsColorSpaceRGB", ColorSpaceRgb);
                addValue("ImageFlagsColorSpaceCMYK", ColorSpaceCmyk);
                addValue("ImageFlagsColorSpaceGRAY", ColorSpaceGray);
                addValue("ImageFlagsColorSpaceYCBCR", ColorSpaceYcbcr);
                addValue("ImageFlagsColorSpaceYCCK", ColorSpaceYcck);
                addValue("ImageFlagsHasRealDPI", HasRealDpi);
                addValue("ImageFlagsHasRealPixelSize", HasRealPixelSize);
                addValue("ImageFlagsReadOnly", ReadOnly);
                addValue("ImageFlagsCaching", Caching);
            }});
        }
    }

    /**
     * Callback accepted by {@link #scale}; it is not called.
     */
    @Immutable
    public interface Probe {
        boolean isPresent();
    }


}
