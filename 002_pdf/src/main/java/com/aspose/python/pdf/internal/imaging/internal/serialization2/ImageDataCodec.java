/*
 * Reads and writes a TextRunItem: a header with position, character count, buffer offset, option
 * flags, rectangle and spacing offset, then a character buffer and an optional block of 32-bit
 * spacing values. The character width fixed at construction selects ASCII or UTF-16 text and 8- or
 * 16-bit codes. read validates the header and seeks to each block relative to baseOffset. write
 * computes both offsets from the writer's position and pads each block to 4 bytes so it lands
 * where its offset says.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.emfobjects.TextRunItem;

public class ImageDataCodec {
   /**
    * Stream position that read adds to both stored offsets before seeking; write does not use it.
    */
   private final long baseOffset;
   private final int charWidth;

   /**
    * Widths other than 1 or 2 are rejected here, so every later branch only handles those two
    * cases.
    */
   public ImageDataCodec(long baseOffset, int charWidth) {
      this.baseOffset = baseOffset;
      if (charWidth != 1 && charWidth != 2) {
         throw new ArgumentOutOfRangeException("stringBufferCharLength");
      } else {
         this.charWidth = charWidth;
      }
   }

   public TextRunItem read(BinaryReader reader) {
      TextRunItem imageData = new TextRunItem();
      imageData.setPosition(IntPointIo.readPoint(reader));
      imageData.setCharCount(reader.readInt32());
      int dataOffset = reader.readInt32();
      imageData.setFlags(reader.readInt32());
      imageData.setRectangle(RectangleSerializer.readRectangle(reader));
      StreamArrayUtils.alignRead(reader, 4);
      int extraOffset = reader.readInt32();
      int charCount = imageData.getCharCount();
      // The product is taken in long so it cannot wrap: 1,200,000,000 characters of width 2 give
      // 2,400,000,000 bytes, above Integer.MAX_VALUE, and throw.
      if (charCount < 0 || (long) charCount * this.charWidth > Integer.MAX_VALUE) {
         throw new ArgumentOutOfRangeException("charCount");
      }
      if (dataOffset < 0) {
         throw new ArgumentOutOfRangeException("dataOffset");
      }
      if (extraOffset < 0) {
         throw new ArgumentOutOfRangeException("extraOffset");
      }
      ByteStream stream = reader.getBaseStream();
      stream.seek(this.baseOffset + (long) dataOffset, 0);
      byte[] bytes = reader.readBytes(charCount * this.charWidth);
      // Option 0x10: the buffer holds numeric character codes instead of text
      if ((imageData.getFlags() & 16) == 16) {
         if (this.charWidth == 1) {
            int[] values = new int[bytes.length];
            imageData.setGlyphIndices(values);
            for(int i = 0; i < values.length; ++i) {
               values[i] = bytes[i] & 255;
            }
         } else {
            // Codes are little-endian byte pairs; for example, 0x41 then 0x01 gives 0x0141 = 321,
            // and an odd trailing byte is dropped.
            int[] values = new int[bytes.length >> 1];
            imageData.setGlyphIndices(values);
            int i = 0;
            for(int j = 0; j + 1 < bytes.length; j += 2) {
               values[i++] = bytes[j] & 255 | (bytes[j + 1] & 255) << 8;
            }
         }
      } else if (this.charWidth == 1) {
         imageData.setText(CodePageEncoding.getAscii().decode(bytes, 0, bytes.length));
      } else {
         imageData.setText(CodePageEncoding.getUnicode().decode(bytes, 0, bytes.length & ~1));
      }

      // This seek runs even when extraOffset is 0, leaving the stream at baseOffset with no
      // spacing read.
      stream.seek(this.baseOffset + (long) extraOffset, 0);
      if (extraOffset > 0) {
         // Option 0x2000 doubles the size of the spacing block
         long spacingByteCount = (imageData.getFlags() & 8192) == 8192 ? charCount * 4L * 2 : charCount * 4L;
         if (spacingByteCount > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("charCount");
         }
         byte[] rawInts = reader.readBytes((int) spacingByteCount);
         // Only charCount ints are kept, so with 0x2000 and 3 characters, 24 bytes are read but
         // only the 3 ints in the first 12 are kept. Math.min also caps the count at the whole
         // ints actually returned.
         int[] ints = new int[Math.min(charCount, rawInts.length >> 2)];
         for(int i = 0; i < ints.length; ++i) {
            ints[i] = ByteConverter.toInt32(rawInts, i << 2);
         }
         imageData.setSpacing(ints);
      }

      return imageData;
   }

   public void write(BinaryWriter writer, TextRunItem imageData) {
      // The count is recomputed from the text's Java char length, so null text writes zero
      // characters and glyph indices are never written.
      imageData.setCharCount(imageData.getText() == null ? 0 : imageData.getText().length());
      byte[] textBytes = new byte[0];
      if (imageData.getCharCount() > 0) {
         if (this.charWidth == 1) {
            textBytes = CodePageEncoding.getAscii().encode(imageData.getText());
         } else {
            textBytes = CodePageEncoding.getUnicode().encode(imageData.getText());
         }
      }

      byte[] valueBytes = null;
      int index = 0;
      int[] values = imageData.getSpacing();
      // Mirrors read: 4 bytes per character, or 8 with 0x2000. For example, 3 characters, 3 values
      // and the flag give 24 bytes, the last 12 left zero.
      int valueByteCount = (imageData.getFlags() & 8192) == 8192 ? imageData.getCharCount() * 4 * 2 : imageData.getCharCount() * 4;
      // Spacing is emitted only with at least one value and non-empty text; otherwise the stored
      // offset is 0, which read treats as no spacing block.
      if (values != null && values.length > 0 && valueByteCount > 0) {
         valueBytes = new byte[valueByteCount];
         for(int k = 0; k < values.length; ++k) {
            System.arraycopy(ByteConverter.getBytes(values[k]), 0, valueBytes, k << 2, 4);
         }
      }

      // The header size is added to the writer's absolute position (100 gives 148), and padding
      // then aligns it, so the stored offsets are absolute positions in the writer's stream.
      int headerEnd = (int)writer.getBaseStream().getPosition() + 8 + 8 + 4 + 4 + 4 + 16 + 4;
      int dataStart = headerEnd + StreamArrayUtils.alignmentPaddingAt(writer, headerEnd, 4);
      IntPointIo.writePoint(writer, imageData.getPosition());
      writer.writeInt32(imageData.getCharCount());
      writer.writeInt32(dataStart);
      writer.writeInt32(imageData.getFlags());
      RectangleSerializer.writeRectangle(writer, imageData.getRectangle());
      if (valueBytes != null) {
         int secondDataStart = dataStart + textBytes.length;
         writer.writeInt32(secondDataStart + StreamArrayUtils.alignmentPaddingAt(writer, secondDataStart, 4));
      } else {
         writer.writeInt32(0);
      }

      // These padding writes must match the alignmentPaddingAt results above, or the blocks would
      // land away from their stored offsets.
      StreamArrayUtils.alignWrite(writer, 4);
      writer.write(textBytes, 0, textBytes.length);
      if (valueBytes != null) {
         StreamArrayUtils.alignWrite(writer, 4);
         writer.write(valueBytes, 0, valueBytes.length);
      }

   }
}
