package com.aspose.python.pdf.internal.fontembed;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The embedding of one font of a document (render2.PageContext keeps them in the document's
 * FontManager): the font programs embedded for it and, for each program by its id, the glyphs
 * its subset keeps.
 */
public class FontEmbeddingJob {
    private final FontContract font;
    private final GenericList<TrueTypeFont> fonts = new GenericList<TrueTypeFont>();
    private final Map<String, Set<Integer>> subsets = new LinkedHashMap<String, Set<Integer>>();

    public FontEmbeddingJob(FontContract font) {
        this.font = font;
    }

    /** The programs embedded for the font, in the order they were added. */
    public GenericList<TrueTypeFont> getFonts() {
        return fonts;
    }

    public void addFont(TrueTypeFont value) {
        fonts.addItem(value);
    }

    /** Adds the glyphs the other job keeps of the program with the id to this job's subset of it. */
    public void addSubset(FontEmbeddingJob job, String id) {
        Set<Integer> glyphs = job.subsets.get(id);
        if (glyphs == null) {
            return;
        }
        Set<Integer> subset = subsets.get(id);
        if (subset == null) {
            subset = new LinkedHashSet<Integer>();
            subsets.put(id, subset);
        }
        subset.addAll(glyphs);
    }
}
