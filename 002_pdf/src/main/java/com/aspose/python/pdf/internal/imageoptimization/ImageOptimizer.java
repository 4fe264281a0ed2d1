/*
 * Shrinks the images of a document page by page: optimizeDocument sets the size of a user unit
 * from each page's UserUnit, then hands the page's contents and resources to optimizeImages and,
 * when an encoding type is set, to reencodeImages. optimizeImages builds a new stream for each
 * image not yet handled. When downsampling is on, it scales a non-transparent image down to the
 * target resolution, using the placed size that findMatrix and findImageBounds derive from the cm,
 * q, Q and Do operators. The new stream is swapped in only when its raw data is smaller.
 * optimizeImages then walks into each form once, with placement set to where that form is drawn
 * and restored afterwards. The id maps last as long as the optimizer, so an image or form shared
 * by several pages or names is handled once and later users are pointed at the same replacement.
 */
package com.aspose.python.pdf.internal.imageoptimization;

import com.aspose.python.pdf.ImageFilterType;
import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.ResampledImage;
import com.aspose.python.pdf.internal.bitio.ImageEncoder;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;

/// <summary>
/// Class which contains logic to downsample/jpeg compress contents of a PDF file
/// </summary>
public class ImageOptimizer {
    /**
     * Maps the object id of each image already stored anew to the reference of its replacement.
     * Both optimizeImages and reencodeImages fill and read it, so an image met again on a later
     * page or under another name is pointed at the existing new object instead of being coded
     * twice.
     */
    private SimpleDictionary<Integer, PdfObjectRef> processedById = new SimpleDictionary<Integer, PdfObjectRef>();
    /**
     * The reverse of processedById, from the new object's id to the original reference, so a
     * resource name that already points at a replacement is not processed again.
     */
    private SimpleDictionary<Integer, PdfObjectRef> replacedById = new SimpleDictionary<Integer, PdfObjectRef>();
    /**
     * Forms already searched, keyed by object id. A form is recorded before recursing into it, so
     * each form is searched once and a form that draws itself cannot recurse without end.
     */
    private SimpleDictionary<Integer, XForm> formsById = new SimpleDictionary<Integer, XForm>();
    /**
     * Image ids already considered by optimizeImages. The id is recorded before any skip test or
     * size check, so an image that was skipped, or whose new stream was not smaller, is never
     * tried again.
     */
    private HashDictionary<Integer, Integer> imageIdsSeen = new HashDictionary<Integer, Integer>();

    public final SimpleDictionary<Integer, PdfObjectRef> getProcessedById() {
        return processedById;
    }

    /**
     * Quality handed to ResampledImage in optimizeImages and to replaceImage in reencodeImages.
     */
    private int jpegQuality = 100;

    public final int getJpegQuality() {
        return jpegQuality;
    }

    public final void setJpegQuality(int value) {
        jpegQuality = value;
    }


    /**
     * Selects the target of reencodeImages through toImageFilterType: 1 is JPEG, 2 is Flate and 3
     * is JPEG 2000. With 0, optimizeDocument does not re-encode at all, and any other value makes
     * toImageFilterType throw.
     */
    private int encodingType;

    public final int getEncodingType() {
        return encodingType;
    }

    public final void setEncodingType(int value) {
        encodingType = value;
    }

    /**
     * When false, optimizeImages leaves indexed and gray images, CCITT or JBIG2 coded images and
     * unsupported images as they are, and recompresses the rest without scaling. When true, every
     * image is tried and images placed above the resolution are scaled down.
     */
    private boolean downsampleEnabled = false;


    /**
     * Target in dots per inch. An image is scaled only when its placed horizontal resolution
     * exceeds this by more than 0.1.
     */
    private int resolution = 6000;

    public final int getResolution() {
        return resolution;
    }

    public final void setResolution(int value) {
        resolution = value;
    }

    public final boolean getDownsampleEnabled() {
        return downsampleEnabled;
    }

    public final void setDownsampleEnabled(boolean value) {
        downsampleEnabled = value;
    }

    /**
     * Inches per user space unit: 1/72 times the page's UserUnit. optimizeDocument sets it for
     * each page, and optimizeImages uses it to turn placed width into inches.
     */
    private double pointSize = 1 / 72.0;

    private BitmapImage toMonochrome(BitmapImage src) {
        BitmapImage res = new BitmapImage(src.getWidth(), src.getHeight(), 196865);

        ImageData2 srcData = src.getRegionLock(new Rectangle2(0, 0, src.getWidth(), src.getHeight()), 1, src.getPixelFormat());
        ImageData2 resData = res.getRegionLock(new Rectangle2(0, 0, res.getWidth(), res.getHeight()), 3, res.getPixelFormat());

        byte[] srcRgbValues = new byte[src.getWidth() * src.getHeight() * 4];
        ByteCopier.copy(srcData.getScan0(), srcRgbValues, 0, srcRgbValues.length);

        int resDataStride = resData.getStride();
        byte[] resData2 = new byte[resData.getHeight() * resDataStride];

        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                byte value = srcRgbValues[x * 4 + y * srcData.getStride()];
                int bit = 7 - (x % 8);
                int index = x / 8 + resDataStride * y;
                if ((value & 0xff) > 128) {
                    resData2[index] = (byte) (resData2[index] | (byte) (1 << bit));
                }
            }
        }

        ByteCopier.copy(resData2, 0, resData.getScan0(), resData2.length);

        res.releaseRegion(resData);
        src.releaseRegion(srcData);

        return res;
    }

    /**
     * Scales by drawing the whole source into a new bitmap of the requested size.
     */
    private BitmapImage resampleBitmap(BitmapImage src, int width, int height) {
        BitmapImage dst = null;
        dst = new BitmapImage(width, height);
        Graphics2 g = Graphics2.create(dst);
        g.setAntiAlias(4);
        g.drawImage(src, 0.0F, 0.0F, width, height);

        // A source in the pixel format that optimizeImages routes to createMonochromeImageStream
        // is passed through createBilevelMask after scaling.
        if (src.getPixelFormat() == 196865) {
            return ImageEncoder.createBilevelMask(dst);
        }

        return dst;
    }

    /** The matrix the contents searched are drawn with: the page's, or a form's where it is drawn. */
    private Matrix placement = new Matrix();

    /**
     * Follows cm, q and Q from the placement up to the first Do of the named image and returns its
     * placed size; returns null when this content never draws it.
     */
    private Rectangle findImageBounds(OperatorCollection ops, String imgResName) {
        Matrix m = findMatrix(ops, imgResName);
        if (m == null) {
            return null;
        }
        // remove the rotation so that A and D hold the placed width and height
        Matrix normalized = m.multiply(Matrix.rotation(-MathHelper.atan2(m.getB(), m.getA())));
        // For scale 100 rotated 30 degrees, A = D = 86.6, B = 50 and C = -50. Then
        // atan2(50, 86.6) is 30 degrees, so undoing that rotation leaves A = D = 100.
        return new Rectangle(0, 0, normalized.getA(), normalized.getD());
    }

    /** The matrix at the first Do of the named XObject, or null when this content never draws it. */
    private Matrix findMatrix(OperatorCollection ops, String imgResName) {
        // Each q saves the current matrix and each Q takes back the last one saved, so a cm inside
        // a q ... Q pair affects only the operators inside that pair.
        GenericStack<Matrix> matrixStack = new GenericStack<Matrix>();
        Matrix m = placement;

        for (Operator op : ops) {
            if (TypeHelper.isInstance(op, ConcatenateMatrix.class)) {
                // The cm matrix is multiplied on the left of the current one, so inner transforms
                // apply before outer ones. For example, under an outer scale of 2, a cm of scale
                // 100 gives A = 200.
                m = TypeHelper.cast(op, ConcatenateMatrix.class).getMatrix().multiply(m);
            }

            if (TypeHelper.isInstance(op, GSave.class)) {
                matrixStack.push(m);
            }

            if (TypeHelper.isInstance(op, GRestore.class)) {
                m = matrixStack.pop();
            }

            // Only the first Do with that name counts; later draws of the same XObject at other
            // sizes are not looked at.
            if (TypeHelper.isInstance(op, Do.class) && StringHelper.areEqual(TypeHelper.cast(op,
                    Do.class).getName(),
                    imgResName)) {
                return m;
            }
        }

        return null;
    }

    /**
     * Called once per image that is checked, so an undefined encoding type throws at the first
     * such image; resources with no images never reach it.
     */
    private ImageFilterType toImageFilterType() {
        switch (getEncodingType()) {
            case 1:
                return ImageFilterType.Jpeg;
            case 2:
                return ImageFilterType.Flate;
            case 3:
                return ImageFilterType.Jpeg2000;
            default:
                throw new PdfException("Undefined image encoding");
        }
    }

    /**
     * Images are indexed from 1. Only images whose filter differs from the target are replaced:
     * saved as BMP, or for a target other than JPEG as PNG when they have transparency (stored as
     * a soft mask), and handed to replaceImage with the target, which codes them as JPEG for a
     * JPEG target at the ImageQuality, else stores them Flate coded.
     */
    private void reencodeImages(Resources resources) {
        GenericList<String> imgs = new GenericList<String>();

        for (int i = 1; i <= resources.getImages().size(); i++) {
            XImage img = resources.getImages().get_Item(i);

            PdfObjectRef imgRef = InternalHelper.getImageObject(img);
            if (processedById.containsKey(imgRef.getObjectId())) {
                // an image another page draws too, already stored anew: the old object stays for
                // the pages still to come, and is left out of the file once none draws it
                InternalHelper.getResourcesDictionary(resources).getValue("XObject").toDictionary()
                        .set(resources.getImages().getNames()[i - 1], processedById.getItem(imgRef.getObjectId()));
                // Clearing the cache makes later reads of the images collection see the reference
                // just set.
                resources.clearImagesCache();
            } else if (img.getFilterType() != toImageFilterType()) {
                MemoryStream ms = new MemoryStream();
                img.save(ms.toOutputStream(), toImageFilterType() != ImageFilterType.Jpeg && img.containsTransparency()
                        ? ImageType.getPng() : ImageType.getBmp());
                // Rewinds the stream that save wrote, so replaceImage reads it from the start.
                ms.setPosition(0);

                // Recording the replacement under the old id lets any later page that draws the
                // same object take it through the branch above.
                processedById.setItem(imgRef.getObjectId(),
                        InternalHelper.replaceImage(resources.getImages(), i, ms, getJpegQuality(), false, toImageFilterType(), (byte) 0, false));
            }
        }
    }

    /**
     * Handles each image name in resources, then recurses into each form. ops is searched only to
     * find where images and forms are placed.
     */
    public final void optimizeImages(OperatorCollection ops, Resources resources) {
        GenericList<String> imgs = new GenericList<String>();

        for (String imgResName : resources.getImages().getNames()) {
            PdfDictionary resourcesDict = InternalHelper.getResourcesDictionary(resources).getValue("XObject").toDictionary();
            // The XObject entry is taken as an indirect reference, because its object id keys
            // every map here.
            PdfObjectRef imgRef = resourcesDict.getValue(imgResName).toReference();

            // Another name or page that draws an image already replaced takes the replacement.
            if (processedById.containsKey(imgRef.getObjectId())) {
                resourcesDict.set(imgResName, processedById.getItem(imgRef.getObjectId()));
                resources.clearImagesCache();
            } else if (!imageIdsSeen.containsKey(imgRef.getObjectId())) {
                imageIdsSeen.set_Item(imgRef.getObjectId(), 1);

                XImage image = resources.getImages().get_Item(imgResName);

                if (!getDownsampleEnabled()) {

                    // These tests apply only when downsampling is off, when the image would only
                    // be recompressed.
                    if (InternalHelper.getColorSpaceNames(image).length > 0 && ("Indexed".equals(InternalHelper.getColorSpaceNames(image)[0]) || "DeviceGray".equals(InternalHelper.getColorSpaceNames(image)[0]))) {
                        continue;
                    }

                    // Without a Filter entry the image passes. With one, it is skipped if the
                    // entry names CCITTFaxDecode or JBIG2Decode, or if isSupported returns false.
                    if (image.getEngineImg().get("Filter") != null) {
                        PdfName fontName = image.getEngineImg().get("Filter").toName();
                        if (fontName != null && ("CCITTFaxDecode".equals(fontName.getName()) || "JBIG2Decode".equals(fontName.getName()))
                                || !InternalHelper.isSupported(image)) {
                            continue;
                        }
                    }
                }

                PdfObjectRef iref = imgRef;

                if (processedById.containsKey(iref.getObjectId())) {
                    resourcesDict.set(imgResName, TypeHelper.cast(processedById.getItem(iref.getObjectId()), PdfObjectRef.class));
                } else if (!replacedById.containsKey(iref.getObjectId())) {
                    ResampledImage resampled = new ResampledImage();

                    resampled.setQuality(getJpegQuality());

                    BitmapImage bmp;

                    PdfStream oImg;

                    // An image with transparency is converted to PNG and stored at its own size,
                    // never scaled.
                    if (image.containsTransparency()) {
                        resampled.setImage(InternalHelper.convertImage(image, ImageType.getPng()));
                        oImg = InternalHelper.createImageStream(resampled, InternalHelper.getEngineDocument(resources));
                    } else {
                        BitmapImage srcb = image.getImage();

                        resampled.setImage(srcb);

                        if (getDownsampleEnabled()) {
                            // bounds is null when this content never draws the name, and then the
                            // image keeps its size.
                            Rectangle bounds = findImageBounds(ops, imgResName);
                            if (bounds != null) {
                                // Pixels per inch across: an image 3000 pixels wide placed 720
                                // units wide at pointSize 1/72 spans 10 inches, giving 300.
                                double dpiX = image.getWidth() / bounds.getWidth() / pointSize;

                                // The 0.1 margin stops scaling when the placed resolution only
                                // just exceeds the target. At 300 against a target of 150, ratio
                                // is 2.
                                if (dpiX - getResolution() > 0.1) {
                                    double ratio = dpiX / getResolution();
                                    // Both sides are divided by the same ratio, keeping the aspect
                                    // ratio: 3000 by 2000 at ratio 2 becomes 1500 by 1000.
                                    int newWidth = TypeHelper.convertToInt(image.getWidth() / ratio, 14);
                                    int newHeight = TypeHelper.convertToInt(image.getHeight() / ratio, 14);

                                    // A side that rounds to 0 is raised to 1, so the bitmap is
                                    // never empty.
                                    resampled.setImage(resampleBitmap(srcb, (newWidth > 0) ? newWidth : 1, (newHeight > 0) ? newHeight : 1));
                                }
                            }
                        }

                        // The same pixel format test as in resampleBitmap picks the monochrome
                        // stream builder.
                        if (resampled.getImage().getPixelFormat() == 196865) {
                            oImg = InternalHelper.createMonochromeImageStream(TypeHelper.cast(resampled.getImage(), BitmapImage.class), InternalHelper.getEngineDocument(resources));
                        } else {
                            oImg = InternalHelper.createImageStream(resampled, InternalHelper.getEngineDocument(resources));
                        }
                    }

                    // The new stream replaces the old only when its raw data is shorter. Otherwise
                    // the old entry stays, and because the id is already in imageIdsSeen, it is
                    // not tried again.
                    if (oImg.getRawData().length < image.getEngineImg().getRawData().length) {
                        // The new object takes the registry's next object number and generation 0.
                        PdfObjectRef newRef = PdfObjectFactory.createIndirectObject(TypeHelper.cast(InternalHelper.getResourcesDictionary(resources), PdfCatalog.class),
                                TypeHelper.cast(InternalHelper.getResourcesDictionary(resources), PdfCatalog.class).getRegistry().getNextObjectNumber(), 0,
                                oImg);
                        // The stream's Name entry is set to the resource name it is stored under.
                        newRef.toStream().set("Name", new PdfName2(imgResName));
                        resourcesDict.set(imgResName, newRef);

                        resources.clearImagesCache();

                        processedById.setItem(iref.getObjectId(), newRef);
                        replacedById.setItem(newRef.getObjectId(), iref);
                    }

                    bmp = null;
                }
            }
        }

        // Forms are searched recursively, each with its own contents and resources, placed where
        // this content first draws it, through its own Matrix.
        for (String formName : resources.getForms().getNames()) {
            XForm form = resources.getForms().get_Item(formName);
            if (!formsById.containsKey(form.getEngineObj().getObjectId())) {
                formsById.setItem(form.getEngineObj().getObjectId(), form);

                // Kept so placement can be restored after the recursion, leaving sibling forms and
                // the rest of this call with the outer matrix.
                Matrix outer = placement;
                Matrix drawn = findMatrix(ops, formName);
                // If this content never draws the form, the outer placement stays. Otherwise the
                // form's own Matrix, when it has one, is multiplied on the left of the matrix
                // found at its Do.
                placement = drawn == null ? outer : form.getMatrix() == null ? drawn : form.getMatrix().multiply(drawn);
                optimizeImages(form.getContents(), form.getResources());
                placement = outer;
            }
        }
    }

    /**
     * Pages are handled in order and the maps persist, so an image shared across pages is
     * processed on its first page and only relinked on later ones.
     */
    public final void optimizeDocument(com.aspose.python.pdf.IDocument document) {
        for (Page page : document.getPages()) {
            // Reset for each page because UserUnit belongs to the page; without it, a page lacking
            // UserUnit would inherit the previous page's value. With UserUnit 2, pointSize is
            // 2/72, so 720 units span 20 inches.
            pointSize = 1 / 72.0;

            if (page.getEngineDict().find("UserUnit") != null) {
                pointSize = page.getEngineDict().find("UserUnit").toNumber().getValue() / 72.0;
            }

            optimizeImages(page.getContents(), page.getResources());

            // Re-encoding runs after optimizeImages on the same page, so it sees the page's
            // resources as optimizeImages left them. Only the page's own resources are passed, not
            // those of its forms.
            if (getEncodingType() != 0) {
                reencodeImages(page.getResources());
            }
        }
    }
}
