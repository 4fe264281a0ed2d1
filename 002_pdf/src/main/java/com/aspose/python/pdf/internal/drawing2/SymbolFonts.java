package com.aspose.python.pdf.internal.drawing2;

/**
 * The symbol fonts, whose glyphs sit in the U+F000 private use range: text drawn in one of them is
 * moved into that range first. The same list stands in devicecontext.DeviceContext and part 001's
 * EMF GraphicsBase.
 */
final class SymbolFonts {
    private static final String[] NAMES = {"Wingdings", "Wingdings 1", "Wingdings 2", "Symbol", "Webdings", "MT Extra"};

    private SymbolFonts() {
    }

    static String[] getNames() {
        return NAMES.clone();
    }
}
