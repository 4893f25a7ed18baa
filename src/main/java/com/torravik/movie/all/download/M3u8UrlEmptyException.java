package com.torravik.movie.all.download;

import java.io.IOException;

/**
 * 传入的 m3u8 url 为空时，抛出的异常
 */
public final class M3u8UrlEmptyException extends IOException {

   /**
    * Constructs a new {@code IOException} with the given detail message.
    * The cause is not initialized, and may subsequently be initialized by
    * a call to {@link Throwable#initCause(Throwable)}.
    *
    * @param detailMessage the detail message for this exception.
    */
   public M3u8UrlEmptyException(String detailMessage) {
      // Has no catch of its own in run(), so the IOException clause reports it as a data error.
      super(detailMessage);
   }

}
