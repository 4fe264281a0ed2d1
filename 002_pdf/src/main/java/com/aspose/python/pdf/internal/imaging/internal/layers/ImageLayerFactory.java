/*
 * Creates a raster PsdLayer sized to a rectangle. A resource stack, made of one kind IntBlock
 * followed by ValueFactory's default effects, is attached first. Then the edges, header size,
 * display settings and zero-filled channel buffers are set. createImageLayer is
 * createImageLayerOfKind with flag false. initImageLayer is public and changes only the layer
 * passed to it.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers;

import com.aspose.python.pdf.internal.imaging.internal.effects.IntBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class ImageLayerFactory {
    private ImageLayerFactory() {
    }

    public static PsdLayer createImageLayer(int effectsType, String name, Rectangle2 bounds) {
        return createImageLayerOfKind(effectsType, name, bounds, false);
    }

    public static PsdLayer createImageLayerOfKind(int effectsType, String name, Rectangle2 bounds, boolean flag) {
        PsdBlock[] effects = buildImageEffects(effectsType, flag);
        PsdLayer layer = new PsdLayer();
        layer.setResources(effects);
        initImageLayer(layer, name, bounds);
        return layer;
    }

    private static PsdBlock[] buildImageEffects(int effectsType, boolean flag) {
        IntBlock kindBlock;
        // When flag is false the kind value is 3; when it is true the value is 2. effectsType
        // affects only the first of the default effect blocks that follow.
        if (!flag) {
            kindBlock = ValueFactory.createIntValue(3);
        } else {
            kindBlock = ValueFactory.createIntValue(2);
        }

        ObjectList<PsdBlock> resources = new ObjectList<>();
        resources.addItem(kindBlock);
        resources.addRange(ValueFactory.buildDefaultEffects(effectsType));
        return resources.toArray(new PsdBlock[0]);
    }

    public static void initImageLayer(PsdLayer layer, String name, Rectangle2 bounds) {
        layer.setTop(bounds.getTop());
        layer.setLeft(bounds.getLeft());
        layer.setBottom(bounds.getBottom());
        layer.setRight(bounds.getRight());
        // The size is stored in the layer's header in addition to the four edge coordinates set
        // above.
        layer.getHeader().setWidth(bounds.getWidth());
        layer.getHeader().setHeight(bounds.getHeight());
        layer.setVisibilityFlags((byte) 8);
        layer.setName(name);
        // Casting -1 to byte stores 0xFF, which is 255 when read unsigned. The visibility flags
        // above are set to 8.
        layer.setOpacity((byte) -1);
        layer.setVisible(true);
        // Each array holds one byte per pixel. Bounds of 100 by 50 give 5000 bytes per array. The
        // four channels, with ids -1, 0, 1 and 2, each get two such arrays, so 40000 bytes in all.
        int channelSize = bounds.getWidth() * bounds.getHeight();
        layer.setChannels(new ChannelBuffer[]{new ChannelBuffer((short) -1, new byte[channelSize], new byte[channelSize]),
                new ChannelBuffer((short) 0, new byte[channelSize], new byte[channelSize]),
                new ChannelBuffer((short) 1, new byte[channelSize], new byte[channelSize]),
                new ChannelBuffer((short) 2, new byte[channelSize], new byte[channelSize])});
    }
}
