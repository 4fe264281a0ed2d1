package com.aspose.python.pdf.internal.imaging.internal.rawdecoder;

import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DecodeParams;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection;

/**
 * Stand-in for the pre-filter and refilter steps of a raw decode. No raw camera decoder is part of
 * this program (see the README); no served Java package decodes camera raw data. The stand-in
 * recognises no raw file: every call throws the format-not-supported DecodeException, so
 * DngImage.isRawFormat answers false and a load fails.
 */
public final class Refilter {
    private Refilter() {
    }

    public static void prepare(ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor) {
        throw new DecodeException("Format not supported");
    }

    public static void refilter(ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor) {
        throw new DecodeException("Format not supported");
    }

    public static void refilterWithLevel(int level, ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor) {
        throw new DecodeException("Format not supported");
    }
}
