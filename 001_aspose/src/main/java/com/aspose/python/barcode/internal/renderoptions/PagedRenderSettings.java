/*
 * Extends RenderSettings with an array of page specifications and a pass count starting at 0.
 */
package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

public class PagedRenderSettings extends RenderSettings {
    private ComponentInfo[] pageSpecs;

    //get or set page specification
    public final ComponentInfo[] getPageSpecs() {
        return pageSpecs;
    }

    public final void setPageSpecs(ComponentInfo[] value) {
        pageSpecs = value;
    }

    private int passCount = 0;

    //get or set pass count
    public final int getPassCount() {
        return passCount;
    }

    public final void setPassCount(int value) {
        passCount = value;
    }


    public PagedRenderSettings() {
    }

    /**
     * Only base fields are copied; pageSpecs starts null and passCount starts at 0.
     */
    public PagedRenderSettings(RenderSettings options) {
        super(options);
    }
}
