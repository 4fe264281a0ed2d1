/*
 * Collects text strings from drawing nodes into a list supplied by the caller. It does this by
 * overriding only the MText, TextEntity, MultiLeader, multileader context data and TableEntity
 * handlers, and inherits the empty rest. Multi-line text is split on LineSeparator.value and each
 * piece is stored on its own, while a TextEntity value and a table cell-style text are stored
 * whole. Each insertion first checks containsItem, so the list keeps one copy of each string in
 * first-seen order.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderLine;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeaderContextData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MText;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.MultiLeader;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TextEntity;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.textlayout.TextRunParser;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class NameCollector extends NodeVisitor {
    /**
     * The collector only ever appends to this list. Strings already present before the first visit
     * also block later duplicates, and reusing one list across collectors merges their results.
     */
    private ObjectList<String> names;

    /**
     * Keeps the given list itself, not a copy, so names appear in the caller's list as visits run.
     * The list must be non-null once a visit reaches containsItem.
     */
    public NameCollector(ObjectList<String> names) {
        this.names = names;
    }

    @Override
    public void visit(MText text) {
        if (text == null) {
            return;
        }

        String[] separators = new String[1];
        separators[0] = LineSeparator.value;
        // The text goes through getPlainTextWithoutFormatting before splitting. A three-line text
        // adds at most three entries, and fewer when some lines are already in the list.
        String[] lines = StringHelper.split(text.getPlainTextWithoutFormatting(), separators, 1);
        int count = lines.length;

        for (int i = 0; i < count; ++i) {
            String line = lines[i];
            if (!this.names.containsItem(line)) {
                this.names.addItem(line);
            }
        }
    }

    @Override
    public void visit(TextEntity text) {
        if (text == null) {
            return;
        }

        // Unlike the multi-line handlers, this stores the value whole, even when it contains
        // LineSeparator.value. Null and empty values add nothing.
        if (StringHelper.isNullOrEmpty(text.getTextValue())) {
            return;
        }

        if (!this.names.containsItem(text.getTextValue())) {
            this.names.addItem(text.getTextValue());
        }
    }

    @Override
    public void visit(MultiLeader leader) {
        if (leader == null) {
            return;
        }

        // Leader lines are read in iteration order, and all their parts are appended before any
        // part from the context.
        Iterator<LeaderLine> iterator = leader.getLeaderLines().iterator();

        try {
            while (iterator.hasNext()) {
                LeaderLine line = iterator.next();
                // A leader line with null or empty text is skipped, and the loop goes on with the
                // next line.
                if (StringHelper.isNullOrEmpty(line.getText())) {
                    continue;
                }

                String[] separators = new String[1];
                separators[0] = LineSeparator.value;
                String[] parts = StringHelper.split(line.getText(), separators, 1);
                int count = parts.length;

                for (int i = 0; i < count; ++i) {
                    String part = parts[i];
                    if (!this.names.containsItem(part)) {
                        this.names.addItem(part);
                    }
                }
            }
        } finally {
            // Runs even when a step above throws, so an iterator that is Disposable is released on
            // every exit path.
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (leader.getContext() != null) {
            this.visit(leader.getContext());
        }

    }

    @Override
    public void visit(MultiLeaderContextData context) {
        if (context == null) {
            return;
        }

        // The leader line block is optional. When it is absent, or its text is null or empty, the
        // visit ends with nothing added.
        if (!context.getLeaderLineBlock().hasValue()) {
            return;
        }

        if (StringHelper.isNullOrEmpty(context.getLeaderLineBlock().getValue())) {
            return;
        }

        String[] separators = new String[1];
        separators[0] = LineSeparator.value;
        String[] lines = StringHelper.split(context.getLeaderLineBlock().getValue(), separators, 1);
        int count = lines.length;

        // One block line can yield several parts after TextRunParser.toPlainText, and each part is
        // checked for duplicates on its own.
        for (int i = 0; i < count; ++i) {
            String line = lines[i];

            // Each line may still carry formatting; format it and split again.
            String[] parts = StringHelper.split(TextRunParser.toPlainText(line), separators, 1);
            int partCount = parts.length;

            for (int j = 0; j < partCount; ++j) {
                String part = parts[j];
                if (!this.names.containsItem(part)) {
                    this.names.addItem(part);
                }
            }
        }

    }

    @Override
    public void visit(TableEntity table) {
        if (table == null) {
            return;
        }

        Iterator<TableRecordReader> iterator = table.getCellStyles().iterator();

        try {
            while (iterator.hasNext()) {
                TableRecordReader record = iterator.next();
                // A record counts only when its header marker is present and its short value
                // equals 1. A marker of 0, or no marker at all, skips the record.
                if (!record.getHeaderMarker().hasValue()) {
                    continue;
                }

                if (record.getHeaderMarker().getValue().shortValue() != 1) {
                    continue;
                }

                // Records with null or empty text, and records whose text is already listed, are
                // skipped before the single addItem call.
                if (StringHelper.isNullOrEmpty(record.getTextValue().getValue())) {
                    continue;
                }

                if (this.names.containsItem(record.getTextValue().getValue())) {
                    continue;
                }

                this.names.addItem(record.getTextValue().getValue());
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

    }
}
