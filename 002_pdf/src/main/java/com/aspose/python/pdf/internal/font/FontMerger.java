/*
 * Builds one new TrueType font from glyphs taken out of two source fonts, with each glyph placed
 * under a character code. Each merge overload first turns its inputs into a dictionary from
 * character code to glyph metrics. buildMergedFont then copies those glyphs into a freshly
 * created, renamed font and maps each new glyph id to its code. When both sources claim the same
 * code, the glyph is moved to another code that the same font's cmap maps to it and that neither
 * input uses; if there is no such code, a MergeException ends the merge. The code-array and map
 * overloads rewrite the caller's arrays and maps in place while they do this.
 */
package com.aspose.python.pdf.internal.font;


import com.aspose.python.pdf.internal.conversion.Cast;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Map;
import java.util.Set;

class FontMerger implements MergeOperation {
    /**
     * Platform 3 with encoding 1 is the cmap pair used when neither source offers a best subtable,
     * and RenamedFont adds it to every merged font.
     */
    private static final int WINDOWS_PLATFORM_ID = 3;
    private static final int UNICODE_ENCODING_ID = 1;
    /**
     * Pattern for StringHelper.format, where {0} becomes the conflicting code; the map and glyph
     * paths pass that code through Cast.formatCode first.
     */
    private static final String DUPLICATE_CODE_MESSAGE = "Character code {0} is duplicated for both fonts";
    /**
     * The two source fonts are fixed at construction, so every merge call on this instance reads
     * from the same pair.
     */
    private TrueTypeFont firstFont;
    private TrueTypeFont secondFont;

    public FontMerger(TrueTypeFont firstFont, TrueTypeFont secondFont) {
        this.firstFont = firstFont;
        this.secondFont = secondFont;
    }

    /**
     * Merges by glyph ids, taking each glyph's code from its font's glyph index map. The first
     * font's glyphs go in before the second's, so whichever glyph comes later and meets a taken
     * code is the one reassignCode moves. Throws at once if the first font has no cmap table.
     */
    @Override
    public TrueTypeFont merge(GlyphCode[] firstFontGlyphIds, GlyphCode[] secondFontGlyphIds, String fontName) {

        if (firstFont.getSfnt() == null || firstFont.getSfnt().getCmapTable() == null)
            throw new MergeException(StringHelper.format("Source font '{0}' has no cmap table",
                    new Object[]{firstFont.getName()}));

        HashDictionary<Long, GlyphMetrics> glyphs = new HashDictionary<Long, GlyphMetrics>();

        for (GlyphCode code : firstFontGlyphIds)
            addGlyph(firstFont, code, glyphs);

        for (GlyphCode code : secondFontGlyphIds)
            addGlyph(secondFont, code, glyphs);

        return buildMergedFont(firstFont, secondFont, glyphs, fontName);
    }

    /**
     * Merges by character codes. Each code found in both arrays is moved in one array to another
     * code mapped to the same glyph, trying the first font and then the second. Example: first
     * {65, 66} and second {66, 67}; if the first font's cmap also maps 200 to its glyph for 66 and
     * 200 is in neither array, first becomes {65, 200}.
     */
    @Override
    public TrueTypeFont merge(long[] firstFontCharCodes, long[] secondFontCharCodes, String fontName) {
        Long[] intersection = intersect(firstFontCharCodes, secondFontCharCodes);

        if (intersection.length != 0) {
            for (Long charCode : intersection) {
                // The arrays are rewritten as the loop goes, so a code chosen for one clash
                // already counts as used when the next clash is resolved.
                int freeCharCodeFirstFont = findFreeCode(charCode, firstFont, firstFontCharCodes, secondFontCharCodes);
                if (freeCharCodeFirstFont == -1) {
                    int freeCharCodeSecondFont = findFreeCode(charCode, secondFont, firstFontCharCodes, secondFontCharCodes);
                    if (freeCharCodeSecondFont == -1)
                        throw new MergeException(StringHelper.format(DUPLICATE_CODE_MESSAGE, new Object[]{charCode}));

                    int position = indexOf(secondFontCharCodes, charCode);
                    if (position == -1)
                        throw new MergeException(StringHelper.format(DUPLICATE_CODE_MESSAGE, new Object[]{charCode}));

                    secondFontCharCodes[position] = TypeHelper.toLong(freeCharCodeSecondFont, 9);
                } else {
                    int position = indexOf(firstFontCharCodes, charCode);
                    if (position == -1)
                        throw new MergeException(StringHelper.format(DUPLICATE_CODE_MESSAGE, new Object[]{charCode}));

                    firstFontCharCodes[position] = TypeHelper.toLong(freeCharCodeFirstFont, 9);
                }
            }
        }

        HashDictionary<Long, GlyphMetrics> glyphs = new HashDictionary<Long, GlyphMetrics>();

        // A code repeated inside one array but absent from the other is not in the intersection,
        // so addGlyphByCode throws on its second occurrence.
        for (long code : firstFontCharCodes)
            addGlyphByCode(firstFont, code, glyphs);

        for (long code : secondFontCharCodes)
            addGlyphByCode(secondFont, code, glyphs);

        return buildMergedFont(firstFont, secondFont, glyphs, fontName);
    }

    /**
     * Uses the same clash handling as the array overload, but a clashing entry is removed and its
     * glyph re-added under the free code, so the glyph the caller chose stays with it. The free
     * code is searched among the codes the cmap maps to that chosen glyph.
     */
    @Override
    public TrueTypeFont merge(Map<Long, GlyphCode> firstFontCharCodeToGlyphIds,
                              Map<Long, GlyphCode> secondFontCharCodeToGlyphIds, String fontName) {

        // The intersection is a separate array, so removing and adding map entries inside the loop
        // does not disturb the iteration.
        Long[] intersection = intersectKeys(firstFontCharCodeToGlyphIds, secondFontCharCodeToGlyphIds);

        if (intersection.length != 0) {
            for (Long charcode : intersection) {
                int freeCharCodeFirstFont = findFreeCodeForGlyph(firstFontCharCodeToGlyphIds.get(charcode),
                        firstFont, firstFontCharCodeToGlyphIds.keySet(), secondFontCharCodeToGlyphIds.keySet());
                if (freeCharCodeFirstFont == -1) {
                    int freeCharCodeSecondFont = findFreeCodeForGlyph(secondFontCharCodeToGlyphIds.get(charcode),
                            secondFont, firstFontCharCodeToGlyphIds.keySet(), secondFontCharCodeToGlyphIds.keySet());
                    if (freeCharCodeSecondFont == -1)
                        throw new MergeException(StringHelper.format(DUPLICATE_CODE_MESSAGE,
                                new Object[]{Cast.formatCode(charcode)}));

                    GlyphCode glyphId = secondFontCharCodeToGlyphIds.get(charcode);
                    secondFontCharCodeToGlyphIds.remove(charcode);
                    secondFontCharCodeToGlyphIds.put(TypeHelper.toLong(freeCharCodeSecondFont, 9), glyphId);
                } else {
                    GlyphCode glyphId = firstFontCharCodeToGlyphIds.get(charcode);
                    firstFontCharCodeToGlyphIds.remove(charcode);
                    firstFontCharCodeToGlyphIds.put(TypeHelper.toLong(freeCharCodeFirstFont, 9), glyphId);
                }
            }
        }

        HashDictionary<Long, GlyphMetrics> glyphs = new HashDictionary<Long, GlyphMetrics>();

        for (Long code : firstFontCharCodeToGlyphIds.keySet())
            addGlyphWithCode(firstFont, firstFontCharCodeToGlyphIds.get(code), code, glyphs);

        for (Long code : secondFontCharCodeToGlyphIds.keySet())
            addGlyphWithCode(secondFont, secondFontCharCodeToGlyphIds.get(code), code, glyphs);

        return buildMergedFont(firstFont, secondFont, glyphs, fontName);
    }

    /**
     * Takes the code from the font's glyph index map. If an earlier glyph already holds that code,
     * reassignCode looks for another code instead of failing.
     */
    private void addGlyph(TrueTypeFont font, GlyphCode glyphId,
                          HashDictionary<Long, GlyphMetrics> glyphs) {

        long charCode = font.getGlyphIndexes().getCharCode(glyphId);

        if (glyphs.containsKey(charCode))
            reassignCode(font, charCode, glyphId, glyphs);
        else
            addGlyphWithCode(font, glyphId, charCode, glyphs);
    }

    /**
     * Called only by the array overload. A code that is still taken here is a real duplicate, so
     * it throws rather than reassigning. A glyph that can't be fetched also throws.
     */
    private void addGlyphByCode(TrueTypeFont font, long charCode,
                                HashDictionary<Long, GlyphMetrics> glyphs) {
        if (glyphs.containsKey(charCode))
            throw new MergeException(StringHelper.format(DUPLICATE_CODE_MESSAGE,
                    new Object[]{Cast.formatCode(charCode)}));

        GlyphCode glyphId = font.getGlyphIndexes().getGlyphCode(charCode);
        GlyphMetrics glyph = font.getGlyph(glyphId);

        if (glyph == null)
            throw new MergeException(StringHelper.format("Can't access glyph with Id = {0}", new Object[]{glyphId}));

        glyphs.addItem(charCode, glyph);
    }

    /**
     * Adds without checking whether the code is taken; callers either check first or have already
     * resolved keys shared by both maps.
     */
    private void addGlyphWithCode(TrueTypeFont font, GlyphCode glyphId, long charCode,
                                  HashDictionary<Long, GlyphMetrics> glyphs) {

        GlyphMetrics glyph = font.getGlyph(glyphId);

        if (glyph == null)
            throw new MergeException(StringHelper.format("Can't access glyph with Id = {0}", new Object[]{glyphId}));

        glyphs.addItem(charCode, glyph);
    }

    /**
     * Picks the first code, in cmap order, that the font maps to this glyph other than the
     * clashing one and that no earlier glyph holds. Example: the glyph is mapped from 65 and 200,
     * 65 is taken and 200 is free, so the glyph goes in under 200.
     */
    private void reassignCode(TrueTypeFont font, long charCode, GlyphCode glyphId,
                              HashDictionary<Long, GlyphMetrics> glyphs) {

        GenericList<Long> charCodes = getCharCodes(font, glyphId);

        int position = charCodes.indexOf(charCode);

        if (position != -1)
            charCodes.removeAt(position);

        // The list is also empty when the glyph id is not a GlyphIndex or the font has no cmap,
        // because getCharCodes returns nothing in those cases.
        if (charCodes.size() == 0)
            throw new MergeException(StringHelper.format(
                    "Can't add glyph with Id = {0} to destination font." +
                            "Character code for this glyph = {1} conflicts with character code for another glyph",
                    new Object[]{glyphId, Cast.formatCode(charCode)}));

        for (long code : charCodes) {
            if (!glyphs.containsKey(code)) {
                addGlyphWithCode(font, glyphId, code, glyphs);
                return;
            }
        }

        throw new MergeException(StringHelper.format(
                "Can't add glyph with Id = {0} to destination font." +
                        "There are no appropriate character codes for this glyph", new Object[]{glyphId}));
    }

    /**
     * Reverse lookup of every code that maps to a glyph. It uses the best cmap subtable, or, when
     * there is none, the subtables for each encoding record. Returns an empty list for glyph codes
     * that are not GlyphIndex and for fonts without a cmap.
     */
    private GenericList<Long> getCharCodes(TrueTypeFont font, GlyphCode glyphId) {

        GenericList<Long> charCodes = new GenericList<Long>();

        if (!TypeHelper.isInstance(glyphId, GlyphIndex.class))
            return charCodes;

        if (font.getSfnt() == null || font.getSfnt().getCmapTable() == null)
            return charCodes;

        CmapTable cmapTable = font.getSfnt().getCmapTable();

        CmapSubtable subtable = cmapTable.getBestSubtable();

        if (subtable != null) {
            collectCharCodes(TypeHelper.cast(glyphId, GlyphIndex.class), subtable, charCodes);
        } else {
            // A code found in more than one subtable is listed once, because collectCharCodes
            // skips codes already present.
            for (CmapTable.CmapEncodingRecord rec : cmapTable.getAllSubtables()) {
                CmapSubtable[] subtables1 = cmapTable.getSubtables(rec.getPlatformId(), rec.getEncodingId());
                if (subtables1.length == 0)
                    continue;
                for (CmapSubtable subtable1 : subtables1) {
                    collectCharCodes(TypeHelper.cast(glyphId, GlyphIndex.class), subtable1, charCodes);
                }
            }
        }

        return charCodes;
    }

    /**
     * Scans every code in the subtable, so each lookup takes time linear in its size; the result
     * keeps the order getCharCodes yields.
     */
    private void collectCharCodes(GlyphIndex glyphId, CmapSubtable subtable,
                                  GenericList<Long> charCodes) {
        for (long code : subtable.getCharCodes()) {
            if (TypeHelper.toLong(Long.valueOf(glyphId.getGlyphId()), 10)
                    == TypeHelper.toLong(Long.valueOf(subtable.getGlyphId(code)), 10)) {
                if (!charCodes.containsItem(code)) {
                    charCodes.addItem(code);
                }
            }
        }
    }

    private static void ensureUnicodeCmap(TrueTypeFont mergedFont) {
        ensureSubtable(mergedFont, WINDOWS_PLATFORM_ID, UNICODE_ENCODING_ID);
    }

    /**
     * Adds a subtable for the pair only when the merged cmap has none, so repeated calls for the
     * same pair add at most one.
     */
    private static void ensureSubtable(TrueTypeFont mergedFont, int platformId, int encodingId) {
        if (mergedFont.getSfnt().getCmapTable().getSubtables(platformId, encodingId).length == 0)
            mergedFont.getSfnt().getCmapTable().addSubtable(TypeHelper.toInt(Integer.valueOf(platformId), 8),
                    TypeHelper.toInt(Integer.valueOf(encodingId), 8), 4);
    }

    /**
     * Makes sure the merged cmap has a subtable with the platform and encoding of the first font's
     * best subtable, else the second font's, else Windows Unicode. Returns the merged font's first
     * subtable for that pair; index [0] can't be out of range because ensureSubtable, or
     * RenamedFont for the Unicode pair, has just made one exist.
     */
    private CmapSubtable selectCmapSubtable(TrueTypeFont firstFont, TrueTypeFont secondFont, TrueTypeFont mergedFont) {

        CmapSubtable cmapSubtable = (firstFont.getSfnt() != null && firstFont.getSfnt().getCmapTable() != null)
                ? firstFont.getSfnt().getCmapTable().getBestSubtable() : null;

        if (cmapSubtable != null) {
            ensureSubtable(mergedFont, cmapSubtable.getPlatformId(), cmapSubtable.getEncodingId());
        } else {
            if (secondFont.getSfnt() != null && secondFont.getSfnt().getCmapTable() != null) {
                cmapSubtable = secondFont.getSfnt().getCmapTable().getBestSubtable();
                if (cmapSubtable != null) {
                    ensureSubtable(mergedFont, cmapSubtable.getPlatformId(), cmapSubtable.getEncodingId());
                } else
                    ensureUnicodeCmap(mergedFont);
            } else
                ensureUnicodeCmap(mergedFont);
        }
        CmapSubtable sourceSubTable = null;
        if (cmapSubtable != null)
            sourceSubTable = mergedFont.getSfnt().getCmapTable().getSubtables(cmapSubtable.getPlatformId(), cmapSubtable.getEncodingId())[0];
        else
            sourceSubTable = mergedFont.getSfnt().getCmapTable().getSubtables(WINDOWS_PLATFORM_ID, UNICODE_ENCODING_ID)[0];

        return sourceSubTable;
    }

    /*
     * Creates the merged result font
     */
    private TrueTypeFont buildMergedFont(TrueTypeFont firstFont, TrueTypeFont secondFont,
                                         HashDictionary<Long, GlyphMetrics> glyphs, String fontName) {
        // The merged font is the new font that RenamedFont creates, not firstFont; it starts with
        // the name records and Unicode cmap set up there.
        TrueTypeFont mergedFont = new RenamedFont(firstFont, fontName).getFont();

        // Called so the merged cmap gains a subtable matching the source fonts before any codes
        // are mapped.
        selectCmapSubtable(firstFont, secondFont, mergedFont);

        // Each glyph gets the id that addGlyph returns, and that id is mapped to its code, so ids
        // follow the order getKeys returns.
        for (long charCode : glyphs.getKeys()) {
            int newGlyphId = mergedFont.addGlyph(glyphs.get_Item(charCode));
            mergedFont.getGlyphIndexes().mapCode(TypeHelper.toLong(Integer.valueOf(newGlyphId), 8), charCode);
        }
        return mergedFont;
    }

    /**
     * Returns -1 in three cases: GlyphChecks.isNotdef reports the glyph behind the code,
     * getCharCodes finds no codes for it, or every such code already appears in either array.
     * Otherwise it returns the first free code.
     */
    private int findFreeCode(long charCode, TrueTypeFont font, long[] firstFontCharCodes, long[] secondFontCharCodes) {

        GlyphCode glyph = font.getGlyphIndexes().getGlyphCode(charCode);

        if (GlyphChecks.isNotdef(glyph))
            return -1;

        GenericList<Long> glyphCharCodes = getCharCodes(font, glyph);
        if (glyphCharCodes.size() == 0)
            return -1;

        for (long freeCode : glyphCharCodes) {
            int index1 = indexOf(firstFontCharCodes, freeCode);
            int index2 = indexOf(secondFontCharCodes, freeCode);

            if (index1 == -1 && index2 == -1)
                return TypeHelper.toInt(freeCode, 10);
        }

        return -1;
    }

    /**
     * Runs the same search as findFreeCode, but starts from the caller's glyph and checks the two
     * key sets, which already reflect codes moved earlier in the same loop.
     */
    private int findFreeCodeForGlyph(GlyphCode glyphId, TrueTypeFont font,
                                     Set<Long> first, Set<Long> second) {
        if (GlyphChecks.isNotdef(glyphId))
            return -1;

        GenericList<Long> glyphCharCodes = getCharCodes(font, glyphId);

        if (glyphCharCodes.size() == 0)
            return -1;

        for (long freeCode : glyphCharCodes) {
            boolean inFirst = first.contains(freeCode);
            boolean inSecond = second.contains(freeCode);

            if (!inFirst && !inSecond)
                return TypeHelper.toInt(freeCode, 10);
        }

        return -1;
    }

    /**
     * Linear scan. intersect and findFreeCode call it once per code, so their cost grows with the
     * product of the array sizes.
     */
    private static int indexOf(long[] codes, long code) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code)
                return i;
        }
        return -1;
    }

    /**
     * Keeps the order of codes1; a code repeated in codes1 and present in codes2 appears once per
     * repetition.
     */
    private Long[] intersect(long[] codes1, long[] codes2) {
        GenericList<Long> intersection = new GenericList<Long>();

        for (long charCode : codes1) {
            if (indexOf(codes2, charCode) != -1)
                intersection.addItem(charCode);
        }
        return intersection.toArray(new Long[0]);
    }

    private Long[] intersectKeys(Map<Long, GlyphCode> first, Map<Long, GlyphCode> second) {
        GenericList<Long> intersection = new GenericList<Long>();

        for (long charCode : first.keySet()) {
            if (second.containsKey(charCode))
                intersection.addItem(charCode);
        }
        return intersection.toArray(new Long[0]);
    }

    /**
     * Creates a fresh TrueType font for the Windows platform and gives it the requested name; the
     * source font is only handed to the base class.
     */
    private static class RenamedFont extends FontWrapper {
        /**
         * Initialized right after super(font) and before the constructor body, so the body works
         * on this new font.
         */
        private TrueTypeFont font = (TrueTypeFont) FontFactory.create(FontFormat.TTF,
                WINDOWS_PLATFORM_ID, new FontOptions(true));

        private static final String VERSION = "1.0";
        private static final String VERSION_FORMAT = "{0} {1}:Version {2}";

        public RenamedFont(TrueTypeFont font, String name) {
            super(font);

            // Raises the OS/2 last character index to at least 0xFF: for example, 0x7E becomes
            // 0xFF, while 0x20AC is kept.
            if (TypeHelper.convertToInt(Integer.valueOf(this.font.getSfnt().getOs2().getLastCharIndex()), 8) < 0x00FF)
                this.font.getSfnt().getOs2().setLastCharIndex(0x00FF);

            ensureUnicodeCmap(this.font);

            setNameRecords(name);
        }

        public TrueTypeFont getFont() {
            return font;
        }

        /**
         * Family, full and PostScript names all become the given name. The unique id combines
         * name, subfamily and version; for example, "Merged" with no subfamily gives "Merged
         * Regular:Version 1.0".
         */
        private void setNameRecords(String name) {
            font.getSfnt().getNameTable().setName(NameId.FAMILY_NAME, name);
            font.getSfnt().getNameTable().setName(NameId.FULL_NAME, name);
            font.getSfnt().getNameTable().setName(NameId.POSTSCRIPT_NAME, name);

            String subFamilyName = font.getSfnt().getNameTable().getName(NameId.SUBFAMILY_NAME);
            if (StringHelper.isNullOrEmpty(subFamilyName))
                subFamilyName = "Regular";

            font.getSfnt().getNameTable().setName(NameId.UNIQUE_ID, StringHelper.format(VERSION_FORMAT,
                    new Object[]{name, subFamilyName, VERSION}));

            font.getSfnt().getNameTable().setName(NameId.VERSION_STRING, VERSION);
        }
    }
}
