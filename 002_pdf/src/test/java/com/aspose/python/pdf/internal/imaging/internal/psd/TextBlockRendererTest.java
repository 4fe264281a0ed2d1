/*
 * Parses engine data text with DescriptorTreeReader into a descriptors TextBox. It then checks how
 * TextBlockRenderer.splitRuns groups the style runs by font size.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.descriptors.TextBox;
import com.aspose.python.pdf.internal.imaging.internal.text.ByteArraySource;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;
import com.aspose.python.pdf.internal.imaging.internal.text.TextOptions;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TextBlockRendererTest {
    @Test
    @SuppressWarnings("unchecked")
    void runsOfOtherFontSizesStaySeparate() {
        // Three runs: 12, 24 and 24 point. Only the last two are alike and merge.
        String engine = "<< /EngineDict << /StyleRun << /RunLengthArray [ 2 3 4 ] /RunArray [ "
                + "<< /StyleSheet << /StyleSheetData << /FontSize 12.0 >> >> >> "
                + "<< /StyleSheet << /StyleSheetData << /FontSize 24.0 >> >> >> "
                + "<< /StyleSheet << /StyleSheetData << /FontSize 24.0 >> >> >> ] >> >> >>";
        TextBox paragraph = new TextBox((Dictionary<String, Object>) new DescriptorTreeReader(
                new ByteArraySource(engine.getBytes(StandardCharsets.ISO_8859_1))).read());
        // One-element arrays act as out parameters: splitRuns fills runs[0] and counts[0].
        ObjectList<TextOptions>[] runs = new ObjectList[1];
        ObjectList<Integer>[] counts = new ObjectList[1];

        TextBlockRenderer.splitRuns(paragraph, runs, counts);

        // The runs of 12, 24 and 24 points become two: the 12-point run and the merged 24-point
        // runs.
        assertEquals(2, runs[0].size());
        assertEquals(24.0, runs[0].get_Item(1).getFontSize());
        // Counts are character lengths. The first run keeps its 2, and the merged run gets 3 + 4 =
        // 7.
        assertEquals(2, counts[0].get_Item(0).intValue());
        assertEquals(7, counts[0].get_Item(1).intValue());
    }
}
