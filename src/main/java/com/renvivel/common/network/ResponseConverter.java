/*
 * Turns a response body string into a typed result. StringConverter returns the text unchanged.
 * GsonConverter parses the text as JSON with Gson into the type held by a TypeToken.
 */
package com.renvivel.common.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

public interface ResponseConverter<Result> {
    Result convert(String src);

    final class StringConverter implements ResponseConverter<String> {
        @Override
        public final String convert(String s) {
            return s;
        }
    }

    final class GsonConverter<Result> implements ResponseConverter<Result> {
        private final Gson gson;

        private final Type type;

        public GsonConverter(Gson gson, TypeToken<Result> typeToken) {
            this.gson = Objects.requireNonNull(gson);
            // The TypeToken keeps generic arguments, such as List<Foo> rather than a raw List,
            // which a plain Class cannot carry.
            this.type = Objects.requireNonNull(typeToken).getType();
        }

        @Override
        public final Result convert(String src) {
            // A null body yields null from Gson.
            return gson.fromJson(src, type);
        }
    }
}
