/*
 * Holds the state for one script build: a name generator, an image cache and a function
 * declaration named Render. Callers fill these through the getters, then buildScript passes the
 * cache and the function to ScriptBuilder.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache;

import com.aspose.python.pdf.internal.imaging.internal.script.FunctionDeclaration;

public class RenderContext2 {

    private NameGenerator nameGenerator = new NameGenerator();
    private ImageCache imageCache = new ImageCache();
    private FunctionDeclaration renderFunction;

    public RenderContext2() {
        // Keep the name Render, because the generated loader and the onload line both call
        // Render().
        renderFunction = new FunctionDeclaration("Render");
    }

    public final NameGenerator getNameGenerator() {
        return nameGenerator;
    }

    public final ImageCache getImageCache() {
        return imageCache;
    }

    public final FunctionDeclaration getRenderFunction() {
        return renderFunction;
    }

    public final String buildScript() {
        return ScriptBuilder.generateScript(imageCache, renderFunction);
    }
}
