/*
 * Holds the characters of a text node in a growable TextBuffer, together with the computed style
 * values, per-character codes, replacement strings and cached glyphs kept for it. Parsing appends
 * characters through appendCharacters. finishParsing then rewinds the buffer so that length() and
 * reads start at zero. applyStyles captures the style values, and onStylesApplied then uses the
 * stored transform value to rewrite the characters in place. setParent links the node to the
 * previous text node of the same layout parent, so title-casing can look back across node borders.
 * Character codes, replacements and glyphs are stored per range or position and read back by the
 * same keys.
 */
package com.aspose.python.pdf.internal.dom2;

import com.aspose.python.pdf.internal.cssstyle.StyleResolver;
import com.aspose.python.pdf.internal.cssvalues.LengthBase;
import com.aspose.python.pdf.internal.cssvalues.SpacingValues;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.fontnames.LayoutNode;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.globalization.TextInfo;
import com.aspose.python.pdf.internal.glyphnames2.PageInfo;
import com.aspose.python.pdf.internal.glyphnames2.SourceInfo;
import com.aspose.python.pdf.internal.glyphnames2.StyleContext;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class TextNode extends Node implements com.aspose.python.pdf.internal.html.rendering.TextSequence {
    private static final int STATE_IDLE   = 0;
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_DONE   = 2;

    /**
     * The text occupies position 0 up to the limit, and every write sets the limit to the new
     * position. Because length() reports remaining(), readers depend on the buffer having been
     * rewound first.
     */
    public com.aspose.python.pdf.internal.html.rendering.TextBuffer buffer;
    private int fontWeight;
    private LengthBase boxStyle;
    private int kind;
    private int textTransform;
    private String region;
    private String language;
    private int order;
    private int tabIndex;
    private int flags;
    private String fontFamily;
    private StyleContext styleContext;
    private SourceInfo sourceInfo;
    private Color2 color = new Color2();
    private SpacingValues boxInfo;
    private com.aspose.python.pdf.internal.measures.Spacing topSpacing;
    private com.aspose.python.pdf.internal.measures.Spacing bottomSpacing;
    private com.aspose.python.pdf.internal.measures.Spacing leftSpacing;
    private LengthBase outlineStyle;
    /**
     * An earlier text node under the same layout parent, followed backwards by charAtOffset when a
     * look-behind index falls before this node's start.
     */
    private TextNode previousText = null;
    private LayoutNode parent = null;
    private com.aspose.python.pdf.internal.runs.TextRun owner;
    private PageInfo pageInfo;
    /**
     * One code per character, created on the first fillCharCodes call with a range in it; null
     * until then.
     */
    private int[] charOffsets;
    /**
     * Replacement text keyed by the (from, to) character range it replaces.
     */
    private HashDictionary<Position2, String> replacements;
    /**
     * Glyphs cached per (row, column) pair through tryGetGlyph and putGlyph.
     */
    private HashDictionary<PositionKey, com.aspose.python.pdf.internal.glyphs.Glyph> glyphCache = new HashDictionary<PositionKey, com.aspose.python.pdf.internal.glyphs.Glyph>();

    public TextNode(Node doc) {
        super(doc);
    }

    /**
     * Classifies a character by its Unicode category: 0 ends a word,
     * 1 belongs to a word, 2 is an apostrophe.
     */
    private static int classifyChar(char c) {
        switch (CharHelper.getUnicodeCategory(c)) {
            case 0:  return 1;
            case 1:  return 1;
            case 2:  return 1;
            case 3:  return 1;
            case 4:  return 1;
            case 5:  return 1;
            case 6:  return 1;
            case 7:  return 0;
            case 8:  return 1;
            case 9:  return 1;
            case 10: return 1;
            case 11: return 0;
            case 12: return 0;
            case 13: return 0;
            case 14: return 0;
            case 15: return 0;
            case 16: return 0;
            case 17: return 0;
            case 18: return 1;
            // A hyphen counts as a word character here, so a hyphenated word stays one word for
            // title-casing.
            case 19:
                if (c == '-')
                    return 1;
                return 0;
            case 20: return 0;
            // In these categories only U+2019 counts as an apostrophe, and in category 24 only the
            // ASCII apostrophe does; for an apostrophe, isBoundaryAt looks one more character
            // back.
            case 21:
            case 23:
                if (c == '\u2019')
                    return 2;
                return 0;
            case 24:
                if (c == '\'')
                    return 2;
                return 0;
            case 25: return 0;
            case 26: return 1;
            case 27: return 1;
            case 28: return 1;
            case 29: return 0;
            default: return 0;
        }
    }

    @Override
    public int getNodeType() {
        return 1;
    }

    public void setText(String text) {
        // Capacity is at least 16. The limit is opened to the capacity for the write and then
        // closed at the end of the text. The position stays at the end, so the buffer must be
        // rewound before length() counts the text.
        buffer = com.aspose.python.pdf.internal.html.rendering.TextBuffer.allocate(text.length() < 0x10 ? 0x10 : text.length());
        buffer.limit(buffer.capacity());
        buffer.put(StringHelper.toCharArray(text), 0, text.length());
        buffer.limit(buffer.position());
    }

    @Override
    public void appendCharacters(char[] data, int offset, int length, StyleResolver styles, com.aspose.python.pdf.internal.parsing.ParseContext cond) {
        // The first call allocates at least 16 slots, as setText does.
        if (buffer == null) {
            buffer = com.aspose.python.pdf.internal.html.rendering.TextBuffer.allocate(length < 0x10 ? 0x10 : length);
        } else {
            int newLen = buffer.position() + length;
            int capacity = buffer.capacity();
            // Example: capacity 16, position 10 and length 20 give newLen 30, and doubling to 32
            // covers it, so the capacity becomes 32. With length 40, newLen is 50, which exceeds
            // 32, so the capacity becomes exactly 50.
            if (newLen > capacity) {
                int newCap = capacity * 2;
                if (newLen > newCap)
                    newCap = newLen;
                com.aspose.python.pdf.internal.html.rendering.TextBuffer newBuf =
                        com.aspose.python.pdf.internal.html.rendering.TextBuffer.allocate(newCap);
                // Rewinding before the bulk put copies position 0 up to the old limit, which the
                // previous append set to the end of the text. All earlier characters move to the
                // new buffer, and its position ends right after them.
                buffer.rewind();
                newBuf.put(buffer);
                buffer = newBuf;
            }
        }
        // Opens the limit for the write, then closes it at the new end, so the limit keeps marking
        // the end of the text.
        buffer.limit(buffer.capacity());
        buffer.put(data, offset, length);
        buffer.limit(buffer.position());
    }

    /**
     * Rewinds first so the sequence covers the whole text, not only what is left after earlier
     * reads.
     */
    public com.aspose.python.pdf.internal.html.rendering.TextSequence snapshotText() {
        if (buffer == null)
            return null;
        buffer.rewind();
        return buffer.subSequence(0, buffer.remaining());
    }

    @Override
    public Node cloneNode(Node node, boolean deep) {
        // A deep copy gets its own buffer, sized exactly to the text and rewound. Without deep,
        // this method leaves the copy's buffer as super.cloneNode set it.
        TextNode copy = (TextNode) super.cloneNode(node, deep);
        if (deep && buffer != null) {
            buffer.rewind();
            copy.buffer = com.aspose.python.pdf.internal.html.rendering.TextBuffer.allocate(buffer.remaining());
            copy.buffer.put(buffer);
            copy.buffer.rewind();
        }
        // The copy is detached from the layout chain, so its look-behind cannot reach the
        // original's neighbours.
        copy.previousText = null;
        copy.parent = null;
        return copy;
    }

    @Override
    public void applyStyles(StyleResolver styles) {
        styleContext = new StyleContext(styles);
        sourceInfo = SourceInfo.from(styles);
        // The color is written into the existing color object through copyTo rather than replacing
        // the field.
        styles.getComputedValue(51)
                .toColor(getDocumentContext())
                .copyTo(color);

        com.aspose.python.pdf.internal.cssvalues.NumberValue opacity =
                TypeHelper.tryCast(
                        styles.getComputedValue(280),
                        com.aspose.python.pdf.internal.cssvalues.NumberValue.class);
        // Any opacity other than 1 rewrites the alpha; for 0.5, the value handed to the conversion
        // is 127.5. Red, green and blue are masked with 0xFF so they pass as values from 0 to 255.
        if (opacity != null && opacity.getValue() != 1.0) {
            int alpha = TypeHelper.convertToInt(Double.valueOf(255.0 * opacity.getValue()), 14);
            Color2.fromArgb(alpha,
                    color.getRed() & 0xFF,
                    color.getGreen() & 0xFF,
                    color.getBlue() & 0xFF).copyTo(color);
        }

        boxInfo = styles.getComputedValue(99).toSpacingValues();
        leftSpacing = styles.getComputedValue(0x70).toSpacing();
        boxStyle = styles.getComputedValue(0x6D);
        kind = styles.getComputedValue(0xCA).toInt();
        fontWeight = styles.getComputedValue(0xCB).toInt();
        textTransform = styles.getComputedValue(0xC3).toInt();
        outlineStyle = styles.getComputedValue(0xCE);
        flags = styles.getComputedValue(0xCF).toInt();
        pageInfo = PageInfo.from(styles);

        region = styles.getComputedValue(60).toStringValue();
        language = styles.getComputedValue(102).toStringValue();
        fontFamily = styles.getComputedValue(0xAE).toStringValue();
        topSpacing = styles.getComputedValue(1).toSpacing();
        order = styles.getComputedValue(2).toInt();
        bottomSpacing = styles.getComputedValue(8).toSpacing();
        tabIndex = styles.getComputedValue(63).toInt();
    }

    public com.aspose.python.pdf.internal.measures.Spacing getTopSpacing() {
        return topSpacing;
    }

    public int getOrder() {
        return order;
    }

    public com.aspose.python.pdf.internal.measures.Spacing getBottomSpacing() {
        return bottomSpacing;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public void finishParsing() {
        if (buffer != null)
            buffer.rewind();
        super.finishParsing();
        getBuilder().onTextFinished(this);
    }

    @Override
    public void onStylesApplied() {
        applyTextTransform();
    }

    /**
     * With kind 48, any remaining character counts, without scanning. Otherwise the method scans
     * from the start for a character other than space, line feed, carriage return or tab, and
     * rewinds again on success so callers read from the start.
     */
    public boolean hasNonSpaceAhead() {
        if (kind == 48 && buffer.remaining() > 0)
            return true;
        buffer.rewind();
        while (buffer.hasRemaining()) {
            char c = buffer.get();
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t')
                continue;
            buffer.rewind();
            return true;
        }
        return false;
    }

    @Override
    public NodeAdapter createAdapter() {
        return new TextNodeAdapter(this);
    }

    /**
     * previousText changes only when the layout node already has a last text. It is set when that
     * text has this same layout parent and cleared otherwise; when lastText is null it keeps its
     * old value.
     */
    public void setParent(LayoutNode layoutNode) {
        parent = layoutNode;
        if (layoutNode.lastText != null) {
            if (layoutNode.lastText.parent == this.parent)
                previousText = layoutNode.lastText;
            else
                previousText = null;
        }
    }

    /** Rewrites the buffer in place according to the text-transform value. */
    private void applyTextTransform() {
        // Does nothing when the node state is locked or the transform value is 0x5F.
        if (getState().isLocked() || textTransform == 0x5F)
            return;

        buffer.rewind();
        int len = buffer.remaining();
        // Each step reads a character, steps back and writes the result over it, so the position
        // advances one character per write. A transform value matched by no case writes nothing
        // and leaves the text unchanged.
        for (int i = -1; ++i < len;) {
            char ch = buffer.get();
            buffer.stepBack();

            switch (textTransform) {
                case 0x16:
                    // Only a character at a word boundary is title-cased; any other character is
                    // written back as it was.
                    if (isBoundaryAt(i)) {
                        // Falls back to "en-US" when no language is set or when building the
                        // culture throws. For example, language "fr" with region "CA" tries
                        // "fr-CA", and language alone is used when region is null.
                        CultureInfo culture = new CultureInfo("en-US", false);
                        try {
                            if (language != null) {
                                if (region != null)
                                    culture = new CultureInfo(StringHelper.concat(new String[]{language, "-", region}));
                                else
                                    culture = new CultureInfo(language);
                            }
                        } catch (RuntimeException ignored) {
                        }
                        TextInfo ti = culture.getTextInfo();
                        buffer.put(ti.toTitleCase(ch));
                        break;
                    }
                    buffer.put(ch);
                    break;
                case 0x4E:
                    buffer.put(CharHelper.toUpper(ch));
                    break;
                case 0x9B:
                    buffer.put(CharHelper.toLower(ch));
                    break;
            }
        }
    }

    /**
     * The character before index decides: a non-word character makes a boundary and a word
     * character does not. After an apostrophe, the character two back decides. In "don't", the t
     * follows an apostrophe preceded by n, so it is not a boundary; after a space and an
     * apostrophe, the next letter is.
     */
    private boolean isBoundaryAt(int index) {
        switch (classifyChar(charAtOffset(index, -1))) {
            case 0:  return true;
            case 1:  return false;
            case 2:
                switch (classifyChar(charAtOffset(index, -2))) {
                    case 0:  return true;
                    case 1:  return false;
                    case 2:  return true;
                }
            default:
                return false;
        }
    }

    /**
     * Reads the character at pos + delta; negative positions continue into
     * the preceding text nodes of the same parent.
     */
    private char charAtOffset(int pos, int delta) {
        // An index inside this node is read directly, and a forward index past the end gives '\0'.
        int abs = pos + delta;
        if (abs >= 0 && abs < length())
            return charAt(pos + delta);
        if (delta > 0)
            return '\0';
        boolean done = false;
        char result = 0;
        TextNode node = this;
        // Walks back through previousText, adding each node's length to the negative index until
        // it lands inside a node. With pos 0, delta -1 and a previous node of length 5, remaining
        // is 4, so that node's last character is returned. If the chain ends first, the result
        // stays '\0'.
        int accum = delta + pos;
        while (!done && node.previousText != null) {
            node = node.previousText;
            int remaining = accum + node.length();
            if (remaining >= 0) {
                done = true;
                result = node.charAt(remaining);
            } else {
                accum = remaining;
            }
        }
        return result;
    }

    public StyleContext getStyleContext() {
        return styleContext;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public Color2 getColor() {
        return color;
    }

    public SpacingValues getBoxInfo() {
        return boxInfo;
    }

    public LengthBase getBoxStyle() {
        return boxStyle;
    }

    public com.aspose.python.pdf.internal.measures.Spacing getLeftSpacing() {
        return leftSpacing;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public LengthBase getOutlineStyle() {
        return outlineStyle;
    }

    public int getFlags() {
        return flags;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    @Override
    public String toString() {
        return StringHelper.EMPTY;
    }

    @Override
    public String getNodeName() {
        return "#PCDATA";
    }

    @Override
    public String getNamespaceUri() {
        return null;
    }

    /**
     * Without a textValue, falls back to toString, which returns an empty string.
     */
    @Override
    public String getTextContent() {
        if (textValue != null)
            return super.getTextContent();
        return toString();
    }

    @Override
    public char charAt(int i) {
        return buffer.charAt(i);
    }

    @Override
    public com.aspose.python.pdf.internal.html.rendering.TextSequence subSequence(int start, int end) {
        return buffer.subSequence(start, end);
    }

    /**
     * Counts from the current position, so this is the full text length only after a rewind.
     */
    @Override
    public int length() {
        return buffer.remaining();
    }

    public void rewindBuffer() {
        if (buffer != null)
            buffer.rewind();
    }

    @Override
    public boolean isBreakAt(int ch) {
        return false;
    }

    public com.aspose.python.pdf.internal.runs.TextRun getOwner() {
        return owner;
    }

    @Override
    public void setOwner(com.aspose.python.pdf.internal.runs.TextRun ownerRun) {
        owner = ownerRun;
    }

    /**
     * An empty or reversed range changes nothing. Otherwise the array is created on first use with
     * the current length(), and the code is also reported to layoutInfo through markCode.
     */
    public void fillCharCodes(int code, int from, int to) {
        if (from < to) {
            if (charOffsets == null)
                charOffsets = new int[length()];
            for (int i = from; i < to; i++)
                charOffsets[i] = code;
            if (layoutInfo != null)
                ((LayoutKey) layoutInfo).markCode(code);
        }
    }

    public int[] getCharOffsets() {
        return charOffsets;
    }

    /**
     * Copies the codes from from (inclusive) to to (exclusive), or returns null when no codes were
     * ever filled.
     */
    public int[] copyCharOffsets(int from, int to) {
        if (charOffsets != null) {
            int len = to - from;
            int[] result = new int[len];
            for (int i = 0; i < len; i++)
                result[i] = charOffsets[from + i];
            return result;
        }
        return null;
    }

    /**
     * Bounds are checked against length(); -1 means no codes have been filled.
     */
    public int getCharOffset(int index) {
        if (index < 0 || index >= length())
            throw new ArgumentOutOfRangeException3();
        return charOffsets != null ? charOffsets[index] : -1;
    }

    /**
     * Stores the range as a Position2 key and the replacement in its string form.
     */
    public void putReplacement(int from, int to, com.aspose.python.pdf.internal.html.rendering.TextSequence repl) {
        if (replacements == null)
            replacements = new HashDictionary<Position2, String>();
        replacements.addItem(new Position2(from, to), repl.toString());
    }

    public boolean hasReplacement(int from, int to) {
        return replacements != null && replacements.containsKey(new Position2(from, to));
    }

    public String getReplacement(int from, int to) {
        return replacements != null ? replacements.get_Item(new Position2(from, to)) : null;
    }

    public int getReplacementLength(int from, int to) {
        return replacements != null ? replacements.get_Item(new Position2(from, to)).length() : 0;
    }

    /**
     * Adjusts char-offset array for a replaced char range. If the replacement is
     * longer than the original, new slots are filled with the last offset; if
     * shorter, offsets are truncated.
     */
    public int[] getAdjustedOffsets(int from, int to) {
        // Example: range 2 to 4 with codes [7, 9] and replacement "abc" gives [7, 9, 9], while
        // replacement "x" gives [7]. Without a replacement, the plain copy of the range is
        // returned. The result is null whenever no codes exist.
        if (hasReplacement(from, to)) {
            int origLen = to - from;
            int replLen = getReplacementLength(from, to);
            int[] orig = copyCharOffsets(from, to);
            if (orig == null)
                return null;
            if (replLen == origLen)
                return orig;
            if (replLen > origLen) {
                int[] ext = new int[replLen];
                SystemArray.copyRange(SystemArray.wrap(orig), 0, SystemArray.wrap(ext), 0, orig.length);
                int i = orig.length;
                int len = ext.length;
                int fill = i > 0 ? orig[i - 1] : 0;
                for (; i < len; i++)
                    ext[i] = fill;
                return ext;
            }
            int[] trimmed = new int[replLen];
            SystemArray.copyRange(SystemArray.wrap(orig), 0, SystemArray.wrap(trimmed), 0, trimmed.length);
            return trimmed;
        }
        return copyCharOffsets(from, to);
    }

    @Override
    protected com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.visitors.NodeVisitor> dispatch(
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.visitors.NodeVisitor> parent,
            com.aspose.python.pdf.internal.visitors.NodeVisitor sink) {
        // A text node has no children to walk, so after visiting its own adapter it returns the
        // parent list unchanged.
        if (sink != null)
            sink.visit(createAdapter(), this);
        return parent;
    }

    /**
     * On a hit, out[0] receives the cached glyph; on a miss it stays null.
     */
    public boolean tryGetGlyph(int row, int col, com.aspose.python.pdf.internal.glyphs.Glyph[] out) {
        out[0] = null;
        if (glyphCache.tryGetValue(new PositionKey(row, col), out))
            return true;
        return false;
    }

    public void putGlyph(int row, int col, com.aspose.python.pdf.internal.glyphs.Glyph glyph) {
        glyphCache.addItem(new PositionKey(row, col), glyph);
    }

    /**
     * Key for the glyph cache, compared by row and column.
     */
    private static class PositionKey {
        private int row;
        private int column;

        public PositionKey(int r, int c) {
            row = r;
            column = c;
        }

        @Override
        public boolean equals(Object obj) {
            PositionKey key = TypeHelper.tryCast(obj, PositionKey.class);
            return key.row == row && key.column == column;
        }

        @Override
        public int hashCode() {
            // Starts from 13 and folds in the Int32 hashes of row and then column, multiplying by
            // 7 at each step: (13*7 + hash(row))*7 + hash(column).
            int h = 13;
            h = h * 7 + Int32.getHashCode(row);
            h = h * 7 + Int32.getHashCode(column);
            return h;
        }
    }

    /**
     * Value key for replacement ranges. Two instances with equal row and column are the same key,
     * so a lookup with a fresh Position2 finds the stored entry.
     */
    public static class Position2 {
        private final int row;
        private final int column;

        public Position2(int r, int c) {
            row = r;
            column = c;
        }

        @Override
        public int hashCode() {
            // Example: (2, 5) hashes to 2*31 + 5 = 67.
            int h = row;
            h = h * 31 + column;
            return h;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (TypeHelper.isInstance(obj, Position2.class)) {
                Position2 other = (Position2) obj;
                return other.row == row && other.column == column;
            }
            return false;
        }
    }
}
