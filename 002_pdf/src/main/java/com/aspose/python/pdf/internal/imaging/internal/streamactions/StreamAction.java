package com.aspose.python.pdf.internal.imaging.internal.streamactions;

import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.OutputStream;

/**
 * Writing to a java OutputStream through code that writes to a ByteStream: invoke gets the
 * ByteStream to write, and StreamActions.execute passes what was written on to the OutputStream.
 */
public abstract class StreamAction {
    private final OutputStream output;

    protected StreamAction(OutputStream output) {
        this.output = output;
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public abstract void invoke(ByteStream stream);
}
