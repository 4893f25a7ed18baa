package com.torravik.movie.all.bean;

import com.b.a.ag;
import com.b.a.b.ai;
import com.b.a.c.a_2;
import com.b.a.d.d;
import com.b.a.j;
import com.b.a.w;
import com.b.a.x;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdDownloadMovie {
	public String userId = "nnnn";
	public String phoneId = "25e0e897347b4e1f927149c931ac5ebb";
	public String stbId = "594037249f9a410f9453e5a403d3bfd5";
	public String mediaId = "4684";
	public int cmdId = 9;

	public CmdDownloadMovie() {

	}

	public CmdDownloadMovie fromJson(String json) {
		CmdDownloadMovie downloadMovie = this;
		try {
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
		j gson = new j();
		String json;
		if (this == null) {
			x jsonNull = x.a;
			StringWriter writer = new StringWriter();
			try {
				d jsonWriter = gson.a((Writer) writer);
				// Temporarily set the writer's flags from the serializer, restore them afterwards
				boolean oldLenient = jsonWriter.e;
				jsonWriter.e = true;
				boolean oldHtmlSafe = jsonWriter.f;
				jsonWriter.f = gson.c;
				boolean oldSerializeNulls = jsonWriter.g;
				jsonWriter.g = gson.b;
				try {
					ai.a(jsonNull, jsonWriter);
				} catch (IOException e) {
					throw new w(e);
				} finally {
					jsonWriter.e = oldLenient;
					jsonWriter.f = oldHtmlSafe;
					jsonWriter.g = oldSerializeNulls;
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			json = writer.toString();
		} else {
			Class type = getClass();
			StringWriter writer = new StringWriter();
			try {
				d jsonWriter = gson.a((Writer) writer);
				ag adapter = gson.a(a_2.a((Type) type));
				boolean oldLenient = jsonWriter.e;
				jsonWriter.e = true;
				boolean oldHtmlSafe = jsonWriter.f;
				jsonWriter.f = gson.c;
				boolean oldSerializeNulls = jsonWriter.g;
				jsonWriter.g = gson.b;
				try {
					adapter.a(jsonWriter, this);
				} catch (IOException e) {
					throw new w(e);
				} finally {
					jsonWriter.e = oldLenient;
					jsonWriter.f = oldHtmlSafe;
					jsonWriter.g = oldSerializeNulls;
				}
			} catch (IOException e) {
				throw new w(e);
			}
			json = writer.toString();
		}
		return json;
	}
}
