package com.aspose.python.pdf.internal.scopes;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Puts rendering options in force on a browsing context until disposed; then the options in force
 * before are back.
 */
public class StyleScope implements Disposable {
    private final HtmlContext context;
    private final RenderingOptions previous;

    public StyleScope(HtmlContext context, RenderingOptions options) {
        this.context = context;
        this.previous = context.getRenderingOptions();
        context.setRenderingOptions(options);
    }

    @Override
    public void dispose() {
        context.setRenderingOptions(previous);
    }
}
