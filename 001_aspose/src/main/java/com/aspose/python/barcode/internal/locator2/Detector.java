/*
 * Finds candidate regions in a bitmap and gives each an orientation, then exposes the resulting
 * blocks through BlockSource. The constructor validates the preset and can threshold the image.
 * prepareFilters then builds four directional response maps for each window size and averages them
 * onto the grid of the first window size. Tiles are searched per direction, sequentially with a
 * sink or through ScanTask otherwise, then filtered and merged in RegionDetector. Each merged
 * tile's summed energies give an angle, and its padded, clipped pixel bounds become a block that
 * may be fused with an overlapping one. Timeout checks with throwing enabled sit between the
 * stages.
 */
package com.aspose.python.barcode.internal.locator2;

import com.aspose.barcode.barcoderecognition.ScanPreset;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.coefficients.CoefficientTable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.solver.ChainSolver;
import com.aspose.python.barcode.internal.solver.LookupTable;
import com.aspose.python.barcode.internal.threshold.Block;
import com.aspose.python.barcode.internal.threshold.BlockSource;
import com.aspose.python.barcode.internal.threshold.Direction;
import com.aspose.python.barcode.internal.threshold.DirectionalGrid;
import com.aspose.python.barcode.internal.threshold.ImageBinarizer;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.Iterator;
import java.util.List;

public class Detector implements BlockSource
{
    private static final int THRESHOLD = 600;

    /**
     * Set once by the constructor; getBlocks returns this same list.
     */
    private GenericList2<Block> results;

    public GenericList2<Block> getResults()
    {
        return this.results;
    }

    private void setResults(GenericList2<Block> value)
    {
        this.results = value;
    }

    /**
     * Without a sink the directions are scanned through buildRegions and the parallel runner.
     */
    public Detector(ByteBitmap bitmap, ScanPreset settings,
        BoolCheck throwOnTimeout)
    {
        this(bitmap, settings, throwOnTimeout, null);
    }

    // Initializes a new instance of the Detector class for the specified bitmap,
    // settings, timeout check and optional debug sink
    public Detector(ByteBitmap bitmap,
        ScanPreset settings, BoolCheck throwOnTimeout,
        Sink sink)
    {
        // Validation must come first, because the lines below read getLengths().get(0), which
        // needs a non-empty list.
        this.validate(settings);
        // Mode 0 keeps the bitmap as given; 1 to 10 replaces the local bitmap with the
        // adaptiveThreshold result, which every later stage and the final image bounds then use.
        if (settings.getMode() > 0)
        {
            bitmap = Thresholder2.adaptiveThreshold(bitmap, settings.getMode(),
                throwOnTimeout);
        }
        // The first configured window size is the reference scale for the score grid, the
        // averaging and the block padding; lengths [15, 30] give scale 15.
        int scale = settings.getLengths().get(0);
        // One-element out parameter; prepareFilters leaves ceil(width / scale) in it, e.g. 7 for
        // width 100 and scale 15.
        int[] windows = {0};
        final ScoreMap scores = this.prepareFilters(bitmap, settings, scale,
            throwOnTimeout, windows);
        final int winCount = windows[0];
        throwOnTimeout.test(true);
        final GenericList2<Tile> regions = sink == null
            ? this.buildRegions(scores, settings, scale, winCount, throwOnTimeout)
            : this.buildTiles(scores, settings, scale, winCount, throwOnTimeout, sink);
        // filterRegions is given getMaxModuleSize as its limit, and mergeGroups joins the
        // surviving tiles.
        GenericList2<Tile> components = RegionDetector.mergeGroups(
                RegionDetector.filterRegions(regions, settings.getMaxModuleSize()));
        throwOnTimeout.test(true);
        // Frame that clips padded block rectangles to the bitmap actually scanned.
        IntRect bounds = new IntRect(0, 0, bitmap.width, bitmap.height);
        GenericList2<Block> blocks = this.computeScores(components, bitmap.width,
            scores.getGrid(), scale, bounds);
        this.setResults(blocks);
    }

    // Checks validity of specified scanning settings
    private void validate(ScanPreset settings)
    {
        if (settings.getLengths().size() == 0)
        {
            throw new ArgumentException("SvmTileSizes can not be empty.");
        }
        // Each size is later matched against Cell rows in prepareFilters; duplicates pass this
        // check.
        GenericList2<Integer> supported = new GenericList2<Integer>();
        supported.addItem(10);
        supported.addItem(15);
        supported.addItem(20);
        supported.addItem(25);
        supported.addItem(30);
        for (Integer value: settings.getLengths())
        {
            if (!supported.contains(value))
            {
                throw new ArgumentException("Wrong window size. Allowed sizes are 10, 15, 20, 25, 30.");
            }
        }
        // All the range checks include their limits, e.g. 0.05 and 0.9 pass while 0.04 fails.
        if ((settings.getMode() < 0) || (settings.getMode() > 10))
        {
            throw new ArgumentException("Median filter window size must be between [0, 10]");
        }
        if ((settings.getMaxModuleSize() < 0.05f) || (settings.getMaxModuleSize() >
            0.9f))
        {
            throw new ArgumentException("Region likelihood threshold must be between [0.05, 0.9]");
        }
        if ((settings.getMinModuleSize() < 0.5f) || (settings.getMinModuleSize() >
            0.9f))
        {
            throw new ArgumentException("Similarity coefficient must be between [0.5, 0.9]");
        }
    }
    
    /**
     * Sequential variant of buildRegions that passes the sink to every detect call, appending
     * results in direction order 0 to 3; the codes match ScoreMap.scoresFor.
     */
    private GenericList2<Tile> buildTiles(
        ScoreMap scores, ScanPreset settings, int scale, int winCount,
        BoolCheck throwOnTimeout, Sink sink)
    {
        GenericList2<Tile> result = new GenericList2<Tile>();
        RegionDetector finder = new RegionDetector(settings.getMinModuleSize(), settings.getMaxModuleSize());
        result.addRange(finder.detect(scores.getHorizontalScores(), scale, winCount,
            0, throwOnTimeout, sink));
        result.addRange(finder.detect(scores.getVerticalScores(), scale, winCount, 
            1, throwOnTimeout, sink)); 
        // Diagonal directions are scanned only when settings.isInverted() is false, matching the filters
        // prepared for them.
        if (!settings.isInverted())
        {
            result.addRange(finder.detect(scores.getDiagonalScores(), scale, winCount, 
                2, throwOnTimeout, sink));
            result.addRange(finder.detect(scores.getAntiDiagonalScores(), scale, winCount,
                3, throwOnTimeout, sink));
        }
        return result;
    }
    
    /**
     * Hands the preset, score map, scale, grid width and timeout check to a ScanTask, runs it on
     * the default parallel runner and returns the tiles the task put into its region list.
     */
    private GenericList2<Tile> buildRegions(
        ScoreMap scores, ScanPreset settings, int scale, int winCount,
        BoolCheck throwOnTimeout)
    {
        ScanTask task = new ScanTask();
        task.setImage(settings);
        task.setScanner(scores);
        task.setWidth(scale);
        task.setHeight(winCount);
        task.setProgress(throwOnTimeout);
        task.setRegions(new GenericList2<Tile>());
        task.setSeeds(new ObjectList<Integer>());
        // Seeds are direction codes 0 and 1, plus 3 and 2 unless settings.isInverted() is set; the runner
        // gets the seed count as its limit.
        task.getSeeds().add(0);
        task.getSeeds().add(1);
        if (!settings.isInverted())
        {
            task.getSeeds().add(3);
            task.getSeeds().add(2);
        }
        ParallelRunner.defaultRunner.runWithLimit(task.getSeeds().size(), task);
        return task.getRegions();
    }

    // Scores the image for 1D barcode patterns
    private GenericList2<Block> computeScores(GenericList2<Tile> tiles,
        int imageWidth, DirectionalGrid grid, int scale, IntRect frame)
    {
        GenericList2<Block> location = new GenericList2<Block>();
        Iterator iterator = tiles.getIterator();
        while (iterator.hasNext())
        {
            Tile tile = (Tile) iterator.next();
            // Slot order is 0 horizontal, 1 at 45, 2 vertical, 3 at 135. The strict comparison
            // keeps the earlier index on ties, and an all-zero tile keeps index 0.
            float[] weights = tileEnergies(tile, grid);
            float weight = 0;
            int index = 0;
            for (int i = 0; i < (weights.length); ++i)
            {
                if (weight < weights[i])
                {
                    weight = weights[i];
                    index = i;
                }
            }
            if ((weight / (float)tile.getPoints().size()) < THRESHOLD)
            {
                // tiles below the energy threshold are kept as well
            }
            float angle = this.dominantAngle(weights, index);
            // Grid bounds are scaled to pixels by the tile's cell size, inflated by twice the
            // scale (30 for scale 15) and clipped to the frame.
            IntRect area = tile.boundsFor(imageWidth);
            area.inflate(scale * 2, scale * 2);
            area = IntRect.intersect(area, frame);
            Block spot = new Block(area, angle);
            // A block that overlaps enough is fused into an existing one, so the result can hold
            // fewer blocks than there were tiles.
            this.mergeSpot(location, spot);
        }
        return location;
    }
    
    /**
     * Folds newSpot into the first spot whose score is within 1 and whose intersection is over
     * half their union, or appends it otherwise. overlap > area + newArea - 2*overlap is the same
     * as 2*overlap > union. Two 10x10 boxes shifted by 2 overlap 80 against 40 and merge; shifted
     * by 5 they overlap 50 against 100 and stay apart. A merge takes the union of the bounds,
     * averages the scores and returns at once, so a new spot joins at most one block, and existing
     * blocks are not re-checked against each other.
     */
    private void mergeSpot(GenericList2<Block> spots, Block newSpot)
    {
        int newArea = newSpot.bounds.getHeight() * newSpot.bounds.getWidth();
        Iterator iterator = spots.getIterator();
        while (iterator.hasNext())
        {
            Block spot = (Block) iterator.next();
            if (MathHelper.abs(spot.score - newSpot.score) > 1)
            {
                continue;
            }
            IntRect rect = IntRect.intersect(spot.bounds, newSpot.bounds);
            if (rect.isEmpty())
            {
                continue;
            }
            int area = spot.bounds.getHeight() * spot.bounds.getWidth();
            int overlap = rect.getHeight() * rect.getWidth();
            if (overlap > ((area + newArea) - (2 * overlap)))
            {
                spot.bounds = IntRect.union(spot.bounds, newSpot.bounds);
                spot.score = (spot.score + newSpot.score) / 2;
                return;
            }
        }
        spots.addItem(newSpot);
    }

    // Returns sums of filter responses of all points in the tile
    private float[] tileEnergies(Tile tile, DirectionalGrid grid)
    {
        // The tile's column count must equal the grid depth, which is the pixel size per cell that
        // boundsFor also uses; a mismatch throws before any summing.
        if (tile.getCols() != grid.getDepth())
        {
            throw new ArgumentException("Wrong tile size");
        }
        float[] weights = new float[4];
        Iterator iterator = tile.getPoints().getIterator();
        while (iterator.hasNext())
        {
            ScorePoint point = (ScorePoint) iterator.next();
            // dominantAngle maps these slot indices through Direction.values(), so this order must
            // match that enum.
            weights[0] = weights[0] + grid.getHorizontal().getValue(point.getX(), point.getY());
            weights[1] = weights[1] + grid.getAngle45().getValue(point.getX(), point.getY());
            weights[2] = weights[2] + grid.getVertical().getValue(point.getX(), point.getY());
            weights[3] = weights[3] + grid.getAngle135().getValue(point.getX(), point.getY());
        }
        return weights;
    }

    // Computes dominant angle using brightest and second brightest responses
    // Parameters:
    // weights - brightness float[4]
    // primary - index of brightest result, belongs to [0, 3]
    // Remarks:
    // Step between angles is 22,5 degrees
    private float dominantAngle(float[] weights, int primary)
    {
        // The primary and its opposite are skipped, and the runner-up is chosen from the others.
        int opposite = ImageBinarizer.oppositeIndex(primary);
        float weight = 0;
        int secondary = 0;
        for (int i = 0; i < (weights.length); ++i)
        {
            if (i == primary || i == opposite)
            {
                continue;
            }
            if (weight < weights[i])
            {
                secondary = i;
                weight = weights[i];
            }
        }
        // The gap between the runner-up and its own opposite sets how far the angle leans from the
        // primary toward the runner-up, and the sign cases below pick that side.
        opposite = ImageBinarizer.oppositeIndex(secondary);
        float difference = MathHelper.abs(weight - weights[opposite]);
        float angle = 0;
        float sign = 1;
        switch (Direction.values()[primary])
        {
            case Horizontal:
                angle = 0;
                if (3 == secondary)
                {
                    sign = -1;
                }
                break;
            case Angle45:
                angle = ((float)Math.PI / 4);
                if (0 == secondary)
                {
                    sign = -1;
                }
                break;
            case Vertical:
                angle = ((float)Math.PI / 2);
                if (1 == secondary)
                {
                    sign = -1;
                }
                break;
            case Angle135:
                angle = -((float)Math.PI / 4);
                if (2 == secondary)
                {
                    sign = -1;
                }
                break;
        }
        // The offset reaches pi/8 (22.5 degrees) when the gap equals the primary energy. For a
        // horizontal primary of 100, runner-up 1 at 40 and its opposite at 20, the result is 0 +
        // pi/8 * 0.2, about 0.079 radians.
        return angle + (sign * (((float)Math.PI / 8) * (difference /
            weights[primary])));
    }

    // Calculates all response filters
    private ScoreMap prepareFilters(ByteBitmap input,
        ScanPreset settings, int key, BoolCheck throwOnTimeout, int[] resolution)
    {
        // Only cells whose row is a requested window size are kept. Per size, span picks the
        // direction table below, and a later cell with the same row and span overrides an earlier
        // one.
        GenericList2<Cell> relevant = new GenericList2<Cell>();
        Iterator tableIterator = CoefficientTable.tables.getIterator();
        while (tableIterator.hasNext())
        {
            Cell cell = (Cell) tableIterator.next();
            if (settings.getLengths().contains(cell.getRow()))
            {
                relevant.add(cell);
            }
        }
        resolution[0] = 0;
        GenericList2<ScaledValues> horizontal = new GenericList2<ScaledValues>();
        GenericList2<ScaledValues> vertical = new GenericList2<ScaledValues>();
        GenericList2<ScaledValues> antiDiagonal = new GenericList2<ScaledValues>();
        GenericList2<ScaledValues> diagonal = new GenericList2<ScaledValues>();
        DirectionalGrid gradients = null;

        for (int windowSize: settings.getLengths())
        {
            LookupTable hTable = null;
            LookupTable vTable = null;
            LookupTable dTable = null;
            LookupTable adTable = null;
            Iterator cellIterator = relevant.getIterator();
            while (cellIterator.hasNext())
            {
                Cell item = (Cell) cellIterator.next();
                if (item.getRow() != windowSize)
                {
                    continue;
                }
                switch (item.getSpan())
                {
                    case 0:
                        hTable = item.getOwner();
                        break;
                    case 1:
                        vTable = item.getOwner();
                        break;
                    case 2:
                        dTable = item.getOwner();
                        break;
                    case 3:
                        adTable = item.getOwner();
                        break;
                }
            }
            // Depth comes from the first kept cell, so every window size uses the same depth.
            int depth = relevant.get(0).getCol();
            LayerBuilder builder = new LayerBuilder(input, windowSize, depth,
                throwOnTimeout);
            GenericList2<double[]> layers = builder.getLayers();
            // This window's grid width, stored with its maps so averageDirection can index their
            // rows.
            resolution[0] = builder.getScale();
            // The first window is key and sets the grid; it is replaced only if key appears again
            // later in the list.
            if (gradients == null || windowSize == key)
            {
                gradients = builder.getGrid();
            }

            double[] hValues = new ChainSolver(hTable).solve(layers, 0);
            double[] vValues = new ChainSolver(vTable).solve(layers, 0);
            // Each map keeps only its excess over the perpendicular map, so at most one of the
            // pair is positive in any cell, e.g. 5 against 3 leaves 2 and 0.
            double[] hPositive = positivePart(hValues, vValues);
            double[] vPositive = positivePart(vValues, hValues);
            horizontal.add(new ScaledValues(windowSize, resolution[0], hPositive));
            vertical.add(new ScaledValues(windowSize, resolution[0], vPositive));

            // With isInverted set, the diagonal lists stay empty and averageDirection returns null
            // for them.
            if (!settings.isInverted())
            {
                double[] adValues = new ChainSolver(adTable).solve(layers, 0);
                double[] dValues = new ChainSolver(dTable).solve(layers, 0);
                double[] adPositive = positivePart(adValues, dValues);
                double[] dPositive = positivePart(dValues, adValues);
                antiDiagonal.add(new ScaledValues(windowSize, resolution[0], adPositive));
                diagonal.add(new ScaledValues(windowSize, resolution[0], dPositive));
            }
        }

        // Replaces the last window's width with the reference grid width, ceil(width / key).
        resolution[0] = BitmapUtils.divideRoundUp(input.width, key);
        // filter2 is averaged from the anti-diagonal list and filter3 from the diagonal list,
        // matching the order of the ScoreMap constructor's parameters.
        double[] filter0 = this.averageDirection(horizontal, input.width,
            input.height, key);
        double[] filter1 = this.averageDirection(vertical, input.width, input.height,
            key);
        double[] filter2 = this.averageDirection(antiDiagonal, input.width,
            input.height, key);
        double[] filter3 = this.averageDirection(diagonal, input.width,
            input.height, key);
        return new ScoreMap(filter0, filter1, filter2, filter3, gradients);
    }

    // Averages multiple filter responses in specified direction to get
    // final response
    private double[] averageDirection(GenericList2<ScaledValues> data, int width,
        int height, int key)
    {
        // With one window size that window is key, so its map is already on the reference grid and
        // is returned without resampling.
        if (data.size() == 1)
        {
            return data.getAt(0).getValues();
        }
        if (data.size() == 0)
        {
            return null;
        }
        int gridWidth = BitmapUtils.divideRoundUp(width, key);
        int gridHeight = BitmapUtils.divideRoundUp(height, key);
        int resolutions = data.size();
        double[] buffer = new double[gridWidth * gridHeight];
        for (int x = 0; x < gridWidth; ++x)
        {
            for (int y = 0; y < gridHeight; ++y)
            {
                Iterator iterator = data.getIterator();
                while (iterator.hasNext())
                {
                    ScaledValues item = (ScaledValues) iterator.next();
                    // Reference cells map into each window's grid by integer scaling; key 10,
                    // window 20 and x 5 give x2 = 50 / 20 = 2.
                    int x2 = (x * key) / item.getScale();
                    int y2 = (y * key) / item.getScale();
                    buffer[x + (y * gridWidth)] = buffer[x + (y * gridWidth)]
                        + (float) item.getValues()[x2 + (y2 * item.getWidth())];
                }
                // After all maps have been added, the sum is divided by the number of maps to give
                // their mean.
                buffer[x + (y * gridWidth)] = buffer[x + (y * gridWidth)] / resolutions;
            }
        }
        return buffer;
    }

    /**
     * Element-wise max(source - correction, 0); correction must be at least as long as source.
     */
    private double[] positivePart(double[] source, double[] correction)
    {
        double[] result = new double[source.length];
        for (int i = 0; i < source.length; ++i)
        {
            double current = source[i] - correction[i];
            result[i] = current > 0 ? current : 0;
        }
        return result;
    }

    @Override
    public List getBlocks()
    {
        return this.getResults();
    }
}
