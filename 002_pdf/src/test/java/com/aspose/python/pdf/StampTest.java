/*
 * Each test builds a one-page Document, adds a TextStamp with one or two settings changed, and
 * checks where the stamp ended up. Most tests reopen the saved document through
 * DocumentTest.saveAndOpen and read positions with a TextFragmentAbsorber. The drawn-stamp tests
 * inspect the first form XObject in the page resources instead. Fragment collections are indexed
 * from 1, and the tests rely on fragments coming back in the order the stamps were added.
 * Positions are compared in page space within small tolerances.
 */
package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller stamps pages of a new document and reads back where the stamps landed. */
public class StampTest {
    @Test
    void alignedTextStampsLandInsideThePage() {
        Document document = new Document();
        Page page = document.getPages().add();
        // One stamp is added for each vertical alignment, all on the same page, so fragments 1, 2
        // and 3 are top, centre and bottom.
        VerticalAlignment[] alignments = {VerticalAlignment.Top, VerticalAlignment.Center, VerticalAlignment.Bottom};
        for (VerticalAlignment alignment : alignments) {
            TextStamp stamp = new TextStamp("Stamp " + alignment);
            stamp.setVerticalAlignment(alignment);
            // Every stamp uses the same 20 pt size, which is why the last assertion can expect the
            // top and centre boxes to have equal heights.
            stamp.getTextState().setFontSize(20);
            page.addStamp(stamp);
        }
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        double height = page.getRect().getHeight();
        Rectangle top = absorber.getTextFragments().get_Item(1).getRectangle();
        Rectangle centre = absorber.getTextFragments().get_Item(2).getRectangle();
        Rectangle bottom = absorber.getTextFragments().get_Item(3).getRectangle();
        // Top puts the box's upper edge at the page height, and Center puts the box's midpoint at
        // half of it; on a page 842 high, that midpoint is expected at 421 ± 0.5.
        assertEquals(height, top.getURY(), 0.5);
        assertEquals(height / 2, (centre.getLLY() + centre.getURY()) / 2, 0.5);
        assertEquals(0, bottom.getLLY(), 0.5);
        assertEquals(top.getHeight(), centre.getHeight(), 0.01);
    }

    @Test
    void baselineStampPutsItsBaselineAtTheYIndentWithDescendersInsideTheForm() {
        Document document = new Document();
        Page page = document.getPages().add();
        TextStamp stamp = new TextStamp("Baseline Ag");
        // With this flag, YIndent 400 is where the baseline sits rather than the bottom of the
        // box, so the descender of "g" reaches below 400.
        stamp.setTreatYIndentAsBaseLine(true);
        stamp.setXIndent(100);
        stamp.setYIndent(400);
        page.addStamp(stamp);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        TextFragment text = absorber.getTextFragments().get_Item(1);
        assertEquals(400, text.getBaselinePosition().getYIndent(), 0.01);
        // The form's BBox is in the form's own space, so the fragment's bottom is shifted down by
        // the 400 indent before comparing; a fragment bottom at 395.5 needs a BBox starting at or
        // below -4.5.
        assertTrue(page.getResources().getForms().get_Item(1).getBBox().getLLY() <= text.getRectangle().getLLY() - 400 + 0.01);
    }

    @Test
    void lineBreakInAStringStampStartsALineBelow() {
        Document document = new Document();
        Page page = document.getPages().add();
        // The "\n" splits the stamp into two lines, and the absorber returns them as two
        // fragments.
        TextStamp stamp = new TextStamp("Two\nlines gy");
        stamp.setXIndent(100);
        stamp.setYIndent(400);
        page.addStamp(stamp);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        TextFragment first = absorber.getTextFragments().get_Item(1);
        TextFragment second = absorber.getTextFragments().get_Item(2);
        assertEquals("Two", first.getText());
        assertEquals("lines gy", second.getText());
        // Both lines start at the same X indent, and the second line's top lies at or below the
        // first line's bottom.
        assertEquals(first.getRectangle().getLLX(), second.getRectangle().getLLX(), 0.01);
        assertTrue(second.getRectangle().getURY() <= first.getRectangle().getLLY() + 0.01);
    }

    /**
     * The timeout runs the test on a separate thread, so a run that never ends fails after 20
     * seconds instead of blocking the suite.
     */
    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void drawnStampHoldsOutlinesAndNoFonts() {
        Document document = new Document();
        Page page = document.getPages().add();
        TextStamp stamp = new TextStamp("Drawn");
        // setDraw(true) draws the text as paths, so the form is expected to hold no font resources
        // but a non-empty content stream.
        stamp.setDraw(true);
        page.addStamp(stamp);
        // The stamp is read back as form 1 in the resources of page 1 of the reopened document.
        XForm form = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getResources().getForms().get_Item(1);
        assertEquals(0, form.getResources().getFonts().size());
        assertTrue(form.getContents().size() > 0);
    }

    @Test
    void drawnStampRestoresEachStateItSaves() {
        Document document = new Document();
        Page page = document.getPages().add();
        TextStamp stamp = new TextStamp("Drawn");
        stamp.setDraw(true);
        page.addStamp(stamp);
        // depth tracks q/Q nesting in the form's own content: +1 for each GSave and -1 for each
        // GRestore. It must end at 0, and no save or reopen is involved.
        int depth = 0;
        for (Operator op : page.getResources().getForms().get_Item(1).getContents()) {
            depth += op instanceof com.aspose.python.pdf.operators.GSave ? 1 : op instanceof com.aspose.python.pdf.operators.GRestore ? -1 : 0;
        }
        assertEquals(0, depth);
    }
}
