/*
 * Record of type 35 holding one affine transform in a fixed 24 bytes, read and written through
 * BinaryUtil.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.geom.AffineTransform;
import java.io.IOException;

final class TransformRecord extends MetafileRecord {
   AffineTransform transform;

   public TransformRecord() {
   }

   public TransformRecord(AffineTransform transform) {
      this.transform = transform;
   }

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      this.transform = BinaryUtil.readTransform(data, offset);
   }

   @Override
   public int getRecordType() {
      return 35;
   }

   @Override
   public int getDataSize() {
      return 24;
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryUtil.writeTransform(data, offset, this.transform);
      return offset + 24;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      // When the player's transform is locked, the record is skipped entirely, including the base
      // playback, so the current transform stays in effect.
      if (!player.transformLocked) {
         player.setTransform(this.transform);
         super.play(player, metafile, index);
      }
   }
}
