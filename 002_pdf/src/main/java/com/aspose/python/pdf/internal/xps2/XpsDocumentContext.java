/*
 * Holds per-document state for XPS output that the page and document writers share. It removes
 * duplicate images by a content hash and names each font data source with a fixed GUID-based
 * ".odttf" part name. It keeps one GlyphReader per font part name, maps caller bookmark IDs to
 * sequential anchor names, and collects warnings and document properties. Every part name is
 * resolved against the base URI given at construction. beforeWrite is an empty hook that the
 * document writer calls just before it writes the package's content types.
 */
package com.aspose.python.pdf.internal.xps2;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.font3.FontDataSource;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.GlyphReader;
import com.aspose.python.pdf.internal.imaging.RasterImage;
import com.aspose.python.pdf.internal.images.ImageConversionOptions;
import com.aspose.python.pdf.internal.images.ImageFormatHelper;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.xmlio.StringDictionary;
import com.aspose.python.pdf.internal.xmlio.UriHelper;
import com.aspose.python.pdf.internal.xmlio.WarningInfo;
import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class XpsDocumentContext {
    private final String baseUri;
    /**
     * Keyed by the cache key of the normalized bytes together with the render options, so the same
     * picture with different options yields separate images.
     */
    private final Map<Integer, XpsImage> imagesByHash = new HashMap();
    /**
     * Keyed by the hash of the raw input bytes and holding the normalized bytes, so each distinct
     * input is normalized once.
     */
    private final Map<Integer, byte[]> bytesByHash = new HashMap();
    /**
     * Keyed by font part name and exposed through getFonts; the document writer walks it to add
     * restricted-font relationships.
     */
    private final StringDictionary<GlyphReader> fontCache = new StringDictionary();
    /**
     * Reused by every filterText call, so calls must not overlap; the result is copied to a String
     * before it is returned.
     */
    private final TextBuilder2 glyphBuffer = new TextBuilder2();
    private final Map<FontDataSource, String> fontPartNames = new HashMap();
    /**
     * Maps a caller's bookmark ID to its generated anchor name, so repeated IDs resolve to the
     * same anchor.
     */
    private final Map<String, String> bookmarkNames = new HashMap();
    private XmlElementInfo documentSettings = new XmlElementInfo();
    /**
     * Holds WarningInfo records, each a number and a message, added through addLinkTarget. The
     * document writer adds its custom-properties warning here.
     */
    private List<WarningInfo> linkTargets = new LinkedList();
    private int imageCounter;
    private int bookmarkCounter;

    protected XpsDocumentContext(String baseUri) {
        this.baseUri = baseUri;
    }

    public String getFontPartName(FontFace fontFace) {
        return this.buildFontPartName(fontFace);
    }

    public XpsImage getImage(byte[] bytes, ImageConversionOptions renderOptions) {
        // Normalizing first means the cache key below is computed on the bytes that will actually
        // be stored.
        bytes = this.getCachedBytes(bytes);
        int hashCode = ImageConversionOptions.getCacheKey(bytes, renderOptions);
        XpsImage ypsImage = this.imagesByHash.get(hashCode);
        if (ypsImage == null) {
            // Conversion only happens on a cache miss. The raster image is disposed in the finally
            // block even if fromRaster throws.
            if (renderOptions != null && renderOptions.isConversionRequired()) {
                RasterImage rasterImage = renderOptions.toRasterImage(bytes);

                try {
                    bytes = ImageDataConverter.fromRaster(rasterImage);
                } finally {
                    if (rasterImage != null) {
                        rasterImage.dispose();
                    }

                }
            }

            // The part name and content type come from the final bytes, so a converted image gets
            // the extension of its converted format. The image counter only advances on a cache
            // miss.
            ypsImage = new XpsImage(this.createImagePartName(bytes), ImageFormatHelper.getContentType(bytes), bytes);
            this.imagesByHash.put(hashCode, ypsImage);
        }

        return ypsImage;
    }

    public void beforeWrite() {
    }

    public String getBookmarkId(String bookmarkID) {
        String val = this.bookmarkNames.get(bookmarkID);
        if (val != null) {
            return val;
        } else {
            // Names are handed out in first-request order, starting at "bookmark_0" and then
            // "bookmark_1". Asking again for a known ID returns its stored name without using up a
            // number.
            val = StringHelper.format("bookmark_{0}", new Object[]{Integer.valueOf(this.bookmarkCounter++)});
            this.bookmarkNames.put(bookmarkID, val);
            return val;
        }
    }

    public String filterText(FontFace fontFace, String text, List<Integer> remainingIndices) {
        GlyphReader glyphReader = this.getFont(fontFace);
        this.glyphBuffer.setLength(0);

        for (int index = 0; index < text.length(); ++index) {
            // A character is kept only if the font has a glyph for it and it lies outside U+202A
            // to U+202E (8234 to 8238), the Unicode bidi embedding and override controls. For "a",
            // U+202B, "b", the result is "ab" and index 1 is added to the caller's list, which
            // must be non-null and mutable.
            if (glyphReader.getGlyphIndex(text.charAt(index)) >= 0 && (text.charAt(index) < 8234 || text.charAt(index) > 8238)) {
                this.glyphBuffer.appendChar(text.charAt(index));
            } else {
                remainingIndices.add(index);
            }
        }

        return this.glyphBuffer.toString();
    }

    public void addLinkTarget(int recordNumber, String name) {
        this.linkTargets.add(new WarningInfo(recordNumber, name));
    }

    private byte[] getCachedBytes(byte[] bytes) {
        // Only the hash value is compared, so inputs with equal hashes get the first input's
        // normalized bytes.
        int hashCode = SystemArray.wrap(bytes).hashCode();
        byte[] matched = this.bytesByHash.get(hashCode);
        if (matched == null) {
            matched = ImageDataConverter.normalize(bytes);
            this.bytesByHash.put(hashCode, matched);
        }

        return matched;
    }

    private GlyphReader getFont(FontFace fontFace) {
        String fontPartName = this.buildFontPartName(fontFace);
        GlyphReader[] glyphReaderRef = new GlyphReader[]{null};
        // The one-element array stands in for an out parameter: tryGetValue fills slot 0 when the
        // name is present.
        boolean found = this.fontCache.tryGetValue(fontPartName, glyphReaderRef);
        GlyphReader glyphReader = glyphReaderRef[0];
        if (!found) {
            glyphReader = new GlyphReader(fontFace, false);
            this.fontCache.set_Item(fontPartName, glyphReader);
        }

        return glyphReader;
    }

    private String createImagePartName(byte[] bytes) {
        int format = ImageFormatHelper.detectFormat(bytes);
        // The first image gets a name such as "image1.png" under the base URI; the extension
        // follows the detected format.
        return this.resolvePartName(StringHelper.format("image{0}.{1}",
                new Object[]{Integer.valueOf(this.nextImageIndex()), ImageFormatHelper.getExtension(format)}));
    }

    private String buildFontPartName(FontFace fontFace) {
        // The first face seen for a data source fixes its name. Later faces with the same data
        // source reuse it, whatever their family or face index.
        String name = this.fontPartNames.get(fontFace.getDataSource());
        if (name == null) {
            // Bytes 0 to 3 hold the family hash, 4 to 7 the face index, and 8 to 11 the source ID,
            // while 12 to 15 stay zero. The same font therefore always maps to the same GUID.
            byte[] triggerArr = new byte[16];
            AttributeMatcher.putInt32(computeHash(fontFace.getFamily()), triggerArr, 0);
            AttributeMatcher.putInt32(fontFace.getFaceIndex(), triggerArr, 4);
            AttributeMatcher.putInt32(fontFace.getDataSource().getSourceId(), triggerArr, 8);
            Guid guid = new Guid(triggerArr);
            String extension = "odttf";
            String value = guid.toString("D");
            name = this.resolvePartName(StringHelper.format("{0}.{1}", new Object[]{value, extension}));
            this.fontPartNames.put(fontFace.getDataSource(), name);
        }

        return name;
    }

    private String resolvePartName(String target) {
        return UriHelper.combine(this.baseUri, target);
    }

    // Deterministic string hash with fixed seeds, used for the font part GUID.
    private static int computeHash(String value) {
        // Two fixed seeds feed two running sums. Each step packs four characters into two ints of
        // two UTF-16 units each, missing units counting as zero. The first pair goes into n1 and
        // the second into n2, and all arithmetic wraps on overflow.
        int n1 = 352654597;
        int n2 = n1;
        int index = 0;

        for (int length = value.length(); length > 0; length -= 4) {
            char char1 = value.charAt(index);
            char char2 = 0;
            if (length > 1) {
                char2 = value.charAt(index + 1);
            }

            char char3 = 0;
            if (length > 2) {
                char3 = value.charAt(index + 2);
            }

            char char4 = 0;
            if (length > 3) {
                char4 = value.charAt(index + 3);
            }


            int half1 = (char2 << 16) + char1;
            int half2 = (char4 << 16) + char3;
            // Java's '+' binds tighter than '^', so this is ((n1 << 5) + n1 + (n1 >> 27)) ^ half1,
            // where >> is the sign-preserving shift.
            n1 = (n1 << 5) + n1 + (n1 >> 27) ^ half1;
            // With at most two characters left there is no second pair, so n2 is not updated. For
            // "Ab", n1 takes one step and n2 keeps its seed; an empty string returns the seeds
            // combined.
            if (length <= 2) {
                break;
            }

            n2 = (n2 << 5) + n2 + (n2 >> 27) ^ half2;
            index += 4;
        }

        return n1 + n2 * 1566083941;

    }

    /**
     * Gets a counter for creating file names of images.
     *
     * @return Counter value.
     */
    private int nextImageIndex() {
        // Pre-increment makes the first image index 1, not 0.
        return ++this.imageCounter;
    }

    /**
     * Gets Xml Element.
     *
     * @return Xml Element.
     */
    public XmlElementInfo getDocumentSettings() {
        return this.documentSettings;
    }

    /**
     * Sets Xml Element.
     */
    public void setDocumentSettings(XmlElementInfo val) {
        this.documentSettings = val;
    }

    /**
     * Returns the live cache, so changes made by callers affect later font lookups.
     */
    public StringDictionary<GlyphReader> getFonts() {
        return this.fontCache;
    }

    public List<WarningInfo> getLinkTargets() {
        return this.linkTargets;
    }

    /**
     * Returns the live image map keyed by cache hash, holding one entry per distinct image and
     * options pair.
     */
    protected Map<Integer, XpsImage> getImages() {
        return this.imagesByHash;
    }
}
