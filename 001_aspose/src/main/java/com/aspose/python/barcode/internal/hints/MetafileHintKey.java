package com.aspose.python.barcode.internal.hints;

import java.awt.RenderingHints;

/**
 * A rendering hint key of metafile playback. Its values are Booleans: Metafile.defaultHintKey set
 * to TRUE makes the raster-operation composites write their result opaque wherever the source
 * is at least half opaque, instead of blending it over the destination.
 */
public final class MetafileHintKey extends RenderingHints.Key {
    private final String name;

    public MetafileHintKey(int key, String name) {
        super(key);
        this.name = name;
    }

    @Override
    public boolean isCompatibleValue(Object value) {
        return value instanceof Boolean;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
