package com.braberex.util.sys;

import com.braberex.std.Bytes;

/**
 * Items stored and read back by id.
 */
public interface Cache {
	
	void set(String id, Bytes b);
	
	Bytes get(String id);
	
	void delete(String id);
	
	void deleteAll();
}
