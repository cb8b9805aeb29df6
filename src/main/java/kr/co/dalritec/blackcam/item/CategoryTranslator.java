/*
 * Turns setting categories and their raw integer values into display strings for the app's
 * settings screens. getCategoryDisplayName looks up a category title from string resources on each
 * call. getSettingValueDisplayName looks the raw value up in one per-category ArrayMap, and init
 * fills all of these maps once from the constructor. Because init runs only in the constructor,
 * value labels read from resources keep the Context's configuration from construction time. A
 * category without a case falls back to the unlocalized text "Unknown", and a value with no entry
 * in its map comes back as null from ArrayMap.get.
 */
package kr.co.dalritec.blackcam.item;

import android.content.Context;
import android.util.ArrayMap;

import kr.co.dalritec.blackcam.R;

import net.dalritec.hids.BlackCamPacketSetting;

public class CategoryTranslator {

	/**
	 * Source of localized strings. init uses it, so it must be set before init runs, and
	 * getCategoryDisplayName uses it again on every call.
	 */
	Context mContext;

	/**
	 * Each map below belongs to one category and is keyed by the raw integer the setting carries,
	 * with the label to show as its value. init creates and fills them, and the lookup methods
	 * only read them afterwards.
	 */
	private ArrayMap<Integer,String> frontFrameTranslator;
	private ArrayMap<Integer,String> frontContrastTranslator;
	private ArrayMap<Integer,String> frontNightVisionTranslator;

	private ArrayMap<Integer,String> rearFrameTranslator;
	private ArrayMap<Integer,String> rearSharpnessTranslator;
	private ArrayMap<Integer,String> rearNightVisionTranslator;

	private ArrayMap<Integer,String> insideFrameTranslator;
	private ArrayMap<Integer,String> insideContrastTranslator;
	private ArrayMap<Integer,String> insideHorizontalReverseTranslator;

	private ArrayMap<Integer,String> speakerTranslator;
	private ArrayMap<Integer,String> VoiceRecordingTranslator;
	private ArrayMap<Integer,String> TouchSoundTranslator;
	private ArrayMap<Integer,String> EventAlarmTranslator;

	private ArrayMap<Integer,String> adasTranslator;
	private ArrayMap<Integer,String> ldwsTranslator;
	private ArrayMap<Integer,String> fcwsTranslator;
	private ArrayMap<Integer,String> fvdwTranslator;
	private ArrayMap<Integer,String> lanedepartureDetectionSpeedTranslator;
	private ArrayMap<Integer,String> crashAlarmDetectionSpeedTranslator;
	private ArrayMap<Integer,String> horizonSensitivitySettingTranslator;
	private ArrayMap<Integer,String> beepSettingTranslator;
	private ArrayMap<Integer,String> carSettingTranslator;

	private ArrayMap<Integer,String> lcdTranslator;
	private ArrayMap<Integer,String> frontLedTranslator;

	private ArrayMap<Integer,String> parkingRecordingTranslator;
	private ArrayMap<Integer,String> parkingOffVoltageTranslator;
	private ArrayMap<Integer,String> parkingRecordingTimeTranslator;
	private ArrayMap<Integer,String> advansedTimeLapsTranslator;

	private ArrayMap<Integer,String> parkingSensitivityTranslator;
	private ArrayMap<Integer,String> driveSensitivityTranslator;
	private ArrayMap<Integer,String> parkingMotionSensitivityTranslator;

	private ArrayMap<Integer,String> timeSettingTranslator;
	private ArrayMap<Integer,String> memorySettingTranslator;
	private ArrayMap<Integer,String> memoryFormatTranslator;
	private ArrayMap<Integer,String> firmwareVersionTranslator;
	private ArrayMap<Integer,String> languageTranslator;
	private ArrayMap<Integer,String> initSettingTranslator;

	/**
	 * mContext is assigned before init is called because init reads string resources through it.
	 * Every map stays null until init returns.
	 */
	public CategoryTranslator(Context context){
		mContext = context;
		init();
	}

	/**
	 * 카테고리 별 한글화된 제목을 얻어오기 위해 사용합니다.
	 */
	public String getCategoryDisplayName(BlackCamPacketSetting.SettingCategory category){
		// Every branch of the switch, default included, reassigns this, so the empty string is
		// never what gets returned.
		String displayName = "";

		// Switching on a null category throws NullPointerException, as any Java enum switch does.
		// Group categories such as frontCamera and single settings such as frontFrame share this
		// one switch.
		switch (category){
			case frontCamera:{
				displayName = mContext.getString(R.string.FrontCamera);
				break;
			}
			case rearCamera:{
				displayName = mContext.getString(R.string.RearCamera);
				break;
			}
			case insideCamera:{
				displayName = mContext.getString(R.string.InsideCamera);
				break;
			}
			case defaultSetting:{
				displayName = mContext.getString(R.string.DefaultSetting);
				break;
			}
			case detailSetting:{
				displayName = mContext.getString(R.string.DetailSetting);
				break;
			}
			case carSetting:{
				displayName = mContext.getString(R.string.CarSetting);
				break;
			}
			case screenSetting:{
				displayName = mContext.getString(R.string.ScreenSetting);
				break;
			}
			case parkingSetting:{
				displayName = mContext.getString(R.string.ParkingSetting);
				break;
			}
			case sensitiveSetting:{
				displayName = mContext.getString(R.string.SensitiveSetting);
				break;
			}
			case camera:{
				displayName = mContext.getString(R.string.Camera);
				break;
			}
			case sound:{
				displayName = mContext.getString(R.string.Sound);
				break;
			}
			case adas:{
				displayName = mContext.getString(R.string.ADAS);
				break;
			}
			case system:{
				displayName = mContext.getString(R.string.System);
				break;
			}
			case memory:{
				displayName = mContext.getString(R.string.Memory);
				break;
			}
			case info:{
				displayName = mContext.getString(R.string.Info);
				break;
			}
			case ptsAll:{
				displayName = mContext.getString(R.string.All);
				break;
			}
			case ptsDrive:{
				displayName = mContext.getString(R.string.Drive);
				break;
			}
			case ptsParking:{
				displayName = mContext.getString(R.string.Parking);
				break;
			}
			case ptsEvent:{
				displayName = mContext.getString(R.string.Event);
				break;
			}
			case ptsCamcorder: {
				displayName = mContext.getString(R.string.Camcoder);
				break;
			}
			case ptsKeep: {
				displayName = mContext.getString(R.string.Keep);
				break;
			}
			case advancedSettings:{
				displayName = mContext.getString(R.string.AdvancedSetting);
				break;
			}
			// appVersion and appInfo return fixed literal text instead of a resource, so they read
			// the same in every language.
			case appVersion:{
				displayName = "AppVersion";
				break;
			}
			case appInfo:{
				displayName = "appInfo";
				break;
			}
			case appHowtoUse:{
				displayName = mContext.getString(R.string.AppHowToUse);
				break;
			}
			case appManual:{
				displayName = mContext.getString(R.string.MenualDownload);
				break;
			}
			case homepage:{
				displayName = mContext.getString(R.string.Homepage);
				break;
			}
			case phoneNumber:{
				displayName = mContext.getString(R.string.PhoneNumber);
				break;
			}
			case email:{
				displayName = mContext.getString(R.string.Email);
				break;
			}
			case qna:{
				displayName = mContext.getString(R.string.QnA);
				break;
			}
			case login:{
				displayName = mContext.getString(R.string.login);
				break;
			}
			case blackboxSetting:{
				displayName = mContext.getString(R.string.BlackBoxSetting);
				break;
			}
			case recordPlayVideo:{
				displayName = mContext.getString(R.string.Play);
				break;
			}
			case dtg:{
				displayName = mContext.getString(R.string.DTG);
				break;
			}
			case appSetting:{
				displayName = mContext.getString(R.string.AppSetting);
				break;
			}
			case help:{
				displayName = mContext.getString(R.string.Help);
				break;
			}
			// The front, rear and inside frame entries all resolve to R.string.frame, so the title
			// alone does not say which camera is meant. The two NightVision entries and the two
			// ContrastControl entries repeat the same pattern.
			case frontFrame:{
				displayName = mContext.getString(R.string.frame);
				break;
			}
			case frontContrast:{
				displayName = mContext.getString(R.string.ContrastControl);
				break;
			}
			case frontNightVision:{
				displayName = mContext.getString(R.string.NightVision);
				break;
			}
			case rearFrame:{
				displayName = mContext.getString(R.string.frame);
				break;
			}
			case rearSharpness:{
				displayName = mContext.getString(R.string.Definition);
				break;
			}
			case rearNightVision:{
				displayName = mContext.getString(R.string.NightVision);
				break;
			}
			case insideFrame:{
				displayName = mContext.getString(R.string.frame);
				break;
			}
			case insideContrast:{
				displayName = mContext.getString(R.string.ContrastControl);
				break;
			}
			case insideReverse:{
				displayName = mContext.getString(R.string.HorizontalReverse);
				break;
			}
			case speaker:{
				displayName = mContext.getString(R.string.Speaker);
				break;
			}
			case voiceRecord:{
				displayName = mContext.getString(R.string.VoiceRecording);
				break;
			}
			case touchSound:{
				displayName = mContext.getString(R.string.TouchSound);
				break;
			}
			case eventAlarm:{
				displayName = mContext.getString(R.string.EventNotice);
				break;
			}
			case adasADAS:{
				displayName = mContext.getString(R.string.ADAS);
				break;
			}
			case adasLDWS:{
				displayName = mContext.getString(R.string.LDWS);
				break;
			}
			case adasFCWS:{
				displayName = mContext.getString(R.string.FCWS);
				break;
			}
			case adasFVDW:{
				displayName = mContext.getString(R.string.FVDW);
				break;
			}
			case detectLaneDeparture:{
				displayName = mContext.getString(R.string.LanedepartureDetectionSpeed);
				break;
			}
			case detectCollision:{
				displayName = mContext.getString(R.string.CrashAlarmDetectionSpeed);
				break;
			}
			case horizonSensitive:{
				displayName = mContext.getString(R.string.HorizonSensitivitySetting);
				break;
			}
			case beep:{
				displayName = mContext.getString(R.string.BeepSetting);
				break;
			}
			case lcd:{
				displayName = mContext.getString(R.string.LCD);
				break;
			}
			case frontLED:{
				displayName = mContext.getString(R.string.FrontLED);
				break;
			}
			case recordDuringParking:{
				displayName = mContext.getString(R.string.ParkingRecording);
				break;
			}
			case cutOffVoltageParking:{
				displayName = mContext.getString(R.string.PaikingOffVoltage);
				break;
			}
			case recordTimeParking:{
				displayName = mContext.getString(R.string.ParkingRecordingTime);
				break;
			}
			case advencedTimelaps:{
				displayName = mContext.getString(R.string.AdvansedTimeLaps);
				break;
			}
			case shockSensitivityParking:{
				displayName = mContext.getString(R.string.ParkingSensitivity);
				break;
			}
			case shockSensitivityDrive:{
				displayName = mContext.getString(R.string.DriveSensitivity);
				break;
			}
			case motionSensitivityParking:{
				displayName = mContext.getString(R.string.ParkingMotionSensitivity);
				break;
			}
			case time:{
				displayName = mContext.getString(R.string.TimeSetting);
				break;
			}
			case memoryAssignment:{
				displayName = mContext.getString(R.string.MemorySetting);
				break;
			}
			case memoryFormat:{
				displayName = mContext.getString(R.string.MemoryFormat);
				break;
			}
			case firmwareVersion:{
				displayName = mContext.getString(R.string.FirmwareVersion);
				break;
			}
			case language:{
				displayName = mContext.getString(R.string.Language);
				break;
			}
			case settingReset:{
				displayName = mContext.getString(R.string.Reset);
				break;
			}

			// Any category without a case here gets the literal "Unknown",
			// which is not localized.
			default:
				displayName = "Unknown";
				break;
		}

		return displayName;
	}

	/**
	 * 카테고리 및 현재값을 내려받아 한글화된 설정값을 불러옵니다.
	 */
	public String getSettingValueDisplayName(BlackCamPacketSetting.SettingCategory category, int value){
		String result = "";
		// Each case picks the category's map and looks up the raw value. For example, frontFrame
		// with value 275 gives "27.5", but frontFrame with 280 has no key and gives null rather
		// than "Unknown". Group categories such as frontCamera have no case here and reach the
		// "Unknown" default.
		switch (category){
			case frontFrame:{
				result = frontFrameTranslator.get(value);
				break;
			}
			case frontContrast:{
				result = frontContrastTranslator.get(value);
				break;
			}
			case frontNightVision:{
				result = frontNightVisionTranslator.get(value);
				break;
			}
			case rearFrame:{
				result = rearFrameTranslator.get(value);
				break;
			}
			case rearSharpness:{
				result = rearSharpnessTranslator.get(value);
				break;
			}
			case rearNightVision:{
				result = rearNightVisionTranslator.get(value);
				break;
			}
			case insideFrame:{
				result = insideFrameTranslator.get(value);
				break;
			}
			case insideContrast:{
				result = insideContrastTranslator.get(value);
				break;
			}
			case insideReverse:{
				result = insideHorizontalReverseTranslator.get(value);
				break;
			}
			case speaker:{
				result = speakerTranslator.get(value);
				break;
			}
			case voiceRecord:{
				result = VoiceRecordingTranslator.get(value);
				break;
			}
			case touchSound:{
				result = TouchSoundTranslator.get(value);
				break;
			}
			case eventAlarm:{
				result = EventAlarmTranslator.get(value);
				break;
			}
			case adasADAS:{
				result = adasTranslator.get(value);
				break;
			}
			case adasLDWS:{
				result = ldwsTranslator.get(value);
				break;
			}
			case adasFCWS:{
				result = fcwsTranslator.get(value);
				break;
			}
			case adasFVDW:{
				result = fvdwTranslator.get(value);
				break;
			}
			case detectCollision:{
				result = crashAlarmDetectionSpeedTranslator.get(value);
				break;
			}
			case detectLaneDeparture:{
				result = lanedepartureDetectionSpeedTranslator.get(value);
				break;
			}
			case horizonSensitive:{
				result = horizonSensitivitySettingTranslator.get(value);
				break;
			}
			case beep:{
				result = beepSettingTranslator.get(value);
				break;
			}
			// carSetting appears both here, where its values are car, SUV and truck, and in
			// getCategoryDisplayName, where it gets the CarSetting title.
			case carSetting:{
				result = carSettingTranslator.get(value);
				break;
			}
			case lcd:{
				result = lcdTranslator.get(value);
				break;
			}
			case frontLED:{
				result = frontLedTranslator.get(value);
				break;
			}
			case recordDuringParking:{
				result = parkingRecordingTranslator.get(value);
				break;
			}
			case cutOffVoltageParking:{
				result = parkingOffVoltageTranslator.get(value);
				break;
			}
			case recordTimeParking:{
				result = parkingRecordingTimeTranslator.get(value);
				break;
			}
			case advencedTimelaps:{
				result = advansedTimeLapsTranslator.get(value);
				break;
			}
			case shockSensitivityParking:{
				result = parkingSensitivityTranslator.get(value);
				break;
			}
			case shockSensitivityDrive:{
				result = driveSensitivityTranslator.get(value);
				break;
			}
			case motionSensitivityParking:{
				result = parkingMotionSensitivityTranslator.get(value);
				break;
			}
			case time:{
				result = timeSettingTranslator.get(value);
				break;
			}
			case memoryAssignment:{
				result = memorySettingTranslator.get(value);
				break;
			}
			case memoryFormat:{
				result = memoryFormatTranslator.get(value);
				break;
			}
			case firmwareVersion:{
				result = firmwareVersionTranslator.get(value);
				break;
			}
			case language:{
				result = languageTranslator.get(value);
				break;
			}
			case settingReset:{
				result = initSettingTranslator.get(value);
				break;
			}

			default:
				result = "Unknown";
				break;
		}
		return result;
	}

	/**
	 * Creates every map first and then fills them. Labels taken through mContext.getString are
	 * resolved once here, so they follow the resource configuration at construction time and not
	 * any later change.
	 */
	private void init(){
		frontFrameTranslator = new ArrayMap<>();
		frontContrastTranslator = new ArrayMap<>();
		frontNightVisionTranslator = new ArrayMap<>();

		rearFrameTranslator = new ArrayMap<>();
		rearSharpnessTranslator = new ArrayMap<>();
		rearNightVisionTranslator = new ArrayMap<>();

		insideFrameTranslator = new ArrayMap<>();
		insideContrastTranslator = new ArrayMap<>();
		insideHorizontalReverseTranslator = new ArrayMap<>();

		speakerTranslator = new ArrayMap<>();
		VoiceRecordingTranslator = new ArrayMap<>();
		TouchSoundTranslator = new ArrayMap<>();
		EventAlarmTranslator = new ArrayMap<>();

		adasTranslator = new ArrayMap<>();
		ldwsTranslator = new ArrayMap<>();
		fcwsTranslator = new ArrayMap<>();
		fvdwTranslator = new ArrayMap<>();
		lanedepartureDetectionSpeedTranslator = new ArrayMap<>();
		crashAlarmDetectionSpeedTranslator = new ArrayMap<>();
		horizonSensitivitySettingTranslator = new ArrayMap<>();
		beepSettingTranslator = new ArrayMap<>();
		carSettingTranslator = new ArrayMap<>();

		lcdTranslator = new ArrayMap<>();
		frontLedTranslator = new ArrayMap<>();

		parkingRecordingTranslator = new ArrayMap<>();
		parkingOffVoltageTranslator = new ArrayMap<>();
		parkingRecordingTimeTranslator = new ArrayMap<>();
		advansedTimeLapsTranslator = new ArrayMap<>();

		parkingSensitivityTranslator = new ArrayMap<>();
		driveSensitivityTranslator = new ArrayMap<>();
		parkingMotionSensitivityTranslator = new ArrayMap<>();

		timeSettingTranslator = new ArrayMap<>();
		memorySettingTranslator = new ArrayMap<>();
		memoryFormatTranslator = new ArrayMap<>();
		firmwareVersionTranslator = new ArrayMap<>();
		languageTranslator = new ArrayMap<>();
		initSettingTranslator = new ArrayMap<>();

		// Keys are the frame rate times ten, so fractional rates fit in an int: 275 shows as
		// "27.5" and 297 as "29.7". Front lists five rates, while rear and inside below list only
		// 150, 250 and 300.
		frontFrameTranslator.put(150,"15");
		frontFrameTranslator.put(250,"25");
		frontFrameTranslator.put(275,"27.5");
		frontFrameTranslator.put(297,"29.7");
		frontFrameTranslator.put(300,"30");

		// Contrast levels arrive zero-based and are shown one-based, so 0 becomes "1" and 2
		// becomes "3". Rear sharpness and inside contrast below use the same shift.
		frontContrastTranslator.put(0,"1");
		frontContrastTranslator.put(1,"2");
		frontContrastTranslator.put(2,"3");

		// On/off settings here and below map 0 to "OFF" and 1 to "ON". These literals are not
		// localized.
		frontNightVisionTranslator.put(0,"OFF");
		frontNightVisionTranslator.put(1,"ON");

		rearFrameTranslator.put(150,"15");
		rearFrameTranslator.put(250,"25");
		rearFrameTranslator.put(300,"30");

		rearSharpnessTranslator.put(0,"1");
		rearSharpnessTranslator.put(1,"2");
		rearSharpnessTranslator.put(2,"3");

		rearNightVisionTranslator.put(0,"OFF");
		rearNightVisionTranslator.put(1,"ON");

		insideFrameTranslator.put(150,"15");
		insideFrameTranslator.put(250,"25");
		insideFrameTranslator.put(300,"30");

		insideContrastTranslator.put(0,"1");
		insideContrastTranslator.put(1,"2");
		insideContrastTranslator.put(2,"3");

		insideHorizontalReverseTranslator.put(0,"OFF");
		insideHorizontalReverseTranslator.put(1,"ON");

		// Level settings put "OFF" at 0 and show each level from 1 up as its own number, so
		// speaker value 3 shows "3". Beep below follows the same pattern with levels 1 to 3.
		speakerTranslator.put(0,"OFF");
		speakerTranslator.put(1,"1");
		speakerTranslator.put(2,"2");
		speakerTranslator.put(3,"3");
		speakerTranslator.put(4,"4");

		VoiceRecordingTranslator.put(0,"OFF");
		VoiceRecordingTranslator.put(1,"ON");

		TouchSoundTranslator.put(0,"OFF");
		TouchSoundTranslator.put(1,"ON");

		EventAlarmTranslator.put(0,"OFF");
		EventAlarmTranslator.put(1,"ON");

		adasTranslator.put(0,"OFF");
		adasTranslator.put(1,"ON");

		ldwsTranslator.put(0,"OFF");
		ldwsTranslator.put(1,"ON");

		fcwsTranslator.put(0,"OFF");
		fcwsTranslator.put(1,"ON");

		fvdwTranslator.put(0,"OFF");
		fvdwTranslator.put(1,"ON");

		// Speed keys equal the number displayed, so only 60, 80 and 100 resolve. Any other speed,
		// such as 70, gives null.
		lanedepartureDetectionSpeedTranslator.put(60,"60");
		lanedepartureDetectionSpeedTranslator.put(80,"80");
		lanedepartureDetectionSpeedTranslator.put(100,"100");

		crashAlarmDetectionSpeedTranslator.put(60,"60");
		crashAlarmDetectionSpeedTranslator.put(80,"80");
		crashAlarmDetectionSpeedTranslator.put(100,"100");

		beepSettingTranslator.put(0,"OFF");
		beepSettingTranslator.put(1,"1");
		beepSettingTranslator.put(2,"2");
		beepSettingTranslator.put(3,"3");

		// Vehicle types come from string resources and so follow the app's language, unlike the
		// numeric labels.
		carSettingTranslator.put(0,mContext.getString(R.string.car));
		carSettingTranslator.put(1,mContext.getString(R.string.suv));
		carSettingTranslator.put(2,mContext.getString(R.string.truck));

		// Four display modes, indices 0 to 3, each labelled from a string resource.
		lcdTranslator.put(0,mContext.getString(R.string.oneAfterOff));
		lcdTranslator.put(1,mContext.getString(R.string.threeAfterOff));
		lcdTranslator.put(2,mContext.getString(R.string.oneAfterClock));
		lcdTranslator.put(3,mContext.getString(R.string.AllwaysON));

		// Index 0 uses the literal "OFF", while the two flashing modes come from resources.
		frontLedTranslator.put(0,"OFF");
		frontLedTranslator.put(1,mContext.getString(R.string.FastFlashing));
		frontLedTranslator.put(2,mContext.getString(R.string.Flashing));

		// Index 0 stands for front-and-rear recording and index 1 for front-only recording, both
		// labelled from resources.
		parkingRecordingTranslator.put(0,mContext.getString(R.string.FrontAndRearRecording));
		parkingRecordingTranslator.put(1,mContext.getString(R.string.FrontRecording));

		// Index 0 turns the cutoff off, and indices 1 to 6 each show a fixed pair of voltages as
		// one literal string.
		parkingOffVoltageTranslator.put(0,"OFF");
		parkingOffVoltageTranslator.put(1,"11.6V/23.2V");
		parkingOffVoltageTranslator.put(2,"11.8V/23.6V");
		parkingOffVoltageTranslator.put(3,"12.0V/24.0V");
		parkingOffVoltageTranslator.put(4,"12.2V/24.4V");
		parkingOffVoltageTranslator.put(5,"12.3V/24.5V");
		parkingOffVoltageTranslator.put(6,"12.4V/24.6V");

		// Keys here are the hours themselves, not indices, so 24 shows "24H". A small index such
		// as 1 has no entry and yields null.
		parkingRecordingTimeTranslator.put(0,"OFF");
		parkingRecordingTimeTranslator.put(6,"6H");
		parkingRecordingTimeTranslator.put(12,"12H");
		parkingRecordingTimeTranslator.put(24,"24H");
		parkingRecordingTimeTranslator.put(48,"48H");
		parkingRecordingTimeTranslator.put(60,"60H");

		advansedTimeLapsTranslator.put(0,"OFF");
		advansedTimeLapsTranslator.put(1,"ON");

		// Parking shock sensitivity has no OFF: 0 shows "1" and 4 shows "5". Drive and motion
		// sensitivity below put OFF at 0 and show levels 1 to 5 unchanged.
		parkingSensitivityTranslator.put(0,"1");
		parkingSensitivityTranslator.put(1,"2");
		parkingSensitivityTranslator.put(2,"3");
		parkingSensitivityTranslator.put(3,"4");
		parkingSensitivityTranslator.put(4,"5");

		driveSensitivityTranslator.put(0,"OFF");
		driveSensitivityTranslator.put(1,"1");
		driveSensitivityTranslator.put(2,"2");
		driveSensitivityTranslator.put(3,"3");
		driveSensitivityTranslator.put(4,"4");
		driveSensitivityTranslator.put(5,"5");

		parkingMotionSensitivityTranslator.put(0,"OFF");
		parkingMotionSensitivityTranslator.put(1,"1");
		parkingMotionSensitivityTranslator.put(2,"2");
		parkingMotionSensitivityTranslator.put(3,"3");
		parkingMotionSensitivityTranslator.put(4,"4");
		parkingMotionSensitivityTranslator.put(5,"5");

		// Indices 0 to 5 name the parts of the time setting, from year down to the UTC entry, all
		// taken from string resources.
		timeSettingTranslator.put(0,mContext.getString(R.string.year));
		timeSettingTranslator.put(1,mContext.getString(R.string.month));
		timeSettingTranslator.put(2,mContext.getString(R.string.day));
		timeSettingTranslator.put(3,mContext.getString(R.string.hour));
		timeSettingTranslator.put(4,mContext.getString(R.string.minute));
		timeSettingTranslator.put(5,mContext.getString(R.string.utc));

		// Indices 0 to 4 each map to a fixed literal string that is shown as is.
		memorySettingTranslator.put(0,"20/40/10/30");
		memorySettingTranslator.put(1,"30/20/20/30");
		memorySettingTranslator.put(2,"40/30/10/20");
		memorySettingTranslator.put(3,"50/20/20/10");
		memorySettingTranslator.put(4,"50/30/10/10");

		// Memory format, firmware version and reset each have a single key, 0, labelled with the
		// literal "UnKnown". That spelling differs from the "Unknown" fallback in the lookup
		// methods, and any other value gives null.
		memoryFormatTranslator.put(0,"UnKnown");

		firmwareVersionTranslator.put(0,"UnKnown");

		// Only two languages are listed: 0 for Korean and 1 for English.
		languageTranslator.put(0,mContext.getString(R.string.Korean));
		languageTranslator.put(1,mContext.getString(R.string.English));

		initSettingTranslator.put(0,"UnKnown");

	}
}
