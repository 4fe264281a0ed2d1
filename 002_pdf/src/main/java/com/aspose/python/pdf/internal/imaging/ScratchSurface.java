package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.FontSourceEntry;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontScanner;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The scratch font set of one canvas render (CanvasRenderer makes one per render and disposes it
 * at the end): the TrueType and OpenType programs of the scene's fonts, each loaded once, so that
 * a font that is not installed is drawn with its own program (see FontConverter).
 */
public final class ScratchSurface extends FontScanner implements Disposable {
    private final Map<FontDefinition, String> loaded = new IdentityHashMap<FontDefinition, String>();
    private final Map<String, Font[]> faces = new LinkedHashMap<String, Font[]>();

    /**
     * The family of the font's own program, loaded on first use; null for a program that is no
     * TrueType/OpenType font or cannot be read.
     */
    public synchronized FontFamily load(FontDefinition2 font) {
        FontDefinition definition = font == null ? null : font.getDefinition();
        if (definition == null) {
            return null;
        }
        if (!loaded.containsKey(definition)) {
            loaded.put(definition, read(definition));
        }
        String key = loaded.get(definition);
        return key == null ? null : new FontFamily(faces.get(key)[0].getFamily(Locale.ROOT), this);
    }

    private String read(FontDefinition definition) {
        FontSourceEntry[] streams = definition.getStreams();
        if ((definition.getFormat() != FontFormat.TTF && definition.getFormat() != FontFormat.OTF)
                || streams == null || streams.length == 0) {
            return null;
        }
        try {
            byte[] program = FontDefinition.readAll(streams[0].getByteSource());
            Font font = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(program)).deriveFont(1f);
            String key = font.getFamily(Locale.ROOT).toLowerCase(Locale.ROOT);
            Font[] styles = faces.get(key);
            if (styles == null) {
                styles = new Font[4];
                faces.put(key, styles);
            }
            String name = font.getFontName(Locale.ROOT).toLowerCase(Locale.ROOT);
            int style = (name.contains("bold") ? 1 : 0) | (name.contains("italic") || name.contains("oblique") ? 2 : 0);
            // Slot 0 is every style's fallback: a family's first face fills it until its regular
            // face comes.
            if (styles[style] == null || style == 0) {
                styles[style] = font;
            }
            if (styles[0] == null) {
                styles[0] = font;
            }
            return key;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public synchronized Font[] getFonts(String familyName) {
        Font[] styles = familyName == null ? null : faces.get(familyName.toLowerCase(Locale.ROOT));
        return styles == null ? null : styles.clone();
    }

    @Override
    public synchronized FontFamily[] getFontFamilies() {
        List<FontFamily> families = new ArrayList<FontFamily>();
        for (Font[] styles : faces.values()) {
            families.add(new FontFamily(styles[0].getFamily(Locale.ROOT), this));
        }
        return families.toArray(new FontFamily[0]);
    }

    @Override
    public synchronized void dispose() {
        loaded.clear();
        faces.clear();
    }
}
