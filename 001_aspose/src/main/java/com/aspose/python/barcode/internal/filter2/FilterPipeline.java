/*
 * Holds an ordered list of ResultFilter objects that post-process a list of DecodeResult. The
 * constructor stores the decoder, options and context, then builds the chain from the options.
 * applyFilters runs the filters in list order, and each one receives the previous filter's output.
 * As a FilterListener, it lets onBegin put an extra filter at the front and onEnd put one at the
 * back; every filter, whether built here or added later, is wired through configureFilter.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.decoding3.Decoder;
import com.aspose.python.barcode.internal.listeners.FilterListener;
import com.aspose.python.barcode.internal.composite.Gs1CompositeLinker;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.orientation.AllowedTypeFilter;
import com.aspose.python.barcode.internal.orientation.EmptyResultFilter;
import com.aspose.python.barcode.internal.orientation.MergeFilter;
import com.aspose.python.barcode.internal.orientation.OverlapFilter;
import com.aspose.python.barcode.internal.orientation.PharmacodeFilter;
import com.aspose.python.barcode.internal.orientation.RotationNormalizer;
import com.aspose.python.barcode.internal.orientation.SortFilter;
import com.aspose.python.barcode.internal.orientation.SupplementFilter;
import com.aspose.python.barcode.internal.orientation.TextDecoder;
import com.aspose.python.barcode.internal.orientation.WeakTypeFilter;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class FilterPipeline implements FilterListener {
    /**
     * Each filter's output feeds the next, so order matters. When hints.recognitionSettings.getExtraOption() is set, only the
     * supplement, pharmacode and merge filters run. Otherwise the chain also removes overlaps
     * across all supported types except DotCode, then empty results, then pharmacode overlaps,
     * then weak types. The GS1 composite linker runs before rotation normalisation. SortFilter
     * ends the initial chain, but onEnd can add filters after it.
     */
    protected void buildFilterChain(DecodeOptions hints) {
        // A new list replaces any previous chain, including filters added through onBegin or
        // onEnd.
        filters = new ArrayList<ResultFilter>();
        if (hints.recognitionSettings.getExtraOption()) {
            filters.add(configureFilter(new SupplementFilter()));
            filters.add(configureFilter(new PharmacodeFilter()));
            filters.add(configureFilter(new MergeFilter(true)));
        } else {
            filters.add(configureFilter(new SupplementFilter()));
            filters.add(configureFilter(new PharmacodeFilter()));
            filters.add(configureFilter(new MergeFilter(false)));
            filters.add(configureFilter(
                    new OverlapFilter(DecodeType.ALL_SUPPORTED_TYPES.exclude(DecodeType.DOT_CODE))));
            filters.add(configureFilter(new EmptyResultFilter()));
            filters.add(configureFilter(new OverlapFilter(DecodeType.PHARMACODE)));
            filters.add(configureFilter(new WeakTypeFilter()));
        }

        // GS1 composite linking is added only when the requested decode types include it, whatever
        // the extra option says.
        if (hints.decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR)) {
            filters.add(configureFilter(new Gs1CompositeLinker()));
        }

        filters.add(configureFilter(new RotationNormalizer()));
        // TextDecoder and AllowedTypeFilter are added only when multi-scan or fast-scan,
        // respectively, is on, and both come before SortFilter.
        if (hints.readerParams.isMultiScan()) {
            filters.add(configureFilter(new TextDecoder()));
        }

        if (hints.readerParams.isFastScan()) {
            filters.add(configureFilter(new AllowedTypeFilter()));
        }

        filters.add(configureFilter(new SortFilter()));
    }

    /**
     * Each filter gets the shared image source and context and its own DecodeOptions built from settings.
     */
    protected ResultFilter configureFilter(ResultFilter filter) {
        filter.setEngine(imageSource);
        filter.setHints(new DecodeOptions(settings));
        filter.setContext(context);
        return filter;
    }

    public List<DecodeResult> applyFilters(List<DecodeResult> list) {
        // Collects the results into a new list, so the first filter never receives the caller's
        // list object.
        List<DecodeResult> data = new ArrayList<DecodeResult>();
        // defensive copying
        data.addAll(list);
        for (int i = 0; i < filters.size(); i++) {
            // context.test(true) runs once before each filter, so a chain of n filters calls it n
            // times.
            context.test(true);
            // A filter's return value replaces data entirely; if a filter returns an empty list,
            // the later filters have nothing to work on.
            data = filters.get(i).filter(data);
        }

        return data;
    }

    public FilterPipeline(Decoder source, DecodeOptions settings, BoolCheck context) {
        this.context = context;
        this.settings = settings;
        this.imageSource = source;
        // The fields must be set before this call, because configureFilter reads imageSource,
        // settings and context for each filter it wires.
        buildFilterChain(this.settings);
    }

    @Override
    public void onBegin(ResultFilter prev) {
        // Inserting at index 0 makes prev run before every existing filter, including any earlier
        // filter added at the front.
        filters.add(0, prev);
        configureFilter(prev);
    }

    @Override
    public void onEnd(ResultFilter next) {
        // Appended filters run after SortFilter and receive its output.
        filters.add(next);
        configureFilter(next);
    }

    protected Decoder imageSource;

    protected BoolCheck context;

    protected DecodeOptions settings;

    /**
     * Index order here is the run order in applyFilters.
     */
    protected List<ResultFilter> filters;
}
