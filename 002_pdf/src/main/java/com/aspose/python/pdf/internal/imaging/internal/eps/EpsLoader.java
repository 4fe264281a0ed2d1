/*
 * Loads an EPS image from a byte stream by trying two pooled loaders in turn. The binary loader
 * goes first, and its result is kept only if it is an Eps2Image. The interchange reader goes
 * second, and its result is kept only if it is an Eps3Image. Each loader is borrowed from
 * EpsObjectPools and handed back in a finally block, where it is reset before being pooled again.
 */
package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.epsimages.Eps2Image;
import com.aspose.python.pdf.internal.epsimages.EpsImage;
import com.aspose.python.pdf.internal.epsimages.Eps3Image;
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
    public EpsImage read(ByteStream stream) {
        // The stream is rewound only here, once, before both attempts.
        stream.setPosition(0);
        EpsImage result = readBase(stream);
        if (result == null) {
            result = readDocument(stream);
        }

        // Reached when neither loader produced a document of its expected type.
        if (result == null) {
            throw new InvalidOperationException("Provided stream doesn't contain any supported EPS subformat data");
        }

        return result;
    }

    private static Eps2Image readBase(ByteStream stream) {
        EpsBinaryLoader loader = EpsObjectPools.borrowContext();
        try {
            return TypeChecks.<Eps2Image>tryCast(loader.load(stream), Eps2Image.class);
        }
        finally {
            // Runs even when load throws, so the borrowed loader always returns to the pool.
            EpsObjectPools.releaseContext(loader);
        }
    }

    private Eps3Image readDocument(ByteStream stream) {
        EpsReader reader = EpsObjectPools.borrowReader();
        try {
            return TypeChecks.<Eps3Image>tryCast(reader.load(stream), Eps3Image.class);
        }
        finally {
            EpsObjectPools.releaseReader(reader);
        }
    }
}
