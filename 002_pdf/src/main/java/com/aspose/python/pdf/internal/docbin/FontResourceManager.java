/*
 * Collects the fonts used by text fragments into a font table, and stores the font data as program
 * entries when no face created by name can stand in for a fragment's font. selectFont is the entry
 * point. It tries, in order, the last font chosen, the font already bound to the same fragment, a
 * registered font with matching name, style and glyph widths, and finally a new registration. The
 * last chosen name, index and style act as a one-entry cache shared between calls, and several
 * maps tie fragments, fonts and keys to table indices and style flags. writeFontTables and
 * exportTo later hand both tables to the output.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.crypto2.StreamHasher;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fileheader.FontEntry;
import com.aspose.python.pdf.internal.fileheader.FontProgramEntry;
import com.aspose.python.pdf.internal.fileheader.FontProgramTable;
import com.aspose.python.pdf.internal.fileheader.FontTable;
import com.aspose.python.pdf.internal.font2.TableHeader;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.font3.GlyphEntry;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.ByteHelper;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.transform.StreamTransform;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontResourceManager {
    /**
     * This name is registered in place of new fonts once the limit on embedded programs is
     * reached.
     */
    private final String DefaultFontName = "Times New Roman";
    public FontTable fontTable = new FontTable();
    private FontProgramTable resources = new FontProgramTable();
    /**
     * The last-selection cache is read at the start of both selectFont and registerFont, so each
     * method's updates affect the other's shortcut.
     */
    private String lastFontName = "";
    private int lastFontIndex = -1;
    private int lastStyle = 0;
    /**
     * Holds keys made of full name plus style flags for fragments served by a font registered by
     * name; a later fragment whose key is listed gets its name-derived style bits added to its
     * flags.
     */
    private List<String> usedKeys = new ArrayList<String>();
    private Map<TextFragment2, FontFace> fontByRun = new HashMap<TextFragment2, FontFace>();
    private Map<FontFace, Integer> fontToIndex = new HashMap<FontFace, Integer>();
    /**
     * Keys are the content hash of the font data plus the style key, and the map's size counts
     * stored programs, which triggers the default-font fallback at 64.
     */
    private Map<String, Integer> streamHashIndex = new HashMap<String, Integer>();
    /**
     * Maps index-plus-key strings to the style flags handed out for them, so a repeated fragment
     * gets the same flags back.
     */
    private Map<String, Integer> keyToIndex = new HashMap<String, Integer>();
    /**
     * Space widths are cached first by key and then by font size.
     */
    private Map<String, Map<Float, Float>> widthCache = new HashMap<String, Map<Float, Float>>();

    /**
     * Default faces are created lazily, one per size, for the fallback path in selectFont.
     */
    private Map<Float, TextFragment2> fontsBySize = new HashMap<Float, TextFragment2>();

    public FontProgramTable getResources() {
        return resources;
    }

    /**
     * Seeks to the font table offset from the header and writes the table, then writes the program
     * table only when the header reserves a nonzero program size, so the header offsets must be
     * set before this call.
     */
    public void writeFontTables(OutputContext outputContext) {
        outputContext.getWriter().getBaseStream().seek(outputContext.getHeader().fontTableOffset, 0);
        fontTable.write(outputContext.getWriter());

        if(outputContext.getHeader().fontProgramsSize == 0)
            return;

        outputContext.getWriter().getBaseStream().seek(outputContext.getHeader().fontProgramsOffset, 0);
        resources.write(outputContext.getWriter());
    }

    /**
     * Returns the index of a known name, or appends a new entry whose index is the previous list
     * size; for example, adding to a table of 3 fonts returns 3. Only a lookup hit updates the
     * cache, and repeating the cached name skips the lookup.
     */
    public int registerFont(String fontName, String path) {
        if (StringHelper.areEqual(lastFontName, fontName)) {
            return lastFontIndex;
        }
        int fontIndex = fontTable.indexOf(fontName);
        if (fontIndex == -1) {
            FontEntry fontEntry = FontEntry.create();
            fontEntry.setPath(path);
            fontEntry.setName(fontName);
            int size = fontTable.getFonts().size();
            fontTable.getFonts().add(fontEntry);
            return size;
        } else {
            lastFontName = fontName;
            lastFontIndex = fontIndex;
            return fontIndex;
        }
    }

    /**
     * Hashes the whole stream and rewinds it to position 0 so the caller can read it again, then
     * renders each hash byte as two lowercase hex digits.
     */
    protected static String computeStreamHash(Stream stream) {
        byte[] bytes = new StreamHasher().computeHash(stream);
        stream.seek(0L, 0);

        TextBuilder2 sb = new TextBuilder2();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(ByteHelper.format(bytes[i], "x2"));
        }
        return sb.toString();
    }

    /**
     * Returns a base font name and writes style bits to flags[0], with 1 for bold and 2 for
     * italic; only the first occurrence of each style word is removed.
     */
    private static String extractFontName(FontFace font, int[] flags) {
        String name = font.getFullName();
        flags[0] = 0;
        // A '+' at index 6 marks a six-character prefix that is dropped before more style words
        // are stripped; for example, "ABCDEF+Serif-BoldItalic" gives "Serif" with flags 3 once the
        // trailing '-' is trimmed.
        if (name.length() > 7 && name.charAt(6) == '+') {
            String trimmed = StringHelper.substring(name, 7);
            int index = StringHelper.indexOf(StringHelper.toLower(trimmed), "bold");
            if (index != -1) {
                flags[0] |= 1;
                trimmed = StringHelper.remove(trimmed, index, 4);
            }
            index = StringHelper.indexOf(StringHelper.toLower(trimmed), "italic");
            if (index != -1) {
                flags[0] |= 2;
                trimmed = StringHelper.remove(trimmed, index, 6);
            }
            index = StringHelper.indexOf(StringHelper.toLower(trimmed), "underline");
            if (index != -1) {
                trimmed = StringHelper.remove(trimmed, index, 9);
            }
            // "dstrikeout" is removed before "strikeout" so the longer word goes whole; in the
            // reverse order a stray leading 'd' would remain.
            index = StringHelper.indexOf(StringHelper.toLower(trimmed), "dstrikeout");
            if (index != -1) {
                trimmed = StringHelper.remove(trimmed, index, 10);
            }
            index = StringHelper.indexOf(StringHelper.toLower(trimmed), "strikeout");
            if (index != -1) {
                trimmed = StringHelper.remove(trimmed, index, 9);
            }
            index = StringHelper.indexOf(StringHelper.toLower(trimmed), "light");
            if (index != -1) {
                trimmed = StringHelper.remove(trimmed, index, 5);
            }
            return StringHelper.trim(trimmed, ' ', '+', '-', ':', ';', ',');
        }
        // Without the prefix, only bold and italic are removed, and whitespace is trimmed after
        // each removal.
        int index = StringHelper.indexOf(StringHelper.toLower(name), "bold");
        if (index != -1) {
            flags[0] |= 1;
            name = StringHelper.remove(name, index, 4).trim();
        }
        index = StringHelper.indexOf(StringHelper.toLower(name), "italic");
        if (index != -1) {
            flags[0] |= 2;
            name = StringHelper.remove(name, index, 6).trim();
        }
        return name;
    }

    /**
     * Measures the space width with the given fragment's font only on the first call for a key and
     * size; later calls return the cached value even when a different fragment is passed.
     */
    private float measureWidth(String name, float size, TextFragment2 fragment) {
        Map<Float, Float> innerMap = widthCache.get(name);
        boolean containsKey = innerMap != null;
        if (!containsKey) {
            innerMap = new HashMap<Float, Float>();
            widthCache.put(name, innerMap);
        }
        if (!containsKey || !innerMap.containsKey(size)) {
            innerMap.put(size, fragment.getFont().measureChar(' ', size));
        }
        return innerMap.get(size);
    }

    private void ensureFontSize(float size) {
        if (!fontsBySize.containsKey(size)) {
            fontsBySize.put(size, FontFactory.getInstance().create("Times New Roman", size, 0));
        }
    }

    /**
     * Copies the font data into a new memory buffer, registers its table header in the font table,
     * and appends a program entry that points at the rewound buffer; it returns the font table
     * index.
     */
    private int addFontProgram(Stream stream, boolean embed) {
        TableHeader header = null;
        Stream buffer = new MemoryStream();

        // When embedding, the transform fills the buffer and returns the header through a
        // one-element array; otherwise the header is parsed and written first, and the whole
        // source is appended after rewinding it.
        if (embed) {
            TableHeader[] tableHeaderArray = new TableHeader[]{header};
            StreamTransform.transform(stream, buffer, true, tableHeaderArray);
            header = tableHeaderArray[0];
        }
        else {
            header = TrueTypeReader.readFont(stream, stream.getLength());
            header.writeTo(new BinaryWriter(buffer));
            stream.seek(0L, 0);
            AttributeMatcher.copy(stream, buffer);
        }

        int index = fontTable.register(header);

        FontProgramEntry fontEntry = new FontProgramEntry();
        fontEntry.setIndexed(header.indexFlag == 1);
        // The entry count is compared as an unsigned 32-bit value, so any count above 500,
        // including a negative int, sets the large flag.
        fontEntry.setLarge((header.entryCount & 0xFFFFFFFFL) > 500L);
        fontEntry.setMask(4294967295L);
        fontEntry.setFontIndex((short) index);
        buffer.seek(0L, 0);
        fontEntry.data = buffer;
        resources.getEntries().add(fontEntry);
        return index;
    }

    /**
     * Succeeds only if, for each glyph in the reference map other than its missing glyph, the
     * candidate maps the same character with the same width at the given size; an empty reference
     * map matches any candidate.
     */
    private static boolean sameGlyphs(FontFace candidate, FontFace reference, float size) {
        for (Map.Entry entry : reference.getCharMap().getGlyphs().entrySet()) {
            GlyphEntry glyph = (GlyphEntry) entry.getValue();
            if (glyph == reference.getCharMap().getMissingGlyph()) {
                continue;
            }
            char ch = glyph.getCharacter();
            GlyphEntry candidateEntry = candidate.getCharMap().getGlyph(ch);
            if (candidateEntry == null || candidateEntry.getCharacter() != ch) {
                return false;
            }
            if (!FloatFormatter.areEqual(candidate.measureChar(ch, size), reference.measureChar(ch, size))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first font that has an index and whose derived name equals name. Its style must
     * match either through its name-derived flags or through a face index equal to the low four
     * style bits. It must also have at least as many glyphs as the fragment's font, with equal
     * widths. HashMap iteration order decides among several matches.
     */
    private FontFace findExistingFont(TextFragment2 fragment, String name, int style) {
        for (FontFace candidate : fontToIndex.keySet()) {
            int[] styleOut = new int[]{0};
            String candidateName = extractFontName(candidate, styleOut);
            int candidateStyle = styleOut[0];

            if (candidateName.equals(name) && (candidateStyle == style || candidate.getFaceIndex() == (style & 0xF)) && candidate.getCharMap().getGlyphCount() >= fragment.getFont().getCharMap().getGlyphCount() && sameGlyphs(candidate, fragment.getFont(), fragment.getFontSize())) {
                return candidate;
            }
        }
        return null;
    }

    // The width is reduced by the width of a space in the chosen font; where no space is measured it becomes zero.
    public int selectFont(TextFragment2 fragment, boolean embed, int[] styleOut, String text, float[] width, float fontSize) {
        // Returns a font table index and writes style flags to styleOut[0]; lowerStyle joins the
        // name-derived flags with the caller's incoming styleOut value.
        int fragmentStyle = fragment.getDecorationFlags() | fragment.getStyleFlags();
        int fontNameOut = 0;
        int[] nameOut = new int[]{fontNameOut};
        String fontName = extractFontName(fragment.getFont(), nameOut);
        int lowerStyle = nameOut[0] | styleOut[0];
        // key includes the decoration flags while cachedKey uses only the style flags, so usedKeys
        // matches fragments that differ only in decoration.
        String key = fragment.getFont().getFullName() + fragmentStyle;
        String cachedKey = fragment.getFont().getFullName() + fragment.getStyleFlags();
        TextFragment2 fontFace = null;
        // A face is created up front only for a single-space text, because only then do the early
        // branches measure a space width from it.
        if (text != null && text.equals(" ")) {
            fontFace = FontFactory.getInstance().create(fontName, fragment.getFontSize(), lowerStyle & 0xF);
        }

        // On the fast path, the space width comes from the created face only when its family
        // equals the derived name.
        if (lastFontName.equals(fragment.getFont().getFullName()) && lowerStyle == lastStyle) {
            styleOut[0] = fragmentStyle | (usedKeys.contains(cachedKey) ? lowerStyle : 0);
            width[0] -= text != null && text.equals(" ") && fontFace != null && fontFace.getFont().getFamily().equals(fontName) ? measureWidth(lastFontIndex + key, fragment.getFontSize(), fontFace) : width[0];
            return lastFontIndex;
        }

        // A fragment seen before keeps its font's index, and its flags are stored per index and
        // key on first use, so repeats return the same flags.
        if (fontByRun.containsKey(fragment)) {
            int existingIndex = fontToIndex.get(fontByRun.get(fragment));
            if (keyToIndex.containsKey(existingIndex + key)) {
                styleOut[0] = keyToIndex.get(existingIndex + key);
            }
            else {
                styleOut[0] = fragmentStyle | (usedKeys.contains(cachedKey) ? lowerStyle : 0);
                keyToIndex.put(existingIndex + key, styleOut[0]);
            }

            width[0] -= text != null && text.equals(" ") ? measureWidth(existingIndex + key, fragment.getFontSize(), fontFace) : width[0];

            lastFontName = fragment.getFont().getFullName();
            lastFontIndex = existingIndex;
            lastStyle = lowerStyle;
            return existingIndex;
        }

        // Reuses the index of a matching registered font and binds this fragment to that font for
        // later calls.
        FontFace existingFont = findExistingFont(fragment, fontName, lowerStyle);
        if (existingFont != null) {
            int existingIndex = fontToIndex.get(existingFont);
            styleOut[0] = fragmentStyle | (usedKeys.contains(cachedKey) ? lowerStyle : 0);

            width[0] -= text != null && text.equals(" ") ? measureWidth(existingIndex + key, fragment.getFontSize(), fontFace) : width[0];

            fontByRun.put(fragment, existingFont);
            keyToIndex.put(existingIndex + key, styleOut[0]);
            lastFontName = fragment.getFont().getFullName();
            lastFontIndex = existingIndex;
            lastStyle = lowerStyle;
            return existingIndex;
        }

        int newIndex = -1;

        // Once 64 font programs are embedded, fall back to the default font
        if (streamHashIndex.size() >= 64) {
            // This path records the fragment in no map and leaves styleOut unchanged; for text
            // other than a space, the width is reduced by the default font's measure of the whole
            // string.
            newIndex = registerFont(DefaultFontName, StringHelper.Empty);
            ensureFontSize(fontSize);
            if (text != null && text.equals(" ")) {
                width[0] -= measureWidth(newIndex + DefaultFontName + lowerStyle, fontSize, fontsBySize.get(fontSize));
            }
            else {
                width[0] -= text != null ? fontsBySize.get(fontSize).getFont().measureString(text, fontSize) : width[0];
            }
            return newIndex;
        }

        if (fontFace == null) {
            // This face is created at the requested fontSize, whereas the early space face used
            // the fragment's own size.
            fontFace = FontFactory.getInstance().create(fontName, fontSize, lowerStyle & 0xF);
        }

        // The font data is stored as a program when the derived name is "symbol" in any case, when
        // the created family does not match, or when the face has fewer glyphs or different widths
        // than the fragment's font.
        if (fontName.toLowerCase().equals("symbol") || !matchesFamily(fontFace.getFont().getFamily(), fontName) || fontFace.getFont().getCharMap().getGlyphCount() < fragment.getFont().getCharMap().getGlyphCount() || !sameGlyphs(fontFace.getFont(), fragment.getFont(), fontSize)) {
            // computeStreamHash rewinds the source, so addFontProgram reads it from the start; the
            // finally block disposes of it on every path.
            Stream source = fragment.getFont().getDataSource().openStream();
            try {
                String hashKey = computeStreamHash(source) + key;
                newIndex = addFontProgram(source, embed);
                styleOut[0] = fragmentStyle;
                // A stored program sets the width to zero and gives style flags without the
                // name-derived bits.
                width[0] = 0;
                streamHashIndex.put(hashKey, newIndex);
                fontToIndex.put(fragment.getFont(), newIndex);
                fontByRun.put(fragment, fragment.getFont());
                keyToIndex.put(newIndex + key, fragmentStyle);
            } finally {
                if (source != null) {
                    source.dispose();
                }
            }

            lastFontName = fragment.getFont().getFullName();
            lastFontIndex = newIndex;
            lastStyle = lowerStyle;
            return newIndex;
        } else {
            // The family is registered by name with an empty path, and cachedKey is recorded so
            // later fragments with this key get lowerStyle added to their flags.
            newIndex = registerFont(fontFace.getFont().getFamily(), StringHelper.Empty);

            styleOut[0] = fragmentStyle | lowerStyle;
            width[0] -= text != null && text.equals(" ") ? measureWidth(newIndex + key, fontSize, fontFace) : width[0];
            fontToIndex.put(fragment.getFont(), newIndex);
            fontByRun.put(fragment, fragment.getFont());
            keyToIndex.put(newIndex + key, lowerStyle | fragmentStyle);
            usedKeys.add(cachedKey);
            lastFontName = fragment.getFont().getFullName();
            lastFontIndex = newIndex;
            lastStyle = lowerStyle;
            return newIndex;
        }
    }

    /**
     * Accepts an exact match; otherwise each part of the font name, split on '-' if present and on
     * spaces if not, must occur in the family name with its spaces removed. For example, family
     * "Open Sans" and name "Open-Sans" match through "OpenSans".
     */
    private boolean matchesFamily(String familyName, String fontName) {
        if (familyName.equals(fontName)) {
            return true;
        }

        if (familyName.contains(" ")) {
            familyName = familyName.replace(" ", StringHelper.Empty);
        }

        String[] parts = fontName.contains("-") ? StringHelper.split(fontName, '-') : StringHelper.split(fontName, ' ');

        for (String part : parts) {
            if (CultureInfo.getCurrentCulture().getCompareInfo().indexOf(familyName, part, 268435456L) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Binds the program table to the context's document before handing both tables to the output
     * context.
     */
    public void exportTo(OutputContext outputContext) {
        outputContext.setFontTable(fontTable);
        resources.bind(outputContext.getDocument());
        outputContext.setFontPrograms(resources);
    }

}
