package com.aspose.python.pdf.internal.imaging.internal.rawdecoder;

import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DecodeParams;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection;

/**
 * Stand-in for the TIFF/EP directory walk of a raw file. No raw camera decoder is part of this
 * program (see the README); no served Java package decodes camera raw data. The stand-in
 * recognises no raw file: every call throws the format-not-supported DecodeException, so
 * DngImage.isRawFormat answers false and a load fails.
 */
public final class TiffDecoder {
    private TiffDecoder() {
    }

    public static void decode(int position, ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor) {
        throw new DecodeException("Format not supported");
    }
}
