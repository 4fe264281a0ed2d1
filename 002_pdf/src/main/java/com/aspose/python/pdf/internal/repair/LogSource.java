package com.aspose.python.pdf.internal.repair;

import java.util.List;

/**
 * A repair of a damaged file that records what it did: trimming the bytes before the start and after
 * the end of the PDF, and the whole recovery, each add lines to the log.
 */
public interface LogSource {
    List<String> getLog();

    void recover();

    void trimTop();

    void trimBottom();
}
