/*
 * Delegates its whole payload to a TableHeader. Parsing builds a new one and lets it read from the
 * buffer, getFlags asks it for its size, and writeTo lets it write and returns its result.
 */
package com.aspose.python.barcode.internal.state2;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.structs.TableHeader;
import java.io.IOException;

public final class MetricsRecord extends Chunk {
   TableHeader table;

   @Override
   public void writeBytes(byte[] data, int offset, int length) throws BarcodeRuntimeException, IOException {
      this.table = new TableHeader();
      int read = this.table.read(data, offset);
      offset += read;
   }

   @Override
   public int getType() {
      return 23;
   }

   @Override
   public int getFlags() {
      // Relies on table, so this call must come after parsing, which is what creates table.
      return this.table.headerSize();
   }

   @Override
   public int writeTo(byte[] data, int offset) {
      return this.table.write(data, offset);
   }
}
