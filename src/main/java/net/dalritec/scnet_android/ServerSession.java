/*
 * Thread that keeps one server connection alive for either GlobalApplication or a ServerManager
 * slot, chosen by constructor. Each loop pass opens a Stream, starts a RequestSender and a
 * ResponseReceiver on it, and waits for the receiver to finish. It then stops the sender, closes
 * the stream and connects again. A failed connect waits one second first. Interrupting the session
 * ends the loop and reports onDetach. request() is called from other threads and reaches only the
 * current sender.
 */
package net.dalritec.scnet_android;

import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Server Session
 */
public class ServerSession extends Thread
{
    /**
     * Ip address
     */
    private String mIp;

    /**
     * Port
     */
    private int mPort;

    /**
     * Socket timeout (milli seconds)
     */
    private int mSocketTimeoutMilis;

    /**
     * RequestSender
     */
    private volatile RequestSender mRequestSender;

    /**
     * ResponseReceiver
     */
    private ResponseReceiver mResponseReceiver;

    /**
     * is main server session
     */
    private boolean mIsMainServerSession;

    /**
     * callback for main server
     */
    private SCNetClientCallback mMainServerCallback;

    /**
     * callback for server manager
     */
    private ServerManagerCallback mServerManagerCallback;

    /**
     * session index
     */
    private int mSessionIndex;

    ServerSession(String ip, int port, int timeoutMilis, SCNetClientCallback scNetClientCallback)
    {
        mIp = ip;
        mPort = port;
        mSocketTimeoutMilis = timeoutMilis;
        mIsMainServerSession = true;
        mMainServerCallback = scNetClientCallback;
    }

    /**
     * Manager variant; the index is passed to every callback.
     */
    ServerSession(int sessionIndex, String ip, int port, int timeoutMilis, ServerManagerCallback serverManagerCallback)
    {
        mIp = ip;
        mPort = port;
        mSocketTimeoutMilis = timeoutMilis;
        mIsMainServerSession = false;
        mServerManagerCallback = serverManagerCallback;
        mSessionIndex = sessionIndex;
    }

    /**
     * Returns true only when the message was queued on a running sender. Before the first
     * connection mRequestSender is null, and the caught NullPointerException yields false.
     */
    boolean request(MessageLite message)
    {
        boolean retval = false;

        try
        {
            // not connected (yet, or again): the message is not sent
            if (mRequestSender.isAlive())
            {
                mRequestSender.request(message);
                retval = true;
            }
        }
        catch (NullPointerException ignore)
        {
        }

        return retval;
    }

    private Stream connect()
    {
        Stream stream = null;
        try
        {
            if (mIsMainServerSession)
            {
                mMainServerCallback.onAttaching();
            }
            else
            {
                mServerManagerCallback.onAttaching(mSessionIndex);
            }
            // The Stream constructor throws on refusal or when connecting exceeds the timeout. The
            // exception becomes onAttachFailed and a null result.
            stream = new Stream(mIp, mPort, mSocketTimeoutMilis);
        }
        catch (Exception e)
        {
            if (mIsMainServerSession)
            {
                mMainServerCallback.onAttachFailed();
            }
            else
            {
                mServerManagerCallback.onAttachFailed(mSessionIndex);
            }
        }

        return stream;
    }

    @Override
    public void run()
    {
        super.run();
        // reconnect until the session is interrupted
        while (!isInterrupted())
        {
            Stream stream = connect();
            if (stream != null)
            {
                // A new sender and receiver are created for each connection and share the stream.
                // mRequestSender is volatile so request() on other threads sees the new sender.
                mRequestSender = new RequestSender();

                if (mIsMainServerSession)
                {
                    mResponseReceiver = new ResponseReceiver(mMainServerCallback);
                }
                else
                {
                    mResponseReceiver = new ResponseReceiver(mSessionIndex, mServerManagerCallback);
                }
                // The sender starts first; the receiver's thread then reports onAttached.
                mRequestSender.start(stream, mResponseReceiver);
                mResponseReceiver.start(stream, mRequestSender);

                try
                {
                    // The receiver ends on a read error, and the sender is then interrupted so it
                    // stops waiting on its queue. If the sender fails first, it interrupts the
                    // receiver itself, so either side ending ends both.
                    mResponseReceiver.join();
                    mRequestSender.interrupt();
                }
                catch (InterruptedException e)
                {
                    try
                    {
                        // Reached when the session itself is interrupted while joining. Both
                        // workers are stopped and awaited, and the interrupt flag, cleared by the
                        // exception, is set again so the while condition exits.
                        mResponseReceiver.interrupt();
                        mRequestSender.interrupt();
                        mResponseReceiver.join();
                        mRequestSender.join();
                        super.interrupt();
                    }
                    catch (InterruptedException e1)
                    {
                        e1.printStackTrace();
                        super.interrupt();
                    }
                }

                try
                {
                    // Closed on both paths once the receiver has finished reading from it.
                    stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    Thread.sleep(1000L);
                } catch (InterruptedException e)
                {
                    // An interrupt during the retry wait ends the loop at once.
                    break;
                }
            }
        }

        // Reached only after an interrupt, whether or not a connection was ever made.
        if (mIsMainServerSession)
        {
            mMainServerCallback.onDetach();
        }
        else
        {
            mServerManagerCallback.onDetach(mSessionIndex);
        }
    }

    @Override
    public void interrupt()
    {
        super.interrupt();
    }
}
