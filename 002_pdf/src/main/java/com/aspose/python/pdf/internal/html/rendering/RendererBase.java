package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The base of the renderers, which lay documents out and draw them into devices.
 */
public abstract class RendererBase implements Disposable {
    private PageSetup pageSetup;

    /**
     * The page setup of the rendering under way (set from the device's options before drawing).
     */
    public PageSetup getPageSetup() {
        return pageSetup;
    }

    protected void applyPageSetup(PageSetup pageSetup) {
        this.pageSetup = pageSetup;
    }

    @Override
    public void dispose() {
        pageSetup = null;
    }
}
