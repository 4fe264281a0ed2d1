/*
 * Collects one fragment for each run of non-whitespace characters instead of the absorber's
 * default fragments, then filters those words by the inherited rectangles. The search rectangle
 * and exclude rectangles go into the search options and are checked again in filterFragments
 * against each word's rectangle. createBlocks is inherited from the simple processor, so every
 * word that survives filtering becomes its own Block.
 */
package com.aspose.python.pdf.internal.comparison;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextExtractionOptions;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.TextFragmentAbsorber;
import com.aspose.python.pdf.TextSearchOptions;
import com.aspose.python.pdf.internal.blocks.RectangleComparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class WordFragmentsProcessor extends SimpleFragmentsProcessor {
    public WordFragmentsProcessor(RectangleComparer rectangleComparer) {
        super(rectangleComparer);
    }

    @Override
    protected GenericList<TextFragment> collectFragments(Page pageData) {
        TextSearchOptions searchOptions = new TextSearchOptions(true);
        searchOptions.setExcludeRectangles(getExcludeRectangles());
		// The pattern matches maximal runs of non-whitespace, so no fragment contains a space.
		TextFragmentAbsorber absorber = InternalHelper.createTextFragmentAbsorber(new RegexPattern("\\S+", 0));
		absorber.setExtractionOptions(new TextExtractionOptions(2));
        absorber.setTextSearchOptions(searchOptions);
        if (getSearchRectangle() != null)
			absorber.getTextSearchOptions().setRectangle(getSearchRectangle());
        absorber.visit(pageData);
		return filterFragments(absorber.getTextFragments());
    }

	/**
	 * Builds a new list either way. A set search rectangle takes priority: when both kinds are
	 * set, the exclude rectangles act here only through the search options, not through this
	 * filter.
	 */
	private GenericList<TextFragment> filterFragments(Iterable<TextFragment> x) {
		GenericList<TextFragment> textFragments = new GenericList<TextFragment>();
		if (getSearchRectangle() != null) {
			Iterator<TextFragment> iterator = x.iterator();
			try {
				while (iterator.hasNext()) {
					TextFragment item = iterator.next();
					// Keeps a word only if the search rectangle includes its whole rectangle by
					// isInclude with a second argument of 0.
					if (getSearchRectangle().isInclude(item.getRectangle(), 0)) textFragments.addItem(item);
				}
			} finally {
				if (TypeHelper.isInstance(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}
			}
			return textFragments;
		} else if (getExcludeRectangles() != null) {
			// Reached only without a search rectangle; a word is dropped when any exclude
			// rectangle includes it.
			for (TextFragment k : x)
				if (!isExcluded(getExcludeRectangles(), k.getRectangle())) textFragments.addItem(k);
			return textFragments;
		} else {
			GenericList<TextFragment> textFragments2 = new GenericList<TextFragment>();
			for (TextFragment k : x) textFragments2.addItem(k);
			return textFragments2;
		}
	}

	private boolean isExcluded(Rectangle[] excludeRectangles, Rectangle rectangle) {
		// Stops at the first rectangle that includes the fragment; an empty array excludes
		// nothing.
		for (Rectangle item : excludeRectangles)
			if (item.isInclude(rectangle, 0)) return true;
		return false;
	}
}
