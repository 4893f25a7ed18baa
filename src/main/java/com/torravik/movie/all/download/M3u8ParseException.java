package com.torravik.movie.all.download;

import java.io.IOException;

/**
 * 下载下来的 m3u8 文件内容，解析时失败时抛出该类型的异常
 */
public final class M3u8ParseException extends IOException {
   /**
    * Constructs a new {@code IOException} with the given detail message.
    * The cause is not initialized, and may subsequently be initialized by
    * a call to {@link Throwable#initCause(Throwable)}.
    *
    * @param detailMessage the detail message for this exception.
    */
   public M3u8ParseException(String detailMessage) {
      // Extends IOException. run() catches it ahead of its IOException clause and reports a format
      // error.
      super(detailMessage);
   }

}
