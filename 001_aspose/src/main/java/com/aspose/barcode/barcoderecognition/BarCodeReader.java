package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.async2.SynchronizedAttribute;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.filter2.BarcodeReader;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Recognizes bar codes. Maintains reading and decoding settings and results.
 */
@SynchronizedAttribute(enabled = true)
public class BarCodeReader {
    /**
     * close() sets this field to null. The decode methods create a new engine when it is null, but
     * the getters and setters dereference it directly.
     */
    private BarcodeReader engine = new BarcodeReader();

    /**
     * Built once when the class loads; getDefaultConfig hands the same instance to every caller.
     */
    private static final ProcessorSettings defaultConfig = new ProcessorSettings(true);

    /**
     * @return Default recognition settings set.
     */
    public static ProcessorSettings getDefaultConfig() {
        return defaultConfig;
    }


    /**
     * Gets the threshold.
     *
     * @return Threshold.
     */
    public int getThreshold() {
        return engine.getRegionIndex();
    }


    /**
     * Sets the threshold.
     *
     * @param value Threshold.
     */
    public void setThreshold(int value) {
        engine.setRegionIndex(value);
    }


    /**
     * Releases the resources used by this instance of BarCodeReader.
     */
    public void release() {
        // Read into a local so the null check and the call use the same reference. Unlike close(),
        // the field is kept, and a runtime error from the engine is swallowed.
        BarcodeReader engine = this.engine;
        try {
            if (null != engine) {
                engine.reset(true);
            }
        } catch (RuntimeException e) {
            // errors while releasing are ignored
        }
    }

    /**
     * Gets bar code recognition results.
     * Each newly decode request overrides the old data.
     */
    public BarCodeResult[] getResults() {
        // Returns the engine's own array, not a copy; the next decode or recognition replaces it.
        return engine.results;
    }

    /**
     * Gets number of found bar codes.
     */
    public int getResultCount() {
        return engine.results.length;
    }


    /**
     * Triggers recognition operation.
     *
     * @return Recognized barcodes.
     */
    public BarCodeResult[] readResults() {
        try {
            // Results are read only after recognize returns. A timeout propagates unchanged and
            // leaves the previous results in place.
            engine.recognize();
        } catch (RecognitionTimeoutException e) {
            throw e;
        }

        return engine.results;
    }


    /**
     * Returns recognition settings set.
     */
    public final RecognitionSettings getSettings() {
        return engine.getOptions();
    }

    /**
     * Assignes recognition settings sets.
     */
    public final void setSettings(RecognitionSettings value) {
        // A null value is ignored and the current options stay in effect.
        if (null != value) {
            engine.setOptions(value);
        }

    }


    /**
     * Returns reader settings set.
     */
    public ReaderSettings getReaderSettings() {
        return engine.reader;
    }


    /**
     * The default constructor.
     */
    public BarCodeReader() {
        // Replaces the engine created by the field initializer, then selects the most common
        // types.
        engine = new BarcodeReader();
        setDecodeType(DecodeType.MOST_COMMON_TYPES);
    }

    /**
     * Processes the image provided with multiple areas of interest.
     *
     * @param image Image to process.
     * @param regions Multiple areas of interest.
     */
    public final void decodeImageRegions(BufferedImage image, Rectangle[] regions) {
        // Regions are converted in order; a null array throws NullPointerException.
        IntRect[] value = new IntRect[regions.length];
        for (int i = 0; i < regions.length; i++) {
            value[i] = IntRect.fromAwt(regions[i]);
        }
        decodeBitmapRegions(toBitmap(image), value);
    }

    /**
     * Processes the image provided with an area of interest.
     *
     * @param image Image to process.
     * @param region Area of interest.
     */
    public final void decodeImageRegion(BufferedImage image, Rectangle region) {
        decodeBitmapRegion(toBitmap(image), IntRect.fromAwt(region));
    }

    /**
     * Processes the stream provided.
     *
     * @param stream Stream with image data.
     */
    public final void decodeInputStream(InputStream stream) throws IOException {
        decodeStream(ByteStream.fromInputStream(stream));
    }

    /**
     * Processes the bitmap provided.
     *
     * @param image Image to process.
     */
    final void decodeBitmap(RasterBitmap image)
    {
        if (image == null) {
            throw new NullPointerException("value");
        }

        if (engine == null) {
            engine = new BarcodeReader();
        }

        RasterBitmap bmpRef = image;
        // The guard is created before the image reaches the engine, and finish runs after setImage
        // returns.
        final com.aspose.python.barcode.internal.regions.RegionStats guard = new com.aspose.python.barcode.internal.regions.RegionStats(bmpRef);
        {
            // pass the image to the engine
            engine.setImage(image);
        }
        guard.finish();
    }

    /**
     * Processes the bitmap provided with multiple areas of interest.
     *
     * @param image Image to process.
     * @param regions Multiple areas of interest.
     */
    final void decodeBitmapRegions(RasterBitmap image, IntRect[] regions)
    {
        if (image == null) {
            throw new NullPointerException("value");
        }

        if (engine == null) {
            engine = new BarcodeReader();
        }

        RasterBitmap bmpRef = image;
        final com.aspose.python.barcode.internal.regions.RegionStats guard = new com.aspose.python.barcode.internal.regions.RegionStats(bmpRef, regions);
        {
            engine.setImageWithOptionsArray(bmpRef, regions);
        }
        guard.finish();
    }

    /**
     * Processes the bitmap provided with an area of interest.
     *
     * @param image Image to process.
     * @param region Area of interest.
     */
    final void decodeBitmapRegion(RasterBitmap image, IntRect region)
    {
        if (engine == null) {
            engine = new BarcodeReader();
        }

        RasterBitmap bmpRef = image;
        final com.aspose.python.barcode.internal.regions.RegionStats guard = new com.aspose.python.barcode.internal.regions.RegionStats(bmpRef, region);
        {
            engine.setImageWithOptions(bmpRef, region);
        }
        guard.finish();
    }


    /**
     * Copies the frame bytes into a ByteBitmap.
     *
     * @param frame Frame object.
     */
    private static ByteBitmap convertFrame(ImageBuffer frame)
    {
        int size = frame.getWidth() * frame.getHeight();
        ByteBitmap image = new ByteBitmap(frame.getWidth(), frame.getHeight());

        // When stride equals width the rows are contiguous and one copy moves all width * height
        // bytes. Otherwise each row starts stride bytes after the previous one and the padding is
        // skipped. For example, with width 100 and stride 128, source row 2 starts at 256 and
        // destination row 2 at 200. The frame data must hold at least (height - 1) * stride +
        // width bytes.
        if (frame.getStride() == frame.getWidth())
        {
            // fast copy
            System.arraycopy(frame.getData(), 0, image.data, 0, size);
            return image;
        } else
        {
            // slow copy per rows for strides
            for (int y = 0; y < frame.getHeight(); y++)
            {
                int srcOffset = y * frame.getStride();
                int dstOffset = y * frame.getWidth();
                System.arraycopy(frame.getData(), srcOffset, image.data, dstOffset, frame.getWidth());
            }
            return image;
        }
    }



    /**
     * Processes the file provided.
     *
     * @param fileName Path to file.
     */
    public void decodeFile(String fileName)
    {
        // A missing file is rejected with the same message as an empty name.
        if (StringHelper.isNullOrEmpty(fileName) || !com.aspose.python.barcode.internal.io.FileHelper.fileExists(fileName))
        {
            throw new IllegalArgumentException("Wrong filename passed.");
        }

        if (engine == null)
        {
            engine = new BarcodeReader();
        }

        try {
            ByteBuffer2 fileData = loadFileData(fileName);
            com.aspose.python.barcode.internal.regions.RegionStats regionRef = new com.aspose.python.barcode.internal.regions.RegionStats(fileData);
            {
                // pass the file data to the engine
                engine.setImage(new RasterBitmap(fileData));
            }
            regionRef.finish();
        } catch (com.aspose.python.barcode.internal.exceptions.IOException2 e) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
    }

    private static ByteBuffer2 loadFileData(String fileName)
    {
        final com.aspose.python.barcode.internal.io.FileStream fileStream = new com.aspose.python.barcode.internal.io.FileStream(fileName, 3, 1, 1);
        try
        {
            return readStreamData(fileStream);

        } finally {
            if (fileStream != null)
                fileStream.close();
        }
    }

    private static RasterBitmap toBitmap(BufferedImage image)
    {
        // Copies pixel by pixel through getRGB, one call per pixel; a null image throws
        // NullPointerException.
        RasterBitmap bmp = new RasterBitmap(image.getWidth(), image.getHeight());
        for(int x = 0; x < bmp.getWidth(); x++) {
            for(int y = 0; y < bmp.getHeight(); y++) {
                bmp.setPixel(x,y,com.aspose.python.barcode.internal.graphics.Color2.fromArgb(image.getRGB(x,y)));
            }
        }

        return bmp;
    }

    private static IntRect[] toRegions(Rectangle[] regions)
    {
        IntRect[] result = new IntRect[regions.length];
        for(int i = 0; i < result.length; i++) {
            result[i] = IntRect.fromAwt(regions[i]);
        }
        return result;
    }

    /**
     * Processes the image provided.
     *
     * @param image Image to process.
     */
    public void decodeImage(BufferedImage image){
        decodeBitmap(toBitmap(image));
    }

    /**
     * Processes the stream provided.
     *
     * @param stream Stream with bytes to read.
     */
    final void decodeStream(ByteStream stream)
            throws IOException {
        if (stream == null) {
            throw new NullPointerException("stream");
        }

        if (engine == null) {
            engine = new BarcodeReader();
        }

        // rewind stream
        stream.setPosition(0L);
        ByteBuffer2 byteBuffer = readStreamData(stream);
        com.aspose.python.barcode.internal.regions.RegionStats regionRef = new com.aspose.python.barcode.internal.regions.RegionStats(byteBuffer);
        {
            // pass the stream data to the engine
            engine.setImage(new RasterBitmap(byteBuffer));
        }
        regionRef.finish();
    }

    private static ByteBuffer2 readStreamData(ByteStream stream) {
        ByteBuffer2 byteBuffer = new ByteBuffer2();
        // The buffer is sized to the bytes left after the current position, so that count must fit
        // in an int.
        byte[] data = new byte[(int) (stream.getLength() - stream.getPosition())];
        // Only the count that read actually returns is written, so a short read yields a shorter
        // buffer rather than trailing zeros.
        byteBuffer.write(data, 0, stream.read(data, 0, data.length));
        // Rewound so the consumer reads the data from the first byte.
        byteBuffer.setPosition(0L);
        return byteBuffer;
    }

    /**
     * Processes the frame object provided.
     * Internally data bytes are converted to 'ByteBitmap'.
     *
     * @param frame Frame object.
     */
    public final void decodeFrame(ImageBuffer frame)
    {
        if (frame == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("frame");
        }

        if (engine == null) {
            engine = new BarcodeReader();
        }

        // The frame is copied, so later changes to its data do not reach the engine.
        ByteBitmap image = convertFrame(frame);

        com.aspose.python.barcode.internal.regions.RegionStats regionRef = new com.aspose.python.barcode.internal.regions.RegionStats(image);
        {
            // pass the frame to the engine
            engine.setMatrix(image, frame.getRotation());
        }
        regionRef.finish();
    }

    /**
     * Processes the frame object provided with custom ROI.
     * Internally data bytes are converted to 'ByteBitmap'.
     *
     * @param frame Frame object.
     * @param region Area of interest.
     */
    public final void decodeFrameRegion(ImageBuffer frame, Rectangle region)
    {
        if (frame == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("frame");
        }

        if (engine == null) {
            engine = new BarcodeReader();
        }

        ByteBitmap image = convertFrame(frame);
        com.aspose.python.barcode.internal.regions.RegionStats regionRef = new com.aspose.python.barcode.internal.regions.RegionStats(image, region);
        {
            // The AWT rectangle is wrapped in an IntRect before it is passed with the frame
            // rotation.
            engine.setMatrixWithOptions(image, frame.getRotation(), new IntRect(region));
        }
        regionRef.finish();
    }

    /**
     * Processes the frame object provided with custom ROI.
     * Internally data bytes are converted to 'ByteBitmap'.
     *
     * @param frame Frame object.
     * @param regions Multiple areas of interest.
     */
    public final void decodeFrameRegions(ImageBuffer frame, Rectangle[] regions)
    {
        if (frame == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("frame");
        }

        if (engine == null) {
            engine = new BarcodeReader();
        }

        ByteBitmap image = convertFrame(frame);
        com.aspose.python.barcode.internal.regions.RegionStats regionRef = new com.aspose.python.barcode.internal.regions.RegionStats(image, regions);
        {
            engine.setMatrixWithOptionsArray(image, frame.getRotation(), toRegions(regions));
        }
        regionRef.finish();
    }


    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from file, automatically processes image.
     *
     * @param fileName Path to file.
     */
    public BarCodeReader(String fileName) {
        this(fileName, DecodeType.MOST_COMMON_TYPES);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from file, optionally alters settings,
     * automatically processes image.
     *
     * @param fileName Path to image file.
     * @param type Predefined bar code type.
     */
    public BarCodeReader(String fileName, BaseDecodeType type) {
        // Checked before the engine is created, so a bad name fails without building one.
        // decodeFile repeats the check.
        if (StringHelper.isNullOrEmpty(fileName) || !com.aspose.python.barcode.internal.io.FileHelper.fileExists(fileName))
        {
            throw new IllegalArgumentException("Wrong filename passed.");
        }

        engine = new BarcodeReader();
        setDecodeType(type);
        decodeFile(fileName);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from file, optionally alters settings,
     * automatically processes image.
     *
     * @param fileName Path to image file.
     * @param types Multiple predefined bar code types.
     */
    public BarCodeReader(String fileName, BaseDecodeType... types) {
        // A single type binds to the non-varargs overload; this one wraps zero or more types into
        // one MultiDecodeType.
        this(fileName, new MultiDecodeType(types));
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from stream, automatically processes image.
     *
     * @param stream Stream with bitmap data inside.
     */
    public BarCodeReader(InputStream stream) throws IOException {
        this(stream, DecodeType.MOST_COMMON_TYPES);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from stream, optionally alters settings,
     * automatically processes image.
     *
     * @param stream Stream with image.
     * @param type Predefined bar code type.
     */
    public BarCodeReader(InputStream stream, BaseDecodeType type) throws IOException {

        // raise exception
        if (stream == null) {
            throw new NullPointerException("stream");
        }

        engine = new BarcodeReader();
        decodeInputStream(stream);
        // assign option at last
        setDecodeType(type);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from stream, optionally alters settings,
     * automatically processes image.
     *
     * @param stream Stream with bitmap data inside.
     * @param types Multiple predefined bar code types.
     */
    public BarCodeReader(InputStream stream, BaseDecodeType... types) throws IOException {
        this(stream, new MultiDecodeType(types));
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture bytes data, automatically processes image.
     *
     * @param frame Frame object with data.
     */
    public BarCodeReader(ImageBuffer frame)
    {
        // raise exception
        if (frame == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("frame");
        }

        engine = new BarcodeReader();
        setDecodeType(DecodeType.MOST_COMMON_TYPES);
        decodeFrame(frame);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture bytes data, optionally alters settings,
     * automatically processes image.
     *
     * @param frame Frame object with data.
     * @param types Multiple predefined bar codes type.
     */
    public BarCodeReader(ImageBuffer frame, BaseDecodeType... types) {
        this(frame, new MultiDecodeType(types));
    }


    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture bytes data, optionally alters settings,
     * automatically processes image.
     *
     * @param frame Frame object with data.
     * @param type Predefined bar code types.
     */
    public BarCodeReader(ImageBuffer frame, BaseDecodeType type) {
        // raise exception
        if (frame == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("frame");
        }

        engine = new BarcodeReader();
        setDecodeType(type);
        decodeFrame(frame);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture bytes data, optionally alters settings,
     * automatically processes image.
     *
     * @param frame Frame object with data.
     * @param region Area of interest.
     * @param types Multiple predefined bar code types.
     */
    public BarCodeReader(ImageBuffer frame, Rectangle region, BaseDecodeType... types) {
        this(frame, region, new MultiDecodeType(types));
    }


    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture bytes data, optionally alters settings,
     * automatically processes image.
     *
     * @param frame Frame object with data.
     * @param region Area of interest.
     * @param type Predefined bar code types.
     */
    public BarCodeReader(ImageBuffer frame, Rectangle region, BaseDecodeType type) {
        // raise exception
        if (frame == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("frame");
        }

        engine = new BarcodeReader();
        setDecodeType(type);
        decodeFrameRegion(frame, region);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture bytes data, optionally alters settings,
     * automatically processes image.
     *
     * @param frame Frame object with data.
     * @param region Multiple areas of interest.
     * @param types Multiple predefined bar code types.
     */
    public BarCodeReader(ImageBuffer frame, Rectangle[] region, BaseDecodeType... types) {
        this(frame, region, new MultiDecodeType(types));
    }


    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture bytes data, optionally alters settings,
     * automatically processes image.
     *
     * @param frame Frame object with data.
     * @param region Multiple areas of interest.
     * @param type Predefined bar code types.
     */
    public BarCodeReader(ImageBuffer frame, Rectangle[] region, BaseDecodeType type) {
        // raise exception
        if (frame == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("frame");
        }

        engine = new BarcodeReader();
        setDecodeType(type);
        decodeFrameRegions(frame, region);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from stream, optionally alters settings,
     * automatically processes image.
     * @param stream Stream with image.
     * @param region Area of interest.
     * @param type Predefined bar code type.
     */
    public BarCodeReader(InputStream stream, Rectangle region, BaseDecodeType type) {
        // The stream is decoded into a bitmap before the delegated constructor runs its null check
        // on the image.
        this(new RasterBitmap(ByteStream.fromInputStream(stream)), IntRect.fromAwt(region), type);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from file, optionally alters settings,
     * automatically processes image.
     *
     * @param fileName Path to image file.
     * @param region Area of interest.
     * @param type Predefined bar code types.
     */
    public BarCodeReader(String fileName, Rectangle region, BaseDecodeType type) {
        this(new RasterBitmap(fileName), IntRect.fromAwt(region), type);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from stream, optionally alters settings,
     * automatically processes image.
     * @param stream Stream with image.
     * @param regions Multiple areas of interest.
     * @param type Predefined bar code type.
     */
    public BarCodeReader(InputStream stream, Rectangle[] regions, BaseDecodeType type) {
        this(new RasterBitmap(ByteStream.fromInputStream(stream)), toRegions(regions), type);
    }


    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from file, optionally alters settings,
     * automatically processes image.
     *
     * @param fileName Path to image file.
     * @param regions Multiple areas of interest.
     * @param type Predefined bar code types.
     */
    public BarCodeReader(String fileName, Rectangle[] regions, BaseDecodeType type) {
        this(new RasterBitmap(fileName),toRegions(regions), type);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     * @param image Image.
     * @param regions Multiple areas of interest.
     * @param type Predefined bar code type.
     */
    public BarCodeReader(BufferedImage image, Rectangle[] regions, BaseDecodeType type)
    {
        this(toBitmap(image),toRegions(regions),type);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     * @param image Image.
     * @param region Area of interest.
     * @param types Multiple predefined bar code types.
     */
    public BarCodeReader(BufferedImage image, Rectangle region, BaseDecodeType... types) {
        this(toBitmap(image), IntRect.fromAwt(region), types);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     *
     * @param image Image.
     * @param region Area of interest.
     * @param types Multiple predefined bar code type.
     */
    BarCodeReader(RasterBitmap image, IntRect region, BaseDecodeType... types) {
        // The region is copied before delegation, and the delegated constructor copies it again,
        // so the caller's IntRect never reaches the engine.
        this(image, region.copy(), new MultiDecodeType(types));
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     * @param image Image.
     * @param regions Multiple areas of interest.
     * @param type Predefined bar code type.
     */
    BarCodeReader(RasterBitmap image, IntRect[] regions, BaseDecodeType type)

    {

        // raise exception
        if (image == null) {
            throw new NullPointerException("image");
        }

        engine = new BarcodeReader();
        setDecodeType(type);
        decodeBitmapRegions(image, regions);

    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     * @param image Image.
     * @param region Area of interest.
     * @param type Predefined bar code type.
     */
    BarCodeReader(RasterBitmap image, IntRect region, BaseDecodeType type) {

        // raise exception
        if (image == null) {
            throw new NullPointerException("image");
        }

        engine = new BarcodeReader();
        setDecodeType(type);
        decodeBitmapRegion(image, region.copy());

    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     *
     * @param image Image.
     * @param types Multiple predefined bar code types.
     */
    public BarCodeReader(BufferedImage image, BaseDecodeType... types) {
        // Delegates to the RasterBitmap varargs constructor, which wraps the types into a
        // MultiDecodeType.
        this(toBitmap(image), types);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     *
     * @param image Image.
     * @param type Predefined bar code type.
     */
    public BarCodeReader(BufferedImage image, BaseDecodeType type) {
        this(toBitmap(image), type);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, automatically processes image.
     *
     * @param image Image.
     */
    public BarCodeReader(BufferedImage image)
    {
        this(toBitmap(image));
    }




    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     *
     * @param image Image.
     * @param type Predefined bar code type.
     */
    BarCodeReader(RasterBitmap image, BaseDecodeType type) {

        // raise exception
        if (image == null) {
            throw new NullPointerException("image");
        }

        engine = new BarcodeReader();
        setDecodeType(type);
        decodeBitmap(image);
    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, optionally alters settings,
     * automatically processes image.
     *
     * @param image Image.
     * @param types Multiple predefined bar code types.
     */
    BarCodeReader(RasterBitmap image, BaseDecodeType... types)
    {
        this(image, new MultiDecodeType(types));

    }

    /**
     * Initializes a new instance of the BarCodeReader class,
     * loads bitmap from picture, automatically processes image.
     *
     * @param image Image.
     */
    BarCodeReader(RasterBitmap image) {

        // raise exception
        if (image == null) {
            throw new NullPointerException("image");
        }

        engine = new BarcodeReader();
        setDecodeType(DecodeType.MOST_COMMON_TYPES);
        decodeBitmap(image);
    }


    public void close() {
        // A second call does nothing because dispose skips a null engine.
        dispose();
    }

    private void dispose() {
        if (engine != null) {
            // After this, only the decode methods can run, since they recreate the engine.
            engine.reset(true);
            engine = null;
        }
    }


    /**
     * Saves reading options to file.
     *
     * @param fileName Path to file.
     */
    public boolean saveToFile(String fileName)
    {
        com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml xml = new com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml(this);
        return xml.trySaveToFile(fileName);
    }


    /**
     * Saves reading options to stream.
     *
     * @param stream Stream where to save settings.
     */
    public boolean saveToStream(OutputStream stream) throws IOException {
        com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml xml = new com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml(this);
        // The XML goes to an in-memory buffer first, so a failed save writes nothing to the
        // caller's stream.
        ByteStream temp = new ByteBuffer2();
        boolean result = xml.trySerialize(temp);

        if (result) {
            temp.setPosition(0L);
            // The serialized size must fit in an int.
            byte[] array = new byte[(int)temp.getLength()];
            temp.read(array,0, array.length);
            stream.write(array);
        }
        return result;
    }


    /**
     * Creates a barcode reader from file and returns it.
     *
     * @param fileName Path to file.
     */
    public static BarCodeReader fromFile(String fileName)
    {
        // Settings are loaded over a reader that starts with the most common decode types.
        BarCodeReader barcodeReader = new BarCodeReader();
        com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml xml = new com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml(barcodeReader);
        xml.loadFromFile(fileName);

        return barcodeReader;
    }

    /**
     * Creates a barcode reader from stream and returns it.
     * @param stream Stream where to read settings.
     */
    public static BarCodeReader fromStream(InputStream stream)
    {
        BarCodeReader barcodeReader = new BarCodeReader();
        com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml xml = new com.aspose.python.barcode.internal.serialization2.BarcodeReaderSettingsXml(barcodeReader);
        ByteStream byteStream = ByteStream.fromInputStream(stream);
        xml.readFromStream(byteStream);

        return barcodeReader;
    }

    public void setDecodeTypes(SingleDecodeType... decodes) {
        // Wraps the given types into one MultiDecodeType that replaces the current decode type.
        engine.setDecodeType(new MultiDecodeType(decodes));
    }


    public void setDecodeType(BaseDecodeType decode) {
        engine.setDecodeType(decode);
    }

    public BaseDecodeType getDecodeType()
    {
        return engine.getDecodeType();
    }
}
