/*
 * Short-valued record with type code 0x012e whose render passes its flags to the device context's
 * setTextAlign. The flags come from a raw short, from readFrom, or from alignment options combined
 * with bitwise OR.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;

public final class TextAlignOptionsRecord extends ShortBaseRecord {
    public TextAlignOptionsRecord() {
    }

    public TextAlignOptionsRecord(short value) {
        this.value = value;
    }

    // Builds the alignment flags from the horizontal and vertical alignment of the options.
    public TextAlignOptionsRecord(DefaultOptions options) {
        // With null options, no bits are set and the value stays 0.
        if (options != null) {
            // A horizontal align of 1 adds 6 and a value of 2 adds 2; 0 and any other value add
            // nothing.
            switch (options.getHorizontalAlign()) {
                case 0:
                    this.value |= 0;
                    break;
                case 1:
                    this.value |= 6;
                    break;
                case 2:
                    this.value |= 2;
                    break;
                default:
                    break;
            }
            // A vertical align of 1 adds 6, while 0 and 2 add nothing. Any other value returns
            // here, before the 8 flag is added.
            switch (options.getVerticalAlign()) {
                case 0:
                    this.value |= 0;
                    break;
                case 1:
                    this.value |= 6;
                    break;
                case 2:
                    break;
                default:
                    return;
            }
            // For example, horizontal 2 and vertical 1 give 2 | 6 | 8 = 14. Horizontal 1 with
            // vertical 7 returns early and leaves 6.
            this.value |= 8;
        }
    }

    @Override
    public int getRecordType() {
        return 0x012e;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        context.setTextAlign(this.value);
        super.render(context, metafile, recordNumber);
    }
}
