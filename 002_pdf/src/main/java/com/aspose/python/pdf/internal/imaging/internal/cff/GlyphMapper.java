package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.cmap.CmapFormat2;
import com.aspose.python.pdf.internal.imaging.internal.cmap.CmapFormat4;

/**
This class maps unicode characters to glyph IDs and produces the data to be
written in the PDF font program.
*/
public class GlyphMapper
{
   private final FontDescriptor font;
   private final boolean useSubstitution;
   private final CharIndexMap charGlyphs = new CharIndexMap();

   // glyph code to glyph id
   private final CharIndexMap glyphCodes = new CharIndexMap();

   /**
   Initializes a new instance of this class.

   @param font Associated font object.
   @param isSymbolic Whether the font is symbolic.
   */
   public GlyphMapper(FontDescriptor font, boolean isSymbolic)
   {
      this(font, isSymbolic, false);
   }

   /**
   Initializes a new instance of this class.

   @param font Associated font object.
   @param isSymbolic Whether the font is symbolic.
   @param useSubstitution Whether the layout may be substituted.
   */
   public GlyphMapper(FontDescriptor font, boolean isSymbolic, boolean useSubstitution)
   {
      this.font = font;
      this.useSubstitution = useSubstitution;

      if (!font.isOpenTypeFlag() && !isSymbolic)
      {
         getGlyphId('\uffff');
      }
      else
      {
         loadCmapEntries();
      }
   }

   /**
   Adds a numeric glyph id to the mapper.

   @param id The glyph id.
   */
   public final void addGlyphId(int id)
   {
      // The id is stored as both key and value, and it counts toward glyphCodes.size(), the next
      // id allocated.
      glyphCodes.put(id, id);
   }

   /**
   Maps the specified character to a glyph ID. Allocates a new
   glyph ID if necessary.

   @param ch Character to be mapped.

   @return Glyph mapped.
   */
   public int getGlyphId(char ch)
   {
      int glyphIndex;

      // Lookup a cached entry.
      Object index = charGlyphs.get(ch);
      if (index != null)
      {
         glyphIndex = TypeChecks.cast(index, int.class).intValue();
      }
      else
      {
         // Lookup the font's character map table.
         GlyphEntry glyph = font.getCharMap().getGlyphOrFallback(ch);
         // A zero-advance glyph outside U+0300..U+036F and U+0900..U+0954 gives -1. It is not
         // cached, so later calls repeat the lookup.
         if (glyph.getAdvance() == 0 && (ch < '\u0300' || (ch > '\u036F' && ch < '\u0900') || ch > '\u0954'))
         {
            // Zero-width glyph outside the combining mark ranges.
            return -1;
         }

         // Get the general glyph index.
         index = glyphCodes.get(glyph.getIndex());
         if (index != null)
         {
            glyphIndex = TypeChecks.cast(index, int.class).intValue();
         }
         else
         {
            // Allocate a new index starting at 0.
            glyphIndex = glyphCodes.size();
            glyphCodes.put(glyph.getIndex(), glyphIndex);
         }

         // Cache the char-gid entry.
         charGlyphs.put(ch, glyphIndex);
      }

      return glyphIndex;
   }

   /**
   Lays out the font glyph data.

   @param fontData View of original font data.
   @param subset Whether to write a font subset.
   */
   public void layout(ByteStream fontData, boolean subset)
   {
      layout(fontData, subset, false);
   }

   /**
   Lays out the font glyph data.

   @param fontData View of original font data.
   @param subset Whether to write a font subset.
   @param trimIndices Whether to trim glyph indices.
   */
   public void layout(ByteStream fontData, boolean subset, boolean trimIndices)
   {
      FontFactory factory = new FontFactory();

      // The substitution layout is used only for OpenType fonts built with useSubstitution. All
      // others are laid out from the char and glyph maps.
      if (font.isOpenTypeFlag() && useSubstitution)
      {
         factory.layoutGlyphs(font, fontData);
      }
      else
      {
         factory.layoutGlyphsWithMaps(font, charGlyphs, glyphCodes, fontData, subset, trimIndices);
      }
   }

   public ObjectHashtable getGlyphs()
   {
      FontFactory factory = new FontFactory();
      return factory.buildGlyphMap(font, glyphCodes, font.getUnitsPerEm());
   }

   public CharIndexMap getCharGlyphMap()
   {
      return charGlyphs;
   }

   public FontDescriptor getFont()
   {
      return font;
   }

   /**
    * Stores the font's own glyph index for each character, without touching glyphCodes. getGlyphId
    * then returns those raw indices from its cache.
    */
   private void loadCmapEntries()
   {
      CmapFormat4 cmapTable = TypeChecks.tryCast(font.getMetricsFlags().getCmapTable(), CmapFormat4.class);
      if (cmapTable != null)
      {
         int segCount = cmapTable.getSegCount();
         int[] startCodes = cmapTable.getStartCodes();
         int[] endCodes = cmapTable.getEndCodes();
         // The segment count is clamped to the array lengths so a short array cannot cause an
         // out-of-range read.
         segCount = Math.min(segCount, Math.min(startCodes.length, endCodes.length));

         for (int i = 0; i < segCount; i++)
         {
            int startCode = startCodes[i];
            int endCode = endCodes[i];
            for (int code = startCode; code <= endCode; code++)
            {
               char ch = (char)code;

               // Lookup the font's character map table.
               GlyphEntry glyph = font.getCharMap().getGlyphOrFallback(ch);
               charGlyphs.put(ch, glyph.getIndex());
            }
         }
      }
      else
      {
         CmapFormat2 cmapTable2 = TypeChecks.tryCast(font.getMetricsFlags().getCmapTable(), CmapFormat2.class);
         if (cmapTable2 != null)
         {
            // The bound is exclusive because a char counter with <= would wrap from 0xFFFF to 0
            // and never stop. U+FFFF is therefore not mapped here.
            for (char code = 0; code < 0xFFFF; code++)
            {
               char ch = code;
               int index = cmapTable2.getGlyphIndex(ch);
               // Lookup the font's character map table.
               charGlyphs.put(ch, index);
            }
         }
      }
   }
}
