/*
 * Shared base for segmenters built on Decomposition. It validates the segmentation options and can
 * keep an optional per-pixel membership buffer. When enabled, the buffer is filled in initialize
 * from the overridable getPixelWeight. It is written after the base descriptor and read back by
 * the restoring constructor in the same order: a presence flag, a count, then one double per
 * value. Releasing the segmenter disposes the buffer before releasing the base resources.
 */
package com.aspose.python.pdf.internal.imaging.internal.segmentation;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;
import com.aspose.python.pdf.internal.imaging.internal.decomposition.Decomposition;
import com.aspose.python.pdf.internal.imaging.internal.enumeration.PointEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.enumeration.RectanglePointEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.InvalidArgumentException;
import com.aspose.python.pdf.internal.maskingoptions.ProgressMonitor;
import com.aspose.python.pdf.internal.maskingoptions.SegmentationResult;

public abstract class SegmentationBase extends Decomposition {
    private final boolean useMembership;
    /**
     * Stays null until initialize builds it or the restoring constructor reads it. getMembershipAt
     * requires it to be set.
     */
    private FloatArrayWritable membership;

    protected SegmentationBase(RasterImage image, ProgressMonitor args, boolean useMembership)
    {
        super(image, args);
        this.useMembership = useMembership;
    }

    protected SegmentationBase(RasterImage image, ProgressMonitor args, boolean useMembership, BinaryReader reader)
    {
        super(image, args, reader);
        this.useMembership = useMembership;

        // The read order (flag, Int32 count, count doubles) must mirror writeDescriptor, or later
        // fields of the descriptor will be misread.
        if (reader.readBoolean())
        {
            final int count = reader.readInt32();
            this.membership = createBuffer(count);
            for (int i = 0; i < count; i++)
            {
                this.membership.set(i, reader.readDouble());
            }
        }
    }

    @Override
    public void writeDescriptor(BinaryWriter writer) {
        super.writeDescriptor(writer);

        writer.writeBoolean(this.membership != null);
        if (this.membership != null)
        {
            final int count = this.membership.size();
            writer.writeInt32(count);
            for (int i = 0; i < count; i++)
            {
                writer.write(this.membership.get(i));
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        // A buffer restored from a reader is not rebuilt, so restored values are kept.
        if (useMembership && this.membership == null) {
            int numColumns = this.getSize().getWidth();
            final int sizeAll = numColumns * this.getSize().getHeight();
            this.membership = createBuffer(sizeAll);

            PointEnumerator enumerator = new RectanglePointEnumerator(new Rectangle2(Point2.getEmpty(), this.getSize()));
            try
            {
                while (enumerator.hasNext())
                {
                    // Uses row-major indexing, y × width + x. Example: on an image 100 pixels
                    // wide, point (3,2) goes to index 203.
                    this.membership.set((enumerator.getY() * numColumns) + enumerator.getX(), getPixelWeight(enumerator.getX(), enumerator.getY()));
                }
            }
            finally
            {
                // The enumerator is disposed even if getPixelWeight throws.
                enumerator.dispose();
            }
        }
    }

    /**
     * Subclasses override this to supply the values stored in membership. The default stores 0 for
     * every pixel.
     */
    protected double getPixelWeight(int x, int y)
    {
        return 0;
    }

    protected final SegmentationResult getOptions()
    {
        // The cast throws when the output is not a SegmentationResult. SegmentationFactory checks
        // this type before building an automatic segmenter.
        final SegmentationResult res = (SegmentationResult) this.getOutput();

        if (res.getObjectCount() < 2)
        {
            throw new InvalidArgumentException("Number of objects must be greater than one.");
        }

        if (res.getMaxIterationCount() <= 0)
        {
            throw new InvalidArgumentException("Maximum number of iterations must be greater than zero.");
        }

        return res;
    }

    @Override
    protected void releaseManagedResources()
    {
        BufferUtils.disposeSafely(this.membership);

        super.releaseManagedResources();
    }

    protected final double getMembershipAt(int x, int y)
    {
        return this.membership.get(this.toPixelIndex(x, y));
    }
}
