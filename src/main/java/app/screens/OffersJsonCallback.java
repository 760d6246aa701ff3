/*
 * Reads the body of a Retrofit call as a string, parses it with the shared Gson instance into
 * ApiDataResponse, and stores its data on the owner fragment's areas field. A non-success status,
 * an empty body, a parse error or a network failure all leave areas unchanged and show nothing.
 */
package app.screens;

import json.JsonKey;
import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiDataResponse;

public class OffersJsonCallback implements Callback<ResponseBody> {
    public final SelectLocationFragment owner;

    public OffersJsonCallback(SelectLocationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (!response.isSuccessful()) {
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return;
            }
            String result = response.body().string();
            Gson gson = JsonKey.GSON;
            ApiDataResponse data = gson.fromJson(result, ApiDataResponse.class);
            // This is the only write to owner.areas here, so it holds the previous value until a
            // reply parses without error.
            owner.areas = data.getData();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
