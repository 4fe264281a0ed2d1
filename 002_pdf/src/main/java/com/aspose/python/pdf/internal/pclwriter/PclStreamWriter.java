package com.aspose.python.pdf.internal.pclwriter;

import com.aspose.python.pdf.internal.l90t.Command;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;

/**
 * Writes queued commands between two ESC E (27, 69) PCL reset sequences. It then flushes and
 * closes the stream it was given.
 */
public class PclStreamWriter implements Runnable {
    OutputStream output;
    BlockingQueue<Command> commands;

    public PclStreamWriter(Stream output, BlockingQueue<Command> commands) {
        this.output = output.toOutputStream();
        this.commands = commands;
    }

    @Override
    public void run() {
        OutputStream out = this.output;
        try{
            out.write(27);
            out.write(69);
            // take() blocks until a command arrives. A command that reports isLast() ends the
            // loop, even when it is the first one.
            Command command = this.commands.take();
            // The closing command is taken from the queue but not written
            while( !command.isLast() ){
                // getBytes() encodes with the platform default charset.
                out.write(command.toString().getBytes());
                byte[] data = command.getData();
                if( data != null ) out.write(command.getData());
                command = this.commands.take();
            }
            out.write(27);
            out.write(69);

        }catch(Exception e){
             // Being interrupted while waiting in take() also ends here, and the stream is still
             // flushed and closed.
             throw new RuntimeException("Exception cought: ",e);
        }finally{
            try{
                if(out != null){
                    out.flush();
                    out.close();
                }
            }catch(IOException e){
                System.out.println("Cannot close file.");
            }
        }
    }
}
