/*
 * Holds one transparency stop as three fixed values and converts it to and from a descriptor node.
 * parse reads the 'Opct', 'Lctn' and 'Mdpn' items of a node, and toResource writes those same
 * three keys back.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;

/**
 * A transparency stop of a gradient ('TrnS'): the opacity in percent (the value), the position
 * along the gradient (0..4096) and the midpoint towards the next stop (percent).
 */
public class GradientStop {
    /**
     * Unit tag written with the opacity by toResource; parse takes the opacity's double value
     * without checking its unit.
     */
    private static final int PERCENT_UNIT = 0x23507263; // '#Prc'

    private final double opacity;
    private final int location;
    private final int midpoint;

    public GradientStop(double opacity, int location, int midpoint) {
        this.opacity = opacity;
        this.location = location;
        this.midpoint = midpoint;
    }

    public final double getValue() {
        return opacity;
    }

    public final int getPosition() {
        return location;
    }

    public final int getMidpoint() {
        return midpoint;
    }

    /**
     * The stop of a 'TrnS' descriptor; keys it does not hold keep their defaults (opaque, 0, 50).
     */
    public static GradientStop parse(EffectGroupNode node) {
        double opacity = 100;
        int location = 0;
        int midpoint = 50;
        // The node's own key and class id are not checked; only its items are read.
        for (DataItem item : node.getItems()) {
            String key = item.getKey().getName();
            // An item counts only when both its key and its record type match, so a known key of
            // another type is skipped; when a key repeats, the last item wins.
            if ("Opct".equals(key) && item instanceof IntDoubleRecord) {
                opacity = ((IntDoubleRecord) item).getDoubleValue();
            } else if ("Lctn".equals(key) && item instanceof IntEntry) {
                location = ((IntEntry) item).getValue();
            } else if ("Mdpn".equals(key) && item instanceof IntEntry) {
                midpoint = ((IntEntry) item).getValue();
            }
        }

        return new GradientStop(opacity, location, midpoint);
    }

    public final EffectGroupNode toResource() {
        return new EffectGroupNode(new DescriptorKey("TrnS"), new DescriptorKey("TrnS"), "\0", new DataItem[] {
            IntDoubleRecord.create(new DescriptorKey("Opct"), PERCENT_UNIT, opacity),
            IntEntry.create(new DescriptorKey("Lctn"), location),
            IntEntry.create(new DescriptorKey("Mdpn"), midpoint)
        });
    }
}
