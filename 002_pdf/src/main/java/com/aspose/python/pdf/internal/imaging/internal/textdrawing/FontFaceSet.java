package com.aspose.python.pdf.internal.imaging.internal.textdrawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fonts loaded from font files of one's own (the private copies FontManager installs), not from
 * the system: each file's faces (all faces of a collection), by family and by style as
 * FontFileScanner sorts the system's (regular, bold, italic, bold italic). The families it
 * offers find their faces here.
 */
public class FontFaceSet extends FontScanner {
    private final Map<String, Font[]> faces = new LinkedHashMap<String, Font[]>();
    private final Map<String, String> familyNames = new LinkedHashMap<String, String>();

    /**
     * Loads the faces of the font file. A file that is no TrueType/OpenType font, or cannot be
     * read, throws IllegalArgumentException.
     */
    public synchronized void add(String fileName) {
        Font[] loaded;
        try {
            loaded = Font.createFonts(new File(fileName));
        } catch (FontFormatException e) {
            throw new IllegalArgumentException("Not a font file: " + fileName, e);
        } catch (IOException e) {
            throw new IllegalArgumentException("The font file cannot be read: " + fileName, e);
        }
        for (Font font : loaded) {
            String family = font.getFamily(Locale.ROOT);
            String key = family.toLowerCase(Locale.ROOT);
            Font[] styles = faces.get(key);
            if (styles == null) {
                styles = new Font[4];
                faces.put(key, styles);
                familyNames.put(key, family);
            }
            String name = font.getFontName(Locale.ROOT).toLowerCase(Locale.ROOT);
            int style = (name.contains("bold") ? 1 : 0) | (name.contains("italic") || name.contains("oblique") ? 2 : 0);
            if (styles[style] == null) {
                styles[style] = font.deriveFont(1f);
            }
        }
    }

    @Override
    public synchronized Font[] getFonts(String familyName) {
        if (familyName == null) {
            return null;
        }
        Font[] styles = faces.get(familyName.toLowerCase(Locale.ROOT));
        return styles == null || styles[0] == null ? null : styles.clone();
    }

    @Override
    public synchronized FontFamily[] getFontFamilies() {
        List<FontFamily> families = new ArrayList<FontFamily>();
        for (Map.Entry<String, Font[]> entry : faces.entrySet()) {
            if (entry.getValue()[0] != null) {
                families.add(new FontFamily(familyNames.get(entry.getKey()), this));
            }
        }
        return families.toArray(new FontFamily[0]);
    }

    /** The families of the files added so far. */
    public FontFamily[] toArray() {
        return getFontFamilies();
    }

    /** Lets go of the faces loaded, so that their files may be deleted. */
    public synchronized void dispose() {
        faces.clear();
        familyNames.clear();
    }
}
