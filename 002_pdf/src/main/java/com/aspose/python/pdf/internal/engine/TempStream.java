package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/** A scratch stream for data written in one pass and read back in the next: it is held in memory. */
public class TempStream extends MemoryStream {
}
