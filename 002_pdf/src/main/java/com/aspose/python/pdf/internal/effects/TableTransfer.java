package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class TableTransfer implements TransferFunction {
    private float[] table = new float[256];

    /**
     * Builds a 256-entry step table. For 4 values, entries 0 to 63 take values[0] and entry 255
     * clamps from index 4 to 3. An empty array gives identity.
     */
    public TableTransfer(float[] values) {
        int stepCount = values.length;
        for (int i = 0; i <= 255; i++) {
            if (stepCount == 0) {
                this.table[i] = i / 255.0f;
                continue;
            }
            int interval = TypeHelper.castToInt(MathHelper.floor(i * stepCount / 255.0f), 14);
            if (interval == stepCount) {
                interval = stepCount - 1;
            }
            this.table[i] = values[interval];
        }
    }

    @Override
    public float lookup(float value) {
        // value must be in 0..1, which rounds to an index from 0 to 255.
        return this.table[TypeHelper.castToInt(MathHelper.round(value * 255.0f), 14)];
    }
}
