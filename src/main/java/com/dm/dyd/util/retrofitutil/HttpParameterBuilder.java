package com.dm.dyd.util.retrofitutil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the @PartMap of a multipart request: a File becomes a file part under its key, any other
 * value a text part.
 */
public class HttpParameterBuilder {
    private final Map<String, RequestBody> params = new LinkedHashMap<>();

    public static HttpParameterBuilder newBuilder() {
        return new HttpParameterBuilder();
    }

    public HttpParameterBuilder addParameter(String key, Object value) {
        if (value instanceof File) {
            File file = (File) value;
            // Retrofit writes the key into the part's Content-Disposition, so the file name rides on it.
            params.put(key + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        } else if (value != null) {
            params.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
        }
        return this;
    }

    public Map<String, RequestBody> bulider() {
        return params;
    }
}
