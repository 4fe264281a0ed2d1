/*
 * Groups scan results either all together or chained by ElementGrouper using the stored options
 * and binarizer. A group becomes a decode result the same way as in the abstract scan strategy.
 * The options are copied on construction and on copy, while the binarizer is shared.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

public class DefaultGroupingStrategy implements GroupingStrategy
{
    protected BoolCheck binarizer;
    protected ElementGrouper.GroupingOptions groupConfig;

    public DefaultGroupingStrategy(BoolCheck binarizer, ElementGrouper.GroupingOptions groupOptions)
    {
        this.binarizer = binarizer;
        // Copying keeps later changes to the caller's options from leaking into this strategy.
        this.groupConfig = groupOptions.copy();
    }

    public DefaultGroupingStrategy(DefaultGroupingStrategy source)
    {
        this.binarizer = source.binarizer;
        this.groupConfig = source.groupConfig.copy();
    }

    @Override
    public List<List<ScanResult>> groupSimple(List<ScanResult> results)
    {
        return ElementGrouper.groupAll(results);
    }

    @Override
    public List<List<ScanResult>> groupWithFilter(List<ScanResult> results)
    {
        return ElementGrouper.chainElements(results, groupConfig, binarizer);
    }

    @Override
    public DecodeResult createResult(List<ScanResult> group, ByteBitmap bitmap)
    {
        DecodeResult result = ResultBuilder.buildResult(group);
        // Strategy 1 fits both edges with selectLine after the angle is estimated from 20 samples.
        ResultBuilder.refineDefault(result, bitmap, 1);
        return result;
    }

    @Override
    public BoolCheck getBinarizer()
    {
        return binarizer;
    }

    @Override
    public GroupingStrategy copy()
    {
        return new DefaultGroupingStrategy(this);
    }
}
