package com.quasanor.quasanor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.auth.AccessToken;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.entities.User;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in with username and password, then runs the same chain as RegisterActivity: save the
 * token, fetch the account, send the Firebase id, open MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.username_TextInputLayout) TextInputLayout usernameTil;
    @BindView(R.id.password_TextInputLayout) TextInputLayout passwordTil;
    private ApiService service;
    private Call<AccessToken> loginCall;
    private TokenManager tokenManager;
    private Call<User> accountCall;
    private UserManager userManager;
    private Call<SimpleResponse> firebaseCall;
    private Call<SimpleResponse> forgotCall;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));
        userManager = UserManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));
        kProgressHUD = new KProgressHUD(this);
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("while loading")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    /**
     * A registration started from here opens MainActivity on top of this screen; Back from there
     * must not come back to login.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (tokenManager.getToken().getAccessToken() != null) {
            finish();
        }
    }

    @OnClick(R.id.login_button)
    public void login(View view) {
        kProgressHUD.show();
        usernameTil.setError(null);
        passwordTil.setError(null);
        String username = usernameTil.getEditText().getText().toString();
        String password = passwordTil.getEditText().getText().toString();

        service = RetrofitBuilder.createService(ApiService.class);
        loginCall = service.login(username, password);
        loginCall.enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    tokenManager.saveToken(response.body());
                    fetchUser();
                } else {
                    kProgressHUD.dismiss();
                    handleErrors(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                kProgressHUD.dismiss();
                Log.w(TAG, "onFailure: " + t.getMessage(), t);
            }
        });
    }

    private void fetchUser() {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        accountCall = service.fetchAccount();
        accountCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    userManager.saveUser(response.body());
                    getToken();
                } else {
                    kProgressHUD.dismiss();
                    Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                kProgressHUD.dismiss();
                Log.w(TAG, "onFailure: " + t.getMessage(), t);
            }
        });
    }

    private void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        Log.d(TAG, "onSuccess: firebase token received");
                        saveTokenToServer(instanceIdResult.getToken());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        kProgressHUD.dismiss();
                        Log.w(TAG, "onFailure: " + e.getMessage(), e);
                        Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void saveTokenToServer(final String firebaseToken) {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        firebaseCall = service.updateFirebaseToken(firebaseToken);
        firebaseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    userManager.saveFirebaseToken(firebaseToken);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    if (response.code() == 401) {
                        tokenManager.deleteToken();
                    }
                    Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * The reset link goes to the email typed in the username field; the server's answer is shown
     * either way.
     */
    @OnClick(R.id.forgot_password_textView)
    public void forgotPassword(View view) {
        usernameTil.setError(null);
        String email = usernameTil.getEditText().getText().toString();
        if (email.isEmpty()) {
            usernameTil.setError("Enter your email");
            return;
        }
        kProgressHUD.show();
        service = RetrofitBuilder.createService(ApiService.class);
        forgotCall = service.forgotPassword(email);
        forgotCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    handleErrors(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                Log.w(TAG, "onFailure: " + t.getMessage(), t);
            }
        });
    }

    @OnClick(R.id.register_textView)
    public void openRegisterActivity(View view) {
        // RegisterActivity finishes to come back here.
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    /**
     * Field errors go under their fields; a reply without them (a wrong password) shows its
     * message.
     */
    private void handleErrors(ResponseBody response) {
        SimpleResponse errors = Utils.convertErrors(response);
        for (Map.Entry<String, List<String>> error : errors.getErrors().entrySet()) {
            if (error.getKey().equals("username") || error.getKey().equals("email")) {
                usernameTil.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("password")) {
                passwordTil.setError(error.getValue().get(0));
            }
        }
        if (errors.getErrors().isEmpty()) {
            Toast.makeText(this, errors.getMessage() != null ? errors.getMessage() : "Something Went Wrong",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginCall != null) {
            loginCall.cancel();
            loginCall = null;
        }
        if (accountCall != null) {
            accountCall.cancel();
            accountCall = null;
        }
        if (firebaseCall != null) {
            firebaseCall.cancel();
            firebaseCall = null;
        }
        if (forgotCall != null) {
            forgotCall.cancel();
            forgotCall = null;
        }
    }
}
