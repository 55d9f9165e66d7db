/*
 * Inflates the game invite row and finds its header and invite banner by id, and it fails at once
 * if either view is missing. inflate always inflates the row detached and then attaches it itself
 * when asked. bind casts the root to LinearLayout, so the layout's root must be one.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;
import lib.wordbit.category.GameInviteBanner;

/**
 * View binding of R.layout.item_category_game_invite: the game invite row of the category list.
 */
public final class ItemCategoryGameInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final GameInviteBanner inviteBanner;

  private ItemCategoryGameInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull GameInviteBanner inviteBanner) {
    this.rootView = rootView;
    this.header = header;
    this.inviteBanner = inviteBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryGameInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means inflate returns the row itself and
    // never the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_category_game_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryGameInviteBinding bind(@NonNull View rootView) {
    TextView header = require(rootView, R.id.header);
    GameInviteBanner inviteBanner = require(rootView, R.id.invite_banner);
    return new ItemCategoryGameInviteBinding((LinearLayout) rootView, header, inviteBanner);
  }

  /**
   * Looks up a view by id and throws NullPointerException naming the missing resource. A layout
   * that drops an id therefore fails at bind time, not at first use.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
