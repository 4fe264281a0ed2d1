/*
 * Declares the one callback a record processor implements: it takes the parsed record, the output
 * writer and the metafile container, and may throw FormatException2.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public interface Handler {
    void handle(EmfPlusRecord record, RecordWriter writer, Metafile container) throws FormatException2;
}
