package com.aspose.python.pdf.internal.imaging.internal.graphicsstate;

import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.drawing.EffectParams;

public class GraphicsState extends ObjectBase<GraphicsState> {
    private int index;
    private EffectParams matrix = new EffectParams();
    private EffectParams clipPath = new EffectParams();
    private EffectParams[] patterns;
    private byte[] data;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final EffectParams getMatrix() {
        return matrix.copy();
    }

    public final void setMatrix(EffectParams value) {
        matrix = value.copy();
    }

    public final EffectParams getClipPath() {
        return clipPath.copy();
    }

    public final void setClipPath(EffectParams value) {
        clipPath = value.copy();
    }

    public final EffectParams[] getPatterns() {
        return patterns;
    }

    public final void setPatterns(EffectParams[] value) {
        patterns = value;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    @Override
    public void CloneTo(GraphicsState other) {
        other.index = index;
        other.matrix = matrix.copy();
        other.clipPath = clipPath.copy();
        other.patterns = patterns;
        other.data = data;
    }

    @Override
    public GraphicsState Clone() {
        GraphicsState result = new GraphicsState();
        CloneTo(result);
        return result;
    }
}
