package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition2;

import java.util.Iterator;

/**
 * Makes the fonts that text editing adds to a resource: a new composite font (Type0, Identity-H)
 * over a CID font of the font program, named in the resource's Font category.
 */
public class FontContractFactory {
    private final FontResourceData resource;

    private FontContractFactory(FontResourceData resource) {
        this.resource = resource;
    }

    public static FontContractFactory forResource(FontResourceData resource) {
        return new FontContractFactory(resource);
    }

    /** Whether a composite or CID font can be written with: its font program can be loaded. */
    public boolean isSupported(FontContract contract) {
        return contract.loadFontProgram() != null;
    }

    /**
     * A new font of the program.
     *
     * @param createNew      Whether the font is added to the resource under a new name (fontName[0]).
     * @param createResource Whether the resource's Font category is made when it has none.
     */
    public FontContract createContract(FontResourceData resource, FontDefinition2 fontDef, boolean createNew, boolean createResource, String[] fontName) {
        Type0Font font = new Type0Font(new CidFont(resource, fontDef));
        if (createNew)
            fontName[0] = nameInResource(font, createResource);
        return font;
    }

    /**
     * The font's name in the resource's Font category; a new name (F1, F2, ...) when it is not
     * there yet. Null when the resource has no Font category and createResource is false.
     */
    public String nameInResource(FontBase font, boolean createResource) {
        PdfDictionary fonts = resource.getDictionary();
        if (fonts == null) {
            if (!createResource)
                return null;
            resource.put("Font", PdfObjectFactory.createDictionary(resource));
            fonts = resource.getDictionary();
        }
        Iterator keys = fonts.getKeys().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            ContentItem rs = fonts.get(key);
            if (rs.isReference() && rs.toReference().getObjectNumber() == font.getObjectNumber() && rs.toReference().getGeneration() == font.getGeneration())
                return key;
        }
        int n = 1;
        while (fonts.containsKey("F" + n))
            n++;
        fonts.add("F" + n, font);
        return "F" + n;
    }
}
