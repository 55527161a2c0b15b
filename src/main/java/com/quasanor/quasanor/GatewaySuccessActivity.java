package com.quasanor.quasanor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after a gateway reports a paid "Request A Call" or "Dog Registration" (extra payment_for).
 * Its button and Back both return to a fresh MainActivity.
 */
public class GatewaySuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_success);

        String paymentFor = getIntent().getStringExtra("payment_for");
        TextView message = findViewById(R.id.gateway_success_message);
        if ("Request A Call".equals(paymentFor)) {
            message.setText("Your payment for Request A Call is successful. Our team will call you soon.");
        } else if ("Dog Registration".equals(paymentFor)) {
            message.setText("Your payment for Dog Registration is successful. Your registration is under process.");
        } else {
            message.setText("Your payment is successful.");
        }

        Button homeButton = findViewById(R.id.gateway_success_home_button);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHome();
            }
        });
    }

    @Override
    public void onBackPressed() {
        openHome();
    }

    private void openHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
