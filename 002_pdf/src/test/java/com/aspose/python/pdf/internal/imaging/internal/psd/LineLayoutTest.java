package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.text.ByteArraySource;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LineLayoutTest {
    @Test
    void wrapsAtWhiteSpaceToTheWidthAndCentresEachLine() {
        // "aa bb cc" in glyphs 10 wide: in 45 only one word and its space fit on a line.
        String text = "aa bb cc";
        StringBuilder engine = new StringBuilder("<< /EngineDict << /Editor << /Text (\u00fe\u00ff");
        ObjectList<TextBox> boxes = new ObjectList<TextBox>();
        for (char c : text.toCharArray()) {
            engine.append('\u0000').append(c);
            boxes.addItem(new TextBox(String.valueOf(c), new int[0], new Rectangle2(0, 0, 10, 12), 0, 0, 0, 12, 0));
        }
        engine.append(") >> >> >>");
        Dictionary<String, Object> data = (Dictionary<String, Object>) new DescriptorTreeReader(
                new ByteArraySource(engine.toString().getBytes(StandardCharsets.ISO_8859_1))).read();
        LineLayout layout = new LineLayout(boxes, new LayoutMetrics(
                new com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox(data)));

        ObjectList<ObjectList<TextBox>> lines = layout.splitLines(new Size2(45, 100));
        assertEquals(3, lines.size());
        assertEquals("b", lines.get_Item(1).get_Item(0).getText());
        assertEquals(2, lines.get_Item(2).size());

        layout.alignLines(new Size2(45, 100), 1, 1.0);
        // The last line, 20 wide, starts at (45 - 20) / 2, two line heights (the largest advance,
        // 10) down.
        assertEquals(12, boxes.get_Item(6).getLocation().getX());
        assertEquals(20, boxes.get_Item(6).getLocation().getY());
    }
}
