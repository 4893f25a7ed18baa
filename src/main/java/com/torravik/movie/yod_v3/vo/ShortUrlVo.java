/*
 * Holds a short URL string and a success flag, which is false by default.
 */
package com.torravik.movie.yod_v3.vo;

public class ShortUrlVo
{
	public String shortUrl;

	public boolean isSuccess; 

}
