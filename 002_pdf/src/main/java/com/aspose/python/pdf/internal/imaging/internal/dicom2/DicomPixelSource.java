/*
 * Supplies ARGB pixels for one page of a DICOM image on demand, holding only a weak reference to
 * the image. Construction reads the page's frame once and records its samples per pixel and bits
 * per sample from the image settings. Each partial load, under the stream container's sync root,
 * releases the image's frame data, rereads this page from the shared stream and hands the area to
 * a decoder chosen by that pixel layout. Disposal releases this page's data from the image.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom2;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.dicom.DicomImage;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import java.lang.ref.WeakReference;

public class DicomPixelSource extends DisposableBase implements ArgbPartialLoader {
    /**
     * Weak, so this source does not keep the image reachable; disposal skips the page release once
     * the image has been collected.
     */
    private final WeakReference<DicomImage> imageRef;

    /**
     * Set together with bitsPerSample once, by configure during construction, and not refreshed by
     * later loads; the pair selects the decoder.
     */
    private int samplesPerPixel;

    private int bitsPerSample;

    private final int index;

    private final ImageLoadOptions options;

    @Override
    public final RawDataSettings getRawDataSettings() {
        throw new NotImplementedException("Property RawDataSettings not implemented.");
    }

    @Override
    public final boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public final void loadRawData(Rectangle2 rectangle, RawDataSettings rawDataSettings, RawPixelProcessor pixelProcessor) {
        throw new NotImplementedException("Method LoadRawData not implemented.");
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 area, ArgbPixelProcessor pixelProcessor) {
        final DicomImage image = imageRef.get();
        // Every loader reads the container's single stream, so the frame is released, read and
        // decoded under its sync root.
        synchronized (image.getDataStreamContainer().getSyncRoot()) {
            image.getSourceData().release(image.getPageCount());
            // The release drops the frame data of every page, this one's too: it is read again for the
            // decoding below.
            readFrame(image, this.index, this.options);
            // Decoders by layout: one 8-bit sample uses the lookup-table loader, one 16-bit sample
            // the windowed 16-bit loader, and three 8-bit samples the planar YCbCr loader; any
            // other pairing, such as one 12-bit sample or three 16-bit samples, leaves processor
            // null.
            BaseRegionProcessor processor = null;
            if (this.samplesPerPixel == 1) {
                if (this.bitsPerSample == 8) {
                    processor = new LookupTableLoader(image.getDataStreamContainer().getBaseStream(), image.getSettings(),
                    image.getSourceData());
                }
                else if (this.bitsPerSample == 16) {
                    processor = new WindowedMonochrome16Loader(image.getDataStreamContainer().getBaseStream(), image.getSettings(),
                    image.getSourceData());
                }
            }
            else if (this.samplesPerPixel == 3 && this.bitsPerSample == 8) {
                processor = new PlanarYcbcrLoader(image.getDataStreamContainer().getBaseStream(), image.getSettings(),
                image.getSourceData());
            }

            if (processor == null) {
                throw new ImageException("Cannot read Dicom image.");
            }

            // Decoding stays inside the lock because the decoder reads the same base stream that
            // every loader of the container shares.
            processor.process2(imageRef.get(), area, this.index, pixelProcessor);
        }
    }

    @Override
    protected void releaseManagedResources() {
        final DicomImage image = imageRef.get();
        // The image may already be collected or hold no source data, and then there is nothing of
        // this page to release.
        if (image != null && image.getSourceData() != null) {
            image.getSourceData().releasePage(index);
        }

        super.releaseManagedResources();
    }

    public DicomPixelSource(DicomImage image, int index, ImageLoadOptions options) {
        this.imageRef = new WeakReference<>(image);
        this.index = index;
        this.options = options;
        // Runs after imageRef is set, because configure reaches the image through it.
        configure(index, options);
    }

    private void configure(int index, ImageLoadOptions options) {
        final DicomImage image = imageRef.get();
        // The frame is read before the settings are queried, so the two values recorded are those
        // seen once this page is loaded.
        readFrame(image, index, options);
        this.samplesPerPixel = image.getSettings().getSamplesPerPixel();
        this.bitsPerSample = image.getSettings().getBitsPerSample();
    }

    private static void readFrame(DicomImage image, int index, ImageLoadOptions options) {
        // The reader has read the container to its end; the page decoder's positions count from the
        // image's first byte, so the copy it reads from starts there.
        image.getDataStreamContainer().setPosition(0);
        image.getSourceData().readPage(Stream.fromJava(image.getDataStreamContainer().getStream()), index, options);
    }
}
