/*
 * Record of type 40 whose only data is a 4-byte handle. Playing it deletes the object stored under
 * that handle from the player. remapHandles rewrites the handle, so the record still points at the
 * same object after the handles are renumbered.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.io.IOException;

class IntegerRecord extends MetafileRecord {
   int handle;

   public IntegerRecord() {
   }

   public IntegerRecord(int handle) {
      this.handle = handle;
   }

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      // The end bound is not used; exactly four bytes are consumed.
      this.handle = BinaryUtil.readInt(data, offset);
   }

   @Override
   public void remapHandles(int[] map) {
      this.handle = mapHandle(map, this.handle);
   }

   @Override
   public int getRecordType() {
      return 40;
   }

   @Override
   public int getDataSize() {
      return 4;
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryUtil.writeInt(data, offset, this.handle);
      offset += 4;
      return offset;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.deleteObject(this.handle);
      super.play(player, metafile, index);
   }
}
