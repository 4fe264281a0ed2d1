/*
 * Splits an nth-style expression (sign, digits, n, odd, even) into integer kinds for
 * NthExpression.parse. scan looks at the current character, reads past the token and stores its
 * kind in tokenLength. getPending then reports a character count per kind. The words odd and even
 * are accepted only when they end the input; any other character, or those words followed by more
 * text, gives NONE.
 */
package com.aspose.python.pdf.internal.imaging.internal.lexers;

import com.aspose.python.pdf.internal.imaging.internal.css4.AbstractTokenizer;

public class NthLexer extends AbstractTokenizer {

    /**
     * Kind codes stored in tokenLength and returned by nextToken: EOF2 marks the end of the input,
     * and NONE an unrecognised character or word.
     */
    public static final int EOF2 = -1;
    public static final int NONE = 0;
    public static final int PLUS = 1;
    public static final int MINUS = 2;
    public static final int NUMBER = 3;
    public static final int N = 4;
    public static final int ODD = 5;
    public static final int EVEN = 6;

    public NthLexer(String source) {
        super(source, true);
    }

    @Override
    protected void scan() {
        // current holds the character under the cursor, or -1 at end of input. Each branch
        // advances past what it accepts, so the next call starts on a fresh character.
        switch (current) {
            case '+':
                tokenLength = PLUS;
                readChar();
                break;
            case '-':
                tokenLength = MINUS;
                readChar();
                break;
            case 'N':
            case 'n':
                tokenLength = N;
                readChar();
                break;
            case 'o':
            case 'O':
                // Letters are matched case-insensitively one at a time. After the last letter, one
                // more readChar() is needed so current can be checked for end of input. Example:
                // "oddx" reads o, d, d, then x, which is not -1, so the kind is NONE.
                switch (readChar()) {
                    case 'd':
                    case 'D':
                        switch (readChar()) {
                            case 'd':
                            case 'D':
                                readChar();
                                if (current == -1) {
                                    tokenLength = ODD;
                                } else {
                                    tokenLength = NONE;
                                }
                                break;
                            default:
                                tokenLength = NONE;
                                break;
                        }
                        break;
                    default:
                        tokenLength = NONE;
                        break;
                }
                break;
            case 'e':
            case 'E':
                // Same pattern as odd, one letter deeper: "even" ends with current at -1 and gives
                // EVEN, while "evens" gives NONE.
                switch (readChar()) {
                    case 'v':
                    case 'V':
                        switch (readChar()) {
                            case 'e':
                            case 'E':
                                switch (readChar()) {
                                    case 'n':
                                    case 'N':
                                        readChar();
                                        if (current == -1) {
                                            tokenLength = EVEN;
                                        } else {
                                            tokenLength = NONE;
                                        }
                                        break;
                                    default:
                                        tokenLength = NONE;
                                        break;
                                }
                                break;
                            default:
                                tokenLength = NONE;
                                break;
                        }
                        break;
                    default:
                        tokenLength = NONE;
                        break;
                }
                break;
            case 0x20:
                scan();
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
                // The first digit is already in current; scanNumber reads the rest.
                scanNumber();
                break;
            case -1:
                tokenLength = EOF2;
                break;
            default:
                tokenLength = NONE;
                break;
        }
    }

    /*package*/ void scanNumber() {
        // Each readChar() moves to the next character. The loop stops on the first non-digit,
        // which stays in current as the start of the next token. Example: "12n" stops on n, giving
        // NUMBER, then N on the next call. The digits are not converted here; NthExpression reads
        // them through getText().
        while (true) {
            boolean _break = false;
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
                    _break = true;
            }
            if (_break) {
                break;
            }
        }
        tokenLength = NUMBER;
    }

    @Override
    protected int getPending() {
        // At end of input the count is 0 whatever the kind. Otherwise the single-character kinds
        // and NUMBER give 1 regardless of digit count, ODD and EVEN give their word lengths, and
        // other kinds fall back to the base class.
        if (current == -1) {
            return 0;
        }
        switch (tokenLength) {
            case PLUS:
            case MINUS:
            case NUMBER:
            case N: return 1;
            case ODD: return 3;
            case EVEN: return 4;
            default: return super.getPending();
        }
    }
}
