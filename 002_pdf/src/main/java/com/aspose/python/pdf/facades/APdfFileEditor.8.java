package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.DestinationFactory;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.MarkupAnnotation;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.NamedDestination;
import com.aspose.python.pdf.OutlineCollection;
import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfFontName;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.itemindex.Page2;
import com.aspose.python.pdf.internal.itemindex.PageObjectArray;
import com.aspose.python.pdf.internal.itemindex.RectangleArray;
import com.aspose.python.pdf.internal.types.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.IO.FileParameter;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;

abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor
{

    static final String INVALID_PAGE_RANGE = "Invalid page range";


    private boolean cancelRequested = false;
    private boolean checkBounds = true;
    protected SaveOptions saveOptions = new PdfSaveOptions();
    protected boolean optimizeSize = false;
    private boolean keepContents = true;

    private boolean autoMerge = true;

    private GenericList<PdfFileEditor.CorruptedItem> corruptedItems = null;

    /**
     * Set only by the resizeContentsWithNormalization overloads, and reset in their finally
     * blocks, so a failed resize never leaves it on.
     */
    private boolean concatenationInProgress = false;

    // Write-only stream that discards the data and only tracks its position
    private static class DiscardingStream extends Stream
    {
        private long position = 0L;

        @Override
        public boolean canRead()
        {
            return false;
        }

        @Override
        public boolean canWrite()
        {
            return true;
        }

        @Override
        public boolean canSeek()
        {
            return false;
        }

        @Override
        public long getLength()
        {
            return this.position;
        }

        @Override
        public void setLength(long value)
        {
            throw new NotSupportedException3();
        }

        @Override
        public long getPosition()
        {
            return this.position;
        }

        @Override
        public void setPosition(long value)
        {
            this.position = value;
        }

        @Override
        public int read(byte[] buffer, int offset, int count)
        {
            throw new NotSupportedException3();
        }

        /**
         * Written bytes are dropped. The position changes only through setPosition and seek, never
         * through writes.
         */
        @Override
        public void write(byte[] buffer, int offset, int count)
        {

        }

        @Override
        public long seek(long offset, int origin)
        {
            // Origin 0 is absolute and 1 is relative. Seeking from the end throws, and any other
            // origin leaves the position as it is.
            switch(origin)
            {
                case 0: // begin
                    this.position = offset;
                    break;
                case 1: // current
                    this.position += offset;
                    break;
                case 2: // end
                    throw new NotSupportedException3();
                default:
                    break;
            }

            return this.position;
        }

        @Override
        public void flush()
        {
        }
    }

    /**
     * Keeps only the renamed names that some link or outline actually points to. An empty input
     * map is returned as the same instance, not a copy.
     */
    private HashDictionary<String, String> retainReferencedDestinations(IDocument doc, PdfObjectRef newPdfObjectRef, HashDictionary<String, String> renamedNames)
    {
        if (renamedNames.size() == 0)
            return renamedNames;

        // Links are scanned first, and the scan also rewrites each matching link action to the new
        // name. Outlines are only read.
        HashSet<String> referencedNamesInLinks = this.collectLinkDestinations(newPdfObjectRef, renamedNames);

        HashSet<String> referencedNamesInOutlines = this.collectOutlineDestinations(doc.getOutlines(), renamedNames);

        HashDictionary<String, String> remappedNames = new HashDictionary<String, String>();

        Iterator itKey = renamedNames.getKeys().iterator();
        try {

            while (itKey.hasNext()) {
                String source = (java.lang.String) itKey.next();
                if (referencedNamesInLinks.contains(source) || referencedNamesInOutlines.contains(source))
                    remappedNames.set_Item(source, renamedNames.get_Item(source));
            }
        } finally {
            if (TypeHelper.isInstanceOf(itKey, Disposable.class))
                ((Disposable) itKey).dispose();
        }

        return remappedNames;
    }

    /**
     * The returned map holds only names that had to change. Each chosen name is added to original,
     * so later names also avoid it.
     */
    private HashDictionary<String, String> uniquifyNames(GenericList2<String> collected, HashSet<String> original)
    {
        HashDictionary<String, String> renamedNames = new HashDictionary<String, String>();
        Iterator itSourceName = collected.iterator();
        try {

            while (itSourceName.hasNext()) {
                String sourceName = (java.lang.String) itSourceName.next();
                String name = sourceName;
                int nameIndex = 1;
                String uniqueName = null;
                // original.add fails while the name is taken, and each retry adds a suffix. If
                // "Intro" and "Intro:1" are both taken, the result is "Intro:2". A name repeated
                // in collected is renamed the second time, and the map keeps the last rename for
                // that key.
                while (!original.add(name))
                {
                    name = StringHelper.concat(new String[] { sourceName, ":", Int32.toString(nameIndex++) });
                    uniqueName = name;
                }

                if (uniqueName != null)
                    renamedNames.set_Item(sourceName, uniqueName);
            }
        } finally {
            if (TypeHelper.isInstanceOf(itSourceName, Disposable.class))
                ((Disposable) itSourceName).dispose();
        }

        return renamedNames;
    }

    private HashSet<String> collectLinkDestinations(PdfObjectRef pdfObjectRef, HashDictionary<String, String> renamedNames)
    {
        HashSet<String> linkDestinations = new HashSet<String>();
        PageObjectArray array = PdfObjectFactory.createContentWrapper(pdfObjectRef);

        int count = countPages(array);
        // Pages are 1-based. The scan stops at the first missing page rather than skipping it.
        for (int i = 1; i <= count; i++)
        {
            Page2 page = array.get(i);
            if (page == null)
            {
                break;
            }
            if (page.getPageDict() != null && page.getPageDict().getAnnotations() != null)
            {
                remapLinkDestinations(renamedNames, linkDestinations, page);
            }
        }

        return linkDestinations;
    }

    /**
     * Skips annotations that have no action dictionary, no named destination, or a name that was
     * not renamed. The old name is recorded before D is replaced.
     */
    private void remapLinkDestinations(HashDictionary<String, String> renamedNames, HashSet<String> linkDestinations, Page2 page)
    {
        for (ContentItem annotItem : page.getPageDict().getAnnotations())
        {
            PdfDictionary annotationDict = annotItem.asDictionary();
            if (!annotationDict.hasKey("A"))
            {
                continue;
            }
            PdfDictionary actionDict = annotationDict.get("A").asDictionary();
            if (actionDict == null)
                continue;

            NamedDestination namedDest;
            namedDest = TypeHelper.castTo(DestinationFactory.create(actionDict.get("D")), NamedDestination.class);
            if (namedDest == null)
                continue;

            String[] newDestStringBox = { null };
            if (!renamedNames.tryGetValue(namedDest.getName(), newDestStringBox))
            {
                continue;
            }

            linkDestinations.add(namedDest.getName());

            // The replacement keeps the form of the original entry, either a name object or a
            // named reference tied to this page. For any other item type the name is recorded but
            // D is left unchanged.
            ContentItem destStringItem = InternalHelper.getEngineItem(namedDest);
            if (destStringItem instanceof PdfFontName)
            {
                actionDict.put("D", PdfObjectFactory.createNameObject(newDestStringBox[0]));
            }
            else if (destStringItem instanceof PdfName)
            {
                actionDict.put("D", PdfObjectFactory.createNamedReference(newDestStringBox[0], page));
            }
        }
    }

    private HashSet<String> collectOutlineDestinations(OutlineCollection outlineCollection, HashDictionary<String, String> renamedNames)
    {
        HashSet<String> outlineDestinations = new HashSet<String>();
        Iterator itOutline = outlineCollection.iterator();
        while (itOutline.hasNext()) {
            OutlineItemCollection item = (OutlineItemCollection) itOutline.next();

            collectOutlineItemDestinations(item, renamedNames, outlineDestinations);
        }

        return outlineDestinations;
    }

    /**
     * A named destination can sit directly under Dest or inside the A action's D entry, so both
     * are checked. Children are then visited recursively.
     */
    private void collectOutlineItemDestinations(OutlineItemCollection item, HashDictionary<String, String> renamedNames, HashSet<String> outlineDestinations)
    {
        if (item.getEngineDict().hasKey("Dest"))
        {
            NamedDestination namedDest;
            namedDest = TypeHelper.castTo(DestinationFactory.create(item.getEngineDict().get("Dest")), NamedDestination.class);
            if (namedDest != null && renamedNames.containsKey(namedDest.getName()))
                outlineDestinations.add(namedDest.getName());
        }

        if (item.getEngineDict().hasKey("A"))
        {
            if (item.getEngineDict().get("A").asDictionary() != null)
            {
                PdfDictionary aDict = item.getEngineDict().get("A").asDictionary();
                if (aDict.hasKey("D"))
                {
                    NamedDestination namedDest;
                    namedDest = TypeHelper.castTo(DestinationFactory.create(aDict.get("D")), NamedDestination.class);
                    if (namedDest != null && renamedNames.containsKey(namedDest.getName()))
                        outlineDestinations.add(namedDest.getName());
                }
            }
        }

        Iterator itItem = item.iterator();
        while (itItem.hasNext()) {
            OutlineItemCollection subItem = (OutlineItemCollection) itItem.next();

            collectOutlineItemDestinations(subItem, renamedNames, outlineDestinations);
        }
    }


    // true when the total size has more than ten decimal digits
    private boolean isTooLarge(FileParameter[] files)
    {
        // Ten digits means 10,000,000,000 bytes or more is too large. 9,999,999,999 passes and
        // 10,000,000,000 does not.
        long totalLegth = 0;
        for (FileParameter file : files)
        {
            totalLegth += file.getSize();
        }

        String lengthStr = Int64.toString(totalLegth, "D");
        return lengthStr.length() > 10;
    }

    /**
     * Invalid files are dropped silently, so the result can be shorter than filePaths and its
     * indices need not match.
     */
    private FileParameter[] createStreams(String[] filePaths)
    {
        GenericList<FileParameter> res = new GenericList<FileParameter>(filePaths.length);
        for (String fileName : filePaths)
        {
            FileParameter fp = new FileParameter(fileName);
            if (fp.isValid())
            {
                res.addItem(fp);
            }
        }
        return res.toArray(new FileParameter[0]);
    }

    /**
     * A dictionary that has a Matrix gets it replaced by an array built from tx and ty, and its
     * nested dictionaries are not visited. Otherwise every dictionary value is searched
     * recursively.
     */
    private void scaleMatrix(PdfDictionary dict, double tx, double ty)
    {
        if (dict.hasKey("Matrix"))
        {
            PdfArray matrix = new PdfArray(TypeHelper.<PdfCatalog>castTo(dict, PdfCatalog.class));

            matrix.add(new PdfNumber(tx));
            matrix.add(new PdfNumber(0.0));

            matrix.add(new PdfNumber(0.0));
            matrix.add(new PdfNumber(ty));

            dict.put("Matrix", matrix);
        }
        else
        {
            Iterator it = dict.getKeys().iterator();
            while (it.hasNext()) {
                String key = (java.lang.String) it.next();

                if (dict.get(key).asDictionary() != null)
                {
                    scaleMatrix(dict.get(key).asDictionary(), tx, ty);
                }
            }
        }
    }

    /**
     * A null page list means every page. The result is always true, so failures surface only as
     * exceptions.
     */
    public boolean resizeContents(InputStream inputStream, OutputStream outputStream, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        IDocument doc = new Document(inputStream);
        if (source_pages == null)
        {
            source_pages = buildPageNumbers(1, doc.getPages().size());
        }
        resizeContents(doc, source_pages, param);
        doc.save(outputStream);

        return true;
    }

    @Override
    public boolean resizeContents(InputStream inputStream, OutputStream outputStream, int[] source_pages, double newWidth, double newHeight)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSize(newWidth, newHeight));
    }

    @Override
    public boolean resizeContentsPct(InputStream inputStream, OutputStream outputStream, int[] source_pages, double scaleX, double scaleY)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSizePercent(scaleX, scaleY));
    }

    @Override
    public boolean addMargins(InputStream inputStream, OutputStream outputStream, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.margins(left, right, top, bottom));
    }

    @Override
    public boolean addMarginsPct(InputStream inputStream, OutputStream outputStream, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inputStream, outputStream, source_pages, IPdfFileEditor.ContentsResizeParameters.marginsPercent(left, right, top, bottom));
    }

    @Override
    public boolean resizeContents(String inPdfFile, String outPdfFile, int[] source_pages, double newWidth, double newHeight)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSize(newWidth, newHeight));
    }

    @Override
    public boolean resizeContentsPct(String inPdfFile, String outPdfFile, int[] source_pages, double scaleX, double scaleY)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.contentSizePercent(scaleX, scaleY));
    }

    @Override
    public boolean addMargins(String inPdfFile, String outPdfFile, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.margins(left, right, top, bottom));
    }

    @Override
    public boolean addMarginsPct(String inPdfFile, String outPdfFile, int[] source_pages, double left, double right, double top, double bottom)
    {
        return resizeContents(inPdfFile, outPdfFile, source_pages, IPdfFileEditor.ContentsResizeParameters.marginsPercent(left, right, top, bottom));
    }

    public boolean resizeContents(String inPdfFile, String outPdfFile, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        IDocument doc = new Document(inPdfFile);
        if (source_pages == null)
        {
            source_pages = buildPageNumbers(1, doc.getPages().size());
        }
        resizeContents(doc, source_pages, param);
        doc.save(outPdfFile);

        return true;
    }

    /**
     * The flag makes each page refresh its normalized content data before that content is wrapped
     * into a form.
     */
    public void resizeContentsWithNormalization(IDocument doc, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        try
        {
            this.concatenationInProgress = true;
            resizeContents(doc, source_pages, param);
        }
        finally
        {
            this.concatenationInProgress = false;
        }
    }

    public void resizeContents(IDocument doc, int[] source_pages, IPdfFileEditor.ContentsResizeParameters param)
    {
        // Each startOperation is paired with the endOperation in the finally block, even when a
        // page index is rejected.
        Document.startOperation();
        try {
        Copier copier = createCopier(TypeHelper.<PdfCatalog>castTo(doc.getEngineDoc().getCatalog(), PdfCatalog.class));

        // When optimizeSize is on, the copier reuses streams.
        copier.setReuseStreams(this.getOptimizeSize());
        if (source_pages == null)
        {
            source_pages = buildPageNumbers(1, doc.getPages().size());
        }
        for (int pageIndex : source_pages)
        {
            // Pages are checked one at a time. Pages listed before a bad index have already been
            // resized when the exception is thrown.
            if (pageIndex < 1 || pageIndex > doc.getPages().size())
            {
                throw new ArgumentException2(StringHelper.format("Invalid page index: {0}. Page index must be in the following range: 1 : {1}",
                        new Object[] { Integer.valueOf(pageIndex), Integer.valueOf(doc.getPages().size()) }));
            }

            Page pageToResize = doc.getPages().get_Item(pageIndex);

            if(this.concatenationInProgress)
                pageToResize.getContents().updateNormalizedData();

            // The form is built from the current page content and registered in the page's own
            // resources. This must happen before the contents are cleared below.
            XForm form = createPageForm(pageToResize, doc, copier);

            pageToResize.getResources().getForms().add(form);

            Rectangle pageBox = pageToResize.getRect();
            // Row 0 is x and row 1 is y. Column 1 is the content size, and columns 0 and 2 are
            // added around it. For a 600-wide page, {50, 500, 50} gives newWidth 600, scaleX
            // 500/600 ≈ 0.833 and tx 50.
            double[][] resizeParam = param.calculate(pageBox.getWidth(), pageBox.getHeight());
            double newWidth = 0.0, newHeight = 0.0;
            for(int k = 0; k <= 2; k++)
            {
                newWidth += resizeParam[0][k];
                newHeight += resizeParam[1][k];
            }

            double scaleX = resizeParam[0][1] / pageBox.getWidth();
            double scaleY = resizeParam[1][1] / pageBox.getHeight();
            double tx = resizeParam[0][0];
            double ty = resizeParam[1][0];
            Matrix m = new Matrix(new double[] { scaleX, 0.0, 0.0, scaleY, tx, ty });


            // The old operators are replaced by one save / transform / draw-form / restore
            // sequence, so the form is drawn scaled and shifted by m.
            pageToResize.getContents().clear();

            pageToResize.getContents().add(new GSave());
            pageToResize.getContents().add(new ConcatenateMatrix(m));
            pageToResize.getContents().add(new Do(form.getName()));
            pageToResize.getContents().add(new GRestore());


            // When the content is not scaled (within 0.001), the scale is taken as the page growth
            // instead. The media box cap below then follows the new page size, not 1.
            Rectangle mediaBox = pageToResize.getMediaBox();

            // here we either enforce requested content size or we preserve the one, if no changes were requested...

            if(Math.abs(scaleX - 1) < 0.001)
                scaleX = newWidth/pageBox.getWidth();
            if(Math.abs(scaleY - 1) < 0.001)
                scaleY = newHeight/pageBox.getHeight();

            // the new size never exceeds the scaled media box
            newWidth = MathHelper.min(newWidth, mediaBox.getWidth() * scaleX);
            newHeight = MathHelper.min(newHeight, mediaBox.getHeight() * scaleY);

            // anchor is always at the media box origin
            Rectangle newPageBox = new Rectangle(
                    mediaBox.getLLX(),
                    mediaBox.getLLY(),
                    mediaBox.getLLX() + newWidth,
                    mediaBox.getLLY() + newHeight);

            // The old rectangle must be read before setRect, because the crop box is mapped from
            // it.
            Rectangle oldRect = pageToResize.getRect();

            pageToResize.setRect(newPageBox);
            // A crop box is mapped only if one is present, so none is ever added.
            if (pageToResize.getCropBox() != null)
                pageToResize.setCropBox(mapRectangle(oldRect, mediaBox, newPageBox));


            // the BBox of every form of the page is mapped onto the new page box

            if (pageToResize.getEnginePage().getPageDict().getForms()  != null)
            {
                for (ContentItem formItem : pageToResize.getEnginePage().getPageDict().getForms())
                {
                    PdfDictionary formDict = formItem.asDictionary();
                    this.scaleBBox(formDict, pageBox, newPageBox);
                }
            }

            Iterator it = pageToResize.getAnnotations().iterator();
            while (it.hasNext()) {
                Annotation annot = (Annotation) it.next();

                // Annotations with bit 4 of their flags set (value 8, NoZoom in PDF) keep their
                // position and size. Only the others follow m.
                if((annot.getFlags() & 1 << 3) == 0)
                {
                    annot.changeAfterResize(m);
                }

                // Markup annotations always have their appearance rebuilt, even those not moved
                // above.
                if (annot instanceof MarkupAnnotation)
                    InternalHelper.refreshAppearance(annot);
            }
        }
        }finally
        {
            Document.endOperation();
        }
    }

    private void scaleBBox(PdfDictionary formDict, Rectangle originalPageArea, Rectangle newPageArea)
    {
        // A null form or a form without a BBox is left alone.
        if (formDict == null || !formDict.hasKey("BBox"))
            return;

        RectangleArray formRect = new RectangleArray(formDict.get("BBox").asArray());

        Rectangle res = mapRectangle(
                new Rectangle(formRect.getLeft(), formRect.getBottom(), formRect.getRight(), formRect.getTop()),
                originalPageArea,
                newPageArea);

        // The BBox is changed in place through its array wrapper, so no new entry is put into the
        // form dictionary.
        formRect.setLeft(res.getLLX());
        formRect.setBottom(res.getLLY());
        formRect.setRight(res.getURX());
        formRect.setTop(res.getURY());
    }

    /**
     * Maps source from srcReference onto dstReference, scaling its width and height by the ratio
     * of the reference sizes. A zero-width or zero-height reference makes those sizes infinite or
     * NaN.
     */
    private Rectangle mapRectangle(Rectangle source, Rectangle srcReference, Rectangle dstReference)
    {
        // A source that already matches the reference within 0.001 returns dstReference itself,
        // not a copy.
        if (source.nearEquals(srcReference, 0.001))
            return dstReference;

        // For example, a 100-wide source with references 600 and 660 wide becomes 110 wide.
        double w = source.getWidth() * (dstReference.getWidth() / srcReference.getWidth());
        double h = source.getHeight() * (dstReference.getHeight() / srcReference.getHeight());
        if (AnnotationValueHelper.isClose(source.getLLX(), srcReference.getLLX())
                && AnnotationValueHelper.isClose(source.getLLY(), srcReference.getLLY()))
        {
            // snap to LL corner
            return new Rectangle(
                    dstReference.getLLX(),
                    dstReference.getLLY(),
                    dstReference.getLLX() + w,
                    dstReference.getLLY() + h);
        }
        else if (AnnotationValueHelper.isClose(source.getURX(), srcReference.getURX())
                && AnnotationValueHelper.isClose(source.getURY(), srcReference.getURY()))
        {
            // snap to UR corner
            return new Rectangle(
                    dstReference.getURX() - w,
                    dstReference.getURY() - h,
                    dstReference.getURX(),
                    dstReference.getURY());
        }
        else
        {
            // center
            Point srcSize = srcReference.center();
            Point dstSize = dstReference.center();
            Point center = source.center();
            // The center is scaled by the ratio of the reference centers. With reference centers
            // (300, 400) and (330, 400), a source centered at (100, 200) moves to (110, 200).
            center = new Point(center.getX() * dstSize.getX() / srcSize.getX(), center.getY() * dstSize.getY() / srcSize.getY());
            return new Rectangle(
                    center.getX() - w / 2,
                    center.getY() - h / 2,
                    center.getX() + w / 2,
                    center.getY() + h / 2);
        }
    }

    /**
     * Resizes every page, from 1 to the page count.
     */
    public void resizeContents(Document doc, IPdfFileEditor.ContentsResizeParameters param)
    {
        this.resizeContents(doc, buildPageNumbers(1, doc.getPages().size()), param);
    }

    public void resizeContentsWithNormalization(Document doc, IPdfFileEditor.ContentsResizeParameters param)
    {
        try {
            this.concatenationInProgress = true;
            this.resizeContents(doc, buildPageNumbers(1, doc.getPages().size()), param);
        } finally {
            this.concatenationInProgress = false;
        }
    }
}
