/*
 * Reads a Vector3 as three consecutive 32-bit integers in x, y, z order, consuming 12 bytes. Only
 * reading is done here.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.common.Vector3;

public final class Vector3Reader {
   public static Vector3 read(BinaryReader reader) {
      Vector3 vector = new Vector3();
      vector.setX(reader.readInt32());
      vector.setY(reader.readInt32());
      vector.setZ(reader.readInt32());
      return vector;
   }

   private Vector3Reader() {
   }
}
