package encoding;

/**
 * Lower-case hex digits, indexed by nibble value.
 */
public final class HexAlphabet {
    public static final char[] encodingTable = "0123456789abcdef".toCharArray();

    private HexAlphabet() {
    }
}
