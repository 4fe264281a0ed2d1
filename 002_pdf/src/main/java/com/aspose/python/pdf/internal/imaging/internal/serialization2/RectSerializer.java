/*
 * Reads and writes a TableEntry as four consecutive 32-bit integers, 16 bytes in all: signature,
 * version, length and offset. write emits them in the order read consumes them, so both must
 * change together.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.emfobjects.TableEntry;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

public final class RectSerializer {
   public static TableEntry read(BinaryReader reader) {
      TableEntry entry = new TableEntry();
      entry.setSignature(reader.readInt32());
      entry.setVersion(reader.readInt32());
      entry.setLength(reader.readInt32());
      entry.setOffset(reader.readInt32());
      return entry;
   }

   public static void write(BinaryWriter writer, TableEntry entry) {
      writer.writeInt32(entry.getSignature());
      writer.writeInt32(entry.getVersion());
      writer.writeInt32(entry.getLength());
      writer.writeInt32(entry.getOffset());
   }

   private RectSerializer() {
   }
}
