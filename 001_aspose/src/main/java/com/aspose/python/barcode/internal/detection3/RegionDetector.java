/*
 * Finds and decodes matrix symbols in a grayscale bitmap. decodeRegions binarizes the source with
 * Sauvola thresholding, asks RectangleDetector for candidate regions, and decodes each region at
 * its detected location. If that fails, it tries the alternative quads from CornerFinder.
 * decodeCandidate estimates grid geometries for a location, and decodeWithSample resamples the
 * original source over that quad with three binarization methods until MatrixDecoder returns a
 * result. The cancellation check is passed to each stage that takes one.
 */
package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.am.Geometry;
import com.aspose.python.barcode.internal.am.Resampler;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.datamatrix.MatrixDecoder;
import com.aspose.python.barcode.internal.datamatrix.ScanOptions;
import com.aspose.python.barcode.internal.decoderesult.ScanResult;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.linescan.BarcodeScanner;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class RegionDetector {

    /**
     * Returns at most one result per detected region, in region order; regions that fail every
     * attempt add nothing, so the list may be empty.
     */
    public static List<ScanResult> decodeRegions(ByteBitmap source, ScanOptions decodeParams, BoolCheck canceller) {
        List<ScanResult> decodeResults = new ArrayList<ScanResult>();

        // The binarized image drives detection and geometry estimation, while the sampling for
        // decoding reads the original source.
        ByteBitmap image = Thresholder2.sauvolaBinarize(source, canceller);

        List<DetectionCandidate> matrixRegions = RectangleDetector.detectRectangles(source, image, decodeParams, canceller);

        for (int i = 0; i < matrixRegions.size(); i++) {

            ScanResult res = decodeCandidate(source, image, matrixRegions.get(i), decodeParams, canceller);
            if (res != null) {
                decodeResults.add(res);
                continue;
            }

            // Retry with corner locations refined from the control points and the contour
            List<Quad> locations = CornerFinder.buildCandidates(image, matrixRegions.get(i));
            // Tries the three refined quads in order and stops at the first one that decodes. Null
            // quads are skipped, and each retry keeps the original points, module size and
            // contour.
            for (int j = 0; j < locations.size(); j++) {
                if(locations.get(j) != null) {
                    ScanResult res1 = decodeCandidate(source, image, new DetectionCandidate(locations.get(j), matrixRegions.get(i).getPoints(), matrixRegions.get(i).getModuleSize(), matrixRegions.get(i).getContour()), decodeParams, canceller);
                    if (res1 != null) {
                        decodeResults.add(res1);
                        break;
                    }
                }

            }
        }
        return decodeResults;
    }

    private static ScanResult decodeCandidate(ByteBitmap source, ByteBitmap image, DetectionCandidate matrixRegion, ScanOptions decodeParams, BoolCheck canceller) {
        if (matrixRegion == null || matrixRegion.getLocation() == null) {
            return null;
        }

        // The module size is passed as both size arguments; a null geometry ends this candidate.
        Geometry param = BarcodeScanner.locateCandidate(image, matrixRegion.getLocation(), matrixRegion.getModuleSize(), matrixRegion.getModuleSize(), decodeParams, 3);

        if(param == null){
                return null;
        }
        // Each geometry variant returned for the location is sampled in turn, and the first that
        // decodes wins.
        for (Geometry variant : MatrixDecoder.findCandidates(matrixRegion.getLocation(), param)) {
            ScanResult res = decodeWithSample(source, matrixRegion, variant, canceller);
            if (null != res) {
                return res;
            }
        }

        return null;
    }

    private static ScanResult decodeWithSample(
            ByteBitmap source,
            DetectionCandidate matrixRegion,
            Geometry param,
            BoolCheck canceller) {

        // One sampler is built and reused by all three binarizations below.
        ElementBitmap sampler = GaussianKernel.fromQuad(
                    new FloatQuad(matrixRegion.getLocation()),
                    param.height, param.width,
                    5.0,
                    0.0, 0.0);


        ByteBitmap adaptive = Resampler.binarize(sampler, source, canceller);
        ScanResult res = decodeGrid(matrixRegion.getLocation(), adaptive);
        if (res != null) {
            return res;
        }

        // The second attempt smooths with a box of round(moduleSize / 2); for example, module size
        // 7 gives round(3.5) = 4.
        ByteBitmap adaptiveBig = Resampler.boxBlur(sampler, source, (int)Math.round(matrixRegion.getModuleSize() / 2.0), canceller);
        res = decodeGrid(matrixRegion.getLocation(), adaptiveBig);
        if (res != null) {
            return res;
        }

        // The last attempt uses inverted binarization, and its result, null or not, is returned
        // directly.
        ByteBitmap inverted = Resampler.binarizeInverted(sampler, source, canceller);

        return decodeGrid(matrixRegion.getLocation(), inverted);
    }

    /**
     * Wrapper so that all three attempts decode the same way.
     */
    private static ScanResult decodeGrid(Quad location, ByteBitmap image) {
        return MatrixDecoder.decodeResult(location, image);
    }
}
