package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Specifies the methods of how to restrict from which places resources should be loaded into HTML and Markdown documents.
*/
public final class UrlRestriction extends EnumBase 
{
    private UrlRestriction()
    {
    }
    
    static
    {
        register(new EnumBase.ValueNameMapper(UrlRestriction.class, Integer.class) {
{
// RootAndSubFolders (0) is the value ResourceHandlingOptions sets by default.
addValue("RootAndSubFolders", 0L);
addValue("SameHost", 1L);
// None (2) means no restriction, so resources load from any location. It does not mean an absent
// or unset value.
addValue("None", 2L);
}});
    }

    /**
     When parsing documents, resources are loaded only from the source html file directory and its subfolders.
     Root of parsing restriction is computed automatically by the following way: it is relative part of the url of parsed htmls, file name is eliminated.
     Example: if you parse the html document by the following address: "C:\images\html\logo.subtitle.html" then root restriction will be calculated as the "C:\\images\\html".
    */
    public final static int RootAndSubFolders = 0;
    /**
     When parsing documents, resources are loaded only from the host of parsed document.
    */
    public final static int SameHost = 1;
    /**
     When parsing documents, resources are loaded from any location.
    */
    public final static int None = 2;
}
