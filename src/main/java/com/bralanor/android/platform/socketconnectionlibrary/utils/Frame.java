/*
 * Holds one unit of socket data: an int type, a long sequence and a byte payload, set once in the
 * constructor and only read afterwards.
 */
package com.bralanor.android.platform.socketconnectionlibrary.utils;

import java.io.Serializable;

public class Frame implements Serializable {

	private int		type;
	private long	sequence;
	private byte[]	data;
	private boolean	valid		= true;
	private static final long	serialVersionUID		= -4211401878354111644L;

	public Frame(int type, long sequence, byte[] data) {
		this.type = type;
		this.sequence = sequence;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public long getSequence() {
		return sequence;
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Only more than 0x7FFF bytes counts, so 32767 is not oversized and 32768 is; a null payload
	 * throws NullPointerException.
	 */
	public boolean isOversized() {

		return ((data.length) > 0x7FFF);
	}

	public byte[] getData() {
		return data;
	}
}
