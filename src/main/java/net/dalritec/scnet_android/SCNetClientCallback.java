/*
 * Events of the main server session: connection attempt, success, failure, end, and each received
 * frame.
 */
package net.dalritec.scnet_android;

/**
 * SCNet Callback for Client
 */
public interface SCNetClientCallback
{
    void onAttaching();
    void onAttached();
    void onAttachFailed();
    void onDetach();

    void onResponse(MessageHeader msgHeader, byte[] keyDate);
}
