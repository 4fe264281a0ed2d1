/*
 * Memoizes nearest-color lookups on a palette and forwards every other query unchanged to the
 * wrapped palette. The constructor picks a cache by palette size: a hash map for up to 256
 * entries, a short-valued table for up to 65536 entries, and an int-valued table above that. The
 * table caches key on the low 24 bits of the ARGB value. The first index computed for an RGB
 * triple is therefore reused for every alpha with that triple. The map cache keys on the full ARGB
 * value instead.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import java.util.HashMap;
import java.util.Map;

public final class PaletteCache implements PaletteAccess {

    private final PaletteAccess palette;

    private final CacheBase cache;

    public PaletteCache(PaletteAccess palette) {
        // Example: a 16-entry palette gets a MapCache, and a 1000-entry palette gets a ShortCache,
        // which allocates two 16,777,216-element arrays up front (32 MiB of shorts plus 16 MiB of
        // flags).
        if (palette.getLength() <= 256)
            this.cache = new MapCache(palette);
        else if (palette.getLength() <= 256 * 256)
            this.cache = new ShortCache(palette);
        else
            this.cache = new IntCache(palette);

        this.palette = palette;
    }


    @Override
    public int getLength() {
        return palette.getLength();
    }

    @Override
    public int[] getValues() {
        return palette.getValues();
    }

    @Override
    public Color2[] getColors() {
        return palette.getColors();
    }

    @Override
    public boolean hasAlpha() {
        return palette.hasAlpha();
    }

    @Override
    public int nearestIndex(int argb) {
        // Only this query goes through the cache; findIndex and the other methods always go
        // straight to the wrapped palette.
        return cache.lookup(argb);
    }

    @Override
    public int findIndex(Color2 color) {
        return palette.findIndex(color);
    }

    @Override
    public int getValueAt(int index) {
        return palette.getValueAt(index);
    }

    @Override
    public Color2 getColor(int index) {
        return palette.getColor(index);
    }


    /**
     * Holds the palette that a cache queries on a miss.
     */
    private abstract static class CacheBase {
        protected final PaletteAccess palette;

        protected CacheBase(PaletteAccess palette) {
            this.palette = palette;
        }

        public abstract int lookup(int argb);
    }

    private static class MapCache extends CacheBase {

        private final Map<Integer, Integer> map;

        public MapCache(PaletteAccess palette) {
            super(palette);
            map = new HashMap<>();
        }

        @Override
        public int lookup(int argb) {
            Integer pindex = map.get(Integer.valueOf(argb));
            if (pindex == null) {
                // On a miss the result is computed once by the wrapped palette and stored, so
                // later lookups of the same ARGB value skip the search.
                pindex = palette.nearestIndex(argb);
                map.put(Integer.valueOf(argb), pindex);   //Инициализируем
            }
            return pindex;
        }
    }

    /**
     * Works like ShortCache, but stores each index in a single byte of a 2^24-entry table.
     */
    private static class ByteCache extends CacheBase {
        private final byte[] values;
        private final byte[] filled;

        public ByteCache(PaletteAccess palette) {
            super(palette);
            values = new byte[256 * 256 * 256];
            filled = new byte[256 * 256 * 256];
        }

        @Override
        public int lookup(int argb) {
            // Masking drops the alpha byte, so 0x80FF0000 and 0xFFFF0000 share slot 0xFF0000.
            int index = argb & 0x00FFFFFF;

            byte pindex;
            if (NumberUtil.toInt(filled[index], 6) > 0) {
                pindex = values[index];
            } else {
                pindex = NumberUtil.toByte(palette.nearestIndex(argb), 9);
                filled[index] = 1;
                values[index] = pindex;
            }
            return NumberUtil.toInt(pindex, 6);
        }
    }

    private static class ShortCache extends CacheBase {
        private final short[] values;
        private final byte[] filled;

        public ShortCache(PaletteAccess palette) {
            super(palette);
            values = new short[256 * 256 * 256];
            filled = new byte[256 * 256 * 256];
        }

        @Override
        public int lookup(int argb) {
            int index = argb & 0x00FFFFFF;

            short pindex;
            if (NumberUtil.toInt(filled[index], 6) > 0) {
                pindex = values[index];
            } else {
                pindex = NumberUtil.toShort(palette.nearestIndex(argb), 9);
                filled[index] = 1;
                values[index] = pindex;
            }
            // Masking reads the stored short as unsigned, so a short holding -25536 comes back as
            // 40000.
            return pindex & 0xFFFF;
        }
    }

    /**
     * Handles palettes whose indexes exceed 16 bits; the value table alone takes 64 MiB.
     */
    private static class IntCache extends CacheBase {
        private final int[] values;
        private final byte[] filled;

        public IntCache(PaletteAccess palette) {
            super(palette);
            values = new int[256 * 256 * 256];
            filled = new byte[256 * 256 * 256];
        }

        @Override
        public int lookup(int argb) {
            int index = argb & 0x00FFFFFF;

            int pindex;
            if (NumberUtil.toInt(filled[index], 6) > 0) {
                pindex = values[index];
            } else {
                pindex = palette.nearestIndex(argb);
                filled[index] = 1;
                values[index] = pindex;
            }
            return pindex;
        }
    }
}
