package com.aspose.python.pdf.internal.html.saving;

/**
 Represents base save options class.
*/
public abstract class SaveOptions 
{
    private ResourceHandlingOptions resourceHandlingOptions;
    /**
     Creates base save options.
    */
    protected SaveOptions()
    {
        // Each instance gets its own options object. The setter is private, so the reference is
        // never null or replaced, and callers change it through the getter.
        setResourceHandlingOptions(new ResourceHandlingOptions());
    }

    /**
     Gets resource handling options.
    */
    public ResourceHandlingOptions getResourceHandlingOptions()
    {
        return resourceHandlingOptions;
    }

    /**
     Sets resource handling options.
    */
    private void setResourceHandlingOptions(ResourceHandlingOptions value)
    {
        resourceHandlingOptions = value;
    }

}
