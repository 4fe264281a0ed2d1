package com.aspose.python.pdf.internal.html.saving;

/**
 Default save options.
*/
public class DefaultSaveOptions extends SaveOptions 
{
    /**
     Create default save options.
    
     @return default save options.
    */
    public static DefaultSaveOptions create()
    {
        // Returns a new instance on every call, each with its own ResourceHandlingOptions.
        return new DefaultSaveOptions();
    }

}
