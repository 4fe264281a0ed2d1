package com.aspose.python.pdf.internal.imaging.internal.rawdecoder;

import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DecodeParams;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection;

/**
 * Stand-in for the header scan of a raw file. No raw camera decoder is part of this program (see
 * the README); no served Java package decodes camera raw data. The stand-in recognises no raw
 * file: every call throws the format-not-supported DecodeException, so DngImage.isRawFormat
 * answers false and a load fails.
 */
public final class HeaderScanner {
    private HeaderScanner() {
    }

    public static void scanRange(int start, long length, ImageSection[] directory) {
        throw new DecodeException("Format not supported");
    }

    public static void scanFrom(long offset, ImageSection[] directory) {
        throw new DecodeException("Format not supported");
    }
}
