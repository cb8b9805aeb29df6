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
		
		// Each message name is paired with its numeric packet type, and all are registered before
		// super.onCreate() runs.
		Registry.registMessage("RTSStartRequest", 86); 
		Registry.registMessage("RTSStartResponse", 87); 
		Registry.registMessage("RTSStopRequest", 93); 
		Registry.registMessage("RTSStopResponse", 94);
		Registry.registMessage("RTSSwitchChannelRequest", 97); 
		Registry.registMessage("RTSSwitchChannelResponse", 98); 
		Registry.registMessage("RTSStopped", 99); //영상 재생이 끊겼을 때 Blackcam에서 보내는 메세지
		
		Registry.registMessage("PTSStopRequest", 104);
		Registry.registMessage("PTSStopResponse", 105);
		
		//Playlist
		Registry.registMessage("PlayListResponse", 85);
		Registry.registMessage("PlayListRequest", 84);
		
		//PTS		
		Registry.registMessage("PTSStartRequest", 100); //동영상 플레이 요청
		Registry.registMessage("PTSStartResponse", 101);
		
		Registry.registMessage("PTSPauseRequest", 107); 
		Registry.registMessage("PTSPauseResponse", 108);
		Registry.registMessage("PTSResumeRequest", 109); 
		Registry.registMessage("PTSResumeResponse", 110);
		Registry.registMessage("PTSSeekRequest", 111); 
		Registry.registMessage("PTSSeekResponse", 112);
		Registry.registMessage("PTSSwitchChannelRequest", 113);
		Registry.registMessage("PTSSwitchChannelResponse", 114);
		
		//Record Start
		Registry.registMessage("RecordStopRequest", 118);
		Registry.registMessage("RecordStartRequest", 115);
		Registry.registMessage("RecordStopResponse", 119); //녹화 중지 응답
		Registry.registMessage("RecordStartResponse", 116);
		
		//스트림 관련
		Registry.registMessage("VideoInitFrame", 124);
		Registry.registMessage("VideoFrame", 122);
		Registry.registMessage("AudioFrame", 123);

		Registry.registMessage("SettingCategoryRequest", 126);
		Registry.registMessage("SettingCategoryResponse", 127);
		Registry.registMessage("ChangeSettingRequest", 131);
		Registry.registMessage("ChangeSettingResponse", 132);
		
		Registry.registMessage("ChangedVoltage", 133);
		Registry.registMessage("ConnectionStatus", 134);
		Registry.registMessage("LiveCheck", 137);
		Registry.registMessage("KeepAlive", 138);
		
		// This is set ahead of super.onCreate() so the server info is in place when the base class
		// starts up.
		setMainServerInfo("192.168.100.1", 9190, 1000);
		super.onCreate();
		
		// Crash reporting starts only after the base setup, so a crash inside super.onCreate() is
		// not reported through it.
		Fabric.with(this, new Crashlytics());
	}
	
	@Override
	public void onResponse(MessageHeader messageHeader, byte[] packet) {
		

		BlackCamPacketType.PacketType packetType = BlackCamPacketType.PacketType.forNumber(messageHeader.mPacketType);
		// A packet number that BlackCamPacketType does not know is logged and dropped, and never
		// reaches the base handler.
		if(packetType == null)
		{
			Log.e("dev01","packetType == null");
			return;
		}
   
		switch(packetType)
		{
		//liveCheck 수신 시 KeepAlive로 응답
		case liveCheck:
			
			// A liveCheck is answered here with an empty KeepAlive and is not forwarded.
			BlackCamSettings.KeepAlive keepAlive = BlackCamSettings.KeepAlive.newBuilder().build();
			Log.d("dev01","keepAlive = "+keepAlive.toString());
			request(keepAlive);
			break;
		default:
			// All other packet types go to the base class unchanged.
			super.onResponse(messageHeader, packet);
		}
		
	}
		
}
