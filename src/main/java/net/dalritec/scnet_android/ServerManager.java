/*
 * Process-wide singleton holding up to 64 extra server sessions in a SparseArray keyed by slot
 * index. attach starts a reconnecting ServerSession in the lowest free slot and returns that
 * index, which request and detach then use. detach interrupts the session and frees the slot for
 * reuse.
 */
package net.dalritec.scnet_android;

import android.util.SparseArray;

import com.google.protobuf.MessageLite;

/**
 * Server Session Manager
 */
public class ServerManager
{
    /**
     * Max Connection
     */
    private final int MAX_CONNECTION = 64;

    private SparseArray<ServerSession> mSessionList;

    private final static ServerManager mInstance = new ServerManager();

    public static ServerManager getInstance()
    {
        return mInstance;
    }

    private ServerManager()
    {
        mSessionList = new SparseArray<>();
    }

    /**
     * Attach server
     *
     * @param ip                  server ip
     * @param port                server port
     * @param socketTimeoutMillis socket I/O Timeout (milliseconds)
     * @param serverManagerCallback callback
     * @return session index (for detach)
     */
    public int attach(String ip, int port, int socketTimeoutMillis, ServerManagerCallback serverManagerCallback) throws Exception
    {
        // Scans slots 0 to 63 in order. After slot 1 of sessions 0, 1 and 2 is detached, the next
        // attach gets 1 again.
        for (int i = 0; i < MAX_CONNECTION; ++i)
        {
            if (mSessionList.get(i) == null)
            {
                ServerSession serverSession = new ServerSession(i, ip, port, socketTimeoutMillis, serverManagerCallback);
                serverSession.start();

                mSessionList.put(i, serverSession);

                return i;
            }
        }

        throw new Exception("Maximum server access.");
    }

    public boolean request(int index, MessageLite message)
    {
        ServerSession serverSession = mSessionList.get(index);
        if (serverSession == null)
        {
            return false;
        }
        else
        {
            // Also returns false when the session has no live sender, for example while it is
            // still connecting.
            return serverSession.request(message);
        }
    }

    public boolean detach(int index)
    {
        ServerSession serverSession = mSessionList.get(index);
        if (serverSession == null)
        {
            return false;
        }
        else
        {
            // The session shuts down on its own thread; its onDetach(index) arrives later, after
            // the slot is already removed here.
            serverSession.interrupt();
            mSessionList.remove(index);
            return true;
        }
    }

    public void detachAll()
    {
        // Keys are read through keyAt because slot indexes have gaps after detaches. clear() runs
        // only after every session has been interrupted.
        for (int i = 0; i < mSessionList.size(); ++i)
        {
            int key = mSessionList.keyAt(i);
            ServerSession serverSession = mSessionList.get(key);
            serverSession.interrupt();
        }

        mSessionList.clear();
    }
}
