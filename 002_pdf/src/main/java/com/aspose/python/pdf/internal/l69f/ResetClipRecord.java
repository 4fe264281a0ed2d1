/*
 * Bounds record of type 63. Its playback fills and then strokes the player's current path, in that
 * order, before the base playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

final class ResetClipRecord extends BoundsRecord {
   @Override
   public int getRecordType() {
      return 63;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.fillPath();
      player.strokePath();
      super.play(player, metafile, index);
   }
}
