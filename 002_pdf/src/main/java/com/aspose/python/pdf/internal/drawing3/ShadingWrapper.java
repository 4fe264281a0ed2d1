/*
 * Object holding one Patch reference directly, the same shape as PatchHolder.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ShadingWrapper extends ObjectBase {
    private Patch patch;

    public final Patch getPatch() {
        return patch;
    }

    public final void setPatch(Patch value) {
        patch = value;
    }
}
