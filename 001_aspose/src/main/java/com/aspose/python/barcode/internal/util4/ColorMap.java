/*
 * Holds a table of color substitutions: a source color is replaced by its target, and any other
 * color passes through unchanged. Every change goes through addMapping, which rejects null colors
 * and drops the cached RGB table. getRgbTable then rebuilds that table from the current mappings
 * on its next call.
 */
package com.aspose.python.barcode.internal.util4;

import com.aspose.python.barcode.internal.graphics3.HintKey;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ColorMap {
    /**
     * Both hint keys refer to one and the same key object.
     */
    public static RenderingHints.Key colorMapHint = new HintKey(1, "");
    public static RenderingHints.Key defaultColorMapHint = ColorMap.colorMapHint;
    private HashMap colorTable;
    private HashMap rgbTable = null;

    public ColorMap(int capacity) {
        this.colorTable = new HashMap();
    }

    public ColorMap(Map mappings) throws BarcodeRuntimeException {
        this(16);
        this.addMappings(mappings);
    }

    public void addMappings(Map mappings) throws BarcodeRuntimeException {
        Iterator iterator = mappings.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // A null key or value fails instanceof and also throws here. Entries added before the
            // rejected one stay in the table.
            if (entry.getKey() instanceof Color && entry.getValue() instanceof Color) {
                this.addMapping((Color)entry.getKey(), (Color)entry.getValue());
            } else {
                throw new BarcodeRuntimeException("colorMap must contain Color to Color entries only.");
            }
        }

    }

    public void addMapping(Color source, Color target) throws BarcodeRuntimeException {
        if (source == null) {
            throw new BarcodeRuntimeException("key can't be null");
        } else if (target == null) {
            throw new BarcodeRuntimeException("value can't be null");
        } else {
            // An identity mapping is stored as no mapping at all
            if (source.equals(target)) {
                this.colorTable.remove(source);
            } else {
                this.colorTable.put(source, target);
            }
            this.rgbTable = null;

        }
    }

    public Color mapColor(Color color) {
        // The lookup relies on Color.equals, which compares the full ARGB value, so a color that
        // differs from a source only in alpha is not mapped.
        Color mapped = (Color)this.colorTable.get(color);
        return mapped != null ? mapped : color;
    }

    // Lazily builds and caches an RGB (alpha stripped) lookup table from the color mappings
    HashMap getRgbTable() {
        // The cache is built on demand and cleared whenever a mapping is added or removed.
        if (this.rgbTable != null) {
            return this.rgbTable;
        } else {
            Iterator iterator = this.colorTable.entrySet().iterator();
            this.rgbTable = new HashMap(256, 0.5F);

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                // Masking with 16777215 keeps the low 24 bits, so Color(255, 0, 0, 128), whose RGB
                // is 0x80FF0000, gives the key 0xFF0000. Sources that differ only in alpha share
                // one key, and the one met later in iteration overwrites the earlier.
                int sourceRgb = ((Color)entry.getKey()).getRGB() & 16777215;
                int targetRgb = ((Color)entry.getValue()).getRGB() & 16777215;
                this.rgbTable.put(new Integer(sourceRgb), new Integer(targetRgb));
            }

            return this.rgbTable;
        }
    }

    public boolean isEmpty() {
        // A map that has only been given identity mappings counts as empty, since addMapping
        // stores none of them.
        return this.colorTable.size() == 0;
    }
}
