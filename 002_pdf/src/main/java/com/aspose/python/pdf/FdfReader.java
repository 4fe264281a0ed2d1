/*
 * Imports form field values and annotations from an FDF stream into a document. importAnnotations
 * parses the stream once, writes field values by matching the FDF field list against the document
 * form, and then links both the field list and the annotation list onto pages. Field lookup splits
 * dotted names at the first period and recurses into a field's kids. Linking copies each entry
 * into the target document and appends it to its page's Annots array. It then rewires IRT reply
 * links by NM name, so replies are collected during the pass and resolved only after every entry
 * in that list is copied.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.fdf.FdfDocument;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Provides importing annotations methods.
 */
public final class FdfReader {

    /**
     * Only static members are used, so no instance is ever created.
     */
    private FdfReader() {
        // static class
    }

    /**
     * Import fdf annotations
     * @param stream - FDF stream
     * @param document - document to import to
     */
    public static void readAnnotations(
            InputStream stream,
            Document document) {
        importAnnotations(
                Stream.fromJava(stream),
                document);
    }

    static void importAnnotations(
            Stream stream,
            IDocument document) {
        FdfDocument fdfDoc = new FdfDocument(stream);
        applyFields(fdfDoc.getFdf().getCatalog().getFields().getFieldList(), document.getForm());

        // The field list is linked too, so a field entry that has Type or T and a Subtype is also
        // added to a page as an annotation.
        linkPageAnnotations(
                fdfDoc.getFdf().getCatalog().getFields().getFieldList(),
                document,
                document.getForm());
        linkPageAnnotations(
                fdfDoc.getFdf().getCatalog().getFields().getAnnotationList(),
                document,
                document.getForm());
    }

    /**
     * On recursion a found Field is passed as fields, and its widget kids are matched against the
     * Kids entries.
     */
    private static void applyFields(
            ContentArray annotations,
            Iterable<WidgetAnnotation> fields) {
        Iterator iterator = annotations.iterator();
        try {
            while (iterator.hasNext()) {
                // Each entry must be a dictionary with a T entry; an entry whose field is not
                // found is skipped. When an entry has Kids, they are matched within the found field, and
                // any V on that entry is ignored.
                PdfDictionary dict = ((ContentItem) iterator.next()).asDictionaryObject();
                Field field = findField(fields, dict.get("T").asStringObject().getValue());
                if (dict.containsKey("Kids")) {
                    if (field != null) {
                        applyFields(dict.get("Kids").asArray(), field);
                    }
                } else if (dict.containsKey("V")) {
                    applyValue(dict, field);
                }
            }
        } finally {
            // Iterators are disposed only if they implement Disposable; the same pattern closes
            // every loop below.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static Field findField(
            Iterable<WidgetAnnotation> fields,
            String fullName) {

        // Splits at the first period, for example "a.b.c" gives parent "a" and sibling "b.c",
        // because substring takes a start of 2 and a length of 5 - 1 - 1 = 3.
        String parentField = fullName;
        String siblingField = StringHelper.EMPTY;
        int periodPos = StringHelper.indexOf(fullName, ".");

        if (periodPos != -1) {
            parentField = StringHelper.substring(fullName, 0, periodPos);
            siblingField = StringHelper.substring(fullName, periodPos + 1, fullName.length() - periodPos - 1);
        }
        Field fieldFound = null;

        Iterator iterator = fields.iterator();
        try {
            while (iterator.hasNext()) {
                Field field = TypeHelper.cast((WidgetAnnotation) iterator.next(), Field.class);
                if (field == null) {
                    continue;
                }

                // Returns the first field that matches in iteration order; if no field matches,
                // the result is null.
                fieldFound = matchField(fullName, parentField, siblingField, field);
                if (fieldFound != null) {
                    return fieldFound;
                }
            }

            return fieldFound;
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static Field matchField(
            String fullName,
            String parentField,
            String siblingField,
            Field field) {

        // The trailing backslash is stripped only for the parent comparison; the full-name test
        // below uses the raw partial name.
        String partialName = field.getPartialName();
        if (StringHelper.endsWith(partialName, "\\")) {
            partialName = StringHelper.remove(partialName, partialName.length() - 1, 1);
        }
        if (StringHelper.equals(field.getPartialName(), fullName)) {
            return field;
        }
        // When the name has a remainder, the search goes into this field's kids; a null there lets
        // the outer loop go on to the next field.
        if (StringHelper.equals(partialName, parentField)) {
            if (!StringHelper.equals(siblingField, StringHelper.EMPTY)) {
                return findField(field, siblingField);
            }
            return field;
        }
        // A partial name containing '#' is searched inside using the whole name, not the split
        // parts.
        if (StringHelper.contains(field.getPartialName(), "#")) {
            return findField(field, fullName);
        }

        return null;
    }

    private static void applyValue(
            final PdfDictionary dict,
            final Field fieldToExport) {
        if (!dict.containsKey("V")) {
            return;
        }
        ContentItem value = dict.get("V");
        // Only string or name values are applied; other types, such as arrays, leave the field
        // unchanged.
        String exportValue = StringHelper.EMPTY;
        if (value.isString()) {
            exportValue = value.asStringObject().toString();
        } else if (value.isName()) {
            exportValue = value.asName().getText();
        } else {
            return;
        }
        if (fieldToExport == null) {
            return;
        }
        // A checkbox with no kids is checked only when the value equals its on state, for example
        // V "Yes" with on state "Yes" checks it and "Off" unchecks it.
        if (TypeHelper.isInstance(fieldToExport, CheckboxField.class) &&
                fieldToExport.size() == 0) {
            TypeHelper.cast(fieldToExport, CheckboxField.class).setChecked(StringHelper.equals(exportValue, TypeHelper.cast(fieldToExport, CheckboxField.class).getOnState()));
        } else {
            fieldToExport.setValue(exportValue);
        }
    }

    static void linkPageAnnotations(
            ContentArray annotations,
            IDocument document,
            Iterable<WidgetAnnotation> fields) {

        // Each call has its own reply list and name map, so a reply can only be linked to a named
        // annotation from the same list.
        GenericList<PdfObjectRef> replies = new GenericList<PdfObjectRef>();
        HashDictionary<String, PdfObjectRef> namedAnnots = new HashDictionary<String, PdfObjectRef>();
        Iterator iterator = annotations.iterator();
        try {
            while (iterator.hasNext()) {
                ContentItem annotation = (ContentItem) iterator.next();
                PdfDictionary dict = annotation.asDictionaryObject();
                // Entries with neither Type nor T, or without Subtype, are not page annotations
                // and are skipped.
                if (getAnnotationKey(dict) == null || !dict.containsKey("Subtype")) {
                    continue;
                }

                int pageNumber = 1;
                if (dict.get("Page") != null) {
                    // Page is zero-based in the FDF, so Page 0 becomes page 1; entries without
                    // Page go to the first page.
                    pageNumber = dict.get("Page").asNumber().intValue() + 1;
                }
                // Entries pointing past the last page are dropped rather than failing.
                if (pageNumber > document.getPages().size()) {
                    continue;
                }
                addAnnotationToPage(document, pageNumber, annotation, replies, namedAnnots);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Runs after the loop so that a reply can point to an annotation that appears later in the
        // list.
        resolveReplies(replies, namedAnnots);
    }

    private static void resolveReplies(
            GenericList<PdfObjectRef> replies,
            HashDictionary<String, PdfObjectRef> namedAnnots) {
        Iterator iterator = replies.iterator();
        try {
            while (iterator.hasNext()) {
                PdfObjectRef reply = (PdfObjectRef) iterator.next();
                // In the copied reply, IRT still holds the name of its parent; it is replaced by
                // the reference registered under that NM, and an unmatched name is left as it is.
                String irtName = reply.asDictionaryObject().get("IRT").asStringObject().getText();
                PdfObjectRef[] irtRef = {null};
                // The single-element array serves as the out parameter of tryGetValue.
                boolean isMissing = !namedAnnots.tryGetValue(irtName, irtRef);
                PdfObjectRef irt = irtRef[0];

                if (isMissing) {
                    continue;
                }
                reply.asDictionaryObject().set("IRT", irt);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void addAnnotationToPage(
            IDocument document,
            int pageNumber,
            ContentItem annotation,
            GenericList<PdfObjectRef> replies,
            HashDictionary<String, PdfObjectRef> namedAnnots) {

        Page page = document.getPages().get_Item(pageNumber);
        PdfObjectRef annotationRef = copyAnnotation(document, annotation);
        PdfDictionary annotRefDict = annotationRef.asDictionaryObject();
        // P is only overwritten when it is present, so that it points to the target page; it is
        // never added.
        if (annotRefDict.containsKey("P")) {
            annotRefDict.set("P", TypeHelper.cast(page.getEnginePage(), ContentItem.class));
        }
        if (annotRefDict.containsKey("NM")) {
            namedAnnots.addItem(
                    annotRefDict.get("NM").asStringObject().getText(), annotationRef);
        }
        if (annotRefDict.containsKey("IRT")) {
            replies.addItem(annotationRef);
        }
        // The page's Annots array is created on first use, owned by the engine page.
        if (page.getAnnotsArray() == null) {
            page.setAnnotsArray(new PdfArray(page.getEnginePage()));
        }
        page.getAnnotsArray().add(annotationRef);
    }

    private static String getAnnotationKey(PdfDictionary dict) {
        if (dict.containsKey("Type")) {
            return dict.get("Type").asName().getName();
        } else if (dict.containsKey("T")) {
            return dict.get("T").asStringObject().getValue();
        }
        return null;
    }

    /**
     * Duplicates the entry with the document's default copier. An indirect result is reused as it
     * is; a direct dictionary is wrapped in a new indirect object with the next free object number
     * and generation 0.
     */
    private static PdfObjectRef copyAnnotation(
            IDocument document, ContentItem annotation) {
        ContentItem sourceAnnotRefDict = document.getDefaultCopier().duplicate(annotation);
        if (sourceAnnotRefDict.isIndirect()) {
            return sourceAnnotRefDict.asIndirect();
        }

        XrefRegistry xServ = document.getEngineDoc().getPdfDocument().getXref();
        return PdfObjectFactory.createIndirectObject(
                document.getEngineDoc().getPdfDocument(), xServ.getNextObjectNumber(), 0, sourceAnnotRefDict);
    }
}
