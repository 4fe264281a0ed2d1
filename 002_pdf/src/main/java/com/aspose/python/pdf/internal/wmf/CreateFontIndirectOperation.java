package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.metafileobjects.LogFont;

/**
 * The META_CREATEFONTINDIRECT record (function 0x02FB): a logical font, and the bytes after
 * its face name.
 */
public class CreateFontIndirectOperation extends ReadOnlyElement {
    private LogFont font = new LogFont();
    private byte[] extraData;

    public LogFont getFont() {
        return font;
    }

    public void setFont(LogFont value) {
        this.font = value;
    }

    public byte[] extraData() {
        return extraData;
    }

    public void extraData(byte[] value) {
        this.extraData = value;
    }
}
