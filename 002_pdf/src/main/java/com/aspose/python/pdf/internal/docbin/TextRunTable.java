package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.diagnostics.Trace;
import com.aspose.python.pdf.internal.fileheader.ItemList;
import com.aspose.python.pdf.internal.fileheader.PositionList;
import com.aspose.python.pdf.internal.fileheader.SimpleRecord;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type Text run table.
 */
public class TextRunTable implements DocumentTable {
    private List<Long> positions = new ArrayList<Long>();
    private List<ItemList> pieces = new ArrayList<ItemList>();

    private boolean merged;

    private TextStore owner;
    /**
     * Instantiates a new Text run table.
     *
     * @param owner the owner
     */
    public TextRunTable(TextStore owner) {
        owner.getTables().add(this);
        this.owner = owner;
    }

    /**
     * Gets pieces.
     *
     * @return the pieces
     */
    public List<ItemList> getPieces() {return pieces;}

    /**
     * Gets positions.
     *
     * @return the positions
     */
    public List<Long> getPositions() {return positions;}


    @Override
    public boolean equals(Object o) {
        TextRunTable val = TypeHelper.cast(o, TextRunTable.class);
        if (val == null)
            return false;
        if (positions.size() != val.positions.size() || pieces.size() != val.pieces.size())
            return false;

        for (int i = 0; i < positions.size(); i++) {
            if (!positions.get(i).equals(val.positions.get(i))) {
                return false;
            }
        }
        for (int i = 0; i < pieces.size(); i++) {
            if (!pieces.get(i).equals(val.pieces.get(i))) {
                return false;
            }
        }
        return true;

    }
    private void clearAll() {
        positions.clear();
        pieces.clear();
    }

    /**
     * Gets positions view.
     *
     * @return the positions view
     */
    public List<Long> getPositionsView() {return positions;}

    /**
     * Find piece item list.
     *
     * @param position the position
     * @return the item list
     */
    public ItemList findPiece(long position) {
        long pos = Collections.binarySearch(positions, position);
        if (pos < 0) {
            pos = ~pos - 1;
        }

        return pieces.get((int) pos);
    }

    /**
     * Sets last position.
     *
     * @param value the value
     */
    public void setLastPosition(long value) {
        positions.set(positions.size() - 1, value);
    }

    /**
     * Add piece.
     *
     * @param piece    the piece
     * @param position the position
     */
    public void addPiece(ItemList piece,long position)
    {
        pieces.add(piece);
        if (!merged && positions.size() == 2 && positions.get(1)==1) {
            positions.remove(1);
            pieces.remove(0);
            merged = true;
        }
        positions.add(position);
    }

    /**
     * Dump.
     */
    public void dump() {
            int index = 0;
            for (ItemList i : pieces) {
                String str = StringHelper.replace(this.owner.getText((int)(long)positions.get(index), (int)(positions.get(index+1)-positions.get(index))), "\r", "\\r");
                str = StringHelper.replace(str, "\u0007", "\\a");
                str = StringHelper.replace(str, "\u0001", "\\u0001");
                Trace.writeLine(StringHelper.format("text: {0}, range {1} - {2}", new Object[]{str, positions.get(index), positions.get(index+1)}));
                index++;
            }
        }

    /**
     * Write.
     *
     * @param context the context
     */
    public void write(OutputContext context) {
                PositionList positions = new PositionList(0);
                for (int i = 0; i < pieces.size(); i++) {
                    positions.getPositions().add(this.positions.get(i));
                    long begin = context.getTableWriter().getBaseStream().getPosition();
                    pieces.get(i).write(context.getTableWriter());
                    SimpleRecord record = new SimpleRecord();
                    record.setSize((int)begin);
                    positions.getRecords().add(record);
                }
                positions.getPositions().add(this.positions.get(this.positions.size() - 1));
                context.writePositionList(positions);

    }

    /**
     * Read.
     *
     * @param context the context
     */
    public void read(OutputContext context) {
        clearAll();

        context.getTableStream().getBaseStream().seek(context.getHeader().plcOffset, 0);

        PositionList positions = new PositionList(context.getHeader().plcCount);
        positions.read(context.getTableStream());
        for (int i = 0; i < positions.getPositions().size() - 1; i++) {
            context.getDataStream().getBaseStream().setPosition(((SimpleRecord) positions.getRecords().get(i)).getSize());
            ItemList piece = new ItemList();
            piece.read(context.getDataStream());
            pieces.add(piece);
            this.positions.add(positions.getPositions().get(i));
        }
        this.positions.add(positions.getPositions().get(positions.getPositions().size() - 1));

    }
}
