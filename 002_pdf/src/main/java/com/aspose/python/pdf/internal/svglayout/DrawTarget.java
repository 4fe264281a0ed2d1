/*
 * Pairs a rendering device with the document being drawn, so a render tree's draw gets both from
 * one argument. Instances come from create, since the constructor is private. dispose drops both
 * references, after which either getter returns null.
 */
package com.aspose.python.pdf.internal.svglayout;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The device a layout is drawn into, with the document the layout belongs to.
 */
public class DrawTarget implements Disposable {
    private IDevice device;
    private Document document;

    private DrawTarget(IDevice device, Document document) {
        this.device = device;
        this.document = document;
    }

    public static DrawTarget create(IDevice device, Document document) {
        return new DrawTarget(device, document);
    }

    public IDevice getDevice() {
        return device;
    }

    public Document getDocument() {
        return document;
    }

    @Override
    public void dispose() {
        // Clearing the fields lets the device and document be released even while this target is
        // still referenced.
        device = null;
        document = null;
    }
}
