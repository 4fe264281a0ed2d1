/*
 * Record of type 61 with no data; playing it calls the player's flush before the base class
 * playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

final class FlushRecord extends EmptyRecord {
   @Override
   public int getRecordType() {
      return 61;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.flush();
      super.play(player, metafile, index);
   }
}
