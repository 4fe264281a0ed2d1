/*
 * Maps each CssProperty int value to its hyphenated CSS property name through getName, such as
 * FONT_SIZE (13) to "font-size". The map lives in a ThreadLocal, so each thread builds its own
 * copy on its first lookup and reuses it on later lookups without any locking.
 */
package com.aspose.python.pdf.internal.css;

import com.aspose.python.pdf.internal.ms.System.ThreadStatic;

import java.util.HashMap;
import java.util.Map;

public class CssPropertyNames {
	private CssPropertyNames()
	{
	}

	/**
	 * The field is shared by all threads, but the map it returns is per thread, and it stays empty
	 * until getNames runs on the current thread.
	 */
	@ThreadStatic
    private static final ThreadLocal<Map<Integer, String>> names = new ThreadLocal<Map<Integer, String>>();

    /**
     * The map is keyed by the int value, so registering two names for one property would keep only
     * the last name.
     */
    private static void register(String name, int property) {
        getNames().put(property, name);
    }

    private static Map<Integer, String> getNames() {
        Map<Integer, String> result = names.get();
        if (result != null)
            return result;

        result = new HashMap<Integer, String>(43);
        // Storing the new map before filling it is required. Each register call goes back through
        // getNames, which must now find this map; if set came after the calls, every register
        // would see null, start another build and recurse without end.
        names.set(result);

        // Entries are not in numeric order (overflow-x comes before overflow), which does not
        // matter because lookups go by key. All 63 CssProperty values are covered, and
        // vendor-prefixed names keep their leading hyphen, as in -webkit-transform for
        // WEBKIT_TRANSFORM.
        register("background-color", CssProperty.BACKGROUND_COLOR);
        register("background-image", CssProperty.BACKGROUND_IMAGE);
        register("border-collapse", CssProperty.BORDER_COLLAPSE);
        register("border-color", CssProperty.BORDER_COLOR);
        register("border-style", CssProperty.BORDER_STYLE);
        register("border-width", CssProperty.BORDER_WIDTH);
        register("border-top", CssProperty.BORDER_TOP);
        register("border-right", CssProperty.BORDER_RIGHT);
        register("border-bottom", CssProperty.BORDER_BOTTOM);
        register("border-left", CssProperty.BORDER_LEFT);
        register("clip", CssProperty.CLIP);
        register("color", CssProperty.COLOR);
        register("cursor", CssProperty.CURSOR);
        register("direction", CssProperty.DIRECTION);
        register("display", CssProperty.DISPLAY);
        register("filter", CssProperty.FILTER);
        register("font-family", CssProperty.FONT_FAMILY);
        register("font-size", CssProperty.FONT_SIZE);
        register("font-style", CssProperty.FONT_STYLE);
        register("font-variant", CssProperty.FONT_VARIANT);
        register("font-weight", CssProperty.FONT_WEIGHT);
        register("height", CssProperty.HEIGHT);
        register("left", CssProperty.LEFT);
        register("line-height", CssProperty.LINE_HEIGHT);
        register("list-style-image", CssProperty.LIST_STYLE_IMAGE);
        register("list-style-type", CssProperty.LIST_STYLE_TYPE);
        register("margin", CssProperty.MARGIN);
        register("margin-bottom", CssProperty.MARGIN_BOTTOM);
        register("margin-left", CssProperty.MARGIN_LEFT);
        register("margin-right", CssProperty.MARGIN_RIGHT);
        register("margin-top", CssProperty.MARGIN_TOP);
        register("max-width", CssProperty.MAX_WIDTH);
        register("overflow-x", CssProperty.OVERFLOW_X);
        register("overflow-y", CssProperty.OVERFLOW_Y);
        register("overflow", CssProperty.OVERFLOW);
        register("padding", CssProperty.PADDING);
        register("padding-bottom", CssProperty.PADDING_BOTTOM);
        register("padding-left", CssProperty.PADDING_LEFT);
        register("padding-right", CssProperty.PADDING_RIGHT);
        register("padding-top", CssProperty.PADDING_TOP);
        register("pointer-events", CssProperty.POINTER_EVENTS);
        register("position", CssProperty.POSITION);
        register("text-align", CssProperty.TEXT_ALIGN);
        register("text-decoration", CssProperty.TEXT_DECORATION);
        register("text-overflow", CssProperty.TEXT_OVERFLOW);
        register("top", CssProperty.TOP);
        register("vertical-align", CssProperty.VERTICAL_ALIGN);
        register("visibility", CssProperty.VISIBILITY);
        register("width", CssProperty.WIDTH);
        register("white-space", CssProperty.WHITE_SPACE);
        register("z-index", CssProperty.Z_INDEX);
        register("word-spacing", CssProperty.WORD_SPACING);
        register("letter-spacing", CssProperty.LETTER_SPACING);
        register("-ms-transform", CssProperty.MS_TRANSFORM);
        register("-webkit-transform", CssProperty.WEBKIT_TRANSFORM);
        register("-moz-transform", CssProperty.MOZ_TRANSFORM);
        register("-o-transform", CssProperty.O_TRANSFORM);
        register("transform", CssProperty.TRANSFORM);
        register("-ms-transform-origin", CssProperty.MS_TRANSFORM_ORIGIN);
        register("-webkit-transform-origin", CssProperty.WEBKIT_TRANSFORM_ORIGIN);
        register("-moz-transform-origin", CssProperty.MOZ_TRANSFORM_ORIGIN);
        register("-o-transform-origin", CssProperty.O_TRANSFORM_ORIGIN);
        register("transform-origin", CssProperty.TRANSFORM_ORIGIN);

        return result;
    }

    /**
     * The int is boxed to an Integer key, and HashMap.get yields null for a missing key. So
     * getName(62) gives "transform-origin", while getName(63) or any other unregistered value
     * gives null.
     */
    public static String getName(int property) {
        return getNames().get(property);
    }
}
