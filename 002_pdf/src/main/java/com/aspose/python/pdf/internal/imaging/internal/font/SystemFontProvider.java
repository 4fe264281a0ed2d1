package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.FileSystem;
import com.aspose.python.pdf.internal.imaging.internal.collections.DestinationResolver;
import com.aspose.python.pdf.internal.imaging.internal.fontsupport.FontFolders;
import com.aspose.python.pdf.internal.imaging.internal.fontsupport.FontScanState;
import com.aspose.python.pdf.internal.imaging.internal.fontsupport.ResolverFactory;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamilyProvider;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * System specific provider which searches font in font folders.
 */
public class SystemFontProvider extends AbstractFontProvider {
    /**
     * Guards fontFolders, recursiveScan and the two caches. getRegistry reads the cached registry
     * outside the lock and re-checks it inside.
     */
    private final Object fontLock = new Object();

    /**
     * Initializes a new instance of the {@link SystemFontProvider} class.
     */
    private SystemFontProvider() {
        // load the default folders eagerly; failures are ignored
        try {
            // Runtime failures here are swallowed, so creating the shared instance during class
            // initialization never fails because of folder lookup.
            loadDefaultFolders();
        } catch (RuntimeException ex) {
        }
    }

    private String[] fontFolders;
    private boolean recursiveScan;

    /**
     * Sets a single custom font folder (scanned non-recursively), rebuilds registry on next font resolving request.
     *
     * @param fontFolder single font folder to be set.
     */
    public final void addFontFolder(String fontFolder) {
        // This replaces the whole folder list rather than appending to it. Afterwards only this
        // one folder is scanned, and not recursively.
        setFontFolders(new String[]{fontFolder}, false);
    }

    /**
     * Sets custom font folders, rebuilds registry on next font resolving request.
     *
     * @param fontFolders custom font folders to be set.
     * @param recursive   lookup file folders recursively.
     */
    public final void setFontFolders(String[] fontFolders, boolean recursive) {
        if (fontFolders == null) {
            throw new ArgumentNullException("fontsFolders");
        }

        // The folders, the recursion flag and the cache reset change together under the lock, so
        // createRegistry never pairs a folder list with the wrong flag.
        synchronized (this.fontLock) {
            this.fontFolders = fontFolders;
            this.recursiveScan = recursive;

            // invalidate registry for next load checkup
            this.cachedRegistry = null;
            // With both caches cleared, the next lookup rebuilds the registry from the new
            // folders.
            this.cachedFace = null;
        }
    }

    /**
     * Gets the current font folders.
     *
     * @return The array of current font folders.
     */
    public final String[] getFontFolders() {
        // Returns a copy, so callers cannot change the array the next registry is built from.
        return (String[]) this.fontFolders.clone();
    }

    /**
     * Resets the {@link #getFontFolders()} to the default system font folders, scanned recursively.
     */
    public final void loadDefaultFolders() {
        setFontFolders(FontFolders.getInstance().getFolders(), true);
    }

    @Override
    public FontInfo findFaceByName(String familyName, int styleFlags) {
        return getRegistry().findFace(familyName, styleFlags);
    }

    @Override
    public FontFamily findFamily(String familyName) {
        return getRegistry().findFamily(familyName);
    }

    @Override
    public FontInfo findFaceByStyle(int styleFlags) {
        return getRegistry().findDefaultFace(styleFlags);
    }

    private FontInfo cachedFace;

    @Override
    public FontInfo findAnyFace() {
        final FontInfo face = this.getRegistry().findAnyFace();

        // cache the face found from the default folders
        if (face == null) {
            synchronized (this.fontLock) {
                if (this.cachedFace == null) {
                    // Keeps the caller's folder settings, because the default folders below
                    // replace them while the default registry is built; they are then restored.
                    final String[] fontsFolders = this.fontFolders;
                    final boolean recursive = this.recursiveScan;

                    final String[] defaultFolders = FontFolders.getInstance().getFolders();
                    FontRegistry defaults;
                    try {
                        this.fontFolders = defaultFolders;
                        this.recursiveScan = true;
                        defaults = createRegistry();
                    } finally {
                        this.fontFolders = fontsFolders;
                        this.recursiveScan = recursive;
                    }

                    // Tries the default-family face from the default folders first. If that is
                    // missing, it tries the family named by FontFamilyProvider.
                    FontInfo cached = defaults.findDefaultFace(0);
                    if (cached == null) {
                        cached = defaults
                                .findFace(FontFamilyProvider.getInstance().getDefaultFamily().getFamilyName(),
                                        0);
                    }

                    this.cachedFace = cached;

                    return cached;
                }
                return this.cachedFace;
            }
        }

        return face;
    }

    private volatile FontRegistry cachedRegistry;

    /**
     * Gets the current font folders registry. Could be slowly initialized on first request.
     *
     * @return Current folders font registry.
     */
    public FontRegistry getRegistry() {
        // Double-checked lazy build. The first caller scans the folders under the lock, and later
        // callers return the cached registry without locking.
        FontRegistry registry = this.cachedRegistry;
        if (registry == null) {
            synchronized (this.fontLock) {
                registry = this.cachedRegistry;
                if (registry == null) {
                    registry = createRegistry();
                    this.cachedRegistry = registry;
                }
            }
        }
        return registry;
    }

    private FontRegistry createRegistry() {
        String[] fontFolders = {};
        boolean recursive = false;
        synchronized (this.fontLock) {
            // Snapshot taken under the lock, so the folder scan runs on a consistent folder list
            // and recursion flag.
            fontFolders = this.getFontFolders();
            recursive = this.recursiveScan;
        }

        DestinationResolver<String, String> fileNames = ResolverFactory.create();
        for (String fontFolder : fontFolders) {
            // Null or empty folder entries are skipped.
            if (StringChecks.hasValue(fontFolder)) {
                scanFolder(fontFolder, recursive, fileNames);

                // If FontScanState reports a zero count after scanning a folder that equals one of
                // the default folders (ignoring case), FontFolders scans into the same resolver
                // instead.
                if (FontScanState.getCount() == 0) {
                    String[] simpleFontFolders = FontFolders.getInstance().getFolders();
                    for (String simpleFontFolder : simpleFontFolders) {
                        if (StringHelper.equalsIgnoreCase(simpleFontFolder, fontFolder)) {
                            FontFolders.getInstance().scan(fileNames);
                            break;
                        }
                    }
                }
            }
        }

        ObjectList<FontSource3> namesList = new ObjectList<FontSource3>();

        Iterator<String> iterator = fileNames.getKeys().iterator();

        try {
            while (iterator.hasNext()) {
                String name = iterator.next();
                namesList.addItem(new FileFontSource2(name));
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and the finally block
            // runs even if creating a source throws.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return new FontRegistry(namesList.toArray(new FontSource3[0]));
    }

    private static void scanFolder(String fontsFolder, boolean recursive,
                                   DestinationResolver<String, String> fileNames) {
        try {
            // Any runtime failure, such as a missing or unreadable folder, ends the scan of this
            // folder and its remaining subfolders. Files added before the failure stay.
            for (String file : FileSystem.getFiles(fontsFolder)) {
                fileNames.put(file, file);
            }

            if (recursive) {
                final String[] directories = FileSystem.getDirectories(fontsFolder);
                for (String directory : directories) {
                    scanFolder(directory, true, fileNames);
                }
            }
        }
        catch (RuntimeException ex) {
            // Skip the error
        }
    }

    /**
     * Created when the class loads, and its constructor loads the default folders, so the first
     * getInstance call can be slow.
     */
    private static final SystemFontProvider instance = new SystemFontProvider();

    /**
     * Gets the global provider class instance.
     *
     * @return The global {@link SystemFontProvider} instance.
     */
    public static SystemFontProvider getInstance() {
        return instance;
    }
}
