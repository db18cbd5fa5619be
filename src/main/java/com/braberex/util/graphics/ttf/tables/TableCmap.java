/*
 * Parses a font cmap table and rebuilds it for subsetting. readTable walks the header and encoding
 * records and keeps every record. It builds at most one format 4 and one format 12 subtable
 * object, the first of each that passes bounds checks, storing them in cmapFormatSubtables and
 * their positions in indexFormats under the keys "4" and "12". Counting, listing, lookup,
 * serialization and validation reach the subtables only through those positions. The reconstruct
 * methods write header, records and subtables into a TrueTypeTools writer, pass the bytes to
 * super.reconstruct, and shift indexFormats whenever they insert or remove a subtable; readTable
 * must run first, and lookup and rebuilding expect a format 4 subtable.
 */
package com.braberex.util.graphics.ttf.tables;

import com.braberex.common.WInteger;
import com.braberex.std.Array;
import com.braberex.std.ArrayInt;
import com.braberex.std.Bytes;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.std.Std;
import com.braberex.util.graphics.ttf.TrueTypeFont;
import com.braberex.util.graphics.ttf.TrueTypeTools;
import com.braberex.util.json.JSon;
import com.braberex.util.type.SortedHash;

public class TableCmap extends TableTTF{
	/**
	 * Read from the header and written back unchanged by every rebuild.
	 */
	private int version;
	/**
	 * Header record count; the rebuilds overwrite it with the count they write.
	 */
	private int numberSubtables;
	/**
	 * One entry per header record, in file order, including records whose subtable was skipped or
	 * unsupported.
	 */
	private Array<CmapEncodingSubtable> cmapEncodingSubtables;
	/**
	 * Holds format 4, format 12 and, after reconstructModePDF, format 0 subtable objects; entries
	 * are cast according to indexFormats.
	 */
	private Array<Object> cmapFormatSubtables; 
	/**
	 * Maps a format number written as a string to its index in cmapFormatSubtables; a missing key
	 * means no such subtable.
	 */
	private Hash<Integer> indexFormats;

	public TableCmap(int tag, int checkSum, int offset, int len, Bytes bytes) {
		super(tag, checkSum, offset, len, bytes);
		this.cmapEncodingSubtables = new Array<CmapEncodingSubtable>();
		this.cmapFormatSubtables = new Array<Object>();
		this.indexFormats = new Hash<Integer>();
	}

	private void addCmapEncodingSubtables(CmapEncodingSubtable cmapEncodingSubtable){
		this.cmapEncodingSubtables.push(cmapEncodingSubtable);
	}

	/**
	 * Returns the larger character count of the format 4 and format 12 subtables, or 0 when
	 * neither was parsed; a format 0 entry is skipped.
	 */
	public int getNChars(){
		int maxNChars=0;
		for (int i=0; i<this.cmapFormatSubtables.length(); i++){
			if (this.indexFormats.exists("4") && this.indexFormats.get("4").intValue() == i){
				CmapFormat4 cmapFormat4;
				cmapFormat4 = (CmapFormat4)this.cmapFormatSubtables.$(i);
				maxNChars=WInteger.max(cmapFormat4.getNChars(),maxNChars);
			}
			else if (this.indexFormats.exists("12") && this.indexFormats.get("12").intValue() == i){
				CmapFormat12 cmapFormat12;
				cmapFormat12 = (CmapFormat12)this.cmapFormatSubtables.$(i);
				maxNChars=WInteger.max(cmapFormat12.getNChars(),maxNChars);
			}
		}
		return maxNChars;
	}
	/**
	 * Prefers format 12 over format 4 when both exist; with neither it returns an empty array.
	 */
	public int[] getChars(){
		if (this.indexFormats.exists("12")){
			CmapFormat12 cmapFormat12;
			cmapFormat12 = (CmapFormat12)this.cmapFormatSubtables.$(this.indexFormats.get("12").intValue());
			return cmapFormat12.getChars();
		}
		else if (this.indexFormats.exists("4")){
			CmapFormat4 cmapFormat4;
			cmapFormat4 = (CmapFormat4)this.cmapFormatSubtables.$(this.indexFormats.get("4").intValue());
			return cmapFormat4.getChars();
		}
		return new int[0];
	}
	public void readTable(){
		TrueTypeTools t = TrueTypeTools.newReader(this.bytes);

		this.version=t.readUInt16();
		this.numberSubtables=t.readUInt16();
		// Total table size, the bound for every offset and length check below.
		int size = this.bytes.length();

		for (int i=0; i<this.numberSubtables; i++){
			int platformID=t.readUInt16();
			int platformSpecificID=t.readUInt16();
			// Read as a signed int, so an offset of 2^31 or more is negative and rejected by the
			// check below.
			int offset=t.readUInt32();

			CmapEncodingSubtable cmapEncodingSubtable;
			cmapEncodingSubtable = new CmapEncodingSubtable(platformID,platformSpecificID,offset);
			// The record is kept before any check, so validate's comparison of numberSubtables
			// with the record count holds even when its subtable is skipped.
			this.addCmapEncodingSubtables(cmapEncodingSubtable);

			// At least two bytes must remain for the format field; e.g. with size 100 an offset of
			// 99 is skipped.
			if (offset < 0 || offset > size - 2) {
				continue;
			}
  		    short format = (short) ((Std.getByte$(this.bytes.getData(), offset + 0) & 0xff) << 8 | (Std.getByte$(this.bytes.getData(), offset + 1) & 0xff));
			// Only the first format 4 subtable is kept; later ones, and all formats other than 4
			// and 12, are ignored.
			if (format==4 && !this.indexFormats.exists("4")){
				// The 16-bit length sits at bytes 2 and 3 of the subtable, so four bytes must be
				// in range.
				if (offset > size - 4) {
					continue;
				}
				byte high=(byte) Std.getByte$(this.bytes.getData(), offset+2);
				byte low=(byte) Std.getByte$(this.bytes.getData(), offset+3);
				// The length is an unsigned 16-bit value, so the short is masked to keep lengths above 32767.
				int len= TrueTypeTools.readShortFrom2Bytes(high, low) & 0xffff;
				// The subtable must fit in the table: with size 1000 and offset 900, a length of
				// 200 is skipped.
				if (len < 0 || len > size - offset) {
					continue;
				}

				Bytes bytesFormat4 = this.bytes.sub(offset,len);

				CmapFormat4 cmapFormat4 =new CmapFormat4(bytesFormat4);
				// The current length is the index the push below will give, so it is recorded
				// first.
				this.indexFormats.set("4",this.cmapFormatSubtables.length());
				this.cmapFormatSubtables.push(cmapFormat4);
			}
			else if (format ==12 && !this.indexFormats.exists("12")){
				// Format 12 keeps its 32-bit length at bytes 4 to 7, so eight bytes must be in
				// range.
				if (offset > size - 8) {
					continue;
				}

				byte b1=(byte)Std.getByte$(this.bytes.getData(), offset+4);
				byte b2=(byte)Std.getByte$(this.bytes.getData(), offset+5);
				byte b3=(byte)Std.getByte$(this.bytes.getData(), offset+6);
				byte b4=(byte)Std.getByte$(this.bytes.getData(), offset+7);
				int len= TrueTypeTools.readIntFrom4Bytes(b1, b2, b3, b4);
				// A length of 2^31 or more comes back negative from the signed join and is
				// rejected here.
				if (len < 0 || len > size - offset) {
					continue;
				}

				Bytes bytesFormat12 = this.bytes.sub(offset,len);
				CmapFormat12 cmapFormat12 = new CmapFormat12(bytesFormat12);
				this.indexFormats.set("12",this.cmapFormatSubtables.length());
				this.cmapFormatSubtables.push(cmapFormat12);
			}
		}

	}
	@Override
	public String toString(){
		JSon js = new JSon();
		js.setAddNewLines(true);
		return js.encodeObject(this.serialize());
	}
	/**
	 * Lists the encoding records in order, then the format 4 and format 12 subtables in stored
	 * order; a format 0 entry added by reconstructModePDF is not included.
	 */
	public Hash<Object> serialize(){
		SortedHash<Object> h = new SortedHash<Object>();
		h.set("tag",TrueTypeTools.getStringTag(this.tag));
		h.set("numberSubtables",this.numberSubtables);

		Array<Object> a = new Array<Object>();
		for(int i = 0; i < this.cmapEncodingSubtables.length(); i ++) {
			a.push(this.cmapEncodingSubtables.$(i).serialize());
		}

		h.set("encodingSubtables",a);

		Array<Object> a2 = new Array<Object>();
		for(int i = 0; i < this.cmapFormatSubtables.length(); i ++) {
			if (this.indexFormats.exists("4")){
				if (this.indexFormats.get("4").intValue() == i){
					CmapFormat4 cmapFormat4;
					cmapFormat4 = (CmapFormat4)this.cmapFormatSubtables.$(i);
					a2.push(cmapFormat4.serialize());
				}
			}
			if (this.indexFormats.exists("12")){
				if (this.indexFormats.get("12").intValue()==i){
					CmapFormat12 cmapFormat12;
					cmapFormat12 = (CmapFormat12)this.cmapFormatSubtables.$(i);
					a2.push(cmapFormat12.serialize());
				}
			}

		}
		h.set("formatSubtables",a2);

		return h;
	}
	/**
	 * Looks up format 4 first, where -1 means not found. Only codes above 0xFFFF then fall back to
	 * format 12, and only if it was parsed, so any other miss returns -1. A format 4 subtable must
	 * exist.
	 */
	public int getGlyphIndex(int characterCode){
		CmapFormat4 cmapFormat4 =(CmapFormat4)this.cmapFormatSubtables.$(this.indexFormats.get("4").intValue());
		int indexFound=cmapFormat4.getGlyphIndex(characterCode);

		if (indexFound !=-1){
			return indexFound;
		}
		else if (characterCode > 0xFFFF){
			if (this.indexFormats.exists("12")){
				CmapFormat12 cmapFormat12 =(CmapFormat12)this.cmapFormatSubtables.$(this.indexFormats.get("12").intValue());
				indexFound=cmapFormat12.getGlyphIndex(characterCode);
			}
		}
		return indexFound;
	}	
	/**
	 * Rewrites the table as two subtables: a format 0 subtable built from characterCodes is
	 * inserted at position 0, pushing every parsed subtable, format 4 among them, one position on.
	 */
	public void reconstructModePDF(ArrayInt characterCodes,int[] newGlyphIndex){
		TrueTypeTools t = TrueTypeTools.newWriter();
		t.writeUInt16(this.version);
		this.numberSubtables=2;
		// The count written is two whatever the original held; only records of platform 1 and 3
		// are written below.
		t.writeUInt16(this.numberSubtables);
		CmapFormat0 cmapFormat0 =new CmapFormat0(null);
		cmapFormat0.reconstruct(characterCodes);
		this.cmapFormatSubtables.insert(0,cmapFormat0);

		// The stored indices must grow by one so each key still names the same object after the
		// insert.
		this.indexFormats.set("0",0);
		this.indexFormats.set("4",this.indexFormats.get("4").intValue()+1);
		if (this.indexFormats.exists("12")){
			this.indexFormats.set("12",this.indexFormats.get("12").intValue()+1);
		}
		CmapFormat4 cmapFormat4 = (CmapFormat4)this.cmapFormatSubtables.$(this.indexFormats.get("4").intValue());
		// Format 4 is rebuilt against the same codes and new glyph indices as format 0.
		cmapFormat4.reconstructModePDF(characterCodes,newGlyphIndex);
		for (int i=0; i<this.cmapEncodingSubtables.length(); i++){
			CmapEncodingSubtable cmapEncodingSubtable=this.cmapEncodingSubtables.$(i);
			int pId=cmapEncodingSubtable.getPlatformID();
			// Platform 1 records point at format 0 and platform 3 records at format 4. 20 is the
			// 4-byte header plus two 8-byte records, and 282 adds the 262-byte format 0 subtable
			// that follows. Records of other platforms are not written.
			if (pId==1){
				cmapEncodingSubtable.setOffset(20);
				cmapEncodingSubtable.setPlatformSpecificID(0);
				cmapEncodingSubtable.reload(t);
			}
			else if (pId==3){
				cmapEncodingSubtable.setOffset(282);
				cmapEncodingSubtable.setPlatformSpecificID(0);
				cmapEncodingSubtable.reload(t);
			}
		}

		// Subtables are appended after the records in the order the offsets assume: format 0 at
		// 20, then format 4 at 282.
		cmapFormat0.reloadBytes(t);
		cmapFormat4.reloadBytes(t);

		super.reconstruct(t.getBytes());
	}

	/**
	 * Rebuilds the table for a subset. It writes two records pointing at format 4, or four records
	 * when any code exceeds 0xFFFF and a format 12 subtable was parsed, adding it after format 4.
	 */
	public void reconstructTable(ArrayInt characterCodes,int[] newGlyphIndex){
		TrueTypeTools t = TrueTypeTools.newWriter();
		t.writeUInt16(this.version);
		int i;
		boolean isFormat12Subset=false;
		// Scans from the end and stops at the first code above 0xFFFF. The flag turns on only if a
		// format 12 subtable was parsed too, so such codes without one still produce two records.
		for (i=characterCodes.length()-1;i>=0;i--) {
			if (characterCodes.$(i)>0xFFFF) {
				isFormat12Subset=this.indexFormats.exists("12");
				break;
			}
		}

		this.numberSubtables=2;
		if (isFormat12Subset) {
			// Two records point at format 4 and two at format 12.
			this.numberSubtables=2+2;
		}
		t.writeUInt16(this.numberSubtables);
		
		CmapFormat4 cmapFormat4 =(CmapFormat4)this.cmapFormatSubtables.$(this.indexFormats.get("4").intValue());
		cmapFormat4.reconstruct(characterCodes,newGlyphIndex);

		if (!isFormat12Subset){ 
			// 20 is the 4-byte header plus two 8-byte records, so format 4 starts right after
			// them.
			int newOffsetFormat4=20;
			for (i=0;i<this.cmapEncodingSubtables.length();i++){
				CmapEncodingSubtable cmapEncodingSubtable=this.cmapEncodingSubtables.$(i);
				// Only records with platformSpecificID 1 are written, all pointing at the same
				// format 4 data.
				if (this.cmapEncodingSubtables.$(i).getPlatformSpecificID()==1){
					cmapEncodingSubtable.setOffset(newOffsetFormat4);
					cmapEncodingSubtable.reload(t);
				}
			}
			//delete others cmap encoding subtable
			for (i=0;i<this.cmapEncodingSubtables.length() && this.cmapEncodingSubtables.length()!=0;){
				if (this.cmapEncodingSubtables.$(i).getPlatformSpecificID()==1){
					i++;
				}
				else{
					this.cmapEncodingSubtables.splice(i,1);
					i=0;
				}
			}	
		}
		else{//format 12
			// 36 is the 4-byte header plus four 8-byte records. Format 12 follows format 4
			// directly, so a 500-byte format 4 puts format 12 at 536.
			int newOffsetFormat4=36;
			int newOffsetFormat12=newOffsetFormat4+cmapFormat4.getLen();
			// Walks the first numberSubtables (four) records, so at least four must exist. Each is
			// written, and records with IDs other than 1 or 10 keep their old offset.
			for (i=0;i<this.numberSubtables;i++){
				CmapEncodingSubtable cmapEncodingSubtable=this.cmapEncodingSubtables.$(i);
				if (cmapEncodingSubtable.getPlatformSpecificID()==1){
					cmapEncodingSubtable.setOffset(newOffsetFormat4);
				}else if (cmapEncodingSubtable.getPlatformSpecificID()==10){
					cmapEncodingSubtable.setOffset(newOffsetFormat12);
				}
				cmapEncodingSubtable.reload(t);	
			}		
		}

		// Format 4 follows the records, then format 12 when kept, matching the offsets set above.
		cmapFormat4.reloadBytes(t);

		if (this.indexFormats.exists("12")){
			CmapFormat12 cmapFormat12 =(CmapFormat12)this.cmapFormatSubtables.$(this.indexFormats.get("12").intValue());
			if (isFormat12Subset){
				// Format 12 is rebuilt and written only when records were written for it.
				cmapFormat12.reconstruct(characterCodes,newGlyphIndex);
				cmapFormat12.reloadBytes(t);
			}else{
				// Without codes above 0xFFFF, format 12 is dropped from the model too, so later
				// calls see only format 4, which moves down one place if it came after format 12.
				if (this.indexFormats.get("12").intValue() < this.indexFormats.get("4").intValue()){
					this.indexFormats.set("4",this.indexFormats.get("4").intValue()-1);
				}
				// Removes the format 12 object itself, and its key, so isHasFormat12 and
				// getGlyphIndex no longer see it.
				this.cmapFormatSubtables.remove(cmapFormat12);
				this.indexFormats.remove("12");
			}

		}

		super.reconstruct(t.getBytes());
		
	}

	/**
	 * Rebuild that keeps the header count and every record. Each record points at 20, except
	 * platformSpecificID 1 at 36 when there are four records, and platformSpecificID 10 at 20 + 16
	 * + the new format 4 length. Format 12, when parsed, is rebuilt from the codes if any exceeds
	 * 0xFFFF and otherwise from an empty list, and is always written after format 4.
	 */
	private void reconstructOld(ArrayInt characterCodes,int[] newGlyphIndex){
		TrueTypeTools t = TrueTypeTools.newWriter();
		t.writeUInt16(this.version);
		t.writeUInt16(this.numberSubtables);
		
		CmapFormat4 cmapFormat4 =(CmapFormat4)this.cmapFormatSubtables.$(this.indexFormats.get("4").intValue());
		cmapFormat4.reconstruct(characterCodes,newGlyphIndex);

		int newOffsetFormat12=20+16+cmapFormat4.getLen();
		for (int i=0;i<this.cmapEncodingSubtables.length();i++){
			CmapEncodingSubtable cmapEncodingSubtable=this.cmapEncodingSubtables.$(i);
			cmapEncodingSubtable.setOffset(20);
			if (cmapEncodingSubtable.getPlatformSpecificID()==1 && this.cmapEncodingSubtables.length()==4){
				cmapEncodingSubtable.setOffset(36);
			}else if (cmapEncodingSubtable.getPlatformSpecificID()==10){
				cmapEncodingSubtable.setOffset(newOffsetFormat12);
			}
			cmapEncodingSubtable.reload(t);	
			
		}		
		cmapFormat4.reloadBytes(t);

		if (this.indexFormats.exists("12")){
			CmapFormat12 cmapFormat12 =(CmapFormat12)this.cmapFormatSubtables.$(this.indexFormats.get("12").intValue());
			boolean isFormat12Subset=false;
			for (int i=characterCodes.length()-1;i>=0;i--) {
				if (characterCodes.$(i)>0xFFFF) {
					isFormat12Subset=true;
					break;
				}
			}
			if (isFormat12Subset){
				cmapFormat12.reconstruct(characterCodes,newGlyphIndex);
			}
			else{
				cmapFormat12.reconstruct(new ArrayInt(),newGlyphIndex);				
			}
			cmapFormat12.reloadBytes(t);
		}

		super.reconstruct(t.getBytes());
	}
	/**
	 * Writes the header and every record unchanged, then only the rebuilt format 4 subtable, so
	 * record offsets keep their parsed values.
	 */
	private void reconstructOriginal(ArrayInt characterCodes,int[] newGlyphIndex){
		TrueTypeTools t = TrueTypeTools.newWriter();
		t.writeUInt16(this.version);
		t.writeUInt16(this.numberSubtables);

		for (int i=0;i<this.cmapEncodingSubtables.length();i++){
			this.cmapEncodingSubtables.$(i).reload(t);
		}
		CmapFormat4 cmapFormat4 =(CmapFormat4)this.cmapFormatSubtables.$(this.indexFormats.get("4").intValue());
		cmapFormat4.reconstruct(characterCodes,newGlyphIndex);
		cmapFormat4.reloadBytes(t);

		super.reconstruct(t.getBytes());
	}
	/**
	 * Joins the indexFormats keys, each followed by a space, in the Hash's iteration order, e.g.
	 * "4 12 " for a font with both formats.
	 */
	public String getCmapFormat(){
		String cMapFormatsUsed="";
		Iterator<String> keys = indexFormats.keys();
		while (keys.hasNext()){
			cMapFormatsUsed+=keys.next()+" ";
		}
		return cMapFormatsUsed;
	}
	public boolean isHasFormat12(){
		return this.indexFormats.exists("12");
	}
	/**
	 * Reports a mismatch between the header count and the record list, then validates each kept
	 * format 4 and format 12 subtable in stored order.
	 */
	public void validate(TrueTypeFont ttf){
		ttf.checkValidateInt("Table cmap: Invalid ","numberSubtables","cmapEncodingSubtables.length()", this.numberSubtables , this.cmapEncodingSubtables.length(),toString());

		for (int i=0; i<this.cmapFormatSubtables.length(); i++){
			if (this.indexFormats.exists("4")){
				if (this.indexFormats.get("4").intValue() == i){
					CmapFormat4 cmapFormat4;
					cmapFormat4 = (CmapFormat4)this.cmapFormatSubtables.$(i);
					cmapFormat4.validate(this,ttf);
				}
			}
			if (this.indexFormats.exists("12")){
				if (this.indexFormats.get("12").intValue() == i){
					CmapFormat12 cmapFormat12;
					cmapFormat12 = (CmapFormat12)this.cmapFormatSubtables.$(i);
					cmapFormat12.validate(ttf);
				}
			}
		}
		
	}

}
