/*
 * Breaks a page into blocks that can each be redrawn elsewhere: graphics runs from a segment
 * builder, one text block per text segment, one block per image placement and one per annotation,
 * added in that order.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.ImagePlacement;
import com.aspose.python.pdf.ImagePlacementAbsorber;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.TextFragmentAbsorber;
import com.aspose.python.pdf.TextSegment;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class PageElementCollector {

    public Page getPage() {
        return page;
    }

    /**
     * Returns the live list, in the order the constructor added blocks.
     */
    public GenericList<PageBlock> getElements() {
        return elements;
    }

    private Page page;
    private GenericList<PageBlock> elements;

    public PageElementCollector(Page target) {
        // The page is assigned before any block is built, since blocks read it through getPage,
        // for example when an annotation block checks the document's form.
        page = target;
        elements = new GenericList<>();

        SegmentBuilder sb = new SegmentBuilder(this);
        sb.buildRuns();

        for (GraphicsElement el : sb.getRuns()) {
            elements.addItem(el);
        }

        TextFragmentAbsorber tfs = new TextFragmentAbsorber();
        tfs.visit(target);

        for (TextFragment p : tfs.getTextFragments()) {
            for (TextSegment ps : p.getSegments()) {
                TextElement el = new TextElement(this, ps);
                elements.addItem(el);
            }
        }

        ImagePlacementAbsorber ima = new ImagePlacementAbsorber();
        ima.visit(target);

        for (ImagePlacement ip : ima.getImagePlacements()) {
            ImageElement el = new ImageElement(this, ip);
            elements.addItem(el);
        }

        for (com.aspose.python.pdf.Annotation annot : target.getAnnotations()) {
            AnnotationElement el = new AnnotationElement(this, annot);
            elements.addItem(el);
        }
    }
}
