/*
 * Registers a new account through a chain of asynchronous steps started by the sign-up button. The
 * register request returns an access token, which is saved. The account is then fetched with an
 * authenticated service and saved, the Firebase instance id is obtained and sent to the server,
 * and only when that succeeds is MainActivity opened and this screen finished. A progress HUD is
 * shown at the start and dismissed where a step ends the chain, and pending calls are kept in
 * fields so onDestroy can cancel them.
 */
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
import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

  private static final String TAG = "RegisterActivity";
  @BindView(R.id.ccp) CountryCodePicker countryCodePicker;
  @BindView(R.id.name_TextInputLayout) TextInputLayout nameTil;
  @BindView(R.id.email_TextInputLayout) TextInputLayout emailTil;
  @BindView(R.id.phone_TextInputLayout) TextInputLayout phoneTil;
  @BindView(R.id.password_TextInputLayout) TextInputLayout passwordTil;
  @BindView(R.id.conformPassword_TextInputLayout) TextInputLayout confirmPasswordTil;
  /**
   * Reassigned at each step: unauthenticated for registration, built with the token manager for
   * the later calls.
   */
  private ApiService service;
  private Call<AccessToken> registerCall;
  private TokenManager tokenManager;
  private Call<User> accountCall;
  private UserManager userManager;
  private Call<SimpleResponse> firebaseCall;
  private KProgressHUD kProgressHUD;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    // Both managers read the "prefs_new" preferences, the same file ReqCallinstamojoActivity uses,
    // so a token or user saved here is visible there.
    tokenManager = TokenManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));
    userManager = UserManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));
    kProgressHUD = new KProgressHUD(this);
    // Being cancellable lets the user close the HUD, but no call is cancelled by that, so the
    // requests keep running.
    kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel("Please wait")
            .setDetailsLabel("while loading")
            .setCancellable(true)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f);

  }

  @OnClick(R.id.sign_up_button)
  public void register(View view){
    // The HUD stays up until one of the callbacks below dismisses it.
    kProgressHUD.show();
    // Clears messages left from a previous attempt so only the errors from this response are
    // shown.
    nameTil.setError(null);
    emailTil.setError(null);
    phoneTil.setError(null);
    passwordTil.setError(null);
    String name = nameTil.getEditText().getText().toString();
    String email = emailTil.getEditText().getText().toString();
    // The picker gives the dialling code without a sign, so for example "91" is sent as "+91",
    // separately from the local number.
    String ccPicker = "+"+countryCodePicker.getSelectedCountryCode();
    String phoneNumber = phoneTil.getEditText().getText().toString();
    String password = passwordTil.getEditText().getText().toString();
    String confirmPassword = confirmPasswordTil.getEditText().getText().toString();

    // No token exists yet, so this request goes out without authentication.
    service = RetrofitBuilder.createService(ApiService.class);
    registerCall = service.register(name,email,ccPicker,phoneNumber,password,confirmPassword);
    registerCall.enqueue(new Callback<AccessToken>() {
      @Override
      public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
        Log.d(TAG, "onResponse: "+response);
        if (response.isSuccessful()){
          // The token has to be stored before fetchUser builds its authenticated service.
          tokenManager.saveToken(response.body());
          fetchUser();
        }else {
          kProgressHUD.dismiss();
          // A 422 reply carries per-field validation messages; any other failed status only gets a
          // generic toast.
          if (response.code()==422){
            handleErrors(response.errorBody());
          }else {
            Toast.makeText(RegisterActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
          }
        }
      }

      @Override
      public void onFailure(Call<AccessToken> call, Throwable t) {
        // A network failure or a cancelled call is only logged, with no message to the user.
        kProgressHUD.dismiss();
        Log.w(TAG, "onFailure: "+t.getMessage(),t);
      }
    });
  }

  private void fetchUser(){
    // Created only after saveToken has stored the token returned by registration.
    service = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
    accountCall = service.fetchAccount();
    accountCall.enqueue(new Callback<User>() {
      @Override
      public void onResponse(Call<User> call, Response<User> response) {
        Log.d(TAG, "onResponse: "+response);
        if (response.isSuccessful()){
          userManager.saveUser(response.body());
          // The Firebase step starts only once the user has been saved.
          getToken();
        }else {
          kProgressHUD.dismiss();
          Toast.makeText(RegisterActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
        }
      }

      @Override
      public void onFailure(Call<User> call, Throwable t) {
        kProgressHUD.dismiss();
        Log.w(TAG, "onFailure: "+t.getMessage(),t);
      }
    });
  }

  /**
   * The Firebase instance id is requested only after the user is saved. A failed lookup dismisses
   * the HUD and says so.
   */
  private void getToken(){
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
                Log.w(TAG, "onFailure: "+e.getMessage(),e);
                Toast.makeText(RegisterActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
              }
            });
  }

  private void saveTokenToServer(final String firebaseToken){
    service = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
    firebaseCall = service.updateFirebaseToken(firebaseToken);
    firebaseCall.enqueue(new Callback<SimpleResponse>() {
      @Override
      public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        // Dismissed before branching, so the HUD closes for any HTTP reply.
        kProgressHUD.dismiss();
        if (response.isSuccessful()){
          // The Firebase token is stored locally only after the server has accepted it. Finishing
          // removes the registration screen, so Back does not return to it.
          userManager.saveFirebaseToken(firebaseToken);
          startActivity(new Intent(RegisterActivity.this,MainActivity.class));
          finish();
        }else if (response.code()==401){
          tokenManager.deleteToken();
          startActivity(new Intent(RegisterActivity.this,LoginActivity.class));
        }
      }

      @Override
      public void onFailure(Call<SimpleResponse> call, Throwable t) {
        kProgressHUD.dismiss();
      }
    });
  }

  /**
   * Example: an error body whose errors map holds "email" with ["taken", "invalid"] sets "taken"
   * on the email field and leaves the other fields empty.
   */
  private void handleErrors(ResponseBody response) {
    // Only the first message of each field is shown, and keys other than the four below are
    // ignored.
    for (Map.Entry<String, List<String>> error : Utils.convertErrors(response).getErrors().entrySet()) {
      if (error.getKey().equals("name")) {
        nameTil.setError(error.getValue().get(0));
      }
      if (error.getKey().equals("email")) {
        emailTil.setError(error.getValue().get(0));
      }
      // The server's "mobile" key maps to the phone field.
      if (error.getKey().equals("mobile")) {
        phoneTil.setError(error.getValue().get(0));
      }
      if (error.getKey().equals("password")){
        passwordTil.setError(error.getValue().get(0));
      }
    }
  }

  @OnClick(R.id.login_textView)
  public void openLoginActivity(View view){
    // Only closes this screen and returns to the previous one; no new activity is started.
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops in-flight requests from continuing after the screen is gone. Retrofit then
    // reports them through onFailure, which only dismisses the HUD and logs.
    if (registerCall!=null){
      registerCall.cancel();
      registerCall = null;
    }
    if (accountCall!=null){
      accountCall.cancel();
      accountCall = null;
    }
    if (firebaseCall!=null){
      firebaseCall.cancel();
      firebaseCall = null;
    }
  }
}
