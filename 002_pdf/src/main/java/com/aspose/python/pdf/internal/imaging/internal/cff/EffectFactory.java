package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * The font settings of the imaging engine (graphics.FontSettings and the font cache read them):
 * the font folders the caller sets, the system's font folders and default font from a
 * FontDirectoryProvider, the default font name and whether a system alternative font may be used.
 * One instance serves the process (getInstance).
 */
public final class EffectFactory
{
   private static final EffectFactory instance = new EffectFactory(createDefault());

   private final FontDirectoryProvider defaults;
   private String[] fontsFolders;
   private boolean recursive;
   private String defaultFontName;
   private boolean useSystemAlternativeFont;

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
}
