/*
 * Decodes UPC-E from one starting candidate. It traces neighboring segments with the secondary
 * finder, adds the starting element, keeps at most 6 segments and extends them, then tries the
 * decoders on the resulting index array. If that fails, it enumerates up to 64 alternatives that
 * pass UpcEDecoder.isValid and picks the best decoded one. Geometry is then applied, and the
 * result is kept only if it was read more than once with a ratio of at least 0.78, or if it passes
 * scans at both ends and a size test. Copies share the same pattern table object.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;

import java.util.ArrayList;
import java.util.List;

class UpcEReader extends SinglePassDecoder
{
    /**
     * Adapts UpcEDecoder.isValid, which always requires a passing check digit, to the validator
     * interface used by CandidateSelector.
     */
    protected static class UpcEAcceptor implements CandidateSelector.Validator
    {
        public UpcEDecoder decoder;
        public UpcEAcceptor()
        {
            decoder = new UpcEDecoder();
        }
        @Override
        public boolean validate(Integer[] patterns)
        {
            return decoder.isValid(patterns);
        }
    }


    @Override
    protected DetailedResult decodeWithTransform(
        BarcodeCandidate segmentElement,
        ByteBitmap image,
        BaseDecodeType context, DecodeOptions options, List<SymbologyDecoder> decoders, BarcodeTask state)
    {
        boolean checkLeftSide = decoder.allowExtended;
        // Tracing uses the secondary finder (the digit elements alone); setTolerance replaces this
        // field with a single per-value finder.
        pattern = decoder.getSecondaryFinder();
        options.decodeHints.test(true);
        List<BarcodeCandidate> segments = traceFromElement(
            segmentElement, image, this, state,
            checkLeftSide, decoder.segmentCount, decoder.minSegmentLength, true, 6, 0f, -1.0, options, options.decodeHints);
        if (segments.size() <= 0)
            return null;
        options.decodeHints.test(true);
        // The starting element is added on the side given by checkLeftSide, and the list is then
        // limited to 6 segments.
        List<BarcodeCandidate> selectedSegments = limitCandidates(appendLine(segments, segmentElement, checkLeftSide), 6, checkLeftSide);
        options.decodeHints.test(true);
        List<BarcodeCandidate> cloverSegments = extendCandidates(selectedSegments, image, state, true, options.decodeHints);
        SymbologyDecoder.DecodeResult decoded = decodeFirst(decoders, BarcodeGeometry.toIndexArray(cloverSegments), context, options);
        if (null == decoded)
        {
            options.decodeHints.test(true);
            // Runs only when the direct attempt failed, and allows up to 64 alternatives, each
            // filtered by UpcEAcceptor before decoding.
            List<CandidateSelector.DecodeResult> multResult = CandidateSelector.decodeAll(cloverSegments, 64, null, new UpcEAcceptor(), false);
            List<SymbologyDecoder.DecodeResult> candidates = decodeAll(multResult, decoders, context, options);
            if (0 < candidates.size())
                decoded = CandidateSelector.selectBestWithFilters(candidates);
        }
        if (null == decoded)
            return null;
        DetailedResult result = new DetailedResult(decoded);
        BarcodeGeometry.applyMetrics(result, cloverSegments);
        // Results for which UpcEDecoder recorded checksum status 3 skip this step; otherwise,
        // positive threshold and quality values become the result's quality and ratio.
        if (decoded.checksumStatus <= 1 && 0 < decoded.threshold && 0 < decoded.quality)
        {
            result.quality = decoded.threshold;
            result.ratio = decoded.quality;
        }
        boolean dropResult = false;
        // Example: a count of 2 with ratio 0.80 keeps the result without further scans, while a
        // count of 1 always goes through the scans.
        if (null != result && (1 < result.count && result.ratio >= 0.78))
            dropResult = false;
        else
        {
            options.decodeHints.test(true);
            // The first segment is scanned with scanStep and flag false, and the last segment with
            // maxRunLength and flag true; failing either scan drops the result.
            dropResult |= !BarcodeFilter.passesSingleScan(cloverSegments.get(0), image, false, decoder.scanStep, 0);
            dropResult |= !BarcodeFilter.passesSingleScan(cloverSegments.get((cloverSegments.size() - 1)), image, true, decoder.maxRunLength, 0);
            if (!dropResult)
            {
                double size = (GeometryUtil.pointDistance(result.location.topLeft, result.location.bottomLeft)
                               + GeometryUtil.pointDistance(result.location.topRight, result.location.bottomRight)) / 2.0;
                // The mean length of the left and right sides must be at least 6 times the threshold.
                // Example: sides 120 and 130 with threshold 25 give 5, so the result is dropped.
                if (size / result.threshold < 6.0f)
                    dropResult = true;
            }
        }
        if (dropResult)
            return null;
        options.decodeHints.test(true);
        return result;
    }
    @Override
    public boolean supportsType(BaseDecodeType type)
    {
        return type.containsAny(DecodeType.UPCE);
    }
    @Override
    protected List<SymbologyDecoder> buildDecoders(BaseDecodeType type)
    {
        List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
        if (type.containsAny(DecodeType.UPCE))
            decoders.add(new UpcEDecoder());
        return decoders;
    }
    @Override
    public BarcodeDecoder copy()
    {
        return new UpcEReader(this);
    }
    @Override
    public void setTolerance(int value)
    {
        // Selects the finder for value % 100, which must lie from 0 to 19 or findPattern throws.
        pattern = UpcEPatternTable.findPattern(value);
    }
    public UpcEReader(DecodeOptions options)
    {
        super(options);
        decoder = new UpcEPatternTable(options);
    }
    public UpcEReader(UpcEReader source)
    {
        super(source);
        // The copy holds the same pattern table object as the source rather than a new one.
        decoder = source.decoder;
    }
}
