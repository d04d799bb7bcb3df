package com.dormevo.internal;

import com.google.gson.JsonObject;
import com.dormevo.internal.config.Configuration;
import com.dormevo.internal.protocol.MessageFactory;

import java.util.Date;
import java.util.List;

/**
 * Builds outgoing payloads from the shared message queue.
 */
public final class MessageBatcher {
  ApplicationMessageQueue<JsonObject> queue;
  Configuration config;
  long lastBatchClearTime;

  public MessageBatcher(ApplicationMessageQueue<JsonObject> queue, Configuration configuration) {
    this.queue = queue;
    lastBatchClearTime = new Date().getTime();
    config = configuration;
  }

  public final void clearBatch() {
    this.lastBatchClearTime = new Date().getTime();
    // Drains with repeated remove calls. size and remove each take the queue lock separately, so
    // the drain as a whole is not atomic.
    while (this.queue.size() != 0) {
      this.queue.remove();
    }
  }

  /**
   * if no messages in the queue returns null
   * if queue has only one message it is returned un-modified
   * otherwise all queued messages are wrapped in a transmission envelope
   */
  public final JsonObject getBatch() {
    JsonObject batch;
    if (this.queue.size() == 0) {
      batch = null;
    }
    else if (this.queue.size() == 1) {
      batch = this.queue.peek();
    }
    else {
      List<JsonObject> messages = this.queue.asList();
      // The envelope reuses the first message's header, so that message must have one.
      JsonObject header = messages.get(0).get("header").getAsJsonObject();
      String rootUUID = MessageFactory.generateMessageId();
      // Reading a batch leaves the messages queued. Only clearBatch removes them.
      return MessageFactory.buildTransmissionEnvelope(header, rootUUID, messages);
    }
    return batch;
  }
}
