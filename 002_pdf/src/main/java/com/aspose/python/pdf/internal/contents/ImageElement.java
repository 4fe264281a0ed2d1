/*
 * Wraps one image placement from the source page so it can be redrawn on another page. drawAt
 * copies the image object into the target page's XObject resources under a fresh name. It then
 * paints the image with a matrix that maps the unit square to the placement's width and height,
 * with the left edge unchanged and the bottom at y.
 */
package com.aspose.python.pdf.internal.contents;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObject;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

class ImageElement extends PageBlock {

    /**
     * Source of the bounds and of the image and size used when drawing.
     */
    private com.aspose.python.pdf.ImagePlacement placement;

    public ImageElement(PageElementCollector context, com.aspose.python.pdf.ImagePlacement placement) {
        super(context);
        this.placement = placement;
    }

    @Override
    public com.aspose.python.pdf.Rectangle getBounds() {
        return placement.getRectangle();
    }

    /**
     * Each call adds another entry, even for an image copied earlier; the XObject dictionary
     * itself is created behind a new reference when the page has none.
     */
    private String registerImage(Page target, com.aspose.python.pdf.XImage image) {

        PdfDictionary imgdict;
        if (!InternalHelper.getResourcesDictionary(target.getResources()).hasKey("XObject")) {

            imgdict = new PdfDictionary(TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class));

            PdfReference imgobj = new PdfReference(TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class), TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class).getRegistrar().nextObjectNumber(), 0, imgdict);

            InternalHelper.getResourcesDictionary(target.getResources()).set("XObject", imgobj);
        } else {
            imgdict = InternalHelper.getResourcesDictionary(target.getResources()).get("XObject").toDictionary();
        }

        // First free name of the form Image<n>
        String basename = "Image";
        int idx = 1;
        for (idx = 1; imgdict.hasKey(StringHelper.concat(basename, Int32.toString(idx))); idx++) ;


        // Example: with Image1 and Image2 already taken the name is Image3; the duplicate is
        // stored by reference with its own new object number.
        PdfObject imgtar = (PdfObject) target.getDocument().getDefaultCopier().duplicate(image.getEngineImg());
        imgdict.set(StringHelper.concat(basename, Int32.toString(idx)), new PdfReference(
                TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class),
                TypeHelper.as(InternalHelper.getResourcesDictionary(target.getResources()), PdfCatalog.class).getRegistrar().nextObjectNumber(),
                0,
                imgtar)
        );


        return StringHelper.concat(basename, Int32.toString(idx));
    }

    @Override
    protected void drawAt(Page target, double y) {

        String imgname = this.registerImage(target, this.placement.getImage());

        // Save and restore confine the matrix below to this one image.
        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.GSave());

        // Images are drawn in a unit square, so [w 0 0 h llx y] stretches it to the placement
        // size; e.g. a 200 by 100 image with llx 50 and y 300 covers (50, 300) to (250, 400).
        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.ConcatenateMatrix(new Matrix(placement.getRectangle().getWidth(), 0, 0, placement.getRectangle().getHeight(), placement.getRectangle().getLLX(), y)));

        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.Do(imgname));

        target.getContentsAppender().appendToEnd(new com.aspose.python.pdf.operators.GRestore());
    }
}
