package com.aspose.python.pdf.internal.imaging.internal.io;

import com.aspose.python.pdf.internal.imaging.internal.layout.LineSplitter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * Reads a text line by line; getLines gives all its lines whatever has been read.
 */
public class LineReader {
    private final String[] lines;
    private int position;

    public LineReader(String text) {
        this.lines = LineSplitter.split(text);
    }

    public IEnumerable<String> getLines() {
        GenericList<String> list = new GenericList<String>(this.lines.length);
        for (String line : this.lines) {
            list.addItem(line);
        }
        return list;
    }

    public boolean hasMoreLines() {
        return this.position < this.lines.length;
    }

    /**
     * The next line, or null after the last.
     */
    public String readLine() {
        return hasMoreLines() ? this.lines[this.position++] : null;
    }
}
