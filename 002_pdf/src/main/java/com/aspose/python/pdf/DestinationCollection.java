/*
 * Exposes a document's named destinations as a read-only, index-addressable list of name/value
 * pairs. The constructor takes the engine document and calls loadDestinations, which reads the
 * names tree through DestinationReader and copies every pair into the destinations list.
 * getPageNumber and getExplicitDestination reload that list when useCache is false, then search it
 * linearly by name and turn the matching value into an ExplicitDestination. Indexed access and the
 * nested iterator call Document.checkLimit with a one-based position before reading an item, and
 * add, clear and remove throw NotSupportedException.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.DestinationReader;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

/**
 * Represents named destinations collection that is dictionary-like lookup table mapping
 * destination names to corresponding destination definitions.
 */
public final class DestinationCollection implements Iterable<KeyValuePair<String, Object>> {
    /**
     * Gets number of items (key/value pairs) in the dictionary.
     */
    public int size() {
        return destinations.size();
    }

    /**
     * Gets a value indicating whether the dictionary is read-only. Always returns true.
     */
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Gets item at specified index as a Key/Value pair. Key represents the name of the destination and
     * Value is a reference to the corresponding destination definition.
     */
    public KeyValuePair<String, Object> get_Item(int index) {
        // The limit check gets the one-based position, so index 0 is checked as 1; it runs before
        // the range test, so a negative index reaches it before the ArgumentException below.
        Document.checkLimit(engineDocument.getCore(), index + 1);
        // Valid indices run from 0 to size() - 1; with three destinations, index 3 throws.
        if (index < 0 || index >= size()) {
            throw new ArgumentException("Invalid index: index should be in the range [0..n-1] where n equals to the named destinations items count.");
        }
        return destinations.get_Item(index);
    }

    /**
     * Cleared and refilled in place by each load, so the field keeps the same list object across
     * reloads.
     */
    private GenericList<KeyValuePair<String, Object>> destinations = new GenericList<KeyValuePair<String, Object>>();
    private final EngineDocument engineDocument;

    /**
     * Loading is eager, so building the collection reads the whole destinations tree at once.
     */
    DestinationCollection(IDocument document) {
        this.engineDocument = document.getEngineDoc();
        loadDestinations();
    }

    private void loadDestinations() {
        // Starts empty so that when no destinations node is found the copy loop adds nothing and
        // the collection stays empty.
        SimpleDictionary map = new SimpleDictionary<>();
        // Clearing first makes a reload replace the previous entries instead of appending
        // duplicates.
        destinations.clear();
        // the destinations node is read only when the whole chain up to it is present
        DestinationNode itemIndexDestinationNode = null;

        // Each link from the engine document down to the destinations node is null-checked; any
        // missing link leaves the node null.
        if (engineDocument != null
                && engineDocument.getCore() != null
                && engineDocument.getCore().getRoot(false) != null
                && engineDocument.getCore().getNames() != null
                && engineDocument.getCore().getNames().getDestinations() != null) {
            itemIndexDestinationNode = engineDocument.getCore().getNames().getDestinations();
        }

        // A node with neither Kids nor Names is treated as empty and the reader is skipped.
        if (itemIndexDestinationNode != null && (itemIndexDestinationNode.getKids() != null || itemIndexDestinationNode.getNames() != null)) {
            // The reader fills a fresh dictionary, and its result replaces the empty map.
            map = DestinationReader.read(itemIndexDestinationNode, new SimpleDictionary());
        }
        // Entries come back untyped and are cast to KeyValuePair one by one.
        for (Object entry : map) {
            destinations.addItem((KeyValuePair<String, Object>) entry);
        }
    }

    /**
     * Gets page number which corresponds to the specified destination.
     *
     * @param destinameName The name of the destination.
     */
    public int getPageNumber(String destinameName, boolean useCache) {
        // A null or empty name returns -1 without touching or reloading the list.
        if (StringHelper.isNullOrEmpty(destinameName)) {
            return -1;
        }
        // Reloading picks up changes made to the names tree since the last load.
        if (!useCache) {
            loadDestinations();
        }
        // The first entry whose key matches and yields an array wins; a match without an array
        // lets the search continue.
        for (KeyValuePair<String, Object> o : destinations) {
            if (StringHelper.equals(o.getKey().toString(), destinameName)) {
                ContentArray destArray = null;
                // A named destination value is either a dictionary whose D entry holds the
                // destination array, or the array itself; for << /D [3 0 R /Fit] >> the D array is
                // used, while [3 0 R /Fit] is used directly.
                PdfDictionary d = ((ContentItem) o.getValue()).toDictionary();
                if (d != null && d.containsKey("D")) {
                    destArray = d.get("D").toArray();
                } else {
                    destArray = ((ContentItem) o.getValue()).toArray();
                }
                if (destArray != null) {
                    return ExplicitDestination.createDestination(destArray).getPageNumber();
                }
            }
        }
        // -1 means no entry with that name produced a destination array.
        return -1;
    }

    /**
     * Gets a destination which corresponds to the specified destination.
     *
     * @param destinameName The name of the destination.
     */
    public ExplicitDestination getExplicitDestination(String destinameName, boolean useCache) {
        // Returns null instead of -1, but otherwise follows the same lookup as getPageNumber.
        if (StringHelper.isNullOrEmpty(destinameName)) {
            return null;
        }
        if (!useCache) {
            loadDestinations();
        }
        for (KeyValuePair<String, Object> o : destinations) {
            if (StringHelper.equals(o.getKey().toString(), destinameName)) {
                ContentArray destArray = null;
                PdfDictionary d = ((ContentItem) o.getValue()).toDictionary();
                if (d != null && d.containsKey("D")) {
                    destArray = d.get("D").toArray();
                } else {
                    destArray = ((ContentItem) o.getValue()).toArray();
                }
                if (destArray != null) {
                    return ExplicitDestination.createDestination(destArray);
                }
            }
        }
        return null;
    }

    @Override
    public ResettableIterator<KeyValuePair<String, Object>> iterator() {
        // Each call builds a new iterator over the current list, starting from the first item.
        return new DestinationIterator(this, destinations);
    }

    public int indexOf(KeyValuePair<String, Object> value) {
        return destinations.indexOf(value);
    }

    public boolean contains(KeyValuePair<String, Object> value) {
        return destinations.contains(value);
    }

    /**
     * Iterating over this runs the limit check per item; each pair goes to successive array slots
     * from arrayIndex, and a too-short array throws ArrayIndexOutOfBoundsException.
     */
    public void copyTo(KeyValuePair<String, Object>[] array, int arrayIndex) {
        for (KeyValuePair<String, Object> kvp : this) {
            kvp.copyTo(array[arrayIndex++]);
        }
    }

    /**
     * Mutation is refused, matching isReadOnly returning true.
     */
    public void add(KeyValuePair<String, Object> item) {
        throw new NotSupportedException();
    }

    public void clear() {
        throw new NotSupportedException();
    }

    public boolean remove(KeyValuePair<String, Object> item) {
        throw new NotSupportedException();
    }

    /**
     * The underlying iterator is fetched lazily on the first hasNext. In a for-each over two items
     * the checks run at 1, 1, 2 and 2, and the last hasNext returns false.
     */
    static class DestinationIterator implements ResettableIterator {
        public DestinationIterator(DestinationCollection owner, Iterable<KeyValuePair<String, Object>> source) {
            this.source = source;
            this.owner = owner;
        }

        private DestinationCollection owner;

        private final Iterable<KeyValuePair<String, Object>> source;
        private Iterator<KeyValuePair<String, Object>> iterator;
        private boolean started = false;
        private int index;

        @Override
        public boolean hasNext() {
            if (!started) {
                if (source == null) {
                    return false;
                }
                iterator = source.iterator();
                started = true;
            } else {
                // The counter advances in hasNext, not in next, so it counts items consumed in a
                // hasNext/next loop; each extra hasNext call also advances it.
                Document.checkLimit(owner.engineDocument.getCore(), index + 1);
                index++;
            }
            return iterator.hasNext();
        }

        @Override
        public void reset() {
            // After reset the next hasNext starts over with a fresh iterator and the counter back
            // at zero.
            started = false;
            index = 0;
            iterator = source.iterator();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextItem();
        }

        public KeyValuePair<String, Object> nextItem() {
            // Checks the one-based position of the item about to be returned.
            Document.checkLimit(owner.engineDocument.getCore(), index + 1);
            return iterator.next();
        }

        /**
         * Holds nothing to release.
         */
        public void close() {
        }
    }
}
