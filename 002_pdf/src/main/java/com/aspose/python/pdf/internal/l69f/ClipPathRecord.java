/*
 * Record of type 49 holding a handle and clip path data, laid out as a 4-byte handle followed by
 * whatever ClipPathData writes. It defines no play override, so playback is whatever the base
 * class does.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.io.IOException;

final class ClipPathRecord extends MetafileRecord {
   int handle;
   ClipPathData clipPath;

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      this.handle = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.clipPath = new ClipPathData();
      offset += this.clipPath.read(data, offset);
   }

   @Override
   public void remapHandles(int[] map) {
      this.handle = mapHandle(map, this.handle);
   }

   @Override
   public int getRecordType() {
      return 49;
   }

   @Override
   public int getDataSize() {
      // A record whose clip path has not been read counts only the 4 handle bytes.
      return 4 + (this.clipPath != null ? this.clipPath.getSize() : 0);
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryUtil.writeInt(data, offset, this.handle);
      offset += 4;
      return this.clipPath.write(data, offset);
   }
}
