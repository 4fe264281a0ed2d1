package com.aspose.python.pdf.internal.imaging.internal.path2;

/**
 * A graphics container: the state saved when it was entered, which leaving it restores.
 */
public final class GraphicsContainer {
    private final GraphicsState state;

    public GraphicsContainer(GraphicsState state) {
        this.state = state;
    }

    public GraphicsState getState() {
        return state;
    }
}
