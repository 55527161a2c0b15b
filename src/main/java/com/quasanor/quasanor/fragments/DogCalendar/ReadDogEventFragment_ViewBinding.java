/*
 * Connects a ReadDogEventFragment to the views of its inflated layout. The constructor looks up
 * seven required views by id, stores them in the fragment's fields, and routes clicks on the
 * direction image to openGoogleMap. unbind undoes both the field assignments and the click
 * listener.
 */
package com.quasanor.quasanor.fragments.DogCalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ReadDogEventFragment_ViewBinding implements Unbinder {
  private ReadDogEventFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor installs.
   */
  private View getDirectionImage;

  public ReadDogEventFragment_ViewBinding(final ReadDogEventFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has another type, so a changed layout fails here.
    target.readDogEventImage = Utils.findRequiredViewAsType(source, R.id.read_dog_event_image, "field 'readDogEventImage'", ImageView.class);
    target.readDogEventTitle = Utils.findRequiredViewAsType(source, R.id.read_dog_event_title, "field 'readDogEventTitle'", TextView.class);
    target.readDogEventAt = Utils.findRequiredViewAsType(source, R.id.read_dog_event_at, "field 'readDogEventAt'", TextView.class);
    target.readDogEventVenueLocation = Utils.findRequiredViewAsType(source, R.id.read_dog_event_venue_location, "field 'readDogEventVenueLocation'", TextView.class);
    target.readDogEventDescription = Utils.findRequiredViewAsType(source, R.id.read_dog_event_description, "field 'readDogEventDescription'", TextView.class);
    target.readDogEventUrl = Utils.findRequiredViewAsType(source, R.id.read_dog_event_url, "field 'readDogEventUrl'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.read_dog_event_contact, "field 'contact'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.get_direction_image, "method 'openGoogleMap'");
    getDirectionImage = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so a double tap opens the map only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGoogleMap();
      }
    });
  }

  @Override
  public void unbind() {
    ReadDogEventFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readDogEventImage = null;
    target.readDogEventTitle = null;
    target.readDogEventAt = null;
    target.readDogEventVenueLocation = null;
    target.readDogEventDescription = null;
    target.readDogEventUrl = null;
    target.contact = null;

    getDirectionImage.setOnClickListener(null);
    getDirectionImage = null;
  }
}
