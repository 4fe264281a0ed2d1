package com.aspose.python.barcode.internal.renderer;

import com.aspose.python.barcode.internal.codec3.ScanDecoder;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ArrayAllocator;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.image.BufferedImage;

/// <summary>JPEG image converter working on a scan decoder.</summary>
public class SinglePassRenderer extends BaseRenderer<ScanDecoder> implements Resettable {
    /// <summary>
    /// Initializes a new instance of the <see cref="SinglePassRenderer"/> class.
    /// </summary>
    /// <param name="target">The scan decoder instance.</param>
    /// <param name="outputSink">The output sink where decoded image pixels will be sent.</param>
    /// <param name="colorProfile">The color profile which should be applied during image processing.</param>
    /// <param name="workspace">The color management settings.</param>
    /// <param name="itemState">The item state.</param>
    /// <param name="settings">The JPEG image settings</param>
    public SinglePassRenderer(ScanDecoder target, Renderer outputSink, RawDataSettings colorProfile, ColorManagedSettings workspace, ItemState itemState, JpegImage settings, BufferedImage image) {
        // Holds no state of its own; the base constructor resolves the profile and the conversion
        // flag.
        super(target, outputSink, colorProfile, workspace, itemState, settings, image);

    }

    /// <summary>
    /// Performs conversion for the specified region
    /// </summary>
    /// <param name="area">The region to decode image for</param>
    @Override
    public final void reset(IntRect area) {
        // A limit of 0 or less turns the check off.
        if (ArrayAllocator.getLimit() > 0) {
            int nbytes = NumberUtil.bitWidth(8 + 1);
            // The size check runs before prepare and decodeScan, so an oversized area fails before
            // any decoding work starts.
            if ((area.getWidth() * area.getHeight() * nbytes) > ArrayAllocator.getLimit()) {
                throw new OutOfMemoryException();
            }
        }
        // Initialize single pass decoder
        target.getImageInfo().getDecoder().prepare();
        // Decode current image tile
        target.decodeScan(target.getImageInfo().getDecoder(), area.copy());
        // Perform output generation
        this.renderTile(target.getPixels());
    }
}
