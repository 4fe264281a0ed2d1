/*
 * Holds a JPEG image's pixel source, its dimensions and its metadata (EXIF, JFIF, XMP, comment and
 * color profiles), and turns all of it into a JPEG byte stream. Every constructor that takes a
 * pixel source, and the create factory, goes through initFromDataLoader. That method installs the
 * loader and a fresh CompressionInfo, and copies sampling and JPEG-LS scan values from the loader
 * and metadata from a source JpegImage. saveData first stamps the metadata and then calls
 * writeJpeg, which writes the start marker, the metadata segments and the profile and Adobe
 * markers. writeJpeg then hands the pixels to the baseline, lossless or JPEG-LS routine chosen by
 * the compression type, and ends with the end marker. Metadata accessors lock on syncRoot, and
 * image data from replaced or released EXIF and JFIF headers is gathered in disposables and freed
 * in releaseManagedResources.
 */
package com.aspose.python.pdf.internal.jpeg;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.AdobeMarkerWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ColorEncoder;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccProfileWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.JpegLsDataInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.JpegLsParams;
import com.aspose.python.pdf.internal.imaging.internal.encoder.PixelRowDecoder;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.RawDataImage;
import com.aspose.python.pdf.internal.imaging.internal.encoder.RegionBufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegEncoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.PredictiveImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.quantization.ComponentSamples;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BaseImage;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.IColorProfileProvider;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RawPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.ResolutionUnit;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imageexceptions.SegmentSizeException;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryWriter;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Represents a jpeg image.
 */
public final class JpegImage extends CachedImage {
    /**
     * Collects images from EXIF and JFIF headers that were replaced or released, instead of
     * disposing them at once; releaseManagedResources disposes each entry that is Disposable.
     */
    private final ObjectList<Image2> disposables = new ObjectList<Image2>();
    /**
     * Compression settings and metadata read by most accessors and by writeJpeg; most accessors
     * dereference it without a null check, so it must be set before they are used.
     */
    private CompressionInfo jpegData;
    /**
     * Only stored and returned by its own accessors in this class; no other method here reads it.
     */
    private boolean lockMetadata;
    /**
     * Reported by getHeight and replaced by updateDimensions; nothing here checks it against the
     * pixel source.
     */
    private int height;
    /**
     * Reported by getWidth and replaced by updateDimensions, together with height.
     */
    private int width;
    /**
     * Only stored and returned here; writeJpeg does not read it.
     */
    private ColorMap embeddedProfile;
    /**
     * writeJpeg uses this as the CMYK/YCCK profile when the settings hold no CMYK profile and the
     * image being written is a JpegImage.
     */
    private ColorMap sourceProfile;
    /**
     * saveData passes these bytes to writeJpeg as the embedded profile, so when they are non-null
     * they are written out through ProfileWriter.
     */
    private byte[] rawBytes;

    /**
     * Initializes a new instance of the Jpeg file with parameters.
     *
     * @param path The path to file.
     */
    public JpegImage(String path) {
        super();
        if (path == null) {
            throw (new ArgumentNullException("path"));
        }

        // RawDataImage wraps the file; initFromImage reads the width and height from the image it
        // exposes.
        initFromImage(new RawDataImage(path));
    }

    /**
     * Initializes a new instance of the Jpeg file with parameters.
     *
     * @param stream The stream.
     */
    public JpegImage(InputStream stream) {
        // Adapts the Java stream and delegates to the ByteStream constructor, which does the null
        // check and the loading.
        this(ByteStream.fromJava(stream));
    }

    /**
     * Initializes a new instance of the Jpeg file with parameters.
     *
     * @param stream The stream.
     */
    JpegImage(ByteStream stream) {
        super();
        if (stream == null) {
            throw (new ArgumentNullException("stream"));
        }

        // Same route as the path constructor: the wrapper supplies the loader, and its image
        // supplies the dimensions.
        initFromImage(new RawDataImage(stream));
    }

    /**
     * Initializes a new instance of the Jpeg image.
     *
     * @param rasterImage The raster image.
     */
    public JpegImage(RasterImage rasterImage) {
        super();
        if (rasterImage == null) {
            throw (new ArgumentNullException("rasterImage"));
        }

        // The dimensions come from the raster image itself, not from the wrapper, which serves
        // only as the data loader.
        initFromDataLoader(new RawDataImage(rasterImage), rasterImage.getWidth(), rasterImage.getHeight());
    }

    /**
     * Initializes a new instance of the Jpeg image.
     *
     * @param width  The width.
     * @param height The height.
     */
    public JpegImage(int width, int height) {
        // Starts from default CompressionInfo settings; no pixel data loader is attached.
        this(new CompressionInfo(), width, height);
    }

    /**
     * Initializes a new instance of the Jpeg image.
     *
     * @param settings The settings for Jpeg image.
     * @param width    The width.
     * @param height   The height.
     */
    public JpegImage(CompressionInfo settings, int width, int height) {
        super();
        // The settings reference is kept as given and no data loader is set, so a null settings
        // object makes the metadata accessors fail later.
        this.jpegData = settings;
        this.width = width;
        this.height = height;
    }

    /**
     * @param width
     * @param height
     * @param pixelFormat
     * @param loader
     */
    private JpegImage(int width, int height, int pixelFormat, ArgbPartialLoader loader) {
        // initFromDataLoader replaces jpegData with a fresh CompressionInfo, so the color type can
        // only be set after this call.
        initFromDataLoader(loader, width, height);
        // Maps the pixel format code to a color type. Read through getDctPixelFormat, the targets
        // 0, 4, 1, 2 and 3 mean grayscale, RGB, YCbCr, CMYK and YCCK, so code 3 gives YCbCr and
        // code 5 gives YCCK; code 2 and any unlisted code throw.
        switch (pixelFormat) {
            case 0:
                jpegData.setColorType(0);
                break;
            case 1:
                jpegData.setColorType(4);
                break;
            case 3:
                jpegData.setColorType(1);
                break;
            case 4:
                jpegData.setColorType(2);
                break;
            case 5:
                jpegData.setColorType(3);
                break;
            default:
                throw (new ArgumentOutOfRangeException("pixelFormat"));
        }

    }

    /**
     * Gets the file format.
     *
     * @return The file format.
     */
    @Override
    public long getFileFormat() {
        return 8L;
    }

    public CompressionInfo getJpegData() {
        return jpegData;
    }

    /**
     * Gets the bits per pixel.
     *
     * @return The bits per pixel.
     */
    @Override
    public int getBitsPerPixel() {
        // Always counts 8 bits per channel of the raw format, even when jpegData is set to 12
        // bits; CMYK with four channels, for example, gives 32.
        return 8 * getRawDataFormat().getChannelsCount();
    }

    /**
     * Gets a jpeg comment.
     */
    public String getComment() {
        synchronized (syncRoot) {
            return jpegData.getComment();
        }
    }

    /**
     * Sets a jpeg comment.
     *
     * @param value A jpeg comment.
     */
    public void setComment(String value) {
        synchronized (syncRoot) {
            jpegData.setComment(value);
        }
    }

    /**
     * Gets a jpeg Exif data.
     */
    public TiffIfd getExifData() {
        synchronized (syncRoot) {
            return jpegData.getExifData();
        }
    }

    public void setExifData(TiffIfd value) {
        synchronized (syncRoot) {
            // The current EXIF's image data is queued for disposal at release time rather than
            // dropped; when jpegData is null the whole call does nothing.
            if (jpegData != null && jpegData.getExifData() != null && jpegData.getExifData().getImageData() != null) {
                disposables.addItem(jpegData.getExifData().getImageData());
            }

            if (jpegData != null) {
                jpegData.setExifData(value);
            }
        }
    }

    /**
     * Gets a jpeg Xmp data.
     */
    @Override
    public XmpDocument getXmpData() {
        synchronized (syncRoot) {
            return jpegData.getXmpData();
        }
    }

    /**
     * Sets a jpeg Xmp data.
     *
     * @param value A jpeg Xmp data.
     */
    @Override
    public void setXmpData(XmpDocument value) {
        synchronized (syncRoot) {
            jpegData.setXmpData(value);
        }
    }

    /**
     * Returns the height in pixels.
     *
     * @return The height in pixels.
     */
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Gets image horizontal resolution.
     *
     * @return The image horizontal resolution
     */
    @Override
    public double getHorizontalResolution() {
        synchronized (syncRoot) {
            // EXIF wins only when both its X and Y resolutions are present. With only one of them
            // the JFIF density is used, and with no JFIF header either the result is 72.
            if ((getExifData() != null) && (getExifData().getXResolution() != null) && (getExifData().getYResolution() != null)) {
                return getExifData().getXResolution().toDouble();
            }

            return getJfif() != null ? getJfif().getXDensity() : 72.0;
        }
    }

    /**
     * Sets image horizontal resolution.
     *
     * @param value The horizontal resolution, in dots per inch.
     */
    @Override
    public void setHorizontalResolution(double value) {
        synchronized (syncRoot) {
            // Missing EXIF and JFIF headers are created so both carry the new value; the EXIF
            // resolution unit is set to 2 and the JFIF unit to 1, matching the dots-per-inch
            // contract of the parameter.
            TiffIfd data = getExifData();
            if (data == null) {
                data = new TiffIfd();
                setExifData(data);
            }
            data.setResolutionUnit(2);
            data.setXResolution(new Rational(TypeChecks.toRational(value)));

            JfifHeader jfifData = getJfif();
            if (jfifData == null) {
                jfifData = new JfifHeader();
                setJfif(jfifData);
            }
            jfifData.setUnits((byte) 1);
            jfifData.setXDensity(TypeChecks.toDensity(value));
        }
    }

    public JfifHeader getJfif() {
        synchronized (syncRoot) {
            return jpegData.getJfif();
        }
    }

    public void setJfif(JfifHeader value) {
        synchronized (syncRoot) {
            // Queues the old JFIF image data for disposal in the same way as setExifData; does
            // nothing when jpegData is null.
            if (jpegData != null && jpegData.getJfif() != null && jpegData.getJfif().getImageData() != null) {
                disposables.addItem(jpegData.getJfif().getImageData());
            }

            if (jpegData != null) {
                jpegData.setJfif(value);
            }
        }
    }

    /**
     * Gets the pixel raw data format.
     *
     * @return The pixel raw data format.
     */
    @Override
    public PixelFormat getRawDataFormat() {
        synchronized (syncRoot) {
            // The bits-per-channel byte is masked so it reads as unsigned; getDctPixelFormat then
            // throws for anything other than 8 or 12.
            return getDctPixelFormat(jpegData.getColorType(), jpegData.getBitsPerChannel() & 0xff);
        }
    }

    /**
     * Gets image vertical resolution .
     *
     * @return The vertical resolution in dots per inch.
     */
    @Override
    public double getVerticalResolution() {
        synchronized (syncRoot) {
            // Same precedence as the horizontal getter: EXIF only when both axes are set, then
            // JFIF, then 72.
            if ((getExifData() != null) && (getExifData().getXResolution() != null) && (getExifData().getYResolution() != null)) {
                return getExifData().getYResolution().toDouble();
            }

            return getJfif() != null ? getJfif().getYDensity() : 72.0;
        }
    }

    /**
     * Sets image vertical resolution.
     *
     * @param value The vertical resolution in dots per inch.
     */
    @Override
    public void setVerticalResolution(double value) {
        synchronized (syncRoot) {
            // Each step goes back through the getters, so headers created just above are the ones
            // that receive the unit and the value.
            if (getExifData() == null) {
                setExifData(new TiffIfd());
            }

            getExifData().setResolutionUnit(2);
            getExifData().setYResolution(new Rational(TypeChecks.toRational(value)));

            if (getJfif() == null) {
                setJfif(new JfifHeader());
            }

            getJfif().setUnits((byte) 1);
            getJfif().setYDensity(TypeChecks.toDensity(value));
        }
    }

    /**
     * Gets the width in pixels.
     *
     * @return The width in pixels.
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * The color profile embedded to the image.
     *
     * @return The color profile embedded to the image.
     */
    public ColorMap getEmbeddedProfile() {
        synchronized (syncRoot) {
            return embeddedProfile;
        }
    }

    public void setEmbeddedProfile(ColorMap value) {
        synchronized (syncRoot) {
            embeddedProfile = value;
        }
    }

    /**
     * The color profile used as image source. Gets or sets the color profile used
     * as image source.
     *
     * @return The color profile used as image source.
     */
    public ColorMap getSourceProfile() {
        synchronized (syncRoot) {
            return sourceProfile;
        }
    }

    public void setSourceProfile(ColorMap value) {
        synchronized (syncRoot) {
            sourceProfile = value;
        }
    }

    public ColorMap getRgbColorProfile() {
        synchronized (syncRoot) {
            return jpegData.getRgbColorProfile();
        }
    }

    public void setRgbColorProfile(ColorMap value) {
        synchronized (syncRoot) {
            jpegData.setRgbColorProfile(value);
        }
    }

    public ColorMap getCmykColorProfile() {
        synchronized (syncRoot) {
            return jpegData.getCmykColorProfile();
        }
    }

    public void setCmykColorProfile(ColorMap value) {
        synchronized (syncRoot) {
            jpegData.setCmykColorProfile(value);
        }
    }

    public boolean isLockMetadata() {
        return lockMetadata;
    }

    public void setLockMetadata(boolean value) {
        lockMetadata = value;
    }

    /**
     * Gets the Jpeg raw bytes of image.
     *
     * @return The Jpeg raw bytes of image.
     */
    public final byte[] getRawBytes() {
        return rawBytes;
    }

    /**
     * Sets the Jpeg raw bytes of image.
     */
    public final void setRawBytes(byte[] arrayOfByte) {
        rawBytes = arrayOfByte;
    }

    /**
     * Gets the date and time of image creation.
     *
     * @param ignoreExif If set to true then date and time of image creation returns
     *                   ignore EXIF data.
     * @return The date and time of image creation;
     */
    @Override
    public com.aspose.python.pdf.internal.ms.System.DateTime getModifyDateTime(boolean ignoreExif) {
        // Falls back to the base date when ignoreExif is set, when there is no EXIF directory, or
        // when its date string is null or empty.
        if (ignoreExif || getExifData() == null || (StringHelper.isNullOrEmpty(getExifData().getDateTime()))) {
            return super.getModifyDateTime(ignoreExif);
        }

        // The EXIF string must split on one space into exactly a date part and a time part, and
        // each part must split on colons into exactly three fields. Any other shape throws
        // ImageException with the raw string in the message.
        String[] s = StringHelper.split(getExifData().getDateTime(), ' ');
        if (s.length != 2) {
            throw (new ImageException(
                StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()})));
        }

        String[] dateParts = StringHelper.split(s[0], ':');
        if (dateParts.length != 3) {
            throw (new ImageException(
                StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()})));
        }

        String[] timeParts = StringHelper.split(s[1], ':');
        if (timeParts.length != 3) {
            throw (new ImageException(
                StringHelper.format("Can't parse Exif date {0}", new Object[]{getExifData().getDateTime()})));
        }

        // The six fields are parsed in order as year, month, day, hour, minute and second; a field
        // that is not a number fails inside IntFormatter.parse.
        return new DateTime(IntFormatter.parse(dateParts[0], 7), IntFormatter.parse(dateParts[1], 7), IntFormatter.parse(dateParts[2], 7), IntFormatter.parse(timeParts[0], 7), IntFormatter.parse(timeParts[1], 7), IntFormatter.parse(timeParts[2], 7));
    }

    @Override
    public void setResolution(double horizontal, double vertical) {
        // Each setter writes its own axis into both EXIF and JFIF, so the order of the two calls
        // does not change the result.
        setHorizontalResolution(horizontal);
        setVerticalResolution(vertical);
    }

    /**
     * Applies EXIF orientation to image.
     */
    public void applyExifOrientation() {
        // With no EXIF directory nothing happens. Otherwise each orientation from 2 to 8 selects
        // one rotateFlip code, 1 leaves the pixels alone, and any other value, 0 included, throws.
        TiffIfd data = getExifData();
        if (data != null) {
            int orientation = data.getOrientation();
            switch (orientation) {
                case 1:
                    // Normal (no change needed)
                    break;
                case 2:
                    rotateFlip(4);
                    break;
                case 3:
                    rotateFlip(12);
                    break;
                case 4:
                    rotateFlip(8);
                    break;
                case 5:
                    rotateFlip(5);
                    break;
                case 6:
                    rotateFlip(1);
                    break;
                case 7:
                    rotateFlip(9);
                    break;
                case 8:
                    rotateFlip(13);
                    break;
                default:
                    throw new ArgumentOutOfRangeException("Exif.Orientation", "Unknown value: " + orientation);
            }

            // Resetting to 1 after the transform stops a second call, or a reader of the saved
            // EXIF, from applying the orientation again.
            data.setOrientation(1);
        }
    }

    /**
     * Returns true for depths 1 and 2; otherwise defers to the base class.
     *
     * @param maxDepth The max depth.
     * @return bool value
     */
    @Override
    protected boolean doUseRecursion(int maxDepth) {
        if ((maxDepth != 2)
            && (maxDepth != 1)) {
            return super.doUseRecursion(maxDepth);
        }

        return true;
    }

    /**
     * Releases all resources used by the object.
     */
    @Override
    protected void releaseManagedResources() {
        // EXIF and JFIF image data are moved into disposables and their references cleared, so the
        // headers no longer point at images that the loop below disposes.
        TiffIfd data = getExifData();
        if (data != null && data.getImageData() != null) {
            disposables.addItem(data.getImageData());
            data.setImageData((RasterImage) null);
        }

        JfifHeader jfifData = getJfif();
        if (jfifData != null && jfifData.getImageData() != null) {
            disposables.addItem(jfifData.getImageData());
            jfifData.setImageData((RasterImage) null);
        }

        Iterator iterator = disposables.iterator();
        try {
            while (iterator.hasNext()) {
                // Entries that are not Disposable are skipped instead of raising an error.
                Disposable d = TypeChecks.tryCast((Image2) iterator.next(), Disposable.class);
                if (d != null) {
                    d.dispose();
                }
            }
        } finally {
            // The iterator is disposed when it is Disposable, even if disposing one of the entries
            // threw.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // The base release runs last, after this class's images have been freed.
        super.releaseManagedResources();
    }

    @Override
    protected void updateMetadata() {
        // The stamp is applied only when getUpdateXmpData reports true; a missing EXIF directory
        // is created so the stamp always has a place to go.
        if (getUpdateXmpData()) {
            try {
                TiffIfd exif = getExifData();
                if (exif == null) {
                    exif = new TiffIfd();
                }

                TiffIfd copy = exif;
                com.aspose.python.pdf.internal.ms.System.DateTime currentDateTime = com.aspose.python.pdf.internal.ms.System.DateTime.now();
                // The date string is built from the current year, month, day, hour, minute and
                // second.
                copy.setDateTime(
                    StringHelper.format("", new Object[]{currentDateTime.getYear(), currentDateTime.getMonth(), currentDateTime.getDay(), currentDateTime.getHour(), currentDateTime.getMinute(), currentDateTime.getSecond()}));
                // Storing the directory through setExifData attaches a newly created one to
                // jpegData; before that it is only a local object.
                setExifData(copy);
            } catch (RuntimeException ex) {
                Preconditions.log(
                    StringHelper.concat(new String[]{"Exception on WaveletMap.Duplicate: ", ex.toString()}));
            }
        }

        // Base metadata updates run after the EXIF date has been set.
        super.updateMetadata();
    }

    public static byte[] toExifSegment(TiffIfd data) {
        // The 65527 limit leaves room for the 8 added to the length field: 65527 + 8 = 65535, the
        // largest 16-bit value. A 1000-byte directory, for example, gets a length of 1008.
        byte[] content = data.toBytes();
        if (content.length > 65527) {
            throw (new SegmentSizeException(
                "Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.serializeExifData() method for result data size estimation."));
        }

        // The segment is built in a temporary in-memory stream, which is disposed in the finally
        // block even when writing fails.
        OffsetStream ms = new OffsetStream(new ImageStream(), true);
        try {
            BigEndianBinaryWriter writer = new BigEndianBinaryWriter(ms);
            writer.writeBytes(new byte[]{});
            // After the size check the sum always fits in 16 bits, so the mask only adapts the int
            // for writeUInt16.
            int offset = ((content.length + 8) & 0xffff);
            writer.writeUInt16(offset);
            writer.writeBytes(new byte[]{});
            writer.writeBytes(content);
            return ms.toBytes();
        } finally {
            ms.dispose();
        }
    }

    public static byte[] toXmpSegment(XmpDocument xmp) {
        // Null XMP is rejected here; writeXmpSegment filters out null before calling this method.
        if (xmp == null) {
            throw (new ArgumentNullException(""));
        }

        String xml = xmp.serialize();
        byte[] xmpBytes = CodePageEncoding.getInstance().getBytes(xml);

        int headerSize = "".length() + 1;
        int resultLength = 2 + xmpBytes.length + headerSize;

        // resultLength already includes headerSize, and the limit subtracts it again. A payload
        // passes only if it is at most 65531 minus twice headerSize bytes.
        int maxLength = 65533 - headerSize;
        // 65533 - maximum available segment length, minus xmp header
        if (resultLength > maxLength) {
            throw (new SegmentSizeException(
                StringHelper.format("XMP could not be grater than {0} bytes", new Object[]{maxLength})));
        }

        // After the check the length is below 65533, so the mask never changes the value.
        int resultLength16 = resultLength & 0xffff;
        String xmpHeader = StringHelper.concat(new Object[]{"", (char) 0});
        byte[] headerBytes = CodePageEncoding.getInstance().getBytes(xmpHeader);
        OffsetStream ms = new OffsetStream(new ImageStream(), true);
        try {
            BigEndianBinaryWriter writer = new BigEndianBinaryWriter(ms);
            writer.writeBytes(new byte[]{});
            writer.writeUInt16(resultLength16 & 0xffff);
            writer.writeBytes(headerBytes);
            writer.writeBytes(xmpBytes);
            return ms.toBytes();
        } finally {
            ms.dispose();
        }
    }

    public static void writeJpeg(RasterImage image, ByteStream output, JfifHeader jfif, TiffIfd exifData, XmpDocument xmp,
                                 byte[] embeddedProfile, CompressionInfo settings, Rectangle2 bounds) {

        // Most segments go through jpegStream, which wraps output; it is closed in the finally
        // block even when a writer throws midway.
        IccStreamReader jpegStream = new IccStreamReader(output);
        try {
            // The start-of-image marker has to come first, before any segment.
            writeSoiMarker(jpegStream);

            // Resolution settings override any EXIF resolution. A new EXIF directory is created
            // when the caller passed none, which is why exifData is reassigned before
            // writeExifSegment uses it.
            if (settings.getResolutionSettings() != null) {
                if (exifData == null) {
                    exifData = new TiffIfd();
                }

                // Both resolutions are stored as rationals with a denominator of 1.
                exifData.setXResolution(
                    new Rational(TypeChecks.toRational(settings.getResolutionSettings().getHorizontalResolution()), 1L));
                exifData.setYResolution(
                    new Rational(TypeChecks.toRational(settings.getResolutionSettings().getVerticalResolution()), 1L));
                // Settings unit codes 0, 1 and 2 are shifted up by one into EXIF codes 1, 2 and 3;
                // any other code throws NotSupportedException naming the ResolutionUnit value.
                switch (settings.getResolutionUnit()) {
                    case 0:
                        exifData.setResolutionUnit(1);
                        break;
                    case 1:
                        exifData.setResolutionUnit(2);
                        break;
                    case 2:
                        exifData.setResolutionUnit(3);
                        break;
                    default:
                        throw (new NotSupportedException(
                            StringHelper.concat(new String[]{"Unsupported resolution unit ", EnumBase.getName(ResolutionUnit.class, settings.getResolutionUnit())})));
                }
            }

            // JFIF is written first, then EXIF, XMP and the comment; each is skipped when absent
            // or, for the comment, empty.
            if (jfif != null) {
                JfifHeader.write(jfif, jpegStream);
            }

            writeExifSegment(jpegStream, exifData);
            writeXmpSegment(jpegStream, xmp);
            if ((!StringHelper.isNullOrEmpty(settings.getComment()))) {
                writeComment(jpegStream, settings.getComment());
            }

            // The embedded profile bytes are written by ProfileWriter straight to output, after
            // the comment and before the color markers.
            if (embeddedProfile != null) {
                ProfileWriter profileWriter = new ProfileWriter();
                profileWriter.setProfile(embeddedProfile);
                profileWriter.write(output);
            }

            // Color types 3 and 2 (YCCK and CMYK under getDctPixelFormat) get an ICC profile and
            // an Adobe marker, type 4 (RGB) gets only an Adobe marker, and types 0 and 1 get
            // neither.
            switch (settings.getColorType()) {
                case 3:
                case 2:
                    ByteStream defaultProfileStream = (settings.getCmykColorProfile() != null)
                        ? (settings.getCmykColorProfile().getStream())
                        : (ColorProfiles.getDefaultCmyk().getStream());
                    // The chosen base profile stream is wrapped by the registry and its sync root
                    // is held while the profile is read and written; the wrapper is released in
                    // the finally block.
                    SynchronizedStream synchronizedDefaultProfileStream = LicenseRegistry.getInstance()
                        .wrap(defaultProfileStream);
                    try {
                        synchronized (synchronizedDefaultProfileStream.getSyncRoot()) {
                            // Profile priority: the CMYK profile in the settings, then the source
                            // profile of the image when it is a JpegImage that has one, then the
                            // default CMYK profile.
                            ByteStream profile = (settings.getCmykColorProfile() != null)
                                ? (settings.getCmykColorProfile().getStream())
                                : ((TypeChecks.tryCast(image, JpegImage.class)) == null
                                || ((TypeChecks.tryCast(image, JpegImage.class)).getSourceProfile() == null)
                                ? (ColorProfiles.getDefaultCmyk().getStream())
                                : ((TypeChecks.tryCast(image, JpegImage.class))
                                    .getSourceProfile().getStream()));
                            IccProfileWriter.write(profile, output);
                            AdobeMarkerWriter adobeMarker = new AdobeMarkerWriter();
                            adobeMarker.setVersion(100);
                            adobeMarker.setFlags0(0);
                            adobeMarker.setFlags1(0);
                            // The Adobe transform byte is the only difference between the two
                            // cases: 2 for YCCK and 0 for CMYK.
                            if (settings.getColorType() == 3) {
                                adobeMarker.setTransform((byte) 2);
                            } else {
                                adobeMarker.setTransform((byte) 0);
                            }

                            AdobeMarkerWriter.write(output, adobeMarker);
                            // The chosen profile is written back into the settings, and a default
                            // RGB profile is supplied when none is set, so the caller's
                            // CompressionInfo changes as a side effect of saving.
                            settings.setCmykColorProfile(new ColorMap(profile));
                            if (settings.getRgbColorProfile() == null) {
                                settings.setRgbColorProfile(ColorProfiles.getDefaultRgb());
                            }
                        }
                    } finally {
                        LicenseRegistry.getInstance().release(synchronizedDefaultProfileStream);
                    }

                    break;

                case 4:
                    // RGB output gets an Adobe marker with transform 0, the same header fields as
                    // the CMYK case, and no ICC profile.
                    AdobeMarkerWriter adobeMarkerWriter = new AdobeMarkerWriter();
                    adobeMarkerWriter.setVersion(100);
                    adobeMarkerWriter.setFlags0(0);
                    adobeMarkerWriter.setFlags1(0);
                    adobeMarkerWriter.setTransform((byte) 0);
                    AdobeMarkerWriter.write(output, adobeMarkerWriter);
                    break;
            }

            // Compression types 0 and 1 share the DCT routine, 2 uses the predictive routine and 3
            // the JPEG-LS routine; any other value throws ArgumentException before the end marker
            // is written.
            switch (settings.getCompressionType()) {
                case 0:
                case 1:
                    writeBaselinePixels(image, settings, jpegStream, bounds);
                    break;
                case 2:
                    writeLosslessPixels(image, settings, jpegStream, bounds);
                    break;
                case 3:
                    writeJpegLsPixels(image, settings, jpegStream, bounds);
                    break;
                default:
                    throw (new ArgumentException());
            }

            // The end-of-image marker is written only when pixel encoding finished without an
            // exception.
            writeEoiMarker(jpegStream);
        } finally {
            jpegStream.close();
        }
    }

    private static void writeBaselinePixels(RasterImage image, CompressionInfo jpegData, IccStreamReader jpegStream,
                                            Rectangle2 bounds) {
        // One RawDataSettings object is reused across all passes; its pixel format is set again on
        // each iteration.
        RawDataSettings rawDataSettings = new RawDataSettings();
        PixelFormat dctPixelFormat = getDctPixelFormat(jpegData.getColorType(),
            jpegData.getBitsPerChannel() & 0xff);
        // The encoder works in coordinates relative to the exported rectangle, so bounds2 keeps
        // the size of bounds but starts at the origin.
        Rectangle2 bounds2 = new Rectangle2(0, 0, bounds.getWidth(), bounds.getHeight());
        ObjectList huffmanTables = null;
        ComponentSamples samples = null;
        // Status 2 starts with the sampling pass. Huffman tables and component samples stay null
        // until an earlier pass provides them.
        int status = 2;
        boolean scansRequired = true;
        // Each iteration builds a new encoder and ScanPass, pushes all pixels through them, then
        // moves the status on: 2 goes to 0 when isDctRequired holds and to 1 otherwise, 0 goes to
        // 1, and 1 ends. When each pass reports the status it was given, the pixels are read three
        // times (2, 0, 1) or twice (2, 1).
        while (scansRequired) {
            JpegEncoder encoder = new JpegEncoder(bounds2, jpegData, jpegStream, dctPixelFormat, status, huffmanTables,
                image.getBufferSettings());
            try {
                ScanPass pass = new ScanPass(jpegStream, jpegData, bounds2, dctPixelFormat, encoder, status, samples);
                rawDataSettings.setPixelDataFormat(dctPixelFormat);
                // Only the intersection of the image bounds and the requested bounds is read. An
                // empty intersection skips reading, but pass.complete still runs below.
                Rectangle2 regionToExport = Rectangle2.intersect(image.getBounds(), bounds);
                if ((regionToExport.getWidth() > 0) && (regionToExport.getHeight() > 0)) {
                    // The raw path needs raw data, equal bits per pixel and a color type other
                    // than YCCK; every other case decodes ARGB and converts it through a
                    // ColorEncoder.
                    if (image.isRawDataAvailable() && (rawDataSettings.getPixelDataFormat().getBitsPerPixel() == image.getRawDataFormat().getBitsPerPixel()) && (jpegData.getColorType() != 3)) {
                        rawDataSettings.setColorPalette(null);
                        rawDataSettings.setCustomColorConverter(image.getRawCustomColorConverter());
                        rawDataSettings.setFallbackIndex(image.getRawFallbackIndex());
                        rawDataSettings.setIndexedColorConverter(image.getRawIndexedColorConverter());
                        // The line size uses the requested width times the channel count, so a
                        // 100-pixel-wide RGB export uses 300 per line.
                        rawDataSettings.setLineSize(bounds.getWidth() * rawDataSettings.getPixelDataFormat().getChannelsCount());
                        RawPixelLoader loader = new RawPixelLoader(image, rawDataSettings, bounds, pass);
                        try {
                            image.loadRawData(regionToExport, regionToExport, rawDataSettings, loader);
                        } finally {
                            loader.dispose();
                        }
                    } else {
                        // The color encoder turns ARGB pixels into the pass's target format, and
                        // each optional processor wraps the chain built so far.
                        ColorEncoder colorEncoder = ColorEncoder.create(pass, jpegData);
                        PixelLoader loader2 = new PixelLoader(image, bounds, colorEncoder, image.getPalette());
                        try {
                            ArgbPixelProcessor processor = loader2;
                            // Wraps the chain with the transparent and background colors whenever
                            // a transparent color is set; the lossless and JPEG-LS routines also
                            // require a background color.
                            if (image.hasTransparentColor()) {
                                processor = new ArgbPixelLoader(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(), processor);
                            }

                            // When the image has alpha and the settings ask for preblending, the
                            // chain is wrapped once more with white as the blend color.
                            if (image.hasAlpha() && jpegData.getPreblendAlphaIfPresent()) {
                                processor = new IColorProfileProvider(Color2.getWhite().toArgb(), processor);
                            }

                            image.loadPartialArgb32Pixels(regionToExport, processor);
                        } finally {
                            loader2.dispose();
                        }
                    }
                }

                // The pass is completed whether or not any pixels were read, so every pass records
                // its status.
                pass.complete(true);
                status = pass.getStatus();
                if (status == 2) {
                    // Component samples from the sampling pass are handed to the ScanPass of the
                    // next iteration.
                    samples = pass.getComponentSamples();
                    status = JpegEncoder.isDctRequired(jpegData) ? 0 : 1;
                } else if (status == 0) {
                    // Huffman tables built by the table pass are passed to the encoder of the
                    // final pass.
                    huffmanTables = encoder.getTables();
                    status = 1;
                } else if (status == 1) {
                    scansRequired = false;
                }
            } finally {
                // Each iteration's encoder is disposed before the next one is built, including
                // when a pass throws.
                encoder.dispose();
            }
        }

    }

    private static void writeLosslessPixels(RasterImage image, CompressionInfo jpegData, IccStreamReader jpegStream,
                                            Rectangle2 bounds) {
        RawDataSettings rawDataSettings = new RawDataSettings();
        // Only 2 to 8 bits per channel get through getLosslessPixelFormat; unlike the DCT path, 12
        // bits are rejected here.
        PixelFormat losslessPixelFormat = getLosslessPixelFormat(jpegData.getColorType(), jpegData.getBitsPerChannel());
        Rectangle2 regionToExport = Rectangle2.intersect(image.getBounds(), bounds);
        // The predictive encoder is sized to the intersection itself, placed at the origin, and is
        // written in a single pass.
        PredictiveImageEncoder predictiveEncoder = new PredictiveImageEncoder(
            new Rectangle2(Point2.getEmpty(), regionToExport.getSize()), jpegData, jpegStream,
            image.getBufferSettings());
        try {
            // The row decoder sits between the pixel loaders and the predictive encoder; both
            // loader paths below feed it.
            PixelRowDecoder rowDecoder = new PixelRowDecoder(jpegStream, losslessPixelFormat, predictiveEncoder);
            rawDataSettings.setPixelDataFormat(losslessPixelFormat);
            if ((regionToExport.getWidth() > 0) && (regionToExport.getHeight() > 0)) {
                // Same choice between the raw and ARGB paths as the baseline routine: raw data,
                // equal bits per pixel and a color type other than YCCK.
                if (image.isRawDataAvailable() && (rawDataSettings.getPixelDataFormat().getBitsPerPixel() == image.getRawDataFormat().getBitsPerPixel()) && (jpegData.getColorType() != 3)) {
                    rawDataSettings.setColorPalette(null);
                    rawDataSettings.setCustomColorConverter(image.getRawCustomColorConverter());
                    rawDataSettings.setFallbackIndex(image.getRawFallbackIndex());
                    rawDataSettings.setIndexedColorConverter(image.getRawIndexedColorConverter());
                    rawDataSettings.setLineSize(bounds.getWidth() * rawDataSettings.getPixelDataFormat().getChannelsCount());
                    RawPixelLoader loader = new RawPixelLoader(image, rawDataSettings, bounds, rowDecoder);
                    try {
                        image.loadRawData(regionToExport, regionToExport, rawDataSettings, loader);
                    } finally {
                        loader.dispose();
                    }
                } else {
                    ColorEncoder colorEncoder = ColorEncoder.create(rowDecoder, jpegData);
                    PixelLoader loader2 = new PixelLoader(image, bounds, colorEncoder, image.getPalette());
                    try {
                        ArgbPixelProcessor processor = loader2;
                        // Transparent-color replacement here needs both a transparent and a
                        // background color.
                        if (image.hasTransparentColor() && image.hasBackgroundColor()) {
                            processor = new ArgbPixelLoader(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(), processor);
                        }

                        if (image.hasAlpha() && jpegData.getPreblendAlphaIfPresent()) {
                            processor = new IColorProfileProvider(Color2.getWhite().toArgb(), processor);
                        }

                        image.loadPartialArgb32Pixels(regionToExport, processor);
                    } finally {
                        loader2.dispose();
                    }
                }
            }

        } finally {
            // The encoder is disposed in the finally block whether or not the pixels loaded.
            predictiveEncoder.dispose();
        }
    }

    private static void writeJpegLsPixels(RasterImage image, CompressionInfo jpegData, IccStreamReader jpegStream,
                                          Rectangle2 bounds) {
        // getJpegLsPixelFormat limits the channel depth to 2 to 8 bits before any parameters are
        // built.
        PixelFormat jpegLsPixelFormat = getJpegLsPixelFormat(jpegData.getColorType(), jpegData.getBitsPerChannel());
        Rectangle2 regionToExport = Rectangle2.intersect(image.getBounds(), bounds);
        // The JPEG-LS parameters take the intersection's size and the settings' allowed lossy
        // error, interleave mode and preset; bits per sample is masked to read as unsigned.
        JpegLsParams jpegLsParams = new JpegLsParams();
        jpegLsParams.setWidth(regionToExport.getWidth());
        jpegLsParams.setHeight(regionToExport.getHeight());
        jpegLsParams.setAllowedLossyError(jpegData.getJpegLsAllowedLossyError());
        jpegLsParams.setInterleaveMode(jpegData.getJpegLsInterleaveMode());
        jpegLsParams.setPreset(jpegData.getJpegLsPreset());
        jpegLsParams.setBitsPerSample(jpegData.getBitsPerChannel() & 0xff);
        jpegLsParams.setComponentsCount(jpegLsPixelFormat.getChannelsCount());
        byte[] samplingH = jpegData.getHorizontalSampling();
        byte[] samplingV = jpegData.getVerticalSampling();
        byte[] jpegLsH = new byte[jpegLsParams.getComponentsCount()];
        byte[] jpegLsV = new byte[jpegLsParams.getComponentsCount()];

        // Missing sampling arrays default to 1 for every component. An array that is present must
        // have at least one entry per component, or indexing it throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < jpegLsParams.getComponentsCount(); ++i) {
            jpegLsH[i] = samplingH == null ? (byte) 1 : samplingH[i];
            jpegLsV[i] = samplingV == null ? (byte) 1 : samplingV[i];
        }

        jpegLsParams.setHorizontalSampling(jpegLsH);
        jpegLsParams.setVerticalSampling(jpegLsV);
        // initialize runs only after every field, sampling included, has been set.
        jpegLsParams.initialize();
        // The buffer processor covers an origin-based rectangle with the intersection's size;
        // Clone passes copies of the point and size.
        RegionBufferProcessor bufferProcessor = new RegionBufferProcessor(jpegStream, jpegLsParams,
            new Rectangle2(Point2.getEmpty().Clone(), regionToExport.getSize().Clone()), image.getBufferSettings());

        try {
            RawDataSettings rawDataSettings = new RawDataSettings();
            rawDataSettings.setPixelDataFormat(jpegLsPixelFormat);
            if ((regionToExport.getWidth() > 0) && (regionToExport.getHeight() > 0)) {
                // The raw path is chosen on the same three conditions as the other two routines.
                if (image.isRawDataAvailable() && (rawDataSettings.getPixelDataFormat().getBitsPerPixel() == image.getRawDataFormat().getBitsPerPixel()) && (jpegData.getColorType() != 3)) {
                    rawDataSettings.setColorPalette(null);
                    rawDataSettings.setCustomColorConverter(image.getRawCustomColorConverter());
                    rawDataSettings.setFallbackIndex(image.getRawFallbackIndex());
                    rawDataSettings.setIndexedColorConverter(image.getRawIndexedColorConverter());
                    rawDataSettings.setLineSize(bounds.getWidth() * rawDataSettings.getPixelDataFormat().getChannelsCount());
                    RawPixelLoader loader = new RawPixelLoader(image, rawDataSettings, bounds, bufferProcessor);
                    try {
                        image.loadRawData(regionToExport, regionToExport, rawDataSettings, loader);
                    } finally {
                        loader.dispose();
                    }
                } else {
                    ColorEncoder colorEncoder = ColorEncoder.create(bufferProcessor, jpegData);
                    PixelLoader pixelLoader = new PixelLoader(image, bounds, colorEncoder, image.getPalette());
                    try {
                        ArgbPixelProcessor processor = pixelLoader;
                        if (image.hasTransparentColor() && image.hasBackgroundColor()) {
                            processor = new ArgbPixelLoader(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(), processor);
                        }

                        if (image.hasAlpha() && jpegData.getPreblendAlphaIfPresent()) {
                            processor = new IColorProfileProvider(Color2.getWhite().toArgb(), processor);
                        }

                        image.loadPartialArgb32Pixels(regionToExport, processor);
                    } finally {
                        pixelLoader.dispose();
                    }
                }
            }

        } finally {
            // The buffer processor is disposed in the finally block, after either loader path.
            bufferProcessor.dispose();
        }
    }

    private static PixelFormat getDctPixelFormat(int colorType, int bitsPerChannel) {
        // The depth is checked before the color type, so 10 bits throws NotSupportedException even
        // for a valid color type.
        if (bitsPerChannel != 8 && bitsPerChannel != 12) {
            throw (new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per channel."));
        }

        PixelFormat dctPixelFormat;
        // Color type codes map to formats here, and the lossless and JPEG-LS helpers repeat the
        // same mapping; any other code throws ArgumentOutOfRangeException.
        switch (colorType) {
            case 0:
                dctPixelFormat = PixelFormat.getGrayscale(bitsPerChannel);
                break;
            case 4:
                dctPixelFormat = PixelFormat.getRgb(bitsPerChannel);
                break;
            case 1:
                dctPixelFormat = PixelFormat.getYCbCr(bitsPerChannel);
                break;
            case 2:
                dctPixelFormat = PixelFormat.getCmyk(bitsPerChannel);
                break;
            case 3:
                dctPixelFormat = PixelFormat.getYcck(bitsPerChannel);
                break;
            default:
                throw (new ArgumentOutOfRangeException("colorType"));
        }

        return dctPixelFormat;
    }

    private static PixelFormat getLosslessPixelFormat(int colorType, byte bitsPerChannel) {
        // Checks in two steps: 1 bit fails the first check, 12 bits passes it but fails the
        // second, and 8 bits is accepted.
        if (((bitsPerChannel & 0xff) < 2) || ((bitsPerChannel & 0xff) > 16)) {
            throw (new NotSupportedException("Lossless JPEG supports only 2 - 16 bits per channel"));
        }

        if ((bitsPerChannel & 0xff) > 8) {
            throw (new NotSupportedException("More than 8 bits per channel is not supported yet."));
        }

        PixelFormat losslessPixelFormat;
        switch (colorType) {
            case 0:
                losslessPixelFormat = PixelFormat.getGrayscale(bitsPerChannel & 0xff);
                break;
            case 4:
                losslessPixelFormat = PixelFormat.getRgb(bitsPerChannel & 0xff);
                break;
            case 1:
                losslessPixelFormat = PixelFormat.getYCbCr(bitsPerChannel & 0xff);
                break;
            case 2:
                losslessPixelFormat = PixelFormat.getCmyk(bitsPerChannel & 0xff);
                break;
            case 3:
                losslessPixelFormat = PixelFormat.getYcck(bitsPerChannel & 0xff);
                break;
            default:
                throw (new ArgumentOutOfRangeException("colorType"));
        }

        return losslessPixelFormat;
    }

    private static PixelFormat getJpegLsPixelFormat(int colorType, byte bitsPerChannel) {
        // Same two-step depth check as the lossless helper: values outside 2 to 16 fail first, and
        // 9 to 16 fail second.
        if (((bitsPerChannel & 0xff) < 2) || ((bitsPerChannel & 0xff) > 16)) {
            throw (new NotSupportedException("JPEG-LS supports only 2-16 bits per channel"));
        }

        if ((bitsPerChannel & 0xff) > 8) {
            throw (new NotSupportedException("Only 2-8 bits per channel is supported in JPEG-LS at the moment."));
        }

        PixelFormat jpegLsPixelFormat;
        switch (colorType) {
            case 0:
                jpegLsPixelFormat = PixelFormat.getGrayscale(bitsPerChannel & 0xff);
                break;
            case 4:
                jpegLsPixelFormat = PixelFormat.getRgb(bitsPerChannel & 0xff);
                break;
            case 1:
                jpegLsPixelFormat = PixelFormat.getYCbCr(bitsPerChannel & 0xff);
                break;
            case 2:
                jpegLsPixelFormat = PixelFormat.getCmyk(bitsPerChannel & 0xff);
                break;
            case 3:
                jpegLsPixelFormat = PixelFormat.getYcck(bitsPerChannel & 0xff);
                break;
            default:
                throw (new ArgumentOutOfRangeException("colorType"));
        }

        return jpegLsPixelFormat;
    }

    /**
     * Saves the raw indexed data to the stream.
     *
     * @param stream The destination stream.
     */
    @Override
    protected void saveData(ByteStream stream) {
        // updateMetadata runs first so the new EXIF date is part of the output; rawBytes goes in
        // as the embedded profile, and the whole image bounds are exported.
        updateMetadata();
        writeJpeg((RasterImage) this, stream, getJfif(), getExifData(), getXmpData(), rawBytes, jpegData,
            getBounds());
    }

    /**
     * Updates the image dimensions.
     *
     * @param width  The width.
     * @param height The height.
     */
    @Override
    protected void updateDimensions(int width, int height) {
        // Only the stored size changes; the pixel source is left as it is.
        this.width = width;
        this.height = height;
    }

    private static void writeExifSegment(OffsetStream jpegStream, TiffIfd exifData) {
        // A null directory writes nothing, so no EXIF segment appears in the output.
        if (exifData == null) {
            return;
        }

        byte[] data = toExifSegment(exifData);
        jpegStream.write(data, 0, data.length);
    }

    private static void writeXmpSegment(OffsetStream jpegStream, XmpDocument xmp) {
        // A null document writes nothing, which keeps toXmpSegment from throwing on null.
        if (xmp == null) {
            return;
        }

        byte[] data = toXmpSegment(xmp);
        jpegStream.write(data, 0, data.length);
    }

    private static void writeSoiMarker(OffsetStream jpegStream) {
        jpegStream.writeByte((byte) 0xff);
        jpegStream.writeByte((byte) 216); // 0xd8
    }

    private static void writeEoiMarker(IccStreamReader jpegStream) {
        jpegStream.writeByte((byte) 0xff);
        jpegStream.writeByte((byte) 217); // 0xd9
    }

    private static void writeComment(OffsetStream jpegStream, String commentText) {
        // Null or empty comments write no segment.
        if ((StringHelper.isNullOrEmpty(commentText))) {
            return;
        }

        byte[] commentBytes = CodePageEncoding.getInstance().getBytes(commentText);
        OffsetStream ms = new OffsetStream(new ImageStream(), true);
        byte[] data;
        try {
            BigEndianBinaryWriter writer = new BigEndianBinaryWriter(ms);
            writer.writeBytes(new byte[]{});
            // The length field counts its own 2 bytes, so a 10-byte comment is written with a
            // length of 12.
            writer.writeUInt16((commentBytes.length + 2) & 0xffff);
            writer.writeBytes(commentBytes);
            data = ms.toBytes();
        } finally {
            ms.dispose();
        }

        jpegStream.write(data, 0, data.length);
    }

    private void initFromImage(BaseImage source) {
        // The dimensions come from the image the source exposes, not from the source object.
        initFromDataLoader(source, source.getImage().getWidth(), source.getImage().getHeight());
    }

    private void initFromDataLoader(ArgbPartialLoader loader, int width, int height) {
        // The loader is installed and any earlier settings are discarded by the new
        // CompressionInfo, so values copied below are the only ones carried over.
        setDataLoader(loader);
        this.width = width;
        this.height = height;
        jpegData = new CompressionInfo();
        // Loaders that expose JPEG header information pass on their sampling factors and
        // compression type, and JPEG-LS scan values when the type is 3.
        JpegLsDataInfo jpegLsLoader = TypeChecks.tryCast(loader, JpegLsDataInfo.class);
        if (jpegLsLoader != null) {
            if (jpegLsLoader.getCompressionType() == 3) {
                ScanInfo scanInfo = jpegLsLoader.getHeader().getScan();
                // A JPEG-LS scan header holds NEAR and ILV where a DCT scan holds Ss and Se.
                jpegData.setJpegLsAllowedLossyError(scanInfo.spectralStart & 0xff);
                jpegData.setJpegLsInterleaveMode(scanInfo.spectralEnd & 0xff);
                jpegData.setJpegLsPreset(jpegLsLoader.getHeader().getFrameParams());
            }

            // Sampling factors are copied from every component for any such loader, not only for
            // JPEG-LS data, so a later save keeps the source sampling.
            ComponentInfo[] components = jpegLsLoader.getHeader().getHeader().getComponents();
            byte[] h = new byte[components.length];
            byte[] v = new byte[components.length];

            for (int i = 0; i < components.length; ++i) {
                h[i] = components[i].getHorizontalSampling();
                v[i] = components[i].getVerticalSampling();
            }

            jpegData.setHorizontalSampling(h);
            jpegData.setVerticalSampling(v);
            // Copying the compression type makes a re-save use the same pixel routine in writeJpeg
            // as the source.
            jpegData.setCompressionType(jpegLsLoader.getCompressionType());
        }

        // When the loader wraps another JpegImage, its EXIF, comment, JFIF and XMP are handed to
        // the new settings.
        BaseImage colorManagementLoader = TypeChecks.tryCast(loader, BaseImage.class);
        if (colorManagementLoader != null && colorManagementLoader.getImage() != null) {
            JpegImage sourceJpeg = TypeChecks.tryCast(colorManagementLoader.getImage(), JpegImage.class);
            if (sourceJpeg != null) {
                jpegData.setExifData(sourceJpeg.getExifData());
                jpegData.setComment(sourceJpeg.getComment());
                jpegData.setJfif(sourceJpeg.getJfif());
                jpegData.setXmpData(sourceJpeg.getXmpData());
            }

        }
    }

    /**
     * Public entry point to the private constructor, which maps the pixel format code to a color
     * type and throws on unknown codes.
     */
    public static JpegImage create(int width, int height, int pixelFormat, ArgbPartialLoader imageDataLoader) {
        return new JpegImage(width, height, pixelFormat, imageDataLoader);
    }
}
