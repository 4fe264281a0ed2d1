package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.OpenTypeProgram;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The font programs a document's fonts have loaded, by font dictionary, so that fonts sharing a
 * dictionary share the program. A document's entries are released before it is saved, as
 * embedding changes the programs; the next use loads them again.
 */
public final class FontProgramRegistry {
    private static final Map<XrefRegistry, Map<PdfDictionary, FontDefinition2>> documents =
            new WeakHashMap<XrefRegistry, Map<PdfDictionary, FontDefinition2>>();

    private final Map<PdfDictionary, FontDefinition2> programs;
    private final PdfDictionary fontDictionary;

    private FontProgramRegistry(Map<PdfDictionary, FontDefinition2> programs, PdfDictionary fontDictionary) {
        this.programs = programs;
        this.fontDictionary = fontDictionary;
    }

    /** The registry of a document. */
    public static FontProgramRegistry getInstance(PdfCatalog document) {
        return new FontProgramRegistry(programsOf(document.getRegistry()), null);
    }

    /** The entry of a font dictionary in the registry of its document. */
    public static FontProgramRegistry of(PdfDictionary fontDictionary) {
        return new FontProgramRegistry(programsOf(fontDictionary.getRegistry()), fontDictionary);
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
