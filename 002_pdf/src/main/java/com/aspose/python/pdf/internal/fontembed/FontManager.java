package com.aspose.python.pdf.internal.fontembed;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The font manager of one document (xref.XrefRegistry.getFontManager()): the fonts waiting to be
 * embedded and their CID embeddings, each by font, the document's font cache, and the mode fonts
 * are loaded in (set for a while and restored, as render2.PageContext does while it reapplies
 * substitutions).
 */
public class FontManager {
    private final JobMap pendingJobs = new JobMap();
    private final JobMap cidJobs = new JobMap();
    private final FontCache fontCache = new FontCache();
    private final Deque<Integer> previousLoadModes = new ArrayDeque<Integer>();
    private int loadMode;

    /** The fonts whose embedding jobs wait to be turned into CID jobs. */
    public JobMap getPendingJobs() {
        return pendingJobs;
    }

    /** The CID embedding jobs, by font. */
    public JobMap getCidJobs() {
        return cidJobs;
    }

    public FontCache getFontCache() {
        return fontCache;
    }

    /**
     * Records a CID TrueType font of the document for embedding (CidFont, once its font file is
     * set): a pending job is made for it when it has none; removed (the font's files are taken
     * out, FontBase.onBeforeEmbed) drops its pending job.
     */
    public void register(FontContract font, boolean removed) {
        if (removed) {
            pendingJobs.jobs.remove(font);
        } else if (!pendingJobs.jobs.containsKey(font)) {
            pendingJobs.put(font, new FontEmbeddingJob(font));
        }
    }

    /** Sets the load mode; restoreLoadMode() brings back the one in force before. */
    public void setLoadMode(int value) {
        previousLoadModes.push(loadMode);
        loadMode = value;
    }

    public void restoreLoadMode() {
        if (!previousLoadModes.isEmpty()) {
            loadMode = previousLoadModes.pop();
        }
    }

    /** Embedding jobs by font, in the order the fonts were first put. */
    public static final class JobMap {
        private final Map<FontContract, FontEmbeddingJob> jobs = new LinkedHashMap<FontContract, FontEmbeddingJob>();

        /** Sets or replaces the font's job. */
        public void put(FontContract font, FontEmbeddingJob job) {
            jobs.put(font, job);
        }

        /** A copy of the entries, so that jobs may be put while they are gone through. */
        public List<KeyValuePair<FontContract, FontEmbeddingJob>> entries() {
            List<KeyValuePair<FontContract, FontEmbeddingJob>> result =
                    new ArrayList<KeyValuePair<FontContract, FontEmbeddingJob>>();
            for (Map.Entry<FontContract, FontEmbeddingJob> entry : jobs.entrySet()) {
                result.add(new KeyValuePair<FontContract, FontEmbeddingJob>(entry.getKey(), entry.getValue()));
            }
            return result;
        }
    }

    /** The fonts the document has loaded, by key. */
    public static final class FontCache {
        private final Map<Object, FontContract> fontMap = new LinkedHashMap<Object, FontContract>();

        public Map<Object, FontContract> getFontMap() {
            return fontMap;
        }
    }
}
