package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.Candidate;
import com.aspose.python.barcode.internal.geometry2.QuadClusterer;
import com.aspose.python.barcode.internal.geometry2.Refiner;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Find best-matched source for filter.
 */
public class BarFilter {

    /**
     * Filter interface.
     */
    public interface Filter {
        /**
         * Receives the unwrapped results of one clustering step and returns those to keep.
         */
        List<DetailedResult> filter(List<DetailedResult> source);
    }

    /**
     * Wrap entry as {@link GenericList2< Candidate >} entry.
     *
     * @param source {@link DetailedResult} source entries.
     * @return Wrapped entries.
     */
    static protected GenericList2<Candidate> toQueue(List<DetailedResult> source) {
        GenericList2<Candidate> candidateList = new GenericList2<Candidate>();
        for (int i = 0; i < source.size(); i++) {
            // Adding a DetailedResult where a Candidate is expected requires DetailedResult to be
            // a Candidate.
            candidateList.add(source.get(i));
        }

        return candidateList;
    }

    /**
     * Unwrap {@link DetailedResult} entry from candidate.
     *
     * @param source {@link GenericList2< Candidate >} source entries.
     * @return Unwrapped candidates.
     */
    static protected List<DetailedResult> toBarList(List<Candidate> source) {
        List<DetailedResult> barList = new ArrayList<DetailedResult>();
        for (int i = 0; i < source.size(); i++) {
            // Every candidate must be a DetailedResult; any other type fails the cast.
            barList.add((DetailedResult) source.get(i));
        }

        return barList;
    }

    /**
     * Filter entries and merge.
     *
     * @param source {@link DetailedResult} source entry.
     * @param filter            Current filter.
     * @param stop              Interruption breakpoint.
     * @return Filtered {@link DetailedResult} entries.
     */
    static public List<DetailedResult> filterBars(List<DetailedResult> source,
        Filter filter, BoolCheck stop) {

        // The default clustering ratio is 1.5.
        return filterBarsWithRatio(source, filter, 1.5, stop);
    }

    /**
     * Filter entries and merge.
     *
     * @param source {@link DetailedResult} source entry.
     * @param filter            Current filter.
     * @param candidateMax     Ratio passed to clustering.
     * @param stop              Interruption breakpoint.
     * @return Filtered {@link DetailedResult} entries.
     */
    static public List<DetailedResult> filterBarsWithRatio(List<DetailedResult> source,
        Filter filter, double candidateMax, BoolCheck stop) {

        // Results are wrapped, clustered with the filter acting as refiner, and unwrapped again.
        // stop lets clustering be interrupted.
        return toBarList(QuadClusterer.cluster(toQueue(source),
            new FilterAdapter(filter),
            candidateMax,
            stop));
    }

    /**
     * Adapter class.
     */
    static protected class FilterAdapter implements Refiner {
        protected Filter filter;

        public FilterAdapter(Filter filter) {
            this.filter = filter;
        }

        /**
         * {@link Refiner} interface.
         */
        @Override
        public List<Candidate> refine(List<Candidate> source) {
            // Converting both ways lets a Filter written for DetailedResult lists act as a
            // Refiner.
            return toQueue(this.filter.filter(toBarList(source)));
        }
    }
}
