/*
 * Applies the same registration as SCNetActivity to AppCompatActivity subclasses. Each instance
 * becomes GlobalApplication's callback on create and resume, and gives it up on destroy.
 */
package net.dalritec.scnet_android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Extends AppCompatActivity
 */
public class SCNetAppCompatActivity extends AppCompatActivity implements SCNetClientCallback
{
    GlobalApplication mGlobalApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the app's manifest names GlobalApplication or a
        // subclass.
        mGlobalApplication = (GlobalApplication) getApplicationContext();
        mGlobalApplication.mCallback = this;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Takes back the callback from any activity that registered while this one was in the
        // background.
        mGlobalApplication.mCallback = this;
    }

    @Override
    protected void onDestroy()
    {
        // An activity destroyed after another took over leaves the newer registration in place.
        if (mGlobalApplication.mCallback == this)
        {
            mGlobalApplication.mCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttaching()
    {
    }

    @Override
    public void onAttached()
    {
    }

    @Override
    public void onAttachFailed()
    {
    }

    @Override
    public void onDetach()
    {
    }

    @Override
    public void onResponse(MessageHeader msgHeader, byte[] keyDate)
    {
    }
}
