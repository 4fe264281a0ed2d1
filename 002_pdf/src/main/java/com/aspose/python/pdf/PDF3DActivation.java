package com.aspose.python.pdf;

/** 
 Specifies the options related to the activation process of 3D annotation.
*/
public enum PDF3DActivation
{
    /** 
     Specifies that the annotation should be active when the page containing the annotation is first opened.
    */
    activeWhenOpen(0),

    /** 
     Specifies that the annotation should be active when it become visible and inactive when it become invisible.
    */
    activeWhenVisible(1),

    /** 
     Specifies that the annotation should be active after clicking the annotation or using script (example my3Dannot.activate()).
    */
    activatedUserOrScriptAction(2);

    /**
     * The numeric code returned by getValue and matched by getByValue.
     */
    private final int value;

    private PDF3DActivation(int newValue)
    {
        value = newValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Linear search over the three constants; any value other than 0, 1 or 2 throws
     * IllegalArgumentException.
     */
    public static PDF3DActivation getByValue(int value)
    {
        for (PDF3DActivation activation : values())
        {
            if (activation.getValue() == value)
            {
                return activation;
            }
        }
        throw new IllegalArgumentException("No PDF3DActivation with value " + value);
    }
}
