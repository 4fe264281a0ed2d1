package com.aspose.python.pdf.internal.imaging.internal.cache;

import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerInfoBlock;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings;
import com.aspose.python.pdf.internal.interop.Event;
import com.aspose.python.pdf.internal.ms.System.EventHandler;

/**
 * The effects cache of a layer: the layer's effects block ('lfx2') together with the document's
 * patterns ('Patt') its pattern effects refer to, which it registers so that the pattern fills
 * find their pixels by id. The layer refreshes it when either changes, and listens to it for a new
 * pattern block, raised with the block as sender.
 */
public class LayerCache {
    public final Event<EventHandler<CacheEvent>> listeners = new Event<EventHandler<CacheEvent>>();

    private LayerEffects effects;
    private LayerInfoBlock patterns;

    private LayerCache() {
    }

    public static LayerCache create(LayerEffects effects, LayerInfoBlock patterns) {
        LayerCache cache = new LayerCache();
        cache.update(effects, patterns);
        return cache;
    }

    /**
     * Takes the layer's current effects and the document's current patterns (null when the
     * document has none).
     */
    public final void update(LayerEffects effects, LayerInfoBlock patterns) {
        this.effects = effects;
        if (patterns != null && patterns != this.patterns) {
            for (PatternFillSettings pattern : PatternFillSettings.readPatterns(patterns.getData())) {
                PatternFillSettings.registerResource(pattern);
            }
        }

        this.patterns = patterns;
    }
}
