package com.aspose.python.pdf;

/**
 * A character of a text segment: where it stands on the page and the box it takes.
 */
public final class CharInfo
{
    private final Position position;
    private final Rectangle rectangle;

    CharInfo(Position position, Rectangle rectangle)
    {
        this.position = position;
        this.rectangle = rectangle;
    }

    /** The position of the character's origin. */
    public Position getPosition()
    {
        return position;
    }

    /** The box of the character. */
    public Rectangle getRectangle()
    {
        return rectangle;
    }
}
