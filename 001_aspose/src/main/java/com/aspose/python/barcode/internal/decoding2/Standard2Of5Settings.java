/*
 * Builds and serves the bar-width tables for Standard 2 of 5 and IATA 2 of 5, along with scan
 * tuning for each quality mode. Two static table sets, INSTANCE and IATA, are built once at class
 * load by the private constructor. Each set uses its own start and stop widths and the same ten
 * digit patterns. Objects made through the public constructors carry only a decode type and tuning
 * values. The buffer getters and getDigitPattern reach the static set through tablesFor, so every
 * object of one type shares the same tables.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 *  Scanner settings for the STANDARD_2_OF_5 symbology
 */
class Standard2Of5Settings extends ScanOptions
{
    /**
     *  List of digit patterns used in decoding.
     */
    protected GenericList2<DecodeSettings> digitPatterns = null;
    
    /**
     *  The static instance containing the actual settings for the symbology
     */
    protected static final Standard2Of5Settings INSTANCE = new Standard2Of5Settings(DecodeType.STANDARD_2_OF_5,
            new int[] { 3, 1, 3, 1, 1, 1}, new int[] { 3, 1, 1, 1, 3});

    /**
     *  The tables for IATA 2 of 5: the digits of Standard 2 of 5 between a start of four narrow
     *  elements and a stop of a wide bar, a narrow space and a narrow bar
     */
    protected static final Standard2Of5Settings IATA = new Standard2Of5Settings(DecodeType.IATA_2_OF_5,
            new int[] { 1, 1, 1, 1}, new int[] { 3, 1, 1});
    
    /**
     * Reads the static set chosen by decodeType, not a field of this object; the reader's
     * extractRuns takes its pattern from here.
     */
    @Override
    public DecodeSettings getRowBuffer()
    {
        return tablesFor(this.decodeType).rowBuffer;
    }
    
    /**
     * Returns the stop-side table of the matching static set: stop-based sequences followed by the
     * padded start-to-stop sequences.
     */
    @Override
    public DecodeSettings getColumnBuffer()
    {
        return tablesFor(this.decodeType).columnBuffer;
    }
    
    @Override
    public DecodeSettings getTempBuffer()
    {
        return tablesFor(this.decodeType).tempBuffer;
    }
    
    /**
     *  Constructor
     *  @param initializer2  The initializer2 used to initialize the settings
     */
    public Standard2Of5Settings(DecodeOptions initializer2)
    {
        // Fixes the type to Standard 2 of 5, so tablesFor resolves this object to INSTANCE.
        this(initializer2, DecodeType.STANDARD_2_OF_5);
    }

    /**
     *  Constructor for Standard 2 of 5 or IATA 2 of 5
     *  @param initializer2  The initializer2 used to initialize the settings
     *  @param dt  The symbology the tables are read as
     */
    public Standard2Of5Settings(DecodeOptions initializer2, com.aspose.barcode.barcoderecognition.SingleDecodeType dt)
    {
        super(initializer2);

        // Set before the null check so the getters still pick the right table set when no options
        // are given; with null options the tuning fields keep whatever the base constructor left.
        this.decodeType = dt;
        if (initializer2 == null)
        	return;
        
        // These four values apply to every quality mode; minDigits equal to maxDigits means
        // exactly six digits.
        this.maxBarWidth = 12;
        this.minDigits = 6;
        this.maxDigits  = 6;
        this.startOffset = 12;
        
        // Only LOW and HIGH have their own branch, so every other mode, NORMAL included, takes the
        // default values. LOW differs from the default by a minimum bar width of 4, a fill ratio
        // and scale of 0.73, and maxQuietModules and checkCount of 1. HIGH raises fill ratio and
        // scale to 0.76, narrows the aspect range to 1.7–7 and uses a scale step of 9.
        switch (initializer2.qualityMode)
        {
            case LOW:
                {
                    this.minBarWidth = 4;
                    this.fillRatio = 0.73f;
                    this.minScale = 0.73f;
                    this.minQuietModules = 1;
                    this.maxQuietModules = 1;
                    this.checkCount = 1;
                    this.minAspect = 1.5f;
                    this.maxAspect = 8f;
                    this.scaleStep = 3.3f;
                    break;
                }
            case HIGH:
                {
                    this.minBarWidth = 5;
                    this.fillRatio = 0.76f;
                    this.minScale = 0.76f;
                    this.minQuietModules = 1;
                    this.maxQuietModules = 0;
                    this.checkCount = 0;
                    this.minAspect = 1.7f;
                    this.maxAspect = 7f;
                    this.scaleStep = 9;
                    break;
                }
            default:
                {
                    this.minBarWidth = 5;
                    this.fillRatio = 0.72f;
                    this.minScale = 0.72f;
                    this.minQuietModules = 1;
                    this.maxQuietModules = 0;
                    this.checkCount = 0;
                    this.minAspect = 1.5f;
                    this.maxAspect = 8f;
                    this.scaleStep = 3.3f;
                    break;
                }

        }
    }
    
    /**
     *  Default constructor.
     */
    private Standard2Of5Settings(com.aspose.barcode.barcoderecognition.SingleDecodeType type, int[] startWidths, int[] stopWidths)
    {
        // Used only for the two static sets; it sets no tuning values and fills the three buffers
        // and the per-digit list.
        this.decodeType = type;

        BarElement stop;
        List<BarElement> transit;
        BarElement start;
        List<BarElement> patterns = Standard2Of5Settings.createDigitPatterns();
        // Start and stop are tagged 10000 and 20000, apart from the digit values 0–9 and the
        // padding value 30000 used below.
        start = new BarElement(startWidths, 10000, true);
        stop = new BarElement(stopWidths, 20000, true);
        
        List<BarElement> head = prependSequences(start, patterns);
        this.digitPatterns = new GenericList2<DecodeSettings>();
        // One settings object per digit, each holding the start element joined with that single
        // digit, kept in digit order so entry i serves getDigitPattern for i.
        for (int i = 0; i < patterns.size(); i++)
        {
            List<BarElement> patternHolder = new ArrayList<BarElement>();
            patternHolder.add(patterns.get(i));
            
            DecodeSettings patternSetting = new DecodeSettings();
            patternSetting.addElements(prependSequences(start, patternHolder));
            patternSetting.setDecodeType(this.decodeType);
            
            this.digitPatterns.add(patternSetting);
        }

        List<BarElement> tail = appendSequences(stop, patterns);
        transit = concatWithPadding(start, stop, patterns, 30000);
        tail.addAll(transit);

        this.rowBuffer = new DecodeSettings();
        this.rowBuffer.addElements(head);
        this.rowBuffer.setDecodeType(this.decodeType);
        
        this.tempBuffer = new DecodeSettings();
        this.tempBuffer.addElements(patterns);
        this.tempBuffer.setDecodeType(this.decodeType);
        
        this.columnBuffer = new DecodeSettings();
        this.columnBuffer.addElements(tail);
        this.columnBuffer.setDecodeType(this.decodeType);
    }
    
    /**
     *  Creates a list of all digit element patterns which can occur
     *  @return A list of BarElements
     */
    protected static List<BarElement> createDigitPatterns()
    {
        // Each digit is ten widths of 1 or 3 with exactly two 3s, both at even positions, and
        // every odd position is 1. Each digit therefore spans 14 units; for example, digit 3 is
        // wide at positions 0 and 2.
        List<BarElement> el = new ArrayList<BarElement>();
        
        el.add(new BarElement(new int[]{ 1, 1, 1, 1, 3, 1, 3, 1, 1, 1 }, (0), true));
        el.add(new BarElement(new int[]{ 3, 1, 1, 1, 1, 1, 1, 1, 3, 1 }, (1), true));
        el.add(new BarElement(new int[]{ 1, 1, 3, 1, 1, 1, 1, 1, 3, 1 }, (2), true));
        el.add(new BarElement(new int[]{ 3, 1, 3, 1, 1, 1, 1, 1, 1, 1 }, (3), true));
        el.add(new BarElement(new int[]{ 1, 1, 1, 1, 3, 1, 1, 1, 3, 1 }, (4), true));
        el.add(new BarElement(new int[]{ 3, 1, 1, 1, 3, 1, 1, 1, 1, 1 }, (5), true));
        el.add(new BarElement(new int[]{ 1, 1, 3, 1, 3, 1, 1, 1, 1, 1 }, (6), true));
        el.add(new BarElement(new int[]{ 1, 1, 1, 1, 1, 1, 3, 1, 3, 1 }, (7), true));
        el.add(new BarElement(new int[]{ 3, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, (8), true));
        el.add(new BarElement(new int[]{ 1, 1, 3, 1, 1, 1, 3, 1, 1, 1 }, (9), true));
        
        return el;
    }
    
    /**
     *  Returns the digit pattern for the specified barcode digit index.
     *  @param index  The index of the pattern to be returned.
     *  @return A DecodeSettings object which contains the pattern.
     */
    static DecodeSettings getDigitPattern(int index)
    {
        return getDigitPattern(index, DecodeType.STANDARD_2_OF_5);
    }

    static DecodeSettings getDigitPattern(int index, com.aspose.barcode.barcoderecognition.SingleDecodeType type)
    {
        // The index is reduced modulo 10, so the tolerance the reader's setTolerance passes in
        // picks a digit entry: tolerance 13 yields the entry for digit 3.
        return tablesFor(type).digitPatterns.getAt(index % 10);
    }

    private static Standard2Of5Settings tablesFor(com.aspose.barcode.barcoderecognition.SingleDecodeType type)
    {
        // Calling equals on the constant means a null type returns INSTANCE; only IATA_2_OF_5
        // selects the IATA set.
        return DecodeType.IATA_2_OF_5.equals(type) ? IATA : INSTANCE;
    }
}
