/*
 * Supplies the bar-width tables and scan tuning used to read supplement symbols. A single static
 * INSTANCE, built at class load by the private constructor, holds twenty four-width digit patterns
 * and a primary finder led by a three-width element. It also holds secondary and tertiary finders
 * built the same way from a two-width lead element, plus one single-digit entry per value. The
 * public constructor sets only the decode type and the tuning the supplement reader reads. Every
 * finder getter and getDigitPattern read INSTANCE, so all objects share one set of tables.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

/**
 *  Scanner settings for the SUPPLEMENT symbology
 */
class SupplementSettings extends DecoderParams
{
    /**
     *  List of runlength patterns used in decoding.
     */
    protected GenericList2<DecodeSettings> digitPatterns = null;
    
    /**
     *  The static instance containing the actual settings for the symbology
     */
    protected static final SupplementSettings INSTANCE = new SupplementSettings();
    
    /**
     * Returns the table of INSTANCE whatever object is called; the reader matches rows against it
     * to find candidate segments.
     */
    @Override
    public DecodeSettings getPrimaryFinder()
    {
        return INSTANCE.primaryFinder;
    }
    
    /**
     * The reader uses this table to confirm a segment by matching at the segment's end, and as its
     * pattern while tracing.
     */
    @Override
    public DecodeSettings getSecondaryFinder()
    {
        return INSTANCE.secondaryFinder;
    }
    
    @Override
    public DecodeSettings getTertiaryFinder()
    {
        return INSTANCE.tertiaryFinder;
    }
    
    /**
     *  Constructor
     *  @param initializer2  The initializer2 used to initialize the settings
     */
    public SupplementSettings(DecodeOptions initializer2)
    {
        super(initializer2);
        
        // Set before the null check so a settings object made without options still reports
        // SUPPLEMENT.
        SingleDecodeType dt = DecodeType.SUPPLEMENT;
        this.decodeType = dt;
        if (initializer2 == null)
        	return;
        
        // Defaults shared by all modes; maxRunLength 4 stays only when the mode matches none of
        // the cases below.
        this.allowExtended = true;
        this.maxRunLength = 4;
        this.scanStep = 8;
        this.minConfidence = 0.85f;
        this.allowSegments = true;
        this.segmentCount = 0;
        this.minSegmentLength = 6;
        this.maxSegmentLength = 6;
        
        // HIGH and NORMAL share maxRunLength 5 and minScale 0.76 but differ in minRatio (0.65 vs
        // 0.68) and maxScore (9 vs 3.3). LOW uses the highest minRatio, 0.7, with the lowest
        // maxScore, 1.8. A mode outside these three leaves minScale, minRatio and maxScore as the
        // base constructor set them.
        switch (initializer2.qualityMode)
        {
            case HIGH:
                {
                    this.maxRunLength = 5;
                    this.minScale = 0.76f;
                    this.minRatio = 0.65f;
                    this.maxScore = 9f;
                    break;
                }
            case NORMAL:
                {
                    this.maxRunLength = 5;
                    this.minScale = 0.76f;
                    this.minRatio = 0.68f;
                    this.maxScore = 3.3f;
                    break;
                }
            case LOW:
                {
                    this.maxRunLength = 4;
                    this.minScale = 0.75f;
                    this.minRatio = 0.7f;
                    this.maxScore = 1.8f;
                    break;
                }
        }
    }
    
    /**
     *  Default Constructor.
     */
    private SupplementSettings()
    {
        GenericList2<BarElement> digits;
        this.decodeType = DecodeType.SUPPLEMENT;

        digits = new GenericList2<BarElement>();
        // Twenty entries of four widths, each summing to 7; values 10–19 are the widths of 0–9
        // reversed, e.g. 0 is {3,2,1,1} and 10 is {1,1,2,3}. The recognizer reads a value below 10
        // as L and any other as G, and takes the digit as the value modulo 10.
        digits.add3(new BarElement(new int[]{ 3, 2, 1, 1 }, (0), false));
        digits.add3(new BarElement(new int[]{ 2, 2, 2, 1 }, (1), false));
        digits.add3(new BarElement(new int[]{ 2, 1, 2, 2 }, (2), false));
        digits.add3(new BarElement(new int[]{ 1, 4, 1, 1 }, (3), false));
        digits.add3(new BarElement(new int[]{ 1, 1, 3, 2 }, (4), false));
        digits.add3(new BarElement(new int[]{ 1, 2, 3, 1 }, (5), false));
        digits.add3(new BarElement(new int[]{ 1, 1, 1, 4 }, (6), false));
        digits.add3(new BarElement(new int[]{ 1, 3, 1, 2 }, (7), false));
        digits.add3(new BarElement(new int[]{ 1, 2, 1, 3 }, (8), false));
        digits.add3(new BarElement(new int[]{ 3, 1, 1, 2 }, (9), false));
        digits.add3(new BarElement(new int[]{ 1, 1, 2, 3 }, (10), false));
        digits.add3(new BarElement(new int[]{ 1, 2, 2, 2 }, (11), false));
        digits.add3(new BarElement(new int[]{ 2, 2, 1, 2 }, (12), false));
        digits.add3(new BarElement(new int[]{ 1, 1, 4, 1 }, (13), false));
        digits.add3(new BarElement(new int[]{ 2, 3, 1, 1 }, (14), false));
        digits.add3(new BarElement(new int[]{ 1, 3, 2, 1 }, (15), false));
        digits.add3(new BarElement(new int[]{ 4, 1, 1, 1 }, (16), false));
        digits.add3(new BarElement(new int[]{ 2, 1, 3, 1 }, (17), false));
        digits.add3(new BarElement(new int[]{ 3, 1, 2, 1 }, (18), false));
        digits.add3(new BarElement(new int[]{ 2, 1, 1, 3 }, (19), false));
        
        // The lead element tagged 100 starts the primary finder and the per-digit entries; the
        // two-width element tagged 0 starts the secondary and tertiary finders.
        BarElement primerElement = new BarElement(new int[] { 1, 1, 2 }, 100, true);
        BarElement secondaryHolder = new BarElement(new int[] { 1, 1 }, 0, false);
        
        this.primaryFinder = new DecodeSettings();
        this.primaryFinder.addElements(prependSequences(primerElement, digits));
        this.primaryFinder.setDecodeType(this.decodeType);
        
        this.digitPatterns = new GenericList2<DecodeSettings>();
        // Entry i is the lead element joined with digit value i, so the list index matches the
        // value.
        for (int i = 0; i < digits.size(); i++)
        {
            GenericList2<BarElement> patternHolders = new GenericList2<BarElement>();
            patternHolders.add3(digits.getAt(i));

            DecodeSettings digitSettings = new DecodeSettings();
            digitSettings.addElements(prependSequences(primerElement, patternHolders));
            digitSettings.setDecodeType(this.decodeType);
            
            this.digitPatterns.add3(digitSettings);
        }

        this.secondaryFinder = new DecodeSettings();
        this.secondaryFinder.addElements(prependSequences(secondaryHolder, digits));
        this.secondaryFinder.setDecodeType(this.decodeType);

        this.tertiaryFinder = new DecodeSettings();
        this.tertiaryFinder.addElements(prependSequences(secondaryHolder, digits));
        this.tertiaryFinder.setDecodeType(this.decodeType);
    }
    
    /**
     *  Returns the digit pattern for the specified barcode digit index.
     *  @param index  The index of the pattern to be returned.
     *  @return A DecodeSettings object which contains the pattern.
     */
    static DecodeSettings getDigitPattern(int index)
    {
        // The index is taken modulo 100, so 107 resolves to entry 7; the supplement reader's
        // setTolerance passes its tolerance here.
        return INSTANCE.digitPatterns.getAt(index % 100);
    }
}
