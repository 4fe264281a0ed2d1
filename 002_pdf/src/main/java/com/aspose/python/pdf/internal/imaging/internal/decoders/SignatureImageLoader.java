/*
 * Loads an image by handing the base stream to one shared EpsLoader and returning the EpsImage it
 * reads. When user data is present, the whole options object becomes the tag of the image and of
 * each embedded or preview sub-image that exists. EpsLoadOptions also set the preview option.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.eps.EpsLoader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.epsimages.Eps2Image;
import com.aspose.python.pdf.internal.epsimages.EpsImage;
import com.aspose.python.pdf.internal.epsimages.Eps3Image;
import com.aspose.python.pdf.internal.epsimages.EpsLoadOptions;

public class SignatureImageLoader implements ImageLoader {
    /**
     * Static and final, so every instance of this loader reads through this one EpsLoader.
     */
    public static final EpsLoader decoder = new EpsLoader();

    @Override
    public Image2 load(OffsetStream source, ImageLoadOptions options) {
        EpsImage epsImage = decoder.read(source.getBaseStream());
        if (options != null && options.getUserData() != null) {
            applyOptions(epsImage, options);
        }
        EpsLoadOptions epsLoadOptions = TypeChecks.as(options, EpsLoadOptions.class);
        if (epsLoadOptions != null) {
            epsImage.setPreviewOption(epsLoadOptions.getPreviewOption());
        }

        return epsImage;
    }

    private static void applyOptions(EpsImage epsImage, ImageLoadOptions options) {
        // The tag is the options object itself, whereas GifLoader and TiffLoader tag their images
        // with options.getUserData().
        epsImage.setTag(options);

        if (epsImage.getEmbeddedThumbnail() != null) {
            epsImage.getEmbeddedThumbnail().setTag(options);
        }

        // EPS type 0 is handled as Eps2Image with two previews; any other type is handled as
        // Eps3Image with one. The type code is taken to match the runtime class.
        if (epsImage.getEpsType() == 0) {
            Eps2Image eps2Image = TypeChecks.as(epsImage, Eps2Image.class);
            if (eps2Image.getPreviewThumbnail() != null) {
                eps2Image.getPreviewThumbnail().setTag(options);
            }

            if (eps2Image.getPreviewImage() != null) {
                eps2Image.getPreviewImage().setTag(options);
            }

            return;
        }

        Eps3Image eps3Image = TypeChecks.as(epsImage, Eps3Image.class);
        if (eps3Image.getPreviewImage() != null) {
            eps3Image.getPreviewImage().setTag(options);
        }
    }
}
