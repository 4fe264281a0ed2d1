/*
 * Runs a list of decode results through ClusterFilter, which works on Locatable items. It converts
 * the list to Locatable and back, and wraps a ResultProcessor as the refine step. The time check
 * is passed through unchanged.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.python.barcode.internal.geometry.ClusterFilter;
import com.aspose.python.barcode.internal.geometry.Locatable;
import com.aspose.python.barcode.internal.geometry.LocatableRefiner;
import com.aspose.python.barcode.internal.timing.BoolCheck;

public class ResultFilters
{
    protected static java.util.List<Locatable> upcast(java.util.List<DecodeResult> list)
    {
        java.util.List<Locatable> result = new java.util.ArrayList<Locatable>();
        for (int i = 0; i < list.size(); i += 1)
        {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * Casts each element back, and an element that is not a DecodeResult throws
     * ClassCastException, so the refine step must return only DecodeResults.
     */
    protected static java.util.List<DecodeResult> downcast(java.util.List<Locatable> list)
    {
        java.util.List<DecodeResult> result = new java.util.ArrayList<DecodeResult>();
        for (int i = 0; i < list.size(); i += 1)
        {
            result.add((DecodeResult)list.get(i));
        }
        return result;
    }

    public static java.util.List<DecodeResult> filter(java.util.List<DecodeResult> list, ResultProcessor processor, BoolCheck check)
    {
        // Uses a fixed threshold of 1.5 for ClusterFilter.
        return filterWithThreshold(list, processor, 1.5, check);
    }


    public static java.util.List<DecodeResult> filterWithThreshold(java.util.List<DecodeResult> list, ResultProcessor processor, double threshold, BoolCheck check)
    {
        return ResultFilters.downcast(
            ClusterFilter.filter(ResultFilters.upcast(list), new FilterStep(processor),
                threshold, check));
    }

    /**
     * Adapter that lets ClusterFilter call a ResultProcessor: each refine call converts the
     * Locatable list to DecodeResults, processes it and converts the output back into a new list.
     */
    protected static class FilterStep implements LocatableRefiner
    {
        protected ResultProcessor processor;

        public FilterStep(ResultProcessor processor)
        {
            this.processor = processor;
        }

        @Override
        public java.util.List<Locatable> refine(java.util.List<Locatable> list)
        {
            return ResultFilters.upcast(processor.process(ResultFilters.downcast(list)));
        }
    }
}
