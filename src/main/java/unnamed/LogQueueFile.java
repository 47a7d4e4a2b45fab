package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A file-backed queue of log entries. The file starts with a header of three ints (entry count,
 * offset of the first entry, offset of the end), followed by the entries, each an int length and
 * its bytes. Entries are added at the end and removed from the front; the space of removed
 * entries is given back once it is larger than the space still in use.
 */
final class LogQueueFile implements Iterable<byte[]> {
	private static final int HEADER_LENGTH = 12;

	private final RandomAccessFile raf;
	private final boolean syncWrites;
	private int count, first, end;

	/**
	 * Opens the file for reading only, or for reading and writing, creating it when missing.
	 */
	static RandomAccessFile openFile(File file, boolean readOnly) throws IOException {
		return new RandomAccessFile(file, readOnly ? "r" : "rw");
	}

	/**
	 * Reads the header; an empty writable file gets an empty queue's header.
	 */
	LogQueueFile(File file, RandomAccessFile raf, boolean syncWrites, boolean readOnly) throws IOException {
		this.raf = raf;
		this.syncWrites = syncWrites;

		if (raf.length() < HEADER_LENGTH) {
			count = 0;
			first = end = HEADER_LENGTH;
			if (!readOnly) {
				writeHeader();
			}
		} else {
			raf.seek(0);
			count = raf.readInt();
			first = raf.readInt();
			end = raf.readInt();
		}
	}

	private void writeHeader() throws IOException {
		raf.seek(0);
		raf.writeInt(count);
		raf.writeInt(first);
		raf.writeInt(end);
		if (syncWrites) {
			flush();
		}
	}

	final int size() {
		return count;
	}

	/**
	 * Adds one entry at the end.
	 */
	final void add(byte[] data) throws IOException {
		raf.seek(end);
		raf.writeInt(data.length);
		raf.write(data);
		end += 4 + data.length;
		count++;
		writeHeader();
	}

	/**
	 * Removes the n oldest entries.
	 */
	final void remove(int n) throws IOException {
		for (int i = 0; i < n; i++) {
			raf.seek(first);
			first += 4 + raf.readInt();
		}
		count -= n;

		if (first - HEADER_LENGTH > end - first) {
			final byte[] live = new byte[end - first];
			raf.seek(first);
			raf.readFully(live);
			raf.seek(HEADER_LENGTH);
			raf.write(live);
			first = HEADER_LENGTH;
			end = HEADER_LENGTH + live.length;
			raf.setLength(end);
		}
		writeHeader();
	}

	final void flush() throws IOException {
		raf.getFD().sync();
	}

	final void close() throws IOException {
		raf.close();
	}

	/**
	 * Iterates over the entries, oldest first, as they were when this queue was opened or last
	 * changed through it.
	 */
	@Override
	public Iterator<byte[]> iterator() {
		return new Iterator<byte[]>() {
			private int index, position = first;

			@Override
			public boolean hasNext() {
				return index < count;
			}

			@Override
			public byte[] next() {
				if (index >= count) {
					throw new NoSuchElementException();
				}

				try {
					raf.seek(position);
					final byte[] data = new byte[raf.readInt()];
					raf.readFully(data);
					position += 4 + data.length;
					index++;
					return data;
				} catch (final IOException e) {
					throw new RuntimeException(e);
				}
			}
		};
	}
}
