/*
 * Point record of type 12; playback passes its point to the player's setViewportOrigin and then
 * runs the base playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointRecord;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.Point;

final class WindowOriginRecord extends PointRecord {
   public WindowOriginRecord() {
   }

   /**
    * Builds the record directly from coordinates instead of reading them.
    */
   public WindowOriginRecord(int x, int y) {
      this.point = new Point(x, y);
   }

   @Override
   public int getRecordType() {
      return 12;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.setViewportOrigin(this.point);
      super.play(player, metafile, index);
   }
}
