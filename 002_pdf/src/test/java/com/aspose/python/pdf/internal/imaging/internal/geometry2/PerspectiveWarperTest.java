/*
 * Warps a 2 x 2 source of red, green, blue and white into a 4 x 4 destination with bilinear
 * filtering off, and compares whole pixel arrays. warp maps the source onto a given quadrilateral.
 * The cases are an axis-aligned square, a mirrored square whose corners run right to left, and a
 * quadrilateral with a NaN corner, which must be refused.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry2;

import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PerspectiveWarperTest {
    private static final int R = 0xFFFF0000, G = 0xFF00FF00, B = 0xFF0000FF, W = 0xFFFFFFFF;
    /**
     * Row-major: red and green on the top row, blue and white below.
     */
    private static final int[] SOURCE = {R, G, B, W};

    private static int[] warp(Quadrilateral quad) {
        PerspectiveWarper warper = new PerspectiveWarper(SOURCE, new Size2(2, 2), quad);
        warper.setBilinear(false);
        // The destination starts as zeros, so a pixel the warp does not write stays 0.
        int[] dest = new int[16];
        warper.warpInto(dest, new Size2(4, 4));
        return dest;
    }

    @Test
    void scalesSourceOntoDestinationRectangle() {
        int[] dest = warp(new Quadrilateral(new PointD(0, 0), new PointD(4, 0), new PointD(4, 4), new PointD(0, 4)));
        // Each source pixel fills a 2 x 2 block: destination column x reads source column x / 2,
        // so column 3 reads column 1 (green).
        assertArrayEquals(new int[]{R, R, G, G, R, R, G, G, B, B, W, W, B, B, W, W}, dest);
    }

    @Test
    void mirroredQuadrilateralFlipsTheImage() {
        int[] dest = warp(new Quadrilateral(new PointD(4, 0), new PointD(0, 0), new PointD(0, 4), new PointD(4, 4)));
        // Destination column x samples source column (4 - x) / 2: column 0 falls on the source's
        // right edge and stays unwritten.
        assertArrayEquals(new int[]{0, G, G, R, 0, G, G, R, 0, W, W, B, 0, W, W, B}, dest);
    }

    @Test
    void destinationQuadrilateralMustBeValid() {
        PerspectiveWarper warper = new PerspectiveWarper(SOURCE, new Size2(2, 2));
        warper.setBilinear(false);
        // The NaN corner is refused with ArgumentRangeException when it is set, before any warp.
        assertThrows(ArgumentRangeException.class, () -> warper.setDestQuad(
                new Quadrilateral(new PointD(Double.NaN, 0), new PointD(4, 0), new PointD(4, 4), new PointD(0, 4))));
        // After that refusal the warper still takes a valid quadrilateral and gives the same
        // result as passing it to the constructor.
        warper.setDestQuad(new Quadrilateral(new PointD(0, 0), new PointD(4, 0), new PointD(4, 4), new PointD(0, 4)));
        int[] dest = new int[16];
        warper.warpInto(dest, new Size2(4, 4));
        assertArrayEquals(new int[]{R, R, G, G, R, R, G, G, B, B, W, W, B, B, W, W}, dest);
    }
}
