/*
 * Tests the app's link to the dashcam at several levels. With the whole app against a DashcamStub,
 * it checks connecting, keep-alive, reconnecting after a drop and disconnecting when the last
 * screen goes. It also checks the lifecycle callbacks of an AppCompat screen, the raw Stream
 * sending a very long string, the size and header fields of frames both ways, and Registry's
 * errors. Screen records each response header and body in arrival order, so tests can count
 * packets by type and read the body that came with a header. Each stub test points the app at its
 * own stub with Screens.pointAt.
 */
package net.dalritec.scnet_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stub.DashcamStub;
import kr.co.dalritec.blackcam.view.MainActivity;
import kr.co.dalritec.blackcam.view.WiFiConnectedActivity;

import net.dalritec.hids.BlackCamPacketType.PacketType;
import net.dalritec.hids.BlackCamSettings.FileInfo;
import net.dalritec.hids.BlackCamSettings.KeepAlive;
import net.dalritec.hids.BlackCamSettings.PlayListRequest;
import net.dalritec.hids.BlackCamSettings.PlayListResponse;
import net.dalritec.hids.BlackCamStream.RTSStopped;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's connection to the dashcam, the framing both ways, an AppCompat screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    /** An AppCompat screen of the app's kind that keeps what the connection tells it. */
    public static class Screen extends SCNetAppCompatActivity {
        /**
         * Copy-on-write lists, because the connection's callbacks add to them while the test
         * thread reads them.
         */
        final List<MessageHeader> headers = new CopyOnWriteArrayList<>();
        final List<byte[]> bodies = new CopyOnWriteArrayList<>();
        volatile int attached, detached;

        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate because an AppCompat activity refuses a theme
            // not derived from Theme.AppCompat.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(state);
        }

        @Override public void onAttached() { attached++; }
        @Override public void onDetach() { detached++; }
        /**
         * The body is added before the header, so once count sees a header, its body is already at
         * the same index in bodies.
         */
        @Override public void onResponse(MessageHeader header, byte[] body) { bodies.add(body); headers.add(header); }

        int count(PacketType type) {
            // Matches on the packet number carried in each header.
            return (int) headers.stream().filter(h -> h.mPacketType == type.getNumber()).count();
        }
    }

    @Test
    public void connectsTalksKeepsAliveRetriesAndDisconnects() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 100, 200)) {
            CustomApplication app = Screens.pointAt(dashcam);
            Intent waiting = new Intent(app, WiFiConnectedActivity.class).putExtra("wating", 1);
            ActivityController<?> screen = Screens.start(waiting);
            // the dashcam's ConnectionStatus (connected) reaches the screen, which opens MainActivity
            Intent next = Screens.waitForNextActivity(screen.get(), 10000);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Only one connection has been made so far.
            assertEquals(1, dashcam.acceptedConnections());
            // each LiveCheck is answered with a KeepAlive, framed with its registered number 138
            assertTrue(Screens.idleUntil(() -> dashcam.keepAliveCount() >= 2, 10000));

            // After the stub drops the link, the app connects again, and the new connected status
            // opens MainActivity a second time.
            dashcam.dropConnections();
            assertTrue(Screens.idleUntil(() -> dashcam.acceptedConnections() == 2, 10000));
            next = Screens.waitForNextActivity(screen.get(), 10000);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            // the last screen going away disconnects, even while the app is sending
            for (int i = 0; i < 20; i++) app.request(KeepAlive.getDefaultInstance());
            // The 20 queued KeepAlives keep the app sending while the screen is destroyed below.
            int sent = dashcam.keepAliveCount();
            assertTrue(Screens.idleUntil(() -> dashcam.keepAliveCount() > sent + 2, 10000));
            screen.pause().stop().destroy();
            // Destroying the only screen closes the connection even with sends in flight.
            assertTrue(Screens.idleUntil(() -> dashcam.connectedPhones() == 0, 10000));
        }
    }

    @Test
    public void appCompatScreenGetsTheConnectionCallbacks() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 60000, 200)) {
            Screens.pointAt(dashcam);
            ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
            Screen screen = first.get();
            // Starting the first screen connects the app; its status arrives once, together with
            // one attach callback.
            assertTrue(Screens.idleUntil(() -> screen.count(PacketType.connectionStatus) == 1, 10000));
            assertEquals(1, screen.attached);

            // a second screen on top takes the replies; back on the first, it has them again
            first.pause();
            // Pause the first, set up the second, then stop the first: the order Android uses when
            // one screen opens over another.
            ActivityController<Screen> second = Robolectric.buildActivity(Screen.class).setup();
            first.stop();
            dashcam.broadcast(PacketType.rtsStopped, RTSStopped.getDefaultInstance());
            assertTrue(Screens.idleUntil(() -> second.get().count(PacketType.rtsStopped) == 1, 10000));
            // The reverse order for going back: the second pauses, the first restarts and resumes,
            // then the second is torn down.
            second.pause();
            first.restart().resume();
            second.stop().destroy();
            dashcam.broadcast(PacketType.rtsStopped, RTSStopped.getDefaultInstance());
            assertTrue(Screens.idleUntil(() -> screen.count(PacketType.rtsStopped) == 1, 10000));
            // The second screen, already destroyed, got no copy of the later rtsStopped.
            assertEquals(1, second.get().count(PacketType.rtsStopped));
            // Moving between screens kept the one connection, so there was no detach.
            assertEquals(0, screen.detached);

            first.pause().stop();
            // Stopping the last visible screen detaches, and the stub sees no phone left.
            assertTrue(Screens.idleUntil(() -> screen.detached == 1 && dashcam.connectedPhones() == 0, 10000));
            first.destroy();
        }
    }

    @Test
    public void stringLongerThanTheSendBufferArrivesWhole() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress())) {
            // Uses Stream directly against a plain ServerSocket, without the app or the stub.
            Stream stream = new Stream("127.0.0.1", server.getLocalPort(), 1000);
            try (Socket dashcam = server.accept()) {
                // Reads on another thread so a full socket buffer cannot block the send;
                // transferTo returns the byte count once the sending side closes.
                CompletableFuture<Long> received = CompletableFuture.supplyAsync(() -> {
                    try {
                        return dashcam.getInputStream().transferTo(OutputStream.nullOutputStream());
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                // 16 << 20 is 16,777,216 chars, far more than a socket send buffer holds; the test
                // expects one byte per 'x' on the wire.
                char[] text = new char[16 << 20];
                Arrays.fill(text, 'x');
                stream.SafeSend(new String(text));
                // Closing ends the receiver's input, which lets transferTo return.
                stream.close();
                assertEquals(text.length, (long) received.get(30, TimeUnit.SECONDS));
            }
        }
    }

    @Test
    public void framesBothWays() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 60000, 200)) {
            CustomApplication app = Screens.pointAt(dashcam);
            PlayListRequest request = PlayListRequest.newBuilder().setOption(PlayListRequest.Option.driving).build();
            // a request in a screen's creation step, before any screen started: not connected, not sent
            ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).create();
            app.request(request);
            // Completes the lifecycle, which connects; the request made during creation is not
            // sent later either.
            controller.start().postCreate(null).resume().visible();
            Screen screen = controller.get();
            assertTrue(Screens.idleUntil(() -> screen.attached == 1, 10000));

            app.request(request);
            assertTrue(dashcam.awaitPacket(PacketType.playListReq, 10000));
            // The first frame the dashcam received carries 84, and its body is this request's, so
            // nothing from the creation step went out before it.
            assertEquals(84, (int) dashcam.receivedPacketTypes().get(0));
            assertArrayEquals(request.toByteArray(), dashcam.lastBody(PacketType.playListReq));

            // a body of more than 127 bytes (a two-byte size), then one of none
            app.request(PlayListRequest.getDefaultInstance());
            // The driving request and the default one each get a playListRes; the default one's
            // body is the long one.
            assertTrue(Screens.idleUntil(() -> screen.count(PacketType.playListRes) == 2, 10000));
            dashcam.broadcast(PacketType.rtsStopped, RTSStopped.getDefaultInstance());
            assertTrue(Screens.idleUntil(() -> screen.count(PacketType.rtsStopped) == 1, 10000));

            // The rtsStopped header is last, so size minus 2 is the second playListRes. With
            // connectionStatus, playListRes, playListRes and rtsStopped, size 4 gives all = 2: all
            // - 1 = 1 is the driving reply and all + 1 = 3 is the empty rtsStopped.
            int all = screen.headers.size() - 2;
            MessageHeader header = screen.headers.get(all);
            byte[] body = screen.bodies.get(all);
            assertEquals(PacketType.playListRes.getNumber(), header.mPacketType);
            assertTrue(body.length > 127);
            // The header's size field matches the body exactly, past the one-byte size range.
            assertEquals(body.length, header.mDataSize);
            // Both the message-type and crypt-type fields are 0 on these frames.
            assertEquals(0, header.mMessageType);
            assertEquals(0, header.mCryptType);
            assertEquals(6, PlayListResponse.parseFrom(body).getFileListCount());
            // The driving reply listed 2 files, the same count as the two driving names in
            // RecordedVideosTest.
            assertEquals(2, PlayListResponse.parseFrom(screen.bodies.get(all - 1)).getFileListCount());
            assertEquals(0, screen.headers.get(all + 1).mDataSize);
            assertEquals(0, screen.bodies.get(all + 1).length);
            controller.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registryRefusesAnUnknownMessageAndAnEmptyRegistry() throws Exception {
        // A message type that was never registered is refused with this message.
        RuntimeException unknown = assertThrows(RuntimeException.class, () -> Registry.GetPacketType(FileInfo.getDefaultInstance()));
        assertEquals("Trying to get unknown type", unknown.getMessage());
        // Reaches the static type map by reflection and clears it to reach the empty-registry
        // error. A copy is restored in finally so later tests in the same JVM still find the
        // registered types.
        Field field = Registry.class.getDeclaredField("mTypeMap");
        field.setAccessible(true);
        Map<String, Integer> types = (Map<String, Integer>) field.get(null);
        Map<String, Integer> registered = new HashMap<>(types);
        types.clear();
        try {
            RuntimeException none = assertThrows(RuntimeException.class, () -> Registry.GetPacketType(KeepAlive.getDefaultInstance()));
            assertEquals("You must regist protobuf messages", none.getMessage());
        } finally {
            types.putAll(registered);
        }
    }
}
