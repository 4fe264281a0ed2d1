package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.internal.graphics.Image2;

/**
 * Where an image the library loads for its own use (Image's DICOM and chart images) would be
 * handed the host document's licence before the imaging code works on it. The imaging code reads
 * one licence state for every image (palette3.LicenseBase.getLicenseState: evaluation unless a
 * licence is in force; LicenseInfo: none can be loaded in this build), so there is nothing to hand
 * to one image: it keeps that state, and every evaluation limit stays in force.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static void register(Image2 image) {
    }
}
