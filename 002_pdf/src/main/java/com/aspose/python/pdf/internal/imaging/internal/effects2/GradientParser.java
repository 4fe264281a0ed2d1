/*
 * Reads a gradient descriptor node into plain fields, and builds such a node from given values.
 * parse walks the node's items once and picks each by its four-character key together with its
 * item type. Any field with no matching item keeps its default. create works the other way: it
 * turns colour settings and transparency stops into descriptor items and wraps them in a new node.
 * The two static entry points share no state, and a parsed instance keeps no link to the node it
 * came from.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientStop;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;

/**
 * The gradient descriptor ('Grad', class 'Grdn'): its name, colour stops ('Clrs', each a 'Clrt'
 * read as EffectSettings), transparency stops ('Trns', each a 'TrnS'), the interpolation ratio of a
 * custom gradient ('Intr', 0..4096) and the smoothness of a noise gradient ('Smth', 0..4096).
 */
public class GradientParser {
    private String name = "";
    private final ObjectList<ColorSettings> colors = new ObjectList<ColorSettings>();
    private final ObjectList<GradientStop> stops = new ObjectList<GradientStop>();
    /**
     * Kept when the descriptor has no 'Intr' item of the expected type.
     */
    private double ratio = 4096;
    /**
     * Stays 0 unless an 'Smth' item is read; create never writes one.
     */
    private int smoothness;

    public static GradientParser parse(EffectGroupNode gradient) {
        GradientParser result = new GradientParser();
        for (DataItem item : gradient.getItems()) {
            String key = item.getKey().getName();
            // A match needs both the key and the item type, so an item with the right key but
            // another type is skipped; a repeated key overwrites the earlier name, ratio or
            // smoothness.
            if ("Nm  ".equals(key) && item instanceof UnicodeStringRecord) {
                result.name = ((UnicodeStringRecord) item).getValue();
            } else if ("Intr".equals(key) && item instanceof ColorNode) {
                result.ratio = ((ColorNode) item).getValue();
            } else if ("Smth".equals(key) && item instanceof IntEntry) {
                result.smoothness = ((IntEntry) item).getValue();
            } else if ("Clrs".equals(key) && item instanceof DoubleItemList) {
                for (DataItem stop : ((DoubleItemList) item).getItems()) {
                    // Every entry of the list must be an EffectGroupNode or the cast throws
                    // ClassCastException; a second 'Clrs' list appends to the first instead of
                    // replacing it.
                    result.colors.addItem(EffectSettings.parse((EffectGroupNode) stop));
                }
            } else if ("Trns".equals(key) && item instanceof DoubleItemList) {
                for (DataItem stop : ((DoubleItemList) item).getItems()) {
                    result.stops.addItem(GradientStop.parse((EffectGroupNode) stop));
                }
            }
        }

        return result;
    }

    /**
     * The descriptor of a custom gradient of the given stops (form 'CstS').
     */
    public static EffectGroupNode create(String name, double ratio, ColorSettings[] colors, GradientStop[] stops) {
        DataItem[] colorItems = new DataItem[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Only the colour, location and midpoint of each setting go into the item.
            colorItems[i] = EffectSettings.createLayerWithColorType(colors[i].getColor(), colors[i].getLocation(), colors[i].getMidpoint(), 2);
        }

        DataItem[] stopItems = new DataItem[stops.length];
        for (int i = 0; i < stops.length; i++) {
            stopItems[i] = stops[i].toResource();
        }

        // Items are written as name, gradient form, interpolation, colours, then transparency;
        // since no 'Smth' item is written, parsing the result leaves smoothness at 0.
        return new EffectGroupNode(new DescriptorKey("Grad"), new DescriptorKey("Grdn"), "\0", new DataItem[] {
            UnicodeStringRecord.create(new DescriptorKey("Nm  "), name),
            new BlendModeNode(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey("CstS")),
            ColorNode.create(new DescriptorKey("Intr"), ratio),
            DoubleItemList.create(new DescriptorKey("Clrs"), colorItems),
            DoubleItemList.create(new DescriptorKey("Trns"), stopItems)
        });
    }

    public final String getName() {
        return name;
    }

    /**
     * The list getters return the parser's own lists, so a caller that changes them changes this
     * parser.
     */
    public final ObjectList<ColorSettings> getColors() {
        return colors;
    }

    public final ObjectList<GradientStop> getStops() {
        return stops;
    }

    public final double getRatio() {
        return ratio;
    }

    public final int getSmoothness() {
        return smoothness;
    }
}
