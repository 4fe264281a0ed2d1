/*
 * Builds a RasterizationParams from a DSC document and optional image options. The document's
 * bounding box always becomes the color-space rectangle, and the document alone decides
 * transparency. When the image options carry vector rasterization options, those supply the page
 * size, borders and background. Otherwise the page size comes from the bounding box, the borders
 * keep the float default and the background stays empty.
 */
package com.aspose.python.pdf.internal.imaging.internal.p266;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.dsc.BoundingBoxes;
import com.aspose.python.pdf.internal.imaging.internal.dsc.DscDocument;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

public final class RasterizationParamsBuilder {
    /**
     * The document must not be null. imageOptions may be null, and so may its vector rasterization
     * options; either case falls back to the defaults below.
     */
    public static RasterizationParams create(final DscDocument document, final ImageOptionsBase imageOptions) {
        if (document == null) {
            throw new ArgumentNullException("document");
        }

        final RectangleF bounds = BoundingBoxes.getBoundingBox(document);

        final SizeF pageSize = resolvePageSize(imageOptions, bounds);

        final boolean transparent = BoundingBoxes.isTransparent(document);
        // These defaults are overwritten only when vector rasterization options exist.
        float borderX = (float)TypeChecks.getDefault(float.class);
        float borderY = (float)TypeChecks.getDefault(float.class);

        Color2 background = Color2.getEmpty().Clone();

        if (imageOptions != null && imageOptions.getVectorRasterizationOptions() != null) {
            borderX = (float)NumberUtils.toDouble(imageOptions.getVectorRasterizationOptions().getBorderX());
            borderY = (float)NumberUtils.toDouble(imageOptions.getVectorRasterizationOptions().getBorderY());
            // CloneTo writes the option's color into the local background value instead of
            // replacing the reference.
            imageOptions.getVectorRasterizationOptions().getBackgroundColor().CloneTo(background);
        }

        return new RasterizationParams(pageSize, bounds, background, borderX, borderY, transparent);
    }

    private static SizeF resolvePageSize(final ImageOptionsBase imageOptions, final RectangleF bounds) {
        // Example: with no options and bounds sized 612 by 792, the page size becomes 612 by 792
        // after conversion through MathUtils.toFloat.
        return (imageOptions != null) && imageOptions.getVectorRasterizationOptions() != null
                ? toPageSize(imageOptions.getVectorRasterizationOptions().getPageSize())
                : new SizeF(MathUtils.toFloat(bounds.getSize().getWidth()), MathUtils.toFloat(bounds.getSize().getHeight()));
    }

    private static SizeF toPageSize(final com.aspose.python.pdf.internal.graphics.PageSizeF pageSize) {
        return new SizeF((float)NumberUtils.toDouble(pageSize.getWidth()), (float)NumberUtils.toDouble(pageSize.getHeight()));
    }

    /**
     * The private constructor leaves the static create method as the only way to use this class.
     */
    private RasterizationParamsBuilder() {
    }
}
