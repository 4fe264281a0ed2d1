/*
 * Record of type 82 that carries a handle, a font description and any trailing raw bytes. Reading
 * and writing share one layout: a 4-byte handle, then the font data, then the buffer; getDataSize
 * adds these same three parts. Playback turns the font description into a FontObject and stores it
 * in the player under the handle.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;

import java.io.IOException;

final class BinaryRecord extends MetafileRecord {
   int handle;
   FontDescriptor font;
   byte[] buffer;

   public BinaryRecord() {
   }

   /**
    * Builds a record for a new font with an empty trailing buffer, so its size is 4 plus the font
    * size.
    */
   public BinaryRecord(FontSource source, int handle) {
      this.handle = handle;
      this.font = new FontDescriptor(source);
      this.buffer = new byte[0];
   }

   @Override
   public void remapHandles(int[] map) {
      this.handle = mapHandle(map, this.handle);
   }

   @Override
   public void read(byte[] data, int offset, int end) throws MetafileException, IOException {
      this.handle = BinaryUtil.readInt(data, offset);
      offset += 4;
      this.font = new FontDescriptor();
      offset += this.font.read(data, offset);
      // FontDescriptor.read returns how many bytes it consumed. This check runs after that read,
      // so a bad count that moves offset below zero or past end is rejected before the copy.
      if (offset < 0 || offset > end || end > data.length) {
         throw new IOException("Invalid record data");
      }

      // whatever follows the font data up to the end is kept as raw bytes
      this.buffer = new byte[end - offset];
      System.arraycopy(data, offset, this.buffer, 0, end - offset);
   }

   @Override
   public int getRecordType() {
      return 82;
   }

   @Override
   public int getDataSize() {
      return this.font.getSize() + 4 + this.buffer.length;
   }

   @Override
   public void play(MetafilePlayer player, Metafile metafile, int index) throws MetafileException {
      FontObject fontObject = new FontObject(player, this.font);
      player.storeObject(this.handle, fontObject);
      super.play(player, metafile, index);
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryUtil.writeInt(data, offset, this.handle);
      offset += 4;
      offset = this.font.write(data, offset);
      System.arraycopy(this.buffer, 0, data, offset, this.buffer.length);
      offset += this.buffer.length;
      return offset;
   }
}
