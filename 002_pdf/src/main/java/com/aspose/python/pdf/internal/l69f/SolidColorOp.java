/*
 * Paint operation that sets one color, resolved through the player, as the graphics paint.
 */
package com.aspose.python.pdf.internal.l69f;

import java.awt.Color;

final class SolidColorOp extends PaintOperation {
   static Color transparent = new Color(0, 0, 0, 0);
   Color color;

   /**
    * A null color becomes the shared fully transparent color.
    */
   public SolidColorOp(Color color) {
      if (color == null) {
         color = transparent;
      }

      this.color = color;
   }

   @Override
   void apply(MetafilePlayer player) {
      player.getGraphics().setPaint(player.resolveColor(this.color));
   }
}
