package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * One row of the encoding table: the names and flags of a code page, and the Java charset that
 * does its conversions.
 */
public final class EncodingDataItem
{
    private final int codePage;
    private final String webName;
    private final String javaName;
    private final int windowsCodePage;
    private final int flags;
    private final String displayName;
    private final String[] aliases;

    EncodingDataItem(int codePage, String webName, String javaName, int windowsCodePage, int flags, String displayName, String[] aliases)
    {
        this.codePage = codePage;
        this.webName = webName;
        this.javaName = javaName;
        this.windowsCodePage = windowsCodePage;
        this.flags = flags;
        this.displayName = displayName;
        this.aliases = aliases;
    }

    public int getCodePage()
    {
        return this.codePage;
    }

    public String getWebName()
    {
        return this.webName;
    }

    public String getHeaderName()
    {
        return this.webName;
    }

    public String getBodyName()
    {
        return this.webName;
    }

    public int getWindowsCodePage()
    {
        return this.windowsCodePage;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    /**
     * The name of the Java charset, or null where the JDK has none (UTF-7 is converted by this
     * package itself).
     */
    public String getJavaName()
    {
        return this.javaName;
    }

    boolean hasName(String name)
    {
        if (name.equalsIgnoreCase(this.webName) || (this.javaName != null && name.equalsIgnoreCase(this.javaName)))
        {
            return true;
        }
        for (String alias : this.aliases)
        {
            if (name.equalsIgnoreCase(alias))
            {
                return true;
            }
        }
        return false;
    }
}
