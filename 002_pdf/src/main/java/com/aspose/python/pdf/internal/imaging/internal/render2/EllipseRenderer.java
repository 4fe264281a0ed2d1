/*
 * Draws a RectangleElement as a rectangle centered on the element's center point, with equal
 * corner radii when its corner radius is positive. When a rotation is set, it rotates the
 * rectangle about that center; the bounds recorded on the context are the unrotated rectangle.
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.util.TrigHelper;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.ms.System.RenderingContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.shapes.RectangleElement;

public class EllipseRenderer extends com.aspose.python.pdf.internal.imaging.internal.ms.System.ElementRenderer<RectangleElement> {
    public EllipseRenderer(RectangleElement element1) {
        super(element1);
    }

    @Override
    public void render(RenderingContext renderingContext) {
        // Center-based geometry becomes a top-left origin: center (50, 40), width 20 and height 10
        // give a rectangle at (40, 35) sized 20 by 10.
        RectangleF rectF = new RectangleF(element.getCenterX() - element.getWidth() / 2,
                element.getCenterY() - element.getHeight() / 2, element.getWidth(),
                element.getHeight());

        SizeF corner = element.getCornerRadius() > 0 ?
                new SizeF(element.getCornerRadius(), element.getCornerRadius()) :
                SizeF.getEmpty();
        renderingContext.setBounds(rectF);
        if (element.getRotation() == 0) {
            renderingContext.drawRectangle(rectF, corner);
        } else {
            Matrix2 rotate = new Matrix2();
            // toDegrees converts the rotation, so the element's value is taken as radians; the
            // pushed transform is popped right after drawing so later elements are unaffected.
            rotate.rotateAt((float) TrigHelper.toDegrees(element.getRotation()),
                    new FloatPoint(element.getCenterX(), element.getCenterY()), 1);
            renderingContext.pushTransform(rotate);
            renderingContext.drawRectangle(rectF, corner);
            renderingContext.popTransform();
        }
    }
}
