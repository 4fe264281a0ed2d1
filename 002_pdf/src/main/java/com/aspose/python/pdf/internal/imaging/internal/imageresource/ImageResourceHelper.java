/*
 * Reads and writes the fields of one image resource block in a fixed order: a signature, a
 * two-byte id, a length-prefixed name and a length-prefixed data array. ImageResourceSerializer
 * calls the write methods in that order and the read methods in the same order. Each read advances
 * the shared stream, so the sequence must not change. After the name and after the data, a pad
 * byte is written or skipped whenever the stream position is odd. Ids and lengths go through
 * ByteConverter on both sides.
 */
package com.aspose.python.pdf.internal.imaging.internal.imageresource;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import java.util.Arrays;

public final class ImageResourceHelper {
   private static final String SIGNATURE = "8BIM";
   private static final String WRITER_PARAM = "writer";
   private static final String READER_PARAM = "reader";

   private ImageResourceHelper() {
   }

   public static void checkSignature(BinaryReader reader) {
      if (reader == null) {
         throw new ArgumentNullException("reader");
      } else {
         // Reads as many bytes as the signature has characters and decodes them with the default
         // code page, so the comparison is textual. A mismatch throws with both the expected and
         // the actual text.
         byte[] signatureBytes = reader.readBytes("8BIM".length());
         String signature = CodePageEncoding.getDefaultEncoding().decode(signatureBytes, 0, signatureBytes.length);
         if (!"8BIM".equals(signature)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper.format("Invalid Image Resource header. Expected: '{0}'. Actual: '{1}'", new Object[]{"8BIM", signature}));
         }
      }
   }

   public static short readId(BinaryReader reader) {
      if (reader == null) {
         throw new ArgumentNullException("reader");
      } else {
         return readShort(reader);
      }
   }

   public static String readName(BinaryReader reader) {
      if (reader == null) {
         throw new ArgumentNullException("reader");
      } else {
         String name = StringHelper.EMPTY;
         // The length is one byte masked with 255, so it is read as unsigned: a stored byte of -56
         // gives 200.
         byte length = reader.readByte();
         byte[] nameBytes = reader.readBytes(length & 255);
         // A zero length keeps the default name without decoding anything.
         if ((length & 255) > 0) {
            name = CodePageEncoding.getDefaultEncoding().decode(nameBytes, 0, nameBytes.length);
         }

         // If the position is even before the length byte, a 3-byte name ends at an even position
         // and nothing is skipped. A 2-byte name ends at an odd position, so one pad byte is
         // consumed.
         skipPadding(reader);
         return name;
      }
   }

   public static byte[] readData(BinaryReader reader) {
      if (reader == null) {
         throw new ArgumentNullException("reader");
      } else {
         // The four-byte length is used as read, so it must equal the count of data bytes that
         // follow; the pad byte comes after them.
         int length = readInt(reader);
         byte[] data = reader.readBytes(length);
         skipPadding(reader);
         return data;
      }
   }

   public static void writeSignature(BinaryWriter writer) {
      if (writer == null) {
         throw new ArgumentNullException("writer");
      } else {
         // Encoded with the same default code page that checkSignature uses to decode.
         writer.write(CodePageEncoding.getDefaultEncoding().encode("8BIM"));
      }
   }

   /**
    * This is written big-endian with ByteConverter, so readShort, which uses ByteConverter.readShort, reads
    * back the same byte order.
    */
   public static void writeId(BinaryWriter writer, short id) {
      if (writer == null) {
         throw new ArgumentNullException("writer");
      } else {
         writer.write(ByteConverter.toBytes(id));
      }
   }

   public static void writeName(BinaryWriter writer, String name) {
      if (writer == null) {
         throw new ArgumentNullException("writer");
      } else if (name == null) {
         throw new ArgumentNullException("name");
      } else {
         byte[] nameBytes = CodePageEncoding.getDefaultEncoding().encode(name);
         // Names that encode to more than 255 bytes are cut to 255, so the length fits the single
         // byte that readName masks with 255.
         if (nameBytes.length > 255) {
            nameBytes = Arrays.copyOf(nameBytes, 255);
         }

         // A length of 255 is stored as the byte -1 and read back as 255 because of the mask.
         writer.writeByte((byte)nameBytes.length);
         writer.write(nameBytes);
         writePadding(writer);
      }
   }

   public static void writeData(BinaryWriter writer, byte[] data) {
      if (writer == null) {
         throw new ArgumentNullException("writer");
      } else if (data == null) {
         throw new ArgumentNullException("data");
      } else {
         // The length prefix counts only the data, not the pad byte that writePadding may add
         // after it.
         writer.write(ByteConverter.toBytes(data.length));
         writer.write(data);
         writePadding(writer);
      }
   }

   private static short readShort(BinaryReader reader) {
      // Decodes from offset 0 with ByteConverter.readShort, matching ByteConverter.toBytes in
      // writeId.
      return ByteConverter.readShort(reader.readBytes(TypeChecks.sizeOf(7)), 0);
   }

   private static int readInt(BinaryReader reader) {
      return ByteConverter.readInt(reader.readBytes(TypeChecks.sizeOf(9)), 0);
   }

   private static void skipPadding(BinaryReader reader) {
      // Consumes one byte only when the position is odd, mirroring writePadding so both sides stay
      // aligned.
      if (needsPadding(reader.getBaseStream())) {
         reader.readByte();
      }

   }

   private static void writePadding(BinaryWriter writer) {
      if (needsPadding(writer.getBaseStream())) {
         // The pad byte's value is never checked by skipPadding, which only advances past it.
         writer.writeByte(((Byte) TypeChecks.defaultValue(byte.class)).byteValue());
      }

   }

   // Fields are aligned to an even stream position.
   private static boolean needsPadding(ByteStream stream) {
      // A position of 7 gives remainder 1 and needs a pad byte; 8 gives 0 and does not.
      return stream.getPosition() % 2L > 0L;
   }
}
