/*
 * Sets up fixed recordings and a settings tree, opens a loopback server socket and a single timer
 * thread, then starts a daemon accept thread. Each accepted connection becomes a Phone in a shared
 * copy-on-write list; its place in that list decides whether it is told it is connected (first) or
 * waiting. When a phone leaves, every remaining phone is sent its new place. Each phone's read
 * thread parses frames, records them for the test queries, and answers requests under the phone's
 * lock. The timer sends LiveCheck and voltage to every phone, and on each tick sends the next live
 * and playback frames.
 */
package kr.co.dalritec.blackcam.stub;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.dalritec.hids.BlackCamPacketSetting.SettingCategory;
import net.dalritec.hids.BlackCamPacketType.PacketType;
import net.dalritec.hids.BlackCamSettings.CategoryItem;
import net.dalritec.hids.BlackCamSettings.ChangeSettingRequest;
import net.dalritec.hids.BlackCamSettings.ChangeSettingResponse;
import net.dalritec.hids.BlackCamSettings.FileInfo;
import net.dalritec.hids.BlackCamSettings.LiveCheck;
import net.dalritec.hids.BlackCamSettings.PlayListRequest;
import net.dalritec.hids.BlackCamSettings.PlayListResponse;
import net.dalritec.hids.BlackCamSettings.SettingCategoryRequest;
import net.dalritec.hids.BlackCamSettings.SettingCategoryResponse;
import net.dalritec.hids.BlackCamStream.*;

import static net.dalritec.hids.BlackCamPacketSetting.SettingCategory.*;

/**
 * Stand-in for the BlackCam dashcam, the device the app talks to over TCP (192.168.100.1:9190 in a
 * car). The device is not rebuilt; this plain-Java server (no Android classes) takes its place in
 * tests and runs. It listens on 127.0.0.1 only, speaks the app's framing both ways ("IJ", then
 * varints data size, packet number from BlackCamPacketType, message type 0, crypt type 0, then the
 * protobuf body) and answers every request the app sends from a small in-memory state: a few
 * recorded files, a settings tree, the live and playback channels, the playback position.
 * Run alone: {@code java ... kr.co.dalritec.blackcam.stub.DashcamStub [port]} (default 9190).
 */
public final class DashcamStub implements Closeable {
    /** H.264 SPS and PPS, each behind a start code (the app splits them at the second one). */
    static final byte[] SPS_PPS = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, (byte) 0xab, 0x40, 0x50, 0x1e, (byte) 0xc8,
            0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    static final byte[] IDR_FRAME = {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0, 0x33, (byte) 0xff};
    static final byte[] P_FRAME = {0, 0, 0, 1, 0x41, (byte) 0x9a, 0x02, 0x04, 0x10, (byte) 0xfe};
    static final int LIVE_FRAMES = 5;
    static final int PLAY_STEPS = 10;
    static final float VOLTAGE = 12.3f;
    static final List<Channel> CHANNELS = Arrays.asList(Channel.F, Channel.R, Channel.I);

    private final ServerSocket server;
    private final long frameMillis;
    private final ScheduledExecutorService timer;
    private final List<Phone> phones = new CopyOnWriteArrayList<>();
    private final List<Integer> received = new CopyOnWriteArrayList<>();
    private final Map<PacketType, byte[]> lastBodies = new EnumMap<>(PacketType.class);
    private final AtomicInteger keepAlives = new AtomicInteger();
    private final AtomicInteger accepted = new AtomicInteger();
    private final List<FileInfo> files = new ArrayList<>();
    /** Group category to its children; an end category to the values it can take. */
    private final Map<SettingCategory, SettingCategory[]> groups = new EnumMap<>(SettingCategory.class);
    private final Map<SettingCategory, int[]> values = new EnumMap<>(SettingCategory.class);
    private final Map<SettingCategory, Integer> current = new EnumMap<>(SettingCategory.class);
    private volatile boolean recording = true;
    private volatile boolean closed;
    volatile boolean log;

    /** Listens on 127.0.0.1:port (0: a free port), LiveCheck every 3 s, a frame every 200 ms. */
    public DashcamStub(int port) throws IOException {
        this(port, 3000, 200);
    }

    /** As above with the LiveCheck period and the interval between video frames, in milliseconds. */
    public DashcamStub(int port, long liveCheckMillis, long frameMillis) throws IOException {
        this.frameMillis = frameMillis;
        file("20240105_081500_D.mp4", 10000, PlayListRequest.Option.driving);
        file("20240105_083000_D.mp4", 8000, PlayListRequest.Option.driving);
        file("20240105_190000_P.mp4", 6000, PlayListRequest.Option.parking);
        file("20240106_071210_E.mp4", 5000, PlayListRequest.Option.event);
        file("20240106_120000_C.mp4", 7000, PlayListRequest.Option.camcorder);
        file("20240107_090000_K.mp4", 4000, PlayListRequest.Option.keep);
        group(blackboxSetting, camera, sound, adas, system, memory, info);
        group(camera, frontCamera, rearCamera, insideCamera);
        group(frontCamera, frontFrame, frontContrast, frontNightVision);
        group(rearCamera, rearFrame, rearSharpness, rearNightVision);
        group(insideCamera, insideFrame, insideContrast, insideReverse);
        group(sound, speaker, voiceRecord, touchSound, eventAlarm);
        group(adas, adasADAS, adasLDWS, adasFCWS, adasFVDW, detectLaneDeparture, detectCollision, beep);
        group(system, lcd, frontLED, recordDuringParking, cutOffVoltageParking, recordTimeParking,
                shockSensitivityDrive, shockSensitivityParking, motionSensitivityParking, language);
        group(memory, memoryAssignment, memoryFormat);
        group(info, firmwareVersion, settingReset);
        end(frontFrame, 300, 150, 250, 275, 297, 300);
        end(frontContrast, 1, 0, 1, 2);
        end(frontNightVision, 0, 0, 1);
        end(rearFrame, 300, 150, 250, 300);
        end(rearSharpness, 1, 0, 1, 2);
        end(rearNightVision, 0, 0, 1);
        end(insideFrame, 250, 150, 250, 300);
        end(insideContrast, 1, 0, 1, 2);
        end(insideReverse, 0, 0, 1);
        end(speaker, 3, 0, 1, 2, 3, 4);
        for (SettingCategory c : new SettingCategory[]{voiceRecord, touchSound, eventAlarm, adasADAS, adasLDWS, adasFCWS, adasFVDW})
            end(c, 1, 0, 1);
        end(detectLaneDeparture, 60, 60, 80, 100);
        end(detectCollision, 80, 60, 80, 100);
        end(beep, 2, 0, 1, 2, 3);
        end(lcd, 1, 0, 1, 2, 3);
        end(frontLED, 0, 0, 1, 2);
        end(recordDuringParking, 0, 0, 1);
        end(cutOffVoltageParking, 3, 0, 1, 2, 3, 4, 5, 6);
        end(recordTimeParking, 12, 0, 6, 12, 24, 48, 60);
        end(shockSensitivityDrive, 3, 0, 1, 2, 3, 4, 5);
        end(shockSensitivityParking, 2, 0, 1, 2, 3, 4);
        end(motionSensitivityParking, 2, 0, 1, 2, 3, 4, 5);
        end(language, 0, 0, 1);
        end(memoryAssignment, 1, 0, 1, 2, 3, 4);
        end(memoryFormat, 0, 0);
        end(firmwareVersion, 0, 0);
        end(settingReset, 0, 0);

        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "dashcam-timer"));
        timer.scheduleAtFixedRate(this::liveCheck, liveCheckMillis, liveCheckMillis, TimeUnit.MILLISECONDS);
        timer.scheduleAtFixedRate(this::tick, frameMillis, frameMillis, TimeUnit.MILLISECONDS);
        daemon(this::acceptLoop, "dashcam-accept").start();
    }

    // ---- what tests use ----

    public int getPort() { return server.getLocalPort(); }

    /** Packet numbers of every packet received so far, in order, from all phones. */
    public List<Integer> receivedPacketTypes() { return new ArrayList<>(received); }

    public int receivedCount(PacketType type) {
        int n = 0;
        for (int t : received) if (t == type.getNumber()) n++;
        return n;
    }

    /** Body of the last packet of that type received, or null. */
    public synchronized byte[] lastBody(PacketType type) { return lastBodies.get(type); }

    /** Waits up to timeoutMillis until a packet of that type has been received. */
    public boolean awaitPacket(PacketType type, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (receivedCount(type) == 0 && System.currentTimeMillis() < end) Thread.sleep(20);
        return receivedCount(type) > 0;
    }

    public int keepAliveCount() { return keepAlives.get(); }

    /** Phones connected now, and connections accepted since the start. */
    public int connectedPhones() { return phones.size(); }

    public int acceptedConnections() { return accepted.get(); }

    public boolean isRecording() { return recording; }

    /** Current value of a setting, or null for a category that has none. */
    public synchronized Integer settingValue(SettingCategory category) { return current.get(category); }

    /** Sends a message to every connected phone (e.g. RTSStopped, another ChangedVoltage). */
    public void broadcast(PacketType type, MessageLite message) {
        for (Phone p : phones) p.send(type, message);
    }

    /** Closes every phone's connection (a lost connection) and keeps listening. */
    public void dropConnections() {
        for (Phone p : phones) p.close();
    }

    @Override
    public void close() {
        closed = true;
        timer.shutdownNow();
        try { server.close(); } catch (IOException ignored) { }
        dropConnections();
    }

    public static void main(String[] args) throws Exception {
        DashcamStub stub = new DashcamStub(args.length > 0 ? Integer.parseInt(args[0]) : 9190);
        stub.log = true;
        System.out.println("dashcam stand-in listening on 127.0.0.1:" + stub.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(stub::close));
        while (!stub.closed) Thread.sleep(1000);
    }

    // ---- connections ----

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                accepted.incrementAndGet();
                Phone p = new Phone(s);
                phones.add(p);
                p.sendStatus();
                p.send(PacketType.changedVoltage, ChangedVoltage.newBuilder().setVoltage(VOLTAGE).build());
                daemon(p::readLoop, "dashcam-phone").start();
            } catch (IOException e) {
                if (!closed && log) System.out.println("accept failed: " + e);
            }
        }
    }

    /** Every period each phone gets a LiveCheck and the voltage, as the device reports it. */
    private void liveCheck() {
        for (Phone p : phones) {
            p.send(PacketType.liveCheck, LiveCheck.getDefaultInstance());
            p.send(PacketType.changedVoltage, ChangedVoltage.newBuilder().setVoltage(VOLTAGE).build());
        }
    }

    private void tick() {
        for (Phone p : phones) p.tick();
    }

    private synchronized void received(PacketType type, int number, byte[] body) {
        received.add(number);
        if (type != null) lastBodies.put(type, body);
        if (type == PacketType.keepAlive) keepAlives.incrementAndGet();
        if (log) System.out.println("received " + (type == null ? "#" + number : type) + " (" + body.length + " bytes)");
    }

    /** One connected phone: its socket, its place in the queue and its live and playback streams. */
    private final class Phone {
        final Socket socket;
        final OutputStream out;
        int ahead = -1;
        int liveFrames;                  // frames left to send on the live stream
        Channel liveChannel = Channel.F;
        FileInfo playing;                // null: no playback
        boolean paused;
        int playTime;                    // time of the next playback frame
        Channel playChannel = Channel.F;

        Phone(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** ConnectionStatus when this phone's place in the queue changed. */
        synchronized void sendStatus() {
            int now = phones.indexOf(this);
            if (now < 0 || now == ahead) return;
            ahead = now;
            send(PacketType.connectionStatus, ConnectionStatus.newBuilder()
                    .setResult(now == 0 ? ConnectionStatus.Result.connected : ConnectionStatus.Result.waiting)
                    .setAwaiter(now).build());
        }

        void send(PacketType type, MessageLite message) {
            byte[] body = message.toByteArray();
            ByteArrayOutputStream b = new ByteArrayOutputStream(body.length + 16);
            b.write('I');
            b.write('J');
            for (int v : new int[]{body.length, type.getNumber(), 0, 0}) {
                for (; (v & ~0x7f) != 0; v >>>= 7) b.write((v & 0x7f) | 0x80);
                b.write(v);
            }
            b.write(body, 0, body.length);
            try {
                synchronized (out) {
                    out.write(b.toByteArray());
                    out.flush();
                }
            } catch (IOException e) {
                try { socket.close(); } catch (IOException ignored) { } // the read loop then ends
            }
        }

        void close() {
            try { socket.close(); } catch (IOException ignored) { }
            if (phones.remove(this)) for (Phone p : phones) p.sendStatus();
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (!closed) {
                    if (in.readUnsignedByte() != 'I' || in.readUnsignedByte() != 'J') break; // bad magic
                    int size = varint(in), number = varint(in);
                    varint(in);
                    varint(in);
                    if (size < 0 || size > (1 << 24)) break;
                    byte[] body = new byte[size];
                    in.readFully(body);
                    PacketType type = PacketType.forNumber(number);
                    received(type, number, body);
                    if (type != null) handle(type, body);
                }
            } catch (IOException e) {
                // connection ended
            } finally {
                close();
            }
        }

        private int varint(InputStream in) throws IOException {
            int v = 0;
            for (int shift = 0; shift < 35; shift += 7) {
                int b = in.read();
                if (b < 0) throw new IOException("end of stream");
                v |= (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return v;
            }
            throw new IOException("bad varint");
        }

        private synchronized void handle(PacketType type, byte[] body) throws IOException {
            switch (type) {
                case rtsStartReq:
                    send(PacketType.rtsStartRes, RTSStartResponse.newBuilder().setResult(RTSStartResponse.Result.success).build());
                    sendInit(1280, 720, liveChannel);
                    liveFrames = LIVE_FRAMES;
                    break;
                case rtsStopReq:
                    liveFrames = 0;
                    send(PacketType.rtsStopRes, RTSStopResponse.newBuilder().setResult(RTSStopResponse.Result.success).build());
                    break;
                case rtsSwitchChannelReq: {
                    Channel c = RTSSwitchChannelRequest.parseFrom(body).getChannel();
                    boolean ok = CHANNELS.contains(c);
                    if (ok) liveChannel = c;
                    send(PacketType.rtsSwitchChannelRes, RTSSwitchChannelResponse.newBuilder()
                            .setResult(ok ? RTSSwitchChannelResponse.Result.success : RTSSwitchChannelResponse.Result.failed)
                            .setChannel(liveChannel).build());
                    break;
                }
                case recordStartReq:
                    recording = true;
                    send(PacketType.recordStartRes, RecordStartResponse.newBuilder().setResult(RecordStartResponse.Result.success).build());
                    break;
                case recordStopReq:
                    recording = false;
                    send(PacketType.recordStopRes, RecordStopResponse.newBuilder().setResult(RecordStopResponse.Result.success).build());
                    break;
                case playListReq: {
                    PlayListRequest.Option o = PlayListRequest.parseFrom(body).getOption();
                    PlayListResponse.Builder r = PlayListResponse.newBuilder().setResult(PlayListResponse.Result.success);
                    for (FileInfo f : files)
                        if (o == PlayListRequest.Option.all || f.getOption() == o) r.addFileList(f);
                    send(PacketType.playListRes, r.build());
                    break;
                }
                case ptsStartReq: {
                    String name = PTSStartRequest.parseFrom(body).getFile().getName();
                    FileInfo found = null;
                    for (FileInfo f : files) if (f.getName().equals(name)) found = f;
                    PTSStartResponse.Builder r = PTSStartResponse.newBuilder()
                            .setResult(found != null ? PTSStartResponse.Result.success : PTSStartResponse.Result.failed);
                    if (found != null) r.setFile(found);
                    send(PacketType.ptsStartRes, r.build());
                    if (found != null) {
                        playing = found;
                        paused = false;
                        playTime = 0;
                        sendInit(1280, 720, playChannel);
                    }
                    break;
                }
                case ptsPauseReq: {
                    boolean ok = playing != null && !paused;
                    if (ok) paused = true;
                    send(PacketType.ptsPauseRes, PTSPauseResponse.newBuilder()
                            .setResult(ok ? PTSPauseResponse.Result.success : PTSPauseResponse.Result.failed).build());
                    break;
                }
                case ptsResumeReq: {
                    boolean ok = playing != null && paused;
                    if (ok) paused = false;
                    send(PacketType.ptsResumeRes, PTSResumeResponse.newBuilder()
                            .setResult(ok ? PTSResumeResponse.Result.success : PTSResumeResponse.Result.failed).build());
                    break;
                }
                case ptsSeekReq: {
                    int t = PTSSeekRequest.parseFrom(body).getSeekTime();
                    boolean ok = playing != null && t >= 0 && t <= playing.getPlayTime();
                    if (ok) playTime = t;
                    send(PacketType.ptsSeekRes, PTSSeekResponse.newBuilder()
                            .setResult(ok ? PTSSeekResponse.Result.success : PTSSeekResponse.Result.failed).build());
                    break;
                }
                case ptsSwitchChannelReq: {
                    Channel c = PTSSwitchChannelRequest.parseFrom(body).getChannel();
                    boolean ok = playing != null && CHANNELS.contains(c);
                    if (ok) playChannel = c;
                    send(PacketType.ptsSwitchChannelRes, PTSSwitchChannelResponse.newBuilder()
                            .setResult(ok ? PTSSwitchChannelResponse.Result.success : PTSSwitchChannelResponse.Result.failed).build());
                    break;
                }
                case ptsStopReq: {
                    boolean ok = playing != null;
                    playing = null;
                    send(PacketType.ptsStopRes, PTSStopResponse.newBuilder()
                            .setResult(ok ? PTSStopResponse.Result.success : PTSStopResponse.Result.failed).build());
                    break;
                }
                case settingCategoryReq:
                    send(PacketType.settingCategoryRes, children(SettingCategoryRequest.parseFrom(body).getCategory()));
                    break;
                case changeSettingReq: {
                    ChangeSettingRequest r = ChangeSettingRequest.parseFrom(body);
                    boolean ok = changeSetting(r.getCategory(), r.getIndex());
                    send(PacketType.changeSettingRes, ChangeSettingResponse.newBuilder()
                            .setResult(ok ? ChangeSettingResponse.Result.success : ChangeSettingResponse.Result.failed).build());
                    break;
                }
                default: // keepAlive and anything the dashcam only sends: nothing to answer
                    break;
            }
        }

        private void sendInit(int width, int height, Channel channel) {
            send(PacketType.videoInitFrame, VideoInitFrame.newBuilder().setWidth(width).setHeight(height)
                    .setSpspps(ByteString.copyFrom(SPS_PPS)).setChannel(channel).addAllChannels(CHANNELS).build());
        }

        /** One timer step: the next live frame and the next playback frame, if any. */
        synchronized void tick() {
            if (liveFrames > 0) {
                liveFrames--;
                send(PacketType.videoFrame, VideoFrame.newBuilder().setTime(0)
                        .setFrame(ByteString.copyFrom(liveFrames == LIVE_FRAMES - 1 ? IDR_FRAME : P_FRAME)).build());
            }
            if (playing != null && !paused) {
                int length = playing.getPlayTime();
                send(PacketType.videoFrame, VideoFrame.newBuilder().setTime(playTime)
                        .setFrame(ByteString.copyFrom(playTime == 0 ? IDR_FRAME : P_FRAME)).build());
                if (playTime >= length) {
                    playing = null;
                    send(PacketType.ptsStopped, PTSStopped.getDefaultInstance());
                } else {
                    playTime = Math.min(length, playTime + Math.max(1, length / PLAY_STEPS));
                }
            }
        }
    }

    // ---- files and settings ----

    private void file(String name, int playTime, PlayListRequest.Option option) {
        files.add(FileInfo.newBuilder().setName(name).setFileSize(playTime * 1200).setOption(option)
                .setPlayTime(playTime).build());
    }

    private void group(SettingCategory parent, SettingCategory... children) { groups.put(parent, children); }

    private void end(SettingCategory category, int value, int... choices) {
        values.put(category, choices);
        current.put(category, value);
    }

    /** A group answers its children (an end one with its current value as hint); an end category
     *  answers one item per value it can take; anything else answers no children. */
    private synchronized SettingCategoryResponse children(SettingCategory category) {
        SettingCategoryResponse.Builder r = SettingCategoryResponse.newBuilder();
        if (groups.containsKey(category)) {
            for (SettingCategory c : groups.get(category)) {
                boolean isEnd = values.containsKey(c);
                r.addChildCategories(CategoryItem.newBuilder().setGroupCategory(category).setCategory(c)
                        .setHint(isEnd ? current.get(c) : 0).setIsEndCategory(isEnd).build());
            }
        } else if (values.containsKey(category)) {
            for (int v : values.get(category))
                r.addChildCategories(CategoryItem.newBuilder().setGroupCategory(category).setCategory(category)
                        .setHint(v).setIsEndCategory(true).build());
        }
        return r.build();
    }

    private synchronized boolean changeSetting(SettingCategory category, int index) {
        int[] choices = values.get(category);
        if (choices == null || index < 0 || index >= choices.length) return false;
        current.put(category, choices[index]);
        return true;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
