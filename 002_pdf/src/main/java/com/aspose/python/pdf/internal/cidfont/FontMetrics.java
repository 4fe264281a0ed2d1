/*
 * Keeps glyph widths in a map sorted by CID, so that consecutive CIDs come out in order. The
 * constructor parses an existing W array into one entry per CID. contains, getWidth and setWidth
 * read or change single entries, and toArray rebuilds a W array from the map. A range entry is
 * expanded into one map entry per CID, and on output it is written back in the c [w ...] form.
 */
package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The glyph widths of a CID font (its W array, in 1/1000 em): read from both forms of the array
 * (c [w1 w2 ...] and c_first c_last w), changed per CID as glyphs are measured, and written back as
 * runs of consecutive CIDs.
 */
public class FontMetrics {
    private final TreeMap<Long, Double> widths = new TreeMap<Long, Double>();
    private final PdfCatalog catalog;

    public FontMetrics(ContentArray w) {
        // New arrays join the W array's catalog when it is a PdfArray, and otherwise get a null
        // catalog.
        catalog = w instanceof PdfArray ? ((PdfArray) w).getCatalog() : null;
        int i = 0;
        while (i + 1 < w.size()) {
            ContentItem first = resolve(w.get(i));
            ContentItem next = resolve(w.get(i + 1));
            // An array as the second element means the c [w1 w2 ...] form. For example, 10 [500
            // 600] gives CID 10 width 500 and CID 11 width 600.
            if (next != null && next.toArray() != null && !next.isNumber()) {
                ContentArray run = next.toArray();
                long cid = first.toNumber().toLong();
                for (int k = 0; k < run.size(); k++) {
                    widths.put(cid + k, resolve(run.get(k)).toNumber().toDouble());
                }
                i += 2;
            } else if (i + 2 < w.size()) {
                long last = next.toNumber().toLong();
                double width = resolve(w.get(i + 2)).toNumber().toDouble();
                for (long cid = first.toNumber().toLong(); cid <= last; cid++) {
                    widths.put(cid, width);
                }
                i += 3;
            } else {
                break;
            }
        }
    }

    private static ContentItem resolve(ContentItem item) {
        return item != null && item.isIndirect() ? item.asIndirect().getValue() : item;
    }

    public boolean contains(long cid) {
        return widths.containsKey(cid);
    }

    public double getWidth(long cid) {
        Double width = widths.get(cid);
        // A CID missing from W gives 0, not a default width; use contains to tell the two cases
        // apart.
        return width == null ? 0 : width;
    }

    public void setWidth(long cid, double width) {
        widths.put(cid, width);
    }

    /** The widths as a W array: each run of consecutive CIDs as c [w1 w2 ...]. */
    public ContentArray toArray() {
        PdfArray result = new PdfArray(catalog);
        // Starting at -2 means a first CID of 0 or more never equals previous + 1, so it opens the
        // first run.
        long runStart = -2;
        long previous = -2;
        List<ContentItem> run = null;
        for (Map.Entry<Long, Double> entry : widths.entrySet()) {
            // A gap in the CIDs closes the current run and starts a new c [...] pair; for example,
            // CIDs 3, 4 and 7 give 3 [w3 w4] 7 [w7].
            if (entry.getKey() != previous + 1) {
                if (run != null) {
                    result.add(new PdfArray(catalog, run.toArray(new ContentItem[0])));
                }
                runStart = entry.getKey();
                result.add(new PdfNumber(runStart));
                run = new ArrayList<ContentItem>();
            }
            double width = entry.getValue();
            // Whole widths are written as integers (500.0 as 500), and others as reals (512.5).
            run.add(width == Math.rint(width) ? new PdfNumber((long) width) : new PdfNumber(width));
            previous = entry.getKey();
        }
        // Closes the last run; with no widths at all the result is an empty array.
        if (run != null) {
            result.add(new PdfArray(catalog, run.toArray(new ContentItem[0])));
        }
        return result;
    }
}
