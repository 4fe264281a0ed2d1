/*
 * Chooses a storage form for a document's named destinations once, at construction, and forwards
 * every call to it. A Dests dictionary in the catalog wins. Otherwise a Dests name tree under the
 * catalog's Names dictionary is used, and it is created if absent. Because of that last case,
 * merely constructing the collection can add entries to the document catalog.
 */
package com.aspose.python.pdf.nameddestinations;

import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.nametree.NameTree;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class NamedDestinationCollection implements INamedDestinationCollection {

    /**
     * Every constructor branch assigns this, so only isEmpty guards against null.
     */
    private INamedDestinationCollection delegate = null;

    NamedDestinationCollection(IDocument document){

        // Checked first, so a catalog that has both Dests and Names/Dests is read only through the
        // dictionary form.
        if (document.getEngineDoc().getCatalog().asDictionary().containsKey("Dests"))
        {
            PdfDictionary dests = document.getEngineDoc().getCatalog().asDictionary().get("Dests").asDictionary();
            delegate = new DictionaryDestinationCollection(dests);
        }
        else if (document.getEngineDoc().getCatalog().asDictionary().containsKey("Names"))
        {
            if (document.getEngineDoc().getCatalog().asDictionary().get("Names").asDictionary().containsKey("Dests"))
            {
                NameTree nameTree = new NameTree(document.getEngineDoc().getCatalog().asDictionary().get("Names").asDictionary().get("Dests"));

                delegate = new NameTreeDestinationCollection(document, nameTree);
            }
            else
            {
                // Names exists without Dests: an empty Dests dictionary is added with an empty
                // Names array, giving the tree something to read.
                PdfDictionary dests = AnnotationValueHelper.getOrAddDictionary(document.getEngineDoc().getCatalog().asDictionary().get("Names").asDictionary(), "Dests");
                dests.put("Names", new PdfArray(TypeHelper.tryCast(dests, PdfCatalog.class)));
                delegate = new NameTreeDestinationCollection(document, new NameTree(dests));
            }
        }
        else
        {
            // Neither entry exists: the key path "Names/Dests" is passed to getOrAddDictionary,
            // and the result gets an empty Names array, as in the branch above.
            PdfDictionary dests = AnnotationValueHelper.getOrAddDictionary(document.getEngineDoc().getCatalog().asDictionary(), "Names/Dests");
            dests.put("Names", new PdfArray(TypeHelper.tryCast(dests, PdfCatalog.class)));
            delegate = new NameTreeDestinationCollection(document, new NameTree(dests));
        }
    }


    @Override
    public IAppointment get_Item(String key) {
        return delegate.get_Item(key);
    }

    @Override
    public void set_Item(String key, IAppointment value) {
        delegate.set_Item(key, value);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void remove(String name) {
        delegate.remove(name);
    }

    @Override
    public void add(String name, IAppointment appointment) {
        delegate.add(name, appointment);
    }

    @Override
    public String[] getNames() {
        return delegate.getNames();
    }

    public boolean isEmpty(){
        // True for a null delegate or one reporting size 0, for example a freshly created empty
        // name tree.
        if (delegate == null || delegate.size() == 0)
            return true;
        return false;
    }
}
