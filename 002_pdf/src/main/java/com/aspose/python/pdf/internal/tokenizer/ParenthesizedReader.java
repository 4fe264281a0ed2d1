/*
 * Reads the argument of a url-style function after its opening parenthesis, using the shared
 * whitespace, string and escape readers. A quoted argument is delegated to the string reader; an
 * unquoted one is collected here with escapes decoded. Either kind may be followed only by
 * optional whitespace and then ')' or end of input. Malformed input is skipped up to the closing
 * parenthesis by skipInvalid. It is returned as an invalid term spanning the raw text, so reading
 * resumes after it.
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

public class ParenthesizedReader extends TokenReader {
    public Token readParenthesized(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int start = stream.position();
        int line = stream.line();
        int column = stream.column();
        Term.TermBuilder builder = Term.parenthesized(StringHelper.EMPTY, line, column, start, start);
        ReaderContext.whitespaceReader.readWhitespace(ctx);
        int next = stream.peek();
        // Input ending after '(' and whitespace yields an empty parenthesized term whose start and
        // end coincide.
        if (-1 == next) {
            return builder;
        }
        if (34 == next || 39 == next) {
            // The opening quote is consumed here and passed on as the delimiter, so single and
            // double quotes both work.
            Token token = ReaderContext.stringReader.readDelimited(ctx, stream.read());
            // A type 3 token from the string reader makes the whole argument invalid.
            if (3 == token.type()) {
                skipInvalid(ctx);
                return Term.invalid(stream.substring(start, stream.position()), line, column, start, stream.position());
            }
            builder.setValue(token.text());
            ReaderContext.whitespaceReader.readWhitespace(ctx);
            next = stream.peek();
            // Trailing text after the closing quote, as in 'a' b), is skipped without an error
            // report and gives an invalid term.
            if (41 == next || -1 == next) {
                stream.read();
                builder.setEnd(stream.position());
                return builder;
            }
            skipInvalid(ctx);
            return Term.invalid(stream.substring(start, stream.position()), line, column, start, stream.position());
        }
        TextBuilder2 value = new TextBuilder2();
        while (true) {
            int code = stream.read();
            if (-1 == code || 41 == code) {
                break;
            } else if (CharTypes.isWhitespace(code)) {
                ReaderContext.whitespaceReader.readWhitespace(ctx);
                next = stream.peek();
                if (41 == next || -1 == next) {
                    stream.read();
                    builder.setValue(value.toString());
                    builder.setEnd(stream.position());
                    return builder;
                } else {
                    ctx.errors().report(new ParseError(StringHelper.format("Invalid character '{0}' at '{1},{2}.'", new Object[]{Character.valueOf((char) next), Integer.valueOf(stream.column()), Integer.valueOf(stream.line())})));
                    skipInvalid(ctx);
                    return Term.invalid(stream.substring(start, stream.position()), line, column, start, stream.position());
                }
            } else if (34 == code || 39 == code || 40 == code || CharTypes.isDelimiter(code)) {
                ctx.errors().report(new ParseError(StringHelper.format("Invalid character '{0}' at '{1},{2}.'", new Object[]{Character.valueOf((char) code), Integer.valueOf(stream.column()), Integer.valueOf(stream.line())})));
                skipInvalid(ctx);
                return Term.invalid(stream.substring(start, stream.position()), line, column, start, stream.position());
            } else if (92 == code) {
                if (CharTypes.isEscape(code, stream.peek(1))) {
                    value.append((char) ReaderContext.escapeReader.readOctalEscape(ctx).intValue());
                }
            } else {
                value.append((char) code);
            }
        }
        // Reached on ')' or end of input; a closing parenthesis has already been consumed, so the
        // end lies past it.
        builder.setValue(value.toString());
        builder.setEnd(stream.position());
        return builder;
    }

    // Skips the rest of a malformed value up to the closing parenthesis or the end of the stream.
    private void skipInvalid(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        while (true) {
            int next = stream.read();
            if (-1 != next && 41 != next) {
                // Escapes are decoded and discarded so an escaped ')' does not end the skip.
                if (CharTypes.isEscape(next, stream.peek(1))) {
                    ReaderContext.escapeReader.readOctalEscape(ctx);
                }
            } else {
                return;
            }
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readParenthesized(ctx);
    }
}
