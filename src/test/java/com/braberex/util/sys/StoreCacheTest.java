/*
 * Tests StoreCache in JUnit temporary folders: the constructor creates the whole folder path,
 * items round-trip by id, deleteAll empties the folder but keeps it, and unusable paths give null
 * or throw Error.
 */
package com.braberex.util.sys;

import static org.junit.Assert.*;

import com.braberex.std.Bytes;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoreCacheTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void setGetDeleteInACreatedFolder() {
		File dir = new File(tmp.getRoot(), "a/cache");
		// The cache folder sits two levels under the temporary root and does not exist yet, so the
		// constructor must create nested folders.
		StoreCache cache = new StoreCache(dir.getPath());
		assertTrue(dir.isDirectory());
		cache.set("x", Bytes.ofData(new byte[] { 1, 2, 3 }));
		assertArrayEquals(new byte[] { 1, 2, 3 }, cache.get("x").getData());
		cache.delete("x");
		assertNull(cache.get("x"));
		assertNull(cache.get("missing"));
	}

	@Test
	public void deleteAllEmptiesSubfoldersAndKeepsTheFolder() throws Exception {
		File dir = tmp.newFolder("cache");
		StoreCache cache = new StoreCache(dir.getPath());
		cache.set("x", Bytes.ofData(new byte[] { 1 }));
		File sub = new File(dir, "s/t");
		assertTrue(sub.mkdirs());
		assertTrue(new File(sub, "f").createNewFile());
		// The subfolders were created outside the cache, so deleteAll must remove everything in
		// the folder, not only items it stored.
		cache.deleteAll();
		assertTrue(dir.isDirectory());
		assertEquals(0, dir.list().length);
	}

	@Test
	public void unusableItemsAndFolders() throws Exception {
		File dir = tmp.newFolder("cache");
		StoreCache cache = new StoreCache(dir.getPath());
		assertTrue(new File(dir, "d").mkdir());
		// A folder under an item's id reads as a missing item, and writing over it throws Error.
		assertNull(cache.get("d"));
		try {
			cache.set("d", Bytes.ofData(new byte[] { 1 }));
			fail("set over a folder");
		} catch (Error expected) {
		}
		File file = tmp.newFile("plain");
		try {
			// The cache path lies under a plain file, so the folder cannot be created and the
			// constructor throws Error.
			new StoreCache(new File(file, "cache").getPath());
			fail("folder under a file");
		} catch (Error expected) {
		}
	}
}
