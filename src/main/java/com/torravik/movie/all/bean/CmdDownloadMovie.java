/*
 * Carries a command with user, phone, set-top-box and media ids plus a numeric cmdId, and converts
 * it to and from JSON. fromJson reads with org.json into this same instance, while toJson writes
 * the instance back out through Gson, so two different libraries handle the same field names.
 */
package com.torravik.movie.all.bean;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdDownloadMovie {
	/**
	 * Every field starts with a fixed sample value, so a command built with the no-arg constructor
	 * and never filled serialises those values.
	 */
	public String userId = "nnnn";
	public String phoneId = "25e0e897347b4e1f927149c931ac5ebb";
	public String stbId = "594037249f9a410f9453e5a403d3bfd5";
	public String mediaId = "4684";
	public int cmdId = 9;

	public CmdDownloadMovie() {

	}

	/**
	 * Overwrites this object's fields in place and returns this, or null when the text is not a
	 * JSON object; optString gives an empty string and optInt gives 0 for missing keys, so absent
	 * fields are cleared rather than kept.
	 */
	public CmdDownloadMovie fromJson(String json) {
		CmdDownloadMovie downloadMovie = this;
		try {
			// Parsing happens before any field is assigned, so on a JSONException the fields keep
			// their previous values.
			JSONObject object = new JSONObject(json);
			userId = object.optString("userId");
			phoneId = object.optString("phoneId");
			stbId = object.optString("stbId");
			mediaId = object.optString("mediaId");
			cmdId = object.optInt("cmdId");
		} catch (JSONException e) {
			e.printStackTrace();
			downloadMovie = null;
		}
		return downloadMovie;
	}

	public String toJson() {
		Gson gson = new Gson();
		String json;
		if (this == null) {
			JsonNull jsonNull = JsonNull.INSTANCE;
			StringWriter writer = new StringWriter();
			try {
				JsonWriter jsonWriter = gson.newJsonWriter(writer);
				// Temporarily set the writer's flags from the serializer, restore them afterwards
				boolean oldLenient = jsonWriter.isLenient();
				jsonWriter.setLenient(true);
				boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
				jsonWriter.setHtmlSafe(gson.htmlSafe());
				boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
				jsonWriter.setSerializeNulls(gson.serializeNulls());
				try {
					Streams.write(jsonNull, jsonWriter);
				} catch (IOException e) {
					throw new JsonIOException(e);
				} finally {
					jsonWriter.setLenient(oldLenient);
					jsonWriter.setHtmlSafe(oldHtmlSafe);
					jsonWriter.setSerializeNulls(oldSerializeNulls);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			json = writer.toString();
		} else {
			// The adapter is looked up for the runtime class, so a subclass would be written with
			// its own fields as well.
			Class type = getClass();
			StringWriter writer = new StringWriter();
			try {
				JsonWriter jsonWriter = gson.newJsonWriter(writer);
				TypeAdapter adapter = gson.getAdapter(TypeToken.get((Type) type));
				boolean oldLenient = jsonWriter.isLenient();
				// Leniency and the Gson instance's HTML-escaping and null-serialising settings
				// apply only to this write and are restored in the finally block.
				jsonWriter.setLenient(true);
				boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
				jsonWriter.setHtmlSafe(gson.htmlSafe());
				boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
				jsonWriter.setSerializeNulls(gson.serializeNulls());
				try {
					adapter.write(jsonWriter, this);
				} catch (IOException e) {
					throw new JsonIOException(e);
				} finally {
					jsonWriter.setLenient(oldLenient);
					jsonWriter.setHtmlSafe(oldHtmlSafe);
					jsonWriter.setSerializeNulls(oldSerializeNulls);
				}
			} catch (IOException e) {
				// An IOException from creating the writer is rethrown unchecked as
				// JsonIOException.
				throw new JsonIOException(e);
			}
			json = writer.toString();
		}
		return json;
	}
}
