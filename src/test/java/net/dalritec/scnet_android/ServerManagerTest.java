/*
 * Uses the ServerManager singleton directly with a recording callback. It covers several sessions
 * to one DashcamStub, requests routed by session number, a detached session's number, a full table
 * of 64 sessions to an unreachable server, descriptor release by Stream, and a bad frame that
 * makes a session drop and reconnect. Calls stores each callback as a string with its body, so
 * tests can wait for and count events and parse a session's last ConnectionStatus. Because the
 * manager is shared, each test ends with detachAll.
 */
package net.dalritec.scnet_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stub.DashcamStub;

import net.dalritec.hids.BlackCamPacketType.PacketType;
import net.dalritec.hids.BlackCamStream.ConnectionStatus;
import net.dalritec.hids.BlackCamStream.RecordStopRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Several sessions through ServerManager, and how a session ends and comes back. */
@RunWith(RobolectricTestRunner.class)
public class ServerManagerTest {

    /** Every callback as "event session" (a response: its packet number), and its body. */
    static class Calls implements ServerManagerCallback {
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<byte[]> bodies = new CopyOnWriteArrayList<>();

        @Override public void onAttaching(int session) { add("attaching " + session, null); }
        @Override public void onAttached(int session) { add("attached " + session, null); }
        @Override public void onAttachFailed(int session) { add("failed " + session, null); }
        @Override public void onDetach(int session) { add("detach " + session, null); }
        @Override public void onResponse(int session, MessageHeader header, byte[] body) { add(header.mPacketType + " " + session, body); }

        /**
         * Synchronized so that concurrent sessions add each body and event as one pair. The body
         * goes in first, so an index found in events always has its body in bodies.
         */
        synchronized void add(String event, byte[] body) {
            bodies.add(body);
            events.add(event);
        }

        int count(String event) { return (int) events.stream().filter(event::equals).count(); }

        boolean await(String event, int times) throws InterruptedException {
            return Screens.idleUntil(() -> count(event) >= times, 10000);
        }

        ConnectionStatus status(int session) throws Exception {
            // Parses the body of the latest connectionStatus for that session, found by the
            // event's last index.
            return ConnectionStatus.parseFrom(bodies.get(events.lastIndexOf(PacketType.connectionStatus.getNumber() + " " + session)));
        }
    }

    private final ServerManager manager = ServerManager.getInstance();

    @After
    public void detachAll() {
        // Detaches every session so that none carries through the singleton into the next test.
        manager.detachAll();
    }

    @Test
    public void severalSessionsByIndex() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 60000, 200)) {
            Calls calls = new Calls();
            String status = PacketType.connectionStatus.getNumber() + " ";
            // attach returns the session's number, and a second attach gets the next one.
            int a = manager.attach("127.0.0.1", dashcam.getPort(), 1000, calls);
            assertTrue(calls.await(status + a, 1));
            int b = manager.attach("127.0.0.1", dashcam.getPort(), 1000, calls);
            assertEquals(a + 1, b);
            assertTrue(calls.await(status + b, 1));
            assertTrue(calls.count("attached " + a) == 1 && calls.count("attached " + b) == 1);
            assertEquals(ConnectionStatus.Result.connected, calls.status(a).getResult());
            // The second session is told that one phone waits ahead of it.
            assertEquals(1, calls.status(b).getAwaiter());

            // a request on b is answered on b only
            assertTrue(manager.request(b, RecordStopRequest.getDefaultInstance()));
            assertTrue(calls.await(PacketType.recordStopRes.getNumber() + " " + b, 1));
            // The stop request really stopped the stub's recording.
            assertFalse(dashcam.isRecording());
            assertEquals(0, calls.count(PacketType.recordStopRes.getNumber() + " " + a));

            // a leaves: b moves up to connected; a is gone
            assertTrue(manager.detach(a));
            assertTrue(calls.await("detach " + a, 1));
            assertTrue(calls.await(status + b, 2));
            assertEquals(ConnectionStatus.Result.connected, calls.status(b).getResult());
            // A detached session number is unknown to both detach and request, which return false.
            assertFalse(manager.detach(a));
            assertFalse(manager.request(a, RecordStopRequest.getDefaultInstance()));

            // the dashcam goes away: while b reconnects, a request on it is not sent
            dashcam.close();
            // While b tries to reconnect to the closed dashcam, request on it returns false
            // instead of sending.
            assertTrue(Screens.idleUntil(() -> !manager.request(b, RecordStopRequest.getDefaultInstance()), 10000));

            manager.detachAll();
            assertTrue(calls.await("detach " + b, 1));
            assertFalse(manager.request(b, RecordStopRequest.getDefaultInstance()));
            assertTrue(Screens.idleUntil(() -> dashcam.connectedPhones() == 0, 10000));
            // detachAll does not report a a second time.
            assertEquals(1, calls.count("detach " + a));
        }
    }

    @Test
    public void unreachableServerIsRetriedUpToSixtyFourSessions() throws Exception {
        // Closing the stub at once leaves a port where nothing listens.
        DashcamStub gone = new DashcamStub(0, 60000, 200);
        gone.close();
        Calls calls = new Calls();
        for (int i = 0; i < 64; i++) {
            // Session numbers run up from 0, and the 65th attach throws.
            assertEquals(i, manager.attach("127.0.0.1", gone.getPort(), 200, calls));
        }
        Exception full = assertThrows(Exception.class, () -> manager.attach("127.0.0.1", gone.getPort(), 200, calls));
        assertEquals("Maximum server access.", full.getMessage());
        // Two failures for the last session show that its connection is retried; it never
        // attaches.
        assertTrue(calls.await("failed 63", 2));
        assertEquals(0, calls.count("attached 63"));
        assertFalse(manager.request(0, RecordStopRequest.getDefaultInstance()));
        manager.detachAll();
        // detachAll reports all 64 sessions as detached.
        assertTrue(Screens.idleUntil(() -> calls.events.stream().filter(e -> e.startsWith("detach")).count() == 64, 10000));
    }

    @Test
    public void connectionsReleaseTheirSocketsAndSelectors() throws Exception {
        try (ServerSocket up = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            DashcamStub gone = new DashcamStub(0, 60000, 200);
            gone.close();
            long before = openFiles();
            // Each round opens and closes one Stream and fails one against the dead port; a leak
            // of one descriptor per round would add at least 20.
            for (int i = 0; i < 20; i++) {
                new Stream("127.0.0.1", up.getLocalPort(), 1000).close();
                assertThrows(IOException.class, () -> new Stream("127.0.0.1", gone.getPort(), 1000));
            }
            assertTrue(openFiles() < before + 20);
        }
    }

    private static long openFiles() {
        // Works only on JVMs whose OS bean is the Unix one; elsewhere the cast throws.
        return ((com.sun.management.UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getOpenFileDescriptorCount();
    }

    @Test
    public void badFrameEndsTheReceiverAndTheSessionReconnects() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress())) {
            // Bounds each accept to 10 s, so a session that never reconnects fails the test
            // instead of hanging.
            server.setSoTimeout(10000);
            Calls calls = new Calls();
            int session = manager.attach("127.0.0.1", server.getLocalPort(), 1000, calls);
            // Two leading bytes, then MAX_PACKET_HEADER_SIZE bytes of 0x80. Each has its high bit
            // set, as a varint continuation byte does, so the header never ends within the limit.
            byte[] overlongHeader = new byte[2 + MessageHeader.MAX_PACKET_HEADER_SIZE];
            overlongHeader[0] = 'I';
            overlongHeader[1] = 'J';
            for (int i = 2; i < overlongHeader.length; i++) overlongHeader[i] = (byte) 0x80;
            // Each bad input goes to a fresh connection, which the app must close before
            // connecting again.
            for (byte[] bad : new byte[][]{{'I', 'K'}, overlongHeader}) {
                try (Socket phone = server.accept()) {
                    phone.getOutputStream().write(bad);
                    phone.setSoTimeout(10000);
                    InputStream in = phone.getInputStream();
                    assertEquals(-1, in.read());   // the app closed this connection
                }
            }
            try (Socket third = server.accept()) {
                // The third accepted connection brings the session's third attach.
                assertTrue(calls.await("attached " + session, 3));
                assertEquals(6, calls.events.size());  // attaching and attached three times, no response
            }
        }
    }
}
