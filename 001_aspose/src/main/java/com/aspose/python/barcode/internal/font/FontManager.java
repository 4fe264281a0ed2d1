/*
 * Holds one process-wide font setup: folders to scan, plus a flag for scanning subfolders. A
 * FontCollection2 is built from these on the first lookup. Changing the folders drops both the
 * built collection and the remembered fallback face, so the next lookup rescans. Lookups pass
 * through to the collection, and findAnyFace falls back to the system folders when the configured
 * ones yield nothing. State changes go through one lock, which Java lets a thread re-enter in
 * nested calls.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.Directory;
import com.aspose.python.barcode.internal.collections.VariableStore;
import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.util2.SystemFontLocator;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class FontManager extends FontResolver {

    private final Object lock = new Object();
    private String[] fontsFolders;
    private boolean scanSubfolders;
    /**
     * Fallback face found by findAnyFace, reused until the folders change.
     */
    private FontInfo defaultFace;
    /**
     * Null means the folders changed since the last build, or no lookup has run yet.
     */
    private FontCollection2 fontCollection;

    /**
     * If locating the system folders fails, the manager starts with no folders, and lookups find
     * nothing until folders are set.
     */
    private FontManager() {
        try {
            useSystemFontsFolders();
        }
        catch (RuntimeException ignored) {
            fontsFolders = new String[0];
        }
    }

    public final void setFontsFolder(String value) {
        setFontsFolders(new String[] { value }, false);
    }

    /**
     * A null array is rejected; null or empty entries inside it are accepted and skipped during
     * scanning.
     */
    public final void setFontsFolders(String[] fontsFolders, boolean scanSubfolders) {
        if (fontsFolders == null) {
            throw new ArgumentNullException("fontsFolders");
        }
        synchronized (lock) {
            this.fontsFolders = fontsFolders;
            this.scanSubfolders = scanSubfolders;
            this.fontCollection = null;
            this.defaultFace = null;
        }
    }

    public final String[] getFontsFolders() {
        // Returns a copy, so callers cannot change the configured folders through the returned
        // array.
        return fontsFolders == null ? null : fontsFolders.clone();
    }

    public final void useSystemFontsFolders() {
        setFontsFolders(SystemFontLocator.getInstance().getFolders(), true);
    }

    @Override
    public FontInfo findFace(String familyName, int style) {
        return getFontCollection().findFace(familyName, style);
    }

    @Override
    public FontFamily findFamily(String familyName) {
        return getFontCollection().findFamily(familyName);
    }

    @Override
    public FontInfo findDefaultFace(int flags) {
        return getFontCollection().findDefaultFace(flags);
    }

    @Override
    public FontInfo findAnyFace() {
        FontInfo font = getFontCollection().findAnyFace();
        if (font == null) {
            synchronized (lock) {
            // Only the first caller that finds nothing does this search; later callers get the
            // remembered face.
            if (defaultFace == null) {
                // Look up a face in the system fonts folders, then restore the configured folders.
                String[] folders;
                boolean scanSubfolders;
                folders = fontsFolders;
                scanSubfolders = this.scanSubfolders;
                // Switching folders clears the collection, so the lookups below rebuild it from
                // the system folders.
                useSystemFontsFolders();
                defaultFace = findDefaultFace(0);
                if (defaultFace == null) {
                    defaultFace = getFontCollection().findFace(com.aspose.python.barcode.internal.graphics.FontFamily.getGenericSerif().getFamilyName(), 0);
                }
                font = defaultFace;
                // Restoring the folders resets defaultFace to null, so it is assigned again
                // afterwards; the collection is rebuilt from the restored folders on next use.
                setFontsFolders(folders, scanSubfolders);
                defaultFace = font;
            }
            else {
                font = defaultFace;
            }
            }
        }

        return font;
    }

    public FontCollection2 getFontCollection() {
        // Checked and read under the lock so that concurrent first callers build the collection
        // only once.
        synchronized (lock) {
            if (fontCollection == null) {
                fontCollection = buildCollection();
            }
            return fontCollection;
        }
    }

    /**
     * Collects file paths in a dictionary keyed by path, so a file reached through overlapping
     * folders is listed once. Each path becomes a FontFile, whether or not it holds a font, and
     * FontCollection2 skips sources it cannot read.
     */
    private FontCollection2 buildCollection() {
        String[] folders;
        boolean scanSubfolders;

        synchronized (lock) {
            folders = getFontsFolders();
            scanSubfolders = this.scanSubfolders;
        }
        IDictionary names = new VariableStore();
        for (String current : folders) {
            if (!StringHelper.isNullOrEmpty(current)) {
                scanFolder(current, scanSubfolders, names);
                // On platform id 0, a folder that is one of the system font folders also brings in
                // the system font list.
                if (EnvironmentHelper.getOperatingSystem().getPlatformId() == 0) {
                    String[] systemFontsFolders = SystemFontLocator.getInstance().getFolders();
                    for (String systemFontsFolder : systemFontsFolders) {
                        if (StringHelper.equalsString(systemFontsFolder, current)) {
                            SystemFontLocator.getInstance().addSystemFonts(names);
                            break;
                        }
                    }
                }
            }
        }
        GenericList2 list = new GenericList2<FontSource>();
        Iterator iterator = names.keys().enumerator();
        try {
            while (iterator.hasNext()) {
                String fontFile = (String) iterator.next();
                list.add3(new FontFile(fontFile));
            }
        } finally {
            if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        return new FontCollection2((FontSource[]) list.toArray(new FontSource[0]));
    }

    /**
     * Subfolders are always scanned with recursion on. A failure stops the rest of that folder but
     * keeps paths already added, including those from other folders.
     */
    private static void scanFolder(String folderPath, boolean scanSubfolders, IDictionary fontFiles) {
        String[] files;
        try {
            files = Directory.getFiles(folderPath);
            for (String file : files) {
                fontFiles.setItem(file, file);
            }

            if (scanSubfolders) {
                String[] folders = Directory.getSubdirectories(folderPath);
                for (String folder : folders) {
                    scanFolder(folder, true, fontFiles);
                }
            }
        } catch (RuntimeException ignored) {

        }
    }

    public static FontManager getInstance() {
        return instance;
    }

    /**
     * Created when the class loads, so the constructor's folder lookup runs once.
     */
    private static final FontManager instance =  new FontManager();
}
