/*
 * Serializable pair of a track id and its language, with no accessors here.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;

/**
 * An audio track of the film.
 */
@SuppressWarnings("unused")
public class SoundTrack implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String lang;// 语言
}
