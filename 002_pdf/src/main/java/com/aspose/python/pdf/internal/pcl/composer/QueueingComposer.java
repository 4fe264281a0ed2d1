/*
 * Takes parsed PCL commands from the parser's blocking queue, passes each to a content-composing
 * strategy, and puts produced FontStretchValue items onto a caller-supplied blocking queue. The
 * loop stops on a terminator, when the strategy returns false, or on interruption.
 */
package com.aspose.python.pdf.internal.pcl.composer;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.pcl.parser.CommandParser;
import com.aspose.python.pdf.internal.pcl.parser.PCLParser;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public class QueueingComposer extends PclComposer {
    public QueueingComposer(CommandParser parser, BlockingQueue<FontStretchValue> queue) {
        setParser(parser);
        setStrategy(new PclContentComposer(this));
        this.queue = queue;
    }

    public BlockingQueue<FontStretchValue> getQueue() {
        return queue;
    }

    @Override
    public void run() {
        try {
            PclCommand systemToken;
            // Process commands until the terminating command arrives or the strategy asks to stop.
            while (!(systemToken = (PclCommand) getParser().getCommandsQueue().take()).isTerminator()
                    && getStrategy().processCommand(systemToken)) {
                getStrategy().yieldToOtherThreads();
            }
        } catch (InterruptedException ignored) {
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs in finally so emitEmptyPage is called even after an interrupt, an I/O failure
            // or a runtime exception.
            getStrategy().emitEmptyPage();
        }
    }

    @Override
    public void handleException(Exception ex) {
        // Exceptions are ignored unless the parser is a PCLParser; then its options decide between
        // rethrowing and collecting.
        if (!(getParser() instanceof PCLParser)) return;
        if (!((PCLParser)getParser()).getOptions().isCollectExceptions()) throw new RuntimeException(ex);
        ((PCLParser)getParser()).getOptions().getExceptions().add(ex);
    }

    @Override
    void enqueue(FontStretchValue frp) {
        try {
            // put blocks while a bounded queue is full, so a slow consumer throttles composition.
            getQueue().put(frp);
        } catch (InterruptedException e) {
            throw new RuntimeException("Exception caught: ", e);
        }
    }

    private final BlockingQueue<FontStretchValue> queue;
}
