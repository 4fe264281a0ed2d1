/*
 * Holds a gradient fill's settings behind the stroke paint interface and keeps them in step with a
 * stored descriptor group node. readValue loads the settings from a container and remembers that
 * node. From then on, each change event raised by the current settings calls reset, which writes
 * the settings back into the remembered node. Painting pixels is a no-op here.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class GradientFillEffect extends StrokePaint {
    /**
     * Initialised eagerly, and setBitmap rejects null, so getBitmap never returns null.
     */
    private GradientFillSettings fillSettings = new GradientFillSettings();
    private EffectGroupNode gradientEffect;

    public GradientFillEffect() {
        // Any change reported by these settings runs reset, which writes them into the stored
        // group node.
        fillSettings.changeHandler.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs args) {
                onChange(sender, args);
            }
        });
    }

    /**
     * Sender and arguments are ignored, so any change at all writes the whole settings object
     * back.
     */
    private void onChange(Object obj, EventArgs e) {
        reset();
    }

    @Override
    public void paintPixels(int[] destPixels, Rectangle2 destRect, int pitch, long key, PsdLayer layout) {
    }

    @Override
    public GradientBase getBitmap() {
        return fillSettings;
    }

    @Override
    public void setBitmap(GradientBase value) {
        // Null or any GradientBase that is not GradientFillSettings throws ArgumentRangeException,
        // and the current settings stay in place.
        if (value == null || !TypeChecks.isInstanceOf(value, GradientFillSettings.class)) {
            throw new ArgumentRangeException("Fill Settings must be not null and have type GradientFillSettings");
        } else {
            fillSettings = (GradientFillSettings) value;
            // Without this subscription, edits to the replacement settings would never reach reset
            // or the stored node.
            fillSettings.changeHandler.add(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs args) {
                    onChange(sender, args);
                }
            });
        }
    }

    @Override
    public void readValue(DataItem container) {
        // Kept so that reset can write the settings back into it.
        gradientEffect = (EffectGroupNode) container;
        BlendModeFactory.readFillSettings(fillSettings, container);
    }

    @Override
    public void readDescriptor(EffectGroupNode descriptor) {
        // Items are copied into a list the settings are written into; the result then replaces the
        // descriptor's items.
        ObjectList<DataItem> items = new ObjectList<DataItem>(descriptor.getItems());
        BlendModeFactory.readItems(fillSettings, items);
        descriptor.setItems(items.toArray(new DataItem[0]));
    }

    @Override
    public void reset() {
        // Targets whichever node the last readValue call stored.
        BlendModeFactory.applyFillSettings(fillSettings, gradientEffect);
    }

    @Override
    public int getPaintType() {
        return 1;
    }
}
