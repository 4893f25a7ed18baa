// Stand-in for the m3u8 parser's parse exception under its obfuscated name g (unchecked: the callers catch it
// around code that declares no such exception).
package a.a.a;

public class g extends RuntimeException {
    public g(String message) {
        super(message);
    }

    public g(String message, Throwable cause) {
        super(message, cause);
    }
}
