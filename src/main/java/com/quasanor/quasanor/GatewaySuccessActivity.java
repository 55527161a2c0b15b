package com.quasanor.quasanor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shown after a gateway reports a paid "Request A Call" or "Dog Registration" (extra payment_for).
 * Its button and Back both return to a fresh MainActivity.
 */
public class GatewaySuccessActivity extends AppCompatActivity {

    @BindView(R.id.gateway_success_message)
    TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_success);
        ButterKnife.bind(this);

        String paymentFor = getIntent().getStringExtra("payment_for");
        if ("Request A Call".equals(paymentFor)) {
            message.setText("Your payment for Request A Call is successful. Our team will call you soon.");
        } else if ("Dog Registration".equals(paymentFor)) {
            message.setText("Your payment for Dog Registration is successful. Your registration is under process.");
        } else {
            message.setText("Your payment is successful.");
        }
    }

    @Override
    public void onBackPressed() {
        openHome();
    }

    @OnClick(R.id.gateway_success_home_button)
    public void openHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
