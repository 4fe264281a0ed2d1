/*
 * Runs a record's child operators in their array order by wrapping each one as an operation and
 * running it, and skips any child whose wrapper comes back null or reports itself as not enabled.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.operators.Operator;
import com.aspose.python.pdf.internal.records.ExecuteChildrenRecord;

public class ExecuteChildrenOp extends PdfOperation {
    public ExecuteChildrenOp(ExecuteChildrenRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        Operator[] operators = TypeHelper.cast(getOperand(), ExecuteChildrenRecord.class).getOperators();

        for (Operator pstmt : operators) {
            PdfOperation oper = ElementWrapperFactory.wrap(pstmt);
            if (null != oper && oper.isEnabled()) {
                oper.run();
            }
        }
    }
}
