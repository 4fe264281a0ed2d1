/*
 * Scans a numeric literal from the ReaderContext stream into a pooled builder and returns its
 * parsed Decimal value, the literal text and a tag telling integers from other literals. The scan
 * takes an optional sign and integer digits. A fraction is taken only when '.' is followed by a
 * digit, and an exponent only when 'e' or 'E' is followed by a digit or by a sign and a digit. So
 * a trailing '.' or 'e' stays in the stream for the next reader. ReferenceReader calls this and
 * picks the token kind from what follows.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.html.dom.FormatProviders;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.util.ObjectPool;
import com.aspose.python.pdf.internal.util.StringBuilderPools;
import com.aspose.python.pdf.internal.util.Triple;

public class NumberReader extends TokenReader {
    public Triple<Decimal, String, Byte> readNumber(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        ObjectPool.Lease holder = StringBuilderPools.shared().rent();
        try {
            TextBuilder2 text = (TextBuilder2) holder.getValue();
            // 3: integer literal, 4: literal with a fraction or an exponent
            byte tag = (byte) 3;
            int first = stream.peek(1);
            if (43 == first || 45 == first) {
                text.append((char) stream.read());
            }
            // Digits after the sign are optional, so '-.5' still reads as a fractional literal
            // through the next check.
            while (CharTypes.isDigit(stream.peek())) {
                text.append((char) stream.read());
            }
            first = stream.peek(1);
            int last = stream.peek(2);
            // The two-character lookahead keeps '1.' from counting as a fraction: the literal
            // stays '1' and the '.' is left unread.
            if (46 == first && CharTypes.isDigit(last)) {
                text.append((char) stream.read());
                text.append((char) stream.read());
                tag = (byte) 4;
                while (CharTypes.isDigit(stream.peek())) {
                    text.append((char) stream.read());
                }
            }
            first = stream.peek(1);
            last = stream.peek(2);
            int lastLast = stream.peek(3);
            if ((69 == first || 101 == first) && CharTypes.isDigit(last)) {
                text.append((char) stream.read());
                text.append((char) stream.read());
                tag = (byte) 4;
                while (CharTypes.isDigit(stream.peek())) {
                    text.append((char) stream.read());
                }
            } else if ((69 == first || 101 == first) && (43 == last || 45 == last) && CharTypes.isDigit(lastLast)) {
                text.append((char) stream.read());
                text.append((char) stream.read());
                text.append((char) stream.read());
                tag = (byte) 4;
                while (CharTypes.isDigit(stream.peek())) {
                    text.append((char) stream.read());
                }
            }
            String literal = text.toString();
            Decimal value = Decimal.parse(literal, 511, FormatProviders.NUMBER_FORMAT).value();
            // Only integer literals are clamped to the int range, and the literal text is kept
            // unchanged. For example, '99999999999' yields the value 2147483647 with the original
            // digits as text.
            if (tag == (byte) 3) {
                if (Decimal.lessThan(value, TypeHelper.toNumber(Integer.valueOf(Integer.MIN_VALUE), 9))) {
                    value.assign(TypeHelper.toNumberFromInt(Integer.MIN_VALUE, 9));
                } else if (Decimal.greaterThan(value, TypeHelper.toNumber(Integer.valueOf(Integer.MAX_VALUE), 9))) {
                    value.assign(TypeHelper.toNumberFromInt(Integer.MAX_VALUE, 9));
                }
            }
            return new Triple(value.value(), literal, Byte.valueOf(tag));
        } finally {
            if (holder != null) {
                holder.dispose();
            }
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readNumber(ctx);
    }
}
