/*
 * Serves option values by layering runtime overrides from setOption over a ConfigOptions read of
 * the app's configuration, and builds a lookup of channel template parameters from the
 * /channel/params JSON array at construction.
 */
package com.huawei.agconnect.api.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.api.component.Options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigMode;
import config.ConfigOptions;
import internal.ConfigOptionsImpl;
import plugin.ConfigPlugin;

public class ChannelOptions implements Options {
	public final ConfigOptions config;
	public final Map<String, String> overrides;
	public final Map<String, String> channelParams;

	public ChannelOptions(Context context) {
		HashMap<String, String> routeMap = new HashMap<>();
		ArrayList<ConfigPlugin> interceptorsMap = new ArrayList<>();
		this.config = new ConfigOptionsImpl(context, null, ConfigMode.DEFAULT, null, routeMap, interceptorsMap, null);
		this.overrides = new HashMap<>();

		Map<String, String> channelParamMap = new HashMap<>();
		try {
			// The array is parsed whole before the loop, so if the text is not a valid JSON array
			// the exception is logged and the map stays empty; items lacking a non-empty
			// templateParamId or value are skipped, and a repeated id keeps the last value.
			JSONArray paramJsonArray = new JSONArray(config.readString("/channel/params", ""));
			for (int i = 0; i < paramJsonArray.length(); ++i) {
				JSONObject paramJsonObject = paramJsonArray.optJSONObject(i);
				if (paramJsonObject != null) {
					String channelParamId = paramJsonObject.optString("templateParamId");
					String channelParamValue = paramJsonObject.optString("value");
					if (!TextUtils.isEmpty(channelParamId) && !TextUtils.isEmpty(channelParamValue)) {
						channelParamMap.put(channelParamId, channelParamValue);
					}
				}
			}
		} catch (JSONException e) {
			Log.e("OptionsImpl", "channel params json format fail");
		}

		this.channelParams = channelParamMap;
	}

	@Override
	public void setOption(String key, String value) {
		overrides.put(key, value);
	}

	@Override
	public String getString(String key) {
		// Setting a key to null stores null, which this check treats as absent, so the config
		// value shows through again.
		String ret = overrides.get(key);
		if (ret != null) {
			return ret;
		}
		return config.getString(key);
	}

	@Override
	public String getParamValueById(String templateParamId) {
		return channelParams.get(templateParamId);
	}
}
