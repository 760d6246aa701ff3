/*
 * Receives the area list for ShopLocationFragment from a Retrofit call. A successful reply's JSON
 * body is read once and parsed with the shared Gson into ApiDataResponse, whose data replaces
 * holder.areaList. HTTP errors, an empty body, parse errors and network failures all leave
 * areaList as it was.
 */
package app.screens;

import json.JsonKey;
import com.google.gson.Gson;

import app.model.ApiDataResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseDataCallback implements Callback<ResponseBody> {
    public final ShopLocationFragment holder;

    public ResponseDataCallback(ShopLocationFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()){
                if (response.body() == null)
                    return;

                Gson gson = JsonKey.GSON;
                ApiDataResponse datalist = gson.fromJson(response.body().string() ,
                        ApiDataResponse.class);
                holder.areaList = datalist.getData();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
