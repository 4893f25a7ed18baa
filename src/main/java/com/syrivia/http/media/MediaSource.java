/*
 * Contract for media back ends: report a path's length, open a stream for a Range header value,
 * and release resources in close, which does nothing by default.
 */
package com.syrivia.http.media;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MediaSource {
	protected Log	log	= LogFactory.getLog( getClass() );

	public abstract long getLength(String path);

	public abstract InputStream openStream(String path, String range) throws IOException;
	
	public void close(){}
}
