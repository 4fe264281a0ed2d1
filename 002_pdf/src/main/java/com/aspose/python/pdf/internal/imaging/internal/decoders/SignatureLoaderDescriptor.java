/*
 * Accepts a stream whose first bytes equal either EpsBinaryLoader.MAGIC or EpsReader.SIGNATURE. It
 * reports format code 262144 and supplies a SignatureImageLoader.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.eps.EpsBinaryLoader;
import com.aspose.python.pdf.internal.imaging.internal.eps.EpsReader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class SignatureLoaderDescriptor implements LoaderFactory {
    @Override
    public long getSupportedFormat() {
        return 262144L;
    }

    @Override
    public boolean canLoad(OffsetStream s, ImageLoadOptions options) {
        return matchesSignature(s, EpsBinaryLoader.MAGIC) || matchesSignature(s, EpsReader.SIGNATURE);
    }

    @Override
    public ImageLoader createInstance() {
        return new SignatureImageLoader();
    }

    /**
     * Rewinds to 0 and compares byte by byte, stopping at the first mismatch. A stream shorter
     * than the signature, or an empty signature, gives false. Signature bytes are masked to 0..255
     * before comparing, so -59 is matched as 197. Each call rewinds, so the second check is
     * unaffected by the first.
     */
    private static boolean matchesSignature(OffsetStream s, byte[] b) {
        s.setPosition(0);

        boolean valid = false;
        int n = b.length;

        if (s.getLength() >= n) {
            for (int i = 0; i < n; i++) {
                valid = (s.readByte() == (b[i] & 0xFF));
                if (valid == false) {
                    break;
                }
            }
        }

        return valid;
    }
}
