package com.aspose.python.pdf.internal.imaging.internal.binaryutil;

import com.aspose.python.pdf.internal.imaging.internal.awtgraphics.CustomRenderingHintKey;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Specifies a map that maps colors to new colors.
 */
public final class ColorMap {
    public static RenderingHints.Key hintKey = new CustomRenderingHintKey(1, "");
    public static RenderingHints.Key defaultHintKey = hintKey;

    /**
     * Initializes a new instance of the {@link ColorMap} class.
     */
    public ColorMap(int numColors) {
        colorPairs = new HashMap();
    }

    /**
     * Initializes a new instance of the {@link ColorMap} class.
     * 
     * @param init
     *            A reference to a Map of Color-to-Color associations that is
     *            used to initialize the map. Map keys must be {@link Color}
     *            objects and Map values must be Color objects.
     * @throws FormatException2
     */
    @SuppressWarnings({ "unchecked" })
    public ColorMap(Map init) throws FormatException2 {
        this(16);
        putAll(init);
    }

    /**
     * Copies all of the mappings from the specified Map to this ColorMap
     * object. These mappings will replace any mappings that this ColorMap had
     * for keys already present in the specified Map.
     * 
     * @param init
     *            A reference to a Map of Color-to-Color associations that is
     *            used to initialize the map. Map keys must be {@link Color}
     *            objects and Map values must be Color objects.
     * @throws FormatException2
     */
    @SuppressWarnings("unchecked")
    public void putAll(Map init) throws FormatException2 {
        for (Map.Entry item : (java.util.Set<Map.Entry>) init.entrySet()) {
            // Entries are checked one at a time, so entries met before a bad one are already
            // stored when the exception is thrown.
            if (!(item.getKey() instanceof Color) || !(item.getValue() instanceof Color)) {
                throw new FormatException2("colorMap must contain Color to Color entries only.");
            }
            put((Color) item.getKey(), (Color) item.getValue());
        }
    }

    /**
     * Maps the specified {@link Color} key to the specified
     * {@link Color} value.
     * 
     * @param key
     *            {@link Color} object.
     * @param value
     *            {@link Color} object.
     * @throws FormatException2
     */
    public void put(Color key, Color value) throws FormatException2 {
        if (key == null) {
            throw new FormatException2("key can't be null");
        }

        if (value == null) {
            throw new FormatException2("value can't be null");
        }

        // An identity pair is removed instead of stored, since mapColor already returns unmapped
        // colors unchanged. This keeps isEmpty true for a map that changes nothing.
        if (key.equals(value)) {
            colorPairs.remove(key);
        } else {
            colorPairs.put(key, value);
        }
        rgbCache = null;
    }

    /**
     * Finds map element corresponding to colour or returns colour itself.
     */
    public Color mapColor(Color key) {
        Color value = (Color) colorPairs.get(key);
        // A color with no mapping comes back as the same object that was passed in.
        return (value != null) ? value : key;
    }

    /**
     * Hash of color pairs.
     */
    private HashMap colorPairs;

    /**
     * Cache of rgb color -> rgb color map
     */
    private HashMap rgbCache = null;

    /**
     * The RGB map is built on the first call and kept until a put call clears it.
     */
    HashMap toRgbMap() {
        // if there is a rgb colors map cache, then return it
        if (rgbCache != null) {
            return rgbCache;
        }

        // enumerator to color to color map
        Iterator enumerator = colorPairs.entrySet().iterator();

        // cache
        rgbCache = new HashMap(256, 0.5f);

        // loop while there are items
        while (enumerator.hasNext()) {
            // get RGB color pair
            Map.Entry iterator = (Map.Entry) enumerator.next();
            // Alpha is masked off, so 0x80FF0000 becomes 0xFF0000. Keys that differ only in alpha
            // collapse to one entry, and whichever the HashMap iterates last wins.
            int color1 = ((Color) iterator.getKey()).getRGB() & 0x00FFFFFF;
            int color2 = ((Color) iterator.getValue()).getRGB() & 0x00FFFFFF;

            // append to cache
            rgbCache.put(color1, color2);
        }
        return rgbCache;
    }

    /**
     * Returns true if the map is empty.
     */
    public boolean isEmpty() {
        return colorPairs.size() == 0;
    }
}
