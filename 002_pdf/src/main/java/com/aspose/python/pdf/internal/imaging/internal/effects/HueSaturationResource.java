/*
 * Moves a layer's hue/saturation adjustment between bytes and fields. The byte constructor reads
 * every field at fixed offsets, and writeData writes them back in the same order. The no-argument
 * constructor builds neutral bands centred every 60 degrees. writeData reads each channel's range
 * array and values directly.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The hue/saturation adjustment of a layer ('hue2'): version 2, the colorize flag and a padding
 * byte, the colorization hue/saturation/lightness, the master hue/saturation/lightness, then six
 * colour bands (reds, yellows, greens, cyans, blues, magentas), each its range and its changes.
 */
public class HueSaturationResource extends AdjustmentResource {

    public static final int TYPE_ID = 0x68756532; // 'hue2'

    private static final int BAND_COUNT = 6;

    private short version = 2;
    private boolean colorize;
    private final short[] colorization = new short[3];
    private short hue;
    private short saturation;
    private short lightness;
    private final HueSaturationChannel[] channels = new HueSaturationChannel[BAND_COUNT];

    /**
     * A resource that changes nothing, with Photoshop's six colour bands.
     */
    public HueSaturationResource() {
        for (int i = 0; i < BAND_COUNT; i++) {
            // Each band gets a 30-degree full range and 15 degrees of fallout on each side. For
            // example, i = 0 gives 315, 345, 15, 45, wrapping past 0, and i = 1 gives 15, 45, 75,
            // 105.
            int center = i * 60;
            this.channels[i] = new HueSaturationChannel(wrap(center - 45), wrap(center - 15), wrap(center + 15), wrap(center + 45));
        }
    }

    /**
     * Reads fixed offsets up to byte 99, so data must hold at least 100 bytes. Byte 3 is padding
     * and is skipped.
     */
    public HueSaturationResource(byte[] data) {
        this.version = ByteConverter.readShort(data, 0);
        this.colorize = data[2] != 0;
        for (int i = 0; i < 3; i++) {
            this.colorization[i] = ByteConverter.readShort(data, 4 + 2 * i);
        }

        this.hue = ByteConverter.readShort(data, 10);
        this.saturation = ByteConverter.readShort(data, 12);
        this.lightness = ByteConverter.readShort(data, 14);
        for (int i = 0; i < BAND_COUNT; i++) {
            // Each band takes 14 bytes: four range shorts, then hue, saturation and lightness. For
            // example, band 5 starts at 16 + 70 = 86 and ends at byte 99.
            int offset = 16 + i * 14;
            HueSaturationChannel channel = new HueSaturationChannel(ByteConverter.readShort(data, offset),
                    ByteConverter.readShort(data, offset + 2), ByteConverter.readShort(data, offset + 4),
                    ByteConverter.readShort(data, offset + 6));
            channel.setHue(ByteConverter.readShort(data, offset + 8));
            channel.setSaturation(ByteConverter.readShort(data, offset + 10));
            channel.setLightness(ByteConverter.readShort(data, offset + 12));
            this.channels[i] = channel;
        }
    }

    private static short wrap(int degrees) {
        // Maps any int into 0..359. Java's % keeps the sign, so -45 gives -45 + 360 = 315, and the
        // outer % brings an already positive 45 + 360 = 405 back to 45.
        return (short) ((degrees % 360 + 360) % 360);
    }

    public boolean isColorize() {
        return this.colorize;
    }

    public void setColorize(boolean value) {
        this.colorize = value;
    }

    /**
     * The master hue change, -180..180.
     */
    public short getHue() {
        return this.hue;
    }

    public void setHue(short value) {
        this.hue = value;
    }

    public short getSaturation() {
        return this.saturation;
    }

    public void setSaturation(short value) {
        this.saturation = value;
    }

    public short getLightness() {
        return this.lightness;
    }

    public void setLightness(short value) {
        this.lightness = value;
    }

    public HueSaturationChannel[] getChannels() {
        return this.channels;
    }

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        // A 16-byte head (version, flag, padding, three colorization and three master values) plus
        // six 14-byte bands makes 100.
        return 16 + BAND_COUNT * 14;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        // The inherited write runs before any data bytes. The data order below must mirror the
        // byte constructor's offsets, so that a written resource reads back unchanged.
        write(stream);
        stream.write(ByteConverter.toBytes(this.version));
        // The padding byte after the flag keeps the colorization values at offset 4, where the
        // byte constructor expects them.
        stream.write(new byte[] { (byte) (this.colorize ? 1 : 0), 0 });
        for (short value : this.colorization) {
            stream.write(ByteConverter.toBytes(value));
        }

        stream.write(ByteConverter.toBytes(this.hue));
        stream.write(ByteConverter.toBytes(this.saturation));
        stream.write(ByteConverter.toBytes(this.lightness));
        for (HueSaturationChannel channel : this.channels) {
            for (short value : channel.getRange()) {
                stream.write(ByteConverter.toBytes(value));
            }

            stream.write(ByteConverter.toBytes(channel.getHue()));
            stream.write(ByteConverter.toBytes(channel.getSaturation()));
            stream.write(ByteConverter.toBytes(channel.getLightness()));
        }
    }
}
