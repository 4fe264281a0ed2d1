package com.aspose.python.barcode.internal.renderer;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bandconvert.BandConverter;
import com.aspose.python.barcode.internal.bandconvert.CmykConverter;
import com.aspose.python.barcode.internal.bandconvert.GrayAlphaConverter;
import com.aspose.python.barcode.internal.bandconvert.GrayConverter;
import com.aspose.python.barcode.internal.bandconvert.ProfiledYCbCrConverter;
import com.aspose.python.barcode.internal.bandconvert.ProfiledYcckConverter;
import com.aspose.python.barcode.internal.bandconvert.RgbConverter;
import com.aspose.python.barcode.internal.bandconvert.YCbCrConverter;
import com.aspose.python.barcode.internal.codec3.ScanState;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.numeric.IntMath;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.image.BufferedImage;

/// <summary>JPEG image converter that sends decoded bands to an output sink.</summary>
/// <typeparam name="T">The scan decoder type</typeparam>
public class BaseRenderer<T extends ScanState> {
    /// <summary>The region of top-left part of the image which is currently decoded</summary>
    protected IntRect region = new IntRect();
    /// <summary>The current processed bounds being represented with output sink.</summary>
    protected IntRect clipRegion = new IntRect();

    /**
     * True only when an explicit color profile was given and its model id differs from the frame's
     * model.
     */
    protected final boolean needsColorConversion;
    protected final ColorManagedSettings workspace;
    protected final RawDataSettings colorProfile;
    private final JpegImage settings;
    private final BufferedImage image;
    protected final T target;
    protected final Renderer outputSink;

    /// <summary>Initializes a new instance of the <see cref="BaseRenderer"/> class.</summary>
    /// <param name="target">The scan decoder instance.</param>
    /// <param name="outputSink">The output sink where decoded image pixels will be sent.</param>
    /// <param name="colorProfile">The color profile which should be applied during image processing.</param>
    /// <param name="workspace">The color management settings.</param>
    /// <param name="itemState">The item state.</param>
    /// <param name="settings">The JPEG image settings.</param>
    /// <param name="image">The image passed to the band converters.</param>
    BaseRenderer(T target, Renderer outputSink, RawDataSettings colorProfile, ColorManagedSettings workspace, ItemState itemState, JpegImage settings, BufferedImage image) {
        super();
        this.target = target;
        this.outputSink = outputSink;
        this.workspace = workspace;
        // Without an explicit profile, the frame's own settings act as the profile, and
        // needsColorConversion stays false.
        this.colorProfile = (colorProfile != null) ? colorProfile : target.getFrame();

        // Check if color conversion is needed
        this.needsColorConversion = (colorProfile != null) && (target.getFrame().getSettings().getModelId() != colorProfile.getSettings().getModelId());
        this.settings = settings;
        this.image = image;
    }

    /**
     * Converts the current band buffers and sends clipRegion to the output sink. clipRegion and
     * region must be set for this band before it is called.
     */
    protected void renderTile(byte[][] buffers) {
        // Offsets a copy of the band bounds only; the band bounds themselves stay unchanged
        clipRegion.copy().offset(-region.getX(), -region.getY());

        // Find proper color converter
        ColorModel2 colorModel = target.getFrame().getSettings();
        // The stride comes from the full frame width and precision, not the band, so every band
        // uses the same row step.
        int stides = IntMath.roundUp(NumberUtil.alignUp(target.getImageInfo().getFrame().getWidth(), 8), 8 * target.getImageInfo().getFrame().getPrecision());
        // A converter is built for each band, because the band size can shrink between calls.
        BandConverter converter = createConverter(clipRegion.getWidth(), clipRegion.getHeight(), colorModel);

        // Perform color conversion and send tile to output sink
        converter.pack(buffers, stides);
        outputSink.render(clipRegion.copy(), new byte[0], clipRegion.getLocation().copy(), new IntPoint(clipRegion.getRight(), clipRegion.getBottom()));
    }

    /**
     * Creates the color converter.
     *
     * @param width The band width
     * @param height The band height
     * @param colorModel The color model
     */
    private BandConverter createConverter(int width, int height, ColorModel2 colorModel) {
        // Model ids: 0 gray, 1 CMYK, 2 RGB24 packed, 3 gray with alpha, 4 YCCK, 5 YCbCr. Only ids
        // 4 and 5 use the profiles, and only when needsColorConversion is set.
        if (colorModel.getModelId() == 5) // YCbCr
        {
            if (this.needsColorConversion) {
                return new ProfiledYCbCrConverter(width, height, new StreamContainer(getSourceProfile()), new StreamContainer(getTargetProfile()), this.image);
            } else {
                return new YCbCrConverter(width, height, image);
            }
        } else if (colorModel.getModelId() == 4) // YCCK
        {
            // Without conversion, YCCK falls back to the plain YCbCr converter.
            if (this.needsColorConversion) {
                return new ProfiledYcckConverter(width, height, new StreamContainer(getSourceProfile()), new StreamContainer(getTargetProfile()), this.image);
            } else {
                return new YCbCrConverter(width, height, image);
            }
        } else if (colorModel.getModelId() == 1) // CMYK
        {
            return new CmykConverter(width, height, image);
        } else if (colorModel.getModelId() == 2) // RGB24 packed
        {
            return new RgbConverter(width, height, image);
        } else if (colorModel.getModelId() == 0) { // Gray
            return new GrayConverter(width, height, image);
        } else if (colorModel.getModelId() == 3) {
            return new GrayAlphaConverter(width, height, image);
        }

        // Any other model id stops rendering here.
        throw new NotImplementedException(StringHelper.format("Cannot perform conversion for {0} format.", new Object[]{colorModel}));
    }

    /**
     * Returns color profile that needs to be used as a source
     */
    private ByteStream getSourceProfile() {
        // The embedded fallback profile is used only when it exists and isModified2 is false.
        // Otherwise the SWOP profile is used.
        if (settings.getFallbackStream() != null && !settings.isModified2()) {
            return settings.getFallbackStream().getStream();
        }

        return IccProfiles.createSwopProfile().getStream();
    }

    /**
     * Returns color profile that needs to be used as a target
     */
    private ByteStream getTargetProfile() {
        // The same rule as the source profile applies, with sRGB as the default target.
        if (settings.getWorkingStream() != null && !settings.isModified2()) {
            return settings.getWorkingStream().getStream();
        }

        return IccProfiles.createSrgbProfile().getStream();
    }
}
