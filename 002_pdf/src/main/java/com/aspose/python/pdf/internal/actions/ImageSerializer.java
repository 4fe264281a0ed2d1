/*
 * Converts image annotations to and from an "Image" entry. The image bytes go into the context's
 * resource table, and the entry records only their id, next to Origin, Size and any Hyperlink,
 * Crop or ChromaKey. Reading needs Origin, Size and ResourceId, fetches the bytes by that id, and
 * builds the annotation with whatever crop and chroma key were found.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.curves.Hyperlink;
import com.aspose.python.pdf.internal.curves.ImageAnnotation;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging3.ColorKey;
import com.aspose.python.pdf.internal.imaging3.CropBox;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class ImageSerializer extends AnnotationSerializer {
    @Override
    protected String getTypeName() {
        return "Image";
    }

    @Override
    public boolean isSupported(PdfElement element) {
        return TypeHelper.isType(element, ImageAnnotation.class);
    }

    @Override
    protected void writeBody(PdfElement element, ConverterContext context) {
        ImageAnnotation image = TypeHelper.asType(element, ImageAnnotation.class);
        // Only the id returned by the resource table is written in the element; the bytes
        // themselves stay in the table.
        int resourceId = context.getResources().addResource(image.getImageData());
        context.getWriter().writeAttribute("ResourceId", resourceId);
        context.getWriter().writeProperty("Origin", image.getOrigin().copy());
        context.getWriter().writeProperty("Size", image.getSize().copy());
        if (image.getHyperlink() != null) {
            context.getWriter().writeProperty("Hyperlink", image.getHyperlink());
        }
        if (image.getCrop() != null) {
            context.getWriter().writeProperty("Crop", image.getCrop());
        }
        if (image.getChromaKey() != null) {
            context.getWriter().writeProperty("ChromaKey", image.getChromaKey());
        }
    }

    @Override
    protected PdfElement readBody(ActionReader reader) {
        PointF orign = new PointF();
        SizeF size = new SizeF();
        PointF[] origins = {orign};
        SizeF[] sizes = {size};
        int[] resourceIds = {0};
        // Origin, Size and ResourceId are required. The && chain stops at the first missing one,
        // and null is returned below.
        boolean contenInfo = reader.readPoint("Origin", origins) && reader.readSize("Size", sizes) && reader.readInt("ResourceId", resourceIds);
        // take over the values the reader stored in the arrays
        origins[0].copyTo(orign);
        sizes[0].copyTo(size);
        int resourceId = resourceIds[0];
        if (!contenInfo) {
            return null;
        }
        // The results of the Crop and ChromaKey reads are not checked. The array values, null
        // unless the reader set them, go straight to the constructor.
        CropBox[] cropBoxes = {null};
        reader.readCropBox("Crop", cropBoxes);
        CropBox cropBox = cropBoxes[0];
        ColorKey[] keys = {null};
        reader.readColorRange("ChromaKey", keys);
        ColorKey key = keys[0];
        // The bytes come from the reader's resource table, looked up by the id read above, rather
        // than from the element entry itself.
        byte[] bytes = reader.getResources().getResource(resourceId);
        ImageAnnotation image = new ImageAnnotation(orign.copy(), size.copy(), bytes, cropBox, key);
        Hyperlink[] hyperlinks = {null};
        if (reader.readHyperlink("Hyperlink", hyperlinks)) {
            image.setHyperlink(hyperlinks[0]);
        }
        return image;
    }
}
