/*
 * Draws a text element one character at a time at per-character positions under the element's
 * transform, then records the union of the measured character boxes as the context bounds.
 * Whitespace and control characters are skipped, and null text draws nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ColorMath;
import com.aspose.python.pdf.internal.imaging.internal.ms.System.RenderingContext;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.geometry.RectangleMath;
import com.aspose.python.pdf.internal.shapes.PathSink;

public class TextRenderer extends com.aspose.python.pdf.internal.imaging.internal.ms.System.ElementRenderer<PathSink> {
    public TextRenderer(PathSink element1) {
        super(element1);
    }

    @Override
    public void render(RenderingContext renderingContext) {
        String text = element.getText();
        // This return comes before pushTransform, so no pop is needed on this path.
        if (text == null) {
            return;
        }

        // Flip the y axis; glyph positions are negated below to match
        Matrix2 m = ColorMath.toMatrix(element.getTransform());
        m.scale(1, -1, 0);
        renderingContext.pushTransform(m);

        FontDetails textFont = element.getFont();

        renderingContext.setFont(
                EffectFactory.getInstance().createFont(textFont.getName(), textFont.getSize(),
                        textFont.getStyle()));

        RectangleF allTextRect = RectangleF.getEmpty();
        int len = text.length();
        PointF[] points = element.getPositions();
        // Positions are indexed by character index, so the positions array must have at least as
        // many entries as the text has characters.
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (CharHelper.isWhiteSpace(c)) {
                continue;
            }
            if (CharHelper.isControl(c)) {
                continue;
            }

            String ch = StringHelper.substring(text, i, 1);
            PointF ptf = points[i].Clone();
            // A glyph listed at (10, 20) is drawn at (10, -20) in the flipped space.
            ptf.setY(-ptf.getY());

            renderingContext.drawString(ch, ptf);

            SizeF measure = ImageGraphics.measureString(textFont, ch);

            // The first drawn character sets the box, and later boxes are merged with
            // RectangleMath.union and copied back into allTextRect. The boxes are in the flipped
            // space, and the bounds are set before the transform is popped.
            if (allTextRect.isEmpty()) {
                allTextRect = new RectangleF(ptf, measure);
            } else {
                RectangleF rcf = new RectangleF(ptf, measure);
                RectangleMath.union(allTextRect, rcf).CloneTo(allTextRect);
            }
        }

        renderingContext.setBounds(allTextRect);
        renderingContext.popTransform();
    }
}
