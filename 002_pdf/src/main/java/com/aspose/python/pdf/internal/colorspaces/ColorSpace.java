package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * A colour space of a PDF document: its family (ColorSpaceKind), the number of components a colour
 * in it has, and its definition as the document writes it (a name for the device spaces, an array
 * such as [/ICCBased stream] for the others), known under a name (the resource name, or the
 * family's name).
 */
public abstract class ColorSpace {
    private final ContentItem definition;
    private final PdfName2 name;

    protected ColorSpace(ContentItem definition, PdfName2 name) {
        this.definition = definition;
        this.name = name;
    }

    /** The family of the space (a ColorSpaceKind code). */
    public abstract int getType();

    /** The number of components of a colour in the space. */
    public abstract int getComponentCount();

    /** The space as the document writes it: its name or its array. */
    public ContentItem getDefinition() {
        return definition;
    }

    /** What an entry that refers to the space holds: its definition. */
    public ContentItem getReference() {
        return definition;
    }

    /** The name the space is known under. */
    public String getName() {
        return name.getName();
    }

    /** The family's entry (the first) of an array definition; the definition itself for a name. */
    protected static ContentItem entry(ContentArray parms, int index) {
        if (parms == null || index >= parms.size()) {
            return null;
        }
        ContentItem item = parms.get(index);
        return item != null && item.isReference() ? item.toReference().getValue() : item;
    }

    /**
     * The space a definition (a family name or an array) gives; DeviceGray for a definition that
     * names no family known.
     */
    public static ColorSpace create(ContentItem definition) {
        if (definition != null && definition.isReference()) {
            definition = definition.toReference().getValue();
        }
        if (definition == null) {
            return new DeviceGrayColorSpace();
        }
        if (definition.isName()) {
            return createFamily(definition.toName().getName(), null, (PdfName2) definition.toName());
        }
        if (definition.isArray() && definition.toArray().size() > 0 && entry(definition.toArray(), 0).isName()) {
            PdfName2 family = (PdfName2) entry(definition.toArray(), 0).toName();
            return createFamily(family.getName(), definition.toArray(), family);
        }
        return new DeviceGrayColorSpace();
    }

    private static ColorSpace createFamily(String family, ContentArray parms, PdfName2 name) {
        switch (family) {
            case "DeviceRGB":
            case "RGB":
                return new DeviceRgbColorSpace();
            case "DeviceCMYK":
            case "CMYK":
                return new DeviceCmykColorSpace();
            case "CalGray":
                return new CalGrayColorSpace(parms, name);
            case "CalRGB":
                return new CalRgbColorSpace(parms, name);
            case "Lab":
                return new LabColorSpace(parms, name);
            case "ICCBased":
                return new IccBasedColorSpace(entry(parms, 1) == null ? null : entry(parms, 1).toStream(), name);
            case "Indexed":
            case "I":
                return new IndexedColorSpace(parms, name);
            case "Pattern":
                return parms == null ? new PatternColorSpace() : new PatternColorSpace(parms, name);
            case "Separation":
                return new SeparationColorSpace(parms, name);
            case "DeviceN":
                return new DeviceNColorSpace(parms, name);
            default:
                return new DeviceGrayColorSpace();
        }
    }
}
