/*
 * Walks a record chain as a flat stream, yielding the children of each comment record that has a
 * child list in place of that comment. index moves over the top-level records and childIndex over
 * the current children. children is null exactly while the walk is at top level, which is what
 * nextRecord tests. nextChild looks at the child it returned last to decide whether to continue,
 * move to the next parent, or jump to the final record.
 */
package com.aspose.python.barcode.internal.emfplus2;

import com.aspose.python.barcode.internal.comments.CommentRecord;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.params.FrameParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ReservedRecord;

import java.util.List;
import java.util.NoSuchElementException;

public class ChainIterator implements RecordIterator {
    /**
     * The chain's own list, assigned without copying, so records added to the chain later are seen
     * here.
     */
    private List<com.aspose.python.barcode.internal.metafile.EmfRecord> records;
    private List<RecordBase> children;
    private int index;
    private int childIndex;

    public ChainIterator(RecordChain recordChain) {
        this.index = 0;
        this.childIndex = 0;
        this.records = recordChain.records;
    }

    @Override
    public boolean hasNext() {
        // Stops when the last top-level record is a comment whose children are used up; otherwise
        // nextChild would point index back at that comment and enter it again.
        return hasMoreTopLevel() && !(this.children != null && !hasMoreChildren()
                && this.index == this.records.size() - 1);
    }

    private boolean hasMoreTopLevel() {
        return this.index < this.records.size();
    }

    private boolean hasMoreChildren() {
        return this.childIndex < this.children.size();
    }

    @Override
    public void handleError(Exception e) throws BarcodeRuntimeException {
        // Inside children it drops the rest and moves past their comment; at top level it returns
        // without action.
        if (this.children != null) {
            skipRecord();
        }
    }

    public com.aspose.python.barcode.internal.metafile.EmfRecord nextRecord() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // if no children are set, then we are on top level now
        if (this.children == null) {
            return nextTopLevel();
        } else {
            return nextChild();
        }
    }

    private com.aspose.python.barcode.internal.metafile.EmfRecord nextTopLevel() {
        com.aspose.python.barcode.internal.metafile.EmfRecord rec = this.records.get(this.index);

        if (rec instanceof CommentRecord) {
            CommentRecord cr = (CommentRecord) rec;

            // Such a comment is never returned itself; the walk enters it and yields its first
            // child.
            if (cr.getRecords() != null) {
                enterChildren(cr);
                return nextChild();
            }
        }

        this.index++;
        return rec;
    }

    private com.aspose.python.barcode.internal.metafile.EmfRecord nextChild() {
        if (this.childIndex > 0) {
            RecordBase prev = this.children.get(this.childIndex - 1);

            // A trailing ReservedRecord moves just one record on, so plain records after the
            // comment are still yielded.
            if (prev instanceof ReservedRecord && !hasMoreChildren()) {
                skipRecord();
                return nextRecord();
            } else if (prev instanceof FrameParams) {
                finish();
                return nextRecord();
            } else if (!hasMoreChildren()) {
                // Used-up children move to the next comment with children and skip the plain
                // records between. For H, C(a,b), X, C2(d), E the walk yields H, a, b, d, E, with
                // E coming from finish.
                advanceToNextParent();
                return nextTopLevel();
            }
        }

        RecordBase rec = this.children.get(this.childIndex);
        this.childIndex++;
        return rec;
    }

    private void enterChildren(CommentRecord record) {
        this.childIndex = 0;
        this.children = record.getRecords();
    }

    private void resetChildren() {
        this.childIndex = 0;
        this.children = null;
    }

    private void skipRecord() {
        resetChildren();
        this.index++;
    }

    private CommentRecord advanceToNextParent() {
        resetChildren();

        this.index++;

        while (this.index < this.records.size()) {
            com.aspose.python.barcode.internal.metafile.EmfRecord rec = this.records.get(this.index);

            if (rec instanceof CommentRecord) {
                CommentRecord cr = (CommentRecord) rec;

                if (cr.getRecords() != null) {
                    return cr;
                }
            }

            this.index++;
        }

        finish();
        return null;
    }

    private void finish() {
        resetChildren();
        this.index = this.records.size() - 1;
    }

    @Override
    public void remove() {
        throw new NotSupportedException("'remove' is not supported");
    }

	@Override
	public com.aspose.python.barcode.internal.metafile.EmfRecord next() {
		return nextRecord();
	}
}
