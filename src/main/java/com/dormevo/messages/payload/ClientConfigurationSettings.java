package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * An instance of immutable {@link ClientConfigurationSettings}.
 *
 * {@link ClientConfigurationSettings} represent client settings for session handling and diagnostics.
 *
 */
public class ClientConfigurationSettings implements Serializable {
    /**
     * Value-only holder: equality and hash use both fields, and no setters exist, so fields are
     * fixed once constructed.
     */
    private long sessionPauseDelay;
    private boolean sendDiagnostics;

    /**
     * No-argument constructor.
     */
    public ClientConfigurationSettings() {
    }

    /**
     * Creates the settings.
     *
     * @param sessionPauseDelay A {@link long} pause delay between distinct sessions.
     * @param sendDiagnostics A {@link boolean} or a flag for whether the device should emit diagnostics.
     */
    public ClientConfigurationSettings(long sessionPauseDelay, boolean sendDiagnostics) {
        this.sessionPauseDelay = sessionPauseDelay;
        this.sendDiagnostics = sendDiagnostics;
    }

    /**
     * The flag indicating whether or not the device should submit diagnostics.
     *
     * @return {@link boolean}
     */
    public boolean isSendDiagnostics() {
        return sendDiagnostics;
    }

    /**
     * The pause delay between distinct sessions.
     *
     * @return A long representing the minimum delay between two
     * unique sessions on the same device.
     */
    public long getSessionPauseDelay() {
        return sessionPauseDelay;
    }

    /**
     * Standard equality method.
     *
     * @param o - Object.
     * @return {@link boolean} indicating that the objects are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() rather than instanceof, so a subclass instance never equals a base instance
        // and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ClientConfigurationSettings that = (ClientConfigurationSettings) o;

        if (sendDiagnostics != that.sendDiagnostics) {
            return false;
        }
        if (sessionPauseDelay != that.sessionPauseDelay) {
            return false;
        }

        return true;
    }

    /**
     * Standard hash code method for an object.
     *
     * @return Hash code of all non transient instance variables for the object.
     */
    @Override
    public int hashCode() {
        int result = (sendDiagnostics ? 1 : 0);
        // Folds the 64-bit delay into 32 bits by XORing its high and low halves. Example: delay 1L
        // << 32 folds to 1, and with sendDiagnostics true the result is 31 * 1 + 1 = 32.
        result = 31 * result + (int) (sessionPauseDelay ^ (sessionPauseDelay >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ClientConfigurationSettings{" +
               "sendDiagnostics=" + sendDiagnostics +
               ", sessionPauseDelay=" + sessionPauseDelay +
               '}';
    }
}
