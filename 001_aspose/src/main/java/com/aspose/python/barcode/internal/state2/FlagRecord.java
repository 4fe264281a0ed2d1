/*
 * Round-trips one 4-byte int and, on play, passes it to recorder.setPenWidth. Parsing, writeTo and
 * getFlags all use the same 4-byte size.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

public final class FlagRecord extends Chunk {
   static final int FLAG_ONE = 1;
   static final int FLAG_TWO = 2;
   int flags;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.flags = ByteUtils.readInt(data, offset);
   }

   @Override
   public int getType() {
      return 57;
   }

   @Override
   public int getFlags() {
      return 4;
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      ByteUtils.writeInt(data, offset, this.flags);
      return offset + 4;
   }

   @Override
   protected void readFrom(EmfRecorder recorder, Metafile metafile, int position) throws BarcodeRuntimeException {
      // The whole int is sent with no masking or range check, so any stored value, including 0 or
      // a negative, reaches the recorder unchanged.
      recorder.setPenWidth(this.flags);
   }
}
