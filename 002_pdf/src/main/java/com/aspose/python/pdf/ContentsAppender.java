/*
 * Collects operators or raw code to be placed before and after the existing content of a page or
 * form, and writes them into that content when updateData runs. appendToBegin queues operators for
 * a prefix and appendToEnd queues them for a suffix; beginCode and endCode, when set, are written
 * in place of the matching operator list. For a page, the prefix and suffix become separate
 * streams inserted at the front and end of the Contents array. For a form, prefix, form data and
 * suffix are joined into one stream. suppressUpdate and resumeUpdate keep a counter that defers
 * updateData while it is positive.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.streams.ImageStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class ContentsAppender {

    /**
     * Each constructor sets only one of page and xForm, and updateData chooses its branch by
     * whether page is null.
     */
    private Page page;
    private XForm xForm;
    /**
     * Operators for the prefix; appendToBegin inserts at index 0, so queuing A and then B writes B
     * before A.
     */
    private GenericList<Operator> beginOperators = new GenericList<Operator>();
    /**
     * Operators for the suffix, kept in call order because appendToEnd adds at the tail.
     */
    private GenericList<Operator> endOperators = new GenericList<Operator>();
    /**
     * When non-null, this text is encoded as ASCII and written instead of beginOperators; those
     * operators are then discarded by the clear in updateData.
     */
    private String beginCode = null;
    private String endCode = null;
    /**
     * suppressCount is the nesting depth of suppressUpdate calls; pendingUpdate counts the
     * updateData calls made meanwhile, and only whether it is above zero is tested.
     */
    private int suppressCount = 0;
    private int pendingUpdate = 0;
    /**
     * CR LF pair that separates the prefix, the existing content and the suffix.
     */
    private static byte[] newLine = { 0x0d, 0x0a };

    public ContentsAppender(Page page) {
        this.page = page;
    }

    public ContentsAppender(XForm xForm) {
        this.xForm = xForm;
    }

    public GenericList<Operator> getBeginOperators() {
        return beginOperators;
    }

    public String getBeginCode() {
        return beginCode;
    }

    public void setBeginCode(String value) {
        beginCode = value;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String value) {
        endCode = value;
    }

    public GenericList<Operator> getEndOperators() {
        return endOperators;
    }

    public void appendToEnd(Operator op) {
        endOperators.addItem(op);
    }

    public void appendToEnd(Operator[] op) {
        endOperators.addRange(op);
    }

    public void appendToEnd(GenericList<Operator> ops) {
        endOperators.addRange(ops);
    }

    public void appendToBegin(Operator op) {
        beginOperators.insertItem(0, op);
    }

    /**
     * The array keeps its own order, but as a block it goes ahead of every operator already
     * queued.
     */
    public void appendToBegin(Operator[] op) {
        beginOperators.insertRange(0, GenericList.fromJava(java.util.Arrays.asList(op)));
    }

    public void appendToBegin(GenericList<Operator> ops) {
        beginOperators.insertRange(0, ops);
    }

    public void suppressUpdate() {
        suppressCount++;
    }

    /**
     * Each call must pair with a suppressUpdate; one deferred update runs when the count returns
     * to zero, however many updateData calls were deferred.
     */
    public void resumeUpdate() {
        suppressCount--;
        if (suppressCount == 0 && pendingUpdate > 0) {
            updateData();
            pendingUpdate = 0;
        }
    }

    /**
     * Wraps an item in a new indirect reference with generation 0, numbered by the next free
     * object number from the registry of the catalog the item is cast to.
     */
    private PdfObjectRef createStreamObject(ContentItem contentItem) {
        PdfCatalog doc = TypeHelper.cast(contentItem, PdfCatalog.class);

        return new PdfReference(doc, doc.getRegistry().getNextObjectNumber(), 0, contentItem);
    }

    public void updateData() {
        if (suppressCount > 0) {
            pendingUpdate++;
            return;
        }

        // With a page that has no Contents entry the method returns before the clearing below, so
        // queued operators and code stay for a later call.
        ContentItem engineObj = (null != page ? page.getEngineDict().get("Contents") : xForm.engineObj);

        if (null == engineObj) return;
        // Each new stream is written Flate-compressed (PdfStream.setData records the filter with
        // the bytes it encodes, so they agree).

        if (null != page) {
            // Edits made through the page's contents collection are flushed first, so the new
            // streams surround up-to-date content.
            if (page.isContentsModified())
                page.getContents().updateData();
            // A single Contents stream is wrapped in an array holding a reference to it, so
            // streams can be added on both sides; Contents is then replaced by a reference to that
            // array and read again.
            if (engineObj.getArray() == null) {
                PdfArray contentArray = new PdfArray(TypeHelper.cast(engineObj, PdfCatalog.class));
                PdfObjectRef contentObject = page.getEngineDict().get("Contents").toReference();

                // A direct stream with no reference of its own is given a fresh object number.
                if (null == contentObject)
                    contentObject = createStreamObject(engineObj);

                // A reference to an empty object ends the method here, leaving the queued
                // operators and code in place.
                if (TypeHelper.isInstance(
                        contentObject.getTarget(), PdfEmptyObject.class))
                    return;
                contentArray.add((ContentItem) contentObject);
                TypeHelper.cast(page.getEnginePage(), ContentItem.class).getDictionary().set("Contents",
                        createStreamObject(contentArray));
                engineObj = page.getEngineDict().get("Contents");
            }

            // The prefix goes in as its own stream at index 0, so it runs before every existing
            // stream; an empty prefix adds no stream.
            byte[] tempBuff = buildBeginContent();
            if (tempBuff != null && tempBuff.length > 0) {
                PdfStream beginStream = new PdfStream(TypeHelper.cast(engineObj, PdfCatalog.class));

                beginStream.setData(tempBuff, true);
                engineObj.getArray().insert(0, createStreamObject(beginStream));
            }

            // The suffix stream is added last, after all existing streams.
            tempBuff = buildEndContent();
            if (tempBuff != null && tempBuff.length > 0) {
                PdfStream endStream = new PdfStream(TypeHelper.cast(engineObj, PdfCatalog.class));

                endStream.setData(tempBuff, true);
                engineObj.getArray().add(createStreamObject(endStream));
            }

        } else {
            // A form has a single stream, so the prefix, the form's decoded data and the suffix
            // are joined in that order and written back into the same stream.
            byte[] pict;
            int bytesRead;
            MemoryStream memoryStream = new MemoryStream();
            pict = buildBeginContent();
            if (null != pict)
                memoryStream.write(pict, 0, pict.length);
            // the whole decoded content is copied to the memory stream
            byte[] buff = engineObj.getStream().getData();
            memoryStream.write(buff, 0, buff.length);

            pict = buildEndContent();
            if (null != pict)
                memoryStream.write(pict, 0, pict.length);
            engineObj.getStream().setData(memoryStream.toArray(), true);
        }

        // The lists are cleared only after writing, so a later call does not emit the same
        // operators twice. beginCode and endCode are cleared here too, so they are written once.
        endOperators.clear();
        beginOperators.clear();
        beginCode = null;
        endCode = null;
        // The flag is read before setContentsModified(false) resets it, so freeMemory runs only
        // when the contents collection was not modified.
        if (null != page) {
            if (!page.isContentsModified())
                page.freeMemory();
            page.setContentsModified(false);
        }
    }


    /**
     * Merges every stream of the page's Contents into one stream framed by the prefix and suffix,
     * so it needs the page constructor.
     */
    public void updateDataOld() {
        if (suppressCount > 0) {
            pendingUpdate++;
            return;
        }
        ContentItem engineObj = page.getEngineDict().get("Contents");

        PdfDictionary resources = new PdfDictionary(TypeHelper.cast(engineObj, PdfCatalog.class));
        // Keys of the Contents stream, or of the first array item that has a stream, are copied
        // into a local dictionary.
        if (engineObj.getArray() == null || engineObj.getArray().getCount() <= 0) {
            for (String res : (java.lang.Iterable<String>) engineObj.getStream().getKeys())
                resources.put(res,
                        engineObj.getStream().get(res));
        } else {
            PdfStream inheritedResource = null;

            for (Object t : engineObj.getArray()) {
                if (TypeHelper.isInstance(t, ContentItem.class)) {
                    if (TypeHelper.cast(t, ContentItem.class).getStream() != null) {
                        inheritedResource = TypeHelper.cast(t, ContentItem.class).getStream();
                        break;
                    }
                }
            }

            if (inheritedResource != null) {
                for (String res : (java.lang.Iterable<String>) inheritedResource.getKeys())
                    resources.put(res, inheritedResource.get(res));
            }
        }

        GenericList<ContentItem> contentForAppend = new GenericList<ContentItem>();
        GenericList<PdfObjectRef> pictsForClear = new GenericList<PdfObjectRef>();
        PdfStream contents;

        // Items are removed from the front until the array is empty; those with a stream are kept
        // for merging, and one new indirect stream is then added to receive the merged bytes.
        if (engineObj.isArray()) {
            ContentArray contentArray = engineObj.getArray();

            while (contentArray.getCount() > 0) {
                if (contentArray.get(0).getStream() != null)
                    contentForAppend.addItem(contentArray.get(0));
                if (contentArray.get(0).isReference())
                    pictsForClear.addItem(contentArray.get(0).toReference());
                engineObj.getArray().removeAt(0);
            }
            contents = new PdfStream(TypeHelper.cast(engineObj, PdfCatalog.class));
            PdfCatalog c = TypeHelper.cast(engineObj, PdfCatalog.class);
            PdfObjectRef foo = PdfObjectFactory.createIndirectObject(c, c.getRegistry().getNextObjectNumber(), 0, contents);

            engineObj.getArray().add(foo);
        } else {
            contentForAppend.addItem(engineObj.getStream());
            contents = engineObj.getStream();
        }

        MemoryStream ms = new MemoryStream();
        int bufLength = 4 * 1024;
        byte[] buf = new byte[bufLength];
        Stream stream;

        // Each stream's decoded data is followed by CR LF, so adjacent streams cannot run
        // operators together: streams "q" and "Q" give "q\r\nQ\r\n".
        for (ContentItem ci : contentForAppend) {
            byte[] picture = ci.getStream().getData();
            ms.write(picture, 0, picture.length);
            ms.write(newLine, 0, newLine.length);
        }
        ms.seek(0, 0);
        MemoryStream temp = new MemoryStream();

        // The final layout is the prefix, then the merged streams, then the suffix.
        byte[] tempBuff = buildBeginContent();
        temp.write(tempBuff, 0, tempBuff.length);
        tempBuff = new byte[(int) ms.getLength()];
        ms.read(tempBuff, 0, TypeHelper.castToInt(ms.getLength(), 11));
        temp.write(tempBuff, 0, tempBuff.length);
        tempBuff = buildEndContent();
        temp.write(tempBuff, 0, tempBuff.length);
        temp.close();
        contents.setData(temp.toArray(), true);
        contentForAppend.clear();
        contentForAppend = null;
        ms.close();
        ms = null;
        temp.close();
        temp = null;
        pictsForClear = null;
        endOperators.clear();
        beginOperators.clear();
        beginCode = null;
        endCode = null;
    }

    /**
     * endCode takes precedence over the operator list; with neither, an empty array is returned,
     * which updateData treats as no suffix. The suffix opens with CR LF, so its first operator
     * starts on a new line after the existing content.
     */
    private byte[] buildEndContent() {
        if (endCode != null)
            return CodePageEncoding.getAscii().getBytes(endCode);
        if (getEndOperators().size() == 0)
            return new byte[0];
        MemoryStream target = new MemoryStream();

        target.write(newLine, 0, SystemArray.wrap(newLine).getLength());
        for (Operator op : endOperators) {
            // When a page is set, operators are bound to its engine page before they are written.
            if (null != page)
                op.bindEnginePage(page.getEnginePage());
            writeOperator(op, target);
        }

        return target.toArray();
    }

    /**
     * Works like buildEndContent, except the CR LF comes after the operators, so the existing
     * content that follows starts on its own line.
     */
    private byte[] buildBeginContent() {
        if (beginCode != null)
            return CodePageEncoding.getAscii().getBytes(beginCode);
        if (getBeginOperators().size() == 0)
            return new byte[0];
        MemoryStream target = new MemoryStream();
        for (Operator op : beginOperators) {
            if (null != page)
                op.bindEnginePage(page.getEnginePage());
            writeOperator(op, target);
        }
        target.write(newLine, 0, newLine.length);
        target.close();

        return target.toArray();
    }

    /** Writes the operator as the contents hold it (its command's text), on a line of its own. */
    private static void writeOperator(Operator op, MemoryStream target) {
        // Uses the operator's written command text when there is one and its toString otherwise;
        // ISO-8859-1 maps each char below 256 to a single byte.
        com.aspose.python.pdf.internal.annotations.Command command = op.getWrittenCommand();
        byte[] text = ((command != null ? command.toString() : op.toString()) + "\n")
                .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        target.write(text, 0, text.length);
    }
}
