package com.braberex.system;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the runtime's file storage (com.braberex.system), which the library was written
 * against and which can't be had. A file or folder by path, over java.io.File.
 */
public class Storage {
	private final File file;

	private Storage(File file) {
		this.file = file;
	}

	public static Storage newStorage(String path) {
		return new Storage(new File(path));
	}

	public static Storage newStorageWithParent(Storage parent, String name) {
		return new Storage(new File(parent.file, name));
	}

	public boolean exists() {
		return file.exists();
	}

	public boolean mkdirs() {
		return file.mkdirs();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public String[] list() {
		return file.list();
	}

	public boolean delete() {
		return file.delete();
	}

	public void writeBinary(byte[] data) throws IOException {
		Files.write(file.toPath(), data);
	}

	public byte[] readBinary() throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	public String toString() {
		return file.getPath();
	}
}
