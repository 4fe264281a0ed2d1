/*
 * Reads a name through the shared name reader and classifies it by the character that follows. A
 * name directly followed by '(' becomes a function term with the parenthesis consumed. The name
 * url in any letter case hands the rest to the url reader for its parenthesized argument. Anything
 * else becomes a keyword term.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.css2.Term;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.tokens.Token;

public class FunctionNameReader extends TokenReader {
    public Token readFunctionName(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int start = stream.position();
        int line = stream.line();
        int column = stream.column();
        String name = ReaderContext.nameReader.readLiteral(ctx);
        // The length test rejects most names before the case-insensitive comparison: 'URL(' goes
        // to the url reader, 'rgb(' yields function 'rgb', and 'bold' yields a keyword.
        if (name.length() == 3 && StringHelper.equalsIgnoreCase("url", name, (short) 5) && 40 == stream.peek(1)) {
            stream.read();
            return ReaderContext.urlReader.readParenthesized(ctx);
        } else if (40 == stream.peek(1)) {
            stream.read();
            return Term.function(name, line, column, start, stream.position());
        } else {
            return Term.keyword(name, line, column, start, stream.position());
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readFunctionName(ctx);
    }
}
