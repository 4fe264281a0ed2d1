/*
 * Gathers a page's text fragments with a TextFragmentAbsorber and turns each fragment into its own
 * Block. collectFragments builds search options that carry the inherited exclude rectangles,
 * limits the search to the search rectangle when one is set, runs the absorber over the page and
 * copies the fragments it found into a new list. createBlocks keeps the incoming sorted order and
 * adds no gap information.
 */
package com.aspose.python.pdf.internal.comparison;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.TextFragmentAbsorber;
import com.aspose.python.pdf.TextSearchOptions;
import com.aspose.python.pdf.internal.blocks.Block;
import com.aspose.python.pdf.internal.blocks.RectangleComparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class SimpleFragmentsProcessor extends ExtractedFragmentsProcessorBase {
    
    public SimpleFragmentsProcessor(RectangleComparer rectangleComparer) {
        super(rectangleComparer);
    }

    @Override
    protected GenericList<TextFragment> collectFragments(Page pageData) {
        TextSearchOptions searchOptions = new TextSearchOptions(false);
        // Passes the exclude rectangles as they stand, including null when none were set.
        searchOptions.setExcludeRectangles(getExcludeRectangles());
        TextFragmentAbsorber fragmentAbsorber = new TextFragmentAbsorber();
        fragmentAbsorber.setTextSearchOptions(searchOptions);
        // Without a search rectangle the absorber keeps its default search area.
        if (getSearchRectangle() != null) {
            fragmentAbsorber.getTextSearchOptions().setRectangle(getSearchRectangle());
        }

        // visit is what fills the absorber's fragment collection, so it must run before the
        // collection is read.
        fragmentAbsorber.visit(pageData);
        GenericList<TextFragment> fragmentList = new GenericList<TextFragment>();
        for (TextFragment fragment : fragmentAbsorber.getTextFragments()) {
            fragmentList.addItem(fragment);
        }

        return fragmentList;

    }

    @Override
    protected GenericList<Block> createBlocks(GenericList<TextFragment> textFragments) {
        // The empty and single-fragment shortcuts return what the loop below would produce for
        // those sizes.
        if (textFragments.size() == 0) {
            return new GenericList<Block>();
        }
        else if (textFragments.size() == 1) {
            GenericList<Block> fragment = new GenericList<Block>();
            fragment.addItem(new Block(textFragments.get_Item(0)));
            return fragment;
        }

        GenericList<Block> resultList = new GenericList<Block>();
        for (int index = 0; index < textFragments.size(); index++) {
            resultList.addItem(new Block(textFragments.get_Item(index)));
        }

        return resultList;
    }

}
