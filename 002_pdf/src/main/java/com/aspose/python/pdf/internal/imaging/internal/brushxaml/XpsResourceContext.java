/*
 * Holds the per-output state the brush writer and text output rely on. It names image and font
 * parts under a base path and caches decoded image bytes, image resources, glyph mappers and part
 * names. It also issues stable bookmark ids and collects page and text entries. Image URIs are
 * numbered image1, image2 and so on in order of first request, and bookmarks bookmark_0,
 * bookmark_1 and so on. Most caches key on int hash codes, so different inputs with equal hashes
 * share an entry.
 */
package com.aspose.python.pdf.internal.imaging.internal.brushxaml;

import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphMapper;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.format.ImageWrapper;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageFormatHelper;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.util.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.util.ObjectCache;
import com.aspose.python.pdf.internal.imaging.internal.util.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.util.ResourceEntry;
import com.aspose.python.pdf.internal.imaging.internal.util.UriUtils;
import com.aspose.python.pdf.internal.generics.ObjectCollection;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Arrays;

public abstract class XpsResourceContext {
    /**
     * Reused by getFilteredText for each call; its contents are copied out with toString before
     * returning.
     */
    private final TextBuilder2 textBuffer = new TextBuilder2();
    private final String basePath;
    /**
     * Keyed by ImageSource.getCacheKey over the decoded bytes and parameters.
     */
    private final ObjectHashtable imageCache = new ObjectHashtable();
    /**
     * Keyed by Arrays.hashCode of the encoded input array.
     */
    private final ObjectHashtable bytesCache = new ObjectHashtable();
    /**
     * Maps font part names to GlyphMapper instances.
     */
    private final ObjectCache fontCache = new ObjectCache();
    /**
     * Maps a font's glyph source to its generated part URI.
     */
    private final ObjectHashtable partNameCache = new ObjectHashtable();
    private final ObjectHashtable bookmarkCache = new ObjectHashtable();
    private RenderOptions renderOptions = new RenderOptions();
    private final ObjectCollection<ResourceEntry> entries = new ObjectList<>();
    /**
     * Last image number used; it starts at 0, so the first image is numbered 1.
     */
    private int imageIndex;
    /**
     * Next bookmark number to hand out; the first id uses 0.
     */
    private int bookmarkIndex;

    protected XpsResourceContext(String basePath) {
        this.basePath = basePath;
    }

    public String getFontUri(FontDescriptor font) {
        return this.createFontPartName(font);
    }

    /**
     * On a cache hit, returns the existing resource with its original URI, so each distinct key
     * yields one image part. On a miss, it may convert and re-encode the image, then builds a
     * resource with a new URI and the image info. The key is computed from the bytes before any
     * conversion.
     */
    public ImageResource getImageResource(byte[] bytes, ImageSource parameters) {
        byte[] sourceBytes = this.getDecodedBytes(bytes);
        int hashCode = ImageSource.getCacheKey(sourceBytes, parameters);
        ImageResource imgResource = (ImageResource) this.imageCache.get(hashCode);
        if (imgResource == null) {
            if (parameters != null && parameters.needsConversion()) {
                ImageWrapper bitmap = parameters.toWrapper(sourceBytes);

                try {
                    sourceBytes = ByteCompressor.encode(bitmap);
                } finally {
                    if (bitmap != null) {
                        bitmap.dispose();
                    }

                }
            }

            // The image number is used up only here, on a cache miss.
            imgResource = new ImageResource(this.createImageUri(sourceBytes), ImageFormatHelper.getImageInfo(sourceBytes), sourceBytes);
            this.imageCache.put(hashCode, imgResource);
        }

        return imgResource;
    }

    /**
     * Clears nothing; caches, counters and entries keep their contents. Subclasses may override
     * it.
     */
    public void reset() {
    }

    /**
     * The same bookmark string always maps to the same id. The first new bookmark gets bookmark_0,
     * the next distinct one bookmark_1, and repeating the first returns bookmark_0 again.
     */
    public String getBookmarkName(String bookmark) {
        String attachHash = (String) this.bookmarkCache.get(bookmark);
        if (attachHash != null) {
            return attachHash;
        } else {
            String id = StringHelper.format("bookmark_{0}", new Object[]{this.bookmarkIndex++});
            this.bookmarkCache.put(bookmark, id);
            return id;
        }
    }

    public String getFilteredText(FontDescriptor font, String input) {
        GlyphMapper glyphMapper = this.getFont(font);
        this.textBuffer.setLength(0);

        // Keep only characters the font has glyphs for, dropping bidi embedding/override controls
        for (int i = 0; i < input.length(); ++i) {
            // A negative glyph id means the font has no glyph for this char.
            if (glyphMapper.getGlyphId(input.charAt(i)) >= 0) {
                if (input.charAt(i) < '\u202a' || input.charAt(i) > '\u202e') {
                    this.textBuffer.append(input.charAt(i));
                }
            }
        }

        return this.textBuffer.toString();
    }

    /**
     * Appends without checking, so duplicate page and text pairs are kept.
     */
    public void addEntry(int pageNumber, String text) {
        this.entries.addItem(new ResourceEntry(pageNumber, text));
    }

    /**
     * Arrays with equal content share one decoded result, and the cached array instance itself is
     * returned to every caller.
     */
    private byte[] getDecodedBytes(byte[] compressedBytes) {
        int hashCode = Arrays.hashCode(compressedBytes);
        byte[] bytes = (byte[]) this.bytesCache.get(hashCode);
        if (bytes == null) {
            bytes = ByteCompressor.decode(compressedBytes);
            this.bytesCache.put(hashCode, bytes);
        }

        return bytes;
    }

    /**
     * Builds at most one GlyphMapper per font part name and reuses it afterwards.
     */
    private GlyphMapper getFont(FontDescriptor font) {
        String attachHash = this.createFontPartName(font);
        GlyphMapper glyphMapper = (GlyphMapper) this.fontCache.get(attachHash);
        if (glyphMapper == null) {
            glyphMapper = new GlyphMapper(font, false);
            this.fontCache.put(attachHash, glyphMapper);
        }

        return glyphMapper;
    }

    /**
     * Each call uses a new number. The extension follows the type detected from the bytes, and the
     * name is resolved against basePath.
     */
    private String createImageUri(byte[] bytes) {
        int type = ImageFormatHelper.detectImageType(bytes);
        return this.resolveUri(StringHelper.format("image{0}.{1}", new Object[]{this.nextImageIndex(), ImageFormatHelper.typeToExtension(type)}));
    }

    private String createFontPartName(FontDescriptor font) {
        // tryCast yields null for a missing or non-String entry, which forces a new name.
        String tempUri = TypeChecks.<String>tryCast(this.partNameCache.get(font.getGlyphSource()), String.class);
        if (tempUri == null) {
            // The part name is a GUID built from the family name hash and the face index
            byte[] guidBytes = new byte[16];
            // Bytes 0 to 3 hold the family hash and bytes 4 to 7 the face index; the last eight
            // stay zero. Fonts with the same family and face therefore get the same part name.
            ByteConverter.putInt(hashString(font.getFamilyName()), guidBytes, 0);
            ByteConverter.putInt(font.getFaceIndex(), guidBytes, 4);
            String guidStr = (new Guid(guidBytes)).toString("D");
            tempUri = this.resolveUri(StringHelper.format("{0}.{1}", new Object[]{guidStr, "odttf"}));
            this.partNameCache.set(font.getGlyphSource(), tempUri);
        }

        return tempUri;
    }

    private String resolveUri(String fileName) {
        return UriUtils.combine(this.basePath, fileName);
    }

    // Hashes the string two characters per int, in two interleaved lanes
    private static int hashString(String str) {
        // Chars 0 and 1 of each group of four feed hash1, and chars 2 and 3 feed hash2; missing
        // chars count as 0. Because + binds tighter than ^, each step shifts and adds, then XORs
        // the packed pair. Int overflow wraps. An empty string skips the loop and combines the two
        // seeds.
        int hash1 = 352654597;
        int hash2 = hash1;
        int index = 0;

        for (int length = str.length(); length > 0; length -= 4) {
            char v0 = str.charAt(index);
            char v1 = length > 1 ? str.charAt(index + 1) : 0;
            char v2 = length > 2 ? str.charAt(index + 2) : 0;
            char v3 = length > 3 ? str.charAt(index + 3) : 0;
            // Packs two chars into one int: the second char in the high 16 bits, the first in the
            // low 16.
            int t1 = (v1 << 16) + v0;
            int t2 = (v3 << 16) + v2;
            hash1 = (hash1 << 5) + hash1 + (hash1 >> 27) ^ t1;
            // When two or fewer chars remain, only hash1 takes them; "ab" updates hash1 once and
            // leaves hash2 at the seed.
            if (length <= 2) {
                break;
            }

            hash2 = (hash2 << 5) + hash2 + (hash2 >> 27) ^ t2;
            index += 4;
        }

        return hash1 + hash2 * 1566083941;
    }

    /**
     * Pre-increment, so the value returned is the new count.
     */
    private int nextImageIndex() {
        return ++this.imageIndex;
    }

    public RenderOptions getRenderOptions() {
        return renderOptions;
    }

    /**
     * Replaces the whole options object instead of changing the existing one.
     */
    public void setRenderOptions(RenderOptions renderOptions) {
        this.renderOptions = renderOptions;
    }

    /**
     * Returns the live cache, so changes made by callers affect later font lookups.
     */
    public ObjectCache getFontCache() {
        return fontCache;
    }

    /**
     * Returns the live list that addEntry appends to.
     */
    public ObjectCollection<ResourceEntry> getEntries() {
        return entries;
    }

    protected ObjectHashtable getImageCache() {
        return imageCache;
    }
}
