/*
 * Carries one 4-byte index. Parsing reads it, apply remaps it through a table, writeTo writes it
 * back, and play passes it to recorder.clearSlot. It shares IntIndexRecord's layout and differs
 * only in its type code and its recorder call.
 */
package com.aspose.python.barcode.internal.objects;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

/**
 * Unlike IntIndexRecord, this class is not final, so a subclass can change its type code or its
 * play step.
 */
public class IntRecord extends Chunk {
   int index;

   public IntRecord() {
   }

   public IntRecord(int index) {
      this.index = index;
   }

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.index = ByteUtils.readInt(data, offset);
   }

   @Override
   public void apply(int[] table) {
      this.index = valueAt(table, this.index);
   }

   @Override
   public int getType() {
      return 40;
   }

   @Override
   public int getFlags() {
      return 4;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.index);
      return offset + 4;
   }

   @Override
   public void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      recorder.clearSlot(this.index);
   }
}
