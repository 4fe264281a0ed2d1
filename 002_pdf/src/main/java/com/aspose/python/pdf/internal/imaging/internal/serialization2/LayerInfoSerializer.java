/*
 * Reads and writes a LayerInfo as a 32-bit style, a color handled by ColorIo, and a 32-bit hatch
 * value, in that order.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.records.LayerInfo;

public final class LayerInfoSerializer {
   public static LayerInfo read(BinaryReader reader) {
      LayerInfo layer = new LayerInfo();
      layer.setStyle(reader.readInt32());
      layer.setColor(ColorIo.readColor(reader));
      layer.setHatch(reader.readInt32());
      return layer;
   }

   /**
    * The field order matches read exactly; changing either method without the other breaks round
    * trips.
    */
   public static void write(BinaryWriter writer, LayerInfo layer) {
      writer.writeInt32(layer.getStyle());
      ColorIo.writeColor(writer, layer.getColor());
      writer.writeInt32(layer.getHatch());
   }

   private LayerInfoSerializer() {
   }
}
