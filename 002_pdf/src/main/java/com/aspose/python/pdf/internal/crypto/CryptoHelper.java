package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.internal.graphics.Image2;

/**
 * Where the protection the imaging code puts on an image loaded in evaluation mode would be lifted
 * for an image the library loads for its own use (ImageEncoder's fallback decode), when the host
 * document's licence allows it. No licence can be in force in this build (LicenseInfo), so nothing
 * is lifted: the image keeps its state and every evaluation limit stays in force.
 */
public final class CryptoHelper {
    private CryptoHelper() {
    }

    public static void removeEncryption(Image2 image) {
    }
}
