package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;

import java.util.HashMap;
import java.util.Map;

/**
 * The font settings of the imaging engine (graphics.FontSettings and the font cache read them):
 * the font folders the caller sets, the system's font folders and default font from a
 * FontDirectoryProvider, the default font name and whether a system alternative font may be used.
 * One instance serves the process (getInstance). It also makes the scene's fonts: a face found
 * by family name and style among the system's fonts (font3.FontFactory), at an em size.
 */
public final class EffectFactory
{
   private static final EffectFactory instance = new EffectFactory(createDefault());

   private final FontDirectoryProvider defaults;
   private String[] fontsFolders;
   private boolean recursive;
   private String defaultFontName;
   private boolean useSystemAlternativeFont;
   private final Map<String, FontDescriptor> faces = new HashMap<String, FontDescriptor>();

   public EffectFactory(FontDirectoryProvider defaults)
   {
      this.defaults = defaults;
      reset();
   }

   /** The system's font folders and default font. */
   public static FontDirectoryProvider createDefault()
   {
      return new SystemFontDirectories();
   }

   public static EffectFactory getInstance()
   {
      return instance;
   }

   public synchronized boolean getUseSystemAlternativeFont()
   {
      return useSystemAlternativeFont;
   }

   public synchronized void setUseSystemAlternativeFont(boolean value)
   {
      useSystemAlternativeFont = value;
   }

   public synchronized String getDefaultFontName()
   {
      return defaultFontName;
   }

   public synchronized void setDefaultFontName(String value)
   {
      defaultFontName = value;
   }

   /** The folders the caller set (none until set); a copy. */
   public synchronized String[] getFontsFolders()
   {
      return fontsFolders.clone();
   }

   /** The system's font folders. */
   public String[] getDefaultFontsFolders()
   {
      return defaults.getFontDirectories().clone();
   }

   /** One folder, its subfolders not searched. */
   public void setFontsFolder(String folder)
   {
      setFontsFolders(new String[] { folder }, false);
   }

   public synchronized void setFontsFolders(String[] folders, boolean recursive)
   {
      this.fontsFolders = folders == null ? new String[0] : folders.clone();
      this.recursive = recursive;
   }

   /** Back to no set folders, the provider's default font and no system alternative font. */
   public synchronized void reset()
   {
      fontsFolders = new String[0];
      recursive = false;
      defaultFontName = defaults.getDefaultFontName();
      useSystemAlternativeFont = false;
   }

   /** The font of that family and style (bits 1 bold, 2 italic, 4 underline, 8 strikeout) at the em size. */
   public Font2 createFont(String familyName, float emSize, int style)
   {
      return create(familyName, emSize, style, 0);
   }

   /** As createFont, with the capitals mode the text is drawn in. */
   public Font2 create(String familyName, float emSize, int style, int capitals)
   {
      return new Font2(emSize, style, findFont(familyName, style, null), capitals);
   }

   /**
    * The face of the family with the style's bold and italic bits; else the face of defaultName
    * (the default font name when null); else the system's default face. Null when no font is found.
    */
   public synchronized FontDescriptor findFont(String familyName, int style, String defaultName)
   {
      int styles = style & 3;
      String key = familyName + "|" + styles + "|" + (defaultName != null ? defaultName : defaultFontName);
      if (faces.containsKey(key))
      {
         return faces.get(key);
      }
      FontFactory fonts = FontFactory.getInstance();
      FontFace face = familyName == null ? null : fonts.findFont(familyName, styles);
      if (face == null)
      {
         String fallback = defaultName != null ? defaultName : defaultFontName;
         face = fallback == null ? null : fonts.findFont(fallback, styles);
      }
      if (face == null)
      {
         face = fonts.findFont();
      }
      FontDescriptor descriptor = face == null ? null : toDescriptor(face, styles);
      faces.put(key, descriptor);
      return descriptor;
   }

   /** The face's names, metrics and the advances of the characters it maps, in font units. */
   private static FontDescriptor toDescriptor(FontFace face, int styles)
   {
      FontDescriptor descriptor = new FontDescriptor();
      NameTable names = new NameTable();
      names.setName(1, 1033, face.getFamily());
      names.setName(2, 1033, face.getStyle() != null ? face.getStyle() : "Regular");
      names.setName(4, 1033, face.getFullName() != null ? face.getFullName() : face.getFamily());
      names.setName(6, 1033, face.getPostScriptName());
      descriptor.loadNames(names);
      descriptor.setFaceIndex(face.getFaceIndex());
      descriptor.setUnitsPerEm(face.getUnitsPerEm());
      descriptor.setAscent(face.getAscent());
      descriptor.setDescent(face.getDescent());
      descriptor.setWeight(face.getWeightClass());
      descriptor.setXMin(face.getXMin());
      descriptor.setYMin(face.getYMin());
      descriptor.setXMax(face.getXMax());
      descriptor.setYMax(face.getYMax());
      descriptor.setBold((styles & 1) != 0);
      descriptor.setItalic((styles & 2) != 0);

      GlyphTable glyphs = new GlyphTable(false);
      descriptor.setCharMap(glyphs);
      if (face.getCharMap() == null)
      {
         glyphs.setFallbackGlyph(new GlyphEntry((char) 0, 0, 0, 0));
         return descriptor;
      }
      com.aspose.python.pdf.internal.font3.GlyphEntry missing = face.getCharMap().getGlyph(-1);
      glyphs.setFallbackGlyph(new GlyphEntry((char) 0, 0, missing.getAdvanceWidth(), 0));
      for (int code = 0; code <= 0xFFFF; code++)
      {
         com.aspose.python.pdf.internal.font3.GlyphEntry glyph = face.getCharMap().getGlyph(code);
         if (glyph.getIndex() != 0)
         {
            glyphs.putGlyph((char) code, new GlyphEntry((char) code, glyph.getIndex(), glyph.getAdvanceWidth(), 0));
         }
      }
      return descriptor;
   }
}
