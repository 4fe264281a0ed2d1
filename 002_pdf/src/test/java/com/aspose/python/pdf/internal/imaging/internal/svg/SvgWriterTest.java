/*
 * Builds a page with two shapes, one filled with a linear gradient and one clipped, and writes it
 * with SvgWriter.toSvg. It then checks the id attributes in the output: three in all, with no two
 * alike.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SvgWriterTest {
    /**
     * Builds a closed figure through three points. Each call makes a new ContentGroup, so the
     * shapes and the clip share no objects.
     */
    private static ContentGroup square() {
        Subpath figure = new Subpath();
        figure.addLines(new FloatPoint[] { new FloatPoint(0, 0), new FloatPoint(10, 0), new FloatPoint(10, 10) });
        figure.setClosed(true);
        ContentGroup shape = new ContentGroup();
        shape.addFigure(figure);
        return shape;
    }

    @Test
    void aGradientAndAClipPathGetDistinctIds() {
        ContentGroup gradient = square();
        gradient.setBrush(new LinearGradientBrush(new RectangleF(0, 0, 10, 10), new Color2(0xffff0000), new Color2(0xff0000ff)));
        ContentGroup clipped = square();
        clipped.setClip(square());
        Canvas canvas = new Canvas();
        canvas.add(gradient);
        canvas.add(clipped);
        PageElement page = new PageElement(20, 20);
        page.add(canvas);

        String svg = SvgWriter.toSvg(page, false, false);
        List<String> ids = new ArrayList<String>();
        // The leading space limits the match to a whole id attribute, so an attribute name that
        // merely ends in id is not counted. Group 1 holds the value.
        Matcher m = Pattern.compile(" id=\"([^\"]*)\"").matcher(svg);
        while (m.find())
            ids.add(m.group(1));
        // Passing svg as the message prints the whole document when the assertion fails.
        assertEquals(3, ids.size(), svg);
        // A HashSet drops duplicates, so the two sizes match only when every id is distinct.
        assertEquals(ids.size(), new HashSet<String>(ids).size(), svg);
    }
}
