/*
 * Base for command handlers that map command names to operation classes, create the operations by
 * reflection and push each parsed one onto the parser's command queue. A subclass fills
 * commandClasses in registerCommands, which the constructor calls, and then uses createCommand and
 * executeCommand. When an operation declares a binary payload, executeCommand reads those raw
 * bytes through readData before queuing. Names with no registered class are collected in a set
 * shared by all handlers.
 */
package com.aspose.python.pdf.internal.hpgl2;

import com.aspose.python.pdf.internal.operations.PclOperation;
import com.aspose.python.pdf.internal.pcl.parser.PCLParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PjlCommand implements CommandHandler {

	protected PCLParser parser;
	protected PclOperation currentCommand;
	
	/**
	 * Per-handler table filled by registerCommands; lookups are exact string matches.
	 */
	protected Map<String, Class<? extends PclOperation>> commandClasses = new HashMap<String, Class<? extends PclOperation>>();
	
	/**
	 * Shared by all instances and guarded by the PjlCommand class lock, the same lock that
	 * printUnsupportedCommands takes.
	 */
	protected static Set<String> unsupportedCommands = new HashSet<String>();
	
	public PjlCommand(PCLParser parser){
		this.parser = parser;
		registerCommands();
	}

	/**
	 * Prints all unsupported commands
	 */
	public synchronized static void printUnsupportedCommands(){
		System.out.println("Unsupported commands: ");
		for (String command : unsupportedCommands) {
			System.out.println(command);
		}
	}

	@Override
	public abstract boolean handle(int command, InputStream inputStream);

	/**
	 * Registers all supported commands
	 */
	protected abstract void registerCommands();

	protected synchronized PclOperation createCommand(String cmd) throws IllegalAccessException, InstantiationException{
		Class<? extends PclOperation> commandClass = commandClasses.get(cmd);
		if (commandClass == null){
			synchronized (PjlCommand.class) {
				unsupportedCommands.add(cmd);
			}
			return null;
		}
		// Needs an accessible no-argument constructor; failures surface as the declared reflection
		// exceptions.
		return (PclOperation) commandClass.newInstance();
	}
	
	/**
	 * Executes specified command with its data
	 * @param pclOperation Operation to execute
	 * @param cmd Command (concatenaction of command letters and its parameters)
	 * @param inputStream Input stream
	 * @return Bytes readed from stream
	 * @throws IOException
	 */
	protected int executeCommand(PclOperation pclOperation, String cmd, InputStream inputStream) throws IOException{
		int dataLength = 0;
		try {
			// parse returns the number of data bytes that follow the command text in the stream;
			// zero or less means nothing more is read.
			dataLength = pclOperation.parse(cmd);
			if (dataLength > 0){
				currentCommand = pclOperation;
				readData(inputStream, dataLength);
			}
			// The operation is queued even when it has no payload. If parse throws a
			// NumberFormatException or IllegalArgumentException, only a message is printed and
			// nothing is queued.
			parser.getCommandsQueue().put(pclOperation);
		} catch (InterruptedException e) {
			throw new RuntimeException("Exception catched: ", e);
		} catch (NumberFormatException e) {
			System.out.println("Error parsing command: " + cmd);
		} catch (IllegalArgumentException e) {
			System.out.println("Invalid command: " + cmd);
		}
		return dataLength;
	}

	/**
	 * Reads command data directly from stream
	 * @param inputStream Input stream
	 * @param dataLength Quantity of bytes to read
	 * @throws IOException
	 */
	protected void readData(InputStream inputStream, int dataLength) throws IOException {
		// Reads in chunks of at most 8192 bytes; for example, 20000 bytes arrive as 8192, 8192 and
		// 3616 when each read fills its request. An early end of stream leaves the payload shorter
		// than dataLength.
		int chunkSize = Math.min(dataLength, 8192);
		ByteArrayOutputStream data = new ByteArrayOutputStream(chunkSize);
		byte buffer[] = new byte[chunkSize];
		int remaining = dataLength;
		while (remaining > 0) {
			int read = inputStream.read(buffer, 0, Math.min(remaining, buffer.length));
			if (read < 0) {
				break;
			}
			data.write(buffer, 0, read);
			remaining -= read;
		}
		// currentCommand is set by executeCommand just before this call and cleared here.
		currentCommand.setData(data.toByteArray());
		currentCommand = null;
	}
	
	/**
	 * Always throws, wrapping the cause in an unchecked exception.
	 */
	protected void handleException(Exception e){
		throw new RuntimeException("Catched exception: ", e);
	}
	
}
