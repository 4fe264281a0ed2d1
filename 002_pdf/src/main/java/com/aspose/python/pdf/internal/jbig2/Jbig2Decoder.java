/*
 * Decodes a JBIG2-compressed stream into raw bytes as a filter. decode rewinds both streams, looks
 * up an optional JBIG2Globals stream in the decode parameters and hands its bytes with the input
 * to a Jbig2Stream. It then copies that stream to the output byte by byte until readByte returns
 * -1. encode throws and canEncode reports false.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

public class Jbig2Decoder implements FilterType {
    @Override
    public int getFilterId() {
        return 7;
    }
    
    @Override
    public void decode(final Stream input, final Stream output, final int level, final Object... args) {
        input.seek(0L, 0);
        output.seek(0L, 0);
        final PdfDictionary param = TypeHelper.castAs(args[0], PdfDictionary.class);
        PdfStream globals = null;
        Jbig2Stream stm = null;
        if (param != null) {
            final PdfDictionary dict = FilterFactory.resolve(param, level);
            if (dict.containsKey("JBIG2Globals")) {
                globals = dict.get("JBIG2Globals").asStreamObject();
            }
        }
        Stream glob = null;
        if (globals != null) {
            glob = new MemoryStream(globals.getData());
        }
        stm = new Jbig2Stream(input, glob);
        int value;
        // Copies byte by byte; -1 marks the end and is never written.
        do {
            value = stm.readByte();
            if (value != -1) {
                output.writeByte((byte) value);
            }
        } while (value != -1);
    }
    
    @Override
    public Stream encode(final Stream input, final int level, final Object... args) {
        throw new NotSupportedException3();
    }
    
    /**
     * Reports false, in line with encode, which always throws.
     */
    @Override
    public boolean canEncode() {
        return false;
    }
}
