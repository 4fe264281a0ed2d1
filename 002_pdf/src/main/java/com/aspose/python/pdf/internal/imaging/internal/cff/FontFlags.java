package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.cmap.CmapSubtable;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryWriter;

/**
 * What a font's tables tell of the font as a whole: whether its character map is a Unicode one
 * (the cmap subtables build their glyph tables with it) and whether its OS/2 embedding
 * permissions let it be embedded.
 */
public class FontFlags extends FontTableContext
{
   private final boolean unicode;
   private final boolean embeddable;
   private CmapSubtable cmapTable;

   public FontFlags(boolean unicode, boolean embeddable)
   {
      this.unicode = unicode;
      this.embeddable = embeddable;
   }

   public boolean isUnicode()
   {
      return unicode;
   }

   public boolean isEmbeddable()
   {
      return embeddable;
   }

   /** The cmap subtable that maps the font's characters. */
   public CmapSubtable getCmapTable()
   {
      return cmapTable;
   }

   public void setCmapTable(CmapSubtable value)
   {
      cmapTable = value;
   }

   /** The flags are read from other tables and have no table of their own to write. */
   @Override
   void write(BinaryWriter writer)
   {
   }
}
