package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.ms.System.DateTime;

/**
 * The layer metadata block (8BIM cust): a descriptor whose layerTime item holds the time of the
 * layer's last change, in seconds since 1970-01-01 UTC.
 */
public class DateInfoBlock extends DescriptorBlock {
    public static final int TAG = 0x63757374; // 'cust'

    private static final String LAYER_TIME_KEY = "layerTime";
    private static final long UNIX_EPOCH_TICKS = new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTime.KIND_UTC).getTicks();

    public DateInfoBlock() {
        super(new DescriptorKey("metadata"));
    }

    @Override
    public int getId() {
        return TAG;
    }

    /**
     * The layerTime item's time; the Unix epoch when there is none.
     */
    public DateTime getDate() {
        ColorNode time = findItem(LAYER_TIME_KEY, ColorNode.class);
        double seconds = time != null ? time.getValue() : 0;
        return new DateTime(UNIX_EPOCH_TICKS + (long) (seconds * DateTime.TICKS_PER_SECOND), DateTime.KIND_UTC);
    }

    public void setDate(DateTime value) {
        double seconds = (double) (value.toUniversalTime().getTicks() - UNIX_EPOCH_TICKS) / DateTime.TICKS_PER_SECOND;
        ColorNode time = findItem(LAYER_TIME_KEY, ColorNode.class);
        if (time == null) {
            add(ColorNode.create(new DescriptorKey(LAYER_TIME_KEY), seconds));
        } else {
            time.setValue(seconds);
        }
    }
}
