package com.aspose.python.pdf.internal.xml;

/**
 * Checks names against the XML 1.0 (fifth edition) Name and QName productions.
 */
public final class NameValidator {
    private NameValidator() {
    }

    public static boolean isNameStartChar(char c) {
        return c == ':' || c == '_' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF)
                || (c >= 0x370 && c <= 0x37D) || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D)
                || (c >= 0x2070 && c <= 0x218F) || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
                || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD)
                // surrogate halves: the pair stands for a character in #x10000-#xEFFFF
                || (c >= 0xD800 && c <= 0xDFFF);
    }

    public static boolean isNameChar(char c) {
        return isNameStartChar(c) || c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7
                || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }

    /**
     * True when the name matches the Name production: a name start character followed by name
     * characters.
     */
    public static boolean isValidName(String name) {
        if (name == null || name.length() == 0 || !isNameStartChar(name.charAt(0)))
            return false;
        for (int i = 1; i < name.length(); i++) {
            if (!isNameChar(name.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * True when the name matches the QName production: a valid name with at most one colon that
     * neither starts nor ends it.
     */
    public static boolean isValidQName(String name) {
        if (!isValidName(name))
            return false;
        int colon = name.indexOf(':');
        if (colon < 0)
            return true;
        return colon > 0 && colon < name.length() - 1 && name.indexOf(':', colon + 1) < 0
                && isNameStartChar(name.charAt(colon + 1));
    }
}
