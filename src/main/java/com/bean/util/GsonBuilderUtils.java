/*
 * Builds a Gson setup that turns byte arrays into Base64 text and back, so binary fields travel as
 * JSON strings.
 */
package com.bean.util;

import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonBuilderUtils {

    /** A GsonBuilder that writes and reads byte[] as Base64 text. */
    public static GsonBuilder gsonBuilderWithBase64EncodedByteArrays() {
        // nullSafe writes a null array as JSON null and reads JSON null back as null, so write and
        // read never get null.
        return new GsonBuilder().registerTypeAdapter(byte[].class, new TypeAdapter<byte[]>() {
            @Override
            public void write(JsonWriter out, byte[] value) throws IOException {
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
                // string.
                out.value(Base64.encodeToString(value, Base64.NO_WRAP));
            }

            @Override
            public byte[] read(JsonReader in) throws IOException {
                return Base64.decode(in.nextString(), Base64.NO_WRAP);
            }
        }.nullSafe());
    }
}
