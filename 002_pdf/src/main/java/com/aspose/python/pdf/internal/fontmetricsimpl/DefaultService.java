package com.aspose.python.pdf.internal.fontmetricsimpl;

import com.aspose.python.pdf.internal.fontmetrics.Service;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Document;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Measures text with the fonts of the platform (Java2D), the family falling back to the platform's
 * serif font when it is not installed.
 */
public class DefaultService implements Service {
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    private final HtmlContext context;
    private Document document;

    public DefaultService(HtmlContext context) {
        this.context = context;
    }

    public HtmlContext getContext() {
        return context;
    }

    public Document getDocument() {
        return document;
    }

    @Override
    public void attach(Document document) {
        this.document = document;
    }

    /**
     * Font style bits: 1 bold, 2 italic.
     */
    @Override
    public float measureText(String text, String fontFamily, int fontStyle, float fontSize) {
        int style = ((fontStyle & 1) != 0 ? Font.BOLD : 0) | ((fontStyle & 2) != 0 ? Font.ITALIC : 0);
        Font font = new Font(fontFamily == null ? Font.SERIF : fontFamily, style, 1).deriveFont(fontSize);
        return (float) font.getStringBounds(text, RENDER_CONTEXT).getWidth();
    }
}
