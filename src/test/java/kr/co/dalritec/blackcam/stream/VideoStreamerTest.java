/*
 * Exercises VideoStreamer against a Robolectric MediaCodec that decodes H.264, records each
 * MediaFormat it is configured with and copies every input buffer it is fed. The tests check that
 * initialize splits the SPS/PPS bytes at their second start code into csd-0 and csd-1. They also
 * check that frames pushed after initialize reach the codec, that pause holds frames and resume
 * drops them, and that a resume racing the thread's wait still wakes it. The last two check that
 * cameras sort and serialize, and that bad input or a missing surface is refused.
 */
package kr.co.dalritec.blackcam.stream;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.TextureView;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stream.VideoStreamer.StreamingThread;
import kr.co.dalritec.blackcam.stream.VideoStreamer.VideoType;

/** VideoStreamer: the SPS/PPS split, its refusals, and the decode thread with pause/resume. */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamerTest {

    /** A 4-byte start code, a lone 0 before a 1 (no start code), then a 3-byte start code at 7. */
    private static final byte[] SPS_PPS = {0, 0, 0, 1, 0x67, 0, 1, 0, 0, 1, 0x68, (byte) 0xce};
    /**
     * One frame with a 4-byte start code; the decoder should receive exactly these eight bytes.
     */
    private static final byte[] FRAME = {0, 0, 0, 1, 0x41, (byte) 0x9a, 2, 4};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by the codec's threads and read by the test thread, hence the copy-on-write lists.
     */
    private final List<ByteBuffer> decoded = new CopyOnWriteArrayList<>();
    private final List<MediaFormat> configured = new CopyOnWriteArrayList<>();

    @Before
    public void addDecoder() {
        // Registered before each test so that every VideoStreamer here finds an AVC decoder. The
        // two 4096 figures are the codec's input and output buffer sizes.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        // The input is copied so the recorded bytes do not change if the codec
                        // reuses its buffer. flip leaves the copy ready to compare with
                        // ByteBuffer.wrap(FRAME).
                        decoded.add(ByteBuffer.allocate(in.remaining()).put(in).flip());
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        configured.add(format);
                    }
                }));
    }

    private TextureView viewWithTexture() {
        TextureView view = new TextureView(app);
        // initialize needs a TextureView that already has a SurfaceTexture; without one it
        // refuses, as the last test shows.
        view.setSurfaceTexture(new SurfaceTexture(0));
        return view;
    }

    @Test
    public void splitsSpsPpsAndDecodesFramesUntilPaused() throws Exception {
        VideoStreamer streamer = new VideoStreamer(app);
        assertFalse(streamer.pushVideoFrame(FRAME, VideoType.H264));  // no decode thread yet
        assertTrue(streamer.initialize(1280, 720, SPS_PPS, viewWithTexture(), true));
        MediaFormat format = configured.get(0);
        assertEquals(720, format.getInteger(MediaFormat.KEY_HEIGHT));
        // csd-0 is bytes 0 to 6, from the first start code up to the 3-byte one at index 7, so the
        // lone 0 followed by 1 stays inside it. csd-1 is bytes 7 to 11.
        assertEquals(ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x67, 0, 1}), format.getByteBuffer("csd-0"));
        assertEquals(ByteBuffer.wrap(new byte[]{0, 0, 1, 0x68, (byte) 0xce}), format.getByteBuffer("csd-1"));

        // initialize can return before the decode thread reaches its loop, so the test waits for
        // STATUS_RUNNING before pushing a frame.
        assertTrue(Screens.idleUntil(() -> streamer.getStreamerStatus() == StreamingThread.STATUS_RUNNING, 2000));
        assertTrue(streamer.pushVideoFrame(FRAME, VideoType.H264));
        assertTrue(Screens.idleUntil(() -> decoded.size() == 1, 2000));
        assertEquals(ByteBuffer.wrap(FRAME), decoded.get(0));

        streamer.pauseStreaming();
        assertEquals(StreamingThread.STATUS_PAUSED, streamer.getStreamerStatus());
        // The two sleeps give the thread time to notice the pause, and then the time it would need
        // to decode the frame if it ignored the pause. They are time margins, not synchronization.
        Thread.sleep(50);
        streamer.pushVideoFrame(FRAME, VideoType.H264);
        Thread.sleep(100);
        assertEquals(1, decoded.size());  // held while paused
        // The held frame stays queued in mDecodeFrameBufferList, which the test reads directly
        // from the same package.
        assertEquals(1, streamer.mDecodeFrameBufferList.size());

        streamer.resumeStreaming();
        assertEquals(StreamingThread.STATUS_RUNNING, streamer.getStreamerStatus());
        assertTrue(Screens.idleUntil(() -> streamer.mDecodeFrameBufferList.isEmpty(), 2000));
        assertEquals(1, decoded.size());  // and dropped on resume
        streamer.pushVideoFrame(FRAME, VideoType.H264);
        assertTrue(Screens.idleUntil(() -> decoded.size() == 2, 2000));
        streamer.uninitialize();
    }

    @Test
    public void aResumeBeforeTheLoopWaitsStillWakesIt() throws Exception {
        VideoStreamer streamer = new VideoStreamer(app);
        assertTrue(streamer.initialize(1280, 720, SPS_PPS, viewWithTexture(), true));
        assertTrue(Screens.idleUntil(() -> streamer.getStreamerStatus() == StreamingThread.STATUS_RUNNING, 2000));
        // mDecodeFrameThread is private, so reflection fetches the thread whose monitor the decode
        // loop uses.
        Field field = VideoStreamer.class.getDeclaredField("mDecodeFrameThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(streamer);
        synchronized (thread) {  // holds the loop between its pause check and its wait
            streamer.pauseStreaming();
            // BLOCKED means the loop has seen the pause and is waiting to enter the monitor this
            // test holds. The resume on the next line therefore runs before the loop can start
            // waiting.
            assertTrue(Screens.idleUntil(() -> thread.getState() == Thread.State.BLOCKED, 2000));
            streamer.resumeStreaming();
        }
        // TIMED_WAITING shows the loop is back in its timed poll, rather than in a wait that would
        // need another notify to end.
        assertTrue(Screens.idleUntil(() -> thread.getState() == Thread.State.TIMED_WAITING, 2000));  // polling again
        streamer.pushVideoFrame(FRAME, VideoType.H264);
        assertTrue(Screens.idleUntil(() -> decoded.size() == 1, 2000));
        streamer.uninitialize();
    }

    @Test
    public void camerasSortBySessionAndSerialize() throws Exception {
        VideoStreamer.Camera second = new VideoStreamer.Camera("b", "10.0.0.2", 8000, 1);
        VideoStreamer.Camera first = new VideoStreamer.Camera("a", "10.0.0.1", 8000, 1);
        // first keeps its constructed session ID, which the sort places ahead of 2.
        second.mSessionID = 2;
        List<VideoStreamer.Camera> cameras = Arrays.asList(second, first);
        cameras.sort(first.SESSION_ID_COMPARATOR);
        assertEquals(Arrays.asList(first, second), cameras);
        VideoStreamer.CameraEx secondEx = new VideoStreamer.CameraEx();
        VideoStreamer.CameraEx firstEx = new VideoStreamer.CameraEx();
        secondEx.mSessionID = 2;
        List<VideoStreamer.CameraEx> camerasEx = Arrays.asList(secondEx, firstEx);
        camerasEx.sort(firstEx.SESSION_ID_COMPARATOR);
        assertEquals(Arrays.asList(firstEx, secondEx), camerasEx);
        // writeObject throws NotSerializableException if either class, or any field it holds,
        // cannot be serialized, and that fails the test.
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(first);  // as an Intent extra does
        out.writeObject(firstEx);
    }

    @Test
    public void refusesOneStartCodeAndAMissingSurface() {
        VideoStreamer streamer = new VideoStreamer(app);
        // streamer is refused here before any codec is set up, which is why the same object is
        // reused on the next line.
        assertFalse(streamer.initialize(1280, 720, SPS_PPS, null, true));  // never given a view
        // These bytes hold only one start code, so there is no second one to split the SPS from
        // the PPS, and initialize returns false.
        assertFalse(streamer.initialize(1280, 720, new byte[]{0, 0, 0, 1, 0x67, 0, 1, 0x68}, viewWithTexture(), true));
        assertFalse(new VideoStreamer(app).initialize(1280, 720, SPS_PPS, new TextureView(app), true));  // no SurfaceTexture
        assertTrue(configured.isEmpty());
        // -1 is the status of a streamer whose decode thread was never started.
        assertEquals(-1, streamer.getStreamerStatus());
    }
}
