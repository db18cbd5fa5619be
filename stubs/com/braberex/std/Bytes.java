package com.braberex.std;

/**
 * Stand-in for the runtime's byte buffer (com.braberex.std), which the library was written against
 * and which can't be had. Only the members the library calls.
 */
public class Bytes {
	private final byte[] data;

	private Bytes(byte[] data) {
		this.data = data;
	}

	public static Bytes ofData(byte[] data) {
		return new Bytes(data);
	}

	public byte[] getData() {
		return data;
	}
}
