/*
 * Keeps one connection to a main server open while at least one activity of the app is started. It
 * relays that connection's events and responses to whichever activity is currently stored in
 * mCallback. A lifecycle counter starts a new ServerSession when the first activity starts and
 * interrupts it when the last one stops. request() hands protobuf messages to that session. Server
 * settings must be stored through setMainServerInfo before onCreate runs.
 */
package net.dalritec.scnet_android;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.google.protobuf.MessageLite;

import java.util.Stack;

/**
 * Global Application Context
 */
public class GlobalApplication extends Application implements SCNetClientCallback
{
    /**
     * Main Server IP
     */
    String mServIP = null;
    /**
     * Main Server Port
     */
    int mServPort = 0;
    /**
     * Socket Read Timeout (ms)
     */
    int mSocketTimeoutMillis = 1000;

    /**
     * Replaced by a fresh session each time the started-activity count goes from 0 to 1, and left
     * non-null after the first start even once interrupted.
     */
    ServerSession mServerSession;

    MyActivityLifecycleCallbacks mMyActivityLifecycleCallbacks;

    /**
     * Set and cleared by SCNetActivity and SCNetAppCompatActivity. The forwarding methods below
     * are called from the session's worker threads, not the main thread, so receivers must switch
     * threads before touching views.
     */
    SCNetClientCallback mCallback;

    /**
     * Set main server information
     * @param ip main server's ip
     * @param port main server's port
     * @param socketTimeoutMillis socket read timeout (milliseconds)
     */
    public void setMainServerInfo(String ip, int port, int socketTimeoutMillis)
    {
        mServIP = ip;
        mServPort = port;
        mSocketTimeoutMillis = socketTimeoutMillis;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Only the IP is checked. A subclass must call setMainServerInfo before super.onCreate(),
        // otherwise startup fails here.
        if (mServIP == null)
        {
            throw new RuntimeException("Server information must be set.");
        }

        mMyActivityLifecycleCallbacks = new MyActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mMyActivityLifecycleCallbacks);
    }

    /**
     * Each forwarding method drops the event when no activity is registered, for example between
     * one activity's onDestroy and the next one's onCreate.
     */
    @Override
    public void onAttaching()
    {
        if (mCallback != null)
        {
            mCallback.onAttaching();
        }
    }

    @Override
    public void onAttached()
    {
        if (mCallback != null)
        {
            mCallback.onAttached();
        }
    }

    @Override
    public void onAttachFailed()
    {
        if (mCallback != null)
        {
            mCallback.onAttachFailed();
        }
    }

    @Override
    public void onDetach()
    {
        if (mCallback != null)
        {
            mCallback.onDetach();
        }
    }

    @Override
    public void onResponse(MessageHeader msgHeader, byte[] keyDate)
    {
        if (mCallback != null)
        {
            mCallback.onResponse(msgHeader, keyDate);
        }
    }

    public class MyActivityLifecycleCallbacks implements ActivityLifecycleCallbacks
    {
        /**
         * Number of started but not yet stopped activities. When A starts, then B starts, then A
         * stops, it goes 1, 2, 1, so the session keeps running across the switch.
         */
        private int running = 0;
        private Stack<Activity> mApplicationStack = new Stack<Activity>();

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle)
        {
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            mApplicationStack.push(activity);
            ++this.running;

            // first visible activity: connect to the main server
            if(this.running == 1)
            {
                mServerSession = new ServerSession(mServIP, mServPort, mSocketTimeoutMillis, GlobalApplication.this);
                mServerSession.start();
            }
        }

        @Override()
        @RequiresApi(api = Build.VERSION_CODES.DONUT)
        public void onActivityStopped(Activity activity)
        {
            mApplicationStack.remove(activity);
            --this.running;
            // no activity visible anymore: disconnect
            if(this.running == 0)
            {
                // Ends the session's reconnect loop; its onDetach reaches mCallback later from the
                // session thread.
                mServerSession.interrupt();
            }
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
        }

        @Override
        public void onActivityPaused(Activity activity)
        {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {

        }

    }

    public void request(MessageLite message)
    {
        // no session before the first activity starts: not connected, the message is not sent
        if (mServerSession != null)
        {
            mServerSession.request(message);
        }
    }
}
