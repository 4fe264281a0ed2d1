package com.aspose.python.pdf.text;

/**
 * The last step of a page's text extraction (TextAbsorber.extractText): nothing in the tree asks
 * for a change to the text the absorber assembled, so it is given back as it is; no text (a
 * parser that found none) becomes the empty text the absorber measures.
 */
public final class ExtractedTextPostProcessor {
    private ExtractedTextPostProcessor() {
    }

    public static String process(String pageText) {
        return pageText == null ? "" : pageText;
    }
}
