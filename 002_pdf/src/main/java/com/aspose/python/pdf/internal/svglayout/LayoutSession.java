/*
 * Holds the rendering options and the document for one layout, and exposes the options through
 * SvgLayoutContext so layout code needs only that interface to read the page setup. Sessions are
 * made through open. dispose clears both fields, so getOptions and getDocument return null
 * afterwards.
 */
package com.aspose.python.pdf.internal.svglayout;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The layout of one document with one set of rendering options.
 */
public class LayoutSession implements SvgLayoutContext, Disposable {
    private RenderingOptions options;
    private Document document;

    private LayoutSession(RenderingOptions options, Document document) {
        this.options = options;
        this.document = document;
    }

    public static LayoutSession open(RenderingOptions options, Document document) {
        return new LayoutSession(options, document);
    }

    @Override
    public RenderingOptions getOptions() {
        return options;
    }

    public Document getDocument() {
        return document;
    }

    @Override
    public void dispose() {
        options = null;
        document = null;
    }
}
