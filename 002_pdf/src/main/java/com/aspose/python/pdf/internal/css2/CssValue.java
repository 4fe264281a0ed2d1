/*
 * Builds and links CSS lexical units. Static factory methods turn tokens, terms, strings and
 * numbers into CssValue nodes. Each node is a private subclass that overrides only the accessors
 * that fit its kind, while the base versions throw CharacterException. Every node is created with
 * its predecessor, and the constructor sets that predecessor's next link, so calling the factories
 * in order grows a doubly linked chain whose head getFirst finds by walking back. Function-like
 * values such as rgb() hold a separate chain of arguments, and toList and linkList convert between
 * a chain and a list.
 */
package com.aspose.python.pdf.internal.css2;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.lexer.Token;
import com.aspose.python.pdf.internal.numbers.NumberScanner;
import com.aspose.python.pdf.internal.regex.MatchEvaluator;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.styles.CssStylesheet;
import com.aspose.python.pdf.internal.tokenizer.CssToken;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

/**
 * Base of every lexical unit node; it holds the type code, the source token and the previous and
 * next links, and each concrete kind below overrides the accessors that apply to it.
 */
abstract public class CssValue implements LexicalUnit {
    /**
     * Type codes returned by getType; createNumber also uses the scanner's token key directly as a
     * type, so these values are the ones callers compare against.
     */
    public final static short NONE = -1;
    public final static short OPERATOR = 0;
    public final static short PLUS = 1;
    public final static short MINUS = 2;
    public final static short COMMA = 3;
    public final static short SLASH = 4;
    public final static short ASTERISK = 5;
    public final static short EQUALS = 6;
    public final static short SEMICOLON = 7;
    public final static short COLON = 8;
    public final static short IDENT = 9;
    public final static short HEX_COLOR = 10;
    public final static short FUNCTION = 11;
    public final static short PERCENTAGE = 12;
    public final static short INTEGER = 13;
    public final static short REAL = 14;
    public final static short EM = 15;
    public final static short EX = 16;
    public final static short PX = 17;
    public final static short INCH = 18;
    public final static short CM = 19;
    public final static short MM = 20;
    public final static short PT = 21;
    public final static short PC = 22;
    public final static short PERCENT_UNIT = 23;
    public final static short URI = 24;
    public final static short COUNTER = 25;
    public final static short COUNTERS = 26;
    public final static short RGB = 27;
    public final static short DEG = 28;
    public final static short GRAD = 29;
    public final static short RAD = 30;
    public final static short MS = 31;
    public final static short S = 32;
    public final static short HZ = 33;
    public final static short KHZ = 34;
    public final static short STRING = 35;
    public final static short IDENT_VALUE = 36;
    public final static short ATTR = 37;
    public final static short RECT_FUNCTION = 38;
    public final static short VAR = 40;
    public final static short UNICODE_RANGE = 39;
    public final static short FUNCTION_CALL = 41;
    public final static short UNKNOWN_DIMENSION = 42;
    public final static short SUB_EXPR = 43;
    public final static short DPI = 44;
    public final static short DPCM = 45;
    public final static short DPPX = 46;
    public final static short LINEAR_GRADIENT = 47;
    public final static short VIEWPORT_WIDTH = 48;
    public final static short VIEWPORT_HEIGHT = 49;
    public final static short SCALE = 50;
    public final static short ROTATE = 51;

    public final static String UNIT_CM = "cm";
    public final static String UNIT_DEG = "deg";
    public final static String UNIT_EM = "em";
    public final static String UNIT_EX = "ex";
    public final static String UNIT_GRAD = "grad";
    public final static String UNIT_HZ = "Hz";
    public final static String UNIT_IN = "in";
    public final static String UNIT_KHZ = "kHz";
    public final static String UNIT_MM = "mm";
    public final static String UNIT_MS = "ms";
    public final static String UNIT_PERCENT = "%";
    public final static String UNIT_PC = "pc";
    public final static String UNIT_PX = "px";
    public final static String UNIT_PT = "pt";
    public final static String UNIT_RAD = "rad";
    public final static String EMPTY_UNIT = "";
    public final static String UNIT_S = "s";
    public final static String UNIT_DPI = "dpi";
    public final static String UNIT_DPCM = "dpcm";
    public final static String UNIT_DPPX = "dppx";

    public final static String FUNC_RGB = "rgb";
    public final static String FUNC_RECT = "rect";
    public final static String FUNC_COUNTER = "counter";
    public final static String FUNC_COUNTERS = "counters";
    public final static String FUNC_LINEAR_GRADIENT = "linear-gradient";

    // lower-case unit names; the index found here selects the lexical unit type
    private static final NameTable UNIT_NAMES = new NameTable(UNIT_CM, UNIT_DEG, UNIT_DPI, UNIT_DPCM, UNIT_DPPX, UNIT_EM, UNIT_EX, UNIT_GRAD, "hz", UNIT_IN, "khz", UNIT_MM, UNIT_MS, UNIT_PC, UNIT_PT, UNIT_PX, UNIT_S, UNIT_RAD, "rem");
    /**
     * Matches a backslash followed by a parenthesis, tab, newline, form feed, carriage return,
     * space or quote; createUri replaces each match with the character alone.
     */
    private static RegexPattern ESCAPE_PATTERN = new RegexPattern("\\\\[\\(\\)\\t\\n\\f\\r '\\\"]");

    /**
     * Token the unit was read from; many factories pass null, so getSource may return null.
     */
    private Token source;
    private short  type;
    private LexicalUnit previous;
    private LexicalUnit next;

    /**
     * Links the new node after previous by setting previous.next to this; previous must therefore
     * be a CssValue or null, and a predecessor that already had a successor loses that link to the
     * new node.
     */
    protected CssValue(short type, LexicalUnit previous, Token source) {
        this.source = source;
        this.previous = previous;
        this.type = type;
        if (previous != null)
            ((CssValue) previous).next = this;
    }

    /*--------------------------------------------------- Static helpers ---------------------------------------------------*/

    public static LexicalUnit createFromToken(LexicalUnit previous, Token token) {
        // Delegates with the token's text, so the token must carry text that is not empty.
        return createFromString(previous, token.getText(), token);
    }

    /**
     * Strips one leading and one trailing quote, either ' or ", independently. For example,
     * "'abc'" gives start 1 and length 3, so the result is abc; "abc'" gives start 0 and length 3;
     * an unquoted value is kept whole. The value must not be empty, since charAt(0) is read
     * unconditionally.
     */
    public static LexicalUnit createFromString(LexicalUnit previous, String value, Token source) {
        int start = 0;
        int length = value.length();
        int last = length - 1;

        boolean quoted = false;
        if ((value.charAt(0) == '\'') || (value.charAt(0) == '"')) {
            start++;
            length--;
            quoted = true;
        }

        if ((value.charAt(last) == '\'') || (value.charAt(last) == '"')) {
            // Measured from start, so a leading quote and a trailing quote are both excluded from
            // the length.
            length = last - start;
            quoted = true;
        }

        if (quoted) {
            // The result has the IDENT_VALUE type whether or not quotes were removed; only the
            // text differs.
            return new IdentValue(previous, StringHelper.substring(value, start, length), source);
        }
        return new IdentValue(previous, value, source);
    }

    public static LexicalUnit createText(LexicalUnit previous, String value) {
        return new IdentValue(previous, value, null);
    }

    public static LexicalUnit createIdent(LexicalUnit previous, String value) {
        // The node built here has type STRING, as StringValue always passes STRING to the base
        // constructor.
        return new StringValue(previous, value, null);
    }

    public static LexicalUnit createIdentAt(LexicalUnit previous, String value, Token source) {
        return new StringValue(previous, value, source);
    }

    public static LexicalUnit createInteger(LexicalUnit previous, int value, Token source) {
        return new IntegerValue(previous, value, source);
    }

    public static LexicalUnit createOperator(LexicalUnit previous, short type, Token source) {
        // The operator node has no text, so getStringValue and toString on it fall through to the
        // base method and throw.
        return new KeywordValue(type, previous, source);
    }

    public static LexicalUnit createNamedFunction(LexicalUnit previous, short type, String name) {
        return new KeywordValue(type, name, previous, null);
    }

    public static LexicalUnit createNamedFunctionAt(LexicalUnit previous, short type, String name, Token source) {
        return new KeywordValue(type, name, previous, source);
    }

    public static LexicalUnit createFloat(LexicalUnit previous, short type, float value, Token source) {
        return new FloatValue(type, value, previous, source);
    }

    public static LexicalUnit createDimension(LexicalUnit previous, float value, String unit, Token source) {
        return new UnknownDimension(previous, value, unit, source);
    }

    public static LexicalUnit createFunction(LexicalUnit previous, String name, LexicalUnit args, Token source) {
        return new FunctionValue(previous, name, args, source);
    }

    public static LexicalUnit createCompound(LexicalUnit previous, short type, LexicalUnit args, Token source) {
        return new CompoundFunction(previous, type, args, source);
    }

    public static LexicalUnit createLinearGradient(LexicalUnit previous, Token source, LexicalUnit body) {
        return new CompoundFunction(previous, LINEAR_GRADIENT, body, source);
    }

    /**
     * Expands a #rgb or #rrggbb token into an RGB compound whose arguments are three linked
     * integer units. The text must include the leading '#', because the digit count is the length
     * minus one; any other count or any non-hex digit throws.
     */
    public static LexicalUnit createHexColor(LexicalUnit previous, Token source) {
        LexicalUnit c1 = null;
        LexicalUnit c2 = null;
        LexicalUnit c3 = null;
        // The token stays null, so the integer units, the compound and the error are all created
        // without a source token.
        Token op = null;
        String value = source.getText();
        switch (value.length() - 1) {
            case 3: {
                char h1 = CharHelper.toLower(value.charAt(1));
                char h2 = CharHelper.toLower(value.charAt(2));
                char h3 = CharHelper.toLower(value.charAt(3));
                if (!HexDigits.isHexDigit(h1) || !HexDigits.isHexDigit(h2) || !HexDigits.isHexDigit(h3))
                    throw HexDigits.invalidColor(op);

                // A short digit is repeated into both nibbles. For #f80, f gives 15 | 240 = 255, 8
                // gives 8 | 128 = 136, and 0 stays 0.
                int red = HexDigits.hexValue(h1);
                red |= (red << 4);
                int green = HexDigits.hexValue(h2);
                green |= (green << 4);
                int blue = HexDigits.hexValue(h3);
                blue |= (blue << 4);

                // Each integer is created with the previous one as predecessor, so c1, c2 and c3
                // form one chain that starts at c1.
                c1 = createInteger(c1, red, op);
                c2 = createInteger(c1, green, op);
                c3 = createInteger(c2, blue, op);
                break;
            }

            case 6: {
                char h01 = CharHelper.toLower(value.charAt(1));
                char h02 = CharHelper.toLower(value.charAt(2));
                char h03 = CharHelper.toLower(value.charAt(3));
                char h04 = CharHelper.toLower(value.charAt(4));
                char h05 = CharHelper.toLower(value.charAt(5));
                char h06 = CharHelper.toLower(value.charAt(6));
                if (!HexDigits.isHexDigit(h01) || !HexDigits.isHexDigit(h02) ||
                        !HexDigits.isHexDigit(h03) || !HexDigits.isHexDigit(h04) || !HexDigits.isHexDigit(h05) || !HexDigits.isHexDigit(h06))
                    throw HexDigits.invalidColor(op);

                // Two digits form one channel, high nibble first, so #ff8800 yields 255, 136 and
                // 0.
                int j1 = HexDigits.hexValue(h01) << 4 | HexDigits.hexValue(h02);
                int j2 = HexDigits.hexValue(h03) << 4 | HexDigits.hexValue(h04);
                int j3 = HexDigits.hexValue(h05) << 4 | HexDigits.hexValue(h06);

                c1 = createInteger(c1, j1, op);
                c2 = createInteger(c1, j2, op);
                c3 = createInteger(c2, j3, op);
                break;
            }

            default:
                throw HexDigits.invalidColor(op);
        }

        // c1 has no predecessor, so getFirst returns c1 itself, and the compound's arguments are
        // the whole three-item chain; toString would then render rgb(255,136,0).
        return createCompound(previous, RGB, c1.getFirst(), op);
    }

    /**
     * Same expansion as createHexColor, but the token text has no '#', and errors are built from
     * the token.
     */
    public static LexicalUnit createHexColorFromToken(LexicalUnit previous, CssToken token) {
        LexicalUnit c1 = null;
        LexicalUnit c2 = null;
        LexicalUnit c3 = null;
        Token op = null;
        // Prepends '#' so the indexes 1 to 6 and the length minus one match the layout used by
        // createHexColor.
        String value = StringHelper.concat(new String[]{"#", token.getText()});
        switch (value.length() - 1) {
            case 3: {
                char h1 = CharHelper.toLower(value.charAt(1));
                char h2 = CharHelper.toLower(value.charAt(2));
                char h3 = CharHelper.toLower(value.charAt(3));

                if (!HexDigits.isHexDigit(h1) || !HexDigits.isHexDigit(h2) || !HexDigits.isHexDigit(h3))
                    throw HexDigits.invalidColorToken(token);

                int red = HexDigits.hexValue(h1);
                red |= (red << 4);

                int green = HexDigits.hexValue(h2);
                green |= (green << 4);

                int blue = HexDigits.hexValue(h3);
                blue |= (blue << 4);

                c1 = createInteger(c1, red, op);
                c2 = createInteger(c1, green, op);
                c3 = createInteger(c2, blue, op);
                break;
            }

            case 6: {
                char h01 = CharHelper.toLower(value.charAt(1));
                char h02 = CharHelper.toLower(value.charAt(2));
                char h03 = CharHelper.toLower(value.charAt(3));
                char h04 = CharHelper.toLower(value.charAt(4));
                char h05 = CharHelper.toLower(value.charAt(5));
                char h06 = CharHelper.toLower(value.charAt(6));
                if (!HexDigits.isHexDigit(h01) || !HexDigits.isHexDigit(h02) ||
                        !HexDigits.isHexDigit(h03) || !HexDigits.isHexDigit(h04) || !HexDigits.isHexDigit(h05) || !HexDigits.isHexDigit(h06))
                    throw HexDigits.invalidColorToken(token);

                int j1 = HexDigits.hexValue(h01) << 4 | HexDigits.hexValue(h02);
                int j2 = HexDigits.hexValue(h03) << 4 | HexDigits.hexValue(h04);
                int j3 = HexDigits.hexValue(h05) << 4 | HexDigits.hexValue(h06);

                c1 = createInteger(c1, j1, op);
                c2 = createInteger(c1, j2, op);
                c3 = createInteger(c2, j3, op);
                break;
            }

            default:
                throw HexDigits.invalidColorToken(token);
        }

        return CssValue.createCompound(previous, RGB, c1.getFirst(), op);
    }

    /**
     * Maps a parsed term to a unit node by its kind: kind 10 is a plain number, kind 11 a
     * dimension picked by unit name and kind 12 a percentage; any other kind throws
     * ArgumentException2. The term is cast to NumericTerm before the kind is checked, and every
     * node made here has no source token.
     */
    public static LexicalUnit createFromTerm(LexicalUnit previous, Term term) {
        Term.NumericTerm numTerm = (Term.NumericTerm) term;
        switch (term.getKind()) {
            case 10: {
                // A number type of 3 produces an IntegerValue; every other plain number becomes a
                // REAL float.
                if (numTerm.getNumberType() == 3)
                    return new IntegerValue(previous, TypeHelper.convertToInt(numTerm.getValue(), 15), null);
                return new FloatValue(REAL, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
            }

            case 11: {
                Term.FunctionTerm funTerm = (Term.FunctionTerm) term;
                // The unit is lower-cased before lookup, so "Hz" and "HZ" both match "hz" at index
                // 8 and become HZ. Any unit whose index is not listed falls to the default, which
                // keeps the unit text exactly as written.
                switch (UNIT_NAMES.indexOf(StringHelper.toLower(funTerm.getUnit()))) {
                    case 0:
                        return new FloatValue(CM, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 1:
                        return new FloatValue(DEG, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 2:
                        return new FloatValue(DPI, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 3:
                        return new FloatValue(DPCM, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 4:
                        return new FloatValue(DPPX, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 5:
                        return new FloatValue(EM, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 6:
                        return new FloatValue(EX, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 7:
                        return new FloatValue(GRAD, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 8:
                        return new FloatValue(HZ, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 9:
                        return new FloatValue(INCH, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 10:
                        return new FloatValue(KHZ, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 11:
                        return new FloatValue(MM, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 12:
                        return new FloatValue(MS, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 13:
                        return new FloatValue(PC, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 14:
                        return new FloatValue(PT, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 15:
                        return new FloatValue(PX, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 16:
                        return new FloatValue(S, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 17:
                        return new FloatValue(RAD, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    case 18:
                        // Index 18 is "rem"; it is stored as VIEWPORT_WIDTH, and getUnitName maps
                        // that type back to "rem".
                        return new FloatValue(VIEWPORT_WIDTH, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);
                    default:
                        return new UnknownDimension(previous, TypeHelper.convertToFloat(funTerm.getValue(), 15), funTerm.getUnit(), null);
                }
            }

            case 12:
                return new FloatValue(PERCENT_UNIT, TypeHelper.convertToFloat(numTerm.getValue(), 15), previous, null);

            default:
                throw new ArgumentException2();
        }
    }

    /**
     * Reads an optional sign token (key 1 for plus, 2 for minus) and then the number token. The
     * key decides the kind: 13 is an integer, 42 an unknown dimension, and any other key is used
     * directly as the float unit's type code.
     */
    public static LexicalUnit createNumber(LexicalUnit previous, Token value) {
        int sign = 1;
        NumberScanner number = NumberScanner.create(value);
        int key = number.nextToken();
        switch (key) {
            case 1:
                sign = 1;
                key = number.nextToken();
                break;

            case 2:
                sign = -1;
                key = number.nextToken();
                break;
        }
        switch (key) {
            case 13:
                long l = 0;
                long[] out_l = new long[]{l};
                // The integer is parsed as a long so that values outside the int range can be
                // clamped rather than wrapped. For example, -3000000000 becomes Integer.MIN_VALUE.
                boolean success = Int64.tryParse(number.getText(), out_l);
                long lValue = out_l[0];
                // The sign and the clamping are applied only when parsing succeeds; otherwise the
                // value left in out_l is cast as it stands.
                if (success) {
                    lValue *= sign;
                    if (lValue < Integer.MIN_VALUE)
                        return new IntegerValue(previous, Integer.MIN_VALUE, value);
                    else if (lValue > Integer.MAX_VALUE)
                        return new IntegerValue(previous, Integer.MAX_VALUE, value);
                }
                return new IntegerValue(previous, (int) lValue, value);

            case 42:
                // The value is fixed at zero, and the scanned text is stored as the unit name.
                return new UnknownDimension(previous, 0.0f, number.getText(), value);

            default: {
                // The sign is applied after parsing, so "-1.5" yields -1.5 with the type taken
                // from the scanner key.
                float tmp = FloatFormatter.parse(number.getText(), CssStylesheet.defaultValue);
                tmp *= sign;
                return new FloatValue((short) key, tmp, previous, value);
            }
        }
    }

    /**
     * Keeps the token text unchanged, with no parenthesis stripping, percent decoding or escape
     * removal, and records no source token.
     */
    public static LexicalUnit createUriFromToken(LexicalUnit previous, CssToken token) {
        return new UriValue(previous, token.getText(), null);
    }

    /**
     * Takes the text between the first '(' and the last character, trims quotes and whitespace,
     * decodes percent escapes, then removes backslashes before the characters in ESCAPE_PATTERN.
     * For url('a b'), pos becomes 4 and the length is 12 - 1 - 4 = 7, so the inner text is 'a b'
     * and trimming gives a b.
     */
    public static LexicalUnit createUri(LexicalUnit previous, Token token) {
        int pos = StringHelper.indexOf(token.getText(), '(');
        pos++;
        String[] parts = StringHelper.split(StringHelper.trim(StringHelper.substring(token.getText(), pos, (token.getText().length() - 1 - pos)), '\'', '"', '\t', '\n', '\f', '\r', ' '), '%');
        // The text before the first '%' is copied as it is; each later part began right after a
        // '%'.
        TextBuilder2 builder = new TextBuilder2(parts[0]);
        // decode %XX escapes
        for (int i = 1; i < parts.length; i++) {
            // The first two characters of a part are parsed as a code with Int32.tryParse. On
            // success they are replaced by that character and the rest of the part follows; a part
            // shorter than two characters, or one that fails to parse, is restored with its '%'.
            // For example, a%zzb keeps %zzb, and a%5 keeps %5.
            if (parts[i].length() >= 2) {
                String code = StringHelper.substring(parts[i], 0, 2);
                int charCode = 0;
                int[] out_charCode = new int[]{charCode};
                boolean success = Int32.tryParse(code, 515, CssStylesheet.defaultValue, out_charCode);
                charCode = out_charCode[0];
                if (success) {
                    builder.appendFormat("{0}{1}", new Object[]{(char) charCode, StringHelper.substringFrom(parts[i], 2)});
                    continue;
                }
                builder.appendFormat("%{0}", new Object[]{parts[i]});
            } else {
                builder.appendFormat("%{0}", new Object[]{parts[i]});
            }
        }

        String url = builder.toString();
        // The regex pass runs only if a backslash is present; a string without one would come
        // through it unchanged anyway.
        if (StringHelper.indexOf(url, '\\') != -1) {
            url = ESCAPE_PATTERN.replace(url, new MatchEvaluator() {

                @Override
                public String evaluate(RegexMatch m) {
                    return unescapeMatch(m);
                }
            });
        }
        return new UriValue(previous, url, token);
    }

    /**
     * Drops the leading backslash of a matched escape, so \( becomes (.
     */
    private static String unescapeMatch(RegexMatch match) {
        return StringHelper.substringFrom(match.toString(), 1);
    }

    /*-------------------------------------------------- LexicalUnit conversions --------------------------------------------------*/

    public static IGenericList<LexicalUnit> toList(LexicalUnit first) {
        GenericList<LexicalUnit> result = new GenericList<LexicalUnit>();
        do {
            CssValue node = (CssValue) first;
            LexicalUnit n = first.getNext();
            if (node.previous != null) {
                ((CssValue) node.previous).next = null;
                node.previous = null;
            }
            if (node.next != null) {
                ((CssValue) node.next).previous = null;
                node.next = null;
            }
            result.addItem(first);
            first = n;
        } while (first != null);
        return result;
    }

    /**
     * Relinks the items in list order by setting each item's previous and the prior item's next.
     * It returns the last item, not the first, so callers reach the head through getFirst. Links
     * that the first item or the last item already had to nodes outside the list are left as they
     * were.
     */
    public static LexicalUnit linkList(IGenericList<LexicalUnit> source) {
        Enumerator enumerator = source.iterator();
        enumerator.hasNext();
        CssValue parent = (CssValue) enumerator.next();
        while (enumerator.hasNext()) {
            CssValue item = (CssValue) enumerator.next();
            item.previous = parent;
            parent.next = item;
            parent = item;
        }
        return parent;
    }

    public Token getSource() {
        return source;
    }

    /*-------------------------------------------------- LexicalUnit properties --------------------------------------------------*/

    @Override
    public short getType() {
        return type;
    }

    @Override
    public LexicalUnit getFirst() {
        // Walks the previous links back to the head; a node with no predecessor returns itself.
        LexicalUnit first = this;
        while (first.getPrevious() != null)
            first = first.getPrevious();
        return first;
    }

    @Override
    public LexicalUnit getNext() {
        return next;
    }

    @Override
    public LexicalUnit getPrevious() {
        return previous;
    }

    @Override
    public int getIntegerValue() {
        // Kinds without an integer value keep this and throw; only IntegerValue overrides it.
        throw new CharacterException();
    }

    @Override
    public float getFloatValue() {
        // FloatValue, UnknownDimension and IntegerValue override this; for every other kind the
        // call throws.
        throw new CharacterException();
    }

    @Override
    public String getUnitName() {
        // Covers only the fixed-unit types; INTEGER, IDENT, STRING, function types and the like
        // fall to the default and throw. UnknownDimension overrides this to return its stored unit
        // text.
        switch (type) {
            case REAL:
                return EMPTY_UNIT;

            case EM:
                return UNIT_EM;

            case EX:
                return UNIT_EX;

            case PX:
                return UNIT_PX;

            case INCH:
                return UNIT_IN;

            case CM:
                return UNIT_CM;

            case MM:
                return UNIT_MM;

            case PT:
                return UNIT_PT;

            case PC:
                return UNIT_PC;

            case PERCENT_UNIT:
                return UNIT_PERCENT;

            case DEG:
                return UNIT_DEG;

            case GRAD:
                return UNIT_GRAD;

            case RAD:
                return UNIT_RAD;

            case MS:
                return UNIT_MS;

            case S:
                return UNIT_S;

            case HZ:
                return UNIT_HZ;

            case KHZ:
                return UNIT_KHZ;

            case DPI:
                return UNIT_DPI;

            case DPCM:
                return UNIT_DPCM;

            case DPPX:
                return UNIT_DPPX;

            // createFromTerm gives rem units this type
            case VIEWPORT_WIDTH:
                return "rem";

            default:
                // The message carries the numeric type code so the failing kind can be identified.
                throw new CharacterException(StringHelper.format("Lexical unit type '{0}' is unknown", new Object[]{type}));
        }
    }

    @Override
    public String getFunctionName() {
        throw new CharacterException();
    }

    @Override
    public LexicalUnit getArguments() {
        throw new CharacterException();
    }

    @Override
    public String getStringValue() {
        throw new CharacterException();
    }

    /**
     * Node of type STRING holding plain text; it is built by createIdent and createIdentAt.
     */
    private static class StringValue extends CssValue {
        private String value;

        public StringValue(LexicalUnit previous, String value, Token source) {
            super(STRING, previous, source);
            this.value = value;
        }

        @Override
        public String getStringValue() {
            return value;
        }

        @Override
        public String toString() {
            return getStringValue();
        }
    }

    /**
     * Function node whose name is derived from its type code rather than stored. Its arguments are
     * a separate chain, and each argument's own next link is what toString walks.
     */
    private static class CompoundFunction extends CssValue {
        private LexicalUnit arguments;

        public CompoundFunction(LexicalUnit previous, short type, LexicalUnit args, Token source) {
            super(type, previous, source);
            this.arguments = args;
        }

        @Override
        public LexicalUnit getArguments() {
            return arguments;
        }

        @Override
        public String getFunctionName() {
            // Only the five function types listed here have a name; for any other type the base
            // method throws, and so does toString.
            switch (getType()) {
                case COUNTER:
                    return FUNC_COUNTER;

                case COUNTERS:
                    return FUNC_COUNTERS;

                case RECT_FUNCTION:
                    return FUNC_RECT;

                case RGB:
                    return FUNC_RGB;

                case LINEAR_GRADIENT:
                    return FUNC_LINEAR_GRADIENT;

                default:
                    return super.getFunctionName();
            }
        }

        @Override
        public String toString() {
            // Renders name(arg1,arg2,...) with commas and no spaces. An argument chain that is
            // null gives name(), for example rgb().
            TextBuilder2 builder = new TextBuilder2();
            builder.append(getFunctionName());
            builder.appendChar('(');
            if (arguments != null) {
                LexicalUnit arg = arguments;
                builder.append(arg.toString());
                arg = arg.getNext();
                while (arg != null) {
                    builder.appendChar(',');
                    builder.append(arg.toString());
                    arg = arg.getNext();
                }
            }
            builder.appendChar(')');
            return builder.toString();
        }
    }

    /**
     * Node of type FUNCTION_CALL for a function whose name is given by the caller; it has no
     * toString override of its own.
     */
    private static class FunctionValue extends CssValue {
        private String function;
        private LexicalUnit arguments;

        public FunctionValue(LexicalUnit previous, String function, LexicalUnit args, Token source) {
            super(FUNCTION_CALL, previous, source);
            this.function = function;
            this.arguments = args;
        }

        @Override
        public String getFunctionName() {
            return function;
        }

        @Override
        public LexicalUnit getArguments() {
            return arguments;
        }
    }

    /**
     * Dimension whose unit is not recognized; its unit text is kept exactly as given and is
     * returned by getUnitName, while getType stays UNKNOWN_DIMENSION.
     */
    private static class UnknownDimension extends CssValue {
        private float value;
        /**
         * This unit string is separate from the base class's short type code.
         */
        private String type;

        public UnknownDimension(LexicalUnit previous, float value, String type, Token source) {
            super(UNKNOWN_DIMENSION, previous, source);
            this.value = value;
            this.type = type;
        }

        @Override
        public float getFloatValue() {
            return value;
        }

        @Override
        public String getUnitName() {
            return type;
        }
    }

    /**
     * Number with a type code that the caller supplies, such as REAL, PX or PERCENT_UNIT;
     * getUnitName in the base class maps that code to its unit text.
     */
    private static class FloatValue extends CssValue {
        private float value;

        public FloatValue(short type, float value, LexicalUnit previous, Token source) {
            super(type, previous, source);
            this.value = value;
        }

        @Override
        public float getFloatValue() {
            return value;
        }

        @Override
        public String toString() {
            // Prints only the number, without the unit, so a 12px value and a 12pt value render
            // the same.
            return FloatFormatter.format(getFloatValue());
        }
    }

    /**
     * Operator or named-function node; the text is present only when the four-argument constructor
     * was used.
     */
    private static class KeywordValue extends CssValue {
        private String value;

        public KeywordValue(short type, LexicalUnit previous, Token source) {
            super(type, previous, source);
        }

        public KeywordValue(short type, String value, LexicalUnit previous, Token source) {
            super(type, previous, source);
            this.value = value;
        }

        @Override
        public String getStringValue() {
            // When no text was supplied this call throws, and so does toString.
            if (value != null)
                return value;
            return super.getStringValue();
        }

        @Override
        public String toString() {
            return getStringValue();
        }
    }

    /**
     * Whole-number node of type INTEGER; hex colors and createNumber produce it for their
     * components and integer tokens.
     */
    private static class IntegerValue extends CssValue {
        private int value;

        public IntegerValue(LexicalUnit previous, int value, Token source) {
            super(INTEGER, previous, source);
            this.value = value;
        }

        @Override
        public int getIntegerValue() {
            return value;
        }

        /**
         * The integer is widened to float, so code that reads numbers through getFloatValue also
         * accepts INTEGER units.
         */
        @Override
        public float getFloatValue() {
            return value;
        }

        @Override
        public String toString() {
            return Int32.toString(getIntegerValue());
        }
    }

    /**
     * Node of type URI whose getStringValue returns the address without any wrapper.
     */
    private static class UriValue extends CssValue {
        private String uri;

        public UriValue(LexicalUnit previous, String uri, Token source) {
            super(CssValue.URI, previous, source);
            this.uri = uri;
        }

        @Override
        public String getStringValue() {
            return uri;
        }

        @Override
        public String toString() {
            // The wrapper is written as uri(...), so a URI read from url(a) prints as uri(a).
            return StringHelper.concat(new String[]{"uri(", getStringValue(), ")"});
        }
    }

    /**
     * Identifier or text node of type IDENT_VALUE, made by createFromString and createText.
     */
    private static class IdentValue extends CssValue {
        private String value;

        public IdentValue(LexicalUnit previous, String value, Token source) {
            super(IDENT_VALUE, previous, source);
            this.value = value;
        }

        @Override
        public String getStringValue() {
            return value;
        }

        @Override
        public String toString() {
            return getStringValue();
        }
    }
}
