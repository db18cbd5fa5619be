package com.braberex.util.graphics.ttf.tables;

import com.braberex.std.Array;
import com.braberex.std.Bytes;
import com.braberex.std.Hash;
import com.braberex.util.graphics.ttf.TrueTypeTools;
import com.braberex.util.json.JSon;
import com.braberex.util.type.SortedHash;

public class TableCvt extends TableTTF{
	int[] controlValues;

	public TableCvt(int tag, int checkSum, int offset, int len, Bytes bytes) {
		super(tag, checkSum, offset, len, bytes);
	}
	
	/**
	 * Fills controlValues with len/2 signed 16-bit values. For example, len 40 gives 20 values,
	 * and a len below 2 gives an empty array.
	 */
	public void readTable(){
		TrueTypeTools t = TrueTypeTools.newReader(this.bytes);
		//  Calculate how many control values from the table size.
		int n=this.len/2;
		controlValues = new int[n];
		for (int i=0; i<n ;i++) { 
			controlValues[i] = t.readFWord(); 			
		}	
	}
	public String toString(){
		JSon js = new JSon();
		js.setAddNewLines(true);
		return js.encodeObject(this.serialize());
	} 
	/**
	 * readTable must run first, because controlValues is null until then.
	 */
	public Hash<Object> serialize(){
		SortedHash<Object> h = new SortedHash<Object>();
		h.set("tag",TrueTypeTools.getStringTag(this.tag));
		Array<Object> a = new Array<Object>();
		for(int i = 0; i < this.controlValues.length; i ++) {
			a.push(this.controlValues[i]);
		}		
		h.set("controlValues",a);		
		return h;
	}	
}
