/*
 * Describes the framing used on the wire: a two-byte magic prefix followed by four varint header
 * fields (data size, packet type, message type, crypt type).
 */
package net.dalritec.scnet_android;

/**
 * Message Header Information
 */
public final class MessageHeader
{
    public static final byte[] MAGIC_PACKET = "IJ".getBytes();
    public static final int HEADER_ELEMENTS = 4;
    /**
     * Allows up to 7 bytes per varint field, so the 4 fields give a 28-byte header buffer.
     */
    public static final int MAX_PACKET_HEADER_SIZE = 7 * HEADER_ELEMENTS;

    public int mDataSize;
    public int mPacketType;
    public int mMessageType;
    public int mCryptType;

    public MessageHeader()
    {
    }

    public MessageHeader(int mDataSize, int mPacketType, int mMessageType, int mCryptType)
    {
        this.mDataSize = mDataSize;
        this.mPacketType = mPacketType;
        this.mMessageType = mMessageType;
        this.mCryptType = mCryptType;
    }

    /**
     * Is Valid Magic Packet
     *
     * @param data data
     * @return is valid magic packet?
     */
    public static boolean isValidMagicPacket(byte[] data)
    {
        // Reads only indexes 0 and 1, so data needs at least two bytes.
        return data[0] == MAGIC_PACKET[0] && data[1] == MAGIC_PACKET[1];
    }
}
