/*
 * Turns one page into an ordered list of blocks and the page's joined text. processPage asks a
 * subclass for the page's text fragments, sorts them with the supplied rectangle comparer, asks
 * the subclass to group the sorted fragments into blocks, then concatenates the block texts. The
 * exclude and search rectangles are plain shared state that subclasses read while collecting
 * fragments, so they must be set before processPage is called to take effect.
 */
package com.aspose.python.pdf.internal.comparison;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.internal.blocks.Block;
import com.aspose.python.pdf.internal.blocks.RectangleComparer;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ComparisonDelegate;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public abstract class ExtractedFragmentsProcessorBase {
    private Rectangle[] excludeRectangles;

    final Rectangle[] getExcludeRectangles() {
        return excludeRectangles;
    }

    public final void setExcludeRectangles(Rectangle[] value) {
        excludeRectangles = value;
    }

    private Rectangle searchRectangle;

    final Rectangle getSearchRectangle() {
        return searchRectangle;
    }

    public final void setSearchRectangle(Rectangle value) {
        searchRectangle = value;
    }

    /**
     * Decides fragment order for every page processed by this instance; it is fixed at
     * construction.
     */
    private final RectangleComparer rectangleComparer;

    protected ExtractedFragmentsProcessorBase(RectangleComparer rectangleComparer) {
        this.rectangleComparer = rectangleComparer;
    }

    /**
     * text is an out parameter: the caller passes an array of at least one element and text[0]
     * receives the joined block text. Sorting happens before createBlocks, so subclasses always
     * receive fragments in the comparer's order.
     */
    public final GenericList<Block> processPage(Page pageData, String[] text) {
        GenericList<TextFragment> fragments = collectFragments(pageData);
        fragments.sort(new ComparisonDelegate<TextFragment>() {
            public String getSignature() {
                return "Aspose.Pdf.Comparison.SideBySideComparison.ExtractedFragmentsProcessorBase.TextFragmentsCompare(Aspose.Pdf.Text.TextFragment,Aspose.Pdf.Text.TextFragment)";
            }

            @Override
            public int compare(TextFragment a, TextFragment b) {
                return ExtractedFragmentsProcessorBase.this.compareFragments(a, b);
            }
        });
        GenericList<Block> blocks = createBlocks(fragments);
        text[0] = joinText(blocks);
        return blocks;
    }

    protected abstract GenericList<TextFragment> collectFragments(Page pageData);

    protected abstract GenericList<Block> createBlocks(GenericList<TextFragment> textFragments);

    /**
     * Only the two fragments' rectangles are compared, so fragment text plays no part in the
     * order.
     */
    private int compareFragments(TextFragment a, TextFragment b) {
        Rectangle rectangle1 = a.getRectangle();
        Rectangle rectangle2 = b.getRectangle();
        return rectangleComparer.compare(rectangle1, rectangle2);
    }

    private String joinText(GenericList<Block> blocks) {
        TextBuilder2 builder = new TextBuilder2();
        Iterator<Block> iterator = blocks.iterator();
        // The finally block disposes the iterator when it implements Disposable, even if reading a
        // block's text throws.
        try {
            while (iterator.hasNext()) {
                builder.append(iterator.next().getText());
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // No separator is inserted between blocks, so any spacing in the result must already be
        // part of each block's text.
        return builder.toString();
    }
}
