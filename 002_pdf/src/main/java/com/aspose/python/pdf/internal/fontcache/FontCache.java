package com.aspose.python.pdf.internal.fontcache;

import com.aspose.python.pdf.internal.cidfont.FontContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The fonts the text processors resolved, by resource name, shared by all of them: while text is
 * extracted fast or font errors are ignored, a page that names a font its resources lack can still
 * show it with the font that name stood for before.
 */
public final class FontCache {
    private static final Map<String, FontContract> fonts = new HashMap<String, FontContract>();

    private FontCache() {
    }

    /**
     * The font cached under name, or null.
     */
    public static FontContract getFont(String name) {
        synchronized (fonts) {
            return fonts.get(name);
        }
    }

    public static void putFont(String name, FontContract font) {
        synchronized (fonts) {
            fonts.put(name, font);
        }
    }

    /**
     * The cached name that key stands for in altKey[0]: a name that differs from it in case only,
     * else key itself.
     */
    public static void resolveAlternateKey(String key, String[] altKey) {
        altKey[0] = key;
        synchronized (fonts) {
            if (key == null || fonts.containsKey(key))
                return;
            for (String name : fonts.keySet()) {
                if (name.equalsIgnoreCase(key)) {
                    altKey[0] = name;
                    return;
                }
            }
        }
    }

    public static void clear() {
        synchronized (fonts) {
            fonts.clear();
        }
    }
}
