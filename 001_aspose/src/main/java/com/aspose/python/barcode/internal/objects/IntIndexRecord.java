/*
 * Carries one 4-byte object index. Parsing reads it, apply remaps it through a table, writeTo
 * writes it back as 4 bytes, and play hands it to recorder.selectObject. Play uses whatever index
 * is current, so running apply first changes which object gets selected.
 */
package com.aspose.python.barcode.internal.objects;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

public final class IntIndexRecord extends Chunk {
   int index;

   public IntIndexRecord() {
   }

   public IntIndexRecord(int index) {
      this.index = index;
   }

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      // Only the first 4 bytes are read, and length is not checked.
      this.index = ByteUtils.readInt(data, offset);
   }

   @Override
   public void apply(int[] table) {
      this.index = valueAt(table, this.index);
   }

   @Override
   public int getType() {
      return 37;
   }

   @Override
   public int getFlags() {
      return 4;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.index);
      // Returns the offset just past the 4 bytes written, matching the 4 that getFlags reports.
      return offset + 4;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.selectObject(this.index);
   }
}
