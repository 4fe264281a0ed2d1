/*
 * Point record of type 10; playback passes its point to the player's setWindowOrigin and then runs
 * the base playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointRecord;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.Point;

final class ViewportOriginRecord extends PointRecord {
   public ViewportOriginRecord() {
   }

   /**
    * Builds the record directly from coordinates instead of reading them.
    */
   public ViewportOriginRecord(int x, int y) {
      this.point = new Point(x, y);
   }

   @Override
   public int getRecordType() {
      return 10;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.setWindowOrigin(this.point);
      super.play(player, metafile, index);
   }
}
