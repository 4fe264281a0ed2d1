/*
 * Holds per-ContextHolder text processing state: batching of font changes and marked-content
 * tracking. A change recorded for a font is flushed to its state's handler right away unless a
 * mass change is open. In that case each font is remembered once and flushed when the outermost
 * endMassChanges closes the batch. The context also carries a marked-content name, an id and the
 * last EMC operator index, which initializeMcProperties resets together.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.ContextHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class TextProcessingContext {
    private ContextHolder contextHolder;
    /**
     * Used as a set, with the same font as key and value, so a font changed many times in one
     * batch is flushed once.
     */
    private HashDictionary<FontContract, FontContract> pendingChanges = new HashDictionary<FontContract, FontContract>();
    /**
     * Nesting depth of beginMassChanges calls; batching is active while it is above zero.
     */
    private int massChangeDepth = 0;

    /**
     * Creates the context on the first request and stores it in the holder, so later calls for the
     * same holder return the same instance.
     */
    public static TextProcessingContext getInstance(ContextHolder contextHolder) {
        if (contextHolder.getTextProcessingContext() == null) {
            contextHolder.setTextProcessingContext(new TextProcessingContext(contextHolder));
        }
        return contextHolder.getTextProcessingContext();
    }

    private TextProcessingContext(ContextHolder contextHolder) {
        setContext(contextHolder);
    }

    ContextHolder getContext() {
        return contextHolder;
    }

    private void setContext(ContextHolder value) {
        contextHolder = value;
    }

    public void beginMassChanges() {
        massChangeDepth++;
    }

    /**
     * Must pair with beginMassChanges; only the call that brings the depth back to zero flushes,
     * so begin, begin, end, end flushes once, at the second end.
     */
    public void endMassChanges() {
        massChangeDepth--;
        if (massChangeDepth == 0) {
            for (FontContract font : pendingChanges.getKeys()) {
                flush(font);
            }
            pendingChanges.clear();
        }
    }

    /**
     * Fonts whose state has no handler are skipped.
     */
    private static void flush(FontContract font) {
        if (font.getState().getHandler() != null) {
            font.getState().getHandler().flush();
        }
    }

    public boolean isMassOperation() {
        return massChangeDepth > 0;
    }

    /**
     * Defers the flush while a batch is open and flushes at once otherwise.
     */
    void recordChange(FontContract font) {
        if (isMassOperation()) {
            pendingChanges.set_Item(font, font);
        } else {
            flush(font);
        }
    }

    private int lastEmcOpIndex;
    private String mcName;
    /**
     * Starts at Integer.MIN_VALUE, the same value initializeMcProperties restores.
     */
    private int mcId = Integer.MIN_VALUE;

    public final int getLastEmcOpIndex() {
        return lastEmcOpIndex;
    }

    public final void setLastEmcOpIndex(int value) {
        lastEmcOpIndex = value;
    }

    public final String getMcName() {
        return mcName;
    }

    public final void setMcName(String value) {
        mcName = value;
    }

    public final int getMcId() {
        return mcId;
    }

    public final void setMcId(int value) {
        mcId = value;
    }

    /**
     * Returns all three marked-content fields to their initial values: a null name, an id of
     * MIN_VALUE and an index of 0.
     */
    public final void initializeMcProperties() {
        this.setMcName(null);
        this.setMcId(Integer.MIN_VALUE);
        this.setLastEmcOpIndex(0);
    }
}
