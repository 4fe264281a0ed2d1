package com.aspose.python.pdf.internal.html;

/**
 * Tells whether a browsing context is inside a rendering pass, and with which layout options.
 * Passes nest: each begin is paired with an end.
 */
public class RenderState {
    private int depth;
    private Object options;
    private final java.util.ArrayList<Object> saved = new java.util.ArrayList<>();

    public void begin(Object layoutOptions) {
        depth++;
        saved.add(options);
        options = layoutOptions;
    }

    public void end() {
        if (depth > 0) {
            --depth;
            options = saved.remove(saved.size() - 1);
        }
    }

    public boolean isRendering() {
        return depth > 0;
    }

    public Object getOptions() {
        return options;
    }
}
