/*
 * Drives the microchip dog registration, request-a-call and saved-address screens of MainActivity
 * under Robolectric. It checks both what the screens show and what the stub server records. Each
 * test signs in, starts the main activity and clicks through fragments. It then reads the records
 * kept in `user` and `server.shop` to confirm the request was stored, and checks that a
 * DynamicPaymentFragment came up with the right purpose, id and amount. Private helpers hold the
 * repeated steps: filling the registration form, touching date fields, answering image pickers,
 * reaching the payment choice and checking the gateway success screen. Tests that go through the
 * CcAvenue gateway page install the PostingWebView shadow.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fxn.pix.Pix;
import com.google.android.material.textfield.TextInputLayout;
import com.paytm.pgsdk.PaytmPGService;
import com.quasanor.quasanor.ccAvenue.CcAvenueActivity;
import com.quasanor.quasanor.fragments.MicroChip.DogRegistrationFragment;
import com.quasanor.quasanor.fragments.MicroChip.DogRegistrationInfo;
import com.quasanor.quasanor.fragments.ReqCall.AltAddressFragment;
import com.quasanor.quasanor.fragments.ReqCall.RequestACallFragment;
import com.quasanor.quasanor.fragments.shopping.DynamicPaymentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import instamojo.library.InstamojoPay;

public class RegisterTest extends AppTestBase {

    /**
     * Walks the whole single-dog registration: owner and dog fields, all three "already
     * registered" boxes, seven image pickers, two date pickers and the terms box. It then checks
     * the stored record, the payment screen for 999 and a successful gateway payment that marks
     * the record "Paid".
     */
    @Test
    @Config(shadows = PostingWebView.class)
    public void microchipRegistrationOpensPayment() throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.microchip_image_view);
        assertTrue(front(main) instanceof DogRegistrationInfo);
        click(main, R.id.register_single_dog_button);
        assertTrue(front(main) instanceof DogRegistrationFragment);

        fillRegistration(main);
        // Ticking these boxes must reveal the certificate fields; the assertion that follows
        // requires the mother's layout to be visible afterwards.
        for (int id : new int[]{R.id.microchip_dog_mother_already_register_checkbox, R.id.microchip_dog_father_already_register_checkbox,
                R.id.microchip_dog_already_register_checkbox}) {
            ((CheckBox) main.findViewById(id)).setChecked(true);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.if_mother_already_registered_layout).getVisibility());
        // Each button's index in this array is the request code its picker must use, and pick
        // names the returned image pix<index>.jpg, so each stored path can later be matched to the
        // button that chose it.
        int[] pickers = {R.id.open_aadhaar_card_front_button, R.id.open_aadhaar_card_back_button, R.id.microchip_owner_passport_size_image_button,
                R.id.mother_registration_button, R.id.father_registration_button, R.id.microchip_dog_image_button, R.id.dog_registration_certificate_button};
        for (int tag = 0; tag < pickers.length; tag++) {
            pick(main, pickers[tag], tag);
        }

        // The date field is reached by a touch dispatched through its row rather than a click, and
        // the dialog that opens is then taken as the latest one ShadowDialog saw.
        tap(main, R.id.dog_dob, R.id.microchip_dog_dob);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The birth date picker may not offer any date after now.
        assertTrue(dialog.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // DatePicker months count from zero, so (2022, 2, 5) is 5 March 2022, which the field
        // shows as day-month-year without zero padding: "5-3-2022".
        dialog.updateDate(2022, 2, 5);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("5-3-2022", text(main, R.id.microchip_dog_dob));
        tap(main, R.id.date_acquired, R.id.microchip_dog_date_acquire);
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June, so the acquired date reads "1-6-2022".
        dialog.updateDate(2022, 5, 1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1-6-2022", text(main, R.id.microchip_dog_date_acquire));
        ((CheckBox) main.findViewById(R.id.microchip_terms_and_condition)).setChecked(true);
        click(main, R.id.micro_chip_owner_save_button);

        // The saved registration is read straight from the signed-in user's list on the stub
        // server. Its breed can only come from the mother and father breed spinners set in
        // fillRegistration.
        Map<String, Object> reg = user.dogRegistrations.get(0);
        assertEquals("5-3-2022", reg.get("dob"));
        assertEquals("Beagle x Boxer", reg.get("breed"));
        String[] parts = {"aadhaar_card_front", "aadhaar_card_back", "passport_size_image", "mother_certificate", "father_certificate",
                "dog_image", "dog_certificate"};
        // Keys are listed in picker order, so index i checks the file the i-th picker returned;
        // for example "dog_image" at index 5 must end with "_pix5.jpg".
        for (int tag = 0; tag < parts.length; tag++) {
            assertTrue(parts[tag], ((String) reg.get(parts[tag])).endsWith("_pix" + tag + ".jpg"));
        }
        assertPayment(main, "Dog Registration", (String) reg.get("dog_registration_id"), "999");

        // With the stub gateway answering "Success", the CcAvenue flow ends on the success screen
        // and the same record map turns to "Paid".
        server.shop.gatewayStatus = "Success";
        assertSuccess(payThroughGateway(main), "Dog Registration");
        assertEquals("Paid", reg.get("status"));
    }

    /**
     * Validation messages must land on their own TextInputLayout. An empty save marks the name and
     * father name fields. A second save, with the form filled but a malformed email, clears the
     * name error, marks only the email and stores nothing.
     */
    @Test
    public void registrationShowsEachErrorOnItsField() throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.microchip_image_view);
        click(main, R.id.register_single_dog_button);
        click(main, R.id.micro_chip_owner_save_button);
        assertEquals("The name field is required.", error(main, R.id.microchip_owner_name));
        assertEquals("The father name field is required", error(main, R.id.microchip_owner_father_name));

        fillRegistration(main);
        // Replaces the valid email set by fillRegistration with one that has no "@".
        type(main, R.id.microchip_owner_email, "ravi.example");
        pick(main, R.id.open_aadhaar_card_front_button, 0);
        click(main, R.id.micro_chip_owner_save_button);
        assertNull(error(main, R.id.microchip_owner_name));
        assertEquals("The email must be a valid email address.", error(main, R.id.microchip_owner_email));
        // Failed validation must leave the user without any registration on the server.
        assertTrue(user.dogRegistrations.isEmpty());
    }

    /**
     * One saved Office address appears as a single row without its edit button. Choosing it opens
     * the call form filled with that address's name, pin code, state and Office radio. Submitting
     * stores one call request, adds no new address and shows the payment choice for 199.
     */
    @Test
    public void requestACallFromASavedAddress() throws Exception {
        signIn();
        addAddress("Asha", "Office");
        MainActivity main = startMain();
        click(main, R.id.req_a_call_image_view);
        assertTrue(front(main) instanceof AltAddressFragment);
        RecyclerView list = main.findViewById(R.id.alt_address_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.edit_shopping_address).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.use_this_address));

        assertTrue(front(main) instanceof RequestACallFragment);
        assertEquals("Asha", text(main, R.id.req_a_call_name));
        assertEquals("560001", text(main, R.id.req_a_call_pin_code));
        assertEquals("Karnataka", ((Spinner) main.findViewById(R.id.req_a_call_state_spinner)).getSelectedItem());
        assertTrue(((RadioButton) main.findViewById(R.id.office_address)).isChecked());
        type(main, R.id.req_a_call_mobile, "9123456789");
        click(main, R.id.req_a_call_submit);

        Map<String, Object> call = server.shop.requestCalls.get(user.id).get(0);
        assertEquals("9123456789", call.get("mobile_for_call"));
        // Reusing a saved address must not store a copy, so the user still has exactly one
        // address.
        assertEquals(1, server.shop.addresses.get(user.id).size());
        assertPayment(main, "Request A Call", (String) call.get("request_call_id"), "199");
    }

    /**
     * The submit is fired with a bare performClick and back is pressed straight after, so the form
     * is left before the reply to the call request is handled. The address list must still be in
     * front afterwards.
     */
    @Test
    public void requestACallLeftBeforeTheReply() throws Exception {
        signIn();
        addAddress("Asha", "Office");
        MainActivity main = startMain();
        click(main, R.id.req_a_call_image_view);
        click(main.<RecyclerView>findViewById(R.id.alt_address_recycler_view).getChildAt(0).findViewById(R.id.use_this_address));
        type(main, R.id.req_a_call_mobile, "9123456789");
        main.findViewById(R.id.req_a_call_submit).performClick();
        back(main);
        assertTrue(front(main) instanceof AltAddressFragment);
    }

    @Test
    public void addressesRemoveAndAddNew() throws Exception {
        signIn();
        addAddress("Asha", "Home");
        addAddress("Bala", "Home");
        MainActivity main = startMain();
        click(main, R.id.req_a_call_image_view);
        RecyclerView list = main.findViewById(R.id.alt_address_recycler_view);
        // Removes the top row twice; left is the count expected after each removal (1, then 0),
        // checked against both the server and the adapter.
        for (int left = 1; left >= 0; left--) {
            list.getChildAt(0).findViewById(R.id.remove_address).performClick();
            confirm();
            assertEquals("Address Removed Successfully", toast());
            assertEquals(left, server.shop.addresses.get(user.id).size());
            assertEquals(left, list.getAdapter().getItemCount());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_address_text_view).getVisibility());

        // Adding a new address opens an empty form with Home chosen. Submitting it with only a
        // name must flag the mobile for the call, leave the phone number unflagged and store no
        // call request.
        click(main, R.id.add_new_address_text);
        assertTrue(front(main) instanceof RequestACallFragment);
        assertEquals("", text(main, R.id.req_a_call_name));
        assertTrue(((RadioButton) main.findViewById(R.id.home_address)).isChecked());
        type(main, R.id.req_a_call_name, "Chitra");
        click(main, R.id.req_a_call_submit);
        assertEquals("The mobile for call field is required.", error(main, R.id.req_a_call_mobile));
        assertNull(error(main, R.id.req_a_call_phone_number));
        assertNull(server.shop.requestCalls.get(user.id));
    }

    /**
     * With no gateway status set, the CcAvenue page ends in "Transaction Failure", the gateway
     * activity finishes and the call request is marked "Payment Failed".
     */
    @Test
    @Config(shadows = PostingWebView.class)
    public void payOnlineGoesThroughTheGatewayPage() throws Exception {
        signIn();
        MainActivity main = requestCallPayment();
        Map<String, Object> call = server.shop.requestCalls.get(user.id).get(0);
        CcAvenueActivity gateway = payThroughGateway(main);
        assertEquals("Transaction Failure", toast());
        assertTrue(gateway.isFinishing());
        assertEquals("Payment Failed", call.get("status"));
    }

    /**
     * The first Paytm attempt fails, which marks both the call and its payment record as failed.
     * After the first gateway is disabled, a second request hides pay_online and relabels the
     * Paytm button "Pay Online", and that payment succeeds.
     */
    @Test
    public void payViaPaytmFailsUnlessPaid() throws Exception {
        signIn();
        MainActivity main = requestCallPayment();
        Map<String, Object> call = server.shop.requestCalls.get(user.id).get(0);
        click(main, R.id.paytm_payment);
        PayTmActivity paytm = startNext(main, PayTmActivity.class);
        assertEquals("TXN_FAILURE", toast());
        assertTrue(paytm.isFinishing());
        assertEquals("Payment Failed", call.get("status"));
        assertEquals("Failed", server.shop.payments.get(call.get("payment_id")).get("status"));

        // Turning off the first entry of paymentGateways is what hides pay_online on the next
        // payment screen. PaytmPGService.answerPaidForTest with "PTM7" precedes the Paytm run
        // below that ends in success.
        server.shop.paymentGateways.get(0).put("enabled", false);
        PaytmPGService.answerPaidForTest("PTM7");
        main = requestCallPayment();
        assertEquals(View.GONE, main.findViewById(R.id.pay_online).getVisibility());
        assertEquals("Pay Online", text(main, R.id.paytm_payment));
        click(main, R.id.paytm_payment);
        assertSuccess(startNext(main, PayTmActivity.class), "Request A Call");
        // The failed request stays at index 0, so the second one is read at index 1.
        call = server.shop.requestCalls.get(user.id).get(1);
        assertEquals("Paid", call.get("status"));
        assertEquals("Success", server.shop.payments.get(call.get("payment_id")).get("status"));
    }

    /**
     * ReqCallinstamojoActivity is started twice for the same call. The first run fails: it shows a
     * toast, reopens MainActivity, finishes and marks the call failed. After
     * InstamojoPay.answerPaidForTest with "MOJO42", the second run succeeds, stores MOJO42 as the
     * payment id, and its home button leads back to MainActivity.
     */
    @Test
    public void instamojoRequestCallPayment() throws Exception {
        signIn();
        requestCallPayment();
        Map<String, Object> call = server.shop.requestCalls.get(user.id).get(0);
        String id = (String) call.get("request_call_id");

        ActivityController<ReqCallinstamojoActivity> failed = instamojo(id);
        assertEquals("Transaction Failed: ", toast());
        assertOpened(MainActivity.class, shadowOf(failed.get()).getNextStartedActivity());
        assertTrue(failed.get().isFinishing());
        assertEquals("Payment Failed", call.get("status"));
        failed.destroy();

        InstamojoPay.answerPaidForTest("MOJO42");
        ReqCallinstamojoActivity paid = instamojo(id).get();
        GatewaySuccessActivity success = assertSuccess(paid, "Request A Call");
        assertEquals("Paid", call.get("status"));
        assertEquals("MOJO42", call.get("payment_id"));
        success.findViewById(R.id.gateway_success_home_button).performClick();
        assertOpened(MainActivity.class, shadowOf(success).getNextStartedActivity());
    }

    /**
     * Clearing the stub server's tokens means the stored token is no longer accepted. The next
     * request must open LoginActivity, remove ACCESS_TOKEN from preferences and finish the main
     * activity.
     */
    @Test
    public void rejectedTokenOpensLogin() throws Exception {
        signIn();
        MainActivity main = startMain();
        server.tokens.clear();
        click(main, R.id.req_a_call_image_view);
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertNull(prefs().getString("ACCESS_TOKEN", null));
        assertTrue(main.isFinishing());
    }

    /**
     * Builds ReqCallinstamojoActivity for the given call id with fixed mobile, name and amount
     * extras, runs it through setup, then calls settle before handing back the controller so the
     * caller can destroy it.
     */
    private ActivityController<ReqCallinstamojoActivity> instamojo(String id) {
        Intent intent = new Intent(context(), ReqCallinstamojoActivity.class).putExtra("mobile", "9876543210")
                .putExtra("name", "Asha").putExtra("amount", "199").putExtra("req_call_id", id);
        ActivityController<ReqCallinstamojoActivity> controller = Robolectric.buildActivity(ReqCallinstamojoActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Requests a call from a new address through the screens and returns with the payment choice in front. */
    private MainActivity requestCallPayment() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.req_a_call_image_view);
        click(main, R.id.add_new_address_text);
        type(main, R.id.req_a_call_mobile, "9123456789");
        type(main, R.id.req_a_call_name, "Asha");
        type(main, R.id.req_a_call_address, "1 MG Road");
        type(main, R.id.req_a_call_city, "Bengaluru");
        select(main, R.id.req_a_call_state_spinner, "Karnataka");
        type(main, R.id.req_a_call_pin_code, "560001");
        // The phone number is filled even though addressesRemoveAndAddNew shows an empty one
        // raises no error.
        type(main, R.id.req_a_call_phone_number, "9876543210");
        click(main, R.id.req_a_call_submit);
        assertTrue(front(main) instanceof DynamicPaymentFragment);
        return main;
    }

    /**
     * Reads the front fragment's "purpose", "request_id" and "amount" arguments as strings. It
     * also requires pay_online to be shown, which payViaPaytmFailsUnlessPaid shows stops holding
     * once the first gateway is disabled.
     */
    private void assertPayment(MainActivity main, String purpose, String id, String amount) {
        Fragment payment = front(main);
        assertTrue(payment instanceof DynamicPaymentFragment);
        assertEquals(purpose, payment.getArguments().getString("purpose"));
        assertEquals(id, payment.getArguments().getString("request_id"));
        assertEquals(amount, payment.getArguments().getString("amount"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pay_online).getVisibility());
    }

    /**
     * Takes the activity that from starts next, which must be GatewaySuccessActivity, and requires
     * its message to mention the purpose. It returns that activity so a caller can press its
     * buttons.
     */
    private GatewaySuccessActivity assertSuccess(Activity from, String purpose) {
        GatewaySuccessActivity success = startNext(from, GatewaySuccessActivity.class);
        assertTrue(text(success, R.id.gateway_success_message).contains(purpose));
        return success;
    }

    /**
     * Fills every owner and dog field except the images, dates and terms box. Mother and father
     * breeds take spinner positions 1 and 2, and gender and colour take position 1.
     */
    private void fillRegistration(MainActivity main) {
        type(main, R.id.microchip_owner_name, "Ravi Kumar");
        type(main, R.id.microchip_owner_father_name, "Mohan Kumar");
        type(main, R.id.microchip_owner_address, "12 Park Road");
        type(main, R.id.microchip_owner_email, "ravi@example.com");
        type(main, R.id.micro_chip_owner_mobile, "9876543210");
        type(main, R.id.microchip_owner_pin_code, "560001");
        type(main, R.id.microchip_owner_city, "Bengaluru");
        type(main, R.id.microchip_owner_aadhaar_card_number, "123412341234");
        select(main, R.id.micro_chip_owner_state, "Karnataka");
        ((Spinner) main.findViewById(R.id.micro_chip_dog_mother_breed_spinner)).setSelection(1);
        ((Spinner) main.findViewById(R.id.micro_chip_dog_father_spinner)).setSelection(2);
        ((Spinner) main.findViewById(R.id.micro_chip_dog_select_gender_spinner)).setSelection(1);
        ((Spinner) main.findViewById(R.id.micro_chip_dog_select_color_spinner)).setSelection(1);
        type(main, R.id.microchip_dog_name, "Bruno");
    }

    /** Taps the middle of a text field in a row as a finger does: the deepest view under it that takes touches gets it. */
    private void tap(MainActivity main, int row, int field) {
        // The field's centre is given in the row's coordinates from the two window locations. For
        // example, a field at window x 40 in a row at x 16, with width 200, gets x 24 + 100 = 124.
        View on = main.findViewById(row), at = ((TextInputLayout) main.findViewById(field)).getEditText();
        int[] rowAt = new int[2], fieldAt = new int[2];
        on.getLocationInWindow(rowAt);
        at.getLocationInWindow(fieldAt);
        // A DOWN and then an UP at the same point make one complete tap; both events use time 0
        // and meta state 0.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            on.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fieldAt[0] - rowAt[0] + at.getWidth() / 2f,
                    fieldAt[1] - rowAt[1] + at.getHeight() / 2f, 0));
        }
        // Settling lets the tap's effect, such as a date dialog, appear before the caller reads
        // it.
        settle();
    }

    /** Answers the Pix picker that a button started on MainActivity with a photo. */
    private void pick(MainActivity main, int button, int requestCode) throws Exception {
        click(main, button);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The picker must have been started with the request code the caller expects, which in
        // microchipRegistrationOpensPayment is the button's index.
        assertEquals(requestCode, started.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image("pix" + requestCode + ".jpg").getPath());
        // The result reaches MainActivity as if the picker returned RESULT_OK with a one-item path
        // list under Pix.IMAGE_RESULTS.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, paths));
        settle();
    }
}
