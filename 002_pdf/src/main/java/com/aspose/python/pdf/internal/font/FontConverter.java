package com.aspose.python.pdf.internal.font;

/**
 * Converts font programs to TrueType (TrueTypeFont.convert): the builder its factory makes for a
 * font copies the font's tables (copyFont, hinting included) and imports all its glyphs.
 */
final class FontConverter {
    private static final FontConverter INSTANCE = new FontConverter();
    private final Factory factory = new Factory();

    private FontConverter() {
    }

    static FontConverter getInstance() {
        return INSTANCE;
    }

    Factory getFactory() {
        return factory;
    }

    static final class Factory {
        Builder create(FontFactory font) {
            return new Builder(font);
        }
    }

    static final class Builder {
        private final FontFactory source;

        Builder(FontFactory source) {
            this.source = source;
        }

        FontFactory build() {
            TrueTypeFont result = (TrueTypeFont) TrueTypeFont.copyFont(source, new CopyOptions(true));
            result.importFontGlyphs(source);
            return result;
        }
    }
}
