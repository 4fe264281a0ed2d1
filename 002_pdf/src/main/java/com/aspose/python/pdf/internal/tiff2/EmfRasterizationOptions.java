package com.aspose.python.pdf.internal.tiff2;

/**
 * The rasterization options of an EMF image: the vector options and the render mode, which
 * records draw the picture. As the record player reads it: 1 plays the EMF records alone (EMF+
 * comments are skipped); 3 plays the EMF records also while EMF+ content is active; any other
 * value (0 by default) lets EMF+ content, where present, stand for the EMF records it covers.
 */
public class EmfRasterizationOptions extends VectorRasterizationOptions {
    private int mode;

    public EmfRasterizationOptions() {
    }

    public EmfRasterizationOptions(EmfRasterizationOptions options) {
        super(options);
        mode = options.mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new EmfRasterizationOptions(this);
    }
}
