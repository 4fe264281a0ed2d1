package com.aspose.python.pdf.internal.l5p;

import com.aspose.python.pdf.internal.drawing.ClearingCache;

/**
 * The symbol cache of a page renderer (drawing.GraphicsRenderer.setRenderingOptions, handed out by
 * getSymbolCache()): a cache of at most maxFonts fonts, each holding a cache of at most maxSymbols symbols
 * (RenderingOptions' MaxFontsCacheSize and MaxSymbolsCacheSize); a full cache is cleared before a
 * new entry goes in.
 */
public class SymbolCache extends ClearingCache<Object, ClearingCache<Object, Object>> {
    private final int maxSymbols;

    public SymbolCache(int maxFonts, int maxSymbols) {
        super(maxFonts);
        this.maxSymbols = maxSymbols;
    }
}
