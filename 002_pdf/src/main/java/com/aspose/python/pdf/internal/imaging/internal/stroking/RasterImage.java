/*
 * Holds an image as one or more ImageData frames in a PropertyBag, and answers size, resolution,
 * pixel format, palette and flag queries from the bag's active frame, which selectFrame moves. The
 * static open methods sniff a file or stream with ColorScaler.isRaster and return either an
 * ImageInfo or a Bitmap. Saving runs through saveEncoded, which builds an ImageCodec for the
 * encoder's format and passes it to the subclass's saveTo. When the encoder parameters carry code
 * 18, the codec and both streams are kept so that later appendFrame or addEncoderParams calls can
 * write more frames. An addEncoderParams call carrying code 20 then finishes the codec and
 * releases them.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.InteropServices.ExternalException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.imaging4.ImageHandle;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging.internal.drawing.FlagUtils;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PaletteData;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.io.IOException;

/**
 Provide functionality for manipulating images and image frames.
 */
public abstract class RasterImage implements com.aspose.python.pdf.internal.ms.System.DeepCloneable, com.aspose.python.pdf.internal.ms.System.Disposable {
    /**
     * Frame store for the image: saveData fills it, selectFrame moves its active entry,
     * getImageData and the accessors built on it read that entry, and dispose empties it.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag props = new com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag();
    /**
     Image flags
     */
    protected int flags = 0;
    /**
     save state
     */
    protected boolean saved = false;
    /**
     Encoder state
     */
    private com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec encoderState = null;
    /**
     Output stream for cached items
     */
    private javax.imageio.stream.ImageOutputStream outputStream = null;
    /**
     Target stream for cached items
     */
    private com.aspose.python.pdf.internal.fileio.ByteStream outputTarget = null;
    /**
     File stream opened by saveToPath for a multi-frame save; closed by the code-20 call
     */
    private com.aspose.python.pdf.internal.fileio.ByteStream ownedTarget = null;

    /**
     Releases the resources used by the Image object.
     */
    @Override
    public void dispose() {
        // Only the frame entries are dropped here; the codec and streams kept by a multi-frame
        // save are released by the code-20 call in addEncoderParams.
        props.clear();
    }

    protected void reset() {
    }

    protected void configure(boolean reset) {
    }

    /**
     * Leaves the bag empty, so a subclass using this constructor has to call saveData before any
     * accessor that reads the active frame.
     */
    protected RasterImage() {
    }

    /**
     * With memory BMP as the format, writeWith keeps a memory BMP request as it is instead of
     * switching it to PNG.
     */
    protected RasterImage(java.awt.Image image) {
        this(image, ImageFormat2.memoryBmp());
    }

    protected RasterImage(java.awt.Image image, ImageFormat2 format) {
        // append is false, so the bag ends up holding exactly this one frame, tagged with the page
        // dimension and the resolution read from the AWT image properties.
        saveData(new com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData(image, null, format, readDpi(image, "dpiX"), readDpi(image, "dpiY"), FrameDimension.page()), false);
    }

    private float readDpi(java.awt.Image image, String property) {
        // The property is used only when it is a Float; a missing or undefined property, or any
        // other type such as a Double, falls back to the default DPI.
        Object value = image.getProperty(property, null);
        if (value == null || java.awt.Image.UndefinedProperty.equals(value) || !(value instanceof Float)) {
            return com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils.getDefaultDpi();
        }
        return (Float) value;
    }

    protected void saveData(com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData image, boolean append) {
        // Without append, every earlier frame is discarded, so the new image becomes the only
        // entry; with append it is added after the existing ones.
        if (!append) {
            getPropertyBag().clear();
        }
        getPropertyBag().add(image);
    }

    /**
     Returns bag of changes for this image.
     @return Returns bag of changes for this image.
     */
    public com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag getPropertyBag() {
        return props;
    }

    protected com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData getImageData() {
        // Every accessor that reads size, resolution, format or pixels goes through this, so after
        // selectFrame they all describe the newly selected frame.
        return getPropertyBag().getActiveData();
    }

    /**
     Creates image object from specified file.
     @param fileName File name.
     @return Returns new image.
     */
    public static RasterImage open(String fileName) {
        // Opens with readOnly false; the flag only reaches the Bitmap branch of openWithFlag.
        return openWithFlag(fileName, false);
    }

    public static RasterImage openWithFlag(String fileName, boolean readOnly) {
        // Checks run in a fixed order: null throws ArgumentNullException, an empty name throws
        // ArgumentException, a missing file throws FileNotFoundException, and only then is the
        // content sniffed.
        if (fileName == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException();
        }
        if (fileName.length() == 0) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException();
        }
        if (!com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory.exists(fileName)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException(fileName);
        }
        if (isRasterFile(fileName)) {
            return new ImageInfo(fileName);
        }
        return new Bitmap(fileName, readOnly);
    }

    @Override
    public abstract Object deepClone();

    /**
     Creates image object from specified stream.
     @param stream The stream.
     @return Returns new image.
     */
    public static RasterImage openStream(com.aspose.python.pdf.internal.fileio.ByteStream stream) {
        // Any Throwable from the Bitmap constructor, not only an exception, sends control to the
        // fallback below.
        try {
            return new Bitmap(stream);
        } catch (java.lang.Throwable t) {
            try {
                // The failed attempt may have moved the position, so the stream is rewound before
                // ImageIO reads it from the start; an IOException there is rethrown as the
                // library's IOException with the same message.
                stream.setPosition(0);
                return Bitmap.fromBufferedImage(javax.imageio.ImageIO.read(stream.toInputStream()));
            } catch (java.io.IOException exc) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(exc.getMessage(), exc);
            }
        }
    }

    public static RasterImage openStreamWithFlag(com.aspose.python.pdf.internal.fileio.ByteStream stream, boolean rate) {
        // Delegates with checkValues true; only the stream and rate affect which image is built.
        return openStreamChecked(stream, rate, true);
    }

    public static RasterImage openStreamChecked(com.aspose.python.pdf.internal.fileio.ByteStream stream, boolean rate, boolean checkValues)
   {
        // The sniff decides the concrete type: raster content becomes an ImageInfo, anything else
        // a Bitmap that also receives the rate flag.
        if (com.aspose.python.pdf.internal.imaging.internal.codecs.ColorScaler.isRaster(stream)) {
            return new ImageInfo(stream);
        } else {
            return new Bitmap(stream, rate);
        }
    }

    private static boolean isRasterFile(String fileName) {
        com.aspose.python.pdf.internal.fileio.FileStream file = null;
        try {
            // A missing file yields false; other exceptions from opening or sniffing propagate,
            // and the finally block closes the stream in every case where it was opened.
            file = new com.aspose.python.pdf.internal.fileio.FileStream(fileName, 3, 1);
            return com.aspose.python.pdf.internal.imaging.internal.codecs.ColorScaler.isRaster(file);
        } catch (FileNotFoundException exc) {
        } finally {
            if (file != null) {
                file.close();
            }
        }
        return false;
    }

    /**
     Extract index bits
     @param i index
     @return index bits
     */
    public static int extractIndexBits(int i) {
        // Returns bits 8 to 15 of a pixel format, or 0 when they are all clear. For example 198659
        // is 0x30803 and gives 8, 196865 is 0x30101 and gives 1, 197634 is 0x30402 and gives 4,
        // and 139273 is 0x22009 and gives 32.
        return (i & 0xff00) > 0 ? ((i >> 8) & 0xff) : 0;
    }

    /**
     Read-only flag
     @param i flags
     @return read-only flag
     */
    public static boolean isReadOnlyFlag(int i) {
        return (i & ImageFlags.ImageFlagsReadOnly) != 0;
    }

    /**
     Transparency flag
     @param i flags
     @return transparency flag
     */
    public static boolean isTranslucentFlag(int i) {
        return (i & ImageFlags.ImageFlagsHasTransparency) != 0;
    }

    /**
     Tests the 0x80000 bit
     @param i flags
     @return whether the bit is set
     */
    public static boolean isCachingFlag(int i) {
        // None of the ImageFlags constants below use bit 0x80000; the same holds for the 0x100000
        // and 0x200000 bits tested next.
        return (i & 0x80000) != 0;
    }

    /**
     Tests the 0x200000 bit
     @param i flags
     @return whether the bit is set
     */
    public static boolean isLargeFlag(int i) {
        return (i & 0x200000) != 0;
    }

    /**
     Tests the 0x100000 bit
     @param i flags
     @return whether the bit is set
     */
    public static boolean isRealPixelFlag(int i) {
        return (i & 0x100000) != 0;
    }

    /**
     Get print layout
     @param unit unit of measurements
     @return print layout
     */
    public RectangleF getLayout(int[] unit) {
        // The unit is returned through the first array slot, so callers must pass an array of at
        // least one element; the rectangle sits at the origin with the pixel width and height.
        unit[0] = 2;
        return new RectangleF(0, 0, getWidth(), getHeight());
    }

    /**
     Get decoder parameters
     @param factory parameters factory
     @return decoder paramaters
     */
    public EncoderParameters getDecoderParams(Guid factory) {
        throw new NotImplementedException();
    }

    /**
     Gets the number of image frames.
     @param format type of frame
     @return Returns the number of image frames.
     */
    public int getFrameCount(FrameDimension format) {
        // An unsupported dimension throws in checkFrame; a supported one returns the number of bag
        // entries whatever the dimension asked for.
        checkFrame(format);
        return getPropertyBag().getCount();
    }

    /**
     Get the image frame.
     @return Frame of image
     */
    public com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData getFrame(int index) {
        throw new NotImplementedException();
    }

    public void setFrame(int value) {
        throw new NotImplementedException();
    }

    /**
     Rotate image
     @param type rotation type
     */
    public void rotate(int type) {
        // The type check runs before the switch, so even type 0 throws for an image that is not a
        // BufferedImage.
        if (!(getImageData().getImage() instanceof java.awt.image.BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }

        java.awt.geom.AffineTransform at = null;
        // Each transform maps a source point (x, y) for width w and height h: 1 to (h-y, x), a
        // clockwise quarter turn, so (0,0) of a 4x3 image lands at (3,0); 2 to (w-x, h-y); 3 to
        // (y, w-x); 4 to (w-x, y); 5 to (y, x); 6 to (x, h-y); 7 to (h-y, w-x). Every result stays
        // in the positive quadrant, and types 1, 3, 5 and 7 swap width and height.
        switch (type) {
            case 0:
                return;
            case 1:
                at = java.awt.geom.AffineTransform.getRotateInstance(Math.PI / 2);
                at.translate(0, -getHeight());
                break;
            case 2:
                at = java.awt.geom.AffineTransform.getScaleInstance(-1, -1);
                at.translate(-getWidth(), -getHeight());
                break;
            case 3:
                at = java.awt.geom.AffineTransform.getRotateInstance(-Math.PI / 2);
                at.translate(-getWidth(), 0);
                break;
            case 4:
                at = java.awt.geom.AffineTransform.getScaleInstance(-1, 1);
                at.translate(-getWidth(), 0);
                break;
            case 5:
                at = java.awt.geom.AffineTransform.getRotateInstance(Math.PI / 2);
                at.scale(1, -1);
                break;
            case 6:
                at = java.awt.geom.AffineTransform.getScaleInstance(1, -1);
                at.translate(0, -getHeight());
                break;
            case 7:
                at = java.awt.geom.AffineTransform.getRotateInstance(Math.PI / 2);
                at.scale(-1, 1);
                at.translate(-getWidth(), -getHeight());
                break;
            default:
                throw new ArgumentException();
        }
        // With a null destination, filter allocates a new image sized to the transformed bounds
        // using bilinear sampling, and that image replaces the active frame.
        java.awt.image.AffineTransformOp rnd = new java.awt.image.AffineTransformOp(at, java.awt.image.AffineTransformOp.TYPE_BILINEAR);
        getImageData().setImage(rnd.filter((java.awt.image.BufferedImage) getImageData().getImage(), null));
    }

    /**
     * Receives both the wrapped image stream and the raw target, with a codec that is already
     * marked cached when a multi-frame save is under way.
     */
    protected abstract void saveTo(javax.imageio.stream.ImageOutputStream stream, com.aspose.python.pdf.internal.fileio.ByteStream byteStream, com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec codec, EncoderParameters encoderParams);

    /**
     Save to stream
     @param stream output .
     @param codec codec
     @param encoderParams encoder parameters
     */
    public void saveEncoded(com.aspose.python.pdf.internal.fileio.ByteStream stream, com.aspose.python.pdf.internal.imaging.internal.drawing.ImageEncoder codec, EncoderParameters encoderParams) {
        // A null encoder throws here; writeWith reaches this check when no encoder was found for
        // the requested format.
        if (codec == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("encoder", "Value cannot be null.");
        }
        // Code 18 in the parameters switches to multi-frame mode, which keeps the codec and
        // streams after this call for appendFrame and addEncoderParams.
        saved = hasMultiFrameParam(encoderParams);
        final com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec cd = com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec.forFormat(codec.getFormat());
        cd.setCached(saved);
        try {
            javax.imageio.stream.ImageOutputStream imagestream = null;
            imagestream = new EncodedStream(stream);
            saveTo(imagestream, stream, cd, encoderParams);
            imagestream.flush();
            stream.flush();
            // The three fields are set only after saveTo and both flushes succeed, so the finally
            // block can tell a completed multi-frame save from a failed one.
            if (saved) {
                outputStream = imagestream;
                outputTarget = stream;
                encoderState = cd;
            }
        } catch (java.io.IOException exc) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(exc.getMessage(), exc);
        } finally {
            // release the resources
            if (!saved || encoderState != cd) {
                saved = false;
                cd.setCached(false);
                cd.dispose();
            }
        }
    }

    /**
     Save. Specified path to image
     @param fileName file name
     */
    public void saveToPath(String fileName, com.aspose.python.pdf.internal.imaging.internal.drawing.ImageEncoder encoder, EncoderParameters options) {
        // The file is opened for writing before the save starts, so it is created even if encoding
        // then fails.
        com.aspose.python.pdf.internal.fileio.FileStream stream = new com.aspose.python.pdf.internal.fileio.FileStream(fileName, 2);
        try {
            saveEncoded(stream, encoder, options);
        } finally {
            // In multi-frame mode the file stays open, because outputTarget still refers to it for
            // later frames. It is closed when the sequence ends.
            if (!saved || outputTarget != stream) {
                stream.close();
            } else {
                ownedTarget = stream;
            }
        }
    }

    /**
     Save. Specified path to image
     @param fileName
     */
    public void save(String fileName) {
        // Saves in the image's own format through writeFile, which skips the encoder format check.
        writeFile(fileName, getFormatType());
    }

    public void writeTo(java.io.OutputStream stream, ImageFormat2 format) throws IOException {
        // Encodes into an in-memory stream first and then copies all of it in one block; the
        // encoded length is cast to int, so it has to fit in an int. The caller's stream is
        // written but not closed.
        com.aspose.python.pdf.internal.fileio.ByteStream imagestream = new com.aspose.python.pdf.internal.fileio.ImageStream();
        writeToStream(imagestream, format);
        imagestream.setPosition(0);

        byte[] buffer = new byte[(int) imagestream.getLength()];
        imagestream.read(buffer, 0, buffer.length);
        stream.write(buffer, 0, buffer.length);
    }

    public void writeToStream(com.aspose.python.pdf.internal.fileio.ByteStream stream, ImageFormat2 format) {
        // check is true here, so an encoder whose format differs from the requested one raises an
        // exception instead of writing.
        writeWith(stream, format, true);
    }

    private void writeDefault(com.aspose.python.pdf.internal.fileio.ByteStream stream, ImageFormat2 format) {
        writeWith(stream, format, false);
    }

    private void writeWith(com.aspose.python.pdf.internal.fileio.ByteStream stream, ImageFormat2 format, boolean check) {
        // Formats are compared by their string form. Asking for memory BMP from an image whose own
        // format is something else writes PNG; a memory BMP image asked for memory BMP stays
        // memory BMP.
        if (!getFormatType().toString().equals(ImageFormat2.memoryBmp().toString())
                && ImageFormat2.memoryBmp().toString().equals(format.toString())) {
            format = ImageFormat2.png();
        }

        ImageEncoder encoder = com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec.findEncoder(com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec.codecOf(format));
        // The lookup may return null; the check then does not apply, and saveEncoded rejects the
        // null encoder.
        if (check && encoder != null && !encoder.getFormat().equals(com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec.codecOf(format).getFormat())) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("codec not found (" + format.toString() + ") codec=" + encoder.getCodecName() + ":" + encoder.getCodecDetails());
        }

        // Passing no parameters means no code 18, so this is always a single-frame save that
        // releases its codec at once.
        saveEncoded(stream, encoder, null);
    }

    public void setResolution(float xDpi, float yDpi) {
        // Zero, negative and NaN values are rejected. A value such as 0.5 passes, but getDpiX and
        // getDpiY then report the default DPI, because they treat a raw value of 1 or less as
        // unset.
        if (xDpi <= 0 || yDpi <= 0 || Float.valueOf(xDpi).isNaN() || Float.valueOf(yDpi).isNaN()) {
            throw new ArgumentException("Parameter is not valid");
        }

        getImageData().setDpiX(xDpi);
        getImageData().setDpiY(yDpi);
        // The real-DPI bit is only ever ORed in, so it stays set for the life of the object.
        flags |= ImageFlags.ImageFlagsHasRealDPI;
    }

    /// Save to file
    public void writeFile(String fileName, ImageFormat2 format) {
        // The file is always closed after the call; with no encoder parameters the save is
        // single-frame, so nothing keeps the stream.
        com.aspose.python.pdf.internal.fileio.ByteStream stream = new com.aspose.python.pdf.internal.fileio.FileStream(fileName, 2);
        try {
            writeDefault(stream, format);
        } finally {
            stream.close();
        }
    }

    /**
     Add encoder parameters
     @param encoderParams encoder parameters
     */
    public void addEncoderParams(EncoderParameters encoderParams) {
        // A null set is rejected before the saved check, so it throws ArgumentException even when
        // no save is pending.
        if (encoderParams == null) {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }

        if (saved) {
            // Code 20 wins over everything else: a set holding both 20 and a dimension code only
            // finishes the sequence and writes no frame.
            boolean writeGif = hasFlushParam(encoderParams);
            try {
                if (writeGif) {
                    encoderState.finish();
                } else {
                    // Writes the currently active frame of this image, so selectFrame or saveData
                    // decides which frame is added; the dimension code has to match the target
                    // format as checkParam requires.
                    if (checkParam(encoderState, encoderParams)) {
                        final com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData image2 = getImageData();
                        fillMetadata(encoderParams, image2);
                        encoderState.writeData(image2);
                    } else {
                        throw new ArgumentException("Parameter is not valid.", "encoderParams");
                    }
                }
            } finally {
                // Cleanup runs only for code 20, and it runs even when finish throws, so the
                // object always leaves multi-frame mode after such a call.
                if (writeGif) {
                    encoderState.setCached(false);
                    encoderState.dispose();
                    encoderState = null;
                    saved = false;

                    // Flush and close failures are ignored so that the rest of the cleanup still
                    // runs. The caller's target stream is flushed and released but not closed;
                    // only a file opened by saveToPath is closed, through ownedTarget below.
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                            outputStream = null;
                        } catch (java.io.IOException exc) {/*safe*/
                        }

                        try {
                            outputTarget.flush();
                            outputTarget = null;
                        } catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException exc1) {/*safe*/
                        }
                    }
                    if (ownedTarget != null) {
                        ownedTarget.close();
                        ownedTarget = null;
                    }
                }
            }
        } else {
            throw new InvalidOperationException("Save method should be called before");
        }
    }

    /**
     Add a frame to an offline created multi-frame image
     @param image A single-frame image
     @param encoderParams
     */
    public void appendFrame(RasterImage image, EncoderParameters encoderParams) {
        // Null checks come first, then the saved state, then the dimension code for the target
        // format.
        if (image == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("image");
        }

        if (encoderParams == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Parameter is not valid.", "encoderParams");
        }

        if (saved) {
            if (checkParam(encoderState, encoderParams)) {
                // Only the other image's active frame is written, and an image with an empty bag
                // adds nothing and raises no error.
                final com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag frames = image.getPropertyBag();
                if (frames != null && frames.getCount() > 0) {
                    final com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData image2 = frames.getActiveData();
                    // fillMetadata reads pixel format and DPI from this image, not from the
                    // appended one, so the added frame carries the receiver's values.
                    fillMetadata(encoderParams, image2);
                    encoderState.writeData(image2);
                }
            } else {
                throw new ArgumentException("Parameter is not valid.", "encoderParams");
            }
        } else {
            throw new InvalidOperationException("Save method should be called before");
        }
    }


    private boolean hasMultiFrameParam(EncoderParameters encoderParams) {
        // Code 18 opens a multi-frame sequence in saveEncoded.
        return containsParam(encoderParams, 18);
    }

    private boolean checkParam(final com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec encoder, EncoderParameters encoderParams) {

        // Each target format accepts one dimension code: TIFF needs 23, GIF needs 21 and memory
        // BMP needs 22; any other format returns false, so its frames are always rejected. For
        // example a GIF save given code 23 fails.
        if (encoder.getTargetFormat().equals(ImageFormat2.tiff())) {
            return hasFrameDimensionPageParam(encoderParams);
        } else if (encoder.getTargetFormat().equals(ImageFormat2.gif())) {
            return hasFrameDimensionTimeParam(encoderParams);
        } else if (encoder.getTargetFormat().equals(ImageFormat2.memoryBmp())) {
            return hasFrameDimensionResolutionParam(encoderParams);
        }

        return false;
    }

    private boolean hasFlushParam(EncoderParameters encoderParams) {
        // Code 20 ends a multi-frame sequence in addEncoderParams.
        return containsParam(encoderParams, 20);
    }

    private boolean hasFrameDimensionPageParam(EncoderParameters encoderParams) {
        return containsParam(encoderParams, 23);
    }

    private boolean hasFrameDimensionTimeParam(EncoderParameters encoderParams) {
        return containsParam(encoderParams, 21);
    }

    private boolean hasFrameDimensionResolutionParam(EncoderParameters encoderParams) {
        return containsParam(encoderParams, 22);
    }

    /**
     * Codes are the values of the save-flag parameters (owner TYPE_LONG); e.g. a save flag of 18
     * counts as code 18. A null set or null list gives false, and duplicates are harmless. A null
     * entry throws.
     */
    private boolean containsParam(EncoderParameters encoderParams, int param) {
        boolean cont = false;
        if (encoderParams != null && encoderParams.getParameters() != null) {
            // The loop does not stop at the first match, so a null entry later in the list still
            // throws even after the code was found.
            for (ImageHandle p : encoderParams.getParameters()) {
                if (p == null) {
                    throw new ArgumentNullException("param can't be null");
                }

                // Entries whose owner is not TYPE_LONG are skipped whatever their value.
                if (p.getOwner().equals(EncoderParameterType.TYPE_LONG) && p.getValue() == param) {
                    cont = true;
                }
            }
        }

        return cont;
    }

    protected void fillMetadata(EncoderParameters encoderParams, com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData image2) {
        // The stored bit depth comes from bits 8 to 15 of the pixel format, so 198659 stores 8;
        // the DPI values come from the getters, so a raw value of 1 or less is stored as the
        // default DPI.
        int pf = getPixelFormat();
        image2.setProperty("pixelFormat", pf);
        image2.setProperty("bitspPixel", extractIndexBits(pf));
        image2.setProperty("dpiX", getDpiX());
        image2.setProperty("dpiY", getDpiY());
        if (encoderParams != null) {
            ImageHandle[] params = encoderParams.getParameters();
            Object[] result = new Object[params.length];

            int i = 0;
            // Each parameter is stored, in order, as [owner id, value, ref count, depth].
            for (ImageHandle param : params) {
                // The stored order is kept as given, so entry i of the result describes parameter
                // i.
                result[i++] = new Object[]{param.getOwner().getId(), param.getValue(), param.getRefCount(), param.getDepth()};
            }

            image2.setProperty("encoderParameters", result);
        }
    }

    /**
     Selects the frame data.
     @param factory The factory.
     @param index   The index.
     */
    public int selectFrame(FrameDimension factory, int index) {
        // Index must lie in 0 to count-1; with three frames, index 3 or -1 throws
        // ExternalException. The selected frame becomes the one every accessor reads, and the
        // return value is always 0.
        checkFrame(factory);
        if (index < 0 || index >= getPropertyBag().getCount()) {
            throw new ExternalException("A generic error occurred in GDI+.");
        }

        getPropertyBag().setActiveIndex(index);
        return 0;
    }

    /**
     * Appends specified frame
     * @param frame Image frame descriptor
     */
    public void addFrame(com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData frame) {
        throw new NotImplementedException();
    }

    /**
     Gets an bitmask with image flags
     {@link ImageFlags}
     @return bitmask with image flags
     */
    public int getImageType() {
        // For metafiles the mask is fixed at 1|2|65536|262144, which is 327683; a format that is
        // neither bitmap nor metafile throws IllegalStateException.
        if (getFormatType().isBitmap()) {
            return updateFlags();
        }

        if (getFormatType().isMetafile()) {
            return ImageFlags.ImageFlagsScalable | ImageFlags.ImageFlagsHasAlpha | ImageFlags.ImageFlagsReadOnly | ImageFlags.ImageFlagsHasTransparency;
        }

        throw new IllegalStateException("unknown type of image");
    }

    private int getColorSpaceType(java.awt.image.ColorModel colorModel) {
        // A 24-bit RGB colour model on a JPEG is reported as YCbCr; every other case returns the
        // colour space type unchanged.
        if (getFormatType().equals(ImageFormat2.jpeg())) {
            if (colorModel.getColorSpace().getType() == java.awt.color.ColorSpace.TYPE_RGB && colorModel.getPixelSize() == 24) {
                return java.awt.color.ColorSpace.TYPE_YCbCr;
            }
        }

        return colorModel.getColorSpace().getType();
    }

    /**
     Update image flags
     @return image flags
     */
    private int updateFlags() {
        // The bits are ORed into the flags field and never cleared, so bits set on an earlier call
        // or by setResolution remain. For example a 24-bit RGB JPEG with a stored DPI gives 128 |
        // 4096 | 8, which is 4232. The cast assumes the active frame is a BufferedImage.
        java.awt.image.ColorModel colorModel = ((java.awt.image.BufferedImage) getImageData().getImage()).getColorModel();

        final int i = getColorSpaceType(colorModel);
        if (i == java.awt.color.ColorSpace.TYPE_RGB) {
            flags |= ImageFlags.ImageFlagsColorSpaceRGB;
        } else if (i == java.awt.color.ColorSpace.TYPE_YCbCr) {
            flags |= ImageFlags.ImageFlagsColorSpaceYCBCR;
        } else if (i == java.awt.color.ColorSpace.TYPE_CMYK) {
            flags |= ImageFlags.ImageFlagsColorSpaceCMYK;
        } else if (i == java.awt.color.ColorSpace.TYPE_GRAY) {
            flags |= ImageFlags.ImageFlagsColorSpaceGRAY;
        }

        if (colorModel.hasAlpha()) {
            flags |= ImageFlags.ImageFlagsHasAlpha;
        }
        // Memory BMP never sets the real-DPI bit here; any other format sets it when either raw
        // value is above 0, including a raw value of 1 that getDpiX would replace with the
        // default.
        if (!getFormatType().equals(ImageFormat2.memoryBmp()) && (getImageData().getRawDpiX() > 0 || getImageData().getRawDpiY() > 0)) {
            flags |= ImageFlags.ImageFlagsHasRealDPI;
        }

        if (getFormatType().equals(ImageFormat2.jpeg())) {
            flags |= ImageFlags.ImageFlagsPartiallyScalable;
        }

        return flags;
    }

    /**
     Gets the identifiers of the dimensions of all the frames of the image.
     @return Returns the identifiers of the dimensions of all the frames of the image.
     */
    public com.aspose.python.pdf.internal.ms.System.Guid[] getFrames() {
        // Only the active frame's dimension is returned, one entry, however many frames the bag
        // holds.
        return new com.aspose.python.pdf.internal.ms.System.Guid[]{getImageData().getFrameDimension().getGuid(),};
    }

    /**
     Gets the height.
     @return Returns the height.
     */
    public int getHeight() {
        // Passing no observer means AWT answers -1 for an image whose size is not yet known.
        return getImageData().getImage().getHeight(null);
    }

    /**
     Gets the h res.
     @return The Dpi x.
     */
    public float getDpiX() {
        // A raw value of 0 or 1 gives the default DPI; 72 gives 72.
        if (getImageData().getRawDpiX() <= 1) {
            return com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils.getDefaultDpi();
        }

        return getImageData().getRawDpiX();
    }

    /**
     Gets the palette.
     @return The palette.
     */
    public PaletteData getPalette() {
        if (!(getImageData().getImage() instanceof java.awt.image.BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }

        java.awt.image.ColorModel colorModel = ((java.awt.image.BufferedImage) getImageData().getImage()).getColorModel();
        // An indexed model yields its own entries. Otherwise pixel format 198659, whose bits 8 to
        // 15 give 8, yields a 256-entry palette, and any other format yields an empty palette.
        if (colorModel instanceof java.awt.image.IndexColorModel) {
            return buildPalette((java.awt.image.IndexColorModel) colorModel);
        }

        // 8 bpp indexed pixel format without an indexed color model
        if (getPixelFormat() == 198659) {
            return PaletteData.create(256);
        }

        return PaletteData.createEmpty();
    }

    /**
     Build image palette object from paletted image
     @param colorModel color model of bitmap
     @return palette
     */
    private PaletteData buildPalette(java.awt.image.IndexColorModel colorModel) {
        // 196865 and 197634 are the 1 and 4 bpp indexed pixel formats
        int pixelFormat = getPixelFormat();
        // A 1 bpp PNG gets palette flags 0. Otherwise bit 1 needs an alpha model plus the 262144
        // flag test, bit 2 marks 1 bpp, and bit 4 marks any format other than 1 or 4 bpp; an
        // opaque 8 bpp image gives 4, an opaque 4 bpp image 0 and an opaque 1 bpp image 2.
        if (pixelFormat == 196865 && ImageFormat2.png().equals(getImageData().getFormat())) {
            return PaletteData.create(0, buildColors(colorModel));
        }

        return PaletteData.create((colorModel.hasAlpha() && FlagUtils.hasFlag(pixelFormat, 262144) ? 1 : 0)
                | (pixelFormat == 196865 ? 2 : 0)
                | ((pixelFormat != 196865 && pixelFormat != 197634) ? 4 : 0)
                , buildColors(colorModel));
    }

    /**
     Build ARGBColur palette array for images with up to 8 bpp pixel format
     @param colorModel color model of bitmap
     @return palette record sequence
     */
    private ArgbColor[] buildColors(java.awt.image.IndexColorModel colorModel) {
        // The array has one slot per colour map entry, and each slot is filled from the model's
        // packed ARGB value for that index.
        ArgbColor[] colors = (ArgbColor[]) com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray.getRawArray(com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray.newArray(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf(ArgbColor.class), colorModel.getMapSize()));
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ArgbColor.fromArgb(colorModel.getRGB(i));
        }

        return colors;
    }

    public void applyPalette(PaletteData palette) {
        if (!(getImageData().getImage() instanceof java.awt.image.BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }

        java.awt.image.BufferedImage image = (java.awt.image.BufferedImage) getImageData().getImage();
        java.awt.image.ColorModel colorModel = image.getColorModel();
        // Non-indexed raster images are left unchanged without an error.
        if (colorModel instanceof java.awt.image.IndexColorModel) {
            applyPaletteTo(palette, image, (java.awt.image.IndexColorModel) colorModel);
        }
    }

    private void applyPaletteTo(PaletteData palette, java.awt.image.BufferedImage image, java.awt.image.IndexColorModel colorModel) {
        // Stride is 4 whenever the new model is built with alpha, either because the palette holds
        // a fully transparent entry or because the old model had alpha, which matches the
        // interleaved red, green, blue, alpha layout the IndexColorModel constructor reads in that
        // case.
        boolean withAlpha = hasTransparentEntry(palette);
        int stride = colorModel.getNumComponents();
        if (stride < 4 && withAlpha) {
            stride++;
        }

        final int mapSize = colorModel.getMapSize();
        byte[] paletteEntries = new byte[mapSize * stride];
        ArgbColor[] entries = palette.getEntries();
        for (int i = 0; i < mapSize; i++) {
            // Palette entries are reused cyclically when the map is larger: with 16 map slots and
            // 4 entries, slot 5 takes entry 1. An empty palette makes this modulo throw
            // ArithmeticException.
            ArgbColor color = entries[i % entries.length];
            paletteEntries[i * stride] = (byte) color.getRed();
            paletteEntries[i * stride + 1] = (byte) color.getGreen();
            paletteEntries[i * stride + 2] = (byte) color.getBlue();
            if (stride > 3) {
                paletteEntries[i * stride + 3] = (byte) color.getAlpha();
            }
        }

        // The new model keeps the old pixel size and map size, so the existing indices remain
        // valid for the copied raster.
        java.awt.image.ColorModel model = new java.awt.image.IndexColorModel(colorModel.getPixelSize(), mapSize, paletteEntries, 0, withAlpha || colorModel.hasAlpha());
        replaceWithIndexed(image, (java.awt.image.IndexColorModel) model);
    }

    private void replaceWithIndexed(java.awt.image.BufferedImage image, java.awt.image.IndexColorModel colorModel) {
        // The raster is copied, so each pixel keeps its old index and takes that entry's new
        // colour.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(colorModel, image.copyData(null), false, null);
        getImageData().setImage(img);
    }

    private boolean hasTransparentEntry(PaletteData palette) {
        for (ArgbColor entry : palette.getEntries()) {
            // Only a fully transparent entry counts; an alpha of 128, for example, does not turn
            // on alpha for the new palette.
            if (entry.getAlpha() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     Bound of image
     @return bounds of image
     */
    public SizeF getBounds() {
        return new SizeF(getWidth(), getHeight());
    }

    protected abstract java.awt.Image[] process(java.awt.Image[] imgs);

    /**
     * Supplies the pixel format code used by getPixelFormat, by buildPalette and getPalette, and
     * by wrap when a resized image must be redrawn into a new buffer.
     */
    protected abstract int getNativeFormat();

    /**
     Maps a BufferedImage type to a pixel format
     @param i BufferedImage type
     @param bitsPerPixel bits per pixel, used for binary images
     @return pixel format, 0 if unknown
     */
    static protected int toNativeFormat(int i, int bitsPerPixel) {
        // Takes a BufferedImage type constant. Some types share a code, so the mapping back is not
        // exact: types 2 and 6 both give 2498570, which fromNativeFormat turns into 6, and type 10
        // gives 198659, which comes back as 13. Type 4 and any unlisted type give 0.
        switch (i) {
            case 1:
                return 139273;
            case 2:
            case 6:
                return 2498570;
            case 3:
            case 7:
                return 925707;
            case 5:
                return 137224;
            case 8:
                return 135174;
            case 9:
                return 135173;
            case 10:
            case 13:
                return 198659;
            case 11:
                return 1052676;
            case 12:
                // For byte binary images, 1 bit gives 196865, 8 bits give 198659, and any other
                // depth, such as 2, gives 197634.
                switch (bitsPerPixel) {
                    case 1:
                        return 196865;
                    case 8:
                        return 198659;
                    default:
                        return 197634;
                }
            default:
                return 0;
        }
    }

    /**
     Maps a pixel format to a BufferedImage type
     @param nativeFormat pixel format
     @return BufferedImage type
     */
    public static int fromNativeFormat(int nativeFormat) {
        // Any unlisted code, 0 included, falls back to type 2.
        switch (nativeFormat) {
            case 135173:
                return 9;
            case 135174:
                return 8;
            case 137224:
                return 5;
            case 139273:
                return 1;
            case 196865:
            case 197634:
                return 12;
            case 198659:
                return 13;
            case 925707:
                return 7;
            case 1052676:
                return 11;
            case 2498570:
                return 6;
            default:
                return 2;
        }
    }

    /**
     Get image pixel format. @return image pixel format
     */
    public int getPixelFormat() {
        return getNativeFormat();
    }

    /**
     Get channels order
     @return channels order
     */
    public int[] getChannelOrder() {
        throw new NotImplementedException();
    }

    /**
     Get dimensions of frames in the image. @return array of image dimensions
     */
    public com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData[] getFrameList() {
        throw new NotImplementedException();
    }

    /**
     Gets the image type.
     @return The image type.
     */
    public ImageFormat2 getFormatType() {
        return getImageData().getFormat();
    }

    /**
     Gets the image dimensions
     @return The image dimensions
     */
    public FormSource getSize() {
        return new FormSource(getWidth(), getHeight());
    }

    /**
     Get Y resolution. @return The Dpi y.
     */
    public float getDpiY() {
        if (getImageData().getRawDpiY() <= 1) {
            return com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils.getDefaultDpi();
        }
        return getImageData().getRawDpiY();
    }

    /**
     Gets the width.
     @return Returns the width.
     */
    public int getWidth() {
        return getImageData().getImage().getWidth(null);
    }

    /**
     Create resized copy of existing image.
     @param dstWidth      destination width
     @param dstHeight     destination height
     @param cacheCallback callback, not used
     @param rawBuffer     raw buffer, not used
     @return resized raster image
     */
    public RasterImage resize(int dstWidth, int dstHeight, ImageCacheable cacheCallback, DeviceContext rawBuffer) {
        // Negative sizes are rejected, as is a positive width with zero height; a zero width
        // passes this check and goes straight to getScaledInstance.
        if ((dstWidth < 0) || (dstHeight < 0) || ((dstWidth > 0) && (dstHeight == 0))) {
            throw new OutOfMemoryException();
        }

        java.awt.Image scale = getImageData().getImage().getScaledInstance(dstWidth, dstHeight, java.awt.Image.SCALE_DEFAULT);
        // The scaled result keeps this image's format, and its native format chooses the buffer
        // type if wrap has to redraw it.
        return wrap(scale, getFormatType(), getNativeFormat());
    }

    static RasterImage wrap(java.awt.Image img, ImageFormat2 format, int nativeFormat) {
        // An existing BufferedImage is wrapped directly; any other AWT image is first drawn into a
        // buffer of the given native format at its own size.
        if (img instanceof java.awt.image.BufferedImage) {
            return new Bitmap(img, format);
        }

        java.awt.image.BufferedImage bi = com.aspose.python.pdf.internal.imaging.internal.colormodels.ImageFactory.createImage(img.getWidth(null), img.getHeight(null), nativeFormat);
        java.awt.Graphics2D g = bi.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return new Bitmap(bi, format);
    }

    public static javax.imageio.stream.ImageInputStream toImageInputStream(java.io.InputStream stream) throws IOException {
        // Reads the whole stream into memory in 10240-byte chunks until read returns -1, then
        // serves the bytes from an array; the source stream is left open.
        final java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[10240];
        int read = stream.read(buf);
        while (read >= 0) {
            output.write(buf, 0, read);
            read = stream.read(buf);
        }

        output.close();
        byte[] data = output.toByteArray();
        return javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(data));
    }

    public static java.io.InputStream toInputStream(javax.imageio.stream.ImageInputStream stream) throws IOException {
        // The same full in-memory copy in the other direction, so the returned stream does not
        // depend on the source after this call returns.
        final java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[10240];
        int read = stream.read(buf);
        while (read >= 0) {
            output.write(buf, 0, read);
            read = stream.read(buf);
        }

        output.close();
        byte[] data = output.toByteArray();
        return new java.io.ByteArrayInputStream(data);
    }

    /**
     Check frame
     @param format frame data
     @throws ExternalException
     */
    private void checkFrame(FrameDimension format) {
        FrameDimension[] frameTypes = getFrameTypes();
        for (final FrameDimension frameType : frameTypes) {
            // Dimensions match by GUID; for example a GIF offers only the time dimension, so
            // asking it for pages throws ExternalException.
            if (Guid.areEqual(format.getGuid(), frameType.getGuid())) {
                return;
            }
        }

        throw new ExternalException("A generic error occurred in GDI+.");
    }

    /**
     Get frame types
     @return frames types for image
     */
    private FrameDimension[] getFrameTypes() {
        // TIFF offers pages, GIF offers time, memory BMP offers page, time and resolution, and
        // every other format offers pages only.
        final ImageFormat2 fmt = getFormatType();
        if (fmt.equals(ImageFormat2.tiff())) {
            return new FrameDimension[]{FrameDimension.page(),};
        }

        if (fmt.equals(ImageFormat2.gif())) {
            return new FrameDimension[]{FrameDimension.time(),};
        }

        if (fmt.equals(ImageFormat2.memoryBmp())) {
            return new FrameDimension[]{
                    FrameDimension.page(),
                    FrameDimension.time(),
                    FrameDimension.resolution(),
            };
        }

        return new FrameDimension[]{FrameDimension.page(),};
    }

    public static java.awt.Image toAwtImage(RasterImage raster) {
        if (raster == null) {
            return null;
        }

        // A null image gives null rather than an exception; otherwise the active frame's AWT image
        // is returned.
        return raster.getPropertyBag().getActiveData().getImage();
    }

    /**
     * Bit constants combined with OR into the mask kept in the flags field and returned by
     * getImageType; each value is a distinct power of two apart from ImageFlagsNone, so any
     * combination can be split back into its members.
     */
    @Attribute2
    public static final class ImageFlags extends EnumBase {
        /**
         No information
         */
        public static final int ImageFlagsNone = 0;
        /**
         Scalable
         */
        public static final int ImageFlagsScalable = 1;
        /**
         Has Alpha
         */
        public static final int ImageFlagsHasAlpha = 2;
        /**
         Has translucent scales
         */
        public static final int ImageFlagsHasTranslucent = 4;
        /**
         Partially scalable
         */
        public static final int ImageFlagsPartiallyScalable = 8;
        /**
         RGB
         */
        public static final int ImageFlagsColorSpaceRGB = 16;
        /**
         CMYK
         */
        public static final int ImageFlagsColorSpaceCMYK = 32;
        /**
         GRAY
         */
        public static final int ImageFlagsColorSpaceGRAY = 64;
        /**
         YCBCR
         */
        public static final int ImageFlagsColorSpaceYCBCR = 128;
        /**
         YCCK
         */
        public static final int ImageFlagsColorSpaceYCCK = 256;
        /**
         Real DPI
         */
        public static final int ImageFlagsHasRealDPI = 4096;
        /**
         Real pixel size
         */
        public static final int ImageFlagsHasRealPixelSize = 8192;
        /**
         Read only
         */
        public static final int ImageFlagsReadOnly = 65536;
        /**
         Intermediate caching
         */
        public static final int ImageFlagsCaching = 131072;
        /**
         Has Transparency
         */
        public static final int ImageFlagsHasTransparency = 262144;

        static {
            // Registers each of the fifteen constants by name with its value, so a combined mask
            // can be converted to and from names through EnumBase.
            com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.FlagsNameMapper(ImageFlags.class, Integer.class) {
                {
                    addConstant("ImageFlagsNone", ImageFlags.ImageFlagsNone);
                    addConstant("ImageFlagsScalable", ImageFlags.ImageFlagsScalable);
                    addConstant("ImageFlagsHasAlpha", ImageFlags.ImageFlagsHasAlpha);
                    addConstant("ImageFlagsHasTranslucent", ImageFlags.ImageFlagsHasTranslucent);
                    addConstant("ImageFlagsPartiallyScalable", ImageFlags.ImageFlagsPartiallyScalable);
                    addConstant("ImageFlagsColorSpaceRGB", ImageFlags.ImageFlagsColorSpaceRGB);
                    addConstant("ImageFlagsColorSpaceCMYK", ImageFlags.ImageFlagsColorSpaceCMYK);
                    addConstant("ImageFlagsColorSpaceGRAY", ImageFlags.ImageFlagsColorSpaceGRAY);
                    addConstant("ImageFlagsColorSpaceYCBCR", ImageFlags.ImageFlagsColorSpaceYCBCR);
                    addConstant("ImageFlagsColorSpaceYCCK", ImageFlags.ImageFlagsColorSpaceYCCK);
                    addConstant("ImageFlagsHasRealDPI", ImageFlags.ImageFlagsHasRealDPI);
                    addConstant("ImageFlagsHasRealPixelSize", ImageFlags.ImageFlagsHasRealPixelSize);
                    addConstant("ImageFlagsReadOnly", ImageFlags.ImageFlagsReadOnly);
                    addConstant("ImageFlagsCaching", ImageFlags.ImageFlagsCaching);
                    addConstant("ImageFlagsHasTransparency", ImageFlags.ImageFlagsHasTransparency);
                }
            });
        }
    }

    /**
     Callback passed to resize
     */
    @MarkerAnnotation
    public interface ImageCacheable {
        /**
         Checks whether the image is ready
         @return whether the image is ready
         */
        boolean isReady();
    }
}
