/*
 * Defines RenderingHints keys that carry an X and a Y resolution, a Graphics2 and a ShapeMapper
 * inside a RenderingHints map. Each key's isCompatibleValue admits only its own value type and
 * rejects null; RenderingHints.put enforces this by throwing IllegalArgumentException.
 */
package com.aspose.python.barcode.internal.rendering;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.shaping.ShapeMapper;

import java.awt.RenderingHints;

public class RenderingHintKeys
{
    /**
     * DPI of X axis.
     * <p>
     * Type of value: Number
     */
    public static final RenderingHints.Key dpiX = new DpiKey(DpiKey.X_AXIS, "dpiX");

    /**
     * DPI of Y axis.
     * <p>
     * Type of value: Number
     */
    public static final RenderingHints.Key dpiY = new DpiKey(DpiKey.Y_AXIS, "dpiY");

    /**
     * The int passed to RenderingHints.Key need only be unique within each key class, so 1 can
     * serve in GraphicsKey, PathAdjusterKey and DpiKey's X key alike.
     */
    public static final RenderingHints.Key graphicsKey = new GraphicsKey();
    public static final RenderingHints.Key pathAdjusterKey = new PathAdjusterKey();

    private static class PathAdjusterKey extends RenderingHints.Key
    {
        private PathAdjusterKey()
        {
            super(1);
        }

        public boolean isCompatibleValue(Object val)
        {
            if (val instanceof ShapeMapper)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * Returns the description of this key.
         *
         * @return the description of this key.
         */
        public String toString()
        {
            return "PathAdjuster";
        }
    }

    public static class DpiKey extends RenderingHints.Key
    {
        static final int X_AXIS = 1;
        static final int Y_AXIS = 2;

        private final String name;

        /**
         * The private constructor limits DpiKey to the two instances above, each using its axis
         * constant as the key's private int.
         */
        private DpiKey(int key, String name)
        {
            super(key);
            this.name = name;
        }

        /**
         * getName and toString both return the name given at construction, dpiX or dpiY.
         */
        public String getName()
        {
            return name;
        }

        public boolean isCompatibleValue(Object val)
        {
            if (val instanceof Number)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        public String toString()
        {
            return name;
        }
    }

    public static class GraphicsKey extends RenderingHints.Key
    {
        private GraphicsKey()
        {
            super(1);
        }

        public boolean isCompatibleValue(Object val)
        {
            if (val instanceof Graphics2)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        public String toString()
        {
            return "Graphics";
        }
    }
}
