/*
 * Declares the ordered list of tag ids that ImageTagWriter turns into builder calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.tagids;

public interface TagIdSource {

    int[] getTagIds();
}
