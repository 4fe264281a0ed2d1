/*
 * Object linking a ShadingWrapper and a PatchHolder; each of those in turn holds a Patch, so two
 * Patch references can be reached from one holder.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ShadingHolder extends ObjectBase {
    private ShadingWrapper shading;

    public final ShadingWrapper getShading() {
        return shading;
    }

    public final void setShading(ShadingWrapper value) {
        shading = value;
    }

    private PatchHolder wrapper;

    public final PatchHolder getWrapper() {
        return wrapper;
    }

    public final void setWrapper(PatchHolder value) {
        wrapper = value;
    }
}
