/*
 * Indexes font entries from a set of sources by key and builds named families from them on demand
 * for face lookups. The constructor parses every source once into the entries dictionary.
 * findFamily builds and caches a FontFamily per requested name by parsing matching entries, and
 * findFace, findDefaultFace and findAnyFace all reach that cache through findFamilyFace.
 * registerSource adds entries from one more source and passes affected cached family names to the
 * cache's add. Family building is serialized under a lock, while the entries dictionary is read
 * and written without one.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ComparerHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.fontsupport.FontNameMatcher;
import com.aspose.python.pdf.internal.imaging.internal.fontsupport.ResolverFactory;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.imaging.internal.collections.DestinationResolver;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Font registry.
 */
public class FontRegistry {
    /**
     * Serializes family building in findFamily, so concurrent misses for the same name build it
     * only once.
     */
    private final Object lock = new Object();
/**The list of available fonts*/
    private final Dictionary<String, FontEntry> entries;
/**
 * Contains found family names
 */
    private final DestinationResolver<String, FontFamily> familyNames = ResolverFactory.createDefault();

    /**
     * Initializes a new instance of the {@link FontRegistry} class.
     *
     * @param fontSources The array of supported font sources.
     */
    public FontRegistry(FontSource3[] fontSources) {
        this.entries = buildEntries(fontSources);
    }

    /**
     * Each source is parsed on its own: a null entry list is skipped, and a RuntimeException from
     * one source is swallowed so the remaining sources are still read.
     */
    private static Dictionary<String, FontEntry> buildEntries(FontSource3[] fontSources) {
        Dictionary<String, FontEntry> fontsSet = new Dictionary<String, FontEntry>(ComparerHelper.getComparer());
        FontParser parser = new FontParser();
        for (FontSource3 source : fontSources) {
            try {
                FontEntry[] fontsList = parser.readEntries(source);
                if (fontsList == null) {
                    continue;
                }

                for (FontEntry fontEntry : fontsList) {
                    // One-element array used as the out parameter of tryGetValue; it stays null
                    // when the key is absent.
                    FontEntry[] exists = new FontEntry[1];
                    fontsSet.tryGetValue(fontEntry.getKey(), exists);
                    // The first entry for a key is kept unless a later one is marked preferred and
                    // replaces it; for example, two plain entries with key K keep the first, and a
                    // preferred third one replaces it.
                    if (exists[0] == null || fontEntry.isPreferred()) {
                        fontsSet.set_Item(fontEntry.getKey(), fontEntry);
                    }
                }
            }
            // Parsing invalid/corrupted
            catch (RuntimeException ex) {
            }
        }
        return fontsSet;
    }

    /**
     * Applies the same keep-first-unless-preferred rule to one more source and records the family
     * names of the entries it actually stores. A RuntimeException abandons the rest silently, and
     * entries already stored stay in place.
     */
    void registerSource(FontSource3 fontSource) {
        HashSet<String> familyAdds = new HashSet<String>();
        HashSet<String> resets = new HashSet<String>();

        FontParser parser = new FontParser();
        try {
            FontEntry[] fontsList = parser.readEntries(fontSource);
            if (fontsList != null) {
                for (FontEntry fontEntry : fontsList) {
                    FontEntry[] exists = new FontEntry[1];
                    this.entries.tryGetValue(fontEntry.getKey(), exists);
                    // Do not override success family load
                    if (exists[0] == null || fontEntry.isPreferred()) {
                        this.entries.set_Item(fontEntry.getKey(), fontEntry);
                        familyAdds.add(fontEntry.getFamilyName());
                    }
                }
            }

            // Collect cached families that match one of the added family names
            for (KeyValuePair<String, FontFamily> itemFamily : this.familyNames) {
                for (String familyAdd : familyAdds) {
                    String key = itemFamily.getKey();
                    // A cached family whose key equals an added family name, ignoring case, is
                    // collected for reset.
                    if (StringHelper.equalsIgnoreCase(key, familyAdd)) {
                        resets.add(familyAdd);
                        continue;
                    }

                    FontFamily family = itemFamily.getValue();
                    if (family.getFaceCount() == 0) {
                        continue;
                    }

                    // With style 0 the non-strict lookup only matches a face stored under key 0,
                    // because 0 | k equals 0 only when k is 0, so this can be null even when the
                    // family has faces.
                    FontInfo anyFace = family.getFace(0, false);
                    if (anyFace != null) {
                        for (String name : anyFace.getFamilyNames()) {
                            if (StringHelper.equalsIgnoreCase(key, name)) {
                                resets.add(name);
                            }
                        }
                    }
                }
            }

            // perform reset based on matches
            for (String key : resets) {
                this.familyNames.add(key);
            }
        }
        // Parsing invalid/corrupted, or the source is broken
        catch (RuntimeException ex) {
        }
    }

    /**
     * Family names that have a known substitute family.
     */
    private static final NameTable FALLBACK_NAMES = new NameTable("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");

    /**
     * Finds the face with specified family name and style flags.
     *
     * @param familyName The family name.
     * @param styleFlags The style flags.
     * @return The detected face for specified family name and style flags.
     */
    public final FontInfo findFace(String familyName, int styleFlags) {
        // Direct lookup comes first; an alternative family name is tried only on a miss, with the
        // same style flags.
        FontInfo face = findFamilyFace(familyName, styleFlags);
        if (face == null) {
            String altFamilyName;
            // Five known names map to fixed substitutes, so a missing Helvetica is retried as
            // Arial; every other name asks InternalFontFamily for an alternative.
            switch (FALLBACK_NAMES.indexOf(familyName)) {
                case 0: //Helvetica
                    altFamilyName = "Arial";
                    break;
                case 1: // Khmer
                    altFamilyName = "Khmer UI";
                    break;
                case 2: // Lao
                    altFamilyName = "Lao UI";
                    break;
                case 3: // "Meiryo
                    altFamilyName = "Meiryo UI";
                    break;
                case 4: // Segoe
                    altFamilyName = "Segoe UI";
                    break;
                default:
                    String[] names = {null};
                    tryReadFamilyName(familyName, names);
                    altFamilyName = names[0];
                    break;
            }

            // An absent or empty alternative skips the second lookup and leaves the result null.
            if (StringChecks.hasValue(altFamilyName)) {
                face = findFamilyFace(altFamilyName, styleFlags);
            }
        }

        return face;
    }

    /**
     * Writes the alternative name into slot 0, or null when InternalFontFamily throws; the caller
     * reads the slot and ignores the boolean result.
     */
    private static boolean tryReadFamilyName(String familyName, String[] altFamilyName) {
        try {
            com.aspose.python.pdf.internal.imaging.internal.stroking.InternalFontFamily internalFontFamily = new com.aspose.python.pdf.internal.imaging.internal.stroking.InternalFontFamily(familyName);
            altFamilyName[0] = internalFontFamily.getFamilyName();
            return true;
        } catch (RuntimeException ignored) {
            // no alternate family name
            altFamilyName[0] = null;
            return false;
        }
    }

    /**
     * Family name used for the default face.
     */
	public static final String DEFAULT_FAMILY = "Times New Roman";

    /**
     * Finds the face for the default font family.
     *
     * @param styleFlags The style flags.
     * @return The detected default font face for specified style flags.
     */
    public final FontInfo findDefaultFace(int styleFlags) {
        return this.findFamilyFace(DEFAULT_FAMILY, styleFlags);
    }

    /**
     * Finds any font face.
     *
     * @return The detected font face.
     */
    public final FontInfo findAnyFace() {
        // Walks the entries in dictionary order and returns the first family face stored under
        // style 0; returns null when none has one, including when there are no entries.
        Iterator<FontEntry> iterator = this.entries.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontInfo info = findFamilyFace(iterator.next().getFamilyName(), 0);
                if (info != null) {
                    return info;
                }
            }

            return null;
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private FontInfo findFamilyFace(String familyName, int styleFlags) {
        FontFamily family = this.findFamily(familyName);
        // Non-strict search, so a family without the exact style can return a face whose flags are
        // a subset of the requested ones.
        return family == null ? null : family.getFace(styleFlags, false);
    }

	/**
	 * Double-checked caching: an unlocked read first, then a re-read under the lock before
	 * building. A built family is cached even when it has no faces, so later calls skip the
	 * rescan. If building throws, nothing is cached and null is returned, so the next call tries
	 * again.
	 */
	public FontFamily findFamily(String familyName) {
        FontFamily family = this.familyNames.<FontFamily>get(familyName);
        if (family == null) {
            synchronized (this.lock) {
                if ((family = this.familyNames.<FontFamily>get(familyName)) == null) {
                    try {
                        family = buildFamily(familyName);
                        this.familyNames.put(familyName, family);
                    } catch (RuntimeException ex) {
                    }
                }
            }
        }
        return family;
    }

    /**
     * Scans every entry and uses FontNameMatcher as a filter on entry family names. It then parses
     * the face and adds it only if the parsed face itself carries the requested name. A parse
     * failure in any matching entry propagates and aborts the whole build.
     */
    private FontFamily buildFamily(String familyName) {
        final FontFamily family = new FontFamily(familyName);

        Iterator<FontEntry> iterator = this.entries.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontEntry entry = iterator.next();
                if (!FontNameMatcher.matches(familyName, entry.getFamilyName())) {
                    continue;
                }

                FontInfo fontFace = new FontParser().parseFace(entry.getSource(), entry.getKey());
                if (fontFace.hasFamilyName(familyName)) {
                    family.addFace(fontFace);
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return family;
    }

    /**
     * Gets the current collection of font entries.
     *
     * @return The current collection of font entries.
     */
    public Dictionary<String, FontEntry> getEntries() {
        // Returns the registry's own dictionary rather than a copy, so changes made by
        // registerSource show through it.
        return this.entries;
    }
}
