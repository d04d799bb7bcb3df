/*
 * Builds messages with ObjectFactory from JSON, serialises them again with toJson, rebuilds them
 * from that output and compares their toString text to show nothing is lost. It also checks that
 * MessageListCodec gives back lists of plain values with their element type, and that keys absent
 * from the JSON read as zero, false or null.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class MessageJsonTest {
	/**
	 * Used both as the nested field and as the only list element, so both must print the same text
	 * in toString.
	 */
	private static final String NESTED = "{\"classID\":1048579,\"myInt\":7,\"myLong\":9000000000,\"myFloat\":0.1,"
			+ "\"myDouble\":2.5,\"myBoolean\":true,\"myString\":\"n\"}";

	@Test
	public void messageWithScalarsNestedMessageAndListSurvivesToJsonAndFactory() {
		String json = "{\"classID\":1048577,\"playerID\":42,\"myInt\":-3,\"myLong\":5000000000,\"myFloat\":1.5,"
				+ "\"myDouble\":0.25,\"myBoolean\":true,\"myString\":\"h\u00e9llo\",\"myNested\":" + NESTED
				+ ",\"myList\":{\"entityType\":3,\"elementType\":12,\"messageType\":1048579,\"jsonObj\":[" + NESTED + "]}}";
		BaseMessage first = ObjectFactory.create(1048577, json);
		// The copy is built from the first message's own class ID and its re-serialised JSON, so
		// matching toString output means that every printed field came through.
		BaseMessage copy = ObjectFactory.create(first.getClassID(), first.toJson().toString());

		assertTrue(copy instanceof Ping);
		assertEquals(42, copy.getPlayerID());
		assertEquals(first.toString(), copy.toString());
		// The string is passed as the failure message so a mismatch shows the actual text; the
		// check covers field order and that the non-ASCII character survives.
		assertTrue(copy.toString(), copy.toString().startsWith("Ping{myInt=-3,myLong=5000000000,myFloat=1.5,"
				+ "myDouble=0.25,myBoolean=true,myString=h\u00e9llo,myNested=PingNested{myInt=7,myLong=9000000000,myFloat=0.1,"));
		assertTrue(copy.toString().endsWith("myList=[PingNested{myInt=7,myLong=9000000000,myFloat=0.1,myDouble=2.5,"
				+ "myBoolean=true,myString=n}]}"));
	}

	@Test
	public void listsOfValuesKeepTheirTypeAndAbsentKeysReadAsDefaults() {
		MessageListCodec codec = new MessageListCodec();
		// 5000000000 exceeds the int range, so equality after decoding shows longs are not
		// narrowed.
		List longs = Arrays.asList(5000000000L, -1L);
		List strings = Arrays.asList("a", "b");
		assertEquals(longs, codec.decode(new app.json.JsonObject(codec.encode(longs).toString())));
		assertEquals(strings, codec.decode(new app.json.JsonObject(codec.encode(strings).toString())));

		// With every key absent, numbers read as zero, the boolean as false and the string as
		// null.
		BaseMessage empty = ObjectFactory.create(1048579, "{}");
		assertEquals("PingNested{myInt=0,myLong=0,myFloat=0.0,myDouble=0.0,myBoolean=false,myString=null}", empty.toString());
		assertNull(ObjectFactory.create(2097167, "{}"));
	}
}
