/*
 * Builds a per-pixel coverage byte mask for a stroke band by sweeping a round kernel from the
 * pixels of an ARGB array, and records the padded bounds of the pixels that have any alpha.
 * process must run before any getter is read: it sets the source bounds and allocates the coverage
 * array that applyKernel reads and writes. StrokeRenderer then reads getCoverage, getSourceBounds
 * and getResultBounds. The stroke type decides which pixels seed the kernel and how strongly: type
 * 0 seeds every pixel below full alpha, type 2 seeds every pixel with some alpha, and type 1 is
 * refused.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.lang.ref.WeakReference;

/**
 * Processes pixel array to create coverage in bounds.
 */
public class StrokeMaskProcessor implements ArgbPixelProcessor {

    private byte[] coverage;
    private WeakReference<PixelTest> pixelTest;
    /**
     * The test is held only weakly, but this field points at the same object, so it stays
     * reachable for as long as this processor is.
     */
    private PixelTest heldPixelTest;
    private Rectangle2 sourceBounds = new Rectangle2();

    private Rectangle2 resultBounds = new Rectangle2();
    private int[][] kernel;
    private final double offset;
    private final double radius;

    public StrokeMaskProcessor(double radius, short strokeType) {
        this.radius = radius;
        this.offset = 0;
        // Both tests report whether the pixel has nonzero alpha, and process uses that result for
        // the bounds. Seeding is a side effect of the test call, done through applyKernel.
        switch (strokeType) {
            case 0:
                pixelTest = new WeakReference<PixelTest>(heldPixelTest = new PixelTest() {
                    @Override
                    public boolean test(int[] pixels, int index) {
                        return markOutside(pixels, index);
                    }
                });
                break;
            case 1:
                throw new ArgumentRangeException("Use combination of Inside and Outside stroke instead of Center Stroke");
            case 2:
                pixelTest = new WeakReference<PixelTest>(heldPixelTest = new PixelTest() {
                    @Override
                    public boolean test(int[] pixels, int index) {
                        return markInside(pixels, index);
                    }
                });
                break;
        }

        // The kernel depends only on radius, so it is built once here and reused by every process
        // call.
        buildKernel();
    }

    /**
     * Returns array of alpha values.
     */
    public final byte[] getCoverage() {
        // Hands back the internal array, not a copy. Each process call replaces it with a new
        // array sized like the pixel array and indexed the same way.
        return coverage;
    }

    /**
     * Returns bounds of source pixels array.
     */
    public final Rectangle2 getSourceBounds() {
        return sourceBounds.Clone();
    }

    /**
     * Sets bounds of source pixels array.
     */
    public final void setSourceBounds(Rectangle2 value) {
        sourceBounds = value.Clone();
    }

    /**
     * Returns mask bounds.
     */
    public final Rectangle2 getResultBounds() {
        return resultBounds.Clone();
    }

    private void setResultBounds(Rectangle2 value) {
        resultBounds = value.Clone();
    }

    /**
     * Builds the coverage mask and its bounds from the alpha of the pixels.
     *
     * @param rectangle Bounds of the pixel array.
     * @param pixels    Source ARGB pixels.
     */
    @Override
    public final void process(Rectangle2 rectangle, int[] pixels, Point2 offset, Point2
            canvasSize) {
        PixelTest test = pixelTest.get();
        if (test == null) {
            return;
        }

        if (rectangle.getWidth() < 3 || rectangle.getHeight() < 3) {
            throw new ArgumentRangeException("Can not process bounds where width or height is " +
                                                     "less than 3");
        }

        // Source bounds must be set and coverage allocated before the scan, because the test
        // callbacks call applyKernel, which reads both.
        setSourceBounds(rectangle);
        coverage = new byte[pixels.length];
        int startX = rectangle.getWidth() + 1;
        int endX = rectangle.getWidth() * (rectangle.getHeight() - 1) - 1;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;

        // The scan starts at index width+1 (row 1, column 1) and stops before width*(height-1)-1,
        // so the last pixel tested is row height-2, column width-2. The whole first and last rows
        // are never tested.
        for (int index = startX; index < endX; index++) {
            if (test.test(pixels, index)) {
                int y = index / rectangle.getWidth();
                int x = index - y * rectangle.getWidth();
                minX = Math.min(x, minX);
                maxX = Math.max(x, maxX);
                minY = Math.min(y, minY);
                maxY = Math.max(y, maxY);
            }
        }

        // No pixel with alpha was found, so the result bounds become empty. The coverage array may
        // still hold values seeded by type 0 from transparent pixels.
        if (minX > maxX) {
            setResultBounds(new Rectangle2());
            return;
        }

        Rectangle2 bounds = new Rectangle2(minX, minY, maxX - minX + 1, maxY - minY + 1);
        // The padding uses the same expression as the kernel's outer radius. The result rectangle
        // therefore reaches every cell the kernel could touch from the outermost counted pixels.
        final int startGap = TypeChecks.toInt(MathUtils.roundUp(radius + 0.01));
        setResultBounds(new Rectangle2(bounds.getX() - startGap, bounds.getY() - startGap, bounds
                .getWidth() + startGap * 2, bounds.getHeight() + startGap * 2));
    }

    private void buildKernel() {
        int outerRadius = TypeChecks.toInt(MathUtils.roundUp(radius + 0.01));
        // The kernel is square, with side 2*outerRadius+1 and its centre at index
        // [outerRadius][outerRadius].
        int size = TypeChecks.toInt(MathUtils.roundUp(outerRadius * 2.0 + 1));
        kernel = new int[size][];

        for (int i = 0; i < kernel.length; i++) {
            kernel[i] = new int[size];
        }

        // Because offset is 0, a cell at distance d from the centre gets (radius+1-d)*255 when d
        // is at most radius+1. For radius 2 that gives 765 at the centre, 510 at distance 1 and
        // 255 at distance 2. Cells outside the circle stay 0, and applyKernel skips them.
        double radiusSq = (radius + 1) * (radius + 1);
        for (int y = -outerRadius; y <= outerRadius; y++) {
            for (int x = -outerRadius; x <= outerRadius; x++) {
                if (x * x + y * y <= radiusSq) {
                    kernel[y + outerRadius][x + outerRadius] = TypeChecks.toInt((radius + 1 - MathUtils.sqrt(x * x + y * y + offset)) * 255);
                }
            }
        }
    }

    private void applyKernel(int x, byte alpha) {
        int outerRadius = TypeChecks.toInt(MathUtils.roundUp(radius + 0.01));
        for (int dy = -outerRadius; dy <= outerRadius; dy++) {
            for (int dx = -outerRadius; dx <= outerRadius; dx++) {
                // The neighbour's index is x plus dy rows and dx columns. The column check stops a
                // kernel near the left or right edge from wrapping onto another row, and the range
                // check drops cells above or below the array.
                int offset = dy * getSourceBounds().getWidth() + dx;
                int screenX = x + offset;
                int column = x % getSourceBounds().getWidth() + dx;
                if (screenX < 0 || screenX >= getCoverage().length || column < 0
                        || column >= getSourceBounds().getWidth()) {
                    continue;
                }

                if (kernel[dy + outerRadius][dx + outerRadius] == 0) {
                    continue;
                }

                // Cells already at 255 are left alone. The new value is the kernel weight minus
                // the seed's missing alpha, clamped to 0..255: a weight of 510 with seed alpha 255
                // gives 255, and a weight of 255 with seed alpha 100 gives 100. Cells that already
                // hold coverage merge the new value through MathUtils.combine.
                if ((getCoverage()[screenX] & 255) < 255) {
                    int filterOutput = kernel[dy + outerRadius][dx + outerRadius] - (255 - (alpha &
                            255));
                    if (filterOutput < 0) {
                        filterOutput = 0;
                    } else {
                        filterOutput = Math.min(filterOutput, 255);
                    }
                    if ((getCoverage()[screenX] & 255) != 0) {
                        int currentCoverage = (getCoverage()[screenX] & 255);
                        filterOutput = MathUtils.combine(currentCoverage, filterOutput);
                    }

                    getCoverage()[screenX] = (byte) (filterOutput);
                }
            }
        }
    }

    private boolean markInside(int[] pixels, int index) {
        int bytePA = (pixels[index] >> 24) & 0xff;
        if (bytePA != 0) {
            applyKernel(index, (byte) bytePA);
        }

        return bytePA > 0;
    }

    private boolean markOutside(int[] pixels, int index) {
        int bytePA = (pixels[index] >> 24) & 0xff;
        if (bytePA < 255) {
            // A fully opaque pixel seeds nothing here, while a pixel of alpha 55 seeds with
            // strength 200. Fully transparent pixels seed at full strength but are not counted in
            // the bounds.
            applyKernel(index, (byte) (255 - bytePA));
        }

        return bytePA > 0;
    }

    // source pixels alpha test
    private interface PixelTest {
        boolean test(int[] pixels, int index);
    }
}
