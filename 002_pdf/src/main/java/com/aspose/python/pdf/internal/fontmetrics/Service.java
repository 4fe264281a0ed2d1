package com.aspose.python.pdf.internal.fontmetrics;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.services.IService;

/**
 * The font metrics service of a browsing context: measures text in the fonts of the document it is
 * attached to.
 */
public interface Service extends IService {
    void attach(Document document);

    /**
     * The advance width of the text, in the units of the font size.
     */
    float measureText(String text, String fontFamily, int fontStyle, float fontSize);
}
