/*
 * Collects a run of name characters from the ReaderContext stream into a builder rented from the
 * shared pool, decoding escapes as it goes. It returns plain text rather than a token. It stops
 * before the first character that is neither regular nor the start of an escape, so that character
 * stays in the stream. If no name character comes first, the result is an empty string.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.util.ObjectPool;
import com.aspose.python.pdf.internal.util.StringBuilderPools;

public class LiteralReader extends TokenReader {
    public String readLiteral(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        ObjectPool.Lease holder = StringBuilderPools.shared().rent();
        try {
            TextBuilder2 builder = (TextBuilder2) holder.getValue();
            while (true) {
                int value = stream.peek();
                if (CharTypes.isRegular(value)) {
                    builder.append((char) stream.read());
                } else if (!CharTypes.isEscape(value, stream.peek(2))) {
                    return builder.toString();
                } else {
                    stream.read();
                    builder.append((char) ReaderContext.escapeReader.readOctalEscape(ctx).intValue());
                }
            }
        } finally {
            // Returning the lease in finally hands the builder back to the pool even when decoding
            // throws.
            if (holder != null) {
                holder.dispose();
            }
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readLiteral(ctx);
    }
}
