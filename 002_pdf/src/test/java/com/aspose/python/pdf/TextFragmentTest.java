/*
 * Each test builds a document from TextFragment paragraphs and passes it through
 * DocumentTest.saveAndOpen. The result is checked in one of two ways: by reading text back with
 * TextAbsorber or TextFragmentAbsorber, or by scanning page 1's content operators and annotations.
 * The fragments have set text state, hyperlinks, segments, position or rotation. Every test makes
 * its own document, so the tests share no state and may run in any order.
 */
package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller adds text to a new page in the default font (Helvetica, which needs no font file) and reads it back. */
public class TextFragmentTest {
    @Test
    void textAddedToANewPageReadsBack() {
        Document document = new Document();
        Page page = document.getPages().add();
        // The fragment has no position, and the read text must equal the string exactly, with no
        // added spaces or line breaks.
        page.getParagraphs().add(new TextFragment("Hello world"));
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        assertEquals("Hello world", absorber.getText());
    }

    @Test
    void aColouredFragmentIsNotUnderlined() {
        TextFragment fragment = new TextFragment("Hello world");
        // The default text state is checked as not underlined before the colour is set, so any
        // underline found later could only come from setting the colour.
        assertFalse(fragment.getTextState().isUnderline());
        fragment.getTextState().setForegroundColor(Color.getRed());
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);

        OperatorCollection contents = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getContents();
        // Operator collections are 1-based, so the loop runs from 1 to size inclusive. A Re
        // operator counts as a drawn line here, as in the segment test further down.
        for (int i = 1; i <= contents.size(); i++) {
            assertFalse(contents.get_Item(i) instanceof com.aspose.python.pdf.operators.Re, "underline drawn");
        }
    }

    @Test
    void characterAndWordSpacingAndScalingAreWritten() {
        TextFragment fragment = new TextFragment("Spaced words");
        fragment.getTextState().setCharacterSpacing(2f);
        fragment.getTextState().setWordSpacing(5f);
        fragment.getTextState().setHorizontalScaling(150f);
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);

        OperatorCollection contents = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getContents();
        // Each value starts at 0 and only its largest occurrence is kept. If the content sets Tc 2
        // and later resets it with Tc 0, tc stays 2, so each set value needs to appear only once.
        double tc = 0, tw = 0, tz = 0;
        for (int i = 1; i <= contents.size(); i++) {
            Operator op = contents.get_Item(i);
            if (op instanceof com.aspose.python.pdf.operators.SetCharacterSpacing)
                tc = Math.max(tc, ((com.aspose.python.pdf.operators.SetCharacterSpacing) op).getCharSpacing());
            if (op instanceof com.aspose.python.pdf.operators.SetWordSpacing)
                tw = Math.max(tw, ((com.aspose.python.pdf.operators.SetWordSpacing) op).getWordSpacing());
            if (op instanceof com.aspose.python.pdf.operators.SetHorizontalTextScaling)
                tz = Math.max(tz, ((com.aspose.python.pdf.operators.SetHorizontalTextScaling) op).getHorizontalScaling());
        }
        assertEquals(2, tc, 1e-6);
        assertEquals(5, tw, 1e-6);
        assertEquals(150, tz, 1e-6);
    }

    @Test
    void verticalAlignmentIsKept() {
        TextFragment fragment = new TextFragment("Centred");
        fragment.setVerticalAlignment(VerticalAlignment.Center);
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        // The alignment is read back from the fragment and from its text state, and both must be
        // Center once the fragment has been added to a page.
        assertEquals(VerticalAlignment.Center, fragment.getVerticalAlignment());
        assertEquals(VerticalAlignment.Center, fragment.getTextState().getVerticalAlignment());
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        assertEquals("Centred", absorber.getText());
    }

    @Test
    void fragmentHyperlinksBecomeLinkAnnotations() {
        Document document = new Document();
        Page page = document.getPages().add();
        Page second = document.getPages().add();
        // The target fragment sits on the second page, so both LocalHyperlink forms, by page
        // number and by fragment, should lead to page 2.
        TextFragment target = new TextFragment("Target");
        second.getParagraphs().add(target);
        LocalHyperlink toPage = new LocalHyperlink();
        toPage.setTargetPageNumber(2);
        // The annotations are expected in the order the fragments are added: the web link first,
        // then the two local links.
        Hyperlink[] links = {new WebHyperlink("https://example.com"), toPage, new LocalHyperlink(target)};
        for (Hyperlink link : links) {
            TextFragment fragment = new TextFragment("Link");
            fragment.setHyperlink(link);
            page.getParagraphs().add(fragment);
        }
        AnnotationCollection annotations = DocumentTest.saveAndOpen(document).getPages().get_Item(1).getAnnotations();
        // Only the three linked fragments on page 1 give annotations; the target on page 2 adds
        // none there.
        assertEquals(3, annotations.size());
        LinkAnnotation web = (LinkAnnotation) annotations.get_Item(1);
        assertEquals("https://example.com", ((GoToURIAction) web.getAction()).getURI());
        // A height over 5 shows the link rectangle spans the text line and is not flat. The height
        // goes into the failure message.
        assertTrue(web.getRect().getHeight() > 5, "" + web.getRect().getHeight());
        for (int i = 2; i <= 3; i++) {
            GoToAction goTo = (GoToAction) ((LinkAnnotation) annotations.get_Item(i)).getAction();
            assertEquals(2, ((ExplicitDestination) goTo.getDestination()).getPageNumber());
        }
    }

    @Test
    void segmentLinesAndScriptsAreDrawnWhereTheSegmentLands() {
        TextFragment fragment = new TextFragment("Underlined ");
        for (String text : new String[]{"struck", " up", " down"}) {
            // The three added segments follow the one the constructor makes from "Underlined ", so
            // the fragment holds four segments indexed 1 to 4.
            fragment.getSegments().add(new TextSegment(text));
        }
        fragment.getSegments().get_Item(1).getTextState().setUnderline(true);
        fragment.getSegments().get_Item(2).getTextState().setStrikeOut(true);
        fragment.getSegments().get_Item(3).getTextState().setSuperscript(true);
        fragment.getSegments().get_Item(4).getTextState().setSubscript(true);
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        Document saved = DocumentTest.saveAndOpen(document);

        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(saved);
        TextFragmentCollection read = absorber.getTextFragments();
        // The four segments have different states, and each comes back as a fragment of its own,
        // in the order written.
        assertEquals(4, read.size());
        OperatorCollection contents = saved.getPages().get_Item(1).getContents();
        int lines = 0;
        for (int i = 1; i <= contents.size(); i++) {
            if (contents.get_Item(i) instanceof com.aspose.python.pdf.operators.Re) {
                com.aspose.python.pdf.operators.Re line = (com.aspose.python.pdf.operators.Re) contents.get_Item(i);
                // The ++lines pairing ties the first Re to fragment 1 (underline) and the second
                // to fragment 2 (strike-out). It assumes the rectangles are written in segment
                // order.
                Rectangle text = read.get_Item(++lines).getRectangle();
                assertEquals(text.getLLX(), line.getX(), 0.01);
                // Each line must start at its segment's left edge (to 0.01), be wider than 20, and
                // have its y strictly inside the segment's box, for both the underline and the
                // strike line.
                assertTrue(line.getWidth() > 20 && line.getY() > text.getLLY() && line.getY() < text.getURY(), line.getY() + " " + text);
            }
        }
        // Only the underline and the strike-out draw rectangles; superscript and subscript move
        // the baseline without drawing anything.
        assertEquals(2, lines);
        double baseline = read.get_Item(1).getBaselinePosition().getYIndent();
        // The superscript's baseline must rise more than 1 unit above segment 1's baseline, and
        // the subscript's must sink more than 1 unit below it.
        assertTrue(read.get_Item(3).getBaselinePosition().getYIndent() > baseline + 1);
        assertTrue(read.get_Item(4).getBaselinePosition().getYIndent() < baseline - 1);
    }

    @Test
    void rotatedTextTurnsAboutItsPosition() {
        TextFragment fragment = new TextFragment("Rotated text");
        fragment.setPosition(new Position(200, 400));
        fragment.getTextState().setRotation(90);
        Document document = new Document();
        document.getPages().add().getParagraphs().add(fragment);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        // The rotated fragment is the only text on the page, so it is fragment 1.
        Rectangle box = absorber.getTextFragments().get_Item(1).getRectangle();
        // turned a quarter left, the text runs up from its position: its box stands left of x 200 + descent
        assertEquals(400, box.getLLY(), 3);
        assertTrue(box.getURX() > 200 && box.getURX() < 205 && box.getHeight() > 40, box.toString());
    }

    @Test
    void segmentsAddedAfterThePositionIsSetAreDrawnThere() {
        // The position is set on a fragment with no text yet, and segments added afterwards must
        // still be drawn at that position.
        TextFragment empty = new TextFragment();
        empty.setPosition(new Position(300, 400));
        empty.getSegments().add(new TextSegment("X"));
        TextFragment text = new TextFragment("AB");
        text.setPosition(new Position(300, 200));
        text.getSegments().add(new TextSegment("CD"));
        Document document = new Document();
        document.getPages().add().getParagraphs().add(empty);
        document.getPages().get_Item(1).getParagraphs().add(text);
        TextFragmentAbsorber absorber = new TextFragmentAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        for (TextFragment read : absorber.getTextFragments()) {
            // Only "X" belongs at y 400; every other fragment read back belongs to the fragment
            // placed at y 200. The tolerance is 3.
            assertEquals(read.getText().equals("X") ? 400 : 200, read.getPosition().getYIndent(), 3, read.getText());
        }
        // Three fragments come back in all, each one checked against its y by the loop above.
        assertEquals(3, absorber.getTextFragments().size());
    }

    @Test
    void aFragmentMadeOfSegmentsReadsBack() {
        TextSegmentCollection segments = new TextSegmentCollection();
        TextSegment first = new TextSegment("Hello ");
        first.getTextState().setFontSize(12);
        segments.add(first);
        // the second segment takes the fragment's font and size, that is the first segment's
        segments.add(new TextSegment("world"));
        Document document = new Document();
        // The text "Hello world" is passed together with segments that already hold that text. The
        // read text must match exactly once, not twice.
        document.getPages().add().getParagraphs().add(new TextFragment("Hello world", segments));
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(DocumentTest.saveAndOpen(document));
        assertEquals("Hello world", absorber.getText());
    }
}
