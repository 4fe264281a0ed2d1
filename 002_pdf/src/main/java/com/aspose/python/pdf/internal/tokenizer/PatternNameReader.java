/*
 * Reads a range pattern of hex digits whose first character has already been consumed, so the span
 * and column start one character back. Up to six characters are gathered: hex digits first, then
 * question marks filling the remainder. The result becomes a pattern term with a first and a
 * second bound. Each '?' widens the range. Without wildcards, an optional '-' followed by a digit
 * introduces an explicit upper bound; otherwise both bounds are equal.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.css2.Term;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.tokens.Token;

public class PatternNameReader extends TokenReader {
    public Token readPatternName(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int start = stream.position() - 1;
        int line = stream.line();
        int column = stream.column() - 1;
        char[] chars = new char[6];
        boolean wildcard = false;
        int length = 0;
        while (length < 6) {
            if (!CharTypes.isHexDigit(stream.peek())) {
                break;
            }
            chars[length] = (char) stream.read();
            length++;
        }
        // Once a '?' is read no more hex digits are taken, so '1?2' stops after '1?'.
        while (length < 6) {
            if (stream.peek() != 63) {
                break;
            }
            chars[length] = (char) stream.read();
            wildcard = true;
            length++;
        }
        TextBuilder2 minus = new TextBuilder2(6);
        TextBuilder2 plus = new TextBuilder2(6);
        int min;
        if (wildcard) {
            // each '?' spans the range from 0 to F at its position
            for (char val : chars) {
                // The zero-filled array ends at the first unused slot; for '4??' the lower text is
                // '400' and the upper text is '4FF'.
                if (0 == val) {
                    break;
                } else if (val == '?') {
                    minus.append('0');
                    plus.append('F');
                } else {
                    minus.append(val);
                    plus.append(val);
                }
            }
            Term.PatternTerm term = Term.pattern(stream.substring(start, stream.position()), line, column, start, stream.position());
            term.setFirst(Int32.parse(minus.toString(), 515));
            term.setSecond(Int32.parse(plus.toString(), 515));
            return term;
        }
        for (char val2 : chars) {
            if (0 == val2) {
                break;
            }
            minus.append(val2);
        }
        min = Int32.parse(minus.toString(), 515);
        int max = min;
        // The dash must be followed by a decimal digit. Up to six hex digits then form the upper
        // bound, so '100-1FF' gives the texts '100' and '1FF'.
        if (45 == stream.peek(1) && CharTypes.isDigit(stream.peek(2))) {
            stream.read();
            for (int i = 0; i < 6; i++) {
                if (CharTypes.isHexDigit(stream.peek())) {
                    plus.append((char) stream.read());
                }
            }
            max = Int32.parse(plus.toString(), 515);
        }
        Term.PatternTerm term2 = Term.pattern(stream.substring(start, stream.position()), line, column, start, stream.position());
        term2.setFirst(min);
        term2.setSecond(max);
        return term2;
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readPatternName(ctx);
    }
}
