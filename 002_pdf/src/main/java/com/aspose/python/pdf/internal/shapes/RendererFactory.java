/*
 * Package-private factory that returns a new path builder, optionally named, or a new path
 * collector on each call.
 */
package com.aspose.python.pdf.internal.shapes;

class RendererFactory
{
    
	public static PathElementBuilder createPath(String creatorName)
    {
        return new PathElementBuilder(creatorName);
    }

    public static PathElementBuilder createPath()
    {
        return new PathElementBuilder();
    }

    public static PathCollector createStyle()
    {
        return new PathCollector();
    }
    
}
