package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.ScanHelper;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;

import java.util.ArrayList;
import java.util.List;

/**
 *  Linear scanner for the STANDARD_2_OF_5 symbology
 */
class Standard2Of5Reader extends LinearDecoder
{
    /**
     *  Finds all bar element segments in a given list of rows.
     *  @param rows  The rows to been searched.
     *  @return A list of ScanResult objects containing bar elements.
     */
    @Override
    public List<ScanResult2> extractSegments(List<Run> rows)
    {
        // Segments are matched against workArea, which setTolerance replaces with a single
        // start-plus-digit pattern.
        return ScanHelper.findSegments(rows, this.workArea.pattern, this.colorMode, this.options3.minScale, this.threshold);
    }
    
    /**
     *  Finds all segments which match the specified pattern in a list of rows.
     *  @param rows  The rows to been searched.
     *  @return A list of ScanResult containing contiguous segments matching the specified pattern
     */
    @Override
    public List<ScanResult2> extractRuns(List<Run> rows)
    {
        // Runs are searched with the row buffer, which holds the start element prefixed to each
        // digit. fillRatio and minQuietModules come from the quality mode.
        return ScanHelper.findSegments(rows, this.options3.getRowBuffer().pattern, this.colorMode, this.options3.fillRatio, this.options3.minQuietModules);
    }
    
    /**
     *  Builds the list of SymbologyDecoders used to parse candidates of the specified type.
     *  @param request  The barcode types which will be decoded.
     *  @return A list containing SymbologyDecoder objects for parsing barcode candidates.
     */
    @Override
    protected List<SymbologyDecoder> buildDecoders(BaseDecodeType request)
    {
        List<SymbologyDecoder> result = new ArrayList<SymbologyDecoder>();
        // Returns an empty list unless the request includes STANDARD_2_OF_5.
        if (request.containsAny(DecodeType.STANDARD_2_OF_5))
            result.add(new Standard2Of5Recognizer());
        return result;
    }
    
    /**
     *  Retrieves a value indicating whether the decode types present in the specified set are supported by the decoder.
     *  @param symbologies  The type to be tested for support.
     *  @return true if the matches wth at least one of the supported types.
     */
    @Override
    public boolean supportsType(BaseDecodeType symbologies)
    {
        return symbologies.containsAny(DecodeType.STANDARD_2_OF_5);
    }
    
    /**
     *  Sets the digit recognition tolerance level.
     *  @param tolerance  The tolerance level used when decoding barcode digits.
     */
    @Override
    public void setTolerance(int tolerance)
    {
        // The tolerance is used as a digit index modulo 10. A tolerance of 13 selects the pattern
        // for digit 3.
        this.workArea = com.aspose.python.barcode.internal.decoding2.Standard2Of5Settings.getDigitPattern(tolerance);
    }
    
    /**
     *  Creates a copy of the current barcode decoder with any pre-computed settings.
     *  @return A new barcode decoder containing the settings of the current decoder.
     */
    @Override
    public BarcodeDecoder copy()
    {
        return new Standard2Of5Reader(this);
    }
    
    /**
     *  Initializes a new instance of the Standard2of5Reader class.
     *  @param initializer2   The initializer2 used to configure the decoder, or null for default settings.
     */
    public Standard2Of5Reader(DecodeOptions initializer2)
    {
        super(initializer2);
        this.options3 = new Standard2Of5Settings(initializer2);
    }
    
    /**
     *  Initializes a new instance by copying an existing instance.
     *  @param instance  The existing instance to be copied from.
     */
    public Standard2Of5Reader(Standard2Of5Reader instance)
    {
        super(instance);
        // The copy shares the same settings object as the source instead of building a new one.
        this.options3 = instance.options3;
    }
}
