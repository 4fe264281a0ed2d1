/*
 * Renders a red square whose content is a smaller clip group through GraphicsNodeRenderer onto
 * graphics that has no clip. It then checks the painted pixels and that the graphics clip is still
 * null.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class GraphicsNodeRendererTest {
    @Test
    void clippedShapeRendersOnGraphicsWithoutClip() {
        RasterImage image = MetafileRenderer.createBlankBitmap(new Rectangle2(0, 0, 10, 10));
        ImageGraphics graphics = new ImageGraphics(image);
        // Starting with no clip is the case under test: the shape's own clip must apply even
        // though none is set on the graphics.
        graphics.setClip(null);
        ContentGroup clip = new ContentGroup();
        clip.add(ContentGroup.create(new RectangleF(0, 0, 5, 5)));
        ContentGroup square = ContentGroup.create(new RectangleF(0, 0, 10, 10));
        square.setFill(new SolidBrush(new Color2(255, 0, 0)));
        square.setContent(clip);
        Canvas root = new Canvas();
        root.add(square);

        new GraphicsNodeRenderer(graphics).renderNode(root);

        // (2, 2) lies inside the 5 x 5 clip, so it is opaque red.
        assertEquals(0xFFFF0000, image.getPixel(2, 2).toArgb());
        // (7, 7) lies outside the clip and keeps the blank bitmap's value, 0.
        assertEquals(0, image.getPixel(7, 7).toArgb());
        // The renderer must leave the graphics clip as it found it.
        assertNull(graphics.getClip());
    }
}
