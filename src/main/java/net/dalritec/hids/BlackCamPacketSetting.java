package net.dalritec.hids;

/**
 * Holder for the protobuf enum SettingCategory. It has no fields or messages of its own;
 * everything lives in the nested enum.
 */
public final class BlackCamPacketSetting {
  /**
   * Private so the holder is never instantiated; it only groups the nested type.
   */
  private BlackCamPacketSetting() {}
  /**
   * The body is empty, so calling this leaves the registry unchanged. It is kept so callers can
   * register every file the same way.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code net.dalritec.hids.SettingCategory}
   */
  public enum SettingCategory
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>none = 0;</code>
     */
    none(0),
    /**
     * <pre>
     * 카메라 섹션
     * </pre>
     *
     * <code>frontFrame = 1;</code>
     */
    frontFrame(1),
    /**
     * <code>frontContrast = 2;</code>
     */
    frontContrast(2),
    /**
     * <code>frontNightVision = 3;</code>
     */
    frontNightVision(3),
    /**
     * <code>rearFrame = 4;</code>
     */
    rearFrame(4),
    /**
     * <code>rearSharpness = 5;</code>
     */
    rearSharpness(5),
    /**
     * <code>rearNightVision = 6;</code>
     */
    rearNightVision(6),
    /**
     * <code>insideFrame = 7;</code>
     */
    insideFrame(7),
    /**
     * <code>insideContrast = 8;</code>
     */
    insideContrast(8),
    /**
     * <code>insideReverse = 9;</code>
     */
    insideReverse(9),
    /**
     * <code>speaker = 10;</code>
     */
    speaker(10),
    /**
     * <code>voiceRecord = 11;</code>
     */
    voiceRecord(11),
    /**
     * <code>touchSound = 12;</code>
     */
    touchSound(12),
    /**
     * <code>eventAlarm = 13;</code>
     */
    eventAlarm(13),
    /**
     * <code>adasADAS = 14;</code>
     */
    adasADAS(14),
    /**
     * <code>adasLDWS = 15;</code>
     */
    adasLDWS(15),
    /**
     * <code>adasFCWS = 16;</code>
     */
    adasFCWS(16),
    /**
     * <code>adasFVDW = 17;</code>
     */
    adasFVDW(17),
    /**
     * <code>detectLaneDeparture = 18;</code>
     */
    detectLaneDeparture(18),
    /**
     * <code>detectCollision = 19;</code>
     */
    detectCollision(19),
    /**
     * <code>horizonSensitive = 20;</code>
     */
    horizonSensitive(20),
    /**
     * <code>beep = 21;</code>
     */
    beep(21),
    /**
     * <code>lcd = 22;</code>
     */
    lcd(22),
    /**
     * <code>frontLED = 23;</code>
     */
    frontLED(23),
    /**
     * <code>recordDuringParking = 24;</code>
     */
    recordDuringParking(24),
    /**
     * <code>cutOffVoltageParking = 25;</code>
     */
    cutOffVoltageParking(25),
    /**
     * <code>recordTimeParking = 26;</code>
     */
    recordTimeParking(26),
    /**
     * <code>advencedTimelaps = 27;</code>
     */
    advencedTimelaps(27),
    /**
     * <code>shockSensitivityParking = 28;</code>
     */
    shockSensitivityParking(28),
    /**
     * <code>shockSensitivityDrive = 29;</code>
     */
    shockSensitivityDrive(29),
    /**
     * <code>motionSensitivityParking = 30;</code>
     */
    motionSensitivityParking(30),
    /**
     * <code>time = 31;</code>
     */
    time(31),
    /**
     * <code>memoryAssignment = 32;</code>
     */
    memoryAssignment(32),
    /**
     * <code>memoryFormat = 33;</code>
     */
    memoryFormat(33),
    /**
     * <code>firmwareVersion = 34;</code>
     */
    firmwareVersion(34),
    /**
     * <code>language = 35;</code>
     */
    language(35),
    /**
     * <code>settingReset = 36;</code>
     */
    settingReset(36),
    /**
     * <pre>
     * 탭 버튼 섹션
     * </pre>
     *
     * <code>frontCamera = 101;</code>
     */
    frontCamera(101),
    /**
     * <code>rearCamera = 102;</code>
     */
    rearCamera(102),
    /**
     * <code>insideCamera = 103;</code>
     */
    insideCamera(103),
    /**
     * <code>defaultSetting = 104;</code>
     */
    defaultSetting(104),
    /**
     * <code>detailSetting = 105;</code>
     */
    detailSetting(105),
    /**
     * <code>carSetting = 106;</code>
     */
    carSetting(106),
    /**
     * <code>screenSetting = 107;</code>
     */
    screenSetting(107),
    /**
     * <code>parkingSetting = 108;</code>
     */
    parkingSetting(108),
    /**
     * <code>sensitiveSetting = 109;</code>
     */
    sensitiveSetting(109),
    /**
     * <pre>
     * 사용자 옵션 섹션
     * </pre>
     *
     * <code>camera = 1001;</code>
     */
    camera(1001),
    /**
     * <code>sound = 1002;</code>
     */
    sound(1002),
    /**
     * <code>adas = 1003;</code>
     */
    adas(1003),
    /**
     * <code>system = 1004;</code>
     */
    system(1004),
    /**
     * <code>memory = 1005;</code>
     */
    memory(1005),
    /**
     * <code>info = 1006;</code>
     */
    info(1006),
    /**
     * <pre>
     * PTS 전체 선택
     * </pre>
     *
     * <code>ptsAll = 10001;</code>
     */
    ptsAll(10001),
    /**
     * <pre>
     * PTS 주행 선택
     * </pre>
     *
     * <code>ptsDrive = 10002;</code>
     */
    ptsDrive(10002),
    /**
     * <pre>
     * PTS 주차 선택
     * </pre>
     *
     * <code>ptsParking = 10003;</code>
     */
    ptsParking(10003),
    /**
     * <pre>
     * PTS 이벤트 선택
     * </pre>
     *
     * <code>ptsEvent = 10004;</code>
     */
    ptsEvent(10004),
    /**
     * <pre>
     * PTS 촬영(캠코더) 선택
     * </pre>
     *
     * <code>ptsCamcorder = 10005;</code>
     */
    ptsCamcorder(10005),
    /**
     * <pre>
     * PTS 보관 선택
     * </pre>
     *
     * <code>ptsKeep = 10006;</code>
     */
    ptsKeep(10006),
    /**
     * <pre>
     * App Setting 섹션
     * </pre>
     *
     * <code>advancedSettings = 11001;</code>
     */
    advancedSettings(11001),
    /**
     * <code>appVersion = 11002;</code>
     */
    appVersion(11002),
    /**
     * <code>appInfo = 11003;</code>
     */
    appInfo(11003),
    /**
     * <code>appHowtoUse = 11004;</code>
     */
    appHowtoUse(11004),
    /**
     * <code>appManual = 11005;</code>
     */
    appManual(11005),
    /**
     * <code>homepage = 11006;</code>
     */
    homepage(11006),
    /**
     * <code>phoneNumber = 11007;</code>
     */
    phoneNumber(11007),
    /**
     * <code>email = 11008;</code>
     */
    email(11008),
    /**
     * <code>qna = 11009;</code>
     */
    qna(11009),
    /**
     * <code>login = 11100;</code>
     */
    login(11100),
    /**
     * <code>blackboxSetting = 11101;</code>
     */
    blackboxSetting(11101),
    /**
     * <code>recordPlayVideo = 11102;</code>
     */
    recordPlayVideo(11102),
    /**
     * <code>dtg = 11103;</code>
     */
    dtg(11103),
    /**
     * <code>appSetting = 11104;</code>
     */
    appSetting(11104),
    /**
     * <code>help = 11105;</code>
     */
    help(11105),
    /**
     * Sentinel for numbers this build does not know. It is always the last constant, so values()
     * includes it and loops over values() must skip it. Its number, -1, has no case in forNumber,
     * so forNumber(-1) returns null rather than UNRECOGNIZED.
     */
    UNRECOGNIZED(-1),
    /**
     * Ends the constant list. Each new setting needs three matching edits: a constant above with
     * its number, a _VALUE int below, and a case in forNumber. Without the case, the number parses
     * as null.
     */
    ;

    /**
     * <code>none = 0;</code>
     */
    public static final int none_VALUE = 0;
    /**
     * <pre>
     * 카메라 섹션
     * </pre>
     *
     * <code>frontFrame = 1;</code>
     */
    public static final int frontFrame_VALUE = 1;
    /**
     * <code>frontContrast = 2;</code>
     */
    public static final int frontContrast_VALUE = 2;
    /**
     * <code>frontNightVision = 3;</code>
     */
    public static final int frontNightVision_VALUE = 3;
    /**
     * <code>rearFrame = 4;</code>
     */
    public static final int rearFrame_VALUE = 4;
    /**
     * <code>rearSharpness = 5;</code>
     */
    public static final int rearSharpness_VALUE = 5;
    /**
     * <code>rearNightVision = 6;</code>
     */
    public static final int rearNightVision_VALUE = 6;
    /**
     * <code>insideFrame = 7;</code>
     */
    public static final int insideFrame_VALUE = 7;
    /**
     * <code>insideContrast = 8;</code>
     */
    public static final int insideContrast_VALUE = 8;
    /**
     * <code>insideReverse = 9;</code>
     */
    public static final int insideReverse_VALUE = 9;
    /**
     * <code>speaker = 10;</code>
     */
    public static final int speaker_VALUE = 10;
    /**
     * <code>voiceRecord = 11;</code>
     */
    public static final int voiceRecord_VALUE = 11;
    /**
     * <code>touchSound = 12;</code>
     */
    public static final int touchSound_VALUE = 12;
    /**
     * <code>eventAlarm = 13;</code>
     */
    public static final int eventAlarm_VALUE = 13;
    /**
     * <code>adasADAS = 14;</code>
     */
    public static final int adasADAS_VALUE = 14;
    /**
     * <code>adasLDWS = 15;</code>
     */
    public static final int adasLDWS_VALUE = 15;
    /**
     * <code>adasFCWS = 16;</code>
     */
    public static final int adasFCWS_VALUE = 16;
    /**
     * <code>adasFVDW = 17;</code>
     */
    public static final int adasFVDW_VALUE = 17;
    /**
     * <code>detectLaneDeparture = 18;</code>
     */
    public static final int detectLaneDeparture_VALUE = 18;
    /**
     * <code>detectCollision = 19;</code>
     */
    public static final int detectCollision_VALUE = 19;
    /**
     * <code>horizonSensitive = 20;</code>
     */
    public static final int horizonSensitive_VALUE = 20;
    /**
     * <code>beep = 21;</code>
     */
    public static final int beep_VALUE = 21;
    /**
     * <code>lcd = 22;</code>
     */
    public static final int lcd_VALUE = 22;
    /**
     * <code>frontLED = 23;</code>
     */
    public static final int frontLED_VALUE = 23;
    /**
     * <code>recordDuringParking = 24;</code>
     */
    public static final int recordDuringParking_VALUE = 24;
    /**
     * <code>cutOffVoltageParking = 25;</code>
     */
    public static final int cutOffVoltageParking_VALUE = 25;
    /**
     * <code>recordTimeParking = 26;</code>
     */
    public static final int recordTimeParking_VALUE = 26;
    /**
     * <code>advencedTimelaps = 27;</code>
     */
    public static final int advencedTimelaps_VALUE = 27;
    /**
     * <code>shockSensitivityParking = 28;</code>
     */
    public static final int shockSensitivityParking_VALUE = 28;
    /**
     * <code>shockSensitivityDrive = 29;</code>
     */
    public static final int shockSensitivityDrive_VALUE = 29;
    /**
     * <code>motionSensitivityParking = 30;</code>
     */
    public static final int motionSensitivityParking_VALUE = 30;
    /**
     * <code>time = 31;</code>
     */
    public static final int time_VALUE = 31;
    /**
     * <code>memoryAssignment = 32;</code>
     */
    public static final int memoryAssignment_VALUE = 32;
    /**
     * <code>memoryFormat = 33;</code>
     */
    public static final int memoryFormat_VALUE = 33;
    /**
     * <code>firmwareVersion = 34;</code>
     */
    public static final int firmwareVersion_VALUE = 34;
    /**
     * <code>language = 35;</code>
     */
    public static final int language_VALUE = 35;
    /**
     * <code>settingReset = 36;</code>
     */
    public static final int settingReset_VALUE = 36;
    /**
     * <pre>
     * 탭 버튼 섹션
     * </pre>
     *
     * <code>frontCamera = 101;</code>
     */
    public static final int frontCamera_VALUE = 101;
    /**
     * <code>rearCamera = 102;</code>
     */
    public static final int rearCamera_VALUE = 102;
    /**
     * <code>insideCamera = 103;</code>
     */
    public static final int insideCamera_VALUE = 103;
    /**
     * <code>defaultSetting = 104;</code>
     */
    public static final int defaultSetting_VALUE = 104;
    /**
     * <code>detailSetting = 105;</code>
     */
    public static final int detailSetting_VALUE = 105;
    /**
     * <code>carSetting = 106;</code>
     */
    public static final int carSetting_VALUE = 106;
    /**
     * <code>screenSetting = 107;</code>
     */
    public static final int screenSetting_VALUE = 107;
    /**
     * <code>parkingSetting = 108;</code>
     */
    public static final int parkingSetting_VALUE = 108;
    /**
     * <code>sensitiveSetting = 109;</code>
     */
    public static final int sensitiveSetting_VALUE = 109;
    /**
     * <pre>
     * 사용자 옵션 섹션
     * </pre>
     *
     * <code>camera = 1001;</code>
     */
    public static final int camera_VALUE = 1001;
    /**
     * <code>sound = 1002;</code>
     */
    public static final int sound_VALUE = 1002;
    /**
     * <code>adas = 1003;</code>
     */
    public static final int adas_VALUE = 1003;
    /**
     * <code>system = 1004;</code>
     */
    public static final int system_VALUE = 1004;
    /**
     * <code>memory = 1005;</code>
     */
    public static final int memory_VALUE = 1005;
    /**
     * <code>info = 1006;</code>
     */
    public static final int info_VALUE = 1006;
    /**
     * <pre>
     * PTS 전체 선택
     * </pre>
     *
     * <code>ptsAll = 10001;</code>
     */
    public static final int ptsAll_VALUE = 10001;
    /**
     * <pre>
     * PTS 주행 선택
     * </pre>
     *
     * <code>ptsDrive = 10002;</code>
     */
    public static final int ptsDrive_VALUE = 10002;
    /**
     * <pre>
     * PTS 주차 선택
     * </pre>
     *
     * <code>ptsParking = 10003;</code>
     */
    public static final int ptsParking_VALUE = 10003;
    /**
     * <pre>
     * PTS 이벤트 선택
     * </pre>
     *
     * <code>ptsEvent = 10004;</code>
     */
    public static final int ptsEvent_VALUE = 10004;
    /**
     * <pre>
     * PTS 촬영(캠코더) 선택
     * </pre>
     *
     * <code>ptsCamcorder = 10005;</code>
     */
    public static final int ptsCamcorder_VALUE = 10005;
    /**
     * <pre>
     * PTS 보관 선택
     * </pre>
     *
     * <code>ptsKeep = 10006;</code>
     */
    public static final int ptsKeep_VALUE = 10006;
    /**
     * <pre>
     * App Setting 섹션
     * </pre>
     *
     * <code>advancedSettings = 11001;</code>
     */
    public static final int advancedSettings_VALUE = 11001;
    /**
     * <code>appVersion = 11002;</code>
     */
    public static final int appVersion_VALUE = 11002;
    /**
     * <code>appInfo = 11003;</code>
     */
    public static final int appInfo_VALUE = 11003;
    /**
     * <code>appHowtoUse = 11004;</code>
     */
    public static final int appHowtoUse_VALUE = 11004;
    /**
     * <code>appManual = 11005;</code>
     */
    public static final int appManual_VALUE = 11005;
    /**
     * <code>homepage = 11006;</code>
     */
    public static final int homepage_VALUE = 11006;
    /**
     * <code>phoneNumber = 11007;</code>
     */
    public static final int phoneNumber_VALUE = 11007;
    /**
     * <code>email = 11008;</code>
     */
    public static final int email_VALUE = 11008;
    /**
     * <code>qna = 11009;</code>
     */
    public static final int qna_VALUE = 11009;
    /**
     * <code>login = 11100;</code>
     */
    public static final int login_VALUE = 11100;
    /**
     * <code>blackboxSetting = 11101;</code>
     */
    public static final int blackboxSetting_VALUE = 11101;
    /**
     * <code>recordPlayVideo = 11102;</code>
     */
    public static final int recordPlayVideo_VALUE = 11102;
    /**
     * <code>dtg = 11103;</code>
     */
    public static final int dtg_VALUE = 11103;
    /**
     * <code>appSetting = 11104;</code>
     */
    public static final int appSetting_VALUE = 11104;
    /**
     * <code>help = 11105;</code>
     */
    public static final int help_VALUE = 11105;


    /**
     * Returns the protobuf field number, not the ordinal, and the two differ once the gaps start.
     * For example, settingReset has ordinal 36 and number 36, but frontCamera has ordinal 37 and
     * number 101. Persist or transmit this number, never ordinal(). There is no guard here, so
     * UNRECOGNIZED reports -1.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static SettingCategory valueOf(int value) {
      // Same result as forNumber, including null for unknown numbers. It is kept only under the
      // older name.
      return forNumber(value);
    }

    /**
     * Maps a number to its constant, or to null when nothing matches. Callers must check for null.
     * The numbers come in separate bands: 1 to 36 for the camera section, 101 to 109 for tab
     * buttons, 1001 to 1006 for user options, 10001 to 10006 for PTS selections, and 11001 to
     * 11009 plus 11100 to 11105 for app settings. Anything in the gaps returns null, for example
     * 37, 110, 1007 or 11010, as does any negative number.
     */
    public static SettingCategory forNumber(int value) {
      // A switch on int constants, so the lookup does not depend on the ordinals and stays correct
      // when constants are reordered. Only the case labels decide which numbers resolve.
      switch (value) {
        case 0: return none;
        case 1: return frontFrame;
        case 2: return frontContrast;
        case 3: return frontNightVision;
        case 4: return rearFrame;
        case 5: return rearSharpness;
        case 6: return rearNightVision;
        case 7: return insideFrame;
        case 8: return insideContrast;
        case 9: return insideReverse;
        case 10: return speaker;
        case 11: return voiceRecord;
        case 12: return touchSound;
        case 13: return eventAlarm;
        case 14: return adasADAS;
        case 15: return adasLDWS;
        case 16: return adasFCWS;
        case 17: return adasFVDW;
        case 18: return detectLaneDeparture;
        case 19: return detectCollision;
        case 20: return horizonSensitive;
        case 21: return beep;
        case 22: return lcd;
        case 23: return frontLED;
        case 24: return recordDuringParking;
        case 25: return cutOffVoltageParking;
        case 26: return recordTimeParking;
        case 27: return advencedTimelaps;
        case 28: return shockSensitivityParking;
        case 29: return shockSensitivityDrive;
        case 30: return motionSensitivityParking;
        case 31: return time;
        case 32: return memoryAssignment;
        case 33: return memoryFormat;
        case 34: return firmwareVersion;
        case 35: return language;
        case 36: return settingReset;
        case 101: return frontCamera;
        case 102: return rearCamera;
        case 103: return insideCamera;
        case 104: return defaultSetting;
        case 105: return detailSetting;
        case 106: return carSetting;
        case 107: return screenSetting;
        case 108: return parkingSetting;
        case 109: return sensitiveSetting;
        case 1001: return camera;
        case 1002: return sound;
        case 1003: return adas;
        case 1004: return system;
        case 1005: return memory;
        case 1006: return info;
        case 10001: return ptsAll;
        case 10002: return ptsDrive;
        case 10003: return ptsParking;
        case 10004: return ptsEvent;
        case 10005: return ptsCamcorder;
        case 10006: return ptsKeep;
        case 11001: return advancedSettings;
        case 11002: return appVersion;
        case 11003: return appInfo;
        case 11004: return appHowtoUse;
        case 11005: return appManual;
        case 11006: return homepage;
        case 11007: return phoneNumber;
        case 11008: return email;
        case 11009: return qna;
        case 11100: return login;
        case 11101: return blackboxSetting;
        case 11102: return recordPlayVideo;
        case 11103: return dtg;
        case 11104: return appSetting;
        case 11105: return help;
        // Covers every unlisted number, including -1. Unknown input therefore yields null and
        // never UNRECOGNIZED or an exception.
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant lookup in the interface form the protobuf lite runtime
     * expects for enum fields. It returns the same shared instance on every call.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<SettingCategory>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * A single stateless instance that delegates to forNumber. Both lookup paths therefore agree
     * on which numbers are known, and adding a case in forNumber is enough to update both.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SettingCategory> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SettingCategory>() {
            // Returns null for numbers missing from forNumber, so code using this map must handle
            // the null and not assume a constant.
            public SettingCategory findValueByNumber(int number) {
              return SettingCategory.forNumber(number);
            }
          };


    /**
     * The wire number passed to the constructor. It is final and set once per constant, so two
     * constants can only share a number if two constructor arguments repeat it.
     */
    private final int value;

    /**
     * Each constant supplies its number here. The value must equal the matching _VALUE int and the
     * matching case in forNumber, or getNumber and forNumber stop being inverses. With 101, for
     * instance, frontCamera.getNumber() gives 101 and forNumber(101) gives frontCamera.
     */
    private SettingCategory(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:net.dalritec.hids.SettingCategory)
  }


  // @@protoc_insertion_point(outer_class_scope)
}
