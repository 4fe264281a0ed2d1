package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * The glyph data of a font file, by its path; the path is the font's file name.
 */
public class NamedFontSource extends GlyphSource
{
   private final String name;

   public NamedFontSource(String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return name;
   }
}
