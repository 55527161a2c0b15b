/*
 * Drives the shop screens against the stub server. It covers categories and pin code checks, brand
 * and banner product lists with paging, search, product variations and adding to the bag, cart
 * quantities and removal, and how lists react to pin code changes and a stopped server. List
 * content is mostly located by its shown text rather than by view ids. texts collects every shown
 * TextView under a root, find picks one by exact text, and clickable climbs to the nearest
 * ancestor with a click listener, so tap works when the listener sits on a row. Cart setup and
 * cart checks go through the app's own API client rather than the screens.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.quasanor.quasanor.entities.Shopping.Stock;
import com.quasanor.quasanor.entities.Shopping.StockVariation;
import com.quasanor.quasanor.entities.Shopping.cart.Cart;
import com.quasanor.quasanor.fragments.BrandsFragment;
import com.quasanor.quasanor.fragments.shopping.AddToCartFragment;
import com.quasanor.quasanor.fragments.shopping.CategoriesFragment;
import com.quasanor.quasanor.fragments.shopping.ProductsFragment;
import com.quasanor.quasanor.fragments.shopping.ShowProductFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopTest extends AppTestBase {

    /** Puts the first bill item of a product's variation in the cart, as the details screen does. */
    private void addToCart(String slug, int variation, int quantity) throws Exception {
        // Combinations are fetched without a pin code, and the chosen variation's first bill item
        // is added; the quantity travels as a string, so 2 is sent as "2".
        Stock s = api().fetchCombinations(slug, null).execute().body().getStock();
        StockVariation v = s.getStockVariations().get(variation);
        api().AddToCart(s.getStockId(), v.getStockVariationId(), v.getBillItems().get(0).getBillItemId(), "" + quantity).execute();
    }

    private List<Cart> serverCart() throws Exception {
        return api().fetchCartItem().execute().body().getCarts();
    }

    /**
     * Walks the tree depth-first, adding a view before its children, so the list follows layout
     * order. isShown drops views hidden themselves or by an ancestor. Buttons are TextViews too,
     * so labels such as "Add to Bag" are collected.
     */
    private static void texts(View v, List<TextView> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> texts(View v) {
        List<TextView> views = new ArrayList<>();
        texts(v, views);
        List<String> out = new ArrayList<>();
        views.forEach(t -> out.add(t.getText().toString()));
        return out;
    }

    /**
     * Returns the first exact match in layout order; on a miss it fails with every shown text,
     * which makes a wrong label easy to spot.
     */
    private static TextView find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        texts(root, views);
        for (TextView t : views) {
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        throw new AssertionError(text + " not in " + texts(root));
    }

    /** The shown text's nearest view that listens for clicks. */
    private static View clickable(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private void tap(View root, String text) {
        click(clickable(root, text));
    }

    private View screen(MainActivity main) {
        return main.findViewById(R.id.main_frame);
    }

    /**
     * Scrolling to the top and then far down reaches the end of the list so it can ask for its
     * next page. After settle, the adapter count shows whether one arrived; for example, the
     * banner list goes from 6 to 8 and then stays at 8.
     */
    private int scrollProducts(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.recycler_product_fragment);
        rv.scrollBy(0, -10000);
        rv.scrollBy(0, 10000);
        settle();
        return rv.getAdapter().getItemCount();
    }

    /**
     * The cart icon is a LayerDrawable. Its ic_group_count layer keeps the number in a field named
     * count, which is read by reflection and returned as the drawn string, such as "1".
     */
    private String badge(MainActivity main) throws Exception {
        LayerDrawable icon = (LayerDrawable) shadowOf(main).getOptionsMenu().findItem(R.id.ic_group).getIcon();
        Field count = icon.findDrawableByLayerId(R.id.ic_group_count).getClass().getDeclaredField("count");
        count.setAccessible(true);
        return (String) count.get(icon.findDrawableByLayerId(R.id.ic_group_count));
    }

    /**
     * Picks the dialog that is still showing and holds the pin code field; earlier dialogs
     * ShadowDialog remembers are skipped.
     */
    private static Dialog pinDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.pin_code_editText) != null) {
                return d;
            }
        }
        throw new AssertionError("no pin code dialog");
    }

    /**
     * Types the pin code and presses OK, then returns the field so the caller can read any error
     * now set on it.
     */
    private TextInputLayout enter(Dialog d, String pin) {
        assertTrue(d.isShowing());
        TextInputLayout field = d.findViewById(R.id.pin_code_editText);
        field.getEditText().setText(pin);
        click(d.findViewById(R.id.pin_code_ok_button));
        return field;
    }

    /**
     * The cart holds one line of quantity 2 and the badge reads "1", so it counts lines rather
     * than units. Choosing a category before a pin code is refused. "12345" is rejected as
     * invalid, "999999" as not served, and "560001" is verified and saved under PIN_CODE. Changing
     * to 110001 from the menu then limits Dog Food to what that code offers.
     */
    @Test
    public void categoriesBadgeAndPinCodeDialog() throws Exception {
        signIn();
        addToCart("kong-classic", 1, 2);
        MainActivity main = startMain();
        tap(screen(main), "Shop");
        assertTrue(front(main) instanceof CategoriesFragment);
        assertEquals("1", badge(main));
        Dialog pin = pinDialog();
        tap(screen(main), "Dog Food");
        assertEquals("Please Enter Pin Code first", toast());
        assertEquals("Invalid pin Code", enter(pin, "12345").getError());
        assertEquals("Service Unavailable at this pincode", enter(pin, "999999").getError());
        enter(pin, "560001");
        assertEquals("Pincode Verified Successfully", toast());
        assertFalse(pin.isShowing());
        assertEquals("560001", prefs().getString("PIN_CODE", ""));

        menu(main, R.id.change_pincode);
        enter(pinDialog(), "110001");
        assertEquals("110001", prefs().getString("PIN_CODE", ""));
        tap(screen(main), "Dog Food");
        assertTrue(front(main) instanceof ProductsFragment);
        List<String> shown = texts(screen(main));
        assertTrue(shown.toString(), shown.contains("Purina Supercoat Adult Chicken"));
        assertFalse(shown.contains("Royal Canin Maxi Adult"));
    }

    /**
     * The brand list holds 12 entries. Trixie's product list ends at 4 items with the brand name
     * as its first shown text. The first banner opens a list of 6 that pages to 8 and stops there.
     */
    @Test
    public void brandAndBannerListsPageOnScroll() throws Exception {
        MainActivity main = startSignedIn("560001");
        tap(screen(main), "View All");
        assertTrue(front(main) instanceof BrandsFragment);
        RecyclerView brands = main.findViewById(R.id.brands_recycler_view);
        assertEquals(12, brands.getAdapter().getItemCount());
        // Brings the last brands on screen, since texts only finds views that are shown.
        brands.scrollToPosition(11);
        settle();
        tap(screen(main), "Trixie");
        assertEquals(4, scrollProducts(main));
        assertEquals("Trixie", texts(screen(main)).get(0));
        main.onBackPressed();
        back(main);

        click(sliderPage(main, 0));
        assertEquals(6, count(main, R.id.recycler_product_fragment));
        assertEquals(8, scrollProducts(main));
        assertEquals(8, scrollProducts(main));
    }

    /**
     * A search for "trixie" lists 4 products, and one for "unicorn" shows the empty message. Once
     * the stub server's tokens are cleared, a search must open LoginActivity and remove the saved
     * token.
     */
    @Test
    public void searchFromTheMenu() throws Exception {
        MainActivity main = startSignedIn("560001");
        search(main, "trixie");
        assertTrue(front(main) instanceof ProductsFragment);
        assertTrue(texts(screen(main)).contains("Trixie Premium Nylon Collar"));
        assertEquals(4, count(main, R.id.recycler_product_fragment));
        search(main, "unicorn");
        assertTrue(texts(screen(main)).contains("No products found"));

        server.tokens.clear();
        search(main, "kong");
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(null, savedToken());
    }

    /**
     * The Trixie collar opens with three pictures, size S and colour Red. Choosing M from the
     * expanded sheet asks for a colour again and strikes Red through. Adding is refused until
     * Black is picked, which brings new prices and a single picture. The added line is then in the
     * server cart with Black as its second meta, and the product screen survives recreate.
     */
    @Test
    public void productDetailsVariationsAndAddToCart() throws Exception {
        MainActivity main = startSignedIn("560001");
        search(main, "trixie");
        tap(screen(main), "Trixie Premium Nylon Collar");
        assertTrue(front(main) instanceof ShowProductFragment);
        ViewPager pictures = main.findViewById(R.id.products_view_pager);
        assertEquals(3, pictures.getAdapter().getCount());
        List<String> shown = texts(screen(main));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Trixie", "Rs.314", "Rs.349", "10%OFF", "Size: S", "Colour: Red")));
        tap(screen(main), "Size: S");
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.bottom_variation_linear_layout));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        tap(main.findViewById(R.id.bottom_variation_linear_layout), "M");
        assertTrue(texts(screen(main)).contains("Select: Colour"));
        // The strike-through is a paint flag, tested bitwise.
        assertTrue((find(main.findViewById(R.id.bottom_variation_linear_layout), "Red").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        tap(screen(main), "Add to Bag");
        assertEquals("Select Colour first", toast());
        tap(main.findViewById(R.id.bottom_variation_linear_layout), "Black");
        shown = texts(screen(main));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Rs.359", "Rs.399", "Size: M", "Colour: Black")));
        assertEquals(1, pictures.getAdapter().getCount());
        tap(screen(main), "Add to Bag");
        assertEquals("item added to cart successfully", toast());
        assertEquals("1", badge(main));
        List<Cart> cart = serverCart();
        assertEquals(1, cart.size());
        assertEquals("Black", cart.get(0).getStockVariation().getStockVariationMetas().get(1).getAttributeTerm().getName());

        main = recreate();
        shown = texts(screen(main));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Trixie Premium Nylon Collar", "Rs.314")));
        // Leaving while adding to the bag, or while a refused product loads, shows and opens nothing.
        clickable(screen(main), "Add to Bag").performClick();
        back(main);
        server.tokens.clear();
        clickable(screen(main), "Trixie Premium Nylon Collar").performClick();
        back(main);
        assertTrue(front(main) instanceof ProductsFragment);
    }

    /**
     * Size L of the Kong toy shows the out-of-stock message in place of the price and refuses the
     * add. Size M at quantity spinner position 7 is refused as more than the stock, leaving the
     * cart empty. Liver Choostix is out of stock.
     */
    @Test
    public void addToCartRefusals() throws Exception {
        MainActivity main = startSignedIn("560001");
        search(main, "kong");
        tap(screen(main), "Kong Classic Dog Toy");
        View sheet = main.findViewById(R.id.bottom_variation_linear_layout);
        tap(sheet, "L");
        assertTrue(main.findViewById(R.id.out_of_stock_msg).isShown());
        assertFalse(main.findViewById(R.id.price_layout).isShown());
        tap(screen(main), "Add to Bag");
        assertEquals("Product Out Of Stock", toast());
        tap(sheet, "M");
        assertTrue(main.findViewById(R.id.price_layout).isShown());
        ((Spinner) main.findViewById(R.id.quantity_spinner)).setSelection(7);
        tap(screen(main), "Add to Bag");
        assertEquals("Item out of stock", toast());
        assertTrue(serverCart().isEmpty());

        search(main, "choostix");
        tap(screen(main), "Choostix Chicken Sticks");
        tap(main.findViewById(R.id.bottom_variation_linear_layout), "Liver");
        assertTrue(main.findViewById(R.id.out_of_stock_msg).isShown());

        // The 3 kg pack is sold out at its first warehouse but not at its second.
        StockVariation threeKg = api().fetchCombinations("drools-chicken-egg-puppy", "560001").execute().body().getStock().getStockVariations().get(1);
        // Only the 3 kg pack's first bill item is emptied, so adding must fall back to its second
        // bill item, which the cart line then carries.
        server.shop.setQuantity(threeKg.getBillItems().get(0).getBillItemId(), 0);
        search(main, "drools");
        tap(screen(main), "Drools Chicken & Egg Puppy");
        tap(main.findViewById(R.id.bottom_variation_linear_layout), "3 kg");
        tap(screen(main), "Add to Bag");
        assertEquals("item added to cart successfully", toast());
        assertEquals(threeKg.getBillItems().get(1).getBillItemId(), serverCart().get(0).getBillItem().getBillItemId());
    }

    /**
     * Two cart lines give the listed totals. Quantity position 2 sets the first line to 3, which
     * the server confirms, and the totals change. Position 4 on the second line asks for 5 when
     * only 3 are left, so the server keeps 1, the row shows a warning and Place Order opens a
     * dialog. Removing both lines empties the bag, and the cart menu is then refused.
     */
    @Test
    public void cartRowsTotalsQuantityAndRemove() throws Exception {
        signIn();
        savePinCode("560001");
        addToCart("jerhigh-chicken-jerky", 0, 1);
        addToCart("pedigree-dentastix", 2, 1);
        MainActivity main = startMain();
        tap(screen(main), "Shop");
        menu(main, R.id.ic_group);
        assertTrue(front(main) instanceof AddToCartFragment);
        List<String> shown = texts(screen(main));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("JerHigh Chicken Jerky", "Pedigree Dentastix",
                "Rs.340", "- Rs.22", "Rs.49", "Rs.367")));
        RecyclerView rows = main.findViewById(R.id.cart_recycler_view);
        ((Spinner) rows.getChildAt(0).findViewById(R.id.cart_quantity_spinner)).setSelection(2);
        settle();
        assertEquals("Cart item updated successfully", toast());
        assertEquals(3, (int) serverCart().get(0).getQuantity());
        shown = texts(screen(main));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Rs.580", "FREE", "Rs.558")));

        ((Spinner) rows.getChildAt(1).findViewById(R.id.cart_quantity_spinner)).setSelection(4);
        settle();
        shown = texts(screen(main));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Only 3 items are left in stock. please update your bag", "- - -")));
        assertEquals(1, (int) serverCart().get(1).getQuantity());
        tap(screen(main), "Place Order");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(rows.getChildAt(1), "Remove");
        assertEquals(1, serverCart().size());
        tap(rows.getChildAt(0), "Remove");
        assertTrue(serverCart().isEmpty());
        assertTrue(texts(screen(main)).contains("Your shopping bag is empty"));
        menu(main, R.id.ic_group);
        assertEquals("Oops! Your shopping bag is empty", toast());
    }

    /**
     * A banner list keeps paging its own endpoint after a brand list is pushed and popped. A page
     * that fails while the server is stopped is retried on the next scroll. A search made with no
     * saved pin code is redone once 110001 is verified, narrowing 4 results to 2.
     */
    @Test
    public void productListsKeepTheirSourceRetryFailedPagesAndRedoSearchesForThePinCode() throws Exception {
        MainActivity main = startSignedIn("560001");
        click(sliderPage(main, 0));
        RecyclerView rv = main.findViewById(R.id.recycler_product_fragment);
        assertEquals(6, rv.getAdapter().getItemCount());
        // A brand list opened meanwhile leaves the category list paging its own endpoint.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame,
                ProductsFragment.getInstance("trixie", "trixie", "brand")).addToBackStack(null).commit();
        settle();
        back(main);
        // A page call that fails is retried on the next scroll.
        int port = serverPort();
        // The port is remembered so the restarted server answers at the same address the app was
        // given.
        server.stop();
        assertEquals(6, scrollProducts(main));
        server.start(port);
        assertEquals(8, scrollProducts(main));

        // A search made before any pin code is saved is redone for the verified one.
        savePinCode("");
        search(main, "trixie");
        assertEquals(4, count(main, R.id.recycler_product_fragment));
        enter(pinDialog(), "110001");
        List<String> shown = texts(screen(main));
        assertTrue(shown.toString(), shown.contains("Trixie Rope Ball") && !shown.contains("Trixie Soft Slicker Brush"));
        assertEquals(2, count(main, R.id.recycler_product_fragment));
    }
}
