/*
 * Keeps named destinations in a PDF name tree. Lookups and removals go to the NameTree. New
 * entries are GoTo action dictionaries wrapped in indirect references numbered from the catalog's
 * object registry, so set_Item needs the document to reach that catalog.
 */
package com.aspose.python.pdf.nameddestinations;

import com.aspose.python.pdf.DestinationFactory;
import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.nametree.NameTree;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

class NameTreeDestinationCollection implements INamedDestinationCollection {
    private NameTree nameTree;
    private IDocument document;

    public NameTreeDestinationCollection(IDocument document, NameTree nameTree) {
        this.nameTree = nameTree;
        this.document = document;
    }

    @Override
    public IAppointment get_Item(String key) {
        // Unlike the dictionary-backed collection, the dictionary-with-D form is tried before the
        // bare array form; a missing name or any other value type gives null.
        ContentItem entry = nameTree.getValue(key);

        if (entry != null)
        {
            if (entry.asDictionary() != null && entry.asDictionary().get("D") != null)
                return DestinationFactory.create(entry.asDictionary().get("D"));
            else if (entry.asArray() != null)
                return DestinationFactory.create(entry);
        }

        return null;
    }

    @Override
    public void set_Item(String key, IAppointment value) {
        new PdfDictionary(TypeHelper.tryCast(document.getEngineDoc().getCatalog(), PdfCatalog.class));
        // The destination and the action are both created against the document's catalog, not the
        // name tree.
        PdfCatalog pdfCatalog = TypeHelper.tryCast(document.getEngineDoc().getCatalog(), PdfCatalog.class);
        ContentItem destination = DestinationFactory.create(pdfCatalog, value);

        PdfDictionary action = new PdfDictionary(pdfCatalog);
        action.put("D", destination);
        action.put("S", new PdfName2("GoTo"));

        // Each call takes the next object number from the registry with generation 0, so repeated
        // sets of one name consume new numbers.
        PdfReference container = new PdfReference(pdfCatalog,
                        pdfCatalog.getRegistry().nextObjectNumber(), 0, action);

        nameTree.add(key, container);
    }

    @Override
    public int size() {
        return nameTree.size();
    }

    @Override
    public void remove(String name) {
        nameTree.remove(name);
    }

    @Override
    public void add(String name, IAppointment appointment) {
        // Same as set_Item.
        set_Item(name, appointment);
    }

    @Override
    public String[] getNames() {
        // Names come from the tree's dictionary view; the array is sized from that dictionary and
        // filled from index 0.
        SimpleDictionary dictionary = nameTree.getDictionary();
        String[] names = new String[dictionary.size()];
        dictionary.getKeys().copyToTArray(names, 0);
        return names;
    }
}
