package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.diagnostics.Trace;
import com.aspose.python.pdf.internal.fileheader.FkpBlock;
import com.aspose.python.pdf.internal.fileheader.Grpprl;
import com.aspose.python.pdf.internal.fileheader.GrpprlState;
import com.aspose.python.pdf.internal.fileheader.HeaderWriter;
import com.aspose.python.pdf.internal.fileheader.PageIndexList;
import com.aspose.python.pdf.internal.page.PageNumber;
import com.aspose.python.pdf.internal.fileheader.Sprm;
import com.aspose.python.pdf.internal.fileheader.SprmOpcode;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Formatted text table.
 */
public class FormattedTextTable implements DocumentTable {
    private final List<Long> cps;
    private final List<Integer> fkpIndices;
    private final List<Grpprl> props;
    private final TextStore owner;
    private FontResourceManager chpx = new FontResourceManager();
    private GrpprlState grpprlState = new GrpprlState();
    private boolean first = true;
    private int pendingCount = 0;
    private int offsetBase = 0;

    /**
     * Instantiates a new Formatted text table.
     *
     * @param owner the owner
     */
    public FormattedTextTable(TextStore owner) {
        this.cps = new ArrayList<Long>();
        this.fkpIndices = new ArrayList<Integer>();
        this.props = new ArrayList<Grpprl>();

        this.owner = owner;
        owner.getTables().add(this);
    }

    /**
     * Mark pending.
     */
    public void markPending() {
        pendingCount = this.cps.size() - 1;
    }

    /**
     * Commit pending.
     */
    public void commitPending() {
        this.cps.subList(0, pendingCount).clear();
        this.fkpIndices.subList(0, pendingCount).clear();
        int unused = this.props.size();
        for (int v : this.fkpIndices) { unused = Math.min(unused, v - offsetBase); }
        this.props.subList(0, unused).clear();
        offsetBase += unused;
    }

    /**
     * Gets cps.
     *
     * @return the cps
     */
    public List<Long> getCps() { return this.cps; }

    /**
     * Gets fkp indices.
     *
     * @return the fkp indices
     */
    public List<Integer> getFkpIndices() { return this.fkpIndices; }

    /**
     * Gets props.
     *
     * @return the props
     */
    public List<Grpprl> getProps() { return this.props; }

    /**
     * Gets chpx.
     *
     * @return the chpx
     */
    public FontResourceManager getChpx() { return this.chpx; }

    /**
     * Gets prop at.
     *
     * @param cp the cp
     * @return the prop at
     */
    public Grpprl getPropAt(int cp){
        int idx = Collections.binarySearch(cps, (long)cp);
        if (idx < 0) { idx = ~idx - 1; }
        return this.props.get( this.fkpIndices.get(idx) - this.offsetBase );
    }

    /**
     * Gets run at.
     *
     * @param idx   the idx
     * @param end   the end
     * @param str   the string
     * @param props the props
     */
    public void getRunAt(int idx, final long[] end, final String[] str, Grpprl[] props){
        end[0] = this.cps.get( idx + 1 );
        str[0] = this.owner.getText((int)(long)this.cps.get( idx ), (int)((long)this.cps.get( idx + 1 ) - (long)this.cps.get( idx )));
        props[0] = this.props.get( this.fkpIndices.get( idx ) - this.offsetBase );
    }

    /**
     * Gets props in range.
     *
     * @param first  the first
     * @param behind the behind
     * @return the props in range
     */
    public Grpprl[] getPropsInRange(long first, long behind){
        long firstIdx = Collections.binarySearch(cps, first);
        if (firstIdx < 0) { firstIdx = ~firstIdx - 1; }
        if (firstIdx == -1) { firstIdx = ~firstIdx; }
        long behindIdx = Collections.binarySearch(cps, behind);
        if (behindIdx < 0) { behindIdx = ~behindIdx; }
        List<Grpprl> props = new ArrayList<Grpprl>();
        for (long idx = firstIdx; idx < behindIdx; idx++) {
            props.add( this.props.get( this.fkpIndices.get( (int)idx ) - this.offsetBase ) );
        }
        return props.toArray(new Grpprl[0]);
    }

    /**
     * Gets last cp.
     *
     * @return the last cp
     */
    public long getLastCp() {
        return this.cps.size() == 0 ? 0 : this.cps.get( this.cps.size() - 1 );
    }

    /**
     * Get cps in range long [ ].
     *
     * @param first  the first
     * @param behind the behind
     * @return the long [ ]
     */
    public long[] getCpsInRange(long first, long behind){
        long firstIdx = Collections.binarySearch(cps, first);
        if (firstIdx < 0) { firstIdx = ~firstIdx - 1; }
        if (firstIdx == -1) { firstIdx = ~firstIdx; }
        long behindIdx = Collections.binarySearch(cps, behind);
        if (behindIdx < 0) { behindIdx = ~behindIdx; }
        List<Long> cps = new ArrayList<Long>();
        for (long idx = firstIdx; idx <= behindIdx; idx++) {
            cps.add(this.cps.get( (int)idx ));
        }
        long[] cpsRet = new long[cps.size()];
        for (int i = 0; i < cps.size(); i++) {
            cpsRet[i] = cps.get(i);
        }
        return cpsRet;
    }

    private void clearTables() {
        cps.clear();
        fkpIndices.clear();
        props.clear();
        offsetBase = 0;
    }

    /**
     * Gets cp view.
     *
     * @return the cp view
     */
    public List<Long> getCpView() {return cps;}

    @Override
    public boolean equals(Object o) {
        FormattedTextTable val = TypeHelper.cast(o, FormattedTextTable.class);
        if (val == null)
            return false;
        if (cps.size() != val.cps.size() || props.size() != val.props.size()
                || fkpIndices.size() != val.fkpIndices.size())
            return false;
        for (int i = 0; i < cps.size(); i++) {
            if (!cps.get(i).equals(val.cps.get(i))) {
                return false;
            }
        }
        for (int i = 0; i < props.size(); i++) {
            if (!props.get(i).equals(val.props.get(i))) {
                return false;
            }
        }
        for (int i = 0; i < fkpIndices.size(); i++) {
            if (!fkpIndices.get(i).equals(val.fkpIndices.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sprm size short.
     *
     * @param sprm the sprm
     * @return the short
     */
    public static short sprmSize(Sprm sprm)
    {
        return (short) (sprm.getOperand().length + 2);
    }

    /**
     * Total size short.
     *
     * @param props the props
     * @return the short
     */
    public static short totalSize(Grpprl props)
    {
        short totalSize = 1;
        for(Sprm property: props.getSprms())
        {
            totalSize += sprmSize(property);
        }

        return totalSize;
    }

    /**
     * Get last props grpprl.
     *
     * @return the grpprl
     */
    public Grpprl getLastProp() {
            return props.get(props.size() - 1);
        }

    private int indexOfOrAdd(Grpprl props) {
        int idx = indexOfProps(props);
        if (idx == -1) {
            idx = this.props.size();
            this.props.add(props);
        }
        return idx;
    }

    /**
     * Add run.
     *
     * @param cp    the cp
     * @param props the props
     */
    public void addRun(long cp, Grpprl props) {
        int cpIdx = Collections.binarySearch(cps, (long)cp);
        if (cpIdx < 0)
        {
            // insertion point keeps the cps sorted
            int idx = ~cpIdx;
            cps.add(idx, cp);
            fkpIndices.add(idx, indexOfOrAdd(props) + offsetBase);
        }
        else
        {
            fkpIndices.set(cpIdx, indexOfOrAdd(props) + offsetBase);
        }
    }

    /**
     * Sets last cp.
     *
     * @param value the value
     */
    public void setLastCp(long value) {
        cps.set(cps.size() - 1, value);
    }

    /**
     * Add string prop short.
     *
     * @param type  the type
     * @param value the value
     * @return the short
     */
    public short addStringProp(String type, String value) {
        return (short) this.chpx.registerFont(type, value);
    }

    /**
     * Add font prop short.
     *
     * @param type   the type
     * @param flag   the flag
     * @param index  the index
     * @param table  the table
     * @param names  the names
     * @param charset the charset
     * @return the short
     */
    public short addFontProp(TextFragment2 type, boolean flag, int[] index, String table, float[] names, float charset)
    {
        return (short) this.chpx.selectFont(type, flag, index, table, names, charset);
    }

    /**
     * Add run with props.
     *
     * @param props the props
     * @param cp    the cp
     */
    public void addRunWithProps(Grpprl props, long cp) {
        addRunWithFlag(props, cp, false);
    }

    /**
     * Add run with flag.
     *
     * @param props    the props
     * @param cp       the cp
     * @param ignProps the ign props
     */
    public void addRunWithFlag(Grpprl props, long cp, boolean ignProps) {
        if (first) {
            this.props.add(props);
            this.fkpIndices.add(offsetBase);
            this.cps.add(0L);
            this.cps.add(cp);
            first = false;
            return;
        }

        int idx = ignProps ? -1 : indexOfProps(props);
        if (idx == -1) {
            idx = this.props.size();
            this.props.add(props);
        }
        fkpIndices.add(idx + offsetBase);
        cps.add(cp);
    }

    /**
     * Write.
     *
     * @param context the context
     */
    public void write(OutputContext context) {
        context.writeGrpprlState(grpprlState);

        PageIndexList pageIndex = new PageIndexList(0);

        Map<Integer, Long> propOffs = new HashMap<Integer, Long>();
        List<Integer> fkpProps = new ArrayList<Integer>();

        short fkpSize = 0;
        MemoryStream fkpData = new MemoryStream();
        FkpBlock fkpPage = new FkpBlock();

        for( int i = 0; i < fkpIndices.size(); i++)
        {
            short propsSize = 0;
            if (!propOffs.containsKey(fkpIndices.get(i))) {
                propsSize = totalSize(props.get(fkpIndices.get(i) - offsetBase));
            }

            short entrySize = 17;
            if (propsSize != 0) {
                entrySize += propsSize;
            }

            // page full: flush it and retry this run on a new page
            if (fkpSize + entrySize + 5 > 511) {
                fkpPage.getCps().add( Long.valueOf(owner.toStoryPosition(cps.get( i ))) );
                writeFkpPage(context.getTableWriter(), pageIndex, propOffs, fkpProps, fkpData, fkpPage);
                fkpProps.clear();
                propOffs.clear();
                fkpSize = 0;

                fkpData = new MemoryStream();
                fkpPage = new FkpBlock();
                i--;
                continue;
            }

            if (propsSize != 0) {
                BinaryWriter writer = new BinaryWriter(fkpData);

                // property data starts on an even offset
                if (fkpData.getPosition() % 2 != 0) {
                    BitConverter.writeUInt8(writer, (short)0);
                }

                long offset = fkpData.getPosition();
                props.get(fkpIndices.get(i)-offsetBase).write(writer);
                propOffs.put(fkpIndices.get(i), offset);
            }

            fkpPage.getCps().add( Long.valueOf(owner.toStoryPosition(cps.get(i))) );
            fkpProps.add(fkpIndices.get(i));
            fkpSize = (short) (fkpData.getLength() + fkpProps.size() * 17 + 1);
        }

        if( fkpSize < 511 )
        {
            fkpPage.getCps().add( Long.valueOf(owner.toStoryPosition(cps.get( cps.size() - 1 ))) );
            writeFkpPage(context.getTableWriter(), pageIndex, propOffs, fkpProps, fkpData, fkpPage);
        }

        context.writePageIndex(pageIndex);
    }

    private static void writeFkpPage( BinaryWriter writer, PageIndexList pi, Map<Integer, Long> propOffs,
                                      List<Integer> fkpProps, MemoryStream fkpData, FkpBlock fkpPage ){
        long fkpPos = writer.getBaseStream().getPosition();

        fkpPage.setRunCount((short) fkpProps.size());

        int runSize = fkpProps.size() * 17 + 4;
        if (runSize % 2 != 0) { runSize += 1; }

        for (int i = 0; i < fkpProps.size(); i++) {
            fkpPage.getOffsets().add((short)( (propOffs.get(fkpProps.get(i)) + runSize) / 2 ));
        }

        fkpPage.write(writer);
        writer.getBaseStream().setPosition(fkpPos + runSize);
        writer.writeBytes(fkpData.toByteArray());
        // each page takes 512 bytes
        writer.getBaseStream().setPosition(fkpPos + 512L);

        PageNumber pn = new PageNumber();
        pn.setPageNumber( (int) (fkpPos >> 9) );
        pi.getPages().add(pn);

        if (pi.getPositions().size() == 0) {
            pi.getPositions().add(fkpPage.getCps().get(0));
        }
        pi.getPositions().add(fkpPage.getCps().get(fkpPage.getCps().size() - 1));
    }

    /**
     * Dump runs.
     *
     * @param context the context
     */
    public void dumpRuns(OutputContext context) {
        for (int i = 0; i < fkpIndices.size(); i++) {
            String str = StringHelper.replace(this.owner.getText((int)(long)cps.get(i), (int)(cps.get(i+1)-cps.get(i))), "\r", "\\r");
            str = StringHelper.replace(str, "\u0007", "\\a");
            str = StringHelper.replace(str, "\t", "\\t");
            str = StringHelper.replace(str, "\u0001", "\\u0001");
            Trace.writeLine(StringHelper.format("text: {0}, range {1} - {2}", new Object[]{str, cps.get(i), cps.get(i+1)}));

            dumpSprms(props.get(fkpIndices.get(i) - offsetBase).getSprms(), context, StringHelper.contains(str, "\\u0001"));
        }
    }
    static void dumpSprms(List<Sprm> sprms, OutputContext context, boolean d)
        {
            Trace.writeLine(StringHelper.concat(new String[]{"len: " , Int32.toString(sprms.size())}));

            for (Sprm sprm : sprms)
            {
                Trace.writeLine(StringHelper.concat(new String[]{"SPRM: " ,  EnumBase.getName(SprmOpcode.class, sprm.getOpcodeInfo().getValue())}));
                Trace.writeLine(StringHelper.concat(new String[]{"Operand: " , BitConverterHelper.toHexString(sprm.getOperand())}));
            }
        }

    /**
     * Get run count int.
     *
     * @return the int
     */
    public int getRunCount(){return fkpIndices.size();}

    public static void dumpSprm(Sprm sprm)
        {
            Trace.writeLine(StringHelper.concat(new String[]{"SPRM: ", EnumBase.getName(SprmOpcode.class, sprm.getOpcodeInfo().getValue())}));
            Trace.writeLine(StringHelper.concat(new String[]{"Operand: ", BitConverterHelper.toHexString(sprm.getOperand())}));
        }

    private int indexOfProps(Grpprl props) {
        for (int i = 0; i < this.props.size(); i++) {
            if (this.props.get(i).equals(props)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Write header.
     *
     * @param context the context
     */
    public void writeHeader(OutputContext context) {
        context.getTableStream().getBaseStream().seek(context.getHeader().headerOffset, 0);
        HeaderWriter headerWriter = new HeaderWriter();
        headerWriter.write(context.getTableStream());
    }

    /**
     * Read.
     *
     * @param context the context
     */
    public void read(OutputContext context) {
        context.getTableStream().getBaseStream().setPosition(context.getHeader().grpprlOffset);
        grpprlState.read(context.getTableStream());

        chpx.writeFontTables(context);

        clearTables();

        context.getTableStream().getBaseStream().seek(context.getHeader().pageIndexOffset, 0);

        PageIndexList pageIndex = new PageIndexList(context.getHeader().pageCount);
        pageIndex.read(context.getTableStream());

        long cp = 0;
        for (XmlElementBase i : pageIndex.getPages()) {
            long offset = ((PageNumber)i).getPageNumber() * 512 ;
            context.getDataStream().getBaseStream().setPosition(offset);

            FkpBlock fkpPage = new FkpBlock();
            fkpPage.read(context.getDataStream());

            Map<Long, Integer> map = new HashMap<Long, Integer>();
            for (int j = 0; j < fkpPage.getCps().size() - 1; j++) {
                try {
                    cps.add( (long)owner.toCharPosition(((Long) fkpPage.getCps().get(j)).longValue()) );
                } catch (ArgumentException2 ex) {
                    continue;
                }

                long propPos = offset + ((Short) fkpPage.getOffsets().get(j)).shortValue() * 2;
                if (!map.containsKey(propPos)) {
                    context.getDataStream().getBaseStream().setPosition(propPos);
                    Grpprl propData = new Grpprl();
                    propData.read(context.getDataStream());

                    int idx = indexOfProps(propData);
                    if (idx == -1) {
                        idx = this.props.size();
                        this.props.add(propData);
                    }
                    map.put(propPos, idx);
                    fkpIndices.add(idx);
                } else {
                    fkpIndices.add(map.get(propPos));
                }
            }

            cp = (Long) fkpPage.getCps().get(fkpPage.getCps().size() - 1);
        }
        cps.add( (long)owner.toCharPosition( cp ) );
    }
}
