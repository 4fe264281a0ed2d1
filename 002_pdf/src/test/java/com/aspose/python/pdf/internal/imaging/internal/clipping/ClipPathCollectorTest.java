/*
 * Builds a 100 x 100 page holding one group with a diagonal line, stroked by a 1-wide pen whose
 * brush is a hatch of black on white. It asks the clip path collector for the page's clip paths
 * and expects at least one.
 */
package com.aspose.python.pdf.internal.imaging.internal.clipping;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.tiff2.ImageSource;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ClipPathCollectorTest {
    @Test
    void aLineStrokedWithAHatchedPenGivesClipPaths() {
        PageElement page = new PageElement(100, 100);
        ContentGroup group = new ContentGroup();
        group.setPen(new Pen(new HatchBrush(0, Color2.BLACK, Color2.WHITE), 1));
        Subpath line = new Subpath();
        // The line runs from (10, 10) to (90, 90), inside the page on both axes.
        line.addLine(new FloatPoint(10, 10), new FloatPoint(90, 90));
        group.addSubpath(line);
        page.add(group);
        assertTrue(new ClipPathCollector(new ImageSource()).extractClipPaths(page).length > 0);
    }
}
