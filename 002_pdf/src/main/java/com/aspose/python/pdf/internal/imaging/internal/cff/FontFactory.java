package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.cmap.CmapFormat4;
import com.aspose.python.pdf.internal.imaging.internal.font.SfntData;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryWriter;

/**
 * Reads the glyphs of a font from its TrueType data (the font descriptor's font data) and writes
 * the font program a document embeds: the whole font, or a subset that holds the glyphs a
 * GlyphMapper has mapped, numbered as the mapper numbers them, with a cmap of the mapped
 * characters.
 */
class FontFactory
{
   /** The outlines of the mapped glyphs by their new glyph id. */
   ObjectHashtable buildGlyphMap(FontDescriptor font, CharIndexMap glyphCodes, int unitsPerEm)
   {
      return SfntData.readGlyphs(requireData(font), font.getFaceIndex(), glyphCodes, unitsPerEm);
   }

   /** Writes the whole font program, as an OpenType font with layout substitution needs all its glyphs. */
   void layoutGlyphs(FontDescriptor font, ByteStream output)
   {
      byte[] data = requireData(font);
      output.write(data, 0, data.length);
   }

   /**
    * Writes the font program: with subset, the glyphs of glyphCodes (original glyph index to new
    * id) and a cmap of charGlyphs (character to new id); otherwise the whole font. The subset holds
    * only the mapped glyphs whether or not trimIndices is set.
    */
   void layoutGlyphsWithMaps(FontDescriptor font, CharIndexMap charGlyphs, CharIndexMap glyphCodes, ByteStream output,
         boolean subset, boolean trimIndices)
   {
      byte[] data = requireData(font);
      if (subset)
      {
         data = SfntData.writeSubset(data, font.getFaceIndex(), glyphCodes, buildCmap(charGlyphs), true);
      }
      output.write(data, 0, data.length);
   }

   /** A cmap table with one Windows Unicode (3, 1) format 4 subtable. */
   private static byte[] buildCmap(CharIndexMap charGlyphs)
   {
      CmapFormat4 subtable = new CmapFormat4(null);
      subtable.loadCodes(charGlyphs);
      ImageStream stream = new ImageStream();
      BinaryWriter writer = new BinaryWriter(stream);
      writer.writeShort(0);
      writer.writeShort(1);
      writer.writeShort(3);
      writer.writeShort(1);
      writer.writeInt(12);
      subtable.writeTable(writer);
      writer.flush();
      return stream.toArray();
   }

   private static byte[] requireData(FontDescriptor font)
   {
      if (font.getFontData() == null)
      {
         throw new InvalidOperationException("The font has no font data to read glyphs from.");
      }
      return font.getFontData();
   }
}
