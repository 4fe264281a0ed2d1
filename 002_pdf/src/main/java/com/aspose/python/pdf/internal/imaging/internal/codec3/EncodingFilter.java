package com.aspose.python.pdf.internal.imaging.internal.codec3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.zip.InflateStream;
import com.aspose.python.pdf.internal.imaging.internal.state.StatefulObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.state2.ObjectState;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Implements a filter that passes incoming data through an encoder stream which writes to a target stream.
 */
public class EncodingFilter implements StatefulObject, RawPixelProcessor {
    /**
     * Every buffer handed to process goes through this stream on its way into target.
     */
    private final InflateStream encoder;
    private final ByteStream target;

    public EncodingFilter(ByteStream target, int bufferSize) {
        encoder = new InflateStream(target, 0, bufferSize, true);
        this.target = target;
    }

    /**
     * The encoder is disposed before target is flushed and disposed, so target is still open while
     * the encoder finishes. This filter closes target, so nothing else may use it afterwards.
     */
    public void release() {
        encoder.dispose();
        target.flush();
        target.dispose();
    }

    /**
     * Processes the provided buffer.
     * 
     * @param location Location of the buffer to process.
     * @param buffer Pixel values of the buffer to process.
     * @param srcPosition Position in the source buffer.
     * @param dstPosition Position in the target buffer.
     */
    @Override
    public void process(Rectangle2 location, byte[] buffer, Point2 srcPosition, Point2 dstPosition) {
        // The whole buffer is written and location and both positions are ignored, so callers must
        // pass bytes already in output order.
        encoder.write(buffer, 0, buffer.length);
    }

    /**
     * Processes the provided buffer.
     * 
     * @param location Location of the buffer to process.
     * @param buffer Pixel values of the buffer to process.
     * @param srcPosition Position in the source buffer.
     * @param dstPosition Position in the target buffer.
     * @param properties Colors properties.
     */
    @Override
    public void process(Rectangle2 location, byte[] buffer, Point2 srcPosition, Point2 dstPosition, ImageLoadOptions properties) {
        // Only the overload without load options is supported.
        throw new NotSupportedException();
    }

    @Override
    public final Object saveState() {
        EncodingFilter.FilterState state = new EncodingFilter.FilterState();
        // A target that keeps no state is recorded as null and skipped on restore.
        state.setOutputState((target instanceof StatefulObject ? ((StatefulObject) target).saveState() : null));
        state.setEncoderState(ObjectState.capture(encoder));
        return state;
    }

    @Override
    public final void restoreState(Object o) {
        // Any object that is not a FilterState is ignored.
        EncodingFilter.FilterState state = TypeChecks.cast(o, EncodingFilter.FilterState.class);
        if (state == null) {
            return;
        }
        if (target instanceof StatefulObject) {
            ((StatefulObject) target).restoreState(state.getOutputState());
        }
        state.getEncoderState().restore(encoder);
    }

    private static class FilterState {
        private Object outputState;
        private ObjectState encoderState;

        public final Object getOutputState() {
            return outputState;
        }

        public final void setOutputState(Object value) {
            outputState = value;
        }

        public final ObjectState getEncoderState() {
            return encoderState;
        }

        public final void setEncoderState(ObjectState value) {
            encoderState = value;
        }
    }

}
