/*
 * Finds and decodes Data Matrix symbols in one grayscale bitmap. decodeAll runs the grid pipeline
 * on the bitmap and, when requested, on its inverse, and adds region-based detection for
 * low-quality input. decodeGrid binarizes, traces contours, simplifies them into finder
 * candidates, pairs these into regions and filters the regions into modules. ParallelDecoder
 * decodes each module through decodeSymbol, which builds up to three grids; for each grid,
 * decodeCandidates walks a fixed sequence of sampling and thresholding strategies until one yields
 * text through decodeResult. applyTransform maps results from shrunk images back to
 * full-resolution coordinates.
 */
package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.datamatrix2.DataMatrixDecoder;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.ScanResult;
import com.aspose.python.barcode.internal.detection3.RegionDetector;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.geometry2.ContourTracer;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSimplifier;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.linescan.BarcodeScanner;
import com.aspose.python.barcode.internal.linescan.CandidateFilter;
import com.aspose.python.barcode.internal.linescan.Grid;
import com.aspose.python.barcode.internal.linescan.GridBuilder;
import com.aspose.python.barcode.internal.linescan.PairFinder;
import com.aspose.python.barcode.internal.linescan.Region;
import com.aspose.python.barcode.internal.linescan.Region.Shade;
import com.aspose.python.barcode.internal.linescan.ScanEdge;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.am.Geometry;
import com.aspose.python.barcode.internal.am.Locator;
import com.aspose.python.barcode.internal.am.Resampler;
import com.aspose.python.barcode.internal.am.Scan;
import com.aspose.python.barcode.internal.sampling.Search;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.spatial.GridIndex;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class MatrixDecoder {

    /**
     * Builds a new ScanResult from each input and rewrites its corners with
     * GeometryUtils.translate, using the given offset and scale. DataMatrixReader passes a zero
     * offset and the cumulative shrink factor, so corners found on a copy reduced 4 times are
     * scaled back by 4.
     */
    public static List<ScanResult> applyTransform(List<ScanResult> symbols, int dx, int dy, int scale) {
        List<ScanResult> transformed = new ArrayList<ScanResult>();
        for (int u = 0; u < symbols.size(); u++) {
            ScanResult symbol = new ScanResult(symbols.get(u));
            transformed.add(symbol);
            for (int c = 0; c < symbol.location.cornerCount(); c++) {
                symbol.location.setCorner(c, GeometryUtils.translate(symbol.location.getCorner(c), dx, dy, scale));
            }
        }
        return transformed;
    }

    public static List<ScanResult> decodeAll(ByteBitmap bitmap, ScanOptions ctx, BoolCheck check) {
        // Results from all passes are appended without merging, so the same symbol can be returned
        // by several passes.
        List<ScanResult> decoded = new ArrayList<ScanResult>();
        decoded.addAll(decodeGrid(bitmap, ctx, check));
        // With inverse images enabled, light symbols on a dark ground are read from the inverted bitmap.
        if (ctx.inverseMode == ColorMode.BlackOrWhite) {
            decoded.addAll(decodeGrid(BitmapUtils.invert(bitmap), ctx, check));
        }
        // RegionDetector runs only for low-quality settings, on the original bitmap and, under
        // BlackOrWhite, also on a separately inverted copy.
        if (ctx.lowQuality) {
            decoded.addAll(RegionDetector.decodeRegions(bitmap, ctx, check));
            if (ctx.inverseMode == ColorMode.BlackOrWhite) {
                decoded.addAll(RegionDetector.decodeRegions(BitmapUtils.invert(bitmap), ctx, check));
            }
        }
        return decoded;
    }

    /**
     * Two filtered lists come from the same simplified finders. The one filtered by moduleSpan
     * feeds pair finding and module detection; the one filtered by xDimension becomes the edge set
     * that decodeSymbol later searches through a spatial index.
     */
    public static List<ScanResult> decodeGrid(ByteBitmap bitmap, ScanOptions ctx, BoolCheck check) {
        List<ScanResult> decoded = new ArrayList<ScanResult>();
        // Both the gray bitmap and this binary copy travel together through candidate filtering
        // and every later decoding step.
        ByteBitmap binary = Thresholder2.sauvolaBinarize(bitmap, 0.05f, 11, ctx.fastDeconvolution, check);
        check.test(true);
        List polygons = ContourTracer.traceContours(binary, check, true, true);
        check.test(true);
        List primaryCurves = ContourTracer.filterContoursByLength(polygons, ctx.scaledScanSize());
        check.test(true);
        List finders = LineSimplifier.simplify(primaryCurves, check);
        check.test(true);
        List<Candidate2> finders2 = LineSimplifier.filterByDistance(finders, ctx.moduleSpan(), ctx.resolution);
        check.test(true);
        List<Region> regions = PairFinder.findPairs(finders2, check);
        check.test(true);
        List<Region> modules = CandidateFilter.detect(regions, bitmap, binary, ctx, check);
        check.test(true);
        // Filtered from finders, not finders2, so the edge candidates are selected by the
        // x-dimension and not by the module span.
        List<Candidate2> edges = LineSimplifier.filterByDistance(finders, ctx.xDimension, ctx.resolution);
        check.test(true);
        decoded.addAll(decodeSymbols(modules, bitmap, binary, ctx, edges, ctx.xDimension, check));
        return decoded;
    }

    protected static List<ScanResult> decodeSymbols(List<Region> modules, ByteBitmap bitmap, ByteBitmap binary, ScanOptions ctx, List<Candidate2> regions, double xDimension, BoolCheck check) {
        // The gray bitmap becomes the primary matrix of the ParallelDecoder and the binary image
        // the secondary one.
        return new ParallelDecoder(bitmap, binary, ctx, modules, regions, check).run();
    }

    /**
     * Tries three grid constructions in turn and returns the first that decodes. The first is
     * built from the module and the binary image alone, the second adds the indexed edge hits with
     * the flag false, and the third uses the flag true. A null grid from any builder makes
     * decodeCandidates return null, so the next attempt runs.
     */
    protected static ScanResult decodeSymbol(Region module, ByteBitmap bitmap, ByteBitmap binary, SpatialIndex<ScanEdge> hits, BoolCheck check, ScanOptions ctx) {
        check.test(true);
        Grid grid = GridBuilder.build(module, binary, ctx, 1);
        check.test(true);
        ScanResult symbol = decodeCandidates(bitmap, binary, grid, check);
        if (null != symbol) {
            return symbol;
        }
        check.test(true);
        grid = GridBuilder.build(module, binary, hits, false, ctx, 1);
        check.test(true);
        symbol = decodeCandidates(bitmap, binary, grid, check);
        if (null != symbol) {
            return symbol;
        }
        check.test(true);
        grid = GridBuilder.build(module, binary, hits, true, ctx, 1);
        check.test(true);
        symbol = decodeCandidates(bitmap, binary, grid, check);
        return symbol;
    }

    /**
     * This fallback is reached only when needsDeconvolution is set. It builds a grid with the last
     * argument 2 instead of 1 and goes on only when classifyOrientation returns 2 and
     * Search.isSquare accepts the grid geometry. The grid is then resampled with a Geometry of 5,
     * 5 and the grid's width and height, and decoded through decodeDataMatrix.
     */
    protected static ScanResult decodeWithFallback(Region module, ByteBitmap bitmap, ByteBitmap binary, ScanOptions ctx, BoolCheck check) {
        check.test(true);
        Grid grid = GridBuilder.build(module, binary, ctx, 2);
        if (grid == null) {
            return null;
        }
        Quad location = grid.getQuad();
        int orientation = BarcodeScanner.classifyOrientation(grid, bitmap);
        if (2 == orientation) {
            check.test(true);
            Geometry geometry = grid.geometry;
            check.test(true);
            if (Search.isSquare(geometry)) {
                check.test(true);
                Geometry fallback = new Geometry(5, 5, geometry.width, geometry.height);
                Geometry geometry2 = null;
                ByteBitmap sampled = Resampler.binarize(Resampler.buildDefaultTransform(grid, fallback), bitmap, check);
                ScanResult result = decodeDataMatrix(location, sampled);
                if (null != result) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Differs from decodeResult in three ways: it uses the alternate validity check, it does not
     * retry the transposed matrix, and it builds a fresh DATA_MATRIX result marked non-inverted
     * and not enabled. Null or empty decoded text counts as failure.
     */
    protected static ScanResult decodeDataMatrix(Quad location, ByteBitmap bitmap) {
        if (!MatrixValidator.isValidAlternate(bitmap)) {
            return null;
        }
        ScanResult decoded = new DataMatrixDecoder().decode(MatrixValidator.toBitMask(bitmap), false);
        String data = decoded == null ? null : decoded.text;
        if (StringHelper.isNullOrEmpty(data)) {
            return null;
        }
        ScanResult result = new ScanResult(DecodeType.DATA_MATRIX, data);
        result.location = location;
        result.inverted = false;
        result.enabled = false;
        return result;
    }

    /**
     * Collects module-count hypotheses for the quad: the grid's own geometry when it is valid and,
     * for a non-square grid, square candidates sized by the width and by the height, with module
     * sizes taken from the quad's bottom and left edge lengths. For example, width 12 and height
     * 16 on a quad with a 120-pixel bottom edge and a 160-pixel left edge give 10 by about 13.3
     * for the width-based candidate and 7.5 by 10 for the height-based one.
     */
    public static List<Geometry> findCandidates(Quad quad, Geometry geometry) {
        List<Geometry> candidates = new ArrayList<Geometry>();
        if (Search.isValidGeometry(geometry)) {
            candidates.add(geometry);
        }
        if (Search.isValidGeometry(new Geometry(geometry.scaleX, geometry.scaleY, geometry.height, geometry.width))) {
            candidates.add(geometry);
        }
        double dx = GeometryUtil.distance(quad.bottomLeft, quad.bottomRight);
        double dy = GeometryUtil.distance(quad.bottomLeft, quad.topLeft);
        Geometry w1 = new Geometry(dx / geometry.width, dy / geometry.width, geometry.width, geometry.width);
        if (geometry.width != geometry.height && Search.isValidGeometry(w1)) {
            candidates.add(w1);
        }
        Geometry w2 = new Geometry(dx / geometry.height, dy / geometry.height, geometry.height, geometry.height);
        if (geometry.width != geometry.height && Search.isValidGeometry(w2)) {
            candidates.add(w2);
        }
        // Search.findGeometries is consulted only when no hypothesis passed validation, and only
        // its first result is kept.
        if (candidates.size() == 0) {
            List<Geometry> geometries = Search.findGeometries(quad, geometry, true);
            if (geometries.size() != 0) {
                candidates.add(geometries.get(0));
            }
        }
        // Duplicates by module width and height are removed, so the costly decode sequence does
        // not run twice for the same size.
        candidates = removeDuplicates(candidates);
        return candidates;
    }

    /**
     * Keeps the first occurrence of each width and height pair and preserves order. Scale values
     * are ignored, so two geometries that differ only in module size count as duplicates.
     */
    private static List<Geometry> removeDuplicates(List<Geometry> candidates) {
        List<Geometry> uniqueCandidates = new ArrayList<Geometry>();
        for (int c = 0; c < candidates.size(); c++) {
            boolean exists = false;
            for (int u = 0; u < uniqueCandidates.size(); u++) {
                if (candidates.get(c).height == uniqueCandidates.get(u).height && candidates.get(c).width == uniqueCandidates.get(u).width) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                uniqueCandidates.add(candidates.get(c));
            }
        }
        return uniqueCandidates;
    }

    /**
     * For each candidate geometry, strategies run in a fixed order and the first success returns
     * at once. The order is: Gaussian-blurred sampling of the direct scan; resampling of a scan
     * found by Search.search with a Geometry of 5, 5 and the candidate's size; block composition
     * with normal and then inverted thresholds; rotated grid sampling; straight grid sampling; and
     * composed sampling. A null grid yields null immediately.
     */
    private static ScanResult decodeCandidates(ByteBitmap bitmap, ByteBitmap binary, Grid grid, BoolCheck check) {
        if (grid == null) {
            return null;
        }
        List<Geometry> candidates = findCandidates(grid.getQuad(), grid.geometry);
        for (int ci = 0; ci < candidates.size(); ci++) {
            Scan scan = new Scan(candidates.get(ci), bitmap, binary, grid);
            ScanResult result = decodeFromCandidate(scan, check);
            if (null != result) {
                return result;
            }
            check.test(true);
            Geometry rotated = new Geometry(5, 5, candidates.get(ci).width, candidates.get(ci).height);
            Scan rotatedScan = Search.search(grid.getBits(), bitmap, rotated, true, check);
            check.test(true);
            result = decodeRotated(rotatedScan, check);
            if (null != result) {
                return result;
            }
            check.test(true);
            result = decodeRotated(rotatedScan, check);
            if (null != result) {
                return result;
            }
            check.test(true);
            // refineGrid is called after the decodeFromCandidate attempt, so that attempt samples
            // the unrefined scan, while decodeInverted works on the scan after this call.
            GridSampler.refineGrid(scan);
            check.test(true);
            result = decodeInverted(scan, check);
            if (null != result) {
                return result;
            }
            check.test(true);
            // rotatedScan is refined only after the decodeRotated attempts, and the refined scan
            // is then shared by the transposed, scaled and direct attempts.
            GridSampler.refineGrid(rotatedScan);
            check.test(true);
            result = decodeTransposed(rotatedScan, check);
            if (null != result) {
                return result;
            }
            check.test(true);
            result = decodeScaled(rotatedScan, check);
            if (null != result) {
                return result;
            }
            check.test(true);
            result = decodeDirect(rotatedScan, check);
            if (null != result) {
                return result;
            }
        }
        return null;
    }

    /**
     * Builds a blurred element map from the block bits with a Gaussian kernel of 5.0 over the
     * geometry's height and width. It then binarizes that map against the scan image and decodes
     * it, with the block quad as the location.
     */
    protected static ScanResult decodeFromCandidate(Scan scan, BoolCheck check) {
        Geometry geometry = scan.geometry;
        ElementBitmap blurred = GaussianKernel.fromQuad(scan.blocks.getBits(), geometry.height, geometry.width, 5.0, 0, 0);
        ByteBitmap matrix = Resampler.binarize(blurred, scan.image, check);
        return decodeResult(scan.blocks.getQuad(), matrix);
    }

    /**
     * Samples the composed blocks once and thresholds them two ways: normal binarization first,
     * then inverted binarization if the first does not decode.
     */
    protected static ScanResult decodeInverted(Scan scan, BoolCheck check) {
        ElementBitmap matrix = Locator.composeBlocks(scan);
        ByteBitmap sampled = Resampler.binarize(matrix, scan.image, check);
        ScanResult result = decodeResult(scan.blocks.getQuad(), sampled);
        if (null != result) {
            return result;
        }
        sampled = Resampler.binarizeInverted(matrix, scan.image, check);
        return decodeResult(scan.blocks.getQuad(), sampled);
    }

    /**
     * When the default binarization of the transformed matrix does not decode, a second attempt
     * thresholds the same matrix at a fixed value of 40.
     */
    protected static ScanResult decodeRotated(Scan scan, BoolCheck check) {
        ElementBitmap matrix = Resampler.buildDefaultTransform(scan.blocks, scan.geometry);
        ByteBitmap sampled = Resampler.binarize(matrix, scan.image, check);
        ScanResult result = decodeResult(scan.blocks.getQuad(), sampled);
        if (null != result) {
            return result;
        }
        sampled = Resampler.binarizeWithThreshold(scan.blocks, matrix, scan.image, (byte) 40);
        result = decodeResult(scan.blocks.getQuad(), sampled);
        return result;
    }

    /**
     * Samples through Locator.composeSampled and uses only the default binarization, with no
     * second threshold.
     */
    protected static ScanResult decodeDirect(Scan scan, BoolCheck check) {
        ElementBitmap matrix = Locator.composeSampled(scan, check);
        ByteBitmap bitmap = Resampler.binarize(matrix, scan.image, check);
        return decodeResult(scan.blocks.getQuad(), bitmap);
    }

    /**
     * Otsu thresholding picks the cut from the sampled grid's own histogram, and MatrixValidator
     * inverts the result before validation.
     */
    protected static ScanResult decodeScaled(Scan scan, BoolCheck check) {
        ByteBitmap matrix = Locator.sampleGrid(scan, 1, check);
        ByteBitmap bitmap = Thresholder2.otsuBinarize(matrix);
        ByteBitmap valid = MatrixValidator.invert(bitmap);
        return decodeResult(scan.blocks.getQuad(), valid);
    }

    /**
     * Works like decodeScaled but with rotated sampling, and it tries a fixed cut of 50 when
     * Otsu's threshold does not decode.
     */
    protected static ScanResult decodeTransposed(Scan scan, BoolCheck check) {
        ByteBitmap matrix = Locator.sampleGridRotated(scan, 1, check);
        ByteBitmap bitmap = Thresholder2.otsuBinarize(matrix);
        ByteBitmap valid = MatrixValidator.invert(bitmap);
        ScanResult result = decodeResult(scan.blocks.getQuad(), valid);
        if (result != null) {
            return result;
        }
        bitmap = Thresholder2.thresholdByValue(matrix, (byte) 50);
        valid = MatrixValidator.invert(bitmap);
        return decodeResult(scan.blocks.getQuad(), valid);
    }

    /**
     * Common final step for most strategies. The bitmap must pass the regular validity check; it
     * is then decoded as is and, on failure, flipped across its anti-diagonal. The quad given by
     * the caller becomes the location of whichever attempt succeeds.
     */
    public static ScanResult decodeResult(Quad location, ByteBitmap bitmap) {
        if (!MatrixValidator.isValidRegular(bitmap)) {
            return null;
        }
        ScanResult result = new DataMatrixDecoder().decode(MatrixValidator.toBitMask(bitmap), false);
        if (result == null) {
            // Retry with the matrix flipped across its anti-diagonal
            ByteBitmap rotated = rotateMatrix(bitmap);
            result = new DataMatrixDecoder().decode(MatrixValidator.toBitMask(rotated), false);
        }
        if (result == null) {
            return null;
        }
        result.location = location;
        return result;
    }

    /**
     * The output has the width and height swapped. For an input 3 wide and 2 high, the loop writes
     * output (0,0) from input (2,1) and output (1,0) from input (2,0).
     */
    private static ByteBitmap rotateMatrix(ByteBitmap bitmap) {
        ByteBitmap rm = new ByteBitmap(bitmap.height, bitmap.width);
        for (int i = 0; i < rm.width; i++) {
            for (int j = 0; j < rm.height; j++) {
                rm.setValue(i, j, bitmap.getValue(bitmap.width - 1 - j, bitmap.height - 1 - i));
            }
        }
        return rm;
    }

    /**
     * Decodes the module list in parallel. Each worker handles a strided share of the modules and
     * touches shared state only when appending to results under the work item's lock.
     */
    static class ParallelDecoder implements ItemTask {

        private ByteBitmap primaryMatrix;
        private ByteBitmap secondaryMatrix;
        /**
         * Inverted copies used for modules that are not Black. They are built in the constructor
         * only if at least one module is White, and left null otherwise.
         */
        private ByteBitmap primaryInverse;
        private ByteBitmap secondaryInverse;
        private List<Region> modules;
        private BoolCheck progress;
        private List<Candidate2> regions;
        private ScanOptions settings;
        /**
         * Spatial index of edges, built from the filtered finders at the start of run and read by
         * every decodeSymbol call.
         */
        private SpatialIndex<ScanEdge> decoderContext;
        private List<ScanResult> results;

        public ParallelDecoder(ByteBitmap primaryMatrix, ByteBitmap secondaryMatrix, ScanOptions settings, List<Region> modules, List<Candidate2> regions, BoolCheck progress) {
            this.primaryMatrix = primaryMatrix;
            this.secondaryMatrix = secondaryMatrix;
            this.modules = modules;
            this.regions = regions;
            this.progress = progress;
            this.settings = settings;
            for (int i = 0; i < this.modules.size(); i++) {
                if (this.modules.get(i).shade == Shade.White) {
                    this.primaryInverse = BitmapUtils.invert(this.primaryMatrix);
                    this.secondaryInverse = BitmapUtils.invert(this.secondaryMatrix);
                    break;
                }
            }
        }

        /**
         * Resets results on each call, builds the edge index, then hands the runner a limit equal
         * to the module count. The order of the returned results depends on which worker appends
         * first.
         */
        public List<ScanResult> run() {
            this.results = new ArrayList<ScanResult>();
            this.progress.test(true);
            this.decoderContext = new GridIndex<ScanEdge>(ScanEdge.fromFinders(this.regions));
            this.progress.test(true);
            ParallelRunner.defaultRunner.runWithLimit(this.modules.size(), this);
            return this.results;
        }

        @Override
        public void execute(WorkItem item) {
            List<ScanResult> decoded = new ArrayList<ScanResult>();
            // Strided split: a worker with index 1 and count 4 takes modules 1, 5, 9 and so on, so
            // no module is decoded by two workers.
            for (int u = item.index; u < this.modules.size(); u += item.count) {
                // Modules marked Black use the original images, and every other shade uses the
                // inverted copies.
                ByteBitmap primaryData = this.modules.get(u).shade == Shade.Black ? this.primaryMatrix : this.primaryInverse;
                ByteBitmap secondaryData = this.modules.get(u).shade == Shade.Black ? this.secondaryMatrix : this.secondaryInverse;
                this.progress.test(true);
                ScanResult symbol = MatrixDecoder.decodeSymbol(this.modules.get(u), primaryData, secondaryData, this.decoderContext, this.progress, this.settings);
                if (null != symbol) {
                    decoded.add(symbol);
                } else {
                    // The single fallback attempt runs only when all three grid attempts have
                    // failed and the settings ask for deconvolution.
                    if (this.settings.needsDeconvolution) {
                        this.progress.test(true);
                        ScanResult fallback = decodeWithFallback(this.modules.get(u), primaryData, secondaryData, this.settings, this.progress);
                        if (null != fallback) {
                            decoded.add(fallback);
                        }
                    }
                }
            }
            // Each worker collects its results locally and appends them once, which keeps the
            // locked section short.
            synchronized (item.lock) {
                this.results.addAll(decoded);
            }
        }
    }
}
