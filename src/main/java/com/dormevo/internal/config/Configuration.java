/*
 * Loads persisted settings and an installation identity from a JSON file when constructed, and
 * rewrites the whole file after each change. The constructor applies the optional flush and
 * reporting keys over the field defaults, then requires installationId and sequenceNumber. Any
 * failure, such as a missing file, bad JSON or a missing required key, starts a fresh installation
 * with a random UUID and sequence 0, which is saved at once. getSequenceNumber hands out
 * increasing numbers and persists each increment through saveDataToDisc.
 */
package com.dormevo.internal.config;

import android.util.AtomicFile;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevo.internal.LogWrapper;

import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Holds the configuration information that persisted
 * between sessions.
 */
public final class Configuration {

	
	private AtomicFile configFile;
	private JsonParser parser;
	private Gson mapper;

	// === DATA STORED ON DISK ===
	public String installationId;
	private Long sequenceNumber;
	/**
	 * Defaults hold whenever a key is absent from the file; millisBeforeFlush is 60000 * 5 ms,
	 * five minutes.
	 */
	public int messagesBeforeFlush = 50;
	public long millisBeforeFlush = 60000L * 5;
	public boolean sendDiagnostics = false;
	public boolean sendErrorMessages = true;

	// === END DATA STORED ON DISK ===

	public Configuration(
			AtomicFile fileConfig, 
			JsonParser parser, 
			Gson mapper) {
		
		this.configFile = fileConfig;
		this.parser = parser;
		this.mapper = mapper;

		try {

			byte[] fileData = fileConfig.readFully();
			JsonObject configObj = this.parser.parse(
					new String(fileData)).getAsJsonObject();

			if (configObj.has("messagesBeforeFlush")) {
				this.messagesBeforeFlush = configObj.get(
						"messagesBeforeFlush").getAsInt();
			}

			if (configObj.has("millisBeforeFlush")) {
				this.millisBeforeFlush = configObj.get(
						"millisBeforeFlush").getAsLong();
			}

			if (configObj.has("sendDiagnostics")) {
				this.sendDiagnostics = configObj.get("sendDiagnostics")
						.getAsBoolean();
			}

			if (configObj.has("sendErrorMessages")) {
				this.sendErrorMessages = configObj.get("sendErrorMessages")
						.getAsBoolean();
			}

			// The required keys are read last and without a has() check, so a missing one makes
			// get return null and this line throw, sending control to the catch block.
			this.installationId = configObj.get("installationId").getAsString();
			this.sequenceNumber = configObj.get("sequenceNumber").getAsLong();

		} catch (Exception ex) {
			// Optional settings parsed before the failure keep their values and are written back
			// with the new identity, while the sequence restarts at 0.
			LogWrapper.info("No valid configuration found. Create new installation");
			this.installationId = UUID.randomUUID().toString();
			this.sequenceNumber = 0L;
			saveDataToDisc();
		}
	}

	/**
	 * Returns the value before incrementing, so a fresh installation yields 0, then 1, then 2.
	 * Each call rewrites the file; if that write fails it is only logged, and the counter in
	 * memory still advances.
	 */
	public final synchronized Long getSequenceNumber() {
		Long currentSeqNumber = sequenceNumber;
		sequenceNumber++;
		saveDataToDisc();

		return currentSeqNumber;
	}

	public final void saveDataToDisc() {

		/*
		 * Save data to disk
		 */
		// Locking on the file object keeps writes to it from interleaving, whoever calls.
		synchronized (configFile) {

			// Create a JsonObject and save the data
			JsonObject saveObj = new JsonObject();
			saveObj.addProperty("installationId", this.installationId);
			saveObj.addProperty("sequenceNumber", this.sequenceNumber);
			saveObj.addProperty("messagesBeforeFlush",
					this.messagesBeforeFlush);
			saveObj.addProperty("millisBeforeFlush", this.millisBeforeFlush);
			saveObj.addProperty("sendDiagnostics", this.sendDiagnostics);
			saveObj.addProperty("sendErrorMessages", this.sendErrorMessages);
			
			String strData = this.mapper.toJson(saveObj);
			FileOutputStream stream = null;
			try {
				// AtomicFile writes to a separate file and swaps it in only on finishWrite;
				// failWrite discards the partial write so the previous contents stay on disk.
				stream = this.configFile.startWrite();
				stream.write(strData.getBytes());
				this.configFile.finishWrite(stream);

			} catch (Exception ex) {
				if (stream != null) {
					this.configFile.failWrite(stream);
				}
				LogWrapper.error("Unable to save global configurations ", ex);				
			}
		}
	}

}
