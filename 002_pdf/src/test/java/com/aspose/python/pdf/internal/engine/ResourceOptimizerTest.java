/*
 * Checks ResourceOptimizer's two passes on documents built in memory. removeUnusedResources drops
 * resource entries that no content names and returns how many it removed. linkDuplicateStreams
 * makes references to streams with equal dictionary and data point at one object, and returns how
 * many it relinked. The helpers build pages whose contents and resource dictionaries each test
 * chooses, then read back the keys that remain.
 */
package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/** Document.optimizeResources's work on the engine: unused resources removed, same streams linked. */
public class ResourceOptimizerTest {
    /**
     * Adds an XObject stream of the given subtype to the registry and returns its reference. Each
     * call makes a distinct object, even for equal data.
     */
    private static PdfObjectRef stream(DocumentHandle document, String subtype, String data) {
        PdfDictionary dictionary = new PdfDictionary(document);
        dictionary.set("Type", new PdfName2("XObject"));
        dictionary.set("Subtype", new PdfName2(subtype));
        return document.getRegistry().add(new PdfStream(document, dictionary, data.getBytes(StandardCharsets.ISO_8859_1)));
    }

    /** A page drawing the content, with the named XObjects and fonts in its resources. */
    private static PdfDictionary page(DocumentHandle document, String content, PdfDictionary xobjects, PdfDictionary fonts) {
        // The page tree supplies a Contents stream and a Resources dictionary, whose data and
        // entries are then replaced.
        PdfDictionary page = document.getPageTree().add(612, 792).toDictionary();
        page.find("Contents").toStream().setRawData(content.getBytes(StandardCharsets.ISO_8859_1));
        PdfDictionary resources = page.find("Resources").toDictionary();
        resources.set("XObject", xobjects);
        resources.set("Font", fonts);
        return page;
    }

    /**
     * Each name maps to an empty dictionary, because only the keys matter to the optimizer's
     * checks here.
     */
    private static PdfDictionary names(DocumentHandle document, String... names) {
        PdfDictionary dictionary = new PdfDictionary(document);
        for (String name : names) {
            dictionary.set(name, new PdfDictionary(document));
        }
        return dictionary;
    }

    /**
     * Reads the keys left under the page's Resources entry of the given kind after the optimizer
     * ran.
     */
    private static HashSet<String> keys(PdfDictionary page, String kind) {
        return new HashSet<String>(page.find("Resources").toDictionary().find(kind).toDictionary().getKeys());
    }

    @Test
    void removesTheResourcesNoContentNames() {
        DocumentHandle document = DocumentHandle.create();
        PdfDictionary xobjects = new PdfDictionary(document);
        xobjects.set("Im1", stream(document, "Image", "one"));
        xobjects.set("Im2", stream(document, "Image", "two"));
        PdfDictionary page = page(document, "q /Im1 Do Q BT /F1 12 Tf (x /F2) Tj ET", xobjects, names(document, "F1", "F2", "F3"));

        // Three entries are removed: Im2, F2 and F3. The content uses only Im1 and F1, and "/F2"
        // inside the string literal names nothing.
        assertEquals(3, ResourceOptimizer.removeUnusedResources(document));
        assertEquals(new HashSet<String>(Arrays.asList("Im1")), keys(page, "XObject"));
        // a name inside a string is no name: F2 goes as well
        assertEquals(new HashSet<String>(Arrays.asList("F1")), keys(page, "Font"));
    }

    @Test
    void keepsWhatFormsAppearancesAndPagesSharingTheResourcesName() {
        DocumentHandle document = DocumentHandle.create();
        PdfDictionary fonts = names(document, "F1", "F2", "F3", "F4", "F5");
        PdfDictionary xobjects = new PdfDictionary(document);
        // a form without resources of its own draws with the page's
        xobjects.set("Fm1", stream(document, "Form", "BT /F2 9 Tf ET"));
        xobjects.set("Fm2", stream(document, "Form", "BT /F5 9 Tf ET"));
        // The first page draws Fm1, whose own content selects F2, so F2 counts as used through the
        // form.
        PdfDictionary first = page(document, "/Fm1 Do BT /F1 12 Tf ET", xobjects, fonts);
        PdfDictionary second = page(document, "BT /F3 12 Tf ET", xobjects, fonts);
        // Both pages then share one Resources dictionary, so a font is kept if either page's
        // content uses it.
        second.set("Resources", first.get("Resources"));
        PdfDictionary annotation = new PdfDictionary(document);
        PdfDictionary appearance = new PdfDictionary(document);
        // The appearance form has no resources of its own and selects F4, which must therefore
        // stay.
        appearance.set("N", stream(document, "Form", "BT /F4 8 Tf ET"));
        annotation.set("AP", appearance);
        com.aspose.python.pdf.internal.dashing.PdfArray annotations = new com.aspose.python.pdf.internal.dashing.PdfArray(document);
        annotations.add(annotation);
        second.set("Annots", annotations);

        // Two entries go: Fm2, which no content draws, and F5, which only Fm2 uses. F1, F2, F3 and
        // F4 stay.
        assertEquals(2, ResourceOptimizer.removeUnusedResources(document));
        assertEquals(new HashSet<String>(Arrays.asList("F1", "F2", "F3", "F4")), keys(first, "Font"));
        // The second page shares the first's resources, so its XObject entry also holds only Fm1
        // after Fm2 is removed.
        assertEquals(new HashSet<String>(Arrays.asList("Fm1")), keys(second, "XObject"));
    }

    @Test
    void keepsWhatTheGlyphsOfAType3FontWithoutResourcesDraw() {
        DocumentHandle document = DocumentHandle.create();
        PdfDictionary xobjects = new PdfDictionary(document);
        xobjects.set("Im1", stream(document, "Image", "glyph"));
        PdfDictionary procs = new PdfDictionary(document);
        // The glyph procedure for "a" draws Im1, and the font carries no Resources entry of its
        // own.
        procs.set("a", document.getRegistry().add(new PdfStream(document, new PdfDictionary(document),
                "0 0 d0 q /Im1 Do Q".getBytes(StandardCharsets.ISO_8859_1))));
        PdfDictionary font = new PdfDictionary(document);
        font.set("Subtype", new PdfName2("Type3"));
        font.set("CharProcs", procs);
        PdfDictionary fonts = new PdfDictionary(document);
        fonts.set("T1", font);
        // The page shows "a" in the Type 3 font, which runs the glyph procedure that draws Im1.
        PdfDictionary page = page(document, "BT /T1 12 Tf (a) Tj ET", xobjects, fonts);

        ResourceOptimizer.removeUnusedResources(document);
        // the glyph draws with the page's resources, so its image stays
        assertEquals(new HashSet<String>(Arrays.asList("Im1")), keys(page, "XObject"));
    }

    @Test
    void linksStreamsWithTheSameDictionaryAndData() {
        DocumentHandle document = DocumentHandle.create();
        PdfDictionary first = new PdfDictionary(document);
        first.set("Im1", stream(document, "Image", "pixels"));
        first.set("Im2", stream(document, "Image", "other"));
        PdfDictionary second = new PdfDictionary(document);
        second.set("Im1", stream(document, "Image", "pixels"));
        PdfDictionary one = page(document, "/Im1 Do /Im2 Do", first, new PdfDictionary(document));
        PdfDictionary two = page(document, "/Im1 Do", second, new PdfDictionary(document));

        // Only the two "pixels" images match in both dictionary and data, so one reference is
        // relinked. The "other" stream stays on its own.
        assertEquals(1, ResourceOptimizer.linkDuplicateStreams(document));
        int image = ((PdfObjectRef) one.find("Resources").toDictionary().find("XObject").toDictionary().get("Im1")).getObjectNumber();
        assertEquals(image, ((PdfObjectRef) two.find("Resources").toDictionary().find("XObject").toDictionary().get("Im1")).getObjectNumber());
        // Im2's data differs, so it keeps a separate object.
        assertNotEquals(image, ((PdfObjectRef) one.find("Resources").toDictionary().find("XObject").toDictionary().get("Im2")).getObjectNumber());
        // A second run finds nothing left to link and returns 0.
        assertEquals(0, ResourceOptimizer.linkDuplicateStreams(document));
    }
}
