/*
 * Same events as SCNetClientCallback for ServerManager sessions, each tagged with the index
 * returned by attach.
 */
package net.dalritec.scnet_android;

public interface ServerManagerCallback
{
    void onAttaching(int session);
    void onAttached(int session);
    void onAttachFailed(int session);
    void onDetach(int session);

    void onResponse(int session, MessageHeader msgHeader, byte[] keyDate);
}
