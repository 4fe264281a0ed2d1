package com.aspose.python.pdf.internal.html.saving;

/**
 Represents options for resource handling, that should be used during the HTML file creation or handling.
*/
public class ResourceHandlingOptions 
{
    private int javaScript;
    private int _default;
    private int urlRestriction;
    private int maxHandlingDepth;
    private int maxHandlingDepthAnotherHost;
    /**
     * maxHandlingDepthAnotherHost and maxFilesCount are not set by the constructor and stay 0
     * unless set through their private setters.
     */
    private int maxFilesCount;
    /**
     Creates an instance of the ResourceHandlingOptions class.
    */
    public ResourceHandlingOptions()
    {
        // These calls go through the validating setters. Save (0), RootAndSubFolders (0) and depth
        // 3 all pass.
        setJavaScript(0);
        setDefault(0);
        setUrlRestriction(0);
        setMaxHandlingDepth(3);
    }

    /**
     Describes how the JavaScript should be handled in markdowns and HTMLs.
    */
    public int getJavaScript()
    {
        return javaScript;
    }

    /**
     Describes how the JavaScript should be handled in markdowns and HTMLs.
    */
    public void setJavaScript(int value)
    {
        // Values other than Save, Embed or Discard are ignored silently and the previous value is
        // kept. No exception is thrown.
        switch (value)
        {
            case ResourceHandling.Discard:
            case ResourceHandling.Embed:
            case ResourceHandling.Save:
                javaScript = value;
                break;
            default:
                break;
        }
    }

    /**
     Describes how the default resource should be handled.
     This parameter is applicable for cases, when you need to parse not all resources, but only some of them.
     Default parsing parameter is handy to select only one parsing mode for all resources.
    */
    public int getDefault()
    {
        return _default;
    }

    /**
     Describes how the default resource should be handled.
     This parameter is applicable for cases, when you need to parse not all resources, but only some of them.
     Default parsing parameter is handy to select only one parsing mode for all resources.
    */
    public void setDefault(int value)
    {
        // Only Save and Embed are accepted. Discard (2) and any other value leave the current
        // value unchanged.
        switch (value)
        {
            case ResourceHandling.Save:
            case ResourceHandling.Embed:
                _default = value;
                break;
            default:
                break;
        }
    }

    /**
     Allows to restrict from which urls you want to load files into parsed documents.
    */
    public int getUrlRestriction()
    {
        return urlRestriction;
    }

    /**
     Allows to restrict from which urls you want to load files into parsed documents.
    */
    public void setUrlRestriction(int value)
    {
        // Unlike setJavaScript and setDefault, this stores any int without checking it against
        // UrlRestriction.
        urlRestriction = value;
    }

    /**
     Setups maximum depth for resource handling.
    */
    public int getMaxHandlingDepth()
    {
        return maxHandlingDepth;
    }

    /**
     Setups maximum depth for resource handling.
    */
    public void setMaxHandlingDepth(int value)
    {
        // Not range-checked, so zero or negative values are stored as given.
        maxHandlingDepth = value;
    }

    private int getMaxHandlingDepthAnotherHost()
    {
        return maxHandlingDepthAnotherHost;
    }

    private void setMaxHandlingDepthAnotherHost(int value)
    {
        maxHandlingDepthAnotherHost = value;
    }

    private int getMaxFilesCount()
    {
        return maxFilesCount;
    }

    private void setMaxFilesCount(int value)
    {
        maxFilesCount = value;
    }
}
