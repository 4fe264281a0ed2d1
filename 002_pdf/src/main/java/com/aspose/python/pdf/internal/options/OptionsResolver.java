package com.aspose.python.pdf.internal.options;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;

/**
 * The options one document is rendered with: a copy of the device's options, so that what the
 * rendering of the document adjusts (the page width, say) stays with that document.
 */
public final class OptionsResolver {
    private OptionsResolver() {
    }

    public static RenderingOptions resolve(RenderingOptions options, Document document) {
        return options.deepClone();
    }
}
