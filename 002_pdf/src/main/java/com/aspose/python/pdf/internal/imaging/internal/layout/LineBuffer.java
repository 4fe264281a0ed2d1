package com.aspose.python.pdf.internal.imaging.internal.layout;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.psd.TextLine;
import com.aspose.python.pdf.internal.imaging.internal.psd.TextRun;

/**
 * The lines of a text layer as layout builds them: a run goes to the line its index names, and a
 * run past the last line (or one added as a new line) opens a line of the buffer's width.
 */
public class LineBuffer {

    private final int width;
    private final ObjectList<TextLine> lines = new ObjectList<TextLine>();

    public LineBuffer(int width) {
        this.width = width;
    }

    public void add(TextRun run, boolean newLine) {
        if (newLine || run.getIndex() >= this.lines.size()) {
            this.lines.addItem(new TextLine(this.width));
            this.lines.get_Item(this.lines.size() - 1).addRun(run);
        } else {
            this.lines.get_Item(run.getIndex()).addRun(run);
        }
    }

    public int count() {
        return this.lines.size();
    }

    public TextLine get(int index) {
        return this.lines.get_Item(index);
    }

    /**
     * The index of the line that holds the run, or -1.
     */
    public int indexOf(TextRun run) {
        for (int i = 0; i < this.lines.size(); i++) {
            if (this.lines.get_Item(i).getRuns().contains(run)) {
                return i;
            }
        }

        return -1;
    }

    public void removeAt(int index) {
        this.lines.removeAt(index);
    }
}
