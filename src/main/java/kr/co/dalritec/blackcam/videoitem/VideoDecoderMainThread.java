/*
 * Sets up playback of a video URI onto a Surface by opening it in a MediaExtractor and starting a
 * MediaCodec decoder for its first track. init must run before anything else and reports whether a
 * decoder exists afterwards; close releases both objects and sets the end-of-stream flag, and init
 * also calls it on failure.
 */
package kr.co.dalritec.blackcam.videoitem;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Surface;

import java.io.IOException;

public class VideoDecoderMainThread extends Thread {

    private MediaCodec mDecoder;
    private MediaExtractor mExtractor;
    private boolean mEosReceived;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean init(final Context context, final Surface surface, final Uri videoUri) {
        // Clears the end-of-stream flag so a reused instance starts fresh after an earlier close.
        mEosReceived = false;

        try {
            mExtractor = new MediaExtractor();
            mExtractor.setDataSource(context, videoUri, null);

            if (mExtractor.getTrackCount() > 0) {
                // Only track 0 is selected and decoded, whatever its MIME type.
                MediaFormat format = mExtractor.getTrackFormat(0);
                String mime = format.getString(MediaFormat.KEY_MIME);
                mExtractor.selectTrack(0);

                mDecoder = MediaCodec.createDecoderByType(mime);
                try {
                    // Passing the Surface makes decoded frames render straight to it; a configure
                    // failure releases the extractor and decoder.
                    mDecoder.configure(format, surface, null, 0);
                } catch (IllegalStateException e) {
                    close();
                    return false;
                }

                mDecoder.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            close();
            return false;
        }

        // A source with no track leaves no decoder.
        return mDecoder != null;
    }

    public void close() {
        // Setting the flag here marks the stream ended even if no frame was reached.
        mEosReceived = true;
        // release also stops a started decoder.
        if (mDecoder != null) {
            mDecoder.release();
            mDecoder = null;
        }
        if (mExtractor != null) {
            mExtractor.release();
            mExtractor = null;
        }
    }
}
