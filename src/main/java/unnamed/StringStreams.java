package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public final class StringStreams {
	// Reads UTF chunks until the end of the stream and joins them.
	public static String readChunkedUtf(DataInputStream input) throws IOException {
		String result = input.readUTF();
		StringBuilder extraResult = null;

		try {
			while (true) {
				String extra = input.readUTF();

				// The builder is created only when a second chunk is read, so a single chunk is
				// returned as it is with no copy.
				if (extraResult == null) {
					extraResult = new StringBuilder();
					extraResult.append(result);
				}

				extraResult.append(extra);
			}
		} catch (EOFException e) {
			if (extraResult != null) {
				result = extraResult.toString();
			}
		}

		return result;
	}

	// Long strings are split into chunks of 8192 chars to stay within writeUTF's size limit.
	public static void writeChunkedUtf(DataOutputStream output, String data) throws IOException {
		int totalLen = data.length(), limit, offset;

		if (totalLen <= 8192) {
			output.writeUTF(data);
		} else {
			for (offset=0; offset < totalLen; ) {
				limit = offset + 8192;
				output.writeUTF(data.substring(offset, limit > totalLen ? totalLen : limit));
				offset += 8192;
			}
		}
	}
}
