/*
 * Decodes an H.264 stream with a MediaCodec decoder that renders straight onto a TextureView.
 * initialize takes the frame size and a configuration frame, splits that frame at its first two
 * start codes into csd-0 and csd-1, builds the decoder on the view's SurfaceTexture and starts or
 * resumes one StreamingThread. pushVideoFrame puts incoming frames on a bounded queue; the thread
 * takes at most one frame each 15 ms, feeds it to the decoder and renders the output. Pausing and
 * resuming go through the isWait flag and a one-permit semaphore, both static locks being shared
 * by every VideoStreamer.
 */
package kr.co.dalritec.blackcam.stream;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;

public class VideoStreamer {
    public enum VideoType {
        H264,
        MJPEG
    }

    /**
     * Queue capacity; once 120 frames wait, pushVideoFrame blocks until the thread takes one.
     */
    private static final int BUFFER_SIZE = 120;
    /**
     * Static, so decoder creation and release are serialised across all streamers, not just within
     * one.
     */
    private static final Object mSyncMediaCodec = new Object();
    /**
     * Static single permit held by the decoding loop for one whole iteration; pauseThread and
     * resumeThread also take it, so they change isWait only between iterations, and this applies
     * across every streamer's thread.
     */
    private static final Semaphore mSemaphore = new Semaphore(1);
    /**
     * Minimum gap in milliseconds between frames taken from the queue, capping input near 66
     * frames per second (1000 / 15 ≈ 66.7).
     */
    private final int mInterval = 15;

    private Context mContext;
    public BlockingQueue<byte[]> mDecodeFrameBufferList;

    private StreamingThread mDecodeFrameThread;

    /**
     * Time of the last frame taken, written by the decoding thread.
     */
    public long mLastRenderTime;
    private MediaCodec mDecoder;
    private int mWidth;
    private int mHeight;
    private byte[] mSFrame;
    private TextureView mSurface;
    private Surface mOutputSurface;

    public VideoStreamer(Context vContext) {
        mContext = vContext;
        mDecodeFrameBufferList = new ArrayBlockingQueue<byte[]>(BUFFER_SIZE);
    }


    /**
     * A non-positive size or null frame or surface keeps the previous value, so a later call can
     * pass 0 or null to reuse them. Returns false if any is still missing, if fewer than two start
     * codes are found, or if building the decoder fails. With reInit false no decoder is built;
     * only the thread is started or resumed.
     */
    public boolean initialize(int vWidth, int vHeight, byte[] vSFrame, TextureView vSurface,
                              boolean reInit) {
        if (vWidth > 0) {
            mWidth = vWidth;
        }
        if (vHeight > 0) {
            mHeight = vHeight;
        }
        if (vSFrame != null) {
            mSFrame = vSFrame;
        }

        if (vSurface != null) {
            mSurface = vSurface;
        }

        if (mSFrame == null || mSurface == null || mWidth <= 0 || mHeight <= 0) {
            Crashlytics.logException(new Exception("mSFrame,mSurface may null "));
            return false;
        }

        // Example: for bytes 00 00 00 01 xx 00 00 01 yy the list is [0, 5], so csd-0 covers
        // offsets 0 to 4 and csd-1 covers offset 5 to the end.
        ArrayList<Integer> nalUnits = indexOfNalUnit(mSFrame, 0);
        if (nalUnits.size() < 2) {
            Crashlytics.logException(new Exception("nalUnits.size() < 2"));
            return false;
        }

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
        format.setByteBuffer("csd-0", ByteBuffer.wrap(mSFrame, nalUnits.get(0), nalUnits.get(1) - nalUnits.get(0)));
        format.setByteBuffer("csd-1", ByteBuffer.wrap(mSFrame, nalUnits.get(1), mSFrame.length - nalUnits.get(1)));

        // Asks for input buffers of at least 2 MiB (2 * 1024 * 1024 = 2097152 bytes) per frame.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 2 * 1024 * 1024);
        format.setLong(MediaFormat.KEY_DURATION, Integer.MAX_VALUE);

        if (reInit) {
            try {
                // The old decoder and output Surface are released before new ones are made, so
                // only one pair is held at a time.
                decoderRelease();

                synchronized (mSyncMediaCodec) {
                    mDecoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    SurfaceTexture surfaceTexture = mSurface.getSurfaceTexture();
                    mOutputSurface = new Surface(surfaceTexture);
                    mDecoder.configure(format, mOutputSurface, null, 0);
                    mDecoder.start();
                }
            } catch (Exception ex) {
                // Releases whatever was partly built, so the next initialize starts from no
                // decoder.
                decoderRelease();
                Crashlytics.logException(new Exception("decorder configure failed "));
                Crashlytics.logException(ex);

                return false;
            }
        }

        // The thread is created only once; later calls resume it, which has effect only while it
        // is paused.
        if (mDecodeFrameThread != null) {
            resumeStreaming();
        } else {
            mDecodeFrameThread = new StreamingThread();
            mDecodeFrameThread.start();
        }

        return true;
    }

    /**
     * The thread is paused, not stopped, so a later initialize can resume it; the decoder and
     * Surface are freed. The view is then hidden and shown again, ending visible.
     */
    public void uninitialize() {
        if (mDecodeFrameThread != null) {
            mDecodeFrameThread.pauseThread();
        }

        decoderRelease();

        if (mSurface != null) {
            mSurface.setVisibility(View.GONE);
            mSurface.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A stop that throws IllegalStateException is printed and release still runs in the finally
     * block; both fields end null, so further calls do nothing.
     */
    public void decoderRelease() {
        synchronized (mSyncMediaCodec) {
            if (mDecoder != null) {
                try {
                    mDecoder.stop();
                } catch (IllegalStateException ie) {
                    ie.printStackTrace();
                } finally {
                    mDecoder.release();
                    mDecoder = null;
                }
            }
            if (mOutputSurface != null) {
                mOutputSurface.release();
                mOutputSurface = null;
            }
        }
    }

    /**
     * Returns false when no thread exists yet or when put is interrupted (the queue is then
     * emptied). MJPEG only shows a toast and returns true. For H.264, vFrame must hold at least
     * six bytes for the index check below.
     */
    public boolean pushVideoFrame(byte[] vFrame, VideoType vType) {
        if (vType == VideoType.H264) {
            if (mDecodeFrameThread == null) {
                return false;
            }
            try {
                // When bytes 4 and 5 equal 0x41 and 0x88 and at least 60 frames wait, the backlog
                // is dropped so this frame is next in line.
                if (vFrame[4] == 0x41 && vFrame[5] == (byte) 0x88) {
                    if (mDecodeFrameBufferList.size() >= 60) {
                        mDecodeFrameBufferList.clear();
                    }
                }
                mDecodeFrameBufferList.put(vFrame);
            } catch (InterruptedException e) {
                mDecodeFrameBufferList.clear();
                return false;
            }
        } else if (vType == VideoType.MJPEG) {
            Toast.makeText(mContext, "notice_current_not_support", Toast.LENGTH_LONG).show();
        }

        return true;
    }

    /**
     * Records the index of the first zero of each run of two or more zero bytes followed by a 1.
     * Worked on 00 00 00 01 xx 00 00 01: at index 3 cnt is 3, adding 0; at index 7 cnt is 2,
     * adding 5. A single zero before 1 is not counted, and an empty array gives an empty list.
     */
    private ArrayList<Integer> indexOfNalUnit(byte[] vSource, int vSearch) {
        int len = vSource.length;
        ArrayList<Integer> nalUnits = new ArrayList<Integer>();

        if (len < 1) {
            return nalUnits;
        }

        int cnt = 0;
        for (int i = 0; i < len; i++) {
            switch (vSource[i]) {
                case 0:
                    ++cnt;
                    break;
                case 1:
                    if (cnt > 1) {
                        nalUnits.add(i - cnt);
                    }
                    cnt = 0;
                    break;
                default:
                    cnt = 0;
                    break;
            }
        }

        return nalUnits;
    }

    /**
     * Acts only on a running thread; queued frames are dropped so they are not decoded after a
     * resume.
     */
    public void pauseStreaming() {
        if (mDecodeFrameThread != null && mDecodeFrameThread.getStatus() == StreamingThread.STATUS_RUNNING) {
            mDecodeFrameThread.pauseThread();
            mDecodeFrameBufferList.clear();
        }
    }

    /**
     * Only a paused thread is resumed; a stopped or running one is left as is.
     */
    public void resumeStreaming() {
        if (mDecodeFrameThread != null && mDecodeFrameThread.getStatus() == StreamingThread.STATUS_PAUSED) {
            mDecodeFrameThread.resumeThread();
        }
    }

        /**
         * Returns -1 when no thread exists, else one of the StreamingThread status values.
         */
        public int getStreamerStatus() {
        if (mDecodeFrameThread != null) {
            return mDecodeFrameThread.getStatus();
        } else {
            return -1;
        }
    }

    /**
     * Inner class, so it reads the enclosing streamer's decoder, queue and render time directly.
     */
    public class StreamingThread extends Thread {
        public static final int STATUS_RUNNING = 2;
        public static final int STATUS_PAUSED = 1;
        public static final int STATUS_STOPPED = 0;

        int mThreadStatus = STATUS_STOPPED;
        boolean isWait;

        StreamingThread() {
            // A thread created but not yet running reports paused; run sets it to running.
            mThreadStatus = STATUS_PAUSED;
        }

        /**
         * Taking the semaphore waits for the loop to finish its current iteration; the loop then
         * parks at its isWait check. The status becomes PAUSED even if the acquire is interrupted.
         */
        public void pauseThread() {
            try {
                mSemaphore.acquire();
                synchronized (this) {
                    isWait = true;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mSemaphore.release();
                mThreadStatus = STATUS_PAUSED;
            }
        }

        /**
         * notifyAll wakes the thread from wait(); it then empties the queue and marks the next
         * frame as codec configuration.
         */
        public void resumeThread() {
            try {
                mSemaphore.acquire();
                synchronized (this) {
                    isWait = false;
                    notifyAll();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mSemaphore.release();
                mThreadStatus = STATUS_RUNNING;
            }
        }

        /**
         * The interrupt also breaks a wait() in progress; with isWait false the thread leaves its
         * park loop and the outer loop ends on STOPPED.
         */
        public void stopThread() {
            synchronized (this) {
                isWait = false;
                interrupt();
            }
            mThreadStatus = STATUS_STOPPED;
        }

        public int getStatus() {
            return mThreadStatus;
        }

        @Override
        public void run() {
            // Returns at once when no decoder exists, leaving the status at paused.
            mDecodeFrameBufferList.clear();
            if (null == mDecoder) {
                return;
            }

            ByteBuffer[] DecodeInputBuffers = null;
            {
                // Before Lollipop, input buffers come from the array fetched here and again per
                // frame, as initialize may replace the decoder. From Lollipop on, getInputBuffer
                // is called per index.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    DecodeInputBuffers = mDecoder.getInputBuffers();
                }
            }
            MediaCodec.BufferInfo DecodeBufferInfo = new MediaCodec.BufferInfo();

            mThreadStatus = STATUS_RUNNING;
            // True at start and after each resume, so the first frame queued afterwards carries
            // the codec-config flag.
            boolean decoderInputVideoStarted = true;

            while (!Thread.currentThread().interrupted() && mThreadStatus != STATUS_STOPPED) {
                try {
                    mSemaphore.acquire();

                    final long now = System.currentTimeMillis();
                    final long elapsed = now - mLastRenderTime;

                    // Example: with the last frame at 1000 ms, a check at 1010 gives elapsed 10,
                    // not above 15, so the thread sleeps; at 1016 elapsed is 16 and a frame is
                    // taken.
                    if (mDecodeFrameBufferList.size() > 0 && elapsed > mInterval) {
                        byte[] frame = mDecodeFrameBufferList.take();
                        mLastRenderTime = now;
                        int inputIndex;
                        // Retries every 50 ms (50000 µs) until the decoder offers an input buffer;
                        // the semaphore stays held, so a pause waits for this.
                        while ((inputIndex = mDecoder.dequeueInputBuffer(50000)) < 0) {

                        }

                        if (inputIndex >= 0) {
                            ByteBuffer inputBuffer = null;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                DecodeInputBuffers = mDecoder.getInputBuffers();
                                inputBuffer = DecodeInputBuffers[inputIndex];
                            } else {
                                inputBuffer = mDecoder.getInputBuffer(inputIndex);
                            }

                            // The first clear readies the whole buffer for put; the second sets
                            // position back to 0 so the decoder reads the frame from offset 0 with
                            // size frame.length.
                            inputBuffer.clear();
                            try {
                                inputBuffer.put(frame, 0, frame.length);
                            } catch (IllegalStateException ie) {
                                // ends the decoding loop
                                break;
                            }
                            inputBuffer.clear();
                            int flags = 0;
                            if (decoderInputVideoStarted) {
                                flags = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                                decoderInputVideoStarted = false;
                            } else {
                                flags = 0;
                            }

                            mDecoder.queueInputBuffer(inputIndex, 0, frame.length, 0, flags);

                            // One output poll per input frame with a 10 ms wait; status codes are
                            // ignored and decoded buffers wait for a later poll.
                            int outputIndex = mDecoder.dequeueOutputBuffer(DecodeBufferInfo, 10000);
                            switch (outputIndex) {
                                case MediaCodec.INFO_TRY_AGAIN_LATER:
                                    break;
                                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:

                                    break;
                                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:

                                    break;
                                default:
                                    if (outputIndex >= 0) {
                                        // Frames queued with the codec-config flag are released
                                        // without rendering; others are drawn to the Surface.
                                        mDecoder.releaseOutputBuffer(outputIndex, flags == 0 ? true : false);
                                    }
                            }
                        }
                    } else {
                        // nothing to render yet: wait briefly, then check for a pause request
                        Thread.sleep(5);
                        throw new InterruptedException();
                    }
                } catch (InterruptedException e) {
                    // falls through to the pause check
                } catch (NullPointerException ne) {
                    // falls through to the pause check
                } catch (IllegalStateException ie) {
                    // falls through to the pause check
                } finally {
                    // Released after every iteration so pauseThread and resumeThread can get in
                    // between frames.
                    mSemaphore.release();
                }

                // Parks while paused; after waking, stale frames are dropped and the next frame
                // goes in as codec configuration.
                while (isWait) {
                    synchronized (this) {
                        try {
                            // isWait is read again under the lock, so a resume that came in
                            // after the check above is not missed.
                            if (isWait) {
                                wait();
                            }
                            mDecodeFrameBufferList.clear();
                            decoderInputVideoStarted = true;
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }

            // The queue is emptied when the loop ends.
            mDecodeFrameBufferList.clear();
        }
    }

    /**
     * Serializable connection record; the no-argument constructor fills placeholder values and
     * mSessionID starts at 1 in either constructor.
     */
    public static class Camera implements Serializable {
        public int mSessionID = 1;
        public String mNick;
        public String mIP;
        public int mPort;
        public int mChannel;

        public Camera() {
            mNick = "Unknown";
            mIP = "0.0.0.0";
            mPort = 8000;
            mChannel = 1;
        }

        public Camera(String nick, String ip, int port, int channel) {
            mNick = nick;
            mIP = ip;
            mPort = port;
            mChannel = channel;
        }

        @Override
        public String toString() {
            return "mSessionID=" + mSessionID
                    + "\nmNick=" + mNick
                    + "\nmIP=" + mIP
                    + "\nmPort=" + mPort
                    + "\nmChannel=" + mChannel;
        }

        /**
         * Orders cameras by ascending mSessionID; Integer.compare avoids the overflow a
         * subtraction could give.
         */
        public static final Comparator<Camera> SESSION_ID_COMPARATOR = new Comparator<Camera>() {
            @Override
            public int compare(Camera object1, Camera object2) {
                return Integer.compare(object1.mSessionID, object2.mSessionID);
            }
        };
    }

    /**
     * Extended record with separate internal and external addresses and a MAC; mSessionID starts
     * at 0 and toString labels it mIndex.
     */
    public static class CameraEx implements Serializable {
        public int mSessionID;
        public String mNick;
        public String mIntIP;
        public String mExtIP;
        public String mMAC;
        public int mPort;
        public int mChannel;

        @Override
        public String toString() {
            return "mIndex=" + mSessionID
                    + "\nmNick=" + mNick
                    + "\nmIntIP=" + mIntIP
                    + "\nmExtIP=" + mExtIP
                    + "\nmMAC=" + mMAC
                    + "\nmPort=" + mPort
                    + "\nmChannel=" + mChannel;
        }

        /**
         * Same ascending mSessionID ordering as Camera.
         */
        public static final Comparator<CameraEx> SESSION_ID_COMPARATOR = new Comparator<CameraEx>() {
            @Override
            public int compare(CameraEx object1, CameraEx object2) {
                return Integer.compare(object1.mSessionID, object2.mSessionID);
            }
        };
    }
}
