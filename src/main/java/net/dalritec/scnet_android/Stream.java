package net.dalritec.scnet_android;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/**
 * Stream
 */
public class Stream
{
    private SocketChannel mSocketChannel = null;

    private Selector mSelector;

    static
    {
        try
        {
            // open and close a selector once up front
            Selector.open().close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stream
     *
     * @param ip            ip
     * @param port          port
     * @param timeoutMillis timeout (milliseconds)
     */
    Stream(String ip, int port, int timeoutMillis) throws IOException
    {
        mSocketChannel = SocketChannel.open();

        Selector selector = null;
        try
        {
            selector = Selector.open();
            mSocketChannel.socket().setSoTimeout(timeoutMillis);
            mSocketChannel.configureBlocking(false);
            mSocketChannel.connect(new InetSocketAddress(ip, port));

            SelectionKey sk = mSocketChannel.register(selector, SelectionKey.OP_CONNECT);
            if (selector.select(timeoutMillis) <= 0 || !sk.isConnectable())
            {
                throw new IOException("select() failed");
            }

            if (!mSocketChannel.finishConnect())
            {
                throw new IOException("finishConnect() failed");
            }
            selector.close();

            mSelector = Selector.open();
            mSocketChannel.register(mSelector, SelectionKey.OP_READ);
        }
        catch (IOException | RuntimeException e)
        {
            // connect refused, failed or timed out: release the channel and the selector
            safeClose(selector);
            throw e;
        }
    }

    private void safeClose(Selector selector)
    {
        try
        {
            mSocketChannel.close();
            selector.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    public Iterator<SelectionKey> select(int timeout) throws IOException
    {
        mSelector.select(timeout);

        return mSelector.selectedKeys().iterator();
    }

    public boolean isConnected() {
        if (mSocketChannel == null) {
            return false;
        }
        return mSocketChannel.socket().isConnected();
    }

    public void close() throws IOException {
        mSocketChannel.socket().close();
        mSelector.close();
    }

    /**
     * SafeRecv
     *
     * @param size size
     * @return data
     * @throws IOException IOException
     */
    byte[] SafeRecv(int size) throws IOException
    {
        byte buf[] = new byte[size];
        int cur = 0;

        while (cur < size)
        {
            int sizeNow = mSocketChannel.read(ByteBuffer.wrap(buf, cur, size - cur));
            if (sizeNow < 0)
            {
                throw new IOException("SafeRecv() Failed");
            }

            cur += sizeNow;
        }

        return buf;
    }

    /**
     * SafeRecvInt
     *
     * @return int value
     * @throws IOException IOException
     */
    int SafeRecvInt() throws IOException
    {
        byte buf[] = SafeRecv(4);
        return byteToint(buf);
    }

    /**
     * SafeRecvStr
     *
     * @param bufsize bufsize
     * @return string
     * @throws IOException IOException
     */
    String SafeRecvStr(int bufsize) throws IOException
    {
        byte[] byteBuf = SafeRecv(bufsize);
        return new String(byteBuf, 0, bufsize);
    }

    /**
     * SafeSend
     *
     * @param array data
     * @throws IOException IOException
     */
    void SafeSend(byte[] array) throws IOException
    {
        int cur = 0;
        int sizeNow;
        int size = array.length;

        while (cur < size)
        {
            sizeNow = mSocketChannel.write(ByteBuffer.wrap(array, cur, size - cur));
            if (sizeNow < 0)
            {
                throw new IOException("SafeSend() Failed");
            }
            cur += sizeNow;
            try
            {
                Thread.sleep(10);
            } catch (InterruptedException e)
            {
                Thread.currentThread().interrupt(); // keep the interrupt for the caller
            }
        }
    }

    /**
     * SafeSend
     *
     * @param array data
     * @param size  total bytes
     * @throws IOException IOException
     */
    void SafeSend(byte[] array, int size) throws IOException
    {
        int cur = 0;
        int sizeNow;

        while (cur < size)
        {
            sizeNow = mSocketChannel.write(ByteBuffer.wrap(array, cur, size - cur));
            if (sizeNow < 0)
            {
                throw new IOException("SafeSend() Failed");
            }
            cur += sizeNow;
            try
            {
                Thread.sleep(10);
            } catch (InterruptedException e)
            {
                Thread.currentThread().interrupt(); // keep the interrupt for RequestSender's loop
            }
        }
    }

    /**
     * SafeSend
     *
     * @param byteStr data
     * @throws IOException IOException
     */
    void SafeSend(String byteStr) throws IOException
    {
        SafeSend(byteStr.getBytes());
    }

    /**
     * SafeSend
     *
     * @param byteNum data
     * @throws IOException IOException
     */
    void SafeSend(int byteNum) throws IOException
    {
        SafeSend(intToByte(byteNum));
    }

    /**
     * byte array to int
     *
     * @param data data
     * @return int value
     */
    private int byteToint(byte[] data)
    {
        return ((data[3] & 0x000000FF) << 24) |
                ((data[2] & 0x000000FF) << 16) |
                ((data[1] & 0x000000FF) << 8) |
                ((data[0] & 0x000000FF));
    }

    /**
     * int to byte array
     *
     * @param data data
     * @return bytearray value
     */
    private byte[] intToByte(int data)
    {
        byte[] buf = new byte[4];
        buf[3] = (byte) ((data >> 24) & 0x000000FF);
        buf[2] = (byte) ((data >> 16) & 0x000000FF);
        buf[1] = (byte) ((data >> 8) & 0x000000FF);
        buf[0] = (byte) ((data) & 0x000000FF);
        return buf;
    }
}
