package com.aspose.python.pdf.internal.imaging.internal.loading;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorManagement;

/**
 * Whether a loader wraps its target in a palette3.ProfileChain: the image is on the evaluation path
 * (ColorManagement, the same test that picks the image's writer).
 */
public final class ProfileChainPolicy {
    private ProfileChainPolicy() {
    }

    public static boolean requiresProfileChain(Image2 image) {
        return ColorManagement.isEnabled(image);
    }
}
