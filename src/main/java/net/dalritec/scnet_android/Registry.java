package net.dalritec.scnet_android;

import com.google.protobuf.MessageLite;

import java.util.HashMap;
import java.util.Map;

/**
 * Protocol Buffer Registry
 */
public class Registry
{
    private static Map<String, Integer> mTypeMap = new HashMap<>();

    /**
     * Register Protobuf message
     *
     * @param messageName message name (Ex. RequestData)
     * @param packetType  message type (see: message's option)
     */
    public static void registMessage(String messageName, int packetType)
    {
        mTypeMap.put(messageName, packetType);
    }

    /**
     * Get Packet type
     * @param message protobuf message
     * @return packet type
     */
    static int GetPacketType(MessageLite message)
    {
        if (mTypeMap.isEmpty())
        {
            throw new RuntimeException("You must regist protobuf messages");
        }

        if (mTypeMap.containsKey(message.getClass().getSimpleName()))
        {
            return mTypeMap.get(message.getClass().getSimpleName());
        }
        else
        {
            throw new RuntimeException("Trying to get unknown type");
        }
    }
}
