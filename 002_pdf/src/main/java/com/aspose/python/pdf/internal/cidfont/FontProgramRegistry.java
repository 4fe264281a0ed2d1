package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.OpenTypeProgram;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The font programs a document's fonts have loaded, by font dictionary, so that fonts sharing a
 * dictionary share the program. A document's entries are released before it is saved, as
 * embedding changes the programs; the next use loads them again. A document also keeps the font
 * file streams it has made of system fonts, by font name, so that later embeddings of the same
 * font reuse the bytes read once.
 */
public final class FontProgramRegistry {
    private static final Map<XrefRegistry, Map<PdfDictionary, FontDefinition2>> documents =
            new WeakHashMap<XrefRegistry, Map<PdfDictionary, FontDefinition2>>();
    private static final Map<XrefRegistry, Map<String, PdfStream>> fontFiles =
            new WeakHashMap<XrefRegistry, Map<String, PdfStream>>();

    private final Map<PdfDictionary, FontDefinition2> programs;
    private final PdfDictionary fontDictionary;
    private final XrefRegistry registry;

    private FontProgramRegistry(XrefRegistry registry, PdfDictionary fontDictionary) {
        this.programs = programsOf(registry);
        this.fontDictionary = fontDictionary;
        this.registry = registry;
    }

    /** The registry of a document. */
    public static FontProgramRegistry getInstance(PdfCatalog document) {
        return new FontProgramRegistry(document.getRegistry(), null);
    }

    /** The entry of a font dictionary in the registry of its document. */
    public static FontProgramRegistry of(PdfDictionary fontDictionary) {
        return new FontProgramRegistry(fontDictionary.getRegistry(), fontDictionary);
    }

    /** The font file stream the document has made of the font of that name; false when it has none. */
    public boolean tryGetFont(String fontName, PdfStream[] fontFile) {
        synchronized (fontFiles) {
            Map<String, PdfStream> files = fontFiles.get(registry);
            fontFile[0] = files == null ? null : files.get(fontName);
            return fontFile[0] != null;
        }
    }

    /** Keeps the font file stream made of the font of that name for the document's later embeddings. */
    public void cacheFont(String fontName, PdfStream fontFile) {
        synchronized (fontFiles) {
            Map<String, PdfStream> files = fontFiles.get(registry);
            if (files == null) {
                files = new java.util.HashMap<String, PdfStream>();
                fontFiles.put(registry, files);
            }
            files.put(fontName, fontFile);
        }
    }

    /** Records the program the font has loaded for its dictionary. */
    public void register(FontContract font) {
        synchronized (programs) {
            programs.put(fontDictionary, font.loadFontProgram());
        }
    }

    /** Records the program the font embeds in place of the one it loads (FontBase.embedCffFile). */
    public void store(FontContract font, OpenTypeProgram program) {
        synchronized (programs) {
            programs.put(fontDictionary, program);
        }
    }

    /** The program stored for the dictionary to embed; null when none is. */
    public OpenTypeProgram find(FontContract font) {
        synchronized (programs) {
            FontDefinition2 program = programs.get(fontDictionary);
            return program instanceof OpenTypeProgram ? (OpenTypeProgram) program : null;
        }
    }

    /** The program recorded for the dictionary; null when none is. */
    public FontDefinition2 getProgram() {
        synchronized (programs) {
            return programs.get(fontDictionary);
        }
    }

    /** Drops the dictionary's program, as when the font is renamed. */
    public void remove(FontContract font) {
        synchronized (programs) {
            programs.remove(fontDictionary);
        }
    }

    /** Drops all programs of the document. */
    public void release() {
        synchronized (programs) {
            programs.clear();
        }
    }

    private static Map<PdfDictionary, FontDefinition2> programsOf(XrefRegistry registry) {
        synchronized (documents) {
            Map<PdfDictionary, FontDefinition2> programs = documents.get(registry);
            if (programs == null) {
                programs = new IdentityHashMap<PdfDictionary, FontDefinition2>();
                documents.put(registry, programs);
            }
            return programs;
        }
    }
}
