/*
 * Exposes an ImageData object to script under the type name "ImageData" with three properties:
 * width, height and data. defineMembers registers each name with a getter delegate and a null
 * setter, and each getter forwards to a private method here that turns the image value into a
 * ScriptValue through toScriptValue. The data property differs from the other two: it keeps its
 * converted value in the image's own current-values dictionary, so later reads reuse the first
 * conversion.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ImageData;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptDataValue;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class ImageDataBinding extends ElementBinding2<ImageData> {
    public ImageDataBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "ImageData";
    }

    @Override
    protected void defineMembers(PropertyRegistry members) {
        members.register("width", 1, new PropertyGetter<ImageData, ScriptValue>() {
            @Override
            public ScriptValue get(ImageData obj) {
                return width(obj);
            }
        }, null);
        members.register("height", 1, new PropertyGetter<ImageData, ScriptValue>() {
            @Override
            public ScriptValue get(ImageData obj) {
                return height(obj);
            }
        }, null);
        members.register("data", 1, new PropertyGetter<ImageData, ScriptValue>() {
            @Override
            public ScriptValue get(ImageData obj) {
                return data(obj);
            }
        }, null);
    }

    /**
     * The width is boxed as a Long before wrapping, so script receives it as a long value rather
     * than an int.
     */
    private ScriptValue width(ImageData obj) {
        return toScriptValue(TypeHelper.wrap(Long.valueOf(obj.getWidth())));
    }

    /**
     * The height is boxed as a Long in the same way as the width.
     */
    private ScriptValue height(ImageData obj) {
        return toScriptValue(TypeHelper.wrap(Long.valueOf(obj.getHeight())));
    }

    // The wrapped data is cached so repeated reads return the same script value.
    private ScriptValue data(ImageData imageData) {
        // The current-values dictionary is created on the first read, because the containsKey call
        // below needs it to be non-null.
        if (imageData.getCurrentValues() == null) {
            imageData.setCurrentValues(new HashDictionary<>());
        }
        // A stored entry under "data" wins, so toScriptValue runs at most once for each image
        // while the dictionary keeps that entry.
        if (imageData.getCurrentValues().containsKey("data")) {
            return (ScriptValue) imageData.getCurrentValues().get_Item("data");
        }
        // The result is cast to ScriptDataValue on the next line, so toScriptValue must return
        // that type for image data. The raw data is then attached to it.
        ScriptValue scriptValue = toScriptValue(imageData.getData());
        ((ScriptDataValue) scriptValue).setData(imageData.getData());
        // The new value is stored before it is returned, so the next read takes the cached branch
        // above.
        imageData.getCurrentValues().addItem("data", scriptValue);
        return scriptValue;
    }

}
