/*
 * Reads and writes a LogFontEx as the base record handled by BitmapInfoCodec followed by three
 * fixed-width UTF-16 strings: full name, style and script. read and write use the same field order
 * and widths, so a change to one must be made in both.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.metafileobjects.LogFontEx;
import java.util.Arrays;

public final class ColorTableSerializer {
   public static LogFontEx read(BinaryReader reader) {
      LogFont info = BitmapInfoCodec.readBitmapInfo(reader);
      LogFontEx table = new LogFontEx(info);
      // Three fixed-size UTF-16 fields: 128, 64 and 64 bytes
      byte[] bytes = reader.readBytes(256);
      table.setFullName(CodePageEncoding.getUnicode().decode(bytes, 0, 128));
      table.setStyle(CodePageEncoding.getUnicode().decode(bytes, 128, 64));
      table.setScript(CodePageEncoding.getUnicode().decode(bytes, 192, 64));
      return table;
   }

   public static void write(BinaryWriter writer, LogFontEx table) {
      CodePageEncoding encoding = CodePageEncoding.getUnicode();
      BitmapInfoCodec.writeBitmapInfo(writer, table);
      writeFixed(writer, encoding.encode(table.getFullName()), 128);
      writeFixed(writer, encoding.encode(table.getStyle()), 64);
      writeFixed(writer, encoding.encode(table.getScript()), 64);
   }

   /**
    * Arrays.copyOf pads a short encoding with zero bytes and cuts a long one, so each field always
    * takes exactly size bytes; for example, a 4-character style encodes to 8 bytes and gains 56
    * zeros to fill its 64.
    */
   private static void writeFixed(BinaryWriter writer, byte[] data, int size) {
      writer.write(Arrays.copyOf(data, size));
   }

   private ColorTableSerializer() {
   }
}
