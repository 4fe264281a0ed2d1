/*
 * On first use, builds a map from lower-cased family name to four faces (regular, bold, italic,
 * bold italic) from the runtime's installed fonts plus the logical families. getFonts and
 * getFontFamilies both answer from that map. dispose drops it so the next lookup rebuilds it.
 */
package com.aspose.python.pdf.internal.imaging.internal.textdrawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fonts installed in the system, as the Java runtime lists them, plus the Java logical
 * families (Serif, SansSerif, Monospaced, Dialog, DialogInput) that every runtime has. The font
 * list is read once.
 */
public class FontFileScanner extends FontScanner {
    private static final String[] LOGICAL = {"Serif", "SansSerif", "Monospaced", "Dialog", "DialogInput"};

    /**
     * Null until the first lookup and again after dispose; keys are lower-case, so lookups ignore
     * case.
     */
    private Map<String, Font[]> faces;

    private synchronized Map<String, Font[]> getFaces() {
        if (faces == null) {
            Map<String, Font[]> map = new HashMap<String, Font[]>();
            for (Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
                String key = font.getFamily(Locale.ROOT).toLowerCase(Locale.ROOT);
                Font[] styles = map.get(key);
                if (styles == null) {
                    styles = new Font[4];
                    map.put(key, styles);
                }
                String name = font.getFontName(Locale.ROOT).toLowerCase(Locale.ROOT);
                // Bit 1 marks bold and bit 2 italic or oblique, matching Font.BOLD and
                // Font.ITALIC; a face named "Sample Bold Oblique" lands in slot 3.
                int style = (name.contains("bold") ? 1 : 0) | (name.contains("italic") || name.contains("oblique") ? 2 : 0);
                if (styles[style] == null) {
                    styles[style] = font.deriveFont(1f);
                }
            }
            // Added after the installed fonts, so these replace any installed entry with the same
            // lower-case name.
            for (String logical : LOGICAL) {
                Font[] styles = new Font[4];
                for (int style = 0; style < 4; style++) {
                    styles[style] = new Font(logical, style, 1);
                }
                map.put(logical.toLowerCase(Locale.ROOT), styles);
            }
            faces = map;
        }
        return faces;
    }

    @Override
    public Font[] getFonts(String familyName) {
        if (familyName == null) {
            return null;
        }
        Font[] styles = getFaces().get(familyName.toLowerCase(Locale.ROOT));
        // A family without a regular face counts as absent; cloning keeps callers from changing
        // the cached slots.
        return styles == null || styles[0] == null ? null : styles.clone();
    }

    @Override
    public FontFamily[] getFontFamilies() {
        List<FontFamily> families = new ArrayList<FontFamily>();
        // Only system family names are listed, sorted ignoring case, and kept when getFonts finds
        // a regular face.
        String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT);
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        for (String name : names) {
            if (getFonts(name) != null) {
                families.add(new FontFamily(name, this));
            }
        }
        return families.toArray(new FontFamily[0]);
    }

    /** Releases the font list read; a later call reads it again. */
    public synchronized void dispose() {
        faces = null;
    }
}
