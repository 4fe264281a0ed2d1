/*
 * Bounds record of type 64. Its playback makes the player stroke its current path before the base
 * playback runs; BoundsRecord reads and writes the bounds.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.Rectangle;

final class ClipRectRecord extends BoundsRecord {
   public ClipRectRecord() {
   }

   public ClipRectRecord(Rectangle bounds) {
      this.bounds = bounds;
   }

   @Override
   public int getRecordType() {
      return 64;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.strokePath();
      super.play(player, metafile, index);
   }
}
