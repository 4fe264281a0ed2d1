package com.aspose.python.pdf;

/**
 * A destination given by its name, which the document's named destinations (the catalog's Dests
 * dictionary or the Dests name tree of Names) map to an explicit destination.
 */
public final class NamedDestination implements IAppointment
{
    private final String name;

    NamedDestination(String name)
    {
        this.name = name;
    }

    /** The name the destination is known under. */
    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
