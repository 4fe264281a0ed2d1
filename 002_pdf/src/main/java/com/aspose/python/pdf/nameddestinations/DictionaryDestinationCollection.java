/*
 * Stores named destinations directly as keys of one PDF dictionary, which the collection shares
 * with the document. Reads accept either a bare destination array or a dictionary whose D entry
 * holds the destination. Writes always store a GoTo action dictionary, and every operation goes
 * straight to the wrapped dictionary.
 */
package com.aspose.python.pdf.nameddestinations;

import com.aspose.python.pdf.DestinationFactory;
import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

class DictionaryDestinationCollection implements INamedDestinationCollection {
    private PdfDictionary dictionary;

    @Override
    public void remove(String name) {
        dictionary.remove(name);
    }

    @Override
    public void add(String name, IAppointment appointment) {
        // Same as set_Item, so adding a name that already exists replaces its entry.
        set_Item(name, appointment);
    }

    @Override
    public String[] getNames() {
        // The array is sized from the key count first, so toArray fills it in place.
        String[] names = new String[dictionary.getKeys().size()];
        dictionary.getKeys().toArray(names);
        return names;
    }

    public DictionaryDestinationCollection(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int size() {
        return dictionary.getKeys().size();
    }

    @Override
    public IAppointment get_Item(String key) {
        // Returns null when the key is missing or when its value is neither an array nor a
        // dictionary with a D entry; the array form is checked first.
        if (dictionary.containsKey(key)) {
            ContentItem entry = dictionary.get(key);

            if (entry.asArray() != null){
                return DestinationFactory.create(entry);
            } else if (entry.asDictionary() != null && entry.asDictionary().containsKey("D")) {
                return DestinationFactory.create(entry.asDictionary().get("D"));
            }
        }

        return null;
    }

    @Override
    public   void set_Item(String key, IAppointment value) {

        // The entry is written as an action dictionary with D set to the destination and S set to
        // GoTo, which get_Item later unwraps through its D branch.
        ContentItem destination = DestinationFactory.create(TypeHelper.tryCast(dictionary, PdfCatalog.class), value);
        PdfDictionary action = new PdfDictionary(TypeHelper.tryCast(dictionary, PdfCatalog.class));
        action.put("D", destination);
        action.put("S", new PdfName2("GoTo"));
        // put replaces any existing entry for the key.
        dictionary.put(key, action);
    }
}
