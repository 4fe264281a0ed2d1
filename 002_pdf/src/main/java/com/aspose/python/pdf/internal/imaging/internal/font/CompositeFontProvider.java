package com.aspose.python.pdf.internal.imaging.internal.font;

/**
 * Composite font provider which searches the given font sources first and falls back to the system provider.
 */
public class CompositeFontProvider extends AbstractFontProvider {
    /**
     * Built once from the constructor's sources. Every lookup below searches it first and asks the
     * shared system provider only when it returns null.
     */
    private final FontRegistry registry;

    /**
     * Initializes a new instance of the {@link CompositeFontProvider} class.
     *
     * @param sources The font sources to search first.
     */
    public CompositeFontProvider(FontSource3[] sources) {
        this.registry = new FontRegistry(sources);
    }

    @Override
    public FontInfo findFaceByName(String familyName, int styleFlags) {
        // The system provider is consulted only on null, so a family found in the given sources
        // always hides the system copy of that family.
        FontInfo face = this.registry.findFace(familyName, styleFlags);
        if (face == null) {
            face = SystemFontProvider.getInstance().findFaceByName(familyName, styleFlags);
        }
        return face;
    }

    @Override
    public FontFamily findFamily(String familyName) {
        FontFamily family = this.registry.findFamily(familyName);
        if (family == null) {
            family = SystemFontProvider.getInstance().findFamily(familyName);
        }
        return family;
    }

    @Override
    public FontInfo findFaceByStyle(int styleFlags) {
        // The registry's default face comes from its fixed default family. The system provider
        // then applies the same rule to its own folders.
        FontInfo face = this.registry.findDefaultFace(styleFlags);
        if (face == null) {
            face = SystemFontProvider.getInstance().findFaceByStyle(styleFlags);
        }
        return face;
    }

    @Override
    public FontInfo findAnyFace() {
        FontInfo face = registry.findAnyFace();
        if (face == null) {
            face = SystemFontProvider.getInstance().findAnyFace();
        }
        return face;
    }
}
