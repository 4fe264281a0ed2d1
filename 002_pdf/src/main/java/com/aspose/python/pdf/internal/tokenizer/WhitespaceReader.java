/*
 * Consumes a run of whitespace from the ReaderContext stream and returns it as a whitespace term.
 * When the next character is not whitespace, nothing is consumed and the term is empty with equal
 * start and end. ParenthesizedReader calls it only to skip whitespace and ignores the returned
 * term.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.css2.Term;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.tokens.Token;

public class WhitespaceReader extends TokenReader {
    public Token readWhitespace(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int start = stream.position();
        int line = stream.line();
        int column = stream.column();
        while (true) {
            int next = stream.peek();
            if (next != -1 && CharTypes.isWhitespace(next)) {
                stream.read();
            } else {
                return Term.whitespace(stream.substring(start, stream.position()), line, column, start, stream.position());
            }
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readWhitespace(ctx);
    }
}
