/*
 * Paint operation that fills with a bitmap tiled from the player's brush origin and scaled by the
 * player's scale.
 */
package com.aspose.python.pdf.internal.l69f;

import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

final class TexturePaintOp extends PaintOperation {
   static int counter = 0;
   BufferedImage image;
   Paint paint;

   public TexturePaintOp(BufferedImage image) {
      this.image = image;
   }

   @Override
   synchronized void apply(MetafilePlayer player) {
      // the texture paint is created once, scaled to the player's resolution
      if (this.paint == null) {
         // Sizes round to the nearest pixel; for example, width 10 at scale 1.25 gives 13. The
         // origin and scale come from the first player that applies this operation.
         this.paint = new TexturePaint(this.image, new Rectangle(player.state.brushOriginX, player.state.brushOriginY, (int)(this.image.getWidth() * player.scale + 0.5), (int)(this.image.getHeight() * player.scale + 0.5)));
      }

      player.getGraphics().setPaint(this.paint);
   }
}
