/*
 * Holds scan settings and bar pattern tables for Matrix 2 of 5 and DataLogic 2 of 5. The private
 * constructor builds two static instances, one per type, and these hold the pattern tables. The
 * buffer getters and getDigitPattern ignore the buffers of the instance they are called on and
 * return those of the static instance for decodeType. Instances made by the public constructors
 * therefore only carry the scan limits set for the chosen quality mode.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;

class MatrixTwoOfFiveSettings extends ScanOptions{

    /**
     * This is filled only in the static instances: it holds one table per tempBuffer pattern, each
     * built by prependSequences from the start delimiter and that one pattern.
     */
    protected java.util.List<DecodeSettings> digitPatterns = null;
    @Override
    public DecodeSettings getTempBuffer() {
        // The table is looked up by decodeType on every call rather than read from this instance.
        return tablesFor(decodeType).tempBuffer;
    }
    @Override
    public DecodeSettings getRowBuffer() {
        return tablesFor(decodeType).rowBuffer;
    }
    @Override
    public DecodeSettings getColumnBuffer() {
        return tablesFor(decodeType).columnBuffer;
    }

    // Matrix 2 of 5: start wide bar and five narrow elements, stop wide bar and four narrow ones.
    protected static final MatrixTwoOfFiveSettings defaultInstance = new MatrixTwoOfFiveSettings(DecodeType.MATRIX_2_OF_5,
            new int[]{3,1,1,1,1,1}, new int[]{3,1,1,1,1});
    // DataLogic 2 of 5: the Matrix 2 of 5 digits between a start of four narrow elements and a stop
    // of a wide bar, a narrow space and a narrow bar, as the generator draws them.
    protected static final MatrixTwoOfFiveSettings dataLogicInstance = new MatrixTwoOfFiveSettings(DecodeType.DATA_LOGIC_2_OF_5,
            new int[]{1,1,1,1}, new int[]{3,1,1});
    public MatrixTwoOfFiveSettings(DecodeOptions options) {
        this(options, DecodeType.MATRIX_2_OF_5);
    }

    public MatrixTwoOfFiveSettings(DecodeOptions options, com.aspose.barcode.barcoderecognition.SingleDecodeType type) {
        super(options);
        decodeType = type;
        allowExtended = true;
        maxScale = 8.0f;
        maxBarWidth = 6;
        // With no options, only the type, the extension flag and the scale and bar width limits
        // are set; the quality-dependent fields keep their ScanOptions values.
        if (options == null)
            return;
        // All three modes use the same minBarWidth and zero quiet modules. From LOW to HIGH,
        // minScale, fillRatio and scaleStep all rise, and HIGH lowers maxAspect to 7. Any mode not
        // listed leaves these fields unchanged.
        switch (options.qualityMode) {
            case LOW:
                minBarWidth = 5;
                minScale = 0.65f;
                fillRatio = 0.64f;
                minAspect = 1.5f;
                maxAspect = 8.0f;
                scaleStep = 2.4f;
                minQuietModules = 0;
                maxQuietModules = 0;
                break;
            case NORMAL:
                minBarWidth = 5;
                minScale = 0.71f;
                fillRatio = 0.72f;
                minAspect = 1.7f;
                maxAspect = 8.0f;
                scaleStep = 3.3f;
                minQuietModules = 0;
                maxQuietModules = 0;
                break;
            case HIGH:
                minBarWidth = 5;
                minScale = 0.76f;
                fillRatio = 0.77f;
                minAspect = 1.7f;
                maxAspect = 7.0f;
                scaleStep = 4.8f;
                minQuietModules = 0;
                maxQuietModules = 0;
                break;
        }
    }

    private MatrixTwoOfFiveSettings(com.aspose.barcode.barcoderecognition.SingleDecodeType type, int[] start, int[] stop)
    {
        decodeType = type;
        tempBuffer = new DecodeSettings();
        tempBuffer.addElement(stop, 20000,true); // the stop pattern (20101 for Matrix 2 of 5)
        // DataLogic's start, four narrow elements, would match inside the digits: it stays out.
        if (!DecodeType.DATA_LOGIC_2_OF_5.equals(type))
            tempBuffer.addElement(start, 30000,true); // the start pattern (201010 for Matrix 2 of 5)
        // These are the patterns for digits 0..9. Each has six widths, exactly two of the first
        // five are wide (3), and the sixth is narrow.
        tempBuffer.addElement(new int[]{1,1,3,3,1,1}, 0, true);
        tempBuffer.addElement(new int[]{3,1,1,1,3,1}, 1, true);
        tempBuffer.addElement(new int[]{1,3,1,1,3,1}, 2, true);
        tempBuffer.addElement(new int[]{3,3,1,1,1,1}, 3, true);
        tempBuffer.addElement(new int[]{1,1,3,1,3,1}, 4, true);
        tempBuffer.addElement(new int[]{3,1,3,1,1,1}, 5, true);
        tempBuffer.addElement(new int[]{1,3,3,1,1,1}, 6, true);
        tempBuffer.addElement(new int[]{1,1,1,3,3,1}, 7, true);
        tempBuffer.addElement(new int[]{3,1,1,3,1,1}, 8, true);
        tempBuffer.addElement(new int[]{1,3,1,3,1,1}, 9, true);
        tempBuffer.setDecodeType(decodeType);

        // Both types use their start pattern as the delimiter, including DataLogic, whose start is
        // kept out of tempBuffer.
        BarElement digitDelimiter = new BarElement(start, 10000, true);
        java.util.List<BarElement> rowStartup = prependSequences(digitDelimiter, tempBuffer.patterns);
        digitPatterns = new ArrayList<DecodeSettings>();
        // digitPatterns gets one entry for each pattern in tempBuffer, so getDigitPattern can pick
        // any one of them by index.
        for(int i = 0; i < tempBuffer.patterns.size(); i++)
        {
            java.util.List<BarElement> pattern = new ArrayList<BarElement>();
            pattern.add(tempBuffer.patterns.get(i));
            DecodeSettings alphabet = new DecodeSettings();
            alphabet.addElements(prependSequences(digitDelimiter, pattern));
            alphabet.setDecodeType(decodeType);
            digitPatterns.add(alphabet);

        }

        // rowBuffer holds every delimited sequence at once, while columnBuffer holds only the stop
        // pattern.
        rowBuffer = new DecodeSettings();
        rowBuffer.addElements(rowStartup);
        rowBuffer.setDecodeType(decodeType);
        columnBuffer = new DecodeSettings();
        columnBuffer.addElement(stop, 10000,true);
        columnBuffer.setDecodeType(decodeType);
    }

    static DecodeSettings getDigitPattern(int tolerance)
    {
        return getDigitPattern(tolerance, DecodeType.MATRIX_2_OF_5);
    }

    static DecodeSettings getDigitPattern(int tolerance, com.aspose.barcode.barcoderecognition.SingleDecodeType type)
    {
        // tolerance % 10 picks the entry, so a tolerance of 13 gives entry 3.
        return tablesFor(type).digitPatterns.get(tolerance % 10);
    }

    private static MatrixTwoOfFiveSettings tablesFor(com.aspose.barcode.barcoderecognition.SingleDecodeType type)
    {
        // Any type other than DATA_LOGIC_2_OF_5, including null, gets the Matrix 2 of 5 tables.
        return DecodeType.DATA_LOGIC_2_OF_5.equals(type) ? dataLogicInstance : defaultInstance;
    }
}
