package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * One glyph of a font's character map: the character, its glyph index and its horizontal metrics
 * in font units.
 */
public class GlyphEntry
{
   private final char character;
   private final int glyphIndex;
   private final int advance;
   private final int leftSideBearing;

   public GlyphEntry(char character, int glyphIndex, int advance, int leftSideBearing)
   {
      this.character = character;
      this.glyphIndex = glyphIndex;
      this.advance = advance;
      this.leftSideBearing = leftSideBearing;
   }

   public char getCharacter()
   {
      return character;
   }

   public int getGlyphIndex()
   {
      return glyphIndex;
   }

   /** The glyph index, as the glyph mapper names it. */
   public int getIndex()
   {
      return glyphIndex;
   }

   public int getAdvance()
   {
      return advance;
   }

   public int getLeftSideBearing()
   {
      return leftSideBearing;
   }
}
