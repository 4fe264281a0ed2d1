package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ShapeOffset;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;
import java.util.HashMap;
import java.util.Map;

/**
 * The pattern fill of an effect (paint type 'Ptrn'): the pattern descriptor (class 'Ptrn': the
 * pattern's name 'Nm  ' and id 'Idnt', which refer to a pattern of the document's 'Patt' block),
 * the scale in percent ('Scl '), whether the pattern moves with the layer ('Lnkd') and its origin
 * ('phase'). The pattern's pixels are found by its id among the patterns registered from the
 * documents' 'Patt' blocks (registerResource, readPatterns).
 */
public class PatternFillSettings extends GradientBase {
    private static final int PERCENT_UNIT = 0x23507263; // '#Prc'

    private String key = "Ptrn";
    private String name = "";
    private String id = "";
    private double scale = 100;
    private boolean linked = true;
    private double offsetX;
    private double offsetY;
    private int width;
    private int height;
    private int[] pixels;
    private double angle;
    private int mode;
    private int depth;
    private Color2 color = new Color2();

    private static final Map<String, PatternFillSettings> RESOURCES = new HashMap<String, PatternFillSettings>();

    public static PatternFillSettings newDefault() {
        return new PatternFillSettings();
    }

    @Override
    public int getKind() {
        return 2;
    }

    /**
     * Sets the key the pattern descriptor is read and written under.
     */
    public final void create(String key) {
        this.key = key;
    }

    /**
     * The items of a pattern fill: the pattern descriptor under the given key, the scale, the link
     * flag and the origin. The colour is the effect descriptor's own 'Clr ' item, which the caller
     * writes beside these.
     */
    public static DataItem[] create(String key, Color2 color, String name, String id, int scale, boolean linked, PointF offset) {
        PatternFillSettings settings = new PatternFillSettings();
        settings.key = key;
        settings.name = name;
        settings.id = id;
        settings.scale = scale;
        settings.linked = linked;
        settings.offsetX = offset.getX();
        settings.offsetY = offset.getY();
        return settings.toItems();
    }

    /**
     * The pattern's id: the key it is registered and found under (empty until it has one).
     */
    public final String getKey() {
        return id;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final void setHeight(int value) {
        height = value;
    }

    /**
     * The horizontal origin of the repeated pattern ('phase').
     */
    public final void setOffsetX(double value) {
        offsetX = value;
    }

    public final void setOffsetY(double value) {
        offsetY = value;
    }

    /**
     * The pattern's rotation in degrees, counterclockwise on the page, about its origin.
     */
    public final void setAngle(double value) {
        angle = value;
    }

    /**
     * The same rotation as setAngle.
     */
    public final void setRotation(double value) {
        angle = value;
    }

    /**
     * The scale in percent.
     */
    public final void setScale(double value) {
        scale = value;
    }

    /**
     * The image mode of the pattern's pixels ('Patt': 1 grayscale, 2 indexed, 3 RGB).
     */
    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    /**
     * The bits per channel sample of the pattern's pixels (8 or 16).
     */
    public final void setDepth(int value) {
        depth = value;
    }

    public final int getDepth() {
        return depth;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * The fill's colour (the effect descriptor's 'Clr ' beside the pattern items).
     */
    public final Color2 getColor() {
        return color;
    }

    public final void setColor(Color2 value) {
        color = value;
    }

    /**
     * The pattern's own ARGB pixels, row by row (null for a fill that finds its pattern by id);
     * changes to the array change the pattern.
     */
    public final int[] getPixels() {
        return pixels;
    }

    /**
     * The pattern registered under the id, or null.
     */
    public static PatternFillSettings find(String id) {
        synchronized (RESOURCES) {
            return RESOURCES.get(id);
        }
    }

    final DataItem[] toItems() {
        EffectGroupNode pattern = new EffectGroupNode(new DescriptorKey(key), new DescriptorKey("Ptrn"), "\0", new DataItem[] {
            UnicodeStringRecord.create(new DescriptorKey("Nm  "), name),
            UnicodeStringRecord.create(new DescriptorKey("Idnt"), id)
        });
        return new DataItem[] {
            pattern,
            IntDoubleRecord.create(new DescriptorKey("Scl "), PERCENT_UNIT, scale),
            BooleanRecord.create(new DescriptorKey("Lnkd"), linked),
            ShapeOffset.create("phase", offsetX, offsetY, true)
        };
    }

    final void read(DataItem[] items) {
        for (DataItem item : items) {
            String itemKey = item.getKey().getName();
            if (key.equals(itemKey) && item instanceof EffectGroupNode) {
                for (DataItem value : ((EffectGroupNode) item).getItems()) {
                    if (value instanceof UnicodeStringRecord && "Nm  ".equals(value.getKey().getName())) {
                        name = ((UnicodeStringRecord) value).getValue();
                    } else if (value instanceof UnicodeStringRecord && "Idnt".equals(value.getKey().getName())) {
                        id = ((UnicodeStringRecord) value).getValue();
                    }
                }
            } else if ("Scl ".equals(itemKey) && item instanceof IntDoubleRecord) {
                scale = ((IntDoubleRecord) item).getDoubleValue();
            } else if ("Lnkd".equals(itemKey) && item instanceof BooleanRecord) {
                linked = ((BooleanRecord) item).getValue();
            } else if ("phase".equals(itemKey) && item instanceof EffectGroupNode) {
                ShapeOffset phase = ShapeOffset.fromShape((EffectGroupNode) item);
                offsetX = phase.getOffsetX();
                offsetY = phase.getOffsetY();
            }
        }
    }

    /**
     * Makes a pattern with pixels findable by its id.
     */
    public static void registerResource(PatternFillSettings pattern) {
        synchronized (RESOURCES) {
            RESOURCES.put(pattern.id, pattern);
        }
    }

    /**
     * The ARGB colour this fill gives the point (x, y) of the document: the pattern scaled by the
     * fill's scale, turned by its angle and repeated from its origin ('phase'); transparent when
     * its pattern is unknown.
     */
    final int getPixelAt(int x, int y) {
        PatternFillSettings pattern = this;
        if (pixels == null) {
            synchronized (RESOURCES) {
                pattern = RESOURCES.get(id);
            }
        }

        if (pattern == null || pattern.pixels == null || pattern.width == 0 || pattern.height == 0) {
            return 0;
        }

        double factor = scale > 0 ? scale / 100.0 : 1;
        double dx = x - offsetX;
        double dy = y - offsetY;
        if (angle != 0) {
            // A pattern turned by the angle shows at (x, y) what the unturned one shows at the
            // point turned back (y runs down the page).
            double radians = Math.toRadians(angle);
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            double rx = dx * cos - dy * sin;
            dy = dx * sin + dy * cos;
            dx = rx;
        }
        int px = (int) Math.floor(dx / factor) % pattern.width;
        int py = (int) Math.floor(dy / factor) % pattern.height;
        return pattern.pixels[(py < 0 ? py + pattern.height : py) * pattern.width + (px < 0 ? px + pattern.width : px)];
    }

    /**
     * The patterns of a 'Patt' block: each its length, version, image mode, size, name, id,
     * (indexed mode) colour table, then its channels as a virtual memory array list (version,
     * length, bounds, channel count, then per channel and for the user and sheet masks: written
     * flag, length, depth, bounds, depth, compression 0 raw or 1 RLE, data). Grayscale, indexed
     * and RGB patterns of 8 or 16 bits are read; the user mask, when written, is the alpha.
     */
    public static ObjectList<PatternFillSettings> readPatterns(byte[] data) {
        ObjectList<PatternFillSettings> patterns = new ObjectList<PatternFillSettings>();
        int position = 0;
        while (position + 4 <= data.length) {
            int length = ByteConverter.readInt(data, position);
            int next = position + 4 + ((length + 3) & ~3);
            if (length <= 0 || next > data.length + 3) {
                break;
            }

            PatternFillSettings pattern = readPattern(data, position + 4);
            if (pattern != null) {
                patterns.addItem(pattern);
            }

            position = next;
        }

        return patterns;
    }

    private static PatternFillSettings readPattern(byte[] data, int offset) {
        int mode = ByteConverter.readInt(data, offset + 4);
        int position = offset + 12;
        int nameLength = ByteConverter.readInt(data, position);
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < nameLength; i++) {
            char c = (char) ByteConverter.readUShort(data, position + 4 + i * 2);
            if (c != 0) {
                name.append(c);
            }
        }

        position += 4 + nameLength * 2;
        int idLength = data[position] & 0xFF;
        String id = new String(data, position + 1, idLength, java.nio.charset.StandardCharsets.ISO_8859_1);
        position += 1 + idLength;
        byte[] colorTable = null;
        if (mode == 2) {
            colorTable = new byte[768];
            System.arraycopy(data, position, colorTable, 0, 768);
            position += 768;
        }

        int top = ByteConverter.readInt(data, position + 8);
        int left = ByteConverter.readInt(data, position + 12);
        int width = ByteConverter.readInt(data, position + 20) - left;
        int height = ByteConverter.readInt(data, position + 16) - top;
        int channelCount = ByteConverter.readInt(data, position + 24);
        position += 28;
        byte[][] channels = new byte[channelCount + 2][];
        int depths = 8;
        for (int c = 0; c < channels.length && position + 8 <= data.length; c++) {
            int written = ByteConverter.readInt(data, position);
            if (written == 0) {
                position += 4;
                continue;
            }

            int length = ByteConverter.readInt(data, position + 4);
            if (length == 0) {
                position += 8;
                continue;
            }

            int depth = ByteConverter.readUShort(data, position + 28);
            if (c == 0) {
                depths = depth;
            }
            int compression = data[position + 30];
            channels[c] = readChannel(data, position + 31, width, height, depth, compression);
            position += 8 + length;
        }

        if (width <= 0 || height <= 0 || channels[0] == null || (mode != 1 && mode != 2 && mode != 3)) {
            return null;
        }

        PatternFillSettings pattern = new PatternFillSettings();
        pattern.name = name.toString();
        pattern.id = id;
        pattern.width = width;
        pattern.height = height;
        pattern.mode = mode;
        pattern.depth = depths;
        pattern.pixels = new int[width * height];
        byte[] alpha = channels[channelCount];
        for (int i = 0; i < pattern.pixels.length; i++) {
            int r;
            int g;
            int b;
            int index = channels[0][i] & 0xFF;
            if (mode == 3 && channelCount >= 3) {
                r = index;
                g = channels[1][i] & 0xFF;
                b = channels[2][i] & 0xFF;
            } else if (mode == 2) {
                r = colorTable[index * 3] & 0xFF;
                g = colorTable[index * 3 + 1] & 0xFF;
                b = colorTable[index * 3 + 2] & 0xFF;
            } else {
                r = g = b = index;
            }

            int a = alpha != null ? alpha[i] & 0xFF : 255;
            pattern.pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }

        return pattern;
    }

    /**
     * One channel's samples, one byte a pixel (the high byte of 16-bit samples).
     */
    private static byte[] readChannel(byte[] data, int position, int width, int height, int depth, int compression) {
        int sampleBytes = depth == 16 ? 2 : 1;
        int rowBytes = width * sampleBytes;
        byte[] rows = new byte[rowBytes * height];
        if (compression == 0) {
            System.arraycopy(data, position, rows, 0, Math.min(rows.length, data.length - position));
        } else {
            int source = position + height * 2;
            for (int y = 0; y < height; y++) {
                int end = source + ByteConverter.readUShort(data, position + y * 2);
                int target = y * rowBytes;
                int rowEnd = target + rowBytes;
                while (source < end && target < rowEnd) {
                    int n = data[source++];
                    if (n >= 0) {
                        int count = Math.min(n + 1, rowEnd - target);
                        System.arraycopy(data, source, rows, target, count);
                        source += n + 1;
                        target += count;
                    } else if (n != -128) {
                        byte value = data[source++];
                        for (int i = 0; i < 1 - n && target < rowEnd; i++) {
                            rows[target++] = value;
                        }
                    }
                }

                source = end;
            }
        }

        if (sampleBytes == 1) {
            return rows;
        }

        byte[] samples = new byte[width * height];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = rows[i * 2];
        }

        return samples;
    }
}
