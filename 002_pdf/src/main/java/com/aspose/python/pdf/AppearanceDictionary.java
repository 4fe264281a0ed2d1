package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 Class represents appearance dictionary for annotation
 */
public final class AppearanceDictionary implements IDictionary<String, XForm> {
    private static final Logger logger = LoggerFactory.getLogger(AppearanceDictionary.class.getName());


    /**
     * Holds XForm wrappers keyed by the full key, such as "N" or "D.On". A repeated getForm
     * therefore returns the same instance, which containsItem and removeItem rely on because they
     * compare by reference.
     */
    private SimpleDictionary<String, XForm> formCache = new SimpleDictionary<String, XForm>();

    /**
     * isSynchronized reports false and no method here locks this object, so callers that share the
     * dictionary must lock it themselves.
     */
    private Object syncRoot = new Object();

    /**
     Gets a value indicating whether access to the Dictionary object is synchronized (thread safe).
     */
    public boolean isSynchronized() {
        return false;
    }

    /**
     Gets an object that can be used to synchronize access to the Dictionary object.
     */
    public Object getSyncRoot() {
        return syncRoot;
    }

    /**
     Gets a value indicating whether the Dictionary object is read-only.
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     Gets a value indicating whether the Dictionary object has a fixed size.
     */
    public boolean isFixedSize() {
        return false;
    }

    /**
     Gets an System.Collections.ICollection object containing the keys of the Dictionary object.
     */
    @Override
    public IEnumerable<String> getKeys() {
        // A stream entry contributes its own name. A sub-dictionary entry expands into
        // "parent.child" keys: a stream under N plus On and Off under D gives "N", "D.On" and
        // "D.Off". Entries that are neither are skipped.
        IGenericList<String> keys = new GenericList<String>();

        for (String k : dict.keys()) {
            ContentItem element = dict.find(k);
            if (element.toStream() != null) {
                keys.addItem(k);
            } else if (element.toDictionary() != null) {
                for (String s : element.toDictionary().keys()) {
                    keys.addItem(StringHelper.format("{0}.{1}",k, s));
                }
            }
        }
        return keys;
    }

    /**
     Gets an System.Collections.ICollection object containing the keys of the Dictionary object.
     */
    public List<String> getKeys_() {
        // Unlike getKeys, every non-stream entry here is treated as a sub-dictionary.
        List<String> keys = new ArrayList<String>();

        for (String k : dict.keys()) {
            ContentItem element = dict.find(k);
            if (element.toStream() != null) {
                keys.add(k);
            } else {
                for (String s : element.toDictionary().keys()) {
                    keys.add(StringHelper.format("{0}.{1}", k , s));
                }
            }
        }
        return keys;
    }

    /**
     Gets an System.Collections.ICollection object containing the values of the Dictionary object.
     */
    @Override
    public IEnumerable<XForm> getValues() {
        // Values come in the same order as getKeys. Each one is a new XForm, not the cached
        // instance, so it is not reference-equal to what get_Item returns.
        IGenericList<XForm> values = new GenericList<XForm>();
        for (String k : dict.keys()) {
            ContentItem element = dict.find(k);
            if (element.isStream()) {
                values.addItem(new XForm(dict.get(k).asIndirect()));
            } else {
                for (String s : element.toDictionary().keys()) {
                    values.addItem(new XForm(element.toDictionary().get(s).asIndirect()));
                }
            }
        }

        // Registers the new forms with the owning document, which must be an ADocument for the
        // cast to hold.
        Document.registerForms(document, values);
        return values;
    }

    /**
     Gets an System.Collections.ICollection object containing the values of the Dictionary object.
     */
    public List<XForm>  getValues_() {
        // An ArgumentException2 from a single sub-dictionary entry is logged and skipped, so this
        // list can be shorter than getKeys_. Top-level stream entries are not guarded.
        List<XForm> values = new ArrayList<XForm>();
        for (String k : dict.keys()) {
            ContentItem element = dict.find(k);
            if (element.isStream()) {
                values.add(new XForm(dict.get(k).asIndirect()));
            } else {
                for (String s : element.toDictionary().keys()) {
                    try {
                        values.add(new XForm(element.toDictionary().get(s).asIndirect()));
                    } catch (ArgumentException2 ex) {
                        logger.log(Level.INFO, "Exception occur", ex);
                    }
                }
            }
        }
        Document.registerForms(document, values);
        return values;
    }

    /**
     Gets the number of key/value pairs contained in the Dictionary object.
     */
    @Override
    public int size() {
        // Counts top-level entries only: a D holding On and Off counts as 1, while getKeys yields
        // two keys for it.
        return dict.keys().size();
    }

    PdfDictionary dict;

    public PdfDictionary getDict() {
        return dict;
    }

    /** The document the appearance forms belong to. */
    private final IDocument document;

    AppearanceDictionary(PdfDictionary dict, IDocument document) {
        // Every member dereferences dict, so a null dict is rejected here rather than failing
        // later.
        if (dict == null) {
            throw new ArgumentException2("Invalid arguments for creating the bridge dictionary");
        }

        this.dict = dict;
        this.document = document;
    }


    /**
     Removes all elements from the Dictionary object.
     */
    @Override
    public void clear() {
        // The keys are copied first so that removing entries does not change the collection being
        // iterated.
        GenericList<String> keys = new GenericList<String>();
        for (String k : dict.keys()) {
            keys.addItem(k);
        }

        for (String k : keys) {
            dict.remove(k);
        }
        formCache = new SimpleDictionary<String, XForm>();
    }

    /**
     Adds an element with the provided key/value pair to the Dictionary object.
     */
    @Deprecated
    public void add(Object key, Object value) {
        // Accepts a String or PdfName key with an XForm value. The key is stored as given,
        // without splitting on a dot, and the form's engine object is what goes into dict.
        if (((key instanceof String) || (key instanceof PdfName)) && (value instanceof XForm)) {
            // Yields null for a PdfName key, which then falls through to that key's name.
            String name = TypeHelper.asType(key, String.class);
            if (name == null) {
                name = TypeHelper.asType(key, PdfName.class).getName();
            }

            dict.set(name, TypeHelper.asType(value, XForm.class).getEngineObj());
            formCache.setItem(name, TypeHelper.asType(value, XForm.class));
        } else {
            throw new ArgumentException2("Invalid pair (key, value)");
        }
    }

    /**
     Returns an System.Collections.IDictionaryEnumerator object for this Dictionary object.
     */
    @Override
    public Enumerator<KeyValuePair<String, XForm>> iterator() {
        return new DictionaryEnumerator(this);
    }

    /**
     Copies the System.Collections.IDictionary elements to a one-dimensional System.Array object,
     starting at the specified index in the array.
     */
    public void copyTo(XForm[] array, int index) {
        // Writes one form per enumerated entry from index onward, so the array needs room for
        // size() entries past index.
        for (Enumerator<KeyValuePair<String, XForm>> e = iterator(); e.hasNext();) {
            KeyValuePair<String, XForm> pair = e.next();
            array[index++] = pair.getValue();
        }
    }


    /**
     Gets or sets the element with the specified key.
     */
    @Override
    public XForm get_Item(String key) {
        return getForm(key);
    }

    /**
     Gets or sets the element with the specified key.
     */
    @Override
    public void set_Item(String key, XForm value) {
        setForm(key, value);
    }

    /**
     Splits key to upper and lower
     */
    private static void splitKey(String key, String[] startKeyPart, String[] lastKeyPart) {
        // Splits at the first dot only. For "D.On", index is 1, giving "D" and substring(2, 4 - 1
        // - 1 = 2) = "On". "A.B.C" gives "A" and "B.C". With no dot, the first part is null and
        // the whole key is the second part.
        lastKeyPart[0] = null;
        startKeyPart[0] = null;
        int index = StringHelper.indexOf(key, '.');
        if (index != -1) {
            startKeyPart[0] = StringHelper.substring(key, 0, index);
            lastKeyPart[0] = StringHelper.substring(key, index + 1, key.length() - index - 1);
        } else {
            lastKeyPart[0] = key;
        }
    }

    /**
     * Returns null when either level is missing. A key without a dot is looked up at the top level
     * only.
     */
    private ContentItem findEntry(String key) {
        String[] upperKey = new String[]{null};
        String[] lowerKey = new String[]{null};
        splitKey(key, upperKey, lowerKey);

        String dictKey = upperKey[0];
        String formKey = lowerKey[0];

        ContentItem candidate = dict;
        if (dictKey != null) {
            if(candidate.toDictionary().containsKey(dictKey)){
                candidate = candidate.toDictionary().get(dictKey);
            } else {
                candidate = null;
            }
        }
        if (candidate != null) {
            if(candidate.toDictionary().containsKey(formKey)){
                candidate = candidate.toDictionary().get(formKey);
            } else {
                candidate = null;
            }
        }
        return candidate;
    }

    /**
     * A form is cached only after a successful lookup. A missing or non-stream entry returns null
     * without caching, so a later call looks again.
     */
    final XForm getForm(String key) {
        if (!formCache.containsKey(key)) {
            ContentItem candidate = findEntry(key);
            if (candidate != null && candidate.toStream() != null) {
                // An ArgumentException2 is swallowed only when the stream's contents are null,
                // which returns null. Any other failure is rethrown.
                try {
                    formCache.setItem(key, new XForm(candidate.asIndirect()));
                } catch (ArgumentException2 ae) {
                    // try process invalid document with wrong appearances stream
                    if (candidate.toStream().getRawData() == null) {
                        return null;
                    } else {
                        throw ae;
                    }
                }
            } else {
                return null;
            }
        }
        return formCache.getItem(key);
    }

    final void setForm(String key, XForm form) {
        String[] upperKey = new String[]{null};
        String[] lowerKey = new String[]{null};
        splitKey(key, upperKey, lowerKey);

        String dictKey = upperKey[0];
        String formKey = lowerKey[0];

        storeForm(dictKey, formKey, form);
    }

    /**
     * Takes one component (top level) or two (sub-dictionary and name). Any other length throws.
     * Components are not split on dots.
     */
    final void setFormByKeys(String[] formKeyChain, XForm form) {
        String dictKey = null;
        String formKey = null;

        if (formKeyChain.length == 1) {
            formKey = formKeyChain[0];
        } else if (formKeyChain.length == 2) {
            dictKey = formKeyChain[0];
            formKey = formKeyChain[1];
        } else {
            throw new ArgumentException2("Appearance key should contain 1 or 2 components");
        }

        storeForm(dictKey, formKey, form);
    }

    /**
     Stores form into appearance dictionary
     */
    private void storeForm(String dictKey, String formKey, XForm form) {
        // The cache key is rebuilt as "dictKey.formKey", the same string getForm uses, so a stored
        // form is found again by its dotted key.
        ContentItem candidate = dict;
        String key = formKey;

        if (dictKey != null) {
            key = StringHelper.concat(new String[]{dictKey, ".", formKey});
            // If the dictKey entry is missing or is not a dictionary, a new dictionary object is
            // added under dictKey before descending into it.
            if (!candidate.toDictionary().containsKey(dictKey) || candidate.toDictionary().get(dictKey).toDictionary() == null) {
                candidate.toDictionary().add(dictKey,
                        new PdfDictionary(TypeHelper.asType(dict, PdfCatalog.class)));
            }
            candidate = candidate.toDictionary().get(dictKey);
        }
        candidate.toDictionary().add(formKey, form.engineObj);
        // Caching the given instance makes get_Item return this very object afterwards.
        formCache.setItem(key, form);
    }

    /**
     Adds an element with the provided key and value to the System.Collections.IDictionary object.
     */
    @Override
    public void addItem(String key, XForm value) {
        setForm(key, value);
    }

    /**
     Determines whether the System.Collections.IDictionary object contains an element with the specified key.
     */
    @Override
    public boolean containsKey(String key) {
        // Checks the top level only, so "D.On" gives false even when getForm finds that form.
        return dict.containsKey(key);
    }

    /**
     Removes the element with the specified key from the System.Collections.IDictionary object.
     */
    @Override
    public boolean removeItemByKey(String key) {
        // Removes a top-level entry only. The result says whether it was there before removal.
        boolean isDeleted = dict.containsKey(key);
        dict.remove(key);
        formCache = new SimpleDictionary<String, XForm>();
        return isDeleted;
    }

    @Override
    public boolean tryGetValue(String key, Object[] value) {
        // A missing or non-stream entry yields null and false.
        value[0] = getForm(key);

        return value[0] != null;
    }

    @Override
    public void addItem(KeyValuePair<String, XForm> item) {
        setForm(item.getKey(), item.getValue());
    }

    @Override
    public boolean containsItem(KeyValuePair<String, XForm> item) {
        // Reference equality: true only for the very instance getForm returns, for example one
        // stored through setForm.
        return getForm(item.getKey()) == item.getValue();
    }

    @Override
    public void copyToTArray(KeyValuePair<String, XForm>[] array, int arrayIndex) {
        for (Enumerator<KeyValuePair<String, XForm>> e = iterator(); e.hasNext();) {
            array[arrayIndex++] = e.next();
        }
    }

    @Override
    public boolean removeItem(KeyValuePair<String, XForm> item) {
        // The key must exist at the top level and its form must be the same instance before
        // anything is removed.
        if (dict.containsKey(item.getKey())) {
            if (get_Item(item.getKey()) == item.getValue()) {
                removeItemByKey(item.getKey());
                return true;
            }
        }

        return false;
    }

    @com.aspose.python.pdf.internal.util.RenamedMember
    public Enumerator<KeyValuePair<String, XForm>> iterator__Rename_Namesake() {
        return iterator();
    }

    private static class DictionaryEnumerator implements Enumerator {
        public KeyValuePair<String, XForm> readEntry() {
            KeyValuePair<String, ContentItem> entry = enumerator.next();
            ContentItem candidate = entry.getValue();
            // For a sub-dictionary such as a state set, only its first entry is used. An empty one
            // is left as it is.
            if (candidate.resolve().isDictionary()) {
                Iterator<String> stateNames = candidate.toDictionary().keys().iterator();
                if (stateNames.hasNext()) {
                    candidate = candidate.toDictionary().get(stateNames.next());
                }
            }

            return new KeyValuePair<String, XForm>(entry.getKey(),
                    !candidate.isNull() && candidate.toStream() != null ? new XForm(candidate.asIndirect()) : null);
        }

        private Iterator<KeyValuePair<String, ContentItem>> enumerator;
        private int index = 0;
        private AppearanceDictionary owner;

        public DictionaryEnumerator(final AppearanceDictionary owner) {
            this.enumerator = owner.dict.iterator();
            this.owner = owner;
        }

        @Override
        public boolean hasNext() {
            index++;
            return enumerator.hasNext();
        }

        @Override
        public void reset() {
            index = 0;
            enumerator = owner.dict.iterator();
        }

        @Override
        public void dispose() {

        }

        @Override
        public void remove() {
            // Enumeration is read-only and never changes the underlying dictionary.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return readEntry();
        }
    }
}
