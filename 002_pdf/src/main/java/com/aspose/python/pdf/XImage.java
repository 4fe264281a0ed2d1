/*
 * Wraps one PDF image stream and turns it into rasters for saving, colour analysis and editing.
 * Each rendering path builds an image engine from the stream and renders inside a retry handler's
 * begin/end bracket. The result is encoded into a memory stream, which the public save overloads
 * then copy to the caller's output stream. The colour and darkness checks lock the bitmap, copy
 * its bytes and read channels or palette indices according to the pixel format. Edits change the
 * stream's dictionary and, when a collection is attached, keep its name registration and Do
 * operators in step; parameters, metadata and the transparency engine are cached in fields.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.checks.Sanitizer;
import com.aspose.python.pdf.internal.colors.ColorTypeHelper;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.engine.ImageEngine;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.RecoverableError;
import com.aspose.python.pdf.internal.ms.System.RecoverableException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.retry.RetryHandler;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;
import com.aspose.python.pdf.operators.Do;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class represents single image in PDF document.
 */
public final class XImage {
    /**
     * Used only to record exceptions at INFO level before they are either swallowed or turned into
     * NotSupportedException.
     */
    private static final Logger log = LoggerFactory.getLogger(XImage.class.getName());
    /**
     * Owning collection, or null when the public constructor was used. In that case setName and
     * rename skip registration and Do rewriting, getNameInCollection returns an empty string, and
     * delete and replace can't run because they index into the collection.
     */
    private XImageCollection collection;

    /**
     * Built lazily by getCachedImage and reused by the transparency and mask checks. The rendering
     * methods create a fresh engine on each call instead.
     */
    private ImageEngine cachedImage;

    /**
     * Checks whether the image has a mask image, an alpha channel or a soft mask.
     */
    public boolean containsTransparency() {
        // When the factory yields no engine, the image is reported as opaque rather than raising
        // an error.
        ImageEngine engine = getCachedImage();
        if (engine == null) {
            return false;
        }
        return engine.getMaskImage() != null || engine.hasAlphaChannel() || engine.getSoftMask() != null;
    }

    /**
     * A null result from the factory isn't cached, so every later call asks the factory again
     * until it returns an engine.
     */
    final ImageEngine getCachedImage() {
        if (cachedImage == null) {
            cachedImage = PdfObjectFactory.createImageEngine(engineImg.getStreamObject());
        }
        return cachedImage;
    }

    boolean hasMask() {
        ImageEngine engine = getCachedImage();
        if (engine == null) {
            return false;
        }
        return engine.getMaskImage() != null;
    }

    XImageCollection getCollection() {
        return collection;
    }

    /**
     * Renders as JPEG at 150 through getImage, copies the bitmap and hands the copy to
     * applyOrientation, which binarizes it. The result is a two-level image backed by PNG bytes.
     * Needs a collection whose document is an ADocument, because the intermediate image is
     * attached to that document.
     */
    RasterImage getBinarizedImage() {
        BitmapImage image = getImage();
        return applyOrientation(new BitmapImage(image));
    }


    /**
     * Goes through loadPngImage: the image is rendered as PNG at 150, converted to grayscale and
     * encoded as PNG again.
     */
    RasterImage getPngImage() {
        return loadPngImage();
    }

    /**
     * Only the first filter counts when Filter is an array. For [/FlateDecode /DCTDecode], the
     * name FlateDecode gives index 2 and therefore Flate. A missing Filter, an empty array or an
     * unlisted name leaves the empty string, whose lookup falls to the default branch and reports
     * Jpeg.
     */
    public final ImageFilterType getFilterType() {
        String filterType = StringHelper.EMPTY;
        // The image's own dictionary: an inline image has no object of its own.
        PdfDictionary dict = engineImg.getDictionary();
        if (dict.containsKey("Filter")) {
            if (dict.get("Filter").isArray()) {
                ContentArray arr = dict.get("Filter").getArray();
                if (arr != null && arr.size() > 0)
                    filterType = arr.get(0).toName().getValue();
            } else
                filterType = dict.get("Filter").toName().getValue();
        }
        switch (filterNames.indexOf(filterType)) {
            case 0:
                return ImageFilterType.Jpeg;
            case 1:
                return ImageFilterType.Jpeg2000;
            case 2:
                return ImageFilterType.Flate;
            case 3:
                return ImageFilterType.CCITTFax;
            default:
                return ImageFilterType.Jpeg;
        }
    }

    /**
     * The order of these names is significant: the index that indexOf returns selects the case in
     * getFilterType.
     */
    private static final NameTable filterNames = new NameTable(
            "DCTDecode",
            "JPXDecode",
            "FlateDecode",
            "CCITTFaxDecode"
    );

    /**
     * Reads ColorSpace from the stream header dictionary. A single name gives a one-element array.
     * An array gives its name elements in order and skips any non-name elements. A missing key, or
     * any other form, gives an empty array rather than null.
     */
    final String[] getColorSpaces() {
        PdfDictionary imProps = engineImg.getStreamData().getHeader().getDictionary();

        if (imProps.containsKey("ColorSpace")) {
            ContentItem item = imProps.get("ColorSpace");
            PdfName name = item.toName();
            if (name != null) {
                return new String[]{name.getValue()};
            } else {
                ContentArray arr = item.getArray();
                if (arr != null) {
                    GenericList<String> temp = new GenericList<String>();
                    for (ContentItem i : arr) {
                        name = i.toName();
                        if (name != null)
                            temp.addItem(name.getValue());
                    }
                    return temp.toArray(new String[0]);
                }
            }
        }

        return new String[0];
    }

    /**
     * Same path as getPngImage, so the returned picture is grayscale even for a colour source.
     */
    public BufferedImage getGrayscaled() {
        return loadPngImage().getBufferedImage();
    }

    /**
     * Creates an image that belongs to the given collection.
     *
     * @param image  Image PDF object.
     * @param parent Collection that holds the image.
     */
    XImage(PdfStream image, XImageCollection parent) {
        engineImg = image;
        collection = parent;
    }

    /**
     * Removes this XImage instance from its collection.
     */
    public void delete() {
        // Collection indices run from 1 to size inclusive. Streams are matched by object identity,
        // and only the first match is deleted; when nothing matches, the collection is left
        // unchanged.
        for (int i = 1; i <= getCollection().size(); i++) {
            if (getCollection().get_Item(i).engineImg == engineImg) {
                getCollection().delete(i);
                break;
            }
        }
    }

    /**
     * Reads image from the input stream and replaces the image in the collection.
     *
     * @param image Input stream with the new image.
     */
    public void replace(InputStream image) {
        // Unlike delete, this match uses equals. The caller's stream is only wrapped here; the
        // collection reads it and replaces the entry at the matching 1-based index.
        for (int i = 1; i <= getCollection().size(); i++) {
            if (getCollection().get_Item(i).engineImg.equals(engineImg)) {
                getCollection().replace(i, Stream.fromJava(image));
                break;
            }
        }
    }

    public PdfStream getEngineImg() {
        return engineImg;
    }

    static ImageType getDefaultImageType() {
        return ImageType.getJpeg();
    }

    /**
     * Get width of image.
     */
    public int getWidth() {
        // Reads the Width entry of the image dictionary, so the value doesn't depend on any render
        // resolution.
        return engineImg.get("Width").toNumber().toInt();
    }

    /**
     * Get height of image.
     */
    public int getHeight() {
        return engineImg.get("Height").toNumber().toInt();
    }

    /**
     * Returns the name of XImage instance in XImageCollection.
     */
    public String getName() {
        // Returns null unless the Name entry is a PDF name object, so a missing entry and an entry
        // of another kind both give null.
        if (TypeHelper.asType(engineImg.get("Name"), PdfName.class) != null)
            return engineImg.get("Name").toName().getValue();
        else
            return null;
    }

    /**
     * The old name is removed from the collection before the dictionary changes, and the image is
     * registered again afterwards, so the collection never keeps the entry under a stale name. Do
     * operators in page content are left alone here; rename rewrites them.
     */
    public void setName(String value) {
        if (getCollection() != null)
            getCollection().delete(getName());
        engineImg.put("Name", new PdfName2(value));
        if (getCollection() != null)
            getCollection().register(this);
    }

    /**
     * Sets the name of XImage instance in XImageCollection.
     */
    public final void rename(String name) {
        // Captured before setName runs, because afterwards getName returns the new value and Do
        // operators that use the old name could no longer be matched.
        final String srcName = getName();
        setName(name);
        if (getCollection() != null && getCollection().getContents() != null) {
            OperatorCollection ops = getCollection().getContents();
            // Updates are suppressed while operators are replaced one at a time. They are resumed
            // in finally, so the collection becomes updatable again even if a replacement throws.
            ops.suppressUpdate();
            try {
                for (int i1 = 1; i1 <= ops.size(); i1++) {
                    Operator oper = ops.get_Item(i1);
                    // Only Do operators whose name equals the old name are replaced. Each one
                    // becomes a new Do carrying the new name at the same 1-based position; all
                    // other operators stay as they are.
                    if (TypeHelper.isType(oper, Do.class)
                            && StringHelper.equals(TypeHelper.asType(oper, Do.class).getName(), srcName))
                        ops.set_Item(i1, new Do(this.getName()));
                }
            } finally {
                ops.resumeUpdate();
            }
        }
    }

    /**
     * Reads the ImageMask flag through the cached engine; an absent flag counts as false.
     */
    public final boolean isImageMask() {
        if (getCachedImage().getImageMask() == null)
            return false;
        else
            return getCachedImage().getImageMask().getValue();

    }

    /**
     * JPEG at the default resolution of 150, through the three-argument saveInternal.
     */
    void saveJpeg(Stream stream) {
        saveInternal(stream, getDefaultImageType());
    }

    /**
     * Encodes into a memory buffer, rewinds it, reads as many bytes as available() reports in one
     * read, and writes them to the caller's stream. An IOException is logged at INFO and not
     * rethrown. The buffer is closed in finally in every case.
     */
    public void save(OutputStream stream) {
        Stream ms = new MemoryStream();
        saveJpeg(ms);
        try {
            if (ms.canSeek()) ms.seek(0L, 0);
            byte[] temp = new byte[ms.toInputStream().available()];
            ms.toInputStream().read(temp);
            stream.write(temp);
        } catch (IOException e) {
            log.log(Level.INFO, "Exception occur", e);
        } finally {
            if (ms != null) ms.close();
        }
    }

    /**
     * Renders at a fixed 150 and only stamps the given values as the bitmap's resolution, so the
     * pixel dimensions don't depend on them.
     */
    void saveWithDpi(Stream stream, float horizontalResolution, float verticalResolution) {
        saveScaled(stream, getDefaultImageType(), 150, horizontalResolution, verticalResolution);
    }

    /**
     * Limit on the longer side of the output in saveScaled; 0 turns scaling off.
     */
    private int maxSize = 0;

    int getMaxSize() {
        return maxSize;
    }

    void setMaxSize(int value) {
        maxSize = value;
    }


    /**
     * Renders at the given resolution, stamps the DPI values, optionally shrinks the bitmap to fit
     * maxSize while keeping its aspect ratio, and encodes it in the requested format. Every
     * intermediate bitmap is disposed before the method returns normally.
     */
    void saveScaled(Stream stream, ImageType imgType, int resolution, float horizontalResolution, float verticalResolution) {
        try {
            ImageEngine ie = PdfObjectFactory.createImageEngine(engineImg.getStreamObject());
            RetryHandler rh = RetryHandler.create(engineImg.getOwner());

            rh.begin();
            try {
                // 2 ends the loop after a successful pass, 1 means the retry handler gave up
                int attempt;
                // Each pass resets attempt to 2, so a pass that completes ends the loop. After a
                // recoverable failure, attempt takes the handler's next value: 1 throws, 2 stops,
                // and any other value runs another pass.
                do {
                    attempt = 2;
                    try {
                        // The flag passed to render is true only when the target format is PNG.
                        BitmapImage img = ie.render(resolution,
                                imgType.getImageFormat() == ImageFormat2.png());

                        img.setResolution(horizontalResolution, verticalResolution);
                        // Example with maxSize 1000: a 3000x2000 render is wider than tall, so w =
                        // 1000 and h = 2000*1000/3000 = 666 after integer division. A 1000x3000
                        // render takes the other branch, giving h = 1000 and w = 1000*1000/3000 =
                        // 333. Square images also take the second branch.
                        if (getMaxSize() != 0 && (img.getWidth() > getMaxSize() || img.getHeight() > getMaxSize()))
                        {
                            int w, h;
                            if (img.getWidth() > img.getHeight() && img.getWidth() > getMaxSize())
                            {
                                w = getMaxSize();
                                h = img.getHeight() * w / img.getWidth();
                            }
                            else
                            {
                                h = getMaxSize();
                                w = img.getWidth() * h / img.getHeight();
                            }
                            // The scaled copy keeps the source pixel format and gets the requested
                            // resolution. The original is disposed once it has been drawn
                            // stretched onto the copy; the copy is then saved and disposed as
                            // well.
                            BitmapImage newImg = RetryHandler.createBitmap(w, h, img.getPixelFormat());
                            newImg.setResolution(horizontalResolution, verticalResolution);
                            Graphics2.create(newImg).drawImage(img, 0, 0, newImg.getWidth(), newImg.getHeight());
                            img.dispose();
                            img = newImg;
                            img.saveTo(stream, imgType.getImageFormat());
                            img.dispose();
                        }
                        else
                        {
                            img.saveTo(stream, imgType.getImageFormat());
                            img.dispose();
                        }
                    } catch (RecoverableException e) {
                        attempt = rh.nextAttempt();
                        if (attempt == 1) {
                            throw new RuntimeException(e);
                        }
                    } catch (RecoverableError e) {
                        attempt = rh.nextAttempt();
                        if (attempt == 1) {
                            throw new RuntimeException(e);
                        }
                    }
                } while (attempt != 2);
            } finally {
                // end is paired with begin whether the loop completes, the handler gives up, or an
                // exception leaves the block.
                rh.end();
            }
            return;
        } catch (ImageFormatException e) {
            log.log(Level.INFO, "Exception occur", e);
            throw new NotSupportedException("Not supported image type");
        }
    }

    /**
     * Saves the image to the output stream with specified horizontal and vertical resolution.
     */
    public void save(OutputStream stream, float horizontalResolution, float verticalResolution) {
        // Same buffer-then-copy scheme as the single-argument save, with saveWithDpi producing the
        // bytes. IOException is logged and not rethrown.
        Stream ms = new MemoryStream();
        saveWithDpi(ms, horizontalResolution, verticalResolution);
        try {
            if (ms.canSeek()) ms.seek(0L, 0);
            byte[] temp = new byte[ms.toInputStream().available()];
            ms.toInputStream().read(temp);
            stream.write(temp);
        } catch (IOException e) {
            log.log(Level.INFO, "Exception occur", e);
        } finally {
            if (ms != null) ms.close();
        }

    }

    /**
     * Saves image file in the specified type.
     *
     * @param stream    Stream to save image.
     * @param imageType Type of image.
     */
    public void saveInternal(Stream stream, ImageType imageType) {

        // Delegates with the default resolution of 150.
        saveInternal(stream, imageType, 150);
    }

    /**
     * Saves image file in the specified type.
     *
     * @param stream    Stream to save image.
     * @param imageType Type of image.
     */
    public void save(OutputStream stream, ImageType imageType) {
        // Same buffer-then-copy scheme; the format comes from imageType and the resolution is 150.
        Stream ms = new MemoryStream();
        saveInternal(ms, imageType);
        try {
            if (ms.canSeek()) ms.seek(0L, 0);
            byte[] temp = new byte[ms.toInputStream().available()];
            ms.toInputStream().read(temp);
            stream.write(temp);
        } catch (IOException e) {
            log.log(Level.INFO, "Exception occur", e);
        } finally {
            if (ms != null) ms.close();
        }

    }

    /**
     * Creates new XImage instance for PDF image.
     *
     * @param image Image PDF object.
     */
    public XImage(PdfStream image) {
        // Leaves collection null; see the collection field for what that disables.
        engineImg = image;
    }

    /**
     * Returns the image rendered as JPEG.
     */
    public BitmapImage getImage() {
          // Goes through encoded JPEG bytes: the bitmap is decoded from the memory stream, so it
          // carries JPEG compression rather than being the engine's direct render.
          MemoryStream ms = new MemoryStream();
          saveInternal(ms, getDefaultImageType());
          return new BitmapImage(ms);
    }

    /**
     * Adds a stencil mask, read from the stream, to the current XImage object.
     *
     * @param imageStream Stream with the mask image.
     */
    public final void addStencilMask(InputStream imageStream) {
        applyMask(Stream.fromJava(imageStream));
    }

    /**
     * Builds a new stream in the same document that holds the mask, gives it the next free object
     * number with generation 0, and points Mask at it. SMask is removed, so the image carries only
     * the new stencil mask.
     */
    void applyMask(Stream stream) {
        PdfCatalog catalog = TypeHelper.asType(engineImg, PdfCatalog.class);
        PdfStream pdfStream = new PdfStream(catalog);
        XImageCollection.MaskContext _mc = new XImageCollection.MaskContext();

        XImageCollection.addStreamMask(stream, catalog, _mc, pdfStream);
        PdfObjectRef objectRef = PdfObjectFactory.createReference(catalog,
                catalog.getRegistry().nextObjectNumber(), 0, pdfStream);
        engineImg.put("Mask", objectRef);
        engineImg.remove("SMask");

    }

    /**
     * Uses the default JPEG type at the given resolution.
     */
    public void saveInternal(Stream stream, int resolution) {
        saveInternal(stream, getDefaultImageType(), resolution);
    }

    /**
     * Same buffer-then-copy scheme, in JPEG at the caller's resolution.
     */
    public void save(OutputStream stream, int resolution) {
        Stream ms = new MemoryStream();
        saveInternal(ms, resolution);
        try {
            if (ms.canSeek()) ms.seek(0L, 0);
            byte[] temp = new byte[ms.toInputStream().available()];
            ms.toInputStream().read(temp);
            stream.write(temp);
        } catch (IOException e) {
            log.log(Level.INFO, "Exception occur", e);
        } finally {
            if (ms != null) ms.close();
        }
    }

    /**
     * Both helpers render at 150 without encoding; the caller receives the bitmap and owns its
     * disposal.
     */
    final BitmapImage getBmpImage() {
        return renderAtResolution(ImageType.getBmp(), 150);
    }

    final BitmapImage renderAs(ImageType imgType) {
        return renderAtResolution(imgType, 150);
    }

    /**
     * Returns the first successful render at 150. The loop continues only after a recoverable
     * failure. A handler value of 1 throws, 2 leaves the loop and the method returns null, and any
     * other value tries again.
     */
    BitmapImage renderImage(boolean isVert) {
        try {
            ImageEngine ie = PdfObjectFactory.createImageEngine(engineImg.getStreamObject());
            RetryHandler rh = RetryHandler.create(engineImg.getOwner());
            rh.begin();
            try {
                int attempt;
                do {
                    try {
                        return ie.render(150, isVert);
                    } catch (RecoverableException e) {
                        attempt = rh.nextAttempt();
                        if (attempt == 1) {
                            throw new RuntimeException(e);
                        }
                    } catch (RecoverableError e) {
                        attempt = rh.nextAttempt();
                        if (attempt == 1) {
                            throw new RuntimeException(e);
                        }
                    }
                } while (attempt != 2);
                return null;
            } finally {
                rh.end();
            }
        } catch (ImageFormatException e) {
            log.log(Level.INFO, "Exception occur", e);
            throw new NotSupportedException("Not supported image type");
        }
    }

    /**
     * Saves image file with specified image type and resolution.
     *
     * @param stream     Stream to save image.
     * @param imageType  Type of image.
     * @param resolution Resolution.
     */
    public void saveInternal(Stream stream, ImageType imageType, int resolution) {
        // The bitmap is disposed after encoding, even when saveTo throws.
        BitmapImage image = renderAtResolution(imageType, resolution);
        try {
            image.saveTo(stream, imageType.getImageFormat());
        } finally {
            if (image != null) {
                image.dispose();
            }
        }

    }

    /**
     * Returns the bitmap unencoded, and the caller owns it. A fresh engine is created on every
     * call, and retries follow the same attempt rules as saveScaled.
     */
    final BitmapImage renderAtResolution(ImageType imgType, int resolution) {
        try {
            ImageEngine ie = PdfObjectFactory.createImageEngine(engineImg.getStreamObject());

            BitmapImage img = null;
            RetryHandler rh = RetryHandler.create(engineImg.getOwner());
            rh.begin();
            try {
                int attempt;
                do {
                    attempt = 2;
                    try {
                        // true only when the target format equals PNG; this call renders without
                        // encoding.
                        img = ie.render(resolution,
                                imgType.getImageFormat().equals(ImageFormat2.png()));
                    } catch (RecoverableException e) {
                        attempt = rh.nextAttempt();
                        if (attempt == 1) {
                            if (img != null) {
                                img.dispose();
                                img = null;
                            }
                            throw new RuntimeException(e);
                        }
                    } catch (RecoverableError e) {
                        attempt = rh.nextAttempt();
                        if (attempt == 1) {
                            if (img != null) {
                                img.dispose();
                                img = null;
                            }
                            throw new RuntimeException(e);
                        }
                    }
                } while (attempt != 2);
            } finally {
                rh.end();
            }
            return img;
        } catch (ImageFormatException e) {
            log.log(Level.INFO, "Exception occur", e);
            throw new NotSupportedException("Not supported image type");
        }
    }

    /**
     * Saves image file with specified image type and resolution.
     *
     * @param stream     Stream to save image.
     * @param imageType  Type of image.
     * @param resolution Resolution.
     */
    public void save(OutputStream stream, ImageType imageType, int resolution) {
        Stream ms = new MemoryStream();
        saveInternal(ms, imageType, resolution);
        try {
            if (ms.canSeek()) ms.seek(0L, 0);
            byte[] temp = new byte[ms.toInputStream().available()];
            ms.toInputStream().read(temp);
            stream.write(temp);
        } catch (IOException e) {
            log.log(Level.INFO, "Exception occur", e);
        } finally {
            if (ms != null) ms.close();
        }
    }

    /**
     * Always encodes JPEG, and decides whether to retry with RetryHandler.isRetryable rather than
     * by exception type. Non-retryable errors, and failures after the handler returns 1, are
     * rethrown inside the block. The outer catch then turns them into NotSupportedException, so
     * every runtime failure reaches the caller as that type.
     */
    void writeTo(Stream stream, int resolution) {
        try {
            ImageEngine dimage = PdfObjectFactory.createImageEngine(engineImg.getStreamObject());
            RetryHandler rh = RetryHandler.create(engineImg.getOwner());
            rh.begin();
            try {
                int attempt;
                do {
                    attempt = 2;
                    try {
                        dimage.render(resolution).saveTo(stream, ImageFormat2.jpeg());
                    } catch (RuntimeException e) {
                        if (!RetryHandler.isRetryable(e))
                            throw e;
                        attempt = rh.nextAttempt();
                        if (attempt == 1)
                            throw e;
                    }
                } while (attempt != 2);
            } finally {
                rh.end();
            }
            return;
        } catch (RuntimeException e) {
            log.log(Level.INFO, "Exception occur", e);
            throw new NotSupportedException("Not supported image type");
        }
    }

    /**
     * The image stream this object wraps. Every dictionary read, render and edit goes through it,
     * and both constructors set it.
     */
    private PdfStream engineImg;
    /**
     * Checks if the "item" is an image XObject.
     *
     * @param item Item object (probably an image)
     * @return true if the item is pdf image XObject with "Image" Subtype, otherwise false.
     */
    public static boolean isImage(ContentItem item) {
        // True only for an item that resolves to a stream object whose Subtype name is Image. An
        // item without a stream, or an XObject with another Subtype, gives false.
        return item.getStreamObject() != null && item.getStreamObject().containsKey("Subtype") &&
                "Image".equals(item.getStreamObject().get("Subtype").toName().getValue());
    }

    /**
     * Converts the image to BMP, registers it with the document and binarizes it with Otsu's method.
     *
     * @param img Instance of image
     * @return Binarized image.
     */
    private BitmapImage applyOrientation(BitmapImage img){
        // Encodes the bitmap as BMP in memory, loads it as an Image2, sanitizes it and attaches it
        // to the owning document. It then caches the pixels so Otsu binarization can work in
        // place, and encodes the result as PNG for a new bitmap. The loaded image is closed and
        // the BMP buffer disposed in nested finally blocks.
        MemoryStream bmp = new MemoryStream();
        BitmapImage resImage;
        try {
            img.saveTo(bmp, ImageFormat2.bmp());
            // Rewinds the buffer so Image2.load reads from the start of what saveTo just wrote.
            bmp.setPosition(0L);
            Image2 crop = Image2.load(bmp.toInputStream());
            try {
                Sanitizer.sanitize(crop);

                ((ADocument) getCollection().getDocument()).attachImage(crop);
                final CachedImage image = (CachedImage) crop;
                // Pixel data has to be in memory before binarizeOtsu changes it; an image that is
                // already cached skips the load.
                if (!image.isCached())
                    image.cacheData();
                image.binarizeOtsu();
                MemoryStream outs = new MemoryStream();
                image.save(outs.toOutputStream(), new com.aspose.python.pdf.internal.tiff2.PngOptions());
                resImage = new BitmapImage(outs);
            } finally {
                crop.close();
            }
        } finally {
            if(bmp!=null)
                bmp.dispose();
        }

        return resImage;
    }

    /**
     * Renders as PNG at 150 and rewinds the buffer before loadImage reads it. The result is a
     * grayscale bitmap backed by PNG bytes.
     */
    private BitmapImage loadPngImage() {
        MemoryStream ms = new MemoryStream();
        saveInternal(ms, ImageType.getPng());
        ms.seek(0L, 0);
        return loadImage(ms);
    }

    /**
     * Same render as loadPngImage, but it returns the width/height/pixel stream built by
     * toRawPixels. The stream isn't rewound, so a reader must reset its position first.
     */
    final Stream getPngStream() {
        MemoryStream ms = new MemoryStream();
        saveInternal(ms, ImageType.getPng());
        ms.seek(0L, 0);
        return toRawPixels(ms);
    }

    /**
     * The grayscale image is disposed once it has been encoded as PNG. The returned bitmap is
     * decoded from those encoded bytes.
     */
    static BitmapImage loadImage(Stream stream) {
        CachedImage image = loadGrayscale(stream);
        try {
            MemoryStream outs = new MemoryStream();
            image.save(outs.toOutputStream(), new com.aspose.python.pdf.internal.tiff2.PngOptions());
            return new BitmapImage(outs);
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    // Writes width and height, then two bytes per grayscale pixel.
    private static Stream toRawPixels(Stream stream) {
        CachedImage image = loadGrayscale(stream);
        try {
            MemoryStream outs = new MemoryStream();
            // Pixels are read for the full image rectangle as 32-bit ARGB values.
            int[] pixels = image.loadArgb32Pixels(new Rectangle2(0, 0, image.getWidth(), image.getHeight()));

            // The header holds width, then height, each as the bytes BitConverterHelper.toBytes
            // gives for the int.
            byte[] width = BitConverterHelper.toBytes(image.getWidth());
            outs.write(width, 0, width.length);
            byte[] height = BitConverterHelper.toBytes(image.getHeight());
            outs.write(height, 0, width.length);

            // For each pixel, only byte 3 and then byte 0 of its converted value are written. A
            // 2x1 image therefore gives the header followed by 4 pixel bytes.
            for (int pixel : pixels) {
                byte[] bytes = BitConverterHelper.toBytes(pixel);
                outs.writeByte(bytes[3]);
                outs.writeByte(bytes[0]);
            }
            return outs;
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    /**
     * Loads the encoded image, sanitizes it, caches its pixels and converts it to grayscale in
     * place. The caller owns the result and must dispose it.
     */
    private static CachedImage loadGrayscale(Stream stream) {
        InputStream ins = stream.toInputStream();
        // The position is reset after the input view is taken and again before load, because
        // canLoad reads from the stream to detect the format.
        stream.setPosition(0L);
        Image2 image;
        if (Image2.canLoad(ins)) {
            stream.setPosition(0L);
            image = Image2.load(ins);
            Sanitizer.sanitize(image);
        } else {
            RasterImage jpeg = RasterImage.openFile(stream);
            try {
                MemoryStream ms = new MemoryStream();
                jpeg.saveTo(ms, ImageFormat2.jpeg());
                ms.seek(0L, 0);
                image = Image2.load(ms.toInputStream());
                Sanitizer.sanitize(image);
            } finally {
                if (jpeg != null)
                    jpeg.dispose();
            }
        }

        // The cast relies on every loaded Image2 being a CachedImage. Pixels are cached first,
        // because grayscale converts the cached data in place.
        CachedImage out = (CachedImage) image;
        if (!out.isCached())
            out.cacheData();
        out.grayscale();
        return out;
    }

    /**
     * Five listed pixel formats take the locked-buffer path, and every other format reads pixels
     * one by one in column order. A pixel counts as dark when any of R, G or B is below the
     * threshold. Both sides are compared as unsigned bytes, so (byte)200 means 200 rather than
     * -56. Any exception while reading a pixel ends the search with false.
     */
    static boolean hasDarkPixels(BitmapImage img, byte threshold) {
        switch (img.getPixelFormat()) {
            case 137224:
            case 139273:
            case 925707:
            case 2097152:
            case 2498570:
                return hasDarkPixelsFast(img, threshold);
        }
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                try {
                    Color2 pixel = img.getPixel(x, y);
                    if ((pixel.getR() & 0xff) < (threshold & 0xff) || (pixel.getG() & 0xff) < (threshold & 0xff) || (pixel.getB() & 0xff) < (threshold & 0xff))
                        return true;
                } catch (RuntimeException e) {
                    log.log(Level.INFO, "Exception occur", e);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Locks the whole image, copies stride times height bytes, and walks each row in steps of the
     * pixel size, which is the sample bits divided by 8. Only the first three bytes of each pixel
     * are compared. Example: with threshold 200, bytes 210, 190, 250 contain 190, so the result is
     * true. The outer loop checks found, so the scan stops at the first hit; any RuntimeException
     * gives false.
     */
    static boolean hasDarkPixelsFast(BitmapImage img, byte threshold) {
        int width = img.getWidth();
        int height = img.getHeight();

        boolean found = false;
        try {
            ImageData2 data = img.getRegionLock(new Rectangle2(0, 0, width, height), 3, img.getPixelFormat());
            int bytesPerPixel = ((BitmapImage.getSampleBits(img.getPixelFormat())) / 8);
            byte[] lineBorder = new byte[data.getStride() * height];
            ByteCopier.copy(data.getData(), lineBorder, 0, lineBorder.length);

            int rows = data.getHeight();
            int linePixels = data.getWidth() * bytesPerPixel;

            for (int y1 = 0; !found && y1 < rows; y1++) {
                int current = y1 * data.getStride();
                for (int x = 0; x < linePixels; x += bytesPerPixel) {
                    if ((lineBorder[current + x] & 0xff) < (threshold & 0xff)
                            || (lineBorder[current + x + 1] & 0xff) < (threshold & 0xff)
                            || (lineBorder[current + x + 2] & 0xff) < (threshold & 0xff)) {
                        found = true;
                        break;
                    }
                }
            }
            img.releaseRegion(data);
            return found;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Renders as PNG at 150, so the classifier sees the engine's output. The bitmap is disposed
     * afterwards, even if classification throws.
     */
    public ColorType getColorType() {
        // Render image at default resolution
        BitmapImage image = renderAtResolution(ImageType.getPng(), 150);
        try {
            return classifyColorType(image);
        } finally {
            if (image != null) {
                image.dispose();
            }
        }
    }

    /**
     * Wraps the caller's BufferedImage without rendering it. The classifier reads its pixels
     * directly, and nothing is disposed here.
     */
    public static ColorType detectColorType(BufferedImage bmp) {
        BitmapImage img = BitmapImage.wrap(bmp);
        return classifyColorType(img);
    }

    /**
     * The exact pixel format selects one of three buffer-based classifiers, or falls back to
     * per-pixel getPixel for any other format.
     */
    static ColorType classifyColorType(BitmapImage image) {
        ColorType colorType = ColorType.Undefined;
        if (image.getPixelFormat() == 196865) {
            colorType = classifyBilevel(image);
        } else if (image.getPixelFormat() == 198659) {
            colorType = classifyIndexed(image);
        } else if (image.getPixelFormat() == 2498570) {
            colorType = classifyArgb(image);
        } else {
            colorType = classifyGeneric(image);
        }
        return colorType;
    }

    /**
     * Combines the class of each pixel in row order. It returns as soon as the combined value is
     * 0, so later pixels can't change the result.
     */
    private static ColorType classifyGeneric(BitmapImage image) {
        ColorType colorType = ColorType.Undefined;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                colorType = ColorTypeHelper.combine(colorType, ColorTypeHelper.classify(ColorTypeHelper.toColor(image.getPixel(x, y))));
                if (colorType.getValue() == 0)
                    return colorType;
            }
        }
        return colorType;
    }

    /**
     * Works on a copy of the bit-packed rows: it decides which of palette entries 0 and 1 occur,
     * then combines the classes of those entries.
     */
    private static ColorType classifyBilevel(BitmapImage image) {
        ColorType colorType = ColorType.Undefined;
        boolean white = false;
        boolean black = false;
        byte[][] data = new byte[1][];
        ImageData2 imageData = readPixels(image, 3, data);
        // Both flags are seeded from the first byte of row 0. white becomes true when that byte
        // has a zero bit, and black when it has a one bit.
        white = ((data[0][0] & 0xff)) != 0xff;
        black = ((data[0][0] & 0xff)) != 0x00;
        // When the width isn't a multiple of 8, the last byte of row 0 contains padding bits. If
        // its top bit is set, the padding is filled with ones using mask[skipBits - 1]. For
        // example, width 10 gives skipBits 2, index 1 and mask 63, which sets the six low bits.
        // Only the copied buffer changes, and only in row 0.
        int skipBits = (imageData.getWidth() % 8);
        if (skipBits != 0) {
            int index = image.getWidth() / 8;

            int lastByte = (data[0][index] & 0xff) >> 7;
            byte[] mask = {(byte) 127, (byte) 63, (byte) 31, (byte) 15, (byte) 7, (byte) 3, (byte) 1};

            if (lastByte != 0x00) {
                data[0][index] = (byte) ((data[0][index] & 0xff) | (mask[skipBits - 1]));
            }
        }
        // Scans w = ceil(width / 8) bytes per row, so 10 pixels give 2 bytes, and stops once both
        // flags are set. A byte other than 0xFF has a zero bit; a byte other than 0x00 has a one
        // bit.
        if (!white || !black) {
            int w = image.getWidth() / 8;
            if (image.getWidth() % 8 != 0)
                w++;
            for (int y = 0; y < image.getHeight() && (!white || !black); y++) {
                int linePos = y * imageData.getStride();
                for (int x = 0; x < w; x++) {
                    white = white || (data[0][linePos] & 0xff) != 0xFF;
                    black = black || data[0][linePos] != 0x00;
                    linePos++;
                }
            }
        }
        // A zero bit selects palette entry 0 and a one bit selects entry 1, so each flag adds the
        // class of its entry.
        if (white)
            colorType = ColorTypeHelper.combine(colorType, ColorTypeHelper.classify(ColorTypeHelper.toColor(image.getPalette().getEntries()[0])));
        if (black)
            colorType = ColorTypeHelper.combine(colorType, ColorTypeHelper.classify(ColorTypeHelper.toColor(image.getPalette().getEntries()[1])));

        // The region lock is released only after the palette reads are done.
        image.releaseRegion(imageData);
        return colorType;
    }

    /**
     * Treats each byte as a palette index, one byte per pixel, and marks which of the 256 indices
     * occur. Before each row it checks whether all 256 are already marked and stops scanning if
     * so. The entries in use are then classified in index order, returning as soon as the
     * combination reaches Rgb.
     */
    private static ColorType classifyIndexed(BitmapImage image) {
        ColorType colorType = ColorType.Undefined;
        byte[][] data = new byte[1][];
        ImageData2 imageData = readPixels(image, 3, data);
        boolean[] colors = new boolean[256];
        for (int y = 0; y < image.getHeight(); y++) {
            boolean allDone = true;
            for (int org = 0; org < colors.length; org++) {
                if (!colors[org]) {
                    allDone = false;
                    break;
                }
            }
            if (allDone)
                break;
            int linePos = y * imageData.getStride();
            for (int x = 0; x < image.getWidth(); x++) {
                colors[data[0][linePos] & 0xff] = true;
                linePos++;
            }
        }

        image.releaseRegion(imageData);

        for (int i = 0; i < colors.length; i++) {
            if (colors[i]) {
                colorType = ColorTypeHelper.combine(colorType, ColorTypeHelper.classify(ColorTypeHelper.toColor(image.getPalette().getEntries()[i])));
                if (colorType == ColorType.Rgb)
                    return colorType;
            }
        }
        return colorType;
    }

    /**
     * Locks the full image and copies stride times height bytes into rgb[0]. The one-element array
     * hands the copy back alongside the lock, and the caller must release the lock with
     * releaseRegion.
     */
    private static ImageData2 readPixels(BitmapImage img, int lockOptions, byte[][] rgb) {
        ImageData2 imageData = img.getRegionLock(new Rectangle2(0, 0, img.getWidth(), img.getHeight()), lockOptions, img.getPixelFormat());
        rgb[0] = new byte[imageData.getStride() * img.getHeight()];
        ByteCopier.copy(imageData.getData(), rgb[0], 0, rgb[0].length);
        return imageData;
    }

    /**
     * Reads 4 bytes per pixel at y*stride + x*4. Byte 3 is passed as the first fromArgb argument,
     * and bytes 0, 1 and 2 as the next three. Rgb is checked after each full row, so scanning
     * stops at the end of the row where the result settles.
     */
    private static ColorType classifyArgb(BitmapImage img) {
        ColorType colorType = ColorType.Undefined;
        byte[][] data = new byte[1][];
        ImageData2 imageData = readPixels(img, 3, data);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int linePos = (y * imageData.getStride()) + (x * 4);
                colorType = ColorTypeHelper.combine(colorType, ColorTypeHelper.classify(Color.fromArgb(data[0][linePos + 3] & 0xff, data[0][linePos + 0] & 0xff, data[0][linePos + 1] & 0xff, data[0][linePos + 2] & 0xff)));
            }
            if (colorType == ColorType.Rgb)
                break;
        }
        img.releaseRegion(imageData);
        return colorType;
    }

    /**
     * isTheSameObject treats a null reference on either side as not the same object.
     */
    PdfObjectRef getImageObject() {
        return engineImg.getIndirectReference();
    }

    public boolean isTheSameObject(XImage item) {
        // False when either image has no object or reference, or when the two belong to different
        // documents. After that, the object and generation numbers are compared.
        if (engineImg == null || item.engineImg == null)
            return false;
        if (getImageObject() == null || item.getImageObject() == null)
            return false;
        if (getImageObject().getDocument() != item.getImageObject().getDocument())
            return false;
        return getImageObject().getObjectNumber() == item.getImageObject().getObjectNumber()
                && getImageObject().getGeneration() == item.getImageObject().getGeneration();
    }

    /**
     * Sums the absolute pairwise differences of the three channels. With channel values R=10,
     * G=20, B=40 after conversion, the result is |40-20| + |20-10| + |10-40| = 20 + 10 + 30 = 60,
     * and a pure gray gives 0.
     */
    static int colorSpread(Color2 pixel) {
        return MathHelper.abs((TypeHelper.toInt(pixel.getB(), 6) - TypeHelper.toInt(pixel.getG(), 6)))
                + MathHelper.abs((TypeHelper.toInt(pixel.getG(), 6) - TypeHelper.toInt(pixel.getR(), 6)))
                + MathHelper.abs((TypeHelper.toInt(pixel.getR(), 6) - TypeHelper.toInt(pixel.getB(), 6)));
    }

    /**
     * Returns the name of the image in its collection.
     */
    public String getNameInCollection() {
        // An image without a collection gets an empty string rather than null.
        if (collection == null) {
            return StringHelper.EMPTY;
        } else {
            return collection.getImageName(this);
        }
    }

    /**
     * Helping class to get some technical information about image.
     */
    public static class RawParameters {
        /**
         * Returns an value of Type entry.
         */
        public String getType() {
            return type;
        }

        /**
         * Sets an value of Type entry.
         */
        public void setType(String value) {
            type = value;
        }

        private String type = "";

        /**
         * Returns an value of Subtype entry.
         */
        public String getSubtype() {
            return subtype;
        }

        /**
         * Sets an value of Subtype entry.
         */
        public void setSubtype(String value) {
            subtype = value;
        }

        private String subtype = "";

        /**
         * Returns an value of ColorSpace.
         */
        public String getColorSpace() {
            return colorSpace;
        }

        /**
         * Sets an value of ColorSpace.
         */
        public void setColorSpace(String value) {
            colorSpace = value;
        }

        private String colorSpace = "";

        /**
         * Returns an value of Length entry.
         */
        public long getLength() {
            return length;
        }

        /**
         * Sets an value of Length entry.
         */
        public void setLength(long value) {
            length = value;
        }

        /**
         * -1 marks an absent entry; toString omits numeric entries that still hold -1.
         */
        private long length = -1;

        /**
         * Returns an value of Filter.
         */
        public String getFilter() {
            return filter;
        }

        /**
         * Sets an value of Filter entry.
         */
        public void setFilter(String value) {
            filter = value;
        }

        private String filter = "";

        /**
         * Returns an Name.
         */
        public String getName() {
            return name;
        }

        /**
         * Sets an name.
         */
        public void setName(String value) {
            name = value;
        }

        private String name = "";

        /**
         * Returns an value of BitsPerComponent entry.
         */
        public long getBitsPerComponent() {
            return bitsPerComponent;
        }

        /**
         * Sets an value of BitsPerComponent entry.
         */
        public void setBitsPerComponent(long value) {
            bitsPerComponent = value;
        }

        private long bitsPerComponent = -1;

        /**
         * Returns an Width.
         */
        public long getWidth() {
            return width;
        }

        /**
         * Sets width.
         */
        public void setWidth(long value) {
            width = value;
        }

        private long width = -1;

        /**
         * Returns an Height
         */
        public long getHeight() {
            return height;
        }

        /**
         * Sets height
         */
        public void setHeight(long value) {
            height = value;
        }

        private long height = -1;

        /**
         * Returns dictionary of DecodeParms.
         */
        public HashMap<String, String> getDecodeParms() {
            return decodeParms;
        }

        /**
         * Sets dictionary of DecodeParms.
         */
        public void setDecodeParms(HashMap<String, String> value) {
            decodeParms = value;
        }

        private HashMap<String, String> decodeParms;

        private RawParameters() {
        }
    }

    /**
     * Filled on the first getRawParameters call and then reused, so later changes to the
     * dictionary aren't reflected.
     */
    private RawParameters rawParameters;

    /**
     * Return technical parameters of the image.
     */
    public RawParameters getRawParameters() {
        if (rawParameters == null) {
            RawParameters rawParameters = new RawParameters();
            // Only the keys named below are read, and all others are ignored. Each entry is filed
            // by key and by the kind of its value, so a Width that isn't a number leaves -1 in
            // place.
            for (String key : engineImg.getKeys()) {
                if ("ColorSpace".equals(key)) {
                    ContentItem ci = engineImg.get(key);
                    if (ci.isName()) {
                        // A plain name is stored through its toString form.
                        rawParameters.setColorSpace(engineImg.get(key).toString());
                    } else if (ci.isDictionary()) {
                        // colorSpace starts as an empty string, not null. So the loop stops at
                        // the first dictionary entry that sets a color space.
                        for (java.util.Iterator<KeyValuePair<String, ContentItem>> entries = ci.getDictionary().iterator(); entries.hasNext(); ) {
                            KeyValuePair<String, ContentItem> kvp = entries.next();
                            ContentArray arr = kvp.getValue().getArray();
                            if (arr != null) {
                                ContentItem ciarr = arr.get(0);
                                if (ciarr != null) {
                                    rawParameters.setColorSpace(ciarr.toName().getValue());
                                }
                            }
                            if (rawParameters.getColorSpace() != null && !StringHelper.EMPTY.equals(rawParameters.getColorSpace())) {
                                break;
                            }
                        }
                    } else if (ci.isReference()) {
                        // A referenced colour space is resolved, and if it's an array its first
                        // element's name is used, as for an [/ICCBased ...] array.
                        ContentItem pref = ci.toReference().getValue();
                        if (pref.isArray()) {
                            pref.getArray().get(0).toName();
                            rawParameters.setColorSpace(pref.getArray().get(0).toName().toString());
                        }
                    }
                } else {
                    if (engineImg.get(key).isName()) {
                        if ("Type".equals(key)) {
                            rawParameters.setType(engineImg.get(key).toString());
                        } else if ("Subtype".equals(key)) {
                            rawParameters.setSubtype(engineImg.get(key).toString());
                        } else if ("Filter".equals(key)) {
                            rawParameters.setFilter(engineImg.get(key).toString());
                        } else if ("Name".equals(key)) {
                            rawParameters.setName(engineImg.get(key).toString());
                        }
                    } else if (engineImg.get(key).isNumber()) {
                        if ("Length".equals(key)) {
                            rawParameters.setLength(engineImg.get(key).getInteger().getLongValue());
                        } else if ("Width".equals(key)) {
                            rawParameters.setWidth(engineImg.get(key).getInteger().getLongValue());
                        } else if ("Height".equals(key)) {
                            rawParameters.setHeight(engineImg.get(key).getInteger().getLongValue());
                        } else if ("BitsPerComponent".equals(key)) {
                            rawParameters.setBitsPerComponent(engineImg.get(key).getInteger().getLongValue());
                        }
                    } else if ("DecodeParms".equals(key)) {
                        // A DecodeParms entry always creates the map, even when its value is
                        // neither a dictionary nor an array; toString then prints an empty
                        // DecodeParms{}. Names and numbers are stored as text, and other values
                        // are skipped.
                        rawParameters.setDecodeParms(new HashMap<String, String>());
                        if (engineImg.get(key).isDictionary()) {
                            PdfDictionary pd = engineImg.get(key).getDictionary();
                            if (pd != null) {
                                for (String keyd : pd.getKeys()) {
                                    if (pd.find(keyd).isName()) {
                                        rawParameters.getDecodeParms().put(keyd, pd.find(keyd).toName().toString());
                                    } else if (pd.find(keyd).isNumber()) {
                                        rawParameters.getDecodeParms().put(keyd, pd.find(keyd).toNumber().toString());
                                    }
                                }
                            }
                        }
                        if (engineImg.get(key).isArray()) {
                            ContentArray arr = engineImg.get(key).getArray();
                            if (arr != null) {
                                // For an array of parameters, every name element goes under the
                                // key Name, so a later one overwrites an earlier one. Dictionary
                                // elements are merged into the same map, and later keys overwrite
                                // earlier ones.
                                for (ContentItem ci : arr) {
                                    if (ci.isName()) {
                                        PdfName pr = ci.toName();
                                        rawParameters.getDecodeParms().put("Name", pr.getValue());
                                    } else if (ci.isDictionary()) {
                                        PdfDictionary pd = ci.getDictionary();
                                        if (pd != null) {
                                            for (String keyd : pd.getKeys()) {
                                                if (pd.find(keyd).isName()) {
                                                    rawParameters.getDecodeParms().put(keyd, pd.find(keyd).toName().toString());
                                                } else if (pd.find(keyd).isNumber()) {
                                                    rawParameters.getDecodeParms().put(keyd, pd.find(keyd).toNumber().toString());
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Stored in the field only after the scan completes, so a scan that throws is
            // attempted again on the next call.
            this.rawParameters = rawParameters;
        }
        return rawParameters;
    }

    @Override
    public String toString() {
        // Type, Subtype, Filter and Name default to empty strings, so they are printed even when
        // absent, as in Type=; , unless a setter stored null. Numeric entries are printed only
        // when they aren't -1.
        RawParameters pars = getRawParameters();
        StringBuilder result = new StringBuilder();
        result.append("XImage{");
        if (pars.getType() != null) {
            result.append("Type").append("=").append(pars.getType()).append("; ");
        }

        if (pars.getSubtype() != null) {
            result.append("Subtype").append("=").append(pars.getSubtype()).append("; ");
        }

        if (pars.getLength() != -1) {
            result.append("Length").append("=").append(pars.getLength()).append("; ");
        }

        if (pars.getFilter() != null) {
            result.append("Filter").append("=").append(pars.getFilter()).append("; ");
        }

        if (pars.getName() != null) {
            result.append("Name").append("=").append(pars.getName()).append("; ");
        }

        if (pars.getBitsPerComponent() != -1) {
            result.append("BitsPerComponent").append("=").append(pars.getBitsPerComponent()).append("; ");
        }

        if (pars.getWidth() != -1) {
            result.append("Width").append("=").append(pars.getWidth()).append("; ");
        }

        if (pars.getHeight() != -1) {
            result.append("Height").append("=").append(pars.getHeight()).append("; ");
        }

        if (pars.getDecodeParms() != null) {
            result.append("DecodeParms").append("{");
            for (String keyd : pars.getDecodeParms().keySet()) {
                result.append(keyd).append("=").append(pars.getDecodeParms().get(keyd)).append("; ");
            }
            // Each entry ends with "; ", and the last separator is replaced by the closing brace.
            // A single entry K=-1 gives DecodeParms{K=-1}, and an empty map gives DecodeParms{}.
            if (pars.getDecodeParms().isEmpty())
                result.append('}');
            else
                result.replace(result.length() - 2, result.length(), "}");
        }
        result.append('}');
        return result.toString();
    }

    /**
     * Returns the raw bytes of the image stream.
     */
    public byte[] getRawBytes() {
        // A memory stream hands back its contents through toArray. Any other stream is read once
        // from its current position for its full length, converted to int.
        Stream src = engineImg.getStreamData().getStream();
        byte[] result = null;
        if (TypeHelper.isType(src, MemoryStream.class)) {
            result = TypeHelper.asType(src, MemoryStream.class).toArray();
        } else {
            int length = TypeHelper.toInt(src.getLength(), 11);
            result = new byte[length];
            src.read(result, 0, length);
        }
        return result;
    }

    /**
     * Returns the raw image stream as an input stream.
     */
    public InputStream toStream() {
        // Wraps the stream data of the underlying stream object as a Java InputStream.
        return Stream.toJava(getRawStream());
    }

    Stream getRawStream() {
        return engineImg.getStreamObject().getStreamData().getStream();
    }

    /**
     * Cached by loadMetadata; saveMetadata writes it back and needs it loaded first.
     */
    private Metadata metadata;

    /**
     * Loads only when the Metadata entry resolves to a stream; a copy of its data is rewound and
     * parsed as XMP. Without such a stream, the field stays null and the check runs again on each
     * call. When the image belongs to a collection, the metadata is attached to that collection's
     * document.
     */
    private Metadata loadMetadata() {
        if (metadata == null) {
            if (engineImg.containsKey("Metadata")) {
                if (engineImg.get("Metadata").getStreamObject() != null) {
                    Stream xmpStream = engineImg.get("Metadata").getStreamObject().getStreamData().getStreamCopy();
                    xmpStream.seek(0L, 0);
                    XmpMetadata xmp = new XmpMetadata(xmpStream);
                    metadata = new Metadata(xmp, getImageObject());
                    if (this.collection != null)
                        ((ADocument) this.collection.getDocument()).attachMetadata(metadata);
                }
            }
        }
        return metadata;
    }

    /**
     * Requires the metadata to have been loaded. An existing Metadata reference that doesn't
     * resolve to a stream is removed from the registry, and a new stream is created in its place.
     * Otherwise the existing stream is rewritten in place.
     */
    final void saveMetadata() {
        PdfStream metaObject = null;

        if(engineImg.getDictionary().containsKey("Metadata")) {
            PdfObjectRef pref = engineImg.getDictionary().find("Metadata").toReference();
            if (pref != null) {
                metaObject = pref.getStreamObject();
                if (metaObject == null) {
                    getImageObject().getRegistry().removeObject(pref);
                }
            }
        }

        // The XMP is serialized into memory first, so the same bytes serve both the new-stream and
        // the rewrite path.
        MemoryStream outs = new MemoryStream();
        metadata.getXmp().writeToStream(outs, null);
        if (metaObject == null) {
            metaObject = PdfObjectFactory.createStream(TypeHelper.asType(getImageObject(), PdfCatalog.class),
                    0, outs.toArray(), true);
        }
        else {
            FilterType filter = FilterFactory.create(0);
            DeflaterFactory.create(0);
            PdfDictionary dict = new PdfDictionary(TypeHelper.asType(metaObject, PdfCatalog.class));
            metaObject.getStreamData().writeEntry(filter, dict, outs);
        }

        // Set on both paths, so a newly created stream becomes reachable from the image
        // dictionary; Type and Subtype are then marked as Metadata and XML.
        getImageObject().getDictionary().put(
                "Metadata", metaObject.toReference());

        metaObject.put("Type", new PdfName2("Metadata"));
        metaObject.put("Subtype", new PdfName2("XML"));
    }

    /**
     * Returns the metadata of this PDF image
     */
    public final Metadata getMetadata() {
        // Loads lazily and can return null when the image has no Metadata stream.
        return loadMetadata();
    }
}
