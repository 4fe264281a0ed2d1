/*
 * Base for scan strategies that keeps one shared binarizer and supplies default behaviour. Options
 * are a fresh LayoutParameters, refining returns the scanned lines unchanged, and a result is
 * built from a group and then refined. Subclasses supply the line scanning and the copying.
 */
package com.aspose.python.barcode.internal.scan;


import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

public abstract class AbstractScanStrategy implements ScanStrategy
{
    protected BoolCheck binarizer;

    public AbstractScanStrategy(BoolCheck binarizer)
    {
        this.binarizer = binarizer;
    }

    /**
     * Copying shares the same binarizer instance instead of cloning it.
     */
    public AbstractScanStrategy(AbstractScanStrategy source)
    {
        this.binarizer = source.binarizer;
    }

    @Override
    public abstract List<ScanResult> scanLines(ByteBitmap original, List<Line> scanLines, ColorMode colorMode);
    @Override
    public abstract ScanStrategy copy();

    @Override
    public LayoutParameters createOptions()
    {
        return new LayoutParameters();
    }

    @Override
    public List<ScanResult> refineLines(List<ScanResult> source, DecodeResult base)
    {
        return source;
    }

    @Override
    public DecodeResult createResult(List<ScanResult> group, ByteBitmap bitmap)
    {
        // buildResult throws on an empty group; refinement then uses strategy 1, which fits each
        // side with selectLine.
        DecodeResult result = ResultBuilder.buildResult(group);
        ResultBuilder.refineDefault(result, bitmap, 1);
        return result;
    }

    @Override
    public BoolCheck getBinarizer()
    {
        return binarizer;
    }
}
