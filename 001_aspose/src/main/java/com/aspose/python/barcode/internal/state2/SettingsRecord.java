/*
 * Parses the leading fields of a pixel-format descriptor and, on play, may set the metafile's
 * default format according to the pixel type. Each record creates the descriptor once, and every
 * parse overwrites its fields one by one.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.structures.PixelFormatDescriptor;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

public class SettingsRecord extends Chunk {
   /**
    * Starts non-null, so a play before any parsing compares against the descriptor's initial
    * pixelType.
    */
   private PixelFormatDescriptor descriptor = new PixelFormatDescriptor();

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.descriptor.size = ByteUtils.readShort(data, offset);
      offset += 2;
      this.descriptor.version = ByteUtils.readShort(data, offset);
      offset += 2;
      this.descriptor.flags = ByteUtils.readInt(data, offset);
      offset += 4;
      // Parsing reads 9 bytes in all: two shorts, an int and one unsigned byte. The rest of the 40
      // bytes that getFlags reports is not read.
      this.descriptor.pixelType = ByteUtils.readUnsignedByte(data, offset++);
   }

   @Override
   public int getType() {
      return 104;
   }

   @Override
   public int getFlags() {
      return 40;
   }

   // The record's bytes are skipped, not written.
   @Override
   public int writeTo(byte[] data, int offset) {
      // Returns offset + 40 and leaves those 40 bytes of data as they were.
      return offset + this.getFlags();
   }

   // Chooses the metafile's default pixel format from the descriptor's pixel type.
   @Override
   public void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // Any other pixel type leaves the metafile's default format unchanged.
      if (this.descriptor.pixelType == PixelFormatDescriptor.TYPE_COLOR_INDEX) {
         metafile.setDefaultFormat(198659);
      } else if (this.descriptor.pixelType == PixelFormatDescriptor.TYPE_RGBA) {
         metafile.setDefaultFormat(2498570);
      }

   }
}
