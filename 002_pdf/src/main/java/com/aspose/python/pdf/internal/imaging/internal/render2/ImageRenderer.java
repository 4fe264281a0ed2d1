/*
 * Draws an image element at its bounds' width, deriving the height from the first image's aspect
 * ratio, and applies the element's transform only when it is not the identity.
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.conversion.ColorMath;
import com.aspose.python.pdf.internal.imaging.internal.ms.System.RenderingContext;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.shapes.EntrySink;

public class ImageRenderer extends com.aspose.python.pdf.internal.imaging.internal.ms.System.ElementRenderer<EntrySink> {
    public ImageRenderer(EntrySink element1) {
        super(element1);
    }

    @Override
    public void render(RenderingContext renderingContext) {
        RectangleF location = element.getBounds();

        // Height and width are read as unsigned 32-bit values; a bounds width of 200 with an image
        // 400 wide and 300 high gives a drawn height of 150.
        float factor = location.getWidth() * (element.getValues()[0].getHeight() & 0xFFFFFFFFL) /
                (element.getValues()[0].getWidth() & 0xFFFFFFFFL);

        PointF pt;
        // Masks are placed at the bounds' origin, while other images start at y minus the drawn
        // height.
        if (element.isMask()) {
            pt = new PointF(location.getX(), location.getY());
        } else {
            pt = new PointF(location.getX(), location.getY() - factor);
        }
        if (element.getTransform().isIdentity()) {
            renderingContext.drawImage(pt, new SizeF(location.getWidth(), factor),
                    element);
        } else {
            renderingContext.pushTransform(ColorMath.toMatrix(element.getTransform()));
            renderingContext.drawImage(pt, new SizeF(location.getWidth(), factor),
                    element);
            renderingContext.popTransform();
        }
    }
}
