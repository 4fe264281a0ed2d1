package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.PdfSaveOptions;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfDictionaryValue;
import com.aspose.python.pdf.internal.dashing.PdfFontName;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.text.Encoding;
import com.aspose.python.pdf.internal.util.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor {
    private static final Logger LOGGER = LoggerFactory.getLogger(APdfFileEditor.class.getName());

    static final String INVALID_PAGE_RANGE = "Invalid page range";
    private boolean secondaryFlag = false;
    private boolean primaryFlag = true;
    /**
     * Replaced by the running counter inside the unique suffix.
     */
    protected static final String PAGE_NUMBER_PLACEHOLDER = "%NUM%";
    protected PdfFormat convertToFormat = PdfFormat.v_1_7;
    protected boolean appendMode = false;
    protected SaveOptions saveOptions = new PdfSaveOptions();
    protected boolean optimizeSize = false;
    protected String conversionError = null;
    private boolean defaultFlag = true;
    private boolean extraFlag = false;
    private GenericList<PdfFileEditor.CorruptedItem> corruptedItems = null;
    private int corruptedFileAction = 0;

    // Places the pages of all documents side by side (horizontal) or stacked (vertical) on new pages.
    private void arrangePages(GenericList<IDocument> list, IDocument resultDocument, boolean horizontal) {
        GenericList<Copier> copiers = new GenericList<>();
        // Sizes are taken from page 1 of each document only, and documents without pages add
        // nothing. Example: first pages of 600x800 and 400x500 give 1000x800 horizontally and
        // 600x1300 vertically.
        double totalHeight = 0, maxWidth = 0, totalWidth = 0, maxHeight = 0;
        int maxPageCount = 0;
        for (int i = 0; i < list.size(); i++) {
            IDocument document = TypeHelper.castTo(list.get_Item(i), IDocument.class);
            // One Copier per source document, all writing into the result catalog. Index i of
            // copiers matches index i of list and is reused for every result page.
            copiers.addItem(new Copier(TypeHelper.castTo(resultDocument.getEngineDoc().getCatalog(), PdfCatalog.class)));
            if (maxPageCount < document.getPages().size())
                maxPageCount = document.getPages().size();
            if (document.getPages().size() > 0) {
                Page p = document.getPages().get_Item(1);
                totalWidth += p.getRect().getWidth();
                totalHeight += p.getRect().getHeight();
                if (maxWidth < p.getRect().getWidth())
                    maxWidth = p.getRect().getWidth();
                if (maxHeight < p.getRect().getHeight())
                    maxHeight = p.getRect().getHeight();
            }
        }

        Rectangle rect = null;
        if (horizontal) {
            rect = new Rectangle(0, 0, totalWidth, maxHeight);
        } else {
            rect = new Rectangle(0, 0, maxWidth, totalHeight);
        }

        // The result gets as many pages as the longest input document.
        for (int pageNum = 1; pageNum <= maxPageCount; pageNum++) {
            resultDocument.getPages().add().setRect(rect);
            double left = 0, top = 0;
            if (!horizontal)
                top = rect.getHeight();
            for (int i = 0; i < list.size(); i++) {
                IDocument document = TypeHelper.castTo(list.get_Item(i), IDocument.class);
                com.aspose.python.pdf.Rectangle pageRect = null;
                if (document.getPages().size() > 0) {
                    Page p = document.getPages().get_Item(1);
                    if (!horizontal) {
                        top -= p.getRect().getHeight();
                    }
                    pageRect = new com.aspose.python.pdf.Rectangle(left, top, left + p.getRect().getWidth(),
                            top + p.getRect().getHeight());
                    placePage(document, resultDocument, pageNum, pageNum, pageRect,
                            TypeHelper.castTo(copiers.get_Item(i), Copier.class));
                    if (horizontal) {
                        left += p.getRect().getWidth();
                    }
                }
            }
        }
    }

    protected IDocument openDocumentFromPath(String inputFile) {
        return new Document(inputFile);
    }

    protected IDocument openDocumentFromStream(InputStream inputFile) {
        // The owner password is used only when opening from a stream.
        if (getOwnerPassword() == null)
            return new Document(inputFile);
        else
            return new Document(inputFile, getOwnerPassword());
    }

    protected void convertDocument(IDocument document) {
        // Conversion only happens in append mode. On failure, whatever was written to restream is
        // kept as text in conversionError before throwing.
        if (appendMode) {
            MemoryStream restream = new MemoryStream();
            if (!document.convertInternal(restream, convertToFormat, ConvertErrorAction.None)) {
                conversionError = StringHelper.normalize(Encoding.getDefault().getString(restream.toArray()));
                throw new ArgumentException2("File could not be converted into specified format");
            }
        }
    }

    protected void saveToStream(IDocument document, OutputStream stream) {
        // Conversion runs before optimization, so the optimized resources are the converted ones.
        convertDocument(document);
        if (optimizeSize) {
            document.optimizeResources();
        }
        document.save(stream);
    }

    private void prepareDocument(IDocument document) {
        convertDocument(document);
        if (optimizeSize)
            document.optimizeResources();
    }

    protected void saveToPath(IDocument document, String path) {
        prepareDocument(document);
        document.save(path);
    }

    private void saveInPlace(IDocument document) {
        prepareDocument(document);
        document.save();
    }

    protected void closeStreams(InputStream[] streams) {
        // Streams are closed only when getCloseConcatenatedStreams is set. A failing close is
        // logged and does not stop the remaining ones.
        if (getCloseConcatenatedStreams()) {
            for (InputStream stream : streams) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LOGGER.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    protected void closeStream(InputStream stream) {
        if (getCloseConcatenatedStreams()) {
            try {
                stream.close();
            } catch (IOException e) {
                LOGGER.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    protected void closeOutputStream(OutputStream stream) {
        if (getCloseConcatenatedStreams()) {
            try {
                stream.close();
            } catch (IOException e) {
                LOGGER.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    /**
     * OpenAction is replaced outright, while AA entries are merged key by key, with the source
     * overwriting equal keys.
     */
    private void copyActions(PdfDictionary source, PdfDictionary dest, Copier copier) {
        if (source.containsKey("OpenAction"))
            dest.put("OpenAction", copier.duplicate(source.get("OpenAction")));

        if (source.containsKey("AA")) {
            PdfDictionary sourceAA = source.get("AA").toDictionary();
            PdfDictionary destAA = null;
            if (dest.containsKey("AA"))
                destAA = dest.get("AA").toDictionary();
            if (destAA == null) {
                destAA = new PdfDictionaryValue(TypeHelper.castTo(dest, PdfCatalog.class));
                dest.put("AA", destAA);
            }

            Iterator iterator = sourceAA.getKeys().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                destAA.put(key, copier.duplicate(sourceAA.get(key)));
            }
        }
    }

    /**
     * Recursive merge in which existing entries of "to" win. The merge only descends when both
     * values are dictionaries, and keys missing from "to" are duplicated through the copier.
     */
    private void mergeDictionaries(PdfDictionary src, PdfDictionary to, Copier c) {
        Iterator iterator = src.getKeys().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            ContentItem srcField = src.get(key);
            if (to.containsKey(key)) {
                ContentItem toField = to.get(key);
                if (srcField.isDictionary() && toField.isDictionary())
                    mergeDictionaries(TypeHelper.castTo(srcField, PdfDictionary.class),
                            TypeHelper.castTo(toField, PdfDictionary.class), c);
            } else {
                to.add(key, c.duplicate(srcField));
            }
        }
    }

    /**
     * T is accepted as a name or a font name. Any other type, or a missing T, gives null.
     */
    private String readFieldName(PdfDictionary field) {
        if (field.containsKey("T")) {
            PdfName name = field.get("T").toName();
            PdfFontName fn = field.get("T").toFontName();

            if (name != null)
                return name.getValue();

            if (fn != null)
                return fn.getValue();

            return null;
        }
        return null;
    }

    /**
     * Does nothing when src lacks the key.
     */
    private void moveEntry(PdfDictionary src, PdfDictionary dst, String key) {
        if (src.containsKey(key)) {
            dst.put(key, src.get(key));
            src.remove(key);
        }
    }

    // Replaces a terminal field by a new parent field that holds it as its only kid.
    private PdfObjectRef wrapFieldInKids(PdfObjectRef field) {
        // Only a field without Kids is wrapped; one that already has Kids is returned unchanged.
        // The new parent gets a fresh object number and takes over Ff, FT, T and TU, so the
        // original keeps none of them.
        if (!field.toDictionary().containsKey("Kids")) {
            PdfCatalog dc = TypeHelper.castTo(field.toDictionary(), PdfCatalog.class);

            PdfDictionary d = new PdfDictionaryValue(dc);
            PdfObjectRef r = PdfObjectFactory.createIndirectObject(dc, dc.getRegistry().nextObjectNumber(), 0,
                    d);
            PdfArray kids = new PdfArray(TypeHelper.castTo(field, PdfCatalog.class));
            kids.add((ContentItem) field);
            d.put("Kids", kids);
            moveEntry(field.toDictionary(), d, "Ff");
            moveEntry(field.toDictionary(), d, "FT");
            moveEntry(field.toDictionary(), d, "T");
            moveEntry(field.toDictionary(), d, "TU");
            reparentField(field, r);
            field = r;
        }

        return field;
    }

    /**
     * The field keeps none of its own FT, T, TU or P, and Parent points at newParent.
     */
    private void reparentField(PdfObjectRef field, PdfObjectRef newParent) {
        PdfDictionary dict = field.toDictionary();
        dict.remove("FT");
        dict.remove("T");
        dict.remove("TU");
        dict.remove("P");
        dict.put("Parent", newParent);
    }

    // Adds a field to the form; a field with an already known name becomes a kid of the existing one.
    private void insertFieldIntoTree(PdfObjectRef field, ContentArray formFields,
            HashDictionary<String, Integer> fieldsTree) {
        String name = readFieldName(field.toDictionary());
        int index = -1;
        // Fields without T share one key, so every later unnamed field is merged into the first
        // one.
        if (name == null)
            name = "";

        // Single-element array used as the out parameter of tryGetValue.
        Integer[] tempIndex = new Integer[] { index };
        if (fieldsTree.tryGetValue(name, tempIndex)) {
            index = tempIndex[0];
            PdfObjectRef fref = formFields.get(index).toReference();
            // An existing terminal entry is wrapped once so it can take kids. It is put back at
            // the same index, which keeps the indices stored in fieldsTree valid.
            if (!fref.toDictionary().containsKey("Kids")) {
                fref = wrapFieldInKids(fref);
                formFields.removeAt(index);
                formFields.insert(fref, index);
            }
            if (fref.toDictionary().containsKey("Kids")) {
                // When the incoming field has Kids, only its kids are appended to the existing
                // entry, not the field itself. Otherwise the field itself loses its name entries
                // and becomes a kid.
                if (field.toDictionary().containsKey("Kids")
                        && field.toDictionary().get("Kids").toArray() != null) {
                    for (ContentItem ci : field.toDictionary().get("Kids").toArray()) {
                        fref.toDictionary().get("Kids").toArray().add(ci);
                    }
                } else {
                    reparentField(field, fref);
                    fref.toDictionary().get("Kids").toArray().add(field);
                }
            }
        } else {
            formFields.add(field);
            // The value stored is the position in formFields. This stays valid because entries are
            // only appended or replaced in place.
            fieldsTree.set_Item(name, formFields.getCount() - 1);
        }
    }

    // Inserts the suffix before a trailing index such as "[0]".
    private String combineFieldName(String fwdName, String suffix) {
        // Example: "Name[0]" with suffix "1" gives "Name1[0]". Without '[' the suffix is simply
        // appended.
        int flashIdx = StringHelper.indexOfChar(fwdName, '[');
        if (flashIdx != -1) {
            suffix = StringHelper.concat(new String[]{suffix,
                    StringHelper.substring(fwdName, flashIdx, fwdName.length() - flashIdx)});
            fwdName = StringHelper.substring(fwdName, 0, flashIdx);
        }
        return StringHelper.concat(new String[]{fwdName, suffix});
    }

    private String stripFieldIndex(String name) {
        String tam = name;
        // Example: "Name[0]" gives "Name". Everything from the first '[' on is dropped.
        int probe = StringHelper.indexOf(name, "[");
        if (probe != -1)
            tam = StringHelper.substring(name, 0, probe);
        return tam;
    }

    protected void copyAcroForm(PdfDictionary aem, PdfDictionary arm, Copier copier,
            SimpleDictionary<String, String> modifiedNames, HashDictionary<String, Integer> fieldsTree) {
        if (aem.containsKey("AcroForm")) {
            PdfDictionary acroForm = null;
            PdfCatalog facd = TypeHelper.castTo(arm, PdfCatalog.class);
            // An AcroForm entry that cannot be read is logged and the form is skipped, not failed.
            try {
                acroForm = aem.toDictionary().get("AcroForm").toDictionary();
            } catch (RuntimeException e) {
                LOGGER.log(Level.INFO, "Exception occur", e);
                return;
            }
            if (acroForm == null)
                return;
            // The destination gets its own AcroForm as a new indirect object, so later documents
            // merge into it.
            if (!arm.containsKey("AcroForm")) {
                PdfDictionaryValue d = new PdfDictionaryValue(facd);
                arm.put("AcroForm", PdfObjectFactory.createIndirectObject(facd, facd.getRegistry().nextObjectNumber(), 0,
                        d));
            }

            ContentItem acro = arm.toDictionary().get("AcroForm");
            PdfDictionary acroMain = null;
            if (acro.isDictionary())
                acroMain = acro.toDictionary();
            else if (acro.isReference())
                acroMain = acro.toReference().toDictionary();

            if (acroMain == null)
                return;

            // Calculation-order entries are appended after the existing ones.
            if (acroForm.containsKey("CO")) {
                if (acroForm.get("CO").toArray() != null) {
                    ContentArray oco = acroForm.get("CO")
                            .toArray();

                    if (!acroMain.containsKey("CO") || acroMain.get("CO").toArray() == null) {
                        acroMain.put("CO",
                                new PdfArray(TypeHelper.castTo(acroMain, PdfCatalog.class)));
                    }
                    ContentArray dco = acroMain.get("CO").toArray();
                    for (ContentItem ci : oco)
                        dco.add(copier.duplicate(ci));

                }
            }
            if (acroForm.toDictionary().containsKey("Fields")) {

                ContentArray formFields = acroForm.toDictionary().get("Fields")
                        .toArray();
                if (formFields != null) {
                    copyFormFields(copier, modifiedNames, fieldsTree, facd, acroForm, acroMain,
                            formFields);
                }
            }
        }
    }

    private void copyFormFields(Copier copier, SimpleDictionary<String, String> modifiedNames,
            HashDictionary<String, Integer> fieldsTree, PdfCatalog facd, PdfDictionary acroForm,
            PdfDictionary acroMain, ContentArray formFields) {
        if (!acroMain.toDictionary().containsKey("Fields")) {
            acroMain.put("Fields", new PdfArray(facd));
        }

        ContentArray arrFields = acroMain.get("Fields").toArray();

        for (ContentItem c : formFields) {

            // Entries that do not resolve to a dictionary are skipped.
            if (c.toDictionary() == null)
                continue;

            // The name is read from the source field before duplication, and renaming only happens
            // when getKeepFieldsUnique is set.
            String name = readFieldName(c.toDictionary());

            ContentItem aFieldItem = copier.duplicate(c);
            PdfDictionary dict = aFieldItem.toDictionary();

            if (name != null && getKeepFieldsUnique()) {
                makeFieldNameUnique(modifiedNames, fieldsTree, facd, name, dict);
            }

            insertFieldIntoTree(aFieldItem.toReference(), arrFields, fieldsTree);
        }
        PdfDictionary dr = null;
        if (acroForm.containsKey("DR"))
            dr = acroForm.get("DR").toDictionary();

        // Resources are merged with existing destination entries taking precedence.
        if (dr != null) {
            PdfDictionary adr = null;
            if (!acroMain.containsKey("DR"))
                acroMain.put("DR", new PdfDictionaryValue(facd));
            adr = acroMain.get("DR").toDictionary();
            mergeDictionaries(dr, adr, copier);
        }

        Iterator iterator = acroForm.getKeys().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Other AcroForm keys are copied only when the destination lacks them, and XFA is
            // never copied.
            if (!"XFA".equals(key) && !acroMain.toDictionary().containsKey(key)) {
                acroMain.put(key, copier.duplicate(acroForm.get(key)));
            }
        }
    }

    // Renames the field with a numbered suffix until its name is not yet used in the form.
    private void makeFieldNameUnique(SimpleDictionary<String, String> modifiedNames,
            HashDictionary<String, Integer> fieldsTree, PdfCatalog facd, String name, PdfDictionary dict) {
        // Loops until the candidate name is not a key of fieldsTree. The counter starts at 1, and
        // each candidate is built from the original name, so suffixes never pile up. The suffix is
        // the plain counter unless getUniqueSuffix contains %NUM%, which is then replaced by the
        // counter. Example: "Text[0]" already present with suffix "_%NUM%" gives "Text_1[0]", then
        // "Text_2[0]".
        int idx = 0;
        String fwdName;
        String suffix;
        for (fwdName = name; fieldsTree.containsKey(fwdName); fwdName = combineFieldName(name, suffix)) {
            String uniqueSuffix = getUniqueSuffix();
            idx++;
            if (uniqueSuffix == null || StringHelper.indexOfOrdinal(uniqueSuffix, PAGE_NUMBER_PLACEHOLDER) == -1) {
                uniqueSuffix = null;
            }
            if (uniqueSuffix == null) {
                suffix = Int32.toString(idx);
            } else {
                suffix = StringHelper.replace(uniqueSuffix, PAGE_NUMBER_PLACEHOLDER, Int32.toString(idx));
            }
        }
        // Only a changed name is written back as T. modifiedNames maps the old name to the new one
        // without its index, e.g. "Text[0]" maps to "Text_1".
        if (fwdName != null && name != null && !StringHelper.areEqual(name, fwdName)) {
            dict.put("T", new PdfString(facd, fwdName));
            modifiedNames.setItem(name, stripFieldIndex(fwdName));
        }
    }

    protected IDocument[] openDocuments(String[] fileNames) {
        // Cleared on every call, so it only describes the last batch.
        corruptedItems = null;
        GenericList<IDocument> documents = new GenericList<>();
        for (int i = 0; i < fileNames.length; i++) {
            try {
                // If the file cannot be opened, the catch below handles it.
                IDocument preliminary = new Document(fileNames[i]);
                if (getCorruptedFileAction() == 1) {
                    // Copy the pages and save once to check the file, then reopen it.
                    DiscardingStream stream = new DiscardingStream();
                    IDocument newDoc = InternalHelper.createDocument();
                    newDoc.setIgnoreCorruptedObjects(false);
                    newDoc.getPages().add(preliminary.getPages());
                    InternalHelper.saveDocument(preliminary, stream);
                    preliminary = new Document(fileNames[i]);
                }
                documents.addItem(preliminary);
            } catch (RuntimeException e) {
                // With action 0 the first bad file aborts the whole call, and the message counts
                // files from 1. Any other action records the file with its zero-based index and
                // goes on.
                if (getCorruptedFileAction() == 0) {
                    throw new ArgumentException2(
                            StringHelper.concatValues(new Object[]{"Exception occured during the processing file: ",
                                    Integer.valueOf(i + 1)}),
                            e);
                } else {
                    if (corruptedItems == null)
                        corruptedItems = new GenericList<>();
                    corruptedItems.addItem(new PdfFileEditor.CorruptedItem(i, e));
                }
            }
        }
        // Failed files are left out, so positions in this array can differ from positions in
        // fileNames.
        return documents.toArray(new IDocument[documents.size()]);
    }

    private static class ItemPair {
        private PdfObjectRef first;
        private PdfObjectRef second;
        public boolean enabled = false;

        public final PdfObjectRef getFirst() {
            return first;
        }

        public final void setFirst(PdfObjectRef value) {
            first = value;
        }

        public final PdfObjectRef getSecond() {
            return second;
        }

        public final void setSecond(PdfObjectRef value) {
            second = value;
        }

        public ItemPair(PdfObjectRef first, PdfObjectRef second) {
            setFirst(first);
            setSecond(second);
        }
    }

    // Write-only stream that drops all data and only tracks its position.
    private static class DiscardingStream extends Stream {

        private long position = 0;

        @Override
        public void write(byte[] buffer, int offset, int count) {
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException3();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException3();
        }

        @Override
        public void flush() {
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            position = value;
        }

        /**
         * The length reported is the current position.
         */
        @Override
        public long getLength() {
            return position;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long seek(long offset, int origin) {
            // Origin 0 sets the position, 1 moves it by offset, 2 throws, and any other value
            // leaves it as is.
            switch (origin) {
                case 0: {
                    position = offset;
                    break;
                }
                case 1: {
                    position += offset;
                    break;
                }
                case 2: {
                    throw new NotSupportedException3();
                }
                default: {
                    break;
                }
            }
            return position;
        }
    }
}
