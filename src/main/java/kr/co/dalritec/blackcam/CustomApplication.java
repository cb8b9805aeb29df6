/*
 * Sets up the app's messaging with the device. On start it pairs each message name used (live and
 * playback streaming, playlist, recording, stream frames, settings, status and keep-alive) with
 * its BlackCamPacketType number in Registry. It then gives fixed main-server settings, runs the
 * base class start-up, and starts Crashlytics through Fabric. Incoming responses arrive in
 * onResponse, which turns the header's packet type into the enum. A liveCheck is answered here
 * with an empty KeepAlive, and every other known type is passed to the base class.
 */
package kr.co.dalritec.blackcam;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.hids.BlackCamSettings;
import net.dalritec.scnet_android.GlobalApplication;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.Registry;

public class CustomApplication extends GlobalApplication {

	@Override
	public void onCreate() {
		
		// Each name is paired with the _VALUE number of its enum constant, so renumbering a
		// constant in BlackCamPacketType changes the pairing with no edit here.
		Registry.registMessage("RTSStartRequest", BlackCamPacketType.PacketType.rtsStartReq_VALUE); 
		Registry.registMessage("RTSStartResponse", BlackCamPacketType.PacketType.rtsStartRes_VALUE); 
		Registry.registMessage("RTSStopRequest", BlackCamPacketType.PacketType.rtsStopReq_VALUE); 
		Registry.registMessage("RTSStopResponse", BlackCamPacketType.PacketType.rtsStopRes_VALUE);
		Registry.registMessage("RTSSwitchChannelRequest", BlackCamPacketType.PacketType.rtsSwitchChannelReq_VALUE); 
		Registry.registMessage("RTSSwitchChannelResponse", BlackCamPacketType.PacketType.rtsSwitchChannelRes_VALUE); 
		Registry.registMessage("RTSStopped", BlackCamPacketType.PacketType.rtsStopped_VALUE); //영상 재생이 끊겼을 때 Blackcam에서 보내는 메세지
		
		Registry.registMessage("PTSStopRequest", BlackCamPacketType.PacketType.ptsStopReq_VALUE);
		Registry.registMessage("PTSStopResponse", BlackCamPacketType.PacketType.ptsStopRes_VALUE);
		
		//Playlist
		Registry.registMessage("PlayListResponse", BlackCamPacketType.PacketType.playListRes_VALUE);
		Registry.registMessage("PlayListRequest", BlackCamPacketType.PacketType.playListReq_VALUE);
		
		//PTS		
		Registry.registMessage("PTSStartRequest", BlackCamPacketType.PacketType.ptsStartReq_VALUE); //동영상 플레이 요청
		Registry.registMessage("PTSStartResponse", BlackCamPacketType.PacketType.ptsStartRes_VALUE);
		
		Registry.registMessage("PTSPauseRequest", BlackCamPacketType.PacketType.ptsPauseReq_VALUE); 
		Registry.registMessage("PTSPauseResponse", BlackCamPacketType.PacketType.ptsPauseRes_VALUE);
		Registry.registMessage("PTSResumeRequest", BlackCamPacketType.PacketType.ptsResumeReq_VALUE); 
		Registry.registMessage("PTSResumeResponse", BlackCamPacketType.PacketType.ptsResumeRes_VALUE);
		Registry.registMessage("PTSSeekRequest", BlackCamPacketType.PacketType.ptsSeekReq_VALUE); 
		Registry.registMessage("PTSSeekResponse", BlackCamPacketType.PacketType.ptsSeekRes_VALUE);
		Registry.registMessage("PTSSwitchChannelRequest", BlackCamPacketType.PacketType.ptsSwitchChannelReq_VALUE);
		Registry.registMessage("PTSSwitchChannelResponse", BlackCamPacketType.PacketType.ptsSwitchChannelRes_VALUE);
		
		//Record Start
		Registry.registMessage("RecordStopRequest", BlackCamPacketType.PacketType.recordStopReq_VALUE);
		Registry.registMessage("RecordStartRequest", BlackCamPacketType.PacketType.recordStartReq_VALUE);
		Registry.registMessage("RecordStopResponse", BlackCamPacketType.PacketType.recordStopRes_VALUE); //녹화 중지 응답
		Registry.registMessage("RecordStartResponse", BlackCamPacketType.PacketType.recordStartRes_VALUE);
		
		//스트림 관련
		Registry.registMessage("VideoInitFrame", BlackCamPacketType.PacketType.videoInitFrame_VALUE);
		Registry.registMessage("VideoFrame", BlackCamPacketType.PacketType.videoFrame_VALUE);
		Registry.registMessage("AudioFrame", BlackCamPacketType.PacketType.audioFrame_VALUE);

		Registry.registMessage("SettingCategoryRequest", BlackCamPacketType.PacketType.settingCategoryReq_VALUE);
		Registry.registMessage("SettingCategoryResponse", BlackCamPacketType.PacketType.settingCategoryRes_VALUE);
		Registry.registMessage("ChangeSettingRequest", BlackCamPacketType.PacketType.changeSettingReq_VALUE);
		Registry.registMessage("ChangeSettingResponse", BlackCamPacketType.PacketType.changeSettingRes_VALUE);
		
		Registry.registMessage("ChangedVoltage", BlackCamPacketType.PacketType.changedVoltage_VALUE);
		Registry.registMessage("ConnectionStatus", BlackCamPacketType.PacketType.connectionStatus_VALUE);
		Registry.registMessage("LiveCheck", BlackCamPacketType.PacketType.liveCheck_VALUE);
		Registry.registMessage("KeepAlive", BlackCamPacketType.PacketType.keepAlive_VALUE);
		
		// These server settings are given before super.onCreate() is called, so they are already
		// set when the base start-up runs.
		setMainServerInfo("192.168.100.1", 9190, 1000);
		super.onCreate();
		
		// Crash reporting starts only after the base class start-up has returned.
		Fabric.with(this, new Crashlytics());
	}
	
	/**
	 * Only liveCheck is handled here; all other handling stays with GlobalApplication.
	 */
	@Override
	public void onResponse(MessageHeader messageHeader, byte[] packet) {
		

		// forNumber gives null for a number with no matching constant, such as a packet type the
		// enum does not define.
		BlackCamPacketType.PacketType packetType = BlackCamPacketType.PacketType.forNumber(messageHeader.mPacketType);
		// Unknown packet types are logged and dropped here, so the base handler never sees them.
		if(packetType == null)
		{
			Log.e("dev01","packetType == null");
			return;
		}
   
		switch(packetType)
		{
		//liveCheck 수신 시 KeepAlive로 응답
		case liveCheck:
			
			// Built straight from the default builder, the reply has no fields set.
			BlackCamSettings.KeepAlive keepAlive = BlackCamSettings.KeepAlive.newBuilder().build();
			Log.d("dev01","keepAlive = "+keepAlive.toString());
			// The liveCheck itself is not passed on to the base handler; only this reply goes out.
			request(keepAlive);
			break;
		// Every other recognised type, including responses and stream frames, goes to the base
		// class with the original header and packet bytes.
		default:
			super.onResponse(messageHeader, packet);
		}
		
	}
		
}
