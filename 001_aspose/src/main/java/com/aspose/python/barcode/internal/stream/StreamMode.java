/*
 * Names the three stream modes as int constants and registers them with EnumBase so each value has
 * a name; BufferedStream stores one of them.
 */
package com.aspose.python.barcode.internal.stream;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class StreamMode extends EnumBase {
    public static final int None = 0;
    public static final int Input = 1;
    public static final int Output = 2;

    private StreamMode() {
    }

    static {
        register(new PlainInfo(StreamMode.class, Integer.class) {
            {
                addValue("None", None);
                addValue("Input", Input);
                addValue("Output", Output);
            }
        });
    }
}
