/*
 * Adapts the native BarCodeReader for callers that pass images as byte arrays, recognition areas
 * as flat int arrays and decode types as integer codes. Constructors route through
 * createNativeReader, which turns the bytes into a stream, the flat array into rectangles via
 * toRectangles, and the codes into decode types via MwDecodeTypeUtils. After construction,
 * setBarCodeImage or readBarCodes drive recognition, getFoundBarCodes and getFoundCount read what
 * the native reader holds, and exportToXml with importFromXml round-trips settings and results.
 * Many methods catch native exceptions and rethrow them as MwBarcodeException carrying only the
 * message.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultiDecodeType;
import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.NativeBarCodeReader;
import com.aspose.barcode.barcoderecognition.RecognitionTimeoutException;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class MwBarCodeReader
        extends MwJavaWrapper<BarCodeReader> {
    /**
     * Cached wrapper over the native reader settings, set by init and null before it runs.
     */
    private MwBarcodeSettings barcodeSettings;

    public MwBarCodeReader()
            throws MwBarcodeException {
        this(new BarCodeReader());
    }

    /**
     * Private: used by the no-argument constructor and importFromXml to wrap an already built
     * native reader.
     */
    private MwBarCodeReader(BarCodeReader reader)
            throws com.aspose.mw.barcode.MwBarcodeException {
        super(reader);
    }

    /**
     * With no areas, toRectangles returns null and createNativeReader takes its branch without
     * areas.
     */
    public MwBarCodeReader(byte[] imageData, int[] decodeTypes)
            throws IOException, com.aspose.mw.barcode.MwBarcodeException {
        super(
                createNativeReader(imageData, null, decodeTypes));
    }

    public MwBarCodeReader(byte[] imageData, int[] areas, int[] decodeTypes)
            throws IOException, com.aspose.mw.barcode.MwBarcodeException {
        super(
                createNativeReader(imageData, areas, decodeTypes));
    }

    private static BarCodeReader createNativeReader(byte[] imageData, int[] areas, int[] decodeTypes)
            throws IOException, com.aspose.mw.barcode.MwBarcodeException {
        // A null image leaves the stream null, and that null is passed unchanged to the native
        // constructor.
        ByteArrayInputStream stream = null;
        if (imageData != null)
            stream = new ByteArrayInputStream(imageData);

        Rectangle[] rectangles = toRectangles(areas);
        BaseDecodeType[] types = MwDecodeTypeUtils.convertToDecodeType(decodeTypes);

        // Without areas, a non-null but empty types array still selects the typed constructor;
        // only a null array selects the untyped one.
        if (rectangles == null) {
            if (types != null)
                return new BarCodeReader(stream, types);
            else
                return new BarCodeReader(stream);
        }

        // Once areas are given, decode types become mandatory, and they are grouped with
        // DecodeType.scanSets before reaching the native constructor.
        if (types == null || types.length == 0) {
            throw new com.aspose.mw.barcode.MwBarcodeException("decodeTypes must not be null or empty when recognition areas are specified");
        }

        return new BarCodeReader(stream, rectangles, DecodeType.scanSets(types));
    }

    /**
     * Converts the given data 1-D array to set of rectangles.
     * This helper method is helpful for transferring the recognition areas.
     *
     * @param data A data 1-D array to convert.
     * @return A set of rectangles.
     */
    private static Rectangle[] toRectangles(int[] data)
            throws com.aspose.mw.barcode.MwBarcodeException {
        if (data == null) {
            return null;
        }
        // Each group of four ints is x, y, width, height. For example, [10,20,100,50, 0,0,30,30]
        // becomes a 100×50 rectangle at (10,20) and a 30×30 rectangle at (0,0). An empty array
        // yields an empty, non-null result.
        if (data.length % 4 != 0) {
            throw new com.aspose.mw.barcode.MwBarcodeException("Recognition areas array length must be divisible by 4");
        }
        Rectangle[] result = new Rectangle[data.length / 4];
        for (int i = 0; i < result.length; i++) {
            int x = data[i * 4];
            int y = data[i * 4 + 1];
            int w = data[i * 4 + 2];
            int h = data[i * 4 + 3];
            // Only width and height are checked: zero is allowed, and negative x or y passes
            // through.
            if (w < 0 || h < 0) {
                throw new com.aspose.mw.barcode.MwBarcodeException("Recognition area width and height must not be negative");
            }
            result[i] = new Rectangle(x, y, w, h);
        }
        return result;
    }

    @Override
    protected void init()
            throws MwBarcodeException {
        this.barcodeSettings = new MwBarcodeSettings(getNativeObject().getReaderSettings());
    }

    /**
     * The timeout accessors read and write the native threshold value.
     */
    public int getTimeout()
            throws com.aspose.mw.barcode.MwBarcodeException {
        try {
            return getNativeObject().getThreshold();
        } catch (Exception exception) {
            // The stack trace goes to standard error; the new exception carries only the message
            // text, not the original exception.
            exception.printStackTrace();
            throw new com.aspose.mw.barcode.MwBarcodeException(exception.getMessage());
        }
    }

    public void setTimeout(int value)
            throws com.aspose.mw.barcode.MwBarcodeException {
        try {
            getNativeObject().setThreshold(value);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new com.aspose.mw.barcode.MwBarcodeException(exception.getMessage());
        }
    }

    /**
     * Aborts barcode recognition. This method finishes currently running recognition.
     */
    public void abort()
            throws com.aspose.mw.barcode.MwBarcodeException {
        try {
            // Abort is carried out by the native release call.
            getNativeObject().release();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new com.aspose.mw.barcode.MwBarcodeException(exception.getMessage());
        }
    }

    public final MwQualitySettings getQualitySettings()
            throws MwBarcodeException {
        try {
            // Builds a new wrapper on every call over whatever object the native getSettings
            // returns.
            return new MwQualitySettings(getNativeObject().getSettings());
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new com.aspose.mw.barcode.MwBarcodeException(exception.getMessage());
        }
    }

    public final void setQualitySettings(MwQualitySettings value)
            throws com.aspose.mw.barcode.MwBarcodeException {
        try {
            // A null value raises NullPointerException inside the try, which is rethrown as
            // MwBarcodeException.
            getNativeObject().setSettings(value.getNativeObject());
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new com.aspose.mw.barcode.MwBarcodeException(exception.getMessage());
        }
    }

    public MwBarcodeSettings getBarcodeSettings() {
        return barcodeSettings;
    }

    public final void setBarCodeImage(byte[] data, int[] rectangles)
            throws MwBarcodeException {
        try {
            // The bytes are decoded into a bitmap first. A null or empty area array then decodes
            // the whole bitmap, otherwise only the listed regions. This wrapper is passed to the
            // native decoder, and errors are rethrown without printing.
            RasterBitmap bitmap = new RasterBitmap(ByteStream.fromInputStream(new ByteArrayInputStream(data)));
            Rectangle[] areas = toRectangles(rectangles);
            if (areas != null && areas.length > 0) {
                NativeBarCodeReader.decodeBitmapRegions(this, bitmap, areas);
            } else {
                NativeBarCodeReader.decodeBitmap(this, bitmap);
            }
        } catch (Exception exception) {
            throw new com.aspose.mw.barcode.MwBarcodeException(exception.getMessage());
        }
    }

    /**
     * Defines the symbology types (barcode types) to read.
     *
     * @param decodeTypes The symbologies to read.
     */
    public void setBarCodeReadType(int[] decodeTypes)
            throws Exception {
        try {
            // Integer codes are converted to native types and combined into one MultiDecodeType
            // that replaces the current selection.
            getNativeObject().setDecodeType(new MultiDecodeType(MwDecodeTypeUtils.convertToDecodeType(decodeTypes)));
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new MwBarcodeException(exception.getMessage());
        }
    }

    public void setBarCodeReadType(BaseDecodeType[] types)
            throws Exception {
        try {
            getNativeObject().setDecodeType(new MultiDecodeType(types));
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new MwBarcodeException(exception.getMessage());
        }
    }

    public void setBarCodeReadType(Integer[] decodeTypes)
            throws Exception {
        try {
            // Unboxes the codes, so a null element throws NullPointerException. An
            // MwBarcodeException from the int[] overload is printed and wrapped a second time.
            setBarCodeReadType(
                    Arrays.stream(decodeTypes).mapToInt(i -> i).toArray());
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new MwBarcodeException(exception.getMessage());
        }
    }

    /**
     * Gets a list of symbology types (barcode types) to read.
     *
     * @return A list of the selected symbology types.
     */
    public List<Integer> getBarCodeReadType() {
        // Converts the native decode-type selection back into integer codes.
        return MwDecodeTypeUtils.convertFromDecodeType(getNativeObject().getDecodeType());
    }

    /**
     * Specifies whether any of the given decode types are currently selected for recognition.
     *
     * @param decodeTypeValues An array of types to verify for recognition.
     * @return <c>true</c> if any of the decode types are currently selected for recognition.
     */
    public boolean containsAny(int[] decodeTypeValues)
            throws Exception {
        // Unlike the setters, native exceptions here propagate unwrapped.
        BaseDecodeType[] decodeTypes = MwDecodeTypeUtils.convertToDecodeType(decodeTypeValues);
        return getNativeObject().getDecodeType().containsAny(decodeTypes);
    }

    public boolean containsAny(Integer[] decodeTypes)
            throws Exception {
        return containsAny(Arrays.stream(decodeTypes).mapToInt(i -> i).toArray());
    }

    public MwBarCodeResult[] getFoundBarCodes()
            throws MwBarcodeException {
        // Wraps the results the native reader currently holds without starting recognition; an
        // empty native result array gives an empty array.
        MwBarCodeResult[] results = new MwBarCodeResult[getNativeObject().getResults().length];
        for (int index = 0; index < results.length; index++) {
            results[index] = new MwBarCodeResult(getNativeObject().getResults()[index]);
        }
        return results;
    }

    /**
     * Gets the count of available barcodes.
     *
     * @return The count of available barcodes.
     */
    public int getFoundCount() {
        return getNativeObject().getResultCount();
    }

    /**
     * Returns available barcodes.
     *
     * @return The recognized barcode data.
     */
    public MwBarCodeResult[] readBarCodes()
            throws MwBarcodeException {
        try {
            // readResults runs recognition, and only its length is used here. The entries are then
            // taken from getResults, which must hold the same number of results.
            MwBarCodeResult[] results =
                    new MwBarCodeResult[getNativeObject().readResults().length];

            for (int i = 0; i < getNativeObject().getResults().length; i++) {
                results[i] = new MwBarCodeResult(
                        getNativeObject().getResults()[i]);
            }
            return results;
        } catch (RecognitionTimeoutException e) {
            // A recognition timeout is printed to standard output and rethrown as
            // MwRecognitionAbortedException wrapping the original exception.
            System.out.println(e.getMessage());
            throw new MwRecognitionAbortedException(e);
        }
    }

    /**
     * Saves reader settings and found barcodes to string in xml format.
     *
     * @throws Exception
     */
    public byte[] exportToXml()
            throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // If the native save reports failure, a bare Exception with no message is thrown instead
        // of returning partial bytes.
        if (getNativeObject().saveToStream(outputStream)) {
            return outputStream.toByteArray();
        }

        throw new Exception();
    }


    /**
     * Loads reader settings and found barcodes from xml.
     *
     * @throws Exception
     */
    public static MwBarCodeReader importFromXml(byte[] xmlData)
            throws Exception {
        if (xmlData == null)
            throw new IllegalArgumentException("xmlData cannot be null");

        // The native reader parses the XML stream, and the private constructor wraps the reader it
        // returns.
        return new MwBarCodeReader(BarCodeReader.fromStream(new ByteArrayInputStream(xmlData)));
    }
}
