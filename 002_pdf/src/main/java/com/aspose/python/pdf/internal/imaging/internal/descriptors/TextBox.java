package com.aspose.python.pdf.internal.imaging.internal.descriptors;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.font.FontEntry;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextContent;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;

/**
 * The text box a text layer's engine data describes: its text, its style run lengths, the
 * superscript and subscript settings and the fonts it names. The fonts are the entries of the
 * resource font set, in order; an entry's key is its index there, which the styles' "Font"
 * property refers to.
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

    private double resource(String key) {
        return PdfSerializer.toDouble(DescriptorTreeReader.getValue(engineData, "ResourceDict." + key));
    }
}
