package com.aspose.python.pdf.internal.linebreak;

import com.aspose.python.pdf.CoordinateOrigin;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.colorcommands.GrayCommand;
import com.aspose.python.pdf.internal.colorcommands.GrayStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbCommand;
import com.aspose.python.pdf.internal.colorcommands.RgbStrokeCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorCommand;
import com.aspose.python.pdf.internal.colorcommands.SetCMYKColorStrokeCommand;
import com.aspose.python.pdf.internal.colorspace.CmykValue;
import com.aspose.python.pdf.internal.colorspace.ColorValue;
import com.aspose.python.pdf.internal.colorspace.GrayValue;
import com.aspose.python.pdf.internal.colorspace.RgbValue;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.SfntFile;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontrender.ShowTextArrayCommand;
import com.aspose.python.pdf.internal.pathcommands.ReCommand;
import com.aspose.python.pdf.internal.pathpainting.FillCommand;
import com.aspose.python.pdf.internal.statecommands.RestoreStateCommand;
import com.aspose.python.pdf.internal.statecommands.SaveStateCommand;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.internal.markedcontent.MarkedContentInfo;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.textstate.TextRenderingModeCommand;

/**
 * A text segment of a page's content: the text one show operator paints, with the state the
 * advances are computed from and its origin on the page.
 * <p>
 * Advances follow the text-space rule of the PDF format: each glyph moves the pen by its width
 * plus the character spacing, plus the word spacing after a space, all scaled by the horizontal
 * scaling (in percent). In vertical mode every glyph moves the pen down by one em, the default
 * vertical metrics.
 */
public class ContentOperator {
    private String text;
    private double[] glyphWidths;
    private double[] offsets;
    /** How far a TJ number moves the pen on after each glyph, at the font size and before scaling (0 where none does). */
    private double[] kernings;
    /** How far a TJ number before the first glyph moves the pen, at the font size and before scaling. */
    private double lead;
    /** The unit vector of the writing direction on the page (1, 0 for upright text). */
    private double directionX = 1;
    private double directionY;
    /** How many page units one unit of the segment's text space is (the line matrix and CTM's scale). */
    private double textScale = 1;
    private double x;
    private double y;
    private double fontSize;
    private double ascent;
    private double descent;
    private double characterSpacing;
    private double wordSpacing;
    private double horizontalScaling = 100;
    private double leading;
    private boolean vertical;
    private boolean dirty;
    private boolean anchored;
    private String actualText;
    private TextContentProcessor processor;
    private TextGraphicsState graphicsState;
    private FontSizeState fontSizeState;
    private TextState textState;
    private ContentOperatorGroup.GroupKey textData;
    private TextContentProcessor.OperatorPosition startPosition;
    private TextContentProcessor.OperatorPosition position;
    private PdfCatalog document;
    private MarkedContentInfo markedContent;
    private ProcessingOptions options;
    private com.aspose.python.pdf.TextEditOptions editOptions;
    private final java.util.ArrayList<Integer> pendingSplits = new java.util.ArrayList<Integer>();
    private boolean sharesOperator;
    private java.util.ArrayList<TextContentProcessor.OperatorPosition> underlineOperators;
    private java.util.ArrayList<TextContentProcessor.OperatorPosition> strikeOutOperators;
    private java.util.ArrayList<TextContentProcessor.OperatorPosition> leaderOperators;
    /** The underline of the source that tryGetRectangle found under the segment. */
    private com.aspose.python.pdf.internal.paths.PathChunk sourceUnderline;
    /** The Tf that createFontContract put before the show operator, and the font's resource name. */
    private TextContentProcessor.OperatorPosition fontPosition;
    private String fontName;
    /** The Tm that places a segment alone in its text object (setCoordinate). */
    private TextContentProcessor.OperatorPosition matrixPosition;

    /**
     * Whether the segment was made a superscript or a subscript; a text state attached later
     * takes them over.
     */
    /** The tables of the page (TableAbsorber's boxes) when the segment's text was last set. */
    public com.aspose.python.pdf.Rectangle[] tableRef;
    public boolean superscriptFlag;
    public boolean subscriptFlag;

    /**
     * The position of the operator that ends the text object the segment is shown in (its ET).
     */
    public TextContentProcessor.OperatorPosition endPosition;

    /**
     * @param glyphWidths the width of each glyph of text in user space, at the font size and
     *                    without spacing or scaling
     * @param ascent      the font's ascent above the baseline, in user space
     * @param descent     the font's descent below the baseline, in user space (negative)
     */
    public ContentOperator(String text, double[] glyphWidths, double x, double y, double fontSize, double ascent, double descent) {
        this.text = text;
        this.glyphWidths = glyphWidths;
        this.x = x;
        this.y = y;
        this.fontSize = fontSize;
        this.ascent = ascent;
        this.descent = descent;
        this.fontSizeState = new FontSizeState((float) fontSize);
        updateMetrics();
    }

    /**
     * The segment of the show operator at position (Tj, TJ, ' or "), inside the text object that
     * begins at startPosition, shown under state from the text-space origin (x, y). The codes of
     * its string operands are decoded through the state's font; each glyph's width is the code's
     * width at the font size, and a TJ array's numbers (thousandths of an em) move the pen after
     * the glyph before them (one before the first glyph moves where the text begins). The text runs
     * along the line matrix's x axis, placed by the CTM.
     * Without a usable font the segment holds no text.
     */
    public static ContentOperator create(String actualText, TextContentProcessor.OperatorPosition position,
            TextContentProcessor.OperatorPosition startPosition, TextContentProcessor processor, PdfCatalog document,
            MarkedContentInfo markedContent, double x, double y, TextGraphicsState state, ProcessingOptions options) {
        FontContract font = state.getFont();
        double[] direction = state.getLineMatrix().multiply(state.getCtm()).getData();
        double length = Math.hypot(direction[0], direction[1]);
        // The Tf size is in text space: 1 Tf under a 12 0 0 12 Tm shows 12-point text.
        double fontSize = state.getFontSize() * (length > 0 ? length : 1);
        double charSpacing = state.getCharacterSpacing() * (length > 0 ? length : 1), wordSpacing = state.getWordSpacing() * (length > 0 ? length : 1);
        StringBuilder text = new StringBuilder();
        java.util.List<Double> widths = new java.util.ArrayList<Double>();
        java.util.Map<Integer, Double> kernings = new java.util.HashMap<Integer, Double>();
        double lead = 0;
        Operator operator = position == null ? null : position.getOperator();
        Command command = operator == null ? null : operator.getCommand();
        if (font != null && command != null) {
            for (ContentItem operand : command.getOperands()) {
                if (operand.isString()) {
                    lead += appendRun(font, operand.toPdfString(), fontSize, text, widths, kernings, charSpacing, wordSpacing);
                } else if (operand.isArray()) {
                    for (ContentItem item : operand.toArray()) {
                        if (item.isString()) {
                            lead += appendRun(font, item.toPdfString(), fontSize, text, widths, kernings, charSpacing, wordSpacing);
                        } else if (item.isNumber() && widths.size() > 0) {
                            int last = widths.size() - 1;
                            double move = -item.toNumber().toDouble() / 1000 * fontSize;
                            widths.set(last, widths.get(last) + move);
                            kernings.merge(last, move, Double::sum);
                        } else if (item.isNumber()) {
                            lead -= item.toNumber().toDouble() / 1000 * fontSize;
                        }
                    }
                }
            }
        }
        double[] glyphWidths = new double[widths.size()];
        for (int i = 0; i < glyphWidths.length; i++)
            glyphWidths[i] = widths.get(i);
        double ascent = font == null ? fontSize : font.getAscent(fontSize);
        double descent = font == null ? 0 : font.getDescent(fontSize);
        ContentOperator segment = new ContentOperator(text.toString(), glyphWidths, x, y, fontSize, ascent, descent);
        segment.characterSpacing = state.getCharacterSpacing();
        segment.wordSpacing = state.getWordSpacing();
        segment.horizontalScaling = state.getHorizontalScaling();
        segment.leading = state.getLeading();
        segment.lead = lead;
        segment.kernings = new double[glyphWidths.length];
        for (java.util.Map.Entry<Integer, Double> kerning : kernings.entrySet())
            segment.kernings[kerning.getKey()] = kerning.getValue();
        if (length > 0) {
            segment.textScale = length;
            segment.directionX = direction[0] / length;
            segment.directionY = direction[1] / length;
        }
        segment.updateMetrics();
        segment.actualText = actualText;
        segment.position = position;
        segment.startPosition = startPosition;
        segment.processor = processor;
        segment.document = document;
        segment.markedContent = markedContent;
        segment.graphicsState = state;
        segment.options = options;
        return segment;
    }

    /**
     * Appends the decoded text of one string operand and one width per character: each code's
     * width where codes and characters pair up, or shared evenly by the letters the code stands
     * for (a ligature's, as pdftotext shares it), else the run's width shared evenly (letters
     * drawn by one glyph). A code with no text gives no character: its width, with Tc (and Tw for
     * code 32), moves the pen as a TJ number does, after the character before it, or before the
     * first (returned, where the segment has no character yet).
     */
    private static double appendRun(FontContract font, PdfString code, double fontSize, StringBuilder text,
            java.util.List<Double> widths, java.util.Map<Integer, Double> kernings, double charSpacing, double wordSpacing) {
        String decoded = font.encodeText(code, true);
        if (decoded == null)
            return 0;
        text.append(decoded);
        return measureRun(font, code, decoded, fontSize, widths, kernings, charSpacing, wordSpacing);
    }

    private static double measureRun(FontContract font, PdfString code, String decoded, double fontSize,
            java.util.List<Double> widths, java.util.Map<Integer, Double> kernings, double charSpacing, double wordSpacing) {
        int size = font.isCidKeyed() ? 2 : 1;
        int codes = code.getBytes().length / size;
        if (codes == decoded.length()) {
            for (int i = 0; i < codes; i++)
                widths.add(font.getRunWidth(code, i, i, fontSize));
            return 0;
        }
        java.util.List<Double> shared = new java.util.ArrayList<Double>();
        // moves.get(i): the width of codes with no text after the run's i-th character (0: before its first)
        java.util.List<Double> moves = new java.util.ArrayList<Double>(java.util.Collections.singletonList(0.0));
        for (int next = 0; next < codes; next++) {
            String letters = font.encodeText(new PdfString(null, java.util.Arrays.copyOfRange(code.getBytes(), next * size, next * size + size), false), true);
            double width = font.getRunWidth(code, next, next, fontSize);
            if (letters == null || letters.length() == 0)
                moves.set(shared.size(), moves.get(shared.size()) + width + charSpacing
                        + (size == 1 && code.getBytes()[next] == 32 ? wordSpacing : 0));
            for (int j = 0; letters != null && j < letters.length(); j++) {
                shared.add(width / letters.length());
                moves.add(0.0);
            }
        }
        if (shared.size() == decoded.length()) {
            int first = widths.size() - 1;
            widths.addAll(shared);
            for (int i = 0; i < moves.size(); i++) {
                if (moves.get(i) != 0 && first + i >= 0) {
                    widths.set(first + i, widths.get(first + i) + moves.get(i));
                    kernings.merge(first + i, moves.get(i), Double::sum);
                }
            }
            return first < 0 ? moves.get(0) : 0;
        }
        double each = codes == 0 ? 0 : font.getRunWidth(code, 0, codes - 1, fontSize) / decoded.length();
        for (int i = 0; i < decoded.length(); i++)
            widths.add(each);
        return 0;
    }

    public String getText() {
        return text;
    }

    /**
     * The segment's text as a key: RawText as it was decoded, Text as edits leave it.
     */
    public ContentOperatorGroup.GroupKey getTextData() {
        if (textData == null)
            textData = new ContentOperatorGroup.GroupKey(text);
        return textData;
    }

    /**
     * The position of the show operator the segment was made from; operators put before the
     * segment's text are inserted at its index.
     */
    public TextContentProcessor.OperatorPosition getLocator() {
        return position;
    }

    /**
     * The position of the BT operator that begins the segment's text object.
     */
    public TextContentProcessor.OperatorPosition getStartPosition() {
        return startPosition;
    }

    /**
     * The document whose page or form shows the segment.
     */
    public PdfCatalog getDocument() {
        return document;
    }

    /**
     * The marked-content sequence the segment was shown in (it lists all its segments), or null.
     */
    public MarkedContentInfo getOwnerSegments() {
        return markedContent;
    }

    /**
     * The show operator's index in its operator collection: where the segment stands in its
     * content, the same each time a form is drawn.
     */
    public long getOffset() {
        return position == null ? 0 : position.getIndex();
    }

    /**
     * The options the segment's edits follow: the ones last applied, else the defaults.
     */
    public com.aspose.python.pdf.TextEditOptions getEditOptions() {
        if (editOptions == null)
            editOptions = new com.aspose.python.pdf.TextEditOptions();
        return editOptions;
    }

    public void applyEditOptions(com.aspose.python.pdf.TextEditOptions value) {
        editOptions = value;
    }

    /**
     * Clears the segment out of the content: its show operator shows nothing any more (its
     * strings emptied) and moves the pen as far as the text did (a TJ of one adjustment), so that
     * the text after it stays in place; then drops the applied edit options and the
     * pending-change mark. A segment that shares its operator changes in the model only.
     */
    public void clearEdits() {
        double width = getWidth();
        if (processor != null && position != null && !sharesOperator && position.getOperator().getCommand() != null) {
            double scale = fontSize * (vertical ? 1 : horizontalScaling / 100);
            PdfArray move = new PdfArray(document, new ContentItem[]{new PdfNumber(scale == 0 ? 0 : -width * 1000 / scale)});
            GenericList<ContentItem> operands = position.getOperator().getCommand().getOperands();
            boolean moved = false;
            for (int i = 0; i < operands.size(); i++) {
                if (operands.get_Item(i).isArray()) {
                    operands.set_Item(i, move);
                    moved = true;
                } else if (operands.get_Item(i).isString()) {
                    operands.set_Item(i, new PdfString(document, ""));
                }
            }
            if (!moved)
                processor.insertOperatorAfter(position.getIndex(), InternalHelper.toOperator(new ShowTextArrayCommand(move)));
            processor.afterUpdate(position);
        }
        text = "";
        glyphWidths = new double[0];
        textData = null;
        updateMetrics();
        editOptions = null;
        dirty = false;
    }

    /**
     * Measures the segments again and closes up each line: a segment that is not anchored and
     * follows another of the same content on the same baseline starts where that one ends.
     */
    public static void refreshLayout(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<ContentOperator> items) {
        ContentOperator previous = null;
        for (ContentOperator item : items) {
            item.updateMetrics();
            if (previous != null && !item.anchored && !item.vertical && !previous.vertical
                    && item.processor == previous.processor && item.y == previous.y
                    && item.x != previous.getEndX()) {
                item.x = previous.getEndX();
                item.dirty = true;
            }
            previous = item;
        }
    }

    /**
     * The message of the error raised when text is set that the font cannot show: the text, the
     * font, and the font that could show it (if one was found).
     */
    public static String formatMissingCharsMessage(com.aspose.python.pdf.Font font, com.aspose.python.pdf.Font actualFont, String text) {
        StringBuilder message = new StringBuilder();
        message.append("Font ").append(font == null ? "(none)" : font.getFontName())
                .append(" does not contain glyphs for all characters of \"").append(text).append("\".");
        if (actualFont != null)
            message.append(" Font ").append(actualFont.getFontName()).append(" can show them.");
        return message.toString();
    }

    /**
     * A TJ that shows no glyph and only moves the pen by tx em (a TJ number is in thousandths of
     * an em, and a positive one moves left, so tx is written negated).
     */
    public static Operator createAdjustmentOperator(com.aspose.python.pdf.Resources resources, double tx) {
        PdfCatalog document = InternalHelper.getOwnerDocument(resources);
        return InternalHelper.toOperator(new ShowTextArrayCommand(
                new PdfArray(document, new ContentItem[]{new PdfNumber(-tx * 1000)})));
    }

    public ProcessingOptions getOptions() {
        return options;
    }

    private ContentParser.Line line;

    /**
     * The line of the page's text the segment stands in, as the parser gathered it; null for a
     * segment the parser did not read (one appended since).
     */
    public ContentParser.Line getLine() {
        return line;
    }

    void setLine(ContentParser.Line value) {
        line = value;
    }

    /**
     * The processor that parsed the content this segment was shown in; edits go through it.
     */
    public TextContentProcessor getContentProcessor() {
        return processor;
    }

    /**
     * The copy of the graphics state the segment was shown under.
     */
    /** The state the segment's matrices come from: getMatrix2() (text matrix x CTM) and getTransformMatrix() (the CTM). */
    public TextGraphicsState getFontMatrixSource() {
        return graphicsState;
    }

    public TextGraphicsState getGraphicsState() {
        return graphicsState;
    }

    /**
     * The text state of the API bound to the segment (its fragment's state), or null before one is.
     */
    public TextState getTextState() {
        return textState;
    }

    public void setTextState(TextState value) {
        textState = value;
    }

    /**
     * The ActualText of the marked content the segment was shown in, or null.
     */
    public String getActualText() {
        return actualText;
    }

    public void setActualText(String value) {
        actualText = value;
    }

    /**
     * Splits the segment after character end: this one keeps the characters from start to end,
     * tail[0] receives a segment of the characters after end, shown from where this one now
     * ends, under the same state, content, marked content and line. Both are marked changed.
     */
    public void splitAt(int start, int end, ContentOperator[] tail) {
        int from = Math.max(start, 0);
        int cut = Math.min(end + 1, text.length());
        ContentOperator second = copyWith(text.substring(cut), java.util.Arrays.copyOfRange(glyphWidths, cut, glyphWidths.length));
        if (kernings != null) {
            second.kernings = java.util.Arrays.copyOfRange(kernings, Math.min(cut, kernings.length), kernings.length);
            kernings = java.util.Arrays.copyOfRange(kernings, from, cut);
        }
        text = text.substring(from, cut);
        glyphWidths = java.util.Arrays.copyOfRange(glyphWidths, from, cut);
        textData = null;
        updateMetrics();
        dirty = true;
        second.x = vertical ? x : getEndX();
        second.y = vertical ? getEndY() : y;
        second.updateMetrics();
        second.dirty = true;
        if (markedContent != null)
            markedContent.addSegment(second);
        second.line = line;
        if (line != null)
            line.operators.add(line.operators.indexOf(this) + 1, second);
        writeSplit(second);
        tail[0] = second;
    }

    /**
     * Makes the characters from start to end a segment of their own, so that an edit of them
     * leaves the rest alone. The whole text needs no split: true, and range[0] stays null. Else
     * range[0] receives the segment that begins with start (this one when start is 0, else the
     * tail split off after start - 1); where characters follow end, it is to be split again
     * after end (collectOccurrences gives the offset).
     */
    public boolean editRange(int start, int end, ContentOperator[] range) {
        int length = text.length();
        if (start <= 0 && end >= length - 1)
            return true;
        ContentOperator first = this;
        if (start > 0) {
            ContentOperator[] tail = {null};
            splitAt(0, start - 1, tail);
            first = tail[0];
        }
        if (end < length - 1)
            first.pendingSplits.add(end - Math.max(start, 0) + 1);
        range[0] = first;
        return false;
    }

    /**
     * The offsets at which the segment is still to be split (offsets[0]), which are then
     * forgotten; false when there are none.
     */
    public boolean collectOccurrences(java.util.ArrayList[] offsets) {
        if (pendingSplits.isEmpty())
            return false;
        offsets[0] = new java.util.ArrayList<Integer>(pendingSplits);
        pendingSplits.clear();
        return true;
    }

    /**
     * Splits the segment before character offset and returns the part from offset on.
     */
    public ContentOperator splitAt(int offset) {
        ContentOperator[] tail = {null};
        splitAt(0, offset - 1, tail);
        return tail[0];
    }

    /**
     * Whether the segment has a show operator of its own; not after a split whose text the font
     * could not encode, when both parts still stand in one operator.
     */
    public boolean isComplete() {
        return !sharesOperator;
    }

    /**
     * Binds the segment to another show operator; null leaves it without one, so that its edits
     * change the model only.
     */
    public void clearPosition(TextContentProcessor.OperatorPosition value) {
        position = value;
    }

    /**
     * Splits the show operator like the segment: it keeps this segment's codes, and a TJ with
     * the tail's codes goes right after it, so the tail is shown where it was and can be edited
     * on its own. In a TJ array each glyph keeps its advance (the difference to the font's width
     * is written as an adjustment). Text the font cannot encode leaves the operator as it was.
     */
    private void writeSplit(ContentOperator tail) {
        FontContract font = graphicsState == null ? null : graphicsState.getFont();
        if (processor == null || position == null || font == null || position.getOperator().getCommand() == null)
            return;
        PdfArray headArray = toCodeArray(font);
        PdfString headString = encode(font, text);
        PdfArray tailArray = tail.toCodeArray(font);
        if (headArray == null || headString == null || tailArray == null) {
            sharesOperator = true;
            tail.sharesOperator = true;
            return;
        }
        GenericList<ContentItem> operands = position.getOperator().getCommand().getOperands();
        for (int i = 0; i < operands.size(); i++) {
            ContentItem operand = operands.get_Item(i);
            if (operand.isArray())
                operands.set_Item(i, headArray);
            else if (operand.isString())
                operands.set_Item(i, headString);
        }
        tail.position = processor.insertOperatorAfter(position.getIndex(),
                InternalHelper.toOperator(new ShowTextArrayCommand(tailArray)));
    }

    private PdfArray toCodeArray(FontContract font) {
        PdfArray array = new PdfArray(document);
        for (int i = 0; i < text.length(); i++) {
            PdfString code = encode(font, text.substring(i, i + 1));
            if (code == null)
                return null;
            array.add(code);
            if (fontSize != 0 && !vertical) {
                double adjustment = (font.getRunWidth(code, 0, 0, fontSize) - glyphWidths[i]) * 1000 / fontSize;
                if (Math.abs(adjustment) > 0.001)
                    array.add(new PdfNumber(adjustment));
            }
        }
        return array;
    }

    /**
     * The value's codes in the font; null when the font cannot encode it: the codes do not read
     * back as the value, or a simple font does not hold a code (Type1Font.holdsCodes), so that a
     * character the font has no code for would show another glyph or none.
     */
    private static PdfString encode(FontContract font, String value) {
        PdfString[] code = {null};
        font.encodeText(value, code);
        if (code[0] == null || !value.equals(font.encodeText(code[0], true))
                || (font instanceof Type1Font && !((Type1Font) font).holdsCodes(code[0].getRawValue())))
            return null;
        return code[0];
    }

    /**
     * Shows source's text in place of the segment's: the text's codes in the segment's font
     * replace the string operands of its show operator (a TJ array becomes one string: its
     * adjustments belonged to the old glyphs), and the glyph widths are measured anew. A segment
     * that shares its operator with another (a split the font could not encode) changes in the
     * model only. When the font cannot encode the text, ThrowException in the options raises a
     * CharacterException, ReplaceAnyway writes the codes the font gives the characters all the
     * same, and the other actions (UseStandardFont, the default) show the segment in a standard
     * font that encodes it (swapStandardFont); where none does, the segment keeps its text. The
     * changed operator is written to the contents.
     */
    public void setTextValue(com.aspose.python.pdf.internal.textsource.TextBuilder2Source source,
            com.aspose.python.pdf.TextEditOptions options) {
        String value = source.getText() == null ? "" : source.getText();
        FontContract font = graphicsState == null ? null : graphicsState.getFont();
        PdfString code = font == null ? null : encode(font, value);
        com.aspose.python.pdf.TextEditOptions.NoCharacterAction action = options == null ? null : options.getNoCharacterBehavior();
        if (code == null && font != null && action == com.aspose.python.pdf.TextEditOptions.NoCharacterAction.ReplaceAnyway) {
            PdfString[] codes = {null};
            font.encodeText(value, codes);
            code = codes[0];
        } else if (code == null && font != null && action != com.aspose.python.pdf.TextEditOptions.NoCharacterAction.ThrowException) {
            FontContract standard = swapStandardFont(font, value);
            if (standard != null) {
                font = standard;
                code = encode(font, value);
            }
        }
        if (code == null) {
            if (action == com.aspose.python.pdf.TextEditOptions.NoCharacterAction.ThrowException)
                throw new com.aspose.python.pdf.internal.ms.System.CharacterException(formatMissingCharsMessage(
                        textState == null ? null : textState.getFont(), null, value));
            return;
        }
        java.util.List<Double> widths = new java.util.ArrayList<Double>();
        measureRun(font, code, value, fontSize, widths, new java.util.HashMap<Integer, Double>(),
                characterSpacing * textScale, wordSpacing * textScale);
        double[] measured = new double[value.length()];
        for (int i = 0; i < measured.length; i++)
            measured[i] = i < widths.size() ? widths.get(i) : 0;
        // the move after the last glyph (a TJ number parting it from the next word) stays after the new text
        double trailing = text.length() == 0 || kernings == null || text.length() > kernings.length ? 0 : kernings[text.length() - 1];
        kernings = new double[measured.length];
        if (measured.length > 0) {
            measured[measured.length - 1] += trailing;
            kernings[measured.length - 1] = trailing;
        }
        text = value;
        glyphWidths = measured;
        textData = null;
        updateMetrics();
        dirty = true;
        if (processor == null || position == null || sharesOperator || position.getOperator().getCommand() == null)
            return;
        GenericList<ContentItem> operands = position.getOperator().getCommand().getOperands();
        for (int i = 0; i < operands.size(); i++) {
            ContentItem operand = operands.get_Item(i);
            if (operand.isArray() && (trailing != 0 || lead != 0) && fontSize != 0)
                operands.set_Item(i, new PdfArray(document, lead != 0
                        ? new ContentItem[]{new PdfNumber(-lead * 1000 / fontSize), code, new PdfNumber(-trailing * 1000 / fontSize)}
                        : new ContentItem[]{code, new PdfNumber(-trailing * 1000 / fontSize)}));
            else if (operand.isArray())
                operands.set_Item(i, new PdfArray(document, new ContentItem[]{code}));
            else if (operand.isString())
                operands.set_Item(i, code);
        }
        processor.afterUpdate(position);
    }

    /**
     * Shows the segment in the font that FontResolver.editWithStandardFonts finds for the value
     * in place of font (a resource font that encodes it, else a standard font or the font's
     * substitute, added to the content's resources): a Tf of it at the segment's size goes right
     * before the show operator and a Tf of font after it, so the text that follows keeps its font.
     * Null, and nothing written, when the segment cannot be written alone (not parsed from content,
     * or sharing its operator) or no font encodes the value.
     */
    private FontContract swapStandardFont(FontContract font, String value) {
        if (processor == null || position == null || sharesOperator || position.getOperator().getCommand() == null
                || !(font instanceof com.aspose.python.pdf.internal.cidfont.FontBase))
            return null;
        com.aspose.python.pdf.internal.content2.FontResourceData resource = new com.aspose.python.pdf.internal.content2.FontResourceData(
                processor.resources.getEngineResources(), InternalHelper.getOwnerDocument(processor.resources));
        String oldName = com.aspose.python.pdf.internal.cidfont.FontContractFactory.forResource(resource)
                .nameInResource((com.aspose.python.pdf.internal.cidfont.FontBase) font, true);
        FontContract[] contract = {font};
        String[] name = {oldName};
        com.aspose.python.pdf.internal.fontselection.FontResolver.editWithStandardFonts(value, resource,
                new com.aspose.python.pdf.internal.dashing.PdfName[1], contract, name);
        if (contract[0] == null || name[0] == null || contract[0] == font || encode(contract[0], value) == null)
            return null;
        int index = position.getIndex();
        processor.insertOperatorAfter(index, new com.aspose.python.pdf.operators.SelectFont(oldName, graphicsState.getFontSize()));
        fontName = name[0];
        fontPosition = processor.insertOperator(index, new com.aspose.python.pdf.operators.SelectFont(name[0], graphicsState.getFontSize()));
        graphicsState.setFont(contract[0]);
        return contract[0];
    }

    /**
     * Shows the glyph's text in place of the segment's: the text becomes the glyph's name
     * (e.g. the old text with a space appended), measured with the segment's font.
     */
    public void setGlyph(com.aspose.python.pdf.internal.font.GlyphName glyph) {
        String value = glyph.getName();
        java.util.List<Double> widths = new java.util.ArrayList<Double>();
        FontContract font = graphicsState == null ? null : graphicsState.getFont();
        if (font != null) {
            PdfString code = encode(font, value);
            if (code != null)
                measureRun(font, code, value, fontSize, widths, new java.util.HashMap<Integer, Double>(),
                characterSpacing * textScale, wordSpacing * textScale);
        }
        double[] measured = new double[value.length()];
        for (int i = 0; i < measured.length; i++)
            measured[i] = i < widths.size() ? widths.get(i) : (i < glyphWidths.length ? glyphWidths[i] : 0);
        text = value;
        glyphWidths = measured;
        textData = null;
        updateMetrics();
        dirty = true;
    }

    private ContentOperator copyWith(String part, double[] widths) {
        ContentOperator copy = new ContentOperator(part, widths, x, y, fontSize, ascent, descent);
        copy.characterSpacing = characterSpacing;
        copy.wordSpacing = wordSpacing;
        copy.horizontalScaling = horizontalScaling;
        copy.leading = leading;
        copy.vertical = vertical;
        copy.directionX = directionX;
        copy.directionY = directionY;
        copy.textScale = textScale;
        copy.actualText = actualText;
        copy.processor = processor;
        copy.graphicsState = graphicsState == null ? null : graphicsState.copy();
        copy.superscriptFlag = superscriptFlag;
        copy.subscriptFlag = subscriptFlag;
        copy.fontSizeState = fontSizeState;
        copy.textState = textState;
        copy.position = position;
        copy.startPosition = startPosition;
        copy.endPosition = endPosition;
        copy.document = document;
        copy.markedContent = markedContent;
        copy.options = options;
        copy.editOptions = editOptions;
        return copy;
    }

    /**
     * Shows the segment in rendering mode (3 = invisible): a Tr with the mode goes before its
     * show operator and a Tr with the mode in force after it, so the text that follows keeps its
     * mode.
     */
    public void setRenderingMode(int mode) {
        int old = graphicsState.getRenderingMode();
        if (processor != null && position != null) {
            int index = position.getIndex();
            processor.insertOperatorAfter(index, InternalHelper.toOperator(new TextRenderingModeCommand(old)));
            processor.insertOperator(index, InternalHelper.toOperator(new TextRenderingModeCommand(mode)));
        }
        graphicsState.setRenderingMode(mode);
        dirty = true;
    }

    /** Writes set before the segment's show operator and restore after it, as setRenderingMode does. */
    private void applyTextState(Operator set, Operator restore) {
        if (processor != null && position != null) {
            int index = position.getIndex();
            processor.insertOperatorAfter(index, restore);
            processor.insertOperator(index, set);
        }
    }

    /**
     * Paints the segment's text in value: the colour operator goes before its show operator and
     * the colour in force is set again after it, so the text that follows keeps its colour.
     */
    public void applyFillColor(ColorValue value) {
        applyColor(value, false);
    }

    public void applyStrokeColor(ColorValue value) {
        applyColor(value, true);
    }

    private void applyColor(ColorValue value, boolean stroke) {
        Operator set = colorOperator(value, stroke);
        if (set == null)
            return;
        if (processor != null && position != null) {
            ColorValue old = stroke ? graphicsState.getStrokingColor() : graphicsState.getForegroundColor();
            TextContentProcessor.OperatorPosition oldPosition = stroke ? graphicsState.getStrokeColorPosition() : graphicsState.getFillColorPosition();
            Operator restore = colorOperator(old, stroke);
            if (restore == null && oldPosition != null)
                restore = InternalHelper.toOperator(oldPosition.getOperator().getCommand());
            if (restore == null)
                restore = colorOperator(new GrayValue(0), stroke);
            int index = position.getIndex();
            processor.insertOperatorAfter(index, restore);
            if (old instanceof com.aspose.python.pdf.internal.colorspace.PatternValue)
                processor.insertOperatorAfter(index, InternalHelper.toOperator(stroke
                        ? new com.aspose.python.pdf.internal.colorcommands.ColorSpaceStrokeCommand("Pattern")
                        : new com.aspose.python.pdf.internal.colorcommands.ColorSpaceCommand("Pattern")));
            processor.insertOperator(index, set);
            if (value instanceof com.aspose.python.pdf.internal.colorspace.PatternValue)
                processor.insertOperator(index, InternalHelper.toOperator(stroke
                        ? new com.aspose.python.pdf.internal.colorcommands.ColorSpaceStrokeCommand("Pattern")
                        : new com.aspose.python.pdf.internal.colorcommands.ColorSpaceCommand("Pattern")));
        }
        if (stroke)
            graphicsState.setStrokeColor(value);
        else
            graphicsState.setFillColor(value);
        dirty = true;
    }

    /**
     * The colour of a gradient (pdf.Color's pattern colour space) over the rectangle (page space):
     * a shading pattern, named P<n> (the first free) in the Pattern resources of the segment's
     * contents, that runs from the start colour to the end colour in DeviceRGB (FunctionType 2):
     * axial (ShadingType 2) from its start point to its end point, by default across the rectangle
     * from left to right; radial (3) from the start circle to the end circle, by default both at
     * the rectangle's centre, the end one reaching its farther side. Pattern space is the page's,
     * as the rectangle's. Null without the resources or for another pattern colour space.
     */
    public ColorValue buildPatternColor(com.aspose.python.pdf.drawing.PatternColorSpace space, com.aspose.python.pdf.Rectangle rect) {
        if (processor == null || processor.resources == null)
            return null;
        com.aspose.python.pdf.internal.dashing.PdfDictionary resources = processor.resources.getEngineDict();
        com.aspose.python.pdf.internal.dashing.PdfDictionary shading = new com.aspose.python.pdf.internal.dashing.PdfDictionary(resources);
        com.aspose.python.pdf.Color start;
        com.aspose.python.pdf.Color end;
        double midY = (rect.getLLY() + rect.getURY()) / 2;
        double midX = (rect.getLLX() + rect.getURX()) / 2;
        if (space instanceof com.aspose.python.pdf.drawing.GradientAxialShading) {
            com.aspose.python.pdf.drawing.GradientAxialShading axial = (com.aspose.python.pdf.drawing.GradientAxialShading) space;
            com.aspose.python.pdf.Point from = axial.getStart() != null ? axial.getStart() : new com.aspose.python.pdf.Point(rect.getLLX(), midY);
            com.aspose.python.pdf.Point to = axial.getEnd() != null ? axial.getEnd() : new com.aspose.python.pdf.Point(rect.getURX(), midY);
            shading.set("ShadingType", new PdfNumber(2));
            shading.set("Coords", numbers(resources, from.getX(), from.getY(), to.getX(), to.getY()));
            start = axial.getStartColor();
            end = axial.getEndColor();
        } else if (space instanceof com.aspose.python.pdf.drawing.GradientRadialShading) {
            com.aspose.python.pdf.drawing.GradientRadialShading radial = (com.aspose.python.pdf.drawing.GradientRadialShading) space;
            com.aspose.python.pdf.Point from = radial.getStart() != null ? radial.getStart() : new com.aspose.python.pdf.Point(midX, midY);
            com.aspose.python.pdf.Point to = radial.getEnd() != null ? radial.getEnd() : new com.aspose.python.pdf.Point(midX, midY);
            double radius = radial.getEndingRadius() > 0 ? radial.getEndingRadius() : Math.max(rect.getWidth(), rect.getHeight()) / 2;
            shading.set("ShadingType", new PdfNumber(3));
            shading.set("Coords", numbers(resources, from.getX(), from.getY(), radial.getStartingRadius(), to.getX(), to.getY(), radius));
            start = radial.getStartColor();
            end = radial.getEndColor();
        } else {
            return null;
        }
        shading.set("ColorSpace", new com.aspose.python.pdf.internal.dashing.PdfName2("DeviceRGB"));
        com.aspose.python.pdf.internal.dashing.PdfDictionary function = new com.aspose.python.pdf.internal.dashing.PdfDictionary(resources);
        function.set("FunctionType", new PdfNumber(2));
        function.set("Domain", numbers(resources, 0, 1));
        function.set("C0", numbers(resources, (start == null ? com.aspose.python.pdf.Color.getBlack() : start).toRgbComponents()));
        function.set("C1", numbers(resources, (end == null ? com.aspose.python.pdf.Color.getBlack() : end).toRgbComponents()));
        function.set("N", new PdfNumber(1));
        shading.set("Function", function);
        com.aspose.python.pdf.internal.dashing.PdfDictionary pattern = new com.aspose.python.pdf.internal.dashing.PdfDictionary(resources);
        pattern.set("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("Pattern"));
        pattern.set("PatternType", new PdfNumber(2));
        pattern.set("Shading", shading);
        ContentItem item = resources.find("Pattern");
        com.aspose.python.pdf.internal.dashing.PdfDictionary patterns = item == null ? null : item.toDictionary();
        if (patterns == null) {
            patterns = new com.aspose.python.pdf.internal.dashing.PdfDictionary(resources);
            resources.set("Pattern", patterns);
        }
        int index = 1;
        while (patterns.containsKey("P" + index))
            index++;
        patterns.set("P" + index, pattern);
        com.aspose.python.pdf.internal.colorspace.PatternValue value = new com.aspose.python.pdf.internal.colorspace.PatternValue(0);
        value.setPatternName("P" + index);
        return value;
    }

    private static com.aspose.python.pdf.internal.dashing.PdfArray numbers(com.aspose.python.pdf.internal.dashing.PdfDictionary owner, double... values) {
        ContentItem[] items = new ContentItem[values.length];
        for (int i = 0; i < values.length; i++)
            items[i] = new PdfNumber(values[i]);
        return new com.aspose.python.pdf.internal.dashing.PdfArray(owner, items);
    }

    /**
     * The operator that sets a device colour (g, rg, k or their stroking forms) or a named pattern
     * (scn, SCN; applyColor puts the cs that selects the Pattern space before it); null for none
     * or a pattern read without its name.
     */
    private static Operator colorOperator(ColorValue value, boolean stroke) {
        if (value instanceof GrayValue) {
            double gray = ((GrayValue) value).getGray();
            return InternalHelper.toOperator(stroke ? new GrayStrokeCommand(gray) : new GrayCommand(gray));
        }
        if (value instanceof RgbValue) {
            RgbValue rgb = (RgbValue) value;
            return InternalHelper.toOperator(stroke ? new RgbStrokeCommand(rgb.getR(), rgb.getG(), rgb.getB())
                    : new RgbCommand(rgb.getR(), rgb.getG(), rgb.getB()));
        }
        if (value instanceof CmykValue) {
            CmykValue cmyk = (CmykValue) value;
            return InternalHelper.toOperator(stroke ? new SetCMYKColorStrokeCommand(cmyk.getC(), cmyk.getM(), cmyk.getY(), cmyk.getK())
                    : new SetCMYKColorCommand(cmyk.getC(), cmyk.getM(), cmyk.getY(), cmyk.getK()));
        }
        if (value instanceof com.aspose.python.pdf.internal.colorspace.PatternValue
                && ((com.aspose.python.pdf.internal.colorspace.PatternValue) value).getPatternName() != null) {
            String name = ((com.aspose.python.pdf.internal.colorspace.PatternValue) value).getPatternName();
            return InternalHelper.toOperator(stroke ? new com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorStrokeCommand(null, name)
                    : new com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorCommand(null, name));
        }
        return null;
    }

    /**
     * Fills the rectangle (x, y, width, height, page space) in the colour under the text of the
     * segments: q, the inverse CTM of the first segment (its coordinates already hold the CTM), the
     * colour, re, f, Q, inserted before the first of their text objects (BT) in the content. What
     * the state held from an earlier drawing is taken out first; the state keeps what is drawn now.
     * Nothing is drawn without segments or for a colour with no operator (a pattern).
     */
    public static void drawBackground(com.aspose.python.pdf.internal.content.ContentState state, ColorValue color,
            com.aspose.python.pdf.BaseOperatorCollection operators, ContentOperator[] segments,
            double x, double y, double width, double height) {
        removeBackground(state, operators);
        ContentOperator first = null;
        for (ContentOperator segment : segments) {
            if (segment != null && segment.processor != null && segment.startPosition != null
                    && (first == null || segment.startPosition.getIndex() < first.startPosition.getIndex()))
                first = segment;
        }
        Operator colorOp = colorOperator(color, false);
        if (first == null || colorOp == null)
            return;
        java.util.ArrayList<Operator> fill = new java.util.ArrayList<Operator>();
        fill.add(InternalHelper.toOperator(new SaveStateCommand()));
        Matrix ctm = first.graphicsState == null ? null : first.graphicsState.getCtm();
        if (ctm != null && !ctm.isIdentity())
            fill.add(new ConcatenateMatrix(ctm.reverse()));
        fill.add(colorOp);
        fill.add(InternalHelper.toOperator(new ReCommand(x, y, width, height)));
        fill.add(InternalHelper.toOperator(new FillCommand()));
        fill.add(InternalHelper.toOperator(new RestoreStateCommand()));
        int index = first.startPosition.getIndex();
        for (Operator op : fill) {
            state.getBackgroundPositions().add(first.processor.insertOperator(index, op));
            index++;
        }
        state.setProcessor(first.processor);
    }

    /**
     * Synthetic bold and italic for a font that lacks the style (1 bold, 2 italic, 3 both). Bold:
     * the glyphs are filled and stroked (Tr 2) in the fill colour, with a line as wide as the
     * font's bold offset (FontContract.getBoldOffset); the line width in force is set again after
     * the show operator. Italic: the text matrix slanted by 0.27 of the height (the slant
     * TextState.measureString allows for at an italic run's end), through applyTextMatrix.
     */
    public void applyFontStyle(int style) {
        if (graphicsState == null)
            return;
        if ((style & 1) != 0 && graphicsState.getFont() != null) {
            if (processor != null && position != null) {
                int index = position.getIndex();
                processor.insertOperatorAfter(index, new com.aspose.python.pdf.operators.SetLineWidth(graphicsState.getLineWidth()));
                processor.insertOperator(index, new com.aspose.python.pdf.operators.SetLineWidth(
                        graphicsState.getFont().getBoldOffset(graphicsState.getFontSize())));
            }
            applyStrokeColor(graphicsState.getForegroundColor());
            setRenderingMode(2);
        }
        if ((style & 2) != 0) {
            Matrix tm = graphicsState.getTextMatrix() == null ? new Matrix() : graphicsState.getTextMatrix();
            applyTextMatrix(new double[]{tm.getA(), tm.getB(), 0.27 * tm.getA() + tm.getC(), 0.27 * tm.getB() + tm.getD(),
                    tm.getE(), tm.getF()});
        }
    }

    /**
     * Shows the segment with the text matrix m (a, b, c, d, e, f): a Tm right before its show
     * operator, and the segment moved to the matrix's origin (through the CTM). Text that follows
     * in the same text object (shown or placed: Tj, TJ, ', ", Td, TD, T*, Tm) would move with it,
     * as Td is relative to the line matrix Tm sets: then nothing is written and false is returned.
     */
    public boolean applyTextMatrix(double[] m) {
        if (processor == null || position == null || endPosition == null)
            return false;
        for (int i = position.getIndex() + 1; i < endPosition.getIndex(); i++) {
            Operator next = processor.getOperators().get_Item(i);
            if (next instanceof com.aspose.python.pdf.operators.TextShowOperator
                    || next instanceof com.aspose.python.pdf.operators.TextPlaceOperator)
                return false;
        }
        // the matrix turns or slants the text about its origin, which stays where the segment stands
        Matrix ctm = graphicsState == null || graphicsState.getCtm() == null ? new Matrix() : graphicsState.getCtm();
        double[] direction = new Matrix(m).multiply(ctm).getData();
        double length = Math.hypot(direction[0], direction[1]);
        if (length > 0) {
            directionX = direction[0] / length;
            directionY = direction[1] / length;
        }
        if (graphicsState != null)
            graphicsState.setTextMatrix(new Matrix(m));
        writeMatrix(new Matrix(m));
        dirty = true;
        return true;
    }

    /**
     * Shows the segment in a font of the document: the font is named in the content's resources
     * (a new name when it is not there yet) and a Tf of it at the segment's size goes right before
     * its show operator, and the first time a Tf of the font in force after it, so the text that
     * follows keeps its font (as applyColor does for the colour). Null when the segment was not
     * parsed from content or the font is not an object of the document.
     */
    public FontContract createFontContract(FontContract font, String text) {
        if (processor == null || position == null || graphicsState == null || !(font instanceof com.aspose.python.pdf.internal.cidfont.FontBase))
            return null;
        com.aspose.python.pdf.internal.content2.FontResourceData resource = new com.aspose.python.pdf.internal.content2.FontResourceData(
                processor.resources.getEngineResources(), InternalHelper.getOwnerDocument(processor.resources));
        String name = com.aspose.python.pdf.internal.cidfont.FontContractFactory.forResource(resource)
                .nameInResource((com.aspose.python.pdf.internal.cidfont.FontBase) font, true);
        if (fontPosition == null && graphicsState.getFontName() != null)
            processor.insertOperatorAfter(position.getIndex(), new com.aspose.python.pdf.operators.SelectFont(graphicsState.getFontName(), graphicsState.getFontSize()));
        fontName = name;
        fontPosition = processor.insertOperator(position.getIndex(),
                new com.aspose.python.pdf.operators.SelectFont(name, graphicsState.getFontSize()));
        graphicsState.setFont(font);
        return font;
    }

    /**
     * Shows the segment in a font made of the program: FontResolver.createEditedFont picks it for
     * the text (a resource font of the program's name, a new font of the program - embedded and
     * subset as asked - or a fallback for the original font), then a Tf of it goes right before the
     * show operator (and the font in force after it) as the two-argument form writes them. Null
     * when the segment was not parsed from content or no font can show the text.
     */
    public FontContract createFontContract(FontDefinition2 program, boolean embedded, boolean subset, String text,
            com.aspose.python.pdf.facades.ReplaceTextStrategy.NoCharacterAction noCharacterAction, FontContract original,
            com.aspose.python.pdf.Font font) {
        if (processor == null || position == null || graphicsState == null || program == null)
            return null;
        com.aspose.python.pdf.internal.content2.FontResourceData resource = new com.aspose.python.pdf.internal.content2.FontResourceData(
                processor.resources.getEngineResources(), InternalHelper.getOwnerDocument(processor.resources));
        String[] name = new String[1];
        FontContract contract = com.aspose.python.pdf.internal.fontselection.FontResolver.createEditedFont(resource, embedded, subset,
                original, program, text, noCharacterAction, new com.aspose.python.pdf.internal.dashing.PdfName[1], name);
        if (contract == null || name[0] == null)
            return null;
        if (fontPosition == null && graphicsState.getFontName() != null)
            processor.insertOperatorAfter(position.getIndex(), new com.aspose.python.pdf.operators.SelectFont(graphicsState.getFontName(), graphicsState.getFontSize()));
        fontName = name[0];
        fontPosition = processor.insertOperator(position.getIndex(),
                new com.aspose.python.pdf.operators.SelectFont(name[0], graphicsState.getFontSize()));
        graphicsState.setFont(contract);
        return contract;
    }

    /** What applyBackgroundColor drew behind this segment. */
    private com.aspose.python.pdf.internal.content.ContentState backgroundState;

    /**
     * Fills the segment's box (its characters from the origin to the end, ascent to descent) in
     * the colour, behind its text (drawBackground); a background drawn before is taken out first.
     * Every caller passes true for the flag; what false would change is not told, so it changes nothing.
     */
    public void applyBackgroundColor(ColorValue color, boolean flag) {
        if (backgroundState == null)
            backgroundState = new com.aspose.python.pdf.internal.content.ContentState();
        double[] box = getBounds(0, text.length() - 1, false);
        drawBackground(backgroundState, color, processor == null ? null : processor.getOperators(),
                new ContentOperator[]{this}, box[0], box[1], box[2] - box[0], box[3] - box[1]);
    }

    /** Takes out the background applyBackgroundColor drew. */
    public void clearBackground() {
        if (backgroundState != null)
            removeBackground(backgroundState, processor == null ? null : processor.getOperators());
    }

    /**
     * Puts the segment's text object (BT..ET) in the marked-content sequence tagged tag with MCID
     * id: a tag and MCID equal to the sequence the processor wrote last continue it (its EMC, when
     * it wrote one, moves after this segment); others open a new one (BDC tag &lt;&lt;/MCID id&gt;&gt;
     * before BT, EMC after ET). No tag or no MCID leaves the segment unmarked.
     */
    public void updateSegmentRange(String tag, int id) {
        if (tag == null || tag.length() == 0 || id == Integer.MIN_VALUE || processor == null
                || startPosition == null || endPosition == null)
            return;
        MarkedContentState state = processor.getMarkedContentState();
        if (tag.equals(state.getMcName()) && state.getMcId() == id) {
            if (state.getLastEmcOp() != null)
                processor.removeOperator(state.getLastEmcOp());
        } else {
            com.aspose.python.pdf.internal.dashing.PdfDictionary properties =
                    com.aspose.python.pdf.internal.factory.PdfObjectFactory.createDictionary(document);
            properties.add("MCID", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createInteger(id));
            processor.insertOperator(startPosition.getIndex(), new com.aspose.python.pdf.operators.BDC(tag, properties));
            state.setMcName(tag);
            state.setMcId(id);
        }
        state.setLastEmcOp(processor.insertOperatorAfter(endPosition.getIndex(), new com.aspose.python.pdf.operators.EMC()));
    }

    /**
     * Sets the background a fragment draws behind the segments: the box (x, y, width, height, page
     * space) made at least a line high from its bottom, in the colour. drawBackground draws it.
     */
    public static void fillBackground(TextLayout layout, ColorValue color, double lineHeight, ContentOperator[] segments,
            double x, double y, double width, double height) {
        layout.backgroundColor = color;
        layout.backgroundSegments = segments;
        layout.backgroundBox = new double[]{x, y, width, Math.max(height, lineHeight)};
    }

    /**
     * Draws the background fillBackground set, in place of the one drawn before: q, the inverse CTM
     * of the first segment, for an alpha below 1 an ExtGState of that fill (and stroke) opacity
     * named in the resources, the colour, re, f (B, the box also stroked in the colour, when the
     * layout draws a border), Q, before the first of the segments' text objects. The line height
     * is already in the box. Nothing is drawn without segments or for a colour with no operator.
     */
    public static void drawBackground(double alpha, TextLayout layout, com.aspose.python.pdf.Resources resources, double lineHeight) {
        layout.background.remove();
        ContentOperator first = null;
        if (layout.backgroundSegments != null) {
            for (ContentOperator segment : layout.backgroundSegments) {
                if (segment != null && segment.processor != null && segment.startPosition != null
                        && (first == null || segment.startPosition.getIndex() < first.startPosition.getIndex()))
                    first = segment;
            }
        }
        Operator colorOp = layout.backgroundColor == null ? null : colorOperator(layout.backgroundColor, false);
        if (first == null || colorOp == null)
            return;
        double[] box = layout.backgroundBox;
        java.util.ArrayList<Operator> fill = new java.util.ArrayList<Operator>();
        fill.add(InternalHelper.toOperator(new SaveStateCommand()));
        Matrix ctm = first.graphicsState == null ? null : first.graphicsState.getCtm();
        if (ctm != null && !ctm.isIdentity())
            fill.add(new ConcatenateMatrix(ctm.reverse()));
        if (alpha < 1 && resources != null)
            fill.add(new com.aspose.python.pdf.operators.GS(addOpacityState(resources, alpha)));
        fill.add(colorOp);
        if (layout.isDrawBorder())
            fill.add(colorOperator(layout.backgroundColor, true));
        fill.add(InternalHelper.toOperator(new ReCommand(box[0], box[1], box[2], box[3])));
        fill.add(layout.isDrawBorder() ? new com.aspose.python.pdf.operators.FillStroke()
                : InternalHelper.toOperator(new FillCommand()));
        fill.add(InternalHelper.toOperator(new RestoreStateCommand()));
        int index = first.startPosition.getIndex();
        for (Operator op : fill) {
            layout.background.positions.add(first.processor.insertOperator(index, op));
            index++;
        }
        layout.background.processor = first.processor;
    }

    /** The name of a new ExtGState of the resources (the first free GSn) with fill and stroke opacity alpha. */
    private static String addOpacityState(com.aspose.python.pdf.Resources resources, double alpha) {
        com.aspose.python.pdf.internal.dashing.PdfDictionary dictionary = resources.getEngineDict();
        ContentItem item = dictionary.find("ExtGState");
        com.aspose.python.pdf.internal.dashing.PdfDictionary states = item == null ? null : item.toDictionary();
        if (states == null) {
            states = new com.aspose.python.pdf.internal.dashing.PdfDictionary(dictionary);
            dictionary.set("ExtGState", states);
        }
        int index = 1;
        while (states.containsKey("GS" + index))
            index++;
        com.aspose.python.pdf.internal.dashing.PdfDictionary state = new com.aspose.python.pdf.internal.dashing.PdfDictionary(dictionary);
        state.set("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("ExtGState"));
        state.set("ca", new PdfNumber(alpha));
        state.set("CA", new PdfNumber(alpha));
        states.set("GS" + index, state);
        return "GS" + index;
    }

    /**
     * Underlines the selected characters of the segments (from left in the first to right in the
     * last) with the band TextState.getUnderlineRectangle gave (its y and height), filled in the
     * first segment's fill colour after the last segment's text object, in place of the underline
     * drawn before. No band (a font without underline metrics), no underline.
     */
    public static void drawUnderline(TextLayout layout, double lineHeight, ContentOperator[] segments,
            com.aspose.python.pdf.Rectangle band, int left, int right) {
        layout.underline.remove();
        if (band == null)
            return;
        drawLine(layout.underline, segments, left, right, band.getLLY(), band.getHeight());
    }

    /**
     * Strikes the selected characters out as drawUnderline underlines them: a band as thick as the
     * underline's, at the first segment's font's strikeout position (its OS/2 table); none for a
     * font without it.
     */
    public static void drawStrikeOut(TextLayout layout, double lineHeight, ContentOperator[] segments,
            com.aspose.python.pdf.Rectangle band, int left, int right) {
        layout.strikeOut.remove();
        if (band == null || segments.length == 0 || segments[0].graphicsState == null)
            return;
        double[] strike = segments[0].strikeOutMetrics();
        if (strike != null)
            drawLine(layout.strikeOut, segments, left, right, segments[0].y + strike[0] - band.getHeight(), band.getHeight());
    }

    /** Takes out the strike-out drawStrikeOut drew. */
    public static void clearStrikeOut(TextLayout layout, double lineHeight) {
        layout.strikeOut.remove();
    }

    /** Fills the band from y, height high, over the selected characters, after the last segment's ET. */
    private static void drawLine(TextLayout.Drawing drawing, ContentOperator[] segments, int left, int right, double y, double height) {
        if (segments.length == 0)
            return;
        ContentOperator first = segments[0];
        ContentOperator last = segments[segments.length - 1];
        if (last.processor == null || last.endPosition == null || first.graphicsState == null)
            return;
        double[] bounds = computeBounds(segments, left, right, false);
        java.util.ArrayList<Operator> band = new java.util.ArrayList<Operator>();
        band.add(InternalHelper.toOperator(new SaveStateCommand()));
        Matrix ctm = first.graphicsState.getCtm();
        if (ctm != null && !ctm.isIdentity())
            band.add(new ConcatenateMatrix(ctm.reverse()));
        Operator color = colorOperator(first.graphicsState.getForegroundColor(), false);
        if (color != null)
            band.add(color);
        band.add(InternalHelper.toOperator(new ReCommand(bounds[0], y, bounds[2] - bounds[0], height)));
        band.add(InternalHelper.toOperator(new FillCommand()));
        band.add(InternalHelper.toOperator(new RestoreStateCommand()));
        int index = last.endPosition.getIndex();
        for (Operator op : band) {
            TextContentProcessor.OperatorPosition at = last.processor.insertOperatorAfter(index, op);
            drawing.positions.add(at);
            index = at.getIndex();
        }
        drawing.processor = last.processor;
    }

    /**
     * The border of a paragraph's text (x, y, width, height, page space) around the segments. A
     * paragraph names no border colour or width (TextParagraph has no border setting), so there is
     * no border to draw: only what the state holds of an earlier border would be taken out, and it
     * holds none.
     */
    public static void drawBorder(com.aspose.python.pdf.internal.content.ContentState state,
            com.aspose.python.pdf.BaseOperatorCollection operators, ContentOperator[] segments,
            double x, double y, double width, double height) {
        removeBorder(state, operators);
    }

    /** Takes out the border drawBorder drew for the state: none, as it draws none. */
    public static void removeBorder(com.aspose.python.pdf.internal.content.ContentState state,
            com.aspose.python.pdf.BaseOperatorCollection operators) {
    }

    /**
     * Takes out the background drawBackground drew for the state (the operators go through the
     * processor that keeps the segments' positions, not straight into the collection).
     */
    public static void removeBackground(com.aspose.python.pdf.internal.content.ContentState state,
            com.aspose.python.pdf.BaseOperatorCollection operators) {
        if (state.getProcessor() == null)
            return;
        for (int i = state.getBackgroundPositions().size() - 1; i >= 0; i--)
            state.getProcessor().removeOperator(state.getBackgroundPositions().get(i));
        state.getBackgroundPositions().clear();
        state.setProcessor(null);
    }

    /**
     * Underlines the segment: a filled band along its baseline, drawn after its text object (ET)
     * in the text's fill colour, at the font program's underline position (the band's top) and
     * thickness; false removes it. A font with no TrueType program draws none (a PDF font
     * descriptor holds no underline metrics).
     */
    public void applyUnderline(boolean value) {
        if (!value) {
            removeUnderline();
            return;
        }
        if (underlineOperators != null || processor == null || endPosition == null || vertical)
            return;
        double[] line = underlineMetrics();
        if (line != null)
            underlineOperators = drawBand(line[0] - line[1], line[1]);
    }

    /**
     * Draws the leader of the tab stop that placed the segment (TextState's tab leader and tab
     * spacing) in the gap of the given width before the segment's text: a line stroked along the
     * underline position (its thickness) in the fill colour, solid, dashed (3 by 2 thicknesses) or
     * dotted (1 by 2), after the segment's ET, in place of the leader drawn before. TabLeaderType
     * None, no gap or a font without underline metrics: no leader.
     */
    public void setSpacing(int leaderType, double width) {
        if (leaderOperators != null) {
            for (int i = leaderOperators.size() - 1; i >= 0; i--)
                processor.removeOperator(leaderOperators.get(i));
            leaderOperators = null;
        }
        double[] line = underlineMetrics();
        if (leaderType == com.aspose.python.pdf.TabLeaderType.None || width <= 0.001 || line == null
                || processor == null || endPosition == null)
            return;
        double thickness = line[1];
        double[] dashes = leaderType == com.aspose.python.pdf.TabLeaderType.Dash ? new double[] { 3 * thickness, 2 * thickness }
                : leaderType == com.aspose.python.pdf.TabLeaderType.Dot ? new double[] { thickness, 2 * thickness } : new double[0];
        double lineY = y + line[0] - thickness / 2;
        java.util.ArrayList<Operator> leader = new java.util.ArrayList<Operator>();
        leader.add(InternalHelper.toOperator(new SaveStateCommand()));
        Matrix ctm = graphicsState.getCtm();
        if (ctm != null && !ctm.isIdentity())
            leader.add(new ConcatenateMatrix(ctm.reverse()));
        Operator color = colorOperator(graphicsState.getForegroundColor(), true);
        if (color != null)
            leader.add(color);
        leader.add(InternalHelper.toOperator(new com.aspose.python.pdf.internal.graphicscommands.LineWidthCommand(thickness)));
        leader.add(InternalHelper.toOperator(new com.aspose.python.pdf.internal.graphicsstate.DashCommand(dashes, 0)));
        leader.add(InternalHelper.toOperator(new com.aspose.python.pdf.internal.pathcommands.MoveToCommand(getX(0) - width, lineY)));
        leader.add(InternalHelper.toOperator(new com.aspose.python.pdf.internal.pathcommands.LineToCommand(getX(0), lineY)));
        leader.add(InternalHelper.toOperator(new com.aspose.python.pdf.internal.pathpainting.StrokeCommand()));
        leader.add(InternalHelper.toOperator(new RestoreStateCommand()));
        leaderOperators = new java.util.ArrayList<TextContentProcessor.OperatorPosition>();
        int index = endPosition.getIndex();
        for (Operator op : leader) {
            TextContentProcessor.OperatorPosition at = processor.insertOperatorAfter(index, op);
            leaderOperators.add(at);
            index = at.getIndex();
        }
        dirty = true;
    }

    /**
     * The paths of the contents drawn near the segment: of the chunks (the paths the processor
     * collected) those drawn in the segment's own contents (not in a form) whose box on the page
     * meets the segment's box (its width, from its descent to its ascent); a path that only clips
     * (ended by n) only when clips is true.
     */
    public GenericList<com.aspose.python.pdf.internal.paths.PathChunk> findTextRuns(
            GenericList<com.aspose.python.pdf.internal.paths.PathChunk> chunks, boolean clips) {
        GenericList<com.aspose.python.pdf.internal.paths.PathChunk> runs = new GenericList<com.aspose.python.pdf.internal.paths.PathChunk>();
        if (chunks == null)
            return runs;
        double[] own = getBounds(0, text.length() - 1, false);
        for (com.aspose.python.pdf.internal.paths.PathChunk chunk : chunks) {
            if (chunk.getFormPosition() != null || chunk.getEndPosition() == null)
                continue;
            if (!clips && "n".equals(chunk.getEndPosition().getOperator().getCommandName()))
                continue;
            double[] box = com.aspose.python.pdf.internal.content.ClippingPath.boundsOf(chunk);
            if (box != null && box[0] <= own[2] && box[2] >= own[0] && box[1] <= own[3] && box[3] >= own[1])
                runs.addItem(chunk);
        }
        return runs;
    }

    /**
     * A line of the runs drawn along the segment: at most a fifth of the font size thick, over at
     * least half of the segment's width, with its middle between the given heights above the
     * baseline. Null when none is.
     */
    private com.aspose.python.pdf.internal.paths.PathChunk findLine(GenericList runs, double from, double to) {
        double width = getWidth();
        double left = getX(0);
        for (Object item : runs) {
            com.aspose.python.pdf.internal.paths.PathChunk chunk = (com.aspose.python.pdf.internal.paths.PathChunk) item;
            double[] box = com.aspose.python.pdf.internal.content.ClippingPath.boundsOf(chunk);
            double middle = (box[1] + box[3]) / 2 - y;
            double covered = Math.min(box[2], left + width) - Math.max(box[0], left);
            if (box[3] - box[1] <= fontSize / 5 && covered >= width / 2 && middle > from && middle <= to)
                return chunk;
        }
        return null;
    }

    /** The underline of the runs: a line whose middle lies from the descent up to the baseline. */
    public com.aspose.python.pdf.internal.paths.PathChunk findUnderline(GenericList runs) {
        return findLine(runs, descent, 0);
    }

    /** The strike-out of the runs: a line whose middle lies above the baseline, below the ascent. */
    public com.aspose.python.pdf.internal.paths.PathChunk findStrike(GenericList runs) {
        return findLine(runs, 0, ascent);
    }

    /**
     * The background of the runs: a path painted with a shading pattern (scn with a Pattern
     * resource's name) whose box holds the segment's; null when none is.
     */
    public com.aspose.python.pdf.internal.patterns.ColorResource findBackground(GenericList runs) {
        double[] own = getBounds(0, text.length() - 1, false);
        for (Object item : runs) {
            com.aspose.python.pdf.internal.paths.PathChunk chunk = (com.aspose.python.pdf.internal.paths.PathChunk) item;
            double[] box = com.aspose.python.pdf.internal.content.ClippingPath.boundsOf(chunk);
            if (box[0] > own[0] || box[1] > own[1] || box[2] < own[2] || box[3] < own[3])
                continue;
            com.aspose.python.pdf.internal.patterns.PdfPattern pattern = patternOf(chunk);
            if (pattern != null && pattern.getShading() != null)
                return new com.aspose.python.pdf.internal.patterns.ColorResource(pattern);
        }
        return null;
    }

    /** The Pattern resource the chunk is filled with: the name scn gave, in the processor's resources. */
    private com.aspose.python.pdf.internal.patterns.PdfPattern patternOf(com.aspose.python.pdf.internal.paths.PathChunk chunk) {
        TextGraphicsState state = chunk.getState();
        if (state == null || !(state.getForegroundColor() instanceof com.aspose.python.pdf.internal.colorspace.PatternValue)
                || state.getFillColorPosition() == null || processor == null || processor.resources == null)
            return null;
        Operator scn = state.getFillColorPosition().getOperator();
        Command command = scn == null ? null : scn.getCommand();
        if (command == null)
            return null;
        String name = null;
        for (ContentItem operand : command.getOperands()) {
            if (operand.isName())
                name = operand.toName().getValue();
        }
        ContentItem patterns = name == null ? null
                : InternalHelper.getResourcesDictionary(processor.resources).find("Pattern");
        ContentItem entry = patterns == null || patterns.toDictionary() == null ? null : patterns.toDictionary().find(name);
        return entry == null || !entry.isReference() ? null
                : com.aspose.python.pdf.internal.patterns.PdfPattern.create(entry.toReference());
    }

    /** Whether the segment draws its own underline (applyUnderline). */
    public boolean hasUnderlineContext() {
        return underlineOperators != null;
    }

    /**
     * Looks for an underline the source draws under the segment (a line of the paths near it, see
     * findUnderline); rect[0] takes its box on the page. False when there is none.
     */
    public boolean tryGetRectangle(com.aspose.python.pdf.Rectangle[] rect) {
        sourceUnderline = processor == null ? null : findUnderline(findTextRuns(processor.getTextChunks(), false));
        if (sourceUnderline == null)
            return false;
        double[] box = com.aspose.python.pdf.internal.content.ClippingPath.boundsOf(sourceUnderline);
        rect[0] = new com.aspose.python.pdf.Rectangle(box[0], box[1], box[2], box[3]);
        return true;
    }

    /**
     * Takes the source's underline that tryGetRectangle found out of the contents: with value true
     * the segment's own underline (applyUnderline, drawn across its text as it now stands) takes
     * its place, with false the segment is no longer underlined; either way the source's line goes.
     */
    public void applyRectUnderline(com.aspose.python.pdf.Rectangle rect, boolean value) {
        if (sourceUnderline == null)
            return;
        removePath(com.aspose.python.pdf.internal.content.ClippingPath.positionsOf(sourceUnderline));
        sourceUnderline = null;
        applyUnderline(value);
    }

    /**
     * Takes the clip out of the segment's contents: W (W*) alone when the path is also painted,
     * else the whole path (its operators up to its n).
     */
    public void removeClippingPath(com.aspose.python.pdf.internal.content.ClippingPath path) {
        com.aspose.python.pdf.internal.paths.PathChunk chunk = path.getChunk();
        if (chunk.getEndPosition() != null && !"n".equals(chunk.getEndPosition().getOperator().getCommandName())) {
            processor.removeOperator(chunk.getClipPosition());
        } else {
            removePath(path.getOperatorPositions());
        }
        dirty = true;
    }

    private void removePath(GenericList<TextContentProcessor.OperatorPosition> positions) {
        for (int i = positions.size() - 1; i >= 0; i--)
            processor.removeOperator(positions.get_Item(i));
        dirty = true;
    }

    /**
     * Removes the underline applyUnderline drew.
     */
    public void removeUnderline() {
        if (underlineOperators == null)
            return;
        for (int i = underlineOperators.size() - 1; i >= 0; i--)
            processor.removeOperator(underlineOperators.get(i));
        underlineOperators = null;
        dirty = true;
    }

    /**
     * Strikes the segment out: a filled band at the font program's strikeout position (the OS/2
     * table's, the top of the stroke) and size, drawn as the underline is; false removes it.
     */
    public void applyStrikeOut(boolean value) {
        if (!value) {
            removeStrikeOut();
            return;
        }
        if (strikeOutOperators != null || processor == null || endPosition == null || vertical)
            return;
        double[] line = strikeOutMetrics();
        if (line != null)
            strikeOutOperators = drawBand(line[0] - line[1], line[1]);
    }

    /**
     * Removes the stroke applyStrikeOut drew.
     */
    public void removeStrikeOut() {
        if (strikeOutOperators == null)
            return;
        for (int i = strikeOutOperators.size() - 1; i >= 0; i--)
            processor.removeOperator(strikeOutOperators.get(i));
        strikeOutOperators = null;
        dirty = true;
    }

    /**
     * The OS/2 table's strikeout position and size of the segment's font program, scaled to the
     * font size; null without a TrueType program or its OS/2 table.
     */
    private double[] strikeOutMetrics() {
        FontContract font = graphicsState == null ? null : graphicsState.getFont();
        FontDefinition2 program = font == null ? null : font.loadFontProgram();
        if (!(program instanceof TrueTypeFont))
            return null;
        SfntFile sfnt = ((TrueTypeFont) program).getSfnt();
        if (sfnt == null || sfnt.getOs2() == null || sfnt.getHead() == null || sfnt.getHead().getUnitsPerEm() == 0)
            return null;
        double scale = fontSize / sfnt.getHead().getUnitsPerEm();
        return new double[] { sfnt.getOs2().getStrikeoutPosition() * scale, sfnt.getOs2().getStrikeoutSize() * scale };
    }

    /**
     * The 'post' table's underline position and thickness of the segment's font program, font
     * units scaled to the font size; null without a TrueType program.
     */
    public double[] underlineMetrics() {
        FontContract font = graphicsState == null ? null : graphicsState.getFont();
        FontDefinition2 program = font == null ? null : font.loadFontProgram();
        if (!(program instanceof TrueTypeFont))
            return null;
        SfntFile sfnt = ((TrueTypeFont) program).getSfnt();
        if (sfnt == null || sfnt.getPost() == null || sfnt.getHead() == null || sfnt.getHead().getUnitsPerEm() == 0)
            return null;
        double scale = fontSize / sfnt.getHead().getUnitsPerEm();
        return new double[] { sfnt.getPost().getUnderlinePosition() * scale, sfnt.getPost().getUnderlineThickness() * scale };
    }

    /**
     * Fills the band from offset to offset + height above the baseline, over the segment's
     * width, after ET: q, the inverse CTM (the segment's position already holds the CTM), the
     * fill colour, re, f, Q. Returns the positions of the inserted operators.
     */
    private java.util.ArrayList<TextContentProcessor.OperatorPosition> drawBand(double offset, double height) {
        java.util.ArrayList<Operator> band = new java.util.ArrayList<Operator>();
        band.add(InternalHelper.toOperator(new SaveStateCommand()));
        Matrix ctm = graphicsState.getCtm();
        if (ctm != null && !ctm.isIdentity())
            band.add(new ConcatenateMatrix(ctm.reverse()));
        Operator color = colorOperator(graphicsState.getForegroundColor(), false);
        if (color != null)
            band.add(color);
        band.add(InternalHelper.toOperator(new ReCommand(getX(0), y + offset, getWidth(), height)));
        band.add(InternalHelper.toOperator(new FillCommand()));
        band.add(InternalHelper.toOperator(new RestoreStateCommand()));

        java.util.ArrayList<TextContentProcessor.OperatorPosition> inserted = new java.util.ArrayList<TextContentProcessor.OperatorPosition>();
        int index = endPosition.getIndex();
        for (Operator op : band) {
            TextContentProcessor.OperatorPosition at = processor.insertOperatorAfter(index, op);
            inserted.add(at);
            index = at.getIndex();
        }
        dirty = true;
        return inserted;
    }

    /**
     * Whether the characters from start to end are shown invisible (rendering mode 3); the
     * segment has one mode for all its characters.
     */
    public boolean isInvisibleRange(int start, int end) {
        return graphicsState != null && graphicsState.getRenderingMode() == 3;
    }

    public void setSuperscript(boolean value) {
        superscriptFlag = value;
        if (value)
            subscriptFlag = false;
        dirty = true;
        writePosition();
    }

    public void setSubscript(boolean value) {
        subscriptFlag = value;
        if (value)
            superscriptFlag = false;
        dirty = true;
        writePosition();
    }

    /**
     * How far a superscript is shown above the line's baseline (a third of the full size its
     * 0.583 share was taken from) or a subscript below it (a quarter of its size, the room a
     * paragraph leaves under such a line); 0 for other text.
     */
    private double scriptShift() {
        return superscriptFlag ? fontSize / 0.583 / 3 : subscriptFlag ? -fontSize / 4 : 0;
    }

    /** Draws the underline and strike-out again where they are drawn: the segment moved or changed its size. */
    private void redrawLines() {
        if (underlineOperators != null) {
            removeUnderline();
            applyUnderline(true);
        }
        if (strikeOutOperators != null) {
            removeStrikeOut();
            applyStrikeOut(true);
        }
    }

    /**
     * Unbinds the segment from its text state.
     */
    public void release() {
        textState = null;
    }

    /**
     * Unbinds the segment, keeping the options its edits were made with.
     */
    public void releaseWith(com.aspose.python.pdf.TextEditOptions options) {
        editOptions = options;
        release();
    }

    /**
     * Recomputes the pen offsets of every character from the glyph widths and the spacing state,
     * the first where a TJ number before the first glyph moves it.
     */
    public void updateMetrics() {
        int n = text.length();
        offsets = new double[n + 1];
        offsets[0] = lead * horizontalScaling / 100;
        for (int i = 0; i < n; i++) {
            double advance;
            if (vertical)
                advance = fontSize;
            else
                advance = (glyphWidths[i] + (characterSpacing + (text.charAt(i) == ' ' ? wordSpacing : 0)) * textScale) * horizontalScaling / 100;
            offsets[i + 1] = offsets[i] + advance + extraAdvance(i);
        }
        redrawLines();
    }

    /**
     * Extra room after character index, beyond its advance; none for a plain segment.
     */
    protected double extraAdvance(int index) {
        return 0;
    }

    public FontSizeState getFontSizeState() {
        return fontSizeState;
    }

    /**
     * Shows the segment at the size the state holds: glyph widths and font extents scale with
     * the size, and the positions are measured again. The Tf that createFontContract wrote takes
     * the size; a segment without one gets a Tf of its font before its show operator, and the Tf
     * in force after it, as createFontContract writes them.
     */
    public void applyFontSize(FontSizeState state) {
        fontSizeState = state;
        double newSize = state.getSize();
        if (newSize == fontSize)
            return;
        if (fontSize != 0) {
            double ratio = newSize / fontSize;
            for (int i = 0; i < glyphWidths.length; i++)
                glyphWidths[i] *= ratio;
            if (kernings != null)
                for (int i = 0; i < kernings.length; i++)
                    kernings[i] *= ratio;
            lead *= ratio;
            ascent *= ratio;
            descent *= ratio;
        } else if (graphicsState != null && graphicsState.getFont() != null) {
            // made at size 0 (new text): the font's extents at the size it now takes
            ascent = graphicsState.getFont().getAscent(newSize);
            descent = graphicsState.getFont().getDescent(newSize);
        }
        fontSize = newSize;
        updateMetrics();
        dirty = true;
        if (fontPosition == null && processor != null && position != null && graphicsState != null && graphicsState.getFontName() != null) {
            processor.insertOperatorAfter(position.getIndex(), new com.aspose.python.pdf.operators.SelectFont(graphicsState.getFontName(), graphicsState.getFontSize()));
            fontName = graphicsState.getFontName();
            fontPosition = processor.insertOperator(position.getIndex(), new com.aspose.python.pdf.operators.SelectFont(fontName, graphicsState.getFontSize()));
        }
        if (graphicsState != null)
            graphicsState.setFontSize((float) (newSize / textScale));
        if (fontPosition != null)
            fontPosition = replaceOperator(fontPosition, new com.aspose.python.pdf.operators.SelectFont(fontName, newSize / textScale));
    }

    /** Puts the operator in place of the one at position; the position then stands for it. */
    private TextContentProcessor.OperatorPosition replaceOperator(TextContentProcessor.OperatorPosition at, Operator operator) {
        processor.getOperators().set_Item(at.getIndex(), operator);
        at.setOperator(operator);
        return at;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean value) {
        vertical = value;
    }

    public void setCharacterSpacing(float value) {
        applyTextState(new com.aspose.python.pdf.operators.SetCharacterSpacing(value),
                new com.aspose.python.pdf.operators.SetCharacterSpacing(characterSpacing));
        characterSpacing = value;
        updateMetrics();
        dirty = true;
    }

    public void setWordSpacing(float value) {
        applyTextState(new com.aspose.python.pdf.operators.SetWordSpacing(value),
                new com.aspose.python.pdf.operators.SetWordSpacing(wordSpacing));
        wordSpacing = value;
        updateMetrics();
        dirty = true;
    }

    public void setHorizontalScaling(float value) {
        applyTextState(new com.aspose.python.pdf.operators.SetHorizontalTextScaling(value),
                new com.aspose.python.pdf.operators.SetHorizontalTextScaling(horizontalScaling));
        horizontalScaling = value;
        updateMetrics();
        dirty = true;
    }

    /**
     * The x of character index's origin, along the writing direction; index equal to the length
     * gives the end of the segment.
     */
    public double getX(int index) {
        return vertical ? x : x + offsets[index] * directionX;
    }

    public double getY(int index) {
        return vertical ? y - offsets[index] : y + offsets[index] * directionY;
    }

    /** The unit vector {x, y} of the writing direction on the page ({1, 0} for upright text). */
    public double[] getDirection() {
        return new double[]{directionX, directionY};
    }

    /** How far a TJ number or a glyph with no text moves the pen on after character index, scaled as the advances are. */
    public double getKerning(int index) {
        return kernings == null || index >= kernings.length ? 0 : kernings[index] * horizontalScaling / 100;
    }

    public double getY() {
        return y;
    }

    /**
     * The pen position after the last character.
     */
    public double getEndX() {
        return getX(text.length());
    }

    public double getEndY() {
        return getY(text.length());
    }

    /**
     * The pen offset of character index from the segment's origin.
     */
    public double getOffsetX(int index) {
        return offsets[index];
    }

    /**
     * The segment's extent along its writing direction, spacing included.
     */
    public double getWidth() {
        return offsets[offsets.length - 1];
    }

    /**
     * The extent; without trailing spacing the spacing after the last character is left out.
     */
    public double getWidth(boolean withTrailingSpacing) {
        return withTrailingSpacing ? getWidth() : getWidth() - getTrailingSpacing();
    }

    /**
     * The extent of the characters from start to end (exclusive); without trailing spacing the
     * spacing and the TJ number's move after the last character are left out.
     */
    public double getWidth(int start, int end, boolean withTrailingSpacing) {
        double width = offsets[end] - offsets[start];
        if (!withTrailingSpacing && end > start && !vertical)
            width -= spacingAfter(end - 1) + getKerning(end - 1);
        return width;
    }

    /**
     * Scales a text-space width, e.g. an estimated space of 150/1000 em times the font size, by
     * the segment's horizontal scaling.
     */
    public double getWidth(double textSpaceWidth) {
        return textSpaceWidth * horizontalScaling / 100;
    }

    /**
     * The extent of the characters from start to end, both included.
     */
    public double widthAt(int start, int end, boolean withTrailingSpacing) {
        return getWidth(start, end + 1, withTrailingSpacing);
    }

    public double getAdvance(boolean withTrailingSpacing) {
        return getWidth(withTrailingSpacing);
    }

    /**
     * The spacing that follows the last character.
     */
    public double getTrailingSpacing() {
        if (vertical || text.length() == 0)
            return 0;
        return spacingAfter(text.length() - 1);
    }

    double spacingAfter(int index) {
        return (characterSpacing + (text.charAt(index) == ' ' ? wordSpacing : 0)) * textScale * horizontalScaling / 100;
    }

    public double getFontHeight() {
        return fontSize;
    }

    /**
     * The space a line of text takes beyond its font size, as a share of the font size: a line is
     * taken as 1.2 font sizes, as the text layout and the line breaking do elsewhere. A text box
     * height divided by 1 plus this share comes back to about the font size.
     */
    public static double getSpaceWidth() {
        return LINE_GAP;
    }

    private static final double LINE_GAP = 0.2;

    /**
     * The height of the font's box, from descent to ascent.
     */
    public double getHeight() {
        return ascent - descent;
    }

    /**
     * The line height: the leading where one is set, else the font's ascent to descent.
     */
    public double getLineHeight() {
        return leading > 0 ? leading : ascent - descent;
    }

    public void setLeading(double value) {
        leading = value;
    }

    /**
     * The y of character index's origin, on the baseline or moved down to the descender.
     */
    public double getCoordinate(int index, CoordinateOrigin origin) {
        double baseline = getY(index);
        return origin == CoordinateOrigin.Descender ? baseline + descent : baseline;
    }

    /**
     * Moves the segment so that its origin lies at x and, taken on the given origin line, y. A
     * segment alone in its text object (text appended to the content) is placed there by a Tm
     * before its show operator; one among others (parsed text) moves in the model only.
     */
    public void setCoordinate(double x, double y, CoordinateOrigin origin) {
        this.x = x;
        this.y = origin == CoordinateOrigin.Descender ? y - descent : y;
        dirty = true;
        writePosition();
        redrawLines();
    }

    private void writePosition() {
        if (processor == null || position == null || startPosition == null || endPosition == null || vertical)
            return;
        for (int i = startPosition.getIndex() + 1; i < endPosition.getIndex(); i++) {
            Operator next = processor.getOperators().get_Item(i);
            if (i != position.getIndex() && (matrixPosition == null || i != matrixPosition.getIndex())
                    && (next instanceof com.aspose.python.pdf.operators.TextShowOperator
                    || next instanceof com.aspose.python.pdf.operators.TextPlaceOperator))
                return;
        }
        writeMatrix(graphicsState == null || graphicsState.getTextMatrix() == null ? new Matrix() : graphicsState.getTextMatrix());
    }

    /** Writes the Tm before the show operator: tm's turn with the segment's origin (through the CTM) as its place. */
    private void writeMatrix(Matrix tm) {
        Matrix ctm = graphicsState == null ? null : graphicsState.getCtm();
        double shift = scriptShift();
        com.aspose.python.pdf.Point at = new com.aspose.python.pdf.Point(x - shift * directionY, y + shift * directionX);
        if (ctm != null && !ctm.isIdentity())
            at = ctm.reverse().transform(at);
        Operator matrix = new com.aspose.python.pdf.operators.SetTextMatrix(tm.getA(), tm.getB(), tm.getC(), tm.getD(), at.getX(), at.getY());
        if (matrixPosition == null)
            matrixPosition = processor.insertOperator(position.getIndex(), matrix);
        else
            replaceOperator(matrixPosition, matrix);
    }

    public void setCoordinate(float x, float y, CoordinateOrigin origin) {
        setCoordinate((double) x, (double) y, origin);
    }

    /**
     * Places the segment like setCoordinate and anchors it, so that later layout keeps it there.
     */
    public void setPosition(float x, float y, CoordinateOrigin origin) {
        setCoordinate(x, y, origin);
        anchored = true;
    }

    public boolean isAnchored() {
        return anchored;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    /**
     * A segment without text holds a place in its line only.
     */
    public boolean isPlaceholder() {
        return text.length() == 0;
    }

    /**
     * The box {llx, lly, urx, ury} of the characters from start to end (both included, as a
     * text segment's indexes) of this segment; for turned text, the page-aligned box around them.
     */
    public double[] getBounds(int start, int end, boolean withTrailingSpacing) {
        if (vertical)
            return new double[]{x - fontSize / 2, getY(end + 1), x + fontSize / 2, getY(start)};
        double from = offsets[start];
        double to = from + getWidth(start, end + 1, withTrailingSpacing);
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double along : new double[]{from, to}) {
            for (double across : new double[]{descent, ascent}) {
                double cornerX = x + along * directionX - across * directionY;
                double cornerY = y + along * directionY + across * directionX;
                box[0] = Math.min(box[0], cornerX);
                box[1] = Math.min(box[1], cornerY);
                box[2] = Math.max(box[2], cornerX);
                box[3] = Math.max(box[3], cornerY);
            }
        }
        return box;
    }

    /**
     * The union box {llx, lly, urx, ury} of selected segments: the first from character start,
     * the last up to character end (included, as a text segment's end index), the ones between whole.
     */
    public static double[] computeBounds(ContentOperator[] operators, int start, int end, boolean withTrailingSpacing) {
        double[] result = null;
        for (int i = 0; i < operators.length; i++) {
            ContentOperator op = operators[i];
            int from = i == 0 ? start : 0;
            int to = i == operators.length - 1 ? end : op.text.length() - 1;
            double[] box = op.getBounds(from, to, withTrailingSpacing);
            if (result == null) {
                result = box;
            } else {
                result[0] = Math.min(result[0], box[0]);
                result[1] = Math.min(result[1], box[1]);
                result[2] = Math.max(result[2], box[2]);
                result[3] = Math.max(result[3], box[3]);
            }
        }
        return result == null ? new double[4] : result;
    }

    /**
     * Like computeBounds; with lineHeight the box spans each segment's line height from its
     * descender instead of the font's ascent.
     */
    public static double[] computeBounds(ContentOperator[] operators, int start, int end, boolean withTrailingSpacing, boolean lineHeight) {
        double[] bounds = computeBounds(operators, start, end, withTrailingSpacing);
        if (lineHeight) {
            for (ContentOperator op : operators)
                bounds[3] = Math.max(bounds[3], op.y + op.descent + op.getLineHeight());
        }
        return bounds;
    }

    /**
     * The selected range's corners {llx, lly, urx, ury}: TextFragmentState makes its background
     * rectangle of them.
     */
    public static double[] measureRange(ContentOperator[] operators, int start, int end, boolean withTrailingSpacing, boolean lineHeight) {
        return computeBounds(operators, start, end, withTrailingSpacing, lineHeight);
    }
}
