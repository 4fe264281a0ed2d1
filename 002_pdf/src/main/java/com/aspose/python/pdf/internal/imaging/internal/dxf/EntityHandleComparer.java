package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.LongCompare;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityGroup;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Comparator;

/// <summary>
/// Orders entities by the hexadecimal sort value of their handles.
/// </summary>
public class EntityHandleComparer implements Comparator {
    private Dictionary<String, Long> handleToValue = new Dictionary<String, Long>();

    /// <summary>
    /// Builds the handle to sort value map.
    /// </summary>
    /// <param name="group">Handle-value group.</param>
    public EntityHandleComparer(EntityGroup group) {
        ObjectList keys = group.getKeys();
        ObjectList values = group.getValues();

        // Keys and values are paired by position, and surplus items in the longer list are
        // ignored.
        int count = MathUtils.min(keys.size(), values.size());
        for (int i = 0; i < count; i++) {
            String key = ((StringTag) keys.get_Item(i)).getValue();
            String value = ((StringTag) values.get_Item(i)).getValue();

            // When a handle repeats, the first value is kept.
            boolean nonExists = !handleToValue.containsKey(key);
            if (nonExists) {
                // Values are read as hexadecimal, so "1A" maps to 26.
                handleToValue.addItem(key, Long.valueOf(ValueConverter.ToUInt64(value, 16)));
            }
        }
    }

    /// <summary>
    /// Compares two entities; a handle without a mapped value is compared by its own value.
    /// </summary>
    /// <param name="x">Entity X.</param>
    /// <param name="y">Entity Y.</param>
    /// <returns>Comparation value.</returns>
    public final int compareByHandle(DxfEntity x, DxfEntity y) {
        Long[] out1 = {(long) 0};
        // A handle with no mapped value is compared by its own hexadecimal value, so mapped and
        // unmapped handles are ordered on one scale.
        boolean nonExists = !handleToValue.tryGetValue(x.getHandle(), out1);
        long xValue = out1[0];
        if (nonExists) {
            xValue = ValueConverter.ToUInt64(x.getHandle(), 16);
        }

        Long[] out2 = {(long) 0};
        nonExists = !handleToValue.tryGetValue(y.getHandle(), out2);
        long yValue = out2[0];
        if (nonExists) {
            yValue = ValueConverter.ToUInt64(y.getHandle(), 16);
        }

        return LongCompare.compare(xValue, yValue);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByHandle((DxfEntity) first, (DxfEntity) second);
    }
}
