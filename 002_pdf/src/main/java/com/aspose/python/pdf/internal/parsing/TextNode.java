/*
 * Holds a run of character data in a growable TextBuffer, filled by setText or by repeated
 * characters calls, and caches the style values read from a PropertyContext in setHandler.
 * finishChild rewrites the buffer in place with the chosen case transform. Title casing checks the
 * characters before each one, reaching back into earlier nodes of the same TextRun through the
 * previousNode link that attachState sets. fillPositions records an int per character,
 * putReplacement stores replacement strings keyed by a start and end pair, and
 * getAdjustedPositions stretches or trims a range's positions to fit its replacement. CharIterator
 * gives callers read, overwrite and delete access to the same buffer.
 */
package com.aspose.python.pdf.internal.parsing;


import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.borders.ContainerSpec;
import com.aspose.python.pdf.internal.drawing3.Marker;
import com.aspose.python.pdf.internal.borders.FontSpec;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.drawing3.Spacing;
import com.aspose.python.pdf.internal.borders.StyleFlags;
import com.aspose.python.pdf.internal.borders.Value;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.globalization.TextInfo;
import com.aspose.python.pdf.internal.hashtable.KeyTable;
import com.aspose.python.pdf.internal.latex4.TextHandler;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.reader.ReaderInfo;
import com.aspose.python.pdf.internal.drawing3.Resource;
import com.aspose.python.pdf.internal.text.TextBuffer;
import com.aspose.python.pdf.internal.text.TextSequence;
import com.aspose.python.pdf.internal.units.UnitValue;

public class TextNode extends FoNode implements TextSequence
{
    /**
     * Public, so outside code may move its position; methods here rewind it before reading from
     * the start.
     */
    public TextBuffer buffer;
    private FontSpec styleContext;
    private ContainerSpec container;
    private Color2 color = new Color2();
    private Spacing fontInfo;
    private Value box;
    private Marker spacing;
    private int indent;
    private int wrapMode;
    private int transformKind;
    private Value nextBox;
    private int lineHeight;
    private String region;
    private String language;
    private String script;
    private UnitValue padding;
    private UnitValue margin;
    private int widthHint;
    private int heightHint;
    /**
     * Earlier text node attached to the same TextRun, used by charAtOffset to look back across
     * node boundaries; a copy always starts with it cleared.
     */
    private TextNode previousNode = null;
    private TextRun sourceState = null;
    private StyleFlags flowInfo;
    private Resource renderer;
    /**
     * One int per character, allocated at the current text length on the first fillPositions call;
     * null means no positions were recorded.
     */
    private int[] positions;
    /**
     * Replacement strings keyed by the exact start and end of the range they replace.
     */
    private HashDictionary<PositionKey, String> replacements;

    /**
     * Classes returned by classifyChar for the character before a title-case candidate: normal
     * allows capitalizing, escaped blocks it, and quoted makes shouldTransformAt look one
     * character further back.
     */
    private final static int MODE_NORMAL = 0;
    private final static int MODE_ESCAPED = 1;
    private final static int MODE_QUOTED = 2;

    public TextNode(FoNode parent)
    {
        super(parent);

    }

    public void setText(String s)
    {
        // Capacity is at least 16, so short texts leave room for later appends; for "abc" the
        // buffer has capacity 16. The limit is opened to the capacity for the write and then set
        // to the write position, marking the end of the text.
        buffer = TextBuffer.allocate(s.length() < 16 ? 16 : s.length());
        buffer.limit(buffer.capacity());
        buffer.put(s.toCharArray(), 0, s.length());
        buffer.limit(buffer.position());
    }

    @Override
    public void characters(char[] chars, int start, int length, PropertyContext state, ReaderInfo info)
    {
        // The first call sizes the buffer the same way setText does; later calls append after the
        // current position and grow the buffer when needed.
        if (this.buffer == null)
        {
            this.buffer = TextBuffer.allocate(length < 16 ? 16 : length);
        }
        else
        {
            int total = this.buffer.position() + length;
            int capacity = this.buffer.capacity();
            if (total > capacity)
            {
                // Growth doubles the capacity unless that is still too small. Example: capacity 16
                // holding 10 characters plus 20 more gives a total of 30, so 32 is allocated; 40
                // more instead gives a total of 50, which is used as is.
                int newSize = capacity * 2;
                if (total > newSize)
                    newSize = total;
                TextBuffer grown = TextBuffer.allocate(newSize);
                // Rewinding makes the copy start from the first character, and the put leaves the
                // new buffer's position after the copied text, so the append below follows it.
                this.buffer.rewind();
                grown.put(this.buffer);
                this.buffer = grown;
            }
        }
        this.buffer.limit(this.buffer.capacity());
        this.buffer.put(chars, start, length);
        this.buffer.limit(this.buffer.position());
    }

    public TextSequence getContent()
    {
        // Null when no text was ever given. Rewinding first makes the returned sequence cover the
        // whole text.
        if (buffer == null) return null;
        buffer.rewind();
        return buffer.subSequence(0, buffer.length());
    }

    @Override
    public FoNode copyWithParent(FoNode parent, boolean deep)
    {
        // Only a deep copy gets a buffer of its own, sized to the text and rewound after the copy.
        // Every copy drops the run links, so it never looks back into the source node's TextRun.
        TextNode copy = (TextNode)super.copyWithParent(parent, deep);
        if (deep && buffer != null)
        {
            copy.buffer = TextBuffer.allocate(buffer.length());
            buffer.rewind();
            copy.buffer.put(buffer);
            copy.buffer.rewind();
        }
        copy.previousNode = null;
        copy.sourceState = null;
        return copy;
    }

    @Override
    public void setHandler(PropertyContext handler)
    {
        // Caches the computed values this text needs, read from the handler by property id, so
        // later readers get them through the getters without the handler.
        styleContext = handler.getFontSpec();
        container = handler.getContainerSpec();
        handler.getValue(72).resolve(getDocument()).copyTo(color);
        NumericValue opacity = TypeHelper.castAs(handler.getRawValue(308), NumericValue.class);
        // A raw opacity other than 1.0 replaces the alpha of the resolved color and keeps its red,
        // green and blue; opacity 0.5 gives an alpha converted from 127.5. A missing or
        // non-numeric opacity leaves the color as resolved.
        if (opacity != null && opacity.getDouble() != 1.0)
            Color2.fromArgb(
                TypeHelper.toInt(Double.valueOf(255.0 * opacity.getDouble()), 14),
                TypeHelper.toInt(Byte.valueOf(color.getRed()), 6),
                TypeHelper.toInt(Byte.valueOf(color.getGreen()), 6),
                TypeHelper.toInt(Byte.valueOf(color.getBlue()), 6)).copyTo(color);

        fontInfo = handler.getValue(131).getSource();
        spacing = handler.getValue(144).getProperties();
        box = handler.getValue(141);
        wrapMode = handler.getValue(261).getKind();
        indent = handler.getValue(262).getKind();
        transformKind = handler.getValue(252).getKind();
        nextBox = handler.getValue(265);
        lineHeight = handler.getValue(266).getKind();
        flowInfo = handler.getStyleFlags();
        region = handler.getValue(81).toDisplayText();
        language = handler.getValue(134).toDisplayText();
        script = handler.getValue(218).toDisplayText();

        margin = handler.getValue(3).getUnitValue();
        widthHint = handler.getValue(4).getKind();
        padding = handler.getValue(15).getUnitValue();
        heightHint = handler.getValue(88).getKind();
    }

    public UnitValue getMargin()
    {
        return margin;
    }

    public int getWidthHint()
    {
        return widthHint;
    }

    public UnitValue getPadding()
    {
        return padding;
    }

    public int getHeightHint()
    {
        return heightHint;
    }

    @Override
    public void finish()
    {
        // Rewinds so later readers start at the first character, then runs the base finish work
        // and registers this node with the root.
        if (buffer != null) buffer.rewind();
        super.finish();
        getRoot().register(this);
    }

    @Override
    public void finishChild()
    {
        applyCaseTransform();
    }

    public boolean hasNonWhitespace()
    {
        // With wrapMode 48 any non-empty text counts, whitespace included. Otherwise the buffer is
        // scanned for a character other than space, newline, carriage return or tab: " a" returns
        // true with the position rewound, while " \n\t" returns false.
        if (wrapMode == 48 && buffer.length() > 0) return true;

        buffer.rewind();
        while (buffer.hasRemaining())
        {
            char ch = buffer.get();
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t')
            {
                buffer.rewind();
                return true;
            }
        }
        return false;
    }

    @Override
    public CharNode createEmptyText()
    {
        // Each call returns a new iterator starting at the first character of this node's buffer.
        return new CharIterator(this);
    }

    public void attachState(TextRun state)
    {
        // previousNode is linked only when the run's last text node was attached to this same
        // TextRun; a node from another run clears it, and a run with no last text leaves it as it
        // was.
        sourceState = state;
        if (state.lastText != null)
        {
            if (state.lastText.sourceState == sourceState)
            {
                previousNode = state.lastText;
            }
            else
            {
                previousNode = null;
            }
        }
    }

    /**
     * Applies case transformations to the text content.
     */
    private void applyCaseTransform()
    {
        // Nothing changes when the context is suppressed or transformKind is 95; kinds other than
        // the three cases below write nothing back.
        if (getContext().isSuppressed() || transformKind == 95) return;

        // The buffer is rewound and its length read once, and the loop visits that many
        // characters.
        buffer.rewind();
        int length = buffer.length();

        int index = -1;
        while (++index < length)
        {
            // get advances and stepBack undoes it, so each put writes the transformed character
            // over the one just read and moves on to the next slot.
            char ch = buffer.get();
            char transformed;
            buffer.stepBack();
            switch (transformKind)
            {
                case 155:
                    transformed = CharHelper.toLower(ch);
                    buffer.put(transformed);
                    break;
                case 22:
                    // Title casing changes only the characters that shouldTransformAt allows, such
                    // as one preceded by a character classed as normal.
                    if (shouldTransformAt(index))
                    {
                        // The culture is built again for each changed character: language "fr"
                        // with region "CA" gives "fr-CA", a language alone is used as is, and no
                        // language keeps en-US.
                        CultureInfo culture = new CultureInfo("en-US", false);
                        try
                        {
                            if (language != null)
                            {
                                if (region != null)
                                    culture = new CultureInfo(StringHelper.concat(new String[]{language, "-", region}));
                                else
                                    culture = new CultureInfo(language);
                            }
                        }
                        catch (RuntimeException e)
                        {
                            // an invalid culture name keeps the en-US default
                        }
                        TextInfo textInfo = culture.getTextInfo();
                        transformed = textInfo.toTitleCase(ch);

                        // The title-cased character is turned into a string and only its first
                        // char is written, so each slot still holds one character.
                        char[] dest = StringHelper.toCharArray(CharHelper.toCharString(transformed));
                        buffer.put(dest[0]);
                    }
                    else
                    {
                        buffer.put(ch);
                    }
                    break;
                case 78:
                    transformed = CharHelper.toUpper(ch);
                    buffer.put(transformed);
                    break;
            }
        }
    }

    private boolean shouldTransformAt(int index)
    {
        // Decides from the character one before index and, when that one is quoted, also from the
        // character two before: normal or quoted there allows capitalizing, while escaped or any
        // other class blocks it. A position with no character before it gets '\0', which is
        // classified like any other character.
        switch (classifyChar(charAtOffset(index, -1)))
        {
            case MODE_NORMAL:
                return true;
            case MODE_ESCAPED:
                return false;
            case MODE_QUOTED:
                switch (classifyChar(charAtOffset(index, -2)))
                {
                    default:
                    case MODE_ESCAPED:
                        return false;
                    case MODE_NORMAL:
                        return true;
                    case MODE_QUOTED:
                        return true;
                }
        }
        return false;
    }

    private char charAtOffset(int index, int offset)
    {
        // Inside this node's text the character is read directly; an offset past the end returns
        // '\0'.
        int target = index + offset;
        if (target >= 0 && target < textLength()) return charAt(index + offset);

        if (offset > 0) return '\0';

        // walk back through the preceding text nodes of the same run
        boolean found = false;
        char result = '\0';
        TextNode node = this;
        // rel stays negative and counts back from the start of the node being walked; each earlier
        // node adds its length until rel lands inside one. Example: index 0, offset -2 and a
        // previous node of length 1 give relP -1, so the walk moves on; a node before that of
        // length 5 gives relP 4, its fifth character. If the chain ends first, '\0' is returned.
        int rel = offset + index;
        while (!found && node.previousNode != null)
        {
            node = node.previousNode;
            int relP = node.textLength() + rel;
            if (relP >= 0)
            {
                result = node.charAt(relP);
                found = true;
            }
            else
            {
                rel = relP;
            }
        }
        return result;
    }

    private static int classifyChar(char c)
    {
        // Maps the Unicode category number from CharHelper onto the three classes. Within three
        // categories single characters are picked out: '-' is escaped, and U+2019 and the ASCII
        // apostrophe are quoted. Categories without a case are normal.
        int generalCategory = CharHelper.getUnicodeCategory(c);
        switch (generalCategory)
        {
            case 0:
                return MODE_ESCAPED;
            case 1:
                return MODE_ESCAPED;
            case 2:
                return MODE_ESCAPED;
            case 3:
                return MODE_ESCAPED;
            case 4:
                return MODE_ESCAPED;
            case 5:
                return MODE_ESCAPED;
            case 6:
                return MODE_ESCAPED;
            case 7:
                return MODE_NORMAL;
            case 8:
                return MODE_ESCAPED;
            case 9:
                return MODE_ESCAPED;
            case 10:
                return MODE_ESCAPED;
            case 11:
                return MODE_NORMAL;
            case 12:
                return MODE_NORMAL;
            case 13:
                return MODE_NORMAL;
            case 14:
                return MODE_NORMAL;
            case 15:
                return MODE_NORMAL;
            case 16:
                return MODE_NORMAL;
            case 17:
                return MODE_NORMAL;
            case 18:
                return MODE_ESCAPED;
            case 19:
                if (c == '-') return MODE_ESCAPED;
                return MODE_NORMAL;
            case 20:
                return MODE_NORMAL;
            case 21:
            case 23:
                if (c == '\u2019') return MODE_QUOTED;
                return MODE_NORMAL;
            case 24:
                if (c == '\'') return MODE_QUOTED;
                return MODE_NORMAL;
            case 25:
                return MODE_NORMAL;
            case 26:
                return MODE_ESCAPED;
            case 27:
                return MODE_ESCAPED;
            case 28:
                return MODE_ESCAPED;
            case 29:
                return MODE_NORMAL;
        }
        return MODE_NORMAL;
    }

    public FontSpec getStyleContext()
    {
        return styleContext;
    }

    public ContainerSpec getContainer()
    {
        return container;
    }

    public Color2 getColor()
    {
        return color;
    }

    public Spacing getFontInfo()
    {
        return fontInfo;
    }

    public Value getBox()
    {
        return box;
    }

    public Marker getSpacing()
    {
        return spacing;
    }

    public int getIndent()
    {
        return indent;
    }

    public Value getNextBox()
    {
        return nextBox;
    }

    public int getLineHeight()
    {
        return lineHeight;
    }

    public StyleFlags getFlowInfo()
    {
        return flowInfo;
    }

    public String getRegion()
    {
        return region;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getScript()
    {
        return script;
    }

    @Override
    public String toString()
    {
        return "";
    }

    @Override
    public String getLocalName()
    {
        return "#PCDATA";
    }

    @Override
    public String getNamespaceUri()
    {
        return null;
    }

    @Override
    public String getTextContent()
    {
        // With no location the text content is the empty string from toString, not the buffer
        // text.
        if (location != null) return super.getTextContent();
        else return toString();
    }

    // TextSequence methods.

    public char charAt(int index)
    {
        return buffer.get(index);
    }

    public TextSequence substring(int start, int end)
    {
        return buffer.subSequence(start, end);
    }

    public int textLength()
    {
        return buffer.length();
    }

    public void rewindBuffer()
    {
        if (buffer != null) buffer.rewind();
    }

    @Override
    public boolean accepts(int type)
    {
        return false;
    }

    @Override
    public void setLayoutHint(Resource renderer)
    {
        this.renderer = renderer;
    }

    public Resource getRenderer()
    {
        return renderer;
    }

    public void fillPositions(int value, int start, int end)
    {
        if (start < end)
        {
            // The array is sized to the text length on first use. Example: value 7 with start 2
            // and end 5 sets slots 2, 3 and 4. An empty range changes nothing and does not notify
            // the parent.
            if (positions == null) positions = new int[textLength()];
            for (int index = start, endIndex = end; index < endIndex; ++index)
            {
                positions[index] = value;
            }

            // The parent must be a ContainerNode, which is told the value through notePosition.
            if (parent != null)
            {
                ((ContainerNode)parent).notePosition(value);
            }
        }
    }

    public int[] getPositions()
    {
        return positions;
    }

    public int[] copyPositions(int start, int end)
    {
        // Copies end - start entries beginning at start; null when no positions were recorded.
        if (positions != null)
        {
            int length = end - start;
            int[] copy = new int[length];
            for (int index = 0; index < length; ++index)
            {
                copy[index] = positions[start + index];
            }
            return copy;
        }
        else
        {
            return null;
        }

    }

    public int getPosition(int index)
    {
        // Indexes outside the text throw, and -1 means no positions were recorded for this node.
        if (index < 0 || index >= textLength())
        {
            throw new ArgumentOutOfRangeException3();
        }
        if (positions != null) return positions[index];
        else return -1;
    }

    public void putReplacement(int start, int end, TextSequence replacement)
    {
        // The range is matched exactly later, so (2, 5) and (2, 6) are separate entries; the
        // replacement is stored as its string form.
        if (replacements == null) replacements = new HashDictionary<PositionKey, String>();
        replacements.addItem(new PositionKey(start, end), replacement.toString());
    }

    public boolean hasReplacement(int start, int end)
    {
        return (replacements != null) && replacements.containsKey(new PositionKey(start, end));
    }

    public String getReplacement(int start, int end)
    {
        if (replacements != null)
        {
            return replacements.get_Item(new PositionKey(start, end));
        }
        else
        {
            return null;
        }
    }

    public int getReplacementLength(int start, int end)
    {
        // Callers check hasReplacement first, as getAdjustedPositions does, since only the
        // dictionary's presence is checked here.
        if (replacements != null)
        {
            return replacements.get_Item(new PositionKey(start, end)).length();
        }
        else
        {
            return 0;
        }
    }

    public int[] getAdjustedPositions(int start, int end)
    {
        if (hasReplacement(start, end))
        {
            // Fits the range's positions to the replacement length: a longer replacement repeats
            // the last value, and a shorter one keeps the leading entries. Example: positions [4,
            // 4, 5] for a three-character range become [4, 4, 5, 5, 5] for a five-character
            // replacement and [4, 4] for a two-character one.
            int length = end - start;
            int replacementLength = getReplacementLength(start, end);
            int[] current = copyPositions(start, end);
            if (current == null) return null;

            if (replacementLength == length) return current;

            int[] adjusted;
            if (replacementLength > length)
            {
                adjusted = new int[replacementLength];
                SystemArray.copy(SystemArray.wrap(current), 0, SystemArray.wrap(adjusted), 0, current.length);
                int index = current.length;
                int length1 = adjusted.length;
                // An empty range has no last value, so the padding uses 0.
                int last = (index > 0) ? current[index - 1] : 0;
                while (index < length1)
                {
                    adjusted[index++] = last;
                }
                return adjusted;
            }

            adjusted = new int[replacementLength];
            SystemArray.copy(SystemArray.wrap(current), 0, SystemArray.wrap(adjusted), 0, adjusted.length);
            return adjusted;
        }

        else
        {
            // Without a replacement the positions are copied unchanged, or null is returned when
            // none were recorded.
            return copyPositions(start, end);
        }
    }

    @Override
    protected KeyTable applyChildrenTo(KeyTable result, TextHandler handler)
    {
        // Passes the handler a new iterator over this text together with the node itself, and
        // returns result unchanged.
        if (handler != null)
        {
            handler.handle(createEmptyText(), this);
        }
        return result;
    }

    public static class PositionKey
    {
        /**
         * row and column hold the start and end of a replacement range.
         */
        private final int row;
        private final int column;

        public PositionKey(int row, int column)
        {
            this.row = row;
            this.column = column;
        }

        @Override
        public int hashCode()
        {
            // Example: (2, 5) hashes to 67. Equal pairs give equal keys, which the replacement
            // lookups rely on.
            return row * 31 + column;
        }

        @Override
        public boolean equals(Object o)
        {
            if (o instanceof PositionKey)
            {
                PositionKey other = (PositionKey)o;
                return other.row == row && other.column == column;
            }
            return false;
        }
    }

    private static class CharIterator extends CharNode
    {
        private TextNode node;
        /**
         * index points at the next character to read. hasCurrent marks a character that may still
         * be deleted, and hasRead stays set once any character has been read.
         */
        private int index = 0;
        private boolean hasCurrent = false;
        private boolean hasRead = false;

        public CharIterator(TextNode node)
        {
            this.node = node;
        }

        @Override
        public boolean hasValue()
        {
            return index < node.buffer.length();
        }

        @Override
        public char getChar()
        {
            // Reading past the end throws instead of returning a sentinel; hasValue tells callers
            // when to stop.
            if (index < node.buffer.length())
            {
                hasCurrent = true;
                hasRead = true;
                return node.buffer.get(index++);
            }
            throw new SystemException2("Element was not found");
        }

        @Override
        public void ensureWritable()
        {
            // Deletes the character last returned by getChar: the position is set just after it,
            // deletePrevious removes it, and index steps back so the next read returns what
            // followed. A second call without a new read throws.
            if (hasCurrent)
            {
                node.buffer.position(index);
                node.buffer.deletePrevious();
                index--;
                hasCurrent = false;
            }
            else
            {
                throw new CharacterException();
            }
        }

        @Override
        public void setChar(char c)
        {
            // Overwrites the slot just before index, which holds the character last read as long
            // as no deletion has happened since; before any read it throws.
            if (hasRead)
            {
                node.buffer.put(index - 1, c);
            }
            else
            {
                throw new CharacterException();
            }
        }
    }

}
