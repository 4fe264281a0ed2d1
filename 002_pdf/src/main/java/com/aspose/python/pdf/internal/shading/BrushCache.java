package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.drawing3.Pattern2;

import com.aspose.python.pdf.internal.drawing2.Color;
import com.aspose.python.pdf.internal.hashing.HashComputer;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.html.drawing.BrushType;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.drawing.ITextureBrush;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ByteHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides shading brush caching.
 */
public class BrushCache
{
    private final ObjectHashtable cache;

    /**
     * Initializes a new instance of the {@link BrushCache} class.
     */
    public BrushCache()
    {
        this.cache = new ObjectHashtable();
    }

    /**
     * Returns the value indicating whether caching is supported for specified brush instance.
     *
     * @param brush A brush instance.
     * @return The value indicating whether caching is supported for specified brush instance.
     */
    public static boolean isCacheable(IBrush brush)
    {
        // Only brush type 1 is cacheable, and createKey casts that type to ITextureBrush.
        if (1 == brush.getType())
            return true;

        return false;
    }

    /**
     * Creates the new {@link BrushCache.BrushKey} instance
     * for specified brush instance.
     *
     * @param brush A brush instance.
     * @return The new {@link BrushCache.BrushKey} instance.
     */
    private static BrushCache.BrushKey createKey(IBrush brush)
    {
        if (1 == brush.getType())
            return new BrushCache.TextureBrushKey((ITextureBrush)brush);

        // contains and get also reach this, so a non-cacheable brush makes them throw rather than
        // return false or null.
        throw new NotSupportedException3(
                StringHelper.format("{0} is not supported for caching.", new Object[] { EnumBase.getName(BrushType.class, brush.getType()) }));
    }

    /**
     * Returns the value indicating whether specified brush has reference instance in cache.
     *
     * @param brush A brush instance.
     * @return The value indicating whether specified brush has reference instance in cache.
     */
    public boolean contains(IBrush brush)
    {
        return this.cache.containsKey(BrushCache.createKey(brush));
    }

    /**
     * Adds the new (brush instance - shading instance) pair to cache.
     *
     * @param brush A brush instance.
     * @param value A shading instance.
     */
    public void add(IBrush brush, Pattern2 value)
    {
        if (1 != brush.getType())
        {
            throw new NotSupportedException3(StringHelper
                    .format("{0} is not supported for caching.", new Object[] { EnumBase.getName(BrushType.class, brush.getType()) }));
        }

        BrushCache.BrushKey key = BrushCache.createKey(brush);

        // A brush whose key is already present throws here. Call contains first when the same
        // brush may be added twice.
        if (this.cache.containsKey(key))
        {
            throw new ArgumentException2("An element with the same key already exists.");
        }
        else
        {
            this.cache.put(key, new BrushCache.CacheEntry(key, value));
            return;
        }
    }

    /**
     * Returns the shading instance by brush which was previously registered in the cache.
     *
     * @param brush A brush instance.
     * @return The shading instance by brush which was previously registered in the cache
     * or <c>null</c> if no corresponding shading instance was found.
     */
    public Pattern2 get(IBrush brush)
    {
        BrushCache.BrushKey key = BrushCache.createKey(brush);

        if (this.cache.containsKey(key))
            return ((BrushCache.CacheEntry) this.cache.get(key)).getValue();

        return null;
    }

    /**
     * Holds the key beside the value. Hash and equality delegate to the key, so an entry also
     * compares equal to a bare BrushKey.
     */
    private static class CacheEntry
    {
        private BrushCache.BrushKey key;

        private Pattern2 value;

        public CacheEntry(BrushCache.BrushKey key, Pattern2 value) {
            this.key = key;
            this.value = value;
        }

        public Pattern2 getValue() {
            return this.value;
        }

        public BrushCache.BrushKey getKey() {
            return this.key;
        }

        @Override
        public int hashCode() {
            return this.key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            BrushCache.BrushKey castedObj = TypeHelper.asType(obj, BrushCache.BrushKey.class);
            if (!ObjectHelper.referenceEquals(null, castedObj))
                return this.getKey().equals((castedObj));

            BrushCache.CacheEntry castedObjCE = (TypeHelper.asType(obj, BrushCache.CacheEntry.class));
            if (!ObjectHelper.referenceEquals(null, castedObjCE))
                return this.getKey().equals(castedObjCE.getKey());

            return false;
        }
    }

    /**
     * Instances are hashtable keys, so subclasses must override hashCode consistently with
     * matches.
     */
    private static abstract class BrushKey
    {
        @Override
        public boolean equals(Object obj)
        {
            return this.matches(TypeHelper.asType(obj, BrushCache.BrushKey.class));
        }

        protected abstract boolean matches(BrushCache.BrushKey obj);
    }

    private static class TextureBrushKey extends BrushCache.BrushKey
    {
        private ITextureBrush brush;

        private int hash;

        private Object imageArea;

        private byte[] imageDigest;

        private int opacityBits;

        private Object matrix;

        private int wrapModeValue;

        private List<Color> colorMap;

        /**
         * The hash is computed once here from the brush's current state. Later changes to the
         * brush do not change its key.
         */
        public TextureBrushKey(ITextureBrush brush1) {
            this.brush = brush1;
            this.imageArea = brush1.getImageArea();
            int areaHash = brush1.getImageArea().hashCode();
            int imageHash = 137;
            HashComputer hashComputer = new HashComputer();
            try
            {
                byte buffer[] = hashComputer.computeHash(brush1.getImage());
                this.imageDigest = buffer.clone();
                for (byte item : buffer)
                {
                    // * binds tighter than ^, so each step is (13 * h) ^ next, with bytes taken as
                    // 0..255.
                    imageHash = 13 * imageHash ^ ByteHelper.toUnsigned(item);
                }
            }
            finally
            {
                if (null != hashComputer)
                    hashComputer.dispose();
            }

            // The exact float bit pattern is used, so only bit-identical opacities hash alike.
            int opacityHash = FloatFormatter.floatToIntBits(brush1.getOpacity());
            int matrixHash = brush1.getTransformationMatrix().hashCode();
            int wrapModeHash = Int32.hashOf(brush1.getWrapMode());
            this.opacityBits = opacityHash;
            this.matrix = brush1.getTransformationMatrix();
            this.wrapModeValue = wrapModeHash;

            int colorMapHash;

            if (brush1.getColorMap() != null)
            {
                colorMapHash = 137;
                this.colorMap = new ArrayList<Color>();

                for (Color item : brush1.getColorMap())
                {
                    this.colorMap.add(item);
                    colorMapHash = 13 * colorMapHash ^ item.hashCode();
                }
            }
            else
            {
                // A null color map hashes to -1, while an empty one stays at 137, so the two cases
                // are kept apart.
                colorMapHash = -1;
            }

            this.hash = 137;
            this.hash = 13 * this.hash ^ areaHash;
            this.hash = 13 * this.hash ^ imageHash;
            this.hash = 13 * this.hash ^ opacityHash;
            this.hash = 13 * this.hash ^ matrixHash;
            this.hash = 13 * this.hash ^ wrapModeHash;
            this.hash = 13 * this.hash ^ colorMapHash;
        }

        @Override
        public int hashCode()
        {
            return this.hash;
        }

        @Override
        protected boolean matches(BrushCache.BrushKey obj)
        {
            // Any key that is not a TextureBrushKey never matches.
            BrushCache.TextureBrushKey castedObj = TypeHelper.asType(obj, BrushCache.TextureBrushKey.class);
            if (ObjectHelper.referenceEquals(null, castedObj))
                return false;

            // Equality compares the combined hash and then each captured brush input.
            if (!Int32.isEqual(this.hash, castedObj.hash))
                return false;

            return Arrays.equals(this.imageDigest, castedObj.imageDigest)
                    && this.imageArea.equals(castedObj.imageArea)
                    && this.opacityBits == castedObj.opacityBits
                    && this.matrix.equals(castedObj.matrix)
                    && this.wrapModeValue == castedObj.wrapModeValue
                    && (this.colorMap == null ? castedObj.colorMap == null : this.colorMap.equals(castedObj.colorMap));
        }
    }
}
