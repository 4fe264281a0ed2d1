package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Allows to use the font files of a folder (and, when asked, of its subfolders) as font source.
 */
public final class FolderFontSource extends FontSource {
    private static final Logger logger = com.aspose.python.pdf.internal.apsconvert.LoggerFactory.getLogger(FolderFontSource.class.getName());

    private String folderPath;
    private boolean scanSubfolders;

    public FolderFontSource(String folderPath) {
        this(folderPath, false);
    }

    public FolderFontSource(String folderPath, boolean scanSubfolders) {
        this.folderPath = folderPath;
        this.scanSubfolders = scanSubfolders;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String value) {
        folderPath = value;
    }

    public boolean getScanSubfolders() {
        return scanSubfolders;
    }

    public void setScanSubfolders(boolean value) {
        scanSubfolders = value;
    }

    /**
     * The TrueType and OpenType fonts (.ttf, .otf, .ttc) of the folder, read as TrueType as a file
     * source reads its font; a file that cannot be read is logged and left out.
     */
    @Override
    FontDefinition[] getFontDefinitions() {
        List<FontDefinition> definitions = new ArrayList<FontDefinition>();
        collect(new File(folderPath), definitions);
        return definitions.toArray(new FontDefinition[0]);
    }

    private void collect(File folder, List<FontDefinition> definitions) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (scanSubfolders) {
                    collect(file, definitions);
                }
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".ttf") || name.endsWith(".otf") || name.endsWith(".ttc")) {
                try {
                    definitions.add(FontDefinition.load(file.getPath(), FontFormat.TTF));
                } catch (RuntimeException exc) {
                    logger.log(Level.INFO, "Exception occur", exc);
                }
            }
        }
    }

    /** Two folder sources are equal when their folder paths are equal. */
    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isInstance(obj, FolderFontSource.class)) {
            return StringHelper.equals(((FolderFontSource) obj).getFolderPath(), getFolderPath());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return folderPath == null ? 0 : folderPath.hashCode();
    }
}
