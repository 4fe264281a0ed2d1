package com.aspose.python.pdf.internal.bintable;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.docbin.BinaryUtils;
import com.aspose.python.pdf.internal.docbin.IPersistable;
import com.aspose.python.pdf.internal.docbin.OutputContext;
import com.aspose.python.pdf.internal.docbin.TextStream;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.fileheader.PropertySet;
import com.aspose.python.pdf.internal.fileheader.BinPage;
import com.aspose.python.pdf.internal.fileheader.FkpEntry;
import com.aspose.python.pdf.internal.fileheader.OperandRecord;
import com.aspose.python.pdf.internal.fileheader.PositionOffset;
import com.aspose.python.pdf.internal.fileheader.Rectangle2;
import com.aspose.python.pdf.internal.fileheader.SectorPointer;
import com.aspose.python.pdf.internal.fileheader.Sprm;
import com.aspose.python.pdf.internal.fileheader.SprmCode;
import com.aspose.python.pdf.internal.logging.Logger;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.EnumExtensions;
import com.aspose.python.pdf.internal.ms.System.Int32;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PropertyBinTable implements IPersistable {

    public PropertyBinTable(TextStream stream) {
        positions = new ArrayList<Long>();
        indices = new ArrayList<Integer>();
        entries = new ArrayList<PropertySet>();

        text = stream;
        stream.getTables().add(this);
    }

    private final List<Long> positions;
    private final List<Integer> indices;
    private final List<PropertySet> entries;
    private final TextStream text;

    private boolean initial = true;

    public void prepareTrim() {
        trimCount = positions.size() - 1;
    }

    private int trimCount = 0;

    public void trimLeading() {
        this.removedCount += this.trimCount;

        positions.subList(0, trimCount).clear();
        indices.subList(0, trimCount).clear();
        entries.subList(0, trimCount).clear();
    }


    /**
     Gets the position array.
     */
    public List<Long> getPositions() {
        return positions;
    }

    /**
     Gets the indeces array.
     */
    public List<Integer> getIndices() {
        return indices;
    }

    /**
     Gets the entries in the table.
     */
    List<PropertySet> getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object obj) {
        PropertyBinTable other = TypeHelper.as(obj, PropertyBinTable.class);
        if (other == null) {
            return false;
        }

        if (positions.size() != other.positions.size() || entries.size() != other.entries.size()
                || indices.size() != other.indices.size()) {
            return false;
        }

        for (int i = 0; i < positions.size(); i++) {
            if (!positions.get(i).equals(other.positions.get(i))) {
                return false;
            }
        }

        for (int i = 0; i < entries.size(); i++) {
            if (!entries.get(i).equals(other.entries.get(i))) {
                return false;
            }
        }

        for (int i = 0; i < indices.size(); i++) {
            if (!indices.get(i).equals(other.indices.get(i))) {
                return false;
            }
        }

        return true;
    }

    private void clearAll() {
        positions.clear();
        indices.clear();
        entries.clear();
    }

    /**
     Returns the array of positions (character positions).
     Length of the array is always Prl.Count + 1.
     */
    public List<Long> getPositionList() {
        return positions;
    }

    /**
     Returns the size in bytes of the property set stored in the variable
     plus 2 bytes for size of the Pcd structure.

     @param entry Property set.
     */
    public static short sizeOf(PropertySet entry) {
        short result = 2;
        for (Sprm prl : entry.getSprms()) {
            result += prl.getSize();
        }
        return result;
    }

    private int internEntry(PropertySet entry) {
        int index = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entry.equals(entries.get(i))) {
                index = i;
            }
        }

        if (index == -1) {
            index = entries.size();
            entries.add(entry);
        }

        return index;
    }

    /**
     Adds new PATX to table, or assigns new index to existing character range with `position`.

     @param position Character position.
     @param entry    PATX to be added.
     */
    public void put(long position, PropertySet entry) {
        int index = Collections.binarySearch(positions, position);
        if (index >= 0) {
            indices.set(index, internEntry(entry));
        } else {
            index = ~index;
            positions.add(index, position);
            indices.add(index, internEntry(entry));
        }
    }



    /**
     Gets the entry covering the character position.

     @param position Character position.
     */
    public PropertySet getEntry(long position) {
        return entries.get(getEntryIndex(position));
    }



    /**
     Gets the index of the entry covering the character position.

     @param position Character position.
     */
    public int getEntryIndex(long position) {
        return indices.get(findSlot(position)) - removedCount;
    }

    /**
     Gets array index corresponding to the character range covering the character position.

     @param position Character position.
     */
    public int findSlot(long position) {
        long index = Collections.binarySearch(positions, position);
        if (index < 0) {
            index = ~index - 1;
        }
        if (index == -1) {
            index = ~index;
        }
        if ((indices.size() == index) && (index != 0)) {
            index--;
        }
        return TypeHelper.clampTo(index, 11);
    }




    /**
     Writes cascade of binary tables into a binary data stream along with corresponding descriptor.

     @param output Output context.
     */
    public void write(OutputContext output) {
        Rectangle2 table = new Rectangle2(0);
        Map<Integer, Long> prlCache = new HashMap<Integer, Long>();
        List<Integer> keyCache = new ArrayList<Integer>();
        short bytesWritten = 0;

        MemoryStream mr = new MemoryStream();
        BinPage header = new BinPage();
        for (int i = 0; i < indices.size(); i++) {
            short size = 0;
            if (prlCache.containsKey(indices.get(i)) == false) {
                size = sizeOf(entries.get(indices.get(i) - removedCount));
            }
            if (size > 450) {
                //Process very big pcd

                int offset = (int) output.getSprmWriter().getStream().getPosition();
                PropertySet pset = entries.get(indices.get(i) - removedCount);

                output.getSprmWriter().writeSize((short) (size - 2));
                pset.dirty = true;
                pset.write(output.getSprmWriter());

                pset = new PropertySet();
                pset.setIstd(0);
                pset.getSprms().add(OperandRecord.createFromFloat(26182, offset));
                entries.set(indices.get(i) - removedCount, pset);
                size = sizeOf(pset);
            }

            short dataSize = 17;
            if (size != 0) {
                dataSize += size;
                if (size % 2 == 0) {
                    dataSize += 1;
                } else {
                    dataSize += 2;
                }
            }

            if ((bytesWritten + dataSize + (4 + 1)) > 511 && (dataSize + 4 + 1) <= 511) {
                //New page

                header.getCps().add(text.cpToFc(positions.get(i)));
                writeBlock(output.getDataWriter(), table, prlCache, keyCache, mr, header);
                keyCache.clear();
                prlCache.clear();
                bytesWritten = 0;
                mr = new MemoryStream();

                header = new BinPage();

                //Revert
                i--;
            } else {
                if (size != 0) {
                    //Write new key

                    StreamWriter w = new StreamWriter(mr);
                    if ((mr.getPosition() % 2) != 0) {
                        // align to word
                        BinaryUtils.writeUInt8(w, (short) 0);
                    }

                    long pos = mr.getPosition();
                    if (size % 2 == 0) // zero-separated
                    {
                        short sSize = (short) (size >> 1);
                        BinaryUtils.writeUInt8(w, (short) 0);
                        BinaryUtils.writeUInt8(w, (short) sSize);
                    } else {
                        BinaryUtils.writeUInt8(w, (short) ((size >> 1) + 1));
                    }

                    entries.get(indices.get(i) - removedCount).write(w);
                    prlCache.put(indices.get(i), pos);
                }

                header.getCps().add(text.cpToFc(positions.get(i)));
                keyCache.add(indices.get(i));
                bytesWritten = (short) ((keyCache.size() * 17) + mr.getLength() + 1);
            }
        }

        if (bytesWritten < 511) {
            header.getCps().add(text.cpToFc(positions.get(positions.size() - 1)));
            writeBlock(output.getDataWriter(), table, prlCache, keyCache, mr, header);
        }

        output.setTable(table);
    }

    /**
     Writes contents of the binary data stream for individual binary table.

     @param writer Binary data stream.
     @param table  Table descriptor.
     */
    private static void writeBlock(StreamWriter writer, Rectangle2 table, Map<Integer, Long> prlCache, List<Integer> keyCache, MemoryStream mr, BinPage header) {
        long sectorStart = writer.getStream().getPosition();
        header.setCount((short) (keyCache.size()));
        int headerSize = keyCache.size() * 17 + 4;
        if ((headerSize % 2) != 0) {
            // align to word
            headerSize++;
        }

        for (int j = 0; j < keyCache.size(); j++) {
            PositionOffset offset = new PositionOffset();
            offset.setValue((short) ((prlCache.get(keyCache.get(j)) + headerSize) / 2));
            header.getOffsets().add(offset);
        }

        header.write(writer);

        // set position to data area
        writer.getStream().setPosition(sectorStart + headerSize);
        writer.write(mr.toArray());

        // align to sectors
        writer.getStream().setPosition(sectorStart + 512);

        // create table entry
        SectorPointer cp = new SectorPointer();
        cp.setSector((int) (sectorStart >> 9));
        table.getSectors().add(cp);
        if (table.getBounds().size() == 0) {
            table.getBounds().add((header.getCps().get(0)));
        }
        table.getBounds().add((header.getCps().get(header.getCps().size() - 1)));
    }

    private int findEntry(PropertySet prlSet) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).equals(prlSet)) {
                return i;
            }
        }

        return -1;
    }

    /**
     Prints table content with all assigned properties into Log.
     */
    public void dumpAll() {
        for (int i = 0; i < indices.size(); i++) {
            String runText = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(text.getText(positions.get(i).intValue(), (int) (positions.get(i + 1) - positions.get(i))), "\r", "\\r"),
                    "\07", "\\a"), "\t", "\\t"), "\01", "\\u0001");
            Logger.log(StringHelper.format("text: {0}, range {1} - {2}", new Object[]{runText, positions.get(i), positions.get(i + 1)}));
            dumpEntry(entries.get(indices.get(i)));
        }
    }

    private static void dumpEntry(PropertySet entry) {
        Logger.log(StringHelper.concat(new String[]{"len: ", Int32.toString(entry.getSprms().size())}));
        Logger.log(StringHelper.concat(new String[]{"Istd: ", Int32.toString(entry.getIstd())}));
        Iterator<Sprm> iterator = entry.getSprms().iterator();
        while (iterator.hasNext()) {
            Sprm sprm = iterator.next();
            Logger.log(StringHelper.concat(new String[]{"SPRM: ", EnumExtensions.getName(SprmCode.class, sprm.getRecord().pack())}));
            Logger.log(StringHelper.concat(new String[]{"Operand: ", BitConverterHelper.formatBytes(sprm.getValue())}));
        }
    }

    /**
     * Finds appearances of PRL with given code.
     *
     * @param sprmCode SPRM code to look for.
     */
    public Sprm[] findSprms(int sprmCode) {
        List<Sprm> result = new ArrayList<Sprm>();

        for (PropertySet patx : entries) {
            for (Sprm prl : patx.getSprms()) {
                if (sprmCode == prl.getRecord().pack()) {
                    result.add(prl);
                }
            }
        }

        return result.toArray(new Sprm[0]);
    }


    /**
     Returns number of ranges described in current instance.
     */
    public int count() {
        return indices.size();
    }


    /**
     Gets range descriptor by index.

     @param index   Index
     @param end     (out) end of the range
     @param runText (out) text within the range.
     @param entry   (out) entry covering the range.
     */
    public void getRange(int index, long[] end, String[] runText, PropertySet[] entry) {
        end[0] = positions.get(index + 1);
        runText[0] = text.getText(positions.get(index).intValue(),
                (int) (positions.get(index + 1) - positions.get(index)));
        entry[0] = entries.get(indices.get(index) - removedCount);
    }



    /**
     Appends a property set for the range ending at the given position.

     @param entry  Property set (PATX).
     @param offset End position of the range.
     */
    public void append(PropertySet entry, long offset) {
        append(entry, offset, false);
    }


    /**
     Appends a property set for the range ending at the given position.

     @param entry             Property set (PATX).
     @param offset            End position of the range.
     @param includeDuplicates Whether to add the entry even if an equal one already exists.
     */
    public void append(PropertySet entry, long offset, boolean includeDuplicates) {
        if (initial) {
            entries.set(0, entry);
            positions.set(1, offset);
            initial = false;
        } else {
            int index = includeDuplicates ? -1 : findEntry(entry);
            if (index == -1) {
                index = entries.size();
                entries.add(entry);
            }
            indices.add(index + removedCount);
            positions.add(offset);
        }
    }

    public PropertySet getLastEntry() {
        return entries.get(entries.size() - 1);
    }

    public void setLastPosition(long value) {
        positions.set(positions.size() - 1, value);
    }

    public void extendLast(PropertySet prlSet) {
        extendLast(prlSet, false);
    }

    public void extendLast(PropertySet prlSet, boolean includeDuplicates) {
        for (Sprm prl : entries.get(indices.get(indices.size() - 1) - removedCount).getSprms()) {
            prlSet.getSprms().add(prl);
        }

        int index = includeDuplicates ? -1 : findEntry(prlSet);
        if (index == -1) {
            index = entries.size() + removedCount;
            entries.add(prlSet);
        }

        indices.set(indices.size() - 1, index);
    }

    private int removedCount = 0;

    /**
     Reads binary table from doc file.

     @param output Output context.
     */
    public void read(OutputContext output) {
        clearAll();
        output.getMainStream().getStream().seek(output.getFib().offset, 0);
        Rectangle2 table = new Rectangle2(output.getFib().size);
        table.read(output.getMainStream());
        long endCp = 0;
        for (XmlElementBase sectorPointer : table.getSectors()) {
            SectorPointer cp = (SectorPointer) sectorPointer;
            long offset = cp.getSector() * 512;
            output.getTableStream().getStream().setPosition(offset);
            BinPage header = new BinPage();
            header.read(output.getTableStream());
            Map<Long, Integer> offsets = new HashMap<Long, Integer>();
            for (int i = 0; i < header.getCps().size() - 1; i++) {
                positions.add((text.fcToCp((header.getCps().get(i)))));

                long itemOffset = offset + header.getOffsets().get(i).getValue() * 2;
                if (offsets.containsKey(itemOffset)) {
                    indices.add(offsets.get(itemOffset));
                } else {
                    output.getTableStream().getStream().setPosition(itemOffset);
                    FkpEntry fkpEntry = new FkpEntry();
                    fkpEntry.read(output.getTableStream());
                    int index = findEntry(fkpEntry.properties);
                    if (index == -1) {
                        index = entries.size();
                        entries.add(fkpEntry.properties);
                    }
                    offsets.put(itemOffset, index);
                    indices.add(index);
                }
            }
            endCp = header.getCps().get(header.getCps().size() - 1);
        }

        positions.add((text.fcToCp(endCp)));
    }
}
