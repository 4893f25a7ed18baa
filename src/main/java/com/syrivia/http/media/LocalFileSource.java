/*
 * Serves local files. The length is File.length, which gives 0 for a missing file. openStream
 * opens the file and skips to the start of any range.
 */
package com.syrivia.http.media;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class LocalFileSource extends MediaSource {

	@Override
	public final long getLength(String path) {
		File file = new File( path );
		return file.length();
	}
	
	
	@Override
	public final InputStream openStream(String path, String range) {
		InputStream is = null;
		try {
			File file = new File( path );
			
			// A missing file posts FileNotFoundEvent on the default EventBus, waits two seconds,
			// then returns null.
			if ( !file.exists() ){
				EventBus.getDefault().post( new FileNotFoundEvent() );
				Thread.sleep( 2000 );
				return null;
			}
			
			is = new FileInputStream(file);
			if ( range != null && range.length() > 0 ){
				range = range.split("=")[1];
				String[] values = range.split("\\-");
				long start = Long.parseLong( values[0] );
				is.skip( start );
			}
		} catch (Throwable t) {
			// Checked exceptions such as InterruptedException escape unwrapped and undeclared.
			throw sneakyThrow(t);
		}
		return is;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
