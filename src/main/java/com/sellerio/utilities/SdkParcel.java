package com.sellerio.utilities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from the game's C# code: the method to run, its arguments and optional data.
 */
public class SdkParcel {

    public String methodName;
    public JSONObject arguments;
    public JSONObject data;

    /**
     * Throws when the text is no JSON or lacks methodName or arguments; data is null when absent.
     */
    public static SdkParcel readParcel(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        SdkParcel parcel = new SdkParcel();
        parcel.methodName = root.getString("methodName");
        parcel.arguments = root.getJSONObject("arguments");
        parcel.data = root.optJSONObject("data");
        return parcel;
    }
}
