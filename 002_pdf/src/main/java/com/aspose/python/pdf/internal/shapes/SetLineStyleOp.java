/*
 * Translates a line-style record's join and cap codes into the render context's own line join and
 * line cap values.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.LineStyleRecord;

public class SetLineStyleOp extends PdfOperation {
    public SetLineStyleOp(LineStyleRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        LineStyleRecord lineStyle = TypeHelper.cast(getOperand(), LineStyleRecord.class);

        // Joins 1 and 2 both map to 0, 3 to 2, 4 to 1 and 5 to 3; any other code leaves the
        // current join unchanged.
        switch (lineStyle.getJoin()) {
            case 1:
                getContext().setLineJoin(0);
                break;

            case 2:
                getContext().setLineJoin(0);
                break;

            case 3:
                getContext().setLineJoin(2);
                break;

            case 4:
                getContext().setLineJoin(1);
                break;

            case 5:
                getContext().setLineJoin(3);
                break;

            default:
                break;
        }

        // Caps 1, 2 and 3 all map to 0; any other code leaves the current cap unchanged.
        switch (lineStyle.getCap()) {
            case 1:
                getContext().setLineCap(0);
                break;

            case 2:
                getContext().setLineCap(0);
                break;

            case 3:
                getContext().setLineCap(0);
                break;

            default:
                break;
        }
    }
}
