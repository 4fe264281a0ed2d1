/*
 * Lists the directories to search for fonts, chosen by the operating system code from
 * EmbeddedResources.getOperatingSystem(). Code 0 returns the system and user font folders that
 * EmbeddedResources supplies. Codes 1 and 2 take the fixed paths below plus a .fonts folder under
 * Environment.getFolderPath(5), and keep only the ones that exist. Any other code throws. The
 * default font name is a constant that does not depend on the platform.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class PlatformFontLocator implements FontLocationProvider {
    /**
     * Candidate paths are not checked here, and the order of this array is the order in which
     * existing folders are returned.
     */
    private static final String[] fontDirectories = {
            // MacOS
            "/Library/Fonts",
            "/System/Library/Fonts",
            "/System/Library/Fonts/Supplemental",
            "/System Folder/Fonts",
            // Linux
            "/usr/share/fonts",
            "/usr/share/fonts/truetype/msttcorefonts",
            "/usr/share/fonts/msttcore",
            "~/.fonts",
            "/usr/local/share/fonts",
            "/usr/X11R6/lib/X11/fonts",
            "/usr/openwin/lib/X11/fonts/TrueType"
    };

    public PlatformFontLocator()
    {
    }

    public String[] getFontFolders()
    {
        switch (EmbeddedResources.getOperatingSystem())
        {
            case 0:
                return new String[] {
                        EmbeddedResources.getSystemFontFolder(),
                        EmbeddedResources.getUserFontFolder()
                };
            case 1:
            case 2:
                // The extra home-based entry is appended to this new list, because the static
                // array cannot grow.
                final GenericList<String> directories = new GenericList<>(SystemArray.asGenericList(fontDirectories));
                directories.addItem(Path2.combine(Environment.getFolderPath(5), ".fonts"));

                // Only folders that actually exist are reported
                final GenericList<String> existingFolders = new GenericList<>();
                for (final String folder : directories) {
                    if (Directory.exists(folder))
                        existingFolders.addItem(folder);
                }
                // If no candidate exists, the result is an empty array rather than null.
                return existingFolders.toArray(new String[0]);
            default:
                // Unrecognized codes fail immediately instead of returning no folders.
                throw new CharacterException("Unknown operating system.");
        }
    }

    public String getDefaultFontName() {
        return "Times New Roman";
    }
}
