/*
 * Record of type 39 that defines an object: a 4-byte handle followed by ObjectData, and
 * getDataSize adds the two. Playing it builds the object from its data and stores it in the player
 * under the handle, where a delete record such as IntegerRecord can later remove it.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.io.IOException;

final class ObjectRecord extends MetafileRecord {
   int handle;
   ObjectData objectData;

   public ObjectRecord() {
   }

   public ObjectRecord(ObjectData objectData, int handle) {
      this.handle = handle;
      this.objectData = objectData;
   }

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      this.handle = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.objectData = new ObjectData();
      // ObjectData.read returns the bytes it consumed; the advanced offset is not used after this.
      offset += this.objectData.read(data, offset);
   }

   @Override
   public void remapHandles(int[] map) {
      this.handle = mapHandle(map, this.handle);
   }

   @Override
   public int getRecordType() {
      return 39;
   }

   @Override
   public int getDataSize() {
      return 4 + this.objectData.getSize();
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryUtil.writeInt(data, offset, this.handle);
      offset += 4;
      return this.objectData.write(data, offset);
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      // A fresh object is created each time the record is played.
      player.storeObject(this.handle, this.objectData.createObject());
      super.play(player, metafile, index);
   }
}
