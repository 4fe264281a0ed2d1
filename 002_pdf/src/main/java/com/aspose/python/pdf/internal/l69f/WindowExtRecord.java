/*
 * Size record of type 11; playback hands its size to the player's setViewportExtent, then runs the
 * base playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.Dimension;

final class WindowExtRecord extends SizeRecord {
   public WindowExtRecord() {
   }

   /**
    * Creates the record from a width and height instead of reading them.
    */
   public WindowExtRecord(int width, int height) {
      this.size = new Dimension(width, height);
   }

   @Override
   public int getRecordType() {
      return 11;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.setViewportExtent(this.size);
      super.play(player, metafile, index);
   }
}
