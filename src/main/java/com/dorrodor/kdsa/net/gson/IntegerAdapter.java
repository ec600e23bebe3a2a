/*
 * Gson adapter for Integer. deserialize hands off to parseInteger and serialize hands off to
 * writeInteger, and both are public so other code can call them directly. Reading turns an empty
 * string or the text null into 0, and otherwise uses Gson's own int conversion.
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

public class IntegerAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseInteger(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return writeInteger(src, typeOfSrc, context);
    }

    public Integer parseInteger(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Non-primitive elements make getAsString throw; the catch drops that exception and
            // lets getAsInt decide the result.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return 0;
            }
        } catch (Exception ignore) {
        }

        try {
            // "12" as text or as a number gives 12, while "abc" throws NumberFormatException,
            // which is rethrown as JsonSyntaxException so Gson reports a parse error.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public JsonElement writeInteger(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        // Wraps the value as a JSON number primitive.
        return new JsonPrimitive(src);
    }
}
