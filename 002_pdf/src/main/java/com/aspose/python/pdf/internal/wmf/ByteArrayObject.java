package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.metafileobjects.LogPalette;

/**
 * The META_SETPALENTRIES record (function 0x0037): the first entry and the new palette entries.
 */
public class ByteArrayObject extends Element2 {
    private int start;
    private LogPalette palette = new LogPalette();

    public int getStart() {
        return start;
    }

    public void setStart(int value) {
        this.start = value;
    }

    public LogPalette getPalette() {
        return palette;
    }

    public void setPalette(LogPalette value) {
        this.palette = value;
    }
}
