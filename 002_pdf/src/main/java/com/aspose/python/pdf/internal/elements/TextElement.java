package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.textmodel.TextStyleRun;

/**
 * A CDR text block: its runs (lines or frames, each with its own text items), in reading order.
 */
public class TextElement extends Element2 {
    private final ObjectList<TextStyleRun> runs = new ObjectList<TextStyleRun>();

    public ObjectList<TextStyleRun> getRuns() {
        return runs;
    }

    public void add(TextStyleRun run) {
        runs.addItem(run);
    }
}
