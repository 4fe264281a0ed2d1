/*
 * Adapts a CompositeContextFactory, a single-method interface that a lambda can implement, to the
 * Composite interface, so each createContext call goes to the factory unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.composites;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * A composite whose contexts a factory creates.
 */
public final class CompositeWrapper implements Composite {
    /**
     * Creates the context that composes one drawing operation.
     */
    public interface CompositeContextFactory {
        CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints);
    }

    private final CompositeContextFactory factory;

    public CompositeWrapper(CompositeContextFactory factory) {
        this.factory = factory;
    }

    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        // The wrapper keeps no state but the factory, so whether each call gets a new context
        // depends only on the factory.
        return factory.createContext(srcColorModel, dstColorModel, hints);
    }
}
