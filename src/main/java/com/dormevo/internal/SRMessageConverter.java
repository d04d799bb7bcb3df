/*
 * Converts queued JSON messages to and from UTF-8 bytes for a tape FileObjectQueue. It serializes
 * with the shared Gson instance and parses the bytes back with JsonParser.
 */
package com.dormevo.internal;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import com.squareup.tape.FileObjectQueue;

public final class SRMessageConverter implements FileObjectQueue.Converter{
    private final Gson mapper;

    public SRMessageConverter() {
        this.mapper = GsonMapper.getInstance();
    }

    @Override
    public Object from(byte[] value) {
        return parseMessage(value);
    }

    @Override
    public void toStream(Object object, OutputStream stream) throws IOException {
        // Assumes every queued object is a JsonObject; any other type makes this cast throw
        // ClassCastException.
        JsonObject message = (JsonObject)object;

        Writer writer = new OutputStreamWriter(stream, "UTF-8");

        this.mapper.toJson(message, writer);
        // Closing the writer flushes the buffered characters and also closes the stream it wraps.
        writer.close();
    }

    private static JsonObject parseMessage(byte[] data) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    new ByteArrayInputStream(data), "UTF-8");

            JsonParser parser = new JsonParser();
            return parser.parse(inputStreamReader).getAsJsonObject();
        } catch (Exception ex) {
            return null;
        }
    }
}
