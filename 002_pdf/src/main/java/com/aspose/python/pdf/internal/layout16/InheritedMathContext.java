/*
 * Builds a layout box from a context box, with the settings choosing whether position, row and
 * width are taken from the context or made fresh. Size is always copied from the context. Both
 * arguments are checked for null before anything is read.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.drawing.Point;
import com.aspose.python.pdf.internal.latexfonts.Ensure;

final class InheritedMathContext extends LayoutBox {
    InheritedMathContext(LayoutBox ctx, InheritanceSettings settings) {
        Ensure.notNull(ctx, "context");
        Ensure.notNull(settings, "inheritanceSettings");
        Point contextPosition = ctx.getPosition();
        // When position is not inherited, a new Point with the same x and y is made, so later
        // changes to one box's position object do not reach the other.
        this.position = settings.inheritPosition() ? contextPosition : new Point(
                contextPosition.x,
                contextPosition.y
        );

        this.row = settings.inheritRow() ? ctx.getRow() : new PageRow();
        // A fresh row still takes the context row's visibility when the position is inherited
        if (!settings.inheritRow() && settings.inheritPosition()) {
            this.row.setVisible(ctx.getRow().isVisible());
        }

        // A box that does not inherit width starts at zero width, not at the context's width.
        this.width = settings.inheritWidth() ? ctx.getWidth() : 0.0F;
        this.size = ctx.getSize();
    }
}
