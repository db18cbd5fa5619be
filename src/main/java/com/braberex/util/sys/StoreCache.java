/*
 * Stores byte blobs as files named by id inside one cache directory, using the Storage API. The
 * constructor makes sure the directory exists. set and get then write and read one file per id,
 * which getItemStore resolves. delete removes one entry and deleteAll empties the directory. A
 * failed write is raised as an Error, while a failed read is only traced and gives null.
 */
package com.braberex.util.sys;

import com.braberex.std.Bytes;
import com.braberex.std.Std;
import com.braberex.system.Storage;

public class StoreCache implements Cache {
	
	private Storage cachedir;
	
	
	public StoreCache(String cache_folder) {
		cachedir = Storage.newStorage(cache_folder);
		if (!cachedir.exists()) cachedir.mkdirs();		
		// The second exists check catches a mkdirs call that failed without an error, so a cache
		// is never built over a missing directory.
		if (!cachedir.exists()) {
			throw new Error("Variable folder \"" + cachedir.toString() + "\" does not exist and can't be automatically created. Please create it with write permissions.");
		}
	}
	
	/**************************************************
	 * CACHE METHODS
	 **************************************************/

	public void set(String id, Bytes b) {
		Storage s = getItemStore(id);
		try {
			s.writeBinary(b.getData());
		} catch (Throwable t) {
			// A failure of any type while writing becomes an Error that names the target file.
			throw new Error("Unable to write the cache file \"" + s.toString() + "\".");
		}
	}
	
	public Bytes get(String id) {
		Storage s = getItemStore(id);
		if (s.exists()) {
			try
			{
				return Bytes.ofData(s.readBinary());
			}
			catch (Throwable t)
			{
				Std.trace("Unable to read cache file \"" + s.toString() + "\".");
				// A read failure is traced and treated as a miss, so callers get the same null as
				// for an id that was never stored.
				return null;
			}
		}
		return null;
	}
	
		
	public void deleteAll() {
		deleteStorageDir(cachedir);
	}
	
	// Deletes the directory contents recursively, keeping the directory itself.
	private void deleteStorageDir(Storage s) {
		if (!s.exists() || !s.isDirectory()) return;
		String[] files = s.list();
		for (int i = 0; i < files.length; i++) {
			if (files[i].equals(".") || files[i].equals("..")) continue;					
			Storage f = Storage.newStorageWithParent(s, files[i]);
			if (f.isDirectory()) {
				// The recursion runs before f.delete(), so each subdirectory is already empty when
				// it is deleted.
				deleteStorageDir(f);
			}						
			f.delete();
		}		
	}
	
	public void delete(String id) {
		getItemStore(id).delete();
	}
	
	/**************************************************
	 * INTERNAL UTILITY METHODS
	 **************************************************/
	
	private Storage getItemStore(String id) {
		// The id is used unchanged as the child file name under the cache directory.
		return Storage.newStorageWithParent(cachedir, id);
	}
	
	
}
