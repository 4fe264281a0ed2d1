/*
 * Decodes the character after a backslash: a run of hex digits becomes a code point, and any other
 * character stands for itself.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;

public class OctalEscapeReader extends TokenReader {
    public Integer readOctalEscape(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int result = stream.read();
        if (CharTypes.isHexDigit(result)) {
            int start = stream.position() - 1;
            byte limit = (byte) 5;
            // At most six hex digits are taken, the first plus up to five more counted down by
            // limit. One whitespace character after them is consumed as a terminator but left out
            // of the parsed digits.
            while (CharTypes.isHexDigit(stream.peek()) && ((byte) 255 & limit) > 0) {
                stream.read();
                limit = (byte) (limit - 1);
            }
            int end = stream.position();
            if (CharTypes.isWhitespace(stream.peek())) {
                stream.read();
            }
            result = Int32.parse(stream.substring(start, end), 515);
            // Zero, a surrogate and values above 1114111, the largest Unicode code point, all give
            // 65533, the replacement character, as does end of input.
            if (result == 0 || CharTypes.isSurrogate(result) || result > 1114111) {
                return Integer.valueOf(65533);
            }
        } else if (result == -1) {
            return Integer.valueOf(65533);
        }
        return Integer.valueOf(result);
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readOctalEscape(ctx);
    }
}
