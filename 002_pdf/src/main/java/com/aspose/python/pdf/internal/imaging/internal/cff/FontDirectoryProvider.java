package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * Where the fonts of the system are and which font stands in by default: the defaults of the
 * font settings (EffectFactory).
 */
interface FontDirectoryProvider
{
   String[] getFontDirectories();

   String getDefaultFontName();
}
