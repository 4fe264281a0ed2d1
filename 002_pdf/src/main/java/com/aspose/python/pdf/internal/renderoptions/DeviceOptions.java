package com.aspose.python.pdf.internal.renderoptions;

import com.aspose.python.pdf.internal.settings.RenderingSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * The options a page is rendered with, each under its number (PageContext reads them: 2 content
 * box, 3 metadata, 4 page size, 5 rotation step, 6 output size, 8 horizontal and 15 vertical
 * alignment, 9 margins, 11 page offset, 12 default resolution, 13 resolution, 14 zoom), and the
 * output format the device matrices and paths are made for.
 */
public class DeviceOptions {
    private final Map<Integer, Object> options = new HashMap<Integer, Object>();
    private final int format;
    private final RenderingSettings settings = new RenderingSettings();

    public DeviceOptions(int format) {
        this.format = format;
    }

    /** The limits the page is rendered within (its largest size). */
    public RenderingSettings getSettings() {
        return settings;
    }

    public int getFormat() {
        return format;
    }

    public boolean contains(int key) {
        return options.containsKey(key);
    }

    /** The option under the number, or null. */
    public Object get(int key) {
        return options.get(key);
    }

    /** Sets or replaces the option under the number. */
    public void set(int key, Object option) {
        options.put(key, option);
    }
}
