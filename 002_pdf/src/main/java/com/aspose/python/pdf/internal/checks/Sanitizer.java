package com.aspose.python.pdf.internal.checks;

import com.aspose.python.pdf.internal.graphics.Image2;

/**
 * Where an image XImage loads for its own use (to binarize it) would be handed the host's licence
 * state before the imaging code works on it, as ADocument.attachImage hands it the document's.
 * The imaging code reads one licence state for every image (palette3.LicenseBase.getLicenseState),
 * so there is nothing to hand to one image: it keeps that state, and every evaluation limit stays
 * in force.
 */
public final class Sanitizer {
    private Sanitizer() {
    }

    public static void sanitize(Image2 image) {
    }
}
