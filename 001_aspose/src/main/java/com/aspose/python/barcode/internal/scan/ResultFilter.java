/*
 * Adapts decode results to QuadClusterer, which works on Candidate lists. Results are widened to
 * candidates and clustered with a corner threshold and the binarizer. The processor is wrapped as
 * a Refiner so that it still receives and returns DecodeResult lists. filterResults uses a
 * threshold of 1.5.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.geometry2.Candidate;
import com.aspose.python.barcode.internal.geometry2.QuadClusterer;
import com.aspose.python.barcode.internal.geometry2.Refiner;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class ResultFilter
{
	protected static List<Candidate> toBaseList(List<DecodeResult> from)
    {
        List<Candidate> to = new ArrayList<Candidate>();
        for (int i = 0;i < from.size(); i++)
            to.add(from.get(i));
        return to;
    }
		
    protected static  List<DecodeResult> toResultList(List<Candidate> from)
    {
        List<DecodeResult> to = new ArrayList<DecodeResult>();
        // Every candidate is cast back, so anything the clusterer returns must be a DecodeResult,
        // or a ClassCastException is thrown.
        for (int i = 0;i < from.size(); i++)
            to.add((DecodeResult)from.get(i));
        return to;
    }
    
    protected static class ResultProcessorAdapter implements Refiner
    {
        protected ResultProcessor processor;

        public ResultProcessorAdapter(ResultProcessor processor)
        {
            this.processor = processor;
        }

        @Override
        public List<Candidate> refine(List<Candidate> source)
        {
            return toBaseList(processor.processResults(toResultList(source)));
        }
    }
    
    public static  List<DecodeResult> filterResults(List<DecodeResult> source, ResultProcessor processor, BoolCheck checker)
    {
        return filterResultsWithThreshold(source, processor, 1.5, checker);
    }

    public static List<DecodeResult> filterResultsWithThreshold(List<DecodeResult> source, ResultProcessor processor, double cornerThreshold, BoolCheck checker)
    {
        return toResultList(QuadClusterer.cluster(toBaseList(source), new ResultProcessorAdapter(processor), cornerThreshold, checker));
    }
}
