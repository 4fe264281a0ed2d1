/*
 * Probes a stream by letting a BlockRecordReader inspect it from the start, and supplies a
 * SyncImageLoader for format code 4096. A RuntimeException during the probe is logged and counted
 * as a rejection.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.writer.BlockRecordReader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class EmfLoaderDescriptor implements LoaderFactory {
    @Override
    public long getSupportedFormat() {
        return 4096L;
    }

    @Override
    public boolean canLoad(OffsetStream stream, ImageLoadOptions options) {
        boolean result = false;
        try {
            // Rewinds first so the reader sees the data from its start, whatever position earlier
            // probes left behind.
            stream.seekBegin();
            BlockRecordReader reader = new BlockRecordReader(stream);
            result = reader.canHandle(options);
        } catch (RuntimeException ex) {
            Preconditions.log(StringHelper.concat(new String[]{"Exception on EmfLoaderDescriptor.CanLoad: ", ex.toString()}));
        }
        // Rewinds again after the probe succeeds or throws a RuntimeException, so the next probe
        // or the chosen loader starts at the beginning.
        stream.seekBegin();
        return result;
    }

    @Override
    public ImageLoader createInstance() {
        return new SyncImageLoader();
    }
}
