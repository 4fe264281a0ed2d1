package com.aspose.python.pdf.internal.imaging.internal.shapes2;

/**
 * A leaf element of the scene that visitors see as a whole (visitElement), with no children of its
 * own to walk.
 */
public abstract class VisualElement extends ContainerNode
{
    @Override
    public void acceptVisitor(ElementVisitor visitor)
    {
        if (this.isEnabled())
        {
            visitor.visitElement(this);
        }
    }
}
