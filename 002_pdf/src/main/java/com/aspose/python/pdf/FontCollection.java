/*
 * Keeps the fonts of one font resource dictionary as an ordered list plus a map from resource name
 * to font, and loadFonts rebuilds both from the dictionary's keys. A collection made for a
 * document starts disabled: name lookups give null or false, and adding only appends to the list.
 * initialize binds it to resource data, creating the Font dictionary when absent, then loads. The
 * add, remove and replace methods edit the dictionary, map and list together, though several paths
 * change the list alone.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

/**
 * Represents the document's font collection.
 
 */
public final class FontCollection implements Iterable<Font>
{
    /**
     * Resource data whose Font dictionary this collection mirrors; null until initialize and again
     * after reset2.
     */
    private com.aspose.python.pdf.internal.content2.FontResourceData resources = null;
    /**
     * The dictionary taken from resources in initialize; loadFonts, the add methods and
     * replaceFontsWith read and write it directly.
     */
    private com.aspose.python.pdf.internal.dashing.PdfDictionary fontDict = null;
    /**
     * Ordered fonts; get_Item(int) reads it one-based, and add(Font) appends here without naming
     * the font.
     */
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Font> fonts =
        new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Font>();
    /**
     * Handed out by getSyncRoot for callers to lock on, while isSynchronized reports false.
     */
    private final Object syncLock = new Object();
    /**
     * Resource name to font; a font appended through add(Font) alone has no entry here.
     */
    private com.aspose.python.pdf.internal.cache.SimpleDictionary<String, Font> fontsByName =
        new com.aspose.python.pdf.internal.cache.SimpleDictionary<String, Font>();
    /**
     * True only between initialize and reset2; every name-based operation checks it first.
     */
    private boolean enabled = false;
    /**
     * Set by initialize or setUninitialized; once set, later calls to either return at once until
     * reset2 clears it.
     */
    private boolean configured = false;
    private ADocument document;

    /**
     * Gets the number of elements contained in the FontCollection.
     
     * @return The number of elements contained in the FontCollection.
     */
    public int size()
    {
        return fonts.size();
    }

    /**
     * Gets an object that can be used to synchronize access to the FontCollection.
     
     * @return An object that can be used to synchronize access to the FontCollection.
     */
    public Object getSyncRoot()
    {
        return syncLock;
    }

    /**
     * Gets a value indicating whether access to the FontCollection is synchronized (thread safe).
     
     * @return True if access to the FontCollection is synchronized (thread safe); otherwise, false.
     */
    public boolean isSynchronized()
    {
        return false;
    }

    
    com.aspose.python.pdf.internal.content2.FontResourceData getResources()
    {
        return resources;
    }

    
    com.aspose.python.pdf.internal.dashing.PdfDictionary getFontDict()
    {
        return fontDict;
    }

    
    boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Gets a value indicating whether the FontCollection is read-only.
     
     * @return True if the FontCollection is read-only; otherwise, false.
     */
    public boolean isReadOnly()
    {
        return false;
    }


    /**
     * setUninitialized marks the collection configured but disabled, so a later initialize on this
     * instance does nothing unless reset2 runs first.
     */
    FontCollection(ADocument doc)
    {
        setUninitialized();
        document = doc;
    }

    
    FontCollection(com.aspose.python.pdf.internal.content2.FontResourceData resourceDictionary)
    {
        // Binds and loads at once; the cast on the next line throws ClassCastException when the
        // context's document is not a Document.
        initialize(resourceDictionary);
        document = (Document)resourceDictionary.getContext().getDocument();
    }

    /**
     * Rebuilds the list and the name map from the font resource dictionary.
     */
    private void loadFonts()
    {
        // Both structures are emptied first, so a reload reflects only the dictionary and drops
        // fonts that were appended without a dictionary entry.
        fonts.clear();
        fontsByName.clear();
        // Keys come from the resources' dictionary while values are read from fontDict; initialize
        // sets both to the same object.
        Iterator iterator = getResources().getDictionary().getKeys().iterator();
        while (iterator.hasNext())
        {
            String name = (String) iterator.next();
            com.aspose.python.pdf.internal.dashing.ContentItem contentItem = fontDict.get(name);
            com.aspose.python.pdf.internal.cidfont.FontContract plFont;
            // Indirect items that already are CFF or TrueType font objects are cast straight to
            // FontBase; other indirect items go through the factory.
            if (contentItem.isIndirect())
            {
                if (com.aspose.python.pdf.internal.helpers.TypeHelper.isOfType(contentItem, com.aspose.python.pdf.internal.imaging.internal.font.CffFont.class) ||
                    com.aspose.python.pdf.internal.helpers.TypeHelper.isOfType(contentItem, com.aspose.python.pdf.internal.cidfont.PdfTrueTypeFont.class))
                {
                    plFont =
                        com.aspose.python.pdf.internal.helpers.TypeHelper.cast(
                            contentItem, com.aspose.python.pdf.internal.cidfont.FontBase.class);
                }
                else
                {
                    plFont = com.aspose.python.pdf.internal.factory.PdfObjectFactory.getOrCreateFont(contentItem.asIndirect());
                }
            }
            else
            {
                // A direct font dictionary is wrapped in a new indirect object with the registry's
                // next number and generation 0, which happens again on every reload.
                com.aspose.python.pdf.internal.dashing.PdfObjectRef fontRef =
                    com.aspose.python.pdf.internal.factory.PdfObjectFactory.createIndirectObject(getFontDict(), getFontDict().getRegistry().nextObjectNumber(),
                        0, contentItem);
                plFont = com.aspose.python.pdf.internal.factory.PdfObjectFactory.getOrCreateFont(fontRef);
            }

            // Entries the factory cannot turn into a font are skipped, so the list can be shorter
            // than the key count.
            if (plFont == null)
            {
                continue;
            }

            Font font = new Font(getFontDict(), plFont);
            add(font);
            fontsByName.setItem(name, font);
        }
    }

    /**
     * Returns the same kind of enumerator as iterator().
     */
    public com.aspose.python.pdf.internal.hashtable.ResettableIterator iterator_Rename_Namesake()
    {
        return new FontEnumerator(fonts, document);
    }

    @Override
    public Iterator<Font> iterator() {
        return new FontEnumerator(fonts, document);
    }

    /**
     Copies the fonts of a FontCollection to a one-dimensional Array instance beginning at the specified index.
     
     @param array The one-dimensional Array that is the destination of the fonts copies from FontCollection. 
     The Array must have zero-based indexing.
     @param index The zero-based index in array at which copying  begins.
     */
    public void copyTo(Font[] array, int index)
    {
        // Fills array from index upward in list order; two fonts copied at index 3 land in slots 3
        // and 4.
        for (Font item : this)
        {
            com.aspose.python.pdf.internal.ms.System.SystemArray.wrap((Object) array).setAt(item, index++);
        }
    }

    public void add(Font newFont, String[] resName)
    {
        // resName is a one-element out-parameter; clearing it first means a disabled collection
        // reports null.
        resName[0] = null;

        if (enabled)
        {
            // A new composite font of the program, named in the Font category (made when missing).
            com.aspose.python.pdf.internal.cidfont.FontContract outputFont = com.aspose.python.pdf.internal.cidfont.FontContractFactory.forResource(resources).
                createContract(resources, newFont.getIFont(), true, true, resName);

            // The contract's loaded flag is made to follow whether the source font is embedded.
            if (newFont.isEmbedded() != outputFont.isLoaded())
            {
                outputFont.setLoaded(newFont.isEmbedded());
            }

            newFont.attachFont(getFontDict(), outputFont);
            fontsByName.setItem(resName[0], newFont);
        }

        // Appended whether or not enabled, so a disabled collection gains an unnamed list entry.
        add(newFont);
    }

    
    public void add(Font fragment)
    {
        fonts.addItem(fragment);
    }

    
    /**
     * One-based like get_Item(int), so 1 removes the first font. Its resource name leaves the
     * resources with it, so that the collection read anew from them no longer holds it.
     */
    void removeAt(int i)
    {
        Font font = fonts.get_Item(i - 1);
        fonts.removeAt(i - 1);
        // When disabled the loop runs over an empty list, so only the list entry goes.
        for (String name : enabled ? resources.getDictionary().getKeys() : new java.util.ArrayList<String>())
        {
            // Compared by reference, so every name mapped to this exact Font instance is removed
            // from both the map and the resources.
            if (fontsByName.getItem(name) == font)
            {
                fontsByName.removeItemByKey(name);
                resources.getDictionary().remove(name);
            }
        }
    }

    
    void removeByName(String name)
    {
        if (!enabled)
        {
            return;
        }

        // An unknown name makes get_Item throw rather than return quietly.
        Font f = get_Item(name);
        if (f == null)
        {
            return;
        }

        fontsByName.removeItemByKey(name);
        resources.getDictionary().remove(name);

        // The list entry is found by the object number of the underlying PDF font, and only the
        // first match is removed; without a PDF font the list is left as is.
        if (f.getIPdfFont() == null)
        {
            return;
        }

        for (int i = 0; i < fonts.size(); ++i)
        {
            if (fonts.get_Item(i).getIPdfFont() != null
                && fonts.get_Item(i).getIPdfFont().getObjectNumber() == f.getIPdfFont().getObjectNumber())
            {
                fonts.removeAt(i);
                return;
            }
        }
    }

    
    void reset2()
    {
        fonts.clear();
        fontsByName.clear();
        // The Font entry is dropped from the resources only while bound.
        if (enabled && resources != null)
        {
            resources.remove("Font");
        }

        // Clearing both flags lets the next initialize or setUninitialized act again.
        fontDict = null;
        resources = null;
        enabled = false;
        configured = false;
    }

    
    void initialize(com.aspose.python.pdf.internal.content2.FontResourceData resources1)
    {
        // Also a no-op after setUninitialized, which sets configured too.
        if (configured)
        {
            return;
        }

        // With no font dictionary a new one is created; the cast requires the resource data to be
        // a PdfCatalog.
        if (resources1.getDictionary() == null)
        {
            resources1.put("Font", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createDictionaryValue((com.aspose.python.pdf.internal.dashing.PdfCatalog) resources1));
        }

        // resources and fontDict must be set before loadFonts, which reads both; configured is set
        // only after loading finishes.
        resources = resources1;
        fontDict = resources1.getDictionary();
        enabled = true;

        loadFonts();
        configured = true;
    }

    
    void setUninitialized()
    {
        if (configured)
        {
            return;
        }

        // Marks the instance configured so a later initialize is ignored until reset2.
        enabled = false;
        configured = true;
    }

    public Font get_Item(int index)
    {
        // One-based: with three fonts, 1 to 3 are valid and 1 yields element 0, while 0 or 4
        // throws.
        if (index > 0 && index <= fonts.size())
        {
            return fonts.get_Item(index - 1);
        }
        else
        {
            throw new IndexOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the fonts count.");
        }
    }

    
    public Font get_Item(String name)
    {
        // Disabled gives null; enabled with an unknown name throws, after contains may have
        // reloaded.
        if (enabled)
        {
            if (contains(name))
            {
                return com.aspose.python.pdf.internal.helpers.TypeHelper.cast(fontsByName.getItem(name), Font.class);
            }
            else
            {
                throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Invalid font name");
            }
        }

        return null;
    }

    
    public boolean contains(String name)
    {
        if (enabled)
        {
            // A name present in the dictionary but not in the map, such as one put there directly,
            // triggers a full reload before checking again; a name the factory cannot load still
            // gives false.
            if (fontsByName.getItem(name) == null &&
                getFontDict().containsKey(name))
            {
                loadFonts();
            }

            return fontsByName.getItem(name) != null;
        }

        return false;
    }

    
    public com.aspose.python.pdf.internal.cache.SimpleDictionary<String, Font> getHash()
    {
        // Returns the map field itself, so changes through it affect lookups here.
        return fontsByName;
    }

    public void add(String resName, com.aspose.python.pdf.internal.dashing.PdfObjectRef newFont)
    {
        if (enabled)
        {
            com.aspose.python.pdf.internal.cidfont.FontContract outputFont = com.aspose.python.pdf.internal.factory.PdfObjectFactory.getOrCreateFont(newFont);
            Font font = new Font(getFontDict(), outputFont);
            // An existing entry under resName is left in the dictionary, while the map entry is
            // replaced and the list gains the new font either way.
            if (!getFontDict().containsKey(resName))
            {
                getFontDict().put(resName, newFont);
            }

            fontsByName.setItem(resName, font);
            add(font);
        }
    }

    
    public void add(String resName, String baseFontName)
    {
        if (enabled)
        {
            // Builds a minimal Type1 font dictionary with Type, Subtype, BaseFont and Name, wraps
            // it as an indirect object numbered from the registry, and passes it to add(String,
            // PdfObjectRef).
            com.aspose.python.pdf.internal.dashing.PdfDictionary fontDictionary =
                new com.aspose.python.pdf.internal.dashing.PdfDictionary(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(getFontDict(), com.aspose.python.pdf.internal.dashing.PdfCatalog.class));

            fontDictionary.put("Type", new com.aspose.python.pdf.internal.dashing.PdfName2("Font"));
            fontDictionary.put("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("Type1"));
            fontDictionary.put("BaseFont", new com.aspose.python.pdf.internal.dashing.PdfName2(baseFontName));
            fontDictionary.put("Name", new com.aspose.python.pdf.internal.dashing.PdfName2(resName));

            com.aspose.python.pdf.internal.dashing.PdfObjectRef fontRef =
                com.aspose.python.pdf.internal.factory.PdfObjectFactory.createIndirectObject(getFontDict(), getFontDict().getRegistry().nextObjectNumber(),
                    0, fontDictionary);
            add(resName, fontRef);
        }
    }

    /**
     Removes all items from the FontCollection.
     */
    @com.aspose.python.pdf.internal.util.RenamedMember
    public void clear_Rename_Namesake()
    {
        // Goes beyond emptying: the Font entry leaves the resources and the collection stays
        // disabled until initialize runs again.
        reset2();
    }

    /**
     Determines whether an element is in the FontCollection.
     
     @param item Font object to locate in the fontCollection.
     @return True if item is found in the fontCollection; otherwise, false.
     */
    public boolean contains(Font item)
    {
        // Checks list membership only, not names or the dictionary.
        return fonts.containsItem(item);
    }


    /**
     Removes the first occurrence of a specific Font from the FontCollection.
     
     @param item The Font to remove from the fontCollection.
     @return True if item was successfully removed from the fontCollection; otherwise, false. This method also returns 
     false if item is not found in the original fontCollection.
     */
    public boolean remove(Font item)
    {
        // Removes from the list only; the name and dictionary entry stay, so the next loadFonts
        // brings the font back.
        return fonts.removeItem(item);
    }

    
    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.imaging.internal.font.FontEntry> collectFonts(com.aspose.python.pdf.internal.pdfa.FontFilter
                                                                                                                                                             filter)
    {
        // Same as collectFontsWith with no glyph context.
        return collectFontsWith(filter, null);
    }

    
    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.imaging.internal.font.FontEntry> collectFontsWith(
        com.aspose.python.pdf.internal.pdfa.FontFilter filter, com.aspose.python.pdf.internal.pdfa.GlyphContext glyphContext)
    {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.imaging.internal.font.FontEntry> result = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.imaging.internal.font.FontEntry>();

        for (Font f : this)
        {
            try {
            // A runtime exception from one font is caught and that font skipped, so one failure
            // does not stop collection.
            com.aspose.python.pdf.internal.imaging.internal.font.FontEntry fontEntry = f.describe(filter, glyphContext);
            if (fontEntry == null)
            {
                continue;
            }

            // Keyed by family name when present, else by font name; a later font with the same key
            // overwrites an earlier one.
            String name = StringHelper.EMPTY;
            if (!StringHelper.isNullOrEmpty(fontEntry.getFamilyName()))
            {
                name = fontEntry.getFamilyName();
            }
            else
            {
                name = f.getFontName();
            }

            result.set_Item(name, fontEntry);
            } catch (RuntimeException e) {
            }
        }


        // Gives null instead of an empty map when no font produced an entry.
        return result.size() > 0 ? result : null;
    }

    
    final void replaceFonts(com.aspose.python.pdf.internal.dashing.PdfCatalog catalog,
                            com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.imaging.internal.font.FontEntry> fonts,
                            com.aspose.python.pdf.internal.pdfa.LayoutOptions layoutOptions)
    {
        // Same as replaceFontsWith with no glyph context.
        replaceFontsWith(catalog, fonts, layoutOptions, null);
    }

    
    final void replaceFontsWith(com.aspose.python.pdf.internal.dashing.PdfCatalog catalog,
                                com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, com.aspose.python.pdf.internal.imaging.internal.font.FontEntry> fonts,
                                com.aspose.python.pdf.internal.pdfa.LayoutOptions layoutOptions, com.aspose.python.pdf.internal.pdfa.GlyphContext glyphContext)
    {
        // A null or empty map leaves the dictionary, list and map untouched.
        if (fonts == null || fonts.size() == 0)
        {
            return;
        }

        // Keys are copied out first and removed afterwards, so the dictionary is not changed while
        // being iterated.
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String> keysToRemove = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String>();
        Iterator entries = fontDict.iterator();
        while (entries.hasNext())
        {
            keysToRemove.addItem((String) ((com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair) entries.next()).getKey());
        }

        for (String key : keysToRemove)
        {
            fontDict.remove(key);
        }

        // The name map is not cleared here; loadFonts at the end clears and rebuilds it.
        this.fonts.clear();

        Iterator replacements = fonts.iterator();
        while (replacements.hasNext())
        {
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair kv =
                (com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair) replacements.next();
            // Entries whose conversion throws or yields null are skipped, and each map key becomes
            // the resource name of the new font.
            try {
            com.aspose.python.pdf.internal.dashing.PdfObjectRef fontRef = Font.toPdfObject(catalog,
                (com.aspose.python.pdf.internal.imaging.internal.font.FontEntry) kv.getValue(), layoutOptions, glyphContext);
            if (fontRef != null)
            {
                fontDict.put((String) kv.getKey(), fontRef);
            }
            } catch (RuntimeException e)
            {
            }
        }

        // Rebuilds the list and name map from the replaced dictionary.
        loadFonts();
    }

    /**
     * Iterates over a ListEnumerator whose state is copied from the list's own iterator when
     * constructed.
     */
    private static class FontEnumerator extends com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList.ListEnumerator
    {
        private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList.ListEnumerator<Font> enumerator;
        private int position = 0;
        private ADocument owner;

        public FontEnumerator(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Font> list, ADocument document)
        {
            if (enumerator == null)
            {
                enumerator = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList.ListEnumerator<Font>();
            }

            list.iterator().copyStateTo(enumerator);
            owner = document;
        }

        @Override
        public boolean hasNext() {
            // Counts hasNext calls rather than next calls; reset returns it to zero.
            position++;
            return enumerator.hasNext();
        }

        @Override
        public void reset() {
            enumerator.reset();
            position = 0;
        }

        /**
         * Advances the inner enumerator and casts the element to Font; next delegates here.
         */
        public Font checkVersion() {
            return com.aspose.python.pdf.internal.helpers.TypeHelper.cast(enumerator.next(), Font.class);
        }

        @Override
        public void dispose() {
        }


        @Override
        public void remove() {
            // Removal through the iterator is rejected; use the collection's remove methods
            // instead.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return checkVersion();
        }
    }
}
