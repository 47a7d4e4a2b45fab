/*
 * Opens a file as a LogQueueFile, defaulting to synchronous writes in read-write mode. Callers may
 * change the two public flags between construction and open.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@SuppressWarnings("all")
public final class FileLogOpener {
	public boolean syncWrites;
	public boolean readOnly;
	final File file;

	public FileLogOpener(File file) {
		if (file == null) {
			throw new NullPointerException("file == null");
		}

		this.syncWrites = true;
		this.readOnly = false;
		this.file = file;
	}

	public final LogQueueFile open() throws IOException {
		RandomAccessFile raf = LogQueueFile.openFile(this.file, this.readOnly);
		LogQueueFile stream;

		boolean success = false;
		try {
			stream = new LogQueueFile(this.file, raf, this.syncWrites, this.readOnly);
			success = true;
		} finally {
			// If the LogQueueFile constructor throws, the RandomAccessFile is closed so the handle
			// isn't leaked. On success the returned stream holds it.
			if (!success) {
				raf.close();
			}
		}

		return stream;
	}
}
