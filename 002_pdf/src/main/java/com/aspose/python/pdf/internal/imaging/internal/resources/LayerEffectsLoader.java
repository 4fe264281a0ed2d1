/*
 * Parses one kind of effects resource block into a LayerEffects object. read copies the block
 * body, rewinds to check an effects version of 0 and a descriptor version of 16, then runs
 * parseLayerEffects. The parser reads either the source stream itself or an in-memory copy of the
 * body, depending on directParse. parseLayerEffects adds every descriptor item to the effects and
 * scans group items for a blend mode, an opacity and a complete RGB colour. The copied body is
 * then kept as the payload, and the stream is left just past the block.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import java.io.ByteArrayOutputStream;

import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.effects2.OverlayFactory;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BinaryRecord;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RawDataRecord;

public class LayerEffectsLoader implements ResourceReader {
    /**
     * Defaults to true. When true, the descriptor is parsed from the caller's stream. When false,
     * it is parsed from a private copy of the body.
     */
    private boolean directParse = true;

    public boolean getDirectParse() {
        return directParse;
    }

    public void setDirectParse(boolean value) {
        directParse = value;
    }

    @Override
    public boolean isMatch(OffsetStream stream, int module) {
        boolean result = false;
        byte[] header = new byte[8];
        // A header shorter than eight bytes leaves result false.
        if (stream.read(header) == 8) {
            int sig = ByteConverter.readInt(header, 0);
            int type = ByteConverter.readInt(header, 4);
            result = sig == 0x3842494D && 0x6C667832 == type;
        }
        return result;
    }

    @Override
    public PsdBlock read(OffsetStream stream, int module) {
        stream.seek(8, 0);
        byte[] lengthData = Encoding.readBytes(stream, 4);
        int length = ByteConverter.readInt(lengthData, 0);
        // Normally 12, just after the length field. The final seek uses it to place the stream
        // past the body, whichever parse path ran.
        long startPos = stream.getPosition();
        byte[] effectData = readBlockData(stream, length);
        
        // Copying the body has moved the stream to its end, so it is rewound to offset 12, where
        // the body begins with the two version fields.
        stream.seek(12, 0);
        byte[] versionData = Encoding.readBytes(stream, 4);
        int version = ByteConverter.readInt(versionData, 0);
        // Both version checks throw before anything is parsed, so a failing block never produces a
        // partial LayerEffects.
        if (version != 0) {
            throw new PdfException2("Wrong effects version specified for lfx2 resource");
        }
        
        byte[] verData = Encoding.readBytes(stream, 4);
        int ver = ByteConverter.readInt(verData, 0);
        if (ver != 16) {
            throw new PdfException2("Wrong descriptor version specified for lfx2 resource");
        }
        
        LayerEffects effects = new LayerEffects();
        
        // either parse the source stream in place or a copy of the block's bytes
        if (directParse) {
            // Single-element arrays act as out parameters. parseLayerEffects writes the descriptor
            // name and class key into them, and the effects reference is read back afterwards.
            String[] stringBox = {null};
            DescriptorKey[] classID = {null};
            LayerEffects[] effectsBox = {effects};
            parseLayerEffects(stream, stringBox, classID, effectsBox);
            effects = effectsBox[0];
        } else {
            ImageStream iStream = new ImageStream(effectData);
            try {
                OffsetStream fStream = new OffsetStream(iStream, true);
                try {
                    // Offset 8 in the copy is offset 20 in the source (12 + 8). That is the same
                    // point the direct path reaches after the two version fields, so both paths
                    // start at the descriptor's Unicode name.
                    fStream.seek(8, 0);
                    String[] stringBox = {null};
                    DescriptorKey[] classID = {null};
                    LayerEffects[] effectsBox = {effects};
                    parseLayerEffects(fStream, stringBox, classID, effectsBox);
                    effects = effectsBox[0];
                } finally {
                    fStream.close();
                }
            } finally {
                iStream.dispose();
            }
        }
        
        // For a 200-byte body, startPos 12 gives a final position of 212. The next reader
        // therefore starts after this block, even if direct parsing stopped short or read past it.
        effects.setPayload(effectData);
        stream.seek(startPos + effectData.length, 0);
        
        return effects;
    }

    /**
     * indexOf positions 0, 1 and 2 select the red, green and blue cases in parseLayerEffects. Any
     * other index matches no case and is ignored.
     */
    public static final KeywordTable channelNames = new KeywordTable("Rd  ", "Grn ", "Bl  ");

    /**
     * Same chunked copy used by the other loaders. A negative length or a premature end of stream
     * throws PdfException2.
     */
    private static byte[] readBlockData(OffsetStream stream, int length) {
        if (length < 0) {
            throw new PdfException2("Invalid resource block length.");
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, 0x10000));
        int remaining = length;
        while (remaining > 0) {
            byte[] part = new byte[Math.min(remaining, 0x10000)];
            int count = stream.read(part);
            if (count <= 0) {
                throw new PdfException2("Unexpected end of resource block data.");
            }
            data.write(part, 0, count);
            remaining -= count;
        }
        return data.toByteArray();
    }

    /**
     * Reads a Unicode name, a class key and a four-byte item count, then handles that many items
     * in order. An item the factory cannot build is read here by type, and may recurse into a
     * nested descriptor that adds to the same effects. A count of zero or less reads no items.
     */
    private static void parseLayerEffects(OffsetStream stream, String[] stringBox, DescriptorKey[] classID, LayerEffects[] effects) {
        stringBox[0] = Encoding.readUnicodeString(stream);
        byte[] classIDKey = Encoding.readKey(stream);
        classID[0] = new DescriptorKey(classIDKey);
        byte[] itemsLenData = Encoding.readBytes(stream, 4);
        int items = ByteConverter.readInt(itemsLenData, 0);
        for (int i = 0; i < items; ++i) {
            // The item is built from the stream beneath the OffsetStream wrapper, while the
            // fallback reads below go through the wrapper itself.
            DataItem item = EffectNodeFactory.createNode(stream.getBaseStream());
            effects[0].addEffect(item);
            OverlayFactory.createOverlay(item, effects[0]);
            if (TypeChecks.isOfType(item, EffectGroupNode.class)) {
                EffectGroupNode group = (EffectGroupNode)item;
                // Counts the three settings found in this group. A repeated key is counted each
                // time, so two opacity records plus a blend mode also give 3. Each group item
                // overwrites the enabled flag, so the last group read decides it.
                int match = 0;
                for (DataItem di : group.getChildren()) {
                    if (TypeChecks.isOfType(di, BlendModeNode.class)) {
                        BlendModeNode bm = (BlendModeNode)di;
                        if (com.aspose.python.pdf.internal.ms.System.StringHelper.isEqual(bm.getKey().getName(), "BlnM")) {
                            effects[0].setOffset(BlendModeFactory.readBlendMode(bm));
                            ++match;
                        }
                    }
                    if (di instanceof IntDoubleRecord) {
                        IntDoubleRecord idr = (IntDoubleRecord)di;
                        if (com.aspose.python.pdf.internal.ms.System.StringHelper.isEqual(idr.getKey().getName(), "Opct")) {
                            // Stored as a fraction, so a value of 75 becomes 0.75.
                            effects[0].setOpacity(idr.getDoubleValue() / 100d);
                            ++match;
                        }
                    }
                    if (di instanceof EffectGroupNode) {
                        EffectGroupNode egn = (EffectGroupNode)di;
                        if (com.aspose.python.pdf.internal.ms.System.StringHelper.isEqual(egn.getKey().getName(), "Clr ")) {
                            DataItem[] clr = egn.getChildren();
                            // -1 marks a channel not yet seen. The colour is set, with alpha fixed
                            // at 255, only when all three channels were found. For example, red
                            // and green without blue leave the colour unset and the match count
                            // unchanged.
                            int r = -1, g = -1, b = -1;
                            for (DataItem clrItem : clr) {
                                if (TypeChecks.isOfType(clrItem, ColorNode.class)) {
                                    ColorNode colorNode = (ColorNode)clrItem;
                                    switch (channelNames.indexOf(colorNode.getKey().getName())) {
                                        case 0:
                                            r = TypeChecks.toInt(colorNode.getValue());
                                            break;
                                        case 1:
                                            g = TypeChecks.toInt(colorNode.getValue());
                                            break;
                                        case 2:
                                            b = TypeChecks.toInt(colorNode.getValue());
                                            break;
                                    }
                                }
                            }
                            if (r != -1 && g != -1 && b != -1) {
                                effects[0].setMatrix(Color2.fromArgb(255, r, g, b));
                                ++match;
                            }
                        }
                    }
                }
                effects[0].setEnabled(match == 3);
            }
            // unrecognised item: read its key and type, then consume its payload
            if (item == null) {
                // The type code read after the key selects how much more to read. Any type not
                // listed below consumes nothing beyond the key and type.
                byte[] keyArr = Encoding.readKey(stream);
                DescriptorKey key = new DescriptorKey(keyArr);
                byte[] typeData = Encoding.readBytes(stream, 4);
                int type = ByteConverter.readInt(typeData, 0);
                if (type == 1952740449) {
                    RawDataRecord rdr = new RawDataRecord(key);
                    // The payload is a four-byte length followed by that many bytes, read with the
                    // same chunked copy.
                    byte[] dataLenData = Encoding.readBytes(stream, 4);
                    rdr.setData(readBlockData(stream, ByteConverter.readInt(dataLenData, 0)));
                } else if (type == 1331849827) {
                    // The nested descriptor's name and class key go into fresh boxes and are
                    // dropped, but its items are added to the same effects object.
                    parseLayerEffects(stream, new String[]{null}, new DescriptorKey[]{null}, effects);
                } else if (type == 1651470188) {
                    BinaryRecord br = new BinaryRecord(key, type);
                    // This type carries exactly one byte of payload.
                    byte[] dataData = Encoding.readBytes(stream, 1);
                    br.setData(dataData);
                }
            }
        }
    }
}
