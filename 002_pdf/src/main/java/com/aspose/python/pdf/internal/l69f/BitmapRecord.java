/*
 * Bitmap-drawing record of type 81. Its data is 72 bytes of fixed fields followed by a bitmap
 * header and pixel bits, which four offset and size words locate. read checks both ranges against
 * the record end before DeviceBitmap parses them. write places them directly after the fixed
 * fields. Playback draws the image from srcRect into destRect using the stored raster operation.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

final class BitmapRecord extends MetafileRecord {
   Rectangle clipBounds;
   Rectangle destRect;
   Rectangle srcRect;
   int colorUsage;
   int rasterOp;
   DeviceBitmap pixels;

   BitmapRecord() {
   }

   /**
    * Clip bounds share the same Rectangle object as destRect, and colorUsage stays 0.
    */
   BitmapRecord(DeviceBitmap pixels, Rectangle srcRect, Rectangle destRect) {
      this.pixels = pixels;
      this.clipBounds = destRect;
      this.rasterOp = 13369376;
      this.srcRect = srcRect;
      this.destRect = destRect;
   }

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      // Header and bits offsets in the data are measured from the record start, which is 8 bytes
      // before offset.
      int recordStart = offset - 8;
      this.clipBounds = BinaryUtil.readRect(data, offset);
      offset += 16;
      Point destOrigin = BinaryUtil.readPoint(data, offset);
      offset += 8;
      this.srcRect = new Rectangle(BinaryUtil.readPoint(data, offset), BinaryUtil.readSize(data, offset + 8));
      offset += 16;
      int headerOffset = BinaryUtil.readInt(data, offset);
      offset += 4;
      int headerSize = BinaryUtil.readInt(data, offset);
      offset += 4;
      int bitsOffset = BinaryUtil.readInt(data, offset);
      offset += 4;
      int bitsSize = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.colorUsage = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.rasterOp = BinaryUtil.readInt(data, offset);
      offset += 4;
      // The destination size comes last, after the raster operation, so destRect is built from the
      // origin read earlier plus this size.
      this.destRect = new Rectangle(destOrigin, BinaryUtil.readSize(data, offset));
      offset += 8;
      // Ranges are checked against the smaller of the record end and the array length. Example:
      // recordStart 100, headerOffset 80 and headerSize 40 cover bytes 180 to 220, and 220 must
      // not pass the limit.
      int limit = Math.min(end, data.length);
      checkRange((long)recordStart + headerOffset, headerSize, limit);
      checkRange((long)recordStart + bitsOffset, bitsSize, limit);
      int headerStart = recordStart + headerOffset;
      this.pixels = new DeviceBitmap();
      this.pixels.read(data, headerStart, headerSize, recordStart + bitsOffset, bitsSize);
   }

   /**
    * start is a long, so adding a large offset to recordStart cannot wrap to a small int and pass
    * the check. Negative sizes and negative starts are rejected.
    */
   private static void checkRange(long start, int size, int limit) throws IOException {
      if (size < 0 || start < 0L || start + size > limit) {
         throw new IOException("Invalid record data");
      }
   }

   @Override
   public int getRecordType() {
      return 81;
   }

   @Override
   public int getDataSize() {
      // 72 covers the fixed fields; the bitmap, when present, adds its header and bits.
      return 72 + (this.pixels != null ? this.pixels.getSize() : 0);
   }

   @Override
   public int write(byte[] data, int offset) {
      int recordStart = offset - 8;
      BinaryUtil.writeRect(data, offset, this.clipBounds);
      offset += 16;
      BinaryUtil.writePoint(data, offset, this.destRect.getLocation());
      offset += 8;
      BinaryUtil.writePoint(data, offset, this.srcRect.getLocation());
      offset += 8;
      BinaryUtil.writeSize(data, offset, this.srcRect.getSize());
      offset += 8;
      int headerOffset = 0;
      int headerSize = 0;
      int bitsOffset = 0;
      int bitsSize = 0;
      if (this.pixels != null) {
         // 80 is the 8-byte record header plus the 72 fixed bytes, so the bitmap header sits right
         // after the fixed fields and the bits right after the header.
         headerOffset = 80;
         headerSize = this.pixels.getHeaderSize();
         bitsOffset = headerOffset + headerSize;
         bitsSize = this.pixels.getBitsSize();
      }

      BinaryUtil.writeInt(data, offset, headerOffset);
      offset += 4;
      BinaryUtil.writeInt(data, offset, headerSize);
      offset += 4;
      BinaryUtil.writeInt(data, offset, bitsOffset);
      offset += 4;
      BinaryUtil.writeInt(data, offset, bitsSize);
      offset += 4;
      BinaryUtil.writeInt(data, offset, this.colorUsage);
      offset += 4;
      BinaryUtil.writeInt(data, offset, this.rasterOp);
      offset += 4;
      BinaryUtil.writeSize(data, offset, this.destRect.getSize());
      offset += 8;
      if (this.pixels != null) {
         offset = this.pixels.write(data, offset);
      }
      return offset;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      player.drawImage(this.rasterOp, this.pixels.image, this.destRect, this.srcRect);
      super.play(player, metafile, index);
   }
}
