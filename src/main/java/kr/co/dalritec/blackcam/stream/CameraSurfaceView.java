/*
 * A zoomable texture view that also carries the connection details of one camera, as either a
 * basic Camera record or an extended CameraEx record. Callers can hand in ready-made records or
 * have the view create and fill them through the setCamera overloads. getInstance gives one lazily
 * created, process-wide view, while the public constructors build ordinary layout-inflated views.
 * enableZoom switches zooming and visibility together and reapplies the inherited transform
 * matrix.
 */
package kr.co.dalritec.blackcam.stream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kr.co.dalritec.blackcam.videoitem.ZoomableTextureView;

/**
 * CameraSurfaceView
 */

public class CameraSurfaceView extends ZoomableTextureView {
    private static  volatile  CameraSurfaceView uniqueInstance;       // 인스턴스

    private VideoStreamer.Camera mCamera;
    private VideoStreamer.CameraEx mCameraEx;

    /**
     * Private so that code outside this class can only get a view built without attributes through
     * getInstance.
     */
    private CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only forwards to the parent; note the height-then-width argument order.
     */
    @Override
    public void updateVideoDimens(int videoHeight, int videoWidth) {
        super.updateVideoDimens(videoHeight, videoWidth);
    }

    /**
     * Lazily creates one shared instance with double-checked locking. The volatile field makes the
     * published instance visible to other threads. It is built on the first caller's application
     * context, so it keeps no Activity alive; later contexts are ignored. Views built through the
     * public constructors are separate from this instance.
     */
    public static CameraSurfaceView getInstance(Context vContext) {
        if (uniqueInstance == null) {
            synchronized (CameraSurfaceView.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new CameraSurfaceView(vContext.getApplicationContext());
                }
            }
        }
        return uniqueInstance;
    }

    public void setCamera(VideoStreamer.Camera camera) {
        mCamera = camera;
    }

    public void setCameraEx(VideoStreamer.CameraEx cameraEx) {
        mCameraEx = cameraEx;
    }

    /**
     * Creates a Camera with its default values only when none is held, then overwrites five
     * fields; a Camera passed earlier to setCamera(Camera) is changed in place, so its owner sees
     * the new values.
     */
    public void setCamera(int index, String nick, String ip, int port, int channel) {
        if(mCamera == null)
            mCamera = new VideoStreamer.Camera();
        mCamera.mSessionID = index;
        mCamera.mNick = nick;
        mCamera.mIP = ip;
        mCamera.mPort = port;
        mCamera.mChannel = channel;
    }

    /**
     * Same lazy creation for CameraEx: localip goes to mIntIP and globalip to mExtIP.
     */
    public void setCamera(int index, String nick, String localip, String globalip, String mac, int port, int channel) {
        if(mCameraEx == null)
            mCameraEx = new VideoStreamer.CameraEx();
        mCameraEx.mSessionID = index;
        mCameraEx.mNick = nick;
        mCameraEx.mIntIP = localip;
        mCameraEx.mExtIP = globalip;
        mCameraEx.mMAC = mac;
        mCameraEx.mPort = port;
        mCameraEx.mChannel = channel;
    }

    public VideoStreamer.Camera getCamera() {
        return mCamera;
    }

    public VideoStreamer.CameraEx getCameraEx() {
        return mCameraEx;
    }

    /**
     * initView receives the flag first, then the view is shown when zoom is on and removed from
     * layout (GONE) when off; setTransform applies the inherited mMatrix and invalidate requests a
     * redraw.
     */
    public void enableZoom(boolean isEnableZoom){
        initView(isEnableZoom);
        if(isEnableZoom){
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        setTransform(mMatrix);
        invalidate();
    }
}
