/*
 * Binds a LocationMessageViewHolder's fields to views in its row layout and clears them again on
 * unbind. The map view must be in the layout or construction throws, while the avatar and error
 * text may be absent and are then left null.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class LocationMessageViewHolder_ViewBinding extends ClickableViewHolder_ViewBinding {
  private LocationMessageViewHolder target;

  @UiThread
  public LocationMessageViewHolder_ViewBinding(LocationMessageViewHolder target, View source) {
    // The superclass binding fills the inherited fields before this class binds its own.
    super(target, source);
    this.target = target;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.row_map, "field 'mapView'", MapView.class);
    target.avatarView = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatarView'", CircularImageView.class);
    target.tvErrorMessage = Utils.findOptionalViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind call throw here instead of
    // running twice.
    LocationMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.avatarView = null;
    target.tvErrorMessage = null;

    // This class clears its own fields first, then the superclass releases its bindings.
    super.unbind();
  }
}
