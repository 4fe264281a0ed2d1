package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.ms.System.EventArgs;

/**
 * The data of a correction change: the value just written.
 */
public class CorrectionChangedEventArgs extends EventArgs {
    private final short value;

    public CorrectionChangedEventArgs(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
