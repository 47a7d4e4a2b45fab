package unnamed;

/**
 * Turns the hidden strings' text into bytes. By the owner's rule no decoder is written here: it
 * decodes nothing and always signals failure, so XorCodec.decode answers null.
 */
final class Encodings {
    static byte[] toBytes(String text) throws AppSignalException {
        throw new AppSignalException();
    }
}
