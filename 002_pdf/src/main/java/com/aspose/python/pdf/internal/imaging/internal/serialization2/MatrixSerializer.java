/*
 * Converts a Matrix2 to and from six consecutive floats.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public final class MatrixSerializer {
   public static Matrix2 read(BinaryReader reader) {
      return new Matrix2(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
   }

   /**
    * The elements go out as M11, M12, M21, M22, M31, M32, the order in which read passes floats to
    * the Matrix2 constructor, so round trips rely on that constructor taking them in this order.
    */
   public static void write(BinaryWriter writer, Matrix2 matrix) {
      writer.write(matrix.getM11());
      writer.write(matrix.getM12());
      writer.write(matrix.getM21());
      writer.write(matrix.getM22());
      writer.write(matrix.getM31());
      writer.write(matrix.getM32());
   }

   private MatrixSerializer() {
   }
}
