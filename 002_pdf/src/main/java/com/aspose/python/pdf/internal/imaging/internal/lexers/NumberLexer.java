/*
 * Classifies the text of one TokenNode as a sign, a number or a number with a unit, storing an
 * integer kind in tokenLength. scan dispatches on the first character: digits go to scanDigits and
 * a leading '.' to scanFraction. Both end in scanKeyword, which matches the unit suffix letter by
 * letter without regard to case and returns its code. A suffix counts only if the input ends right
 * after it. getPending then gives the sign or suffix length for each kind, and any failure while
 * scanning surfaces as a CssException.
 */
package com.aspose.python.pdf.internal.imaging.internal.lexers;

import com.aspose.python.pdf.internal.imaging.internal.css4.AbstractTokenizer;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;
import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenNode;

/**
 * Tokenizer for numbers with an optional unit suffix.
 */
public class NumberLexer extends AbstractTokenizer {

    public NumberLexer(TokenNode source) {
        super(source);
    }

    @Override
    protected void scan() {
        // The catch turns every Throwable into a new CssException with the same message, so even a
        // CssException raised by scanDigits is rebuilt, losing its original stack trace.
        try {
            switch (current) {
                // A sign is a token of its own, kind 1 for '+' and 2 for '-'; the digits after it
                // are read on a later call.
                case '+':
                    tokenLength = 1;
                    readChar();
                    break;
                case '-':
                    tokenLength = 2;
                    readChar();
                    break;
                case '.':
                    // A dot followed by a digit starts a number with no integer part, so ".5em"
                    // goes to scanFraction and yields 15. A dot followed by anything else gives
                    // kind 43, and the extra readChar() also skips that following character.
                    switch (readChar()) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            tokenLength = scanFraction();
                            break;
                        default:
                            tokenLength = 43;
                            readChar();
                            break;
                    }
                    break;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    tokenLength = scanDigits();
                    break;
                // -1 means the input is exhausted and is passed on as the kind itself.
                case -1:
                    tokenLength = -1;
                    break;
                default:
                    break;
            }
        } catch (Throwable ex) {
            throw ParseErrors.fromThrowable(ex);
        }
    }

    /*package*/ int scanDigits() {
        // current starts on the first digit, and each readChar() advances; digits keep the loop
        // going. A '.' must be followed by a digit, and any other character, including -1, hands
        // over to scanKeyword as an integer. Example: "12px" reads 2, then p, and scanKeyword
        // returns 17; "12.5" switches to scanFraction and returns 14.
        while (true) {
            switch (readChar()) {
                case '.':
                    switch (readChar()) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            return scanFraction();
                        default:
                            // A trailing dot or a dot before a non-digit, as in "12." or "12.x",
                            // is rejected with the whole source text as the message.
                            throw ParseErrors.fromMessage(getSource());
                    }
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    break;
                default:
                    return scanKeyword(true);
            }
        }
    }

    /*package*/ int scanFraction() {
        // Reads the digits after the point and stops on the first other character. The number is
        // passed on as non-integer, so "3.0" gives 14 rather than 13.
        while (true) {
            switch (readChar()) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    break;
                default:
                    return scanKeyword(false);
            }
        }
    }

    // Returns the lexical unit type for the unit suffix; 13/14 for a plain integer/real, 42 for any other dimension.
    /*package*/ int scanKeyword(boolean isInteger) {
        // Each branch follows one suffix letter by letter; after the last letter, one more
        // readChar() moves past it so current can be tested for -1. A unit code is returned only
        // if nothing follows the suffix; when a branch does not complete, control falls through to
        // the end-of-input check below.
        switch (current) {
            case '%':
                // A percent sign alone gives 23, as in "50%".
                readChar();
                if (current == -1) {
                    return 23;
                }
                break;
            case 'c':
            case 'C':
                // After 'c', 'm' gives 19 (cm) and 'h' gives 49 (ch).
                switch (readChar()) {
                    case 'm':
                    case 'M':
                        readChar();
                        if (current == -1) {
                            return 19;
                        }
                        break;
                    case 'h':
                    case 'H':
                        readChar();
                        if (current == -1) {
                            return 49;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'd':
            case 'D':
                // 'd' opens four suffixes, dpi 44, dpcm 45, dppx 46 and deg 28, so the second and
                // third letters are both needed to tell them apart.
                switch (readChar()) {
                    case 'p':
                    case 'P':
                        switch (readChar()) {
                            case 'i':
                            case 'I':
                                readChar();
                                if (current == -1) {
                                    return 44;
                                }
                                break;
                            case 'c':
                            case 'C':
                                switch (readChar()) {
                                    case 'm':
                                    case 'M':
                                        readChar();
                                        if (current == -1) {
                                            return 45;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 'p':
                            case 'P':
                                switch (readChar()) {
                                    case 'x':
                                    case 'X':
                                        readChar();
                                        if (current == -1) {
                                            return 46;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 'e':
                    case 'E':
                        switch (readChar()) {
                            case 'g':
                            case 'G':
                                readChar();
                                if (current == -1) {
                                    return 28;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'e':
            case 'E':
                // em gives 15 and ex gives 16. "2emx" matches em, but x follows, so it falls
                // through and ends as 42.
                switch (readChar()) {
                    case 'm':
                    case 'M':
                        readChar();
                        if (current == -1) {
                            return 15;
                        }
                        break;
                    case 'x':
                    case 'X':
                        readChar();
                        if (current == -1) {
                            return 16;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'r':
            case 'R':
                // rad gives 30 and rem gives 48.
                switch (readChar()) {
                    case 'a':
                    case 'A':
                        switch (readChar()) {
                            case 'd':
                            case 'D':
                                readChar();
                                if (current == -1) {
                                    return 30;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 'e':
                    case 'E':
                        switch (readChar()) {
                            case 'm':
                            case 'M':
                                readChar();
                                if (current == -1) {
                                    return 48;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'g':
            case 'G':
                // grad gives 29; it needs three nested letter tests after the g.
                switch (readChar()) {
                    case 'r':
                    case 'R':
                        switch (readChar()) {
                            case 'a':
                            case 'A':
                                switch (readChar()) {
                                    case 'd':
                                    case 'D':
                                        readChar();
                                        if (current == -1) {
                                            return 29;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'h':
            case 'H':
                // hz gives 33.
                switch (readChar()) {
                    case 'z':
                    case 'Z':
                        readChar();
                        if (current == -1) {
                            return 33;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'i':
            case 'I':
                // in gives 18.
                switch (readChar()) {
                    case 'n':
                    case 'N':
                        readChar();
                        if (current == -1) {
                            return 18;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'k':
            case 'K':
                // khz gives 34.
                switch (readChar()) {
                    case 'h':
                    case 'H':
                        switch (readChar()) {
                            case 'z':
                            case 'Z':
                                readChar();
                                if (current == -1) {
                                    return 34;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'm':
            case 'M':
                // mm gives 20 and ms gives 31.
                switch (readChar()) {
                    case 'm':
                    case 'M':
                        readChar();
                        if (current == -1) {
                            return 20;
                        }
                        break;
                    case 's':
                    case 'S':
                        readChar();
                        if (current == -1) {
                            return 31;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 'p':
            case 'P':
                // pc gives 22, pt gives 21 and px gives 17.
                switch (readChar()) {
                    case 'c':
                    case 'C':
                        readChar();
                        if (current == -1) {
                            return 22;
                        }
                        break;
                    case 't':
                    case 'T':
                        readChar();
                        if (current == -1) {
                            return 21;
                        }
                        break;
                    case 'x':
                    case 'X':
                        readChar();
                        if (current == -1) {
                            return 17;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 's':
            case 'S':
                // A lone s gives 32; "2s" ends right after it.
                readChar();
                if (current == -1) {
                    return 32;
                }
                break;
            default:
                break;
        }
        // Reaching end of input here means no suffix was completed, and isInteger picks 13 or 14.
        // Any text still left, such as the second x in "5pxx" or a suffix not listed above, leads
        // to consume() and 42.
        if (current == -1) {
            return (isInteger) ? 13 : 14;
        }
        consume();
        return 42;
    }

    @Override
    protected int getPending() {
        // Each count equals the characters the sign or suffix occupies: 1 for '+', '-', '%' and s;
        // 2 for the two-letter units; 3 for deg, rad, khz, dpi and rem; 4 for grad, dpcm and dppx.
        // Plain numbers (13, 14), the generic 42, kind 43 and -1 all give 0.
        int num = 0;
        switch (tokenLength) {
            case 1:
            case 2:
            case 23:
            case 32:
                num++;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 31:
            case 33:
            case 49:
                num += 2;
                break;
            case 28:
            case 30:
            case 34:
            case 44:
            case 48:
                num += 3;
                break;
            case 29:
            case 45:
            case 46:
                num += 4;
                break;
            default:
                break;
        }
        return num;
    }
}
