package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents a list of usage resources.
 *
 * This class holds a list of usage resources.
 */
public class UsageResourceList
{
    /**
     * Gets or sets the list of usage resources.
     */
    public com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList<UsageResource> Usages;

    public final com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList<UsageResource> getUsages() {
        return Usages;
    }

    public final void setUsages(com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList<UsageResource> value) {
        Usages = value;
    }

    /**
     * Initializes a new instance of the UsageResourceList class.
     */
    public UsageResourceList()
    {
        // Starts with an empty GenericList, so getUsages returns non-null unless null is set
        // later.
        setUsages(new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<UsageResource>());
    }

    /**
     * Initializes a new instance of the UsageResourceList class with a preconfigured collection of usage resources.
     *
     * @param usages The preconfigured collection of usage resources.
     */
    public UsageResourceList(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<UsageResource> usages)
    {
        // The given list is stored itself, so the caller's later changes show here. Null is
        // accepted as is.
        setUsages(usages);
    }
}
