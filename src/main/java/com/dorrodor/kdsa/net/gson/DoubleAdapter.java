/*
 * Gson adapter for Double. deserialize hands off to parseDouble and serialize hands off to
 * writeDouble, and both are public so other code can call them directly. Reading turns an empty
 * string or the text null into 0, and otherwise uses Gson's own number conversion.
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

public class DoubleAdapter implements JsonDeserializer<Double>, JsonSerializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseDouble(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return writeDouble(src, typeOfSrc, context);
    }

    public Double parseDouble(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Non-primitive elements make getAsString throw; the catch drops that exception and
            // lets getAsDouble decide the result.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return 0d;
            }
        } catch (Exception ignore) {
        }

        try {
            // "2.5" as text or as a number gives 2.5, while "abc" throws NumberFormatException,
            // which is rethrown as JsonSyntaxException so Gson reports a parse error.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public JsonElement writeDouble(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // Wraps the value as a JSON number primitive.
        return new JsonPrimitive(src);
    }
}
