package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.ms.System.LayoutOptions;

/**
 * A renderer of documents of one kind: draws them into a device, with the given layout options or
 * the default ones.
 */
public abstract class BaseRenderer<TDocument> extends RendererBase {
    public abstract void render(IDevice device, LayoutOptions layoutOptions, TDocument... documents);

    public abstract void render(IDevice device, LayoutOptions layoutOptions, TDocument document);

    public void render(IDevice device, TDocument document) {
        render(device, LayoutOptions.DEFAULT, document);
    }

    public void render(IDevice device, TDocument... documents) {
        render(device, LayoutOptions.DEFAULT, documents);
    }
}
