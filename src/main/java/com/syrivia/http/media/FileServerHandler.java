/*
 * Serves one media resource over HTTP as video/mp4. The request's "path" parameter may be a local
 * file under the movie cache or an http URL. handle logs the request and picks a MediaSource by
 * the path's prefix. It reads the total length and opens a stream that honours any Range header,
 * then fills the response with either 206 partial headers or full-length headers. The chosen
 * source stays in a field so close() can release it afterwards.
 */
package com.syrivia.http.media;

import com.syrivia.http.RequestHandler;
import com.syrivia.http.ServerRequest;
import com.syrivia.http.ServerResponse;
import com.torravik.movie.all.util.DownloadUtil;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileServerHandler extends RequestHandler {
	private static Log	log	= LogFactory.getLog(FileServerHandler.class);

	/**
	 * Set by handle and released by close, so it holds only the source of the latest request.
	 */
	private MediaSource source;

	public FileServerHandler(Socket socket) {
		super(socket);
	}

	/* 读取http请求 */
	@Override
	public final void handle(ServerRequest request, ServerResponse response) {
		try {
			StringBuilder sb = new StringBuilder();
			
			sb.append(request.method).append(" ").append(request.uri).append("\r\n");
			for( String key : request.headers.keySet() ){
				Object value = request.headers.get(key);
				sb.append(key).append(": ").append(value).append("\r\n");
			}
			log.debug("{---------------request-------------------}\r\n"+sb.toString());
			
			
			InputStream is = null;
			long len = 0;
			String path = getRequestPath( request );
			// A local path must resolve under the canonical cache directory; appending
			// File.separator stops a sibling directory such as "cache2" from matching "cache".
			if ( path.startsWith("/") ){
				// only files of the movie cache are served
				if ( !new File(path).getCanonicalPath().startsWith(new File(DownloadUtil.getMovieCachePath()).getCanonicalPath() + File.separator) )
					throw new RuntimeException("not in the movie cache: "+ path);
				source = new LocalFileSource();
				len = source.getLength( path );
				is = source.openStream(path, request.headers.get("range"));
			}else if ( path.toLowerCase().startsWith("http") ){
				source = new RemoteMediaSource();
				len = source.getLength( path );
				is = source.openStream(path, request.headers.get("range"));
			}else{
				throw new RuntimeException("type not support: "+ path);
			}
			
			// Returning here also skips logResponse below.
			if ( is == null ){
				log.error("input stream is null.");
				return;
			}
			
			// With len 1000, "bytes=100-" splits to just "100", so end is 999 and bytes is 900.
			// "bytes=0-499" gives end 499 and 500 bytes.
			if( request.headers.containsKey("range") ){
				// bytes=0-
				String range = request.headers.get("range").split("=")[1];
				String[] values = range.split("\\-");
				long start = Long.parseLong( values[0] );
				long end = len - 1;
				if ( values.length == 2 )
					end = Long.parseLong( values[1] );
				long bytes = end - start +1;
				
				response.status = "HTTP/1.1 206 Partial Content";
				response.headers.put("Accept-Ranges", "bytes");
				// The ETag joins the length with a fixed number, so it changes only when the
				// length changes.
				response.headers.put("ETag", "W/\""+ len +"-1388653066000\"");
				response.headers.put("Last-Modified", new Date().toString());
				response.headers.put("Content-Range", "bytes "+ start +"-"+ end +"/"+ len);
				
				response.mimeType = "video/mp4";
				response.data = is;
				response.contentLength = bytes;
			}else{
				
				response.headers.put("Accept-Ranges", "bytes");
				response.headers.put("ETag", "W/\""+ len +"-1388653066000\"");
				response.headers.put("Last-Modified", new Date().toString());
				
				response.mimeType = "video/mp4";
				response.data = is;
				response.contentLength = len;
			}
		} catch (Exception e) {
			// Any failure, including a path outside the cache, is only logged, and the response is
			// then logged as it stood.
			log.error("HTTP", e);
		}
		
		logResponse(response);		
	}

	public String getRequestPath(ServerRequest request) {
		// An absent parameter yields null, which makes handle throw at startsWith and land in its
		// catch.
		return request.params.getProperty("path");
	}

	@Override
	public final void close() {
		if( source != null )
			source.close();
	}
	
	// ---logging----
	private static void logResponse( ServerResponse response ){
		// Builds the header block only for the debug log, adding Content-Type, Content-Length,
		// Date and Connection lines; nothing is written to the socket here.
		StringBuilder sb = new StringBuilder();
		
		sb.append(response.status).append("\r\n");
		for( String key : response.headers.keySet() ){
			Object value = response.headers.get(key);
			sb.append(key).append(": ").append(value).append("\r\n");
		}
		sb.append("Content-Type: "+ response.mimeType +"\r\n");
		sb.append("Content-Length: "+ response.contentLength +"\r\n");
		
		sb.append("Date: "+ new Date().toString() +"\r\n");
		sb.append("Connection: close\r\n");
		
		sb.append("\r\n");
		
		
		log.debug("{---------------response-------------------}\r\n"+sb.toString());
	}
}
