/*
 * Wraps one code page number and looks up its web name and display name in CodePageData, and its
 * encoding through CodePageEncoding, on every call; equality and the hash go by the number alone.
 */
package com.aspose.python.pdf.internal.encoding;

/**
 * One entry of CodePageEncoding.getCodePageInfos: a code page with its web name and display name.
 */
public final class CodePageInfo {
    private final int codePage;

    public CodePageInfo(int codePage) {
        this.codePage = codePage;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getName() {
        return CodePageData.forCodePage(codePage).getWebName();
    }

    public String getDisplayName() {
        return CodePageData.forCodePage(codePage).getEncodingName();
    }

    public CodePageEncoding getEncoding() {
        return CodePageEncoding.getEncoding(codePage);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CodePageInfo && ((CodePageInfo) obj).codePage == codePage;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal numbers give equal hashes.
        return codePage;
    }
}
