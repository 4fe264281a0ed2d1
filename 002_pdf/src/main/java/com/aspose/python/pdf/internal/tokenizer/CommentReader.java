/*
 * Consumes a comment body from the shared ReaderContext stream up to and including the closing
 * star-slash pair, or up to the end of input. It returns the text as a comment term whose text and
 * span run from the starting position to the final position.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.css2.Term;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.tokens.Token;

public class CommentReader extends TokenReader {
    public Token readComment(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int start = stream.position();
        int line = stream.line();
        int column = stream.column();
        // An unterminated comment is not reported as an error: reaching -1 returns a comment token
        // holding everything read so far.
        while (true) {
            int value = stream.read();
            if (value != -1) {
                // keep reading until the closing "*/"
                if (42 != value || 47 != stream.peek(1)) {
                    continue;
                }
                // Consumes the '/' so the returned text and span cover the whole closing pair, not
                // just the '*'.
                stream.read();
            }
            return Term.comment(stream.substring(start, stream.position()), line, column, start, stream.position());
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readComment(ctx);
    }
}
