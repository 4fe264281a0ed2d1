/*
 * Maps the options' chunk mode to the TagSource that lists which tags get written: 0 gives
 * DefaultTagSource, 1 gives FixedTagSource, and any other value gives ClassTagSource.
 */
package com.aspose.python.barcode.internal.factory2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tags.ClassTagSource;
import com.aspose.python.barcode.internal.tags.DefaultTagSource;
import com.aspose.python.barcode.internal.tags.FixedTagSource;
import com.aspose.python.barcode.internal.tags.TagSource;

public class EncoderFactory {
    public static TagSource create(TiffOptions options) {
        if (options == null)
            throw new ArgumentNullException("options");
        
        TagSource instance;

        switch (options.getChunkMode()) {
            case 0:
                instance = new DefaultTagSource();
                break;
            
            case 1:
                instance = new FixedTagSource();
                break;
            
            // Negative chunk modes also land here.
            default:
                instance = new ClassTagSource();
                break;
        }
        
        return instance;
    }
}
