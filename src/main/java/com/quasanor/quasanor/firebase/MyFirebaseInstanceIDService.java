/*
 * When Firebase issues a new messaging token, reads the current token and, if a user access token
 * is stored, uploads it to the app's server through an authenticated Retrofit call. The upload
 * runs asynchronously, and only a successful response is logged.
 */
package com.quasanor.quasanor.firebase;

import android.util.Log;

import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseInstanceIdSer";
    TokenManager tokenManager ;
    ApiService service  ;
    Call<SimpleResponse> firebaseCall;



    @Override
    public void onNewToken(String refreshedToken) {
        // Get updated InstanceID token.
        String currentToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + currentToken);

        // Reads the stored login tokens from the "prefs_new" preferences, the same file name the
        // messaging service passes to AppManager.
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs_new",MODE_PRIVATE));

        // Without a stored access token there is nothing to authenticate the upload with, so the
        // new token is not sent.
        if (tokenManager.getToken().getAccessToken() != null) {
            saveTokenToServer(currentToken);
        }



    }


    private void saveTokenToServer(String refreshedToken) {

        // The service is rebuilt on every upload from tokenManager, which onNewToken has to assign
        // before calling this method.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        firebaseCall = service.updateFirebaseToken(refreshedToken);

        firebaseCall.enqueue(new Callback<SimpleResponse>() {

            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: done");

                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
            }
        });



    }
}
