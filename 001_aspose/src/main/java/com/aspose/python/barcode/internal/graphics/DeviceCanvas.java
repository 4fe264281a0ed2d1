package com.aspose.python.barcode.internal.graphics;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * The display device metafile playback draws for. getBounds is the default screen's bounds;
 * without a display (headless) there is no device limit, so the bounds are as large as a
 * rectangle can be.
 */
public class DeviceCanvas {
    public Rectangle getBounds() {
        if (GraphicsEnvironment.isHeadless()) {
            return new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
    }
}
