/*
 * Resource combining an int level with a ShadingBase such as MeshShading or Pattern2; both fields
 * stay at 0 and null until set.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ColorState extends ResourceBase {
    private int level;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    private ShadingBase shading;

    public final ShadingBase getShading() {
        return shading;
    }

    public final void setShading(ShadingBase value) {
        shading = value;
    }
}
