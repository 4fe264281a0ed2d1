/*
 * Keeps one Parser per TypeKey in a table that the constructor fills with built-in parsers and
 * register can extend. Most built-in parsers read through a private Scanner, which holds the text
 * and one forward position and hands out numbers, units, flags, identifiers and separators while
 * skipping white space; the parsers for String, Integer, Boolean and string lists work on the raw
 * text instead. Transform lists and path data go to static helpers: parseTransformList reads
 * name(args) groups one after another, while parsePathData carries the current command letter
 * across repeated argument sets and lets readSegment read each segment's numbers.
 */
package com.aspose.python.pdf.internal.services;

import com.aspose.python.pdf.internal.html.dom.IBrowsingContext;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLengthList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumberList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPointList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;
import com.aspose.python.pdf.internal.html.services.IService;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * Parses attribute text into SVG values, one parser per value type. The parsers follow the SVG
 * 1.1 microsyntaxes (numbers, lengths, angles, lists, transform lists, path data, viewBox) and
 * throw IllegalArgumentException on text that does not match; callers fall back to their default
 * value then. Path data keeps the segments read before the first error, as SVG 1.1 asks.
 */
public class ParserService implements IService {

    /**
     * Turns the text of an attribute into a value of one type.
     */
    public interface Parser {
        /**
         * The context reaches only the values that keep it, lengths and angles; the other built-in
         * parsers ignore it.
         */
        Object parse(IBrowsingContext context, String text);
    }

    /**
     * Keys come from TypeKey.of on the Class passed to register, so a lookup must use a key built
     * the same way.
     */
    private final HashDictionary<TypeKey, Parser> parsers = new HashDictionary<TypeKey, Parser>();

    public ParserService() {
        register(String.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                // Null becomes the empty string here; every other built-in parser throws on null,
                // the Scanner-based ones with IllegalArgumentException and the ones that trim the
                // text with NullPointerException.
                return text == null ? "" : text;
            }
        });
        register(Float.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                // Calling end() after number() makes trailing text fail: " 2e3 " gives 2000.0,
                // while "1.5px" throws at end() because "px" is left over.
                Scanner scanner = new Scanner(text);
                float value = scanner.number();
                scanner.end();
                return value;
            }
        });
        register(Integer.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                // NumberFormatException is an IllegalArgumentException, so a bad integer such as
                // "2.0" fails the same way as the Scanner-based parsers.
                return Integer.parseInt(text.trim());
            }
        });
        register(Boolean.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                // The match is case-sensitive after trimming, so "True" throws.
                String value = text.trim();
                if ("true".equals(value))
                    return Boolean.TRUE;
                if ("false".equals(value))
                    return Boolean.FALSE;
                throw new IllegalArgumentException(text);
            }
        });
        register(SVGNumber.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                Scanner scanner = new Scanner(text);
                float value = scanner.number();
                scanner.end();
                return new SVGNumber(value);
            }
        });
        register(SVGLength.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                Scanner scanner = new Scanner(text);
                // The unit must follow the number directly: "10px" gives 10 with the PX type, but
                // "10 px" reads a plain number and then end() throws on "px".
                SVGLength length = scanner.length(context);
                scanner.end();
                return length;
            }
        });
        register(SVGAngle.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                Scanner scanner = new Scanner(text);
                float value = scanner.number();
                // unit() lowercases, so "90DEG" counts as degrees; "%" or any other unit throws
                // below.
                String unit = scanner.unit();
                scanner.end();
                int type;
                if (unit.length() == 0)
                    type = SVGAngle.SVG_ANGLETYPE_UNSPECIFIED;
                else if ("deg".equals(unit))
                    type = SVGAngle.SVG_ANGLETYPE_DEG;
                else if ("rad".equals(unit))
                    type = SVGAngle.SVG_ANGLETYPE_RAD;
                else if ("grad".equals(unit))
                    type = SVGAngle.SVG_ANGLETYPE_GRAD;
                else
                    throw new IllegalArgumentException(text);
                return new SVGAngle(context, value, type);
            }
        });
        register(SVGRect.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                Scanner scanner = new Scanner(text);
                float x = scanner.number();
                // separator() accepts a comma, white space or nothing, so "0,0,100,50", "0 0 100
                // 50" and "0-5 100 50" each read four numbers, the last as 0, -5, 100, 50.
                scanner.separator();
                float y = scanner.number();
                scanner.separator();
                float width = scanner.number();
                scanner.separator();
                float height = scanner.number();
                scanner.end();
                // Zero width or height passes; only negative ones are rejected.
                if (width < 0 || height < 0)
                    throw new IllegalArgumentException(text);
                return new SVGRect(x, y, width, height);
            }
        });
        register(SVGNumberList.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                SVGNumberList list = new SVGNumberList();
                Scanner scanner = new Scanner(text);
                // Empty or blank text gives an empty list; a trailing comma is eaten by
                // separator(), so "1,2," gives two numbers, but any bad token throws and no
                // partial list is returned.
                while (!scanner.atEnd()) {
                    list.appendItem(new SVGNumber(scanner.number()));
                    scanner.separator();
                }
                return list;
            }
        });
        register(SVGLengthList.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                SVGLengthList list = new SVGLengthList();
                Scanner scanner = new Scanner(text);
                while (!scanner.atEnd()) {
                    // Each item goes through the same length() as a single length, so "10px 20%"
                    // gives two lengths, each with its own type.
                    list.appendItem(scanner.length(context));
                    scanner.separator();
                }
                return list;
            }
        });
        register(SVGPointList.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                // An odd coordinate at the end is dropped with the points read before it kept.
                SVGPointList list = new SVGPointList();
                Scanner scanner = new Scanner(text);
                while (!scanner.atEnd()) {
                    // Example: "1,2 3" gives one point (1, 2); the 3 is read, then atEnd() is true
                    // and the loop stops before appending.
                    float x = scanner.number();
                    scanner.separator();
                    if (scanner.atEnd())
                        break;
                    float y = scanner.number();
                    scanner.separator();
                    list.appendItem(new SVGPoint(x, y));
                }
                return list;
            }
        });
        register(SVGStringList.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                SVGStringList list = new SVGStringList();
                // trim() keeps a leading comma, so ",a b" splits into "", "a" and "b"; the empty
                // item is skipped.
                for (String item : text.trim().split("[\\s,]+")) {
                    if (item.length() > 0)
                        list.appendItem(item);
                }
                return list;
            }
        });
        register(SVGTransformList.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                return parseTransformList(text);
            }
        });
        register(SVGPathSegList.class, new Parser() {
            public Object parse(IBrowsingContext context, String text) {
                return parsePathData(text);
            }
        });
    }

    public void register(Class type, Parser parser) {
        parsers.set_Item(TypeKey.of(type), parser);
    }

    /**
     * The parser for the type; an unknown type raises IllegalArgumentException.
     */
    public Parser getParser(TypeKey key) {
        if (!parsers.containsKey(key))
            throw new IllegalArgumentException("No parser for " + key);
        return parsers.get_Item(key);
    }

    public boolean hasParser(TypeKey key) {
        return parsers.containsKey(key);
    }

    private static SVGTransformList parseTransformList(String text) {
        SVGTransformList list = new SVGTransformList();
        Scanner scanner = new Scanner(text);
        while (!scanner.atEnd()) {
            // identifier() takes letters only and keeps their case, so "Scale(2)" matches no name
            // below and throws.
            String name = scanner.identifier();
            scanner.skipSpace();
            scanner.expect('(');
            // At most six arguments, the most any transform takes; a seventh throws before it is
            // read.
            float[] args = new float[6];
            int count = 0;
            scanner.skipSpace();
            // peek() does not skip space, but skipSpace() before the loop and separator() after
            // each number leave pos on the next token. Text that ends before ')' makes number()
            // throw, so the loop cannot run past the end.
            while (!scanner.peek(')')) {
                if (count == args.length)
                    throw new IllegalArgumentException(text);
                args[count++] = scanner.number();
                scanner.separator();
            }
            scanner.expect(')');
            SVGTransform transform = new SVGTransform();
            // Each name accepts only its argument counts, with missing values filled in:
            // "translate(5)" becomes (5, 0), "scale(2)" becomes (2, 2), "rotate(45 10 10)" rotates
            // about (10, 10), and "rotate(45,10)" throws because two arguments fit no form.
            if ("matrix".equals(name) && count == 6)
                transform.setMatrix(new SVGMatrix(args[0], args[1], args[2], args[3], args[4], args[5]));
            else if ("translate".equals(name) && (count == 1 || count == 2))
                transform.setTranslate(args[0], count == 2 ? args[1] : 0);
            else if ("scale".equals(name) && (count == 1 || count == 2))
                transform.setScale(args[0], count == 2 ? args[1] : args[0]);
            else if ("rotate".equals(name) && (count == 1 || count == 3))
                transform.setRotate(args[0], count == 3 ? args[1] : 0, count == 3 ? args[2] : 0);
            else if ("skewX".equals(name) && count == 1)
                transform.setSkewX(args[0]);
            else if ("skewY".equals(name) && count == 1)
                transform.setSkewY(args[0]);
            else
                throw new IllegalArgumentException(text);
            list.appendItem(transform);
            // Transforms may be separated by white space, one comma or nothing, so
            // "translate(1)scale(2)" reads two items. Any error throws away the whole list.
            scanner.separator();
        }
        return list;
    }

    private static SVGPathSegList parsePathData(String text) {
        SVGPathSegList list = new SVGPathSegList();
        Scanner scanner = new Scanner(text);
        // Zero means no command yet, so text that does not start with a letter ends at once with
        // an empty list.
        char command = 0;
        // A number or flag that fails throws out of readSegment before appendItem, so only whole
        // segments are kept. Example: "M10 10 L20" gives the moveto (10, 10), then the lineto
        // reads 20, finds no second number and throws; the result holds the moveto alone.
        try {
            while (!scanner.atEnd()) {
                char c = scanner.current();
                if (Character.isLetter(c)) {
                    command = c;
                    scanner.advance();
                    scanner.skipSpace();
                } else if (command == 0 || command == 'z' || command == 'Z') {
                    break;
                }
                // Without a new letter the previous command repeats on the next argument set: "h5
                // 5" gives two horizontal lineto segments.
                SVGPathSeg seg = readSegment(scanner, command);
                // readSegment gives null for a letter that is no path command, such as 'X'; the
                // path then ends with what was read so far.
                if (seg == null)
                    break;
                list.appendItem(seg);
                // implicit commands after a moveto are linetos
                if (command == 'M')
                    command = 'L';
                else if (command == 'm')
                    command = 'l';
                scanner.separator();
            }
        } catch (IllegalArgumentException e) {
            // the path is rendered up to the segment in error
        }
        return list;
    }

    private static SVGPathSeg readSegment(Scanner s, char command) {
        // Each case reads its arguments in path-data order, but the segment constructors take the
        // end point first, then the control points.
        switch (command) {
            case 'Z':
            case 'z':
                return new SVGPathSegClosePath();
            case 'M': {
                float x = s.number(); s.separator(); float y = s.number();
                return new SVGPathSegMovetoAbs(x, y);
            }
            case 'm': {
                float x = s.number(); s.separator(); float y = s.number();
                return new SVGPathSegMovetoRel(x, y);
            }
            case 'L': {
                float x = s.number(); s.separator(); float y = s.number();
                return new SVGPathSegLinetoAbs(x, y);
            }
            case 'l': {
                float x = s.number(); s.separator(); float y = s.number();
                return new SVGPathSegLinetoRel(x, y);
            }
            case 'H':
                return new SVGPathSegLinetoHorizontalAbs(s.number());
            case 'h':
                return new SVGPathSegLinetoHorizontalRel(s.number());
            case 'V':
                return new SVGPathSegLinetoVerticalAbs(s.number());
            case 'v':
                return new SVGPathSegLinetoVerticalRel(s.number());
            case 'C':
            case 'c': {
                float x1 = s.number(); s.separator(); float y1 = s.number(); s.separator();
                float x2 = s.number(); s.separator(); float y2 = s.number(); s.separator();
                float x = s.number(); s.separator(); float y = s.number();
                return command == 'C' ? new SVGPathSegCurvetoCubicAbs(x, y, x1, y1, x2, y2) : new SVGPathSegCurvetoCubicRel(x, y, x1, y1, x2, y2);
            }
            case 'S':
            case 's': {
                float x2 = s.number(); s.separator(); float y2 = s.number(); s.separator();
                float x = s.number(); s.separator(); float y = s.number();
                return command == 'S' ? new SVGPathSegCurvetoCubicSmoothAbs(x, y, x2, y2) : new SVGPathSegCurvetoCubicSmoothRel(x, y, x2, y2);
            }
            case 'Q':
            case 'q': {
                float x1 = s.number(); s.separator(); float y1 = s.number(); s.separator();
                float x = s.number(); s.separator(); float y = s.number();
                return command == 'Q' ? new SVGPathSegCurvetoQuadraticAbs(x, y, x1, y1) : new SVGPathSegCurvetoQuadraticRel(x, y, x1, y1);
            }
            case 'T': {
                float x = s.number(); s.separator(); float y = s.number();
                return new SVGPathSegCurvetoQuadraticSmoothAbs(x, y);
            }
            case 't': {
                float x = s.number(); s.separator(); float y = s.number();
                return new SVGPathSegCurvetoQuadraticSmoothRel(x, y);
            }
            case 'A':
            case 'a': {
                // Flags are single '0' or '1' characters and need no separator between them, so
                // "A5 5 0 1110 10" reads rx 5, ry 5, angle 0, large and sweep both true, and the
                // end point (10, 10).
                float rx = s.number(); s.separator(); float ry = s.number(); s.separator();
                float angle = s.number(); s.separator(); boolean large = s.flag(); s.separator();
                boolean sweep = s.flag(); s.separator();
                float x = s.number(); s.separator(); float y = s.number();
                return command == 'A' ? new SVGPathSegArcAbs(x, y, rx, ry, angle, large, sweep) : new SVGPathSegArcRel(x, y, rx, ry, angle, large, sweep);
            }
            default:
                return null;
        }
    }

    /**
     * Reads the tokens of the SVG microsyntaxes from a string.
     */
    private static final class Scanner {
        /**
         * A Scanner is single-use: pos only moves forward, except where number() and its exponent
         * check step back.
         */
        private final String text;
        private int pos;

        Scanner(String text) {
            // Null fails here, so each Scanner-based parser rejects null with
            // IllegalArgumentException.
            if (text == null)
                throw new IllegalArgumentException("null");
            this.text = text;
            // Leading white space is skipped at once, so current() in parsePathData sees the first
            // real character.
            skipSpace();
        }

        boolean atEnd() {
            // atEnd() moves pos past white space as a side effect, which is what leaves loops that
            // test it sitting on the next token.
            skipSpace();
            return pos >= text.length();
        }

        char current() {
            // There is no bounds check here; parsePathData calls it only after atEnd() returned
            // false.
            return text.charAt(pos);
        }

        void advance() {
            pos++;
        }

        boolean peek(char c) {
            // Unlike most reads in this class, peek() does not skip white space first.
            return pos < text.length() && text.charAt(pos) == c;
        }

        void expect(char c) {
            skipSpace();
            if (!peek(c))
                throw new IllegalArgumentException(text);
            pos++;
            skipSpace();
        }

        void skipSpace() {
            while (pos < text.length() && isSpace(text.charAt(pos)))
                pos++;
        }

        /**
         * comma-wsp: white space with at most one comma.
         */
        void separator() {
            // Since neither space nor comma is required, a sign can end one number and start the
            // next: in a number list "1-2" gives 1 and -2. A second comma in a row is left for the
            // next read, which then fails.
            skipSpace();
            if (peek(',')) {
                pos++;
                skipSpace();
            }
        }

        void end() {
            // Trailing white space is allowed, since atEnd() skips it.
            if (!atEnd())
                throw new IllegalArgumentException(text);
        }

        float number() {
            int start = pos;
            // Takes an optional sign, digits and an optional fraction, needing at least one digit
            // across both parts: ".5" and "5." pass, while "." or "-" alone throw.
            if (peek('+') || peek('-'))
                pos++;
            int digits = 0;
            while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                pos++;
                digits++;
            }
            if (peek('.')) {
                pos++;
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                    pos++;
                    digits++;
                }
            }
            if (digits == 0) {
                pos = start;
                throw new IllegalArgumentException(text);
            }
            // "2e3" reads as 2000, and "1e+" backs up to the "e" and returns 1. Float.parseFloat
            // gives Infinity with no error for a value such as "1e50", beyond what a float holds.
            if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
                int mark = pos;
                pos++;
                if (peek('+') || peek('-'))
                    pos++;
                int expDigits = 0;
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                    pos++;
                    expDigits++;
                }
                // "1em" and "2ex" are a number and a unit, not an exponent
                if (expDigits == 0)
                    pos = mark;
            }
            return Float.parseFloat(text.substring(start, pos));
        }

        boolean flag() {
            // A flag is exactly one '0' or '1' character with no sign, so "01" in an arc reads as
            // two flags.
            if (peek('0') || peek('1'))
                return text.charAt(pos++) == '1';
            throw new IllegalArgumentException(text);
        }

        String unit() {
            int start = pos;
            // A "%" is taken alone; otherwise the unit is the run of letters at pos, possibly
            // empty, lowercased so "PX" and "px" match the same type.
            if (peek('%')) {
                pos++;
                return "%";
            }
            while (pos < text.length() && Character.isLetter(text.charAt(pos)))
                pos++;
            return text.substring(start, pos).toLowerCase();
        }

        String identifier() {
            int start = pos;
            while (pos < text.length() && Character.isLetter(text.charAt(pos)))
                pos++;
            // An identifier needs at least one letter; digits, '-' and '_' end it.
            if (start == pos)
                throw new IllegalArgumentException(text);
            return text.substring(start, pos);
        }

        SVGLength length(IBrowsingContext context) {
            float value = number();
            String unit = unit();
            int type;
            // The empty unit gives a unitless number; any unit not listed, such as "vw", throws.
            if (unit.length() == 0)
                type = SVGLength.SVG_LENGTHTYPE_NUMBER;
            else if ("%".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_PERCENTAGE;
            else if ("em".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_EMS;
            else if ("ex".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_EXS;
            else if ("px".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_PX;
            else if ("cm".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_CM;
            else if ("mm".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_MM;
            else if ("in".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_IN;
            else if ("pt".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_PT;
            else if ("pc".equals(unit))
                type = SVGLength.SVG_LENGTHTYPE_PC;
            else
                throw new IllegalArgumentException(text);
            return new SVGLength(context, value, type);
        }

        private static boolean isSpace(char c) {
            // Only these five characters are skipped; any other, such as a non-breaking space,
            // stops the skip and is met by the next read as a token.
            return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
        }
    }
}
