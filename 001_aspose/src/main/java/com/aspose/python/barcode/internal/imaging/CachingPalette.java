/*
 * Speeds up colour-to-index lookups on a palette by remembering each answer in a hash map. The
 * constructor scans the palette once and picks one of six caches. The choice depends on the entry
 * count (up to 256, up to 0x10000, or more), which sets how the index is stored. It also depends
 * on whether any entry has alpha other than 255, which decides if alpha is part of the key. On a
 * miss, a cache asks the wrapped palette with the full value and stores the answer; nothing
 * removes entries. All members other than indexOfValue, lookup and indexOfItem read the wrapped
 * palette directly.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.pipeline.Buffer;

public final class CachingPalette implements Buffer
{
    /**
     * Subclasses supply only indexOfValue; every other Buffer member throws
     * NotImplementedException. The outer class therefore routes those members to its own source
     * and uses the caches only for lookups.
     */
    private abstract static class CachingPaletteBase implements Buffer
    {
        /**
         * Palette asked on a cache miss.
         */
        protected final Buffer source;

        protected CachingPaletteBase(Buffer palette)
        {
            this.source = palette;
        }

        @Override
        public abstract int indexOfValue(int value);

        @Override
        public final int getCount()
        {
            throw new NotImplementedException();
        }

        @Override
        public final int[] getValues()
        {
            throw new NotImplementedException();
        }

        @Override
        public final Color2[] getItems()
        {
            throw new NotImplementedException();
        }

        @Override
        public final boolean isEmpty()
        {
            throw new NotImplementedException();
        }

        @Override
        public final int indexOfItem(Color2 item)
        {
            throw new NotImplementedException();
        }

        @Override
        public final int getValueAt(int index)
        {
            throw new NotImplementedException();
        }

        @Override
        public final Color2 getItemAt(int index)
        {
            throw new NotImplementedException();
        }
    }

    private static class AlphaByteCache extends CachingPaletteBase
    {
        /**
         * Maps a full ARGB key to its palette index stored as a byte.
         */
        private final HashDictionary<Integer, Byte> cache;

        public AlphaByteCache(Buffer palette)
        {
            super(palette);
            cache = new HashDictionary<Integer, Byte>();
        }

        /**
         * If creating the cache throws OutOfMemoryError, the palette itself is returned, and
         * lookups then go uncached to it. Only the alpha-keyed caches have this fallback.
         */
        public static Buffer wrap(Buffer palette)
        {
            try
            {
                return new AlphaByteCache(palette);
            }
            catch (OutOfMemoryError ex)
            {
                return palette;
            }
        }

        @Override
        public int indexOfValue(int value)
        {
            int key = value;
            // One-element array used as the out parameter of tryGetValue; b becomes true on a
            // miss.
            Byte[] pptr = new Byte[]{0};
            boolean b = !cache.tryGetValue(key, pptr);
            byte ptr = pptr[0];
            if (b)
            {
                // Indices 128 to 255 become negative bytes here and are restored by the & 0xFF
                // below. For example, 200 is stored as -56 and returned as 200.
                ptr = (byte) source.indexOfValue(value);
                cache.add(key, ptr);
            }
            return ptr & 0xFF;
        }
    }

    private static class AlphaShortCache extends CachingPaletteBase
    {
        private HashDictionary<Integer, Short> cache;

        public AlphaShortCache(Buffer palette)
        {
            super(palette);
            cache = new HashDictionary<Integer, Short>();
        }

        public static Buffer wrap(Buffer palette)
        {
            try
            {
                return new AlphaShortCache(palette);
            }
            catch (OutOfMemoryError ex)
            {
                return palette;
            }
        }

        @Override
        public int indexOfValue(int value)
        {
            int key = value;
            Short[] pptr = new Short[]{0};
            boolean b = !cache.tryGetValue(key, pptr);
            short ptr = pptr[0];
            if (b)
            {
                // Indices are stored as short for palettes of up to 0x10000 entries and masked
                // on return to restore the unsigned value.
                ptr = (short) source.indexOfValue(value);
                cache.add(key, ptr);
            }
            return ptr & 0xFFFF;
        }
    }

    private static class AlphaIntCache extends CachingPaletteBase
    {
        private HashDictionary<Integer, Integer> cache;

        private AlphaIntCache(Buffer palette)
        {
            super(palette);
            cache = new HashDictionary<Integer, Integer>();
        }

        public static Buffer wrap(Buffer palette)
        {
            try
            {
                return new AlphaIntCache(palette);
            }
            catch (OutOfMemoryError ex)
            {
                return palette;
            }
        }

        @Override
        public int indexOfValue(int value)
        {
            // Stores the index as an int, so it is returned without masking.
            int key = value;
            Integer[] pptr = new Integer[]{0};
            boolean b = !cache.tryGetValue(key, pptr);
            int ptr = pptr[0];
            if (b)
            {
                ptr = source.indexOfValue(value);
                cache.add(key, ptr);
            }
            return ptr;
        }
    }

    private static class ByteCache extends CachingPaletteBase
    {
        private HashDictionary<Integer, Byte> cache;

        public ByteCache(Buffer palette)
        {
            super(palette);
            cache = new HashDictionary<Integer, Byte>();
        }

        @Override
        public int indexOfValue(int value)
        {
            // Alpha is dropped from the key, so 0x80FF0000 and 0xFFFF0000 share key 0xFF0000.
            // Whichever of them is asked first decides the cached index, because the miss passes
            // the full value to the palette.
            int key = value & 0xFFFFFF;
            Byte[] pbptr = new Byte[]{0};
            boolean b = !cache.tryGetValue(key, pbptr);
            byte ptr = pbptr[0];
            if (b)
            {
                ptr = (byte) source.indexOfValue(value);
                cache.add(key, ptr);
            }
            return ptr & 0xFF;
        }
    }

    private static class ShortCache extends CachingPaletteBase
    {
        private HashDictionary<Integer, Short> cache;

        public ShortCache(Buffer palette)
        {
            super(palette);
            cache = new HashDictionary<Integer, Short>();
        }

        @Override
        public int indexOfValue(int value)
        {
            // Same alpha-free key as ByteCache, with the index held in a short and masked back
            // with 0xFFFF.
            int key = value & 0xFFFFFF;
            Short[] pshort = new Short[]{0};
            boolean b = !cache.tryGetValue(key, pshort);
            short ptr = pshort[0];
            if (b)
            {
                ptr = (short) source.indexOfValue(value);
                cache.add(key, ptr);
            }
            return ptr & 0xFFFF;
        }
    }

    private static class IntCache extends CachingPaletteBase
    {
        private HashDictionary<Integer, Integer> cache;

        public IntCache(Buffer palette)
        {
            super(palette);
            cache = new HashDictionary<Integer, Integer>();
        }

        @Override
        public int indexOfValue(int value)
        {
            // Alpha-free key with the index kept as a plain int.
            int key = value & 0xFFFFFF;
            Integer[] pint = new Integer[]{0};
            boolean b = !cache.tryGetValue(key, pint);
            int ptr = pint[0];
            if (b)
            {
                ptr = source.indexOfValue(value);
                cache.add(key, ptr);
            }
            return ptr;
        }
    }

    /**
     * Wrapped palette that answers every member except the lookups.
     */
    private final Buffer source;
    /**
     * Lookup path; after an OutOfMemoryError fallback it is the same object as source.
     */
    private final Buffer cache;

    public CachingPalette(Buffer palette)
    {
        // any non-opaque entry means the alpha channel must be part of the cache key
        boolean hasAlpha = false;
        // The scan stops at the first entry whose top byte is not 255; for example, 0x80FFFFFF
        // sets hasAlpha.
        int[] values = palette.getValues();
        for (int value : values)
        {
            if (((value >> 24) & 0xFF) != 255)
            {
                hasAlpha = true;
                break;
            }
        }

        // Thresholds are inclusive: a count of 256 uses byte storage, 257 uses short and 65537
        // uses int.
        if (palette.getCount() <= 256)
            this.cache = hasAlpha ? AlphaByteCache.wrap(palette) : new ByteCache(palette);
        else if (palette.getCount() <= 0x10000)
            this.cache = hasAlpha ? AlphaShortCache.wrap(palette) : new ShortCache(palette);
        else
            this.cache = hasAlpha ? AlphaIntCache.wrap(palette) : new IntCache(palette);
        this.source = palette;
    }

    @Override
    public final int getCount()
    {
        return source.getCount();
    }

    @Override
    public final int[] getValues()
    {
        return source.getValues();
    }

    @Override
    public final Color2[] getItems()
    {
        return source.getItems();
    }

    @Override
    public final boolean isEmpty()
    {
        return source.isEmpty();
    }

    @Override
    public final int indexOfValue(int value)
    {
        return cache.indexOfValue(value);
    }

    /**
     * Gives the same result as indexOfValue through the same cache.
     */
    public final int lookup(int value)
    {
        return cache.indexOfValue(value);
    }

    @Override
    public final int indexOfItem(Color2 item)
    {
        // The colour is turned into its ARGB int, so item lookups share the value cache.
        return indexOfValue(item.toArgb());
    }

    @Override
    public final int getValueAt(int index)
    {
        return source.getValueAt(index);
    }

    @Override
    public final Color2 getItemAt(int index)
    {
        return source.getItemAt(index);
    }


}
