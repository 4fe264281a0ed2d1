package com.aspose.python.pdf.internal.drawing2d;

import com.aspose.python.pdf.internal.gradient.PathData;

/**
 * An open container of a Graphics2: the state saved when it was opened, which closing it puts
 * back.
 */
public final class GraphicsContainer {
    private final PathData state;

    public GraphicsContainer(PathData state) {
        this.state = state;
    }

    public PathData getState() {
        return state;
    }
}
