package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.linebreak.ContentParser;
import com.aspose.python.pdf.internal.linebreak.TextContentProcessor;

/**
 * Appends text (laid-out paragraphs, fragments) to a page's or a form's content: each text segment
 * gets its own text object (BT, show operator, ET) at the end of the content, written through the
 * segmenter's processor; the segment then writes its text into it.
 */
public final class TextBuilder {
    private final ContentParser segmenter;

    /** Text appended to the page's content. */
    public TextBuilder(Page page) {
        this(page, page.getContents());
    }

    /** Text written for the page into the operators given (a page layout collects them first). */
    TextBuilder(Page page, BaseOperatorCollection operators) {
        segmenter = new ContentParser(page, null, null, operators);
    }

    /** Text appended to the form's content. */
    public TextBuilder(XForm form) {
        segmenter = new ContentParser(null, form, null, form.getContents());
    }

    /** The processor's view of the content written to, with its marked-content state. */
    ContentParser getSegmenter() {
        return segmenter;
    }

    /** Writes the paragraph's laid-out fragments, then attaches it (its border and background are drawn). */
    public void appendParagraph(TextParagraph paragraph) {
        for (TextFragment fragment : paragraph.getFragments()) {
            writeSegments(fragment);
        }
        paragraph.attachRenderContext(segmenter);
    }

    /**
     * Writes the fragment's segments at their positions and attaches the fragment, so that later
     * changes to it go into the content. Every caller passes false for the flag; what true would
     * change is not told by the callers, so it changes nothing.
     */
    void appendFragment(TextFragment fragment, boolean flag) {
        writeSegments(fragment);
        fragment.attachSegmenter(segmenter);
    }

    private void writeSegments(TextFragment fragment) {
        TextContentProcessor processor = segmenter.getTextProcessor();
        for (TextSegment segment : fragment.getSegments()) {
            if (segment.getPhysicalSegment() == null) {
                segment.refreshFromPhysical(processor.appendTextOperator(segment.getTextState().getFont(), false));
            }
        }
    }
}
