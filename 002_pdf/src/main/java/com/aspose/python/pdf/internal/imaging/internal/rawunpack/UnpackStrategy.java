package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.document.DocumentState;

/**
 * One way of unpacking the raw samples of a section into the document state (see RawUnpacker's
 * strategies). Arrays of length one act as by-reference parameters.
 */
public interface UnpackStrategy {
    void unpack(ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams);
}
