/*
 * Presents a chain of PDF action dictionaries as a 1-based list. The first action sits under one
 * entry of an owner dictionary: the annotation's own dictionary under "A", or a given dictionary
 * and key. Each further action sits under the previous one's "Next" entry. Reads rebuild the list
 * lazily from that chain. add and delete edit the list, write the whole chain back, then drop the
 * list so the next read reloads it. The iterator goes through get_Item and getCount, so it sees
 * the saved chain.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class PdfActionCollection implements Iterable<PdfAction> {
    
    PdfActionCollection(Annotation annotation) {
        this.annotation = annotation;
    }

    /** The actions chained under the given entry of a dictionary (an action's "Next"). */
    PdfActionCollection(PdfDictionary ownerDict, String key) {
        this.ownerDict = ownerDict;
        this.key = key;
    }

    /**
     * An annotation, when given, takes precedence over ownerDict; its dictionary is fetched on
     * each call rather than stored.
     */
    private PdfDictionary owner() {
        return annotation != null ? annotation.getEngineDict() : ownerDict;
    }

    public void add(PdfAction action) {
        loadActions();
        actions.addItem(action);
        saveActions();
        //we need to reset collection to reflect changes
        actions = null;
    }

    /**
     * Positions are 1-based, so index 1 maps to list slot 0; 0, negatives and values past the
     * count throw.
     */
    public PdfAction get_Item(int index) {
        loadActions();
        if (index > 0 && index <= getCount())
            return actions.get_Item(index - 1);
        throw new ArgumentOutOfRangeException3("Invalid index: index should be in the range [1..n] where n equals to the actions count.");
    }

    public int getCount() {
        loadActions();
        return actions.size();
    }

    /**
     * Takes a 1-based position like get_Item; for example, delete(1) removes the first action and
     * the second becomes the chain head.
     */
    public void delete(int index) {
        loadActions();
        actions.removeAt(index - 1);
        saveActions();
        //we need to reset collection to reflect changes
        actions = null;
    }

    @Override
    public Enumerator<PdfAction> iterator() {
        return new ActionEnumerator(this);
    }

    public ResettableIterator<PdfAction> iterator_Rename_Namesake() {
        return iterator();
    }

    /**
     * Does nothing while a list is cached or there is no owner. Without the key the list stays
     * empty; otherwise each dictionary reached by following Next links becomes one action, in
     * chain order.
     */
    private void loadActions() {
        if ((actions == null) && (owner() != null)) {
            actions = new GenericList<PdfAction>();
            PdfDictionary curDict = null;
            if (owner().containsKey(key)) {
                curDict = owner().get(key).toDictionary();
                while (curDict != null) {
                    PdfAction action = PdfAction.fromDictionary(curDict);
                    actions.addItem(action);
                    if (curDict.containsKey("Next"))
                        curDict = curDict.get("Next").toDictionary();
                    else
                        curDict = null;
                }
            }
        }
    }

    /**
     * Rewrites the chain to match the list's order: the first action's reference goes under the
     * owner's key and each later one under the previous action's Next.
     */
    private void saveActions() {
        PdfObjectRef prevRef = null;
        for (PdfAction action : actions) {
            PdfObjectRef actRef = action.getEngineObj();
            // An action with no object yet gets a new indirect reference with generation 0,
            // numbered by the registrar of the owner taken as a PdfCatalog.
            if (actRef == null) {
                actRef = new PdfReference(TypeHelper.as(owner(), PdfCatalog.class),
                        TypeHelper.as(owner(), PdfCatalog.class).getRegistrar().nextObjectNumber(), 0, action.getEngineDict());
            }
            if (prevRef == null)
                owner().put(key, actRef);
            else
                prevRef.toDictionary().put("Next", actRef);
            prevRef = actRef;
        }
        // Cutting Next on the last action ends a chain that was longer before a delete; an empty
        // list removes the owner's entry altogether.
        if (prevRef != null) {
            prevRef.toDictionary().remove("Next");
        } else {
            owner().remove(key);
        }
    }

    private Annotation annotation;
    /**
     * Set only by the dictionary constructor; the annotation constructor leaves it null and key at
     * "A".
     */
    private PdfDictionary ownerDict;
    // the entry of the owner that holds the first action
    private String key = "A";
    // all actions
    private GenericList<PdfAction> actions = null;

    ///<summary>
    /// This class provides the functionality of single PDF annotation action items traversal.
    /// Don't use this class directly.
    ///</summary>    
    private static class ActionEnumerator extends GenericList.ListEnumerator {
        public ActionEnumerator(PdfActionCollection collection) {
            this.collection = collection;
        }

        /**
         * position is 0-based while get_Item is 1-based, hence the +1.
         */
        public PdfAction checkVersion() {
            return collection.get_Item(position + 1);
        }

        @Override
        public void reset() {
            position = -1;
        }

        @Override
        public void dispose() {
        }

        /**
         * Each call advances the position and rereads the count, so next must be called exactly
         * once per hasNext.
         */
        @Override
        public boolean hasNext() {
            return ++position < collection.getCount();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return checkVersion();
        }

        private PdfActionCollection collection;
        private int position = -1;
    }
}
