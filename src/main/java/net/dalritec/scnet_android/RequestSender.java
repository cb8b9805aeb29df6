package net.dalritec.scnet_android;

import android.util.Log;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;

/**
 * Request Sender Thread
 */
public class RequestSender extends Thread
{
    private final BlockingQueue<MessageLite> mBlockingQueue = new LinkedBlockingQueue<MessageLite>();
    private Stream mStream;
    private ResponseReceiver mResponseReceiver;

    /**
     * start thread
     * WARNING: do not use start() directly. It can be executed by ServerSession.
     */
    @Override
    public synchronized void start()
    {
        throw new RuntimeException("Use requestSender.start(Stream, responseReceiver)");
    }

    /**
     * start thread (real thread start)
     *
     * @param stream         stream
     * @param responseStream response receiver
     */
    void start(@NotNull Stream stream, ResponseReceiver responseStream)
    {
        mStream = stream;
        mResponseReceiver = responseStream;
        super.start();
    }

    /**
     * Send message
     *
     * @param message protobuf message
     */
    public void request(MessageLite message)
    {
        try
        {
            mBlockingQueue.put(message);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt(); // keep the interrupt for the caller's loop
        }
    }

    @Override
    public void run()
    {
        Log.d("scnet-android", "RequestSender Thread Start");
        while (!isInterrupted())
        {
            try
            {
                MessageLite message = mBlockingQueue.take();
                sendRequest(mStream, message);
            }
            catch (InterruptedException | IOException e)
            {
                break;
            }
        }
        Log.d("scnet-android", "Finished RequestSender Thread");
        if (mResponseReceiver != null)
        {
            mResponseReceiver.interrupt();
        }
    }

    /**
     * Send protobuf
     *
     * @param stream  stream
     * @param message protobuf message
     * @throws IOException socket i/o
     */
    private void sendRequest(Stream stream, MessageLite message) throws IOException
    {
        int dataSize = message.getSerializedSize();

        int packetAllocationSize = MessageHeader.MAGIC_PACKET.length + dataSize + MessageHeader.MAX_PACKET_HEADER_SIZE;
        byte[] rawData = new byte[packetAllocationSize];

        CodedOutputStream cos = CodedOutputStream.newInstance(rawData, 0, rawData.length);
        try
        {
            int typeData = Registry.GetPacketType(message);

            cos.writeRawBytes(MessageHeader.MAGIC_PACKET);
            cos.writeInt32NoTag(dataSize);
            cos.writeInt32NoTag(typeData);
            cos.writeInt32NoTag(0); // Message Type
            cos.writeInt32NoTag(0); // Crypt Type

            message.writeTo(cos);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        stream.SafeSend(rawData, cos.getTotalBytesWritten());
    }
}
