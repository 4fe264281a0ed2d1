/*
 * Holds a ByteStream format and a transparency flag in final fields; toCore builds a new core
 * ImageStream from both values on each call.
 */
package com.aspose.python.barcode.internal.options2;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptionsBase;

public class BitmapOptions extends ImageOptionsBase {
    private final ByteStream format;
    private final boolean transparent;

    public BitmapOptions(ByteStream format){
        // Transparency defaults to false when only the format is given.
        this(format, false);
    }

    public BitmapOptions(ByteStream format, boolean transparent){
        super();
        this.format = format;
        this.transparent = transparent;
    }

    public ByteStream getFormat(){
        return format;
    }

    public boolean isTransparent(){
        return transparent;
    }

    @Override
    public ImageStream toCore(){
        return new ImageStream(format, transparent);
    }
}
