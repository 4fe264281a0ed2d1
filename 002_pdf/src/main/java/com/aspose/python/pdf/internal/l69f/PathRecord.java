/*
 * Base for brush records that carry a handle, a style word and a bitmap. The data starts with 24
 * fixed bytes: the handle, the style, and four words giving the offset and size of the bitmap
 * header and bits. The bitmap itself follows. read checks both ranges before DeviceBitmap parses
 * them, and write lays them out right after the fixed part. Playback wraps the bitmap image in a
 * TexturePaintOp and stores it under the handle.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.io.IOException;
import java.util.Arrays;

abstract class PathRecord extends MetafileRecord {
   int handle;
   int style;
   DeviceBitmap bitmap;

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      // bitmap offsets are relative to the record start, 8 bytes before the data
      int recordStart = offset - 8;
      this.handle = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.style = BinaryUtil.readInt(data, offset);
      offset += 4;
      int headerOffset = BinaryUtil.readInt(data, offset);
      offset += 4;
      int headerSize = BinaryUtil.readInt(data, offset);
      offset += 4;
      int bitsOffset = BinaryUtil.readInt(data, offset);
      offset += 4;
      int bitsSize = BinaryUtil.readInt(data, offset);
      offset += 4;
      // Both ranges must fit within the smaller of end and the array length. For example,
      // recordStart 0, bitsOffset 72 and bitsSize 64 need a limit of at least 136.
      int limit = Math.min(end, data.length);
      checkRange((long)recordStart + headerOffset, headerSize, limit);
      checkRange((long)recordStart + bitsOffset, bitsSize, limit);
      this.bitmap = new DeviceBitmap();
      this.bitmap.read(data, recordStart + headerOffset, headerSize, recordStart + bitsOffset, bitsSize);
   }

   /**
    * start is a long, so adding a large offset cannot overflow into a value that passes.
    */
   private static void checkRange(long start, int size, int limit) throws IOException {
      if (size < 0 || start < 0L || start + size > limit) {
         throw new IOException("Invalid record data");
      }
   }

   @Override
   public int getDataSize() {
      return 24 + this.bitmap.getSize();
   }

   @Override
   public void remapHandles(int[] map) {
      this.handle = mapHandle(map, this.handle);
   }

   @Override
   public int write(byte[] data, int offset) {
      int recordStart = offset - 8;
      BinaryUtil.writeInt(data, offset, this.handle);
      offset += 4;
      BinaryUtil.writeInt(data, offset, this.style);
      offset += 4;
      if (this.bitmap == null) {
         // Without a bitmap, the four locator words are written as zeros.
         Arrays.fill(data, offset, offset + 16, (byte)0);
         offset += 16;
      } else {
         // 32 is the 8-byte record header plus the 24 fixed bytes, so the header follows
         // immediately and the bits follow the header.
         int headerOffset = 32;
         int headerSize = this.bitmap.getHeaderSize();
         int bitsOffset = headerOffset + headerSize;
         int bitsSize = this.bitmap.getBitsSize();
         BinaryUtil.writeInt(data, offset, headerOffset);
         offset += 4;
         BinaryUtil.writeInt(data, offset, headerSize);
         offset += 4;
         BinaryUtil.writeInt(data, offset, bitsOffset);
         offset += 4;
         BinaryUtil.writeInt(data, offset, bitsSize);
         offset += 4;
         offset = this.bitmap.write(data, offset);
      }

      return offset;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      TexturePaintOp paintOp = new TexturePaintOp(this.bitmap.image);
      player.storeObject(this.handle, paintOp);
      super.play(player, metafile, index);
   }
}
