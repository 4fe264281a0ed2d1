/*
 * Derives a scan area from an earlier decode result and then filters rescanned lines against that
 * result. computeCorners widens the result's boundary by an amount tied to its height, straightens
 * it to the result's angle and rounds it to an integer quad. refineLines keeps only lines of the
 * same type and symbol index and of similar scale.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

public abstract class AbstractTransform implements TransformStrategy
{
    protected BoolCheck binarizer;

    public AbstractTransform(BoolCheck binarizer)
    {
        this.binarizer = binarizer;
    }

    public AbstractTransform(AbstractTransform source)
    {
        this.binarizer = source.binarizer;
    }

    @Override
    public abstract List<ScanResult> scanLines(ByteBitmap original, List<Line> corners, DecodeResult baseresult);
    @Override
    public abstract TransformStrategy copy();

    @Override
    public Quad computeCorners(DecodeResult baseresult)
    {
    	// The offset is height times 3, clamped to 5..30: height 4 gives 12, height 1 gives 5 and
    	// height 20 gives 30. extTop uses the same formula.
    	float extSide = MathHelper.min(
    			MathHelper.max(baseresult.height * (float)3, (float)5),
    			(float)30);
    	float extTop = MathHelper.min(
    			MathHelper.max(baseresult.height * (float)3, (float)5),
    			(float)30);
        // With an extension of 10, sides of length 10 or less are realigned to the angle before
        // they are offset.
        FloatQuad boundaries = PerspectiveUtils.adjustQuad(new FloatQuad(baseresult.boundary), baseresult.angle, (float)10, extSide, extTop);
        boundaries = PerspectiveUtils.correctPerspective(boundaries, baseresult.angle);
        return new Quad(boundaries);
    }

    @Override
    public List<ScanResult> refineLines(List<ScanResult> scanned, DecodeResult baseresult)
    {
        scanned = ElementFilter.filterByTypeAndIndex(scanned, baseresult.decodeType, baseresult.symbolIndex);
        // Type and index filtering runs first, so the scale check only sees lines of the base
        // result's symbol; the bounds are 0.7 and 1.3 relative to the base width, as ElementFilter
        // measures it.
        scanned = ElementFilter.filterByScale(scanned, baseresult.width, 0.7f, 1.3f);
        return scanned;
    }

    @Override
    public BoolCheck getBinarizer()
    {
        return binarizer;
    }
}
