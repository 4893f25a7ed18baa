package com.torravik.movie.all.download;

import java.io.IOException;

/**
 * 从 m3u8 链接下载 m3u8 文件，不存在时抛出该类型的异常
 */
public final class M3u8NotFoundException extends IOException {
   /**
    * Constructs a new {@code IOException} with the given detail message.
    * The cause is not initialized, and may subsequently be initialized by
    * a call to {@link Throwable#initCause(Throwable)}.
    *
    * @param detailMessage the detail message for this exception.
    */
   public M3u8NotFoundException(String detailMessage) {
      // Extends IOException, so prepareUrlList's throws clause covers it. run() reports it as a
      // missing resource.
      super(detailMessage);
   }

}
