package com.belmelio.leque.common.libraly.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for request bodies and replies. Field names are the JSON keys.
 */
public class GsonHelper {

    private static final GsonHelper INSTANCE = new GsonHelper();

    private final Gson gson = new Gson();

    public static GsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
