/*
 * Static helpers that turn XML attribute text into floats, points, vectors, rectangles, matrices,
 * enum values and path figures, plus a few stream and string utilities. The attribute getters read
 * an attribute from an XmlElement, can insist that it is present, and pass the text to the
 * matching parse method; parsing uses the invariant culture and reports bad input as
 * IllegalArgumentException. Path data goes through parseFillRule, which splits the command string
 * into commands and numbers and calls applyPathCommand once per command. Between calls it carries
 * the current figure, the current point and the last control point, and it adds finished figures
 * to the caller's list. The stream helpers hash a sample of a stream, or copy a stream and then
 * restore the source position.
 */
package com.aspose.python.pdf.internal.xps;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.ArrayExtensions;
import com.aspose.python.pdf.internal.ms.System.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.EnumExtensions;
import com.aspose.python.pdf.internal.ms.System.FloatExtensions;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IntExtensions;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.aspose.python.pdf.internal.imaging.NumberParser;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.xml.XmlAttribute;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xml.XmlNodeList;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class XpsParsingHelper {

    /**
     * Skips leading blanks, then captures an optional sign, digits and an optional decimal point
     * with more digits.
     */
    static final String numberRegex = "[\\p{Blank}]*([-+]?[0-9]*\\.?[0-9]*)";
    /**
     * Same as numberRegex, but the capture also takes an optional exponent part with its own
     * optional sign.
     */
    static final String scientificNumberRegex = "[\\p{Blank}]*([-+]?[0-9]*\\.?[0-9]*([Ee]?[-+]?[0-9]+)?)";

    /**
     * applyPathCommand picks its case from the position of the command character in this table.
     */
    private static final NameTable blankValues = new NameTable("", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "");

    /**
     * parseLineCap, parseLineJoin and parseDashCap switch on a name's position here: Flat 0, Round
     * 1, Square 2, Triangle 3, Bevel 4, Miter 5.
     */
    private static final NameTable capAndJoinNames = new NameTable("Flat", "Round", "Square", "Triangle", "Bevel", "Miter");

    static String elementLimitMessage() {
        return StringHelper.concat(new String[]{
                "4 elements maximum (for any page or composite element children collection) ",
                "can be added or accessed in evaluation mode."
        });
    }

    static String ensureLeadingSlash(String URI) {
        // The URI must be non-empty, because charAt(0) throws on an empty string. For example,
        // "pages/1.fpage" becomes "/pages/1.fpage", and a value that already starts with '/' comes
        // back unchanged.
        if(URI.charAt(0) != '/') {
            URI = StringHelper.concat(new Object[]{TypeChecks.box(Character.valueOf('/')), URI});
        }
        return URI;
    }

    static void checkFileExists(String filePath) {
        // Throws instead of returning a flag, so callers can use it as a guard before opening the
        // path.
        if (!FileHelper.exists(filePath)) {
            throw new IllegalArgumentException(StringHelper.format("File not found: {0}.", new Object[]{filePath}));
        }
    }

    // Hashes ten evenly spaced chunks of the stream instead of its whole content.
    static String computeSampledHash(Stream stream) {
        long fileLength = stream.getLength();
        float[] samplingSizes = { 0.1f, 0.5f };
        // Streams over 50000 bytes sample 10% of their length and smaller ones sample 50%. For
        // example, a 100000-byte stream gives a 10000-byte sample, while a 40000-byte stream gives
        // 20000 bytes.
        int proportion = fileLength > 50000 ? 0 : 1;
        int sampleCount = 10;
        int sampleSize = (int)(fileLength * samplingSizes[proportion]);
        // The sample size is truncated to a multiple of ten chunks. For 12345 bytes the sample is
        // 6172 bytes and each chunk is 617 bytes, so ten chunks fill 6170 bytes and the last 2
        // bytes of the sample stay zero.
        int chunkSize = sampleSize / sampleCount;
        byte[] sample = new byte[sampleSize];
        for (int counter = 0; counter < sampleCount; counter++) {
            // Chunk n is read from n tenths into the stream. For a 100000-byte stream that means
            // offsets 0, 10000, 20000 and so on, and each chunk lands in its own slot of the
            // sample buffer.
            stream.setPosition((long)counter*(fileLength/sampleCount));
            int sampleOffset = counter * chunkSize;
            stream.read(sample, sampleOffset, chunkSize);
        }
        HashAlgorithm algorithm = HashAlgorithm.create();
        try {
            // The digest covers only the sampled bytes, so two streams that match at every sampled
            // range hash alike even if they differ elsewhere.
            return ByteConverter.toText(algorithm.computeHash(sample));
        }
        finally {
            // The finally block disposes the hash object whether or not hashing throws.
            if (algorithm != null)
                algorithm.dispose();
        }

    }

    static void copyStream(Stream src, Stream dest) {
        // Remembers the caller's read position so it can be put back after the copy.
        long position = src.getPosition();
        // Rewinds to the start, so the whole source is copied no matter where it was positioned.
        // The destination is written from its current position and is not rewound.
        src.seek(0, 0);
        byte[] buffer = new byte[4096];
        int read;
        // Reads in 4096-byte blocks until read returns zero or less, and writes only the bytes
        // actually read.
        while((read = src.read(buffer, 0, buffer.length)) > 0)
            dest.write(buffer, 0, read);
        src.seek(position, 0);
    }

    static String unescapeXml(String xmlText) {
        xmlText = xmlText.replace("", "&");
        xmlText = xmlText.replace("", "<");
        xmlText = xmlText.replace("", ">");
        xmlText = xmlText.replace("&quot;", "\"");
        xmlText = xmlText.replace("&apos;", "'");
        return xmlText;
    }

    float pixelsToPoints(float valuePx) {
        // The factor 0.75 is 72/96, so 96 px becomes 72 pt.
        return valuePx * 0.75f;
    }

    static XmlNode loadDocument(XmlDocument document) {
        // Appends an XML 1.0 declaration with utf-8 encoding as a child of the document and
        // returns the appended node.
        return document.appendChild((XmlNode) document.createXmlDeclaration("1.0", "utf-8", null));
    }

    static float parseFloat(String value) {
        // The invariant culture makes '.' the decimal separator, so "1.5" parses the same under
        // any locale.
        return FloatExtensions.parse(value, 511, CultureInfo.getInvariantCulture());
    }

    static float[] parseFloatArray(String value) {
        char[] delims = { ' ', TypeChecks.cast(160, 9) };
        // The value is trimmed at both ends first, so leading or trailing separators do not
        // produce extra entries at the ends.
        value = StringHelper.trim(value, delims);
        String[] values = StringHelper.split(value, delims);
        float[] intValues = new float[values.length];
        for (int counter = 0; counter < values.length; counter++)
            intValues[counter] = parseFloat(values[counter]);
        return intValues;
    }

    static Point2D[] parsePoints(String value) {
        // The value is split into one token per point, and each token must be an x,y pair.
        String[] strPoints = StringHelper.split(value, ' ', TypeChecks.cast(Integer.valueOf(160), 9));
        Point2D.Float[] points = (Point2D.Float[]) ArrayExtensions.toJavaArray(
                ArrayExtensions.createInstance(TypeChecks.typeOf(Point2D.Float.class), strPoints.length));
        for (int counter = 0; counter < strPoints.length; counter++) {
            String[] strPoint = StringHelper.splitOn(strPoints[counter], ',');
            // Every token needs a comma, because both halves are read. For example, "1,2 3,4"
            // gives the points (1,2) and (3,4).
            points[counter] = new Point2D.Float(parseFloat(strPoint[0]), parseFloat(strPoint[1]));
        }
        return points;
    }

    static String formatFloats(float[] values) {
        TextBuilder2 builder = new TextBuilder2();
        for (float value : values)
            builder.append(NumberParser.format(value)).append(" ");
        return StringHelper.trimEnd(builder.toString(), new char[] {});
    }

    static int parseInt(String s) {
        return IntExtensions.parse(s, 511, CultureInfo.getInvariantCulture());
    }

    static boolean parseFlag(String s) {
        // Only the integer 1 counts as true. For example, "0" and "2" both give false.
        return IntExtensions.parse(s, 511, CultureInfo.getInvariantCulture()) == 1;
    }

    static boolean parseBoolean(String s) {
        // Null or empty text gives false. Otherwise the text is trimmed and lowercased, so " True
        // " gives true, while "1" and "yes" give false.
        return !StringHelper.isNullOrEmpty(s) && "true".equals(StringHelper.toLower(StringHelper.trim(s, new char[] { })));
    }

    /**
     * Reads exactly expectedLength comma-separated values. Any entries after that are ignored, so
     * "1,2,3" read with length 2 gives {1,2}.
     */
    private static float[] parseFloatList(String s, int expectedLength){
        float[] parsedValues = new float[expectedLength];
        int counter = 0;
        try
        {
            String[] strValues = s.split(",");
            // The post-increment runs the body with counter 1 to expectedLength, so the index
            // counter - 1 covers 0 to expectedLength - 1. Fewer entries than expected end in an
            // index error, which this catch does not convert.
            while (counter++ < expectedLength)
                parsedValues[counter - 1] = parseFloat(StringHelper.trim(strValues[counter - 1], new char[] { }));
            return parsedValues;
        }
        catch (FormatException2 formatException)
        {
            // A bad number is reported with the whole attribute text, not the single bad entry.
            String message = StringHelper.format("The attribute contains invalid symbols: {0}", new Object[]{s});
            throw new IllegalArgumentException(message);
        }
    }

    static Matrix2 parseMatrix(String s) {
        // A missing or empty attribute gives null rather than an identity matrix, so callers must
        // check for null.
        if (StringHelper.isNullOrEmpty(s))
            return null;
        float[] values = parseFloatList(s, 6);
        // The six values go to Matrix2 in the order written. For example, "1,0,0,1,10,20" passes
        // 1, 0, 0, 1, 10 and 20.
        return new Matrix2(values[0], values[1], values[2],
                values[3], values[4], values[5]);
    }

    static Point2D.Float parsePoint(String s) {
        float[] values = parseFloatList(s, 2);
        return new Point2D.Float(values[0], values[1]);
    }

    static XpsPrimitives.Vector parseVector(String s) {
        float[] values = parseFloatList(s, 2);
        return new XpsPrimitives.Vector(values[0], values[1]);
    }

    static Rectangle2D.Float parseRectangle(String s) {
        float[] values = parseFloatList(s, 4);
        return new Rectangle2D.Float(values[0], values[1], values[2], values[3]);
    }

    /**
     * A property may be written either as an attribute or as a child element named
     * "<element>.<property>". The method returns whichever is present, or null if neither is.
     */
    static XmlNode findSingleChild(XpsContext context, XmlElement node, String childName) {
        XmlAttribute attribute = node.getAttributes().getNamedItem(childName);
        // An attribute that is present but empty counts as undefined, not as absent.
        if (attribute != null && StringHelper.isNullOrEmpty(attribute.getValue())) {
            String msg = StringHelper.format("Property {0} undefined: {1}", new Object[]{childName, node.getName()});
            throw new IllegalArgumentException(msg);
        }
        // Child elements are looked up with the "fpage" prefix, resolved through the namespace
        // manager of the owner document's resources.
        XmlNodeList nodes = node.selectNodes(StringHelper.concat(new String[]{"fpage:", node.getName(), ".", childName}),
                ((XpsResources) context.getOwnerDocument().getResources()).getNamespaceInfo().getNamespaceManager());
        // Setting a property both ways, or with more than one child element, is rejected. For
        // example, a Path with a Data attribute and a Path.Data child is ambiguous.
        if ((attribute != null && nodes.getCount() > 0) || nodes.getCount() > 1) {
            String msg = StringHelper.format("Property {0} ambiguously defined: {1}", new Object[]{childName, node.getName()});
            throw new IllegalArgumentException(msg);
        }
        if (attribute == null) {
            if (nodes.getCount() == 1)
                return nodes.item(0);
            return null;
        }
        return attribute;
    }

    static float getFloatAttribute(XmlElement node, String name) {
        // An attribute that is missing or empty gives 0.
        return getFloatAttribute(node, name, 0.0f);
    }

    static float getFloatAttribute(XmlElement node, String name, float defaultValue) {
        return getFloatAttribute(node, name, defaultValue, false);
    }

    static float getFloatAttribute(XmlElement node, String name, float defaultValue, boolean required) {
        // Looks the attribute up twice: once to test for null and once to read its value.
        String value = node.getAttributes().getNamedItem(name) != null ? node.getAttributes().getNamedItem(name).getValue(): null;
        if (required && StringHelper.isNullOrEmpty(value)) {
            String msg = StringHelper.format("Property {0} undefined: {1}", new Object[]{name, node.getName()});
            throw new IllegalArgumentException(msg);
        }
        // Empty text counts the same as a missing attribute. For example, Opacity="" with a
        // default of 1 gives 1 instead of a parse error.
        return StringHelper.isNullOrEmpty(value) ? defaultValue : parseFloat(value);
    }

    static float[] getFloatArrayAttribute(XmlElement node, String name){
        // Gives null only when the attribute is absent; otherwise the text is split by
        // parseFloatArray.
        return node.getAttributes().getNamedItem(name) == null ? null : parseFloatArray(node.getAttributes().getNamedItem(name).getValue());
    }

    static String getStringAttribute(XmlElement node, String name)
    {
        return getStringAttribute(node, name, false);
    }

    static String getStringAttribute(XmlElement node, String name, boolean required)
    {
        String value = node.getAttributes().getNamedItem(name) != null ? node.getAttributes().getNamedItem(name).getValue(): null;
        if (required && StringHelper.isNullOrEmpty(value)) {
            String msg = StringHelper.format("Property {0} undefined: {1}", new Object[]{name, node.getName()});
            throw new IllegalArgumentException(msg);
        }
        // Never returns null: a missing or empty attribute gives StringHelper.EMPTY, so callers
        // can skip null checks.
        return StringHelper.isNullOrEmpty(value) ? StringHelper.EMPTY : value;
    }

    static String getRawStringAttribute(XmlElement node, String name)
    {
        return getRawStringAttribute(node, name, false);
    }

    static String getRawStringAttribute(XmlElement node, String name, boolean required) {
        // Differs from getStringAttribute only in reading getRawValue instead of getValue.
        String value = node.getAttributes().getNamedItem(name) != null ? node.getAttributes().getNamedItem(name).getRawValue() : null;
        if (required && StringHelper.isNullOrEmpty(value)) {
            String msg = StringHelper.format("Property {0} undefined: {1}", new Object[]{name, node.getName()});
            throw new IllegalArgumentException(msg);
        }
        return StringHelper.isNullOrEmpty(value) ? StringHelper.EMPTY : value;
    }

    static boolean getBooleanAttribute(XmlElement node, String name)
    {
        return getBooleanAttribute(node, name, false);
    }
    static boolean getBooleanAttribute(XmlElement node, String name, boolean required)
    {
        // An absent attribute leaves value null, so parseBoolean gives false unless the attribute
        // is required.
        String value = node.getAttributes().getNamedItem(name) == null ? null : getStringAttribute(node, name);
        if (required && StringHelper.isNullOrEmpty(value)) {
            String msg = StringHelper.format("Property {0} undefined: {1}", new Object[]{name, node.getName()});
            throw new IllegalArgumentException(msg);
        }
        return parseBoolean(value);
    }

    static <T> int getParsedAttribute(Class<T> type, XmlElement node, String name)
    {
        return getParsedAttribute(type, node, name, false);
    }

    static <T> int getParsedAttribute(Class<T> type, XmlElement node, String name, boolean required)
    {
        // A required attribute that is missing has already thrown inside getStringAttribute.
        String stringVal = getStringAttribute(node, name, required);
        try
        {
            // A missing or empty value gives 0. Otherwise the text is parsed as a constant name of
            // the given enum type and cast to int.
            return StringHelper.isNullOrEmpty(stringVal) ? 0 : (int)EnumExtensions.parse(TypeChecks.typeOf(type), stringVal);
        }
        catch (ArgumentException formatException)
        {
            // An unknown name is reported with both the element name and the attribute name.
            String message = StringHelper.format("Invalid value. Object: {0}, attribute: {1}.", new Object[]{node.getName(), name});
            throw new IllegalArgumentException(message);
        }
    }

    static Point2D.Float getPointAttribute(XmlElement node, String name)
    {
        return getPointAttribute(node, name, false);
    }

    static Point2D.Float getPointAttribute(XmlElement node, String name, boolean required)
    {
        String value = node.getAttributes().getNamedItem(name) == null ? null : getStringAttribute(node, name);
        if (required && StringHelper.isNullOrEmpty(value))
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{name, node.getName()}));
        // The value must hold two comma-separated numbers. For example, "10,20" gives (10,20).
        return parsePoint(value);
    }

    static XpsPrimitives.Vector getVectorAttribute(XmlElement node, String name)
    {
        return getVectorAttribute(node, name, false);
    }

    static XpsPrimitives.Vector getVectorAttribute(XmlElement node, String name, boolean required)
    {
        // Passes null as parentName, so the error message for a missing required value names null.
        return getVectorAttribute(node, name, required, null);
    }

    static XpsPrimitives.Vector getVectorAttribute(XmlElement node, String name, boolean required,
                                              String parentName)
    {
        String value = node.getAttributes().getNamedItem(name) == null ? null : getStringAttribute(node, name);
        if (required && StringHelper.isNullOrEmpty(value))
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{name, parentName}));
        // The value must hold two comma-separated numbers, for example "1.5,2".
        return parseVector(value);
    }

    static Rectangle2D.Float getRectangleAttribute(XmlElement node, String name)
    {
        return getRectangleAttribute(node, name, false);
    }

    static Rectangle2D.Float getRectangleAttribute(XmlElement node, String name, boolean required)
    {
        return getRectangleAttribute(node, name, required, null);
    }

    static Rectangle2D.Float getRectangleAttribute(XmlElement node, String name, boolean required,
            String parentName)
    {
        String value = node.getAttributes().getNamedItem(name) == null ? null : getStringAttribute(node, name);
        if (required && StringHelper.isNullOrEmpty(value)) {
            throw new IllegalArgumentException(StringHelper.format("Property {0} undefined: {1}", new Object[]{name, parentName}));
        }
        // The four values are x, y, width and height. For example, "0,0,100,50" is a 100 by 50
        // rectangle at the origin.
        return parseRectangle(value);
    }

    static int parseLineCap(String s) {
        // The name is trimmed before lookup. Flat gives 0, Round 2, Square 1 and Triangle 3; any
        // other name gives 0.
        switch (capAndJoinNames.indexOf(StringHelper.trim(s, new char[] { }))) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    static int parseLineJoin(String s) {
        // Unlike the cap parsers, this one does not trim. Round gives 2, Bevel 1 and Miter 0; cap
        // names and unknown names give 0.
        switch (capAndJoinNames.indexOf(s)) {
            case 1:
                return 2;
            case 4:
                return 1;
            case 5:
                return 0;
            default:
                return 0;
        }
    }

    static int parseDashCap(String s) {
        // Flat and Square both give 0, Round gives 2 and Triangle 3. The join names Bevel and
        // Miter, and unknown names, give 0.
        switch (capAndJoinNames.indexOf(StringHelper.trim(s, new char[] { }))) {
            case 0:
            case 2:
                return 0;
            case 1:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    static XpsFillRule parseFillRule(XpsContext context, XmlAttribute attribute, List<PathFigure> outFigures) {
        // Parses the attribute's value with the overload below.
        return parseFillRule(context, attribute.getValue(), outFigures);
    }

    static XpsFillRule parseFillRule(XpsContext context, String commandData, List<PathFigure> outFigures) {
        // EvenOdd is the rule when the data has no fill-rule command.
        XpsFillRule fillRule = XpsFillRule.EvenOdd;
        PathFigure figure = null;
        // These one-element arrays let applyPathCommand update the current point and control point
        // for the next command.
        Point2D.Float[] currentPosition = new Point2D.Float[] {new Point2D.Float(0,0)};
        Point2D.Float[] controlPoint = new Point2D.Float[] {new Point2D.Float(0,0)};
        char command = 0;
        List<Float> args = new ArrayList();
        StringHelper.replace(StringHelper.replace(commandData, '\t', ' '), '\n', ' ').toCharArray();
        StringBuilder numberBuilder = new StringBuilder();
        // Each letter other than E and e starts a new command and first flushes the previous
        // command with the numbers collected for it. E and e stay inside numbers as exponents, so
        // "1e3" is one number.
        for (int counter = 0;counter < commandData.length(); counter++) {
            char character = commandData.charAt(counter);
            // Tab and newline are treated as spaces, so they separate numbers.
            char lowerChar = character == '\t' ? ' ' : (character == '\n' ? ' ' : character);
            if (Character.isLetter((int)lowerChar) && lowerChar != 'E' && lowerChar != 'e') {
                if (command != 0) {
                    if (numberBuilder.length() > 0) {
                        args.add(parseFloat(numberBuilder.toString()));
                        numberBuilder = new StringBuilder();
                    }
                    Float[] arguments = args.toArray(new Float[0]);
                    // The fill-rule command is handled here rather than in applyPathCommand. An
                    // argument of 0 selects EvenOdd and anything else selects NonZero; for
                    // example, "F1" followed by another command gives NonZero.
                    if (command == 'f' || command == 'F')
                        fillRule = FloatExtensions.areEqual(arguments[0], 0.0f) ? XpsFillRule.EvenOdd : XpsFillRule.NonZero;
                    else {
                        figure = applyPathCommand(context, command, arguments, outFigures, figure,
                                currentPosition, controlPoint);
                    }
                    // The argument list is cleared after each command, so numbers never carry over
                    // to the next command.
                    args.clear();
                }
                command = lowerChar;
            } else if (lowerChar == ',' || Character.isWhitespace((int)lowerChar)) {
                if (numberBuilder.length() > 0) {
                    args.add(parseFloat(numberBuilder.toString()));
                    numberBuilder = new StringBuilder();
                }
            } else {
                // Any other character, such as a digit, sign or '.', is added to the number being
                // built.
                numberBuilder.append(lowerChar);
            }
        }
        // The last command has no following letter to trigger it, so it is flushed here after the
        // loop.
        if (command != 0) {
            if (numberBuilder.length() > 0) {
                args.add(parseFloat(numberBuilder.toString()));
                numberBuilder = new StringBuilder();
            }
            figure = applyPathCommand(context, command, args.toArray(new Float[0]),
                    outFigures, figure, currentPosition, controlPoint);
        }

        // The open figure is kept if it has segments, or if it would be the only figure. Data with
        // no commands leaves figure null and adds nothing.
        if (figure != null && (figure.getSegmentCount() > 0 || outFigures.size() == 0)) {
            outFigures.add(figure);
        }
        return fillRule;
    }

    // Applies one path command; the one-element arrays carry the current point and
    // the last control point from one command to the next.
    private static PathFigure applyPathCommand(XpsContext context, char command,
            Float[] arguments, List<PathFigure> outFigures, PathFigure figure,
            Point2D.Float[] currentPosition, Point2D.Float[] controlPoint) {
        // Works on a copy, and writes the final point back only at the end.
        Point2D.Float currentPos = (Point2D.Float)currentPosition[0].clone();
        float previousX = currentPos.x;
        float previousY = currentPos.y;
        // An unmatched command changes nothing: the figure is returned as is, and the current
        // point stays the same.
        switch (blankValues.indexOf(String.valueOf(command)))
        {
            case 18:
            case 19:
                // Closes and stores the current figure, then starts a new one at the same point so
                // later drawing commands have a figure to extend. A figure must already exist.
                figure.setClosed(true);
                outFigures.add(figure);
                figure = new PathFigure(context);
                figure.setStartPoint(new Point2D.Float(previousX, previousY));

                break;
            case 2:
                // A start-figure command stores the previous figure only if it has segments, so a
                // figure with no segments is replaced rather than kept.
                if (figure != null && figure.getSegmentCount() > 0)
                    outFigures.add(figure);
                figure = new PathFigure(context);
                figure.setRelative(true);
                // Each pair moves the point relative to the previous one, so the new start is the
                // sum of all pairs. For example, from (5,5) the arguments 10,0,0,10 start the
                // figure at (15,15).
                for (int j = 0; j < arguments.length; j = j + 2){
                    previousX += arguments[j];
                    previousY += arguments[j + 1];
                }
                figure.setStartPoint(new Point2D.Float(previousX, previousY));
                // A new figure resets the control point to its start point, so a following smooth
                // curve reflects nothing.
                controlPoint[0] = (Point2D.Float) figure.getStartPoint().clone();

                break;
            case 3:
                if (figure != null && figure.getSegmentCount() > 0)
                    outFigures.add(figure);
                figure = new PathFigure(context);
                for (int j = 0; j < arguments.length; j = j + 2){
                    // With absolute coordinates, only the last pair sets the start point.
                    previousX = arguments[j];
                    previousY = arguments[j + 1];
                }
                figure.setStartPoint(new Point2D.Float(previousX, previousY));
                controlPoint[0] = (Point2D.Float) figure.getStartPoint().clone();

                break;
            case 4:
                // Each relative pair adds to the running point. For example, from (0,0) the
                // arguments 1,1,2,2 give the points (1,1) and (3,3) in one polyline segment. A
                // figure must already exist.
                List<Point2D> lineToPoints = new ArrayList<>();
                Point2D.Float lastPoint = controlPoint[0];
                for (int j = 0; j < arguments.length; j = j + 2){
                    previousX += arguments[j];
                    previousY += arguments[j + 1];
                    lastPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(lastPoint);
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyLineSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                    newSegment.setRelative(true);
                }
                // Line commands leave the control point at their last point, or unchanged if they
                // had no arguments.
                controlPoint[0] = lastPoint;

                break;
            case 5:
                // Absolute polyline: each pair is a point as given, and the segment is not marked
                // relative.
                lineToPoints = new ArrayList<>();
                lastPoint = controlPoint[0];
                for (int j = 0; j < arguments.length; j = j + 2) {
                    previousX = arguments[j];
                    previousY = arguments[j + 1];
                    lastPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(lastPoint);
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyLineSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                }
                controlPoint[0] = lastPoint;

                break;
            case 6:
                lineToPoints = new ArrayList<>();
                lastPoint = controlPoint[0];
                // Relative horizontal lines: each argument adds to x while y stays the same. For
                // example, from (2,3) the arguments 4,1 give (6,3) and (7,3).
                for (int j = 0; j < arguments.length; j++){
                    previousX += arguments[j];
                    lastPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(lastPoint);
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyLineSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                    newSegment.setRelative(true);
                }
                controlPoint[0] = lastPoint;

                break;
            case 7:
                // Absolute horizontal lines: each argument replaces x while y stays the same.
                lineToPoints = new ArrayList<>();
                lastPoint = controlPoint[0];
                for (int j = 0; j < arguments.length; j++){
                    previousX = arguments[j];
                    lastPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(lastPoint);
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyLineSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                }
                controlPoint[0] = lastPoint;

                break;
            case 8:
                lineToPoints = new ArrayList<>();
                lastPoint = controlPoint[0];
                // Relative vertical lines: each argument adds to y while x stays the same.
                for (int j = 0; j < arguments.length; j++){
                    previousY += arguments[j];
                    lastPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(lastPoint);
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyLineSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                    newSegment.setRelative(true);
                }
                controlPoint[0] = lastPoint;

                break;
            case 9:
                lineToPoints = new ArrayList<>();
                lastPoint = controlPoint[0];
                // Absolute vertical lines: each argument replaces y while x stays the same.
                for (int j = 0; j < arguments.length; j++){
                    previousY = arguments[j];
                    lastPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(lastPoint);
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyLineSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                }
                controlPoint[0] = lastPoint;
                // This assignment replaces the one above with the final point.
                controlPoint[0] = new Point2D.Float(previousX, previousY);
                break;
            case 10:
                lineToPoints = new ArrayList<>();
                // Relative cubic curves take groups of six numbers, and each group is offset from
                // the start point of its own curve. The base moves to a curve's end point only
                // after that curve.
                float cubicBezierPreviousX = previousX;
                float cubicBezierPreviousY = previousY;
                for (int j = 0; j < arguments.length; j = j + 2) {
                    // A trailing group with fewer than six numbers is dropped. For example, eight
                    // arguments yield one curve.
                    if (j % 6 == 0 && j + 6 > arguments.length)
                        break;
                    previousX = cubicBezierPreviousX + arguments[j];
                    previousY = cubicBezierPreviousY + arguments[j + 1];
                    Point2D.Float currentPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(currentPoint);
                    // The second of the three points in a group is kept as the control point for a
                    // following smooth curve.
                    if ((j + 1) % 3 == 0)
                        controlPoint[0] = currentPoint;
                    // After a group's end point, the base moves there. For example, from (0,0) the
                    // arguments 1,0,2,1,3,1 give (1,0), (2,1) and (3,1), and the next curve is
                    // offset from (3,1).
                    if ((j + 2) % 3 == 0) {
                        cubicBezierPreviousX = previousX;
                        cubicBezierPreviousY = previousY;
                    }
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyBezierSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                    newSegment.setRelative(true);
                }

                break;
            case 11:
                lineToPoints = new ArrayList<>();
                // Absolute cubic curves use the same groups of six and the same control-point
                // rule, with points used as given.
                for (int j = 0; j < arguments.length; j = j + 2) {
                    if (j % 6 == 0 && j + 6 > arguments.length)
                        break;
                    previousX = arguments[j];
                    previousY = arguments[j + 1];
                    lineToPoints.add(new Point2D.Float(previousX, previousY));

                    if ((j + 1) % 3 == 0)
                        controlPoint[0] = new Point2D.Float(previousX, previousY);
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyBezierSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                }
                break;
            case 12:
                lineToPoints = new ArrayList<>();
                // Relative quadratic curves take groups of four numbers, a control point and an
                // end point, both offset from the curve's start.
                cubicBezierPreviousX = previousX;
                cubicBezierPreviousY = previousY;
                for (int j = 0; j < arguments.length; j = j + 2) {
                    // A trailing group with fewer than four numbers is dropped.
                    if (j % 4 == 0 && j + 4 > arguments.length)
                        break;
                    previousX = cubicBezierPreviousX + arguments[j];
                    previousY = cubicBezierPreviousY + arguments[j + 1];
                    Point2D.Float currentPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(currentPoint);
                    // Index 0 of each group is the control point; index 2 is the end point and
                    // becomes the base for the next curve. For example, from (1,1) the arguments
                    // 1,2,3,0 give (2,3) and (4,1).
                    if (j % 4 == 0)
                        controlPoint[0] = currentPoint;
                    if (j % 4 == 2) {
                        cubicBezierPreviousX = previousX;
                        cubicBezierPreviousY = previousY;
                    }
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyQuadraticBezierSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                    newSegment.setRelative(true);
                }

                break;
            case 13:
                lineToPoints = new ArrayList<>();
                // Absolute quadratic curves use the same groups of four, with points used as
                // given.
                for (int j = 0; j < arguments.length; j = j + 2) {
                    if (j % 4 == 0 && j + 4 > arguments.length)
                        break;
                    previousX = arguments[j];
                    previousY = arguments[j + 1];
                    Point2D.Float currentPoint = new Point2D.Float(previousX, previousY);
                    lineToPoints.add(currentPoint);
                    if (j % 4 == 0)
                        controlPoint[0] = currentPoint;
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyQuadraticBezierSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                }
                break;
            case 14:
                lineToPoints = new ArrayList<>();
                // Smooth relative cubic curves take groups of four numbers. The first control
                // point is the previous control point reflected about the current point. For
                // example, at (10,10) with control (8,10), the arguments 2,3,4,0 give (12,10),
                // (12,13) and (14,10).
                for (int j = 0; j < arguments.length; j = j + 4) {
                    float cp1X = previousX, cp1Y = previousY;
                    float cp2X = previousX * 2 - controlPoint[0].x;
                    float cp2Y = previousY * 2 - controlPoint[0].y;
                    previousX += arguments[j + 2];
                    previousY += arguments[j + 3];
                    // The explicit control point is offset from the curve's start, not from its
                    // new end, and it is kept for the next smooth curve to reflect.
                    controlPoint[0] = new Point2D.Float(
                            cp1X + arguments[j],
                            cp1Y + arguments[j + 1]);
                    lineToPoints.add(new Point2D.Float(cp2X, cp2Y));
                    lineToPoints.add(controlPoint[0]);
                    lineToPoints.add(new Point2D.Float(previousX, previousY));
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyBezierSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                    newSegment.setRelative(true);
                }

                break;
            case 15:
                lineToPoints = new ArrayList<>();
                // Smooth absolute cubic curves: the first control point is the reflection 2P − C,
                // and the explicit control point and end point are used as given.
                for (int j = 0; j < arguments.length; j = j + 4){
                    float cp2X = previousX * 2 - controlPoint[0].x;
                    float cp2Y = previousY * 2 - controlPoint[0].y;
                    previousX = arguments[j + 2];
                    previousY = arguments[j + 3];
                    controlPoint[0] = new Point2D.Float(
                            arguments[j],
                            arguments[j + 1]);
                    lineToPoints.add(new Point2D.Float(cp2X, cp2Y));
                    lineToPoints.add(controlPoint[0]);
                    lineToPoints.add(new Point2D.Float(previousX, previousY));
                }
                if (lineToPoints.size() > 0) {
                    PathSegment newSegment = new PolyBezierSegment(context, lineToPoints.toArray(new Point2D[0]));
                    figure.addSegment(newSegment);
                }
                break;
            case 16:
                // Relative arcs take groups of seven: x and y radii, rotation, large-arc flag,
                // sweep flag, and end-point offset. A flag counts as set only when it equals 1.
                // Arcs leave the control point unchanged.
                for (int j = 0; j < arguments.length; j = j + 7){
                    ArcSegment arcSegment = new ArcSegment(context);
                    arcSegment.setRelative(true);
                    previousX += arguments[j + 5];
                    previousY += arguments[j + 6];
                    // For example, from (0,0) the arguments 5,5,0,0,1,10,0 give an arc to (10,0)
                    // with radius 5, the small arc, drawn clockwise.
                    arcSegment.setPoint(new Point2D.Float(previousX, previousY));
                    arcSegment.setSize(new XpsPrimitives.Vector(arguments[j], arguments[j + 1]));
                    arcSegment.setRotationAngle(arguments[j + 2]);
                    arcSegment.setLargeArc(FloatExtensions.areEqual(arguments[j + 3], 1));
                    arcSegment.setSweepDirection(FloatExtensions.areEqual(arguments[j + 4], 1) ? XpsSweepDirection.Clockwise : XpsSweepDirection.Counterclockwise);
                    figure.addSegment(arcSegment);
                }

                break;
            case 17:
                // Absolute arcs use the same seven-number groups, with the end point used as
                // given, and are not marked relative.
                for (int j = 0; j < arguments.length; j = j + 7){
                    ArcSegment arcSegment = new ArcSegment(context);
                    previousX = arguments[j + 5];
                    previousY = arguments[j + 6];
                    arcSegment.setPoint(new Point2D.Float(previousX, previousY));
                    arcSegment.setSize(new XpsPrimitives.Vector(arguments[j], arguments[j + 1]));
                    arcSegment.setRotationAngle(arguments[j + 2]);
                    arcSegment.setLargeArc(FloatExtensions.areEqual(arguments[j + 3], 1));
                    arcSegment.setSweepDirection(FloatExtensions.areEqual(arguments[j + 4], 1) ? XpsSweepDirection.Clockwise : XpsSweepDirection.Counterclockwise);
                    figure.addSegment(arcSegment);
                }
                break;
        }
        // Replaces the entry with a copy, so the stored control point is not the same object as a
        // point already placed in a segment's point list.
        controlPoint[0] = (Point2D.Float)controlPoint[0].clone();
        // The point reached by this command becomes the start for the next command.
        currentPosition[0] = new Point2D.Float(previousX, previousY);
        return figure;
    }
}
