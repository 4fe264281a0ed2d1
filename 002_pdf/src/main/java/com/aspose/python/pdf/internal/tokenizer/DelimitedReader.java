/*
 * Reads a quoted string token from the ReaderContext stream, collecting characters until the
 * delimiter it is given and decoding backslash escapes through the shared escape reader. Problems
 * are reported to the context's error list. The caller consumes the opening delimiter first, as
 * ParenthesizedReader does by passing the result of stream.read(). So the string text excludes
 * both delimiters, while the span ends just past the closing one.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.css2.ParseError;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.css2.Term;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.tokens.Token;

public class DelimitedReader extends TokenReader {
    public Token readQuoted(ReaderContext ctx) {
        // Defaults to the double quote, character 34.
        return readDelimited(ctx, 34);
    }

    public Token readDelimited(ReaderContext ctx, int delimiter) {
        CharStream stream = ctx.stream();
        int start = stream.position();
        int line = stream.line();
        int column = stream.column();
        TextBuilder2 text = new TextBuilder2();
        while (true) {
            int value = stream.read();
            if (value == delimiter) {
                return Term.string(text.toString(), line, column, start, stream.position());
            }
            // End of input and an invalid character both yield an unterminated term holding the
            // text collected so far; an invalid character is also skipped so the stream moves past
            // it.
            if (value == -1) {
                ctx.errors().report(new ParseError("Unexpected end of stream."));
                return Term.unterminated(text.toString(), line, column, start, stream.position());
            } else if (CharTypes.isInvalid(value)) {
                Object[] objArr = new Object[3];
                objArr[0] = Character.valueOf((char) value);
                objArr[1] = Integer.valueOf(stream.column());
                objArr[2] = Integer.valueOf(stream.line());
                ctx.errors().report(new ParseError(StringHelper.format("Invalid character '{0}' at '{1},{2}.'", objArr)));
                stream.skip();
                return Term.unterminated(text.toString(), line, column, start, stream.position());
            } else if (92 == value) {
                int next = stream.peek();
                if (next != -1) {
                    if (CharTypes.isInvalid(next)) {
                        stream.read();
                    } else if (CharTypes.isEscape(value, next)) {
                        text.append((char) ReaderContext.escapeReader.readOctalEscape(ctx).intValue());
                    }
                }
            } else {
                text.append((char) value);
            }
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readQuoted(ctx);
    }
}
