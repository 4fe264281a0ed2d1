package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;

/**
 * A page box (MediaBox, CropBox, BleedBox, TrimBox, ArtBox): a rectangle array read as left,
 * bottom, right, top. The setters write into the array itself.
 */
public interface PdfBox extends ContentArray {
    double getLeft();

    void setLeft(double left);

    double getBottom();

    void setBottom(double bottom);

    double getRight();

    void setRight(double right);

    double getTop();

    void setTop(double top);

    /** A new array holding the same four values, to be put into another dictionary. */
    ContentItem copy();
}
