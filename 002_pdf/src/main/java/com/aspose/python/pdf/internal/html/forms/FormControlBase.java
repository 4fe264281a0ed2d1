/*
 * Holds a form control's integer element type, fixed once by the protected constructor, together
 * with name, id and value strings. The strings start out null and are stored exactly as the
 * setters receive them, with no checks or conversion.
 */
package com.aspose.python.pdf.internal.html.forms;

public abstract class FormControlBase
{
    /**
     * Final, so a control's element type can never change after construction; each subclass
     * chooses it by what it passes to the constructor.
     */
    private final int elementType;

    private String name;

    private String id;

    private String value;

    protected FormControlBase(int elementType)
    {
        this.elementType = elementType;
    }

    public int getElementType()
    {
        return elementType;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        id = value;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
