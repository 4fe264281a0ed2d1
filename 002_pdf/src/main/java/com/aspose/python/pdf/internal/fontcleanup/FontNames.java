package com.aspose.python.pdf.internal.fontcleanup;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FontSubsetStrategy;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A document's font utilities: the fonts its pages and their forms use, the subsetting of those
 * fonts, and the walk over the font resources that the font cleaners share.
 */
public final class FontNames {
    private static final FontNames instance = new FontNames();

    private FontNames() {
    }

    /** The shared instance through which problem reports name fonts. */
    public static FontNames getInstance() {
        return instance;
    }

    /** The name a report gives a font: its BaseFont, or an empty string when it has none. */
    public String getName(FontContract font) {
        PdfName baseFont = font == null ? null : font.getBaseFont();
        return baseFont == null ? "" : baseFont.getName();
    }

    public static FontSubsetter getSubsetter(IDocument document) {
        return new FontSubsetter(document);
    }

    public static FontCollector getFontCollector(IDocument document) {
        return new FontCollector(document);
    }

    /** A walk over the font resources of every page of the document, and of the forms each page draws. */
    public static ResourceWalker createResourceWalker(IDocument document, ResourceCallback callback) {
        return new ResourceWalker(document, callback);
    }

    /**
     * The PDF fonts of the document's font resources, each once, in the order they are met, with the
     * font resource dictionary each was found in. A direct font dictionary is wrapped in a new
     * indirect object (next free number, generation 0), as FontCollection does, so that it goes
     * through the same per-object cache. Entries that give no font are left out.
     */
    static void collect(IDocument document, final List<FontContract> contracts, final List<PdfDictionary> dictionaries) {
        final Set<FontContract> seen = Collections.newSetFromMap(new IdentityHashMap<FontContract, Boolean>());
        createResourceWalker(document, new ResourceCallback() {
            @Override
            public void onFontResources(PdfDictionary fonts, int pageNumber) {
                for (String name : fonts.getKeys()) {
                    ContentItem entry = fonts.get(name);
                    if (entry == null || entry.isNull()) {
                        continue;
                    }
                    PdfObjectRef reference = entry.isIndirect()
                            ? entry.asIndirect()
                            : PdfObjectFactory.createIndirectObject(fonts, fonts.getRegistry().nextObjectNumber(), 0, entry);
                    FontContract font = PdfObjectFactory.getOrCreateFont(reference);
                    if (font != null && seen.add(font)) {
                        contracts.add(font);
                        dictionaries.add(fonts);
                    }
                }
            }
        }).walk();
    }

    /** Walks the pages in order (through the collection's own access) and reports each font resource dictionary. */
    public static final class ResourceWalker {
        private final IDocument document;
        private final ResourceCallback callback;

        ResourceWalker(IDocument document, ResourceCallback callback) {
            this.document = document;
            this.callback = callback;
        }

        public void walk() {
            int pageNumber = 0;
            for (Page page : document.getPages()) {
                ++pageNumber;
                Set<PdfDictionary> visited = Collections.newSetFromMap(new IdentityHashMap<PdfDictionary, Boolean>());
                walk(page.getResources().getEngineDict(), pageNumber, visited);
            }
        }

        /** One resource dictionary: its fonts, then the resources of its form XObjects (each dictionary once, so loops end). */
        private void walk(PdfDictionary resources, int pageNumber, Set<PdfDictionary> visited) {
            if (resources == null || !visited.add(resources)) {
                return;
            }
            ContentItem fonts = resources.find("Font");
            if (fonts != null && fonts.toDictionary() != null) {
                callback.onFontResources(fonts.toDictionary(), pageNumber);
            }
            ContentItem xobjects = resources.find("XObject");
            PdfDictionary xobjectDict = xobjects == null ? null : xobjects.toDictionary();
            if (xobjectDict == null) {
                return;
            }
            for (String name : xobjectDict.getKeys()) {
                ContentItem xobject = xobjectDict.find(name);
                if (xobject == null || !xobject.isStream()) {
                    continue;
                }
                PdfDictionary form = xobject.toStream().getDictionary();
                ContentItem subtype = form.find("Subtype");
                PdfName subtypeName = subtype == null ? null : subtype.toName();
                if (subtypeName != null && "Form".equals(subtypeName.getName())) {
                    ContentItem formResources = form.find("Resources");
                    walk(formResources == null ? null : formResources.toDictionary(), pageNumber, visited);
                }
            }
        }
    }

    /** The fonts the document's pages and forms use, each once, in the order they are met. */
    public static final class FontCollector {
        private final IDocument document;

        FontCollector(IDocument document) {
            this.document = document;
        }

        public Font[] collectFonts() {
            List<FontContract> contracts = new ArrayList<FontContract>();
            List<PdfDictionary> dictionaries = new ArrayList<PdfDictionary>();
            collect(document, contracts, dictionaries);
            Font[] result = new Font[contracts.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = InternalHelper.newFont(dictionaries.get(i), contracts.get(i));
            }
            return result;
        }
    }

    /**
     * Marks the document's fonts for subsetting: each chosen font's program is registered for its
     * dictionary and the font renamed with a subset tag (FontContract.embedCffFile), so that the
     * document's save writes only the glyphs it uses. SubsetEmbeddedFontsOnly takes the fonts that
     * are embedded; SubsetAllFonts every font but the built-in (standard 14) ones.
     */
    public static final class FontSubsetter {
        private final IDocument document;

        FontSubsetter(IDocument document) {
            this.document = document;
        }

        public void subset(byte subsetStrategy) {
            List<FontContract> contracts = new ArrayList<FontContract>();
            List<PdfDictionary> dictionaries = new ArrayList<PdfDictionary>();
            collect(document, contracts, dictionaries);
            for (FontContract font : contracts) {
                boolean chosen = subsetStrategy == FontSubsetStrategy.SubsetAllFonts
                        ? !font.isBuiltIn()
                        : font.isEmbedded();
                if (chosen) {
                    font.embedCffFile();
                }
            }
        }
    }
}
