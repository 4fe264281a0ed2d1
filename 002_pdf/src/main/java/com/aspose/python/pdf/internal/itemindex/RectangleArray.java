/*
 * Treats a PDF array as a rectangle: items 0 to 3 hold left, bottom, right and top. Getters read
 * those numbers, and setters change the existing number objects in place, so holders of the array
 * see the updates.
 */
package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;

public class RectangleArray extends PdfArray implements PdfBox {
    public RectangleArray(ContentArray array) {
        super(array);
        // Fewer than four items is rejected, but extra items are allowed and ignored by the
        // accessors.
        if (array.getCount() < 4) {
            throw new ArgumentException2("Invalid array format");
        }
    }

    public RectangleArray(PdfCatalog document) {
        super(document);
        // Four integer zeros are added first so the setters in the other constructor have number
        // objects to update.
        this.addAll(PdfObjectFactory.createInteger(0), PdfObjectFactory.createInteger(0), PdfObjectFactory.createInteger(0), PdfObjectFactory.createInteger(0));
    }

    public RectangleArray(PdfCatalog document, double left, double bottom, double right, double top) {
        this(document);
        this.setLeft(left);
        this.setBottom(bottom);
        this.setRight(right);
        this.setTop(top);
    }

    @Override
    public double getLeft() {
        return this.get(0).asNumber().getValue();
    }

    @Override
    public void setLeft(double left) {
        this.get(0).asNumber().setValue(left);
    }

    @Override
    public double getBottom() {
        // A bottom item that is itself an array is read through its first element. The setter
        // assumes a plain number.
        return this.get(1).isArray() ? this.get(1).asArray().getItems().get_Item(0).asNumber().getValue() : this.get(1).asNumber().getValue();

    }

    @Override
    public void setBottom(double bottom) {
        this.get(1).asNumber().setValue(bottom);
    }

    @Override
    public double getRight() {
        return this.get(2).asNumber().getValue();
    }

    @Override
    public void setRight(double right) {
        this.get(2).asNumber().setValue(right);
    }

    @Override
    public double getTop() {
        return this.get(3).asNumber().getValue();
    }

    @Override
    public void setTop(double top) {
        this.get(3).asNumber().setValue(top);
    }
}
