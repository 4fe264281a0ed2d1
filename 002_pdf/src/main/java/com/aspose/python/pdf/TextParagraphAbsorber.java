/*
 * Collects text paragraphs from a page, at most one for each given rectangle. For each rectangle,
 * visit runs a fragment search limited to that rectangle. It groups the fragments into lines keyed
 * by their lower-left Y, and within each line by lower-left X. It then builds a TextParagraph from
 * those lines and adds it to the shared paragraphs collection. Page content updates are suppressed
 * while each rectangle is processed and resumed afterwards.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.PairList;

/** 
 Class contains information about text paragraphs from PDF document.
*/
public final class TextParagraphAbsorber extends TextAbsorber
{
    /**
     * These are the areas searched on every visited page, iterated in array order; a null array
     * makes the for-each in visit throw NullPointerException.
     */
    private com.aspose.python.pdf.Rectangle[] rectangles;
    private com.aspose.python.pdf.TextParagraphCollection paragraphs;

    /**
     * Replaces the rectangles and starts a new, empty collection, so calling setRectangles
     * discards any paragraphs gathered earlier.
     */
    private void initialize(com.aspose.python.pdf.Rectangle[] rect)
    {
        rectangles = rect;
        paragraphs = new com.aspose.python.pdf.TextParagraphCollection();
    }

    /** 
     Gets the text paragraphs collection.
    */
    public com.aspose.python.pdf.TextParagraphCollection getTextParagraphs() { return paragraphs; }

    public void setTextParagraphs(com.aspose.python.pdf.TextParagraphCollection value) { this.paragraphs = value; }

    /** 
     Gets the text rectangles.
    */
    public com.aspose.python.pdf.Rectangle[] getRectangles() { return rectangles; }

    public void setRectangles(com.aspose.python.pdf.Rectangle[] rect) { initialize(rect); }

    /** 
     Class constructor.
     
     @param rect Array of text rectangles to extract text.
    */
    public TextParagraphAbsorber(com.aspose.python.pdf.Rectangle[] rect)
    {
        initialize(rect);
    }

    /** 
     Function that receives page of pdf document.
     
     @param page The PDF page to visit.
    */    
    @Override
    public void visit(com.aspose.python.pdf.Page page)
    {
        // This is set on each visit, so after several pages the collection holds the last page's
        // info while paragraphs keep accumulating.
        paragraphs.pageInfo = page.getPageInfo();
        for (com.aspose.python.pdf.Rectangle rect : rectangles)
        {
            // A new absorber for each rectangle keeps one rectangle's fragments from mixing with
            // another's.
            com.aspose.python.pdf.TextFragmentAbsorber textFabsorber = 
                new com.aspose.python.pdf.TextFragmentAbsorber(
                    StringHelper.Empty, 
                    new TextSearchOptions(rect));
            
            textFabsorber.visit(page);
            page.getContents().suppressUpdate();
            
            // The finally block makes resumeUpdate run even if grouping or building throws;
            // without it, updates would stay suppressed.
            try
            {
                // fragments grouped by bottom coordinate, then by left coordinate
                PairList<Double, PairList<Double, com.aspose.python.pdf.TextFragment>> vals = 
                    new PairList<Double, PairList<Double, com.aspose.python.pdf.TextFragment>>();
                
                for (com.aspose.python.pdf.TextFragment frag : textFabsorber.getTextFragments())
                {
                    StringHelper.trim(frag.getText(), new char[0]);
                
                    // Fragments that share LLY form one line, and a later fragment with the same
                    // LLY and LLX is dropped in favour of the first. For example, fragments at
                    // (10, 700), (50, 700) and (10, 680) give two lines, the first holding two
                    // fragments.
                    if(!vals.containsKey(frag.getRectangle().getLLY()))
                    {
                        vals.addItem(frag.getRectangle().getLLY(), new PairList<Double, com.aspose.python.pdf.TextFragment>());
                    }
                    
                    PairList<Double, com.aspose.python.pdf.TextFragment> valsLLY = vals.get_Item(frag.getRectangle().getLLY());
                    if (!valsLLY.containsKey(frag.getRectangle().getLLX()))
                        valsLLY.addItem(frag.getRectangle().getLLX(), frag);
                }
                
                // A rectangle that yields no fragments adds no paragraph.
                if (vals.size() > 0)
                {
                    GenericList<PairList<Double, com.aspose.python.pdf.TextFragment>> sortedVals = 
                        new GenericList<PairList<Double, com.aspose.python.pdf.TextFragment>>();
                    
                    for (Double topVal : vals.getKeys())
                    {
                        PairList<Double, com.aspose.python.pdf.TextFragment> subVals = vals.get_Item(topVal);
                        // Inserting at the front reverses the key order, so keys 700 then 680 give
                        // lines in the order 680, 700.
                        sortedVals.insertItem(0, subVals);

                        for (Double leftVal : subVals.getKeys())
                        {
                            com.aspose.python.pdf.TextFragment fragmentBuilded = subVals.get_Item(leftVal);
                            // Loads the text of each fragment's segment at position 1 before that
                            // segment is moved into a new line.
                            fragmentBuilded.getSegments().get_Item(1).loadText();
                        }
                    }

                    com.aspose.python.pdf.TextParagraph text = new com.aspose.python.pdf.TextParagraph();
                    text.setVerticalAlignment(com.aspose.python.pdf.VerticalAlignment.Top);
                    text.setAnchorBottom(true);
                    text.setRectangle(rect);
    
                    for (PairList<Double, com.aspose.python.pdf.TextFragment> subVals : sortedVals)
                    {
                        com.aspose.python.pdf.TextFragment fragment = new com.aspose.python.pdf.TextFragment();

                        if (fragment.getSegments().size() > 0)
                            fragment.getSegments().delete(1);

                        for (Double leftVal : subVals.getKeys())
                        {
                            com.aspose.python.pdf.TextFragment curFrag = subVals.get_Item(leftVal);
                            com.aspose.python.pdf.TextSegment seg = curFrag.getSegments().get_Item(1);
                            // Segments join the line in the order subVals.getKeys() yields the X
                            // keys, and each group becomes one line of the paragraph in sortedVals
                            // order.
                            fragment.getSegments().add(seg);
                        }

                        text.appendLine(fragment);
                    }

                    // The paragraph is laid out as its lines are appended; it is only gathered,
                    // not written to the page, which an absorber reads without changing.
                    paragraphs.add(text);
                }
            }
            finally
            {
                page.getContents().resumeUpdate();
            }
        }
    }
}
