/*
 * Returns the directories to search for installed fonts, chosen by operating system. Windows gets
 * the Fonts folder under its system directory, and macOS gets one fixed folder. Other systems get
 * a list that is built once from well-known paths and kept in a static field for later calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.fonts.FontDirectories;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.platform.PlatformConstants;

class SystemFontDirectories implements FontDirectoryProvider
{
   private static String[] fontDirectories;

   @Override
   public final String[] getFontDirectories()
   {
      // Windows and macOS get a new array on each call. Other Unix systems get the shared cached
      // array itself, so a caller that changes it changes every later result.
      switch (getOperatingSystemType())
      {
         case 0:
         {
            return new String[] { getSystemFontDirectory() };
         }
         case 1:
         {
            if (fontDirectories == null)
            {
               initFontDirectories();
            }
            return fontDirectories;
         }
         case 2:
         {
            return new String[] { "/Library/Fonts" };
         }
         default:
         {
            throw new InvalidOperationException("Unknown operating system.");
         }
      }
   }

   /** 0 Windows, 1 another Unix, 2 macOS. */
   private static int getOperatingSystemType()
   {
      return PlatformConstants.isWindows ? 0 : PlatformConstants.isMacOs ? 2 : 1;
   }

   /** The Fonts folder of the Windows directory (WINDIR, else SystemRoot). */
   private static String getSystemFontDirectory()
   {
      String windows = System.getenv("WINDIR");
      if (windows == null || windows.isEmpty())
      {
         windows = System.getenv("SystemRoot");
      }
      // Falls back to a fixed path when neither variable is set; an empty SystemRoot is passed on
      // as it is.
      return Path2.combine(windows == null ? "C:\\Windows" : windows, "Fonts");
   }

   private static void initFontDirectories()
   {
      // Well-Known Paths
      String[] paths = {
              "/usr/share/fonts",
              expandHomePath("~/.config/.fonts"),
              expandHomePath("~/.fonts"),
              "/usr/local/share/fonts",
              "/usr/X11R6/lib/X11/fonts"
      };

      // Only candidates that exist at the time of the call are kept, in the order listed.
      ObjectList directories = new ObjectList(15);
      for (String path : paths)
      {
         if (Directory.exists(path))
         {
            directories.addItem(path);
         }
      }

      // The whole candidate list, found or not, is passed with the collected list to
      // FontDirectories.collectFontDirectories before the result is stored in the cache.
      FontDirectories.collectFontDirectories(paths, directories);
      fontDirectories = (String[])directories.toArray(new String[0]);
   }

   private static String expandHomePath(String path)
   {
      // Only a leading tilde is replaced. With user.home "/home/u", "~/.fonts" becomes
      // "/home/u/.fonts". HOME is tried when user.home is null or empty, and the path comes back
      // unchanged when neither is set.
      if (path.isEmpty())
      {
         return path;
      }
      if (path.charAt(0) != '~')
      {
         return path;
      }
      String home = System.getProperty("user.home");
      if (home == null || home.isEmpty())
      {
         home = System.getenv("HOME");
         if (home == null || home.isEmpty())
         {
            return path;
         }
      }

      String rest = path.substring(1);
      return home + rest;
   }

   @Override
   public final String getDefaultFontName()
   {
      return "Times New Roman";
   }
}
