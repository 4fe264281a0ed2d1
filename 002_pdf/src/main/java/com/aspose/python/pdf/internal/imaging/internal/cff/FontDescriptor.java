/*
 * Holds the metrics, names, style bits and glyph table of one font face and measures text with
 * them. Callers fill it through setters and loadNames, and loadNames must run before matchesAlias
 * and the name getters give results. Widths come from the GlyphTable in charMap: per-character
 * advances are summed in font units and converted to the requested size by scaleToSize.
 * getMaxAdvanceOverhang runs a GlyphMapper over the text to find the tallest glyph. getFileName
 * returns the glyph source's own name, or for other sources a name derived from the family name
 * and face index.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;

public class FontDescriptor
{
   private boolean isOpenType;
   private boolean isItalic;
   private boolean isBold;
   /**
    * isEmbeddable reads from this object, so it must be set through setMetricsFlags before that
    * call.
    */
   private FontFlags flags;
   /**
    * Every language variant stored under the same name id as familyName, filled by loadNames; null
    * until then.
    */
   private String[] aliases;
   private String familyName;
   private String subfamilyName;
   private String uniqueId;
   private String fullName;
   private GlyphTable charMap;
   private int faceIndex;
   private int unitsPerEm;
   private int ascent;
   private int descent;
   private int lineGap;
   private int weight;
   private int stretch;
   private int xMin;
   private int yMin;
   private int xMax;
   private int yMax;
   private int slantAngle;
   private int underlineOffset;
   private int capHeight;
   private int xHeight;
   private int stemV;
   private int flagBits;
   private float fontSize;
   private GlyphSource glyphSource;
   private byte[] fontData;
   private short usWeight;
   private short fsType = 0;
   private short fsSelection = 0;

   public FontDescriptor()
   {
   }

   public String getFamilyName()
   {
      return familyName;
   }

   public String getSubfamilyName()
   {
      return subfamilyName;
   }

   public String getUniqueId()
   {
      return uniqueId;
   }

   public String getFullName()
   {
      return fullName;
   }

   /**
    * A NamedFontSource supplies its own name. Any other source gets a synthetic name from
    * buildFileName, which needs familyName to be set.
    */
   public String getFileName()
   {
      if ((glyphSource == null))
      {
         return null;
      }
      return (TypeChecks.isInstance(glyphSource, NamedFontSource.class) ? ((NamedFontSource)glyphSource).getName() : buildFileName());
   }

   public GlyphTable getCharMap()
   {
      return charMap;
   }
   public void setCharMap(GlyphTable value)
   {
      charMap = value;
   }

   public int getFaceIndex()
   {
      return faceIndex;
   }
   public void setFaceIndex(int value)
   {
      faceIndex = value;
   }

   public int getUnitsPerEm()
   {
      return unitsPerEm;
   }
   public void setUnitsPerEm(int value)
   {
      unitsPerEm = value;
   }

   public int getAscent()
   {
      return ascent;
   }
   public void setAscent(int value)
   {
      ascent = value;
   }

   public int getDescent()
   {
      return descent;
   }
   public void setDescent(int value)
   {
      descent = value;
   }

   public int getLineHeight()
   {
      return ascent + descent;
   }

   public int getLineGap()
   {
      return lineGap;
   }
   public void setLineGap(int value)
   {
      lineGap = value;
   }

   public int getWeight()
   {
      return weight;
   }
   public void setWeight(int value)
   {
      weight = value;
   }

   public int getXMin()
   {
      return xMin;
   }
   public void setXMin(int value)
   {
      xMin = value;
   }

   public int getYMin()
   {
      return yMin;
   }
   public void setYMin(int value)
   {
      yMin = value;
   }

   public int getXMax()
   {
      return xMax;
   }
   public void setXMax(int value)
   {
      xMax = value;
   }

   public int getYMax()
   {
      return yMax;
   }
   public void setYMax(int value)
   {
      yMax = value;
   }

   public int getStretch()
   {
      return stretch;
   }
   public void setStretch(int value)
   {
      stretch = value;
   }

   public int getSlantAngle()
   {
      return slantAngle;
   }
   public void setSlantAngle(int value)
   {
      slantAngle = value;
   }

   public int getUnderlineOffset()
   {
      return underlineOffset;
   }
   public void setUnderlineOffset(int value)
   {
      underlineOffset = value;
   }

   public int getCapHeight()
   {
      return capHeight;
   }
   public void setCapHeight(int value)
   {
      capHeight = value;
   }

   public int getXHeight()
   {
      return xHeight;
   }
   public void setXHeight(int value)
   {
      xHeight = value;
   }

   public int getStemV()
   {
      return stemV;
   }
   public void setStemV(int value)
   {
      stemV = value;
   }

   public int getFlagBits()
   {
      return flagBits;
   }
   public void setFlagBits(int value)
   {
      flagBits = value;
   }

   public float getFontSize()
   {
      return fontSize;
   }
   public void setFontSize(float value)
   {
      fontSize = value;
   }

   public float measureString(String s, float fontSize)
   {
      // s must not be null, because its length is read before anything is measured.
      return measureRange(s, 0, s.length(), fontSize);
   }

   public float measureRange(String s, int start, int count, float fontSize)
   {
      // The end is clamped to the string length, so a count running past the end measures only the
      // remaining characters. For "abc" with start 1 and count 5, end becomes 3 and two advances
      // are summed. start is used as given, so a negative start makes charAt throw.
      int end = start + count;
      if (end > s.length())
      {
         end = s.length();
      }

      // Advances are summed as integers in font units and scaled once at the end, so no rounding
      // happens per character.
      int w = 0;
      for (int i = start; i < end; i++)
      {
         w += getGlyphAdvance(s.charAt(i));
      }
      return scaleToSize(w, fontSize);
   }

   public float measureChar(char ch, float fontSize)
   {
      return scaleToSize(getGlyphAdvance(ch), fontSize);
   }

   private int getGlyphAdvance(char ch)
   {
      // Characters the table lacks take its fallback glyph and still add that glyph's advance;
      // charMap must be set first.
      return charMap.getGlyphOrFallback(ch).getAdvance();
   }

   /**
    * Returns -1 when the text is empty or no character gets a glyph id of 0 or more, because max
    * starts at -1.
    */
   public final short getMaxAdvanceOverhang(String text)
   {
      GlyphMapper mapper = new GlyphMapper(this, false);

      {
         // The first pass registers every character, so the mapper holds all needed glyph codes
         // before getGlyphs builds the outline map in a single call.
         for (int i = 0; i < text.length(); i++)
         {
            mapper.getGlyphId(text.charAt(i));
         }
      }

      ObjectHashtable glyphMap = mapper.getGlyphs();

      short max = -1;
      {
         for (int i = 0; i < text.length(); i++)
         {
            int glyphId = mapper.getGlyphId(text.charAt(i));
            // The mapper returns -1 for zero-width glyphs outside its combining-mark ranges, and
            // those characters are skipped.
            if (glyphId >= 0)
            {
               GlyphOutline glyph = (GlyphOutline)glyphMap.get(glyphId);
               if (glyph.getMaxY() > max)
               {
                  max = glyph.getMaxY();
               }
            }
         }
      }
      return max;
   }

   /**
    * Converts font units to the given size as value * fontSize / unitsPerEm. With unitsPerEm 2048,
    * fontSize 12 and an advance of 1024, the divisor is 2048 / 12 ≈ 170.67 and the result is 6.0.
    * Because the arithmetic is float, a unitsPerEm of 0 yields infinity or NaN rather than an
    * exception.
    */
   public float scaleToSize(float value, float fontSize)
   {
      return value / ((float)unitsPerEm / fontSize);
   }

   public void loadNames(NameTable table)
   {
      // getName throws InvalidOperationException when name ids 1, 2 or 4 are absent, so loading
      // fails for such a table. The full name (id 6) goes through findName and may stay null.
      familyName = table.getName(1);
      subfamilyName = table.getName(2);
      uniqueId = table.getName(4);
      fullName = table.findName(6);
      aliases = table.getAllNames(1);
   }

   /**
   Returns true, if the font has an alias name.

   @param name The name of the font to check.

   @return True, if the font uses the passed alias name.
   */
   public boolean matchesAlias(String name)
   {
      // aliases is filled by loadNames, which must run first. Each stored variant is compared with
      // StringChecks.isEqual, and the first match ends the search.
      for (String alias : aliases)
      {
         if (StringChecks.isEqual(alias, name))
         {
            return true;
         }
      }
      return false;
   }

   /**
   Returns the font flags.

   @return Flags of the font.
   */
   FontFlags getMetricsFlags()
   {
      return flags;
   }
   void setMetricsFlags(FontFlags value)
   {
      flags = value;
   }

   /**
   Gets whether font is bold.

   @return Whether font is bold.
   */
   public boolean isBoldFlag()
   {
      return isBold;
   }
   void setBold(boolean value)
   {
      isBold = value;
   }

   /**
   Gets whether font is OpenType.

   @return Whether font is OpenType.
   */
   public boolean isOpenTypeFlag()
   {
      return isOpenType;
   }
   void setOpenType(boolean value)
   {
      isOpenType = value;
   }

   /**
   Gets whether font is italic.

   @return Whether font is italic.
   */
   public boolean isItalicFlag()
   {
      return isItalic;
   }
   void setItalic(boolean value)
   {
      isItalic = value;
   }

   public GlyphSource getGlyphSource()
   {
      return glyphSource;
   }
   public void setGlyphSource(GlyphSource value)
   {
      glyphSource = value;
   }

   public boolean isEmbeddable()
   {
      // Delegates to the metrics flags, so setMetricsFlags must have been called before this.
      return flags.isEmbeddable();
   }

   public byte[] getFontData()
   {
      return fontData;
   }
   public void setFontData(byte[] value)
   {
      fontData = value;
   }

   public short getUsWeight()
   {
      return usWeight;
   }
   public void setUsWeight(short value)
   {
      usWeight = value;
   }

   public short getFsSelection()
   {
      return fsSelection;
   }
   public void setFsSelection(short value)
   {
      fsSelection = value;
   }

   public short getFsType()
   {
      return fsType;
   }
   public void setFsType(short value)
   {
      fsType = value;
   }

   /**
    * Produces "<guid>.otf" or "<guid>.ttf". The GUID bytes come only from the family name's hash
    * and the face index, so faces with the same family name and index get the same file name.
    */
   private String buildFileName()
   {
      String ver = "D";
      // Determine the file name from hashed name of font and its face index.
      byte[] bytes = new byte[16];

      // Bytes 0-3 take familyName.hashCode() and bytes 4-7 the face index, while the other eight
      // bytes stay zero. familyName must be non-null at this point.
      StringChecks.writeInt(familyName.hashCode(), bytes, 0);
      StringChecks.writeInt(faceIndex, bytes, 4);

      String guid = new Guid(bytes).format(ver);
      // The extension follows the isOpenType flag, not the content of fontData.
      String format = isOpenType ? "otf" : "ttf";
      return StringHelper.format("{0}.{1}", new Object[] { guid, format });
   }

}
