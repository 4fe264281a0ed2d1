package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;

/**
 * Scan settings for Matrix 2 of 5. Pattern tables are built once on defaultInstance. Instances
 * built from options only change sizes and thresholds.
 */
class MatrixTwoOfFiveSettings extends ScanOptions{

    protected java.util.List<DecodeSettings> digitPatterns = null;
    /**
     * All three buffer getters return the shared tables, never fields of this instance.
     */
    @Override
    public DecodeSettings getTempBuffer() {
        return defaultInstance.tempBuffer;
    }
    @Override
    public DecodeSettings getRowBuffer() {
        return defaultInstance.rowBuffer;
    }
    @Override
    public DecodeSettings getColumnBuffer() {
        return defaultInstance.columnBuffer;
    }

    protected static final MatrixTwoOfFiveSettings defaultInstance = new MatrixTwoOfFiveSettings();
    public MatrixTwoOfFiveSettings(DecodeOptions options) {
        super(options);
        decodeType = DecodeType.MATRIX_2_OF_5;
        allowExtended = true;
        maxScale = 8.0f;
        maxBarWidth = 6;
        // With null options only the common limits above are set. Quality-dependent fields keep
        // what ScanOptions set.
        if (options == null)
            return;
        // Higher quality raises minScale, fillRatio and scaleStep. Quiet modules are 0 at every
        // level. A mode not listed leaves these fields unchanged.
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

    private MatrixTwoOfFiveSettings()
    {
        decodeType = DecodeType.MATRIX_2_OF_5;
        tempBuffer = new DecodeSettings();
        // Ids 20000 and 30000 mark start and stop. Each digit pattern 0..9 has six widths, exactly
        // two of them 3.
        tempBuffer.addElement(new int[]{3,1,1,1,1}, 20000,true); //Start
        tempBuffer.addElement(new int[]{3,1,1,1,1,1}, 30000,true); //Stop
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

        // This delimiter is prepended to every pattern, including start and stop. The row buffer
        // holds all the combined sequences.
        BarElement digitDelimiter = new BarElement(new int[]{3,1,1,1,1,1}, 10000, true);
        java.util.List<BarElement> rowStartup = prependSequences(digitDelimiter, tempBuffer.patterns);
        digitPatterns = new ArrayList<DecodeSettings>();
        // Yields 12 entries in insertion order: start, stop, then digits 0..9.
        for(int i = 0; i < tempBuffer.patterns.size(); i++)
        {
            java.util.List<BarElement> pattern = new ArrayList<BarElement>();
            pattern.add(tempBuffer.patterns.get(i));
            DecodeSettings alphabet = new DecodeSettings();
            alphabet.addElements(prependSequences(digitDelimiter, pattern));
            alphabet.setDecodeType(decodeType);
            digitPatterns.add(alphabet);

        }

        rowBuffer = new DecodeSettings();
        rowBuffer.addElements(rowStartup);
        rowBuffer.setDecodeType(decodeType);
        columnBuffer = new DecodeSettings();
        columnBuffer.addElement(new int[]{3,1,1,1,1}, 10000,true);
        columnBuffer.setDecodeType(decodeType);
    }

    /**
     * Only indexes 0..9 are reachable. A negative tolerance gives a negative index.
     */
    static DecodeSettings getDigitPattern(int tolerance)
    {
        return defaultInstance.digitPatterns.get(tolerance % 10);
    }
}
