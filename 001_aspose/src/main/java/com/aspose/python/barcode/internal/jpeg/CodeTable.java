/*
 * Holds one table of BLOCK_SIZE integers plus an id byte: the low nibble is the table number, and
 * the high nibble picks the entry width, with 0 meaning one byte per entry and any other value
 * two. create builds a table by scaling a base table. read parses every table in one
 * length-prefixed segment from a MarkerReader. write emits the two marker bytes, the length and
 * each table. read stores the i-th stream entry at values[ZigZag.ORDER[i]] and write reads back
 * the same index, so a table that is read writes out in its stream order.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;

public class CodeTable {
   public int[] values = new int[JpegConstants.BLOCK_SIZE];
   public byte id;

   public byte getHighNibble() {
      return (byte)((this.id & 255) >> 4);
   }

   public void setHighNibble(byte value) {
      this.id = (byte)(this.id & 15 | (value & 255) << 4);
   }

   public byte getLowNibble() {
      return (byte)(this.id & 255 & 15);
   }

   public void setLowNibble(byte value) {
      // Only the low four bits are cleared and value is ORed in without a nibble mask, so a value
      // above 15 also sets high-nibble bits; callers pass 0 to 15.
      this.id = (byte)(this.id & 255 & 240 | value & 255);
   }

   public static CodeTable create(byte tableId, byte[] baseValues, int scale, boolean limitToByte) {
      CodeTable table = new CodeTable();
      table.setLowNibble(tableId);
      table.setHighNibble((byte)0);

      // Scale the base values by a percentage, clamping to the valid range
      for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
         // Rounds to the nearest percent: base 16 at scale 50 gives (800 + 50) / 100 = 8, while
         // base 1 at scale 10 gives 60 / 100 = 0, which the next check lifts to 1.
         int value = ((baseValues[i] & 255) * scale + 50) / 100;
         if (value <= 0) {
            value = 1;
         }

         if (value > 32767) {
            value = 32767;
         }

         if (limitToByte && value > 255) {
            value = 255;
         }

         table.values[i] = value & 65535;
      }

      return table;
   }

   public static CodeTable[] read(MarkerReader reader) {
      GenericList<CodeTable> tables = new GenericList();
      int[] lengthHolder = new int[]{0};
      reader.readWord(lengthHolder);
      int length = lengthHolder[0];
      // The length word counts its own two bytes, so position starts at 2 and tables are read
      // until the id and entry bytes consumed reach length.
      int position = 2;

      while (position < length) {
         CodeTable table = new CodeTable();
         int value;
         int[] idHolder = new int[]{0};
         reader.readByte(idHolder);
         table.id = (byte)idHolder[0];
         position++;

         for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
            value = 0;
            if ((table.getHighNibble() & 255) == 0) {
               int[] byteHolder = new int[]{0};
               reader.readByte(byteHolder);
               value = byteHolder[0];
               position++;
            } else {
               int[] wordHolder = new int[]{0};
               reader.readWord(wordHolder);
               value = wordHolder[0];
               position += 2;
            }

            table.values[ZigZag.ORDER[i]] = value & 65535;
         }

         tables.addItem(table);
      }

      return (CodeTable[])tables.toArray(new CodeTable[0]);
   }

   static void write(JpegWriter writer, CodeTable[] tables) {
      writer.writeByte((byte)-1);
      writer.writeByte((byte)-37);
      int length = 2;

      for (CodeTable table : tables) {
         // Each table adds its id byte plus 64 entries of 1 + high-nibble bytes; two one-byte
         // tables give 2 + 65 + 65 = 132.
         length = (65 + JpegConstants.BLOCK_SIZE * (table.getHighNibble() & 255) + (length & 65535)) & 65535;
      }

      writer.writeWord(length);

      for (CodeTable table : tables) {
         writer.writeByte(table.id);

         for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
            if ((table.getHighNibble() & 255) == 0) {
               writer.writeByte((byte)(table.values[ZigZag.ORDER[i]] & 255));
            } else {
               writer.writeWord(table.values[ZigZag.ORDER[i]]);
            }
         }
      }

   }
}
