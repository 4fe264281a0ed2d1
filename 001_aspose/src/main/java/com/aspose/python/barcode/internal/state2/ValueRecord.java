/*
 * Round-trips one 4-byte int with type code 34 and, on play, passes it to recorder.restoreLevel.
 * Parsing, writeTo and getFlags agree on 4 bytes. There is no constructor that takes a value.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

public final class ValueRecord extends Chunk {
   int value;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.value = ByteUtils.readInt(data, offset);
   }

   @Override
   public int getType() {
      return 34;
   }

   @Override
   public int getFlags() {
      return 4;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.value);
      return offset + 4;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // The signed int goes through as it is, so a negative level reaches the recorder unchanged.
      recorder.restoreLevel(this.value);
   }
}
