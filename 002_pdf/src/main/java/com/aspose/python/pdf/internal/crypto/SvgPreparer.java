package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;

/**
 * Where an SVG document Image renders would be handed the host document's licence (the flag and
 * key Image passes) before the renderer runs. The rendering code reads one licence state for every
 * document (palette3.LicenseBase.getLicenseState; LicenseInfo: none can be loaded in this build),
 * so nothing is handed over and every evaluation limit stays in force.
 */
public final class SvgPreparer {
    private SvgPreparer() {
    }

    public static void prepare(SVGDocument document, boolean licensed, String key) {
    }
}
