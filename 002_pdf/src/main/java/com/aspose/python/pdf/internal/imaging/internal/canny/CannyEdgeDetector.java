/*
 * Runs a Canny-style edge pass over one rectangle. process blurs source with the Gaussian settings
 * from CannyOptions, loads the rect's ARGB pixels, then calls three steps in a fixed order.
 * computeGradients fills per-pixel Sobel magnitudes, quantized directions and the largest
 * magnitude. suppressNonMaxima builds a new pixel array keeping only local maxima, as gray levels
 * scaled by that maximum. thresholdEdges applies the low and high thresholds to that array in
 * place before it is saved to destination. All steps share one layout: rows of rect.getWidth()
 * pixels, with the one-pixel border skipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.canny;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.filteroptions.GaussianBlurFilterOptions;

public class CannyEdgeDetector {
    /**
     * Set once in the constructor; thresholdEdges reads the thresholds and process reads the blur
     * settings.
     */
    private final CannyOptions options;

    public CannyEdgeDetector(ImageFilter filterOptions) {
        this.options = TypeChecks.cast(filterOptions, CannyOptions.class);
        // Any filter whose cast yields null is rejected here with ArgumentException.
        if (this.options == null) {
            throw new ArgumentException("Filter options error");
        }
    }

    public final void process(RasterImage source, RasterImage destination, Rectangle2 rect) {
        int left;
        int top;
        int right;
        int bottom;
        final int[] luminIntensities;
        // Interior bounds in rect-local coordinates: right and bottom are exclusive, so columns
        // 1..width-2 and rows 1..height-2 are processed, e.g. a width of 5 gives right = 4. Each
        // 3x3 neighbourhood then stays inside the loaded pixels, and a rect with a side under 3
        // has no interior pixels.
        left = 1;
        top = 1;
        right = left + rect.getWidth() - 2;
        bottom = top + rect.getHeight() - 2;
        // Interior size; gradientsAngles holds one entry per interior pixel in row order.
        final int gradientsWidth = rect.getWidth() - 2;
        final int gradientsHeight = rect.getHeight() - 2;
        // Both strides equal the rect width because the loaded pixels and the edge array are laid
        // out as full rows of the rect.
        int edgesStride = rect.getWidth();
        int gradientsStride = rect.getWidth();
        // Each row walk covers width-2 pixels, so adding 2 at row end skips the right border of
        // that row and the left border of the next.
        int edgesBoundWidth = 2;
        // One-element array used as an out parameter: suppressNonMaxima stores the new edge array
        // in slot 0.
        int[][] nonMaximumSuppressionFilteredStrongEdges = {null};
        int gradientsBoundWidth = 2;

        float neighbour1;
        float neighbour2;
        // A direction byte matching none of the suppression cases reuses the previous pixel's
        // neighbours, or these zeros for the first pixel.
        neighbour1 = 0;
        neighbour2 = 0;
        // Called before loadArgb32Pixels, so the pixels read next reflect whatever this filter did
        // to source within rect.
        source.filter(rect, new GaussianBlurFilterOptions(this.options.getApertureSize(), this.options.getSigma()));
        byte[] gradientsAngles = new byte[gradientsWidth * gradientsHeight];
        // Indexed [x][y] over the whole rect, unlike the compact angle array, so neighbour lookups
        // at x±1, y±1 during suppression stay in bounds. Border entries are never written and
        // remain 0.
        float[][] gradientsMagnitudes = new float[rect.getWidth()][rect.getHeight()];
        float gradientLuminanceMaximum = Float.NEGATIVE_INFINITY;
        luminIntensities = source.loadArgb32Pixels(rect);
        // Out parameter for the largest magnitude; starting at negative infinity means the first
        // interior pixel always replaces it.
        float[] gradientLuminanceMaximums = {Float.NEGATIVE_INFINITY};


        computeGradients(luminIntensities, gradientsStride, gradientsBoundWidth, top, left, bottom, right,
                gradientsMagnitudes, gradientsAngles, gradientLuminanceMaximums);

        gradientLuminanceMaximum = gradientLuminanceMaximums[0];
        // Needs the maximum found above, since each kept pixel is scaled by it.
        suppressNonMaxima(luminIntensities, edgesStride, top, left, bottom, right, gradientsAngles, neighbour1,
                gradientsMagnitudes, neighbour2, gradientLuminanceMaximum, edgesBoundWidth, nonMaximumSuppressionFilteredStrongEdges);
        // Works in place on the array produced by suppression, so it must follow that step.
        thresholdEdges(edgesStride, top, left, bottom, right, nonMaximumSuppressionFilteredStrongEdges[0], edgesBoundWidth);
        destination.saveArgb32Pixels(rect, nonMaximumSuppressionFilteredStrongEdges[0]);
    }

    /**
     * Applies 3x3 Sobel kernels to ColorPacker.luminance of each interior pixel. The magnitude
     * sqrt(dx² + dy²) goes to [x][y] and the running maximum to gradientLuminanceMaximum[0]. A
     * direction quantized to 0, 45, 90 or 135 degrees goes into gradientsAngles at a compact index
     * counting interior pixels.
     */
    private static void computeGradients(final int[] imageLuminanceIntensities,
            int gradientsStride, int gradientsBoundWidth,
            int top, int left, int bottom, int right,
            float[][] gradientsMagnitudes, byte[] gradientsAngles,
            float[] gradientLuminanceMaximum) {
        int gradientsCoordinate = 0;
        // Starts at row top, column left of the full-width layout; with top = left = 1 and width 5
        // that is index 6.
        int imageLuminanceCoordinate = top * gradientsStride + left;
        for(int y = top; y < bottom; ++ y) {
            for(int x = left; x < right; ++ x, ++ imageLuminanceCoordinate, ++ gradientsCoordinate) {
                // p1 and p2 are the upper-right and lower-right neighbours, p3 and p4 the
                // upper-left and lower-left ones.
                int p1 = ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate - gradientsStride + 1]);
                int p2 = ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate + gradientsStride + 1]);
                int p3 = ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate - gradientsStride - 1]);
                int p4 = ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate + gradientsStride - 1]);
                // Right column minus left column, with the middle row weighted by 2.
                double dx = (p1 + p2 - p3 - p4)
                            + 2.0 * (ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate + 1]) - ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate - 1]));
                // Top row minus bottom row, with the middle column weighted by 2.
                double dy = (p3 + p1 - p4 - p2)
                        + 2.0 * (ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate - gradientsStride]) - ColorPacker.luminance(imageLuminanceIntensities[imageLuminanceCoordinate + gradientsStride]));
                gradientsMagnitudes[x][y] = (float) MathUtils.sqrt(dx * dx + dy * dy);
                if(gradientsMagnitudes[x][y] > gradientLuminanceMaximum[0]) {
                    gradientLuminanceMaximum[0] = gradientsMagnitudes[x][y];
                }
                double gradient = 0.0;
                // A zero dx maps to 90 degrees, and a flat spot with both components 0 maps to 0.
                if(dx == 0) {
                    gradient = (dy == 0) ? 0.0 : 90.0;
                } else {
                    gradient = dy / dx;
                    // Negative slopes are folded into 90..180 so angles cover 0..180, e.g. dx =
                    // 10, dy = -10 gives 180 - 45 = 135.
                    if(gradient < 0) {
                        gradient = 180 - MathUtils.atan(-gradient) * (180.0 / Math.PI);
                    } else {
                        gradient = MathUtils.atan(gradient) * (180.0 / Math.PI);
                    }
                    // Rounds to the nearest of four directions, with 157.5 and above wrapping back
                    // to 0; e.g. dy/dx = 0.5 gives about 26.6 degrees and becomes 45.
                    if(gradient < 22.5) {
                        gradient = 0.0;
                    } else if(gradient < 67.5) {
                        gradient = 45.0;
                    } else if(gradient < 112.5) {
                        gradient = 90.0;
                    } else if(gradient < 157.5) {
                        gradient = 135.0;
                    } else {
                        gradient = 0.0;
                    }
                }
                gradientsAngles[gradientsCoordinate] = TypeChecks.toByte(gradient);
            }
            // Skips the two border pixels between this row's last interior pixel and the next
            // row's first.
            imageLuminanceCoordinate += gradientsBoundWidth;
        }
    }

    /**
     * Keeps a pixel only if its magnitude is not below either neighbour along its quantized
     * direction. Kept pixels become gray levels packed by ColorPacker.pack and the rest get
     * -16777216. The output is a fresh array the size of the source pixels, whose border entries
     * keep their default 0.
     */
    private static void suppressNonMaxima(final int[] sourceLuminanceIntensities,
            int gradientsStride, int top, int left, int bottom, int right,
            byte[] edgeDirections, float neighbour1, float[][] gradientsMagnitudes,
            float neighbour2, float gradientLuminanceMaximum, int gradientsBoundWidth,
            int[][] nonMaximumSuppressionFilteredStrongEdges) {
		nonMaximumSuppressionFilteredStrongEdges[0] = new int[sourceLuminanceIntensities.length];
        // Walks the full-width layout while the direction index counts interior pixels only, in
        // the same order computeGradients wrote them.
        int edgesCoordinate = gradientsStride * top + left;
        int nonMaximumSuppressionFilteredStrongEdgesCoordinate = 0;
        for(int y = top; y < bottom; ++ y) {
            for(int x = left; x < right; ++ x, ++ edgesCoordinate, ++ nonMaximumSuppressionFilteredStrongEdgesCoordinate) {
                // 135 degrees is stored as the byte -121
                switch(edgeDirections[nonMaximumSuppressionFilteredStrongEdgesCoordinate]) {
                    case -121:
                        neighbour1 = gradientsMagnitudes[x + 1][y + 1];
                        neighbour2 = gradientsMagnitudes[x - 1][y - 1];
                        break;
                    // Direction 0 compares left and right, 90 compares below and above, and 45 and
                    // the stored 135 compare the two diagonals.
                    case 0:
                        neighbour1 = gradientsMagnitudes[x - 1][y];
                        neighbour2 = gradientsMagnitudes[x + 1][y];
                        break;
                    case 90:
                        neighbour1 = gradientsMagnitudes[x][y + 1];
                        neighbour2 = gradientsMagnitudes[x][y - 1];
                        break;
                    case 45:
                        neighbour1 = gradientsMagnitudes[x - 1][y + 1];
                        neighbour2 = gradientsMagnitudes[x + 1][y - 1];
                        break;
                }
                float p1 = gradientsMagnitudes[x][y];
                // Ties with a neighbour keep the pixel, so a plateau of equal magnitudes survives.
                if((p1 < neighbour1) || (p1 < neighbour2)) {
                	nonMaximumSuppressionFilteredStrongEdges[0][edgesCoordinate] = -16777216;
                } else {
                    // Scales relative to the strongest gradient, e.g. a magnitude of 50 with
                    // maximum 200 gives 255 * 0.25 = 63.75 before toInt.
                    int c = TypeChecks.toInt(255 * (p1 / gradientLuminanceMaximum));
                    nonMaximumSuppressionFilteredStrongEdges[0][edgesCoordinate] =
						ColorPacker.pack(c, c, c);
                }
            }
            edgesCoordinate += gradientsBoundWidth;
        }
    }

    /**
     * Applies hysteresis in one raster-order pass, in place over the suppressed image. Pixels with
     * luminance at or above the high threshold stay, and those below the low threshold get
     * -16777216. Those between stay only if one of their eight neighbours is at or above the high
     * threshold. Because the array changes as the pass goes, neighbours above and to the left are
     * read after they have been processed.
     */
    private void thresholdEdges(int gradientsStride, int top, int left, int bottom, int right,
                                int[] nonMaximumSuppressionFilteredStrongEdges, int gradientsBoundWidth) {
        int p1;
        int p2;
        int p3;
        int p4;
        int p5;
        int p6;
        int p7;
        int p8;
        int edgesCoordinate = gradientsStride * top + left;
        int nonMaximumSuppressionFilteredStrongEdgesCoordinate = 0;
        // The byte thresholds are read unsigned, so a stored (byte) 200, held as -56, counts as
        // 200.
        int actualImageHighThreshold = (int)options.getHighThreshold() & 0xFF;
        int actualImageLowThreshold = (int)options.getLowThreshold() & 0xFF;
        for(int y = top; y < bottom; ++ y) {
            for(int x = left; x < right; ++ x, ++ edgesCoordinate, ++ nonMaximumSuppressionFilteredStrongEdgesCoordinate) {
                p1 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate]);
                if(p1 >= actualImageHighThreshold) {
                    continue;
                }
                if(p1 < actualImageLowThreshold) {
                    nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate] = -16777216;
                    continue;
                }
                // Now we analyze weak edges (between thresholds)
                p1 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate - 1]);
                p2 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate + 1]);
				p3 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate - gradientsStride - 1]);
				p4 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate - gradientsStride]);
				p5 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate - gradientsStride + 1]);
				p6 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate + gradientsStride - 1]);
				p7 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate + gradientsStride]);
				p8 = ColorPacker.luminance(nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate + gradientsStride + 1]);
                // A weak pixel with no strong neighbour is cleared; one strong neighbour is enough
                // to keep it unchanged.
                if((p1 < actualImageHighThreshold) &&
                   (p2 < actualImageHighThreshold) &&
                   (p3 < actualImageHighThreshold) &&
                   (p4 < actualImageHighThreshold) &&
                   (p5 < actualImageHighThreshold) &&
                   (p6 < actualImageHighThreshold) &&
                   (p7 < actualImageHighThreshold) &&
                   (p8 < actualImageHighThreshold)) {
                    nonMaximumSuppressionFilteredStrongEdges[edgesCoordinate] = -16777216;
                }
            }
            edgesCoordinate += gradientsBoundWidth;
        }
    }
}
