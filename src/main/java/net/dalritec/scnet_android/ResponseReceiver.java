/*
 * Reads framed responses from one Stream on its own thread and hands each decoded header and
 * payload to a callback. It serves either the main server session, reporting through
 * SCNetClientCallback, or one ServerManager slot, reporting through ServerManagerCallback with the
 * slot index; the constructor used decides which. ServerSession creates it and starts it through
 * start(Stream, RequestSender) right after the paired RequestSender. The loop waits on the
 * stream's selector and reads one whole frame per readable key. An I/O error ends the thread,
 * which ServerSession treats as a lost connection.
 */
package net.dalritec.scnet_android;

import android.util.Log;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Response Receiver Thread
 */

class ResponseReceiver extends Thread
{
    private Stream mStream;
    private RequestSender mRequestSender;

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

    /**
     * Main-session receiver; the manager fields stay unset.
     */
    ResponseReceiver(@NotNull SCNetClientCallback mainServerCallback)
    {
        mMainServerCallback = mainServerCallback;
        mIsMainServerSession = true;
    }

    ResponseReceiver(int sessionIndex, @NotNull ServerManagerCallback serverManagerCallback)
    {
        mServerManagerCallback = serverManagerCallback;
        mIsMainServerSession = false;
        mSessionIndex = sessionIndex;
    }

    /**
     * start thread
     * WARNING: do not use start() directly. It can be executed by ServerSession.
     */
    @Override
    public synchronized void start()
    {
        // Blocks the inherited start() so the thread never runs without a stream.
        throw new RuntimeException("Use requestSender.start(Stream, responseSender)");
    }

    /**
     * start thread (real thread start)
     *
     * @param stream        stream
     * @param requestSender request sender
     */
    void start(@NotNull Stream stream, RequestSender requestSender)
    {
        mStream = stream;
        mRequestSender = requestSender;
        super.start();
    }

    @Override
    public void run()
    {
        Log.d("scnet-android", "ResponseReceiver Thread Start");
        if (mIsMainServerSession)
        {
            // onAttached is reported here, once this thread runs, rather than when the connection
            // is opened.
            mMainServerCallback.onAttached();
        }
        else
        {
            mServerManagerCallback.onAttached(mSessionIndex);
        }

        while (!isInterrupted())
        {
            try
            {
                // Waits up to 10 seconds per call, so the interrupt flag in the loop condition is
                // checked at least that often.
                Iterator<SelectionKey> iterator = mStream.select(10000);
                while (iterator.hasNext())
                {
                    SelectionKey key = iterator.next();
                    // The key must be removed from the selected set, otherwise it would still be
                    // listed after the next select.
                    iterator.remove();

                    if (key.isValid() && key.isReadable())
                    {
                        recvResponse(mStream);
                    }
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                break;
            }
        }

        Log.d("scnet-android", "Finished ResponseReceiver Thread");
    }

    /**
     * Receive protobuf
     *
     * @param stream stream
     * @throws IOException socket i/o
     */
    private void recvResponse(Stream stream) throws IOException
    {
        // Verify header
        byte[] headerMagic = stream.SafeRecv(MessageHeader.MAGIC_PACKET.length);
        if (!MessageHeader.isValidMagicPacket(headerMagic))
        {
            throw new IOException("Invalid magic packet");
        }

        // Get Packet Header (read varints byte by byte until all header elements are complete)
        byte[] buff = new byte[MessageHeader.MAX_PACKET_HEADER_SIZE];
        byte[] dataByte = null;
        int readSize = 0;
        int messageHeaderElems = MessageHeader.HEADER_ELEMENTS;
        boolean headerRecving = true;
        while (headerRecving)
        {
            // Rejects a header longer than 28 bytes before it overruns buff.
            if (readSize >= buff.length)
            {
                throw new IOException("Invalid packet header");
            }
            dataByte = stream.SafeRecv(1);
            buff[readSize++] = dataByte[0];
            // A byte above 0x7F continues the current varint. A byte up to 0x7F ends one field
            // and, through the short-circuited decrement, counts it. For example, bytes 0x96 0x01
            // 0x02 0x00 0x00 give fields 150, 2, 0, 0 after five reads.
            if ((dataByte[0] & 0xff) > 0x7F || --messageHeaderElems != 0)
            {
                continue;
            }
            else
            {
                headerRecving = false;
            }
        }

        // Parse
        MessageHeader msgHeader = new MessageHeader();
        // The whole buff is parsed. Unused trailing bytes stay zero and are never reached, because
        // parsing stops after the fourth field.
        CodedInputStream cis = CodedInputStream.newInstance(buff);
        msgHeader.mDataSize = cis.readInt32();
        msgHeader.mPacketType = cis.readInt32();
        msgHeader.mMessageType = cis.readInt32();
        msgHeader.mCryptType = cis.readInt32();

        // A zero or negative size reads no payload and delivers an empty array instead of null.
        if (msgHeader.mDataSize > 0)
        {
            dataByte = stream.SafeRecv(msgHeader.mDataSize);
            if (mIsMainServerSession)
            {
                mMainServerCallback.onResponse(msgHeader, dataByte);
            }
            else
            {
                mServerManagerCallback.onResponse(mSessionIndex, msgHeader, dataByte);
            }
        }
        else
        {
            if (mIsMainServerSession)
            {
                mMainServerCallback.onResponse(msgHeader, new byte[0]);
            }
            else
            {
                mServerManagerCallback.onResponse(mSessionIndex, msgHeader, new byte[0]);
            }
        }
    }
}
