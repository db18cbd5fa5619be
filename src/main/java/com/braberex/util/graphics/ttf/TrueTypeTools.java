/*
 * Reads and writes TrueType primitive values (16- and 32-bit integers, fixed-point numbers, 64-bit
 * dates) over a Bytes buffer while counting the bytes processed. newReader builds an instance with
 * only an input stream and newWriter one with only an output buffer, so read methods suit readers
 * and write methods suit writers. Every typed read and write adds its width to one shared counter
 * that getTotalSizeBytesUsed reports. Static helpers turn raw bytes into shorts, ints, tag strings
 * and text without touching that counter.
 */
package com.braberex.util.graphics.ttf;

import com.braberex.std.Bytes;
import com.braberex.std.BytesInput;
import com.braberex.std.BytesOutput;
import com.braberex.std.Int32;
import com.braberex.std.Std;
import com.braberex.std.StringBuf;

public class TrueTypeTools {
	/**
	 * Running total of bytes read or written, raised by each typed method by the width of its
	 * value, including methods that delegate, such as writeUInt8 through writeByte.
	 */
	private int bytesUsed; 
	private BytesInput bi;
	private BytesOutput bo;
	public static TrueTypeTools newReader(Bytes bytes) {
		TrueTypeTools tools = new TrueTypeTools();

		tools.bi = new BytesInput(bytes);
		tools.bytesUsed = 0;
		
		return tools;
	}
	public static TrueTypeTools newWriter() {
		TrueTypeTools tools = new TrueTypeTools();
		
		tools.bytesUsed = 0;
		tools.bo = new BytesOutput();
		
		return tools;
	}
	private TrueTypeTools() {
	}
	/**
	 * Resets the counter; a writer also gets a fresh output buffer, dropping everything written so
	 * far, while a reader keeps its input position.
	 */
	public void empty() {
		this.bytesUsed = 0;
		if(this.bo != null) {
			this.bo = new BytesOutput();
		}
	}
	public void writeUInt16(int c) {
		this.bytesUsed += 2;
		this.bo.writeUInt16(c);
	}
	public void writeInt16(int c) {
		this.bytesUsed += 2;
		this.bo.writeUInt16(c);
	}
	/**
	 * Writes the high 32 bits first, then the low 32 bits, for 8 bytes in total.
	 */
	public void writeLongDateTime(long l) {
		this.bytesUsed += 8;
		this.bo.writeInt32(Int32.ofInt((int)(l >> 32)));
		this.bo.writeInt32(Int32.ofInt((int)l));
	}
	public void writeUFWord(int c) {
		this.bytesUsed += 2;
		this.bo.writeUInt16(c);
	}
	public void writeFWord(int c) {
		this.bytesUsed += 2;
		this.bo.writeUInt16(c);
	}
	public void writeUInt32(int c) {
		this.bytesUsed += 4;
		this.bo.writeInt32(Int32.ofInt(c));
	}
	public void writeBytes(Bytes bytes) {
		this.bytesUsed += bytes.length();
		this.bo.write(bytes);
	}
	public void writeByte(int c) {
		this.bytesUsed ++;
		this.bo.writeByte(c);
	}
	public void writeFixed(int c) {
		this.bytesUsed += 4;
		this.bo.writeInt32(Int32.ofInt(c));
	}
	public void writeUInt8(int c) {
		this.writeByte(c);
	}
	public void writeGlyphID(int c) {
		this.writeUInt16(c);
	}
	public int readFixed() {
		this.bytesUsed += 4;
		return this.bi.readInt32();
	}
	public int readUFWord() {
		this.bytesUsed += 2;
		// Masks to 16 bits so the value reads as unsigned, e.g. a signed -1 becomes 65535.
		return (this.bi.readInt16() & 0xffff);
	}
	public int readFWord() {
		this.bytesUsed += 2;
		return this.bi.readInt16();
	}
	public int readOffset() {
		this.bytesUsed += 2;
		return this.bi.readUInt16();
	}
	public int readUInt16() {
		this.bytesUsed += 2;
		return this.bi.readUInt16();
	}
	public int readInt16() {
		this.bytesUsed += 2;
		return this.bi.readInt16();
	}
	public int readByte() {
		this.bytesUsed ++;
		return this.bi.readByte();
	}
	/**
	 * Returns the raw 32 bits in an int, so values of 2^31 or more come back negative; printUInt32
	 * shows them unsigned.
	 */
	public int readUInt32() {
		this.bytesUsed += 4;
		return this.bi.readInt32();
	}
	public int readFixed32() {
		this.bytesUsed += 4;
		return this.bi.readInt32();
	}
	public long readLongDateTime() {
		this.bytesUsed += 8;
		int x = this.bi.readInt32();
		int y = this.bi.readInt32();
		// The low word is masked to 32 bits so its sign does not spread into the high word; e.g. x
		// = 1, y = -1 gives 0x1FFFFFFFF.
		return ((long)x)<<32 | (y & 4294967295L);
	}

	/**
	 * Joins two bytes with the first as the high byte; the cast keeps 16 bits, so 0xFF, 0xFE gives
	 * -2.
	 */
	public static short readShortFrom2Bytes(byte high, byte low){
		return (short) ( (high << 8) |  (0xff & low));
	}

	/**
	 * Each byte is masked before shifting so negative bytes do not sign-extend; b1 is the most
	 * significant, e.g. 0x00, 0x00, 0x01, 0x00 gives 256.
	 */
	public static int readIntFrom4Bytes(byte b1, byte b2, byte b3, byte b4){
		return ((b1 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 8) | (b4 & 0xFF);
	}

	/**
	 * Decodes a 2.14 fixed-point number: the top two bits of the first byte are a two's-complement
	 * integer part, and the other 14 bits are a fraction over 16384. For example, bytes 0x70, 0x00
	 * give major 112, fraction 48 << 8 = 12288 and mantissa 1, so the result is 1 + 0.75 = 1.75.
	 */
	public double readF2Dot14() {
		this.bytesUsed += 2;
		int major = this.bi.readByte();
		int minor = this.bi.readByte();

		int fraction = minor + ((major & 63) << 8);

		int mantissa = major >> 6;
		// Integer-part bits 10 and 11 (2 and 3) stand for -2 and -1.
		if (mantissa >= 2) {
			mantissa -= 4;
		}

		return mantissa + (double)fraction / (1<<14);
	}
	public int readGlyphID() {
		return this.readUInt16();
	}
	/**
	 * Only valid on a writer; returns the data of the output buffer filled since creation or the
	 * last empty().
	 */
	public byte[] getBytes() {
		return this.bo.getBytes().getData();
	}
	public int getTotalSizeBytesUsed() {
		return this.bytesUsed;
	}
	/**
	 * Prints an int as unsigned decimal, e.g. -1 gives "4294967295".
	 */
	public static String printUInt32(int i) {
		return "" + (i & 0xffffffffL);
	}
	/**
	 * Splits the int into four bytes, most significant first, and maps each to a character, e.g.
	 * 0x41424344 gives "ABCD".
	 */
	public static String getStringTag(int originalTag) {
		int b4 = (originalTag )  & 0xFF;
		int b3 =(originalTag >> 8)   & 0xFF;
		int b2 = (originalTag >> 16)   & 0xFF;
		int b1 = (originalTag >> 24) & 0xFF;
		return Std.fromCharCode(b1) + Std.fromCharCode(b2) + Std.fromCharCode(b3) + Std.fromCharCode(b4);
	}
	/**
	 * Copies tableLength bytes starting at src[tableOffset] into dest from index 0; dest must hold
	 * at least tableLength bytes and src at least tableOffset + tableLength.
	 */
	public static void copyBytes(byte[] dest, byte[] src, int tableOffset, int tableLength) {
		for(int i = 0; i < tableLength; i++) { 
			dest[i] = src[i + tableOffset]; 
		}		
	}
	/**
	 * n is a byte count. Encoding 0 or 3 reads two bytes per character with the first as the high
	 * byte, halving n, so n = 6 yields 3 characters. Encoding 1 and any other value read one byte
	 * per character.
	 */
	public static String bytes2string(byte[] b, int i0, int n, int encoding) {
		StringBuf sb = new StringBuf();
		
		if(encoding == 1 ) {
			// keep n
		}
		else if(encoding == 0 || encoding == 3) {
			// Unicode
			n=n>>1;
		}
		
		for(int i=0;i<n;i++) {
			int c;
			
			if(encoding == 0 || encoding == 3) {
    			c=Std.getByte$(b,i0+2*i+1)+(Std.getByte$(b,i0+2*i) << 8);
			}
			else {
				c = Std.getByte$(b,i0+i);
			}
			sb.add(Std.fromCharCode(c));
		}
		return sb.toString();
	}	
	public void writeOffset(int offset) { 
		this.writeUInt16(offset);
	}									
}
