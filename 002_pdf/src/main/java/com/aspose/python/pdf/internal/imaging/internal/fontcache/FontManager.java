/*
 * Keeps a process-wide catalog of font files. It scans font directories for .ttf, .otf and .ttc
 * files, parses their name records into FontNameInfo entries keyed by file path, and serializes
 * that map to a cache file so later runs can skip reparsing. loadFonts fills the catalog once per
 * instance, and reloadFonts clears that flag. rebuildFontMaps then joins the catalog with the
 * styles a system scan reports, building a PostScript-name lookup and per-family style bitsets.
 * The static createFont and findFont answer requests from these maps, falling back to copying font
 * files into a temporary folder and loading them through TempFileTracker, whose copies are deleted
 * on dispose.
 */
package com.aspose.python.pdf.internal.imaging.internal.fontcache;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.Serialization.SerializationException;
import com.aspose.python.pdf.internal.imaging.internal.fonts.FontDirectories;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.DirectoryInfo;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.FileInfo;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.platform.PlatformConstants;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Logger2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.render4.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import java.util.BitSet;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ExceptionGuard;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.disposal.DisposeAction;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontFaceSet;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontFileScanner;
import com.aspose.python.pdf.internal.imaging.internal.opentype.FontFile;
import com.aspose.python.pdf.internal.imaging.internal.opentype.FontNameRecord;
import com.aspose.python.pdf.internal.imaging.internal.opentype.FontParser;
import com.aspose.python.pdf.internal.imaging.internal.opentype.IFontRecord;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.FontStyle2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.FileStream;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public final class FontManager extends DisposableBase {
    /**
     * Folder under the system temp directory where font files are copied before being loaded
     * privately; initSettings creates it and uses this path.
     */
    private static final String cacheDirectory;
    /**
     * Candidate per-user font folders computed once in the static initializer; empty if any folder
     * lookup throws. They are read only on the branch of loadFonts that finds neither the font
     * root nor macOS/iOS, and only when no custom folders are configured.
     */
    private static final String[] fontDirectories;
    private static final String tempDirName = "TempFontsGraphics";
    private static final Object instanceLock = new Object();
    private static FontManager instance = null;
    /**
     * saveCache writes here first; initCaches reads it only when the fallback file does not exist.
     */
    private static String cacheFilePath;
    /**
     * initCaches reads this file first; saveCache writes it only when opening cacheFilePath fails.
     */
    private static String fallbackCacheFilePath;
    /**
     * Family names that findFace must skip. removeStaleFiles adds a family when a removed file's
     * face was already loaded privately; loadFonts clears the map when the font root exists and no
     * custom folders are configured.
     */
    private final Dictionary<String, FontNameInfo> rejectedFontFiles;
    /**
     * Maps a font file path to every face parsed from that file; this map is exactly what the
     * cache file holds. It stays null until initCaches runs in the constructor.
     */
    private HashMap<String, FontNameInfo[]> fontFilesByPath;
    /**
     * Maps a PostScript name to a face, rebuilt by rebuildFontMaps, including alias entries in
     * which the key names one face but the value is another face of the same family.
     */
    private Dictionary<String, FontNameInfo> fontsByName;
    /**
     * Maps a family name to a bitset of the style indexes the system scan reported for it;
     * hasStyle and addStyle are its only readers and writers apart from removeStaleFiles clearing
     * bits.
     */
    private Dictionary<String, BitSet> styleSupport;
    /**
     * Set from the forceReload argument of the last loadFonts call; when true, resolveFont tries
     * private copies before system fonts.
     */
    private boolean preferPrivateFonts = false;
    private boolean loaded = false;
    /**
     * Tracks copied font files and the faces loaded from them; findOrInstallFace may replace it on
     * macOS, so it is not final.
     */
    private TempFileTracker fontStore;
    static {
        // Stays empty if anything below throws before the inner assignment, so fontDirectories is
        // always assigned.
        String[] osFontDirectories = new String[0];
        try {
            // Both cache locations use this same file name; only the folder differs.
            String cacheFileName = String.format("%s-%d-%d-FontsInfo.Java.cache", "Example.Toolkit", 21, 8);
            String localCache = null;
            try {
                // A folder lookup may throw or give an empty result; in both cases the cache falls
                // back to java.io.tmpdir, so the primary and fallback paths can end up equal.
                localCache = Path2.combine(Environment.getFolderPath(35), cacheFileName);
            } catch (RuntimeException ex) {
            }
            if (localCache == null || localCache.isEmpty()) {
                localCache = Path2.combine(System.getProperty("java.io.tmpdir"), cacheFileName);
            }
            cacheFilePath = localCache;
            String appDataCache = null;
            try {
                appDataCache = Path2.combine(Environment.getFolderPath(28), cacheFileName);
            } catch (RuntimeException ex) {
            }
            if (appDataCache == null || appDataCache.isEmpty()) {
                appDataCache = Path2.combine(System.getProperty("java.io.tmpdir"), cacheFileName);
            }
            fallbackCacheFilePath = appDataCache;
            try {
                String localFonts = Path2.combine(Environment.getFolderPath(35), "fonts");
                String roamingFonts = Path2.combine(Environment.getFolderPath(28), "fonts");
                // The third folder lives in the home directory under the hidden ".fonts" name,
                // while the first two use "fonts".
                String homeFonts = Path2.combine(Environment.getFolderPath(5), ".fonts");
                osFontDirectories = new String[]{localFonts, roamingFonts, homeFonts};
            } catch (RuntimeException ex) {
                // One failing lookup discards all three folders rather than keeping the ones that
                // succeeded.
                osFontDirectories = new String[0];
            }
        } catch (Throwable errorSkip) {
            // Any throwable is logged and swallowed so class initialization still completes; a
            // failure before the cache path assignments leaves those paths null.
            Preconditions.log(errorSkip);
        }

        // Assigned outside the try so the static final field is definitely assigned on every path.
        fontDirectories = osFontDirectories;
        cacheDirectory = Path2.combine(Path2.getTempDirectory(), tempDirName);
    }

    {
        // Instance initializers run before the constructor body, so the nulls set here are
        // replaced by initialize through initCaches and the new TempFileTracker.
        rejectedFontFiles = new Dictionary<String, FontNameInfo>();
        fontFilesByPath = null;
        fontsByName = null;
        styleSupport = null;
        fontStore = null;
    }

    public FontManager() {
        // Runs initialize: creates the tracker, ensures the temp font folder exists, then loads
        // the serialized map from disk.
        initialize();
    }

    /**
     * Lazily creates the singleton under instanceLock, so the constructor's disk work (folder
     * creation, cache read) happens at most once until disposeInstance clears it.
     */
    public static FontManager getInstance() {
        synchronized (instanceLock) {
            if (FontManager.instance == null) {
                FontManager.instance = new FontManager();
            }
            return FontManager.instance;
        }
    }

    /**
     * The lock is held for the whole resolution, including any first-time font scan; Java monitors
     * are reentrant, so the nested synchronized blocks in getInstance and loadFonts do not
     * deadlock.
     */
    public static FontLoader createFont(FontDetails fontDetails) {
        synchronized (instanceLock) {
            return getInstance().resolveFont(fontDetails);
        }
    }

    /**
     * Returns null when no face or alias is registered under this PostScript name; the first call
     * triggers the font scan.
     */
    public static FontNameInfo findFont(String fontName) {
        synchronized (instanceLock) {
            return getInstance().getFontByName(fontName);
        }
    }

    /**
     * After this, the next getInstance builds a fresh manager that rereads the cache file and
     * rescans; the disposed manager's copied font files are deleted.
     */
    public static void disposeInstance() {
        synchronized (instanceLock) {
            if (instance != null) {
                instance.dispose();
                instance = null;
            }
        }
    }

    /**
     * Runs at most once per instance until reloadFonts resets loaded. With forceReload only the
     * configured custom folders are scanned and rebuildFontMaps is skipped, so fontsByName and
     * styleSupport keep their previous contents, empty on a fresh instance.
     */
    public final void loadFonts(boolean forceReload) {
        if (loaded) {
            return;
        }
        String windowsFontsRoot = StringHelper.EMPTY;
        if (!forceReload) {
            String fontsFolder = Environment.getFolderPath(37);
            if (!StringHelper.isNullOrEmpty(fontsFolder)) {
                DirectoryInfo fontsInfo = new DirectoryInfo(fontsFolder);
                if (fontsInfo != null) {
                    // Takes the parent of the folder's full path and appends "Fonts"; for a full
                    // path of /a/b the root becomes /a/Fonts.
                    windowsFontsRoot = Path2.combine(Path2.getDirectoryName(fontsInfo.getFullPath()), "Fonts");
                }
            }
        }
        synchronized (instanceLock) {
            // Recorded inside the lock so resolveFont, which reads it after loadFonts returns,
            // sees the mode of the last load.
            preferPrivateFonts = forceReload;
            String[] customDirs = EffectFactory.getInstance().getFontsFolders();
            ObjectList<String> directories = new ObjectList<String>();
            if (forceReload) {
                for (String directory : customDirs) {
                    if (!StringHelper.isNullOrEmpty(directory) && Directory.exists(directory)) {
                        directories.addItem(directory);
                    }
                }
                loadFontFiles((directories.toArray(new String[0])));
            } else {
                // Three cases: if the font root exists, scan it plus existing custom folders; on
                // macOS or iOS scan only the two Library/Fonts folders and ignore custom ones;
                // otherwise scan the custom folders, or, when none are configured, fontDirectories
                // plus whatever FontDirectories.collectFontDirectories adds.
                if (Directory.exists(windowsFontsRoot)) {
                    directories.addItem(windowsFontsRoot);
                    for (String directory : customDirs) {
                        if (!StringHelper.isNullOrEmpty(directory) && Directory.exists(directory)) {
                            directories.addItem(directory);
                        }
                    }
                    if (EffectFactory.getInstance().getFontsFolders().length == 0) {
                        // Rejections are dropped only on the font-root branch and only when no
                        // custom folders are configured, so those families become findable again.
                        rejectedFontFiles.clear();
                    }
                } else if (PlatformConstants.isMacOs || PlatformConstants.isIos) {
                    directories.addRange(new String[] { "/Library/Fonts",
                            Path2.combine(PlatformConstants.homeDirectory, (StringHelper.EMPTY + "Library/Fonts")) });
                } else {
                    ObjectList<String> additionalDirs = new ObjectList<String>();
                    additionalDirs.addRange(customDirs);
                    if (customDirs.length == 0) {
                        additionalDirs.addRange(fontDirectories);
                        FontDirectories.collectFontDirectories(fontDirectories, additionalDirs);
                    }
                    directories.addAll(additionalDirs);
                }
            }
            loadFontFiles(directories.toArray(new String[0]));
            if (!forceReload) {
                // Name and style maps depend on the final fontFilesByPath, so they are rebuilt
                // only after the scan and stale-file removal have finished.
                rebuildFontMaps();
            }
            // Set even if individual files failed to parse, so failures are not retried until
            // reloadFonts.
            loaded = true;
        }
    }

    private FontNameInfo getFontByName(String fontName) {
        // Makes sure the maps are built before the lookup; on a fresh instance this performs the
        // full scan.
        loadFonts(false);
        synchronized (instanceLock) {
            return fontsByName.containsKey(fontName) ? fontsByName.get_Item(fontName) : null;
        }
    }

    /**
     * Resolution order depends on preferPrivateFonts. When it is true, a private copy is tried
     * first (installing one if needed), then a system font with the reported style. Otherwise the
     * system font comes first, then only faces already held by fontStore, since findFace never
     * copies files. If all of that fails, a "Condensed" name is retried and the default sans-serif
     * family is the last resort.
     */
    private FontLoader resolveFont(FontDetails fontDetails) {
        loadFonts(false);
        if (preferPrivateFonts) {
            FontFamily family = findOrInstallFace(fontDetails.getName(), fontDetails.getStyle());
            if (family != null) {
                return new FontLoader(family, fontDetails.getSize(), fontDetails.getStyle(), fontDetails.getUnit(),
                        (byte) fontDetails.getCharacterSet());
            }
            if (hasStyle(fontDetails.getName(), fontDetails.getStyle())) {
                // The style bit comes from the system scan, so the conversion is given the request
                // unchanged and the platform font is used.
                return FontConverter.toFont(fontDetails);
            }
        } else {
            if (hasStyle(fontDetails.getName(), fontDetails.getStyle())) {
                return FontConverter.toFont(fontDetails);
            } else {
                FontFamily family = findFace(fontDetails.getName(), fontDetails.getStyle());
                if (family != null) {
                    return new FontLoader(family, fontDetails.getSize(), fontDetails.getStyle(), fontDetails.getUnit(),
                            (byte) fontDetails.getCharacterSet());
                }
            }
        }
        // Retries with an abbreviated name, for example "Foo Condensed" becomes "Foo Cond".
        // Because "Cond" does not contain "Condensed", the replacement cannot bring the word back.
        if (StringHelper.contains(fontDetails.getName(), "Condensed")) {
            return createFont(new FontDetails(StringHelper.replace(fontDetails.getName(), "Condensed", "Cond"),
                    fontDetails.getSize(), fontDetails.getStyle(), fontDetails.getUnit()));
        }
        // Last resort: the method returns a loader for the default sans-serif family instead of
        // failing when nothing matched.
        return new FontLoader(FontFamily.getDefaultSansSerif(), fontDetails.getSize(),
                fontDetails.getStyle(), fontDetails.getUnit(), (byte) fontDetails.getCharacterSet());
    }

    /**
     * Forces a non-forced rescan: paths already in fontFilesByPath are not reparsed, newly found
     * files are parsed, vanished paths are removed, and the name and style maps are rebuilt.
     */
    public final void reloadFonts() {
        loaded = false;
        loadFonts(false);
    }

    private void initialize() {
        // The tracker must exist before anything can call findFace; the cache folder must exist
        // before tryInstallFont copies into it.
        fontStore = new TempFileTracker();
        initSettings();
        initCaches();
    }

    /**
     * Parses every font file under the given directories that is not already cached, records the
     * faces found per path, drops cached paths that were not found this time, and writes the cache
     * only when something changed.
     */
    private void loadFontFiles(String[] directories) {
        boolean needGlobalUpdate = false;
        ObjectList<FontNameInfo> discoveredFaces = new ObjectList<FontNameInfo>();
        ObjectList<String> allFontFiles = new ObjectList<String>();
        for (String directory : directories) {
            // Walks each directory recursively; the resulting list is also the set of valid paths
            // that removeStaleFiles checks against.
            collectFontFiles(directory, allFontFiles);
        }
        FontParser parser = new FontParser();
        {
            java.util.Iterator iter_0 = allFontFiles.iterator();
            try {
                while (iter_0.hasNext()) {
                    final String filePath = (String) iter_0.next();
                    // Entries are keyed by path alone, so a cached file is never reparsed even if
                    // its contents changed on disk.
                    if (fontFilesByPath.containsKey(filePath)) {
                        continue;
                    }
                    if (!StreamFactory.fileExists(filePath)) {
                        continue;
                    }
                    
                    // A read that throws one of the allowed exception types yields null, and the
                    // file is then skipped without being recorded.
                    byte[] bytes = ExceptionGuard.callSafely(new ExceptionGuard.ResultAction<byte[]>() {

                        public byte[] readBytes() {
                            return StreamFactory.readAllBytes(filePath);
                        }

                        @Override
                        public byte[] invoke() {

                            return readBytes();
                        }
                    }, ExceptionGuard.ALLOWED_EXCEPTIONS, null, null);
                    if (bytes != null && bytes.length != 0) {
                        try {
                            // One file can produce several FontFile objects, as in a .ttc
                            // collection; every qualifying name record becomes one FontNameInfo,
                            // all stored under the same path.
                            FontFile[] fonts = parser.parse(bytes);
                            for (FontFile fontFile : fonts) {
                                {
                                    java.util.Iterator iter_1 = fontFile.records.iterator();
                                    try {
                                        while (iter_1.hasNext()) {
                                            final IFontRecord record = (IFontRecord) (iter_1.next());
                                            if ("name".equals(record.getTag())) {
                                                FontNameRecord nameInfo = TypeChecks.cast(record, FontNameRecord.class);
                                                // Name records lacking a full, family or subfamily
                                                // name are dropped, so every stored face has all
                                                // three.
                                                if (nameInfo != null && !StringHelper.isNullOrEmpty(nameInfo.getFullFontName()) &&
                                                        !StringHelper.isNullOrEmpty(nameInfo.getFamilyName()) && !StringHelper.isNullOrEmpty(nameInfo.getSubfamilyName())) {
                                                    FontNameRecord castedNameRecord = TypeChecks.cast(record, FontNameRecord.class);
                                                    discoveredFaces.addItem(new FontNameInfo(castedNameRecord));
                                                }
                                            }
                                        }
                                    } finally {
                                        if (TypeChecks.isInstance(iter_1, Disposable.class)) {
                                            ((Disposable) iter_1).dispose();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged; faces collected from earlier fonts of
                            // the same file before the error are still stored below, because
                            // discoveredFaces is not cleared here.
                            Logger2.error("Error while load the font file: " + filePath);
                        }
                        // discoveredFaces is reused across files and cleared after each store. A
                        // file that yields no faces is never recorded, so it is parsed again on
                        // every scan.
                        if (discoveredFaces.size() > 0) {
                            fontFilesByPath.put(filePath, discoveredFaces.toArray(new FontNameInfo[0]));
                            discoveredFaces.clear();
                            if (!needGlobalUpdate) {
                                needGlobalUpdate = true;
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(iter_0, Disposable.class)) {
                    ((Disposable) iter_0).dispose();
                }
            }
        }
        // Stale removal always runs, and either a new file or a removed one makes the cache get
        // rewritten.
        if (removeStaleFiles(allFontFiles) && !needGlobalUpdate) {
            needGlobalUpdate = true;
        }
        if (needGlobalUpdate) {
            saveCache();
        }
    }

    /**
     * Returns true if any cached path was removed. Paths are collected first and removed
     * afterwards so the map is not modified while its entry set is being iterated.
     */
    private boolean removeStaleFiles(ObjectList<String> validFiles) {
        boolean changed = false;
        java.util.List<String> filesToRemove = new ArrayList<String>();
        {
            java.util.Iterator iter_2 = fontFilesByPath.entrySet().iterator();
            try {
                while (iter_2.hasNext()) {
                    java.util.Map.Entry<String, FontNameInfo[]> cacheEntry = (java.util.Map.Entry<String, FontNameInfo[]>) iter_2.next();
                    // validFiles holds only the files found in this scan, so cached paths from
                    // directories that were not scanned this time also count as gone.
                    if (!validFiles.containsItem(cacheEntry.getKey())) {
                        changed = true;
                        filesToRemove.add(cacheEntry.getKey());
                    }
                }
            } finally {
                if (TypeChecks.isInstance(iter_2, Disposable.class)) {
                    ((Disposable) iter_2).dispose();
                }
            }
        }
        for (String pathToRemove : filesToRemove) {
            for (final FontNameInfo fontFaceInfo : fontFilesByPath.get(pathToRemove)) {
                final String familyName = fontFaceInfo.getFamilyName();
                // The face weight serves as the style index into the styleSupport bitsets, the
                // same way hasStyle and addStyle use it elsewhere.
                final int charsetValue = fontFaceInfo.getWeight();

                // If the system reported this style, its bit is cleared. Otherwise a privately
                // loaded face for it, if any, has its family marked rejected and is reset; an
                // ObjectDisposedException from that face is ignored.
                if (hasStyle(familyName, charsetValue)) {
                    styleSupport.get_Item(familyName).clear(charsetValue);
                } else {
                    ExceptionGuard.runSafely(new ExceptionGuard.Action() {
                        @Override
                        public void invoke() {

                            FontFamily fontFamily = findFace(familyName, charsetValue);
                            if (fontFamily != null) {
                                rejectedFontFiles.addItem(fontFaceInfo.getFamilyName(), fontFaceInfo);
                                fontFamily.reset();
                            }
                        }
                    }, new Class<?>[] {
                            ObjectDisposedException.class
                    }, null);
                }
            }
            // Removed only after all its faces are handled, because the loop above reads this
            // entry.
            fontFilesByPath.remove(pathToRemove);
        }
        return changed;
    }

    /**
     * Always starts with empty name and style maps. The fallback file wins over the primary: if
     * both exist, only the fallback is read.
     */
    private void initCaches() {
        styleSupport = new Dictionary<String, BitSet>();
        fontsByName = new Dictionary<String, FontNameInfo>();
        if (StreamFactory.fileExists(fallbackCacheFilePath)) {
            fontFilesByPath = loadCache(fallbackCacheFilePath);
        } else if (StreamFactory.fileExists(cacheFilePath)) {
            fontFilesByPath = loadCache(cacheFilePath);
        } else {
            fontFilesByPath = new HashMap<String, FontNameInfo[]>();
        }
    }

    /**
     * Reads the serialized path-to-faces map. The allowed exceptions are the four cache-specific
     * types followed by the default set; on any of them the cache file is deleted and an empty map
     * is returned. A missing file also yields an empty map.
     */
    private static HashMap<String, FontNameInfo[]> loadCache(final String path) {
        // cache-specific exceptions first, followed by the default set
        int defaultCount = ExceptionGuard.ALLOWED_EXCEPTIONS.length;
        Class[] cacheExceptions = {ArgumentException.class, InvocationTargetException.class, SerializationException.class,
                ClassCastException.class};
        int cacheExceptionCount = cacheExceptions.length;
        int totalCount = defaultCount + cacheExceptionCount;
        Class[][] exceptionsHolder = {cacheExceptions};
        // The copy below starts at index cacheExceptionCount, which relies on the resized array
        // keeping the four cache types at the front; with n default types the result has 4 + n
        // entries.
        SystemArray.resize(exceptionsHolder, totalCount);
        Class[] allowedExceptions = exceptionsHolder[0];
        System.arraycopy(ExceptionGuard.ALLOWED_EXCEPTIONS, 0, allowedExceptions, cacheExceptionCount, defaultCount);
        // This single empty map serves as the result for a missing file and as the fallback value
        // after a failure.
        final HashMap<String, FontNameInfo[]>[] cacheHolder = new HashMap[] { new HashMap<String, FontNameInfo[]>() };
        {
            return ExceptionGuard.callSafely(new ExceptionGuard.ResultAction<HashMap<String, FontNameInfo[]>>() {
                public HashMap<String, FontNameInfo[]> readCache() {
                    if (StreamFactory.fileExists(path)) {
                        FileStream stream = new FileStream(path, 3);
                        try {
                            ObjectInputStream input = new ObjectInputStream(stream.toInputStream()) {
                                @Override
                                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                    if (!isCacheClass(desc.getName())) {
                                        throw new InvalidClassException(desc.getName(), "Unexpected class in font cache");
                                    }
                                    return super.resolveClass(desc);
                                }
                            };
                            return (HashMap<String, FontNameInfo[]>) input.readObject();
                        } catch (IOException ex) {
                            throw new SerializationException(ex.getMessage());
                        } catch (ClassNotFoundException ex) {
                            throw new SerializationException(ex.getMessage());
                        } finally {
                            // Disposed on every path, including the rethrow paths, so the file
                            // handle is released before deleteCache may run.
                            stream.dispose();
                        }
                    }
                    return cacheHolder[0];
                }

                @Override
                public HashMap<String, FontNameInfo[]> invoke() {

                    return readCache();
                }
            }, allowedExceptions, new ExceptionGuard.Action() {
                @Override
                public void invoke() {

                    deleteCache(path);
                }
            }, cacheHolder[0]);
        }
    }

    /**
     * For array descriptors, every leading "[" is stripped first. A one-letter remainder is a
     * primitive element type and is accepted, so "[I" passes. "[Lp.X;" is reduced to "p.X" and
     * checked like a plain class name.
     */
    private static boolean isCacheClass(String className) {
        String elementName = className;
        if (elementName.startsWith("[")) {
            while (elementName.startsWith("[")) {
                elementName = elementName.substring(1);
            }
            if (elementName.length() == 1) {
                return true;
            }
            if (elementName.startsWith("L") && elementName.endsWith(";")) {
                elementName = elementName.substring(1, elementName.length() - 1);
            }
        }
        String infoName = FontNameInfo.class.getName();
        // Keeps the trailing dot; with "p.q." as the package, "p.q.X" passes, while "p.q.r.X"
        // fails because a further '.' follows the prefix.
        String ownPackage = infoName.substring(0, infoName.lastIndexOf('.') + 1);
        String recordName = FontNameRecord.class.getName();
        String recordPackage = recordName.substring(0, recordName.lastIndexOf('.') + 1);
        return elementName.equals("java.util.HashMap") || elementName.equals("java.lang.String")
                || elementName.equals("java.lang.Number") || elementName.equals("java.lang.Integer")
                || elementName.equals("java.lang.Long") || elementName.equals("java.lang.Short")
                || elementName.equals("java.lang.Byte") || elementName.equals("java.lang.Float")
                || elementName.equals("java.lang.Double") || elementName.equals("java.lang.Boolean")
                || elementName.equals("java.lang.Character") || elementName.equals("java.lang.Enum")
                || (elementName.startsWith(ownPackage) && elementName.indexOf('.', ownPackage.length()) < 0)
                || (elementName.startsWith(recordPackage) && elementName.indexOf('.', recordPackage.length()) < 0);
    }

    /**
     * Failures from the default allowed set are swallowed, so a cache that cannot be deleted does
     * not stop startup.
     */
    private static void deleteCache(final String path) {
        ExceptionGuard.runSafely(new ExceptionGuard.Action() {
            @Override
            public void invoke() {
                if (StreamFactory.fileExists(path)) {
                    StreamFactory.deleteFile(path);
                }
            }
        }, ExceptionGuard.ALLOWED_EXCEPTIONS, null);
    }

    private void rebuildFontMaps() {
        // Style bits are rebuilt from a fresh system scan before any name is mapped, because the
        // mapping below asks hasStyle.
        styleSupport.clear();
        scanSystemFonts();
        fontsByName.clear();
        ObjectList<FontNameInfo> nonDirectMaps = new ObjectList<FontNameInfo>();
        {
            java.util.Iterator iter_8 = fontFilesByPath.entrySet().iterator();
            try {
                while (iter_8.hasNext()) {
                    java.util.Map.Entry<String, FontNameInfo[]> file = (java.util.Map.Entry<String, FontNameInfo[]>) iter_8.next();
                    {
                        // For each face whose PostScript name has not been seen, the face is
                        // mapped by that name if the system has its style or a private copy can be
                        // installed. Otherwise it becomes an alias candidate. HashMap iteration
                        // order is unspecified, so which file wins a duplicate PostScript name is
                        // not fixed.
                        for (final FontNameInfo face : file.getValue()) {
                            if (!fontsByName.containsKey(face.getPostScriptName())) {
                                if (!hasStyle(face.getFamilyName(), face.getWeight())
                                        && !tryInstallFont(file.getKey(), face.getFamilyName(), face.getWeight())) {
                                    nonDirectMaps.addItem(face);
                                } else {
                                    fontsByName.addItem(face.getPostScriptName(), face);
                                }
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(iter_8, Disposable.class)) {
                    ((Disposable) iter_8).dispose();
                }
            }
        }
        resolveAliases(nonDirectMaps);
    }

    /**
     * Maps each unresolved candidate's PostScript name to a resolved face of the same family
     * (compared ignoring case). A resolved face is eligible only if its weight differs from the
     * candidate's and is 0 or 1.
     */
    private void resolveAliases(ObjectList<FontNameInfo> fallbackCandidates) {
        Dictionary.ValueCollection<String, FontNameInfo> resolvedFonts = fontsByName.getValues();
        Dictionary<FontNameInfo, ObjectList<FontNameInfo>> aliases = new Dictionary<FontNameInfo, ObjectList<FontNameInfo>>();
        {
            java.util.Iterator iter_9 = resolvedFonts.iterator();
            try {
                while (iter_9.hasNext()) {
                    FontNameInfo existing = (FontNameInfo) (iter_9.next());
                    {
                        java.util.Iterator iter_10 = fallbackCandidates.iterator();
                        try {
                            while (iter_10.hasNext()) {
                                FontNameInfo candidate = (FontNameInfo) (iter_10.next());
                                if (!StringHelper.equalsIgnoreCase(existing.getFamilyName(), candidate.getFamilyName()))
                                    continue;
                                int existingWeight = existing.getWeight();
                                // Example: a candidate of family F with weight 2, where F has
                                // resolved faces with weights 1 and 0, collects both; a resolved
                                // face with weight 2 or 3 is never collected.
                                if (candidate.getWeight() != existingWeight
                                        && ((existingWeight == 1) || (existingWeight == 0))) {
                                    if (!aliases.containsKey(candidate)) {
                                        aliases.addItem(candidate,
                                                new ObjectList<FontNameInfo>());
                                    }
                                    aliases.get_Item(candidate).addItem(existing);
                                }
                            }
                        } finally {
                            if (TypeChecks.isInstance(iter_10, Disposable.class)) {
                                ((Disposable) iter_10).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(iter_9, Disposable.class)) {
                    ((Disposable) iter_9).dispose();
                }
            }
        }
        {
            java.util.Iterator iter_11 = aliases.iterator();
            try {
                while (iter_11.hasNext()) {
                    KeyValuePair<FontNameInfo, ObjectList<FontNameInfo>> aliasPair = (KeyValuePair<FontNameInfo, ObjectList<FontNameInfo>>) (iter_11
                            .next());
                    {
                        FontNameInfo preferredAlias = null;
                        FontNameInfo originalName = aliasPair.getKey();
                        ObjectList<FontNameInfo> candidates = aliasPair.getValue();
                        java.util.Iterator iter_12 = candidates.iterator();
                        try {
                            while (iter_12.hasNext()) {
                                FontNameInfo item = (FontNameInfo) (iter_12.next());
                                // A weight-0 face is preferred; otherwise the first collected one
                                // is used, so in the example above the weight-0 face is chosen.
                                if (item.getWeight() == 0) {
                                    preferredAlias = item;
                                    break;
                                }
                            }
                        } finally {
                            if (TypeChecks.isInstance(iter_12, Disposable.class)) {
                                ((Disposable) iter_12).dispose();
                            }
                        }
                        if (preferredAlias == null && candidates.size() > 0) {
                            preferredAlias = aliasPair.getValue().get_Item(0);
                        }
                        if (preferredAlias != null) {
                            fontsByName.addItem(originalName.getPostScriptName(), preferredAlias);
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(iter_11, Disposable.class)) {
                    ((Disposable) iter_11).dispose();
                }
            }
        }
    }

    /**
     * Returns true if a private face for the family and style already exists or appears after
     * copying fontFile into the cache folder as family-style plus the source extension. Runtime
     * failures during copying are swallowed, FileNotFoundException and the default types yield
     * false, and the result is false whenever no face is found.
     */
    private boolean tryInstallFont(final String fontFile, final String fontFamily, final int style) {
        // FileNotFoundException first, followed by the default set
        Class[] defaultExceptions = ExceptionGuard.ALLOWED_EXCEPTIONS;
        int defaultCount = defaultExceptions.length;
        Class[] allowedExceptions = new Class[defaultCount + 1];
        allowedExceptions[0] = FileNotFoundException.class;
        System.arraycopy(defaultExceptions, 0, allowedExceptions, 1, defaultCount);
        return ExceptionGuard.callSafely(new ExceptionGuard.ResultAction<Boolean>() {
            public Boolean compute() {
                
                FontFamily family = findFace(fontFamily, style);
                if (family == null) {
                    try {
                        String tempFontFileName = StringHelper.concat(new String[]{fontFamily, "-",
                                FontStyle2.toString(FontStyle2.class, style),
                                Path2.getExtension(fontFile)});
                        String destinationPath = Path2.combine(cacheDirectory, tempFontFileName);
                        // The copy is reused when a file of the same name and the same length
                        // already exists; a missing file or a size mismatch causes a new copy.
                        if (isFileChanged(destinationPath, fontFile)) {
                            Preconditions.log(
                                    StringHelper.concat(new String[]{(StringHelper.EMPTY + "TryInstallFontFile: font file: "), fontFile}));
                            // On a size mismatch the new copy gets a numbered name, so the
                            // differing existing file is kept rather than overwritten.
                            destinationPath = uniqueFileName(destinationPath);
                            StreamFactory.copyFile(fontFile, destinationPath, true);
                        }
                        // Only the path is recorded here; the face is loaded lazily by getFaces,
                        // which findFace calls next.
                        fontStore.addFile(destinationPath);
                        family = findFace(fontFamily, style);
                    } catch (RuntimeException ex) {
                    }
                }
                return family != null;
            }

            @Override
            public Boolean invoke() {

                return compute();
            }
        }, allowedExceptions, new ExceptionGuard.Action() {
            @Override
            public void invoke() {
            }
        }, false);
    }

    /**
     * Compares only existence and byte length, so a different file with the same length counts as
     * unchanged.
     */
    private static boolean isFileChanged(String destinationPath, String sourcePath) {
        boolean fileChanged = false;
        final File destinationFileInfo = new File(destinationPath);
        fileChanged = !(destinationFileInfo.exists());
        if (!fileChanged) {
            final File sourceFileInfo = new File(sourcePath);
            fileChanged = (destinationFileInfo.length() != sourceFileInfo.length());
        }
        return fileChanged;
    }

    /**
     * Tries numbered names before the extension, for example /d/F-x.ttf becomes /d/F-x0.ttf, then
     * /d/F-x1.ttf, up to index 254. If every candidate exists, the original path is returned and
     * the copy overwrites it.
     */
    private static String uniqueFileName(String destinationPath) {
        String uniqueName = destinationPath;
        {
            File destinationFileInfo = new File(destinationPath);
            if (destinationFileInfo.exists()) {
                String destinationDirectory = Path2.getDirectoryName(destinationPath);
                String fileNameWithoutExtension = Path2.getFileNameWithoutExtension(destinationPath);
                String fileExtension = Path2.getExtension(destinationPath);
                for (int index = 0; index < 255; index++) {
                    String candidateName = StringHelper.concat(new Object[]{destinationDirectory, File.separator, fileNameWithoutExtension,
                            Integer.valueOf(index), fileExtension});
                    if (!StreamFactory.fileExists(candidateName)) {
                        uniqueName = candidateName;
                        break;
                    }
                }
            }
        }
        return uniqueName;
    }

    /**
     * Returns the first tracked face whose family matches ignoring case, supports the style, and
     * whose family is not rejected, or null. It never copies files; getFaces only loads paths that
     * were already added.
     */
    private FontFamily findFace(final String name, final int style) {
        FontFamily destinationFamily = null;
        {
            FontFamily[] faces = fontStore.getFaces();
            for (final FontFamily face : faces) {
                if (face != null
                        && StringHelper.equalsIgnoreCase(face.getFamilyName(), name)
                        && face.supportsCharacter(style)
                        && !rejectedFontFiles.containsKey(name)) {
                    destinationFamily = face;
                    break;
                }
            }
        }
        return destinationFamily;
    }

    /**
     * On macOS the tracker is discarded first: its copies are deleted and a new one is made, so
     * only the file installFonts adds now is searched. Elsewhere an already-loaded face is reused.
     * The result must match the name ignoring case and support the style, or null is returned.
     */
    private FontFamily findOrInstallFace(final String name, final int style) {
        FontFamily fontFace = null;
        if (PlatformConstants.isMacOs) {
            fontStore.deleteFiles();
            fontStore = new TempFileTracker();
        } else {
            fontFace = findFaceByName(name);
        }
        if (fontFace == null) {
            installFonts(name, style);
            fontFace = findFaceByName(name);
        }
        return (fontFace != null && StringHelper.equalsIgnoreCase(fontFace.getFamilyName(), name)
                && fontFace.supportsCharacter(style))
                ? fontFace
                : null;
    }

    /**
     * Matches on family name alone, ignoring style; the caller checks the style afterwards.
     */
    private FontFamily findFaceByName(final String familyName) {
        FontFamily matchedFamily = null;
        FontFamily[] faces = fontStore.getFaces();
        for (final FontFamily face : faces) {
            if (face != null && StringHelper.equalsIgnoreCase(face.getFamilyName(), familyName)) {
                matchedFamily = face;
                break;
            }
        }
        return matchedFamily;
    }

    /**
     * Copies every cached file that has a face of the requested family into the cache folder,
     * reusing unchanged copies. Elsewhere all copies are tracked; on macOS they are only gathered,
     * and a single file is picked afterwards.
     */
    private void installFonts(String familyName, int style) {
        boolean isMac = PlatformConstants.isMacOs;
        HashMap<String, FontNameInfo[]> paths = fontFilesByPath;
        PairList<String> tempFiles = new PairList<String>();
        {
            java.util.Iterator iter_17 = paths.entrySet().iterator();
            try {
                while (iter_17.hasNext()) {
                    java.util.Map.Entry<String, FontNameInfo[]> f = (java.util.Map.Entry<String, FontNameInfo[]>) iter_17
                            .next();
                    {
                        for (final FontNameInfo face : f.getValue()) {
                            if (StringHelper.equalsIgnoreCase(face.getFamilyName(), familyName)) {
                                String tempFileName = StringHelper.concat(new String[]{face.getFamilyName(), "-",
                                        FontStyle2.toString(FontStyle2.class, face.getWeight()),
                                        Path2.getExtension(f.getKey())});
                                String fontFile = Path2.combine(cacheDirectory, tempFileName);
                                if (isFileChanged(fontFile, f.getKey())) {
                                    Preconditions.log(StringHelper.concat(new String[]{(StringHelper.EMPTY + "AddPrivateFont: font file: "),
                                            f.getKey()}));
                                    fontFile = uniqueFileName(fontFile);
                                    StreamFactory.copyFile(f.getKey(), fontFile, true);
                                }
                                if (isMac) {
                                    tempFiles.set(fontFile, face.getWeight());
                                } else {
                                    this.fontStore.addFile(fontFile);
                                }
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.isInstance(iter_17, Disposable.class)) {
                    ((Disposable) iter_17).dispose();
                }
            }
        }
        // On macOS only one file is tracked: the first whose face weight equals the requested
        // style, or else the last entry visited.
        if (isMac) {
            String rightFile = StringHelper.EMPTY;
            boolean bestFound = false;
            {
                java.util.Iterator iter_18 = tempFiles.iterator();
                try {
                    while (iter_18.hasNext()) {
                        PairList.Entry<String> p = (PairList.Entry<String>) (iter_18.next());
                        rightFile = p.getKey();
                        if (style == p.getValue()) {
                            fontStore.addFile(p.getKey());
                            bestFound = true;
                            break;
                        }
                    }
                } finally {
                    if (TypeChecks.isInstance(iter_18, Disposable.class)) {
                        ((Disposable) iter_18).dispose();
                    }
                }
            }
            // rightFile stays at its initial value when no file matched the family, and the
            // existence check keeps that value from being tracked.
            if (!bestFound && StreamFactory.fileExists(rightFile)) {
                fontStore.addFile(rightFile);
            }
        }
    }

    private static void initSettings() {
        // Marks an existing folder hidden, ignoring a failure, and then creates it; the static
        // initializer has already fixed the path.
        final DirectoryInfo cacheDir = new DirectoryInfo(cacheDirectory);
        if (cacheDir.exists()) {
            try {
                cacheDir.setHidden(true);
            } catch (RuntimeException ex) {
            }
        }
        cacheDir.create();
    }

    /**
     * Records in styleSupport the six style indexes 0, 1, 2, 3, 8 and 4 for each family the
     * scanner finds. A RuntimeException stops the scan but keeps the styles recorded so far, and
     * the scanner is disposed in every case.
     */
    private void scanSystemFonts() {
        final FontFileScanner fontFile = new FontFileScanner();
        try {
            for (final FontFamily face : fontFile.scan()) {
                if (face.supportsCharacter(0)) {
                    addStyle(face.getFamilyName(), 0);
                }
                if (face.supportsCharacter(1)) {
                    addStyle(face.getFamilyName(), 1);
                }
                if (face.supportsCharacter(2)) {
                    addStyle(face.getFamilyName(), 2);
                }
                if (face.supportsCharacter(3)) {
                    addStyle(face.getFamilyName(), 3);
                }
                if (face.supportsCharacter(8)) {
                    addStyle(face.getFamilyName(), 8);
                }
                if (face.supportsCharacter(4)) {
                    addStyle(face.getFamilyName(), 4);
                }
            }
        } catch (RuntimeException ex) {
            return;
        } finally {
            fontFile.dispose();
        }
    }

    private void addStyle(String familyName, int style) {
        if (!styleSupport.containsKey(familyName)) {
            // The 5 is only an initial size; java.util.BitSet grows on demand, so setting index 8
            // works.
            styleSupport.addItem(familyName, new BitSet(5));
        }
        BitSet bb = styleSupport.get_Item(familyName);
        if (!bb.get(style)) {
            bb.set(style);
        }
    }

    private boolean hasStyle(final String familyName, final int style) {
        // Returns false for a family the system scan never reported.
        return styleSupport.containsKey(familyName)
                && styleSupport.get_Item(familyName).get(style);
    }

    /**
     * Serializes the whole path-to-faces map, trying the primary cache path and then the fallback.
     * If neither can be opened, nothing is written and no error is raised. An IOException while
     * writing is rethrown wrapped in the library IOException type.
     */
    private void saveCache() {
        FileStream stream = ExceptionGuard.callSafely(new ExceptionGuard.ResultAction<FileStream>() {
            public FileStream openCache() {
                return new FileStream(cacheFilePath, 4, 3);
            }

            @Override
            public FileStream invoke() {

                return openCache();
            }
        }, ExceptionGuard.ALLOWED_EXCEPTIONS, null, null);
        if (stream == null) {
            stream = ExceptionGuard.callSafely(new ExceptionGuard.ResultAction<FileStream>() {
                public FileStream openFallback() {
                    return new FileStream(fallbackCacheFilePath, 4, 3);
                }

                @Override
                public FileStream invoke() {

                    return openFallback();
                }
            }, ExceptionGuard.ALLOWED_EXCEPTIONS, null, null);
        }
        if (stream != null) {
            try {
                ObjectOutputStream os = new ObjectOutputStream(stream.toOutputStream());
                os.writeObject(fontFilesByPath);
                // Closing flushes the object stream's buffered data before the underlying stream
                // is disposed in the finally block.
                os.close();
            } catch (IOException ex) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
            } finally {
                stream.dispose();
            }
        }
    }

    /**
     * Recursively adds files whose extension, lowercased, is .ttf, .otf or .ttc. Each directory
     * level has its own exception guard, so a failing subfolder is skipped while its siblings are
     * still scanned.
     */
    private static void collectFontFiles(final String directoryName, final ObjectList<String> fontFiles) {
        if (Directory.exists(directoryName)) {
            ExceptionGuard.runSafely(new ExceptionGuard.Action() {
                @Override
                public void invoke() {

                    DirectoryInfo dir = new DirectoryInfo(directoryName);
                    {
                        for (FileInfo fontFile : dir.getFiles()) {
                            String extension = fontFile.getExtension().toLowerCase();
                            if (extension.equals(".ttf") || extension.equals(".otf")
                                    || extension.equals(".ttc")) {
                                fontFiles.addItem(fontFile.getFullPath());
                            }
                        }
                    }
                    DirectoryInfo[] subDirs = dir.getDirectories();
                    {
                        for (DirectoryInfo subDir : subDirs) {
                            collectFontFiles(subDir.getFullPath(), fontFiles);
                        }
                    }
                }
            }, ExceptionGuard.ALLOWED_EXCEPTIONS, null);
        }
    }

    @Override
    protected void releaseManagedResources() {
        // Deletes the copied font files before the base class finishes its own release.
        fontStore.deleteFiles();
        super.releaseManagedResources();
    }

    /**
     * Keeps an ordered list of copied font file paths and a face set loaded from them. lastIndex
     * is the last list position already loaded, so each getFaces call loads only the files added
     * since the previous call.
     */
    private static final class TempFileTracker implements DisposeAction {
        private final ObjectList<String> files;

        private final FontFaceSet faceSet = new FontFaceSet();

        private int lastIndex;

        {
            files = new ObjectList<String>(10);
            lastIndex = -1;
        }

        public void addFile(final String fileName) {
            // Duplicate paths are ignored, so each file is loaded into the face set at most once.
            if (files.contains(fileName)) {
                return;
            }
            files.add(fileName);
        }

        /**
         * Disposes the loaded faces first, then deletes each tracked file; a file that cannot be
         * deleted now is scheduled with deleteOnExit for removal when the JVM exits.
         */
        @Override
        public void deleteFiles() {
            faceSet.dispose();
            for (String file : files) {
                final File fileSystemItem = new File(file);
                if (fileSystemItem.exists() && !fileSystemItem.delete()) {
                    fileSystemItem.deleteOnExit();
                }
            }
        }

        public FontFamily[] getFaces() {
            // With three files and lastIndex 0, the loop loads the files at indexes 1 and 2 and
            // leaves lastIndex at 2, so the next call loads nothing new until another file is
            // added.
            for (int index = lastIndex + 1; index < files.size(); index++, lastIndex++) {
                faceSet.add(files.get(index));
            }
            return faceSet.toArray();
        }
    }
}
