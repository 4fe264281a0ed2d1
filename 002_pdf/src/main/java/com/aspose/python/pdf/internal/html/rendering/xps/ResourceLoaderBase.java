/*
 * Tracks the resources one package needs under a base URI. Image bytes are normalized, cached and
 * wrapped in named CachedResource entries, fonts get GUID-based .odttf paths and EmbeddedFont
 * entries, and bookmarks get sequential names. loadResource runs cacheBytes before it looks up
 * resourceCache, and the path from makeFontName also keys fontMap for getFontEntry and
 * filterGlyphs. All caches and counters are unlocked instance state that this class never empties.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

import com.aspose.python.pdf.internal.units.ByteConverter;
import com.aspose.python.pdf.internal.units.ConversionSettings;
import com.aspose.python.pdf.internal.units.Dictionary;
import com.aspose.python.pdf.internal.units.PathHelper;
import com.aspose.python.pdf.internal.imaging3.CropBox;
import com.aspose.python.pdf.internal.imaging3.ImageHelper;
import com.aspose.python.pdf.internal.font4.EmbeddedFont;
import com.aspose.python.pdf.internal.font4.FontDefinition;
import com.aspose.python.pdf.internal.bitmap.RasterImage;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public abstract class ResourceLoaderBase {
    /**
     * Shared by filterGlyphs and cleared on each call, so calls must not overlap on one instance.
     */
    private final TextBuilder2 textBuffer = new TextBuilder2();
    private final String baseUri;
    /**
     * Keyed only by the hash of the normalized bytes, so the same image loaded with other bounds
     * gets the first entry.
     */
    private final ObjectHashtable resourceCache = new ObjectHashtable();
    /**
     * Maps the hash of the wrapped input to normalized bytes, and any input with an equal hash
     * reuses the earlier result.
     */
    private final ObjectHashtable byteCache = new ObjectHashtable();
    private final Dictionary<EmbeddedFont> fontMap = new Dictionary<>();
    private final ObjectHashtable fontNames = new ObjectHashtable();
    private final ObjectHashtable bookmarkNames = new ObjectHashtable();
    private int bookmarkCount;
    private int imageCount;
    private ConversionSettings settings = new ConversionSettings();

    protected ResourceLoaderBase(String baseUri) {
        this.baseUri = baseUri;
    }

    // Processes the string four characters at a time, mixing pairs of characters into two running hashes.
    private static int computeHash(String value) {
        int j = 352654597;
        int k = j;
        int index = 0;

        // A 5-char string takes two passes: chars 0-3 update j and k, then char 4, padded with
        // zeros, updates only j before the break.
        for (int remaining = value.length(); remaining > 0; remaining -= 4) {
            char c0 = value.charAt(index);
            char c1 = '\0';
            if (remaining > 1) {
                c1 = value.charAt(index + 1);
            }

            char c2 = '\0';
            if (remaining > 2) {
                c2 = value.charAt(index + 2);
            }

            char c3 = '\0';
            if (remaining > 3) {
                c3 = value.charAt(index + 3);
            }

            int low = (c1 << 16) + c0;
            int high = (c3 << 16) + c2;
            // Addition binds tighter than XOR, so the shifted sum is formed first and then XORed
            // with low. Int overflow wraps silently.
            j = (j << 5) + j + (j >> 27) ^ low;
            if (remaining <= 2) {
                break;
            }

            k = (k << 5) + k + (k >> 27) ^ high;
            index += 4;
        }

        return j + k * 1566083941;
    }

    public String getFontFileName(FontDefinition font) {
        return this.makeFontName(font);
    }

    public CachedResource loadResource(byte[] resource, CropBox bounds) {
        // The resource key and the stored bytes come from normalized data, not from the caller's
        // array.
        byte[] data = this.cacheBytes(resource);
        int key = CropBox.computeHash(data);
        CachedResource cachedResource = (CachedResource) this.resourceCache.get(key);
        if (cachedResource == null) {
            if (bounds != null && bounds.requiresDecode()) {
                RasterImage image = bounds.decode(data);

                try {
                    // The re-saved bytes replace data, so the name, the ImageInfo and the stored
                    // bytes all describe the re-encoded image.
                    data = ImageUtils.saveImage(image);
                } finally {
                    if (image != null) {
                        image.dispose();
                    }

                }
            }

            // Naming happens only on a cache miss, so image numbers count distinct resources
            // starting from 1.
            cachedResource = new CachedResource(this.nextImageName(data), ImageHelper.getImageInfo(data), data);
            this.resourceCache.put(key, cachedResource);
        }

        return cachedResource;
    }

    /**
     * The body is empty here, so calling it clears nothing.
     */
    public void reset() {
    }

    public String getBookmarkName(String bookmark) {
        String name = (String) this.bookmarkNames.get(bookmark);
        if (name != null) {
            return name;
        } else {
            // The first new bookmark is bookmark_0 and the next is bookmark_1. Repeated bookmarks
            // return the stored name.
            name = StringHelper.format("bookmark_{0}", new Object[]{this.bookmarkCount++});
            this.bookmarkNames.put(bookmark, name);
            return name;
        }
    }

    public String filterGlyphs(FontDefinition font, String text) {
        // Builds and stores an EmbeddedFont if none exists yet, so filtering also fills fontMap.
        EmbeddedFont font2 = this.getFontEntry(font);
        this.textBuffer.setLength(0);

        for (int i = 0; i < text.length(); ++i) {
            // Skip characters missing from the font and bidirectional embedding/override controls.
            if (font2.getGlyphIndex(text.charAt(i)) >= 0
                    && (text.charAt(i) < '\u202a' || text.charAt(i) > '\u202e')) {
                this.textBuffer.append(text.charAt(i));
            }
        }

        return this.textBuffer.toString();
    }

    private byte[] cacheBytes(byte[] resource) {
        int key = SystemArray.wrap(resource).hashCode();
        byte[] data = TypeHelper.castArray(this.byteCache.get(key), byte[].class);
        if (data == null) {
            data = ImageUtils.normalizeImage(resource);
            this.byteCache.put(key, data);
        }

        return data;
    }

    private EmbeddedFont getFontEntry(FontDefinition font) {
        String name = this.makeFontName(font);
        EmbeddedFont value = this.fontMap.containsKey(name) ? this.fontMap.get_Item(name) : null;
        if (value == null) {
            value = new EmbeddedFont(font, false);
            this.fontMap.addItem(name, value);
        }

        return value;
    }

    private String nextImageName(byte[] content) {
        int imageType = ImageHelper.getImageType(content);
        // The first image gets baseUri combined with image1 and the extension of its detected
        // type.
        return this.combinePath(
                StringHelper.format("image{0}.{1}",
                        new Object[]{this.nextImageId(), ImageHelper.getExtension(imageType)}));
    }

    private String makeFontName(FontDefinition font) {
        String result = TypeHelper.cast(this.fontNames.get(font.getKey()), String.class);
        if (result == null) {
            // Bytes 0-3 take the family-name hash and bytes 4-7 the face index, while bytes 8-15
            // stay zero. Fonts that match on both get one path even when their keys differ.
            byte[] key = new byte[16];
            ByteConverter.writeInt(computeHash(font.getFamilyName()), key, 0);
            ByteConverter.writeInt(font.getFaceIndex(), key, 4);
            Guid guid = new Guid(key);
            String extension = "odttf";
            String guidStr = guid.format("D");
            result = combinePath(StringHelper.format("{0}.{1}", new Object[]{guidStr, extension}));
            this.fontNames.add(font.getKey(), result);
        }

        return result;
    }

    private String combinePath(String name) {
        return PathHelper.combine(this.baseUri, name);
    }

    private int nextImageId() {
        return ++this.imageCount;
    }

    public ConversionSettings getSettings() {
        return this.settings;
    }

    public void setSettings(ConversionSettings value) {
        this.settings = value;
    }

    public Dictionary<EmbeddedFont> getFontMap() {
        // Returns the live map, so changes made by callers reach the loader.
        return this.fontMap;
    }

    protected ObjectHashtable getResourceCache() {
        return this.resourceCache;
    }
}
