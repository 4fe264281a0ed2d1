/*
 * LzwBitWriter variant that passes 1 and 3 as its fixed arguments and forwards the sink, code
 * size, extra byte count, source data and start index.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.ByteSink;

class CodeWriter extends LzwBitWriter
{
    public CodeWriter(ByteSink bufferProcessor, int resultCodeSize, int additionalBytesCount, Buffer originalData, int startIndex)
    {
        super(bufferProcessor, resultCodeSize, 1, 3, additionalBytesCount, originalData, startIndex);
    }
}
