/*
 * A Composite whose createContext is forwarded unchanged to the ContextFactory given at
 * construction. Any CompositeContext can therefore be supplied through the single-method
 * interface, including a lambda, without a dedicated Composite subclass. The factory reference
 * never changes after construction.
 */
package com.aspose.python.barcode.internal.composite2;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class DelegatingComposite implements Composite
{
    public static interface ContextFactory
    {
        CompositeContext createContext(ColorModel colormodel, ColorModel colormodel1, RenderingHints renderinghints);
    }

    public DelegatingComposite(ContextFactory contextfactory)
    {
        factory = contextfactory;
    }

    @Override
    public CompositeContext createContext(ColorModel colormodel, ColorModel colormodel1, RenderingHints renderinghints)
    {
        return factory.createContext(colormodel, colormodel1, renderinghints);
    }

    private final ContextFactory factory;
}
