/*
 * Checks that VideoDecoderMainThread.init finds the video track of a URI and configures a decoder
 * for it onto the given Surface, using Robolectric's shadow MediaExtractor and MediaCodec. video
 * registers both the track and a decoder whose onConfigured records the format and surface into
 * configured, or throws to refuse the format. init must return true in the first case, and false
 * both for a refusing decoder and for a URI with no registered track.
 */
package kr.co.dalritec.blackcam.videoitem;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** VideoDecoderMainThread.init, with the host's extractor track and decoder. */
@RunWith(RobolectricTestRunner.class)
public class VideoDecoderMainThreadTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled in pairs, format then surface, by each decoder that accepts its format. Indexes 0 and
     * 1 therefore belong to the AVC init.
     */
    private final List<Object> configured = new ArrayList<>();

    /** A video file of one track of that type, and a decoder for it that may refuse the format. */
    private Uri video(String mime, boolean refuses) {
        Uri uri = Uri.parse("file:///sdcard/video." + mime.replace('/', '.'));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, uri), MediaFormat.createVideoFormat(mime, 1280, 720), new byte[16]);
        // Input and output buffers are 1024 bytes. process does nothing, as only the setup is
        // checked here.
        ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(1024, 1024, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                if (refuses) {
                    // Throwing here makes configuring fail, which init has to report as false.
                    throw new IllegalStateException("format refused");
                }
                configured.add(format);
                configured.add(surface);
            }
        }));
        return uri;
    }

    @Test
    public void initSetsADecoderUpFromTheVideoUriOntoTheSurfaceOrFailsWhenRefusedOrMissing() {
        // The Surface only needs to be identifiable, to check that the decoder was given this same
        // object. It is released at the end.
        Surface surface = new Surface(new SurfaceTexture(0));
        assertTrue(new VideoDecoderMainThread().init(app, surface, video(MediaFormat.MIMETYPE_VIDEO_AVC, false)));
        assertEquals(1280, ((MediaFormat) configured.get(0)).getInteger(MediaFormat.KEY_WIDTH));
        assertSame(surface, configured.get(1));
        assertFalse(new VideoDecoderMainThread().init(app, surface, video(MediaFormat.MIMETYPE_VIDEO_HEVC, true)));
        // No track was registered for this URI, so init fails before any decoder is involved.
        assertFalse(new VideoDecoderMainThread().init(app, surface, Uri.parse("file:///sdcard/missing.mp4")));
        surface.release();
    }
}
