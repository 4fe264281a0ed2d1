package com.aspose.python.pdf.internal.imaging.internal.textmodel;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * A run of a CDR text block: its id, its frame size (x = width, y = height the text may fill), the
 * number of columns or effects stored with it, and the text items laid into it.
 */
public class TextStyleRun {
    private final int id;
    private final EffectParams effects;
    private final int effectCount;
    private final ObjectList<TextItem> items = new ObjectList<TextItem>();

    public TextStyleRun(int id, EffectParams effects, int effectCount) {
        this.id = id;
        this.effects = effects;
        this.effectCount = effectCount;
    }

    public int getId() {
        return id;
    }

    public EffectParams getEffects() {
        return effects;
    }

    public int getEffectCount() {
        return effectCount;
    }

    public ObjectList<TextItem> getItems() {
        return items;
    }

    public void addItem(TextItem item) {
        items.addItem(item);
    }
}
