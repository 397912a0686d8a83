// Stand-in for the host app's response base: status from the reply, the subclass's fields filled from the reply by Gson.
package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IAPIObject;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class YmtResponse implements IAPIResponse {
    public static final int STATUS_SUCCESS = 0;

    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public boolean isStatusError() {
        return status != STATUS_SUCCESS;
    }

    @Override
    public IAPIObject commonResponseData() {
        return null;
    }

    @Override
    public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
        Object parsed = new Gson().fromJson(jsonObject.toString(), getClass());
        try {
            for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(this, field.get(parsed));
                }
            }
        } catch (IllegalAccessException e) {
            throw new JSONException(e.toString());
        }
    }
}
