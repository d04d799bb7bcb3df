package protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;

/**
 * The wire format of the game's socket, on a plain TCP stream. Each frame is the class id (int),
 * the receiver id (long), the payload length in bytes (int) and the payload: the message's JSON
 * text in UTF-8. All numbers are big-endian. The client and the stand-in server both use this.
 */
public class PacketCodec {

	public static byte[] encode(String json) throws IOException {
		return json.getBytes("UTF-8");
	}

	public static String decode(byte[] payload) throws IOException {
		return new String(payload, "UTF-8");
	}

	public static void write(DataOutputStream out, Frame frame) throws IOException {
		out.writeInt(frame.getType());
		out.writeLong(frame.getSequence());
		out.writeInt(frame.getData().length);
		out.write(frame.getData());
		out.flush();
	}

	/** Blocks until a whole frame has arrived; throws EOFException when the stream ends. */
	public static Frame read(DataInputStream in) throws IOException {
		int classId = in.readInt();
		long receiverId = in.readLong();
		byte[] payload = new byte[in.readInt()];
		in.readFully(payload);
		return new Frame(classId, receiverId, payload);
	}
}
