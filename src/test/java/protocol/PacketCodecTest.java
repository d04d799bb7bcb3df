package protocol;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;

public class PacketCodecTest {
	@Test
	public void framesSurviveTheStreamOneAfterAnother() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		PacketCodec.write(out, new Frame(2097178, 5000000000L, PacketCodec.encode("{\"name\":\"\u00fc\u20b9\"}")));
		PacketCodec.write(out, new Frame(1048583, -1L, PacketCodec.encode("{}")));

		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		Frame first = PacketCodec.read(in);
		Frame second = PacketCodec.read(in);
		assertEquals(2097178, first.getType());
		assertEquals(5000000000L, first.getSequence());
		assertEquals("{\"name\":\"\u00fc\u20b9\"}", PacketCodec.decode(first.getData()));
		assertEquals(1048583, second.getType());
		assertEquals(-1L, second.getSequence());
		assertEquals("{}", PacketCodec.decode(second.getData()));
		assertEquals(-1, in.read());
	}
}
