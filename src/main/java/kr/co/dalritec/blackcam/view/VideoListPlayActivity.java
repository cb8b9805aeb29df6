/*
 * Plays recorded video files from a connected camera device, one entry at a time from a list
 * passed in the intent. init asks the device for the play list of the chosen category. The play
 * list reply copies file info into each list item and, half a second later, requests playback of
 * the selected position. The replies that follow (init frame, video frames, start, pause, resume,
 * stop, channel switch) drive the decoder and the overlay controls. The network callback and the
 * UI handlers share mVideoPosition, mPlayTime, mTime and mIsStreamStart. Changing files sends a
 * stop request, uninitializes the decoder, then sends a start request.
 */
package kr.co.dalritec.blackcam.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.item.ListItem;
import kr.co.dalritec.blackcam.stream.CameraSurfaceView;
import kr.co.dalritec.blackcam.stream.VideoStreamer;
import kr.co.dalritec.blackcam.util.ComputableDate;

import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.hids.BlackCamSettings;
import net.dalritec.hids.BlackCamStream;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

/**
 * All four SurfaceTextureListener callbacks are empty; frames reach the screen through the view
 * handed to VideoStreamer.initialize.
 */
public class VideoListPlayActivity extends SCNetActivity implements TextureView.SurfaceTextureListener {

    RelativeLayout mRlOverLay;
    RelativeLayout mRlCameraSurfaceViewArea;
    CameraSurfaceView mCameraSurfaceView;
    ImageView mIvPlay;
    ImageView mIvChange;
    ImageView mIvList;
    ImageView mIvVideoDown;
    ImageView mIvPrev;
    ImageView mIvNext;
    TextView mTvId;
    ImageView mIvChangeText;
    TextView mTvPlayTime;
    TextView mTvTime;
    SeekBar mSeekBar;

    CustomApplication mCustomApplication;
    VideoStreamer mVideoStreamer;
    /**
     * Items from the "playall" extra; the index matches mVideoPosition and the order of files in
     * the play list reply.
     */
    ArrayList<ListItem> mArray;
    /**
     * Set from the init frame, then moved forward locally by selectNextChannel before a switch
     * request is sent.
     */
    BlackCamStream.Channel mCurrentChannel;
    /**
     * Channels the current file offers, taken from the init frame; null until the first init frame
     * arrives.
     */
    List<BlackCamStream.Channel> mChannelList;
    /**
     * Index into mArray of the file being played; -1 if the intent has no "position" extra.
     */
    int mVideoPosition;

    ComputableDate mComputableDate;

    boolean mIsStreamStart = false;     // 현재 보고 있는 것이(비디오?) 재생중에 있는지 확인하는 변수
    boolean mIsFirstFrameCheck = false;  // 첫번째 프레임이 들어왔는지 확인하는 변수
    boolean mIsAttach;  // attach가 되었는지 확인하는 변수
    /**
     * Set when the next-button handler starts and cleared at the end of nextVideo, so the check
     * inside the handler is true whenever it is reached.
     */
    boolean mIsNextBtnClick = false;

    int mCurrentTime;   // seekbar에서 사용할 변수
    /**
     * Total play time of the current file in milliseconds, from the start reply; the "%02d:%02d"
     * formatting divides by 60000 and 1000.
     */
    int mTime;
    /**
     * Time of the latest video frame in milliseconds; compared with mTime on ptsStopped to detect
     * the end of a file.
     */
    int mPlayTime;

    /**
     * Category string from the intent that selects the play list option sent in init.
     */
    String mOption;

    /**
     * Fade-out applied when the overlay is hidden; replaced with a fresh instance after each use.
     */
    AlphaAnimation mAnimation;

    /**
     * Pending hide of the overlay, rebuilt by every playerGone call together with mHandler.
     */
    private Runnable mRunnable;
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view with findViewById.
        setContentView(R.layout.activity_play_video_land);
        Log.d("yot132","video list play activity called");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // init sends the play list request, so playback starts from its reply and not from here.
        init();

        // 화면을 가로 모드로 바꿔준다.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // 2초 후 센서 방향을 따르도록 바꿔준다.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After two seconds on a background thread the forced landscape is relaxed to
                    // follow the sensor.
                    Thread.sleep(2000);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void init(){
        mIvVideoDown = (ImageView) findViewById(R.id.ivVideoDown);

        mRlOverLay = (RelativeLayout) findViewById(R.id.rlOverLay);
        mRlCameraSurfaceViewArea = (RelativeLayout) findViewById(R.id.rlSurfaceViewArea);
        mCameraSurfaceView = (CameraSurfaceView) findViewById(R.id.svCameraSurface);

        mIvPlay = (ImageView) findViewById(R.id.ivPlay);
        mIvChange = (ImageView) findViewById(R.id.ivChange);
        mIvList = (ImageView) findViewById(R.id.ivList);
        mIvPrev = (ImageView) findViewById(R.id.ivPrev);
        mIvNext = (ImageView) findViewById(R.id.ivNext);

        mTvId = (TextView) findViewById(R.id.tvId);
        mIvChangeText = (ImageView) findViewById(R.id.ivChangeText);
        mTvPlayTime = (TextView) findViewById(R.id.tvPlayTime);
        mTvTime = (TextView) findViewById(R.id.tvTime);

        mSeekBar = (SeekBar) findViewById(R.id.seekBar);

        mCustomApplication = (CustomApplication) getApplication();
        Intent intent = getIntent();
        // The default -1 is kept when the extra is missing.
        mVideoPosition = intent.getIntExtra("position",-1);
        mArray = (ArrayList<ListItem>) intent.getSerializableExtra("playall");
        mComputableDate = new ComputableDate();

        mVideoStreamer = new VideoStreamer(getApplicationContext());
        mVideoStreamer.pushVideoFrame(null, VideoStreamer.VideoType.H264);

        mAnimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        mAnimation.setDuration(1000); // duration

        // The listener callbacks do nothing; this only registers them.
        mCameraSurfaceView.setSurfaceTextureListener(this);

        mOption = intent.getStringExtra("option");

        OverLayoutClickListener();

        // Each known option string maps to the enum of the same name. Any other string is only
        // logged, and the request is still sent with no option set.
        BlackCamSettings.PlayListRequest.Builder req = BlackCamSettings.PlayListRequest.newBuilder();

        if(mOption.equals("all")){
            req.setOption(BlackCamSettings.PlayListRequest.Option.all);
        }else if(mOption.equals("camcorder")){
            req.setOption(BlackCamSettings.PlayListRequest.Option.camcorder);
        }else if(mOption.equals("driving")){
            req.setOption(BlackCamSettings.PlayListRequest.Option.driving);
        }else if(mOption.equals("event")){
            req.setOption(BlackCamSettings.PlayListRequest.Option.event);
        }else if(mOption.equals("keep")){
            req.setOption(BlackCamSettings.PlayListRequest.Option.keep);
        }else if(mOption.equals("parking")){
            req.setOption(BlackCamSettings.PlayListRequest.Option.parking);
        }else{
            Log.d("yot132","#  #  #  ERROR : // option error");
        }

        // The reply arrives as playListRes in onResponse, which starts playback of mVideoPosition.
        mCustomApplication.request(req.build());

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself when it is
        // destroyed.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onAttaching() {
        Log.d("yot132","[Land]onAttaching() called");
    }

    @Override
    public void onAttached() {
        // On attach a start request with no file set is sent; the request naming the selected file
        // follows the play list reply.
        BlackCamStream.PTSStartRequest ptsStartRequest = BlackCamStream.PTSStartRequest.newBuilder().build();
        mCustomApplication.request(ptsStartRequest);
        Log.d("yot132","[Land] Attached called");
        mIsAttach = true;
    }

    @Override
    public void onAttachFailed() {
        // On a failed attach the connection screen is opened; this activity is not finished and
        // mIsAttach is cleared.
        Intent intent = new Intent(this,WiFiConnectedActivity.class);
        startActivity(intent);
        Log.d("yot132","[Land]onAttachFailed() called");
        mIsAttach = false;
    }

    @Override
    public void onDetach() {
        Log.d("yot132","[Land]onDetach() called");
    }

    @Override
    public void onResponse(MessageHeader msgHdr, byte[] msgBody) {

        // The packet type number in the header selects how the body is parsed; parse failures in
        // each case are only printed.
        BlackCamPacketType.PacketType mPacketType = BlackCamPacketType.PacketType.forNumber(msgHdr.mPacketType);

        switch (mPacketType){
            case videoFrame:
                try {
                    // Each frame is pushed to the decoder as H264. Receiving one marks the first
                    // frame as seen, which enables seek requests from the SeekBar.
                    BlackCamStream.VideoFrame videoFrame = BlackCamStream.VideoFrame.parseFrom(msgBody);

                    if(mVideoStreamer != null) {
                        mVideoStreamer.pushVideoFrame(videoFrame.getFrame().toByteArray(), VideoStreamer.VideoType.H264);
                    }
                    mIsFirstFrameCheck = true;
                    // Stored before the UI update, so the runnable shows the latest time even if
                    // several frames arrive before it runs.
                    mPlayTime = videoFrame.getTime();

                    runOnUiThread(new Runnable() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void run() {
                            // Example: mPlayTime 125000 gives 125000/60000 = 2 minutes and
                            // 125000/1000 % 60 = 5 seconds, shown as "02:05". Minutes wrap at 60.
                            mTvPlayTime.setText(String.format("%02d:%02d", mPlayTime/60000%60, mPlayTime/1000%60));
                            // Progress is in milliseconds, the same unit as the maximum set from
                            // mTime on ptsStartRes.
                            mSeekBar.setProgress(mPlayTime);
                        }
                    });
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case ptsStartRes:
                try {
                    Log.d("yot132", "ptsStartRes called");
                    BlackCamStream.PTSStartResponse ptsStartResponse = BlackCamStream.PTSStartResponse.parseFrom(msgBody);

                    // A failed start only logs; the icon, mIsStreamStart and mTime keep their old
                    // values.
                    if(BlackCamStream.PTSStartResponse.Result.failed == ptsStartResponse.getResult()){
                        Log.d("yot132","ptsstart failed");
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIvPlay.setBackgroundResource(R.drawable.selector_btn_pause);
                            }
                        });
                        // Marks playback as running, so the next play-button tap sends a pause
                        // request.
                        mIsStreamStart = true;
                        mTime = ptsStartResponse.getFile().getPlayTime();
                        // The maximum is the file's total play time in milliseconds, so frame
                        // times map straight onto progress.
                        mSeekBar.setMax(mTime);
                        Log.d("yot132","ptsstart succed");

                        runOnUiThread(new Runnable() {
                            @SuppressLint("DefaultLocale")
                            @Override
                            public void run() {
                                mTvTime.setText(String.format("%02d:%02d", mTime/60000%60, mTime/1000%60));
                                // The title shown is the name of the list item at the current
                                // position.
                                mTvId.setText(mArray.get(mVideoPosition).getmName());
                            }
                        });

                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                // Prev and next are enabled again after any ptsStartRes, even a failed or
                // unparsable one. They are also enabled again on ptsStopped. Views are touched on
                // the UI thread only.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIvNext.setEnabled(true);
                        mIvPrev.setEnabled(true);
                    }
                });
                break;
            case playListRes:
                try {
                    // The reply's files are matched to list items by index: the i-th file goes to
                    // the i-th item of mArray.
                    BlackCamSettings.PlayListResponse playlistResponse = BlackCamSettings.PlayListResponse.parseFrom(msgBody);

                    for(int i =0 ; i < mArray.size(); i++){
                        mArray.get(i).setFileInfo(playlistResponse.getFileList(i));
                    }

                    // 잠시 후 선택된 파일의 재생을 요청한다.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After a 500 ms pause on a background thread, playback of the
                                // file at mVideoPosition is requested with the file info set just
                                // above.
                                Thread.sleep(500);
                                BlackCamStream.PTSStartRequest ptsStartRequest
                                        = BlackCamStream.PTSStartRequest.newBuilder()
                                        .setFile(mArray.get(mVideoPosition).getFileInfo()).build();

                                mCustomApplication.request(ptsStartRequest);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case ptsStopped:
            {
                Log.d("yot132","mplayTime = "+mPlayTime+"  mTime = "+mTime);
                // A stop within 500 ms of the total time counts as the end of the file and
                // advances to the next one. Example: mTime 60000 and mPlayTime 59600 give 60100 >
                // 60000, so nextVideo runs. mPlayTime 59000 gives 59500, so it does not.
                if ((mPlayTime+500) > mTime) {
                    Log.d("yot132", "(mPlayTime +500) > mTime NextVideo called");
                    nextVideo();
                }
                // The stopped file's last frame time must not count for the ptsStopped that answers
                // a later stop.
                mPlayTime = 0;
                Log.d("yot132", "stopped called");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both arrows are enabled again after any stop, whether or not the list
                        // advanced.
                        mIvNext.setEnabled(true);
                        mIvPrev.setEnabled(true);
                    }
                });
                break;
            }
            case ptsResumeRes:
                try {
                    BlackCamStream.PTSResumeResponse ptsResumeResponse = BlackCamStream.PTSResumeResponse.parseFrom(msgBody);

                    // Only a successful resume switches the icon to pause and sets mIsStreamStart;
                    // a failure only logs.
                    if (BlackCamStream.PTSResumeResponse.Result.success == ptsResumeResponse.getResult()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIvPlay.setBackgroundResource(R.drawable.selector_btn_pause);
                            }
                        });
                        Log.d("yot132", "resume success");
                        mIsStreamStart = true;
                    } else {
                        Log.d("yot132","resume failed");
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }


                break;
            case ptsPauseRes:
                try {
                    BlackCamStream.PTSPauseResponse ptsPauseResonse = BlackCamStream.PTSPauseResponse.parseFrom(msgBody);
                    // Only a successful pause switches the icon to play and clears mIsStreamStart,
                    // so the next tap sends a resume request.
                    if (BlackCamStream.PTSPauseResponse.Result.success == ptsPauseResonse.getResult()) {
                        Log.d("yot132", "pause success");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIvPlay.setBackgroundResource(R.drawable.selector_btn_play);
                            }
                        });
                        mIsStreamStart = false;
                    } else {
                        Log.d("yot132", "pause failed");
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }


                break;
            case videoInitFrame:
                try {
                    Log.d("yot132", "ptsStartRes called");
                    BlackCamStream.VideoInitFrame videoInitFrame = BlackCamStream.VideoInitFrame.parseFrom(msgBody);

                    // The channel list of the new file replaces the old one; selectNextChannel
                    // walks this list.
                    mChannelList = new ArrayList<>();
                    mChannelList = videoInitFrame.getChannelsList();

                    // The decoder is initialized with a fixed 1280x720 size and the SPS/PPS bytes
                    // from the init frame, and renders into mCameraSurfaceView. This runs for
                    // every file, after the uninitialize done when files change.
                    mVideoStreamer.initialize(1280, 720, videoInitFrame.getSpspps().toByteArray(), mCameraSurfaceView, true);
                    mCurrentChannel = videoInitFrame.getChannel();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(mCurrentChannel == BlackCamStream.Channel.F){
                                mIvChangeText.setBackgroundResource(R.drawable.play_channel_f);
                            }else if(mCurrentChannel == BlackCamStream.Channel.R){
                                mIvChangeText.setBackgroundResource(R.drawable.play_channel_r);
                            }else if(mCurrentChannel == BlackCamStream.Channel.I){
                                mIvChangeText.setBackgroundResource(R.drawable.play_channel_i);
                            }
                        }
                    });

                    Log.d("yot132","mcurrent channel = "+mCurrentChannel);

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case ptsSwitchChannelRes:
                try {
                    BlackCamStream.PTSSwitchChannelResponse ptsSwitchChannelResponse = BlackCamStream.PTSSwitchChannelResponse.parseFrom(msgBody);

                    // On failure mCurrentChannel still holds the channel already chosen by
                    // selectNextChannel; only the log records the failure.
                    if(BlackCamStream.PTSSwitchChannelResponse.Result.failed == ptsSwitchChannelResponse.getResult()){
                        Log.d("yot132","switch failed");
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // mCurrentChannel was already advanced by selectNextChannel when the
                                // request was sent, so the icon shows the requested channel.
                                // Numbers other than 0, 1 and 2 show the F icon.
                                if(mCurrentChannel.getNumber() == BlackCamStream.Channel.F_VALUE){
                                    mIvChangeText.setBackgroundResource(R.drawable.play_channel_f);
                                }else if(mCurrentChannel.getNumber() == BlackCamStream.Channel.R_VALUE){
                                    mIvChangeText.setBackgroundResource(R.drawable.play_channel_r);
                                }else if(mCurrentChannel.getNumber() == BlackCamStream.Channel.I_VALUE){
                                    mIvChangeText.setBackgroundResource(R.drawable.play_channel_i);
                                }else{
                                    mIvChangeText.setBackgroundResource(R.drawable.play_channel_f);
                                }
                            }
                        });
                        Log.d("yot132","switch success");
                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case ptsSeekRes:
                try {
                    BlackCamStream.PTSSeekResponse ptsSeekResponse = BlackCamStream.PTSSeekResponse.parseFrom(msgBody);

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            case ptsStopRes:
                try {
                    BlackCamStream.PTSStopResponse ptsStopResponse = BlackCamStream.PTSStopResponse.parseFrom(msgBody);
                    // Only a successful stop resets the play icon and seek state; a failure only
                    // logs.
                    if(BlackCamStream.PTSStopResponse.Result.success == ptsStopResponse.getResult()){
                        // As on ptsStopped: a ptsStopped after this stop must not auto-advance.
                        mPlayTime = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIvPlay.setBackgroundResource(R.drawable.selector_btn_play);
                                // Clearing the flag stops seek requests until a frame of the next
                                // file arrives.
                                mIsFirstFrameCheck = false;
                            }
                        });
                    }else{
                        Log.d("yot132","pts stop failed");
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    public void selectNextChannel(){

        if(mChannelList == null || mChannelList.isEmpty()){
            return;
        }else{

            // 현재 채널을 찾지 못하면 두번째 채널로 넘어간다.
            int next = 1;
            for(int i = 0 ; i < mChannelList.size() ; i++){
                if(mCurrentChannel == mChannelList.get(i)){
                    next = i+1;
                    break;
                }
            }
            if(next >= mChannelList.size()){
                next = 0;
            }
            mCurrentChannel = mChannelList.get(next);
        }
    }

    /**
     * Registers every control handler. Each handler except the list button and long press restarts
     * the overlay hide timer through playerGone.
     */
    private void OverLayoutClickListener() {

        mCameraSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video toggles the overlay between shown and hidden.
                if(mRlOverLay.getVisibility() == View.GONE){
                    mRlOverLay.setVisibility(View.VISIBLE);
                }else{
                    mRlOverLay.setVisibility(View.GONE);
                }
                playerGone();
            }
        });

        // A long press only shows the overlay and consumes the event.
        mCameraSurfaceView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mRlOverLay.setVisibility(View.VISIBLE);
                return true;
            }
        });

        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsStreamStart chooses between pause and resume. The flag changes only when the
                // matching reply arrives, not here.
                if (mIsStreamStart) {
                    Log.d("yot132", "pause btn click!");
                    BlackCamStream.PTSPauseRequest ptsPauseRequest = BlackCamStream.PTSPauseRequest.newBuilder().build();
                    mCustomApplication.request(ptsPauseRequest);
                } else {
                    Log.d("yot132", "resume btn click!");
                    BlackCamStream.PTSResumeRequest ptsResumeRequest = BlackCamStream.PTSResumeRequest.newBuilder().build();
                    mCustomApplication.request(ptsResumeRequest);
                }
                playerGone();
            }
        });

        mIvVideoDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button does nothing but restart the hide timer.
                playerGone();
            }
        });

        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The channel is advanced before the size checks, so mCurrentChannel moves even
                // when no switch request is sent. A request goes out only when two or more
                // channels exist.
                selectNextChannel();

                if(mChannelList == null || mChannelList.size() == 0){
                    Log.d("yot132","mChannelList null point");
                }else if(mChannelList.size() == 1){
                    Toast.makeText(getApplicationContext(),"No video to replace.",Toast.LENGTH_SHORT).show();
                }else{
                    BlackCamStream.PTSSwitchChannelRequest ptsSwitchChannelRequest
                            = BlackCamStream.PTSSwitchChannelRequest.newBuilder().setChannel(mCurrentChannel).build();
                    mCustomApplication.request(ptsSwitchChannelRequest);
                }
                playerGone();
            }
        });

        mIvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing returns to the list screen without sending a stop request here; onPause
                // sends one.
                finish();
            }
        });

        mIvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first file a toast is shown and nothing is sent.
                if(mVideoPosition <= 0){
                    Toast.makeText(getApplicationContext(),"더 이상 파일이 없습니다.",Toast.LENGTH_SHORT).show();
                    return;
                }
                int prevPosition = mVideoPosition - 1;

                // Stop the current file, release the decoder, then start the previous file.
                // mVideoPosition changes only after the start request is built.
                BlackCamStream.PTSStopRequest ptsStopRequest = BlackCamStream.PTSStopRequest.newBuilder().build();
                mCustomApplication.request(ptsStopRequest);
                mVideoStreamer.uninitialize();

                BlackCamStream.PTSStartRequest ptsStartRequest = BlackCamStream.PTSStartRequest.newBuilder()
                        .setFile(mArray.get(prevPosition).getFileInfo()).build();
                mCustomApplication.request(ptsStartRequest);
                mVideoPosition = prevPosition;

                playerGone();

                // The button stays disabled until a ptsStartRes or ptsStopped reply enables it
                // again.
                mIvPrev.setEnabled(false);
            }
        });

        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mIsNextBtnClick = true;
                // At the last index a toast is shown and no stop or start is sent.
                if(mVideoPosition >= mArray.size() - 1){
                    Log.d("yot132","miv next called mArray.size");
                    Toast.makeText(getApplicationContext(),"더 이상 파일이 없습니다.",Toast.LENGTH_SHORT).show();
                    return;
                }

                if(mIsNextBtnClick){
                    nextVideo();
                    // Disabled until a ptsStartRes or ptsStopped reply enables it again.
                    mIvNext.setEnabled(false);
                }

            }
        });


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writing the progress back to the SeekBar stores the same value, and mCurrentTime
                // follows every change.
                mCurrentTime = seekBar.getProgress();
                mSeekBar.setProgress(mCurrentTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mCurrentTime = seekBar.getProgress();
                mSeekBar.setProgress(mCurrentTime);

                // A seek is sent both when a drag starts and when it ends, and only after a frame
                // of the current file has arrived. The seek time is the progress in milliseconds.
                if(mIsFirstFrameCheck){
                    BlackCamStream.PTSSeekRequest ptsSeekRequest = BlackCamStream.PTSSeekRequest.newBuilder()
                            .setSeekTime(mCurrentTime).build();
                    mCustomApplication.request(ptsSeekRequest);
                }
                playerGone();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mCurrentTime = seekBar.getProgress();
                mSeekBar.setProgress(mCurrentTime);

                if(mIsFirstFrameCheck){
                    BlackCamStream.PTSSeekRequest ptsSeekRequest = BlackCamStream.PTSSeekRequest.newBuilder()
                            .setSeekTime(mCurrentTime).build();
                    mCustomApplication.request(ptsSeekRequest);
                }
                playerGone();
            }
        });

    }

    /**
     * Cancels any pending hide, then schedules the overlay to hide 60000 ms (one minute) later.
     * Every control resets the countdown this way.
     */
    private void playerGone(){
        // remove existing handlers
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // make runnable
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The view is hidden and given the fade animation. A new animation is then
                        // built so the next hide starts from full alpha.
                        mRlOverLay.setVisibility(View.GONE);
                        mRlOverLay.setAnimation(mAnimation);

                        mAnimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                        mAnimation.setDuration(1000); // duration
                    }
                };
                // delay
                mHandler = new Handler();
                mHandler.postDelayed(mRunnable,60000);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.d("yot132","onBackPressed()  called");
        // Orientation is set back to portrait before finishing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }

    public void nextVideo(){

        // This can run on the network callback thread (from ptsStopped), so the toast and the
        // stop/start requests are posted to the UI thread. nextPosition is captured first, because
        // mVideoPosition only changes once the UI runnable runs.
        if(mVideoPosition + 1 >= mArray.size()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),"더 이상 파일이 없습니다.",Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        final int nextPosition = mVideoPosition + 1;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BlackCamStream.PTSStopRequest ptsStopRequest = BlackCamStream.PTSStopRequest.newBuilder().build();
                mCustomApplication.request(ptsStopRequest);
                // The decoder is released between stop and start, so the next file's init frame
                // initializes it again.
                mVideoStreamer.uninitialize();

                BlackCamStream.PTSStartRequest ptsStartRequest = BlackCamStream.PTSStartRequest.newBuilder()
                        .setFile(mArray.get(nextPosition).getFileInfo()).build();
                mCustomApplication.request(ptsStartRequest);
                // The position changes on the UI thread, after the start request for nextPosition
                // is built.
                mVideoPosition = nextPosition;

                playerGone();
            }
        });
        // Cleared on every path that reaches here, including calls from ptsStopped.
        mIsNextBtnClick = false;
    }

    @Override
    protected void onPause() {
        Log.d("yot132","onpause");
        // Leaving the foreground stops playback on the device and releases the decoder.
        BlackCamStream.PTSStopRequest ptsStopRequest = BlackCamStream.PTSStopRequest.newBuilder().build();
        mCustomApplication.request(ptsStopRequest);
        mVideoStreamer.uninitialize();
        super.onPause();
    }

}
