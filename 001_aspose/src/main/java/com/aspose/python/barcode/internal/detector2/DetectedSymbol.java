/*
 * Holds one sampled symbol grid, its decoded format info and a radius, plus a Sauvola-binarized
 * copy of the grid that is computed on first request. createSymbol warps the area spanned by a
 * FinderSet's four alignment corners into a square grid whose side comes from the format's
 * version.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;

class DetectedSymbol
{
    public ByteBitmap gridMatrix;

    public FinderSet.FormatInfo formatInfo;

    public int radius;

    public ByteBitmap cachedMatrix;

    /**
     * Binarizes on the first call and reuses the result afterwards. Reassigning gridMatrix does
     * not reset the cache, so gridMatrix must be in place before the first call.
     */
    public ByteBitmap getCachedMatrix()
    {
        if (cachedMatrix == null)
        {
            cachedMatrix = Thresholder2.sauvolaBinarize(gridMatrix);
        }
        return cachedMatrix;
    }

    public DetectedSymbol(ByteBitmap gridMatrix2, FinderSet.FormatInfo formatInfo2, int radius)
    {
        super();
        this.gridMatrix = gridMatrix2;
        this.formatInfo = formatInfo2;
        this.radius = radius;
    }

    public static DetectedSymbol createSymbol(FinderSet alignmentGroups,
        FinderSet.FormatInfo formatInfo,
        ByteBitmap image)
    {
        // formatInfo.version is one-based and must be at least 1. The -1 default of an unfilled
        // FormatInfo would index out of bounds here.
        int width = Tables.versionDimensions[formatInfo.version - 1];
        DetectedSymbol symbol = new DetectedSymbol(null, formatInfo, 5);
        boolean validSize = PatternFinder.isValidSize(alignmentGroups);
        // Corner order is top-left, top-right, bottom-right, bottom-left. The radius of 5 given
        // above matches the 5 passed here as the rendering margin.
        ByteBitmap bitmapOpen = BitmapUtils.renderScaled(new FloatQuad(alignmentGroups.alignmentTopLeft,
            alignmentGroups.alignmentTopRight,
            alignmentGroups.alignmentBottomRight,
            alignmentGroups.alignmentBottomLeft),
            image, width, width, 5, validSize);
        symbol.gridMatrix = bitmapOpen;
        return symbol;
    }
}
