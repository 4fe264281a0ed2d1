/*
 * Arc record of type 46. Playback builds an arc from the player's current arc direction and fills
 * it. It draws the outline only when the player has a stroke set, and then runs the base playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.geom.Arc2D;

final class ArcRecord extends ArcRecordBase {
   @Override
   public int getRecordType() {
      return 46;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      Arc2D.Float arc = createArc(player.state.arcDirection, 1);
      player.fillShape(arc);
      if (player.hasStroke()) {
         player.drawShape(arc);
      }

      super.play(player, metafile, index);
   }
}
