package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.quasanor.quasanor.fragments.DogSale.DogSaleFormFragment;
import com.quasanor.quasanor.fragments.DogSale.DogSalePostInfoFragment;
import com.quasanor.quasanor.fragments.DogSale.DogSalePostsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class SaleTest extends AppTestBase {

    @Before
    public void clearCachedPosts() {
        // The posts screen keeps its list in a static field, which outlives a test here.
        DogSalePostsFragment.myDogSalePostsList = new ArrayList<>();
        DogSalePostsFragment.isObjectAdded = false;
    }

    @Test
    public void myPostsListAndDeleteFromARow() throws Exception {
        signIn();
        addPost("Beagle", "1");
        addPost("Boxer", "2");
        MainActivity main = openPosts();
        RecyclerView list = main.findViewById(R.id.dog_sale_posts_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Boxer", text(list.getChildAt(0), R.id.my_dog_sale_post_breed));
        assertEquals("Rs.2", text(list.getChildAt(0), R.id.my_dog_sale_post_price));
        assertEquals(View.GONE, main.findViewById(R.id.upload_button).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.dog_sale_post_note)).getText().toString().startsWith("Important Note"));

        list.getChildAt(0).findViewById(R.id.my_dog_sale_post_delete).performClick();
        confirm();
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posts().size());
        assertEquals("Beagle", posts().get(0).get("breed"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void saleFormUploadsAndTheListReloads() throws Exception {
        signIn();
        addPost("Beagle", "1");
        MainActivity main = openPosts();
        main.findViewById(R.id.action_post_add).performClick();
        settle();
        assertTrue(front(main) instanceof DogSaleFormFragment);

        pick(main, "a.jpg", "b.jpg");
        pick(main, "c.jpg");
        RecyclerView photos = main.findViewById(R.id.dog_sale_recycler_view);
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.getChildAt(1).findViewById(R.id.dog_sale_image_cross_icon).performClick();
        settle();
        assertEquals(2, photos.getAdapter().getItemCount());

        type(main, R.id.dog_sale_owner_name, "Ravi");
        type(main, R.id.dog_sale_owner_contact, "9876543210");
        ((EditText) main.findViewById(R.id.dog_sale_owner_address)).setText("12 Park Road");
        ((Spinner) main.findViewById(R.id.dog_breeds_spinner)).setSelection(2);
        type(main, R.id.dog_age, "3");
        ((Spinner) main.findViewById(R.id.age_spinner)).setSelection(1);
        type(main, R.id.dog_sale_price_text_view, "15000");
        main.findViewById(R.id.save_button).performClick();
        settle();

        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = posts().get(1);
        assertEquals("Boxer", post.get("breed"));
        assertEquals("3 Years", post.get("age"));
        assertEquals(2, ((List<?>) post.get("breeder_dog_sale_galleries")).size());
        assertEquals(0, photos.getAdapter().getItemCount());

        main.findViewById(R.id.action_home).performClick();
        settle();
        assertTrue(front(main) instanceof DogSalePostsFragment);
        RecyclerView list = main.findViewById(R.id.dog_sale_posts_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Rs.15000", text(list.getChildAt(0), R.id.my_dog_sale_post_price));
    }

    @Test
    public void saleFormShowsFieldErrors() throws Exception {
        signIn();
        MainActivity main = openPosts();
        View upload = main.findViewById(R.id.upload_button);
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();
        settle();
        type(main, R.id.dog_sale_owner_name, "Ravi");
        main.findViewById(R.id.save_button).performClick();
        settle();
        assertNull(((TextInputLayout) main.findViewById(R.id.dog_sale_owner_name)).getError());
        assertEquals("The contact field is required.", ((TextInputLayout) main.findViewById(R.id.dog_sale_owner_contact)).getError());
        assertEquals("The price field is required.", ((TextInputLayout) main.findViewById(R.id.dog_sale_price_text_view)).getError());
        assertEquals("The age field is required.", ((TextInputLayout) main.findViewById(R.id.dog_age)).getError());
        assertEquals("Select Breed", ((TextView) ((Spinner) main.findViewById(R.id.dog_breeds_spinner)).getSelectedView()).getError());
        assertEquals(View.VISIBLE, main.findViewById(R.id.dog_sale_image_error_msg).getVisibility());
        assertTrue(posts().isEmpty());
    }

    @Test
    public void postInfoShowsThePostAndDeletesIt() throws Exception {
        signIn();
        addPost("Beagle", "1");
        addPost("Pug", "5000");
        MainActivity main = openPosts();
        RecyclerView list = main.findViewById(R.id.dog_sale_posts_recycler_view);
        list.getChildAt(1).findViewById(R.id.my_dog_sale_post_card).performClick();
        settle();
        assertTrue(front(main) instanceof DogSalePostInfoFragment);
        assertEquals("Beagle", ((TextView) main.findViewById(R.id.dog_sale_info_breed_name)).getText().toString());
        assertEquals("2 Months", ((TextView) main.findViewById(R.id.dog_sale_info_dog_age)).getText().toString());
        assertEquals("Owner Beagle", ((TextView) main.findViewById(R.id.dog_sale_info_owner_name)).getText().toString());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.dog_sale_info_dog_image_view_pager)).getAdapter().getCount());

        main.findViewById(R.id.dog_sale_info_delete_text_view).performClick();
        confirm();
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(front(main) instanceof DogSalePostsFragment);
        assertEquals(1, posts().size());
        list = main.findViewById(R.id.dog_sale_posts_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Pug", text(list.getChildAt(0), R.id.my_dog_sale_post_breed));
    }

    @Test
    public void rejectedTokenOpensLogin() throws Exception {
        signIn();
        MainActivity main = startMain();
        server.tokens.clear();
        menu(main, R.id.menu_dog_sale_posts);
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs().getString("ACCESS_TOKEN", null));
        assertTrue(main.isFinishing());
    }

    private MainActivity openPosts() {
        MainActivity main = startMain();
        menu(main, R.id.menu_dog_sale_posts);
        settle();
        assertTrue(front(main) instanceof DogSalePostsFragment);
        return main;
    }

    /** Picks an item of the options menu the action bar shows. */
    private static void menu(MainActivity main, int id) {
        Menu menu = ((Toolbar) main.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertTrue(main.onOptionsItemSelected(menu.findItem(id)));
    }

    private void addPost(String breed, String price) {
        List<Object> gallery = new ArrayList<>();
        gallery.add(map("image", "g1.jpg"));
        gallery.add(map("image", "g2.jpg"));
        server.pets.dogSales.computeIfAbsent(user.id, k -> new ArrayList<>()).add(map("breeder_dog_sale_id", server.nextId(),
                "name", "Owner " + breed, "contact", "9876543210", "address", "Park Road", "breed", breed, "price", price,
                "age", "2 Months", "breeder_dog_sale_galleries", gallery));
    }

    private List<Map<String, Object>> posts() {
        return server.pets.dogSales.get(user.id);
    }

    private static Map<String, Object> map(Object... kv) {
        return com.quasanor.stubserver.StubServer.map(kv);
    }

    /** Answers the picker the form started on MainActivity with these files. */
    private void pick(MainActivity main, String... names) throws Exception {
        main.findViewById(R.id.upload_dog_sale_images).performClick();
        Intent data = new Intent();
        android.content.ClipData clip = null;
        for (String name : names) {
            File file = new File(context().getCacheDir(), name);
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
            if (clip == null) {
                clip = android.content.ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                clip.addItem(new android.content.ClipData.Item(Uri.fromFile(file)));
            }
        }
        data.setClipData(clip);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        settle();
    }

    private void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void type(Activity a, int layout, String text) {
        ((TextInputLayout) a.findViewById(layout)).getEditText().setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
