package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.FolderFontSource;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.FontSource;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.text.FontSourceCollection;
import com.aspose.python.pdf.text.FontSubstitutionCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fonts a document may use without embedding them: those of the local font folders
 * (FontRepository.getLocalFontPaths, with their subfolders) and of the added font sources, found
 * by name. The list is read on first use and again after refresh. With thread-static mode on,
 * every thread has its own catalog.
 */
public final class FontCatalog {
    private static volatile boolean threadStatic;
    private static final Object instanceLock = new Object();
    private static FontCatalog sharedInstance;
    private static final ThreadLocal<FontCatalog> threadInstance = new ThreadLocal<FontCatalog>();

    private final FontSourceCollection sources = new FontSourceCollection();
    private final FontSubstitutionCollection substitutions = new FontSubstitutionCollection();
    private final Object cacheLock = new Object();
    private String defaultFontName;
    private List<FontDefinition> definitions;
    private HashDictionary<String, FontDefinition> fontsByName;
    private final List<FontDefinition> addedFonts = new ArrayList<FontDefinition>();
    private final List<String> addedNames = new ArrayList<String>();
    private final List<Boolean> addedReplace = new ArrayList<Boolean>();

    private FontCatalog() {
    }

    public static FontCatalog getInstance() {
        if (threadStatic) {
            FontCatalog catalog = threadInstance.get();
            if (catalog == null) {
                catalog = new FontCatalog();
                threadInstance.set(catalog);
            }
            return catalog;
        }
        synchronized (instanceLock) {
            if (sharedInstance == null) {
                sharedInstance = new FontCatalog();
            }
            return sharedInstance;
        }
    }

    public static boolean isThreadStatic() {
        return threadStatic;
    }

    public static void setThreadStatic(boolean value) {
        threadStatic = value;
    }

    public FontSourceCollection getSources() {
        return sources;
    }

    public FontSubstitutionCollection getSubstitutions() {
        return substitutions;
    }

    /**
     * The name of the font that replaces a missing one; null until it is set.
     */
    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String value) {
        defaultFontName = value;
    }

    /**
     * Drops the font list; it is read again on the next lookup.
     */
    public void refresh() {
        synchronized (cacheLock) {
            definitions = null;
            fontsByName = null;
        }
    }

    /**
     * Reads the font list now.
     */
    public void rebuildCache() {
        refresh();
        getFontsByName();
    }

    /**
     * The fonts of the catalog, local folders first, then the sources in the order they were
     * added.
     */
    public FontDefinition[] getDefinitions() {
        synchronized (cacheLock) {
            ensureLoaded();
            return definitions.toArray(new FontDefinition[0]);
        }
    }

    /**
     * The fonts by their names in upper case: each font under its full name and, for the regular
     * face of a family (else its first face), under its family name.
     */
    public HashDictionary<String, FontDefinition> getFontsByName() {
        synchronized (cacheLock) {
            ensureLoaded();
            return fontsByName;
        }
    }

    /**
     * The font with that full or family name, in any case; null when the catalog has none.
     */
    public FontDefinition getFontDefinition(String name) {
        return findDefinition(name, true);
    }

    /**
     * The font with that full or family name, or that full name as a PDF gives it, without
     * spaces; null when the catalog has none.
     */
    public FontDefinition findDefinition(String name, boolean ignoreCase) {
        if (name == null) {
            return null;
        }
        HashDictionary<String, FontDefinition> byName = getFontsByName();
        String key = name.toUpperCase(Locale.ROOT);
        if (!byName.containsKey(key)) {
            key = key.replace(" ", "");
        }
        if (!byName.containsKey(key)) {
            return null;
        }
        FontDefinition definition = byName.get_Item(key);
        if (ignoreCase || name.equals(definition.getFontName()) || name.equals(definition.getFamily())
                || name.replace(" ", "").equals(definition.getFontName().replace(" ", ""))) {
            return definition;
        }
        return null;
    }

    /**
     * The family part of a font name as a PDF font names it: the subset tag (ABCDEF+) and a style
     * after ',' or '-' dropped, so "ABCDEF+Arial,Bold" and "Arial-BoldMT" give "Arial".
     */
    public static String normalizeFamily(String fontName) {
        if (fontName == null) {
            return null;
        }
        String family = com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector.plain(fontName);
        for (int i = 1; i < family.length(); i++) {
            if (family.charAt(i) == ',' || family.charAt(i) == '-') {
                return family.substring(0, i);
            }
        }
        return family;
    }

    /**
     * Adds a font under a name; it stays in the catalog when the list is read again. With replace
     * the name points at this font even where a found font has it.
     */
    public void addFont(FontDefinition definition, String name, boolean replace) {
        synchronized (cacheLock) {
            addedFonts.add(definition);
            addedNames.add(name.toUpperCase(Locale.ROOT));
            addedReplace.add(replace);
            refresh();
        }
    }

    private void ensureLoaded() {
        if (definitions != null) {
            return;
        }
        List<FontDefinition> all = new ArrayList<FontDefinition>();
        for (String folder : FontRepository.getLocalFontPaths()) {
            add(all, new FolderFontSource(folder, true));
        }
        for (FontSource source : sources) {
            add(all, source);
        }

        HashDictionary<String, FontDefinition> byName = new HashDictionary<String, FontDefinition>();
        for (FontDefinition definition : all) {
            if (definition.getFontName() != null) {
                byName.set_Item(definition.getFontName().toUpperCase(Locale.ROOT), definition);
                // and under the name a PDF gives it, without spaces ("DejaVuSansBold")
                String plain = definition.getFontName().replace(" ", "").toUpperCase(Locale.ROOT);
                if (!byName.containsKey(plain)) {
                    byName.set_Item(plain, definition);
                }
            }
        }
        for (FontDefinition definition : all) {
            String family = definition.getFamily();
            if (family != null && (!byName.containsKey(family.toUpperCase(Locale.ROOT))
                    || faceRank(definition) < faceRank(byName.get_Item(family.toUpperCase(Locale.ROOT))))) {
                byName.set_Item(family.toUpperCase(Locale.ROOT), definition);
            }
        }
        for (int i = 0; i < addedFonts.size(); i++) {
            FontDefinition definition = addedFonts.get(i);
            all.add(definition);
            if (addedReplace.get(i) || !byName.containsKey(addedNames.get(i))) {
                byName.set_Item(addedNames.get(i), definition);
            }
        }
        definitions = all;
        fontsByName = byName;
    }

    /**
     * How well a face stands for its family: 0 when its name is the family's, 1 when its name has
     * no style word (Bold, Italic, Oblique), 2 otherwise.
     */
    private static int faceRank(FontDefinition definition) {
        String name = definition.getFontName();
        if (name == null || name.equalsIgnoreCase(definition.getFamily())) {
            return name == null ? 2 : 0;
        }
        return name.contains("Bold") || name.contains("Italic") || name.contains("Oblique") ? 2 : 1;
    }

    /**
     * Adds the fonts of the source whose names can be read; a file that is no readable font is
     * left out, as a font source leaves out the files it cannot open.
     */
    private static void add(List<FontDefinition> all, FontSource source) {
        for (FontDefinition definition : InternalHelper.getFontDefinitions(source)) {
            try {
                definition.getFontName();
            } catch (RuntimeException unreadable) {
                continue;
            }
            all.add(definition);
        }
    }
}
