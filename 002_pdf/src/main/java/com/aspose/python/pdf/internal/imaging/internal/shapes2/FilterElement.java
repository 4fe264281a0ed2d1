package com.aspose.python.pdf.internal.imaging.internal.shapes2;

/**
 * A group of the scene drawn through a filter: a visitor sees the filter first and visits the
 * children only when it takes the filter (visitFilter returns true); endFilter closes it either way.
 */
public class FilterElement extends ElementGroup
{
    @Override
    public void acceptVisitor(ElementVisitor visitor)
    {
        if (this.isEnabled())
        {
            if (visitor.visitFilter(this))
            {
                super.acceptVisitor(visitor);
            }
            visitor.endFilter(this);
        }
    }
}
