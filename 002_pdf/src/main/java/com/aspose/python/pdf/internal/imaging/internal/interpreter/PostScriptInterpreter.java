/*
 * Runs PostScript through an OperandDispatcher. The constructor wires up an operator table, an
 * execution context, the dispatcher and a ScopeExitHandler shared with the ExecutionLoop, then
 * registers the operators. interpret wraps the text in a FileOperand set as the context's current
 * file, reads its tokens one by one, turns each into an operand and dispatches it. Files, strings
 * and operand sequences enter the same dispatch path. After every dispatch, shouldStop consults
 * the shared handler: an active exit breaks the loop unless the operand matches a pending
 * operator, in which case the exit is cleared and execution continues.
 */
package com.aspose.python.pdf.internal.imaging.internal.interpreter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ApplicationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.aps.ApsContext;
import com.aspose.python.pdf.internal.imaging.internal.text.CharReader;
import com.aspose.python.pdf.internal.imaging.internal.tokens.ByteReader;
import com.aspose.python.pdf.internal.imaging.internal.execution.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.dispatching.OperandDispatcher;
import com.aspose.python.pdf.internal.imaging.internal.dispatching.OperandFactory;
import com.aspose.python.pdf.internal.imaging.internal.operands.FileOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.postscript.PostScriptOperatorTable;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.PostScriptInitializer;
import com.aspose.python.pdf.internal.imaging.internal.settings.ConfigSettings;

/** Interprets PostScript programs, dispatching their tokens and operands one by one. */
public class PostScriptInterpreter {
    private final PostScriptOperatorTable interpreterState;
    private final ExecutionContext executionContext;
    private final OperandDispatcher operandDispatcher;
    private final ScopeExitHandler scopeExitHandler;
    private final ExecutionLoop executionLoop;
    private final ConfigSettings executionStack;

    public PostScriptInterpreter(ApsContext apsContext) {
        if (apsContext == null) {
            throw new ArgumentNullException("apsContext");
        }

        this.interpreterState = new PostScriptOperatorTable();
        this.executionContext = new ExecutionContext(this, apsContext);
        this.operandDispatcher = new OperandDispatcher(this.executionContext);
        // The single ScopeExitHandler is kept here and also given to the ExecutionLoop, so loop
        // bodies and token dispatch react to the same exit state.
        this.executionLoop = new ExecutionLoop(this.scopeExitHandler = new ScopeExitHandler());
        this.executionStack = new ConfigSettings();

        // The operator table is initialized with the context before its registry is handed to
        // PostScriptInitializer.
        this.interpreterState.initialize(this.executionContext);
        PostScriptInitializer.initialize(this.executionContext.getContext(),
                                         this.interpreterState.getOperatorRegistry());
    }

    public final ScopeExitHandler getScopeExitHandler() {
        return this.scopeExitHandler;
    }

    public final ExecutionLoop getExecutionLoop() {
        return this.executionLoop;
    }

    public final ConfigSettings getExecutionStack() {
        return this.executionStack;
    }

    public final void interpret(String postScript) {
        // Null or empty text is rejected before any state is touched.
        if (StringHelper.isNullOrEmpty(postScript)) {
            throw new ArgumentException("postScript");
        }

        // interpret refuses to start while the context reports a current run, so nested calls fail
        // instead of replacing the active input.
        if (this.executionContext.getCurrentRun() != null) {
            throw new ApplicationException("PostScript is already interpreting. Call RunProcedure instead.");
        }

        // The finally block runs cleanUp even when dispatch throws, so the exit state is reset and
        // the current file is cleared either way.
        try {
            parseAndDispatch(postScript);
            executeTokens(this.executionContext.getCurrentRun().getReader());
        } finally {
            cleanUp();
        }
    }

    public final void executeOperands(Iterable<Object> operands) {
        executeOperandsWithMode(operands, false);
    }

    /**
     * The procedure flag is passed to every dispatch. The loop breaks as soon as shouldStop
     * reports an exit that the current operand does not resume.
     */
    public final void executeOperandsWithMode(Iterable<Object> operands, boolean procedure) {
        if (operands == null) {
            throw new ArgumentNullException("operands");
        }

        for (Object operand : operands) {
            operandDispatcher.dispatch(operand, procedure);
            if (shouldStop(operand)) {
                break;
            }
        }
    }

    public final void executeFile(FileOperand fileOperand) {
        if (fileOperand == null) {
            throw new ArgumentNullException("fileOperand");
        }

        // Runs the file's tokens in the same loop as interpret, but does not reset the exit state
        // or the current file afterwards.
        executeTokens(fileOperand.getReader());
    }

    public final void executeString(PsString stringOperand) {
        if (stringOperand == null) {
            throw new ArgumentNullException("stringOperand");
        }

        // The whole string value is turned into operands first, and those operands are then
        // executed in non-procedure mode.
        executeOperands(OperandFactory.createOperands(stringOperand.getValue()));
    }

    private void executeTokens(ByteReader reader) {
        // Step 1. Read tokens and dispatch them one by one; stop at end of file or when interrupted.
        String[] tokenBuffer = new String[] {null};
        // readToken is evaluated before the exit check, so when an exit is already active one
        // token is consumed but never dispatched.
        while (reader.readToken(tokenBuffer) && !scopeExitHandler.isActive()) {
            Object tokenOperand = OperandFactory.createOperand(tokenBuffer[0]);

            operandDispatcher.dispatch(tokenOperand, false);
            if (shouldStop(tokenOperand)) {
                break;
            }
        }
    }

    private void parseAndDispatch(String value) {
        CharReader charReader = new CharReader(value);
        ByteReader byteReader = new ByteReader(charReader);

        // Only the readers and the current file are set up here. Token reading and dispatch happen
        // in executeTokens.
        this.executionContext.setCurrentFile(new FileOperand(charReader, byteReader));
    }

    private void cleanUp() {
        if (scopeExitHandler.isActive()) {
            // deactivate also clears the pending operators and the terminated flag.
            scopeExitHandler.deactivate();
        }

        executionContext.setCurrentFile((FileOperand) null);
    }

    /**
     * Example: after enterStoppedState, a "stopped" name operand clears the exit and returns
     * false, so execution continues. Any other operand returns true and leaves the handler active,
     * so enclosing loops stop as well.
     */
    private boolean shouldStop(Object operand) {
        // Is broken ?
        if (!scopeExitHandler.isActive()) {
            return false;
        }

        // Step 1. Should resume ?
        if (scopeExitHandler.matchesPendingOperator(operand)) {
            scopeExitHandler.deactivate();
            return false;
        }

        return true;
    }
}
