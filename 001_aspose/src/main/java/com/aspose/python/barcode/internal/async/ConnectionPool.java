/*
 * Keeps the connections for one key, hands them out under the shared PoolOwner lock, and closes
 * idle or surplus ones. acquire takes an idle entry, or creates one while under the owner's
 * connection limit, or else reuses the entry at the front of the list. Every entry handed out
 * moves to the end, so list order is also hand-out order. PoolEntry records whether its connection
 * is taken and when it was last released, and cleanUp compares that time against a time-to-live.
 * close removes all entries and notifies the registered operations through listenerHolder after
 * each removal.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.collections.Queue2;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.LinkedList2;
import com.aspose.python.barcode.internal.collections2.LinkedListNode;
import com.aspose.python.barcode.internal.util3.NamedItemList;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ConnectionPool {
    private PoolOwner lock;
    private String key;
    private LinkedList2<PoolEntry> entries;
    private Queue2 tracker;

    public ConnectionPool(PoolOwner _lock, String _key) {
        lock = _lock;
        key = _key;
        entries = new LinkedList2<PoolEntry>();
        tracker = new Queue2();
    }

    /**
     * Set by the PendingOperations constructor while listenerHolder is initialized, so it is
     * non-null once construction finishes. Each call is forwarded to every item in listenerHolder.
     */
    AsyncOperation listener;

    /**
     * Skips the call when no operations are registered; close calls this once for each connection
     * it removes.
     */
    private void notifyListener() {
        if (!listenerHolder.isEmpty()) {
            listener.applyValue(this, null);
        }
    }

    public final NamedItemList<AsyncOperation> listenerHolder = new PendingOperations(this);

    /**
     * Once close sets this, cleanUp reports the pool as finished and sets minT to the maximum
     * time.
     */
    private boolean closed;

    public void close() {
        synchronized (lock) {
            this.closed = true;
            // Advancing node before unlinking the current one keeps the walk going after the
            // removal.
            LinkedListNode<PoolEntry> node = this.entries.getFirst();
            while (node != null) {
                PooledConnection connection = node.getValue().getConnection();
                LinkedListNode<PoolEntry> current = node;
                node = node.getNext();
                this.entries.removeNode(current);
                connection.close(false);
                notifyListener();
            }
        }
    }

    /**
     * created[0] is set to true only when a new entry was added, so the array needs at least one
     * slot.
     */
    public PooledConnection acquire(RequestSettings settings, boolean[] created) {
        synchronized (lock) {
            return acquireConnection(settings, created);
        }
    }

    // Resets an authenticated connection whose NTLM credentials or sharing mode no longer match the request.
    static void checkCredentials(PooledConnection connection, RequestSettings settings) {
        if (!connection.isAuthenticated())
            return;
        boolean mismatch = false;
        Credential cached = connection.getCredential();
        // Credentials come from the proxy unless there is no proxy or it bypasses the request
        // address; then the request's own provider is used.
        CredentialsProvider target = (settings.getProxy() == null || settings.getProxy().isBypassed(settings.getAddress())) ? settings.getCredentials() : settings.getProxy().getCredentials();
        Credential current = target != null ? target.getCredential(settings.getAddress(), "NTLM") : null;
        mismatch = (cached == null || current == null
                || StringHelper.equalsString(cached.getUserName(), current.getUserName()) == false
                || StringHelper.equalsString(cached.getPassword(), current.getPassword()) == false
                || StringHelper.equalsString(cached.getDomain(), current.getDomain()) == false);
        if (mismatch == false) {
            boolean curr = settings.isConnectionSharing();
            // A request without connection sharing always counts as a mismatch; a request with
            // sharing matches only if the connection also shares.
            mismatch = (curr && curr == connection.isConnectionSharing()) == false;
        }
        if (mismatch) {
            connection.close(false);
            connection.reset();
        }
    }

    private PoolEntry findIdleEntry() {
        for (PoolEntry entry : this.entries) {
            // The first idle entry moves to the tail, so the front of the list holds the entries
            // handed out longest ago.
            if (entry.isInUse() == false) {
                this.entries.remove(entry);
                this.entries.addLast(entry);
                return entry;
            }
        }
        return null;
    }

    private PooledConnection acquireConnection(RequestSettings settings, boolean[] created) {
        PoolEntry free = findIdleEntry();
        if (free != null) {
            created[0] = false;
            checkCredentials(free.getConnection(), settings);
            return free.getConnection();
        }
        // The size == 0 test gives a pool one entry even when the limit is zero or less. For
        // example, with limit 2 and two busy entries, neither branch above applies and the code
        // below runs.
        if (this.lock.getConnectionLimit() > this.entries.size() || this.entries.size() == 0) {
            created[0] = true;
            PoolEntry entry = new PoolEntry(this);
            this.entries.addLast(entry);
            return entry.getConnection();
        }
        // At the limit with nothing idle, the least recently handed-out entry is returned again
        // although it is still busy.
        created[0] = false;
        PoolEntry reused = this.entries.getFirst().getValue();
        this.entries.remove(reused);
        this.entries.addLast(reused);
        return reused.getConnection();
    }

    public String getKey() {
        return key;
    }

    Queue2 getTracker() {
        return tracker;
    }

    // Closes idle connections that are over the limit or have expired and records the earliest remaining idle time.
    boolean cleanUp(TimeSpan timeToLive, DateTimeValue[] minT) {
        // One snapshot of now serves every pass, so each entry's idle time is measured from the
        // start of cleanup.
        DateTimeValue now = DateTimeValue.now().copy();
        // Repeats until a pass finds nothing to disconnect. Connections are closed outside the
        // lock, and the next pass rescans the list.
        for (; ; ) {
            boolean done = false;
            GenericList2<PooledConnection> disconn = null;
            synchronized (lock) {
                if (closed) {
                    DateTimeValue.MAX_VALUE.copyTo(minT[0]);

                    return true;
                }
                int counter = 0;
                LinkedListNode<PoolEntry> node = this.entries.getFirst();
                while (node != null) {
                    PoolEntry entry = node.getValue();
                    LinkedListNode<PoolEntry> current = node;
                    node = node.getNext();
                    counter++;
                    if (entry.isInUse() == false) {
                        // counter also counts busy entries, so an idle entry is dropped when its
                        // position exceeds the limit or its idle time is at least timeToLive. With
                        // limit 2 and three freshly released idle entries, only the third is
                        // dropped.
                        if (counter > this.lock.getConnectionLimit() || TimeSpan.lessThan(DateTimeValue.subtract(now, entry.getLastUsed()), timeToLive) == false) {
                            if (disconn == null)
                                disconn = new GenericList2<PooledConnection>();
                            disconn.add3(entry.getConnection());
                            this.entries.removeNode(current);
                        } else {
                            // minT[0] is only ever lowered, so the caller seeds it. It ends up
                            // holding the oldest release time among the idle entries kept.
                            if (DateTimeValue.lessThan(entry.getLastUsed(), minT[0])) {
                                entry.getLastUsed().copyTo(minT[0]);
                            }
                        }
                    }
                }
                // The value returned is from the last pass, which disconnected nothing: true only
                // if the list is then empty.
                done = this.entries.size() == 0;
            }
            if (disconn == null) {
                return done;
            }
            for (PooledConnection dc : disconn) {
                dc.close(false);
            }
        }
    }

    /**
     * Slot for one connection. inUse and the timestamp change only under the owner's lock, and the
     * connection is created once with this slot as its owner.
     */
    private static class PoolEntry implements ConnectionSlot {

        private ConnectionPool pool;

        private boolean inUse;
        /**
         * The last release time while the entry is idle; while in use it holds the far-future time
         * set by tryAcquire.
         */
        private DateTimeValue state;

        public PoolEntry(ConnectionPool _ConnectionPool) {
            this.state = new DateTimeValue();
            setPool(_ConnectionPool);
            DateTimeValue.now().copyTo(this.state);
            setConnection(new PooledConnection(this, this.getPool().lock));
        }

        private PooledConnection connection;

        public PooledConnection getConnection() {
            return connection;
        }

        private void setConnection(PooledConnection value) {
            connection = value;
        }

        @Override
        public ConnectionPool getPool() {
            return pool;
        }

        private void setPool(ConnectionPool value) {
            pool = value;
        }

        @Override
        public PoolOwner getLock() {
            return getPool().lock;
        }

        @Override
        public boolean isInUse() {
            return inUse;
        }

        @Override
        public DateTimeValue getLastUsed() {
            return state;
        }

        @Override
        public boolean tryAcquire() {
            synchronized (getLock()) {
                if (inUse) {
                    return false;
                }
                inUse = true;
                // Pushes the timestamp far into the future so cleanup never expires a busy entry.
                DateTimeValue.add(DateTimeValue.now(), TimeSpan.fromDays(NumberUtil.convert(Integer.valueOf(3650), 9))).copyTo(this.state);
                return true;
            }
        }

        @Override
        public void release() {
            synchronized (getLock()) {
                // Stamping now starts the idle clock that cleanUp measures against timeToLive.
                inUse = false;
                DateTimeValue.now().copyTo(this.state);
            }
        }
    }

}
