/*
 * Computes gradient brush pixels one at a time as a PaintContext. The constructor precomputes path
 * data, the transformed center, whether the colors vary, whether the focus is offset, a per-point
 * palette, a region searcher over the path and a wrap sampler. It then picks one of nine pixel
 * functions from those flags and the brush blend. getRaster passes each pixel through the wrap
 * sampler, finds its region and asks the pixel function for a packed ARGB color. Rasters are
 * reused per instance and through one static weak-reference slot shared by all instances and
 * guarded by synchronized static methods; dispose hands the raster back to that slot.
 */
package com.aspose.python.barcode.internal.paint;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.FloatPair;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.PathData;
import com.aspose.python.barcode.internal.pixelfunctions.BlendPixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.FocusOffsetBlendPixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.FocusOffsetPixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.FocusOffsetSingleBlendPixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.PixelColorFunction;
import com.aspose.python.barcode.internal.pixelfunctions.SimplePixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.SingleBlendPixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.SurroundColorsBlendPixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.SurroundColorsPixelFunction;
import com.aspose.python.barcode.internal.pixelfunctions.SurroundColorsSingleBlendPixelFunction;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;
import com.aspose.python.barcode.internal.regions.Region;
import com.aspose.python.barcode.internal.regionsearch.BoxedRegionSearcher;
import com.aspose.python.barcode.internal.regionsearch.RegionLocator;
import com.aspose.python.barcode.internal.wrapping.BrushWrapper;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.lang.ref.WeakReference;

public class RasterPaintContext implements PaintContext
{
    protected ColorModel colorModel;

    /**
     * Color model of the raster in the shared slot; acquireRaster reuses the slot only when the
     * requested model is this same object.
     */
    private static ColorModel cachedColorModel;

    /**
     * Single shared slot; the weak reference lets the garbage collector reclaim the cached raster
     * once no context holds it.
     */
    protected static WeakReference<WritableRaster> cachedRaster;

    protected WritableRaster raster;

    private GradientBrush source;
    private GraphicsPath path;

    private PathData sampleInfo;
    private FloatPoint origin;

    private final boolean varyingColors;
    private final boolean offsetPresent;

    private final RegionLocator lookupTable;
    private final BrushWrapper sampler;

    private final PixelColorFunction pixelFunction;

    private Color2[] palette;

    RasterPaintContext(GradientBrush source, Matrix texturePattern, GraphicsPath path)
    {
        this.source = source;
        this.path = path;

        this.sampleInfo = this.path.getPathData();
        this.origin = GeometryUtil.transformPoint(source.getCenter(), texturePattern);
        // These flags and the palette are computed before init and createPixelFunction below,
        // which read them.
        this.varyingColors = isColorVarying(this.source);
        this.offsetPresent = hasOffset();
        this.palette = buildPalette(source, sampleInfo);

        this.lookupTable = new BoxedRegionSearcher();
        this.lookupTable.init(sampleInfo, origin, source.getFocus(),
                              this.varyingColors, this.offsetPresent, palette);

        this.sampler = new BrushWrapper(source, texturePattern);
        this.pixelFunction = createPixelFunction();
        this.colorModel = ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h)
    {
        // Reuses this context's raster when it covers w by h, otherwise takes one from the shared
        // slot or creates one and keeps it; the raster may therefore be larger than requested, and
        // only its top-left w by h block is written.
        WritableRaster target = (raster != null && raster.getWidth() >= w && raster.getHeight() >= h) ? raster : (raster = acquireRaster(colorModel, w, h));
        DataBufferInt buf = (DataBufferInt) target.getDataBuffer();
        int[] data = buf.getData(0);
        int off = buf.getOffset();
        // skip jumps from the end of a written row to the start of the next scanline, e.g. a
        // 64-wide raster with w = 40 gives skip 24.
        int skip = ((SinglePixelPackedSampleModel) target.getSampleModel()).getScanlineStride() - w;
        FloatPoint point = new FloatPoint();
        Color2 color;

        for (int j = 0; j < h; ++j)
        {
            for (int i = 0; i < w; ++i)
            {
                point.setX(x + i);
                point.setY(y + j);

                color = sampleColor(point);
                data[off++] = color.toArgb();
            }
            off += skip;
        }

        return target;
    }

    // Takes the shared cached raster if it matches the color model and is large enough.
    private static synchronized WritableRaster acquireRaster(ColorModel colorModel, int w, int h)
    {
        WritableRaster ras = null;
        if (colorModel == cachedColorModel && cachedRaster != null)
        {
            ras = cachedRaster.get();
            if (ras != null && ras.getWidth() >= w && ras.getHeight() >= h)
            {
                // Emptying the slot stops another context from taking the same raster while this
                // one writes into it.
                cachedRaster = null;
                return ras;
            }
        }

        return colorModel.createCompatibleWritableRaster(w, h);
    }

    // Caches the released raster unless the cached one is already at least as large.
    private static synchronized void releaseRaster(ColorModel colorModel, WritableRaster ras)
    {
        if (cachedRaster != null)
        {
            WritableRaster cached = cachedRaster.get();
            if (cached != null)
            {
                int cachedWidth = cached.getWidth();
                int cachedHeight = cached.getHeight();
                int rasterWidth = ras.getWidth();
                int rasterHeight = ras.getHeight();

                // Keeps the cached raster if it covers both dimensions or holds at least as many
                // pixels: a cached 100 by 10 (1000 pixels) stays when a 30 by 30 (900) raster is
                // released, and the released one is dropped.
                if (cachedWidth >= rasterWidth && cachedHeight >= rasterHeight)
                    return;
                else if (cachedWidth * cachedHeight >= rasterWidth * rasterHeight)
                    return;
            }
        }

        cachedColorModel = colorModel;
        cachedRaster = new WeakReference<WritableRaster>(ras);
    }

    @Override
    public final void dispose()
    {
        // Clearing the field after release keeps this context from writing into a raster that
        // another context may now take.
        if (raster != null)
        {
            releaseRaster(this.colorModel, raster);
            raster = null;
        }
    }

    @Override
    public ColorModel getColorModel()
    {
        return colorModel;
    }

    private Color2 sampleColor(FloatPoint source)
    {
        // Coordinates are passed through the brush wrapper before the region lookup; a point in no
        // region, or a null color from the pixel function, becomes transparent black (ARGB 0).
        source = sampler.wrap(source);

        Region region = lookupTable.findRegion(source.getX(), source.getY());

        if (region == null)
            return Color2.fromArgb(0);

        Color2 color = pixelFunction.getColor(source.getX(), source.getY(), region);

        return color != null ? color : Color2.fromArgb(0);
    }

    /**
     * True as soon as two neighbouring colors differ; zero colors, one color or all-equal colors
     * give false.
     */
    private boolean isColorVarying(GradientBrush source)
    {
        Color2[] spectrum = source.getColors();
        int last = spectrum.length;

        for (int i = 0; i < last - 1; ++i)
            if (!spectrum[i].equals(spectrum[i + 1]))
                return true;

        return false;
    }

    private boolean hasOffset()
    {
        return this.source.getFocus().getX() != 0 || this.source.getFocus().getY() != 0;
    }

    /**
     * One color per path point, with points beyond the color list repeating the last color: 3
     * colors and 5 points give c0, c1, c2, c2, c2.
     */
    private Color2[] buildPalette(GradientBrush source, PathData sampleInfo)
    {
        Color2[] result = new Color2[sampleInfo.getPoints().length];
        Color2[] palette = source.getColors();
        int last = palette.length;

        for (int i = 0; i < result.length; ++i)
            if (i < last)
                result[i] = palette[i];
            else
                result[i] = result[last - 1];

        return result;
    }

    /**
     * Selects by blend first and color flags second: a null blend, a blend of exactly one entry at
     * position 1 with value 0, or any other blend. Within each group, varying colors take
     * precedence over a focus offset, which takes precedence over the plain variant.
     */
    private PixelColorFunction createPixelFunction()
    {


        final FloatPair bendingPattern = source.getBlend();

        if (bendingPattern == null)
        {
            if (varyingColors)
                return new SurroundColorsPixelFunction(source);
            else
            {
                if (offsetPresent)
                    return new FocusOffsetPixelFunction(source);
                else
                    return new SimplePixelFunction(source);
            }
        }



        final float[] alphaIndexes = bendingPattern.getFirst();
        final float[] alphaValues = bendingPattern.getSecond();

        // Of the nine variants, only the plain single-entry one receives the precomputed palette.
        if (alphaIndexes.length == 1 && alphaIndexes[0] == 1f && alphaValues.length == 1 && alphaValues[0] == 0f)
        {
            if (varyingColors)
                return new SurroundColorsSingleBlendPixelFunction(source);
            else
            {
                if (offsetPresent)
                    return new FocusOffsetSingleBlendPixelFunction(source);
                else
                    return new SingleBlendPixelFunction(source, palette);
            }
        }

        if (varyingColors)
            return new SurroundColorsBlendPixelFunction(source);
        else
        {
            if (offsetPresent)
                return new FocusOffsetBlendPixelFunction(source);
            else
                return new BlendPixelFunction(source);
        }
    }
}
