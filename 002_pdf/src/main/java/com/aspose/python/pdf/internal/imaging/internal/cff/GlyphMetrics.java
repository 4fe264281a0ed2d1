package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * The horizontal metrics of one glyph (an hmtx entry), in font units.
 */
public class GlyphMetrics
{
   private final int advanceWidth;
   private final int leftSideBearing;

   public GlyphMetrics(int advanceWidth, int leftSideBearing)
   {
      this.advanceWidth = advanceWidth;
      this.leftSideBearing = leftSideBearing;
   }

   public int getAdvanceWidth()
   {
      return advanceWidth;
   }

   public int getLeftSideBearing()
   {
      return leftSideBearing;
   }
}
