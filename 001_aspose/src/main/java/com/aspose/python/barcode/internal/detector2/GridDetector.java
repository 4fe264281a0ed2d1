/*
 * Turns an image of a matrix symbol into a map of per-module pixel rectangles and, in most entry
 * points, renders that map into a module bitmap. The public methods find module boundaries along
 * each axis, as lists of start and width, and pass the row and column lists to buildBitMatrix,
 * whose rectangles ImageTransform.render then reads from the image. Boundaries come first from
 * runs of dark pixels in a thin strip along one edge, with long runs split at brightness-gradient
 * peaks. When isPlausible rejects those, thresholdPeaks places a boundary every moduleSize pixels,
 * snapped to strong gradient peaks. buildSymbol instead corrects the bottom-right corner of the
 * finder quad and renders through a template matrix.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.CellBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.bitmap.ObjectBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.interpolation.GridInterpolator;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.geometry5.Point2;
import com.aspose.python.barcode.internal.qrcode.MatrixBuilder;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so its methods keep no state between calls.
 */
class GridDetector {

    // Основной метод обнаружения сетки модулей
    public static ByteBitmap detect(
            FloatQuad quad,
            ByteBitmap source,
            int width,
            int height,
            int moduleSize,
            boolean hasAlignment
    ) {
        // Выборка изображения по четырехугольнику
        ByteBitmap baseImage = BitmapUtils.renderScaled(
                quad,
                source,
                width,
                height,
                moduleSize,
                hasAlignment
        );

        // Бинаризация изображения
        ByteBitmap binaryImage = Thresholder2.sauvolaBinarize(
                baseImage,
                0.05f,
                8 * moduleSize
        );

        // Получение верхней и левой частей для анализа сетки
        ByteBitmap topPart = cropTopHalf(binaryImage, moduleSize);
        // cropLeftHalf rotates its strip, so the same column-wise run scan serves both strips: the
        // top strip gives column boundaries and the left strip gives row boundaries.
        ByteBitmap leftPart = cropLeftHalf(binaryImage, moduleSize);

        // Сканирование на наличие прерывистых линий
        List<RunLengthUtils.Run> topRuns = scanRuns(topPart, moduleSize / 2);
        // moduleSize / 2 goes in as scanRuns' length limit, used both for smoothing and for
        // folding a short leading or trailing run into its neighbour.
        List<RunLengthUtils.Run> leftRuns = scanRuns(leftPart, moduleSize / 2);

        // Анализ градиентов яркости для проверки экстремумов
        int[] rowGradient = Sampler.rowGradient(binaryImage);
        int[] colGradient = Sampler.columnGradient(binaryImage);

        // mergeRuns cuts runs of at least one and a half modules at gradient peaks, and toPoints
        // caps each width at moduleSize + 1.
        GenericList2<Point2> topPoints = toPoints(
                mergeRuns(topRuns, colGradient, moduleSize),
                moduleSize
        );
        GenericList2<Point2> leftPoints = toPoints(
                mergeRuns(leftRuns, rowGradient, moduleSize),
                moduleSize
        );

        // xPoints holds one start-and-height entry per module row and yPoints one start-and-width
        // entry per module column, which is the shape isPlausible checks against height and width.
        GenericList2<Point2> xPoints = leftPoints;
        GenericList2<Point2> yPoints = topPoints;

        // The run-based grid is kept only with exactly height rows, width columns, and every width
        // strictly between moduleSize / 2 and moduleSize + moduleSize / 2.
        if (!isPlausible(xPoints, yPoints, width, height, moduleSize)) {
            // Постановка порогов по градиентам яркости
            int[] rowThresholds = thresholdPeaks(rowGradient, moduleSize, moduleSize / 2);
            int[] colThresholds = thresholdPeaks(colGradient, moduleSize, moduleSize / 2);

            // Second attempt: a boundary every moduleSize pixels along each gradient, moved onto a
            // strong peak when the window around it has one.
            xPoints = toRuns(rowThresholds, moduleSize);
            yPoints = toRuns(colThresholds, moduleSize);

            if (!isPlausible(xPoints, yPoints, width, height, moduleSize)) {
                // When both grids fail the check, the run-based one is used anyway; buildBitMatrix
                // leaves unset any cell whose row or column has no entry.
                xPoints = leftPoints;
                yPoints = topPoints;
            }
        }

        // Each matrix cell holds the rectangle of one module in binaryImage, and render builds the
        // output bitmap from that rectangle map.
        return ImageTransform.render(
                buildBitMatrix(width, height, xPoints, yPoints),
                binaryImage,
                1
        );
    }

    /**
     * Unlike detect, this neither samples nor binarizes its input, reads boundaries from strips
     * starting five and a half modules in from the top and left, and returns the rectangle map
     * itself rather than a rendered bitmap.
     */
    public static ObjectBitmap extractMatrix(
            ByteBitmap input,
            int width,
            int height,
            int moduleSize
    ) {
        // Получение нижней и правой частей для анализа
        ByteBitmap bottomPart = cropBottomEdge(input, moduleSize);
        ByteBitmap rightPart = cropRightEdge(input, moduleSize);

        // Поиск серий пикселей в определенном направлении
        List<RunLengthUtils.Run> bottomRuns = scanRuns(
                bottomPart, (moduleSize / 2) + 1
        );
        // The run limit here is moduleSize / 2 + 1, one pixel more than detect uses.
        List<RunLengthUtils.Run> rightRuns = scanRuns(
                rightPart, (moduleSize / 2) + 1
        );

        // Вычисление градиентов яркости
        int[] rowGradient = Sampler.rowGradient(input);
        int[] colGradient = Sampler.columnGradient(input);

        GenericList2<Point2> bottomPoints = toPoints(
                mergeRuns(bottomRuns, colGradient, moduleSize),
                moduleSize
        );
        GenericList2<Point2> rightPoints = toPoints(
                mergeRuns(rightRuns, rowGradient, moduleSize),
                moduleSize
        );

        GenericList2<Point2> xPoints = rightPoints;
        GenericList2<Point2> yPoints = bottomPoints;

        // Unlike detect, the gradient grid replaces the run grid here without its own check; the
        // later check and trimming apply to whichever grid is current.
        if (!isPlausible(xPoints, yPoints, width, height, moduleSize)) {
            int[] rowThresholds = thresholdPeaks(rowGradient, moduleSize, moduleSize / 2);
            int[] colThresholds = thresholdPeaks(colGradient, moduleSize, moduleSize / 2);

            xPoints = toRuns(rowThresholds, moduleSize);
            yPoints = toRuns(colThresholds, moduleSize);
        }

        // Удаление лишнего последнего элемента сетки
        if (xPoints.size() == width + 1)
            xPoints.removeAt(xPoints.size() - 1);
        // Dropping the last entry lets a list with exactly one extra entry pass the count check,
        // e.g. 22 column entries for width 21 become 21; two or more extra entries are left and
        // fail the check.
        if (yPoints.size() == height + 1)
            yPoints.removeAt(yPoints.size() - 1);

        if (!isPlausible(xPoints, yPoints, width, height, moduleSize)) {
            // A grid that still fails is rejected only when width is at most Tables.sizes[2];
            // wider symbols go on to buildBitMatrix with the grid as found.
            if (width <= Tables.sizes[2]) {
                return null;
            }
        }

        return buildBitMatrix(width, height, xPoints, yPoints);
    }

    /**
     * Only the gradient-peak grid is used here. Boundaries are measured on resampledImage, and
     * their rectangles are read from warpedImage in the same pixel coordinates.
     */
    public static ByteBitmap refineGrid(
            ByteBitmap warpedImage,
            ByteBitmap resampledImage,
            int width,
            int height,
            int moduleSize
    ) {
        // Вычисление градиентов яркости в обоих направлениях
        int[] rowGradient = Sampler.rowGradient(resampledImage);
        int[] colGradient = Sampler.columnGradient(resampledImage);

        // Применение пороговых значений для выделения максимумов
        int[] rowThresholds = thresholdPeaks(rowGradient, moduleSize, moduleSize / 2);
        int[] colThresholds = thresholdPeaks(colGradient, moduleSize, moduleSize / 2);

        // Преобразование бинарных данных в координаты границ
        GenericList2<Point2> xPoints = toRuns(rowThresholds, moduleSize);
        GenericList2<Point2> yPoints = toRuns(colThresholds, moduleSize);

        return ImageTransform.render(
                buildBitMatrix(width, height, xPoints, yPoints),
                warpedImage,
                1
        );
    }

    public static ByteBitmap buildSymbol(
            FinderSet finderSet,
            FinderSet.FormatInfo formatInfo,
            ByteBitmap input
    ) {
        // Создание четырехугольника на основе угловых точек
        FloatQuad baseQuad = new FloatQuad(
                finderSet.alignmentTopLeft,
                finderSet.alignmentTopRight,
                finderSet.alignmentBottomRight,
                finderSet.alignmentBottomLeft
        );

        int version = formatInfo.version;
        // Tables.sizes is indexed from zero, so version 1 reads entry 0, and a version of 0 or
        // below throws ArrayIndexOutOfBoundsException.
        int dimension = Tables.sizes[version - 1];
        // The image is sampled at 7 pixels per module; the template matrix and resampling below
        // pass the same scale as 7.0.
        int moduleSize = 7;

        // Only the bottom-right corner of the quad may change; the other three come from finderSet
        // unchanged.
        FloatQuad adjustedQuad = adjustCorner(baseQuad, input, version, moduleSize);

        ByteBitmap warpedImage = BitmapUtils.renderScaled(
                adjustedQuad,
                input,
                dimension,
                dimension,
                moduleSize,
                true
        );

        // The template is built for the same version and scale, so after post-processing against
        // warpedImage it can be resampled to warpedImage's size.
        CellBitmap templateMatrix = MatrixBuilder.createScaledMatrix(version, 7.0);

        // Постобработка матрицы
        MatrixBuilder.applyPostProcessing(
                templateMatrix,
                warpedImage,
                version,
                7.0,
                1,
                2
        );

        ElementBitmap scaledTemplate = GridInterpolator.buildSampleGrid(templateMatrix);
        // Resampling to warpedImage's width and height lets render read every template cell from
        // warpedImage.
        ObjectBitmap resampledTemplate = ImageTransform.resample(
                scaledTemplate,
                7.0,
                new IntSize(warpedImage.width, warpedImage.height)
        );

        return ImageTransform.render(resampledTemplate, warpedImage, 1);
    }

    // Корректировка правого нижнего угла символа
    private static FloatQuad adjustCorner(
            FloatQuad baseQuad,
            ByteBitmap input,
            int version,
            int moduleSize
    ) {
        // Создание трансформированной матрицы
        CellBitmap templateMatrix = MatrixBuilder.createWarpedMatrix(
                baseQuad,
                input,
                version,
                moduleSize
        );

        // The second-to-last row and column of the warped matrix give the directions used for the
        // bottom and right edges.
        Direction bottomLine = MatrixBuilder.getHorizontalLine(templateMatrix, templateMatrix.height - 2);
        Direction rightLine = MatrixBuilder.getVerticalLine(templateMatrix, templateMatrix.width - 2);

        // Вычисление новых направлений для корректировки угла
        Direction newRight = GeometryUtil.lineAtAngle(
                bottomLine.getAngle(),
                baseQuad.bottomLeft
        );
        // newRight passes through the bottom-left corner at the bottom line's angle, and newBottom
        // passes through the top-right corner at the right line's angle; where they cross becomes
        // the new bottom-right corner.
        Direction newBottom = GeometryUtil.lineAtAngle(
                rightLine.getAngle(),
                baseQuad.topRight
        );

        FloatQuad adjustedQuad = new FloatQuad(baseQuad);

        PointPair intersection = GeometryUtil.intersectLines(newRight, newBottom);
        // When intersectLines returns null, the quad keeps its original bottom-right corner.
        if (intersection != null) {
            adjustedQuad.bottomRight = intersection.getPoint();
        }

        return adjustedQuad;
    }

    /**
     * Marks one boundary per step-sized interval. For each probe position i it scans values in [i
     * - windowSize, i + windowSize]. If the largest value is more than twice the smallest, the
     * mark moves to the largest value's index and the next probe starts there. Otherwise i itself
     * is marked. The output is zero except at marked indices, which hold 255.
     */
    private static int[] thresholdPeaks(int[] values, int step, int windowSize) {
        int[] result = new int[values.length];
        int currentValue = 255;
        // Index 0 is always marked, so toRuns and splitRun always open their first cell at
        // position zero.
        result[0] = 255;

        // The scan stops once a window would reach the end. E.g. length 40, step 8, window 4
        // probes i = 7, 15, 23, 31, and stops at 39 because 39 + 4 is not below 40.
        for (int i = step - 1; i + windowSize < values.length; i += step) {
            int maxPos = -1;
            int maxValue = 0;
            int minValue = Integer.MAX_VALUE;

            for (int j = -windowSize; j <= windowSize; ++j) {
                int idx = i + j;
                if (0 <= idx && values.length > idx) {
                    int val = values[i + j];
                    // Using <= makes the last maximum win on ties; maxValue starting at 0 means
                    // negative values never become the peak.
                    if (maxValue <= val) {
                        maxPos = idx;
                        maxValue = val;
                    }
                    if (val < minValue) {
                        minValue = val;
                    }
                }
            }

            // maxPos stays -1 only when every value in the window is negative, and that ends the
            // whole scan.
            if (maxPos < 0) {
                break;
            }

            // При выраженном пике граница смещается к максимуму
            if (minValue * 2 < maxValue) {
                // E.g. step 8, window 4, i = 7: window 3..11 with min 20 and max 100 at index 9
                // marks 9, and the next probe is 17. The shift is at most windowSize, so the probe
                // still advances whenever windowSize is below step.
                i = maxPos;
                result[i] = currentValue;
            } else {
                // Without a strong peak the mark stays on the regular grid position.
                result[i] = currentValue;
            }
        }

        return result;
    }

    // Преобразование бинарных данных в координаты с шириной
    private static GenericList2<Point2> toRuns(int[] values, int maxWidth) {
        // Each nonzero entry opens a point whose x is that index; its y becomes the distance to
        // the next marker, or to the end for the last one.
        GenericList2<Point2> list = new GenericList2<>();
        Point2 last = null;

        for (int i = 0; i < values.length; ++i) {
            if (0 != values[i]) {
                if (null != last) {
                    last.y = i - last.x;
                }

                last = new Point2(i, 0);
                list.add3(last);
            }
        }

        if (null != last) {
            last.y = values.length - last.x;
        }

        int threshold = maxWidth / 2;
        if (0 < list.size()) {
            Point2 first = list.get(0);
            // When the first marker lies more than maxWidth / 2 in, a leading cell is added at 0
            // with width first.x + 1; e.g. maxWidth 8 and a first marker at 6 add (0, 7).
            if (threshold < first.x) list.insert(0, new Point2(0, first.x + 1));
        }

        for (int i = 0; i < list.size(); ++i) {
            Point2 curr = list.get(i);
            // Widths are capped at maxWidth + 1; e.g. with maxWidth 8 a 30-pixel final span
            // becomes 9.
            if (maxWidth + 1 < curr.y) {
                curr.y = maxWidth + 1;
            }
        }

        return list;
    }

    // Построение матрицы бинарных данных на основе границ сетки
    private static ObjectBitmap buildBitMatrix(
            int width,
            int height,
            GenericList2<Point2> xPoints,
            GenericList2<Point2> yPoints
    ) {
        ObjectBitmap matrix = new ObjectBitmap(width, height, false);

        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                // Rows or columns past the end of a short list are skipped, leaving those cells
                // unset.
                if (xPoints.size() > row && yPoints.size() > col) {
                    Point2 xRun = xPoints.get(row);
                    Point2 yRun = yPoints.get(col);
                    // IntRect takes x, y, width, height, as in the crop calls here: the column
                    // entry gives x and width, the row entry gives y and height.
                    matrix.set(col, row, new IntRect(yRun.x, xRun.x, yRun.y, xRun.y));
                }
            }
        }

        return matrix;
    }

    /**
     * The strip starts five and a half modules from the top and is two modules tall; e.g.
     * moduleSize 8 covers rows 44 to 59.
     */
    private static ByteBitmap cropBottomEdge(ByteBitmap bitmap, int moduleSize) {
        // Вырезание нижнего участка изображения
        ByteBitmap bottomRegion = BitmapUtils.crop(
                bitmap,
                new IntRect(
                        0,
                        moduleSize * 5 + moduleSize / 2,
                        bitmap.width,
                        moduleSize * 2
                )
        );
        // targetPos moduleSize - 1 lies mid-strip; a found band is kept only if its extent is from
        // moduleSize / 2 + 1 to moduleSize + moduleSize / 2.
        return cropByProjection(
                bottomRegion,
                moduleSize,
                moduleSize - 1,
                moduleSize + moduleSize / 2,
                moduleSize / 2 + 1
        );
    }

    /**
     * Same band as cropBottomEdge but taken as columns; rotating it lets cropByProjection and
     * scanRuns treat it like a horizontal strip.
     */
    private static ByteBitmap cropRightEdge(ByteBitmap bitmap, int moduleSize) {
        // Вырезание правого края с последующим поворотом для унификации обработки
        ByteBitmap rightRegion = BitmapUtils.rotateCounterClockwise(
                BitmapUtils.crop(
                        bitmap,
                        new IntRect(
                                moduleSize * 5 + moduleSize / 2,
                                0,
                                moduleSize * 2,
                                bitmap.height
                        )
                )
        );
        return cropByProjection(
                rightRegion,
                moduleSize,
                moduleSize - 1,
                moduleSize + moduleSize / 2,
                moduleSize / 2 + 1
        );
    }

    /**
     * Narrows a strip to the band between the strongest gradient row at or before targetPos and
     * the strongest at or after it. If that band's height falls outside expectedMin..expectedMax,
     * it falls back to moduleSize / 2 rows on each side of targetPos. targetPos must be a valid
     * index into the gradient.
     */
    private static ByteBitmap cropByProjection(
            ByteBitmap region,
            int moduleSize,
            int targetPos,
            int expectedMax,
            int expectedMin
    ) {
        // Вычисление градиента проекции яркости
        int[] gradient = Sampler.rowGradient(region);

        int bestStart = targetPos;
        int currentMax = gradient[bestStart];

        // Strict < keeps the strongest row nearest to targetPos when equal maxima occur further
        // back.
        for (int i = targetPos; 0 <= i; --i) {
            if (currentMax < gradient[i]) {
                bestStart = i;
                currentMax = gradient[i];
            }
        }
        // The band starts one row past the leading peak.
        ++bestStart;

        int bestEnd = targetPos;
        currentMax = gradient[bestEnd];

        for (int i = targetPos; i < gradient.length; ++i) {
            if (currentMax < gradient[i]) {
                bestEnd = i;
                currentMax = gradient[i];
            }
        }

        int extent = 1 + bestEnd - bestStart;
        // Fallback example: moduleSize 8, targetPos 7 gives bestStart 3 and extent 1 + 11 - 3 = 9,
        // i.e. rows 3 to 11.
        if (expectedMax < extent || extent < expectedMin) {
            bestStart = targetPos - moduleSize / 2;
            extent = 1 + (targetPos + moduleSize / 2) - bestStart;
        }

        return BitmapUtils.crop(
                region,
                new IntRect(0, bestStart, region.width, extent)
        );
    }

    /**
     * Marks each column as mostly dark or not, turns those marks into runs, and folds short edge
     * runs into their neighbours. The moduleSize argument is the caller's length limit, not
     * necessarily the module size.
     */
    private static List<RunLengthUtils.Run> scanRuns(
            ByteBitmap region,
            int moduleSize
    ) {
        new ArrayList<>().add(new RunLengthUtils.Run((byte) 0, region.width, 0));

        // Подсчет черных пикселей по столбцам
        byte[] intensities = new byte[region.width];
        byte[] rawData = region.data;

        for (int i = 0; i < region.height; ++i) {
            for (int j = 0; j < region.width; ++j) {
                // Only pixels equal to 0 are counted, with the byte read unsigned.
                if (0 == (rawData[i * region.width + j] & 255)) {
                    // Counters are bytes read back with & 255, so a column count stays exact up to
                    // 255 pixels.
                    ++intensities[j];
                }
            }
        }

        // Фильтрация столбцов с черными пикселями
        int minThreshold = region.height / 2;

        // Columns that are at least half dark become 0 and all others -1, so runs split only where
        // a column changes between the two classes.
        for (int x = 0; x < intensities.length; ++x) {
            if (minThreshold <= (intensities[x] & 255)) {
                intensities[x] = 0;
            } else {
                intensities[x] = -1;
            }
        }

        // Нахождение последовательных участков
        List<RunLengthUtils.Run> runs = RunLengthUtils.smoothRuns(
                RunLengthUtils.runLengths(intensities),
                moduleSize,
                false
        );

        if (0 < runs.size()) {
            // A first run no longer than the limit is merged into the second, which takes over its
            // start so the covered span stays contiguous.
            if (runs.get(0).length <= moduleSize && 1 < runs.size()) {
                runs.get(1).length += runs.get(0).length;
                runs.get(1).start = runs.get(0).start;
                runs.remove(0);
            }

            // The size test is repeated because removing the first run can leave only one.
            if (runs.get(runs.size() - 1).length <= moduleSize &&
                    1 < runs.size()) {
                // The previous run already starts earlier, so only its length grows.
                runs.get(runs.size() - 2).length += runs.get(runs.size() - 1).length;
                runs.remove(runs.size() - 1);
            }
        }

        return runs;
    }

    /**
     * Splits one run into pieces at peaks of the gradient slice it covers. All pieces keep the
     * run's value and together span the run exactly. The run must lie within values, or arraycopy
     * throws.
     */
    private static GenericList2<RunLengthUtils.Run> splitRun(
            RunLengthUtils.Run segment,
            int[] values,
            int moduleSize
    ) {
        GenericList2<RunLengthUtils.Run> result = new GenericList2<>();

        // Извлечение соответствующего участка
        int[] subVector = new int[segment.length];
        System.arraycopy(values, segment.start, subVector, 0, segment.length);

        int[] thresholds = thresholdPeaks(subVector, moduleSize, moduleSize / 2);

        RunLengthUtils.Run current = null;
        for (int i = 0; i < thresholds.length; ++i) {
            if (0 != thresholds[i]) {
                if (null != current) {
                    current.length = i - current.start;
                }
                // Each piece starts at a marker; its length is set when the next marker or the end
                // is reached.
                current = new RunLengthUtils.Run(segment.value, 0, i);
                result.add3(current);
            }
        }
        if (null != current) {
            current.length = thresholds.length - current.start;
        }

        // Коррекция смещения сегментов
        for (int i = 0; i < result.size(); ++i) {
            // Piece starts are relative to the slice until the segment's start is added back here.
            result.get(i).start += segment.start;
        }

        return result;
    }

    /**
     * Joins neighbouring runs that are both long, then splits every long run at gradient peaks, so
     * areas where several modules run together end up cut into module-sized pieces.
     */
    private static GenericList2<RunLengthUtils.Run> mergeRuns(
            List<RunLengthUtils.Run> runs,
            int[] gradient,
            int moduleSize
    ) {
        int halfModule = moduleSize / 2;
        // E.g. moduleSize 8 gives halfModule 4 and minLength 13.
        int minLength = moduleSize + halfModule + 1;

        GenericList2<RunLengthUtils.Run> merged = new GenericList2<>();

        for (int i = 0; i < runs.size(); ++i) {
            RunLengthUtils.Run run = runs.get(i);
            merged.add3(new RunLengthUtils.Run(run));
        }

        int j = 0;
        // j advances only when no merge happens, so a merged run is tested again against its new
        // neighbour. E.g. with minLength 13, lengths 20, 14, 5 become 34, 5.
        while (j < merged.size() - 1) {
            RunLengthUtils.Run seg1 = merged.get(j);
            RunLengthUtils.Run seg2 = merged.get(j + 1);

            // The joined run keeps seg1's start and sums the lengths, relying on the two runs
            // being adjacent.
            if (minLength <= seg1.length && minLength <= seg2.length) {
                seg1.length += seg2.length;
                merged.removeAt(j + 1);
            } else {
                ++j;
            }
        }

        GenericList2<RunLengthUtils.Run> final_list = new GenericList2<>();
        for (int i = 0; i < merged.size(); ++i) {
            RunLengthUtils.Run run = merged.get(i);
            // Runs shorter than minLength pass through unchanged; longer ones are replaced by
            // their split pieces.
            if (run.length < minLength) {
                final_list.add3(run);
            } else {
                final_list.addRange(splitRun(run, gradient, moduleSize));
            }
        }

        return final_list;
    }

    private static GenericList2<Point2> toPoints(List<RunLengthUtils.Run> runs, int moduleSize) {
        GenericList2<Point2> result = new GenericList2<>();

        // Конвертация серий в точки с ограниченной шириной
        for (int i = 0; i < runs.size(); ++i) {
            RunLengthUtils.Run run = runs.get(i);
            // The width cap matches the one toRuns applies, so both grids are compared on the same
            // scale.
            result.add3(new Point2(run.start, MathHelper.min(run.length, moduleSize + 1)));
        }

        return result;
    }

    // Проверка корректности структуры сетки
    private static boolean isPlausible(
            GenericList2<Point2> xPoints,
            GenericList2<Point2> yPoints,
            int width,
            int height,
            int moduleSize
    ) {
        // malformed holds the result and ends true only when every check passes.
        boolean malformed = true;

        if (xPoints.size() != height)
            malformed = false;
        if (yPoints.size() != width)
            malformed = false;

        int minWidth = Integer.MAX_VALUE;
        int maxWidth = 0;

        // Row heights and column widths share one range, so the rows and columns are held to the
        // same width bounds.
        for (int i = 0; i < xPoints.size(); ++i) {
            Point2 point = xPoints.get(i);
            maxWidth = MathHelper.max(maxWidth, point.y);
            minWidth = MathHelper.min(minWidth, point.y);
        }

        // Анализ аналогичных свойств для оси Y
        for (int i = 0; i < yPoints.size(); ++i) {
            Point2 point = yPoints.get(i);
            maxWidth = MathHelper.max(maxWidth, point.y);
            minWidth = MathHelper.min(minWidth, point.y);
        }

        // E.g. moduleSize 8 accepts widths 5 to 11. With both lists empty, minWidth stays
        // Integer.MAX_VALUE and maxWidth 0, so only the count checks apply.
        if (minWidth <= moduleSize / 2)
            malformed = false;
        if (maxWidth >= moduleSize + moduleSize / 2)
            malformed = false;

        return malformed;
    }

    private static ElementBitmap computeCorners(
            Pair<Direction, GenericList2<FloatPoint>> leftSide,
            Pair<Direction, GenericList2<FloatPoint>> topSide,
            float width
    ) {
        FloatPoint center = new FloatPoint(width / 2.0f, width / 2.0f);

        PointPair intersection = GeometryUtil.intersectLines(
                GeometryUtil.lineAtAngle(
                        leftSide.first.getAngle(),
                        topSide.second.get(topSide.second.size() - 1)
                ),
                GeometryUtil.lineAtAngle(
                        topSide.first.getAngle(),
                        leftSide.second.get(leftSide.second.size() - 1)
                )
        );

        if (intersection == null) {
            return null;
        }

        FloatPoint cornerPoint = intersection.getPoint();
        FloatQuad cornerRegion = new FloatQuad(
                center,
                leftSide.second.get(leftSide.second.size() - 1),
                cornerPoint,
                topSide.second.get(topSide.second.size() - 1)
        );

        return GaussianKernel.fromQuad(
                cornerRegion,
                topSide.second.size(),
                leftSide.second.size(),
                5.0,
                0.0,
                0.0
        );
    }

    /**
     * The strip is one and a half modules tall from the top. targetPos is moduleSize / 2 + 1 and
     * the accepted band extent is moduleSize / 2 + 1 to moduleSize + 1. E.g. moduleSize 8 gives a
     * 12-row strip, targetPos 5, and fallback rows 1 to 9.
     */
    private static ByteBitmap cropTopHalf(ByteBitmap bitmap, int moduleSize) {
        // Вырезание верхней полосы изображения
        return cropByProjection(
                BitmapUtils.crop(
                        bitmap,
                        new IntRect(
                                0,
                                0,
                                bitmap.width,
                                (moduleSize)
                                        + (moduleSize / 2)
                        )
                ),
                moduleSize,
                moduleSize / 2 + 1,
                moduleSize + 1,
                moduleSize / 2 + 1
        );
    }

    /**
     * This is the left-edge counterpart of cropTopHalf; rotating the strip makes its columns scan
     * like cropTopHalf's rows, with the same band limits.
     */
    private static ByteBitmap cropLeftHalf(ByteBitmap bitmap, int moduleSize) {
        // Вырезание левой полосы изображения с последующим поворотом
        ByteBitmap verticalStrip = BitmapUtils.rotateCounterClockwise(
                BitmapUtils.crop(
                        bitmap,
                        new IntRect(0, 0, (moduleSize) + (moduleSize / 2), bitmap.height)
                )
        );
        return cropByProjection(
                verticalStrip,
                moduleSize,
                moduleSize / 2 + 1,
                moduleSize + 1,
                moduleSize / 2 + 1
        );
    }
}
