// Stand-in for the tohai player's danmaku loader error: the data given is not usable.
package com.tohai.media.player.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(String message) {
        super(message);
    }
}
