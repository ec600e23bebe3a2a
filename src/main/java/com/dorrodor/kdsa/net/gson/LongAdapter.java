/*
 * Gson adapter for Long. deserialize hands off to parseLong and serialize hands off to writeLong,
 * and both are public for direct use. Reading turns an empty string or the text null into 0, and
 * otherwise uses Gson's own long conversion.
 */
package com.dorrodor.kdsa.net.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class LongAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseLong(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return writeLong(src, typeOfSrc, context);
    }

    public Long parseLong(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Non-primitive elements make getAsString throw; the catch drops that exception and
            // lets getAsLong decide the result.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) return 0l;
        } catch (Exception ignore) {
        }

        try {
            // "42" as text or as a number gives 42, while "abc" throws NumberFormatException,
            // which is rethrown as JsonSyntaxException.
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public JsonElement writeLong(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
