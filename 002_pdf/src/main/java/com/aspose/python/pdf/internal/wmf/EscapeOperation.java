package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.escaperecords.EscapeRecord;

/**
 * The META_ESCAPE record (function 0x0626): the escape function and its parameters, read by
 * the handler registered for that function.
 */
public class EscapeOperation extends Element2 {
    private short kind;
    private EscapeRecord content;

    public short getKind() {
        return kind;
    }

    public void setKind(short value) {
        this.kind = value;
    }

    public EscapeRecord getContent() {
        return content;
    }

    public void setContent(EscapeRecord value) {
        this.content = value;
    }
}
