/*
 * Reads either a name or a single symbol at the current position of the ReaderContext stream,
 * choosing by the next one or two characters.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.css2.Term;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.tokens.Token;

public class OperatorReader extends TokenReader {
    public Token readOperator(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int first = stream.peek(1);
        int last = stream.peek(2);
        // A name starts with a regular character or an escape. Its term gets flag 1 when the next
        // three characters pass the reference-start test, then receives the literal text and an
        // end moved past it.
        if (CharTypes.isRegular(first) || CharTypes.isEscape(first, last)) {
            Term.TermBuilder builder = Term.builder("", stream.line(), stream.column(), stream.position(), stream.position());
            if (CharTypes.isReferenceStart(first, last, stream.peek(3))) {
                builder.setFlag((byte) 1);
            }
            builder.setValue(ReaderContext.nameReader.readLiteral(ctx));
            builder.setEnd(stream.position());
            return builder;
        }
        // Otherwise the term holds one character with equal start and end, and this method does
        // not consume that character.
        return Term.symbol((char) stream.peek(0), stream.line(), stream.column(), stream.position(), stream.position());
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readOperator(ctx);
    }
}
