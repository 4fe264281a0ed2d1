/*
 * Extends the LogFontEx layout of ColorTableSerializer with a trailing design vector handled by
 * HeaderSignatureCodec. read always wraps the table in a LogFontExDv and consumes the vector.
 * write appends it only when given a LogFontExDv, so a plain LogFontEx is written with the base
 * fields alone.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.metafileobjects.LogFontEx;
import com.aspose.python.pdf.internal.metafileobjects.LogFontExDv;

public final class ExtendedColorSerializer {
   public static LogFontEx read(BinaryReader reader) {
      LogFontEx table = ColorTableSerializer.read(reader);
      LogFontExDv extended = new LogFontExDv(table);
      extended.setDesignVector(HeaderSignatureCodec.readSignedHeader(reader));
      return extended;
   }

   public static void write(BinaryWriter writer, LogFontEx table) {
      ColorTableSerializer.write(writer, table);
      if (table instanceof LogFontExDv) {
         HeaderSignatureCodec.writeSignedHeader(writer, ((LogFontExDv)table).getDesignVector());
      }

   }

   private ExtendedColorSerializer() {
   }
}
