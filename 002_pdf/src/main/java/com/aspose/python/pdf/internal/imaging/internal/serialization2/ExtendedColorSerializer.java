package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.records.ColorTable;
import com.aspose.python.pdf.internal.records.ExtendedColorTable;

public final class ExtendedColorSerializer {
   public static ColorTable read(BinaryReader reader) {
      ColorTable table = ColorTableSerializer.read(reader);
      ExtendedColorTable extended = new ExtendedColorTable(table);
      extended.setSignedHeader(HeaderSignatureCodec.readSignedHeader(reader));
      return extended;
   }

   public static void write(BinaryWriter writer, ColorTable table) {
      ColorTableSerializer.write(writer, table);
      if (table instanceof ExtendedColorTable) {
         HeaderSignatureCodec.writeSignedHeader(writer, ((ExtendedColorTable)table).getSignedHeader());
      }

   }

   private ExtendedColorSerializer() {
   }
}
