package com.aspose.python.barcode.internal.renderer;

import com.aspose.python.barcode.internal.codec3.PixelDecoder;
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

/// <summary>JPEG image converter working on a pixel decoder.</summary>
public class GenericRenderer extends BaseRenderer<PixelDecoder> implements Resettable {
    /// <summary>Initializes a new instance of the <see cref="GenericRenderer" /> class.</summary>
    /// <param name="target">The scan decoder instance.</param>
    /// <param name="outputSink">The output sink where decoded image pixels will be sent.</param>
    /// <param name="colorProfile">The color profile which should be applied during image processing.</param>
    /// <param name="workspace">The color management settings.</param>
    /// <param name="itemState">The item state.</param>
    /// <param name="settings">The JPEG image settings</param>
    public GenericRenderer(PixelDecoder target, Renderer outputSink, RawDataSettings colorProfile,
        ColorManagedSettings workspace, ItemState itemState, JpegImage settings, BufferedImage image) {
        super(target, outputSink, colorProfile, workspace, itemState, settings, image);
    }

    /// <summary>Performs conversion for the specified region</summary>
    /// <param name="area">The region to decode image for</param>
    @Override
    public final void reset(IntRect area) {
        // The check is skipped when the limit is 0 or less, and otherwise runs before decoding
        // allocates anything.
        if (ArrayAllocator.getLimit() > 0) {
            // Uses the same argument as SinglePassRenderer (8 + 1), so both estimate an area the
            // same way.
            int nbytes = NumberUtil.bitWidth(9);
            if ((area.getWidth() * area.getHeight() * nbytes) > ArrayAllocator.getLimit()) {
                throw new OutOfMemoryException();
            }
        }
        // Initialize single pass decoder
        target.getImageInfo().getDecoder().prepare();
        // Decode current image tile
        this.target.readPixels(this.target.getImageInfo().getDecoder(), area.copy());
        // Perform output generation
        this.renderTile(this.target.getRows());
    }
}
