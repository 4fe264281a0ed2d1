package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A pattern brush (brush type 7): a cell of scene content repeated under the brush's transform,
 * with a wrap mode for how the cells meet.
 */
public class PatternBrush extends Brush2 {
    private final GraphicElement content;
    private final Matrix2 transform;
    private final int wrapMode;

    public PatternBrush(GraphicElement content, Matrix2 transform, int wrapMode) {
        this.content = content;
        this.transform = transform;
        this.wrapMode = wrapMode;
    }

    @Override
    public int getBrushType() {
        return 7;
    }

    public GraphicElement getContent() {
        return content;
    }

    public Matrix2 getTransform() {
        return transform;
    }

    public int getWrapMode() {
        return wrapMode;
    }
}
