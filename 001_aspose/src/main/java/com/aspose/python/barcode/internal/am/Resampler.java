/*
 * Turns a map of sample points into a binarized, inverted image of the code. buildDefaultTransform
 * and buildTransform make the map from the grid's bounding quad with GaussianKernel.fromQuad. The
 * binarize methods read the source at each map point, either directly, smoothed or box-averaged.
 * They then binarize the result with Sauvola using the given check, or with a fixed threshold, and
 * finish with MatrixValidator.invert.
 */
package com.aspose.python.barcode.internal.am;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.datamatrix.MatrixValidator;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/**
 * Resamples barcode images through a sampling transform and binarizes the result.
 */
public class Resampler {
    /**
     * For each map point, averages the (2 * sigma + 1) squared pixels of s around it and
     * substitutes 255 for pixels outside s. So sigma 1 averages 9 pixels and sigma 0 reads a
     * single pixel. The average is rounded half to even before Sauvola binarization and inversion.
     */
    public static com.aspose.python.barcode.internal.bitmap.ByteBitmap boxBlur(com.aspose.python.barcode.internal.bitmap.ElementBitmap w, com.aspose.python.barcode.internal.bitmap.ByteBitmap s, int sigma, BoolCheck check)
    {
        com.aspose.python.barcode.internal.bitmap.ByteBitmap tmp = new com.aspose.python.barcode.internal.bitmap.ByteBitmap(w.width, w.height);
        for (int x = 0; x < tmp.width; x++)
        {
            for (int y = 0; y < tmp.height; y++)
            {
                //Sum matrix values
                double d = 0;
                // The map point is converted to integer coordinates, and the box is centred on it.
                IntPoint im = GeometryUtil.toIntPoint(w.get(x, y));
                for (int xi = -sigma; xi <= sigma; xi++)
                {
                    for (int yi = -sigma; yi <= sigma; yi++)
                    {
                        d += s.getValueOr(im.getX() + xi, im.getY() + yi, (byte)255) & 0xFF;
                    }
                }
                tmp.setValue(x, y, (byte)MathHelper.roundHalfEven(d / ((sigma * 2 + 1) * (sigma * 2 + 1))));
            }
        }

        tmp = com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(tmp, check);

        return MatrixValidator.invert(tmp);
    }

    /**
     * Same steps as binarize, but resamples with GaussianKernel.sampleSmoothed instead of
     * sampleImage.
     */
    public static com.aspose.python.barcode.internal.bitmap.ByteBitmap binarizeInverted(com.aspose.python.barcode.internal.bitmap.ElementBitmap w, com.aspose.python.barcode.internal.bitmap.ByteBitmap source, BoolCheck check)
    {
        //Resampling
        com.aspose.python.barcode.internal.bitmap.ByteBitmap ret = GaussianKernel.sampleSmoothed(source, w, (byte)0xFF);
        //Binarizing
        ret = com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(ret, check);

        return MatrixValidator.invert(ret);
    }

    /**
     * Resamples source at every point of w, passing (byte)0xFF, which is 255 unsigned, as the last
     * argument, then applies Sauvola with check and inverts.
     */
    public static com.aspose.python.barcode.internal.bitmap.ByteBitmap binarize(com.aspose.python.barcode.internal.bitmap.ElementBitmap w, com.aspose.python.barcode.internal.bitmap.ByteBitmap source, BoolCheck check)
    {
        //Resampling
        com.aspose.python.barcode.internal.bitmap.ByteBitmap ret = GaussianKernel.sampleImage(source, w, (byte)0xFF);
        //Binarizing
        ret = com.aspose.python.barcode.internal.geometry2.Thresholder2.sauvolaBinarize(ret, check);

        return MatrixValidator.invert(ret);
    }

    /**
     * Binarizes with thresholdByValue at the caller's threshold in place of Sauvola, so no check
     * is taken.
     */
    public static com.aspose.python.barcode.internal.bitmap.ByteBitmap binarizeWithThreshold(com.aspose.python.barcode.internal.linescan.Grid grid, com.aspose.python.barcode.internal.bitmap.ElementBitmap w, com.aspose.python.barcode.internal.bitmap.ByteBitmap source, byte threshold)
    {
        //Resampling
        com.aspose.python.barcode.internal.bitmap.ByteBitmap ret = GaussianKernel.sampleImage(source, w, (byte)0xFF);
        //Binarizing
        ret = com.aspose.python.barcode.internal.geometry2.Thresholder2.thresholdByValue(ret, threshold);

        return MatrixValidator.invert(ret);
    }

    /**
     * Equivalent to buildTransform with deviation 5 and both thresholds 0; fromQuad receives the
     * height before the width.
     */
    public static com.aspose.python.barcode.internal.bitmap.ElementBitmap buildDefaultTransform(com.aspose.python.barcode.internal.linescan.Grid grid, Geometry geometry)
    {
        return GaussianKernel.fromQuad(grid.getBounds(), geometry.height, geometry.width, 5, 0, 0);
    }

    public static com.aspose.python.barcode.internal.bitmap.ElementBitmap buildTransform(com.aspose.python.barcode.internal.linescan.Grid grid,
                                                             Geometry geometry, double deviation, double thr1, double thr2)
    {
        return GaussianKernel.fromQuad(grid.getBounds(), geometry.height, geometry.width, deviation, thr1,
            thr2);
    }
}
