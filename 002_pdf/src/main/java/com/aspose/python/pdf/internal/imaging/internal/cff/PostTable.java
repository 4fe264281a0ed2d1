/*
 * Reads, rewrites and subsets a PostScript post table. The constructor parses the 32-byte header
 * and, for version 2.0, the per-glyph name indices and the custom Pascal-string names, and write
 * emits the same layout. read takes a map from old to new glyph indices and, for version 2.0,
 * rebuilds the index array and name list for the kept glyphs, so it must run before write when a
 * subset is written. Versions other than 1.0, 2.0 and 3.0 make the constructor, write and read
 * throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;

class PostTable extends FontTableContext
{
   int version;
   int italicAngle;
   short underlinePosition;
   short underlineThickness;
   int isFixedPitch;
   int minMemType42;
   int maxMemType42;
   int minMemType1;
   int maxMemType1;

   /**
    * Versions are 16.16 fixed-point numbers, so 65536 is 1.0 and 131072 is 2.0. VERSION_2_5 is not
    * a case in any switch, so such tables throw.
    */
   static final int VERSION_1_0 = 65536;
   static final int VERSION_2_0 = 131072;
   static final int VERSION_2_5 = 151552;
   static final int VERSION_3_0 = 196608;


   int numGlyphs;
   int[] glyphNameIndex;
   ObjectList<String> glyphNames;

   /**
    * Name indices below this count refer to the standard Macintosh glyph names and carry no string
    * in the table; index 258 is the first custom name.
    */
   private static final int STANDARD_MAC_NAME_COUNT = 258;

   // sfnt-postscript name table (post)

   PostTable(BinaryReader reader)
   {
      // Table version determines what type of data follows the common header.
      version = reader.readInt();
      italicAngle = reader.readInt();
      underlinePosition = reader.readShort();
      underlineThickness = reader.readShort();
      isFixedPitch = reader.readInt();
      minMemType42 = reader.readInt();
      maxMemType42 = reader.readInt();
      minMemType1 = reader.readInt();
      maxMemType1 = reader.readInt();

      switch (version)
      {
         case VERSION_1_0:
         case VERSION_3_0:
         {
            // TrueType and OpenType glyph indexes are already suitable.
            break;
         }
         case VERSION_2_0:
         {
            // Glyph name indices followed by Pascal-string glyph names.
            numGlyphs = reader.readReversedInt() & 0xFFFF;
            glyphNameIndex = new int[numGlyphs];
            int maxGlyphIndex = 0;
            for (int i = 0; i < glyphNameIndex.length; i++)
            {
               int v = reader.readReversedInt();
               glyphNameIndex[i] = (v & 0xFFFF);
               // Indices above 32767 are left out of the maximum, so they do not raise the number
               // of custom names that are read.
               if ((v & 0xFFFF) <= Short.MAX_VALUE)
               {
                  maxGlyphIndex = MathUtils.max(v & 0xFFFF, maxGlyphIndex);
               }
            }

            // One custom name is read for each index from 258 up to the largest index seen. A
            // maximum of 260 reads three names, and a maximum below 258 reads none.
            int indexCount = Math.max(maxGlyphIndex - STANDARD_MAC_NAME_COUNT + 1, 0);
            glyphNames = new ObjectList<String>(indexCount);
            for (int i = 0; i < indexCount; i++)
            {
               glyphNames.addItem(readPascalString(reader));
            }
            break;
         }
         default:
         {
            throw new InvalidOperationException("Unexpected PostScript table version.");
         }
      }
   }

   @Override
   void write(BinaryWriter writer)
   {
      // Writes the header fields in the same order and widths the constructor reads them.
      writer.writeInt(version);
      writer.writeInt(italicAngle);
      writer.writeShort(underlinePosition);
      writer.writeShort(underlineThickness);
      writer.writeInt(isFixedPitch);
      writer.writeInt(minMemType42);
      writer.writeInt(maxMemType42);
      writer.writeInt(minMemType1);
      writer.writeInt(maxMemType1);

      switch (version)
      {
         case VERSION_1_0:
         case VERSION_3_0:
         {
            // TrueType and OpenType glyph indexes are already suitable.
            break;
         }
         case VERSION_2_0:
         {
            // Glyph name indices followed by Pascal-string glyph names.
            writer.writeShort(numGlyphs);
            // numGlyphs is written separately from the array, so the two must agree, as they do
            // after construction or readGlyphNames.
            for (int index : glyphNameIndex)
            {
               writer.writeShort(index);
            }

            for (int i = 0; i < glyphNames.size(); i++)
            {
               writePascalString(glyphNames.get_Item(i), writer);
            }

            break;
         }
         default:
         {
            throw new InvalidOperationException("Unexpected PostScript table version.");
         }
      }
   }

   void read(CharIndexMap table)
   {
      // The memory-usage fields are zeroed before the version check, so they are written as zero
      // whatever the version path.
      minMemType42 = 0;
      maxMemType42 = 0;
      minMemType1 = 0;
      maxMemType1 = 0;

      switch (version)
      {
         case VERSION_1_0:
         case VERSION_3_0:
         {
            // TrueType and OpenType glyph indexes are already suitable.
            break;
         }
         case VERSION_2_0:
         {
            readGlyphNames(table);
            break;
         }
         default:
         {
            throw new InvalidOperationException("Unexpected PostScript table version.");
         }
      }
   }

   private void readGlyphNames(CharIndexMap table)
   {
      // table maps each kept glyph's old index (key) to its new index (value). Because
      // remapIndices is sized by the entry count, new indices must lie from 0 to size-1; others
      // are skipped and their slots stay 0. Old indices outside the original array get name index
      // 0.
      int[] remapIndices = new int[table.size()];
      ObjectList newGlyphNames = new ObjectList();
      for (int i = 0; i < table.size(); i++)
      {
         int oldIndex = table.keyAt(i);
         int newIndex = TypeChecks.cast(table.valueAt(i), int.class).intValue();
         if (newIndex < 0 || newIndex >= remapIndices.length)
         {
            continue;
         }
         int nameIndex = (oldIndex >= 0 && oldIndex < glyphNameIndex.length) ? glyphNameIndex[oldIndex] : 0;
         // Custom names are copied into the new list and renumbered from 258, while standard
         // indices and those above 32767 are kept as they are. If the first kept custom-named
         // glyph had index 300, its name is at old list position 42 and its new index is 258.
         if (nameIndex >= STANDARD_MAC_NAME_COUNT && nameIndex <= Short.MAX_VALUE)
         {
            // Add custom name but reuse duplicates.
            String name = glyphNames.get_Item(nameIndex - STANDARD_MAC_NAME_COUNT);
            newGlyphNames.addItem(name);
            // indexOfItem finds the first occurrence, so a repeated name maps to the index of its
            // earliest copy.
            int firstIndex = newGlyphNames.indexOfItem(name);
            remapIndices[newIndex] = (firstIndex + STANDARD_MAC_NAME_COUNT) & 0xFFFF;
         }
         else
         {
            remapIndices[newIndex] = nameIndex & 0xFFFF;
         }
      }

      // The count is cut to 16 bits, as in the constructor.
      numGlyphs = table.size() & 0xFFFF;
      glyphNameIndex = remapIndices;
      glyphNames = newGlyphNames;
   }

   private static String readPascalString(BinaryReader reader)
   {
      // The length prefix is one unsigned byte, so a name has 0 to 255 bytes.
      int byteLength = reader.readByte() & 0xFF;
      byte[] b = reader.readBytes(byteLength);
      return CodePageEncoding.getInstance().decode(b, 0, b.length);
   }

   private static void writePascalString(String text, BinaryWriter writer)
   {
      // The limit is checked on the character count, and the prefix then stores the encoded byte
      // count in one byte.
      if (text.length() > 255) throw new InvalidOperationException("The PostScript glyph name is too long.");
      byte[] b = CodePageEncoding.getInstance().encode(text);
      writer.writeByte((byte)b.length);
      writer.writeBytes(b, 0, b.length);
   }
}
