/*
 * Keeps static tables of bundled LaTeX TrueType fonts and resolves requests for a family, size and
 * style code to a loaded FontFactory, falling back to a system font. Descriptors in
 * fontDescriptors carry family, size, style code, font name and resource path. Entries in
 * fontEntries, keyed by computeFontKey over family, size and style, hold a file path and a parsed
 * font. loadFont walks a chain of lookups: exact key, a name resolved against installed font
 * names, a family resolved from a descriptor's font name, the name at size 10, and finally
 * FontFinder with its own cache. measureText sums glyph advances and takes the tallest glyph box,
 * each scaled by font size over units per em. The shared lock guards ensureInitialized,
 * installedFontNames and the fallback-font cache.
 */
package com.aspose.python.pdf.internal.latexfonts;

import com.aspose.python.pdf.internal.font.FontByteSource;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.GlyphBounds;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.GlyphMetrics;
import com.aspose.python.pdf.internal.font3.ByteArrayDataSource;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFaceReader;
import com.aspose.python.pdf.internal.font3.FontFinder;
import com.aspose.python.pdf.internal.font3.GlyphEntry;
import com.aspose.python.pdf.internal.drawing2.ResourceInfo;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.fontcatalog.ResourceCatalog;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.imaging.FontSource;
import com.aspose.python.pdf.internal.latexlayout.TextMeasure;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static registry of LaTeX fonts.
 */
class LatexFontRegistry
{

    private static boolean initialized = false;
    /**
     * Classpath resource prefix; each descriptor path is this prefix plus the bare .ttf file name,
     * for example the prefix followed by "cmr10.ttf".
     */
    private static final String fontsDirectory = "/com/aspose/python/pdf/internal/latex/dependencies/fonts/";
    /**
     * Keyed by computeFontKey(family, size, style); each value map holds the resource path under
     * fontFileNameKey and the parsed FontFactory under fontKey. Two triples that hash to the same
     * int share one slot, and the later put wins.
     */
    private static final HashMap<Integer, HashMap<String, Object>> fontEntries = new HashMap<Integer, HashMap<String, Object>>();
    /**
     * Keyed by bare .ttf file name such as "cmr10.ttf", which is how collectTtfDescriptors matches
     * resource files to their metadata.
     */
    private static final HashMap<String, FontDescriptor> fontDescriptors = new HashMap<String, FontDescriptor>();
    /**
     * Cache for fonts found by loadDefaultFont, keyed by computeFontKey(family, 10, style); it is
     * read and written only inside synchronized(lock).
     */
    private static final HashMap<Integer, FontFactory> loadedFonts = new HashMap<Integer, FontFactory>();

    /**
     * String keys into the per-font HashMaps stored in fontEntries; registerFontEntries writes
     * fontFileNameKey and fontKey, which lookupFont, ensureInstalledNames, loadFontByFamily and
     * loadFontByName read back.
     */
    private static final String fontSizeKey = "FONT_SIZE";
    private static final String fontStyleKey = "FONT_STYLE";
    private static final String fontFamilyKey = "FONT_FAMILY_KEY";
    private static final String fontKey = "FONT_KEY";
    private static final String fontNameKey = "FONT_NAME_KEY";
    private static final String fontFileNameKey = "FONT_FILE_NAME_KEY";
    private static final String fontPathKey = "FONT_PATH_KEY";
    private static final String customFontsParametersPath = "/com/aspose/python/pdf/internal/latex/dependencies/custom_fonts_parameters.xml";

    /**
     * Built lazily by ensureInstalledNames while holding lock; null means it has not been built
     * yet.
     */
    private static List<String> installedFontNames = null;

    /**
     * Volatile so the unsynchronized first check in ensureInitialized sees a true written under
     * the lock by another thread.
     */
    private static volatile boolean loaded = false;
    /**
     * Single monitor shared by ensureInitialized, ensureInstalledNames and both phases of
     * loadDefaultFont.
     */
    private static Object lock = new Object();

    private static final FontSource fontSource = new FontSource();
    /**
     * Index order matters: parseFontStyle turns positions 0 to 4 into style codes, with both
     * spellings of bold italic at 3 and 4 giving code 3.
     */
    private static final NameTable fontStyleNames = new NameTable("Regular", "Bold", "Italic", "Bold|Italic", "Italic|Bold");

    /**
     * Double-checked locking on the volatile loaded flag: once any thread has set it, later calls
     * return on the first check without taking the lock.
     */
    private static void ensureInitialized()
    {
        if (loaded)
        {
            return;
        }
        // The re-check inside the lock stops a second thread that passed the unsynchronized check
        // at the same time from running the body again.
        synchronized (lock)
        {
            if (loaded)
            {
                return;
            }
            loaded = true;
            initialized = false;
        }
    }


    /**
     * Returns the FontFactory stored under the hash of the exact triple, or null. No name
     * resolution happens here, so the family must equal a descriptor family such as "Computer
     * Modern Roman". An entry whose load returned null also yields null.
     */
    static FontFactory lookupFont(String familyName,int emSize,int style){
        ensureInitialized();

        int key = computeFontKey(familyName, emSize, style);
        Map<String, Object> entry = fontEntries.get(key);
        if(entry == null) return null;
        return (FontFactory)entry.get(fontKey);
    }

    /**
     * Builds the name list once: the resource catalog names plus the getName() of every font in
     * fontEntries. A second call sees a non-null list and returns at once.
     */
    private static void ensureInstalledNames(){
        synchronized(lock){
            if (installedFontNames != null) {
                return;
            }
            installedFontNames = collectInstalledFontNames();
            for (HashMap<String, Object> k : fontEntries.values())
            {
                // Each entry's fontKey value must be non-null here, or getName throws
                // NullPointerException while the lock is held.
                installedFontNames.add(((FontFactory)k.get(fontKey)).getName());
            }
        }
    }

    /**
     * Strips trailing whitespace, appends the size with no separator, and returns that string only
     * if it equals an installed name. For example, "LM Roman " with 10 becomes "LM Roman10".
     * Otherwise the untouched input, trailing spaces included, comes back.
     */
    static String resolveFontName(String fontName,int fontSize){
        ensureInitialized();
        ensureInstalledNames();

        String trimmedName = trimTrailingWhitespace(fontName);
        // String concatenation turns the int into decimal digits, so size 12 appends "12".
        trimmedName += fontSize;

        // Linear scan with exact, case-sensitive equals; the first equal name is returned, which
        // has the same text as trimmedName.
        for(String name : installedFontNames){
            if(name.equals(trimmedName)){
                return name;
            }
        }

        return fontName;
    }

    /**
     * Returns a mutable ArrayList because ensureInstalledNames appends the registered font names
     * to it afterwards.
     */
    private static List<String> collectInstalledFontNames(){
        List<String> installedFontNames = new ArrayList<String>();

        ResourceInfo[] resources = new ResourceCatalog().listResources();
        for(ResourceInfo info : resources){
            installedFontNames.add(info.getName());
        }

        return installedFontNames;
    }

    /**
     * Scans from the end for the first non-whitespace character and keeps the prefix through it.
     * For example, "cmr  " stops at index 2 and yields "cmr". An empty or all-whitespace string
     * never breaks out of the loop and is returned unchanged.
     */
    private static String trimTrailingWhitespace(String str){
        String current = str;
        int length = str.length();
        for(int i = length - 1; i >= 0; --i){
            if(!CharHelper.isWhiteSpace(str.charAt(i))){
                current = StringHelper.substring(str, 0, i + 1 - 0);
                break;
            }
        }
        return current;
    }

    /**
     * Width is the sum of per-character widths and height is the tallest character. Each UTF-16
     * unit is measured on its own, so a surrogate pair counts as two lookups.
     */
    static TextMeasure measureText(String text,TextState textState){
        ensureInitialized();

        // Starting at -1 means empty text yields a measure of width 0 and height -1, which a
        // caller can tell apart from any real glyph height.
        float maxHeight = -1;
        float totalWidth = 0.0f;
        for(int i = 0; i < text.length(); ++i){
            SizeF size = measureChar(text.charAt(i), textState);
            maxHeight = Math.max(maxHeight,  size.getHeight());
            totalWidth += size.getWidth();
        }

        return new TextMeasure(totalWidth, maxHeight);
    }

    /**
     * Maps the character through the font's char map to a glyph entry, then fetches that glyph's
     * metrics and bounding box from the state's metrics. Both dimensions are scaled by font size
     * over units per em.
     */
    private static SizeF measureChar(char charCode,TextState state){
        GlyphEntry glyphEntry = state.getFont().getFace().getCharMap().getEntry(charCode);
        GlyphMetrics metrics = state.getMetrics().getGlyphMetrics(new GlyphIndex(glyphEntry.getIndex()));
        GlyphBounds bounds = metrics.getBounds();

        // Font units to output units: advance 500 at size 12 with 1000 units per em gives width 6.
        // A box height of 700 with the same numbers gives height 8.4, computed in float because of
        // the cast.
        return new SizeF(glyphEntry.getAdvance() * state.getFont().getSize() / metrics.getUnitsPerEm(), (float)bounds.getHeight() * state.getFont().getSize() / metrics.getUnitsPerEm());
    }

    /**
     * list of tex fonts
     */
    private static void registerFontDescriptors(){

        // Computer Modern family
        FontDescriptor descriptor = new FontDescriptor("Computer Modern Roman");
        // Each family string is shared across sizes and styles, so computeFontKey keeps these
        // apart only by size and style code. The map key must match the resource file name exactly
        // for collectTtfDescriptors to pair them.
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr10";
        descriptor.path = fontsDirectory + "cmr10.ttf";
        fontDescriptors.put("cmr10.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 5;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr5";
        descriptor.path = fontsDirectory + "cmr5.ttf";
        fontDescriptors.put("cmr5.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 6;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr6";
        descriptor.path = fontsDirectory + "cmr6.ttf";
        fontDescriptors.put("cmr6.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr7";
        descriptor.path = fontsDirectory + "cmr7.ttf";
        fontDescriptors.put("cmr7.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr8";
        descriptor.path = fontsDirectory + "cmr8.ttf";
        fontDescriptors.put("cmr8.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr9";
        descriptor.path = fontsDirectory + "cmr9.ttf";
        fontDescriptors.put("cmr9.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 12;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr12";
        descriptor.path = fontsDirectory + "cmr12.ttf";
        fontDescriptors.put("cmr12.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 17;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmr17";
        descriptor.path = fontsDirectory + "cmr17.ttf";
        fontDescriptors.put("cmr17.ttf", descriptor);

        // Bold cuts reuse the family "Computer Modern Roman" and differ from the regular cuts
        // above only by style code 1, so the same family and size can resolve to either file.
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb10";
        descriptor.path = fontsDirectory + "cmb10.ttf";
        fontDescriptors.put("cmb10.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 5;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb5";
        descriptor.path = fontsDirectory + "cmb5.ttf";
        fontDescriptors.put("cmb5.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 6;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb6";
        descriptor.path = fontsDirectory + "cmb6.ttf";
        fontDescriptors.put("cmb6.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb7";
        descriptor.path = fontsDirectory + "cmb7.ttf";
        fontDescriptors.put("cmb7.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb8";
        descriptor.path = fontsDirectory + "cmb8.ttf";
        fontDescriptors.put("cmb8.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb9";
        descriptor.path = fontsDirectory + "cmb9.ttf";
        fontDescriptors.put("cmb9.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 12;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb12";
        descriptor.path = fontsDirectory + "cmb12.ttf";
        fontDescriptors.put("cmb12.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Roman");
        descriptor.size = 17;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "cmb17";
        descriptor.path = fontsDirectory + "cmb17.ttf";
        fontDescriptors.put("cmb17.ttf", descriptor);

        // Only one sans serif cut exists, at size 10 regular. Its fontName differs from its
        // family, which resolveFamilyName relies on to map "CMU Sans Serif" back to "Computer
        // Modern Sans Serif".
        descriptor = new FontDescriptor("Computer Modern Sans Serif");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "CMU Sans Serif";
        descriptor.path = fontsDirectory + "CMUSansSerif.ttf";
        fontDescriptors.put("CMUSansSerif.ttf", descriptor);

        // All four typewriter styles share fontName "CMU Typewriter Text" and size 10, so
        // resolveFamilyName tells them apart only by style code.
        descriptor = new FontDescriptor("Computer Modern Typewriter");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "CMU Typewriter Text";
        descriptor.path = fontsDirectory + "CMUTypewriter-Bold.ttf";
        fontDescriptors.put("CMUTypewriter-Bold.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Typewriter");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Bold|Italic");
        descriptor.fontName = "CMU Typewriter Text";
        descriptor.path = fontsDirectory + "CMUTypewriter-BoldItalic.ttf";
        fontDescriptors.put("CMUTypewriter-BoldItalic.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Typewriter");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Italic");
        descriptor.fontName = "CMU Typewriter Text";
        descriptor.path = fontsDirectory + "CMUTypewriter-Italic.ttf";
        fontDescriptors.put("CMUTypewriter-Italic.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern Typewriter");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "CMU Typewriter Text";
        descriptor.path = fontsDirectory + "CMUTypewriter-Regular.ttf";
        fontDescriptors.put("CMUTypewriter-Regular.ttf", descriptor);

        // The math symbol fonts come in sizes 5 to 10 only. A size-12 request misses in
        // matchFontEntry until findFontEntry retries at size 10.
        descriptor = new FontDescriptor("Computer Modern math symbols");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmsy10";
        descriptor.path = fontsDirectory + "cmsy10.ttf";
        fontDescriptors.put("cmsy10.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern math symbols");
        descriptor.size = 5;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmsy5";
        descriptor.path = fontsDirectory + "cmsy5.ttf";
        fontDescriptors.put("cmsy5.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern math symbols");
        descriptor.size = 6;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmsy6";
        descriptor.path = fontsDirectory + "cmsy6.ttf";
        fontDescriptors.put("cmsy6.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern math symbols");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmsy7";
        descriptor.path = fontsDirectory + "cmsy7.ttf";
        fontDescriptors.put("cmsy7.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern math symbols");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmsy8";
        descriptor.path = fontsDirectory + "cmsy8.ttf";
        fontDescriptors.put("cmsy8.ttf", descriptor);
        descriptor = new FontDescriptor("Computer Modern math symbols");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "cmsy9";
        descriptor.path = fontsDirectory + "cmsy9.ttf";
        fontDescriptors.put("cmsy9.ttf", descriptor);

        // Eufrak family
        descriptor = new FontDescriptor("Eufrak");
        // Eufrak has bold and regular cuts at sizes 5 to 10, each registered under its own file
        // name.
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "eufb10";
        descriptor.path = fontsDirectory + "eufb10.ttf";
        fontDescriptors.put("eufb10.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 5;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "eufb5";
        descriptor.path = fontsDirectory + "eufb5.ttf";
        fontDescriptors.put("eufb5.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 6;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "eufb6";
        descriptor.path = fontsDirectory + "eufb6.ttf";
        fontDescriptors.put("eufb6.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "eufb7";
        descriptor.path = fontsDirectory + "eufb7.ttf";
        fontDescriptors.put("eufb7.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "eufb8";
        descriptor.path = fontsDirectory + "eufb8.ttf";
        fontDescriptors.put("eufb8.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "eufb9";
        descriptor.path = fontsDirectory + "eufb9.ttf";
        fontDescriptors.put("eufb9.ttf", descriptor);

        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "eufm10";
        descriptor.path = fontsDirectory + "eufm10.ttf";
        fontDescriptors.put("eufm10.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 5;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "eufm5";
        descriptor.path = fontsDirectory + "eufm5.ttf";
        fontDescriptors.put("eufm5.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 6;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "eufm6";
        descriptor.path = fontsDirectory + "eufm6.ttf";
        fontDescriptors.put("eufm6.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "eufm7";
        descriptor.path = fontsDirectory + "eufm7.ttf";
        fontDescriptors.put("eufm7.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "eufm8";
        descriptor.path = fontsDirectory + "eufm8.ttf";
        fontDescriptors.put("eufm8.ttf", descriptor);
        descriptor = new FontDescriptor("Eufrak");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "eufm9";
        descriptor.path = fontsDirectory + "eufm9.ttf";
        fontDescriptors.put("eufm9.ttf", descriptor);

        // Latin Modern family
        descriptor = new FontDescriptor("Latin Modern Roman");
        // Latin Modern fontName values embed the size, such as "LM Roman 10", while the family
        // string stays the same for every size.
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "LM Roman 10";
        descriptor.path = fontsDirectory + "LMRoman10-Bold.ttf";
        fontDescriptors.put("LMRoman10-Bold.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 5;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "LM Roman 5";
        descriptor.path = fontsDirectory + "LMRoman5-Bold.ttf";
        fontDescriptors.put("LMRoman5-Bold.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 6;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "LM Roman 6";
        descriptor.path = fontsDirectory + "LMRoman6-Bold.ttf";
        fontDescriptors.put("LMRoman6-Bold.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "LM Roman 7";
        descriptor.path = fontsDirectory + "LMRoman7-Bold.ttf";
        fontDescriptors.put("LMRoman7-Bold.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "LM Roman 8";
        descriptor.path = fontsDirectory + "LMRoman8-Bold.ttf";
        fontDescriptors.put("LMRoman8-Bold.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "LM Roman 9";
        descriptor.path = fontsDirectory + "LMRoman9-Bold.ttf";
        fontDescriptors.put("LMRoman9-Bold.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 12;
        descriptor.style = parseFontStyle("Bold");
        descriptor.fontName = "LM Roman 12";
        descriptor.path = fontsDirectory + "LMRoman12-Bold.ttf";
        fontDescriptors.put("LMRoman12-Bold.ttf", descriptor);

        // Italic has no size 5 or 6 cut. findFontEntry("Latin Modern Roman", 2, 5) therefore falls
        // to its second step and returns the regular size-5 file.
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Italic");
        descriptor.fontName = "LM Roman 10";
        descriptor.path = fontsDirectory + "LMRoman10-Italic.ttf";
        fontDescriptors.put("LMRoman10-Italic.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Italic");
        descriptor.fontName = "LM Roman 7";
        descriptor.path = fontsDirectory + "LMRoman7-Italic.ttf";
        fontDescriptors.put("LMRoman7-Italic.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Italic");
        descriptor.fontName = "LM Roman 8";
        descriptor.path = fontsDirectory + "LMRoman8-Italic.ttf";
        fontDescriptors.put("LMRoman8-Italic.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Italic");
        descriptor.fontName = "LM Roman 9";
        descriptor.path = fontsDirectory + "LMRoman9-Italic.ttf";
        fontDescriptors.put("LMRoman9-Italic.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 12;
        descriptor.style = parseFontStyle("Italic");
        descriptor.fontName = "LM Roman 12";
        descriptor.path = fontsDirectory + "LMRoman12-Italic.ttf";
        fontDescriptors.put("LMRoman12-Italic.ttf", descriptor);

        // Bold italic exists only at size 10, so other sizes with style code 3 fall back through
        // findFontEntry's regular-style and default-size steps.
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Bold|Italic");
        descriptor.fontName = "LM Roman 10";
        descriptor.path = fontsDirectory + "LMRoman10-BoldItalic.ttf";
        fontDescriptors.put("LMRoman10-BoldItalic.ttf", descriptor);

        // Regular is the most complete Latin Modern set, sizes 5 to 12 plus 17, which the
        // regular-style fallbacks depend on.
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 10;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 10";
        descriptor.path = fontsDirectory + "LMRoman10-Regular.ttf";
        fontDescriptors.put("LMRoman10-Regular.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 5;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 5";
        descriptor.path = fontsDirectory + "LMRoman5-Regular.ttf";
        fontDescriptors.put("LMRoman5-Regular.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 6;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 6";
        descriptor.path = fontsDirectory + "LMRoman6-Regular.ttf";
        fontDescriptors.put("LMRoman6-Regular.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 7;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 7";
        descriptor.path = fontsDirectory + "LMRoman7-Regular.ttf";
        fontDescriptors.put("LMRoman7-Regular.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 8;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 8";
        descriptor.path = fontsDirectory + "LMRoman8-Regular.ttf";
        fontDescriptors.put("LMRoman8-Regular.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 9;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 9";
        descriptor.path = fontsDirectory + "LMRoman9-Regular.ttf";
        fontDescriptors.put("LMRoman9-Regular.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 12;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 12";
        descriptor.path = fontsDirectory + "LMRoman12-Regular.ttf";
        fontDescriptors.put("LMRoman12-Regular.ttf", descriptor);
        descriptor = new FontDescriptor("Latin Modern Roman");
        descriptor.size = 17;
        descriptor.style = parseFontStyle("Regular");
        descriptor.fontName = "LM Roman 17";
        descriptor.path = fontsDirectory + "LMRoman17-Regular.ttf";
        fontDescriptors.put("LMRoman17-Regular.ttf", descriptor);
    }


    /**
     * Parses the string representation of a font style into its style code.
     *
     * @param style         string representation of font style
     */
    private static int parseFontStyle(String style)
    {
        int result;
        // indexOf gives the name's position in fontStyleNames. Positions 0, 1 and 2 map to codes
        // 0, 1 and 2. Positions 3 and 4 both give 3, so "Italic|Bold" and "Bold|Italic" are the
        // same style.
        switch (fontStyleNames.indexOf(style))
        {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
            case 4:
                result = 3;
                break;
            default:
                // Any other index, including a name with different spelling or case such as
                // "bold", ends here with an exception instead of a default style.
                throw new ArgumentException2("Specified fonts style \'" + style + "\' can not be interpreted as FontStyle object");
        }
        return result;
    }

    /**
     * Maps each .ttf resource's full path to the descriptor found under its bare file name. A .ttf
     * with no descriptor gets a null value, which registerFontEntries would then dereference.
     */
    private static HashMap<String, FontDescriptor> collectTtfDescriptors()
    {
        HashMap<String, FontDescriptor> result = new HashMap<String, FontDescriptor>();
        // The returned names are used both as fontDescriptors keys and as suffixes of the
        // directory path, so they are treated as bare file names.
        String[] files = ResourceFiles.listFiles("/com/aspose/python/pdf/internal/latex/dependencies/fonts/");
        for (String file : files)
        {
            // Only names ending exactly in ".ttf" are kept; case matters, so ".TTF" files are
            // skipped.
            if (file.endsWith(".ttf"))
            {
                FontDescriptor descr = fontDescriptors.get(file);
                result.put("/com/aspose/python/pdf/internal/latex/dependencies/fonts/" + file, descr);
            }
        }

        return result;
    }

    /**
     * Loads every font eagerly from its resource path and files it under the hash of its
     * descriptor's family, size and style code.
     */
    private static void registerFontEntries(Map<String, FontDescriptor> fontsDescriptions)
    {
        for (String fontPath : fontsDescriptions.keySet())
        {
            FontDescriptor descr = fontsDescriptions.get(fontPath);
            int key = computeFontKey(descr.family, descr.size, descr.style);
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put(fontFileNameKey, fontPath);
            // loadFontFromPath returns null on IOException, so an entry can exist with a null
            // font. lookupFont then returns null for it, while ensureInstalledNames would throw.
            data.put(fontKey, loadFontFromPath(fontPath));
            // Two descriptors with the same family, size and style would overwrite each other, and
            // HashMap iteration order decides which survives.
            fontEntries.put(key, data);
        }
    }

    /**
     * Tries increasingly loose lookups and returns the first non-null font. For example, when
     * registered entries exist, "cmr10" at size 10 style 0 misses the direct key because keys use
     * family names. resolveFontName then returns "cmr10" unchanged unless "cmr1010" is installed.
     * loadFontByFamily maps it to "Computer Modern Roman" and loads that file.
     */
    static FontFactory loadFont(String familyName,int emSize,int style)
    {
        ensureInitialized();

        FontFactory font;
        font = lookupFont(familyName,emSize,style);
        if (font != null)
        {
            return font;
        }

        // The resolved name equals the input when no installed name matches, so the next lookup
        // can repeat the first one.
        String resolvedName = LatexFontRegistry.resolveFontName(familyName,emSize);
        font = lookupFont(resolvedName,emSize,style);
        if (font != null)
        {
            return font;
        }

        // Maps a descriptor font name to its family and re-reads the font file, which gives a
        // newly parsed FontFactory rather than the one already stored in fontEntries.
        font = loadFontByFamily(resolvedName,emSize,style);
        if(font != null)
        {
            return font;
        }

        // Last registered-font attempt: the name is treated as a family at size 10, first in the
        // requested style and then regular.
        font = loadFontByName(resolvedName, emSize, style);
        if (font != null)
        {
            return font;
        }

        // Font not found, fall back to a system font
        return loadDefaultFont(familyName, style);
    }

    /**
     * Fallback to a font located by FontFinder. Results are cached per family and style, keyed as
     * if the size were 10, so every size of one family and style shares one cached font.
     */
    private static FontFactory loadDefaultFont(String familyName,int style)
    {
        int key = computeFontKey(familyName, 10, style);
        FontFactory font;
        // The first read takes the lock only briefly, so a cache hit does not wait behind a font
        // being parsed in the second block.
        synchronized (lock)
        {
            font = loadedFonts.get(key);
        }
        if(font != null)
        {
            return font;
        }
        else
        {
            // The second lookup inside the lock is needed because another thread may have cached
            // the same key between the two synchronized blocks.
            synchronized (lock)
            {
                //Double check to make sure the font is not added to dictionary
                font = loadedFonts.get(key);
                if (font != null)
                {
                    return font;
                }
                else
                {
                    // Locating, reading and parsing happen while holding lock, so concurrent
                    // fallback loads of other fonts wait until this one is cached.
                    Stream stream = FontFinder.getInstance().findFont(familyName, style, StringHelper.EMPTY).getDataSource().openStream();
                    try
                    {
                        FontFactory result = parseFontStream(stream);
                        // The font is cached before the stream is disposed, which is fine because
                        // parseFontStream has already copied all the bytes into memory.
                        loadedFonts.put(key, result);
                        return result;
                    }
                    finally
                    {
                        if (stream != null)
                        {
                            stream.dispose();
                        }
                    }
                }
            }
        }
    }

    /*
     Maps a font name to its family name, preferring an exact size and style match
    */
    static String resolveFamilyName(String familyName,int size,int style)
    {
        // Three passes, each stopping at the first match: font name with exact size and style,
        // then font name with style alone, then font name in regular style. For example, ("cmr10",
        // 12, 0) fails pass one because cmr10 is size 10, and pass two returns "Computer Modern
        // Roman". ("CMU Sans Serif", 10, 1) reaches pass three. An unknown name is returned as
        // given.
        ensureInitialized();
        //In `cmr10` family style is incorporated to font name
        for (FontDescriptor elm : fontDescriptors.values()) {
            if (elm.fontName.equals(familyName) && elm.size == size && style == elm.style) {
                return elm.family;
            }
        }
        for (FontDescriptor elm : fontDescriptors.values()){
            if(elm.fontName.equals(familyName) && style == elm.style){
                return elm.family;
            }
        }

        // Find font with regular style
        for (FontDescriptor elm : fontDescriptors.values()) {
            if (elm.fontName.equals(familyName) && elm.style == 0) {
                return elm.family;
            }
        }

        return familyName;
    }
    /**
     * Reads the whole embedded resource into memory, then parses it with FontFaceReader under the
     * url as its name. The stream is disposed in finally even when parsing throws.
     */
    static FontFace openFontProgram(String url)
    {
        Stream stream = EmbeddedResources.openStream(url);
        try
        {
            byte[] data = AttributeMatcher.readBytes(stream);
            return new FontFaceReader().read(new ByteArrayDataSource(data), url);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
     * Only IOException is turned into a null result; any other exception from opening or
     * parsing propagates. The stream is disposed before returning in either case.
     */
    static FontFactory loadFontFromPath(String fontPath)
    {
        try
        {
            Stream stream = EmbeddedResources.openStream(fontPath);
            try
            {
                return parseFontStream(stream);
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Requests the stream's full length in one read and wraps the bytes as a TTF definition. The
     * format is fixed as TTF whatever the bytes contain, and the long length is cast to int before
     * reading.
     */
    static FontFactory parseFontStream(Stream stream)
    {
        return FontFactory.create(new FontDefinition(FontFormat.TTF,new FontByteSource(new BinaryReader(stream).readBytes((int)stream.getLength()))));
    }

    static int computeFontKey(String family,int size,int style)
    {
        // Standard 17/37 hash combine over family hash, size and style: 37·(37·(37·17 + h) + size
        // hash) + style hash. Overflow wraps silently in int arithmetic, and distinct triples can
        // collide, for example two family strings with equal hashCode values.
        return 37 * (37 * (37 * 17 + family.hashCode()) + Int32.hashCode(size)) + Int32.hashCode(style);
    }

    /**
     * Returns {file name, resource path} of the first descriptor whose family, style code and size
     * all match, or null. The float emSize is compared exactly with the int size, so 10.5 never
     * matches. Among equal candidates the HashMap iteration order decides.
     */
    private static String[] matchFontEntry(String familyName,int style,float emSize)
    {
        String[] fontEntry = null;
        for (Map.Entry<String, FontDescriptor> current : fontDescriptors.entrySet())
        {
            FontDescriptor fontDescr = current.getValue();
            if (fontDescr.family.equals(familyName) && fontDescr.style == style && emSize == fontDescr.size)
            {
                fontEntry = new String[] { current.getKey(), fontDescr.path };
                break;
            }
        }
        return fontEntry;
    }

    /**
     * Four attempts in fixed order: requested style and size, then regular at that size, then
     * requested style at size 10, then regular at size 10. For example, ("Computer Modern math
     * symbols", 0, 12) fails the first two and returns {"cmsy10.ttf", path} at the third step.
     */
    static String[] findFontEntry(String familyName,int style,float emSize)
    {
        ensureInitialized();

        String[] fontEntry = null;

        // attempt to find font with specified family
        // name, style and size
        fontEntry = matchFontEntry(familyName,style, emSize);
        if (fontEntry != null)
        {
            return fontEntry;
        }

        // attempt to find font with specified family
        // name, style REGULAR and size
        fontEntry = matchFontEntry(familyName,0, emSize);
        if (fontEntry != null)
        {
            return fontEntry;
        }

        // attempt to find font with specified family
        // name, style and default size
        fontEntry = matchFontEntry(familyName,style, (float)10);
        if (fontEntry != null)
        {
            return fontEntry;
        }

        // attempt to find font with specified family
        // name, style REGULAR and default size
        fontEntry = matchFontEntry(familyName,0, (float)10);
        if (fontEntry != null)
        {
            return fontEntry;
        }

        // Reached only when the family has no descriptor at the requested size or at 10 in either
        // style, for example an unknown family name.
        return null;
    }

    /**
     * Returns null when the resolved family, size and style have no entry. Otherwise it re-parses
     * the stored path, so a failed read there also gives null and loadFont moves on to
     * loadFontByName.
     */
    private static FontFactory loadFontByFamily(String familyName,int size,int style)
    {
        String family = LatexFontRegistry.resolveFamilyName(familyName,size,style);
        int key = LatexFontRegistry.computeFontKey(family,size,style);
        HashMap<String, Object> fontData = fontEntries.get(key);
        if(fontData == null)
        {
            return null;
        }
        return LatexFontRegistry.loadFontFromPath((String)fontData.get(fontFileNameKey));
    }

    /**
     * Keys are always built at size 10, first with the requested style and then with style code 0.
     * A name that is not a registered family string therefore misses both and returns null.
     */
    private static FontFactory loadFontByName(String fontName,int size,int style) {
        int key = LatexFontRegistry.computeFontKey(fontName,10,style);
        HashMap<String, Object> fontData = fontEntries.get(key);
        if (fontData == null) {
            key = computeFontKey(fontName, 10, 0);
            fontData = fontEntries.get(key);
            if (fontData == null) {
                return null;
            }
        }
        return LatexFontRegistry.loadFontFromPath((String)fontData.get(fontFileNameKey));
    }
}
