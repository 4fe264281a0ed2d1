/*
 * Round-trips one 4-byte int with type code 58 and, on play, hands it to recorder.setMiterLimit.
 * Parsing, writeTo and getFlags agree on 4 bytes. The int constructor presets the value for a
 * record built without parsing.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.io.IOException;

public final class ScaleRecord extends Chunk {
   int value;

   public ScaleRecord() {
   }

   public ScaleRecord(int value) {
      this.value = value;
   }

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.value = ByteUtils.readInt(data, offset);
   }

   @Override
   public int getType() {
      return 58;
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
      // The int is widened to a float, so only whole-number limits can arrive; for example, a
      // stored 10 becomes 10.0f.
      recorder.setMiterLimit((float)this.value);
   }
}
