package com.syvolin.intentsdklibrary.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stand-in for the intentsdk library's Gson helper (not served by any registry): reads a JSON
 * array into a list of the given class.
 */
public class ArrayGson {

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        return (ArrayList<T>) new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
