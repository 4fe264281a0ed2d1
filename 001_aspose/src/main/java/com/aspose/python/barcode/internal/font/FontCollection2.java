/*
 * Indexes font face records from a set of font sources and resolves family names to font families
 * that are loaded only when first asked for. The constructor reads each source once into a map
 * from face key to record. findFamily builds a family from all records whose family name matches
 * and caches it under the requested name. findFace, findDefaultFace and findAnyFace all go through
 * that cached lookup, and findFace tries one substitute family when the first lookup yields
 * nothing. One lock guards cache fills and the merging of new sources.
 */
package com.aspose.python.barcode.internal.font;


import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringComparer;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.collections.MapEntry;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections.VariableStore;
import com.aspose.python.barcode.internal.util2.FontNameMatcher;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

import java.util.HashSet;
import java.util.Iterator;

public class FontCollection2 {

    /**
     * Held while faceCache is filled and while addSource merges records; findFamily's first cache
     * read happens outside it.
     */
    private final Object lock = new Object();

    /**
     * Face key to record, compared ordinally and ignoring case, so keys that differ only in case
     * share one entry.
     */
    private final HashDictionary<String, FontRecord> facesByKey;

    /**
     * Requested family name to loaded FontFamily, filled on first lookup; addSource removes names
     * so that later lookups reload them.
     */
    private final IDictionary faceCache = new VariableStore();

    public static final String DEFAULT_FAMILY = "Times New Roman";

    public FontCollection2(FontSource[] fontSources) {
        facesByKey = buildFaceMap(fontSources);
    }

    /**
     * Merges with first-wins, except that a record marked preferred replaces whatever is stored.
     * For A (key "k"), then B ("k", preferred), then C ("k", not preferred), the map ends holding
     * B.
     */
    private static HashDictionary<String, FontRecord> buildFaceMap(FontSource[] fontSources) {
        HashDictionary<String, FontRecord> families = new HashDictionary<String, FontRecord>(StringComparer.getOrdinalIgnoreCase());
        FontLoader fontLoader = new FontLoader();

        for (FontSource current : fontSources) {
            // A source that throws while being read is skipped whole, and records from earlier
            // sources stay in the map.
            try {
                FontRecord[] keys = fontLoader.readRecords(current);
                if (keys != null) {
                    for (FontRecord current2 : keys) {
                        FontRecord[] currentKeyRecord = new FontRecord[1];
                        families.tryGetValue(current2.getKey(), currentKeyRecord);
                        if (currentKeyRecord[0] == null || current2.isPreferred()) {
                            families.set(current2.getKey(), current2);
                        }
                    }
                }
            } catch (RuntimeException ignored) {

            }
        }
        return families;
    }

    /**
     * Merges one more source under the same preferred-wins rule, then removes cached families that
     * may now be stale. Only the family names of records actually stored drive the removal. A
     * runtime failure silently ends the whole step, possibly after only part of the merge.
     */
    void addSource(FontSource source) {
        String[] familyNames;
        HashSet uniqueFamilyNames = new HashSet();
        HashSet uniqueFeatureNames = new HashSet();
        FontLoader fontLoader = new FontLoader();
        synchronized (lock) {
        try {
            FontRecord[] keys = fontLoader.readRecords(source);
            if (keys != null) {
                for (FontRecord current2 : keys) {
                    FontRecord[] currentKeyRecord = new FontRecord[1];
                    facesByKey.tryGetValue(current2.getKey(), currentKeyRecord);
                    if (currentKeyRecord[0] == null || current2.isPreferred()) {
                        facesByKey.set(current2.getKey(), current2);
                        uniqueFamilyNames.add(current2.getFamilyName());
                    }
                }
            }
            // Each cache entry is checked against every newly stored family name. Names to drop
            // are only collected here and removed after the loops, so the cache is not changed
            // while it is being iterated.
            Iterator iterator = faceCache.getIterator();
            while (iterator.hasNext()) {
                Object familyName = iterator.next();

                Iterator iterator2 = uniqueFamilyNames.iterator();
                while (iterator2.hasNext()) {
                    String uniqueFamilyName = (String) iterator2.next();

                    MapEntry entry = (MapEntry)familyName;
                    String familyName2 = (String) entry.getKey();
                    // A family cached under exactly a newly added family name must be reloaded to
                    // pick up the new faces.
                    if (StringHelper.equalsString(familyName2, uniqueFamilyName)) {
                        uniqueFeatureNames.add(uniqueFamilyName);
                    }
                    else {
                        // Otherwise a cached family is also marked when its face found with flags
                        // 0 lists a feature equal to its own cache key; empty families and
                        // families without such a face are passed over.
                        FontFamily fontFamily = (FontFamily) entry.getValue();
                        if (fontFamily.size() == 0) {
                            continue;
                        }
                        FontInfo regularFont = fontFamily.find(0, false);
                        if (regularFont == null) {
                            continue;
                        }
                        familyNames = regularFont.getFeatures();
                        for (String categoryName : familyNames) {
                            if (StringHelper.equalsString(familyName2, categoryName)) {
                                uniqueFeatureNames.add(categoryName);
                            }
                        }
                    }
                }
            }

            iterator = uniqueFeatureNames.iterator();
            while (iterator.hasNext()) {
                String uniqueFeatureName = (String) iterator.next();
                faceCache.removeItem(uniqueFeatureName);
            }
        } catch (RuntimeException ignored) {

        }
        }
    }

    /**
     * Only when the direct lookup yields no face is one substitute tried. A name known to
     * FALLBACK_FAMILIES maps to a fixed substitute: "Helvetica", at index 0, becomes "Arial". Any
     * other name goes through resolveSystemFamily, and a null or empty result means null is
     * returned.
     */
    public final FontInfo findFace(String familyName, int flags) {
        FontInfo result = getFaceOfFamily(familyName, flags);
        if (result == null) {
            String fallbackFamily;
            switch (FALLBACK_FAMILIES.indexOf(familyName)) {
                case 0: {
                    fallbackFamily = "Arial";
                    break;
                }
                case 1:
                    fallbackFamily = "Khmer UI";
                    break;
                case 2:
                    fallbackFamily = "Lao UI";
                    break;
                case 3:
                    fallbackFamily = "Meiryo UI";
                    break;
                case 4:
                    fallbackFamily = "Segoe UI";
                    break;
                default: {
                    String[] names = {null};
                    if (resolveSystemFamily(familyName, names)) {
                        fallbackFamily = names[0];
                    }
                    else {
                        fallbackFamily = null;
                    }
                    break;
                }
            }

            if (!StringHelper.isNullOrEmpty(fallbackFamily)) {
                result = this.getFaceOfFamily(fallbackFamily, flags);
            }
        }

        return result;
    }

    /**
     * Asks the graphics layer's FontFamily for the resolved name and reports it through the
     * one-element array; any runtime failure gives false and a null name.
     */
    private static boolean resolveSystemFamily(String familyName, String[] name) {
        try {
            name[0] = (new com.aspose.python.barcode.internal.graphics.FontFamily(familyName)).getFamilyName();
            return true;
        } catch (RuntimeException ignored) {
            name[0] = null;
            return false;
        }
    }

    /**
     * Uses no substitute step, unlike findFace.
     */
    public final FontInfo findDefaultFace(int flags) {
        return getFaceOfFamily(DEFAULT_FAMILY, flags);
    }

    /**
     * Returns the first face found with flags 0 among the families of the records, in map order,
     * or null. Each family tried is loaded and cached by findFamily as a side effect.
     */
    public final FontInfo findAnyFace() {
        Iterator iterator = facesByKey.getValues().getEnumerator();
        try {
            while (iterator.hasNext()) {
                FontInfo face = getFaceOfFamily(((FontRecord) iterator.next()).getFamilyName(), 0);
                if (face != null) {
                    return face;
                }
            }
        } finally {
            // The iterator is disposed whether the loop returns, finishes or throws.
            if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        return null;
    }

    private FontInfo getFaceOfFamily(String familyName, int flags) {
        FontFamily family = findFamily(familyName);
        return family == null ? null : family.find(flags, false);
    }

    /**
     * The unlocked read serves cached families cheaply, and the second read under the lock stops
     * two threads loading the same name. A family is cached even when no record matched, so an
     * unknown name is not rescanned. If loading throws, null is returned and nothing is cached, so
     * the next call tries again.
     */
    public FontFamily findFamily(String familyName) {
        FontFamily family = (FontFamily) faceCache.getItem(familyName);

        if (family == null) {
            synchronized (lock) {
                family = (FontFamily) faceCache.getItem(familyName);

                if (family == null) {
                    try {
                        family = loadFamily(familyName);
                        faceCache.setItem(familyName, family);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
        return family;
    }

    /**
     * Reads every face whose record's family name FontNameMatcher accepts and keeps those that
     * support the requested name as a language, so the first lookup of a family is the costly one.
     */
    private FontFamily loadFamily(String familyName) {
        FontFamily family = new FontFamily(familyName);
        Iterator iterator = facesByKey.getValues().getEnumerator();

        try {
            while (iterator.hasNext()) {
                FontRecord faceKey = (FontRecord) iterator.next();
                if (FontNameMatcher.matches(familyName, faceKey.getFamilyName())) {
                    FontInfo face = (new FontLoader()).loadFace(faceKey.getSource(), faceKey.getKey());
                    if (face.supportsLanguage(familyName)) {
                        family.add(face);
                    }
                }
            }
        } finally {
            if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator)iterator).dispose();
            }
        }

        return family;
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect later lookups.
     */
    public HashDictionary<String, FontRecord> getFaceMap() {
        return facesByKey;
    }

    /**
     * A name's position selects the substitute in findFace's switch, so this order must match its
     * cases.
     */
    private static final StringIndexMap FALLBACK_FAMILIES = new StringIndexMap("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");
}
