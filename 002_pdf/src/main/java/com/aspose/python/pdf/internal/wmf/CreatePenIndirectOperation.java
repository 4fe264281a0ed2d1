package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.metafileobjects.LogPen;

/**
 * The META_CREATEPENINDIRECT record (function 0x02FA): a logical pen.
 */
public class CreatePenIndirectOperation extends ReadOnlyElement {
    private LogPen pen = new LogPen();

    public LogPen getPen() {
        return pen;
    }

    public void setPen(LogPen value) {
        this.pen = value;
    }
}
