package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.epsdocs.EpsBinaryDocument;
import com.aspose.python.pdf.internal.epsdocs.EpsDocument;
import com.aspose.python.pdf.internal.epsdocs.EpsDscDocument;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * EPS loader that tries the binary and the interchange subformats.
 */
public class EpsLoader {
    /**
     * Reads the whole EPS from the specified stream.
     *
     * @param stream Stream containing EPS image
     * @return The loaded EPS document
     */
    public EpsDocument read(ByteStream stream) {
        // The binary subformat is tried first from position 0. A null result means the DSC reader
        // gets its turn, and if that also yields null the stream is rejected.
        stream.setPosition(0);
        EpsDocument result = readBase(stream);
        if (result == null) {
            result = readDocument(stream);
        }

        if (result == null) {
            throw new InvalidOperationException("Provided stream doesn't contain any supported EPS subformat data");
        }

        return result;
    }

    private static EpsBinaryDocument readBase(ByteStream stream) {
        // The loader goes back to the pool even when load throws. It must not be touched after
        // release.
        EpsBinaryLoader loader = EpsObjectPools.borrowContext();
        try {
            return TypeChecks.<EpsBinaryDocument>tryCast(loader.load(stream), EpsBinaryDocument.class);
        }
        finally {
            EpsObjectPools.releaseContext(loader);
        }
    }

    private EpsDscDocument readDocument(ByteStream stream) {
        EpsReader reader = EpsObjectPools.borrowReader();
        try {
            // tryCast gives null for any other document type, which read treats as "not this
            // subformat".
            return TypeChecks.<EpsDscDocument>tryCast(reader.load(stream), EpsDscDocument.class);
        }
        finally {
            EpsObjectPools.releaseReader(reader);
        }
    }
}
