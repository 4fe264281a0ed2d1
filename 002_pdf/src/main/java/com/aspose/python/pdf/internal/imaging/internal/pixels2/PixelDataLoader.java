/*
 * Builds the byte buffer for an image from either parsed pixel arguments or an operand frame. Each
 * readPixelData creates a codec from a size, a row value and 3, and allocates the codec's byte
 * size. It then has the shared PixelDataCopier fill rows 0 up to that row value minus one. The
 * context's reverse-order setting decides whether rows are visited from the last index down or
 * from the first index up.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arguments.PixelDataArguments;
import com.aspose.python.pdf.internal.imaging.internal.execution.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.frames.OperandFrame;
import com.aspose.python.pdf.internal.imaging.internal.layout.ImageCodecFactory;
import com.aspose.python.pdf.internal.ms.System.Action;

public class PixelDataLoader {
    private final ExecutionContext context;
    private final PixelDataCopier copier;

    public PixelDataLoader(ExecutionContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }

        this.context = context;
        this.copier = new PixelDataCopier(context);
    }

    public final byte[] readPixelData(PixelDataArguments arguments) {
        if (arguments == null) {
            throw new ArgumentNullException("arguments");
        }

        // The stride argument is given to the codec factory and is also used as the number of rows
        // to copy.
        final ImageCodec codec = ImageCodecFactory.create(arguments.getSize(), arguments.getStride(), 3);
        byte[] pixelData = new byte[codec.getByteSize()];
        // A single data source is wrapped in an array because the copier dispatches on an array of
        // sources.
        Object[] dataSources = new Object[]{arguments.getDataSource()};
        copyPixels(arguments.getStride(), codec, arguments.isFromSource(), dataSources, pixelData);
        return pixelData;
    }

    public final byte[] readPixelData(OperandFrame arguments) {
        if (arguments == null) {
            throw new ArgumentNullException("arguments");
        }

        // For a frame, its index is used both for the codec and as the row count, and isValid is
        // passed as the source flag.
        final ImageCodec codec = ImageCodecFactory.create(arguments.getSize(), arguments.getIndex(), 3);
        byte[] pixelData = new byte[codec.getByteSize()];
        copyPixels(arguments.getIndex(), codec, arguments.isValid(), arguments.getValues(), pixelData);
        return pixelData;
    }

    private void copyPixels(final int count, final ImageCodec codec, final boolean isSource, final Object
            [] dataSources, final byte[] pixelData) {
        iterateIndices(count, new Action<Integer>() {
            @Override
            public void invoke(Integer index) {
                // The anonymous action captures the final codec, flag, sources and buffer, so
                // every row writes into the same pixelData array.
                PixelDataLoader.this.copier.copyPixels(index, codec, isSource, dataSources, pixelData);
            }
        });
    }

    private void iterateIndices(final int count, Action<Integer> iteration) {
        if (this.context.getSettings().isReverseOrder()) {
            // Reverse order visits count-1 down to 0; with count 3 it calls 2, 1, 0. A count of
            // zero or less runs no iteration in either branch.
            for (int index = count - 1; 0 <= index; index--) {
                iteration.invoke(index);
            }
        } else {
            for (int index = 0; index < count; index++) {
                iteration.invoke(index);
            }
        }
    }
}
