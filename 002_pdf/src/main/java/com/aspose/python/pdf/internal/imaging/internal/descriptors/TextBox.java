package com.aspose.python.pdf.internal.imaging.internal.descriptors;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.font.FontEntry;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextContent;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;
import com.aspose.python.pdf.internal.imaging.internal.text.TextOptions;

/**
 * The text box a text layer's engine data describes: its text, its style run lengths, the
 * superscript and subscript settings and the fonts it names. The fonts are the entries of the
 * resource font set, in order; an entry's key is its index there, which the styles' "Font"
 * property refers to. A style run's values are those its style sheet names, else those of the
 * normal style sheet; a paragraph's likewise with the normal paragraph sheet.
 */
public class TextBox {
    private final Dictionary<String, Object> engineData;

    private final ObjectList<FontEntry> fontEntries = new ObjectList<FontEntry>();

    public TextBox(Dictionary<String, Object> engineData) {
        this.engineData = engineData;
        ObjectList<Object> fonts = DescriptorTreeReader.getList(engineData, "ResourceDict.FontSet");
        if (fonts == null) {
            return;
        }

        for (int i = 0; i < fonts.size(); i++) {
            Object name = DescriptorTreeReader.getValue(fonts.get_Item(i), "Name");
            if (name instanceof byte[]) {
                fontEntries.addItem(new FontEntry(PdfSerializer.decode(PdfSerializer.unescape((byte[]) name)),
                        String.valueOf(i)));
            }
        }
    }

    public final ObjectList<FontEntry> getFontEntries() {
        return fontEntries;
    }

    @SuppressWarnings("unchecked")
    public final String getText() {
        return new TextContent((Dictionary<String, Object>) DescriptorTreeReader.getValue(engineData,
                "EngineDict.Editor")).getText();
    }

    /**
     * The lengths of the style runs, in characters; a new list on every call.
     */
    public final ObjectList<Integer> getLineRuns() {
        ObjectList<Integer> result = new ObjectList<Integer>();
        for (Object length : DescriptorTreeReader.getList(engineData, "EngineDict.StyleRun.RunLengthArray")) {
            result.addItem(Integer.valueOf((int) PdfSerializer.toDouble(length)));
        }

        return result;
    }

    public final double getSuperscriptScale() {
        return resource("SuperscriptSize");
    }

    public final double getSuperscriptOffset() {
        return resource("SuperscriptPosition");
    }

    public final double getSubscriptScale() {
        return resource("SubscriptSize");
    }

    public final double getSubscriptOffset() {
        return resource("SubscriptPosition");
    }

    /**
     * The box of paragraph text (its bounds left, top, right, bottom) times scale; empty for point
     * text, which has no box.
     */
    public final RectangleF scaled(float scale) {
        ObjectList<Object> bounds = DescriptorTreeReader.getList(engineData,
                "EngineDict.Rendered.Shapes.Children.0.Cookie.Photoshop.BoxBounds");
        if (bounds == null || bounds.size() < 4) {
            return RectangleF.getEmpty();
        }

        float left = (float) PdfSerializer.toDouble(bounds.get_Item(0)) * scale;
        float top = (float) PdfSerializer.toDouble(bounds.get_Item(1)) * scale;
        return new RectangleF(left, top, (float) PdfSerializer.toDouble(bounds.get_Item(2)) * scale - left,
                (float) PdfSerializer.toDouble(bounds.get_Item(3)) * scale - top);
    }

    /**
     * The options of style run i: the font (its index in the font set), size, fill colour,
     * tracking and kerning (thousandths of the size), baseline (1 superscript, 2 subscript),
     * underline, strikethrough and faux bold and italic; what the engine data does not name keeps
     * its default.
     */
    public final TextOptions getRunOptions(int run) {
        TextOptions options = new TextOptions();
        options.setStyleIndex((int) styleNumber(run, "Font", 0));
        options.setFontSize(styleNumber(run, "FontSize", options.getFontSize()));
        options.setColor(styleColor(run));
        options.setTracking((int) styleNumber(run, "Tracking", 0));
        options.setKerning((int) styleNumber(run, "Kerning", 0));
        options.setBaseline((int) styleNumber(run, "FontBaseline", 0));
        options.setUnderline(Boolean.TRUE.equals(styleValue(run, "Underline")));
        options.setStrikeout(Boolean.TRUE.equals(styleValue(run, "Strikethrough")));
        options.setBold(Boolean.TRUE.equals(styleValue(run, "FauxBold")));
        options.setItalic(Boolean.TRUE.equals(styleValue(run, "FauxItalic")));
        return options;
    }

    public final int getParagraphCount() {
        ObjectList<Object> runs = DescriptorTreeReader.getList(engineData, "EngineDict.ParagraphRun.RunArray");
        return runs == null ? 0 : runs.size();
    }

    /**
     * The style of paragraph i: its justification.
     */
    public final SegmentStyle getParagraphStyle(int paragraph) {
        SegmentStyle style = new SegmentStyle();
        style.setAlignment((int) toNumber(paragraphValue(paragraph, "Justification"), 0));
        return style;
    }

    /**
     * The style of the text of style run i at the given character: the run's font (index and
     * name), size and fill colour, the justification of the paragraph the character is in and the
     * line spacing: the run's leading, or with auto leading the paragraph's auto leading factor
     * times the size.
     */
    public final SegmentStyle getSegmentStyle(int run, int position) {
        SegmentStyle style = new SegmentStyle();
        int font = (int) styleNumber(run, "Font", 0);
        style.setFontId(font);
        if (font >= 0 && font < fontEntries.size()) {
            style.setFontName(fontEntries.get_Item(font).getFamilyName());
        }

        style.setFontSize(styleNumber(run, "FontSize", style.getFontSize()));
        style.setFillColor(styleColor(run));
        int paragraph = paragraphAt(position);
        style.setAlignment((int) toNumber(paragraphValue(paragraph, "Justification"), 0));
        if (Boolean.FALSE.equals(styleValue(run, "AutoLeading"))) {
            style.setLineSpacing(styleNumber(run, "Leading", style.getFontSize()));
        } else {
            style.setLineSpacing(toNumber(paragraphValue(paragraph, "AutoLeading"), 1.2) * style.getFontSize());
        }

        return style;
    }

    private int paragraphAt(int position) {
        ObjectList<Object> lengths = DescriptorTreeReader.getList(engineData, "EngineDict.ParagraphRun.RunLengthArray");
        int end = 0;
        for (int i = 0; lengths != null && i < lengths.size(); i++) {
            end += (int) PdfSerializer.toDouble(lengths.get_Item(i));
            if (position < end) {
                return i;
            }
        }

        return lengths == null ? 0 : Math.max(0, lengths.size() - 1);
    }

    private Object styleValue(int run, String key) {
        Object value = DescriptorTreeReader.getValue(engineData,
                "EngineDict.StyleRun.RunArray." + run + ".StyleSheet.StyleSheetData." + key);
        if (value == null) {
            value = DescriptorTreeReader.getValue(engineData, "ResourceDict.StyleSheetSet."
                    + (int) toNumber(DescriptorTreeReader.getValue(engineData, "ResourceDict.TheNormalStyleSheet"), 0)
                    + ".StyleSheetData." + key);
        }

        return value;
    }

    private double styleNumber(int run, String key, double defaultValue) {
        return toNumber(styleValue(run, key), defaultValue);
    }

    private Color2 styleColor(int run) {
        Object type = styleValue(run, "FillColor.Type");
        return type == null ? Color2.getBlack() : DescriptorTreeReader.readColor((int) toNumber(type, 1),
                (ObjectList) styleValue(run, "FillColor.Values"));
    }

    private Object paragraphValue(int paragraph, String key) {
        Object value = DescriptorTreeReader.getValue(engineData,
                "EngineDict.ParagraphRun.RunArray." + paragraph + ".ParagraphSheet.Properties." + key);
        if (value == null) {
            value = DescriptorTreeReader.getValue(engineData, "ResourceDict.ParagraphSheetSet."
                    + (int) toNumber(DescriptorTreeReader.getValue(engineData, "ResourceDict.TheNormalParagraphSheet"), 0)
                    + ".Properties." + key);
        }

        return value;
    }

    private static double toNumber(Object value, double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    private double resource(String key) {
        return PdfSerializer.toDouble(DescriptorTreeReader.getValue(engineData, "ResourceDict." + key));
    }
}
