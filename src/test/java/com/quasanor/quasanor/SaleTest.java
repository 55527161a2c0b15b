/*
 * Exercises the dog sale posts screens: listing a user's posts, deleting from a row or from the
 * info screen, uploading a new post with photos, field errors, and the login redirect when the
 * token is refused. Posts are seeded directly into the stub server's dogSales map for the
 * signed-in user. After each UI action the test reads that map back to confirm deletions and
 * saves. DogSalePostsFragment keeps its list in static fields, so a @Before step resets them for
 * every test.
 */
package com.quasanor.quasanor;

import static com.quasanor.stubserver.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quasanor.quasanor.fragments.DogSale.DogSaleFormFragment;
import com.quasanor.quasanor.fragments.DogSale.DogSalePostInfoFragment;
import com.quasanor.quasanor.fragments.DogSale.DogSalePostsFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaleTest extends AppTestBase {

    @Before
    public void clearCachedPosts() {
        // The posts screen keeps its list in a static field, which outlives a test here.
        DogSalePostsFragment.myDogSalePostsList = new ArrayList<>();
        // Both statics are reset together so nothing from an earlier test carries into this one.
        DogSalePostsFragment.isObjectAdded = false;
    }

    /**
     * Rows show the newest post first: Boxer, added second, sits at position 0 with its price
     * shown as "Rs.2". While posts exist, the upload button is hidden. Deleting row 0 and
     * confirming leaves only Beagle on the server and in the list.
     */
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
        assertTrue(text(main, R.id.dog_sale_post_note).startsWith("Important Note"));

        click(list.getChildAt(0).findViewById(R.id.my_dog_sale_post_delete));
        confirm();
        assertEquals("Deleted Successfully", toast());
        assertEquals(1, posts().size());
        assertEquals("Beagle", posts().get(0).get("breed"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Two picks add a.jpg, b.jpg and then c.jpg, giving 3 photos; removing the one at position 1
     * leaves 2, the number saved as galleries. Breed position 2 saves as "Boxer", and age "3" with
     * unit position 1 saves as "3 Years". After the save, the form's photo list is emptied and the
     * new post is appended at server index 1. The posts screen then shows it first, priced
     * "Rs.15000".
     */
    @Test
    public void saleFormUploadsAndTheListReloads() throws Exception {
        signIn();
        addPost("Beagle", "1");
        MainActivity main = openPosts();
        click(main, R.id.action_post_add);
        assertTrue(front(main) instanceof DogSaleFormFragment);

        pick(main, R.id.upload_dog_sale_images, image("a.jpg"), image("b.jpg"));
        pick(main, R.id.upload_dog_sale_images, image("c.jpg"));
        RecyclerView photos = main.findViewById(R.id.dog_sale_recycler_view);
        assertEquals(3, photos.getAdapter().getItemCount());
        click(photos.getChildAt(1).findViewById(R.id.dog_sale_image_cross_icon));
        assertEquals(2, photos.getAdapter().getItemCount());

        type(main, R.id.dog_sale_owner_name, "Ravi");
        type(main, R.id.dog_sale_owner_contact, "9876543210");
        type(main, R.id.dog_sale_owner_address, "12 Park Road");
        ((Spinner) main.findViewById(R.id.dog_breeds_spinner)).setSelection(2);
        type(main, R.id.dog_age, "3");
        ((Spinner) main.findViewById(R.id.age_spinner)).setSelection(1);
        type(main, R.id.dog_sale_price_text_view, "15000");
        click(main, R.id.save_button);

        assertEquals("Saved Successfully", toast());
        Map<String, Object> post = posts().get(1);
        assertEquals("Boxer", post.get("breed"));
        assertEquals("3 Years", post.get("age"));
        assertEquals(2, ((List<?>) post.get("breeder_dog_sale_galleries")).size());
        assertEquals(0, photos.getAdapter().getItemCount());

        click(main, R.id.action_home);
        assertTrue(front(main) instanceof DogSalePostsFragment);
        RecyclerView list = main.findViewById(R.id.dog_sale_posts_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Rs.15000", text(list.getChildAt(0), R.id.my_dog_sale_post_price));
    }

    /**
     * With no posts the upload button shows and opens the form. Saving with only a name must flag
     * contact, price, age and breed, reveal the image error and store nothing.
     */
    @Test
    public void saleFormShowsFieldErrors() throws Exception {
        signIn();
        MainActivity main = openPosts();
        View upload = main.findViewById(R.id.upload_button);
        assertEquals(View.VISIBLE, upload.getVisibility());
        click(upload);
        type(main, R.id.dog_sale_owner_name, "Ravi");
        click(main, R.id.save_button);
        assertNull(error(main, R.id.dog_sale_owner_name));
        assertEquals("The contact field is required.", error(main, R.id.dog_sale_owner_contact));
        assertEquals("The price field is required.", error(main, R.id.dog_sale_price_text_view));
        assertEquals("The age field is required.", error(main, R.id.dog_age));
        assertEquals("Select Breed", error(main, R.id.dog_breeds_spinner));
        assertEquals(View.VISIBLE, main.findViewById(R.id.dog_sale_image_error_msg).getVisibility());
        assertTrue(posts().isEmpty());
    }

    /**
     * Row 1 is Beagle because the newest post, Pug, comes first. The info screen shows Beagle's
     * breed, age and owner, with one pager page for each of the two gallery images addPost seeds.
     * Deleting it returns to the posts screen with only Pug left.
     */
    @Test
    public void postInfoShowsThePostAndDeletesIt() throws Exception {
        signIn();
        addPost("Beagle", "1");
        addPost("Pug", "5000");
        MainActivity main = openPosts();
        RecyclerView list = main.findViewById(R.id.dog_sale_posts_recycler_view);
        click(list.getChildAt(1).findViewById(R.id.my_dog_sale_post_card));
        assertTrue(front(main) instanceof DogSalePostInfoFragment);
        assertEquals("Beagle", text(main, R.id.dog_sale_info_breed_name));
        assertEquals("2 Months", text(main, R.id.dog_sale_info_dog_age));
        assertEquals("Owner Beagle", text(main, R.id.dog_sale_info_owner_name));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.dog_sale_info_dog_image_view_pager)).getAdapter().getCount());

        click(main, R.id.dog_sale_info_delete_text_view);
        confirm();
        assertEquals("Deleted Successfully", toast());
        assertTrue(front(main) instanceof DogSalePostsFragment);
        assertEquals(1, posts().size());
        list = main.findViewById(R.id.dog_sale_posts_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Pug", text(list.getChildAt(0), R.id.my_dog_sale_post_breed));
    }

    /**
     * With the stub server's tokens cleared, opening the posts menu must send the user to
     * LoginActivity, drop ACCESS_TOKEN and finish the main activity.
     */
    @Test
    public void rejectedTokenOpensLogin() throws Exception {
        signIn();
        MainActivity main = startMain();
        server.tokens.clear();
        menu(main, R.id.menu_dog_sale_posts);
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertNull(prefs().getString("ACCESS_TOKEN", null));
        assertTrue(main.isFinishing());
    }

    private MainActivity openPosts() {
        MainActivity main = startMain();
        menu(main, R.id.menu_dog_sale_posts);
        assertTrue(front(main) instanceof DogSalePostsFragment);
        return main;
    }

    /**
     * Adds one post straight to the server for the signed-in user, creating the user's list on
     * first use. It has an id from nextId, owner "Owner <breed>", age "2 Months" and two gallery
     * images. The price is stored as a string and shown with a "Rs." prefix.
     */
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
}
