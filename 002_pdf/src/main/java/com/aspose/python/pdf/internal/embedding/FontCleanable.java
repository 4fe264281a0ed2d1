package com.aspose.python.pdf.internal.embedding;

/** A font whose cached metrics and maps the font cleanup drops when the font's program changes. */
public interface FontCleanable {
    void clearMetricCache();
}
