/*
 * Fills the shared serializer registry with one serializer per class of this package's types, so
 * later getSerializer lookups by type find them. The method is synchronized and checks the
 * initialized flag, so repeated or concurrent calls register only once, and it must run before any
 * of these types is serialized. Some instances are shared: one ContentObjectSerializer serves four
 * content classes and one ShapeSerializer serves seven shape classes, telling them apart by the
 * type name it writes.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.register;

import com.aspose.python.pdf.internal.content.AnnotationInfo;
import com.aspose.python.pdf.internal.content.ContentEntry;
import com.aspose.python.pdf.internal.content.ContentGroup;
import com.aspose.python.pdf.internal.content.ContentItem;
import com.aspose.python.pdf.internal.content.ContentObject;
import com.aspose.python.pdf.internal.content.PagesInfo;
import com.aspose.python.pdf.internal.drawing3.ColorValues;
import com.aspose.python.pdf.internal.rendering.FormInfo;
import com.aspose.python.pdf.internal.rendering.PageInfo;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.rendering.ResourceInfo;
import com.aspose.python.pdf.internal.jsbuiltins.ValuePair;
import com.aspose.python.pdf.internal.shapes.ColorValueSink;
import com.aspose.python.pdf.internal.shapes.EntrySink;
import com.aspose.python.pdf.internal.shapes.FlagsSink;
import com.aspose.python.pdf.internal.shapes.MatrixSink;
import com.aspose.python.pdf.internal.shapes.PathSink;
import com.aspose.python.pdf.internal.shapes.ScalarItem;
import com.aspose.python.pdf.internal.shapes.ShapeSink;

public final class SerializerRegistry {
    /**
     * Set only after every registration has succeeded, so an exception part way through leaves it
     * false and a later call starts again from the top.
     */
    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized)
            return;

        register(PagesInfo.class, new PagesSerializer());

        register(AnnotationInfo.class, new AnnotationSerializer());

        ContentObjectSerializer contentObjectSerializer = new ContentObjectSerializer();
        register(ContentObject.class, contentObjectSerializer);
        register(ContentGroup.class, contentObjectSerializer);
        register(ContentItem.class, contentObjectSerializer);
        register(ContentEntry.class, contentObjectSerializer);

        ShapeSerializer shapeSerializer = new ShapeSerializer();
        // Each class registered against shapeSerializer needs a matching branch in both its
        // serialize and deserialize, or the call throws NotSupportedException.
        register(ScalarItem.class, shapeSerializer);
        register(FlagsSink.class, shapeSerializer);
        register(ShapeSink.class, shapeSerializer);
        register(MatrixSink.class, shapeSerializer);

        register(PathSink.class, shapeSerializer);
        register(EntrySink.class, shapeSerializer);
        register(ColorValueSink.class, shapeSerializer);

        register(ValuePair.class, new PairSerializer());
        register(ResourceInfo.class, new ResourceSerializer());
        register(FormInfo.class, new FormSerializer());
        register(PageInfo.class, new PageSerializer());
        register(RenderOptions.class, new ImageDataSerializer());
        // This is the drawing3 ColorValues; the rendering class of the same simple name is looked
        // up separately by ShapeSerializer.
        register(ColorValues.class, new RectSerializer());

        initialized = true;
    }

    private SerializerRegistry() {
    }
}
