package com.aspose.barcode.barcoderecognition;

/**
 * Base class for structured output components
 */
public abstract class RecognitionComponent
{
    /**
     * Stays true until a subclass constructor recognizes a matching decode result. Equality and
     * hashing treat all empty instances alike.
     */
    boolean empty = true;

    /**
     * Gets a value indicating whether the instance has no components.
     *
     * @return If <c>true</c>, the instance has no components; otherwise, <c>false</c>.
     */
    public boolean isEmpty()
    {
        return empty;
    }

    RecognitionComponent()
    {
    }

    /**
     * Copies only the empty flag. Subclasses copy their own fields.
     */
    RecognitionComponent(RecognitionComponent other)
    {
        empty = other.isEmpty();
    }
}
