package net.dalritec.hids;

/**
 * Holder for the PacketType enum, built on the protobuf lite runtime. It defines no message types
 * or fields of its own.
 */
public final class BlackCamPacketType {
  /**
   * The outer class has no instances. It only holds the nested enum and the static method above.
   */
  private BlackCamPacketType() {}
  /**
   * Does nothing. This file declares no extensions, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Each packet kind is listed with its number. Every ...Res is exactly one more than its ...Req,
   * for example ffReq 0 and ffRes 1, or ptsPauseReq 107 and ptsPauseRes 108. Requests are not
   * always even, though. Up to 87 they are, but rtsResumeReq is 91 and ptsStopReq is 104 with
   * ptsStopRes 105, so the low bit cannot tell a request from a response. Entries such as
   * rtsStopped, videoFrame and keepAlive have no partner.
   */
  public enum PacketType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>ffReq = 0;</code>
     */
    ffReq(0),
    /**
     * <code>ffRes = 1;</code>
     */
    ffRes(1),
    /**
     * <code>facReq = 2;</code>
     */
    facReq(2),
    /**
     * <code>facRes = 3;</code>
     */
    facRes(3),
    /**
     * <code>fnibReq = 4;</code>
     */
    fnibReq(4),
    /**
     * <code>fnibRes = 5;</code>
     */
    fnibRes(5),
    /**
     * <code>fsReq = 6;</code>
     */
    fsReq(6),
    /**
     * <code>fsRes = 7;</code>
     */
    fsRes(7),
    /**
     * <code>nvReq = 8;</code>
     */
    nvReq(8),
    /**
     * <code>nvRes = 9;</code>
     */
    nvRes(9),
    /**
     * <code>rfReq = 10;</code>
     */
    rfReq(10),
    /**
     * <code>rfRes = 11;</code>
     */
    rfRes(11),
    /**
     * <code>racReq = 12;</code>
     */
    racReq(12),
    /**
     * <code>racRes = 13;</code>
     */
    racRes(13),
    /**
     * <code>rnibReq = 14;</code>
     */
    rnibReq(14),
    /**
     * <code>rnibRes = 15;</code>
     */
    rnibRes(15),
    /**
     * <code>rsReq = 16;</code>
     */
    rsReq(16),
    /**
     * <code>rsRes = 17;</code>
     */
    rsRes(17),
    /**
     * <code>rhrReq = 18;</code>
     */
    rhrReq(18),
    /**
     * <code>rhrRes = 19;</code>
     */
    rhrRes(19),
    /**
     * <code>ifReq = 20;</code>
     */
    ifReq(20),
    /**
     * <code>ifRes = 21;</code>
     */
    ifRes(21),
    /**
     * <code>iacReq = 22;</code>
     */
    iacReq(22),
    /**
     * <code>iacRes = 23;</code>
     */
    iacRes(23),
    /**
     * <code>inibReq = 24;</code>
     */
    inibReq(24),
    /**
     * <code>inibRes = 25;</code>
     */
    inibRes(25),
    /**
     * <code>isReq = 26;</code>
     */
    isReq(26),
    /**
     * <code>isRes = 27;</code>
     */
    isRes(27),
    /**
     * <code>ihrReq = 28;</code>
     */
    ihrReq(28),
    /**
     * <code>ihrRes = 29;</code>
     */
    ihrRes(29),
    /**
     * <code>speakerReq = 30;</code>
     */
    speakerReq(30),
    /**
     * <code>speakerRes = 31;</code>
     */
    speakerRes(31),
    /**
     * <code>vrReq = 32;</code>
     */
    vrReq(32),
    /**
     * <code>vrRes = 33;</code>
     */
    vrRes(33),
    /**
     * <code>touchSoundReq = 34;</code>
     */
    touchSoundReq(34),
    /**
     * <code>touchSoundRes = 35;</code>
     */
    touchSoundRes(35),
    /**
     * <code>enReq = 36;</code>
     */
    enReq(36),
    /**
     * <code>enRes = 37;</code>
     */
    enRes(37),
    /**
     * <code>adasReq = 38;</code>
     */
    adasReq(38),
    /**
     * <code>adasRes = 39;</code>
     */
    adasRes(39),
    /**
     * <code>ldwsReq = 40;</code>
     */
    ldwsReq(40),
    /**
     * <code>ldwsRes = 41;</code>
     */
    ldwsRes(41),
    /**
     * <code>fcwsReq = 42;</code>
     */
    fcwsReq(42),
    /**
     * <code>fcwsRes = 43;</code>
     */
    fcwsRes(43),
    /**
     * <code>fvwsReq = 44;</code>
     */
    fvwsReq(44),
    /**
     * <code>fvwsRes = 45;</code>
     */
    fvwsRes(45),
    /**
     * <code>lddsReq = 46;</code>
     */
    lddsReq(46),
    /**
     * <code>lddsRes = 47;</code>
     */
    lddsRes(47),
    /**
     * <code>cwdsReq = 48;</code>
     */
    cwdsReq(48),
    /**
     * <code>cwdsRes = 49;</code>
     */
    cwdsRes(49),
    /**
     * <code>wssReq = 50;</code>
     */
    wssReq(50),
    /**
     * <code>wssRes = 51;</code>
     */
    wssRes(51),
    /**
     * <code>vsReq = 52;</code>
     */
    vsReq(52),
    /**
     * <code>vsRes = 53;</code>
     */
    vsRes(53),
    /**
     * <code>lcdReq = 54;</code>
     */
    lcdReq(54),
    /**
     * <code>lcdRes = 55;</code>
     */
    lcdRes(55),
    /**
     * <code>fledReq = 56;</code>
     */
    fledReq(56),
    /**
     * <code>fledRes = 57;</code>
     */
    fledRes(57),
    /**
     * <code>prsReq = 58;</code>
     */
    prsReq(58),
    /**
     * <code>prsRes = 59;</code>
     */
    prsRes(59),
    /**
     * <code>cvdpReq = 60;</code>
     */
    cvdpReq(60),
    /**
     * <code>cvdpRes = 61;</code>
     */
    cvdpRes(61),
    /**
     * <code>prtReq = 62;</code>
     */
    prtReq(62),
    /**
     * <code>prtRes = 63;</code>
     */
    prtRes(63),
    /**
     * <code>atReq = 64;</code>
     */
    atReq(64),
    /**
     * <code>atRes = 65;</code>
     */
    atRes(65),
    /**
     * <code>psReq = 66;</code>
     */
    psReq(66),
    /**
     * <code>psRes = 67;</code>
     */
    psRes(67),
    /**
     * <code>dssReq = 68;</code>
     */
    dssReq(68),
    /**
     * <code>dssRes = 69;</code>
     */
    dssRes(69),
    /**
     * <code>dmsReq = 70;</code>
     */
    dmsReq(70),
    /**
     * <code>dmsRes = 71;</code>
     */
    dmsRes(71),
    /**
     * <code>timeSettingReq = 72;</code>
     */
    timeSettingReq(72),
    /**
     * <code>timeSettingRes = 73;</code>
     */
    timeSettingRes(73),
    /**
     * <code>maReq = 74;</code>
     */
    maReq(74),
    /**
     * <code>maRes = 75;</code>
     */
    maRes(75),
    /**
     * <code>mfReq = 76;</code>
     */
    mfReq(76),
    /**
     * <code>mfRes = 77;</code>
     */
    mfRes(77),
    /**
     * <code>fvReq = 78;</code>
     */
    fvReq(78),
    /**
     * <code>fvRes = 79;</code>
     */
    fvRes(79),
    /**
     * <code>siReq = 80;</code>
     */
    siReq(80),
    /**
     * <code>siRes = 81;</code>
     */
    siRes(81),
    /**
     * <code>lanReq = 82;</code>
     */
    lanReq(82),
    /**
     * <code>lanRes = 83;</code>
     */
    lanRes(83),
    /**
     * <code>playListReq = 84;</code>
     */
    playListReq(84),
    /**
     * <code>playListRes = 85;</code>
     */
    playListRes(85),
    /**
     * <pre>
     * video stream
     * </pre>
     *
     * <code>rtsStartReq = 86;</code>
     */
    rtsStartReq(86),
    /**
     * <code>rtsStartRes = 87;</code>
     */
    rtsStartRes(87),
    /**
     * <code>rtsResumeReq = 91;</code>
     */
    rtsResumeReq(91),
    /**
     * <code>rtsResumeRes = 92;</code>
     */
    rtsResumeRes(92),
    /**
     * <code>rtsStopReq = 93;</code>
     */
    rtsStopReq(93),
    /**
     * <code>rtsStopRes = 94;</code>
     */
    rtsStopRes(94),
    /**
     * <code>rtsSwitchChannelReq = 97;</code>
     */
    rtsSwitchChannelReq(97),
    /**
     * <code>rtsSwitchChannelRes = 98;</code>
     */
    rtsSwitchChannelRes(98),
    /**
     * <code>rtsStopped = 99;</code>
     */
    rtsStopped(99),
    /**
     * <pre>
     * play back stream
     * </pre>
     *
     * <code>ptsStartReq = 100;</code>
     */
    ptsStartReq(100),
    /**
     * <code>ptsStartRes = 101;</code>
     */
    ptsStartRes(101),
    /**
     * <code>ptsStopReq = 104;</code>
     */
    ptsStopReq(104),
    /**
     * <code>ptsStopRes = 105;</code>
     */
    ptsStopRes(105),
    /**
     * <code>ptsStopped = 106;</code>
     */
    ptsStopped(106),
    /**
     * <code>ptsPauseReq = 107;</code>
     */
    ptsPauseReq(107),
    /**
     * <code>ptsPauseRes = 108;</code>
     */
    ptsPauseRes(108),
    /**
     * <code>ptsResumeReq = 109;</code>
     */
    ptsResumeReq(109),
    /**
     * <code>ptsResumeRes = 110;</code>
     */
    ptsResumeRes(110),
    /**
     * <code>ptsSeekReq = 111;</code>
     */
    ptsSeekReq(111),
    /**
     * <code>ptsSeekRes = 112;</code>
     */
    ptsSeekRes(112),
    /**
     * <code>ptsSwitchChannelReq = 113;</code>
     */
    ptsSwitchChannelReq(113),
    /**
     * <code>ptsSwitchChannelRes = 114;</code>
     */
    ptsSwitchChannelRes(114),
    /**
     * <pre>
     * record stream
     * </pre>
     *
     * <code>recordStartReq = 115;</code>
     */
    recordStartReq(115),
    /**
     * <code>recordStartRes = 116;</code>
     */
    recordStartRes(116),
    /**
     * <code>recordStarted = 117;</code>
     */
    recordStarted(117),
    /**
     * <code>recordStopReq = 118;</code>
     */
    recordStopReq(118),
    /**
     * <code>recordStopRes = 119;</code>
     */
    recordStopRes(119),
    /**
     * <code>recordStopped = 120;</code>
     */
    recordStopped(120),
    /**
     * <code>videoFrame = 122;</code>
     */
    videoFrame(122),
    /**
     * <code>audioFrame = 123;</code>
     */
    audioFrame(123),
    /**
     * <code>videoInitFrame = 124;</code>
     */
    videoInitFrame(124),
    /**
     * <code>audioInitFrame = 125;</code>
     */
    audioInitFrame(125),
    /**
     * <code>settingCategoryReq = 126;</code>
     */
    settingCategoryReq(126),
    /**
     * <code>settingCategoryRes = 127;</code>
     */
    settingCategoryRes(127),
    /**
     * <code>connectedGPS = 128;</code>
     */
    connectedGPS(128),
    /**
     * <code>changedCamera = 129;</code>
     */
    changedCamera(129),
    /**
     * <code>turnedOffLCDForThermal = 130;</code>
     */
    turnedOffLCDForThermal(130),
    /**
     * <code>changeSettingReq = 131;</code>
     */
    changeSettingReq(131),
    /**
     * <code>changeSettingRes = 132;</code>
     */
    changeSettingRes(132),
    /**
     * <code>changedVoltage = 133;</code>
     */
    changedVoltage(133),
    /**
     * <code>connectionStatus = 134;</code>
     */
    connectionStatus(134),
    /**
     * <code>protocolValidationReq = 135;</code>
     */
    protocolValidationReq(135),
    /**
     * <code>protocolValidationRes = 136;</code>
     */
    protocolValidationRes(136),
    /**
     * <code>liveCheck = 137;</code>
     */
    liveCheck(137),
    /**
     * <code>keepAlive = 138;</code>
     */
    keepAlive(138),
    /**
     * UNRECOGNIZED is not one of the declared packet numbers, and forNumber never returns it. Its
     * getNumber() yields -1, and forNumber(-1) gives null, so this constant does not survive a
     * round trip through its number.
     */
    UNRECOGNIZED(-1),
    /**
     * The _VALUE fields repeat each constant's number as a compile-time int, so they can serve as
     * case labels in a switch over raw numbers. Changing a number means changing it in three
     * places together: the constant, its _VALUE field and its case in forNumber.
     */
    ;

    /**
     * <code>ffReq = 0;</code>
     */
    public static final int ffReq_VALUE = 0;
    /**
     * <code>ffRes = 1;</code>
     */
    public static final int ffRes_VALUE = 1;
    /**
     * <code>facReq = 2;</code>
     */
    public static final int facReq_VALUE = 2;
    /**
     * <code>facRes = 3;</code>
     */
    public static final int facRes_VALUE = 3;
    /**
     * <code>fnibReq = 4;</code>
     */
    public static final int fnibReq_VALUE = 4;
    /**
     * <code>fnibRes = 5;</code>
     */
    public static final int fnibRes_VALUE = 5;
    /**
     * <code>fsReq = 6;</code>
     */
    public static final int fsReq_VALUE = 6;
    /**
     * <code>fsRes = 7;</code>
     */
    public static final int fsRes_VALUE = 7;
    /**
     * <code>nvReq = 8;</code>
     */
    public static final int nvReq_VALUE = 8;
    /**
     * <code>nvRes = 9;</code>
     */
    public static final int nvRes_VALUE = 9;
    /**
     * <code>rfReq = 10;</code>
     */
    public static final int rfReq_VALUE = 10;
    /**
     * <code>rfRes = 11;</code>
     */
    public static final int rfRes_VALUE = 11;
    /**
     * <code>racReq = 12;</code>
     */
    public static final int racReq_VALUE = 12;
    /**
     * <code>racRes = 13;</code>
     */
    public static final int racRes_VALUE = 13;
    /**
     * <code>rnibReq = 14;</code>
     */
    public static final int rnibReq_VALUE = 14;
    /**
     * <code>rnibRes = 15;</code>
     */
    public static final int rnibRes_VALUE = 15;
    /**
     * <code>rsReq = 16;</code>
     */
    public static final int rsReq_VALUE = 16;
    /**
     * <code>rsRes = 17;</code>
     */
    public static final int rsRes_VALUE = 17;
    /**
     * <code>rhrReq = 18;</code>
     */
    public static final int rhrReq_VALUE = 18;
    /**
     * <code>rhrRes = 19;</code>
     */
    public static final int rhrRes_VALUE = 19;
    /**
     * <code>ifReq = 20;</code>
     */
    public static final int ifReq_VALUE = 20;
    /**
     * <code>ifRes = 21;</code>
     */
    public static final int ifRes_VALUE = 21;
    /**
     * <code>iacReq = 22;</code>
     */
    public static final int iacReq_VALUE = 22;
    /**
     * <code>iacRes = 23;</code>
     */
    public static final int iacRes_VALUE = 23;
    /**
     * <code>inibReq = 24;</code>
     */
    public static final int inibReq_VALUE = 24;
    /**
     * <code>inibRes = 25;</code>
     */
    public static final int inibRes_VALUE = 25;
    /**
     * <code>isReq = 26;</code>
     */
    public static final int isReq_VALUE = 26;
    /**
     * <code>isRes = 27;</code>
     */
    public static final int isRes_VALUE = 27;
    /**
     * <code>ihrReq = 28;</code>
     */
    public static final int ihrReq_VALUE = 28;
    /**
     * <code>ihrRes = 29;</code>
     */
    public static final int ihrRes_VALUE = 29;
    /**
     * <code>speakerReq = 30;</code>
     */
    public static final int speakerReq_VALUE = 30;
    /**
     * <code>speakerRes = 31;</code>
     */
    public static final int speakerRes_VALUE = 31;
    /**
     * <code>vrReq = 32;</code>
     */
    public static final int vrReq_VALUE = 32;
    /**
     * <code>vrRes = 33;</code>
     */
    public static final int vrRes_VALUE = 33;
    /**
     * <code>touchSoundReq = 34;</code>
     */
    public static final int touchSoundReq_VALUE = 34;
    /**
     * <code>touchSoundRes = 35;</code>
     */
    public static final int touchSoundRes_VALUE = 35;
    /**
     * <code>enReq = 36;</code>
     */
    public static final int enReq_VALUE = 36;
    /**
     * <code>enRes = 37;</code>
     */
    public static final int enRes_VALUE = 37;
    /**
     * <code>adasReq = 38;</code>
     */
    public static final int adasReq_VALUE = 38;
    /**
     * <code>adasRes = 39;</code>
     */
    public static final int adasRes_VALUE = 39;
    /**
     * <code>ldwsReq = 40;</code>
     */
    public static final int ldwsReq_VALUE = 40;
    /**
     * <code>ldwsRes = 41;</code>
     */
    public static final int ldwsRes_VALUE = 41;
    /**
     * <code>fcwsReq = 42;</code>
     */
    public static final int fcwsReq_VALUE = 42;
    /**
     * <code>fcwsRes = 43;</code>
     */
    public static final int fcwsRes_VALUE = 43;
    /**
     * <code>fvwsReq = 44;</code>
     */
    public static final int fvwsReq_VALUE = 44;
    /**
     * <code>fvwsRes = 45;</code>
     */
    public static final int fvwsRes_VALUE = 45;
    /**
     * <code>lddsReq = 46;</code>
     */
    public static final int lddsReq_VALUE = 46;
    /**
     * <code>lddsRes = 47;</code>
     */
    public static final int lddsRes_VALUE = 47;
    /**
     * <code>cwdsReq = 48;</code>
     */
    public static final int cwdsReq_VALUE = 48;
    /**
     * <code>cwdsRes = 49;</code>
     */
    public static final int cwdsRes_VALUE = 49;
    /**
     * <code>wssReq = 50;</code>
     */
    public static final int wssReq_VALUE = 50;
    /**
     * <code>wssRes = 51;</code>
     */
    public static final int wssRes_VALUE = 51;
    /**
     * <code>vsReq = 52;</code>
     */
    public static final int vsReq_VALUE = 52;
    /**
     * <code>vsRes = 53;</code>
     */
    public static final int vsRes_VALUE = 53;
    /**
     * <code>lcdReq = 54;</code>
     */
    public static final int lcdReq_VALUE = 54;
    /**
     * <code>lcdRes = 55;</code>
     */
    public static final int lcdRes_VALUE = 55;
    /**
     * <code>fledReq = 56;</code>
     */
    public static final int fledReq_VALUE = 56;
    /**
     * <code>fledRes = 57;</code>
     */
    public static final int fledRes_VALUE = 57;
    /**
     * <code>prsReq = 58;</code>
     */
    public static final int prsReq_VALUE = 58;
    /**
     * <code>prsRes = 59;</code>
     */
    public static final int prsRes_VALUE = 59;
    /**
     * <code>cvdpReq = 60;</code>
     */
    public static final int cvdpReq_VALUE = 60;
    /**
     * <code>cvdpRes = 61;</code>
     */
    public static final int cvdpRes_VALUE = 61;
    /**
     * <code>prtReq = 62;</code>
     */
    public static final int prtReq_VALUE = 62;
    /**
     * <code>prtRes = 63;</code>
     */
    public static final int prtRes_VALUE = 63;
    /**
     * <code>atReq = 64;</code>
     */
    public static final int atReq_VALUE = 64;
    /**
     * <code>atRes = 65;</code>
     */
    public static final int atRes_VALUE = 65;
    /**
     * <code>psReq = 66;</code>
     */
    public static final int psReq_VALUE = 66;
    /**
     * <code>psRes = 67;</code>
     */
    public static final int psRes_VALUE = 67;
    /**
     * <code>dssReq = 68;</code>
     */
    public static final int dssReq_VALUE = 68;
    /**
     * <code>dssRes = 69;</code>
     */
    public static final int dssRes_VALUE = 69;
    /**
     * <code>dmsReq = 70;</code>
     */
    public static final int dmsReq_VALUE = 70;
    /**
     * <code>dmsRes = 71;</code>
     */
    public static final int dmsRes_VALUE = 71;
    /**
     * <code>timeSettingReq = 72;</code>
     */
    public static final int timeSettingReq_VALUE = 72;
    /**
     * <code>timeSettingRes = 73;</code>
     */
    public static final int timeSettingRes_VALUE = 73;
    /**
     * <code>maReq = 74;</code>
     */
    public static final int maReq_VALUE = 74;
    /**
     * <code>maRes = 75;</code>
     */
    public static final int maRes_VALUE = 75;
    /**
     * <code>mfReq = 76;</code>
     */
    public static final int mfReq_VALUE = 76;
    /**
     * <code>mfRes = 77;</code>
     */
    public static final int mfRes_VALUE = 77;
    /**
     * <code>fvReq = 78;</code>
     */
    public static final int fvReq_VALUE = 78;
    /**
     * <code>fvRes = 79;</code>
     */
    public static final int fvRes_VALUE = 79;
    /**
     * <code>siReq = 80;</code>
     */
    public static final int siReq_VALUE = 80;
    /**
     * <code>siRes = 81;</code>
     */
    public static final int siRes_VALUE = 81;
    /**
     * <code>lanReq = 82;</code>
     */
    public static final int lanReq_VALUE = 82;
    /**
     * <code>lanRes = 83;</code>
     */
    public static final int lanRes_VALUE = 83;
    /**
     * <code>playListReq = 84;</code>
     */
    public static final int playListReq_VALUE = 84;
    /**
     * <code>playListRes = 85;</code>
     */
    public static final int playListRes_VALUE = 85;
    /**
     * <pre>
     * video stream
     * </pre>
     *
     * <code>rtsStartReq = 86;</code>
     */
    public static final int rtsStartReq_VALUE = 86;
    /**
     * <code>rtsStartRes = 87;</code>
     */
    public static final int rtsStartRes_VALUE = 87;
    /**
     * <code>rtsResumeReq = 91;</code>
     */
    public static final int rtsResumeReq_VALUE = 91;
    /**
     * <code>rtsResumeRes = 92;</code>
     */
    public static final int rtsResumeRes_VALUE = 92;
    /**
     * <code>rtsStopReq = 93;</code>
     */
    public static final int rtsStopReq_VALUE = 93;
    /**
     * <code>rtsStopRes = 94;</code>
     */
    public static final int rtsStopRes_VALUE = 94;
    /**
     * <code>rtsSwitchChannelReq = 97;</code>
     */
    public static final int rtsSwitchChannelReq_VALUE = 97;
    /**
     * <code>rtsSwitchChannelRes = 98;</code>
     */
    public static final int rtsSwitchChannelRes_VALUE = 98;
    /**
     * <code>rtsStopped = 99;</code>
     */
    public static final int rtsStopped_VALUE = 99;
    /**
     * <pre>
     * play back stream
     * </pre>
     *
     * <code>ptsStartReq = 100;</code>
     */
    public static final int ptsStartReq_VALUE = 100;
    /**
     * <code>ptsStartRes = 101;</code>
     */
    public static final int ptsStartRes_VALUE = 101;
    /**
     * <code>ptsStopReq = 104;</code>
     */
    public static final int ptsStopReq_VALUE = 104;
    /**
     * <code>ptsStopRes = 105;</code>
     */
    public static final int ptsStopRes_VALUE = 105;
    /**
     * <code>ptsStopped = 106;</code>
     */
    public static final int ptsStopped_VALUE = 106;
    /**
     * <code>ptsPauseReq = 107;</code>
     */
    public static final int ptsPauseReq_VALUE = 107;
    /**
     * <code>ptsPauseRes = 108;</code>
     */
    public static final int ptsPauseRes_VALUE = 108;
    /**
     * <code>ptsResumeReq = 109;</code>
     */
    public static final int ptsResumeReq_VALUE = 109;
    /**
     * <code>ptsResumeRes = 110;</code>
     */
    public static final int ptsResumeRes_VALUE = 110;
    /**
     * <code>ptsSeekReq = 111;</code>
     */
    public static final int ptsSeekReq_VALUE = 111;
    /**
     * <code>ptsSeekRes = 112;</code>
     */
    public static final int ptsSeekRes_VALUE = 112;
    /**
     * <code>ptsSwitchChannelReq = 113;</code>
     */
    public static final int ptsSwitchChannelReq_VALUE = 113;
    /**
     * <code>ptsSwitchChannelRes = 114;</code>
     */
    public static final int ptsSwitchChannelRes_VALUE = 114;
    /**
     * <pre>
     * record stream
     * </pre>
     *
     * <code>recordStartReq = 115;</code>
     */
    public static final int recordStartReq_VALUE = 115;
    /**
     * <code>recordStartRes = 116;</code>
     */
    public static final int recordStartRes_VALUE = 116;
    /**
     * <code>recordStarted = 117;</code>
     */
    public static final int recordStarted_VALUE = 117;
    /**
     * <code>recordStopReq = 118;</code>
     */
    public static final int recordStopReq_VALUE = 118;
    /**
     * <code>recordStopRes = 119;</code>
     */
    public static final int recordStopRes_VALUE = 119;
    /**
     * <code>recordStopped = 120;</code>
     */
    public static final int recordStopped_VALUE = 120;
    /**
     * <code>videoFrame = 122;</code>
     */
    public static final int videoFrame_VALUE = 122;
    /**
     * <code>audioFrame = 123;</code>
     */
    public static final int audioFrame_VALUE = 123;
    /**
     * <code>videoInitFrame = 124;</code>
     */
    public static final int videoInitFrame_VALUE = 124;
    /**
     * <code>audioInitFrame = 125;</code>
     */
    public static final int audioInitFrame_VALUE = 125;
    /**
     * <code>settingCategoryReq = 126;</code>
     */
    public static final int settingCategoryReq_VALUE = 126;
    /**
     * <code>settingCategoryRes = 127;</code>
     */
    public static final int settingCategoryRes_VALUE = 127;
    /**
     * <code>connectedGPS = 128;</code>
     */
    public static final int connectedGPS_VALUE = 128;
    /**
     * <code>changedCamera = 129;</code>
     */
    public static final int changedCamera_VALUE = 129;
    /**
     * <code>turnedOffLCDForThermal = 130;</code>
     */
    public static final int turnedOffLCDForThermal_VALUE = 130;
    /**
     * <code>changeSettingReq = 131;</code>
     */
    public static final int changeSettingReq_VALUE = 131;
    /**
     * <code>changeSettingRes = 132;</code>
     */
    public static final int changeSettingRes_VALUE = 132;
    /**
     * <code>changedVoltage = 133;</code>
     */
    public static final int changedVoltage_VALUE = 133;
    /**
     * <code>connectionStatus = 134;</code>
     */
    public static final int connectionStatus_VALUE = 134;
    /**
     * <code>protocolValidationReq = 135;</code>
     */
    public static final int protocolValidationReq_VALUE = 135;
    /**
     * <code>protocolValidationRes = 136;</code>
     */
    public static final int protocolValidationRes_VALUE = 136;
    /**
     * <code>liveCheck = 137;</code>
     */
    public static final int liveCheck_VALUE = 137;
    /**
     * <code>keepAlive = 138;</code>
     */
    public static final int keepAlive_VALUE = 138;


    /**
     * This number, not ordinal(), is the value that identifies the packet type. The two stop
     * agreeing at the first gap. Up to rtsStartRes they match (ordinal 87, number 87). After that,
     * rtsResumeReq has ordinal 88 but number 91, and keepAlive has ordinal 130 but number 138.
     * Reordering the constants changes their ordinals but leaves these numbers alone.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PacketType valueOf(int value) {
      // Same lookup as forNumber, including null for unknown numbers. This is the int overload.
      // The valueOf(String) that every Java enum has looks up by constant name instead, and throws
      // IllegalArgumentException for an unknown name rather than returning null.
      return forNumber(value);
    }

    /**
     * Maps a number back to its constant by the declared number, not by position. The result is
     * null for any number not listed, so it must not be assumed non-null.
     */
    public static PacketType forNumber(int value) {
      // Each case must match the argument given to that constant's constructor and its _VALUE
      // field. Nothing in this class checks that the three agree. A constant added without a case
      // here can never be reached through forNumber or through the value map.
      switch (value) {
        case 0: return ffReq;
        case 1: return ffRes;
        case 2: return facReq;
        case 3: return facRes;
        case 4: return fnibReq;
        case 5: return fnibRes;
        case 6: return fsReq;
        case 7: return fsRes;
        case 8: return nvReq;
        case 9: return nvRes;
        case 10: return rfReq;
        case 11: return rfRes;
        case 12: return racReq;
        case 13: return racRes;
        case 14: return rnibReq;
        case 15: return rnibRes;
        case 16: return rsReq;
        case 17: return rsRes;
        case 18: return rhrReq;
        case 19: return rhrRes;
        case 20: return ifReq;
        case 21: return ifRes;
        case 22: return iacReq;
        case 23: return iacRes;
        case 24: return inibReq;
        case 25: return inibRes;
        case 26: return isReq;
        case 27: return isRes;
        case 28: return ihrReq;
        case 29: return ihrRes;
        case 30: return speakerReq;
        case 31: return speakerRes;
        case 32: return vrReq;
        case 33: return vrRes;
        case 34: return touchSoundReq;
        case 35: return touchSoundRes;
        case 36: return enReq;
        case 37: return enRes;
        case 38: return adasReq;
        case 39: return adasRes;
        case 40: return ldwsReq;
        case 41: return ldwsRes;
        case 42: return fcwsReq;
        case 43: return fcwsRes;
        case 44: return fvwsReq;
        case 45: return fvwsRes;
        case 46: return lddsReq;
        case 47: return lddsRes;
        case 48: return cwdsReq;
        case 49: return cwdsRes;
        case 50: return wssReq;
        case 51: return wssRes;
        case 52: return vsReq;
        case 53: return vsRes;
        case 54: return lcdReq;
        case 55: return lcdRes;
        case 56: return fledReq;
        case 57: return fledRes;
        case 58: return prsReq;
        case 59: return prsRes;
        case 60: return cvdpReq;
        case 61: return cvdpRes;
        case 62: return prtReq;
        case 63: return prtRes;
        case 64: return atReq;
        case 65: return atRes;
        case 66: return psReq;
        case 67: return psRes;
        case 68: return dssReq;
        case 69: return dssRes;
        case 70: return dmsReq;
        case 71: return dmsRes;
        case 72: return timeSettingReq;
        case 73: return timeSettingRes;
        case 74: return maReq;
        case 75: return maRes;
        case 76: return mfReq;
        case 77: return mfRes;
        case 78: return fvReq;
        case 79: return fvRes;
        case 80: return siReq;
        case 81: return siRes;
        case 82: return lanReq;
        case 83: return lanRes;
        case 84: return playListReq;
        case 85: return playListRes;
        case 86: return rtsStartReq;
        case 87: return rtsStartRes;
        case 91: return rtsResumeReq;
        case 92: return rtsResumeRes;
        case 93: return rtsStopReq;
        case 94: return rtsStopRes;
        case 97: return rtsSwitchChannelReq;
        case 98: return rtsSwitchChannelRes;
        case 99: return rtsStopped;
        case 100: return ptsStartReq;
        case 101: return ptsStartRes;
        case 104: return ptsStopReq;
        case 105: return ptsStopRes;
        case 106: return ptsStopped;
        case 107: return ptsPauseReq;
        case 108: return ptsPauseRes;
        case 109: return ptsResumeReq;
        case 110: return ptsResumeRes;
        case 111: return ptsSeekReq;
        case 112: return ptsSeekRes;
        case 113: return ptsSwitchChannelReq;
        case 114: return ptsSwitchChannelRes;
        case 115: return recordStartReq;
        case 116: return recordStartRes;
        case 117: return recordStarted;
        case 118: return recordStopReq;
        case 119: return recordStopRes;
        case 120: return recordStopped;
        case 122: return videoFrame;
        case 123: return audioFrame;
        case 124: return videoInitFrame;
        case 125: return audioInitFrame;
        case 126: return settingCategoryReq;
        case 127: return settingCategoryRes;
        case 128: return connectedGPS;
        case 129: return changedCamera;
        case 130: return turnedOffLCDForThermal;
        case 131: return changeSettingReq;
        case 132: return changeSettingRes;
        case 133: return changedVoltage;
        case 134: return connectionStatus;
        case 135: return protocolValidationReq;
        case 136: return protocolValidationRes;
        case 137: return liveCheck;
        case 138: return keepAlive;
        // Any number without a constant gets null here, not UNRECOGNIZED. That covers negatives,
        // values above 138, and the gaps 88 to 90, 95 and 96, 102 and 103, and 121. Callers must
        // check for null before they call getNumber() on the result or switch on it.
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant lookup in the Internal.EnumLiteMap form that the protobuf
     * lite runtime works with. The same map instance is returned on every call.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<PacketType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * A single shared instance with no state of its own. It is created during class
     * initialization, after the enum constants above already exist, so the lookups it makes always
     * see every constant.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PacketType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PacketType>() {
            // Delegates to forNumber, so a lookup through the map gives the same constant, or the
            // same null, as a direct call.
            public PacketType findValueByNumber(int number) {
              return PacketType.forNumber(number);
            }
          };


    /**
     * Set once by the constructor and final, so a constant's number cannot change while the
     * program runs. No two constants in the list share a number.
     */
    private final int value;

    /**
     * Enum constructors are implicitly private. The only numbers that exist are the ones written
     * in the constant list above.
     */
    private PacketType(int value) {
      this.value = value;
    }
  }
}
