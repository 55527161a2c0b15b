/*
 * Robolectric tests of the shop flow, from cart and addresses through review and payment (pay on
 * delivery with an OTP, Paytm, the CCAvenue gateway and Razorpay) to orders, cancellation,
 * returns, invoices and feedback. Setup mixes direct calls on the app's API interface against the
 * fake server, which seed carts and orders quickly, with UI clicks that are then checked on screen
 * and in server.shop. The helpers chain: prepare signs in, saves a pin code and fills the cart;
 * openCart goes home, to the shop tile, then to the bag menu; toPayment clicks place order then
 * proceed. placeOrder and lastOrder depend on the server listing orders newest first.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.paytm.pgsdk.PaytmPGService;
import com.quasanor.quasanor.ccAvenue.CcAvenueActivity;
import com.quasanor.quasanor.entities.Shopping.myOrders.Order;
import com.quasanor.quasanor.fragments.shopping.*;
import com.quasanor.quasanor.javaClasses.PhoneVerifiedClass;

import org.junit.Test;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@Config(shadows = AppTestBase.PostingWebView.class)
public class CheckoutTest extends AppTestBase {

    /** In the seed, bill n (n < 18) is variation n; bill 1 sells at 390 less 39, bill 15 (stock 7) not on delivery. */
    private void addToCart(int stock, int bill, int quantity) throws Exception {
        // All values go over as strings, and the bill number is passed twice, as both the second
        // and third arguments.
        api().AddToCart("" + stock, "" + bill, "" + bill, "" + quantity).execute();
    }

    /** Places a pay-on-delivery order of the bag plus one of the bill, and returns its order id. */
    private String placeOrder(String address, int stock, int bill) throws Exception {
        // Signs in by OTP through the API using the code the fake server recorded, then places the
        // order with the given saved address id.
        api().sendOtp("9876543210").execute();
        api().verifyOtp("9876543210", server.accounts.lastOtp).execute();
        addToCart(stock, bill, 1);
        api().preCheckoutResponse(address, "Pay On Delivery", "Android").execute();
        return lastOrder().getOrderId();
    }

    private Order lastOrder() throws Exception {
        // Page 1 of the order history, first group, first order; the server lists newest first, so
        // this is the order just placed.
        return api().fetchOrders(1).execute().body().getOrdersCollection().getData().get(0).getOrders().get(0);
    }

    private String lastStatus() throws Exception {
        Order order = lastOrder();
        // The current status is the last entry of the order's status history.
        return order.getOrderStatuses().get(order.getOrderStatuses().size() - 1).getStatus();
    }

    /**
     * items are (stock, bill, quantity) triples; for example 1, 1, 2, 7, 15, 1 adds two of bill 1
     * from stock 1 and one of bill 15 from stock 7. A length that is not a multiple of 3 fails
     * with an index error.
     */
    private void prepare(String pin, int... items) throws Exception {
        signIn();
        savePinCode(pin);
        for (int i = 0; i < items.length; i += 3) addToCart(items[i], items[i + 1], items[i + 2]);
    }

    /** From home: the shop tile, then the bag in the menu. */
    private MainActivity openCart() {
        MainActivity main = startMain();
        click(main, R.id.bhola_shola_shopping_web_view);
        menu(main, R.id.ic_group);
        return main;
    }

    private MainActivity openPayment(int... items) throws Exception {
        prepare("560001", items);
        addAddress("Asha", "Home");
        return toPayment(openCart());
    }

    private MainActivity toPayment(MainActivity main) {
        click(main, R.id.place_order_button);
        click(main, R.id.proceed_to_payment_btn);
        return main;
    }

    /** Lets the calls finish and the frames (layout, menus) run. */
    private void step() {
        // Settles, advances the main looper 100 ms so posted frame work runs, then settles again
        // for any calls that work started.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private static String alert() {
        // Message of the most recent AlertDialog; this fails with a null pointer if no alert has
        // been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The pin code comes from the saved one; state 16 is Karnataka. */
    private void fillAddress(MainActivity main, String name, String landmark, String mobile) {
        // The form is taken from the fragment in front, so this must be called while the
        // add-address form is showing.
        View form = front(main).getView();
        type(form, R.id.add_address_name, name);
        type(form, R.id.add_address_address, "12 Park Street");
        type(form, R.id.add_address_landmark, landmark);
        type(form, R.id.add_address_mobile, mobile);
        type(form, R.id.add_address_city, "Bengaluru");
        ((Spinner) form.findViewById(R.id.add_address_state)).setSelection(16);
        click(main, R.id.address_save_button);
    }

    /**
     * Opens the address list from the review screen, then clicks the given action view inside one
     * row.
     */
    private void onAddress(MainActivity main, int row, int action) {
        click(main, R.id.edit_address);
        assertTrue(front(main) instanceof EditAddressRecyclerViewFragment);
        click(row(main.findViewById(R.id.edit_address_recycler_view), row).findViewById(action));
    }

    @Test
    public void proceedFromCart() throws Exception {
        prepare("560001", 1, 1, 2);
        MainActivity main = openCart();
        // With no saved address, place order goes to the add-address form rather than the review.
        click(main, R.id.place_order_button);
        assertTrue(front(main) instanceof AddShoppingAddressFragment);

        addAddress("Asha", "Home");
        back(main);
        click(main, R.id.place_order_button);
        assertTrue(front(main) instanceof ReviewOrderFragment);
        assertEquals("Asha", text(main, R.id.address_name));

        // Stock 1 drops to 1 while the cart holds 2, so the next checkout is refused with an alert
        // and the cart screen returns.
        server.shop.setQuantity("1", 1);
        back(main);
        click(main, R.id.place_order_button);
        assertEquals("Please Update your Cart", alert());
        assertTrue(front(main) instanceof AddToCartFragment);
    }

    @Test
    public void addressesAddSelectEditDelete() throws Exception {
        prepare("560001", 1, 1, 2);
        MainActivity main = openCart();
        click(main, R.id.place_order_button);
        // The first saved address becomes both selected and the default; the state is stored by
        // its name, derived from spinner index 16.
        fillAddress(main, "Asha", "Near Cubbon Park", "9876543210");
        assertEquals("Address Successfully Saved", toast());
        assertTrue(front(main) instanceof ReviewOrderFragment);
        assertEquals("Near Cubbon Park", text(main, R.id.review_landmark));
        assertTrue(shown(main, R.id.default_address));
        List<Map<String, Object>> saved = server.shop.addresses.get(user.id);
        assertEquals("Near Cubbon Park", saved.get(0).get("land_mark"));
        assertEquals("Karnataka", saved.get(0).get("state"));

        click(main, R.id.edit_address);
        click(main, R.id.add_new_address_text);
        // A second address is selected after saving but is not the default, and an empty landmark
        // is accepted.
        fillAddress(main, "Ravi", "", "9123456780");
        assertEquals("Ravi", text(main, R.id.address_name));
        assertFalse(shown(main, R.id.default_address));
        assertEquals(2, saved.size());

        onAddress(main, 0, R.id.use_this_address);
        assertEquals("Asha", text(main, R.id.address_name));
        // Editing an address makes it the selected one again, and the change reaches the server's
        // copy at the same index.
        onAddress(main, 1, R.id.edit_shopping_address);
        type(front(main).getView(), R.id.edit_address_city, "Mysuru");
        click(main, R.id.address_save_button);
        assertEquals("Ravi", text(main, R.id.address_name));
        assertEquals("Mysuru", text(main, R.id.review_city));
        assertEquals("Mysuru", saved.get(1).get("city"));

        // Removal asks for confirmation; both the server list and the on-screen list drop to one
        // entry.
        onAddress(main, 1, R.id.remove_address);
        confirm();
        assertEquals("Address Removed Successfully", toast());
        assertEquals(1, saved.size());
        assertEquals(1, count(main, R.id.edit_address_recycler_view));
    }

    @Test
    public void addressFormErrors() throws Exception {
        prepare("560001", 1, 1, 2);
        MainActivity main = openCart();
        click(main, R.id.place_order_button);
        View form = front(main).getView();
        // With nothing filled in, only the state error shows, since the spinner still has no
        // selection.
        click(main, R.id.address_save_button);
        assertEquals("select state", error(form, R.id.add_address_state));
        // With a state chosen, the name and mobile errors come back from the server and nothing is
        // stored.
        fillAddress(main, "", "", "98765");
        assertEquals("The name field is required.", error(form, R.id.add_address_name));
        assertEquals("The mobile must be 10 digits.", error(form, R.id.add_address_mobile));
        assertTrue(server.shop.addresses.get(user.id).isEmpty());
        // A rotation while the address saves leaves the form up.
        type(form, R.id.add_address_name, "Asha");
        type(form, R.id.add_address_mobile, "9876543210");
        // performClick starts the save without settling, so recreate happens while the request is
        // still pending.
        form.findViewById(R.id.address_save_button).performClick();
        main = recreate();
        assertTrue(front(main) instanceof AddShoppingAddressFragment);

        fillAddress(main, "Asha", "", "9876543210");
        onAddress(main, 0, R.id.edit_shopping_address);
        form = front(main).getView();
        // A 4-digit pin is refused, and the stored pin code stays the integer 560001.
        type(form, R.id.edit_address_pin_code, "5600");
        click(main, R.id.address_save_button);
        assertEquals("The pin code must be 6 digits.", error(form, R.id.edit_address_pin_code));
        assertEquals(560001, server.shop.addresses.get(user.id).get(0).get("pin_code"));

        type(form, R.id.edit_address_pin_code, "560002");
        // The same save-then-recreate pattern with a valid pin: the edit form is restored with its
        // fields filled.
        form.findViewById(R.id.address_save_button).performClick();
        main = recreate();
        assertEquals("Asha", text(main, R.id.edit_address_name));
    }

    @Test
    public void reviewOrderToPaymentChoice() throws Exception {
        prepare("560001", 1, 1, 2, 7, 15, 1);
        addAddress("Asha", "Home");
        MainActivity main = openCart();
        click(main, R.id.place_order_button);
        // Two of bill 1 at 390 − 39 = 351 each make 702, so bill 15 accounts for the remaining
        // 3040 of 3742; delivery costs nothing.
        assertEquals("Rs.3742", text(main, R.id.review_total_payable_bottom));
        assertEquals("FREE", text(main, R.id.review_delivery_charges));
        // The review rows reuse the cart's quantity spinner without the cart's listeners.
        Spinner quantity = row(main.findViewById(R.id.review_order_cart_recycler_View), 0).findViewById(R.id.cart_quantity_spinner);
        // Calling the listener directly picks position 2, yet the total stays the same because
        // review rows do not update the cart.
        quantity.getOnItemSelectedListener().onItemSelected(quantity, null, 2, 2);
        step();
        assertEquals("Rs.3742", text(main, R.id.review_total_payable_bottom));

        click(main, R.id.proceed_to_payment_btn);
        assertTrue(front(main) instanceof PaymentFragment);
        // Bill 15 cannot be paid on delivery, so the cash option is hidden while online payment
        // and the Paytm label are shown.
        assertFalse(shown(main, R.id.cash_on_delivery_payment));
        assertTrue(shown(main, R.id.pay_online));
        assertEquals("Pay Via Paytm", text(main, R.id.paytm_payment));
    }

    @Test
    public void paymentRules() throws Exception {
        // The first payment gateway is disabled before any screen loads the gateway list.
        server.shop.paymentGateways.get(0).put("enabled", false);
        prepare("110001", 3, 7, 2);
        addAddress("Asha", "Home");
        MainActivity main = toPayment(openCart());
        assertTrue(front(main) instanceof ReviewOrderFragment);
        // The saved pin code (110001) differs from the address pin, so proceeding is blocked with
        // an alert and the review stays in front.
        assertEquals("Your pincode must be same as you provided when you start shopping i.e 110001", alert());
        savePinCode("560001");
        click(main, R.id.proceed_to_payment_btn);
        // With the first gateway disabled, the online option is hidden and the Paytm button takes
        // the generic label.
        assertFalse(shown(main, R.id.pay_online));
        assertEquals("Pay Online", text(main, R.id.paytm_payment));
        click(main, R.id.cash_on_delivery_payment);
        // Two of bill 7 total over 5000, so pay on delivery is refused.
        assertEquals("Maximum order amount limit for pay on delivery is below - 5000", toast());

        // A revoked session during payment routes to LoginActivity and clears the saved token.
        server.tokens.clear();
        click(main, R.id.paytm_payment);
        startNext(main, LoginActivity.class);
        assertNull(savedToken());
    }

    @Test
    public void payOnDelivery() throws Exception {
        MainActivity main = openPayment(1, 1, 2);
        click(main, R.id.cash_on_delivery_payment);
        View dialog = null;
        // The OTP dialog is found among the fragment manager's fragments; if several match, the
        // last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PhoneVerifiedClass) dialog = f.getView();
        // 702 is two of bill 1 at 351 each, with free delivery.
        assertEquals("Amount to pay on delivery: Rs.702", text(dialog, R.id.phone_verify_amount));
        click(dialog.findViewById(R.id.phone_verify_send_otp));
        assertEquals("OTP sent to " + user.account.get("mobile"), toast());
        type(dialog, R.id.phone_verify_otp, "000000");
        click(dialog.findViewById(R.id.phone_verify_confirm));
        assertEquals("The OTP is invalid.", error(dialog, R.id.phone_verify_otp));
        // The correct code is the last OTP the fake server issued; confirming it places the order
        // and empties the cart.
        type(dialog, R.id.phone_verify_otp, server.accounts.lastOtp);
        click(dialog.findViewById(R.id.phone_verify_confirm));

        assertTrue(front(main) instanceof ConfirmOrderFragment);
        assertEquals("Order Placed", lastStatus());
        assertTrue(api().fetchCartItem().execute().body().getCarts().isEmpty());
        click(main, R.id.view_order);
        assertTrue(front(main) instanceof OrdersFragment);
        assertEquals(1, count(main, R.id.my_order_recycler_view));
    }

    @Test
    public void payViaPaytm() throws Exception {
        MainActivity main = openPayment(1, 1, 2);
        click(main, R.id.paytm_payment);
        // By default the Paytm flow answers with a failure: the activity finishes, a toast shows,
        // and the order is marked failed.
        PayTmActivity paytm = startNext(main, PayTmActivity.class);
        assertEquals("TXN_FAILURE", toast());
        assertTrue(paytm.isFinishing());
        assertEquals("Payment Failed", lastStatus());

        // Makes the next Paytm answer a success with transaction id TXN42, so the second attempt
        // returns to MainActivity on the confirmation screen.
        PaytmPGService.answerPaidForTest("TXN42");
        toPayment(main);
        click(main, R.id.paytm_payment);
        assertTrue(front(startNext(startNext(main, PayTmActivity.class), MainActivity.class)) instanceof ConfirmOrderFragment);
        assertEquals("Order Placed", lastStatus());
    }

    @Test
    public void payOnline() throws Exception {
        MainActivity main = openPayment(1, 1, 2);
        // The gateway's default status is a failure; pressing back inside the gateway is reported
        // as an abort.
        CcAvenueActivity gateway = payThroughGateway(main);
        assertEquals("Transaction Failure", toast());
        assertTrue(gateway.isFinishing());
        assertEquals("Payment Failed", lastStatus());
        click(toPayment(main), R.id.pay_online);
        back(startNext(main, CcAvenueActivity.class));
        assertEquals("Transaction Aborted", toast());

        // With the server's gateway status set to Success, the next attempt lands on the
        // confirmation screen.
        server.shop.gatewayStatus = "Success";
        gateway = payThroughGateway(toPayment(main));
        assertTrue(front(startNext(gateway, MainActivity.class)) instanceof ConfirmOrderFragment);
        assertEquals("Order Placed", lastStatus());
    }

    @Test
    public void razorPayAnswersUnpaid() {
        // The payment button reports a failed 500 payment because the Razorpay service cannot be
        // reached from the test.
        click(startActivity(RazorPayActivity.class, new Intent(context(), RazorPayActivity.class)), R.id.payment_button);
        assertEquals("Payment of 500 failed: Razorpay cannot be reached", toast());
    }

    @Test
    public void ordersPagedAndTracked() throws Exception {
        signIn();
        String address = addAddress("Asha", "Home");
        // Six orders in all: the oldest, then five more, so the first page of 5 leaves the oldest
        // for page two.
        String oldest = placeOrder(address, 1, 1);
        for (int i = 0; i < 5; i++) placeOrder(address, 2, 5);
        server.shop.setOrderStatus(oldest, "Shipped");
        MainActivity main = startMain();
        menu(main, R.id.menu_orders);
        int list = R.id.my_order_recycler_view;
        assertEquals(5, count(main, list));

        // A page that fails is asked for again on the next scroll.
        int port = serverPort();
        server.stop();
        row(main.findViewById(list), 4);
        assertEquals(5, count(main, list));
        server.start(port);
        // Scrolling back to the top and then down again triggers the failed page request a second
        // time.
        row(main.findViewById(list), 0);
        row(main.findViewById(list), 4);
        assertEquals(6, count(main, list));

        // Newest first, so the oldest order is row 5; its tracking number is TRK followed by the
        // order id.
        View order = row(main.findViewById(list), 5);
        assertEquals("ORDER ID: " + oldest, text(order, R.id.order_id));
        click(order.findViewById(R.id.track_order_button));
        Dialog track = ShadowDialog.getLatestDialog();
        assertEquals("TRK" + oldest, ((TextView) track.findViewById(R.id.track_order_edit_text)).getText().toString());
        click(track.findViewById(R.id.track_order_ok_button));
        Intent courier = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, courier.getAction());
        assertEquals("https://courier.example/track", courier.getDataString());
    }

    private MainActivity openOrderDetails(int row) {
        MainActivity main = startMain();
        menu(main, R.id.menu_orders);
        click(row(main.findViewById(R.id.my_order_recycler_view), row).findViewById(R.id.order_details));
        assertTrue(front(main) instanceof OrdersDetailsFragment);
        return main;
    }

    @Test
    public void cancelAndReturnOrderItems() throws Exception {
        signIn();
        // The cart already holds one of bill 5 before placeOrder adds bill 1, so the order has two
        // items.
        addToCart(2, 5, 1);
        String id = placeOrder(addAddress("Asha", "Home"), 1, 1);
        MainActivity main = openOrderDetails(0);
        assertEquals("Order Placed", text(main, R.id.order_details_status));
        click(row(main.findViewById(R.id.order_details_order_recycler_view), 0).findViewById(R.id.cancel_item_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_done_button));
        assertEquals("Order item cancelled successfully.", toast());
        assertEquals("Order item Cancelled", lastOrder().getOrderItems().get(0).getOrderItemCancelStatus().get(0).getStatus());

        // Once the order is delivered, the return-policy note appears and survives recreate.
        server.shop.setOrderStatus(id, "Delivered");
        main = openOrderDetails(0);
        assertEquals("Note: Order Items Can be returned within 7 Days", text(main, R.id.return_policy));
        main = recreate();
        assertEquals("Note: Order Items Can be returned within 7 Days", text(main, R.id.return_policy));
        // Row 1 is the item that was not cancelled; returning it changes the status shown on
        // screen and in the server's history.
        click(row(main.findViewById(R.id.order_details_order_recycler_view), 1).findViewById(R.id.return_item_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.return_done_button));
        assertEquals("Return request placed successfully.", toast());
        assertEquals("Order Returned", text(main, R.id.order_details_status));
        assertEquals("Return Requested", lastStatus());
    }

    @Test
    public void invoiceViewAndDownload() throws Exception {
        signIn();
        String address = addAddress("Asha", "Home");
        // The first order is paid on delivery; the second only reaches pre-checkout with Paytm and
        // is not confirmed.
        String id = placeOrder(address, 1, 1);
        addToCart(1, 1, 1);
        api().preCheckoutResponse(address, "Pay Via Paytm", "Android").execute();
        // Newest first, so row 1 is the confirmed first order.
        MainActivity main = openOrderDetails(1);
        click(main, R.id.open_invoice_button);
        assertTrue(front(main) instanceof PdfViewFragment);
        String invoice = "https://invoices.example/invoices/" + id + ".pdf";
        // The viewer loads a URL that ends with the encoded invoice address, while the download
        // request uses the raw address.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.pdf_web_view)).getLastLoadedUrl().endsWith(Uri.encode(invoice)));
        shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.pdf_download_link, 0);
        DownloadManager downloads = context().getSystemService(DownloadManager.class);
        assertEquals(invoice, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // The unconfirmed order has no invoice yet: an alert shows and the details screen stays in
        // front.
        main = openOrderDetails(0);
        click(main, R.id.open_invoice_button);
        assertEquals("Your Invoice Will be Generated After Order Confirmation", alert());
        assertTrue(front(main) instanceof OrdersDetailsFragment);
    }

    @Test
    public void feedbackAfterOrder() throws Exception {
        signIn();
        // The openConfirmOrderFragment extra set to "open" starts MainActivity straight on the
        // confirmation screen.
        MainActivity main = startMain(new Intent(context(), MainActivity.class).putExtra("openConfirmOrderFragment", "open"));
        assertTrue(front(main) instanceof ConfirmOrderFragment);
        // The second smiley (child index 1) is stored as rating 2.
        click(((ViewGroup) main.findViewById(R.id.rating_smileys)).getChildAt(1));
        type(main, R.id.rating_feedback, "Quick delivery");
        click(main, R.id.rating_submit);
        assertEquals("Thanks For your Feedback", toast());
        Map<String, Object> feedback = server.shop.feedback.get(user.id).get(0);
        assertEquals(2, feedback.get("rating"));
        assertEquals("Quick delivery", feedback.get("remark"));
    }
}
