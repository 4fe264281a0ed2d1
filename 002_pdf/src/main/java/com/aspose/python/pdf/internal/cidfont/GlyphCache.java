package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The vertical metrics of a CID font's glyphs, by CID, read from its W2 array in both forms
 * (c [w1y v1x v1y ...] and c_first c_last w1y v1x v1y). Made over the font, the array is read from
 * the font on each lookup until it has one.
 */
public class GlyphCache {
    private final Map<Long, CachedGlyph> glyphs = new HashMap<Long, CachedGlyph>();
    private final CidFont font;
    private boolean read;

    public GlyphCache(ContentArray w2) {
        this.font = null;
        read(w2);
    }

    public GlyphCache(CidFont font) {
        this.font = font;
    }

    public boolean contains(long cid) {
        return find(cid) != null;
    }

    /** The cached glyph of the CID; null when the W2 array has no entry for it. */
    public CachedGlyph get(long cid) {
        return find(cid);
    }

    private CachedGlyph find(long cid) {
        if (!read && font != null && font.refreshFontFileCache() != null) {
            read(font.refreshFontFileCache());
        }
        return glyphs.get(cid);
    }

    private void read(ContentArray w2) {
        read = true;
        int i = 0;
        while (i + 1 < w2.size()) {
            ContentItem first = w2.get(i).resolve();
            ContentItem next = w2.get(i + 1).resolve();
            if (!next.isNumber()) {
                ContentArray run = next.toArray();
                long cid = first.toNumber().toLong();
                for (int k = 0; k + 2 < run.size(); k += 3) {
                    glyphs.put(cid++, new CachedGlyph(new VerticalGlyphMetrics(number(run, k), number(run, k + 1),
                            number(run, k + 2))));
                }
                i += 2;
            } else if (i + 4 < w2.size()) {
                CachedGlyph glyph = new CachedGlyph(new VerticalGlyphMetrics(number(w2, i + 2), number(w2, i + 3),
                        number(w2, i + 4)));
                for (long cid = first.toNumber().toLong(); cid <= next.toNumber().toLong(); cid++) {
                    glyphs.put(cid, glyph);
                }
                i += 5;
            } else {
                break;
            }
        }
    }

    private static double number(ContentArray array, int index) {
        return array.get(index).resolve().toNumber().toDouble();
    }

    /** One glyph's entry in the cache. */
    public static final class CachedGlyph {
        private final VerticalGlyphMetrics metrics;

        CachedGlyph(VerticalGlyphMetrics metrics) {
            this.metrics = metrics;
        }

        public VerticalGlyphMetrics getMetrics() {
            return metrics;
        }
    }
}
