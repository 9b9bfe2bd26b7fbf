/*
 * A Gson serializer and deserializer pair for DateTime. It turns a value into a JSON string with
 * toString and parses it back with the DateTime string constructor, so both directions use ISO
 * 8601 text.
 */
package com.fenravan.libraries.webservices.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Reads and writes joda DateTime values as ISO 8601 strings.
 */
public class DateTimeTypeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

	@Override
	public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(src.toString());
	}

	@Override
	public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			return new DateTime(json.getAsString());
		} catch (IllegalArgumentException e) {
			throw new JsonParseException(e);
		}
	}
}
