package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  Linear scanner for the SUPPLEMENT symbology
 */
class SupplementReader extends SinglePassDecoder
{
    /**
     *  Finds all segments matching the specified pattern in a list of rows.
     *  @param rows  The rows to be searched.
     *  @return A list of ScanResult containing contiguous segments matching the specified pattern
     */
    @Override
    public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> rows)
    {
        // Candidates are found with the primary finder and then filtered by the quiet-zone and
        // trailing-pattern test.
        List<ScanResult2> temp = com.aspose.python.barcode.internal.decode3.PatternFinder.findPatterns(rows, this.decoder.getPrimaryFinder().pattern, this.colorMode, this.decoder.minRatio, this.decoder.minScale, 0.0f, 0);
        return this.filterSupplements(temp, rows);
    }
    
    /**
     *  Removes segments which do not match the required quiet zone to denote a supplement.
     *  @param segments  A list of segments that have been extracted from barcode rows.
     *  @param rows  The barcode rows where the segments were found.
     *  @return A list of ScanResult containing segments which pass the quiet zone test.
     */
    protected List<ScanResult2> filterSupplements(List<ScanResult2> segments, List<RunLengthUtils.Run> rows)
    {
        // An empty input is returned as the same list object.
        if (segments.size() <= 0)
        	return segments;
        
        List<ScanResult2> matches = new ArrayList<ScanResult2>();
        for (int i = 0; i < segments.size(); i++)
        {
            ScanResult2 seg = segments.get(i);
            // A segment is kept only when it has a quiet zone and the secondary finder matches
            // right after the segment end (startIndex + spanCount). The && skips the second search
            // when the quiet zone is missing.
            if (BarcodeFilter.hasQuietZone(seg, rows, false, this.decoder.maxRunLength, this.decoder.minConfidence) && 0 < com.aspose.python.barcode.internal.decode3.PatternFinder.findPatternsAt(rows, seg.startIndex + seg.spanCount, this.decoder.getSecondaryFinder().pattern, this.colorMode, this.decoder.minRatio, this.decoder.minScale, 0.0f, 0).size())
            {
                matches.add(seg);
            }
        }
        return matches;
    }
    
    /**
     *  Decodes the specified candidates using a variety of size and perspective transformations.
     *  @param candidates  The set of candidates to be decoded.
     *  @param bitmap  The high-resolution barcode bitmap.
     *  @param request  The decode type expected in the barcode.
     *  @param initializer2  The initializer2 used to configure the decoder.
     *  @return A detailed result representing the successfully decoded data; otherwise, null.
     */
    @Override
    protected DetailedResult decodeWithTransform(BarcodeCandidate candidates, ByteBitmap bitmap, BaseDecodeType request,
    		DecodeOptions initializer2, List<SymbologyDecoder> decoders,
    		com.aspose.python.barcode.internal.symbology3.BarcodeTask task)
    {
        DetailedResult current = null;
        boolean skewed = this.decoder.allowExtended;
        // Tracing uses the secondary finder. setTolerance also writes this.pattern, so a later
        // call replaces this choice.
        this.pattern = this.decoder.getSecondaryFinder();
        // Hints are re-activated before each decode phase below.
        initializer2.decodeHints.test(true);

        List<BarcodeCandidate> candidatus = this.traceFromElement(candidates, bitmap, this, task, skewed, this.decoder.segmentCount, this.decoder.minSegmentLength, true, 6, 0.0f, -1.0, initializer2, initializer2.decodeHints);
        // When no candidate is traced, null is returned without trying either supplement length.
        if (candidatus.size() <= 0)
        	return null;
        candidatus = this.appendLine(candidatus, candidates, skewed);

        initializer2.decodeHints.test(true);
        // The five-digit form is tried first and is decoded only when exactly 5 elements remain.
        List<BarcodeCandidate> primed = this.limitCandidates(candidatus, 5, skewed);
        if (primed.size() == 5)
        {
            current = this.decodeCandidates(primed, decoders, request, initializer2);
        }
        // The two-digit fallback runs only when the five-digit attempt fails. It needs exactly 2
        // elements, fewer than 4 traced candidates, and either a passing single scan or a mean
        // width above 0.9.
        if (null == current)
        {
            initializer2.decodeHints.test(true);
            primed = this.limitCandidates(candidatus, 2, skewed);
            if (primed.size() == 2)
            {
                float mean = BarcodeGeometry.averageWidth(primed);
                if ((BarcodeFilter.passesSingleScan(primed.get(primed.size() - 1), bitmap, this.decoder.allowExtended, this.decoder.scanStep, 0) || 0.9 < mean) && candidatus.size() < 4)
                {
                    current = this.decodeCandidates(primed, decoders, request, initializer2);
                }
            }
        }

        // A result with a ratio below 0.82 has its count forced to 1.
        if (null != current && current.ratio < 0.82)
        	current.count = 1;
        initializer2.decodeHints.test(true);
        return current;
    }
    
    /**
     *  Test is the specified symbology is supported by the decoder.
     *  @param symbologies  The type to be tested for support.
     *  @return True if the decoder supports the symbology, false otherwise.
     */
    @Override
    public boolean supportsType(BaseDecodeType symbologies)
    {
        return symbologies.containsAny(DecodeType.SUPPLEMENT);
    }
    
    /**
     *  Builds the list of symbology decoders used to parse barcode candidates.
     *  @param request  The type of symbology expected in the barcode.
     *  @return A list of symbology decoders used to match barcode candidates.
     */
    @Override
    protected List<SymbologyDecoder> buildDecoders(BaseDecodeType request)
    {
        List<SymbologyDecoder> result = new ArrayList<SymbologyDecoder>();
        if (request.containsAny(DecodeType.SUPPLEMENT))
            result.add(new SupplementRecognizer());
        return result;
    }
    
    /**
     *  Changes the digit match tolerance level in order
     *  to increase or decrease the sensitivity.
     *  @param tolerance  The tolerance level used when evaluating barcode digits.
     */
    @Override
    public void setTolerance(int tolerance)
    {
        // The tolerance selects a pattern by value, wrapped modulo 100 in SupplementSettings.
        this.pattern = com.aspose.python.barcode.internal.decoding2.SupplementSettings.getDigitPattern(tolerance);
    }
    
    /**
     *  Creates a copy of the current barcode decoder with any pre-computed settings.
     *  @return A new barcode decoder containing the settings of the current decoder.
     */
    @Override
    public BarcodeDecoder copy()
    {
        return new SupplementReader(this);
    }
    
    /**
     *  Constructor
     *  @param initializer2  The initializer2 used to configure the decoder.
     */
    public SupplementReader(DecodeOptions initializer2)
    {
        super(initializer2);
        this.decoder = new SupplementSettings(initializer2);
    }
    
    /**
     *  Constructor
     *  @param instance  The barcode decoder to be copied.
     */
    public SupplementReader(SupplementReader instance)
    {
        super(instance);
        // The copy shares the settings object with the source.
        this.decoder = instance.decoder;
    }
}
