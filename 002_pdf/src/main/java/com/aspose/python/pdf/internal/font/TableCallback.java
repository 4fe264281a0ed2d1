package com.aspose.python.pdf.internal.font;

/** Told when a font table starts and ends being written (FontUtils.writeTable). */
interface TableCallback {
    void onBegin(Object table);

    void onEnd(Object table);
}
