/*
 * Shows a live camera stream from a connected black box, with a GPS speedometer, a voltage readout
 * and a side drawer that opens other screens. Streaming follows the lifecycle: onResume and
 * onAttached send a start request, and onStop sends a stop request and tears down the decoder.
 * onResponse sorts incoming packets by type. An init frame configures mVideoStreamer and the
 * channel list, video frames are pushed into it, and start, stop and switch responses update the
 * play icon, mIsStreamStart and mCurrentChannel. The overlay controls hide after a minute of no
 * taps, and the full-screen button forces an orientation that is handed back to the sensor after a
 * delay.
 */
package kr.co.dalritec.blackcam.view;

import android.Manifest;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.anastr.speedviewlib.TubeSpeedometer;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;

import java.util.List;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.stream.CameraSurfaceView;
import kr.co.dalritec.blackcam.stream.VideoStreamer;
import kr.co.dalritec.blackcam.stream.VideoStreamer.VideoType;
import kr.co.dalritec.blackcam.util.BackPressCloseHandler;
import kr.co.dalritec.blackcam.util.RecyclerMainAdapter;
import kr.co.dalritec.blackcam.util.RecyclerViewOnItemClickListener;

import net.dalritec.hids.BlackCamPacketSetting;
import net.dalritec.hids.BlackCamPacketType.PacketType;
import net.dalritec.hids.BlackCamStream;
import net.dalritec.hids.BlackCamStream.ChangedVoltage;
import net.dalritec.hids.BlackCamStream.RTSStartRequest;
import net.dalritec.hids.BlackCamStream.RTSStartResponse;
import net.dalritec.hids.BlackCamStream.RTSStopRequest;
import net.dalritec.hids.BlackCamStream.RTSStopResponse;
import net.dalritec.hids.BlackCamStream.RTSSwitchChannelRequest;
import net.dalritec.hids.BlackCamStream.RTSSwitchChannelResponse;
import net.dalritec.hids.BlackCamStream.VideoFrame;
import net.dalritec.hids.BlackCamStream.VideoInitFrame;
import net.dalritec.scnet_android.MessageHeader;

/**
 * Also acts as the TextureView listener for the camera view, although every callback leaves the
 * surface to its default handling.
 */
public class MainActivity extends MySCNetActivity implements TextureView.SurfaceTextureListener {

   private BackPressCloseHandler mBackPressCloseHandler;

   private DrawerLayout mDrawerLayout;
   private RecyclerView mDrawerList;
   RecyclerView.LayoutManager mLayoutManager;
   private DrawerArrowDrawable mDrawerArrow;
   private ActionBarDrawerToggle mDrawerToggle;

   TubeSpeedometer mSpeedView;
   TubeSpeedometer mRpmView;

   CustomApplication mCustomApplication;

   LocationListener mLocationListener;

   VideoStreamer mVideoStreamer;
   CameraSurfaceView mCameraSurfaceView;

   /**
    * Filled from the last init frame that carried channels, and walked in order by
    * requestNextChannel.
    */
   List<BlackCamStream.Channel> mChannelList;
   /**
    * Set from the init frame, and moved ahead by requestNextChannel before the device answers. A
    * failed switch response sets it back to the channel the device reports.
    */
   BlackCamStream.Channel mCurrentChannel;

   TextView mTvVoltage;
   LinearLayout mMainLayout;
   RelativeLayout mRlCameraSurfaceViewArea;
   FrameLayout mFlMapArea;
   RelativeLayout mRlOverLay;
   RelativeLayout mRlSpeedArea;
   int mScreenWidth;
   int mScreenHeight;
   /**
    * Set only by onConfigurationChanged. The full-screen button reads it to pick the opposite
    * orientation.
    */
   boolean mIsLandscape;
   /**
    * True while the device is streaming, as last reported. The play button reads it to choose
    * between sending stop and sending start.
    */
   boolean mIsStreamStart;
   /**
    * Highest speed seen so far, kept in m/s as reported by Location.getSpeed().
    */
   float mMaxSpeed;
   float mMySpeed;

   ImageView mIvPlay;
   ImageView mIvFullScreen;
   ImageView mIvChange;

   private Handler mHandler;
   private ActionBar mAB;

   /**
    * Converts m/s to km/h. For example, 20 m/s times 3.6 gives 72 km/h.
    */
   private final float UNIT_KM = 3.6F;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);

      initialize ();
      initializeSidebarWithActionBar(); //drawer 초기화

      // Location updates are registered only when both permissions are already granted. Otherwise
      // mLocationListener stays null, and onDestroy then skips removing it.
      if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
         LocationManager mLocationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
         mLocationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
               // The max speed is tracked in raw m/s, before any conversion to km/h.
               if (location != null) {
                  mMySpeed = location.getSpeed();
                  if(mMySpeed > mMaxSpeed)
                     mMaxSpeed = mMySpeed;
               }

               // A reading of 0 is not forwarded, so the needle keeps showing the last nonzero
               // speed instead of dropping back. Location.getSpeed() also returns 0 when a fix
               // carries no speed.
               if(location.getSpeed() != 0.0F) {
                  // The fraction is kept, e.g. 12.5 m/s is shown as 45 km/h.
                  updateSpeed(location.getSpeed());
               }
            }
            public void onProviderDisabled(String provider) {}
            public void onProviderEnabled (String provider) {}
            public void onStatusChanged(String provider, int status, Bundle extras) {}
         };
         // GPS and network fixes both go to the same listener. A minimum time of 0 and distance of
         // 0 ask for every update the providers produce.
         mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
         mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
      }

      // This starts the one-minute hide timer on the overlay. It must come after initialize(),
      // because mHandler is created in initializeViews.
      setOverlayHide();
   }

   private void initializeViews () {
      mTvVoltage = (TextView) findViewById(R.id.tvVoltage);
      mFlMapArea = (FrameLayout) findViewById(R.id.flMapArea);
      mRlSpeedArea = (RelativeLayout) findViewById(R.id.rlSpeedArea);
      mMainLayout = (LinearLayout) findViewById(R.id.wifiConnected);
      mIvPlay = (ImageView) findViewById(R.id.ivPlay);
      mIvFullScreen = (ImageView)findViewById(R.id.ivFullScreen);
      mRlOverLay = (RelativeLayout)findViewById(R.id.rlOverLay);
      mIvChange = (ImageView)findViewById(R.id.ivChange);
      mRlCameraSurfaceViewArea = (RelativeLayout) findViewById(R.id.rlSurfaceViewArea);
      mCameraSurfaceView = (CameraSurfaceView)findViewById(R.id.svCameraSurface);
      mCameraSurfaceView.setSurfaceTextureListener(this);

      mSpeedView = (TubeSpeedometer) findViewById(R.id.speedView);
      // The top of the gauge is 240, in km/h, since updateSpeed converts before calling speedTo.
      mSpeedView.setMaxSpeed(240);
      mSpeedView.setWithTremble(false);
      mRpmView = (TubeSpeedometer) findViewById(R.id.rpmView);
      mRpmView.setWithTremble(false);
      mCustomApplication = (CustomApplication)getApplication();

      // Created on the UI thread, so the handler posts to the main looper. setOverlayHide relies
      // on it for its delayed hide.
      mHandler = new Handler();

      mAB = getActionBar();
      mAB.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
      mAB.setCustomView(R.layout.title);
      mAB.setDisplayHomeAsUpEnabled(true);
      mAB.setHomeButtonEnabled(true);
      mAB.setIcon(R.drawable.ic_drawer);

      mBackPressCloseHandler = new BackPressCloseHandler(this);
      // The decoder is only constructed here. It is configured later, when a videoInitFrame
      // arrives in onResponse.
      mVideoStreamer = new VideoStreamer(this.getApplicationContext());
   }

   private void initialize () {
      //화면 구성 초기화
      initializeViews();
      initializeLayout();
      videoViewClickListener();
      // When started with the "setlanguage" extra, the whole task is finished and ChangedActivity
      // is launched in its place.
      if(getIntent().getBooleanExtra("setlanguage", false)) {
         ActivityCompat.finishAffinity(this);
         startActivity(new Intent(this, ChangedActivity.class));
      }
   }

   private void updateScreenSize () {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      mScreenWidth = displayMetrics.widthPixels;
      mScreenHeight = displayMetrics.heightPixels;
   }

   private void initializeSidebarWithActionBar() {
      // drawer 초기화 & drawer - actionbar 연동

      //리니어 레이아웃 매니저 사용
      mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
      mDrawerList = (RecyclerView) findViewById(R.id.navdrawer);
      mLayoutManager = new LinearLayoutManager(this);

      RecyclerMainAdapter mAdapter = new RecyclerMainAdapter(this);
      mDrawerList.setLayoutManager(mLayoutManager);
      mDrawerList.setAdapter(mAdapter);

      // The order of these calls fixes the drawer positions used in onItemClick: 0 login, 1 black
      // box, 2 play, 3 DTG, 4 app setting, 5 help.
      mAdapter.addMain(getString(R.string.login), "");
      mAdapter.addMain(getString(R.string.BlackBoxSetting), "");
      mAdapter.addMain(getString(R.string.Play), "");
      mAdapter.addMain(getString(R.string.DTG), "");
      mAdapter.addMain(getString(R.string.AppSetting), "");
      mAdapter.addMain(getString(R.string.HelpServiceCenter), "");

      // Forces left-to-right drawing, so the arrow animation does not flip in RTL locales.
      mDrawerArrow = new DrawerArrowDrawable(this) {
         @Override
         public boolean isLayoutRtl() {
            return false;
         }
      };
      // Each open or close of the drawer rebuilds the options menu through invalidateOptionsMenu.
      mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mDrawerArrow, R.string.drawer_open, R.string.drawer_close) {
         @Override
         public void onDrawerClosed(View view) {
            super.onDrawerClosed(view);
            invalidateOptionsMenu();
         }

         @Override
         public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            invalidateOptionsMenu();
         }
      };
      mDrawerLayout.setDrawerListener(mDrawerToggle);
      mDrawerList.addOnItemTouchListener(new RecyclerViewOnItemClickListener(getApplicationContext(), mDrawerList, new RecyclerViewOnItemClickListener.OnItemClickListener() {
         Intent myIntent;
         @Override
         public void onItemClick(View v, int pos) {
            myIntent = new Intent(MainActivity.this, RecycleAppSettingMenuActivity.class);
            // Positions 0 and 3 start no activity. The black box entry passes its SettingCategory
            // as the "settingCategory" extra.
            switch (pos) {
               case 1: //Black box setting
                  final BlackCamPacketSetting.SettingCategory settingCategory = BlackCamPacketSetting.SettingCategory.blackboxSetting;
                  myIntent = new Intent(MainActivity.this, RecycleSettingMenuActivity.class);
                  myIntent.putExtra("settingCategory", settingCategory);
                  startActivity(myIntent);
                  break;
               case 2: // play
                  myIntent = new Intent(MainActivity.this, RecordVideoFilterActivity.class);
                  startActivity(myIntent);
                  break;
               case 3: //DTG
                  break;
               case 4: //App setting
                  myIntent = new Intent(MainActivity.this, RecycleAppSettingMenuActivity.class);
                  startActivity(myIntent);
                  break;
               case 5: //1:1 center
                  myIntent = new Intent(MainActivity.this, RecycleServiceCenterMenuActivity.class);
                  startActivity(myIntent);
                  break;
            }
         }

         @Override
         public void onItemLongClick(View v, int pos) {
         }
      }));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home button opens or closes the drawer. The event is still passed on to super
      // afterwards.
      if (item.getItemId() == android.R.id.home) {
         if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
         } else {
            mDrawerLayout.openDrawer(mDrawerList);
         }
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      // Brings the drawer arrow in line with the drawer's open state once the activity state has
      // been restored.
      mDrawerToggle.syncState();
   }

   @Override
   public void onBackPressed() {
      // Back first closes an open drawer. Only when the drawer is closed does
      // BackPressCloseHandler decide whether to leave.
      if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
         mDrawerLayout.closeDrawer(mDrawerList);
      } else {
         mBackPressCloseHandler.onBackPressed();
      }
   }
   public void updateSpeed(float speed) {
      if (mSpeedView != null) {
         // Input is in m/s and the gauge shows km/h. For example, 10 m/s moves the needle to 36.
         mSpeedView.speedTo(speed * UNIT_KM);
      }
   }

   @Override
   public void onAttached() { //전달 성공
      // As soon as the connection attaches, streaming is requested. The answer comes back as
      // rtsStartRes in onResponse.
      RTSStartRequest rtsStartRequest = RTSStartRequest.newBuilder().build();
      mCustomApplication.request(rtsStartRequest);
   }

   @Override
   public void onAttaching() {

   }

   @Override
   public void onAttachFailed() { //전달 실패
      // When attaching fails, control goes back to the Wi-Fi screen with "ret" set to true, and
      // this screen is finished.
      Intent intent = new Intent(this, WiFiConnectedActivity.class);
      intent.putExtra("ret", true);
      startActivity(intent);
      finish();
   }

   @Override
   public void onDetach() { // 끊김
      Log.d("yot132", "MainActivity onDetach() called");
      super.onDetach();
   }

   @Override
   protected void onDestroy() {
      Log.d("yot132", "MainAvtivity onDestroy() called");
      // The listener asked for in onCreate is removed with the screen that it updates.
      if (mLocationListener != null)
         ((LocationManager)getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
      super.onDestroy();
   }

   @Override
   public void onResponse(MessageHeader header, byte[] data) {
      // forNumber returns null for a packet type number the enum does not know, so such packets
      // are logged and dropped.
      PacketType packetType = PacketType.forNumber(header.mPacketType);
      if(packetType == null) {
         Log.e("yot132", "[MainActivity] onResponse received type is null");
         return;
      }
      switch (packetType) {
         // The decoder is rebuilt from each init frame's size and SPS/PPS bytes. An init frame
         // with no channels keeps the list that is already known.
         case videoInitFrame:
            try {
               VideoInitFrame videoInitFrame = VideoInitFrame.parseFrom(data);
               mCurrentChannel = videoInitFrame.getChannel();
               mVideoStreamer.initialize(videoInitFrame.getWidth(), videoInitFrame.getHeight(), videoInitFrame.getSpspps().toByteArray(), mCameraSurfaceView, true);
               if(videoInitFrame.getChannelsCount() != 0)
                  mChannelList = videoInitFrame.getChannelsList();
            } catch (InvalidProtocolBufferException e) {
               e. printStackTrace();
            }
            break;
         case videoFrame:
            try {
               VideoFrame videoFrame = VideoFrame.parseFrom(data);
               // Each frame's bytes are pushed to the decoder as H.264. A frame that fails to
               // parse is only logged and skipped.
               if(mVideoStreamer != null)
                  mVideoStreamer.pushVideoFrame(videoFrame.getFrame().toByteArray(), VideoType.H264);
            } catch (InvalidProtocolBufferException e) {
               e. printStackTrace();
            }
            break;
         case rtsStartRes:
            try {
               RTSStartResponse rtsStartResponse = RTSStartResponse.parseFrom(data);
               // A result that is neither failed nor success leaves the stream status unchanged.
               if(rtsStartResponse.getResult() == RTSStartResponse.Result.failed) {
                  setStreamStatus(false);
               } else if(rtsStartResponse.getResult() == RTSStartResponse.Result.success) {
                  setStreamStatus(true);
               }
            } catch (InvalidProtocolBufferException e) {
               e.printStackTrace();
            }
            break;
         case rtsSwitchChannelRes:
            try {
               RTSSwitchChannelResponse rtsSwitchChannelResponse = RTSSwitchChannelResponse.parseFrom(data);
               if(rtsSwitchChannelResponse.getResult() == RTSSwitchChannelResponse.Result.success) {
                  Log.d("yot132", "[MainActivity]channel change success");
                  runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        if (mCurrentChannel.getNumber() == BlackCamStream.Channel.F_VALUE)
                           mIvChange.setBackgroundResource(R.drawable.play_channel_f);
                        else if (mCurrentChannel.getNumber() == BlackCamStream.Channel.R_VALUE)
                           mIvChange.setBackgroundResource(R.drawable.play_channel_r);
                        else if (mCurrentChannel.getNumber() == BlackCamStream.Channel.I_VALUE)
                           mIvChange.setBackgroundResource(R.drawable.play_channel_i);
                     }
                  });
               } else {
                  // A failed switch undoes the optimistic change made in requestNextChannel,
                  // taking the channel the device reports.
                  mCurrentChannel = rtsSwitchChannelResponse.getChannel();
               }
            } catch (InvalidProtocolBufferException e) {
               e.printStackTrace();
            }
            break;
         case rtsStopRes:
            try {
               RTSStopResponse rtsStopResponse = RTSStopResponse.parseFrom(data);
               // Any result other than success means the stream is still running, so the play icon
               // goes back to pause.
               if(rtsStopResponse.getResult() == RTSStopResponse.Result.success)
                  setStreamStatus(false);
               else
                  setStreamStatus(true);
            } catch (InvalidProtocolBufferException e) {
               e.printStackTrace();
            }
            break;
         // An unsolicited stop from the device carries no payload to parse here. The UI is simply
         // marked as stopped.
         case rtsStopped:
            setStreamStatus(false);
            break;
         case changedVoltage:
            try {
               ChangedVoltage changedVoltage = ChangedVoltage.parseFrom(data);
               final float voltage = changedVoltage.getVoltage();
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     // Shows one decimal place. For example, 12.34 is shown as "12.3V".
                     mTvVoltage.setText(String.format("%2.1f", voltage) + "V");
                  }
               });
            } catch(InvalidProtocolBufferException e) {
               e.printStackTrace();
            }
            break;
      }
   }

   /**
    * Does nothing until an init frame has supplied a channel list with at least one entry.
    */
   public void requestNextChannel() {
      if(mChannelList != null) {
         if(mChannelList.size() > 0) {
            int index = 0;
            for(int i = 0; i < mChannelList.size(); i++) {
               // If the current channel is not in the list, index stays 0, so the second entry is
               // chosen next. A single-entry list always gives that entry.
               if(mCurrentChannel == mChannelList.get(i)) {
                  index = i;
                  break;
               }
            }
            index++;
            if(index >= mChannelList.size())
               index = 0;

            // The new channel is stored before the device answers. onResponse either confirms it
            // with a new icon or replaces it on failure.
            mCurrentChannel = mChannelList.get(index);

            RTSSwitchChannelRequest rtsSwitchChannelRequest = RTSSwitchChannelRequest.newBuilder().setChannel(mCurrentChannel).build();
            mCustomApplication.request(rtsSwitchChannelRequest);
         }
      }
   }

   @Override
   public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

   }

   @Override
   public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      // Returning false means the TextureView does not release the SurfaceTexture itself.
      return false;
   }

   @Override
   public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

   }

   @Override
   public void onSurfaceTextureUpdated(SurfaceTexture surface) {

   }

   private void videoViewClickListener() {
      mCameraSurfaceView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Tapping the video toggles the controls. Each tap, and each tap on play or change
            // below, restarts the one-minute hide timer.
            if(mRlOverLay.getVisibility() == View.GONE)
               mRlOverLay.setVisibility(View.VISIBLE);
            else
               mRlOverLay.setVisibility(View.GONE);

            setOverlayHide();
         }
      });


      mIvPlay.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The request sent depends on the last reported status. The icon changes only once the
            // response arrives through setStreamStatus.
            if(mIsStreamStart) {
               RTSStopRequest rtsStopRequest = RTSStopRequest.newBuilder().build();
               mCustomApplication.request(rtsStopRequest);
            } else {
               RTSStartRequest rtsStartRequest = RTSStartRequest.newBuilder().build();
               mCustomApplication.request(rtsStartRequest);
            }

            setOverlayHide();
         }
      });

      mIvFullScreen.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // After a forced orientation, onConfigurationChanged hands rotation back to the sensor
            // after 5 seconds.
            if(mIsLandscape)
               setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
               setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
         }
      });

      mIvChange.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            requestNextChannel();
            setOverlayHide();
         }
      });
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      // The current resources configuration is read here rather than newConfig.
      if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
         // 세로 화면으로 바꼈을 때
         mAB.show();

         initializeLayout();

         mIsLandscape = false;
         // A 5-second pause lets the user turn the device before the sensor takes over. Without
         // it, the forced orientation would be undone at once.
         new Thread(new Runnable() {
            @Override
            public void run() {
               try {
                  Thread.sleep(5000);
                  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
         }).start();

      } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
         // 가로 화면으로 바꼈을 때
         mIsLandscape = true;
         // Landscape gives the whole height to the video and hides the speed and map areas and the
         // action bar. Portrait restores them through initializeLayout.
         mRlCameraSurfaceViewArea.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
         mFlMapArea.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
         mRlSpeedArea.setVisibility(View.GONE);
         mFlMapArea.setVisibility(View.GONE);
         mAB.setHomeButtonEnabled(false);
         mAB.hide();
         new Thread(new Runnable() {
            @Override
            public void run() {
               try {
                  Thread.sleep(5000);
                  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
         }).start();
      }
   }

   /**
    * Sizes come from the current screen width. For example, a width of 1080 px gives a video
    * height of 1080*9/16 = 607 px with integer division, and speed and map areas of 1080/3 = 360
    * px each.
    */
   public void initializeLayout() {
      mRlSpeedArea.setVisibility(View.VISIBLE);
      mFlMapArea.setVisibility(View.VISIBLE);
      mAB.setHomeButtonEnabled(true);
      updateScreenSize();
      mRlCameraSurfaceViewArea.getLayoutParams().height = mScreenWidth * 9 / 16;
      int infoAreaHeight = mScreenWidth / 3;
      mFlMapArea.getLayoutParams().height = infoAreaHeight;
      mRlSpeedArea.getLayoutParams().height = infoAreaHeight;
   }

   private void setOverlayHide () {
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // Passing null removes every pending callback on the handler, so only the most recent
            // call's one-minute timer stays active.
            mHandler.removeCallbacksAndMessages(null);
            Runnable hideOverlay = new Runnable() {
               @Override
               public void run() {
                  mRlOverLay.setVisibility(View.GONE);
               }
            };
            // After 60000 ms, which is one minute, the overlay is set to GONE.
            mHandler.postDelayed(hideOverlay, 60000);
         }
      });
   }

   @Override
   protected void onStop() {
      super.onStop();
      Log.d("yot132", "[MainActivity] onStop");
      // Leaving the screen stops the stream and releases the decoder. onResume requests a new
      // start, and the next init frame sets the decoder up again.
      RTSStopRequest rtsStopRequest = RTSStopRequest.newBuilder().build();
      mCustomApplication.request(rtsStopRequest);
      mVideoStreamer.uninitialize();
   }

   @Override
   protected void onResume() {
      super.onResume();
      Log.d("yot132", "[MainActivity] onResume");
      // The start request is sent after a 500 ms delay on a separate thread.
      new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               Thread.sleep(500);
               RTSStartRequest rtsStartRequest = RTSStartRequest.newBuilder().build();
               mCustomApplication.request(rtsStartRequest);
            }catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }).start();
      // Each resume starts in portrait, and the sensor takes over orientation after 2 seconds.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               Thread.sleep(2000);
               setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }).start();
   }

   public void setStreamStatus(boolean streamStatus) {
      if(streamStatus) {
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
               mIvPlay.setBackgroundResource(R.drawable.ic_pause);
            }
         });
      } else {
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
               mIvPlay.setBackgroundResource(R.drawable.ic_play);
            }
         });
      }
      // The flag changes at once, while the icon change is posted to the UI thread. The play
      // button therefore sees the new status even before the icon updates.
      mIsStreamStart = streamStatus;
   }
}
