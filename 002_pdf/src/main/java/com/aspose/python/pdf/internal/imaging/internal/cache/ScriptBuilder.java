/*
 * Assembles the final script text from an image cache and the Render function. When there are
 * images, it writes an images array literal of the cached strings, then a loader that replaces
 * each entry with an Image object and calls Render once all of them have loaded, then the Render
 * function and the onload line. When there are no images, it writes only Render and its onload
 * line. The pieces are concatenated with no separators between them.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.script.FunctionDeclaration;
import com.aspose.python.pdf.internal.collections.Collection2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class ScriptBuilder {

    public static String generateScript(ImageCache imageCache, FunctionDeclaration renderFunction) {
        if (imageCache == null) {
            throw new ArgumentNullException("imageCache");
        }
        if (renderFunction == null) {
            throw new ArgumentNullException("renderFunction");
        }
        TextBuilder2 builder = new TextBuilder2();
        // The loader reads the global images array, so it is written only together with that
        // array. An empty cache takes the plain Render path instead.
        if (imageCache.getImages().size() > 0) {
            builder.append(buildImageArray(imageCache.getImages()));
            builder.append(buildLoaderFunction());
            // The declaration's toString supplies the text, in the form function Render(){...}.
            builder.append(renderFunction);
            builder.append("window.addEventListener('onload',LoadImagesAndRender());");
        } else {
            builder.append(renderFunction);
            builder.append("window.addEventListener('onload',Render());");
        }

        return builder.toString();
    }

    private ScriptBuilder() {

    }

    private static String buildImageArray(Collection2<String> images) {
        TextBuilder2 builder = new TextBuilder2();
        builder.append("var images=[");
        int index = 0;
        Iterator iterator = images.iterator();
        try {
            while (iterator.hasNext()) {
                String image = (String) iterator.next();
                // A comma follows every entry except the last. For the strings x and y the output
                // is var images=['x','y']; and the entries are placed between single quotes
                // exactly as stored.
                boolean needsComma = index < (images.size() - 1);
                builder.append(StringHelper.format("'{0}'{1}", new Object[]{image, needsComma ? "," : StringHelper.EMPTY}));
                index += 1;
            }
        } finally {
            // Release the iterator if it holds resources.
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        builder.append("];");
        return builder.toString();
    }

    /**
     * The emitted script uses each original string as the src and overwrites the array slot with
     * the Image object. A shared counter calls Render only when the onload count reaches
     * images.length, so an image that never fires onload keeps Render from running.
     */
    private static String buildLoaderFunction() {
        TextBuilder2 builder = new TextBuilder2();
        builder.append(StringHelper.join(new String[]
                {
                        "function LoadImagesAndRender(){",
                        "var loadedImages=0;",
                        "for(var i=0;i<images.length;i++)",
                        "{",
                        "var source=images[i];",
                        "images[i]=new Image();",
                        "images[i].src=source;",
                        "images[i].onload=function(){",
                        "loadedImages++;",
                        "if (loadedImages==images.length)",
                        "{",
                        "Render();",
                        "}",
                        "};",
                        "}",
                        "}"
                }));

        return builder.toString();
    }
}
