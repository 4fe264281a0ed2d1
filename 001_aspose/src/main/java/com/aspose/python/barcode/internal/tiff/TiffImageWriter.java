/*
 * Encodes images as TIFF for the Java Image I/O framework. Each image is turned into a TiffFrame:
 * its properties (encoder parameters, dpiX/dpiY, bitspPixel) are read, its color depth is
 * converted if a depth was requested, and a TiffOptions directory is built. That directory covers
 * compression, photometric interpretation, sample sizes and formats, alpha, palette, resolution
 * and strips, and the pixels are then loaded into the frame. Frames go through
 * TiffFrame.writeFrame into a TiffDataStream over the ByteStream given to setOutput, which must be
 * called first. Multi-page output runs prepareWriteSequence, then writeToSequence once per page,
 * then endWriteSequence; these share sequenceActive, ifdOffset and imageDirectory.
 */
package com.aspose.python.barcode.internal.tiff;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.encoding4.RawCodec;
import com.aspose.python.barcode.internal.colorspace.ICCColorSpace;
import com.aspose.python.barcode.internal.exif.EncoderParams;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pixels.PixelConverter;
import com.aspose.python.barcode.internal.rendering.ImageUtils;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.tiff4.TiffDirectory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffio.TiffDataStreamFactory;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferShort;
import java.awt.image.DataBufferUShort;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;

public class TiffImageWriter extends javax.imageio.ImageWriter {
    /**
     * Target byte size of one strip when no RowsPerStrip tag is given (8 << 10 = 8192 bytes).
     */
    private static final int MAX_STRIP_BYTES = 8 << 10;
    /**
     * Parallel to DEPTH_CODES: the index of a requested color depth here picks the pixel format
     * code at the same index there.
     */
    private static final int[] BIT_DEPTHS = new int[]{1, 4, 8, 24, 32};
    private static final int[] DEPTH_CODES = new int[]{196865, 197634, 198659, 137224, 2498570};
    private ByteStream outputStream;
    /**
     * Set by prepareWriteSequence and cleared by endWriteSequence; writeToSequence refuses to run
     * while it is false.
     */
    private boolean sequenceActive = false;
    /**
     * Holds the value passed to TiffDataStreamFactory.create; convertImage fills it from the
     * directory's byte order or the template header.
     */
    private int ifdOffset = 0;
    /**
     * Shared by every frame of a sequence: created on the first writeToSequence call and reused
     * until endWriteSequence.
     */
    private TiffDataStream imageDirectory = null;
    /**
     * Wraps outputStream; createImageDirectory unwraps it to build the directory stream.
     */
    private StreamContainer dataWriter;

    public TiffImageWriter(javax.imageio.spi.ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    public javax.imageio.metadata.IIOMetadata getDefaultStreamMetadata(javax.imageio.ImageWriteParam param) {
        // No stream metadata is offered; only per-image metadata is used.
        return null;
    }

    public javax.imageio.metadata.IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, javax.imageio.ImageWriteParam param) {
        // Callers can fill the returned TiffMetadata and pass it back in an IIOImage, which sends
        // convertImage down the template path.
        return TiffMetadata.createDefault();
    }

    public javax.imageio.metadata.IIOMetadata convertStreamMetadata(javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageWriteParam param) {
        // Returns null, so stream metadata never changes the output.
        return null;
    }

    public javax.imageio.metadata.IIOMetadata convertImageMetadata(javax.imageio.metadata.IIOMetadata inData, ImageTypeSpecifier imageType, javax.imageio.ImageWriteParam param) {
        // Returns null; metadata that is not already TiffMetadata is never converted and leads to
        // the plain path.
        return null;
    }

    public boolean canWriteSequence() {
        return true;
    }

    /**
     * Needs an output set beforehand; resets the offset and directory so the next frame starts a
     * new file header.
     */
    public void prepareWriteSequence(javax.imageio.metadata.IIOMetadata streamMetadata) throws IOException {
        if (outputStream == null) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("stream is null");
        }
        sequenceActive = true;
        ifdOffset = 0;
        imageDirectory = null;
    }

    /**
     * Checks run in order: a sequence must be open, an output set and an image given, otherwise an
     * exception is thrown before anything is written.
     */
    public void writeToSequence(IIOImage image, javax.imageio.ImageWriteParam param) throws IOException {
        if (!sequenceActive) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("need to call prepareWriteSequence method");
        }
        if (outputStream == null) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        TiffFrame frame = null;
        // A one-element array lets convertImage hand back an updated offset alongside the frame it
        // returns.
        final int[] offset = new int[]{ifdOffset};
        try {
            frame = convertImage(image, offset);
            ifdOffset = offset[0];
            // Only the first frame creates the directory stream and header, so later frames reuse
            // it.
            if (imageDirectory == null) {
                imageDirectory = createImageDirectory(ifdOffset);
            }
            // true marks a sequence frame; writeImageData passes the inverse on to writeFrame.
            writeImageData(imageDirectory, frame, true);
        } finally {
            // The frame is disposed even if conversion or writing throws.
            if (frame != null) {
                frame.dispose();
            }
        }
    }

    public void endWriteSequence() throws IOException {
        // Sequence frames point past their directory for a following frame, so the last one's
        // pointer is set to 0 here, where the sequence is known to end.
        if (imageDirectory != null) {
            endDirectoryChain(imageDirectory);
        }
        // State is reset even when no frame was written, so a new sequence can be prepared.
        sequenceActive = false;
        ifdOffset = 0;
        imageDirectory = null;
    }

    /**
     * Writes one image as a complete file. Each call builds a fresh directory stream whose header
     * is written at stream position 0.
     */
    public void write(javax.imageio.metadata.IIOMetadata streamMetadata, IIOImage image, javax.imageio.ImageWriteParam param) throws IOException {
        if (outputStream == null) {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        TiffFrame frame = null;
        // "MM" (big-endian) marker
        ifdOffset = 0x4D4D;
        // convertPlain replaces this value with the directory's byte order, while
        // convertWithMetadata keeps it because it only fills a zero.
        final int[] offset = new int[]{ifdOffset};
        try {
            frame = convertImage(image, offset);
            ifdOffset = offset[0];
            // Unlike writeToSequence, a new directory is made on every call.
            imageDirectory = createImageDirectory(ifdOffset);
            writeImageData(imageDirectory, frame, false);
        } finally {
            if (frame != null) {
                frame.dispose();
            }
        }
    }

    /**
     * Follows the directory chain from the header and writes 0 as the next-directory pointer of
     * the directory whose pointer leads to the end of the data.
     */
    private static void endDirectoryChain(TiffDataStream dir) {
        final long length = dir.getLength();
        long pointer = 4;
        long next = dir.readUInt32(pointer);
        // Stops at a pointer equal to or beyond the stream length, which marks the last written
        // directory.
        while (next != 0 && next < length) {
            final int entries = dir.readUnsignedShorts(next, 1)[0];
            pointer = next + 2 + 12L * entries;
            next = dir.readUInt32(pointer);
        }
        if (next != 0) {
            // Rewrites the dangling pointer as 0, then seeks back to the end so later writes
            // append.
            dir.seek(pointer, 0);
            dir.writeUInt32(0);
            dir.seek(length, 0);
        }
    }

    private TiffDataStream createImageDirectory(final int ifdOffset) {
        TiffDataStream dir = TiffDataStreamFactory.create(StreamContainer.unwrap(this.dataWriter), ifdOffset);
        // Rewinds the underlying stream so the header lands at the start of the output.
        dir.getStream().seek(0L, 0);
        TiffDirectory.writeHeader(dir);
        return dir;
    }

    private void writeImageData(TiffDataStream imageDirectory, TiffFrame frame, final boolean multiPage) {
        // The inverted flag is false for sequence frames and true for a single write; everything
        // else comes from the frame itself.
        TiffFrame.writeFrame(frame, imageDirectory, !multiPage, frame.getFrameOptions(), frame.getExifData(), frame.getMetadata3(), frame.getContext());
    }

    /**
     * Color depth conversion runs before either path, so the directory is built from the converted
     * image.
     */
    private TiffFrame convertImage(IIOImage image, final int[] outOffset) {
        final RenderedImage img = image.getRenderedImage();
        final Map<String, Object> props = readProperties(img);
        final RenderedImage colorConverted = convertColorDepth(img, props);
        javax.imageio.metadata.IIOMetadata metadata = image.getMetadata();
        // Metadata of any other type is ignored and defaults are used.
        if (metadata == null || !(metadata instanceof TiffMetadata)) {
            return convertPlain(colorConverted, props, outOffset);
        }
        TiffMetadata tiffMetadata = (TiffMetadata) metadata;
        return convertWithMetadata(colorConverted, props, tiffMetadata, outOffset);
    }

    /**
     * Starts from a copy of the template frame's options, with keepSamples true so 3-sample 16-bit
     * images stay 16-bit. The pixel branches cast to BufferedImage, so the image must be one.
     */
    private TiffFrame convertWithMetadata(RenderedImage img, final Map<String, Object> props, TiffMetadata metadata, final int[] outOffset) {
        final int w = img.getWidth();
        final int h = img.getHeight();
        final TiffFrame template = metadata.getFrame();
        final TiffOptions dirNew = buildDirectory(img, props, new TiffOptions(template.getFrameOptions()), true);
        TiffFrame frame;
        // Photometric 5 (separated) with an ICC color space is loaded as raw bytes, since the ARGB
        // path would lose the fourth channel.
        if (dirNew.getPhotometric() == 5 && img.getColorModel().getColorSpace() instanceof ICCColorSpace) {
            final byte[] data = copyByteData((BufferedImage) img);
            final RawCodec handler = new RawCodec(dirNew, w, h);
            handler.loadBytes(data);
            // Compression other than 32946, 8, 5 or 1 becomes 5 for raw-byte frames.
            applyDefaultCompression(dirNew);
            frame = handler;
        } else if (dirNew.getBitsPerPixel() == 48 && img.getColorModel() instanceof java.awt.image.ComponentColorModel) {
            final byte[] data = extractImageBytes((BufferedImage) img);
            final RawCodec handler = new RawCodec(dirNew, w, h);
            handler.loadBytes(data);
            frame = handler;
            applyDefaultCompression(dirNew);
        } else {
            frame = new TiffFrame(dirNew, w, h);
            final int[] rgb = PixelConverter.getArgbPixels((BufferedImage) img);
            frame.writePixels(new IntRect(0, 0, w, h), rgb);
        }
        // Exif data is carried over from the template frame.
        frame.setExifData(template.getExifData());
        // Only a zero offset takes the template header's byte order; a value already set by write
        // is kept.
        if (outOffset[0] == 0) {
            outOffset[0] = metadata.getHeader().getByteOrder();
        }
        return frame;
    }

    private TiffFrame convertPlain(RenderedImage img, Map<String, Object> props, final int[] outOffset) {
        final int w = img.getWidth();
        final int h = img.getHeight();
        // Default options for an image without TIFF metadata: a single strip covering every row,
        // and horizontal predictor 2.
        final TiffOptions options = new TiffOptions(3);
        options.setRowsPerStrip(h);
        options.setPredictor(2);
        final Object dpiXObj = props.get("dpiX");
        // Properties may hold BufferedImage.UndefinedProperty, which is treated like a missing
        // value.
        if (dpiXObj != null && dpiXObj != BufferedImage.UndefinedProperty) {
            final float dpi = ((Float) dpiXObj).floatValue();
            // Stores DPI as a rational over 100 with the fraction truncated: 72.456 becomes
            // 7245/100.
            options.setXResolution(new LongRational(Float.valueOf(dpi * 100).longValue(), 100L));
        }
        final Object dpiYObj = props.get("dpiY");
        if (dpiYObj != null && dpiYObj != BufferedImage.UndefinedProperty) {
            final float dpi = ((Float) dpiYObj).floatValue();
            options.setYResolution(new LongRational(Float.valueOf(dpi * 100).longValue(), 100L));
        }
        // Resolution unit 2 (inch) is set even when neither DPI property exists.
        options.setResolutionUnit(2);
        final TiffOptions dirNew = buildDirectory(img, props, options, false);
        // The byte order chosen by the built directory becomes the value handed to
        // createImageDirectory.
        outOffset[0] = dirNew.getByteOrder();
        final TiffFrame frame = new TiffFrame(dirNew, w, h);
        final int[] rgb = PixelConverter.getArgbPixels((BufferedImage) img);
        frame.writePixels(new IntRect(0, 0, w, h), rgb);
        return frame;
    }

    /**
     * Returns an empty map when the image reports no property names, so lookups simply miss.
     */
    private Map<String, Object> readProperties(RenderedImage img) {
        Map<String, Object> result = new HashMap<>();
        final String[] propNames = img.getPropertyNames();
        if (propNames == null) {
            return result;
        }
        for (String propName : propNames) {
            result.put(propName, img.getProperty(propName));
        }
        return result;
    }

    /**
     * Copies the byte array so the frame does not share the source raster's buffer. Only TYPE_BYTE
     * rasters are accepted; any other type throws.
     */
    private byte[] copyByteData(BufferedImage img) {
        final java.awt.image.DataBuffer dataBuffer = img.getRaster().getDataBuffer();
        switch (dataBuffer.getDataType()) {
            case DataBuffer.TYPE_BYTE:
                DataBufferByte dbb = (DataBufferByte) img.getRaster().getDataBuffer();
                byte[] srcData = dbb.getData();
                byte[] result = new byte[srcData.length];
                System.arraycopy(srcData, 0, result, 0, srcData.length);
                return result;
            default:
                throw new IllegalArgumentException("Not supported data type: " + dataBuffer.getDataType());
        }
    }

    /**
     * Returns the 16-bit samples as bytes: short buffers are split into byte pairs, and byte
     * buffers have each pair swapped. Other buffer types throw.
     */
    private byte[] extractImageBytes(BufferedImage img) {
        final java.awt.image.DataBuffer dataBuffer = img.getRaster().getDataBuffer();
        if (dataBuffer.getDataType() == DataBuffer.TYPE_USHORT) {
            DataBufferUShort dbus = (DataBufferUShort) img.getRaster().getDataBuffer();
            final short[] srcData = dbus.getData();
            return shortsToBytes(srcData);
        } else if (dataBuffer.getDataType() == DataBuffer.TYPE_SHORT) {
            DataBufferShort dbs = (DataBufferShort) img.getRaster().getDataBuffer();
            final short[] srcData = dbs.getData();
            return shortsToBytes(srcData);
        } else if (dataBuffer.getDataType() == DataBuffer.TYPE_BYTE) {
            DataBufferByte dbb = (DataBufferByte) img.getRaster().getDataBuffer();
            final byte[] srcData = dbb.getData();
            return swapBytePairs(srcData);
        } else {
            throw new IllegalArgumentException("Not supported data type: " + dataBuffer.getDataType());
        }
    }

    /**
     * Writes each short low byte first: 0x1234 becomes 0x34, 0x12.
     */
    private byte[] shortsToBytes(final short[] srcData) {
        final byte[] data = new byte[srcData.length * 2];
        for (int i = 0; i < srcData.length; i++) {
            final short value = srcData[i];
            final byte high = (byte) ((value >> 8) & 0xFF);
            final byte low = (byte) ((value >> 0) & 0xFF);
            data[i * 2] = low;
            data[i * 2 + 1] = high;
        }
        return data;
    }

    /**
     * Swaps bytes in each pair, {a, b, c, d} becoming {b, a, d, c}; the input length must be even.
     */
    private byte[] swapBytePairs(final byte[] srcData) {
        final byte[] data = new byte[srcData.length];
        for (int i = 0; i < srcData.length; i += 2) {
            data[i] = srcData[i + 1];
            data[i + 1] = srcData[i];
        }
        return data;
    }

    /**
     * Compression is settled first because the predictor, strip and fax decisions read it.
     * Photometric is set before the color map, which depends on it, and bits per sample are set
     * before the sample format.
     */
    private TiffOptions buildDirectory(RenderedImage img, Map<String, Object> props, final TiffOptions dirNew, final boolean keepSamples) {
        applyCompressionParam(props, dirNew);
        // Fax compressions (2, 3, 4) get 1 bit per sample and photometric 0, and return before any
        // other tag is touched.
        if (isFaxCompression(dirNew.getCompression())) {
            dirNew.setBitsPerSample(new int[]{1});
            dirNew.setPhotometric(0);
            return dirNew;
        }
        final PixelLayout layout = describeLayout(img, props, keepSamples);
        applyPlanarConfig(dirNew);
        applyPredictor(img, dirNew);
        setPhotometric(img, dirNew, layout);
        setBitsPerSample(dirNew, layout);
        setSampleFormat(img, dirNew, layout);
        setExtraSamples(dirNew, layout);
        setColorMap(img, dirNew, layout);
        setResolution(img, dirNew, layout);
        setImageSize(img, dirNew);
        setStripLayout(img, dirNew, layout);
        return dirNew;
    }

    /**
     * Maps a requested depth to its pixel format code. Example: 24 is at index 3, so
     * DEPTH_CODES[3] is used. An unlisted depth such as 16 throws, even for a non-BufferedImage,
     * while an image already in the target format is returned as is.
     */
    private RenderedImage convertColorDepth(RenderedImage img, Map<String, Object> props) {
        final Integer colorDepth = getColorDepthParam(props);
        if (colorDepth == null) {
            return img;
        }
        int depth = -1;
        for (int i = 0; i < BIT_DEPTHS.length; i++) {
            if (colorDepth.intValue() == BIT_DEPTHS[i]) {
                depth = i;
                break;
            }
        }
        if (depth != -1) {
            if (!(img instanceof BufferedImage)) {
                return img;
            }
            final RasterBitmap pixBmp = RasterBitmap.fromBufferedImage((BufferedImage) img);
            final int newFormat = DEPTH_CODES[depth];
            if (pixBmp.getPixelFormat() == newFormat) {
                return img;
            }
            // Converts through a RasterBitmap copy; ImageUtils.copyWithDpi carries the resolution
            // into the new bitmap.
            return ImageUtils.copyWithDpi(pixBmp, newFormat).getBufferedImage();
        } else {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Encoder.ColorDepth");
        }
    }

    /**
     * The "encoderParameters" property is an Object[] of {key, value} pairs; the first pair whose
     * key matches the color depth key wins. null means no such parameter.
     */
    private Integer getColorDepthParam(final Map<String, Object> props) {
        final EncoderParamKey colorDepthParam = EncoderParams.colorDepth.getKey();
        final Object params = props.get("encoderParameters");
        if (params == null) {
            return null;
        }
        for (final Object param : (Object[]) params) {
            final Object[] elem = (Object[]) param;
            final EncoderParamKey key = (EncoderParamKey) elem[0];
            if (key.equals(colorDepthParam)) {
                return (Integer) elem[1];
            }
        }
        return null;
    }

    private void applyCompressionParam(final Map<String, Object> props, final TiffOptions dirNew) {
        Integer compressionParam = getCompressionParam(props);
        if (compressionParam == null) {
            compressionParam = dirNew.getCompression();
        }
        // getCompressionParam never yields 6, so this remap to 7 only applies to a compression
        // taken from the existing options.
        switch (compressionParam.intValue()) {
            case 6:
                compressionParam = 7;
                break;
            default:
                break;
        }
        dirNew.setCompression(compressionParam.intValue());
    }

    /**
     * Each pair's value is cast to Integer before its key is compared, so every entry must hold an
     * Integer. A matching value outside 2 to 6 gives null, and the directory's own compression is
     * kept.
     */
    private Integer getCompressionParam(final Map<String, Object> props) {
        final EncoderParamKey compressionParam = EncoderParams.compression.getKey();
        final Object params = props.get("encoderParameters");
        if (params == null) {
            return null;
        }
        for (final Object param : (Object[]) params) {
            final Object[] elem = (Object[]) param;
            final EncoderParamKey key = (EncoderParamKey) elem[0];
            final int value = ((Integer) elem[1]).intValue();
            if (key.equals(compressionParam)) {
                switch (value) {
                    case 2:
                        return 5;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    case 5:
                        return 32773;
                    case 6:
                        return 1;
                    default:
                        return null;
                }
            }
        }
        return null;
    }

    /**
     * Counts color samples apart from alpha: with more than one band and an alpha channel, one
     * band becomes an extra sample, so 4-band ARGB gives 3 + 1. A requested depth of 48 or 32
     * overrides this with 3 samples, without or with one alpha sample.
     */
    private PixelLayout describeLayout(final RenderedImage img, final Map<String, Object> props, final boolean keepSamples) {
        final SampleModel sampleModel = img.getSampleModel();
        final ColorModel colorModel = img.getColorModel();
        int samplesPerPixel = sampleModel.getNumBands();
        boolean hasAlpha = colorModel != null && colorModel.hasAlpha();
        final boolean isAlphaPremultiplied = hasAlpha && colorModel.isAlphaPremultiplied();
        int extraSamplesCount = 0;
        if (samplesPerPixel > 1 && hasAlpha) {
            samplesPerPixel--;
            extraSamplesCount = 1;
        }
        Integer colorDepth = getColorDepthParam(props);
        if (colorDepth == null) {
            // getBitsPerPixelParam gives 0 when absent, so colorDepth is never null past this
            // point.
            colorDepth = getBitsPerPixelParam(props);
        }
        if (colorDepth.intValue() == 48) {
            samplesPerPixel = 3;
            hasAlpha = false;
            extraSamplesCount = 0;
        } else if (colorDepth.intValue() == 32) {
            samplesPerPixel = 3;
            hasAlpha = true;
            extraSamplesCount = 1;
        }
        final int bits = computeBitsPerSample(img, samplesPerPixel, extraSamplesCount, keepSamples);
        final int[] perSample = createBitsArray(samplesPerPixel, extraSamplesCount, bits);
        return new PixelLayout(samplesPerPixel, hasAlpha, isAlphaPremultiplied, extraSamplesCount, bits, perSample);
    }

    /**
     * Rounds the widest color sample up to a supported size: 3 becomes 4, 5 to 7 become 8, 9 to 15
     * become 16, and above 16 becomes 32; other sizes pass unchanged. Then 16 is reduced to 8 for
     * 4 samples, and for 3 samples unless keepSamples is set. A single 2-bit sample becomes 4.
     */
    private int computeBitsPerSample(final RenderedImage img, final int samplesPerPixel, final int extraSamples, final boolean keepSamples) {
        final int[] bits = img.getSampleModel().getSampleSize();
        int maxSampleBits = 0;
        for (int i = 0; i < samplesPerPixel; i++) {
            maxSampleBits = Math.max(maxSampleBits, bits[i]);
        }
        int result;
        if (maxSampleBits == 3) {
            result = 4;
        } else if (maxSampleBits > 4 && maxSampleBits < 8) {
            result = 8;
        } else if (maxSampleBits > 8 && maxSampleBits < 16) {
            result = 16;
        } else if (maxSampleBits > 16) {
            result = 32;
        } else {
            result = maxSampleBits;
        }
        final int activeSamples = samplesPerPixel + extraSamples;
        if (!keepSamples && activeSamples == 3 && result == 16) {
            result = 8;
        }
        if (activeSamples == 4 && result == 16) {
            result = 8;
        }
        if (samplesPerPixel + extraSamples == 1 && result == 2) {
            result = 4;
        }
        return result;
    }

    /**
     * Every sample, alpha included, gets the same size: 3 samples plus 1 extra at 8 bits gives {8,
     * 8, 8, 8}.
     */
    private int[] createBitsArray(final int samplesPerPixel, final int extraSamples, final int perSample) {
        final int[] arr = new int[samplesPerPixel + extraSamples];
        Arrays.fill(arr, perSample);
        return arr;
    }

    /**
     * Compression other than 32946, 8, 5 or 1 is replaced by 5.
     */
    private void applyDefaultCompression(final TiffOptions dir) {
        if (dir.getCompression() != 32946
                && dir.getCompression() != 8
                && dir.getCompression() != 5
                && dir.getCompression() != 1) {
            dir.setCompression(5);
        }
    }

    /**
     * Forces chunky planar configuration 1, so samples of a pixel stay interleaved.
     */
    private void applyPlanarConfig(final TiffOptions dir) {
        if (dir.getPlanarConfiguration() != 1) {
            dir.setPlanarConfiguration(1);
        }
    }

    /**
     * When needsPredictor is true, the predictor is reset to 1, which means none.
     */
    private void applyPredictor(final RenderedImage img, final TiffOptions dir) {
        if (needsPredictor(img, dir)) {
            dir.setPredictor(1);
        }
    }

    /**
     * The predictor is kept only for 8-bit first samples with predictor 1 or 2 and a compression
     * other than 1 or 32773. Example: the plain path's predictor 2 survives with LZW (5) on 8-bit
     * data, but is reset for 16-bit samples or uncompressed output.
     */
    private boolean needsPredictor(final RenderedImage img, final TiffOptions dir) {
        final int predictor = dir.getPredictor();
        final int[] bits = img.getSampleModel().getSampleSize();
        if (bits[0] != 8 || (predictor != 1 && predictor != 2)) {
            return true;
        }
        final int compression = dir.getCompression();
        if (compression != 1 && compression != 32773) {
            return false;
        }
        return true;
    }

    private void setPhotometric(final RenderedImage img, final TiffOptions dir, final PixelLayout layout) {
        final ColorModel colorModel = img.getColorModel();
        int photometric = -1;
        // An existing photometric is kept, except palette 3 without an IndexColorModel, which is
        // dropped so a default is chosen.
        if (dir.getPhotometric() != -1) {
            photometric = dir.getPhotometric();
            if (photometric == 3 && !(colorModel instanceof IndexColorModel)) {
                photometric = -1;
            }
        }
        // Three color samples default to RGB (2).
        if (layout.sampleCount == 3) {
            if (photometric == -1) {
                photometric = 2;
            }
        } else if (layout.sampleCount == 1 && colorModel instanceof IndexColorModel) {
            photometric = resolvePhotometric((IndexColorModel) colorModel, photometric);
        } else if (photometric == -1) {
            photometric = defaultPhotometric(img);
        }
        // Gray values 0 or 1 with four 8-bit samples are switched to RGB (2).
        if ((photometric == 1 || photometric == 0) && layout.hasEightBitSamples()) {
            photometric = 2;
        }
        dir.setPhotometric(photometric);
    }

    private void setBitsPerSample(final TiffOptions dir, final PixelLayout layout) {
        dir.setBitsPerSample(layout.bitsPerSampleArray);
    }

    /**
     * An existing SampleFormat tag (339) is kept. Only 16- and 32-bit samples get one: unsigned
     * (1) for 16-bit TYPE_USHORT, float (3) for 32-bit TYPE_FLOAT, otherwise signed (2). For
     * example, 16-bit TYPE_SHORT gets 2.
     */
    private void setSampleFormat(final RenderedImage img, final TiffOptions dir, final PixelLayout layout) {
        if (dir.getTag(339) != null) {
            return;
        }
        if (layout.bitsPerSample == 16 || layout.bitsPerSample == 32) {
            final int dataType = img.getSampleModel().getDataType();
            int sampleFormat;
            if (layout.bitsPerSample == 16 && dataType == DataBuffer.TYPE_USHORT) {
                sampleFormat = 1;
            } else if (layout.bitsPerSample == 32 && dataType == DataBuffer.TYPE_FLOAT) {
                sampleFormat = 3;
            } else {
                sampleFormat = 2;
            }
            final int[] fmt = new int[dir.getSamplesPerPixel()];
            Arrays.fill(fmt, sampleFormat);
            dir.setSampleFormat(fmt);
        }
    }

    /**
     * Adjust extra samples tag.
     */
    private void setExtraSamples(final TiffOptions dir, final PixelLayout layout) {
        // Without alpha the ExtraSamples tag (338) is removed. Premultiplied alpha is written as 1
        // (associated), and other alpha as 2 (unassociated).
        if (!layout.hasAlpha) {
            dir.removeTag(338);
        } else {
            dir.setExtraSample(layout.alphaPremultiplied ? 1 : 2);
        }
    }

    /**
     * Builds the TIFF color map only for palette photometric with an IndexColorModel, and removes
     * tag 320 otherwise.
     */
    private void setColorMap(final RenderedImage img, final TiffOptions dir, final PixelLayout layout) {
        final ColorModel colorModel = img.getColorModel();
        if (dir.getPhotometric() != 3 || !(colorModel instanceof IndexColorModel)) {
            dir.removeTag(320);
            return;
        }
        final IndexColorModel indexColorModel = (IndexColorModel) colorModel;
        // Layout is all reds, then all greens, then all blues, 2^bits entries each; 4-bit samples
        // give 16 per channel, 48 in total. Entries past the palette's size stay 0.
        final int[] rgb = new int[3 * (1 << layout.bitsPerSampleArray[0])];
        final int count = (1 << layout.bitsPerSampleArray[0]);
        final int lCount = Math.min(count, indexColorModel.getMapSize());
        for (int i = 0; i < lCount; i++) {
            // Scales 8-bit channels to 16 bits: 255 becomes 65535 and 128 becomes 32896.
            rgb[i] = indexColorModel.getRed(i) * 65535 / 255;
            rgb[i + count] = indexColorModel.getGreen(i) * 65535 / 255;
            rgb[i + 2 * count] = indexColorModel.getBlue(i) * 65535 / 255;
        }
        dir.setColorMap(rgb);
    }

    private void setResolution(final RenderedImage img, final TiffOptions dir, final PixelLayout layout) {
        final TiffEntry xres = dir.getTag(282);
        final TiffEntry yres = dir.getTag(283);
        // With no X or Y resolution and no unit or position tags (286, 287), 1/1 with unit 1 is
        // used. Otherwise the value comes from the larger image side and the unit: for 1000x800,
        // unit 2 gives 1000/4, unit 3 gives 100000/1016, and other units give 1/1.
        if (xres == null && yres == null) {
            final TiffEntry resUnits = dir.getTag(296);
            final LongRational[] res = new LongRational[1];
            if (resUnits == null
                    && dir.getTag(286) == null
                    && dir.getTag(287) == null) {
                res[0] = new LongRational(1L, 1L);
                dir.setResolutionUnit(1);
            } else {
                final int unit = dir.getResolutionUnit();
                final int size = Math.max(img.getWidth(), img.getHeight());
                switch (unit) {
                    case 2:
                        res[0] = new LongRational(size, 4L);
                        break;
                    case 3:
                        res[0] = new LongRational((int) (100L * size), 1016L);
                        break;
                    default:
                        res[0] = new LongRational(1L, 1L);
                        break;
                }
            }
            dir.setXResolution(res[0]);
            dir.setYResolution(res[0]);
        } else if (xres == null && yres != null) {
            dir.setXResolution(dir.getYResolution());
        } else if (xres != null && yres == null) {
            dir.setYResolution(dir.getXResolution());
        }
    }

    private void setImageSize(final RenderedImage img, final TiffOptions dir) {
        dir.setImageWidth(img.getWidth());
        dir.setImageLength(img.getHeight());
    }

    /**
     * Works out the strip height, adjusts it for compression 7, then removes the tile tags (322 to
     * 325) and sizes the offset and byte-count arrays to one slot per strip.
     */
    private void setStripLayout(final RenderedImage img, final TiffOptions dir, final PixelLayout layout) {
        final int w = img.getWidth();
        final int h = img.getHeight();
        long rowsPerStrip = computeRowsPerStrip(img, dir, layout);
        boolean isTiled = false;
        int tileWidth = w;
        int tileLength = (int) rowsPerStrip;
        final boolean isJpegEncoded = isJpegEncoded(img, dir, layout);
        // For compression 7 with several strips, rows are rounded to the nearest multiple of 8 for
        // one sample, or 16 otherwise, and never below that step. Example: 27 rows with 3 samples
        // becomes 16 * ((27 + 8) / 16) = 32.
        if (dir.getCompression() == 7) {
            int hStep;
            int vStep;
            if (layout.sampleCount == 1) {
                vStep = hStep = 1;
            } else {
                vStep = hStep = 2;
            }
            if (isTiled) {
                vStep *= 8;
                hStep *= 8;
                tileWidth = Math.max(vStep * ((tileWidth + (vStep / 2)) / vStep), vStep);
                tileLength = Math.max(hStep * ((tileLength + (hStep / 2)) / hStep), hStep);
            } else if (rowsPerStrip < h) {
                vStep = hStep = 8 * Math.max(vStep, hStep);
                tileLength = Math.max(hStep * ((tileLength + (hStep / 2)) / hStep), hStep);
                rowsPerStrip = tileLength;
            }
        } else if (isJpegEncoded) {
            // A JPEG-encoded image is treated as one block covering the whole image.
            tileWidth = w;
            tileLength = h;
        } else if (isTiled) {
            if (tileWidth % 16 != 0) {
                tileWidth = Math.max(16 * ((tileWidth + 8) / 16), 16);
            }
            if (tileLength % 16 != 0) {
                tileLength = Math.max(16 * ((tileLength + 8) / 16), 16);
            }
        }
        // Ceiling division: h = 100 with 27 rows per strip gives (100 + 26) / 27 = 4 strips.
        final int tilesAcross = (w + tileWidth - 1) / tileWidth;
        final int tilesDown = (h + tileLength - 1) / tileLength;
        if (!isTiled) {
            dir.removeTag(322);
            dir.removeTag(323);
            dir.removeTag(324);
            dir.removeTag(325);
            dir.setRowsPerStrip(rowsPerStrip);
            dir.setStripOffsets(new long[tilesDown]);
            dir.setStripByteCounts(new long[tilesDown]);
        }
    }

    /**
     * An existing RowsPerStrip tag (278) is used, with a negative value meaning all rows.
     * Otherwise it aims at MAX_STRIP_BYTES per strip with at least 8 rows. Example: 100 px of
     * 24-bit RGB gives 300 bytes per row and 8192 / 300 = 27 rows, while 4000 px wide gives 8. The
     * result is capped at the image height.
     */
    private long computeRowsPerStrip(final RenderedImage img, final TiffOptions dir, final PixelLayout layout) {
        final int w = img.getWidth();
        final int h = img.getHeight();
        long rowsPerStrip;
        if (dir.getTag(278) != null) {
            rowsPerStrip = dir.getRowsPerStrip();
            if (rowsPerStrip < 0) {
                rowsPerStrip = h;
            }
        } else {
            final int bitsPerPixel = layout.bitsPerSample * (layout.sampleCount + layout.extraSamples);
            final int rowBytes = (bitsPerPixel * w + 7) / 8;
            rowsPerStrip = Math.max(Math.max(MAX_STRIP_BYTES / rowBytes, 1), 8);
        }
        return Math.min(rowsPerStrip, h);
    }

    /**
     * A two-color black and white palette becomes gray: a given 0 or 1 is kept, otherwise 1
     * (BlackIsZero) when entry 0 is black and 0 (WhiteIsZero) when it is white. Any other palette
     * gives 3.
     */
    private int resolvePhotometric(final IndexColorModel indexColorModel, int photometric) {
        if (isBilevelPalette(indexColorModel)) {
            if (photometric != 1 && photometric != 0) {
                photometric = (indexColorModel.getRed(0) == 0)
                        ? 1
                        : 0;
            }
        } else {
            photometric = 3;
        }
        return photometric;
    }

    /**
     * True only for exactly two entries, each a pure gray of 0 or 255, differing from each other.
     */
    private boolean isBilevelPalette(final IndexColorModel indexColorModel) {
        final int c1 = indexColorModel.getRed(0);
        final int c2 = indexColorModel.getRed(1);
        return indexColorModel.getMapSize() == 2
                && c1 == indexColorModel.getGreen(0)
                && c1 == indexColorModel.getBlue(0)
                && c2 == indexColorModel.getGreen(1)
                && c2 == indexColorModel.getBlue(1)
                && (c1 == 0 || c1 == 255)
                && (c2 == 0 || c2 == 255)
                && c1 != c2;
    }

    /**
     * Chooses photometric from the color space type: Lab 8, YCbCr 6, CMYK 5, and 1 (BlackIsZero)
     * for everything else or a missing color model.
     */
    private int defaultPhotometric(final RenderedImage img) {
        final ColorModel colorModel = img.getColorModel();
        if (colorModel == null) {
            return 1;
        }
        switch (colorModel.getColorSpace().getType()) {
            case ColorSpace.TYPE_Lab:
                return 8;
            case ColorSpace.TYPE_YCbCr:
                return 6;
            case ColorSpace.TYPE_CMYK:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Returns true only for three 8-bit color samples, an Exif directory tag (34665), and
     * compression 6.
     */
    private boolean isJpegEncoded(final RenderedImage img, final TiffOptions dir, final PixelLayout layout) {
        boolean result = false;
        final int[] bits = img.getSampleModel().getSampleSize();
        if (layout.sampleCount == 3 && bits[0] == 8 && bits[1] == 8 && bits[2] == 8) {
            final int photometric = dir.getPhotometric();
            if (dir.getTag(34665) != null) {
                if (dir.getCompression() == 1
                        && (photometric == 2 || photometric == 6)) {
                    result = true;
                } else if (dir.getCompression() == 6) {
                    result = true;
                }
            }
        }
        return result && dir.getCompression() == 6;
    }

    /**
     * Reads the "bitspPixel" property, cast to Integer; 0 when absent selects neither forced
     * layout in describeLayout.
     */
    private int getBitsPerPixelParam(final Map<String, Object> props) {
        final Object obj = props.get("bitspPixel");
        if (obj != null) {
            return ((Integer) obj);
        }
        return 0;
    }

    /**
     * 2, 3 and 4 are the CCITT fax compressions, which buildDirectory writes as 1-bit data.
     */
    private boolean isFaxCompression(final int compression) {
        return compression == 3
                || compression == 4
                || compression == 2;
    }

    /**
     * A ByteStream replaces the current output and its writer, and null clears both. Other types
     * are ignored when no output is set yet, and rejected otherwise.
     */
    public void setOutput(Object output) {
        if (output instanceof ByteStream) {
            this.outputStream = (ByteStream) output;
            // A new container is made for each new stream, replacing the previous one without
            // releasing it.
            this.dataWriter = new StreamContainer(this.outputStream);
        } else if (output == null) {
            this.outputStream = null;
            this.dataWriter = null;
        } else if (this.outputStream != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    /**
     * Releases the data writer and drops the shared directory; outputStream itself is left set.
     */
    public void dispose() {
        if (dataWriter != null) {
            com.aspose.python.barcode.internal.imageutil.ResourceReleaser.release(dataWriter);
            dataWriter = null;
        }
        imageDirectory = null;
    }

    /**
     * Result of describeLayout: sampleCount counts color samples only, and extraSamples counts the
     * alpha sample.
     */
    private static class PixelLayout {
        final int sampleCount;
        final boolean hasAlpha;
        final boolean alphaPremultiplied;
        final int extraSamples;
        final int bitsPerSample;
        final int[] bitsPerSampleArray;

        PixelLayout(final int sampleCount, final boolean hasAlpha, final boolean alphaPremultiplied, final int extraSamples, final int bitsPerSample,
                final int[] bitsPerSampleArray) {
            this.sampleCount = sampleCount;
            this.hasAlpha = hasAlpha;
            this.alphaPremultiplied = alphaPremultiplied;
            this.extraSamples = extraSamples;
            this.bitsPerSample = bitsPerSample;
            this.bitsPerSampleArray = bitsPerSampleArray;
        }

        /**
         * True only for exactly four samples of 8 bits each, as in 8-bit RGB plus alpha.
         */
        public boolean hasEightBitSamples() {
            return (bitsPerSampleArray.length == 4 && bitsPerSampleArray[0] == 8 && bitsPerSampleArray[1] == 8 && bitsPerSampleArray[2] == 8
                    && bitsPerSampleArray[3] == 8);
        }
    }
}
