package com.aspose.python.pdf.internal.imaging.internal.streamactions;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;

import java.io.OutputStream;

/**
 * Runs stream actions.
 */
public final class StreamActions {
    private StreamActions() {
    }

    /**
     * Runs the action on a seekable memory stream (writers may seek back to patch headers), then
     * writes its whole content to the action's OutputStream and flushes it.
     */
    public static void execute(StreamAction action) {
        OutputStream output = action.getOutputStream();
        if (output == null) {
            throw new ArgumentNullException("stream");
        }
        ImageStream buffer = new ImageStream();
        try {
            action.invoke(buffer);
            byte[] data = buffer.toArray();
            output.write(data, 0, data.length);
            output.flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            buffer.dispose();
        }
    }
}
