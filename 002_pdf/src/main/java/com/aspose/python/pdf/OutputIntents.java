/*
 * Presents the document catalog's OutputIntents array as a collection of OutputIntent wrappers,
 * with the subtype name as the key for uniqueness. The constructor picks up an existing array from
 * the catalog. When the catalog has none, an empty array is created and stored into the catalog on
 * demand by add or by an index lookup that misses the cache. Before any subtype check,
 * ensureInitialized builds a set of the S names read from each array entry and an empty
 * index-to-wrapper cache. Removal shifts the cached wrappers down so that cache keys keep matching
 * array positions, and iteration walks the positions through get_Item.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

import java.util.HashSet;
import java.util.Iterator;

/** 
 Represents collection of output intents.
*/
public final class OutputIntents implements com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable<OutputIntent>
{
    /** 
     Gets item from <seealso cref="OutputIntents"/> container by index.
    */
    public final OutputIntent get_Item(int index)
    {
        // The cache has to exist before tryGetValue is called on it.
        ensureInitialized();
        
        OutputIntent[] rv1;
        boolean rv2;
        OutputIntent intent = null;
        // rv2 is true when the cache has no wrapper for this index; on a miss rv1[0] stays null,
        // so both branches read the same slot.
        if (rv2 = !intentsByIndex.tryGetValue(Integer.valueOf(index), rv1 = new OutputIntent[1]))
        {
            intent = rv1[0];
        }
        else
        {
            intent = rv1[0];
        }
        
        if (rv2)
        {
            if (!createIntentArrayIfAbsent())
            {
                throw new com.aspose.python.pdf.internal.ms.System.CharacterException("Current document has invalid structure: document catalog is not found");
            }
            
            // The wrapper is cached under its position, so later calls for the same index return
            // the same object instead of wrapping the entry again.
            OutputIntent outputIntent = wrapIntent(getIntentArray().get(index));
            intentsByIndex.set_Item(index, outputIntent);
            return outputIntent;
        }
        else
        {
            return intent;
        }
    }

    /**
     * Null until ensureInitialized runs, and then holds the S name of every dictionary entry; add,
     * contains and remove test membership by subtype only.
     */
    private HashSet<String> subtypes;
    /**
     * Keys are positions in intentArray; add and removeItem keep them aligned with the array.
     */
    private HashDictionary<Integer, OutputIntent> intentsByIndex;
    /**
     * Null when the catalog has no OutputIntents entry, until createIntentArrayIfAbsent creates
     * one.
     */
    private ContentArray intentArray;
    private final EngineDocument documentSource;
    private final ADocument document;

    final ContentArray getIntentArray()
    {
        return intentArray;
    }

    private void setIntentArray(ContentArray value)
    {
        intentArray = value;
    }

    /** 
     Gets the number of elements actually contained in the <seealso cref="OutputIntents"/> container.
    
     Returns number of all elements in <seealso cref="OutputIntents"/> container.
    */
    public final int size()
    {
        // The array count takes precedence, and the cache count is used only when no array exists.
        if (getIntentArray() != null)
        {
            return getIntentArray().getCount();
        }
        else if (intentsByIndex != null)
        {
            return intentsByIndex.size();
        }
        else
        {
            return 0;
        }
    }

    public final boolean isReadOnly()
    {
        return false;
    }

    OutputIntents(ADocument document)
    {
        this.document = document;
        documentSource = document.engineDocument;
        // Both the file and the catalog must be present, otherwise intentArray stays null.
        if (documentSource.getPdfFile() != null && documentSource.getPdfFile().getCatalog() != null)
        {
            ContentItem outputIntentsItem = documentSource.getPdfFile().getCatalog().getItem("OutputIntents");
            if (outputIntentsItem != null)
            {
                setIntentArray(outputIntentsItem.toArray());
            }
        }
    }

    /** 
     Adds the {@code item} to the container.
    
     @param item Pdf output intent to add.
    */
    public final void addItem(OutputIntent item)
    {
        if (item == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("item");
        }
        ensureInitialized();
        
        // HashSet.add returns false for a subtype that is already present, so a second intent with
        // the same subtype is silently dropped.
        if (!subtypes.add(item.getSubtype()))
        {
            return;
        }
        
        if (!createIntentArrayIfAbsent())
        {
            throw new com.aspose.python.pdf.internal.ms.System.CharacterException("Current document has invalid structure: document catalog is not found");
        }
        
        // The reference is preferred over the dictionary; wrapIntent copies anything that does not
        // belong to this document's registry.
        OutputIntent intent =  ((item.getReference() != null) ? wrapIntent(item.getReference()) : wrapIntent(item.getDictionary()));
        // The wrapper is keyed by size() before the append, so the key equals the new element's
        // index: with 2 entries it is cached at 2 and the count then becomes 3.
        intentsByIndex.set_Item(size(), intent);
        
        // The wrapper's object is appended, not the caller's, so a copied intent lands in this
        // document.
        if (intent.getReference() != null)
        {
            getIntentArray().add(intent.getReference());
        }
        else
        {
            getIntentArray().add(intent.getDictionary());
        }
    }

    /** 
     Removes all items from the container.
    */
    public final void clear()
    {
        if (intentsByIndex != null)
        {
            intentsByIndex.clear();
        }
        if (subtypes != null)
        {
            subtypes.clear();
        }
        if (getIntentArray() != null)
        {
            // Removing from the end keeps the remaining indices valid during each removeAt.
            for (int i = getIntentArray().getCount() - 1; i >= 0; i--)
            {
                getIntentArray().removeAt(i);
            }
        }
    }

    /** 
     Determines whether the container contains a specific value.
    
     @param item Pdf intent to find.
     @return true if an pdf intent with the same sub-type as {@code item} is found in the container; otherwise, false.
    */
    public final boolean containsItem(OutputIntent item)
    {
        if (item == null)
        {
            return false;
        }
        ensureInitialized();
        // Matches by subtype name, not by identity, so a different object with the same subtype
        // counts as contained.
        return subtypes.contains(item.getSubtype());
    }

    /** 
     Copies the elements into an existing array, starting at a specified {@code arrayIndex} index.
    
     @param array One-dimensional array that is the destination of the elements copied from {@link com.aspose.python.pdf.OutputIntents}.
     @param arrayIndex The zero-based index in array at which copying begins.
    */
    public final void copyToTArray(OutputIntent[] array, int arrayIndex)
    {
        if (array == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("array");
        }
        if (arrayIndex < 0)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3("arrayIndex");
        }
        // With 3 intents, arrayIndex 2 and an array of length 4, 2 + 3 > 4, so this throws.
        if (arrayIndex + size() > array.length)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2(StringHelper.format(
                "The number of elements in the {0} is greater than the available space in the destination array.",
                new Object[] { "OutputIntents" }));
        }
        for (int i = 0; i < size(); i++)
        {
            // Each get_Item call may wrap the entry and fill the cache.
            array[i + arrayIndex] = get_Item(i);
        }
    }

    public final com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator<OutputIntent> iterator()
    {
        return new OutputIntentIterator(this);
    }

    /** 
     Removes the pdf intent with the same subtype from collection.
    
     @param item Pdf intent to remove.
     @return true if `item` was successfully removed from the collection; otherwise, false. This method also returns
     false if `item` is not found in the original collection.
    */
    public final boolean removeItem(OutputIntent item)
    {
        if (item == null)
        {
            return false;
        }
        ensureInitialized();
        
        // The subtype is removed first and put back at the end of this method when no array
        // element is found for the item.
        if (!subtypes.remove(item.getSubtype()))
        {
            return false;
        }
        
        int index = -1;
        // indexOf compares by identity, and the array may hold either the reference or the direct
        // dictionary, so both forms are tried.
        if (item.getReference() != null)
        {
            index = indexOf(item.getReference());
            if (index == -1)
            {
                index = indexOf(item.getDictionary());
            }
        }
        else
        {
            index = indexOf(item.getDictionary());
        }
        if (index == -1)
        {
            subtypes.add(item.getSubtype());
            return false;
        }
        getIntentArray().removeAt(index);
        // After removing index 1 from 4 entries, size() is 3, so the loop runs i = 2..3 and moves
        // cache keys 2→1 and 3→2; the bound uses <= because size() has already dropped by one.
        intentsByIndex.removeItemByKey(index);
        for (int i = index + 1; i <= size(); i++)
        {
            OutputIntent[] shifted = new OutputIntent[1];
            if (intentsByIndex.tryGetValue(Integer.valueOf(i), shifted))
            {
                intentsByIndex.removeItemByKey(i);
                intentsByIndex.set_Item(i - 1, shifted[0]);
            }
        }
        return true;
    }

    /**
     * The cache and the subtype set are created separately; the set is built from the array only
     * once, and later changes keep it in step.
     */
    private void ensureInitialized()
    {
        if (intentsByIndex == null)
        {
            intentsByIndex = new HashDictionary<Integer, OutputIntent>();
        }
        if (subtypes != null)
        {
            return;
        }
        
        subtypes = new HashSet<String>();
        if (getIntentArray() != null)
        {
            Iterator iterator = getIntentArray().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    loadSubtype((ContentItem) iterator.next());
                }
            }
            finally
            {
                // The array's iterator is disposed only when it implements Disposable.
                if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(iterator, Disposable.class))
                {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    private void loadSubtype(ContentItem contentItem)
    {
        // Entries that are not dictionaries, that lack an S name, or whose name is empty add no
        // subtype.
        PdfDictionary intentValue = contentItem.toDictionary();
        if (intentValue == null)
        {
            return;
        }
        
        ContentItem subtypeItem = intentValue.getItem("S");
        if (subtypeItem == null || subtypeItem.toName() == null)
        {
            return;
        }
        
        PdfName fontName = subtypeItem.toName();
        if (!StringHelper.isNullOrEmpty(fontName.getValue()))
        {
            subtypes.add(fontName.getValue());
        }
    }

    /** The position of the item in the intent array; -1 when it is not there. */
    private int indexOf(ContentItem item)
    {
        // Identity comparison: an equal but distinct object is not found.
        for (int i = 0; i < getIntentArray().size(); i++)
        {
            if (getIntentArray().get(i) == item)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns false when there is no file or the catalog is not a dictionary; otherwise it creates
     * an empty array and stores it in the catalog under OutputIntents, so later additions become
     * part of the document.
     */
    private boolean createIntentArrayIfAbsent()
    {
        if (getIntentArray() != null)
        {
            return true;
        }
        if (documentSource.getPdfFile() == null)
        {
            return false;
        }
        
        PdfDictionary rootValue = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castAs(documentSource.getPdfFile().getCatalog(), PdfDictionary.class);
        if (rootValue == null)
        {
            return false;
        }
        
        setIntentArray(new PdfArray(documentSource.getPdfFile()));
        rootValue.set("OutputIntents", getIntentArray());
        return true;
    }

    /**
     * A reference from this file's registry is wrapped as is, and a reference from another
     * registry is duplicated through the document's default copier; a direct object is always
     * duplicated and cast to a dictionary.
     */
    private OutputIntent wrapIntent(ContentItem contentItem)
    {
        if (contentItem.isReference())
        {
            PdfObjectRef reference = contentItem.toReference();
            return (reference.getRegistry() == documentSource.getPdfFile().getRegistry()
                        ? new OutputIntent(reference)
                        : new OutputIntent(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castAs(document.getDefaultCopier().duplicate(reference), PdfObjectRef.class)));
        }
        else
        {
            return new OutputIntent(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castAs(document.getDefaultCopier().duplicate(contentItem), PdfDictionary.class));
        }
    }

    /**
     * hasNext is the step that advances, so each call to it moves one position; next only reads
     * the current position, and position starts at -1 before the first element.
     */
    static final class OutputIntentIterator implements com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator
    {
        private final OutputIntents owner;
        private int position;

        public final OutputIntent current()
        {
            return owner.get_Item(position);
        }

        public OutputIntentIterator(OutputIntents collection)
        {
            owner = collection;
            position = -1;
        }

        public final void dispose()
        {
        }

        public final boolean hasNext()
        {
            // The increment happens here, so the first hasNext call moves to index 0.
            position++;
            return (position < owner.size());
        }

        public final void reset()
        {
            position = -1;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the element at the position set by the last hasNext call without moving.
         */
        public Object next()
        {
            return current();
        }
    }
}
