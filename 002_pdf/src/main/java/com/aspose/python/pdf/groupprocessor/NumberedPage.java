package com.aspose.python.pdf.groupprocessor;

/**
 * A leaf of the page tree found by the fast extraction: where its dictionary stands, the fonts it
 * inherits or holds, the parser of its contents and, once extracted, its text.
 */
final class NumberedPage {
    final ByteRange range;
    final PdfEntryMap fontMap;
    boolean fontsLoaded;
    ContentStreamTextParser parser;
    String text;

    NumberedPage(ByteRange range, PdfEntryMap fontMap) {
        this.range = range;
        this.fontMap = fontMap;
    }
}
