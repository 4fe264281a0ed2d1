/*
 * Holds one table row as read-only values: code page, web name and display name.
 * EncodingTable.getEncodings builds the instances, and getEncoding looks the encoding up again
 * through Encoding.getEncoding on every call.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * Describes one encoding of the table: its code page and names.
 */
public final class EncodingInfo
{
    private final int codePage;
    private final String name;
    private final String displayName;

    EncodingInfo(int codePage, String name, String displayName)
    {
        this.codePage = codePage;
        this.name = name;
        this.displayName = displayName;
    }

    public int getCodePage()
    {
        return this.codePage;
    }

    public String getName()
    {
        return this.name;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public Encoding getEncoding()
    {
        return Encoding.getEncoding(this.codePage);
    }
}
