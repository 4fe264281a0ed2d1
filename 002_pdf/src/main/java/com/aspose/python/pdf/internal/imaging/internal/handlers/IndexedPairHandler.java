/*
 * Fills an IndexedPair from tagged sections only: tag 1 holds a float value, and tag 2 holds an
 * amount byte and a flag byte with skipped bytes around them. It does not extend
 * AbstractPropertyHandler, and the body form throws NotSupportedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.records.IndexedPair;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;

public class IndexedPairHandler implements FrameSource<IndexedPair> {

    @Override
    public final void readBody(OperatorContext context, IndexedPair pair) {
        throw new NotSupportedException();
    }

    @Override
    public final void readSection(OperatorContext context, IndexedPair pair, byte b, int i) {
        if (b == 1) {
            pair.setValue(context.getReader().readFloat());
        } else if (b == 2) {
            context.getStream().seek(2, 1);
            // The amount is the unsigned byte times 100; for example, 3 gives 300.
            pair.setAmount((context.getReader().readByte() & 0xff) * 100);
            context.getStream().seek(4, 1);
            // Four bytes are skipped first, and the flag is true only when the following byte
            // equals 9.
            pair.setFlag((context.getReader().readByte() & 0xff) == 9);
        }
    }

    @Override
    public final void readIndexed(OperatorContext context, IndexedPair pair, int i) {
        context.getTables().getIndexedPairTable().put(i & 0xffff, pair);
    }

}
