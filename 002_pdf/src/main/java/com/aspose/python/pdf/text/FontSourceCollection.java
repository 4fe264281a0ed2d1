/*
 * Keeps an ordered list of font sources addressed by one-based index and raises CollectionChanged
 * after adds, removals and clears. Folder sources also change global font state: adding one
 * registers its path with the font repository's local paths and with the font factory's folder
 * list, and deleting one takes it out of both. When the code decides whether a factory folder is
 * already listed or must be removed, it compares paths after StringHelper.normalize. Iteration
 * goes through a private iterator that copies the state of the list's enumerator.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.FolderFontSource;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.FontSource;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.PdfEvent;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.Iterator;
import java.util.List;

public final class FontSourceCollection implements Iterable<FontSource> {
    /**
     * Backing store in insertion order; public indices are one higher than positions here.
     */
    private GenericList<FontSource> sources = new GenericList<FontSource>();
    private final Object syncRoot = new Object();

    /**
     * Does nothing until collectionChangedHandler is set, which happens when CollectionChanged is
     * initialized for each new instance.
     */
    private void raiseCollectionChanged() {
        if (collectionChangedHandler != null) {
            collectionChangedHandler.invoke(this, EventArgs.Empty);
        }
    }

    EventHandler collectionChangedHandler;
    /**
     * The instance initializer of this anonymous event installs collectionChangedHandler, which
     * passes each raise on to every handler subscribed to the event.
     */
    public final PdfEvent<EventHandler> CollectionChanged = new PdfEvent<EventHandler>() {
        {
            collectionChangedHandler = new EventHandler() {
                public void invoke(Object sender, EventArgs e) {
                    // notify every handler subscribed to this event
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext(); ) {
                        EventHandler handler = (EventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
    };

    public FontSourceCollection() {
    }

    public int size() {
        return sources.size();
    }

    public Object getSyncRoot() {
        return syncRoot;
    }

    public boolean isSynchronized() {
        return false;
    }

    @Override
    public ResettableIterator iterator() {
        return new FontSourceIterator(sources);
    }

    /**
     * Writes the items into array from index onward, one slot each, so the array needs size()
     * slots from index on; it then raises CollectionChanged although the list itself is unchanged.
     */
    public void copyTo(FontSource[] array, int index) {
        for (Iterator i = iterator(); i.hasNext(); ) {
            FontSource item = (FontSource) i.next();
            SystemArray.wrap(array).setAt(item, index++);
        }
        raiseCollectionChanged();
    }

    /**
     * For a folder source the global folder lists are updated before the duplicate check below, so
     * they are updated even when the source is already in the list.
     */
    public void add(FontSource fontSource) {
        if (TypeHelper.isTypeOf(fontSource, FolderFontSource.class)) {
            String fontFolder = TypeHelper.castTo(fontSource, FolderFontSource.class).getFolderPath();

            GenericList<String> folders = new GenericList<String>(SystemArray.asGenericList(FontFactory.getInstance().getFontsFolders()));
            GenericList<String> normalizedString = new GenericList<String>();

            // This check uses the raw path, unlike the normalized comparison against the factory
            // folders below.
            if (!FontRepository.getLocalFontPaths().contains(fontFolder)) {
                InternalHelper.addLocalFontPath(fontFolder);
            }

            for (java.util.Iterator<String> i = folders.iterator(); i.hasNext(); ) {
                normalizedString.addItem(StringHelper.normalize(i.next()));
            }

            // Comparing normalized forms stops the factory list from gaining a second entry for a
            // folder that differs only in a way normalize removes.
            if (!normalizedString.containsItem(StringHelper.normalize(fontFolder))) {
                folders.addItem(fontFolder);
            }

            // Writes the factory folder list back, with the new folder appended at the end if it
            // was missing.
            FontFactory.getInstance().setFontsFolders(folders.toArray(new String[0]), true);
        }

        // Duplicates are ignored, and only an actual addition raises CollectionChanged.
        if (!sources.containsItem(fontSource)) {
            sources.addItem(fontSource);
            raiseCollectionChanged();
        }
    }

    public void clear() {
        sources.clear();
        raiseCollectionChanged();
    }

    /**
     * Reverses add for folder sources: it drops every factory folder whose normalized path equals
     * this one, removes the source, raises CollectionChanged even if the source was absent, then
     * removes the path from the repository's local font paths.
     */
    public void delete(FontSource fontSource) {
        if (TypeHelper.isTypeOf(fontSource, FolderFontSource.class)) {
            String folderPath = TypeHelper.castTo(fontSource, FolderFontSource.class).getFolderPath();
            java.util.List<String> folders = new GenericList<String>(SystemArray.asGenericList(FontFactory.getInstance().getFontsFolders()));
            GenericList<String> newFolders = new GenericList<String>();
            for (String folder : folders) {
                if (!StringHelper.areEqual(StringHelper.normalize(folder), StringHelper.normalize(folderPath))) {
                    newFolders.addItem(folder);
                }
            }

            FontFactory.getInstance().setFontsFolders(newFolders.toArray(new String[0]), true);
        }

        sources.removeItem(fontSource);
        raiseCollectionChanged();
        if (fontSource instanceof FolderFontSource) {
            List<String> localFonts = FontRepository.getLocalFontPaths();
            String folder = ((FolderFontSource) fontSource).getFolderPath();
            // The local path is removed in its slash-terminated form, so C:\fonts is looked up as
            // C:\fonts/.
            if (!folder.endsWith("/") && !folder.endsWith("\\")) {
                folder += "/";
            }
            localFonts.remove(folder);
            FontRepository.setLocalFontPaths(localFonts);
        }
    }

    /**
     * Takes a one-based index: removeAt(1) removes the first source.
     */
    void removeAt(int index) {
        sources.removeAt(index - 1);
        raiseCollectionChanged();
    }

    /**
     * Valid indices are 1 to size(); 0, negatives and size()+1 throw, and index 3 reads list
     * position 2.
     */
    public FontSource getItem(int index) {
        if (index <= 0 || index > sources.size())
            throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the fonts count.");

        return sources.get_Item(index - 1);
    }

    public boolean contains(FontSource item) {
        return sources.containsItem(item);
    }

    /**
     * Returns whether the item was found, but raises CollectionChanged in both cases.
     */
    public boolean remove(FontSource item) {
        boolean remove = sources.removeItem(item);
        raiseCollectionChanged();
        return remove;
    }

    /**
     * Takes the state of a fresh list enumerator at construction, then passes hasNext, next and
     * reset on to its own copy.
     */
    private class FontSourceIterator extends GenericList.ListEnumerator {
        //region Data
        private GenericList.ListEnumerator<FontSource> enumerator;
        private int position = 0;
        //endregion

        //region CTor
        public FontSourceIterator(GenericList<FontSource> collection) {
            if (enumerator == null)
                enumerator = new GenericList.ListEnumerator<FontSource>();
            collection.iterator().copyStateTo(enumerator);
        }
        //endregion

        //region Methods
        public boolean hasNext() {
            return enumerator.hasNext();
        }

        /**
         * Does nothing, so removing through the iterator leaves the collection unchanged.
         */
        public void remove() {
        }

        public FontSource nextSource() {
            position++;
            return enumerator.next();
        }

        /**
         * Rewinds the copied enumerator and resets the count of items returned.
         */
        public void reset() {
            enumerator.reset();
            position = 0;
        }

        public Object next() {
            return nextSource();
        }

        //endregion
    }
}
