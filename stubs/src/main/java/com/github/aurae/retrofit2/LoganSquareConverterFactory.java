/*
 * Stand-in for com.github.aurae.retrofit2:converter-logansquare (not served by Maven Central).
 * A small working Retrofit converter factory, written from the app's calls: create() gives a
 * Converter.Factory that reads and writes JSON bodies through LoganSquare's generated mappers.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts Retrofit bodies through LoganSquare. mappedClass reduces List<T> or Map<String, T> to
 * T, and gives null for types LoganSquare does not support, so both factory methods return null
 * and Retrofit tries its next factory. Responses are parsed as a list, a map or one object, chosen
 * by the raw type, and requests are serialized to a UTF-8 JSON body.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    /** The element class of a list or map type, or the class itself; null when not mappable. */
    private static Class<?> mappedClass(Type type) {
        Type target = type;
        if (type instanceof ParameterizedType) {
            Class<?> raw = getRawType(type);
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (List.class.isAssignableFrom(raw) && args.length == 1) {
                target = args[0];
            } else if (Map.class.isAssignableFrom(raw) && args.length == 2 && args[0] == String.class) {
                target = args[1];
            } else {
                return null;
            }
        }
        if (!(target instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) target;
        return LoganSquare.supports(cls) ? cls : null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> cls = mappedClass(type);
        if (cls == null) {
            return null;
        }
        final Class<?> raw = getRawType(type);
        return (Converter<ResponseBody, Object>) body -> {
            try (InputStream in = body.byteStream()) {
                if (List.class.isAssignableFrom(raw)) {
                    return LoganSquare.parseList(in, cls);
                } else if (Map.class.isAssignableFrom(raw)) {
                    return LoganSquare.parseMap(in, cls);
                }
                return LoganSquare.parse(in, cls);
            } finally {
                body.close();
            }
        };
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final Class cls = mappedClass(type);
        if (cls == null) {
            return null;
        }
        final Class<?> raw = getRawType(type);
        return (Converter<Object, RequestBody>) value -> {
            String json;
            if (List.class.isAssignableFrom(raw)) {
                json = LoganSquare.serialize((List) value, cls);
            } else if (Map.class.isAssignableFrom(raw)) {
                json = LoganSquare.serialize((Map) value, cls);
            } else {
                json = LoganSquare.serialize(value);
            }
            return RequestBody.create(json, JSON);
        };
    }
}
