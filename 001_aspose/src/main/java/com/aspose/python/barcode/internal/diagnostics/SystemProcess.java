/*
 * Launches and tracks a child operating-system process through Runtime.exec behind a process-style
 * API. start, startProcess and the start* factories all lead into startWithInfo, which turns a
 * BarcodeOptions into a command line, environment and working directory. It stores the resulting
 * java.lang.Process in nativeProcess and wraps the child's three pipes in TextReader and
 * TextWriter adapters. Exit code, hasExited, the waits, kill, the stream getters and close2 then
 * work from that shared state, and their guards throw until a start has succeeded. Queries that
 * would need platform-specific data throw InvalidOperationException or a similar exception instead
 * of answering.
 */
package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.regex.Formatter2;

import com.aspose.python.barcode.internal.model2.Annotation2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.DefaultMarker;
import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.FormattedMessageException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.SystemException;
import com.aspose.python.barcode.internal.containers.StringDictionary;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.Directory;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.payloadrecords.PathUtil;
import com.aspose.python.barcode.internal.payloadrecords.TextReader;
import com.aspose.python.barcode.internal.payloadrecords.TextWriter;
import com.aspose.python.barcode.internal.threading.BoolArgTask;
import com.aspose.python.barcode.internal.threading.ThreadPoolManager;
import com.aspose.python.barcode.internal.threading.WaitHandle;

import java.util.HashMap;
import java.util.Iterator;

public class SystemProcess implements CloseableIterator {
    /**
     * Starts at -1 rather than EMPTY because isStarted requires the handle to differ from EMPTY;
     * start puts it back to -1 before relaunching, and startWithInfo does not change it.
     */
    private Int64Wrapper processHandle = new Int64Wrapper(-1L);
    private int processId = 0;
    private boolean enableRaisingEvents = false;
    /**
     * Set once an exit watcher has been scheduled and cleared again by handleExitCallback just
     * before raising, so registerExitWatcher never has two watchers outstanding for one instance.
     */
    private boolean exitedRaised = false;
    private Formatter2 synchronizingObject = null;
    private AsyncOperation exitedHandler = null;
    private Int64Wrapper parentHandle = Int64Wrapper.EMPTY;
    private Int64Wrapper exitTime = Int64Wrapper.EMPTY;
    private String processName = null;
    /**
     * Holds the bit flags of the read styles used so far on standard output and error; NoneYet (0)
     * means neither stream has been read.
     */
    private StreamMode streamMode = StreamMode.fromValue(0);
    private boolean responding;
    private boolean waitingForExit;
    /**
     * Makes close2 close the pipes of one native process at most once; clearNativeHandle sets it
     * back to false so the next launched process can be closed in turn.
     */
    private boolean disposed = false;

    /**
     * Used only by the lookup factories. It records a handle and id but leaves nativeProcess null,
     * so instances built this way fail isStarted until start is called on them.
     */
    private SystemProcess(Int64Wrapper handle, int id) {
        processHandle = handle;
        this.processId = id;
    }

    /**
     * Assigned only by startWithInfo and cleared by clearNativeHandle; exit state, waits, kill and
     * the pipes are all read from this object.
     */
    Process nativeProcess = null;

    public SystemProcess() {
    }

    /**
     * Both conditions must hold: a non-null nativeProcess shows a launch succeeded, and the handle
     * check rejects instances whose handle is EMPTY.
     */
    private boolean isStarted() {
        return nativeProcess != null && !processHandle.equals(Int64Wrapper.EMPTY);
    }

    private void ensureStarted() {
        if (!isStarted())
            throw new InvalidOperationException("Process has not been started.");
    }

    /**
     * Schedules the exit watcher only when events are enabled, a handler exists, the process is
     * running and no watcher is pending; if any condition fails, nothing is scheduled and no later
     * retry happens here.
     */
    private void registerExitWatcher() {
        if (!exitedRaised && enableRaisingEvents && exitedHandler != null && isStarted()) {
            BoolArgTask callback = new BoolArgTask() {
                @Override
                public void invoke(java.lang.Object obj, boolean enable) {
                    handleExitCallback(obj, enable);
                }
            };
            // The watcher waits on a NativeHandle built from processHandle and passes this
            // instance as the state object, which handleExitCallback casts back to SystemProcess;
            // exitedRaised is set only after scheduling.
            ThreadPoolManager.schedule(new SystemProcess.NativeHandle(processHandle), callback, this, -1, true);
            exitedRaised = true;
        }
    }

    public int getSessionId() {
        return 0;
    }

    public boolean getEnableRaisingEvents() {
        return this.enableRaisingEvents;
    }

    public void setEnableRaisingEvents(boolean value) {
        // Only a false-to-true change schedules a watcher; setting true again schedules nothing,
        // and setting false does not cancel a watcher already scheduled.
        boolean old = enableRaisingEvents;
        enableRaisingEvents = value;
        if (enableRaisingEvents && !old)
            registerExitWatcher();
    }

    /**
     * The status comes from nativeProcess.exitValue(), so ensureStarted runs first to guarantee
     * nativeProcess is set; the result is either the real exit status or the 0x103 sentinel.
     */
    private int queryExitCode(Int64Wrapper handle) {
        ensureStarted();
        int status = 0;
        try {
            status = nativeProcess.exitValue();
        } catch (IllegalThreadStateException e) {
            // 0x103 marks a process that is still running
            status = 0x103;
        }
        return status;
    }

    public int getExitCode() {
        // A child that really exits with status 259, which is 0x103, cannot be told apart from a
        // running one, so it also throws here.
        int code = queryExitCode(this.processHandle);
        if (code == 0x103)
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        return code;
    }

    private long queryStartTime(Int64Wrapper handle) {
        throw new InvalidOperationException();
    }

    public DateTimeValue getStartTime() {
        ensureStarted();
        if (!hasExited())
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        return DateTimeValue.fromTicks(queryStartTime(this.processHandle));
    }

    public Int64Wrapper getHandle() {
        return this.processHandle;
    }

    public int getHandleCount() {
        return 0;
    }

    /**
     * Returns true once exitValue stops reporting the running sentinel; like getExitCode it throws
     * InvalidOperationException before a successful start.
     */
    public boolean hasExited() {
        ensureStarted();
        int code = 0;
        try {
            code = queryExitCode(this.processHandle);
        } catch (IllegalThreadStateException e) {
            return false;
        }
        return code != 0x103;
    }

    /**
     * Zero stands for an unset id. Only the private constructor assigns processId, so a process
     * launched through start or startProcess throws here.
     */
    public int getId() {
        if (this.processId == 0)
            throw new InvalidOperationException("Process ID has not been set.");
        return processId;
    }

    public String getMachineName() {
        return EnvironmentHelper.getHostName2();
    }

    /**
     * Reads entry 0 of the cached module collection; an empty module array makes getModule throw
     * ArrayIndexOutOfBoundsException.
     */
    public ModuleInfo getMainModule() {
        return getModules().getModule(0);
    }

    public Int64Wrapper getMainWindowHandle() {
        return Int64Wrapper.EMPTY;
    }

    public String getMainWindowTitle() {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean queryPagingInfo(Int64Wrapper handle, SystemProcess.OutParam<Integer> mask, SystemProcess.OutParam<Integer> processMask) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean applyNativeFlags(Int64Wrapper handle, int mask, int processMask, boolean native32Bit) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    public Int64Wrapper getAffinity() throws FormattedMessageException {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");
        // The two holders act as out parameters: queryPagingInfo writes the system and process
        // masks into their value fields. Only the process mask becomes the result, and a false
        // return is turned into FormattedMessageException first.
        SystemProcess.OutParam<Integer> mask = new SystemProcess.OutParam<Integer>(0);
        SystemProcess.OutParam<Integer> processMask = new SystemProcess.OutParam<Integer>(0);
        boolean result = queryPagingInfo(processHandle, mask, processMask);
        int systemMaskMask = mask.value;
        int processMaskMask = processMask.value;
        if (!result)
            throw new FormattedMessageException();
        return new Int64Wrapper(processMaskMask);
    }

    public void setAffinity(Int64Wrapper value) {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");
        throw new InvalidOperationException("Use native API");
    }

    public Int64Wrapper getMinWorkingSet() {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");
        throw new InvalidOperationException("Use native API");
    }

    public void setMinWorkingSet(Int64Wrapper value) {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");
        throw new InvalidOperationException("Use native API");
    }

    private ModuleInfo[] queryModules(Int64Wrapper handle) {
        throw new InvalidOperationException("Native operation.");
    }

    public ModuleCollection getModules() {
        // Queried once and cached. ModuleCollection turns a null array into an empty one, so once
        // a query returns, later calls reuse the same collection without querying again.
        if (this.modules == null) {
            ModuleInfo[] modules = queryModules(this.processHandle);
            this.modules = new ModuleCollection(modules);
        }
        return modules;
    }

    private ModuleCollection modules;

    private static long queryNativeLong(int pid, int code, SystemProcess.OutParam<Integer> information) {
        throw new InvalidOperationException("Use native API. E.g. GetProcessData() WinApi.");
    }

    @Deprecated
    public int getNonpagedSystemMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPagedSystemMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPagedMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPrivateMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPeakWorkingSet() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        // The (int) narrowing keeps only the low 32 bits of the long, so a value above
        // Integer.MAX_VALUE wraps around; the 64-suffixed getters return the long unchanged.
        int value = (int) queryNativeLong(this.processId, 8, info);
        int status = info.value;
        return value;
    }

    @Deprecated
    public int getWorkingSet() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        int value = (int) queryNativeLong(this.processId, 5, info);
        int status = info.value;
        return value;
    }

    public long getVirtualMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPrivateMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPagedMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getWorkingSet64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPeakWorkingSet64() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        long value = queryNativeLong(this.processId, 8, info);
        int status = info.value;
        return value;
    }

    public long getPeakVirtualMemorySize64() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        long value = queryNativeLong(this.processId, 5, info);
        int status = info.value;
        return value;
    }

    public boolean getResponding() {
        throw new InvalidOperationException();
    }

    public void setPriorityBoostEnabled(boolean value) {
        throw new InvalidOperationException();
    }

    public ProcessPriority getPriorityClass() {
        throw new InvalidOperationException("Use native API");
    }

    public void setPriorityClass(ProcessPriority value) {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * The message is built from getId, which throws its own InvalidOperationException when no id
     * was set, so that error replaces this one for instances without an id.
     */
    private void ensureNotExited() {
        if (hasExited())
            throw new InvalidOperationException(String.format("Cannot process request because the process (%1$s) has exited.",
                    Integer.valueOf(getId())));
    }

    int queryHandleInfo(Int64Wrapper handle, SystemProcess.OutParam<Integer> value) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean setHandleInfo(Int64Wrapper handle, int value, SystemProcess.OutParam<Integer> result) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    @Deprecated
    public int getPeakVirtualMemorySize() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        int value = (int) queryNativeLong(this.processId, 6, info);
        int status = info.value;
        return value;
    }

    public int getBasePriorityValue() {
        throw new NotImplementedException();
    }

    public TimeSpan getTimes() {
        throw new InvalidOperationException("Platform depended operation. Use native API, e.g. WINAPI long Times(IntPtr handle, int type).");
    }

    public String getProcessName() {
        // The name is computed once and cached, so changing the start info after the first call
        // does not change the returned name.
        if (this.processName == null) {
            ensureStarted();
            // The name comes from the start info's text, the same text startWithInfo launches as
            // the executable, not from the running process itself.
            this.processName = getStartInfo().getText();
            if (this.processName == null)
                throw new InvalidOperationException("Process has exited, so the requested information is not available.");
            // Only the exact lower-case extensions .exe, .bat and .com are cut, each four
            // characters including the dot; ".EXE" stays in place.
            if (processName.endsWith(".exe") || processName.endsWith(".bat") || processName.endsWith(".com"))
                this.processName = processName.substring(0, processName.length() - 4); // Strip the extension
            // Both separator styles are checked and the later one wins. Example:
            // "C:\tools\run.exe" loses ".exe" to give "C:\tools\run", the last backslash is at
            // index 8, and substring(9) yields "run".
            int index = Math.max(processName.lastIndexOf('\\'), processName.lastIndexOf('/'));
            if (index != -1)
                this.processName = processName.substring(index + 1);
        }
        return this.processName;
    }

    public Int64Wrapper getParentHandle() {
        return new Int64Wrapper(0L);
    }

    public void resetParentHandle(Int64Wrapper processHandle) {
    }

    public boolean isWow64Process() {
        return false;
    }

    public TextReader getStandardError() {
        // startWithInfo assigns standardError on every successful start, so this check throws only
        // before the first successful start.
        if (standardError == null)
            throw new InvalidOperationException("Standard error has not been redirected");
        if ((streamMode.getValue() & StreamMode.AsyncError.getValue()) != 0)
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        // StreamMode maps only single flag values, so a combination such as SyncOutput|SyncError =
        // 1|2 = 3 maps to null; the null check then keeps the previous streamMode instead of
        // storing null.
        StreamMode mode = StreamMode.fromValue(streamMode.getValue() | StreamMode.SyncError.getValue());
        if (mode != null)
            streamMode = mode;
        return standardError;
    }

    public TextWriter getStandardInput() {
        if (standardInput == null)
            throw new InvalidOperationException("Standard input has not been redirected");
        return standardInput;
    }

    public TextReader getStandardOutput() {
        if (standardOutput == null)
            throw new InvalidOperationException("Standard output has not been redirected");
        if ((streamMode.getValue() & StreamMode.AsyncOutput.getValue()) != 0)
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        // Same flag update as for standard error: starting from NoneYet, 0|1 = 1 maps to
        // SyncOutput and is stored, while a combined value with no entry leaves streamMode
        // unchanged.
        StreamMode mode = StreamMode.fromValue(streamMode.getValue() | StreamMode.SyncOutput.getValue());
        if (mode != null)
            streamMode = mode;
        return standardOutput;
    }

    public BarcodeOptions getStartInfo() {
        // Created on demand so getProcessName and start always have an options object to read,
        // even when setStartInfo was never called.
        if (startInfo == null)
            startInfo = new BarcodeOptions();
        return startInfo;
    }

    public void setStartInfo(BarcodeOptions value) {
        // Null is rejected so getStartInfo never has to recreate options the caller replaced; the
        // new value takes effect only at the next start.
        if (value == null)
            throw new ArgumentNullException("value");
        startInfo = value;
    }

    private static native long g(Int64Wrapper handle);

    public DateTimeValue getExitTime() {
        throw new InvalidOperationException("Use native API");
    }

    public Formatter2 getSynchronizingObject() {
        return this.synchronizingObject;
    }

    public void setSynchronizingObject(Formatter2 value) {
        this.synchronizingObject = value;
    }

    public TaskList getThreads() {
        SystemProcess.OutParam<Integer> threadIds = new SystemProcess.OutParam<Integer>(0);
        // The array is sized by the native thread count, and its elements are left null when it is
        // passed to TaskList.
        Task[] threads = new Task[queryNativeInt(processId, 0, threadIds)];
        return new TaskList(threads);
    }

    private int queryNativeInt(int pid, int code, SystemProcess.OutParam<Integer> information) {
        throw new InvalidOperationException("Native operation");
    }

    public TimeSpan getTotalProcessorTime() {
        return new TimeSpan(queryNativeTime(processHandle, 2));
    }

    private long queryNativeTime(Int64Wrapper handle, int code) {
        throw new InvalidOperationException("Native operation");
    }

    public TimeSpan getUserProcessorTime() {
        return new TimeSpan(queryNativeTime(processHandle, 0));
    }

    @Deprecated
    public int getVirtualMemorySize() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        int value = (int) queryNativeLong(this.processId, 7, info);
        int status = info.value;
        return value;
    }

    @Deprecated
    public int getPeakPagedMemorySize() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        int value = (int) queryNativeLong(this.processId, 4, info);
        int status = info.value;
        return value;
    }

    public long getPrivilegedProcessorTime64() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        long value = queryNativeLong(this.processId, 6, info);
        int status = info.value;
        return value;
    }

    public long getPeakPagedMemorySize64() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        long value = queryNativeLong(this.processId, 7, info);
        int status = info.value;
        return value;
    }

    public long getNonpagedSystemMemorySize64() {
        SystemProcess.OutParam<Integer> info = new SystemProcess.OutParam<Integer>(0);
        long value = queryNativeLong(this.processId, 4, info);
        int status = info.value;
        return value;
    }

    public void disposeStreams() {
        close2();
    }


    /**
     * Without a synchronizing object the handler is called directly on the calling thread and any
     * exception it throws is swallowed. With one, the handler and the argument pair are handed to
     * synchronizingObject.format instead.
     */
    protected void raiseExited() {
        if (exitedHandler == null)
            return;
        if (synchronizingObject == null) {
            try {
                exitedHandler.applyValue(this, DefaultMarker.instance);
            } catch (java.lang.Exception e) {
            }
            return;
        }
        Object[] args = {this, DefaultMarker.instance};
        synchronizingObject.format(exitedHandler, args);
    }

    /**
     * The disposed flag makes this run at most once for each started process. It is reached from
     * disposeStreams, from finalize and from start when the instance is started again.
     */
    @Override
    public void close2() {
        // Runs only when a native process exists and its pipes have not been closed yet; the flag
        // is set before closing, so a failed close is not retried.
        if (nativeProcess != null && !disposed) {
            disposed = true;
            // All three closes share one try block, so an exception on an earlier stream skips the
            // later ones and is only printed. getInputStream is the child's standard output, and
            // getOutputStream is its standard input.
            try {
                if (nativeProcess.getErrorStream() != null)
                    nativeProcess.getErrorStream().close();
                if (nativeProcess.getInputStream() != null)
                    nativeProcess.getInputStream().close();
                if (nativeProcess.getOutputStream() != null)
                    nativeProcess.getOutputStream().close();
            } catch (java.lang.Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void finalize() throws java.lang.Throwable {
        // Relies on close2's disposed flag, so finalization after an explicit disposeStreams
        // closes nothing twice.
        close2();
        super.finalize();
    }

    /**
     * Each flag is a distinct power of two so that modes can be ORed together in streamMode and
     * tested with a bitwise AND.
     */
    private enum StreamMode {
        NoneYet(0),
        SyncOutput(1),
        SyncError(2),
        AsyncOutput(4),
        AsyncError(8);

        private int flag;
        private static HashMap<Integer, SystemProcess.StreamMode> valuesByFlag;

        public static StreamMode[] getAll() {
            return (StreamMode[]) values().clone();
        }

        public static StreamMode fromName(String str) {
            return Enum.valueOf(StreamMode.class, str);
        }

        /**
         * Enum constructors run before the enum's other static fields are set up and may not read
         * them directly, so each constant registers itself through this lazily creating accessor.
         */
        private synchronized static HashMap<Integer, SystemProcess.StreamMode> getValueMap() {
            if (valuesByFlag == null) {
                valuesByFlag = new HashMap<Integer, SystemProcess.StreamMode>();
            }
            return valuesByFlag;
        }

        StreamMode(int flag) {
            this.flag = flag;
            getValueMap().put(flag, this);
        }

        public int getValue() {
            return flag;
        }

        /**
         * Returns null for any value without an exact entry, including combinations such as 3 or
         * 5.
         */
        public static StreamMode fromValue(int val) {
            return getValueMap().get(val);
        }
    }


    /**
     * A mutable holder that stands in for an out parameter: the callee writes value, and the
     * caller reads it after the call returns. It is an inner class, so creating one needs a
     * SystemProcess instance.
     */
    public final class OutParam<T> {
        public T value;

        public OutParam(T value) {
            this.value = value;
        }
    }

    private static boolean isSupportedPlatform() {
        int platform = EnvironmentHelper.getOperatingSystem().getPlatform();
        if (platform == 0 || platform == 1 || platform == 2 || platform == 3)
            return true;
        return false;
    }

    /**
     * Clears exitedRaised before raising, so a handler that re-enables events can schedule a fresh
     * watcher from inside its own callback.
     */
    private static void handleExitCallback(java.lang.Object state, boolean enable) {
        SystemProcess process = (SystemProcess) state;
        process.exitedRaised = false;
        process.raiseExited();
    }


    public static void throwNotSupported() {
        throw new InvalidOperationException();
    }

    public boolean isAccessible() {
        throw new InvalidOperationException();
    }

    private static Int64Wrapper queryHandleById(int pid) {
        throw new InvalidOperationException("Use native API.");
    }

    private static int queryCurrentId() {
        throw new InvalidOperationException("Use native API.");
    }

    public static SystemProcess getCurrentProcess() {
        int pid = queryCurrentId();
        Int64Wrapper handle = queryHandleById(pid);
        // An EMPTY handle means the id lookup found nothing, which is reported as SystemException.
        if (Int64Wrapper.EMPTY.equals(handle))
            throw new SystemException("Can't find current process");
        return new SystemProcess(handle, pid);
    }

    public static SystemProcess getProcessById(int processId) {
        Int64Wrapper handle = queryHandleById(processId);
        // Unlike getCurrentProcess, a missing process is reported as IllegalArgumentException,
        // which the enumeration loops below do not catch.
        if (handle.equals(Int64Wrapper.EMPTY))
            throw new IllegalArgumentException("Can't find process with ID " + new Integer(processId).toString());
        return new SystemProcess(handle, processId);
    }

    public static SystemProcess getProcessByIdOnMachine(int processId, String machineName) {
        if (machineName == null)
            throw new ArgumentNullException("machineName");
        // Only a local name ("." , empty, or this host's name ignoring case) is served; any other
        // name is rejected without contacting the remote machine.
        if (!isLocalMachine(machineName)) {
            throw new NotImplementedException();
        }
        return getProcessById(processId);
    }

    private static int[] queryProcessIds() {
        throw new InvalidOperationException();
    }

    public static SystemProcess[] getProcesses() {
        int[] pids = queryProcessIds();
        // A null id list gives an empty array instead of an exception; ids whose lookup throws
        // SystemException are skipped, so the result can be shorter than pids.
        if (pids == null)
            return new SystemProcess[0];
        ObjectList processes = new ObjectList(pids.length);
        for (int i = 0; i < pids.length; i++) {
            try {
                processes.add(getProcessById(pids[i]));
            } catch (SystemException exception) {
            }
        }
        return (SystemProcess[]) processes.toArray();
    }

    public static SystemProcess[] getProcessesOnMachine(String machineName) {
        if (machineName == null)
            throw new ArgumentNullException("machineName");
        if (!isLocalMachine(machineName)) {
            throw new InvalidOperationException("There is no support for retrieving process information from a remote machine");
        }
        return getProcesses();
    }

    public static SystemProcess[] getProcessesByName(String processName) {
        int[] pids = queryProcessIds();
        if (pids == null)
            return new SystemProcess[0];
        ObjectList list = new ObjectList(pids.length);
        for (int i = 0; i < pids.length; i++) {
            try {
                SystemProcess process = getProcessById(pids[i]);
                // The match ignores case and compares with the name from getProcessName, which
                // includes the extension stripping and path trimming done there.
                if (processName.compareToIgnoreCase(process.getProcessName()) == 0)
                    list.add(process);
            } catch (SystemException exception) {
            }
        }
        return (SystemProcess[]) list.toArray();
    }

    public static SystemProcess[] getProcessesByUserName(String userName, String machineName) {
        throw new InvalidOperationException("Use native API or parse internal utility");
    }

    public void kill() {
        // The order matters: hasExited calls ensureStarted, so the isStarted test runs first to
        // report an unstarted instance as SystemException rather than InvalidOperationException.
        if (!isStarted())
            throw new SystemException("No process to kill.");
        if (hasExited())
            throw new InvalidOperationException("The process already finished.");
        // destroy asks for termination and returns at once; callers that need the exit must still
        // wait with waitForExit.
        nativeProcess.destroy();
    }

    public static void enableDebugPrivileges() {
        throw new InvalidOperationException("Use native API.");
    }

    public void refresh() {
        throw new InvalidOperationException();
    }

    private static boolean startWithInfo(BarcodeOptions startInfo, SystemProcess process) {
        if (startInfo == null)
            throw new ArgumentNullException("startInfo");
        // Validation happens before anything is launched, so a rejected start leaves the
        // instance's fields untouched.
        if (startInfo.getText() == null || startInfo.getText().length() == 0)
            throw new InvalidOperationException("File name has not been set");
        // Setting getFont without isSelected, or getFallbackEncoding without isFocusable, is
        // rejected with the messages below before anything is launched.
        if (startInfo.getFont() != null && !startInfo.isSelected())
            throw new InvalidOperationException("StandardErrorEncoding is only supported when standard error is redirected");
        if (startInfo.getFallbackEncoding() != null && !startInfo.isFocusable())
            throw new InvalidOperationException("StandardOutputEncoding is only supported when standard output is redirected");
        if (startInfo.isWrapping() && startInfo.getTitle() != null) {
            if (startInfo.getTitle().isEmpty()) {
            }
        }
        java.io.File workingDirectory = null;
        // The alternate text becomes the working directory only if it names an existing directory;
        // otherwise workingDirectory stays null and Runtime.exec uses the current directory of the
        // Java process.
        if (startInfo.getAltText() != null && startInfo.getAltText().length() > 0) {
            if (Directory.exists2(startInfo.getAltText()))
                workingDirectory = new java.io.File(startInfo.getAltText());
        }
        String filename = startInfo.getText();
        // The file name is resolved against a directory only if the combined path exists. Example:
        // with wrapping on, alt text "/data" and text "tool", "/data/tool" is used if present.
        // With wrapping off, the current directory is tried instead and also becomes the default
        // working directory.
        if (startInfo.isWrapping()) {
            if (workingDirectory != null) {
                String candidate = PathUtil.combine(startInfo.getAltText(), startInfo.getText());
                if (FileHelper.fileExists(candidate)) {
                    filename = candidate;
                }
            }
        } else {
            String candidate = PathUtil.combine(Directory.getCurrentDirectory(), startInfo.getText());
            if (FileHelper.fileExists(candidate)) {
                filename = candidate;
                if (workingDirectory == null) {
                    workingDirectory = new java.io.File(Directory.getCurrentDirectory());
                }
            }
        }
        // The file name stays one argument. The arguments are split by splitCommandLine and
        // passed after it, so quoting inside them decides the argument boundaries.
        String[] commandLine = new String[]{filename};
        // Blank or whitespace-only arguments add nothing, so the command line is just the file
        // name; otherwise the split tokens follow it in order.
        if (startInfo.getName() != null && startInfo.getName().trim().length() > 0) {
            String[] arguments = splitCommandLine(startInfo.getName());
            commandLine = new String[arguments.length + 1];
            commandLine[0] = filename;
            System.arraycopy(arguments, 0, commandLine, 1, arguments.length);
        }
        String[] envp = null;
        // A non-null envp replaces the child's whole environment with these entries; when no
        // parameters are set, envp stays null and the child inherits the Java process's
        // environment.
        if (startInfo.hasParameters()) {
            StringDictionary parameters = startInfo.getParameters();
            envp = new String[parameters.count()];
            int index = 0;
            Iterator iterator = parameters.keys().enumerator();
            while (iterator.hasNext()) {
                java.lang.Object key = iterator.next();
                // Each entry is written as "key=value".
                envp[index++] = key.toString() + "=" + parameters.get(key.toString()).toString();
            }
        }
        try {
            // The child's error stream feeds standardError, getInputStream (the child's standard
            // output) feeds standardOutput, and getOutputStream (its standard input) feeds
            // standardInput.
            process.nativeProcess = Runtime.getRuntime().exec(commandLine, envp, workingDirectory);
            process.standardError = new TextReader(new SystemProcess.InputStreamAdapter2(process.nativeProcess.getErrorStream()));
            process.standardOutput = new TextReader(new SystemProcess.InputStreamAdapter2(process.nativeProcess.getInputStream()));
            process.standardInput = new TextWriter(new SystemProcess.OutputStreamAdapter(process.nativeProcess.getOutputStream()));
            return true;
        } catch (java.io.IOException e) {
            // A launch failure returns false without throwing, and nativeProcess and the stream
            // fields keep their earlier values.
            return false;
        }
    }

    /**
     * Splits on whitespace outside quotes. Quote characters are removed from the token, and a
     * single or double quote toggles the same flag. Example: a "x y" gives ["a", "x y"].
     */
    private static String[] splitCommandLine(String line) {
        // Offset and length hold the start and the exclusive end index of the open token, not a
        // count. Example: -o 'a b' gives "-o" at the space (substring 0 to 2); then the quote
        // anchors offset 3, and the token ends at 8 as "'a b'", which becomes "a b" once the
        // quotes are removed.
        GenericList2<String> list = new GenericList2<>();
        int offset = 0;
        int length = 0;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            switch (line.charAt(i)) {
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                case ' ':
                    if (!quoted) {
                        if (length > offset)
                            list.add(line.substring(offset, length).replace("\"", "").replace("'", ""));
                        offset = 0;
                        length = 0;
                    } else {
                        length++;
                    }
                    break;
                case '\"':
                case '\'':
                    // An offset and length of 0 mean no token is open, so only a new token is
                    // anchored here.
                    if (!quoted && offset == 0 && length == 0) {
                        offset = i;
                        length = i;
                    }
                    quoted = !quoted;
                    length++;
                    break;
                default:
                    if (offset == 0 && length == 0) {
                        offset = i;
                        length = i;
                    }
                    length++;
                    break;
            }
        }
        // Adds the last token, which no trailing whitespace closed; an empty or all-whitespace
        // line leaves the list empty, so the result is a zero-length array.
        if (offset >= 0 && length > offset) {
            list.add(line.substring(offset, length).replace("\"", "").replace("'", ""));
        }
        return (String[]) list.toArray(new String[0]);
    }


    /**
     * If already started, the pipes of the earlier process are closed and its reference dropped,
     * not destroyed, before starting again.
     */
    public boolean start() {
        // If the relaunch then fails, nativeProcess stays null after clearNativeHandle, so the
        // instance reports not started instead of still pointing at the old process.
        if (isStarted()) {
            clearNativeHandle(processHandle);
            processHandle = new Int64Wrapper(-1L);
        }
        return startWithInfo(getStartInfo(), this);
    }

    private void clearNativeHandle(Int64Wrapper handle) {
        // disposed is reset after closing so close2 can close the pipes of the process that the
        // following start creates.
        close2();
        disposed = false;
        nativeProcess = null;
    }

    public static SystemProcess startProcess(BarcodeOptions startInfo) {
        // Argument and option errors throw, while a failed exec returns null, so callers must
        // check the result.
        if (startInfo == null)
            throw new ArgumentNullException("startInfo");
        SystemProcess process = new SystemProcess();
        process.setStartInfo(startInfo);
        if (startWithInfo(startInfo, process))
            return process;
        return null;
    }

    public static SystemProcess startFile(String fileName) {
        return startProcess(new BarcodeOptions(fileName));
    }

    public static SystemProcess startWithArguments(String fileName, String arguments) {
        return startProcess(new BarcodeOptions(fileName, arguments));
    }

    public static SystemProcess startAsUser(String fileName, String title, Annotation2 annotation, String suffix) {
        return startAsUserWithDomain(fileName, (String) null, title, annotation, suffix);
    }

    public static SystemProcess startAsUserWithDomain(String fileName, String arguments, String title, Annotation2 annotation, String suffix) {
        BarcodeOptions startInfo = new BarcodeOptions(fileName, arguments);
        startInfo.setTitle(title);
        startInfo.setAnnotation(annotation);
        startInfo.setSuffix(suffix);
        // Wrapping is switched off, so startWithInfo resolves the file name against the current
        // directory; title, annotation and suffix are only stored on the options.
        startInfo.setWrapping(false);
        return startProcess(startInfo);
    }

    public void waitForExit() {
        waitForExitMillis(-1);
    }

    public boolean waitForExitMillis(int milliseconds) {
        ensureStarted();
        // Integer.MAX_VALUE is treated as an unlimited wait, the same as -1, which blocks in
        // waitFor until the child exits.
        if (milliseconds == Integer.MAX_VALUE)
            milliseconds = -1;
        if (milliseconds == -1) {
            try {
                nativeProcess.waitFor();
                return true;
            } catch (java.lang.InterruptedException ex) {
                ex.printStackTrace();
                // The interrupt flag is restored so code higher up the stack can still see the
                // interruption; false then means the wait was cut short, not that the child is
                // still running.
                java.lang.Thread.currentThread().interrupt();
                return false;
            }
        }
        // Any other negative value puts the deadline in the past, so the wait ends after the first
        // poll unless the process has already exited.
        long finish = System.currentTimeMillis() + milliseconds;
        try {
            while (true) {
                java.lang.Thread.sleep(10);
                try {
                    nativeProcess.exitValue();
                    return true;
                } catch (java.lang.IllegalThreadStateException stateException) {
                    if (System.currentTimeMillis() >= finish) {
                        return false;
                    }
                }
            }
        } catch (java.lang.InterruptedException e) {
            // An interruption during polling is only logged through Diagnostics.writeMessage and
            // reported as false.
            Diagnostics.writeMessage(e.getMessage());
            return false;
        }
    }

    private boolean queryWaitResult(Int64Wrapper handle, int milliseconds) {
        throw new NotSupportedException("Use native API.");
    }

    public boolean waitForExitInfinite() {
        return waitForNativeExit(-1);
    }

    public boolean waitForNativeExit(int milliseconds) {
        throw new InvalidOperationException("The internal call is only implemented properly on Windows.");
    }


    private static boolean isLocalMachine(String machineName) {
        // "." and the empty string always count as local; any other name must match this host's
        // name, ignoring case.
        if (machineName.equals(".") || machineName.length() == 0)
            return true;
        return machineName.compareToIgnoreCase(EnvironmentHelper.getHostName2()) == 0;
    }

    @Override
    public String toString() {
        // For an instance with no cached name this calls getProcessName, which throws
        // InvalidOperationException before a successful start.
        return super.toString() + " (" + getProcessName() + ")";
    }


    /**
     * Read-only stream view of a child pipe for TextReader: it cannot seek or write, and length
     * and position always report 0.
     */
    private static class InputStreamAdapter2 extends ByteStream {
        private java.io.InputStream input;

        private InputStreamAdapter2(java.io.InputStream input) {
            this.input = input;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            throw new NotSupportedException();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            try {
                // Returns whatever the pipe returns, including -1 at end of stream; IOException is
                // wrapped in an unchecked RuntimeException because read declares no checked
                // exception.
                return input.read(buffer, offset, count);
            } catch (java.io.IOException ex) {
                throw new java.lang.RuntimeException(ex);
            }
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }
    }

    /**
     * Write-only stream view of the child's standard input for TextWriter; write and flush pass
     * straight to the pipe and wrap IOException in IOException2.
     */
    private static class OutputStreamAdapter extends ByteStream {
        private java.io.OutputStream output;

        private OutputStreamAdapter(java.io.OutputStream output) {
            this.output = output;
        }
        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            try {
                // Unlike the input adapter, flush is supported here, so data written through
                // standardInput can be pushed to the child on request.
                output.flush();
            } catch (java.io.IOException ex) {
                throw new IOException2("", ex);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            try {
                output.write(buffer, offset, count);
            } catch (java.io.IOException ex) {
                throw new IOException2("", ex);
            }
        }
    }

    /**
     * The three stream fields are set together on each successful start and are never cleared by
     * close2, so they can outlive the closed pipes.
     */
    private TextReader standardError = null;
    private TextWriter standardInput = null;
    private TextReader standardOutput = null;
    private BarcodeOptions startInfo = null;
    /**
     * Public handlers called by raiseOutputDataReceived and raiseErrorDataReceived with this
     * instance and a DataReceivedEventArgs; when null, nothing is raised.
     */
    public AsyncOperation outputDataReceived = null;
    public AsyncOperation errorDataReceived = null;

    private void raiseOutputDataReceived(String data) {
        if (outputDataReceived != null)
            outputDataReceived.applyValue(this, new DataReceivedEventArgs(data));
    }

    private void raiseErrorDataReceived(String data) {
        if (errorDataReceived != null)
            errorDataReceived.applyValue(this, new DataReceivedEventArgs(data));
    }

    /**
     * Carries one piece of received text to the data handlers.
     */
    private class DataReceivedEventArgs extends DefaultMarker {
        String data;

        public DataReceivedEventArgs(String data) {
            this.data = data;
        }
    }

    /**
     * Wraps a process handle as a WaitHandle so ThreadPoolManager can wait on it in
     * registerExitWatcher; the constructor stores the value returned by b, and resetIfNeeded
     * returns that stored value unchanged.
     */
    private static class NativeHandle extends WaitHandle {
        private Int64Wrapper handle;

        private static native Int64Wrapper b(Int64Wrapper handle);

        public NativeHandle(Int64Wrapper handle) {
            setHandle(b(handle));
        }

        public void setHandle(Int64Wrapper handle) {
            this.handle = handle;
        }

        public Int64Wrapper resetIfNeeded() {
            return handle;
        }
    }
}
