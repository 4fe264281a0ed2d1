package com.aspose.python.pdf.internal.imaging.internal.disposal;

/**
 * A clean-up step that removes what its owner left behind (temporary files and their handles),
 * run once when the owner is done with them.
 */
public interface DisposeAction {
    void deleteFiles();
}
