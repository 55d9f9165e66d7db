/*
 * Finds the main screen's views by id under a DrawerLayout root and keeps typed references to
 * them, wrapping four included layouts in their own bindings. inflate builds the view tree from
 * R.layout.activity_main and passes it to bind. bind looks each id up in a fixed order and throws
 * at the first missing one, naming that id's resource. A binding is therefore returned only when
 * every view is present.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.activity_main that MainActivity reads. The floating
 * banners (interval_field, floating_delivery, match_field, prev_match_field) are looked up by id.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as layoutDrawerLayout, because bind passes the root cast to DrawerLayout for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /** This field is the binding of an included layout; its getRoot() is the include's view. */
  @NonNull
  public final LayoutAdBannerBinding adView;

  @NonNull
  public final FrameLayout drawerInset;

  @NonNull
  public final FrameLayout fieldBanner;

  @NonNull
  public final FrameLayout fieldContent;

  @NonNull
  public final LayoutRestrictModeBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final DrawerLayout layoutDrawerLayout;

  @NonNull
  public final LayoutTutorialAdBinding tutorialAdView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LayoutAdBannerBinding adView,
      @NonNull FrameLayout drawerInset, @NonNull FrameLayout fieldBanner,
      @NonNull FrameLayout fieldContent, @NonNull LayoutRestrictModeBinding fieldRestrictMode,
      @NonNull ConstraintLayout fieldRoot,
      @NonNull LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      @NonNull DrawerLayout layoutDrawerLayout, @NonNull LayoutTutorialAdBinding tutorialAdView) {
    this.rootView = rootView;
    this.adView = adView;
    this.drawerInset = drawerInset;
    this.fieldBanner = fieldBanner;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.layoutDrawerLayout = layoutDrawerLayout;
    this.tutorialAdView = tutorialAdView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller adds getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because inflate with attach true would
    // return the parent instead of the new root. The root is added by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every missing view breaks out with id still set to the lookup that failed, so
    // the error below names it. For example, if field_banner is absent, ad_view and drawer_inset
    // were found and the message names field_banner.
    missingId: {
      id = R.id.ad_view;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // The include's view is found by the id on its include tag, then wrapped in that layout's
      // own binding.
      LayoutAdBannerBinding binding_adView = LayoutAdBannerBinding.bind(adView);

      id = R.id.drawer_inset;
      FrameLayout drawerInset = ViewBindings.findChildViewById(rootView, id);
      if (drawerInset == null) {
        break missingId;
      }

      id = R.id.field_banner;
      FrameLayout fieldBanner = ViewBindings.findChildViewById(rootView, id);
      if (fieldBanner == null) {
        break missingId;
      }

      id = R.id.field_content;
      FrameLayout fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_restrict_mode;
      View fieldRestrictMode = ViewBindings.findChildViewById(rootView, id);
      if (fieldRestrictMode == null) {
        break missingId;
      }
      LayoutRestrictModeBinding binding_fieldRestrictMode = LayoutRestrictModeBinding.bind(fieldRestrictMode);

      id = R.id.field_root;
      ConstraintLayout fieldRoot = ViewBindings.findChildViewById(rootView, id);
      if (fieldRoot == null) {
        break missingId;
      }

      id = R.id.game_time_attack_new_season_banner;
      View gameTimeAttackNewSeasonBanner = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeAttackNewSeasonBanner == null) {
        break missingId;
      }
      LayoutTimeAttackSeasonBannerBinding binding_gameTimeAttackNewSeasonBanner =
          LayoutTimeAttackSeasonBannerBinding.bind(gameTimeAttackNewSeasonBanner);

      // The root itself rather than a child, so there is no lookup and no null check. A root of
      // another class throws ClassCastException here.
      DrawerLayout layoutDrawerLayout = (DrawerLayout) rootView;

      id = R.id.tutorial_ad_view;
      View tutorialAdView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAdView == null) {
        break missingId;
      }
      LayoutTutorialAdBinding binding_tutorialAdView = LayoutTutorialAdBinding.bind(tutorialAdView);

      return new ActivityMainBinding((DrawerLayout) rootView, binding_adView, drawerInset,
          fieldBanner, fieldContent, binding_fieldRestrictMode, fieldRoot,
          binding_gameTimeAttackNewSeasonBanner, layoutDrawerLayout, binding_tutorialAdView);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
