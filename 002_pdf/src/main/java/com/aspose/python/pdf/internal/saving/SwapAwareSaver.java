package com.aspose.python.pdf.internal.saving;

import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Runs a StreamSaveTask: the document is written into the task's buffer, which is copied to the
 * output from its start and then let go (a temporary file buffer is deleted).
 */
public final class SwapAwareSaver {
    private SwapAwareSaver() {
    }

    public static void save(StreamSaveTask task) {
        Stream buffer = task.getBuffer();
        try {
            task.writeTo(buffer);
            buffer.setPosition(0);
            byte[] chunk = new byte[32768];
            int read;
            while ((read = buffer.read(chunk, 0, chunk.length)) > 0) {
                task.getOutput().write(chunk, 0, read);
            }
            task.getOutput().flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            buffer.dispose();
            if (buffer instanceof FileStream) {
                new File(((FileStream) buffer).getPath()).delete();
            }
        }
    }
}
