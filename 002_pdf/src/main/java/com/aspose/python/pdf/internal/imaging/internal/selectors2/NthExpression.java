/*
 * Parses an nth expression such as 2n+1, odd, even or a bare integer into an optional coefficient,
 * an n marker and an optional offset. It can then format the expression back to text or test an
 * index against it. parse drives NthLexer token by token. matches reads the expression as i =
 * coefficient * n + offset and asks whether some whole n >= 0 solves it.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.lexers.NthLexer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Represents <code>&lt;Nth&gt;</code> operator.
 */
public class NthExpression {

    /**
     * Record which parts were present. When hasN is true and hasCoefficient is false, matches
     * skips the division, which acts as a coefficient of 1.
     */
    private boolean hasN;
    private boolean hasCoefficient;
    private boolean hasOffset;

    /**
     * coefficient is read only when hasCoefficient is set. When hasN is false, offset holds the
     * whole value.
     */
    private int coefficient;
    private int offset;

    public static NthExpression parse(String expr) {
        NthExpression nth = new NthExpression();
        NthLexer lexer = new NthLexer(expr);
        try {
            boolean hasSign = false;
            int sign = 1;
            // odd and even are rewritten as 2n+1 and 2n and parsed again; the finally block still
            // disposes this lexer before the result returns.
            int kind = lexer.nextToken();
            switch (kind) {
                case NthLexer.ODD:
                    return parse("2n+1");
                case NthLexer.EVEN:
                    return parse("2n");
                case NthLexer.PLUS:
                    hasSign = true;
                    sign = 1;
                    kind = lexer.nextToken();
                    break;
                case NthLexer.MINUS:
                    hasSign = true;
                    sign = -1;
                    kind = lexer.nextToken();
                    break;
                default:
                    break;
            }
            // A number before n becomes the coefficient with the sign folded in, so "-3n" makes
            // sign -3. If the input ends instead, that value is the offset, so "-3" yields offset
            // -3 with no n.
            if (kind == NthLexer.NUMBER) {
                hasSign = true;
                sign *= IntFormatter.parse(lexer.getText());
                kind = lexer.nextToken();
            }
            if (kind == NthLexer.EOF2) {
                nth.offset = sign;
                nth.hasOffset = true;
                return nth;
            }
            if (kind == NthLexer.N) {
                // Without a sign or number, as in plain "n", hasCoefficient stays false, while
                // "-n" sets coefficient -1.
                if (hasSign) {
                    nth.coefficient = sign;
                    nth.hasCoefficient = true;
                }
                nth.hasN = true;
                kind = lexer.nextToken();
            }
            if (kind == NthLexer.EOF2) {
                return nth;
            }
            // After n only a sign can continue. The token after the sign is read only for its
            // text, which is parsed as the offset, so "3n-2" gives offset -2. Any other token ends
            // parsing with no offset and no error.
            if (kind == NthLexer.PLUS) {
                nth.hasOffset = true;
                lexer.nextToken();
                nth.offset = IntFormatter.parse(lexer.getText());
            } else if (kind == NthLexer.MINUS) {
                nth.hasOffset = true;
                lexer.nextToken();
                nth.offset = -IntFormatter.parse(lexer.getText());
            }
            return nth;
        } finally {
            lexer.dispose();
        }
    }

    public String format() {
        TextBuilder2 buffer = new TextBuilder2();
        // Output uses an upper-case N and puts a '+' before any non-negative offset, so odd
        // formats as "2N+1" and "-n" as "-1N".
        if (hasCoefficient) {
            buffer.appendInt(coefficient);
        }
        if (hasN) {
            buffer.appendChar('N');
        }
        if (hasOffset) {
            if (offset >= 0) {
                buffer.append("+");
            }
            buffer.appendInt(offset);
        }
        return buffer.toString();
    }

    public boolean matches(int i) {
        if (!hasN) {
            return i == offset;
        }
        // A zero coefficient, as in "0n+5", reduces to matching the offset alone.
        if (hasCoefficient && coefficient == 0) {
            return (hasOffset) ? i == offset : false;
        }
        // Solves n = (i - offset) / coefficient in float, and i matches only if n is non-negative
        // with no fraction. Example 2n+1: i = 7 gives 3 and matches, while i = 4 gives 1.5 and
        // does not. For -n+3, i = 2 gives 1 and matches, but i = 4 gives -1 and does not.
        float n = i;
        if (hasOffset) {
            n -= offset;
        }
        if (hasCoefficient) {
            n /= coefficient;
        }
        if (n < 0) {
            return false;
        }
        return n - TypeChecks.floor(n) == 0;
    }
}
