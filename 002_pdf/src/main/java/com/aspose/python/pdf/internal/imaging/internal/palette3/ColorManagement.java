package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;

/**
 * Whether an image's pixels go through the evaluation path when they are written: its root tag's
 * licence envelope says evaluation (1), or there is none (0) and the imaging code is not licensed.
 * Only a licensed envelope (2), or no envelope with a licence in force, writes pixels directly.
 */
public final class ColorManagement {
    private ColorManagement() {
    }

    public static boolean isEnabled(Image2 image) {
        int mode = ContainerUtils.getRootInt(image);
        return !(mode == 2 || (mode == 0 && LicenseBase.getLicenseState() == LicenseState.Licensed));
    }
}
