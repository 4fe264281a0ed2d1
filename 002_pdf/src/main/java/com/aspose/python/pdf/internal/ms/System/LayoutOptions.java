package com.aspose.python.pdf.internal.ms.System;

/**
 * The options a layout pass runs with. It is a value: getOptions gives the value that a renderer
 * hands on to the layout (RenderState.begin).
 */
public final class LayoutOptions {
    public static final LayoutOptions DEFAULT = new LayoutOptions();

    public LayoutOptions getOptions() {
        return this;
    }
}
