/*
 * Drives the MessageHandler singleton against a loopback ServerSocket. Frames sent with
 * sendMessage are read back with PacketCodec, a frame written by the peer reaches the
 * SocketCallback, and closing the peer triggers onClosed and then a fresh connection. Other tests
 * check that release leaves no reader thread, and that frames arriving while flushPending runs
 * after pause are each dispatched once, in order. Because every test shares one handler instance,
 * each test resets its callback or releases it afterwards.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;

import app.message.HandShake;
import app.message.HandShakeResponse;
import app.message.ObjectFactory;
import app.message2.BaseMessage;
import protocol.PacketCodec;
import quality.SignalQualityMapper.SignalQuality;

public class MessageHandlerTest {
	@Test(timeout = 30000)
	public void sendsAndReceivesFramesAndReconnectsAfterTheServerCloses() throws Exception {
		// The queues carry events from the handler's threads to the test thread; a poll that times
		// out returns null, so the assertion fails instead of hanging.
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		final BlockingQueue<BaseMessage> received = new LinkedBlockingQueue<BaseMessage>();
		MessageHandler handler = MessageHandler.getInstance();
		// Port 0 picks a free port; the server stays open so it can also accept the reconnection.
		try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
			handler.setSocketCallback(new MessageHandler.SocketCallback() {
				public void onSocket(BaseMessage message) {
					received.add(message);
				}

				public void onFailure(int id, String msg) {
				}
			});
			handler.startSession("127.0.0.1", (short) server.getLocalPort(), new MessageHandler.MessageListener() {
				public void onReady() {
					events.add("ready");
				}

				public void onError(String code, String msg, Throwable cause) {
				}

				public void onClosed() {
					events.add("closed");
				}

				public void onMessage(SignalQuality signalQuality) {
				}
			});
			Socket peer = server.accept();
			assertEquals("ready", events.poll(10, TimeUnit.SECONDS));

			// The first constructor argument, 3, is expected back as the frame's sequence.
			HandShake sent = new HandShake(3L, 42L, 1, 7L, false, 2, "s", "d");
			handler.sendMessage(sent);
			Frame frame = PacketCodec.read(new DataInputStream(peer.getInputStream()));
			assertEquals(1048580, frame.getType());
			assertEquals(3L, frame.getSequence());
			assertEquals(sent.toString(), ObjectFactory.create(frame.getType(), PacketCodec.decode(frame.getData())).toString());

			// The peer's frame carries sequence 99, which the assertion below expects as the
			// received message's receiver ID.
			PacketCodec.write(new DataOutputStream(peer.getOutputStream()),
					new Frame(1048581, 99L, PacketCodec.encode(new HandShakeResponse().toJson().toString())));
			BaseMessage reply = received.poll(10, TimeUnit.SECONDS);
			assertTrue(reply instanceof HandShakeResponse);
			assertEquals(99L, reply.getReceiverID());

			// When the peer side closes, the handler reports onClosed and connects again, so a
			// second accept must succeed.
			peer.close();
			assertEquals("closed", events.poll(10, TimeUnit.SECONDS));
			Socket again = server.accept();
			assertEquals("ready", events.poll(10, TimeUnit.SECONDS));
			handler.disconnect();
			again.close();
		} finally {
			// Runs even when an assertion fails, so the shared handler's session and threads are
			// torn down for later tests.
			handler.disconnect();
			handler.release();
		}
	}

	/** The game's teardown releases the handler and its next start makes another: no reader thread is left behind. */
	@Test(timeout = 30000)
	public void aReleasedHandlerLeavesNoReaderThreadBehind() throws Exception {
		// Each getInstance after a release makes a new handler; the loop waits until no thread
		// named MessageConvertorThread remains, and the timeout fails the test otherwise.
		for (int i = 0; i < 3; i++)
			MessageHandler.getInstance().release();
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "MessageConvertorThread".equals(t.getName())))
			Thread.sleep(50);
	}

	/** The lobby's answers come while the messages held over the login are flushed: each is dispatched once, in order. */
	@Test(timeout = 60000)
	public void messagesComingWhileTheHeldOnesAreFlushedAreEachDispatchedOnceInOrder() throws Exception {
		final MessageHandler handler = MessageHandler.getInstance();
		// Every frame shares this payload; only the sequence differs, and it arrives as the
		// receiver ID, so the order of got shows the order of dispatch.
		final byte[] data = PacketCodec.encode(new HandShakeResponse().toJson().toString());
		final List<Long> sent = new ArrayList<Long>();
		for (long i = 0; i < 200; i++)
			sent.add(i);
		final List<Long> got = Collections.synchronizedList(new ArrayList<Long>());
		handler.setSocketCallback(new MessageHandler.SocketCallback() {
			public void onSocket(BaseMessage message) {
				got.add(message.getReceiverID());
			}

			public void onFailure(int id, String msg) {
			}
		});
		PrintStream out = System.out;
		// Output is silenced for the 500 rounds and restored in finally.
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try {
			for (int round = 0; round < 500; round++) {
				got.clear();
				handler.pause();
				// While paused, the reader thread feeds frames 0 to 199 as flushPending starts
				// after about 1 ms, so frames land before, during and after the flush.
				Thread reader = new Thread(() -> sent.forEach(i -> handler.processIncoming(new Frame(1048581, i, data))));
				reader.start();
				Thread.sleep(1);
				handler.flushPending();
				reader.join();
				// Any dropped, repeated or reordered frame makes got differ from 0 to 199.
				assertEquals(sent, got);
			}
		} finally {
			System.setOut(out);
			// Clearing the callback stops later users of the singleton from adding to this test's
			// list.
			handler.setSocketCallback(null);
		}
	}
}
